/* Stand-in for the TordaVex hot-patch SDK's server state f (no such SDK is served here): no patch server, so never forbidden. */
package com.tordavex.sdk.util;

public class f {
    public static boolean b() {
        return false;
    }
}
