/*
 * Runs the merchant onboarding form, where a merchant enters contact details, a referral code,
 * company name, city, address, licence photos and company photos and submits them to the server.
 * When launched with the isEdit extra true (also its default), the stored shop is first loaded
 * from the server into the form, and several fields and pickers are locked according to their
 * review state. Pickers for city, address and images report back through onActivityResult, which
 * fills the query fields or hands each image to upLoadOneImage; the uploaded URLs land in the
 * query fields or in companyPhotoData, the list the photo adapter shares. submit validates the
 * form, copies everything into businessSettlementBean and posts it as JSON, then either shows a
 * result dialog directly or first re-checks the shop status. TOKEN, SHOP_STATUS, SHOP_CHECK and
 * SHOP_NAME in the USER_FILE preferences are read and written here, and their stored values decide
 * which dialog branch runs.
 */
package test.jimei.activity.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.AgreementActivity;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.MainActivity;
import test.jimei.activity.login.PhoneLoginAcitvity;
import test.jimei.adapter.CompanyPhotoAdapter;
import test.jimei.bean.BusinessSettlementBean;
import test.jimei.bean.CityLocationBean;
import test.jimei.bean.Empty;
import test.jimei.bean.ShopStatus;
import test.jimei.bean.UpLoadFile;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.GlideEngine;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

