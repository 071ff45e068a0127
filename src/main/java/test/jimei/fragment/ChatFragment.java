/*
 * Hosts a chat screen built on the UI kit's ChatLayout, configured from the ChatInfo passed as the
 * "CHAT_INFO" argument. onCreateView reads that argument and, only when it is present, runs
 * initView and then hands the layout to ChatLayoutHelper for further customization. initView
 * styles the message list and input bar. For one-to-one chats it also fetches the peer's role over
 * the network to add role-specific "more" actions. Depending on the logged-in user's stored
 * ROLE_CODE, it then sends the recruit and model card custom messages carried in the bundle once.
 * onActivityResult feeds @-member picks into the input and sends a chosen picture; onPause stops
 * audio and onDestroy exits the chat.
 */
package test.jimei.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.im.AddInterviewActivity;
import test.jimei.activity.im.AddOrderActivity;
import test.jimei.activity.im.SelectCustomModelCardActivity;
import test.jimei.activity.im.SelectCustomPostCardActivity;
import test.jimei.bean.SomeOneInfoBean;
import test.jimei.bean.im.InterviewCustom;
import test.jimei.im.helper.ChatLayoutHelper;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.tencent.qcloud.tim.uikit.component.AudioPlayer;
import test.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import test.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import test.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.inputmore.InputMoreActionUnit;
import test.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import test.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

public class ChatFragment extends BaseFragment {

    private static final String TAG = "ChatFragment";

    /**
     * Inflated root view, kept so initView can look up its children; onCreateView returns it in
     * every case.
     */
    private View mBaseView;
    private TitleBarLayout mTitleBar;
    private ChatLayout mChatLayout;

    /**
     * Conversation description taken from the arguments; initView and updateAtInfoLayout read its
     * type, id and @ list.
     */
    private ChatInfo mChatInfo;

    //招聘需求
    private boolean isDirectorFirst = false;
    //导演
    private boolean isAgentDirectorFirst = false;
    //模特
    private boolean isModelFirst = false;
    private RecyclerView rvSelectedSigner;
    private FrameLayout flShadow;

