/* Stand-in for the TinkerPatch hot-patch SDK's patch-request callback (no such SDK is served here): requests nothing. */
package com.tinkerpatch.sdk.server.callback;

public class TinkerPatchRequestCallback {
}
