/*
 * Hooks custom IM message rendering into the chat screen and routes each custom message to a
 * per-type controller. customizeChatLayout installs a CustomMessageDraw listener on the message
 * layout and turns on the audio and video call buttons. For each custom element, CustomMessageDraw
 * decodes the same bytes into all ten bean types. It then hands the first bean whose cellName
 * matches its expected marker to that controller's static onDraw, together with the Context held
 * since construction.
 */
package test.jimei.im.helper;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import test.jimei.bean.im.ArticleGreyMessageCustom;
import test.jimei.bean.im.InterviewCustom;
import test.jimei.bean.im.JoinTeamCustom;
import test.jimei.bean.im.LoginOutMessageCustom;
import test.jimei.bean.im.ModelInfoCustom;
import test.jimei.bean.im.ModelOrderInfoCustom;
import test.jimei.bean.im.RecruitInfoCustom;
import test.jimei.bean.im.SignApplyMessageCustom;
import test.jimei.bean.im.SignHandleMessageCustom;
import test.jimei.bean.im.XTTXCustom;
import test.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayoutHelper {

    private static final String TAG = ChatLayoutHelper.class.getSimpleName();
    /**
     * Set once in the constructor and passed to every controller's onDraw, where it is used to
     * inflate views and start activities.
     */
    private Context mContext;
    public ChatLayoutHelper(Context context){
        this.mContext = context;
    }


    // 可通过此方法定制要打开或关闭的功能按钮
    public void customizeChatLayout(final ChatLayout layout) {
        // 自定义消息渲染时，可以使用此监听
        layout.getMessageLayout().setOnCustomMessageDrawListener(new CustomMessageDraw());
        // 打开音视频通话
        InputLayout inputLayout = layout.getInputLayout();
        inputLayout.enableAudioCall();
        inputLayout.enableVideoCall();
    }

    /**
     * An inner, non-static class, so that onDraw can read the enclosing helper's mContext.
     */
    public class CustomMessageDraw implements IOnCustomMessageDrawListener {
        @Override
        public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
            // 显示自定义消息
            if (messageInfo.getTimMessage().getElemType() != V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                return;
            }
            // This is read only after the element-type check above, so non-custom messages never
            // reach the parsing below.
            V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
            Log.e("pp", "自定义消息" + v2TIMCustomElem);

            // Every bean starts as null. If parsing fails part-way, the beans not yet decoded stay
            // null and drop out of the cellName checks below.
            ModelInfoCustom data = null;
            RecruitInfoCustom recruitInfoCustom = null;
            InterviewCustom interviewCustom = null;
            ModelOrderInfoCustom modelOrderInfoCustom = null;
            JoinTeamCustom joinTeamCustom = null;
            ArticleGreyMessageCustom articleGreyMessageCustom = null;
            LoginOutMessageCustom loginOutMessageCustom = null;
            SignApplyMessageCustom signApplyMessageCustom = null;
            SignHandleMessageCustom signHandleMessageCustom = null;
            XTTXCustom  xttxCustom = null;
            // Each bean is decoded from the same bytes, using a new Gson and a new String built
            // with the platform default charset. Gson skips JSON fields a bean does not declare,
            // so the cellName checks, not the parsing, decide the message type. If one decode
            // throws, the beans decoded before it keep their values.
            try {
                data = new Gson().fromJson(new String(v2TIMCustomElem.getData()), ModelInfoCustom.class);
                recruitInfoCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()), RecruitInfoCustom.class);
                interviewCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()), InterviewCustom.class);
                modelOrderInfoCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()), ModelOrderInfoCustom.class);
                joinTeamCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()), JoinTeamCustom.class);
                articleGreyMessageCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()), ArticleGreyMessageCustom.class);
                loginOutMessageCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()), LoginOutMessageCustom.class);
                signApplyMessageCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()), SignApplyMessageCustom.class);
                signHandleMessageCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()), SignHandleMessageCustom.class);
                xttxCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()), XTTXCustom.class);
            } catch (Exception e) {
                // A parse failure is only logged. Control still falls through to the checks with
                // whatever beans were decoded before the failure.
                Log.w(TAG, "invalid json: " + new String(v2TIMCustomElem.getData()) + " " + e.getMessage());
            }

            // The checks run in this fixed order and the first match wins. For example, a message
            // whose decoded cellName is "OrderMessageData" fails the model, merchant and interview
            // tests and is drawn by ModelOrderInfoCustomController. A null cellName is tested
            // before equals, so it just fails that branch.
            if (data != null && data.getCellName() != null && data.getCellName().equals("ModelMessageData")) {
                ModelInfoCustomController.onDraw(parent,data,mContext);
            } else if (recruitInfoCustom != null && recruitInfoCustom.getCellName() != null && recruitInfoCustom.getCellName().equals("MerchantsMessageData")) {
                RecruitInfoCustomController.onDraw(parent,recruitInfoCustom,mContext);
            } else if (interviewCustom != null && interviewCustom.getCellName() != null && interviewCustom.getCellName().equals("InterviewMessageData")) {
                InterviewCustomController.onDraw(parent,interviewCustom,mContext);
            } else if (modelOrderInfoCustom != null && modelOrderInfoCustom.getCellName() != null && modelOrderInfoCustom.getCellName().equals("OrderMessageData")) {
                ModelOrderInfoCustomController.onDraw(parent,modelOrderInfoCustom,mContext);
            }else if(joinTeamCustom != null && joinTeamCustom.getCellName() != null && joinTeamCustom.getCellName().equals("TeamApplyMessageData")){
                JoinTeamCustomController.onDraw(parent,joinTeamCustom,mContext);
            }else if(articleGreyMessageCustom != null && articleGreyMessageCustom.getCellName() != null && articleGreyMessageCustom.getCellName().equals("ArticleGreyMessageData")){
                ArticleGreyMessageCustomController.onDraw(parent,articleGreyMessageCustom,mContext);
            }else if (loginOutMessageCustom != null && loginOutMessageCustom.getCellName() != null && loginOutMessageCustom.getCellName().equals("LoginOutMessageData")){
                LoginOutMessageCustomController.onDraw(parent,loginOutMessageCustom,mContext);
            }else if (signApplyMessageCustom != null && signApplyMessageCustom.getCellName() != null && signApplyMessageCustom.getCellName().equals("SignApplyMessageData")){
                SignApplyMessageCustomController.onDraw(parent,signApplyMessageCustom,mContext);
            }else if (signHandleMessageCustom != null && signHandleMessageCustom.getCellName() != null && signHandleMessageCustom.getCellName().equals("SignHandleMessageData")){
                SignHandleMessageCustomController.onDraw(parent,signHandleMessageCustom,mContext);
            }else if (xttxCustom != null && xttxCustom.getCellName() != null && xttxCustom.getCellName().equals("WebCardMessageData")){
                XTXXCustomController.onDraw(parent,xttxCustom,mContext);
            }
            else {
                // Unmatched or unparsed custom messages are only logged; this listener adds no
                // view to parent for them.
                Log.w(TAG, "unsupported version: " + data);
            }



        }
    }



}
