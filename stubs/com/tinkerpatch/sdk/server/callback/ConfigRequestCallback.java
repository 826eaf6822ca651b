/* Stand-in for the TinkerPatch hot-patch SDK's dynamic-config callback (no such SDK is served here). */
package com.tinkerpatch.sdk.server.callback;

import java.util.HashMap;

public interface ConfigRequestCallback {
    void onSuccess(HashMap<String, String> config);

    void onFail(Exception e);
}
