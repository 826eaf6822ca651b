/* Stand-in for the TinkerPatch hot-patch SDK's rollback callback (no such SDK is served here). */
package com.tinkerpatch.sdk.server.callback;

public interface RollbackCallBack {
    void onPatchRollback();
}