//商家入驻
public class BusinessSettlementAvtivity extends BaseActivity implements View.OnClickListener {
    private ImageView imgBack;
    private ImageView imgEditName;
    private ImageView imgEditTel;
    private EditText etDutyName;
    private EditText etDutyTel;
    private EditText etDutyID;
    private EditText etCompanyName;
    private TextView tvCompanyNature;
    private TextView tvChooseCity;
    private TextView tvChooseCompanyAddress;
    private ImageView jtChooseCity;
    private ImageView jtChooseCompanyAddress;
    /**
     * The license, special and yule slots each use the same five views: a clickable background
     * that opens the picker, a frame, the photo itself, a mantle overlay that shows the review
     * state, and an uploading indicator that stays visible until the upload's response arrives.
     */
    private ImageView imgBackgroundLicense;
    private ImageView imgLicenseFrame;
    private ImageView imgLicensePhoto;
    private ImageView imgLicenseMantle;
    private ImageView imgLicenseUploading;
    private ImageView imgBackgroundSpecial;
    private ImageView imgSpecialFrame;
    private ImageView imgSpecialPhoto;
    private ImageView imgSpecialMantle;
    private ImageView imgSpecialUploading;
    private ImageView imgBackgroundYule;
    private ImageView imgYuleFrame;
    private ImageView imgYulePhoto;
    private ImageView imgYuleMantle;
    private ImageView imgYuleUploading;
    private RecyclerView rvCompanyPhoto;
    /**
     * Built over the same companyPhotoData instance, so any add or remove done in this activity
     * must be followed by notifyDataSetChanged for the grid to match the list.
     */
    private CompanyPhotoAdapter adapter;
    private CheckBox cbRule;
    private PopupWindow photoPopupWindow;
    private TextView tipAgree;
    private TextView tvRule;
    /**
     * Uploaded company photos in grid order; coverIndex points into this list and the whole list
     * is sent as the images of the submission. Submit refuses to run while it is empty.
     */
    private List<BusinessSettlementBean.DataBean.ImagesBean> companyPhotoData = new ArrayList<>();
    /**
     * The single request body object. Each submit fills it through setters rather than creating a
     * new one, so a property that a later submit skips, such as an empty referral code, keeps
     * whatever an earlier call set.
     */
    private BusinessSettlementBean.DataBean businessSettlementBean = new BusinessSettlementBean.DataBean();
    /**
     * Dim layer shown behind the photo popup and hidden again when the popup is dismissed.
     */
    private FrameLayout flShadow;
    /**
     * Created once in onCreate and reused by the role switch and by every image upload.
     */
    private Dialog waitDialog;
    /**
     * Full address text from the address picker or the edit load; it is not cleared when a
     * different city is chosen.
     */
    private String queryAddress;//地址全称
    /**
     * Zero means no stored shop was loaded. Submit uses this to tell a first submission from an
     * edit, and onKeyDown swallows every key while it stays zero.
     */
    private int queryId = 0;
    private String queryCity;
    /**
     * Zero in either coordinate counts as no location chosen; the address row refuses to open its
     * picker until the city and both coordinates are set.
     */
    private double queryLat = 0;
    private double queryLng = 0;
    /**
     * Stays null until a licence URL arrives from the edit load or from an upload, and submit
     * blocks on null only.
     */
    private String queryLicense;
    private String querySpecialLicence;
    /**
     * Sent together with the two status fields above it, which start from the edit load (a status
     * of 9 is turned into 1 when a licence image is present) and are reset to 0 whenever a new
     * licence of that kind is uploaded.
     */
    private String queryEntertainmentLicence;
    //娱乐  1- 認證  0-未認證
    private int entertainmentLicenceStatus;
    //個性化  1- 認證  0-未認證
    private int specialLicenceStatus;
    /**
     * Position in companyPhotoData of the cover photo, starting at 0; every change is mirrored
     * into adapter.setPosition so the grid marks the same item, and the value is sent as
     * coverIndex.
     */
    private int coverIndex;//封面图
    /**
     * Last city returned by the city picker; its center string supplies the coordinates stored in
     * queryLng and queryLat.
     */
    private CityLocationBean.SonsBeanXX selectedCity;
    private ImageView imgSwitch;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_settlement);
        // Keeps the soft keyboard closed when the screen opens, even though the form starts with
        // editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Must exist before any click can reach switchDialog or upLoadOneImage, both of which show
        // it without a null check.
        waitDialog = DialogUtil.getWaitDialog(BusinessSettlementAvtivity.this, "请稍等...");

        initView();
    }


    /**
     * Finds and wires every view, then finishes with isEdit(), which must run last because it
     * toggles visibility on these views and fills them from the server.
     */
    @Override
    protected void initView() {

        tvTitle = findViewById(R.id.tv_title);

        imgSwitch=findViewById(R.id.img_switch);
        imgSwitch.setOnClickListener(this);

        flShadow = findViewById(R.id.fl_shadow);

        imgBack = findViewById(R.id.img_back);
        etDutyName = findViewById(R.id.et_duty_name);
        imgEditName = findViewById(R.id.img_edit_name);
        imgEditName.setOnClickListener(this);
        etDutyTel = findViewById(R.id.et_duty_tel);
        imgEditTel = findViewById(R.id.img_edit_tel);
        imgEditTel.setOnClickListener(this);
        etDutyID = findViewById(R.id.et_duty_id);
        etCompanyName = findViewById(R.id.et_company_name);
        tvCompanyNature = findViewById(R.id.tv_company_nature);
        tvChooseCity = findViewById(R.id.tv_choose_city);
        jtChooseCity = findViewById(R.id.jt_choose_city);
        tvChooseCompanyAddress = findViewById(R.id.tv_choose_company_address);
        jtChooseCompanyAddress = findViewById(R.id.jt_choose_company_address);
        // The whole city row takes the click, but onClick opens the picker only while the
        // jtChooseCity arrow is visible, so making the arrow invisible in edit mode turns the row
        // inert.
        findViewById(R.id.cl_choose_city).setOnClickListener(this);
        imgBackgroundLicense = findViewById(R.id.img_background_license);
        imgLicenseFrame = findViewById(R.id.img_license_frame);
        imgLicensePhoto = findViewById(R.id.img_license_photo);
        imgLicenseMantle = findViewById(R.id.img_license_mantle);
        imgLicenseUploading = findViewById(R.id.img_license_uploading);
        imgBackgroundSpecial = findViewById(R.id.img_background_special);
        imgSpecialFrame = findViewById(R.id.img_special_frame);
        imgSpecialPhoto = findViewById(R.id.img_special_photo);
        imgSpecialMantle = findViewById(R.id.img_special_mantle);
        imgSpecialUploading = findViewById(R.id.img_special_uploading);
        imgBackgroundYule = findViewById(R.id.img_background_yule);
        imgYuleFrame = findViewById(R.id.img_yule_frame);
        imgYulePhoto = findViewById(R.id.img_yule_photo);
        imgYuleMantle = findViewById(R.id.img_yule_mantle);
        imgYuleUploading = findViewById(R.id.img_yule_uploading);

        // The three licence backgrounds are the click targets for picking photos; edit mode
        // disables them individually, which is how a licence under review or approved is kept from
        // being replaced.
        imgBackgroundLicense.setOnClickListener(this);
        imgBackgroundSpecial.setOnClickListener(this);
        imgBackgroundYule.setOnClickListener(this);

        rvCompanyPhoto = findViewById(R.id.rv_photo);
        // Three-column grid whose layout manager reports that it cannot scroll vertically, so the
        // grid itself never scrolls.
        rvCompanyPhoto.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCompanyPhoto.setHasFixedSize(true);
        // Hands the adapter this activity's own list, so the deletions and additions done here are
        // what it displays.
        adapter = new CompanyPhotoAdapter(BusinessSettlementAvtivity.this, companyPhotoData);
        adapter.setOnItemClickListener(new CompanyPhotoAdapter.OnItemClickListener() {
            // Request code 104 opens the multi-select picker; the chosen images come back in
            // onActivityResult and are uploaded one by one.
            @Override
            public void onAddPhotoClick() {
                //打开相册
                startPhoto(104);
            }

            @Override
            public void onItemDelClick(View view, int position) {
                // The photo is removed first and coverIndex is then shifted to keep pointing at
                // the same photo. Example: photos A,B,C,D with cover 2 (C); deleting 0 makes cover
                // 1, still C; deleting 2 resets cover to 0; deleting 3 leaves cover 2.
                companyPhotoData.remove(position);
                // Deleting the cover itself moves the cover to the first photo, and when the list
                // becomes empty the index is simply 0 again.
                if (position == coverIndex) {
                    //删除封面
                    coverIndex = 0;
                    adapter.setPosition(coverIndex);
                } else if (position < coverIndex) {
                    coverIndex--;
                    adapter.setPosition(coverIndex);
                }
                // One full refresh covers both the removed item and the possibly moved cover mark.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPhotoClicked(int position) {
                // Tapping a photo makes it the cover; the adapter needs the new position and a
                // full refresh to move the mark.
                coverIndex = position;
                adapter.setPosition(coverIndex);
                adapter.notifyDataSetChanged();
            }
        });
        rvCompanyPhoto.setAdapter(adapter);

        cbRule = findViewById(R.id.cb_rule);
        tipAgree = findViewById(R.id.tip_agree);
        tipAgree.setOnClickListener(this);
        tvRule = findViewById(R.id.tv_rule);
        tvRule.setOnClickListener(this);
        // All remaining clicks, including submit, route through onClick.
        findViewById(R.id.btn_submit).setOnClickListener(this);


        //判断是否是修改资料
        isEdit();

    }

    /**
     * Configures the form for edit or new-merchant mode and, in edit mode, loads the stored shop
     * from the server.
     */
    private void isEdit() {
        //判断是否能修改资料(是否是修改)
        boolean isEdit = getIntent().getBooleanExtra("isEdit", true);
        // The extra defaults to true, so a launch that does not pass isEdit opens in edit mode.
        if (isEdit) {
            // Hiding the agreement checkbox also switches off the agreement check in submit, which
            // tests the checkbox's visibility before its checked state.
            cbRule.setVisibility(View.GONE);
            tipAgree.setVisibility(View.GONE);
            tvRule.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the title bar layout unchanged while removing the
            // role switch.
            imgSwitch.setVisibility(View.INVISIBLE);

            tvTitle.setText("商家资料");
            imgBack.setVisibility(View.VISIBLE);
            imgEditName.setVisibility(View.VISIBLE);
            imgEditTel.setVisibility(View.VISIBLE);
            // An invisible arrow makes the city row ignore clicks, and this branch never gives the
            // address row a listener, so city and address stay as loaded.
            jtChooseCity.setVisibility(View.INVISIBLE);
            imgEditName.setImageResource(R.drawable.icon_edit2);
            imgEditTel.setImageResource(R.drawable.icon_edit2);
            jtChooseCompanyAddress.setVisibility(View.INVISIBLE);
            // The saved token is sent with its quote characters stripped, together with the app
            // version name and the platform string; every request in this screen builds its
            // headers the same way.
            NetWorkManager.getRequest().getFrontShopDtoV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "")
                    , DeviceUtil.getVersionName(BusinessSettlementAvtivity.this), "ANDROID")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BusinessSettlementBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BusinessSettlementBean businessSettlementBean) {
                            if (businessSettlementBean.getCode() == 200) {
                                // A shop id of 0 leaves the form empty and queryId at 0, so the
                                // screen behaves like a first submission and onKeyDown keeps
                                // blocking keys.
                                if (businessSettlementBean.getData().getId() == 0) {
                                    return;
                                }
                                // Referral code, company name and business licence become
                                // read-only once a stored shop exists.
                                etDutyID.setEnabled(false);
                                etCompanyName.setEnabled(false);
                                imgBackgroundLicense.setEnabled(false);
                                // The cover index is applied before the photos arrive; the refresh
                                // after the images are added draws the mark on the right item.
                                coverIndex = businessSettlementBean.getData().getCoverIndex();
                                adapter.setPosition(coverIndex);
                                queryId = businessSettlementBean.getData().getId();
                                queryAddress = businessSettlementBean.getData().getAddress();//地址
                                queryCity = businessSettlementBean.getData().getCity();//城市
                                queryLat = businessSettlementBean.getData().getLat();
                                queryLng = businessSettlementBean.getData().getLng();
                                queryLicense = businessSettlementBean.getData().getLicense();
                                querySpecialLicence = businessSettlementBean.getData().getSpecialLicence();
                                queryEntertainmentLicence = businessSettlementBean.getData().getEntertainmentLicence();
                                //个性化审核状态  1- 认证  2-打回  0-待审核
                                specialLicenceStatus = businessSettlementBean.getData().getSpecialLicenceStatus();
                                // Both status fields keep the server values here; the switches
                                // below may override them when a licence image is present.
                                entertainmentLicenceStatus = businessSettlementBean.getData().getEntertainmentLicenceStatus();

                                etDutyName.setText(businessSettlementBean.getData().getBossName());
                                etDutyTel.setText(businessSettlementBean.getData().getBossPhone());
                                // A missing referral code is shown as a single space, which trims
                                // to empty in submit, so no code is sent back.
                                if (businessSettlementBean.getData().getExtensionMemberShareCode() == null) {
                                    etDutyID.setText(" ");
                                } else {
                                    etDutyID.setText(String.valueOf(businessSettlementBean.getData().getExtensionMemberShareCode()));
                                }
                                etCompanyName.setText(businessSettlementBean.getData().getTitle());
                                tvChooseCity.setText(queryCity);
                                tvChooseCompanyAddress.setText(queryAddress);
                                //营业执照
                                if (!TextUtils.isEmpty(businessSettlementBean.getData().getLicense())) {
                                    // An existing business licence is shown with its mantle; its
                                    // picker was already disabled a few lines above.
                                    imgBackgroundLicense.setBackgroundResource(R.drawable.gradients_shape1_r12);
                                    imgLicenseFrame.setVisibility(View.INVISIBLE);
                                    imgLicensePhoto.setVisibility(View.VISIBLE);
                                    imgLicenseMantle.setVisibility(View.VISIBLE);
                                    Glide.with(getBaseContext()).load(businessSettlementBean.getData().getLicense()).into(imgLicensePhoto);
                                }
                                //特殊许可证
                                if (!TextUtils.isEmpty(businessSettlementBean.getData().getSpecialLicence())) {
                                    imgBackgroundSpecial.setBackgroundResource(R.drawable.gradients_shape1_r12);
                                    imgSpecialFrame.setVisibility(View.INVISIBLE);
                                    imgSpecialPhoto.setVisibility(View.VISIBLE);
                                    imgSpecialMantle.setVisibility(View.VISIBLE);
                                    Glide.with(getBaseContext()).load(businessSettlementBean.getData().getSpecialLicence()).into(imgSpecialPhoto);
                                    //个性化审核状态  1- 认证  2-打回  0-待审核 9-无需认证
                                    int specialLicenceStatus = businessSettlementBean.getData().getSpecialLicenceStatus();
                                    // Switches on a local copy that shadows the field. Waiting (0)
                                    // and approved (1) disable the picker; refused (2) re-enables
                                    // it so a new image can be chosen; 9 shows the approved mantle
                                    // and overwrites the field with 1, so submit sends 1 instead
                                    // of 9.
                                    switch (specialLicenceStatus) {
                                        case 0:
                                            imgSpecialMantle.setImageResource(R.drawable.business_img_waiting);
                                            imgBackgroundSpecial.setEnabled(false);
                                            break;
                                        case 1:
                                            imgSpecialMantle.setImageResource(R.drawable.img_auth);
                                            imgBackgroundSpecial.setEnabled(false);
                                            break;
                                        case 2:
                                            imgSpecialMantle.setImageResource(R.drawable.business_img_refuse);
                                            imgBackgroundSpecial.setEnabled(true);
                                            break;
                                        case 9:
                                            // The qualified name is needed here because the local
                                            // variable hides the field of the same name.
                                            BusinessSettlementAvtivity.this.specialLicenceStatus = 1;
                                            //遮罩
                                            imgSpecialMantle.setImageResource(R.drawable.img_auth);
                                            imgBackgroundSpecial.setEnabled(false);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                //娱乐许可证
                                if (!TextUtils.isEmpty(businessSettlementBean.getData().getEntertainmentLicence())) {
                                    imgBackgroundYule.setBackgroundResource(R.drawable.gradients_shape1_r12);
                                    imgYuleFrame.setVisibility(View.INVISIBLE);
                                    imgYulePhoto.setVisibility(View.VISIBLE);
                                    imgYuleMantle.setVisibility(View.VISIBLE);
                                    Glide.with(getBaseContext()).load(businessSettlementBean.getData().getEntertainmentLicence()).into(imgYulePhoto);
                                    //娱乐审核状态  1- 认证  2-打回  0-待审核 9-无需认证
                                    int entertainmentLicenceStatus = businessSettlementBean.getData().getEntertainmentLicenceStatus();
                                    // Same state handling as the special licence, applied to the
                                    // entertainment licence views and field; when no entertainment
                                    // licence URL exists, neither switch runs and the picker stays
                                    // enabled.
                                    switch (entertainmentLicenceStatus) {
                                        case 0:
                                            imgYuleMantle.setImageResource(R.drawable.business_img_waiting);
                                            imgBackgroundYule.setEnabled(false);
                                            break;
                                        case 1:
                                            imgYuleMantle.setImageResource(R.drawable.img_auth);
                                            imgBackgroundYule.setEnabled(false);
                                            break;
                                        case 2:
                                            imgYuleMantle.setImageResource(R.drawable.business_img_refuse);
                                            imgBackgroundYule.setEnabled(true);
                                            break;
                                        case 9:
                                            // Turns the server's 9 into 1 for the next submission,
                                            // as for the special licence.
                                            BusinessSettlementAvtivity.this.entertainmentLicenceStatus = 1;
                                            //遮罩
                                            imgYuleMantle.setImageResource(R.drawable.img_auth);
                                            imgBackgroundYule.setEnabled(false);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                                //公司照片
                                companyPhotoData.addAll(businessSettlementBean.getData().getImages());
                                // The server images have just been appended to the shared list, so
                                // this refresh shows them with the cover index set earlier.
                                adapter.notifyDataSetChanged();
                            } else {
                                // A non-200 code shows the server message when there is one;
                                // otherwise nothing is shown.
                                if (businessSettlementBean.getMessage() != null) {
                                    ToastUtil.showToast(getBaseContext(), businessSettlementBean.getMessage().toString());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The 502 case is recognised only by this exact message text and is
                            // shown as-is.
                            if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            } else {
                                // Other HTTP errors have their error body parsed as JSON for a
                                // code and message; errors that are not HttpException, such as a
                                // failed connection, show nothing.
                                if (e instanceof HttpException) {
                                    ResponseBody body = ((HttpException) e).response().errorBody();
                                    // IOException covers reading the body, and RuntimeException
                                    // covers a body that is not JSON or parses to null, so a
                                    // malformed error response only logs a stack trace.
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(body.string());
                                        int code = jsonObject.getIntValue("code");
                                        // Both branches show the server message; code 403
                                        // additionally calls toLogin().
                                        if (code != 403) {
                                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                        } else {
                                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                            toLogin();
                                        }
                                    } catch (IOException | RuntimeException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            // New-merchant mode: role switch shown, back arrow hidden, edit icons removed, arrows
            // set for picking, and the address row made clickable, which happens only in this
            // branch.
            imgSwitch.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.INVISIBLE);
            imgEditName.setVisibility(View.GONE);
            imgEditTel.setVisibility(View.GONE);
            jtChooseCity.setImageResource(R.drawable.jiantou_right);
            jtChooseCompanyAddress.setImageResource(R.drawable.jiantou_right);
            findViewById(R.id.cl_shop_address).setOnClickListener(this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch:
                switchDialog();
                break;
            case R.id.cl_shop_address:
                // The address picker needs a city and both coordinates. Example: after picking a
                // city with center 116.40,39.90, queryLng is 116.40 and queryLat 39.90, so the row
                // opens; before any city is picked both are 0 and a prompt to choose a city is
                // shown.
                if (!TextUtils.isEmpty(queryCity) && queryLat != 0 && queryLng != 0) {
                    // The current coordinates and city seed the address picker; its answer comes
                    // back under request code 1002.
                    startActivityForResult(new Intent(BusinessSettlementAvtivity.this, ChooseShopAddressActivity.class)
                            .putExtra("lng", queryLng)
                            .putExtra("lat", queryLat)
                            .putExtra("city", queryCity), 1002);
                } else {
                    ToastUtil.showToast(getBaseContext(), "请先选择城市");
                }
                break;
            case R.id.cl_choose_city:
                // Only a visible arrow opens the city picker, so in edit mode this row does
                // nothing.
                if (jtChooseCity.getVisibility() == View.VISIBLE) {
                    startActivityForResult(new Intent(BusinessSettlementAvtivity.this, ChooseCityActivity2.class), 1001);
                }
                break;
            // Request codes 101 to 104 travel from here through the picker to onActivityResult and
            // on to upLoadOneImage, which uses them to decide which slot receives the uploaded
            // URL.
            case R.id.img_background_license:
                //营业执照
                startPhoto(101);
                break;
            case R.id.img_background_special:
                //特殊许可证
                startPhoto(102);
                break;
            case R.id.img_background_yule:
                //娱乐许可证
                startPhoto(103);
                break;
            // Tapping the agreement label flips the checkbox, so the label works as part of the
            // checkbox.
            case R.id.tip_agree:
                if (cbRule.isChecked()) {
                    cbRule.setChecked(false);
                } else {
                    cbRule.setChecked(true);
                }
                break;
            // Unlocks the name field, focuses it, moves the caret to the end of the current text
            // and opens the keyboard; the phone case below does the same for its field.
            case R.id.img_edit_name:
                etDutyName.setEnabled(true);
                etDutyName.requestFocus();
                etDutyName.setSelection(etDutyName.getText().length());
                DeviceUtil.showInput(getBaseContext(),etDutyName);
                break;
            case R.id.img_edit_tel:
                etDutyTel.setEnabled(true);
                etDutyTel.requestFocus();
                etDutyTel.setSelection(etDutyTel.getText().length());
                DeviceUtil.showInput(getBaseContext(),etDutyTel);
                break;

            case R.id.btn_submit:
                //提交资料
                submit();
                break;
            // Opens the agreement screen with an id extra that selects the rules text shown there.
            case R.id.tv_rule:
                //公司资料填写规则
                startActivity(new Intent(getBaseContext(), AgreementActivity.class)
                        .putExtra("id", 13));
                break;
        }
    }

    /**
     * 弹出切换角色dialog
     */
    private void switchDialog() {
        // Confirmation dialog for switching to job seeker; the back key is swallowed and outside
        // taps are disabled, so only the two buttons close it.
        Dialog dialog = new Dialog(BusinessSettlementAvtivity.this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;//不响应返回键
                }
                return false;
            }
        });

        View view = View.inflate(this, R.layout.dialog_join_team, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView tvMsg = view.findViewById(R.id.tv_tip);
        tvMsg.setText("您是否确定切换为求职者");


        view.findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation closes before the wait dialog appears, so the two dialogs are
                // never shown together.
                dialog.dismiss();
                waitDialog.show();
                // Asks the server to switch the account's role, with the same token, version and
                // platform values as the other requests.
                NetWorkManager.getRequest().switchRoleV2(
                        PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                        DeviceUtil.getVersionName(BusinessSettlementAvtivity.this), "ANDROID")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<Empty>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Empty empty) {
                                Log.e("hxg", "切换角色"+empty);
                                // On success all USER_FILE preferences are cleared, including the
                                // token, and the login screen opens with identity seeker; finish
                                // removes this screen from the back stack.
                                if (empty.getCode() == 200) {
                                    //退出登录
                                    PreferenceHelper.clean(getBaseContext(), "USER_FILE");//清空用户数据
                                    waitDialog.dismiss();
                                    startActivity(new Intent(getBaseContext(), PhoneLoginAcitvity.class).putExtra("identity", "seeker"));
                                    finish();
                                } else {
                                    // Every outcome, including non-200 codes and errors, dismisses
                                    // the wait dialog so it cannot stay on screen.
                                    waitDialog.dismiss();
                                    if (empty.getMessage() != null) {
                                        ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                waitDialog.dismiss();
                                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                                } else {
                                    if (e instanceof HttpException) {
                                        ResponseBody body = ((HttpException) e).response().errorBody();
                                        try {
                                            JSONObject jsonObject = JSON.parseObject(body.string());
                                            int code = jsonObject.getIntValue("code");
                                            if (code != 403) {
                                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                            } else {
                                                ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                                toLogin();
                                            }
                                        } catch (IOException | RuntimeException ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        });

        // Declining only closes the dialog; no request is made.
        view.findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * 提交资料
     */
    private void submit() {
        // Checks run in order and only the first failure is shown. Example: with every basic field
        // filled but no licence URL and no photos, only the prompt to upload a business licence
        // appears.
        if (TextUtils.isEmpty(etDutyName.getText().toString().trim()) || TextUtils.isEmpty(etDutyTel.getText().toString().trim())
                || TextUtils.isEmpty(etCompanyName.getText().toString().trim()) || TextUtils.isEmpty(tvChooseCity.getText().toString().trim())
                || TextUtils.isEmpty(tvChooseCompanyAddress.getText().toString().trim())) {
            ToastUtil.showToast(getBaseContext(), "请完善基本信息");
        } else if (queryLicense == null) {
            ToastUtil.showToast(getBaseContext(), "请上传营业执照");
        } else if (companyPhotoData.size() == 0) {
            ToastUtil.showToast(getBaseContext(), "至少上传一张公司照片");
        } else if (cbRule.getVisibility() == View.VISIBLE && !cbRule.isChecked()) {
            ToastUtil.showToast(getBaseContext(), "请阅读并同意底部的《集镁平台职位发布规则》");
        } else {
            // From here every value is copied from the query fields and inputs into the shared
            // bean before serialising.
            businessSettlementBean.setAddress(queryAddress);
            businessSettlementBean.setBossName(etDutyName.getText().toString().trim());
            businessSettlementBean.setBossPhone(etDutyTel.getText().toString().trim());
            businessSettlementBean.setCity(queryCity);
            // A blank or single-space referral code is not set on the bean.
            if (!TextUtils.isEmpty(etDutyID.getText().toString().trim())) {
                businessSettlementBean.setExtensionMemberShareCode(etDutyID.getText().toString().trim());
            }
            // An id of 0 marks a first submission; a loaded shop id sends the stored shop back
            // with its changes.
            businessSettlementBean.setId(queryId);
            businessSettlementBean.setImages(companyPhotoData);
            businessSettlementBean.setLat(queryLat);
            businessSettlementBean.setLng(queryLng);
            businessSettlementBean.setTitle(etCompanyName.getText().toString().trim());
            businessSettlementBean.setLicense(queryLicense);
            //个性化许可证
            businessSettlementBean.setSpecialLicence(querySpecialLicence);
            //个性化审核状态  1- 认证  2-打回  0-待审核
            businessSettlementBean.setSpecialLicenceStatus(specialLicenceStatus);
            //娱乐许可证
            businessSettlementBean.setEntertainmentLicence(queryEntertainmentLicence);
            //娱乐审核状态
            businessSettlementBean.setEntertainmentLicenceStatus(entertainmentLicenceStatus);
            businessSettlementBean.setCoverIndex(coverIndex);
            // Gson turns the filled bean into the JSON sent as the request body.
            String json = new Gson().toJson(businessSettlementBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            NetWorkManager.getRequest().shopCheckInV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                    DeviceUtil.getVersionName(BusinessSettlementAvtivity.this), "ANDROID",
                    requestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Empty>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Empty empty) {
                            Log.e("hxg", "商家入驻提交结果" + empty);
                            if (empty.getCode() == 200) {
                                // Any successful submission sets SHOP_CHECK to true.
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_CHECK", true);
                                // Here a missing extra counts as false, so only a launch that
                                // passes isEdit as true skips resetting SHOP_STATUS to 0.
                                if (!getIntent().getBooleanExtra("isEdit", false)) {
                                    PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 0);
                                }
                                // First submission shows dialog 1; an edit while the stored status
                                // is 2 re-checks the status on the server first; any other edit
                                // shows dialog 2.
                                if (queryId == 0) {
                                    //第一次提交,弹出提交成功
                                    showResuleDialog(1);
                                    Log.e("hxg", "bus情况1");
                                } else if (PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "SHOP_STATUS") == 2) {
                                    Log.e("hxg", "bus情况2");
                                    getShopStatus();
                                    //修改成功,判断是否重新提交
                                } else {
                                    Log.e("hxg", "bus情况3");
                                    //修改资料,弹出修改成功
                                    showResuleDialog(2);
                                }
                                // The company name is saved right away, while the chosen dialog or
                                // status request is still pending.
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_NAME", etCompanyName.getText().toString().trim());
                            } else {
                                if (empty.getMessage() != null) {
                                    ToastUtil.showToast(getBaseContext(), empty.getMessage().toString());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Error handling matches the edit-load request: the 502 message is
                            // shown as-is, other HTTP errors show the server message, and 403 also
                            // calls toLogin().
                            if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            } else {
                                if (e instanceof HttpException) {
                                    ResponseBody body = ((HttpException) e).response().errorBody();
                                    try {
                                        JSONObject jsonObject = JSON.parseObject(body.string());
                                        int code = jsonObject.getIntValue("code");
                                        if (code != 403) {
                                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                        } else {
                                            ToastUtil.showToast(getBaseContext(), jsonObject.getString("message"));
                                            toLogin();
                                        }
                                    } catch (IOException | RuntimeException ex) {
                                        ex.printStackTrace();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }


    /**
     * 商家状态校验
     */
    private void getShopStatus() {
        // Fetches the shop's review status after an edit submitted while the stored status was 2,
        // stores the new value and, for refused or approved, shows dialog 2.
        NetWorkManager.getRequest().getShopStatusV2(
                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(BusinessSettlementAvtivity.this), "ANDROID")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ShopStatus>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ShopStatus shopStatus) {
                        Log.e("hxg", "商家入驻状态验证-business" + shopStatus.getData());
                        //商家入驻状态  -1-未开始  0-待审批  1-已通过  2-拒绝
                        switch (shopStatus.getData()) {
                            case 2:
                                Log.e("hxg", "bus情况4");
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 2);
                                //拒绝状态
                                showResuleDialog(2);
                                break;
                            // Pending (0) and not started (-1) only update the stored status and
                            // show no dialog, so the screen stays open.
                            case 0:
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 0);
                                break;
                            case 1:
                                //已通过
                                Log.e("hxg", "bus情况5");
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 1);
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_NAME", etCompanyName.getText().toString().trim());
                                showResuleDialog(2);
                                break;
                            case -1:
                                //未开始审核
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", -1);
                                break;
                            default:
                                break;
                        }
                    }

                    // Errors are ignored, so a failed status check shows no dialog and the screen
                    // stays open.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示结果dialog
     * status 1-上传成功 2-修改成功 3-提交失败 4-修改失败
     */
    private void showResuleDialog(int status) {
        // Result dialog; the back key is swallowed and outside taps are disabled, so its single
        // button is the only way out.
        Dialog builder = new Dialog(BusinessSettlementAvtivity.this, R.style.MyDialogStyle);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    return true;//不响应返回键
                }
                return false;
            }
        });
        View view = getLayoutInflater().inflate(R.layout.dialog_perfect_model_info, null);
        TextView tvTip = view.findViewById(R.id.tip_pls);
        TextView tvRightNow = view.findViewById(R.id.tv_right_now);

        builder.setContentView(view);
        builder.setCanceledOnTouchOutside(false);

        //提示内容  1-上传成功 2-修改成功 3-提交失败 4-修改失败
        switch (status) {
            // The status argument picks both the message text here and the button action below.
            case 1:
                tvTip.setText("入驻信息提交成功，请等待审核完成！");
                break;
            case 2:
                tvTip.setText("资料修改成功!");
                break;
            case 3:
                tvTip.setText("提交失败，请重试");
                break;
            case 4:
                tvTip.setText("资料修改失败，请重试");
                break;
            default:
                break;
        }

        // Status 1 opens the main screen and closes this one; 2 closes this screen; 3 and 4 only
        // close the dialog so the form can be corrected and resent.
        tvRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (status) {
                    case 1:
                        //回首页
                        Log.e("hxg", "bus情况6");
                        builder.dismiss();
                        // The main screen starts first, SHOP_STATUS is set to pending, then this
                        // screen finishes.
                        startActivity(new Intent(BusinessSettlementAvtivity.this, MainActivity.class));
                        PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 0);
                        finish();
                        break;
                    case 2:
                        // A stored status of 2 is kept as-is on closing; any other value is
                        // replaced with 1.
                        if (PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "SHOP_STATUS") == 2) {
                            Log.e("hxg", "bus情况7");
                            builder.dismiss();
                            finish();
                        } else {
                            Log.e("hxg", "bus情况8");
                            builder.dismiss();
                            PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", 1);
                            finish();
                        }

                        break;
                    case 3:
                        //再次填写
                        Log.e("hxg", "bus情况9");
                        // Closing only the dialog leaves every entered value in place for another
                        // attempt.
                        builder.dismiss();
                        break;
                    case 4:
                        Log.e("hxg", "bus情况10");
                        builder.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });

        builder.show();
    }

    /**
     * Opens the image picker for one slot; the code is used as the request code so
     * onActivityResult knows which slot the result belongs to.
     */
    private void startPhoto(int code) {
        //code 101营业执照 102特殊许可证 103娱乐许可证 104公司照片
        switch (code) {
            case 101:
            case 102:
            case 103:
                // Licence slots allow one image, camera included, with compression on, and return
                // under the same code.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部、图片、视频、音频
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .isCamera(true)
                        .isZoomAnim(true)
                        .selectionMode(PictureConfig.SINGLE)//单选
                        .imageSpanCount(4)
                        .previewImage(true)
                        .enableCrop(false)
                        .compress(true)
                        .minimumCompressSize(1)
                        .forResult(code);
                break;
            case 104:
                // Company photos allow up to nine images per pick, each later uploaded separately.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部、图片、视频、音频
                        .loadImageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                        .isCamera(true)
                        .isZoomAnim(true)//页面图片缩放效果
                        .selectionMode(PictureConfig.MULTIPLE)//多模式
                        .maxSelectNum(9)//图片最大选择数量
                        .minVideoSelectNum(1)//视频最小选择数量
                        .imageSpanCount(4)//每行显示个数
                        .previewImage(true)//是否可预览图片
                        .enableCrop(false)
                        .compress(true)//压缩
                        .minimumCompressSize(1)//小于多少k不压缩
                        .forResult(code);
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片方式
     */
    private void showPhotoWay() {
        // The shadow is shown before the popup and hidden by the dismiss listener, so the two stay
        // in step.
        flShadow.setVisibility(View.VISIBLE);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popup_photo, null, false);
        // The transparent background together with outside touchability lets a tap outside the
        // popup dismiss it, which also hides the shadow.
        photoPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        view.findViewById(R.id.cancle).setOnClickListener(this);
        view.findViewById(R.id.camera).setOnClickListener(this);
        view.findViewById(R.id.photo).setOnClickListener(this);
        photoPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        photoPopupWindow.setFocusable(true);
        photoPopupWindow.setTouchable(true);
        photoPopupWindow.setOutsideTouchable(true);
        photoPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        photoPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                flShadow.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Only RESULT_OK is handled, so backing out of a picker leaves all fields unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    //查询新增城市
                    selectedCity = (CityLocationBean.SonsBeanXX) data.getSerializableExtra("queryCity");
                    // The center string is read as longitude then latitude. Example: 116.40,39.90
                    // gives queryLng 116.40 and queryLat 39.90; a center without a comma or with a
                    // non-numeric part throws before any field changes.
                    String[] split = selectedCity.getCenter().split(",");
                    queryLng = Double.valueOf(split[0]);
                    queryLat = Double.valueOf(split[1]);
                    queryCity = selectedCity.getName();
                    tvChooseCity.setText(queryCity);
                    break;
                case 1002:
                    // Missing extras fall back to 0, which the address row then treats as no
                    // location chosen.
                    queryAddress = data.getStringExtra("queryAddress");
                    queryLat = data.getDoubleExtra("queryLat", 0);
                    queryLng = data.getDoubleExtra("queryLng", 0);
                    tvChooseCompanyAddress.setText(queryAddress);
                    break;
                case 101:
                    //营业执照
                    List<LocalMedia> licenseResult = PictureSelector.obtainMultipleResult(data);
                    // The picker was opened in single mode, so the first item is the selected
                    // licence image.
                    LocalMedia licenseMedia = licenseResult.get(0);
                    // The compressed file is used when the picker produced one, for both the
                    // upload and the preview.
                    if (licenseMedia.isCompressed()) {
                        Log.e("hxg", "压缩了" + licenseMedia.getCompressPath());
                        upLoadOneImage(licenseMedia.getCompressPath(), requestCode);
                        Glide.with(getBaseContext()).load(licenseMedia.getCompressPath()).placeholder(R.drawable.zhanwei).into(imgLicensePhoto);
                    } else {
                        Log.e("hxg", "未压缩" + licenseMedia.getPath());
                        upLoadOneImage(licenseMedia.getPath(), requestCode);
                        Glide.with(getBaseContext()).load(licenseMedia.getPath()).placeholder(R.drawable.zhanwei).into(imgLicensePhoto);
                    }
                    // The local preview and the uploading indicator appear straight away; the
                    // indicator is hidden only when the upload returns a URL.
                    imgBackgroundLicense.setBackgroundResource(R.drawable.background_license2);
                    imgLicenseFrame.setVisibility(View.VISIBLE);
                    imgLicensePhoto.setVisibility(View.VISIBLE);
                    imgLicenseUploading.setVisibility(View.VISIBLE);
                    break;
                case 102:
                    //特殊许可证
                    List<LocalMedia> specialResult = PictureSelector.obtainMultipleResult(data);
                    LocalMedia specialMedia = specialResult.get(0);
                    if (specialMedia.isCompressed()) {
                        upLoadOneImage(specialMedia.getCompressPath(), requestCode);
                        Glide.with(getBaseContext()).load(specialMedia.getCompressPath()).placeholder(R.drawable.zhanwei).into(imgSpecialPhoto);
                    } else {
                        upLoadOneImage(specialMedia.getPath(), requestCode);
                        Glide.with(getBaseContext()).load(specialMedia.getPath()).placeholder(R.drawable.zhanwei).into(imgSpecialPhoto);
                    }
                    imgBackgroundSpecial.setBackgroundResource(R.drawable.background_license2);
                    imgSpecialFrame.setVisibility(View.VISIBLE);
                    imgSpecialPhoto.setVisibility(View.VISIBLE);
                    imgSpecialUploading.setVisibility(View.VISIBLE);
                    break;
                case 103:
                    //娱乐许可证
                    List<LocalMedia> yuleResult = PictureSelector.obtainMultipleResult(data);
                    LocalMedia yuleMedia = yuleResult.get(0);
                    if (yuleMedia.isCompressed()) {
                        upLoadOneImage(yuleMedia.getCompressPath(), requestCode);
                        Glide.with(getBaseContext()).load(yuleMedia.getCompressPath()).placeholder(R.drawable.zhanwei).into(imgYulePhoto);
                    } else {
                        upLoadOneImage(yuleMedia.getPath(), requestCode);
                        Glide.with(getBaseContext()).load(yuleMedia.getPath()).placeholder(R.drawable.zhanwei).into(imgYulePhoto);
                    }
                    imgBackgroundYule.setBackgroundResource(R.drawable.background_license2);
                    imgYuleFrame.setVisibility(View.VISIBLE);
                    imgYulePhoto.setVisibility(View.VISIBLE);
                    imgYuleUploading.setVisibility(View.VISIBLE);
                    break;
                case 104:
                    //公司照片
                    List<LocalMedia> companyPhotoResult = PictureSelector.obtainMultipleResult(data);
                    // Each picked photo is uploaded by its own request, and each success appends
                    // to the list, so photos appear in the order their responses arrive.
                    for (LocalMedia companyPhotoMedia : companyPhotoResult) {
                        if (companyPhotoMedia.isCompressed()) {
                            upLoadOneImage(companyPhotoMedia.getCompressPath(), requestCode);
                        } else {
                            upLoadOneImage(companyPhotoMedia.getPath(), requestCode);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 上传图片
     * 101营业执照 102特殊许可证 103娱乐许可证 104公司照片
     */
    private void upLoadOneImage(String path, int code) {
        // Shows the wait dialog and uploads one image file; the code decides where the returned
        // URL is stored.
        waitDialog.show();
        File file = new File(path);
        // The file is sent as the multipart field named file, with its own file name and an
        // image/jpg media type.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        NetWorkManager.getRequest().uploadV2(
                PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""),
                DeviceUtil.getVersionName(BusinessSettlementAvtivity.this), "ANDROID",
                part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadFile>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(UpLoadFile upLoadFile) {
                        waitDialog.dismiss();
                        Log.e("test", "上传图片结果" + upLoadFile);
                        // Code 101 fills the business licence, 102 the special licence, 103 the
                        // entertainment licence and 104 appends a company photo.
                        if (code == 101) {
                            //营业执照
                            imgLicenseUploading.setVisibility(View.GONE);
                            // The returned URL has its quote characters stripped before being
                            // stored.
                            queryLicense = upLoadFile.getData().getFileUrl().replace("\"", "");
                            businessSettlementBean.setLicense(upLoadFile.getData().getFileUrl().replace("\"", ""));
                        } else if (code == 102) {
                            //特殊许可证
                            imgSpecialUploading.setVisibility(View.GONE);
                            querySpecialLicence = upLoadFile.getData().getFileUrl().replace("\"", "");
                            businessSettlementBean.setSpecialLicence(upLoadFile.getData().getFileUrl().replace("\"", ""));
                            // A newly uploaded special licence is marked as pending review (0) for
                            // the next submission, replacing any earlier status.
                            specialLicenceStatus = 0;
                        } else if (code == 103) {
                            //娱乐许可证
                            imgYuleUploading.setVisibility(View.GONE);
                            queryEntertainmentLicence = upLoadFile.getData().getFileUrl().replace("\"", "");
                            businessSettlementBean.setEntertainmentLicence(upLoadFile.getData().getFileUrl().replace("\"", ""));
                            // The entertainment status is reset to pending in the same way.
                            entertainmentLicenceStatus = 0;
                        } else if (code == 104) {
                            //公司照片
                            BusinessSettlementBean.DataBean.ImagesBean imagesBean = new BusinessSettlementBean.DataBean.ImagesBean();
                            // The URL is used as both the file name and the file URL of the new
                            // image entry.
                            imagesBean.setFileName(upLoadFile.getData().getFileUrl().replace("\"", ""));
                            imagesBean.setFileUrl(upLoadFile.getData().getFileUrl().replace("\"", ""));
                            companyPhotoData.add(imagesBean);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        waitDialog.dismiss();
                        //调试错误日志（Debug）
                        Log.e("test", "upload-error " + e.getMessage());
                        // String.valueOf turns a null message into the text null, which falls to
                        // the default branch. The 500 and 403 cases match only these exact texts,
                        // with the trailing space that an HTTP error with an empty reason phrase
                        // produces.
                        switch (String.valueOf(e.getMessage())) {
                            case "HTTP 500 ":
                                ToastUtil.showToast(getBaseContext(), "该图审核不通过");
                                break;
                            case "HTTP 403 ":
                                ToastUtil.showToast(getBaseContext(), "登录已失效，请重新登录");
                                break;
                            default:
                                ToastUtil.showToast(getBaseContext(), "图片上传失败,请联系客服");
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 首次入驻(尚未提交)时屏蔽按键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While no stored shop is loaded (queryId 0), every key, including back, is swallowed and
        // the screen cannot be left with keys. Once a shop id is loaded, keys are handled
        // normally.
        if (queryId != 0) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }
}
