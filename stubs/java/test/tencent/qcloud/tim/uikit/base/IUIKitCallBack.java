// Replacement for the chat UI kit module test.tencent.qcloud.tim.uikit (not served):
// result callback of TUIKit calls.
package test.tencent.qcloud.tim.uikit.base;

public interface IUIKitCallBack {
    void onSuccess(Object data);

    void onError(String module, int errCode, String errMsg);
}
