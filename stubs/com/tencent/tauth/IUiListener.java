// Stand-in for QQ sign-in's callback: a plain stand-in written for this project.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