    /**
     * Requires the fragment to have been created with arguments: with a null bundle the
     * getSerializable call throws NullPointerException.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("hxg","ChatFragment-onCreateView");

        mBaseView = inflater.inflate(R.layout.chat_fragment, container, false);
        Bundle bundle = getArguments();
        // The value is cast directly, so a CHAT_INFO of another type throws ClassCastException.
        mChatInfo = (ChatInfo) bundle.getSerializable("CHAT_INFO");
        // Without a ChatInfo nothing else is set up and mChatLayout stays null; onDestroy checks
        // for that.
        if (mChatInfo == null)
            return mBaseView;

        initView(bundle);

        // 可以自定义聊天界面
        ChatLayoutHelper helper = new ChatLayoutHelper(getActivity());
        // Must follow initView, which looks up mChatLayout; before that call the field is still
        // null.
        helper.customizeChatLayout(mChatLayout);
        return mBaseView;
    }

    /**
     * Sets up the chat layout and its styling, then adds role-based input actions and sends the
     * first-time custom messages taken from the same argument bundle.
     */
    private void initView(Bundle bundle) {
        Log.e("hxg","ChatFragment-initView");
        flShadow = mBaseView.findViewById(R.id.fl_shadow);
        mChatLayout = mBaseView.findViewById(R.id.chat_layout);
        // 单聊组件的默认UI和交互初始化
        mChatLayout.initDefault();
        // 传入单聊会话信息
        mChatLayout.setChatInfo(mChatInfo);
        // 获取单聊面板的标题栏
        mTitleBar = mChatLayout.getTitleBar();
        // 单聊面板标题栏返回按钮
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // 获取单聊消息列表面板
        MessageLayout messageLayout = mChatLayout.getMessageLayout();
        messageLayout.setBackgroundColor(Color.parseColor("#1d1e20"));
        messageLayout.setRightBubble(getResources().getDrawable(R.drawable.shape_fbd771_r4));
        messageLayout.setLeftBubble(getResources().getDrawable(R.drawable.shape_343537_r4));
        messageLayout.setChatContextFontSize(14);
        // ARGB ints: 0xFF333333 is opaque dark grey for the right-bubble text and 0xFFCCCCCC
        // opaque light grey for the left-bubble text.
        messageLayout.setRightChatContentFontColor(0xFF333333);
        messageLayout.setLeftChatContentFontColor(0xFFCCCCCC);

        // 获取单聊面板的输入栏
        InputLayout inputLayout = mChatLayout.getInputLayout();
        // true disables an action and false keeps it, so among these four only sending a photo
        // stays available.
        inputLayout.disableCaptureAction(true);
        inputLayout.disableSendFileAction(true);
        inputLayout.disableSendPhotoAction(false);
        inputLayout.disableVideoRecordAction(true);
        messageLayout.setAvatarRadius(50);


        Log.e("test","A"+mChatInfo.getType());

        // Only one-to-one conversations get the role lookup and the conversation lookup below.
        if (mChatInfo.getType() == V2TIMConversation.V2TIM_C2C) {
            Log.e("test","单聊mChatInfo-getid"+mChatInfo.getId());

            // The id must be a decimal integer string, or parseInt throws NumberFormatException.
            // Id "0" hides the input bar and returns from initView, which also skips the item
            // listeners and the first-time card messages further down.
            if (Integer.parseInt(mChatInfo.getId()) == 0)
            {
                inputLayout.setVisibility(View.INVISIBLE);
                return;
            }


            //自有经纪人
            if (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE").equals("agent_director")&&!TextUtils.isEmpty(mChatInfo.getId())){
                // Runs only when the stored role is agent_director. The request carries the stored
                // token with double quotes stripped, the app version name, "ANDROID" and the peer
                // id as an int. Work runs on the io scheduler and the callbacks on the main
                // thread, so onNext may change the input layout directly.
                NetWorkManager.getRequest().getModelV2(PreferenceHelper.readString(getContext(), "USER_FILE",
                        "TOKEN").replace("\"", ""),
                        DeviceUtil.getVersionName(getActivity()), "ANDROID",Integer.parseInt(mChatInfo.getId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<SomeOneInfoBean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(SomeOneInfoBean bean) {
                                Log.e("test","获取某人信息"+bean);
                                // Actions are added only for code 200; for any other code the
                                // server message is shown as a toast when there is one.
                                if (bean.getCode()==200) {
                                    // A String switch throws NullPointerException if the role code
                                    // is null. director and boss share one branch that adds two
                                    // actions, a model card picker and an add-order screen; model
                                    // adds a post card picker; any other role adds nothing.
                                    switch (bean.getData().getRoleCode()) {
                                        // 招聘
                                        case "director":
                                        case "boss":
                                            InputMoreActionUnit action = new InputMoreActionUnit();
                                            action.setIconResId(R.drawable.message_icon_applicant);
                                            action.setTitleId(R.string.input_layout_add_model);
                                            action.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(getContext(), SelectCustomModelCardActivity.class);
                                                    intent.putExtra("id", mChatInfo.getId());
                                                    startActivity(intent);
                                                }
                                            });
                                            inputLayout.addAction(action);
                                            action = new InputMoreActionUnit();
                                            action.setIconResId(R.drawable.input_layout_order);
                                            action.setTitleId(R.string.input_layout_add_order);
                                            action.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(getContext(), AddOrderActivity.class);
                                                    intent.putExtra("id", mChatInfo.getId());
                                                    // Only the add-order screen is started with
                                                    // FLAG_ACTIVITY_NEW_TASK; the two picker screens are
                                                    // started without extra flags.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    startActivity(intent);
                                                }
                                            });
                                            inputLayout.addAction(action);
                                            break;
                                        // 模特
                                        case "model":
                                            // action was declared in the director case. The switch
                                            // body is one scope, so the model case reuses the name
                                            // but must assign it before use.
                                            action = new InputMoreActionUnit();
                                            action.setIconResId(R.drawable.message_icon_recruit);
                                            action.setTitleId(R.string.input_layout_add_post);
                                            action.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(getContext(), SelectCustomPostCardActivity.class);
                                                    intent.putExtra("id", mChatInfo.getId());
                                                    startActivity(intent);
                                                }
                                            });
                                            inputLayout.addAction(action);
                                            // The interview action is added only when
                                            // getIsAssign() returns 0; any other value leaves just
                                            // the post card action.
                                            if (bean.getData().getIsAssign() == 0) {
                                                action = new InputMoreActionUnit();
                                                action.setIconResId(R.drawable.input_layout_interview);
                                                action.setTitleId(R.string.input_layout_interview);
                                                action.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Passes the peer id as an Integer extra "modelId",
                                                        // while the other actions pass it as the String
                                                        // extra "id".
                                                        startActivity(new Intent(getContext(), AddInterviewActivity.class).putExtra("modelId", Integer.valueOf(mChatInfo.getId())));
                                                    }
                                                });
                                                inputLayout.addAction(action);
                                            }
                                            break;
                                    }
                                }else if (bean.getMessage()!=null){
                                    ToastUtil.showToast(getContext(),bean.getMessage().toString());
                                }

                            }

                            @Override
                            public void onError(Throwable e) {

                                // A 502 is recognised by the exception's exact message text and
                                // returns before any error body is read.
                                if ("HTTP 502 Bad Gateway".equals(e.getMessage()))
                                {
                                    ToastUtil.showToast(getContext(),"HTTP 502 Bad Gateway");
                                    return;
                                }
                                // For other HTTP errors the body is read as JSON with "code" and
                                // "message". Code 403 shows the message and then calls toLogin,
                                // which clears the stored user data and restarts at the guide
                                // screen. Any other code only shows the message. Errors that are
                                // not HttpException produce no toast.
                                if (e instanceof HttpException) {
                                    ResponseBody body = ((HttpException) e).response().errorBody();
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(body.string());
                                        int code = jsonObject.getIntValue("code");

                                        if (code != 403) {
                                            ToastUtil.showToast(getContext(),jsonObject.getString("message"));
                                        } else {
                                            ToastUtil.showToast(getContext(),jsonObject.getString("message"));
                                            toLogin();
                                        }
                                    } catch (IOException | RuntimeException e2) {
                                        e2.printStackTrace();
                                    }

                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }



            // 获取当前会话
            V2TIMManager.getConversationManager().getConversation(mChatInfo.getId(), new V2TIMValueCallback<V2TIMConversation>() {
                @Override
                public void onError(int code, final String desc) {
                    Log.e(TAG, "getConversation error:" + code + ", desc:" + desc);
                }

                @Override
                public void onSuccess(V2TIMConversation v2TIMConversation) {
                    if (null == v2TIMConversation) {
                        Log.d(TAG, "getConversation failed");
                        return;
                    }
                }
            });
        }




        // 通过API添加消息回调
        messageLayout.setOnItemClickListener(new MessageLayout.OnItemClickListener() {

            // Passes position minus one to showItemPopMenu, so adapter position 1 maps to index 0.
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            // A null message is ignored; otherwise the click is only logged.
            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo) {
                    return;
                }
                Log.e("test","onUserIconClick");

            }

            // 自定义消息点击
            @Override
            public void onZDYClick(View view, int position, MessageInfo info) {
                // Only custom messages are parsed. Their element bytes are decoded
                // with the platform default charset and read as InterviewCustom JSON.
                if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                    // Stays null when parsing fails, so the cellName check below needs the null
                    // guard.
                    InterviewCustom interviewCustom = null;
                    V2TIMCustomElem v2TIMCustomElem = info.getTimMessage().getCustomElem();
                    try {
                        // Any exception, including a null custom element or malformed JSON, is
                        // swallowed and leaves interviewCustom null.
                        interviewCustom = new Gson().fromJson(new String(v2TIMCustomElem.getData()),InterviewCustom.class);
                    } catch (Exception ignored) {
                    }

                    if (interviewCustom != null && "InterviewMessageData".equals(interviewCustom.getCellName()))
                    {
                    }
                }
            }
        });

        // Both callbacks only log; handleStartGroupLiveActivity returns true.
        inputLayout.setStartActivityListener(new InputLayout.onStartActivityListener() {
            @Override
            public void onStartGroupMemberSelectActivity() {
                Log.e("test","onStartGroupMemberSelectActivity");
            }

            @Override
            public boolean handleStartGroupLiveActivity() {
                Log.e("test","handleStartGroupLiveActivity");
                return true;
            }
        });

        // The stored role must be non-null for this String switch. Each first-send flag is an
        // instance field set after sending, so a later initView on the same fragment instance, for
        // example after its view is recreated, does not resend; a new instance starts with all
        // flags false.
        switch (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE")) {

            case "agent_director":

                //经纪人端参数-招聘需求信息Bean
                if (!isAgentDirectorFirst && bundle.getSerializable("RECRUITINFOCUSTOM_INFO") != null) {
                    // For agent_director only the recruit card is required. The model card message
                    // is built in every case but sent only when that argument is present, always
                    // after the recruit card.
                    MessageInfo recruitMessage = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(bundle.getSerializable("RECRUITINFOCUSTOM_INFO")));
                    MessageInfo modelMessage = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(bundle.getSerializable("MODELINFOCUSTOM_INFO")));
                    mChatLayout.sendMessage(recruitMessage, false);
                    if (bundle.getSerializable("MODELINFOCUSTOM_INFO") != null) {
                        mChatLayout.sendMessage(modelMessage, false);
                    }

                    isAgentDirectorFirst = true;
                }

                break;
            case "boss":
            case "director":

                //导演已接招聘需求信息Bean
                if (!isDirectorFirst && bundle.getSerializable("RECRUITINFOCUSTOM_INFO") != null&&bundle.getSerializable("MODELINFOCUSTOM_INFO")!=null) {
                    // For director and boss, both cards must be present; the recruit card is sent
                    // first, then the model card.
                    MessageInfo recruitMessage = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(bundle.getSerializable("RECRUITINFOCUSTOM_INFO")));
                    MessageInfo modelMessage = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(bundle.getSerializable("MODELINFOCUSTOM_INFO")));
                    mChatLayout.sendMessage(recruitMessage, false);
                    mChatLayout.sendMessage(modelMessage, false);

                    isDirectorFirst = true;
                }
                break;
            case "model":
            if (!isModelFirst ) {
                if (bundle.getSerializable("RECRUITINFOCUSTOM_INFO") != null && bundle.getSerializable("MODELINFOCUSTOM_INFO") != null) {
                    // For model, both cards must be present as well, and they are sent in the same
                    // order: recruit, then model.
                    MessageInfo recruitMessage = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(bundle.getSerializable("RECRUITINFOCUSTOM_INFO")));
                    MessageInfo modelMessage = MessageInfoUtil.buildCustomMessage(JSON.toJSONString(bundle.getSerializable("MODELINFOCUSTOM_INFO")));
                    mChatLayout.sendMessage(recruitMessage, false);
                    mChatLayout.sendMessage(modelMessage, false);

                    isModelFirst = true;
                } else {
                    // Nothing follows the switch, so returning here ends initView just as a break
                    // would.
                    return;
                }

            }

                break;
        }

    }



    private void updateAtInfoLayout() {
        int type = getAtInfoType(mChatInfo.getAtInfoList());
        switch (type) {
            case 1:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(getContext().getString(R.string.ui_at_me));
                break;
            case 2:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(getContext().getString(R.string.ui_at_all));
                break;
            case 3:
                mChatLayout.getAtInfoLayout().setVisibility(View.VISIBLE);
                mChatLayout.getAtInfoLayout().setText(getContext().getString(R.string.ui_at_all_me));
                break;
            default:
                mChatLayout.getAtInfoLayout().setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty list gives 0. Example: entries AT_ALL and AT_ME set both flags and give 3; a
     * single AT_ALL_AT_ME entry also gives 3; only AT_ME entries give 1. Entries of any other type
     * are ignored.
     */
    private int getAtInfoType(List<V2TIMGroupAtInfo> atInfoList) {
        boolean atMe = false;
        boolean atAll = false;
        int type = 0;
        if (atInfoList == null || atInfoList.isEmpty()) {
            return type;
        }
        for (V2TIMGroupAtInfo atInfo : atInfoList) {
            if (atInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ME) {
                atMe = true;
            } else if (atInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ALL) {
                atAll = true;
            } else if (atInfo.getAtType() == V2TIMGroupAtInfo.V2TIM_AT_ALL_AT_ME) {
                atAll = true;
                atMe = true;
            }
        }

        if (atAll && atMe) {
            type = 3;
        } else if (atAll) {
            type = 2;
        } else if (atMe) {
            type = 1;
        }
        return type;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("hxg","chataFragment-onActivityResult");
        // Only RESULT_OK results are handled; super is called afterwards in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3:
                // Request codes 1 and 3 return from member selection. data must be non-null; the
                // chosen name and id are inserted into the input text.
                case 1:
                    // @消息成员选择页返回，需要刷新消息页面UI
                    String id = data.getStringExtra("user_id_select");
                    String name = data.getStringExtra("user_namecard_select");
                    mChatLayout.getInputLayout().updateInputText(name, id);
                    break;
                case 101:
                    Log.e("hxg","chataFragment-onActivityResult-101");
                    // Only the first selected item is sent, and the result list must be non-empty
                    // or get(0) throws.
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    LocalMedia localMedia = result.get(0);
                    // The compressed file is preferred when compression ran, otherwise the
                    // original path is used. Both are sent the same way.
                    if (localMedia.isCompressed()) {//如果开启了压缩
                        Log.e("hxg","压缩了"+localMedia.getCompressPath());

                        MessageInfo messageInfo = MessageInfoUtil.buildImageMessage(getImageStreamFromExternal(localMedia.getCompressPath()), true);

                        mChatLayout.sendMessage(messageInfo, true);
                    } else {
                        Log.e("hxg","未压缩"+localMedia.getPath());
                        MessageInfo messageInfo = MessageInfoUtil.buildImageMessage(getImageStreamFromExternal(localMedia.getPath()), true);
                        mChatLayout.sendMessage(messageInfo, true);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 根据图片的详细路径转换成Uri.
     * @param imagePath 图片的详细路径，如：/storage/emulated/0/DCIM/Camera/IMG_20180211_095139.jpg
     * @return 图片的Uri
     */
    public static Uri getImageStreamFromExternal(String imagePath) {
        Uri uri = null;
        File externalPublicDirectory = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File file = new File(imagePath);
        // Returns a file Uri only when the path exists on disk; otherwise null is returned and
        // passed on to buildImageMessage.
        if (file.exists()) {
            uri = Uri.fromFile(file);
        }
        return uri;
    }


    @Override
    public void onResume() {
        Log.e("hxg","chatFragment-onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared AudioPlayer instance, so voice playback does not go on after the
        // fragment pauses.
        AudioPlayer.getInstance().stopPlay();
    }

    @Override
    public void onDestroy() {
        // super runs first, so BaseFragment dismisses the shared dialog before the chat is exited.
        // mChatLayout is null when no CHAT_INFO was passed.
        super.onDestroy();
        if (mChatLayout != null) {
            mChatLayout.exitChat();
        }
    }

}
