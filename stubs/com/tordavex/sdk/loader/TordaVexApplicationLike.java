/* Stand-in for the TordaVex hot-patch SDK's application-like holder (no such SDK is served here): no patch loader runs, so there is none. */
package com.tordavex.sdk.loader;

import com.tencent.tinker.entry.ApplicationLike;

public class TordaVexApplicationLike {
    public static ApplicationLike getTordaVexApplicationLike() {
        return null;
    }
}
