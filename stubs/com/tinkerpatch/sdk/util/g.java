/* Stand-in for the TinkerPatch hot-patch SDK's patch record g (no such SDK is served here): no patch is ever fetched, so none has failed. */
package com.tinkerpatch.sdk.util;

public class g {
    private static final g INSTANCE = new g();

    public static g a() {
        return INSTANCE;
    }

    /** Times the last failed patch has failed. */
    public int i() {
        return 0;
    }

    /** Key of the last failed patch. */
    public String k() {
        return "";
    }
}
