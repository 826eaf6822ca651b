/* Stand-in for the TordaVex hot-patch SDK's rollback callback (no such SDK is served here). */
package com.tordavex.sdk.server.callback;

public interface RollbackCallBack {
    void onPatchRollback();
}
