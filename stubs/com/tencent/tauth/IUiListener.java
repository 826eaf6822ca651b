/* Stand-in for the Tencent QQ SDK's IUiListener (no such SDK is served here). */
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
