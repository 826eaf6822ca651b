/* Stand-in for the TordaVex hot-patch SDK's patch-request callback (no such SDK is served here): requests nothing. */
package com.tordavex.sdk.server.callback;

public class TordaVexRequestCallback {
}
