/*
 * Builds the work tab for the role stored under USER_FILE/ROLE_CODE by inflating one of six
 * layouts and sending each card's clicks to an activity. For boss and director, and for agent
 * directors whose IS_BD flag is 0, onResume asks the server for pending counts and swaps card
 * icons to show or hide a red point. The model layout runs a check-in flow: getOffer and
 * getModelShopID choose between a not-employed image, an offer panel and the sign panels, and
 * getModelSignInfo maps the server's sign status onto reStatus. startSign posts the coordinates
 * and address that the AMap listener stored in queryLat, queryLng and queryAddress, and fetches a
 * location first when none is held. Scanning a team QR code looks the team up, asks for
 * confirmation and then joins it, and every request runs on the io scheduler and delivers on the
 * main thread.
 */
package test.jimei.fragment.shouYe;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.android.material.card.MaterialCardView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.AgreementActivity;
import test.jimei.activity.shop.PostManageActivity;
import test.jimei.activity.work.AgentDirectorAchievementActivity;
import test.jimei.activity.work.CheckInStatisticsActivity;
import test.jimei.activity.work.ClockExamineActivity;
import test.jimei.activity.work.ClockInSettingActivity;
import test.jimei.activity.work.CompanyAchievementActivity;
import test.jimei.activity.work.CompanySaleActivity;
import test.jimei.activity.work.InterviewCheckActivity;
import test.jimei.activity.work.QrCodeActivity;
import test.jimei.activity.work.ScanQRCodeActivity;
import test.jimei.activity.work.TeamApplyActivity;
import test.jimei.activity.work.TeamChargeAboutAgentActivity;
import test.jimei.activity.work.TeamChargeAboutBusinessActivity;
import test.jimei.activity.work.TeamManageActivity;
import test.jimei.activity.work.TeamMemberActivity;
import test.jimei.bean.ApplyTeamNoExamine;
import test.jimei.bean.Empty;
import test.jimei.bean.InterviewNoExamine;
import test.jimei.bean.ModelSignInfoBean;
import test.jimei.bean.NoExamine;
import test.jimei.bean.OfferBean;
import test.jimei.bean.QRTeamInfoBean;
import test.jimei.bean.SomeOneInfoBean;
import test.jimei.fragment.BaseFragment;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/**
 * One fragment serves every role and is its own click listener, so all cards of all layouts reach
 * the single onClick switch on view id. Fields that belong to a layout which was not inflated stay
 * null, and each code path only touches the fields of its own role's layout.
 */
