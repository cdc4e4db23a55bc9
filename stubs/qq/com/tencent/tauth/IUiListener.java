// Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: the listener of its
// login and API calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
