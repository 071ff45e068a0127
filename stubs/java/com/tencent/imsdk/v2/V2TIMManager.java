// Replacement for Tencent IM SDK (com.tencent.imsdk.v2), which is served only as 5.1.62 (native libraries, lacks
// members the app calls): login state and profile, kept against the replacement server's IM part (im/login, im/setSelfInfo).
package com.tencent.imsdk.v2;

import java.util.HashMap;
import java.util.Map;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATION_MANAGER = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGE_MANAGER = new V2TIMMessageManager();
    private static final V2TIMOfflinePushManager OFFLINE_PUSH_MANAGER = new V2TIMOfflinePushManager();

    private volatile int loginStatus = V2TIM_STATUS_LOGOUT;
    private volatile String userID;
    private volatile String userSig;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public static V2TIMConversationManager getConversationManager() {
        return CONVERSATION_MANAGER;
    }

    public static V2TIMMessageManager getMessageManager() {
        return MESSAGE_MANAGER;
    }

    public static V2TIMOfflinePushManager getOfflinePushManager() {
        return OFFLINE_PUSH_MANAGER;
    }

    public int getLoginStatus() {
        return loginStatus;
    }

    public String getLoginUser() {
        return loginStatus == V2TIM_STATUS_LOGINED ? userID : null;
    }

    /** The user's id and sig as form/query fields of the IM calls. */
    Map<String, String> credentials() {
        Map<String, String> m = new HashMap<>();
        m.put("userId", userID);
        m.put("userSig", userSig);
        return m;
    }

    public void login(final String userID, final String userSig, final V2TIMCallback callback) {
        loginStatus = V2TIM_STATUS_LOGINING;
        ImHttp.async(new ImHttp.Call<Object>() {
            @Override
            public Object run() throws Exception {
                Map<String, String> form = new HashMap<>();
                form.put("userId", userID);
                form.put("userSig", userSig);
                try {
                    ImHttp.post("im/login", form);
                } catch (Exception e) {
                    loginStatus = V2TIM_STATUS_LOGOUT;
                    throw e;
                }
                V2TIMManager.this.userID = userID;
                V2TIMManager.this.userSig = userSig;
                loginStatus = V2TIM_STATUS_LOGINED;
                return null;
            }
        }, toValueCallback(callback));
    }

    public void logout(V2TIMCallback callback) {
        loginStatus = V2TIM_STATUS_LOGOUT;
        userID = null;
        userSig = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setSelfInfo(final V2TIMUserFullInfo info, V2TIMCallback callback) {
        ImHttp.async(new ImHttp.Call<Object>() {
            @Override
            public Object run() throws Exception {
                Map<String, String> form = credentials();
                form.put("nickname", info.getNickName());
                form.put("faceUrl", info.getFaceUrl());
                return ImHttp.post("im/setSelfInfo", form);
            }
        }, toValueCallback(callback));
    }

    static V2TIMValueCallback<Object> toValueCallback(final V2TIMCallback callback) {
        return new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }
        };
    }
}
