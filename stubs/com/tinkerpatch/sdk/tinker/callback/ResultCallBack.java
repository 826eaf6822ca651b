/* Stand-in for the TinkerPatch hot-patch SDK's patch-result callback (no such SDK is served here). */
package com.tinkerpatch.sdk.tinker.callback;

import com.tencent.tinker.lib.service.PatchResult;

public interface ResultCallBack {
    void onPatchResult(PatchResult patchResult);
}