public class WorkFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared instance handed out by getInstance; created on the first call and reused afterwards.
     */
    private static WorkFragment instance = null;
    /**
     * Highlight span used by reStatus(2) to colour the shop name inside the offer sentence; the
     * same span object is attached to a fresh SpannableStringBuilder each time that panel is
     * built.
     */
    ForegroundColorSpan color_eac14d = new ForegroundColorSpan(Color.parseColor("#eac14d"));

    /**
     * Returns the same fragment on every call after the first, so all callers share its state,
     * including the location client, the held coordinates and offerData.
     */
    public static WorkFragment getInstance() {

        if (instance == null) {

            instance = new WorkFragment();
        }

        return instance;
    }
    /**
     * Token read once in onCreateView with every double quote removed; most requests send it. The
     * three red-point checks instead read and strip the token again on each call.
     */
    private String headerToken;
    /**
     * Created in onCreateView and shown by startSign when no location is held. The location
     * listener reads whether it is showing to decide whether a sign attempt is waiting for the
     * fix, and then dismisses it.
     */
    private Dialog waitLocationDialog;

    /**
     * Public no-argument constructor, which the Android framework needs in order to recreate the
     * fragment.
     */
    public WorkFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Log.e("hxg","WorkFragment-onAttach");
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.e("hxg","WorkFragment-onCreate");
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Looks up Fragment's private mChildFragmentManager field and makes it accessible; if the
        // field does not exist, the lookup failure is rethrown unchecked.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Refreshes the red-point icons each time the tab comes back. It uses the same role switch as
     * onCreateView, so each check only runs when the layout holding its icon was inflated: boss
     * and director fetch the clock-in and team-apply counts, and agent_director fetches the
     * interview count.
     */
    @Override
    public void onResume() {
        Log.e("hxg","WorkFragment-onResume");
        super.onResume();
        switch (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE")) {
            case "boss":
            case "director":
                isShowClockCheckRedPoint();
                isShowTeamApplyRedPoint();
                break;
            case "agent_director":
                // This matches onCreateView: a value of 0 means the agent-director layout with
                // imgInterviewReview was inflated. A value of 1 selects the BD layout, which has
                // no interview icon, so no check runs.
                int isBD = PreferenceHelper.readInt(getContext(), "USER_FILE", "IS_BD");
                if (isBD == 0) {
                    isShowInterviewCheckRedPoint();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the layout from ROLE_CODE and wires it. The token and wait dialog are set first
     * because the model branch's initModelView starts requests that read headerToken straight
     * away.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Removing quotes turns a stored value such as "\"abc\"" into abc before it is sent with
        // requests.
        headerToken = PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", "");
        // One wait dialog is built per view creation and reused for every location wait on that
        // view.
        waitLocationDialog = DialogUtil.getWaitDialog(getContext(),"请稍等...");
        switch (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE")) {
            case "boss":
            case "director":
                // Boss and director share this layout; initBusinessView reads ROLE_CODE again to
                // show or hide the company-sale card.
                View view3 = inflater.inflate(R.layout.fragment_work_boss_and_director, container, false);
                initBusinessView(view3);
                return view3;
            case "agent_director":
                // IS_BD of 1 gives the single-card BD layout; every other value, including 0,
                // gives the agent-director layout.
                int isBD = PreferenceHelper.readInt(getContext(), "USER_FILE", "IS_BD");
                if (isBD == 1) {
                    View view4 = inflater.inflate(R.layout.fragment_work_bd, container, false);
                    initBDView(view4);
                    return view4;
                } else {
                    View view2 = inflater.inflate(R.layout.fragment_work_agent_director, container, false);
                    initAgentDirectorView(view2);
                    return view2;
                }
            case "model":
                // Location permission is requested before the model layout is inflated. The grant
                // callback starts a one-shot fix so that the held coordinates and address lines
                // can be filled before the user taps sign.
                requestPermissions();
                View view1 = inflater.inflate(R.layout.fragment_work_model, container, false);
                initModelView(view1);
                return view1;
            case "agent":
                View view = inflater.inflate(R.layout.fragment_work_agent, container, false);
                initAgentView(view);
                return view;
            default:
                // Any other role code gets the plain fragment_work layout.
                View view5 = inflater.inflate(R.layout.fragment_work, container, false);
                initView(view5);
                return view5;
        }
    }


    /**
     * Views of the model layout only, found in initModelView. reStatus, getModelSignInfo, the
     * location listener and the tip2 and img_status clicks use them; those paths are reached only
     * from the model layout.
     */
    private ImageView imgNotEmployed;
    private ConstraintLayout clInterview, clQianDao1, clQianDao2, clQianDao3;
    private TextView tip4, tip5;
    private TextView tipRefuseReason, tvRefuseReason;
    private TextView tvShopName, tvName, tvTel, tvCycle, tvAddress, tvTitel, tvShopName2, tvShopAddress, tvShopAddress2, tvShopAddress3, tvSignTimeRange, tipMyClockTime, tvMyClockTime;
    private ImageView imgStatus, imgStatus2;
    /**
     * Agreement checkbox; signing is refused while it is unticked, and its state is persisted as
     * IS_CHECKED1.
     */
    private CheckBox cb;

    /**
     * Binds the model layout's views and listeners, then starts getOffer and getModelSignInfo
     * together. getOffer can call getModelSignInfo again, so the sign panel may be filled twice,
     * and whichever response arrives last sets the final text.
     */
    private void initModelView(View view) {
        Log.e("hxg","WorkFragment-initModelView");
        imgNotEmployed = view.findViewById(R.id.img_not_employed);
        clInterview = view.findViewById(R.id.cl_interview);

        view.findViewById(R.id.img_scan).setOnClickListener(this);
        view.findViewById(R.id.tip_scan).setOnClickListener(this);
        tvShopName = view.findViewById(R.id.tv_shop_name);
        tvName = view.findViewById(R.id.tv_name);
        tvTel = view.findViewById(R.id.tv_tel);
        tvCycle = view.findViewById(R.id.tv_cycle);
        tvAddress = view.findViewById(R.id.tv_address);

        tvTitel = view.findViewById(R.id.tv_title);
        clQianDao1 = view.findViewById(R.id.cl_qiandao1);
        clQianDao2 = view.findViewById(R.id.cl_qiandao2);
        tvShopName2 = view.findViewById(R.id.tv_shop_name2);
        tvShopAddress = view.findViewById(R.id.tv_shop_address);
        tvSignTimeRange = view.findViewById(R.id.tv_sign_time_range);
        view.findViewById(R.id.ll_statistics).setOnClickListener(this);
        clQianDao3 = view.findViewById(R.id.cl_qiandao3);
        imgStatus = view.findViewById(R.id.img_status);
        imgStatus.setOnClickListener(this);
        tvShopAddress2 = view.findViewById(R.id.tv_shop_address2);
        tvShopAddress3 = view.findViewById(R.id.tv_shop_address3);
        cb = view.findViewById(R.id.cb);
        // Keeps the sign button image and the stored IS_CHECKED1 flag in step with the checkbox.
        // reStatus(31) restores the checkbox from that flag, so the choice survives a recreated
        // view.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    imgStatus.setImageResource(R.drawable.img_sign);
                    PreferenceHelper.write(getContext(), "USER_FILE", "IS_CHECKED1", true);
                } else {
                    imgStatus.setImageResource(R.drawable.img_sign1);
                    PreferenceHelper.write(getContext(), "USER_FILE", "IS_CHECKED1", false);
                }
            }
        });
        // Both the agreement text and the agreement link are clickable; onClick toggles the
        // checkbox for tip2 and opens the agreement page for tip3.
        view.findViewById(R.id.tip2).setOnClickListener(this);
        view.findViewById(R.id.tip3).setOnClickListener(this);
        imgStatus2 = view.findViewById(R.id.img_status2);
        tipMyClockTime = view.findViewById(R.id.tip_my_clock_time);
        tvMyClockTime = view.findViewById(R.id.tv_my_clock_time);
        tip4 = view.findViewById(R.id.tip4);
        tip5 = view.findViewById(R.id.tip5);
        tipRefuseReason = view.findViewById(R.id.tip_refuse_reason);
        tvRefuseReason = view.findViewById(R.id.tv_refuse_reason);
        getOffer();
        getModelSignInfo();
    }

    /**
     * Agent layout: three cards, all handled in onClick by id.
     */
    private void initAgentView(View view) {
        view.findViewById(R.id.mc_achievement_agent).setOnClickListener(this);
        view.findViewById(R.id.mc_team_agent).setOnClickListener(this);
        view.findViewById(R.id.mc_work_girl_agent).setOnClickListener(this);
    }

    /**
     * Interview card icon on the agent-director layout; isShowInterviewCheckRedPoint switches it
     * between plain and dotted.
     */
    private ImageView imgInterviewReview;

    /**
     * Agent-director layout: team, interview review and achievement cards. The interview icon is
     * kept so onResume can update it.
     */
    private void initAgentDirectorView(View view) {
        imgInterviewReview = view.findViewById(R.id.img_interview_review);
        view.findViewById(R.id.mc_team_agent_director).setOnClickListener(this);
        view.findViewById(R.id.mc_interview_review_agent_director).setOnClickListener(this);
        view.findViewById(R.id.mc_work_girl_agent_director).setOnClickListener(this);
    }

    /**
     * Icons on the boss/director layout, switched by isShowClockCheckRedPoint and
     * isShowTeamApplyRedPoint.
     */
    private ImageView imgClockIn, imgWorkApply;

    /**
     * Only boss sees and can tap the company-sale card. Director has it hidden with no listener,
     * so its id never reaches onClick for that role, and any other role code leaves it as the
     * layout defines.
     */
    private void initBusinessView(View view) {
        MaterialCardView mcCompanySale = view.findViewById(R.id.mc_company_sale_director);
        switch (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE")) {
            case "boss":
                mcCompanySale.setVisibility(View.VISIBLE);
                mcCompanySale.setOnClickListener(this);
                break;
            case "director":
                mcCompanySale.setVisibility(View.GONE);
                break;
        }
        imgClockIn = view.findViewById(R.id.img_clock_in);
        imgWorkApply = view.findViewById(R.id.img_work_apply);
        view.findViewById(R.id.mc_team_director).setOnClickListener(this);
        view.findViewById(R.id.mc_clock_in_director).setOnClickListener(this);
        view.findViewById(R.id.mc_work_apply_director).setOnClickListener(this);
        view.findViewById(R.id.mc_qr_code_director).setOnClickListener(this);
        view.findViewById(R.id.mc_add_pos_director).setOnClickListener(this);
        view.findViewById(R.id.mc_clock_setting_director).setOnClickListener(this);
    }


    /**
     * BD layout has one card, which onClick handles the same way as the agent director's
     * achievement card.
     */
    private void initBDView(View view) {
        view.findViewById(R.id.mc_my_ach).setOnClickListener(this);
    }

    /**
     * Dispatches by view id. Each layout registers only its own ids, so a case only fires for the
     * role whose layout contains that view; this is why cases can use fields such as cb that other
     * roles leave null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tip3:
                // Opens the agreement screen with id 14 as the extra.
                startActivity(new Intent(getContext(), AgreementActivity.class).putExtra("id", 14));
                break;
            // Tapping the agreement text flips the checkbox. setChecked also fires cb's listener,
            // which writes the same image and flag a second time.
            case R.id.tip2:
                if (cb.isChecked()) {
                    imgStatus.setImageResource(R.drawable.img_sign1);
                    cb.setChecked(false);
                    PreferenceHelper.write(getContext(), "USER_FILE", "IS_CHECKED1", false);
                } else {
                    imgStatus.setImageResource(R.drawable.img_sign);
                    cb.setChecked(true);
                    PreferenceHelper.write(getContext(), "USER_FILE", "IS_CHECKED1", true);
                }

                break;
            case R.id.mc_qr_code_director:
                startActivity(new Intent(getContext(), QrCodeActivity.class));
                break;
            case R.id.mc_clock_setting_director:
                startActivity(new Intent(getContext(), ClockInSettingActivity.class));
                break;
            // Post management opens at once when IS_SIGN is cached as true. Otherwise
            // getIsSignSetting asks the server, caches the answer, and either opens post
            // management or shows the clock-in setup prompt; a cached false is asked about again
            // on every tap.
            case R.id.mc_add_pos_director:
                Log.e("test", "是否进行打卡设置" + PreferenceHelper.readBoolean(getContext(), "USER_FILE", "IS_SIGN"));
                if (PreferenceHelper.readBoolean(getContext(), "USER_FILE", "IS_SIGN")) {
                    startActivity(new Intent(getContext(), PostManageActivity.class));
                } else {
                    getIsSignSetting();
                }
                break;
            case R.id.mc_clock_in_director:
                startActivity(new Intent(getContext(), ClockExamineActivity.class));
                break;
            case R.id.mc_team_director:
                // Boss opens the business team view; director opens team management for its own
                // stored ID. Other roles never show this card.
                switch (PreferenceHelper.readString(getContext(), "USER_FILE", "ROLE_CODE")) {
                    case "boss":
                        startActivity(new Intent(getContext(), TeamChargeAboutBusinessActivity.class));
                        break;
                    case "director":
                        startActivity(new Intent(getContext(), TeamManageActivity.class).putExtra("memberId", PreferenceHelper.readInt(getContext(), "USER_FILE", "ID")));
                        break;
                }
                break;
            case R.id.ll_statistics:
                // Check-in statistics for the current user, passed as memberId from the stored ID.
                startActivity(new Intent(getContext(), CheckInStatisticsActivity.class).putExtra("memberId", PreferenceHelper.readInt(getContext(), "USER_FILE", "ID")));
                break;
            case R.id.img_status:
                // Signing requires the agreement checkbox to be ticked; otherwise a toast asks the
                // user to read and agree, and nothing is sent.
                if (!cb.isChecked()) {
                    ToastUtil.showToast(getContext(), "请阅读并同意《文化娱乐行业从业人员承诺书》");
                    return;
                }
                startSign();
                break;
            // The scan icon and its caption both start the same QR scan.
            case R.id.tip_scan:
            case R.id.img_scan:
                onScanQrcode();
                break;
            case R.id.mc_work_apply_director:
                startActivity(new Intent(getContext(), TeamApplyActivity.class));
                break;
            case R.id.mc_achievement_agent:
                startActivity(new Intent(getContext(), CompanyAchievementActivity.class));
                break;
            case R.id.mc_team_agent:
                startActivity(new Intent(getContext(), TeamChargeAboutAgentActivity.class));
                break;
            case R.id.mc_team_agent_director:
                // Team member list for the agent director, keyed by the user's own stored ID.
                startActivity(new Intent(getContext(), TeamMemberActivity.class).putExtra("memberId", PreferenceHelper.readInt(getContext(), "USER_FILE", "ID")));
                break;
            case R.id.mc_company_sale_director:
                // The same sale screen serves boss and agent; the "from" extra tells it which role
                // opened it.
                startActivity(new Intent(getContext(), CompanySaleActivity.class).putExtra("from", "boss"));
                break;
            case R.id.mc_work_girl_agent:
                startActivity(new Intent(getContext(), CompanySaleActivity.class).putExtra("from", "agent"));
                break;
            case R.id.mc_interview_review_agent_director:
                startActivity(new Intent(getContext(), InterviewCheckActivity.class));
                break;
            // The agent director's card and the BD card both open the achievement screen for the
            // current user, passing the stored ID as agentId and TEAM_ID as teamId.
            case R.id.mc_work_girl_agent_director:
            case R.id.mc_my_ach:
                startActivity(new Intent(getContext(), AgentDirectorAchievementActivity.class).putExtra("memberName", "我的").putExtra("agentId", PreferenceHelper.readInt(getContext(), "USER_FILE", "ID")).putExtra("teamId", PreferenceHelper.readInt(getContext(), "USER_FILE", "TEAM_ID")));
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the number of clock-in requests still waiting for review; a non-zero count gives
     * imgClockIn the dotted icon and zero gives the plain one.
     */
    private void isShowClockCheckRedPoint() {
        NetWorkManager.getRequest()
                .noExamineNewV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),DeviceUtil.getVersionName(getActivity()),"ANDROID")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<NoExamine>() {
                    @Override
                    public void onError(Throwable e) {
                        // A 502 is recognised by the exception's message text. Other HTTP errors
                        // have their JSON error body parsed: code 403 toasts the message and calls
                        // toLogin, and any other code only toasts. Non-HTTP failures such as a
                        // lost connection are not shown, and a missing or unparsable body is
                        // caught and only printed.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                        } else {
                            if (e instanceof HttpException) {
                                //                获取错误的信息
                                ResponseBody errBody = ((HttpException) e).response().errorBody();
                                try {
                                    JSONObject json = JSON.parseObject(errBody.string());
                                    int code = json.getIntValue("code");
                                    switch (code) {
                                        case 403:
                                            ToastUtil.showToast(getContext(), json.getString("message"));
                                            toLogin();
                                            break;
                                        default:
                                            ToastUtil.showToast(getContext(), json.getString("message"));
                                            break;
                                    }
                                } catch (IOException | RuntimeException ioException) {
                                    ioException.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(NoExamine bean) {
                        Log.e("hxg", "商家管理是否存在未处理签到申请" + bean);
                        // A body code other than 200 still arrives through onNext rather than
                        // onError, so it is handled here by toasting the message when there is
                        // one.
                        if (bean.getCode() == 200) {
                            if (bean.getData() != 0) {
                                imgClockIn.setImageResource(R.drawable.icon_work_examine_point);
                            } else {
                                imgClockIn.setImageResource(R.drawable.icon_work_examine);
                            }
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getContext(), bean.getMessage().toString());
                            }
                        }
                    }
                });
    }

    /**
     * Same pattern for team-join requests waiting for review; a non-zero count switches
     * imgWorkApply to its marked icon.
     */
    private void isShowTeamApplyRedPoint() {
        NetWorkManager.getRequest()
                .applyTeamNoExamineV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),DeviceUtil.getVersionName(getActivity()),"ANDROID")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<ApplyTeamNoExamine>() {
                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the clock-in check: 502 by message, 403 leads to
                        // login, other codes are toasted.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                        } else {
                            if (e instanceof HttpException) {
                                //                获取错误的信息
                                ResponseBody errBody = ((HttpException) e).response().errorBody();
                                try {
                                    JSONObject json = JSON.parseObject(errBody.string());
                                    int code = json.getIntValue("code");
                                    switch (code) {
                                        case 403:
                                            ToastUtil.showToast(getContext(), json.getString("message"));
                                            toLogin();
                                            break;
                                        default:
                                            ToastUtil.showToast(getContext(), json.getString("message"));
                                            break;
                                    }
                                } catch (IOException | RuntimeException ioException) {
                                    ioException.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApplyTeamNoExamine bean) {
                        Log.e("hxg", "商家管理是否存在未处理入团申请" + bean);
                        if (bean.getCode() == 200) {
                            // Any non-zero count, not just 1, shows the marked icon.
                            if (bean.getData() != 0) {
                                imgWorkApply.setImageResource(R.drawable.icon_work_examine2);
                            } else {
                                imgWorkApply.setImageResource(R.drawable.icon_work_apply);
                            }
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getContext(), bean.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Same pattern for interview requests waiting for review, shown on imgInterviewReview; only
     * called when the agent-director layout set that field.
     */
    private void isShowInterviewCheckRedPoint() {
        NetWorkManager.getRequest()
                .interviewNoExamineV2(PreferenceHelper.readString(getContext(), "USER_FILE", "TOKEN").replace("\"", ""),DeviceUtil.getVersionName(getActivity()),"ANDROID")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<InterviewNoExamine>() {
                    @Override
                    public void onError(Throwable e) {
                        // Same error handling as the other red-point checks.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                        } else {
                            if (e instanceof HttpException) {
                                //                获取错误的信息
                                ResponseBody errBody = ((HttpException) e).response().errorBody();
                                try {
                                    JSONObject json = JSON.parseObject(errBody.string());
                                    int code = json.getIntValue("code");
                                    switch (code) {
                                        case 403:
                                            ToastUtil.showToast(getContext(), json.getString("message"));
                                            toLogin();
                                            break;
                                        default:
                                            ToastUtil.showToast(getContext(), json.getString("message"));
                                            break;
                                    }

                                } catch (IOException | RuntimeException ioException) {
                                    ioException.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(InterviewNoExamine bean) {
                        Log.e("test", "经纪人是否存在未处理面试申请" + bean);
                        if (bean.getCode() == 200) {
                            // A non-zero count gives the dotted interview icon; zero restores the
                            // plain one.
                            if (bean.getData() != 0) {
                                imgInterviewReview.setImageResource(R.drawable.icon_work_interview_point);
                            } else {
                                imgInterviewReview.setImageResource(R.drawable.icon_work_interview);
                            }
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getContext(), bean.getMessage().toString());
                            }
                        }
                    }
                });
    }

    /**
     * Modal dialog after a sign attempt: status 1 gives the success text and any other value gives
     * the failure text. The key listener consumes Back and outside touches are disabled, so only
     * the button closes it.
     */
    private void showSignResultDialog(int status) {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for Back marks the key as handled, so the dialog stays open;
                // other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        //填充对话框的布局
        View inflate = getLayoutInflater().inflate(R.layout.dialog_perfect_model_info, null);
        TextView tipPls = inflate.findViewById(R.id.tip_pls);
        if (status == 1) {
            tipPls.setText("集镁成功！");
        } else {
            tipPls.setText("签到失败，请重试T T");
        }
        TextView tvRightNow = inflate.findViewById(R.id.tv_right_now);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        tvRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (status == 1) {
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        //显示dialog
        dialog.show();
    }

    /**
     * Last successful location from the AMap listener; 0.0 and null until the first fix. A later
     * fix overwrites all three.
     */
    private String queryAddress;
    private double queryLat;
    private double queryLng;

    /**
     * Posts the held coordinates and address to the sign endpoint. If the latitude is 0.0 or the
     * address is null, it shows the wait dialog and starts a fix instead; the listener sees the
     * dialog showing and calls startSign again, so the request goes out once the fix arrives.
     */
    private void startSign() {
        Log.e("hxg", "lat:" + queryLat + " lng:" + queryLng + "address" + queryAddress);
        if (queryLat != 0.0d && queryLat != 0.0d && queryAddress != null) {
            NetWorkManager.getRequest()
                    .joinV2(headerToken, DeviceUtil.getVersionName(getActivity()),"ANDROID", queryLat, queryLng, queryAddress).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Empty>() {
                @Override
                public void onError(Throwable e) {
                    // Any failure, HTTP or not, first shows the failure dialog; the usual error
                    // toast or login redirect follows.
                    showSignResultDialog(2);
                    if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                        ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                    } else {
                        if (e instanceof HttpException) {
                            //                获取错误的信息
                            ResponseBody errBody = ((HttpException) e).response().errorBody();
                            try {
                                JSONObject json = JSON.parseObject(errBody.string());
                                int code = json.getIntValue("code");
                                switch (code) {
                                    case 403:
                                        ToastUtil.showToast(getContext(), json.getString("message"));
                                        toLogin();
                                        break;
                                    default:
                                        ToastUtil.showToast(getContext(), json.getString("message"));
                                        break;
                                }
                            } catch (IOException | RuntimeException ioException) {
                                ioException.printStackTrace();
                            }

                        }
                    }
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Empty bean) {
                    Log.e("hxg", "签到成功" + bean);
                    // On success the sign info is reloaded, so the panels follow the server's new
                    // status instead of being guessed locally.
                    if (bean.getCode() == 200) {
                        showSignResultDialog(1);
                        getModelSignInfo();
                    } else {
                        if (bean.getMessage() != null) {
                            ToastUtil.showToast(getContext(), bean.getMessage().toString());
                        }
                    }
                }
            });
        } else {
            // The dialog must be shown before initLocation, because the listener decides whether
            // to resume signing from whether it is showing.
            waitLocationDialog.show();
            initLocation();
        }
    }

    /**
     * Loads the model's offer and uses it to choose the first panel. With no offer and no cached
     * SHOP_ID, getModelShopID(1) may show the not-employed image. With an offer, it is stored and
     * then either checked through getModelShopID(2) or, when a SHOP_ID is cached, the sign info is
     * reloaded.
     */
    public void getOffer() {
        NetWorkManager.getRequest()
                .getOfferV2(headerToken,DeviceUtil.getVersionName(getActivity()),"ANDROID")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<OfferBean>() {
            @Override
            public void onError(Throwable e) {
                // Same error handling as the red-point checks.
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                } else {
                    if (e instanceof HttpException) {
                        //                获取错误的信息
                        ResponseBody errBody = ((HttpException) e).response().errorBody();
                        try {
                            JSONObject json = JSON.parseObject(errBody.string());
                            int code = json.getIntValue("code");
                            switch (code) {
                                case 403:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    toLogin();
                                    break;
                                default:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    break;
                            }
                        } catch (IOException | RuntimeException ioException) {
                            ioException.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(OfferBean bean) {
                Log.e("hxg", "艺人获取信息" + bean);
                if (bean.getCode() == 200) {
                    if (bean.getData() == null) {
                        // SHOP_ID of 0 means no shop is cached. joinTeam writes 0 after a
                        // successful join, so the next offer load asks the server again. With no
                        // offer and a non-zero SHOP_ID, nothing changes here.
                        int shopIds= PreferenceHelper.readInt(getContext(), "USER_FILE", "SHOP_ID");
                        if (shopIds == 0) {
                            getModelShopID(1);
                        }
                    } else {
                        // offerData must be set before getModelShopID(2) can reach reStatus(2),
                        // which reads it.
                        offerData = bean.getData();
                        int shopIds= PreferenceHelper.readInt(getContext(), "USER_FILE", "SHOP_ID");
                        if (shopIds == 0) {
                            getModelShopID(2);
                        } else {
                            getModelSignInfo();
                        }
                    }
                } else {
                    if (bean.getMessage() != null) {
                        ToastUtil.showToast(getContext(), bean.getMessage().toString());
                    }
                }
            }
        });
    }

    /**
     * Offer from the last getOffer response that carried data; reStatus(2) reads its shop name,
     * director phone, day count and address.
     */
    private OfferBean.DataBean offerData;

    /**
     * Fetches the user's own record by stored ID and acts only when its role code is model. With
     * no shops list, reStatus(status) shows the not-employed image for 1 or the offer panel for 2.
     * With a shops list, status 2 loads the sign info and status 1 does nothing.
     */
    private void getModelShopID(int status) {
        NetWorkManager.getRequest()
                .getModelV2(headerToken,DeviceUtil.getVersionName(getActivity()),"ANDROID", PreferenceHelper.readInt(getContext(), "USER_FILE", "ID"))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SomeOneInfoBean>() {
            @Override
            public void onError(Throwable e) {
                // Same error handling as getOffer.
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                } else {
                    if (e instanceof HttpException) {
                        //                获取错误的信息
                        ResponseBody errBody = ((HttpException) e).response().errorBody();
                        try {
                            JSONObject json = JSON.parseObject(errBody.string());
                            int code = json.getIntValue("code");
                            switch (code) {
                                case 403:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    toLogin();
                                    break;
                                default:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    break;
                            }
                        } catch (IOException | RuntimeException ioException) {
                            ioException.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SomeOneInfoBean bean) {
                Log.e("hxg", "获取某人信息" + bean);
                if (bean.getCode() == 200) {
                    switch (bean.getData().getRoleCode()) {
                        case "model":
                            if (bean.getData().getShops() == null) {
                                reStatus(status);
                            } else {
                                if (status == 2) {
                                    getModelSignInfo();
                                }
                            }
                            break;
                    }
                } else {
                    if (bean.getMessage() != null) {
                        ToastUtil.showToast(getContext(), bean.getMessage().toString());
                    }
                }
            }
        });
    }

    /**
     * Loads today's sign state and maps it to a reStatus panel: status 0 not signed gives 31,
     * signed on time 32, signed late 34; status 1 gives 33 and status 2 gives 35 with the reason.
     * Any other status leaves the panels unchanged but still fills the shop name, address and time
     * range.
     */
    public void getModelSignInfo() {
        Log.e("test", "getModelSignInfo");
        NetWorkManager.getRequest()
                .getModelSignInfo(headerToken,DeviceUtil.getVersionName(getActivity()),"ANDROID")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ModelSignInfoBean>() {
            @Override
            public void onError(Throwable e) {
                // Same error handling as the other requests here.
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                } else {
                    if (e instanceof HttpException) {
                        //                获取错误的信息
                        ResponseBody errBody = ((HttpException) e).response().errorBody();
                        try {
                            JSONObject json = JSON.parseObject(errBody.string());
                            int code = json.getIntValue("code");
                            switch (code) {
                                case 403:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    toLogin();
                                    break;
                                default:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    break;
                            }
                        } catch (IOException | RuntimeException ioException) {
                            ioException.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ModelSignInfoBean bean) {
                Log.e("test", "用户获取签到信息" + bean);
                if (bean.getCode() == 200) {
                    switch (bean.getData().getStatus()) {
                        case 0:
                            if (bean.getData().isIsSign()) {
                                if (bean.getData().getIsLate() == 1) {
                                    // isLate of 1 selects the late panel (34); any other value
                                    // counts as on time (32). Both show the recorded sign time.
                                    tvMyClockTime.setText(bean.getData().getModelSignTime().toString());
                                    reStatus(34);
                                } else {
                                    tvMyClockTime.setText(bean.getData().getModelSignTime().toString());
                                    reStatus(32);
                                }
                            } else {
                                reStatus(31);
                            }
                            break;
                        case 1:
                            tvMyClockTime.setText(bean.getData().getModelSignTime().toString());
                            reStatus(33);
                            break;
                        case 2:
                            reStatus(35);
                            // The refusal reason is written after reStatus(35) has made its views
                            // visible; a null reason leaves the earlier text in place.
                            tvMyClockTime.setText(bean.getData().getModelSignTime().toString());
                            if (bean.getData().getReason() != null) {
                                tvRefuseReason.setText(bean.getData().getReason().toString());
                            }
                            break;
                    }
                    tvShopName2.setText(bean.getData().getSignShopName());
                    tvShopAddress.setText(bean.getData().getSignAddress());
                    // With a start of 09:00 and an end of 10:00 this reads "签到时间 09:00~10:00".
                    tvSignTimeRange.setText("签到时间 " + bean.getData().getSignStartTime() + "~" + bean.getData().getSignEndTime());
                } else {
                    if (bean.getMessage() != null) {
                        ToastUtil.showToast(getContext(), bean.getMessage().toString());
                    }
                }
            }
        });
    }

    /**
     * Switches the model layout between panels. Each case sets the visibility of every panel, so
     * the result does not depend on the previous state. 1 shows only the not-employed image, 2 the
     * offer details, 31 the sign button panels, and 32 to 35 the result panel with their own icon
     * and text. Any other value changes nothing.
     */
    private void reStatus(int status) {
        switch (status) {
            case 1:
                tvTitel.setVisibility(View.GONE);
                clQianDao1.setVisibility(View.GONE);
                clQianDao2.setVisibility(View.GONE);
                clQianDao3.setVisibility(View.GONE);
                imgNotEmployed.setVisibility(View.VISIBLE);
                clInterview.setVisibility(View.GONE);
                break;
            case 2:
                tvTitel.setVisibility(View.GONE);
                clQianDao1.setVisibility(View.GONE);
                clQianDao2.setVisibility(View.GONE);
                clQianDao3.setVisibility(View.GONE);
                imgNotEmployed.setVisibility(View.GONE);
                clInterview.setVisibility(View.VISIBLE);
                // The shop name is found again inside the built sentence and coloured. For a shop
                // named "AB" the text starts "您已被 AB", indexOf returns 4 and end is 6, so only
                // those two characters get the span.
                tvShopName.setText("您已被 " + offerData.getShopName() + " 录用，请尽快在约定时间内入职");
                tvName.setText(offerData.getShopName());
                tvTel.setText(offerData.getDirectorPhone());
                // A day count of 30 is shown as "30天".
                tvCycle.setText(offerData.getDay() + "天");
                tvAddress.setText(offerData.getAddress());
                int start = tvShopName.getText().toString().indexOf(offerData.getShopName());
                if (start != -1) {
                    int end = start + offerData.getShopName().length();
                    SpannableStringBuilder s = new SpannableStringBuilder(tvShopName.getText().toString());
                    s.setSpan(color_eac14d, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvShopName.setText(s);
                }
                break;
            case 31:
                tvTitel.setVisibility(View.VISIBLE);
                clQianDao1.setVisibility(View.VISIBLE);
                clQianDao2.setVisibility(View.VISIBLE);
                clQianDao3.setVisibility(View.GONE);
                imgNotEmployed.setVisibility(View.GONE);
                clInterview.setVisibility(View.GONE);
                // Restores the checkbox and button image from IS_CHECKED1; setChecked also fires
                // cb's listener, which rewrites the same value.
                if (PreferenceHelper.readBoolean(getContext(), "USER_FILE", "IS_CHECKED1")) {
                    imgStatus.setImageResource(R.drawable.img_sign);
                    cb.setChecked(true);
                } else {
                    imgStatus.setImageResource(R.drawable.img_sign1);
                    cb.setChecked(false);
                }
                break;
            case 32:
                tvTitel.setVisibility(View.VISIBLE);
                clQianDao1.setVisibility(View.VISIBLE);
                clQianDao2.setVisibility(View.GONE);
                clQianDao3.setVisibility(View.VISIBLE);
                imgNotEmployed.setVisibility(View.GONE);
                clInterview.setVisibility(View.GONE);
                // Waiting state after an on-time sign: waiting icon, review text, and the refusal
                // views hidden.
                imgStatus2.setImageResource(R.drawable.icon_waiting);
                tip4.setText("请耐心等待商家负责人审核");
                tip5.setText("（系统将在集镁成功8小时之后自动通过）");
                tipRefuseReason.setVisibility(View.GONE);
                tvRefuseReason.setVisibility(View.GONE);
                break;
            case 33:
                tvTitel.setVisibility(View.VISIBLE);
                clQianDao1.setVisibility(View.VISIBLE);
                clQianDao2.setVisibility(View.GONE);
                clQianDao3.setVisibility(View.VISIBLE);
                imgNotEmployed.setVisibility(View.GONE);
                clInterview.setVisibility(View.GONE);
                // Approved state: check-in icon, approval text, and the refusal views hidden.
                imgStatus2.setImageResource(R.drawable.icon_daka);
                tip4.setText("恭喜您的审核已通过，集镁福利已发放");
                tip5.setText("请注意查收！");
                tipRefuseReason.setVisibility(View.GONE);
                tvRefuseReason.setVisibility(View.GONE);
                break;
            case 34:
                tvTitel.setVisibility(View.VISIBLE);
                clQianDao1.setVisibility(View.VISIBLE);
                clQianDao2.setVisibility(View.GONE);
                clQianDao3.setVisibility(View.VISIBLE);
                imgNotEmployed.setVisibility(View.GONE);
                clInterview.setVisibility(View.GONE);
                // Only the late case sets this opaque ARGB colour on the clock-time label; no
                // other case resets it.
                tipMyClockTime.setTextColor(0xffed9971);
                imgStatus2.setImageResource(R.drawable.icon_warning);
                tip4.setText("恭喜您的审核已通过，集镁福利已发放");
                tip5.setText("请注意查收！");
                tipRefuseReason.setVisibility(View.GONE);
                tvRefuseReason.setVisibility(View.GONE);
                break;
            case 35:
                tvTitel.setVisibility(View.VISIBLE);
                clQianDao1.setVisibility(View.VISIBLE);
                clQianDao2.setVisibility(View.GONE);
                clQianDao3.setVisibility(View.VISIBLE);
                imgNotEmployed.setVisibility(View.GONE);
                clInterview.setVisibility(View.GONE);
                // Rejected state: reject icon and text, plus the refusal label and reason shown,
                // which getModelSignInfo fills in afterwards.
                imgStatus2.setImageResource(R.drawable.icon_reject);
                tip4.setText("您的审核被拒绝，");
                tip5.setText("如有疑问请尽快与商家负责人协商解决。");
                tipRefuseReason.setVisibility(View.VISIBLE);
                tvRefuseReason.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Asks whether clock-in has been set up. The data field is a string parsed as an int, where 1
     * means yes; the answer is cached as IS_SIGN, and a yes opens post management directly.
     */
    private void getIsSignSetting() {
        NetWorkManager.getRequest()
                .getIsSignSettingV2(headerToken,DeviceUtil.getVersionName(getActivity()),"ANDROID")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Empty>() {
            @Override
            public void onError(Throwable e) {
                // Same error handling as the other requests here.
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                } else {
                    if (e instanceof HttpException) {
                        //                获取错误的信息
                        ResponseBody errBody = ((HttpException) e).response().errorBody();
                        try {
                            JSONObject json = JSON.parseObject(errBody.string());
                            int code = json.getIntValue("code");
                            switch (code) {
                                case 403:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    toLogin();
                                    break;
                                default:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    break;
                            }
                        } catch (IOException | RuntimeException ioException) {
                            ioException.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Empty bean) {
                Log.e("hxg", "是否存在签到设置" + bean);
                if (bean.getCode() == 200) {
                    // Any parsed value other than 1 counts as not set, caches false, and shows the
                    // setup prompt.
                    if (Integer.parseInt(bean.getData()) == 1) {
                        PreferenceHelper.write(getContext(), "USER_FILE", "IS_SIGN", true);
                        startActivity(new Intent(getContext(), PostManageActivity.class));
                    } else {
                        PreferenceHelper.write(getContext(), "USER_FILE", "IS_SIGN", false);
                        showNeedClockDialog();
                    }
                } else {
                    if (bean.getMessage() != null) {
                        ToastUtil.showToast(getContext(), bean.getMessage().toString());
                    }
                }
            }
        });
    }

    /**
     * Prompts the user to set up clock-in; its button opens ClockInSettingActivity and closes the
     * dialog. No key listener is set and outside touches are allowed, so it can also be dismissed
     * without acting.
     */
    private void showNeedClockDialog() {
        final Dialog clockDialog = new Dialog(getContext(), R.style.MyDialogStyle);
        //填充对话框的布局
        View inflate = View.inflate(getContext(), R.layout.dialog_need_clock, null);
        TextView tvNext = inflate.findViewById(R.id.tv_right_now);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getContext(), ClockInSettingActivity.class));
                clockDialog.dismiss();
            }
        });
        //将布局设置给Dialog
        clockDialog.setContentView(inflate);
        clockDialog.setCanceledOnTouchOutside(true);
        //显示dialog
        clockDialog.show();
    }

    /**
     * Starts a ZXing scan from the host activity with ScanQRCodeActivity as the capture screen;
     * onActivityResult parses what comes back.
     */
    private void onScanQrcode() {
        IntentIntegrator intentIntegrator = new IntentIntegrator(getActivity());
        intentIntegrator.setCaptureActivity(ScanQRCodeActivity.class);
        intentIntegrator.initiateScan();
    }

    /**
     * parseActivityResult returns null for results that are not from the scanner, so they are
     * ignored here. A cancelled or empty scan has null contents and only shows a toast. Otherwise
     * the scanned text is used to look up the team, and a found team opens showJoinDialog with
     * that same text as the join code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("hxg", "work-onActivityResult" + data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                ToastUtil.showToast(getContext(), "扫描结果为空");
            } else {
                //获取扫描结果
                String str = result.getContents();
                Log.e("test", "str" + str);
                NetWorkManager.getRequest().getTeamNameV2(headerToken, DeviceUtil.getVersionName(getActivity()),"ANDROID", str)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QRTeamInfoBean>() {
                    @Override
                    public void onError(Throwable e) {
                        // Beyond the usual 502 and 403 handling, two lookup codes open
                        // showInvalidCodeDialog instead of a toast.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                        } else {
                            if (e instanceof HttpException) {
                                //                获取错误的信息
                                ResponseBody errBody = ((HttpException) e).response().errorBody();
                                try {
                                    JSONObject json = JSON.parseObject(errBody.string());
                                    int code = json.getIntValue("code");
                                    switch (code) {
                                        // Codes 147 and 107 from the team lookup are shown as
                                        // dialogs instead of toasts: 147 as variant 2 and 107 as
                                        // variant 1 of showInvalidCodeDialog.
                                        case 147:
                                            showInvalidCodeDialog(2);
                                            break;
                                        case 107:
                                            showInvalidCodeDialog(1);
                                            break;
                                        case 403:
                                            ToastUtil.showToast(getContext(), json.getString("message"));
                                            toLogin();
                                            break;
                                        default:
                                            ToastUtil.showToast(getContext(), json.getString("message"));
                                            break;
                                    }
                                } catch (IOException | RuntimeException ioException) {
                                    ioException.printStackTrace();
                                }

                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(QRTeamInfoBean bean) {
                        Log.e("hxg", "根据二维码信息获取团队信息" + bean);
                        // Only a 200 body opens the confirmation dialog; str is captured by this
                        // observer and passed on unchanged as the join code.
                        if (bean.getCode() == 200) {
                            showJoinDialog(bean.getData().getName(), bean.getData().getDirectorName(), str);
                        } else {
                            if (bean.getMessage() != null) {
                                ToastUtil.showToast(getContext(), bean.getMessage().toString());
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Sends the scanned code to join the team. Success resets SHOP_ID to 0 and shows the success
     * dialog, whose button reloads the sign info. Every error first shows the failure dialog, and
     * error code 148 reloads the sign info instead of showing a toast.
     */
    private void joinTeam(String h5Code) {
        NetWorkManager.getRequest().joinTeamV2(headerToken,DeviceUtil.getVersionName(getActivity()),"ANDROID", h5Code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Empty>() {
            @Override
            public void onError(Throwable e) {
                showJoinResultDialog(false);
                // The failure dialog is already up, so the toast or login redirect appears on top
                // of it.
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getContext(), "HTTP 502 Bad Gateway");
                } else {
                    if (e instanceof HttpException) {
                        //                获取错误的信息
                        ResponseBody errBody = ((HttpException) e).response().errorBody();
                        try {
                            JSONObject json = JSON.parseObject(errBody.string());
                            int code = json.getIntValue("code");
                            switch (code) {
                                case 148:
                                    getModelSignInfo();
                                    break;
                                case 403:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    toLogin();
                                    break;
                                default:
                                    ToastUtil.showToast(getContext(), json.getString("message"));
                                    break;
                            }
                        } catch (IOException | RuntimeException ioException) {
                            ioException.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Empty bean) {
                Log.e("hxg", "成功加入团队" + bean);
                if (bean.getCode() == 200) {
                    // Clearing SHOP_ID makes the next getOffer ask the server about shops again
                    // instead of relying on the old cached shop.
                    PreferenceHelper.write(getContext(), "USER_FILE", "SHOP_ID", 0);
                    showJoinResultDialog(true);
                } else {
                    if (bean.getMessage() != null) {
                        ToastUtil.showToast(getContext(), bean.getMessage().toString());
                    }
                }
            }
        });
    }

    /**
     * Join result dialog, modal like the sign result one. On success its button also reloads the
     * sign info; on failure it only closes.
     */
    private void showJoinResultDialog(boolean flag) {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        //填充对话框的布局
        View inflate = View.inflate(getContext(), R.layout.dialog_public, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTip = inflate.findViewById(R.id.tv_tip);
        if (flag) {
            tvTip.setText("申请加入团队成功！");
            inflate.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getModelSignInfo();
                }
            });
        } else {
            tvTip.setText("申请加入团队失败，请重试");
            inflate.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        //显示dialog
        dialog.show();
    }

    /**
     * Confirmation before joining: yes passes the code to joinTeam and closes, no only closes.
     * Back and outside touches do not dismiss it.
     */
    private void showJoinDialog(String teamName, String directorName, String code) {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        //填充对话框的布局
        View inflate = View.inflate(getContext(), R.layout.dialog_join_team, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTip = inflate.findViewById(R.id.tv_tip);
        // Example: team name "A" and director name "B" give "你确定加入B的A团队吗?".
        tvTip.setText("你确定加入" + directorName + "的" + teamName + "团队吗?");
        inflate.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinTeam(code);
                dialog.dismiss();
            }
        });
        inflate.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //显示dialog
        dialog.show();
    }

    /**
     * Reason 1 says the code is invalid and reason 2 says the manager does not match; any other
     * value leaves the layout's own text. Back and outside touches are blocked, so only the button
     * closes it.
     */
    private void showInvalidCodeDialog(int reason) {
        final Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        //填充对话框的布局
        View inflate = View.inflate(getContext(), R.layout.dialog_public2, null);
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        dialog.setCanceledOnTouchOutside(false);
        TextView tvTip = inflate.findViewById(R.id.tv_tip);
        TextView tvTip2 = inflate.findViewById(R.id.tv_tip2);
        TextView tvNext = inflate.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (reason == 1) {
            tvTip.setText("当前二维码无效");
            tvTip2.setText("请扫描正确的团队二维码");
        } else if (reason == 2) {
            tvTip.setText("商家管理人信息不符合");
            tvTip2.setText("请扫描对应商家负责人二维码");
        }
        //显示dialog
        dialog.show();
    }


    /**
     * Requests fine and coarse location together. RxPermissions emits one combined boolean that is
     * true only when all requested permissions are granted, so initLocation runs only then; a
     * denial does nothing.
     */
    private void requestPermissions() {
        RxPermissions permissions = new RxPermissions(getActivity());
        permissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // 权限申请成功
                            initLocation();
                        }
                    }
                });
    }


    /**
     * Created on demand by initLocation. onStop and onDestroy stop, destroy and null it, so the
     * next initLocation builds a new client; the option object is kept and set up again each time.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 初始化定位
     */
    private void initLocation() {
        //初始化client
        if (mLocationClient == null) {
            // initLocation can run several times (after a permission grant, from startSign, or
            // after a permission error), so the client and option are only created when missing,
            // and the listener and options are applied again on every call.
            mLocationClient = new AMapLocationClient(getContext());
        }
        // 设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        // 初始化AMapLocationClientOption对象
        if (mLocationOption == null) {
            // 初始化AMapLocationClientOption对象
            mLocationOption = new AMapLocationClientOption();
        }
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        // One fresh fix per start: a single location with the latest result, and the address
        // requested so that queryAddress and the two address lines can be filled.
        mLocationOption.setOnceLocationLatest(true);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);

        // Mock locations are refused, the network timeout is 20000 ms (20 seconds), and cached
        // fixes are not used, so each sign attempt gets a new position.
        mLocationOption.setMockEnable(false);
        mLocationOption.setHttpTimeOut(20000);
        mLocationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 监听声明
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Handles each one-shot fix. The wait dialog is always dismissed, and a null location does
        // nothing more. Only a successful fix updates the held coordinates and address; a failed
        // fix keeps whatever was held before.
        @Override
        public void onLocationChanged(AMapLocation location) {
            // 定位前正在等待签到时，定位完成后继续签到
            boolean waitingToSign = waitLocationDialog != null && waitLocationDialog.isShowing();
            waitLocationDialog.dismiss();
            if (null != location) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    //定位类型
                    int locationType = location.getLocationType();
                    //获取纬度
                    double latitude = location.getLatitude();
                    //获取经度
                    double longitude = location.getLongitude();
                    //获取精度信息
                    float accuracy = location.getAccuracy();
                    //地址
                    String address = location.getAddress();
                    //国家信息
                    String country = location.getCountry();
                    //省信息
                    String province = location.getProvince();
                    //城市信息
                    String city = location.getCity();
                    //城区信息
                    String district = location.getDistrict();
                    //街道信息
                    String street = location.getStreet();
                    //街道门牌号信息
                    String streetNum = location.getStreetNum();
                    //城市编码
                    String cityCode = location.getCityCode();
                    //地区编码
                    String adCode = location.getAdCode();
                    //获取当前定位点的AOI信息
                    String aoiName = location.getAoiName();
                    //获取当前室内定位的建筑物Id
                    String buildingId = location.getBuildingId();
                    //获取当前室内定位的楼层
                    String floor = location.getFloor();
                    //获取GPS的当前状态
                    int gpsStatus = location.getGpsAccuracyStatus();
                    Log.e("hxg", "定位lat:" + latitude + " lng:" + longitude + " address:" + address + " 省信息:" + province
                            + " 城市信息:" + city + " 城区信息:" + district + " 街道信息:" + street + " 街道门牌号信息:" + streetNum + " AOI信息:" + aoiName);
                    // These three values feed the next startSign; they are overwritten by every
                    // later successful fix.
                    queryLat = latitude;
                    queryLng = longitude;
                    queryAddress = address;

                    // With province P, city C and district D the first line reads "PCD", and
                    // street S, number N and AOI A give "SNA"; a null part is printed as "null".
                    tvShopAddress2.setText(province + city + district);
                    tvShopAddress3.setText(street + streetNum + aoiName);

                    // Signing resumes only if the wait dialog was up, so fixes started by the
                    // permission grant just fill the address lines.
                    if (waitingToSign) {
                        startSign();
                    }
                } else {
                    // Every failed fix shows this toast, whatever the error code.
                    ToastUtil.showToast(getContext(), "定位失败，请退出APP重试");
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:" + location.getErrorInfo());
                    // A permission error requests location permission again, and a grant starts a
                    // new fix. The wait dialog was already dismissed above, so that fix does not
                    // resume a pending sign.
                    if (location.getErrorCode() == AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
                        requestPermissions();
                    }
                }
            }
        }
    };


    /**
     * Releases the location client when the fragment stops; the next initLocation builds a new
     * one.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * Same release as in onStop, for a client still held when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * The default-role layout has nothing to wire.
     */
    private void initView(View view) {

    }
}
