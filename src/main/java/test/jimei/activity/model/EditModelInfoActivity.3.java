package test.jimei.activity.model;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.login.SecurityVerificationActivity;
import test.jimei.adapter.ModelPhotoAdapter;
import test.jimei.adapter.ModelTagAdapter;
import test.jimei.bean.MyInfo;
import test.jimei.bean.UserInfoBean2;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/**
 * Edits the model's profile: loads it from the server, handles clicks on the profile fields,
 * and submits the edited profile.
 */
public class EditModelInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvNowCity;
    private ImageView imgFace;
    private EditText etNickName;
    private List<String> modelPhotoData = new ArrayList<>();
    private List<String> modelTagData = new ArrayList<>();
    private ModelPhotoAdapter adapter;
    private ModelTagAdapter tagAdapter;
    private EditText etPhone;
    private TextView tvHeight;
    private TextView tvWeight;
    private TextView tvHopeCity;
    private TextView tvHopeSalary;
    private Dialog waitDialog;
    private String headerToken;
    private String queryHeadPortrait;
    private String queryNickName;
    private String queryPhone;
    private String queryHeight;
    private String queryWeight;
    private String queryProvince;
    private String queryCity;
    private String queryHopeCity;
    private String queryHopeSalary;
    private int coverIndex;
    private ImageView imgAddTag;
    private ImageView imgEditTag;
    private ImageView imgEdit;

    private void getUserInfo() {
        waitDialog.show();
        // The stored token has its double quotes stripped before it is sent, along with the app
        // version and the platform name.
        NetWorkManager.getRequest().getUserInfoV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID")
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<UserInfoBean2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UserInfoBean2 bean) {
                        // The dialog is dismissed before the code is checked, so it closes on
                        // every response, successful or not.
                        waitDialog.dismiss();
                        Log.e("test", "该艺人信息" + bean);
                        if (bean.getCode() == 200) {
                            // The cover index from the server marks the cover photo in the adapter
                            // and is sent back as the last argument of setUserInfoV2.
                            coverIndex = bean.getData().getCoverIndex();
                            adapter.setPosition(coverIndex);
                            queryHeadPortrait = bean.getData().getHeadPortrait();
                            queryNickName = bean.getData().getNickname();
                            queryPhone = bean.getData().getPhone();
                            queryHeight = bean.getData().getHeight();
                            queryWeight = bean.getData().getWeight();
                            queryProvince = bean.getData().getProvince();
                            queryCity = bean.getData().getCity();
                            queryHopeCity = bean.getData().getExpectWorkAddress();
                            queryHopeSalary = bean.getData().getExpectMoney();

                            Glide.with(getBaseContext())
                                    .load(queryHeadPortrait)
                                    .placeholder(R.drawable.zhanwei)
                                    .into(imgFace);
                            etNickName.setText(queryNickName);
                            // This appends to the list without clearing it first.
                            modelTagData.addAll(bean.getData().getTags());
                            // With no tags only the add icon shows, otherwise only the edit icon.
                            // Both open the same picker.
                            if (modelTagData.size()==0){
                                imgAddTag.setVisibility(View.VISIBLE);
                                imgEditTag.setVisibility(View.GONE);
                            }else {
                                imgAddTag.setVisibility(View.GONE);
                                imgEditTag.setVisibility(View.VISIBLE);
                            }
                            tagAdapter.notifyDataSetChanged();
                            // Images arrive as one comma-separated string, so "a.jpg,b.jpg"
                            // becomes two entries. When it is null the list stays as it was, and
                            // confirmEdit then stops at its six-photo check.
                            if (bean.getData().getImages()!=null)
                            modelPhotoData.addAll(Arrays.asList(bean.getData().getImages().split(",")));
                            adapter.notifyDataSetChanged();

                            etPhone.setText(queryPhone);
                            // The units are added only for display. The query fields keep the raw
                            // values, and those are what get submitted, so a height of "170" shows
                            // as "170cm" and is sent as "170".
                            if (queryHeight!=null)
                            tvHeight.setText(queryHeight+"cm");
                            if (queryWeight!=null)
                            tvWeight.setText(queryWeight+"kg");
                            if (queryCity!=null)
                            tvNowCity.setText(queryCity);
                            if (queryHopeCity!=null)
                            tvHopeCity.setText(queryHopeCity);
                            if (queryHopeSalary!=null)
                            tvHopeSalary.setText(queryHopeSalary+"k");

                        } else {
                            if (bean.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        waitDialog.dismiss();
                        Log.e("test", "getBaseModel-error " + e.getMessage());
                        // The 502 case is matched on the message text before the type check, so it
                        // shows a fixed toast and never reads a response body.
                        if (e.getMessage().equals("HTTP 502 Bad Gateway")) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            //得到错误信息
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            // The error body is expected to be JSON with "code" and "message". A
                            // 403 shows the message and then goes to login, and any other code
                            // shows only the message.
                            JSONObject object = null;
                            try {
                                object = JSON.parseObject(body.string());
                                if (object.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                    toLogin();
                                }
                            } catch (IOException f) {
                                f.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_edit:
                // This makes the nickname editable, puts the cursor at the end of the existing
                // text and opens the keyboard.
                etNickName.setEnabled(true);
                etNickName.requestFocus();
                etNickName.setSelection(etNickName.getText().length());
                DeviceUtil.showInput(getBaseContext(), etNickName);
                imgEdit.setVisibility(View.VISIBLE);
                break;
            case R.id.img_face:
                startPhoto(101);
                break;
            case R.id.img_add_tag:
            case R.id.img_edit_tag:
                Intent intent = new Intent(EditModelInfoActivity.this, ChooseTagActivity.class);
                // The current tags go to the picker as its preselected set, and the result comes
                // back under request code 1003.
                intent.putExtra("checked_data", (Serializable) modelTagData);
                startActivityForResult(intent, 1003);
                break;

            case R.id.tv_edit:
                Intent intentSecurity = new Intent(EditModelInfoActivity.this, SecurityVerificationActivity.class);
                // The "from" extra tells the verification screen that it was opened to change the
                // phone number.
                intentSecurity.putExtra("from", "change_phone");
                startActivity(intentSecurity);
                break;
            case R.id.tv_confirm:
                confirmEdit();
                break;
            case R.id.cl_height:
                showHeightPicker();
                break;
            case R.id.cl_weight:
                showWeightPicker();
                break;
            case R.id.cl_now_city:
                showCityPicker();
                break;

            case R.id.cl_hope_city:
                showExceptCityPicker();
                break;
            case R.id.cl_hope_salary:
                showExceptSalaryPicker();
                break;
        }
    }

    //  修改资料

    private void confirmEdit() {
        // The checks run in this order, and only the first failing one is shown. Nothing is sent
        // until all of them pass.
        if (TextUtils.isEmpty(queryHeadPortrait)) {
            ToastUtil.showToast(getBaseContext(), "请上传头像");

        } else if (TextUtils.isEmpty(etNickName.getText().toString())) {
            ToastUtil.showToast(getBaseContext(), "请填写昵称");
        } else if (modelTagData.size()==0) {
            ToastUtil.showToast(getBaseContext(), "请添加个性标签");
        } else if (modelPhotoData.size()<6) {
            ToastUtil.showToast(getBaseContext(), "请添加6~9张照片");
        } else if (TextUtils.isEmpty(queryPhone)) {
            ToastUtil.showToast(getBaseContext(), "请填写手机号");
        } else if (TextUtils.isEmpty(queryHeight)) {
            ToastUtil.showToast(getBaseContext(), "请选择身高");
        } else if (TextUtils.isEmpty(queryWeight)) {
            ToastUtil.showToast(getBaseContext(), "请选择体重");
        } else if (TextUtils.isEmpty(queryCity)) {
            ToastUtil.showToast(getBaseContext(), "请选择所在城市");
        } else if (TextUtils.isEmpty(queryHopeCity)) {
            ToastUtil.showToast(getBaseContext(), "请选择期望入职城市");
        } else if (TextUtils.isEmpty(queryHopeSalary)) {
            ToastUtil.showToast(getBaseContext(), "请选择期望保底薪资");
        } else {
            waitDialog.show();
            // The lists are flattened with toString and the brackets stripped, so ["a.jpg",
            // "b.jpg"] is sent as "a.jpg, b.jpg", with a comma and a space between entries. Quotes
            // are removed from the photos but not from the tags. The token here is headerToken,
            // not the stored token that getUserInfo reads.
            NetWorkManager.getRequest().setUserInfoV2(headerToken, DeviceUtil.getVersionName(this), "ANDROID",
                    etNickName.getText().toString(),
                    queryHeadPortrait.replace("\"", ""),
                    queryProvince,
                    queryCity,
                    null,
                    modelPhotoData.toString().replace("[", "").replace("]", "").replace("\"", ""),
                    null,
                    2,
                    null, null, queryHeight, queryWeight, queryHopeSalary, queryHopeCity, null,
                    modelTagData.toString().replace("[", "").replace("]", ""),coverIndex
                    )
                    .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                    .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                    .subscribe(new Observer<MyInfo>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(MyInfo info) {
                            waitDialog.dismiss();
                            if (info.getCode() == 200) {
                                ToastUtil.showToast(getBaseContext(), "资料修改成功");
                                Log.e("test", "images" + modelPhotoData.toString());
                                // The values cached locally are built the same way as the ones
                                // just sent, so they match the server.
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "NICKNAME", etNickName.getText().toString());
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "HEAD_PORTRAIT", queryHeadPortrait.replace("\"", ""));
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "TAGS", modelTagData.toString().replace("[", "").replace("]", ""));
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "IMAGES", modelPhotoData.toString().replace("[", "").replace("]", "").replace("\"", ""));
                                Intent intent = new Intent();
                                // The "type" extra lets the calling screen tell which editor
                                // returned RESULT_OK.
                                intent.putExtra("type", "EditModelInfo");
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                if (info.getMessage() != null)
                                    ToastUtil.showToast(getBaseContext(), info.getMessage().toString());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            waitDialog.dismiss();
                            if (e.getMessage().equals("HTTP 502 Bad Gateway")) {
                                ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            } else if (e instanceof HttpException) {
                                //得到错误信息
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                JSONObject object = null;
                                try {
                                    object = JSON.parseObject(body.string());
                                    if (object.getIntValue("code") != 403) {
                                        ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                    } else {
                                        ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                        toLogin();
                                    }
                                } catch (IOException f) {
                                    f.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


}
