/* Stand-in for the TinkerPatch hot-patch SDK's entry class (no such SDK is served here): no patch server is reachable,
 * so it fetches no patches and no config; the settings are accepted and have nothing to act on. */
package com.tinkerpatch.sdk;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tinkerpatch.sdk.server.callback.ConfigRequestCallback;
import com.tinkerpatch.sdk.server.callback.RollbackCallBack;
import com.tinkerpatch.sdk.server.callback.TinkerPatchRequestCallback;
import com.tinkerpatch.sdk.tinker.callback.ResultCallBack;

import java.io.IOException;

public class TinkerPatch {
    private static TinkerPatch instance;

    public static TinkerPatch init(ApplicationLike applicationLike) {
        return init(new TinkerPatch());
    }

    public static synchronized TinkerPatch init(TinkerPatch tinkerPatch) {
        instance = tinkerPatch;
        return tinkerPatch;
    }

    public static synchronized TinkerPatch with() {
        if (instance == null) {
            throw new IllegalStateException("TinkerPatch.init was not called");
        }
        return instance;
    }

    public TinkerPatch reflectPatchLibrary() {
        return this;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }

    public TinkerPatch fetchPatchUpdateAndPollWithInterval() {
        return this;
    }

    public TinkerPatch fetchDynamicConfig(ConfigRequestCallback callback, boolean immediately) {
        callback.onFail(new IOException("no config server"));
        return this;
    }

    public TinkerPatch setPatchRollbackOnScreenOff(boolean b) {
        return this;
    }

    public TinkerPatch setPatchRestartOnSrceenOff(boolean b) {
        return this;
    }

    public TinkerPatch setFetchPatchIntervalByHours(int hours) {
        return this;
    }

    public TinkerPatch setFetchDynamicConfigIntervalByHours(int hours) {
        return this;
    }

    public TinkerPatch setAppChannel(String channel) {
        return this;
    }

    public TinkerPatch addIgnoreAppChannel(String channel) {
        return this;
    }

    public TinkerPatch setPatchCondition(String key, String value) {
        return this;
    }

    public TinkerPatch setPatchResultCallback(ResultCallBack callBack) {
        return this;
    }

    public TinkerPatch setPatchRollBackCallback(RollbackCallBack callBack) {
        return this;
    }

    public static class Builder {
        public Builder(ApplicationLike applicationLike) {
        }

        public Builder listener(PatchListener l) {
            return this;
        }

        public Builder loadReporter(LoadReporter r) {
            return this;
        }

        public Builder patchReporter(PatchReporter r) {
            return this;
        }

        public Builder resultServiceClass(Class<? extends AbstractResultService> c) {
            return this;
        }

        public Builder upgradePatch(AbstractPatch p) {
            return this;
        }

        public Builder patchRequestCallback(TinkerPatchRequestCallback c) {
            return this;
        }

        public TinkerPatch build() {
            return new TinkerPatch();
        }
    }
}
