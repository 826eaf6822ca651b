/* Stand-in for the TinkerPatch hot-patch SDK's application-like holder (no such SDK is served here): no patch loader runs, so there is none. */
package com.tinkerpatch.sdk.loader;

import com.tencent.tinker.entry.ApplicationLike;

public class TinkerPatchApplicationLike {
    public static ApplicationLike getTinkerPatchApplicationLike() {
        return null;
    }
}
