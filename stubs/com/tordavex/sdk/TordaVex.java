/* Stand-in for the TordaVex (TinkerPatch) hot-patch SDK's entry class (no such SDK is served here): no patch server is reachable,
 * so it fetches no patches and no config; the settings are accepted and have nothing to act on. */
package com.tordavex.sdk;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tordavex.sdk.server.callback.ConfigRequestCallback;
import com.tordavex.sdk.server.callback.RollbackCallBack;
import com.tordavex.sdk.server.callback.TordaVexRequestCallback;
import com.tordavex.sdk.tinker.callback.ResultCallBack;

import java.io.IOException;

public class TordaVex {
    private static TordaVex instance;

    public static TordaVex init(ApplicationLike applicationLike) {
        return init(new TordaVex());
    }

    public static synchronized TordaVex init(TordaVex tordaVex) {
        instance = tordaVex;
        return tordaVex;
    }

    public static synchronized TordaVex with() {
        if (instance == null) {
            throw new IllegalStateException("TordaVex.init was not called");
        }
        return instance;
    }

    public TordaVex reflectPatchLibrary() {
        return this;
    }

    public TordaVex fetchPatchUpdate(boolean immediately) {
        return this;
    }

    public TordaVex fetchPatchUpdateAndPollWithInterval() {
        return this;
    }

    public TordaVex fetchDynamicConfig(ConfigRequestCallback callback, boolean immediately) {
        callback.onFail(new IOException("no config server"));
        return this;
    }

    public TordaVex setPatchRollbackOnScreenOff(boolean b) {
        return this;
    }

    public TordaVex setPatchRestartOnSrceenOff(boolean b) {
        return this;
    }

    public TordaVex setFetchPatchIntervalByHours(int hours) {
        return this;
    }

    public TordaVex setFetchDynamicConfigIntervalByHours(int hours) {
        return this;
    }

    public TordaVex setAppChannel(String channel) {
        return this;
    }

    public TordaVex addIgnoreAppChannel(String channel) {
        return this;
    }

    public TordaVex setPatchCondition(String key, String value) {
        return this;
    }

    public TordaVex setPatchResultCallback(ResultCallBack callBack) {
        return this;
    }

    public TordaVex setPatchRollBackCallback(RollbackCallBack callBack) {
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

        public Builder patchRequestCallback(TordaVexRequestCallback c) {
            return this;
        }

        public TordaVex build() {
            return new TordaVex();
        }
    }
}
