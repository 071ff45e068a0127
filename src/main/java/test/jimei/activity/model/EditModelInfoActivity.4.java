package test.jimei.activity.model;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.ModelPhotoAdapter;
import test.jimei.adapter.ModelTagAdapter;
import test.jimei.bean.CityBean;
import test.jimei.bean.UpLoadFile;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.GlideEngine;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class EditModelInfoActivity extends BaseActivity implements View.OnClickListener {
    private ModelPhotoAdapter adapter;
    private ModelTagAdapter tagAdapter;
    private ConstraintLayout father;

    private TextView tvWeight;
    private TextView tvHopeCity;
    private TextView tvNowCity;
    private TextView tvHopeSalary;
    private TextView tvHeight;

    private ImageView imgAddTag;
    private ImageView imgEditTag;
    private ImageView imgFace;

    private List<Integer> heightItems = new ArrayList<>();
    private List<Integer> weightItems = new ArrayList<>();
    private int heightPos1;
    private int weightPos1;

    private List<CityBean> citys1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> citys2Items = new ArrayList<>();
    private int cityPos1;
    private int cityPos2;

    private List<CityBean> exceptCitys1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> exceptCitys2Items = new ArrayList<>();

    private List<Integer> hopeSalaryItems = new ArrayList<>();
    private int exceptCityPos1;
    private int exceptCityPos2;
    private int exceptSalaryPos1;

    private List<String> modelPhotoData = new ArrayList<>();
    private List<String> modelTagData = new ArrayList<>();

    private int heightSelected = 0;
    private int weightSelected = 0;
    private int exceptSalarySelected = 0;


    private String queryHeight;
    private String queryWeight;
    private String queryHeadPortrait;
    private String queryProvince;
    private String queryCity;
    private String queryHopeCity;
    private String queryHopeSalary;

    private void startPhoto(int requestCode) {
        // Code 101 opens single selection for the head portrait; code 104 allows up to 9 images.
        // Other codes open nothing.
        if (requestCode == 101) {
            //单图选择
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).isCamera(true).isZoomAnim(true).selectionMode(1).imageSpanCount(4).previewImage(true).enableCrop(false).compress(true).minimumCompressSize(1).forResult(101);
        } else if (requestCode == 104) {
            //多图选择
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).isCamera(true).isZoomAnim(true).selectionMode(2).maxSelectNum(9).minVideoSelectNum(1).imageSpanCount(4).previewImage(true).enableCrop(false).compress(true).minimumCompressSize(1).forResult(104);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored, so all earlier selections and uploads
        // stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    List<LocalMedia> headSelectList = PictureSelector.obtainMultipleResult(data);
                    // Single-selection mode was requested for code 101, so only the first picked
                    // item is used.
                    LocalMedia headMedia = headSelectList.get(0);
                    // A compressed copy is preferred when the picker made one; otherwise the
                    // original path is uploaded.
                    if (headMedia.isCompressed()) {
                        upLoadOneImage(headMedia.getCompressPath(), requestCode);
                    } else {
                        upLoadOneImage(headMedia.getPath(), requestCode);
                    }
                    break;
                case 104:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {

                            upLoadOneImage(media.getCompressPath(), requestCode);
                        } else {

                            upLoadOneImage(media.getPath(), requestCode);
                        }
                    }
                    break;
                case 1003:
                    modelTagData.clear();
                    // The returned tag list replaces the current one entirely rather than merging
                    // with it.
                    modelTagData.addAll((List<String>) data.getSerializableExtra("checked_tag"));
                    // With no tags the add icon shows; with any tag the edit icon shows instead.
                    if (modelTagData.size() == 0) {
                        Log.e("test", "1");
                        imgAddTag.setVisibility(View.VISIBLE);
                        imgEditTag.setVisibility(View.GONE);
                    } else {
                        Log.e("test", "2");
                        imgAddTag.setVisibility(View.GONE);
                        imgEditTag.setVisibility(View.VISIBLE);
                    }
                    tagAdapter.notifyDataSetChanged();
                    Log.e("test", "1003" + modelTagData.toString());
                    break;
            }
        }
    }

    private void upLoadOneImage(String filePath, int type) {
        //创建文件
        File file = new File(filePath);
        // Every upload is sent as image/jpg in a form field named "file", whatever the file's real
        // format.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        //准备好上传的part对象
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // The stored token has its double-quote characters stripped before it is sent. Each call
        // is its own request on the io scheduler, and results come back on the main thread.
        NetWorkManager.getRequest()
                .uploadV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadFile>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UpLoadFile upLoadImage) {
                        Log.e("hxg","上传图片结果"+upLoadImage);
                        // The type passed in decides where the result goes: 101 sets the head
                        // portrait, 104 adds to the photo list. Any other value uploads the file
                        // but discards the result.
                        if(type == 101){
                            // The avatar view shows the local file that was uploaded, while
                            // queryHeadPortrait keeps the server URL returned for it. Both change
                            // only after a successful response.
                            Glide.with(getBaseContext())
                                    .load(filePath)
                                    .placeholder(R.drawable.zhanwei)
                                    .into(imgFace);
                            queryHeadPortrait = upLoadImage.getData().getFileUrl();
                        }else if(type == 104){
                            // With several files selected, each upload appends its URL when its
                            // own response arrives. The list order therefore follows completion
                            // order, not selection order.
                            modelPhotoData.add(upLoadImage.getData().getFileUrl());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        Log.e("test", "upload-error " + e.getMessage());
                        // The message is matched as exact text, including the trailing space after
                        // the status code. Any other text, including a differently worded message
                        // for the same status, falls to the generic toast.
                        switch (e.getMessage()) {
                            case "HTTP 403 "://无权限
                                ToastUtil.showToast(getBaseContext(), "登录已失效，请重新登录");
                                break;
                            case "HTTP 500 "://审核不通过
                                ToastUtil.showToast(getBaseContext(), "该图审核不通过");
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


    private void showHeightPicker() {//显示弹窗
        OptionsPickerView heightPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (heightSelected == 1) heightPos1 = options1;
                //返回的分别是三个级别的选中位置
                tvHeight.setText(heightItems.size() > 0 ? heightItems.get(options1) + "cm" : "");
                // The query value is the bare number and the label adds the unit. Example: item
                // 170 shows "170cm" and sends "170". An empty list gives "" for both.
                queryHeight = heightItems.size() > 0 ? String.valueOf(heightItems.get(options1)) : "";
            }
        }).setTitleText("选择身高(cm)")//标题文字
                .setTitleColor(0xffE6E6E6)//标题文字颜色
                .setTitleSize(18)//标题文字大小
                .setDividerColor(0xff454545)//设置分割线的颜色
                .setTextColorCenter(0xffFBD771)//设置选中项文字颜色
                .setContentTextSize(16)//设置滚轮文字大小
                .setSubmitColor(0xffFBD771)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setTitleBgColor(0xff232426)//标题背景颜色 Night mode
                .setBgColor(0xff232426)//滚轮背景颜色 Night mode
                .setDecorView(father)
                .setSelectOptions(heightPos1)//设置默认位置
                .build();
        heightPickerView.setPicker(heightItems);
        heightPickerView.show();
        // This is set right after show(), so by the time the user confirms, the listener sees 1
        // and stores the picked index as the default position for the next opening.
        heightSelected = 1;
    }

    private void showWeightPicker() {//显示弹窗
        OptionsPickerView weightPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (weightSelected == 1) weightPos1 = options1;
                //返回的分别是三个级别的选中位置
                tvWeight.setText(weightItems.size() > 0 ? weightItems.get(options1) + "kg" : "");
                // Example: item 55 shows "55kg" and sends "55".
                queryWeight = weightItems.size() > 0 ? String.valueOf(weightItems.get(options1)) : "";
            }
        }).setTitleText("选择体重(kg)")//标题文字
                .setTitleColor(0xffE6E6E6)//标题文字颜色
                .setTitleSize(18)//标题文字大小
                .setDividerColor(0xff454545)//设置分割线的颜色
                .setTextColorCenter(0xffFBD771)//设置选中项文字颜色
                .setContentTextSize(16)//设置滚轮文字大小
                .setSubmitColor(0xffFBD771)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setTitleBgColor(0xff232426)//标题背景颜色 Night mode
                .setBgColor(0xff232426)//滚轮背景颜色 Night mode
                .setDecorView(father)
                .setSelectOptions(weightPos1)//设置默认位置
                .build();
        weightPickerView.setPicker(weightItems);
        weightPickerView.show();
        // Same rule as the height picker: the listener runs after this line, so the chosen index
        // becomes the next default.
        weightSelected = 1;
    }

    private void showCityPicker() {//显示弹窗
        OptionsPickerView cityPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Both indexes are kept so the picker reopens on the same province and city.
                cityPos1 = options1;
                cityPos2 = options2;
                queryProvince = citys1Items.size() > 0 ? citys1Items.get(options1).getProvincial_name() : "";
                // citys2Items is indexed by province position, parallel to citys1Items. Example:
                // options1 = 2, options2 = 0 takes the first city of the third province. Empty
                // lists give "".
                queryCity = citys2Items.size() > 0 ? citys2Items.get(options1).size() > 0 ? citys2Items.get(options1).get(options2) : "" : "";
                tvNowCity.setText(queryCity);
            }
        }).setTitleText("所在城市")//标题文字
                .setTitleColor(0xffE6E6E6)//标题文字颜色
                .setTitleSize(18)//标题文字大小
                .setDividerColor(0xff454545)//设置分割线的颜色
                .setTextColorCenter(0xffFBD771)//设置选中项文字颜色
                .setContentTextSize(16)//设置滚轮文字大小
                .setSubmitColor(0xffFBD771)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setTitleBgColor(0xff232426)//标题背景颜色 Night mode
                .setBgColor(0xff232426)//滚轮背景颜色 Night mode
                .setDecorView(father)
                .setSelectOptions(cityPos1, cityPos2)//设置默认位置
                .build();
        //二级联动
        List<String> province = new ArrayList<>();
        // The province names are rebuilt from citys1Items on every opening, so they always line up
        // with citys2Items by index.
        for (int i = 0; i < citys1Items.size(); i++) {
            province.add(citys1Items.get(i).getProvincial_name());
        }
        cityPickerView.setPicker(province, citys2Items);
        cityPickerView.show();
    }

    private void showExceptCityPicker() {//显示弹窗
        OptionsPickerView exceptCityPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                exceptCityPos1 = options1;
                exceptCityPos2 = options2;
                // Only the city name is stored for the hoped-for city; no province is kept, unlike
                // the current-city picker.
                queryHopeCity = exceptCitys2Items.size() > 0 ? exceptCitys2Items.get(options1).size() > 0 ? exceptCitys2Items.get(options1).get(options2) : "" : "";
                tvHopeCity.setText(queryHopeCity);
            }
        }).setTitleText("期望入职城市")//标题文字
                .setTitleColor(0xffE6E6E6)//标题文字颜色
                .setTitleSize(18)//标题文字大小
                .setDividerColor(0xff454545)//设置分割线的颜色
                .setTextColorCenter(0xffFBD771)//设置选中项文字颜色
                .setContentTextSize(16)//设置滚轮文字大小
                .setSubmitColor(0xffFBD771)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setTitleBgColor(0xff232426)//标题背景颜色 Night mode
                .setBgColor(0xff232426)//滚轮背景颜色 Night mode
                .setDecorView(father)
                .setSelectOptions(exceptCityPos1, exceptCityPos2)//设置默认位置
                .build();
        //二级联动
        List<String> exceptProvince = new ArrayList<>();
        for (int i = 0; i < exceptCitys1Items.size(); i++) {
            exceptProvince.add(exceptCitys1Items.get(i).getProvincial_name());
        }
        exceptCityPickerView.setPicker(exceptProvince, exceptCitys2Items);
        exceptCityPickerView.show();
    }

    private void showExceptSalaryPicker() {//显示弹窗
        OptionsPickerView salaryPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (exceptSalarySelected == 1) exceptSalaryPos1 = options1;
                //返回的分别是三个级别的选中位置
                tvHopeSalary.setText(hopeSalaryItems.size() > 0 ?  hopeSalaryItems.get(options1) + "k" : "");
                // Values are in thousands. Example: item 8 shows "8k" and sends "8".
                queryHopeSalary = hopeSalaryItems.size() > 0 ? String.valueOf(hopeSalaryItems.get(options1)) : "";

            }
        }).setTitleText("期望保底薪资(K)")//标题文字
                .setTitleColor(0xffE6E6E6)//标题文字颜色
                .setTitleSize(18)//标题文字大小
                .setDividerColor(0xff454545)//设置分割线的颜色
                .setTextColorCenter(0xffFBD771)//设置选中项文字颜色
                .setContentTextSize(16)//设置滚轮文字大小
                .setSubmitColor(0xffFBD771)//确定按钮文字颜色
                .setCancelColor(0xff999999)//取消按钮文字颜色
                .setTitleBgColor(0xff232426)//标题背景颜色 Night mode
                .setBgColor(0xff232426)//滚轮背景颜色 Night mode
                .setDecorView(father)
                .setSelectOptions(exceptSalaryPos1)//设置默认位置
                .build();
        salaryPickerView.setPicker(hopeSalaryItems);
        salaryPickerView.show();
        // Same rule as the height picker: the listener runs after this line, so the chosen index
        // becomes the next default.
        exceptSalarySelected = 1;
    }

}
