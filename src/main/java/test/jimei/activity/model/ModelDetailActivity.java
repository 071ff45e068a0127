/*
 * Shows a read-only profile of one model and lets the signed-in user open a chat about that model.
 * initView turns the shared edit layout into a viewer and takes the model id from either a
 * ModelInfoCustom extra or an int "id" extra. It then decides whether the confirm button is
 * visible from the stored ROLE_CODE and, for an agent_director opened with a ModelInfoCustom, from
 * server lookups of the sender's and receiver's roles, and getUserInfo loads and displays the
 * profile. A confirm click depends on role: agent_director goes to startChatActivity directly,
 * while director and boss pass through isRecruitmentInformation, getLastShopPosition, the agent
 * popup from showAgents and the choice held in mPosition before startChatActivity runs. These
 * steps share state through fields such as mPosition, agentsData, theShopId, queryModelID and the
 * query* recruitment values, each written by one asynchronous response and read by a later step.
 */
package test.jimei.activity.model;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tencent.imsdk.v2.V2TIMConversation;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.MainActivity;
import test.jimei.activity.im.ChatActivity;
import test.jimei.adapter.ChooseAgentAdapter;
import test.jimei.adapter.ModelTagAdapter;
import test.jimei.bean.AgentListBean;
import test.jimei.bean.Empty;
import test.jimei.bean.LastShopBean;
import test.jimei.bean.ModelBean;
import test.jimei.bean.SomeOneInfoBean;
import test.jimei.bean.UserInfoBean2;
import test.jimei.bean.im.ModelInfoCustom;
import test.jimei.bean.im.RecruitInfoCustom;
import test.jimei.bean.im.ShopToAgentSendMessage;
import test.jimei.interfaces.OnItemClickListener;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;
import test.jimei.widget.stackcardviewgroup.DefineConfig;
import test.jimei.widget.stackcardviewgroup.DefineLeftLayoutManager;
import test.jimei.widget.stackcardviewgroup.DefineRightLayoutManager;
import test.jimei.widget.stackcardviewgroup.DefineStackAdapter;
import test.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class ModelDetailActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = ChatActivity.class.getSimpleName();

    private ImageView imgFace,imgCamera,imgEdit,imgAddTag,imgOne;
    private EditText etNickName;
    /**
     * Tag strings shown in rvTag. This same list object is passed to ModelTagAdapter in initView,
     * and getUserInfo later adds to it and calls notifyDataSetChanged, so it is filled in place
     * rather than replaced.
     */
    private List<String> modelTagData = new ArrayList<>();
    private RecyclerView rvTag;
    private ModelTagAdapter tagAdapter;
    private TextView tvNum,tvHeight,tvWeight,tvNowCity,tvHopeCity,tvHopeSalary,tvConfirm;
    private ConstraintLayout clPhone;
    private Dialog waitDialog,dialog;
    private FrameLayout flShadow;
    /**
     * Login token with every double-quote character stripped, read once in onCreate before
     * initView runs. It is the auth value for the role lookups, the agent_director recruitment
     * fetch and both messages sent to an agent, while the other requests re-read and strip the
     * preference themselves.
     */
    private String headerToken;
    private PopupWindow agentsPopupWindow;
    private ChooseAgentAdapter chooseAgentAdapter;
    /**
     * Recommended agents kept after the filtering in getLastShopPosition. mPosition indexes into
     * this list, so startChatActivity and shopToAgentBySeverSendMessage read
     * agentsData.get(mPosition) and need a selection made after the latest reload.
     */
    private List<AgentListBean.DataBean> agentsData = new ArrayList<>();
    private MaterialCardView mcOnlyOne;

    /**
     * Photo URLs of the model. getUserInfo appends the response list to it, the same object is
     * handed to DefineStackAdapter, and onLoadNextPage appends the list to itself, so its size
     * grows while the screen is open.
     */
    List<String> queryImageList = new ArrayList<>();
    /**
     * Copy of the photo URLs taken in getUserInfo when the count is not one, before any growth
     * caused by onLoadNextPage.
     */
    List<String> copyList = new ArrayList<>();
    /**
     * queryHeadPortrait and queryNickName come from the profile response. The recruitment values
     * are filled from the latest recruitment post, either in getLastShopPosition or in the
     * agent_director branch of startChatActivity, and stay null until then.
     */
    private String queryHeadPortrait, queryAddress, queryShopName, queryWeight, queryHeight, querySalary, queryCity;
    private String queryNickName;
    /**
     * Id of the model to load. It is parsed from ModelInfoCustom.getModelId when that extra is
     * present, and otherwise taken from the int "id" extra, with 0 when that is absent. It is the
     * model argument of getBaseModelV2 and the chat id in the agent_director branch.
     */
    int modelId = 0;

    /**
     * queryModelID is the id returned in the profile response and stays 0 until getUserInfo
     * succeeds. It serves as the receiver id and member id of outgoing messages and as the model
     * argument of the recommended-agent request.
     */
    private int queryShopId, queryModelID, queryInformationId;
    /**
     * Holds the last JSON body built by shopToAgentBySeverSendMessage.
     */
    String sendMessageJson = null;
    /**
     * Built in getUserInfo from height and weight, e.g. "170" and "50" give {"170cm", "50kg"}.
     */
    private String[] queryLabelArray;

    /**
     * Shop id of a director or boss found by the role lookups in initView, taken from the first
     * entry of that user's shop list. It stays 0 if no lookup sets it, and startChatActivity sends
     * it when fetching the latest recruitment post.
     */
    private int theShopId;
    private DefineLeftLayoutManager layoutManager1;
    private DefineStackAdapter defineStackAdapter;
    private DefineRightLayoutManager drlm;
    private RecyclerView rvPhoto;
    /**
     * Handle of the profile request only. onDestroy disposes it so its callbacks stop touching
     * views and the wait dialog once the activity is gone.
     */
    private Disposable userInfoDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed on entry; the nickname sits in an EditText, but this
        // screen only displays it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_edit_model_info);
        Log.e("test", "onCreate");

        // The token is read and stripped of double quotes before initView runs, because the
        // agent_director branch there passes headerToken to its role lookups.
        headerToken = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");
        initView();
    }

    @Override
    protected void initView() {

        // FLAG_SECURE makes the system block screenshots of this window and show it blank in the
        // recent-apps view.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        flShadow = findViewById(R.id.fl_shadow);
        // Created here so the dialog exists before getUserInfo shows it at the end of initView.
        waitDialog = DialogUtil.getWaitDialog(this,"请稍等...");
        imgFace = findViewById(R.id.img_face);
        imgCamera = findViewById(R.id.img_camera);
        etNickName = findViewById(R.id.et_nickname);
        imgEdit = findViewById(R.id.img_edit);
        imgAddTag = findViewById(R.id.img_add_tag);
        rvTag = findViewById(R.id.rv_tag);
        rvPhoto = findViewById(R.id.rv_photo);
        mcOnlyOne = findViewById(R.id.mc_only_one);
        imgOne = findViewById(R.id.img_one);
        tvNum = findViewById(R.id.tv_num);
        clPhone = findViewById(R.id.cl_phone);
        tvHeight = findViewById(R.id.tv_height);
        tvWeight = findViewById(R.id.tv_weight);
        tvNowCity = findViewById(R.id.tv_now_city);
        tvHopeCity = findViewById(R.id.tv_hope_city);
        tvHopeSalary = findViewById(R.id.tv_hope_salary);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("艺人资料");
        // The layout is the model edit screen. The tag-add button, limit hints, phone row and row
        // arrows are removed here, and the camera icon later in getUserInfo, to leave a view-only
        // page.
        imgAddTag.setVisibility(View.GONE);
        // One span on a horizontal staggered grid lays the tags out as a single row that scrolls
        // sideways.
        rvTag.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rvTag.setHasFixedSize(true);
        tagAdapter = new ModelTagAdapter(this, modelTagData, null);
        rvTag.setAdapter(tagAdapter);
        TextView tvMax9 = findViewById(R.id.tv_max9);
        TextView tipMoney = findViewById(R.id.tip_money);
        tvMax9.setVisibility(View.GONE);
        tipMoney.setVisibility(View.GONE);
        clPhone.setVisibility(View.GONE);
        ImageView arrowHeight = findViewById(R.id.arrow_height);
        arrowHeight.setVisibility(View.GONE);
        ImageView arrowWeight = findViewById(R.id.arrow_weight);
        arrowWeight.setVisibility(View.GONE);
        ImageView arrowNowCity = findViewById(R.id.arrow_now_city);
        arrowNowCity.setVisibility(View.GONE);
        ImageView arrowHopeCity = findViewById(R.id.arrow_hope_city);
        arrowHopeCity.setVisibility(View.GONE);
        ImageView arrowHopeSalary = findViewById(R.id.arrow_hope_salary);
        arrowHopeSalary.setVisibility(View.GONE);
        tvConfirm = findViewById(R.id.tv_confirm);
        // The confirm button is relabelled and is the only view wired to onClick; its visibility
        // is set below by role.
        tvConfirm.setText("立即沟通");
        tvConfirm.setOnClickListener(this);

        // There are two ways in: a serialized ModelInfoCustom carrying modelId, senderId and
        // receiverId, or a plain int "id" extra. Only the first can start server role lookups.
        if (getIntent().getSerializableExtra("modelInfoCustom")!=null){
            ModelInfoCustom modelInfoCustom = (ModelInfoCustom) getIntent().getSerializableExtra("modelInfoCustom");
            // Integer.valueOf throws NumberFormatException if the string id is not a decimal
            // integer; "123" gives 123.
            modelId = Integer.valueOf(modelInfoCustom.getModelId());
            // Roles with no case here, such as "agent", leave tvConfirm with the visibility it
            // already had.
            switch (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE")) {
                case "model":
                    tvConfirm.setVisibility(View.GONE);
                    break;
                case "director"://商家经理
                case "boss"://商家老板
                    tvConfirm.setVisibility(View.GONE);
                    break;
                case "agent_director"://艺人经理
                    // For agent_director the outcome depends on who sent the card. The sender's
                    // profile is fetched and the button is shown or hidden only when the response
                    // arrives, so until then it keeps its earlier visibility.
                    NetWorkManager.getRequest().getModelV2(headerToken, DeviceUtil.getVersionName(this), "ANDROID", Integer.valueOf(modelInfoCustom.getSenderId()))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<SomeOneInfoBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(SomeOneInfoBean b) {
                                    Log.e("hxg", "根据用户id获取某用户的信息-身份");
                                    if (b.getCode() == 200) {//商家老板的信息
                                        // When the sender is a shop director or boss, the button
                                        // is shown and that shop is remembered for the recruitment
                                        // fetch in startChatActivity.
                                        if (b.getData().getRoleCode().equals("director") || b.getData().getRoleCode().equals("boss")) {
                                            //如果是商家老板
                                            tvConfirm.setVisibility(View.VISIBLE);
                                            // Only the first shop is used, e.g. shops [{id 12},
                                            // {id 15}] give theShopId 12. A null or empty list
                                            // leaves the old value, which is 0 by default.
                                            if (b.getData().getShops() != null && !b.getData().getShops().isEmpty()) {
                                                theShopId = b.getData().getShops().get(0).getId();
                                            }
                                            Log.e("pp","111111111111111111111,"+theShopId);
                                        } else {
                                            if (b.getData().getRoleCode().equals("agent_director")) {//如果是经纪人
                                                // The sender is an agent_director. The current
                                                // user's stored ID decides whether this user sent
                                                // the card; a card sent by another agent hides the
                                                // button.
                                                if (b.getData().getId() == PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID")) {//是他自己
                                                    //是bd则隐藏立即沟通，否则按接收方身份决定是否显示
                                                    if (PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "IS_BD") == 1) {
                                                        tvConfirm.setVisibility(View.GONE);
                                                    } else {
                                                        Log.e("pp","22222222222222222222222222");
                                                        // The receiver is looked up next. The button is
                                                        // shown only if the receiver is a director or boss,
                                                        // and that receiver's first shop then becomes
                                                        // theShopId.
                                                        NetWorkManager.getRequest().getModelV2(headerToken, DeviceUtil.getVersionName(ModelDetailActivity.this), "ANDROID", Integer.valueOf(modelInfoCustom.getReceiverId()))
                                                                .subscribeOn(Schedulers.io())
                                                                .observeOn(AndroidSchedulers.mainThread())
                                                                .subscribe(new Observer<SomeOneInfoBean>() {
                                                                    @Override
                                                                    public void onSubscribe(Disposable d) {
                                                                    }

                                                                    @Override
                                                                    public void onNext(SomeOneInfoBean b) {
                                                                        Log.e("hxg", "根据接收方id获取某用户的信息-身份");
                                                                        if (b.getCode() == 200) {//商家老板的信息
                                                                            if (b.getData().getRoleCode().equals("director") || b.getData().getRoleCode().equals("boss")) {
                                                                                //如果是商家老板
                                                                                tvConfirm.setVisibility(View.VISIBLE);
                                                                                if (b.getData().getShops()!=null){
                                                                                    theShopId = b.getData().getShops().get(0).getId();
                                                                                }
                                                                            }else{//普通用户或艺人
                                                                                tvConfirm.setVisibility(View.GONE);
                                                                            }
                                                                        } else if (b.getMessage() != null) {
                                                                            ToastUtil.showToast(getBaseContext(), b.getMessage().toString());
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onError(Throwable e) {
                                                                        // Only an error whose message is exactly "HTTP 502
                                                                        // Bad Gateway" produces a toast here. Any other
                                                                        // failure leaves the button as it was, with no
                                                                        // notice to the user.
                                                                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                                                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void onComplete() {
                                                                    }
                                                                });
                                                    }
                                                } else {//不是他自己
                                                    tvConfirm.setVisibility(View.GONE);
                                                }
                                            } else {
                                                tvConfirm.setVisibility(View.GONE);
                                            }
                                        }
                                    } else if (b.getMessage() != null) {
                                        ToastUtil.showToast(getBaseContext(), b.getMessage().toString());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                        ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                    break;
            }
        }else {
            // Without the ModelInfoCustom extra, a missing "id" gives 0, and getUserInfo still
            // requests model 0.
            modelId = getIntent().getIntExtra("id", 0);
            switch (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE")) {
                case "model":
                    tvConfirm.setVisibility(View.GONE);
                    break;
                case "director"://商家经理
                case "agent_director"://艺人经理
                case "boss"://商家老板
                    // For director, agent_director and boss, the IS_BD flag alone decides: 1 hides
                    // the button and any other stored value shows it.
                    if (PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "IS_BD") == 1) {
                        tvConfirm.setVisibility(View.GONE);
                    }else{
                        tvConfirm.setVisibility(View.VISIBLE);
                    }
                    break;
                case "agent":
                    tvConfirm.setVisibility(View.GONE);
                    break;
            }
        }
        // The profile load starts right away and runs alongside any role lookup started above;
        // neither waits for the other.
        getUserInfo();
    }

    /**
     * Loads the model's profile by modelId and fills the views. The wait dialog is shown first and
     * dismissed in both onNext and onError, and the subscription is stored so onDestroy can cancel
     * it.
     */
    private void getUserInfo() {
        waitDialog.show();
        NetWorkManager.getRequest().getBaseModelV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", modelId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        userInfoDisposable = d;
                    }

                    @Override
                    public void onNext(ModelBean b) {
                        // The dialog is dismissed before the response code is checked, so a
                        // non-200 reply also closes it.
                        waitDialog.dismiss();
                        Log.e("hxg", "该艺人信息"+b);
                        if (b.getCode() == 200) {
                            // queryModelID is set here and read later by getLastShopPosition and
                            // the message builders, so those steps depend on this response having
                            // arrived.
                            queryModelID = b.getData().getId();
                            queryHeadPortrait = b.getData().getHeadPortrait();
                            queryNickName = b.getData().getNickname();
                            String height = b.getData().getHeight();
                            String weight = b.getData().getWeight();
                            int isAssign = b.getData().getIsAssign();
                            // isAssign 0 hides the edit icon and 1 shows it with the assign image;
                            // any other value leaves the icon unchanged.
                            if (isAssign ==0){
                                imgEdit.setVisibility(View.GONE);
                            }else if (isAssign == 1){
                                imgEdit.setVisibility(View.VISIBLE);
                                imgEdit.setImageResource(R.drawable.assign2);
                            }

                            queryLabelArray = new String[]{height+"cm", weight+"kg"};
                            b.getData().getMobile();

                            String city = b.getData().getCity();
                            String expectWorkAddress = b.getData().getExpectWorkAddress();
                            String expectMoney = b.getData().getExpectMoney();
                            // Images are appended rather than replaced, so the list holds the
                            // response's URLs plus anything already in it.
                            if (b.getData().getImageList() != null) {
                                queryImageList.addAll(b.getData().getImageList());
                            }
                            if (queryImageList != null) {
                                // Exactly one photo shows a single card plus the count label
                                // instead of the stack. Zero photos, or two or more, go to
                                // initPhotoStack, which builds an empty stack in the zero case.
                                if (queryImageList.size()==1){
                                    rvPhoto.setVisibility(View.GONE);
                                    mcOnlyOne.setVisibility(View.VISIBLE);
                                    Glide.with(getBaseContext()).load(queryImageList.get(0)).into(imgOne);
                                    tvNum.setVisibility(View.VISIBLE);
                                }else{
                                    copyList.addAll(queryImageList);
                                    initPhotoStack();
                                }
                            }
                            // The placeholder drawable shows until the head portrait loads.
                            Glide.with(getBaseContext()).load(queryHeadPortrait).placeholder(R.drawable.zhanwei).into(imgFace);
                            etNickName.setText(queryNickName);
                            modelTagData.addAll(b.getData().getTags());
                            tagAdapter.notifyDataSetChanged();
                            tvHeight.setText(height+"cm");
                            tvWeight.setText(weight+"kg");
                            tvNowCity.setText(city);
                            tvHopeCity.setText(expectWorkAddress);
                            // Expected salary is shown with a "k" suffix, e.g. "8" becomes "8k";
                            // height and weight get "cm" and "kg" the same way.
                            tvHopeSalary.setText(expectMoney+"k");
                            imgCamera.setVisibility(View.GONE);
                        } else if (b.getMessage() != null) {
                            ToastUtil.showToast(getBaseContext(), b.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every request in this class handles errors the same way. An exact 502
                        // message gives a toast. An HttpException has its error body parsed as
                        // JSON and its "message" shown, and a body code of 403 also sends the user
                        // to login through toLogin. Any other Throwable shows nothing, and read or
                        // parse failures are only printed.
                        waitDialog.dismiss();
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            // An OkHttp response body can be read once, so body.string() is called
                            // a single time and its text is parsed directly.
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                int code = jsonObject.getIntValue("code");
                                if (code != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {//token过期，提示重新登录
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Only tv_confirm is registered. An agent_director opens the chat at once; a director or boss
     * must first pass the recruitment check and pick an agent; any other role does nothing.
     */
    @Override
    public void onClick(View caller) {
        switch (caller.getId()) {
            case R.id.tv_confirm://立即发送信息
                switch (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE")) {
                    case "agent_director"://经纪人点击 立即沟通
                        startChatActivity();
                        break;
                    case "director"://商家经理点击 立即沟通
                    case "boss"://商家老板点击 立即沟通
                        isRecruitmentInformation();
                        break;
                }
                break;
        }
    }

    /**
     * Sets up the stacked photo viewer for the case of zero, two or more photos, using the custom
     * left layout manager. It also adds a scroll listener that grows the list when the user nears
     * its end.
     */
    private void initPhotoStack(){
        Log.e("test", "size" + queryImageList.size());

        // These DefineConfig values are handed unchanged to DefineLeftLayoutManager, which is
        // where they are interpreted.
        DefineConfig config = new DefineConfig();
        config.initialStackCount = 3;
        config.space = 45;
        config.scaleRatio = 0.2f;
        layoutManager1 = new DefineLeftLayoutManager(this, config);
        defineStackAdapter = new DefineStackAdapter(this, queryImageList);
        // The adapter size is set from the list size at this moment.
        defineStackAdapter.setSize(queryImageList.size());
        rvPhoto.setLayoutManager(layoutManager1);
        rvPhoto.setAdapter(defineStackAdapter);

        rvPhoto.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                // The near-end check runs only when scrolling settles into the idle state and at
                // least one child is attached.
                int childCount = manager.getChildCount();
                int totalCount = manager.getItemCount();
                if (childCount>0&&newState==RecyclerView.SCROLL_STATE_IDLE){
                    int lastPos = layoutManager1.findLastVisibleItemPosition();
                    // Near-end test: with 6 items, a last visible position of 4 or 5 triggers a
                    // load, while 3 does not.
                    if (lastPos>=totalCount-2){
                        onLoadNextPage(recyclerView);
                    }
                }
            }
        });
    }

    /**
     * Grows the photo list by appending a copy of its current contents, so 3 URLs become 6 and
     * then 12, then tells the adapter to redraw. No request is made.
     */
    private void onLoadNextPage(RecyclerView recyclerView) {
        Log.e("hxg", "加载到底部了，重新加载数据");
        queryImageList.addAll(queryImageList);
        defineStackAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the bottom popup of recommended agents built from agentsData. Each call creates a new
     * PopupWindow and adapter; the shadow overlay is shown first and hidden again by the dismiss
     * listener. The confirm button inside proceeds only once an agent is picked.
     */
    private void showAgents() {
        flShadow.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(this.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_agent_list, null, false);
        agentsPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView imgClose = popupView.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View caller) {
                agentsPopupWindow.dismiss();
            }
        });
        popupView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View caller) {
                // mPosition -1 means no agent has been picked since the last reload, so the user
                // is asked to choose one.
                if (mPosition == -1) {
                    ToastUtil.showToast(getBaseContext(), "请选择一位经纪人");
                } else {
                    // startChatActivity runs before dismiss, so the selection is used while the
                    // popup is still open; dismissing then hides the shadow.
                    startChatActivity();
                    agentsPopupWindow.dismiss();
                }
            }
        });
        RecyclerView agentPv = popupView.findViewById(R.id.agent_rv);
        agentPv.setLayoutManager(new LinearLayoutManager(getBaseContext()) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        agentPv.setHasFixedSize(true);
        // The adapter gets the current mPosition, which is reset to -1 whenever the list reloads.
        chooseAgentAdapter = new ChooseAgentAdapter(getBaseContext(), agentsData, mPosition);
        // Item clicks go to agentItemClickListener, which updates mPosition and the adapter's
        // highlighted row.
        chooseAgentAdapter.setCallback(agentItemClickListener);
        agentPv.setAdapter(chooseAgentAdapter);
        chooseAgentAdapter.notifyDataSetChanged();
        agentsPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside the popup do not close it; in this class it closes through the close
        // icon or after a successful confirm.
        agentsPopupWindow.setOutsideTouchable(false);
        agentsPopupWindow.setFocusable(false);
        agentsPopupWindow.setTouchable(true);
        agentsPopupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
        // The dismiss listener is attached after the popup is shown; it still runs on the later
        // dismiss and hides the shadow overlay.
        agentsPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the one-to-one chat. For a director or boss the peer is the agent at mPosition, and
     * the server messages are fired first. For an agent_director the peer is the model itself,
     * with recruitment and model cards attached when a ModelInfoCustom was passed in.
     */
    private void startChatActivity() {
        switch (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE")) {
            case "director"://商家经理
            case "boss"://商家老板
                // 单聊,经纪人聊天界面。
                ChatInfo chatInfo2Agent = new ChatInfo();
                chatInfo2Agent.setType(V2TIMConversation.V2TIM_C2C);
                // Needs a valid mPosition. For these roles the popup's confirm button is the only
                // caller in this class, and it rejects -1.
                chatInfo2Agent.setId(String.valueOf(agentsData.get(mPosition).getMemberId()));
                chatInfo2Agent.setChatName(agentsData.get(mPosition).getMemberName());
                Log.e("hxg", "商家负责人->经纪人 setChatName" + agentsData.get(mPosition).getMemberName());
                // The two message requests are asynchronous and are not awaited, so the chat
                // screen opens while they may still be in flight.
                shopToAgentBySeverSendMessage();//给经纪人发送招聘信息和个人信息
                Intent intent1 = new Intent(getBaseContext(), ChatActivity.class);
                intent1.putExtra("CHAT_INFO", chatInfo2Agent);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent1);
                break;
            case "agent_director"://艺人经理 与艺人单聊，所以id不用改。
                ChatInfo chatInfo2Model = new ChatInfo();
                chatInfo2Model.setType(V2TIMConversation.V2TIM_C2C);
                // The chat id is modelId as received, not queryModelID from the profile response.
                chatInfo2Model.setId(String.valueOf(modelId));
                chatInfo2Model.setChatName(queryNickName);
                Log.e("hxg", "经纪人->艺人 主动 setChatName"+queryNickName);

                // When opened without a ModelInfoCustom, the chat starts with no attached cards.
                if (getIntent().getSerializableExtra("modelInfoCustom") == null) {
                    //直接跳转聊天页面，不带额外信息
                    Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                    intent.putExtra("CHAT_INFO", chatInfo2Model);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {//获取要跳转页面需要传输的信息
                    ModelInfoCustom modelInfoCustom = (ModelInfoCustom) getIntent().getSerializableExtra("modelInfoCustom");
                    // With a ModelInfoCustom, the latest recruitment post for theShopId is fetched
                    // first, and the chat opens only on a 200 response. theShopId is 0 if the role
                    // lookups in initView never set it.
                    NetWorkManager.getRequest().getLastShopPositionV2(this.headerToken, DeviceUtil.getVersionName(this), "ANDROID", theShopId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<LastShopBean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(LastShopBean b) {
                                    Log.e("hxg", "根据商家编号获取最新一条招聘信息");
                                    if (b.getCode() == 200) {
                                        queryInformationId = b.getData().getId();
                                        queryAddress = b.getData().getShopVo().getAddress();
                                        queryShopName = b.getData().getShopVo().getTitle();
                                        queryShopId = b.getData().getShopId();
                                        queryWeight = b.getData().getWeight();
                                        queryHeight = b.getData().getHeight();
                                        querySalary = b.getData().getSalary();
                                        queryCity = b.getData().getShopVo().getCity();

                                        // The recruitment card is addressed from the current user
                                        // (stored ID, 0 if unset) to queryModelID, using the
                                        // values just copied from the response.
                                        RecruitInfoCustom rClassic = new RecruitInfoCustom();
                                        rClassic.setTitle("招聘信息");
                                        rClassic.setCellName("MerchantsMessageData");
                                        rClassic.setSenderId(String.valueOf(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID", 0)));
                                        rClassic.setReceiverId(String.valueOf(queryModelID));
                                        rClassic.setAddress(queryAddress);
                                        rClassic.setShopId(queryShopId);
                                        rClassic.setInformationId(queryInformationId);
                                        rClassic.setWeight(queryWeight);
                                        rClassic.setHeight(queryHeight);
                                        rClassic.setSalary(querySalary);
                                        rClassic.setShopName(queryShopName);
                                        rClassic.setCity(queryCity);

                                        // The model card from the extra is re-addressed the same
                                        // way, from the current user to queryModelID, before both
                                        // cards are put on the chat intent.
                                        modelInfoCustom.setSenderId(String.valueOf(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID", 0)));
                                        modelInfoCustom.setReceiverId(String.valueOf(queryModelID));
                                        Intent intent = new Intent(getBaseContext(), ChatActivity.class);
                                        intent.putExtra("CHAT_INFO", chatInfo2Model);
                                        intent.putExtra("RECRUITINFOCUSTOM_INFO", rClassic);
                                        intent.putExtra("MODELINFOCUSTOM_INFO", modelInfoCustom);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } else if (b.getMessage() != null) {
                                        ToastUtil.showToast(getBaseContext(), b.getMessage().toString());
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                        ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                    } else if (e instanceof HttpException) {
                                        ResponseBody body = ((HttpException) e).response().errorBody();
                                        try {
                                            JSONObject jsonObject = JSON.parseObject(body.string());
                                            int code = jsonObject.getIntValue("code");
                                            if (code != 403) {
                                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                            } else {//token过期，提示重新登录
                                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                                toLogin();
                                            }
                                        } catch (IOException | RuntimeException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onComplete() {
                                }
                            });
                }
                break;
        }
    }

    /**
     * Sends two independent requests for the agent at mPosition. The first is a JSON body asking
     * the server to pass the model and recruitment details to that agent; the second asks for that
     * agent's automatic message. Neither waits for the other, and failures only show toasts.
     */
    private void shopToAgentBySeverSendMessage() {
        Gson gson = new Gson();
        // The shared ShopToAgentSendMessage is reused, and the fields set here are overwritten on
        // each call.
        shopToAgentSendMessage.setIsModel(true);
        shopToAgentSendMessage.setIsRecruit(true);
        shopToAgentSendMessage.setMemberId(queryModelID);
        shopToAgentSendMessage.setReceiverId(String.valueOf(agentsData.get(mPosition).getMemberId()));
        shopToAgentSendMessage.setSenderId(String.valueOf(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "ID", 0)));
        // Serialized with Gson and sent as application/json in UTF-8.
        sendMessageJson = gson.toJson(shopToAgentSendMessage);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), sendMessageJson);
        NetWorkManager.getRequest().shopToAgentSendMessageV2(this.headerToken, DeviceUtil.getVersionName(this), "ANDROID", requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Empty b) {
                        Log.e("test", "商家选择经纪人发送招聘信息和个人信息" + b);
                        if (b.getCode() != 200 && b.getMessage() != null) {
                            ToastUtil.showToast(getBaseContext(), b.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                int code = jsonObject.getIntValue("code");
                                if (code != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {//token过期，提示重新登录
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        //让经纪人发送自动消息
        NetWorkManager.getRequest().sendAgentsInfoV2(this.headerToken, DeviceUtil.getVersionName(this), "ANDROID", agentsData.get(mPosition).getMemberId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Empty b) {
                        Log.e("test", "用户和经纪人聊天，经纪人发送自动消息" + b);
                        if (b.getCode() != 200) {
                            ToastUtil.showToast(getBaseContext(), b.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                int code = jsonObject.getIntValue("code");
                                if (code != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {//token过期，提示重新登录
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Records the tapped row: mPosition is set for the popup's confirm button, and the adapter is
     * told which row to highlight, then redrawn.
     */
    OnItemClickListener agentItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View v, int pos) {
            Log.e("test", "pos" + pos);
            mPosition = pos;
            chooseAgentAdapter.setSelectedPosition(pos);
            chooseAgentAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Index into agentsData of the chosen agent, where -1 means none. getLastShopPosition resets
     * it to -1 each time the agent list is rebuilt.
     */
    int mPosition = -1;

    /**
     * Single request object reused by every send in shopToAgentBySeverSendMessage.
     */
    private ShopToAgentSendMessage shopToAgentSendMessage = new ShopToAgentSendMessage();

    /**
     * First step of the director/boss path: asks whether the current shop user has published a
     * recruitment post. A data value of 1 continues to getLastShopPosition, first resolving the
     * shop id if none is stored. Any other number opens the add-position dialog instead.
     */
    private void isRecruitmentInformation() {
        NetWorkManager.getRequest().getExistsShopPositionV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Empty b) {
                        Log.e("hxg", "商家或商家经理是否发送过招聘信息" + b);
                        if (b.getCode() == 200) {
                            // The data string is parsed as an int, so a non-numeric value throws
                            // here before reaching either branch.
                            if (Integer.parseInt(b.getData()) == 1) {
                                // A stored SHOP_ID of 0 is taken to mean no shop is cached. The
                                // user info is then fetched, the shop name and id are saved, and
                                // the flow continues with that id; if the returned shop name is
                                // empty, nothing is saved and the flow stops without a message.
                                if (PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "SHOP_ID") == 0) {
                                    NetWorkManager.getRequest().getUserInfoV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(ModelDetailActivity.this), "ANDROID")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<UserInfoBean2>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                }

                                                @Override
                                                public void onNext(UserInfoBean2 b) {
                                                    Log.e("hxg", "获取用户信息" + b);
                                                    if (b.getCode() == 200) {
                                                        if (!TextUtils.isEmpty(b.getData().getShopName())) {
                                                            PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_NAME", b.getData().getShopName());
                                                            PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_ID", b.getData().getShopId());
                                                            getLastShopPosition(b.getData().getShopId());
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                    if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                                        ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                                    } else if (e instanceof HttpException) {
                                                        ResponseBody body = ((HttpException) e).response().errorBody();
                                                        try {
                                                            JSONObject jsonObject = JSON.parseObject(body.string());
                                                            int code = jsonObject.getIntValue("code");
                                                            if (code != 403) {
                                                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                                            } else {//token过期，提示重新登录
                                                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                                                toLogin();
                                                            }
                                                        } catch (IOException | RuntimeException ex) {
                                                            ex.printStackTrace();
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                } else {
                                    // A cached shop id goes straight to the recruitment lookup.
                                    getLastShopPosition(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "SHOP_ID"));
                                }
                            } else {
                                showAddPositionDialog();
                            }
                        } else {
                            if (b.getMessage() != null) {
                                ToastUtil.showToast(getBaseContext(), b.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                int code = jsonObject.getIntValue("code");
                                if (code != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {//token过期，提示重新登录
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Loads the latest recruitment post for shopId into the query* fields, then asks for agents
     * recommended for queryModelID and opens the popup. The agent request is nested, so it runs
     * only after a 200 recruitment response.
     */
    private void getLastShopPosition(int shopId) {
        //根据商家编号获取最新一条招聘信息
        NetWorkManager.getRequest().getLastShopPositionV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", shopId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LastShopBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(LastShopBean b) {
                        Log.e("hxg", "根据商家编号获取最新一条招聘信息" + b);
                        if (b.getCode() == 200) {
                            queryInformationId = b.getData().getId();
                            queryAddress = b.getData().getShopVo().getAddress();
                            queryShopName = b.getData().getShopVo().getTitle();
                            queryShopId = b.getData().getShopId();
                            queryWeight = b.getData().getWeight();
                            queryHeight = b.getData().getHeight();
                            querySalary = b.getData().getSalary();
                            queryCity = b.getData().getShopVo().getCity();

                            //获取艺人可用经纪人列表
                            NetWorkManager.getRequest().getRecommendServiceForModelV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(ModelDetailActivity.this), "ANDROID"
                                    , String.valueOf(queryModelID))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<AgentListBean>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }

                                        @Override
                                        public void onNext(AgentListBean b) {
                                            Log.e("hxg", "商家老板或商家管理获取推荐经纪人列表" + b);
                                            // On 200 the list is cleared and mPosition reset
                                            // before refilling, so an index picked against an
                                            // older list cannot point at a different agent.
                                            if (b.getCode() == 200) {
                                                //头像和呢称为null的数据不保留。
                                                agentsData.clear();
                                                mPosition = -1;
                                                // Entries missing a member name or head portrait are
                                                // dropped, e.g. 5 agents of which 2 have no name
                                                // leave 3 in the popup. An empty result still opens
                                                // an empty popup.
                                                for (int i = 0; i < b.getData().size(); i++) {
                                                    if (b.getData().get(i).getMemberName() != null && b.getData().get(i).getHeadPortrait() != null) {
                                                        agentsData.add(b.getData().get(i));
                                                    }
                                                }
                                                showAgents();
                                            } else if (b.getMessage() != null) {
                                                ToastUtil.showToast(getBaseContext(), b.getMessage().toString());
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                                ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                            } else if (e instanceof HttpException) {
                                                ResponseBody body = ((HttpException) e).response().errorBody();
                                                try {
                                                    JSONObject jsonObject = JSON.parseObject(body.string());
                                                    int code = jsonObject.getIntValue("code");
                                                    if (code != 403) {
                                                        ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                                    } else {//token过期，提示重新登录
                                                        ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                                        toLogin();
                                                    }
                                                } catch (IOException | RuntimeException ex) {
                                                    ex.printStackTrace();
                                                }
                                            }
                                        }

                                        @Override
                                        public void onComplete() {
                                        }
                                    });
                        } else if (b.getMessage() != null) {
                            ToastUtil.showToast(getBaseContext(), b.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(body.string());
                                int code = jsonObject.getIntValue("code");
                                if (code != 403) {
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                } else {//token过期，提示重新登录
                                    ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException ex) {
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shown when the shop has no recruitment post; touching outside does not close it. Its button
     * finishes this screen and calls toBox2FromModelDetail on MainActivity's static mainActivity
     * instance. The dialog is kept in a field because onActivityResult dismisses it.
     */
    private void showAddPositionDialog() {
        dialog = new Dialog(this, R.style.MyDialogStyle);
        View view = View.inflate(this, R.layout.dialog_add_position_info, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvRightNow = view.findViewById(R.id.tv_right_now);
        tvRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View caller) {
                ModelDetailActivity.this.finish();
                MainActivity.mainActivity.toBox2FromModelDetail();
            }
        });
        dialog.show();
    }

    /**
     * Cancels a pending profile request and closes the wait dialog before the window goes away;
     * otherwise the dialog would stay attached to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (userInfoDisposable != null) {
            userInfoDisposable.dispose();
        }
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Resumes the director/boss path when a result with request code 100 and RESULT_OK arrives.
     * The add-position dialog is dismissed, the shop id is resolved as in
     * isRecruitmentInformation, and getLastShopPosition is called. Other results only reach the
     * superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((resultCode == RESULT_OK) && (requestCode == 100)) {
            // dialog is set only by showAddPositionDialog, so this branch expects that dialog to
            // have been created.
            dialog.dismiss();
            if (PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "SHOP_ID") == 0) {
                //本地没有商家编号时，重新获取用户信息并保存商家数据。
                NetWorkManager.getRequest().getUserInfoV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(ModelDetailActivity.this), "ANDROID")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<UserInfoBean2>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(UserInfoBean2 b) {
                                Log.e("hxg", "获取用户信息" + b);
                                if (b.getCode() == 200) {
                                    if (!TextUtils.isEmpty(b.getData().getShopName())) {
                                        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_NAME", b.getData().getShopName());
                                        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_ID", b.getData().getShopId());
                                        getLastShopPosition(b.getData().getShopId());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                } else if (e instanceof HttpException) {
                                    ResponseBody body = ((HttpException) e).response().errorBody();
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(body.string());
                                        int code = jsonObject.getIntValue("code");
                                        if (code != 403) {
                                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                        } else {//token过期，提示重新登录
                                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                            toLogin();
                                        }
                                    } catch (IOException | RuntimeException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                getLastShopPosition(PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "SHOP_ID"));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
