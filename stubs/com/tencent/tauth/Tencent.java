/* Stand-in for the Tencent QQ SDK's Tencent client (no such SDK is served here): no QQ is signed in, so every share reports an error. */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notSignedIn(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notSignedIn(listener);
    }

    private void notSignedIn(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ not signed in", "app " + appId));
        }
    }
}
