/* Stand-in for the TinkerPatch hot-patch SDK's server state f (no such SDK is served here): no patch server, so never forbidden. */
package com.tinkerpatch.sdk.util;

public class f {
    public static boolean b() {
        return false;
    }
}
