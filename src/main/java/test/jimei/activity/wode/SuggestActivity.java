/*
 * Feedback form: the user picks one of four fixed issue types from a wheel picker, enters a title
 * and an optional description capped at 200 counted units, and attaches photos. Each photo chosen
 * in the gallery is uploaded on its own as soon as the gallery returns, and the URL the server
 * sends back is appended to photoData, which the photo grid's adapter is built from. Submitting
 * checks the type and title, serializes a ReportBean with Gson and posts it as JSON; success opens
 * a dialog whose button closes the screen. Every request's Disposable goes into one
 * CompositeDisposable that onDestroy clears, stopping callbacks once the screen is gone.
 */
package test.jimei.activity.wode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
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
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.SuggestPhotoAdapter;
import test.jimei.bean.Empty;
import test.jimei.bean.ReportBean;
import test.jimei.bean.UpLoadFile;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.GlideEngine;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

//问题反馈界面
public class SuggestActivity extends BaseActivity implements View.OnClickListener {

    private ConstraintLayout father;
    private TextView tvType;
    private EditText etTitle;
    private EditText etReason;
    private TextView tvNum;
    private RecyclerView rvPhoto;
    private SuggestPhotoAdapter adapter;
    /**
     * Holds server file URLs returned by uploads, not local paths; it is passed to the adapter's
     * constructor, and every change here is followed by notifyDataSetChanged.
     */
    private List<String> photoData = new ArrayList<>();
    /**
     * One instance is reused by every submit attempt of this screen.
     */
    private ReportBean reportBean = new ReportBean();
    /**
     * Measured by calculateLength, so the cap allows 200 non-ASCII characters or 400 ASCII ones.
     */
    private static final int MAX_COUNT = 200;//投诉描述限制
    private List<String> typeDataItems = new ArrayList<>();//问题类型列表
    /**
     * Stays null until a picker choice is confirmed; addReport refuses to submit while it is
     * empty.
     */
    private String queryType;
    /**
     * Read once in onCreate for the report call; the image upload reads the preference again
     * instead.
     */
    private String headerToken;
    String queryDetail = null;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);

        // Double quotes are stripped from the stored token before it is used as a header value.
        headerToken = PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"","");

        initView();
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending upload and report request so their callbacks cannot touch views
        // after the screen is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void initView() {
        father = findViewById(R.id.father);
        findViewById(R.id.cl_type).setOnClickListener(this);
        tvType = findViewById(R.id.tv_type);
        etTitle = findViewById(R.id.et_title);
        etReason = findViewById(R.id.et_reason);
        etReason.addTextChangedListener(mTextWatcher);
        tvNum = findViewById(R.id.tv_num);

        rvPhoto = findViewById(R.id.rv_photo);
        //照片展示列表
        rvPhoto.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPhoto.setHasFixedSize(true);
        adapter = new SuggestPhotoAdapter(this, photoData);
        adapter.setOnItemClickListener(new SuggestPhotoAdapter.OnItemClickListener() {
            @Override
            public void onAddPhotoClick() {
                // The request code comes back in onActivityResult, which does not check it and
                // only passes it on.
                startPhoto(104);
            }

            @Override
            public void onItemDelClick(View view, int position) {
                // The position comes from the adapter and indexes straight into photoData,
                // removing that uploaded URL before a full refresh.
                photoData.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        rvPhoto.setAdapter(adapter);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        initType();
    }

    //加载类型列表
    private void initType() {
        typeDataItems.add("功能反馈/建议");
        typeDataItems.add("投诉商家违规问题");
        typeDataItems.add("投诉工资问题");
        typeDataItems.add("反馈签到费用问题");
    }

    //提交投诉内容
    private void addReport() {
        // Validation order is type first, then title; each failure shows its tip dialog and
        // returns without sending anything.
        if (TextUtils.isEmpty(queryType)){
            showTipDialog(2);
            return;
        }
        // The title is trimmed only for this check; the text set on the bean below is the
        // untrimmed value.
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())){
            showTipDialog(3);
            return;
        }
        // An empty description is sent as null, but a whitespace-only one passes this check and
        // becomes an empty string after trim.
        if (TextUtils.isEmpty(etReason.getText().toString())){
            queryDetail = null;
        }else {
            queryDetail = etReason.getText().toString().trim();
        }

        Gson gson = new Gson();
        reportBean.setRemarks(queryType);
        reportBean.setDataValue(etTitle.getText().toString());
        if (photoData.size() != 0){
            // ArrayList.toString joins the URLs as "[u1, u2]", and that whole string is sent as
            // the image field; with no photos the field is not set here.
            reportBean.setImage(photoData.toString());
        }
        reportBean.setReason(queryDetail);
        reportBean.setSceneEnum("user");
        String json =  gson.toJson(reportBean);

        // The Gson output is posted as a UTF-8 JSON body together with the token, version name and
        // platform string.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        NetWorkManager.getRequest().addReportV2(headerToken,DeviceUtil.getVersionName(this),"ANDROID",requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Empty>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(Empty Result) {
                        Log.e("hxg","提交投诉"+ Result);
                        if (Result.getCode() == 200){//投诉提交成功
                            showSuccessDialog();
                        }else {//失败提醒
                            if (Result.getMessage()!=null){//提示错误信息
                                ToastUtil.showToast(getBaseContext(),Result.getMessage().toString());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure dialog appears for every error, before any error-specific
                        // toast below.
                        showTipDialog(1);
                        // An error whose message is exactly this text only gets a toast repeating
                        // it, and the HttpException body is not read.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())){
                            ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                        }else if (e instanceof HttpException) {//HTTP错误
                            HttpException httpException = (HttpException) e;
                            ResponseBody responseBody = httpException.response().errorBody();
                            try {
                                JSONObject jsonObject = JSON.parseObject(responseBody.string());
                                // Both branches toast the server message; only code 403 goes on to
                                // call toLogin.
                                if (jsonObject.getIntValue("code") != 403){
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                                }else {
                                    ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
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

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cl_type:
                //弹出类型列表
                showTypePicker();
                break;

            case R.id.btn_submit:
                Log.e("test","照片"+photoData.toString()
                        .replace("[","").replace("]","").replace("\"","")+" 问题类型"+queryType);
                //提交事件内容
                addReport();
                break;

            default:
                break;
        }
    }

    /**
     * typeSelected becomes 1 right after the first show(), and the select listener only runs on a
     * later confirm, so typePos1 is updated on every confirm and the next picker opens on that
     * row.
     */
    private int typeSelected = 0;
    private int typePos1;
    private void showTypePicker() {
        //加载滚动选择框
        OptionsPickerView pvOptions = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if (typeSelected == 1) {
                    typePos1 = options1;
                }
                // An empty type list yields "", which addReport treats the same as no choice.
                queryType = typeDataItems.size()>0?typeDataItems.get(options1):"";
                tvType.setText(queryType);
            }
        }).setTitleText("问题类型")
                .setTitleColor(0xffe6e6e6)
                .setTitleSize(18)
                .setDividerColor(0xff454545)
                .setTextColorCenter(0xfffbd771)
                .setContentTextSize(16)
                .setSubmitColor(0xfffbd771)
                .setCancelColor(0xff999999)
                .setTitleBgColor(0xff232426)
                .setBgColor(0xff232426)
                .setDecorView(father)
                .setSelectOptions(typePos1)
                .build();
        pvOptions.setPicker(typeDataItems);
        pvOptions.show();
        typeSelected = 1;
    }

    /** * 统计输入的字符长度,限制投诉描述 */
    private TextWatcher mTextWatcher = new TextWatcher() {
        private int editStart;
        private int editEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(final Editable s) {
            // Captures the cursor range before any trimming so deletion starts at the cursor, not
            // at the end of the text.
            editStart = etReason.getSelectionStart();
            editEnd = etReason.getSelectionEnd();
            etReason.removeTextChangedListener(mTextWatcher);// 先去掉监听器，否则会出现栈溢出
            // Deletes one character before the cursor per pass until the counted length fits; for
            // example, 401 ASCII characters count as 200.5, which rounds to 201, so one character
            // is removed and 400 remain, counting 200.
            while (calculateLength(s.toString()) > MAX_COUNT) { // 当输入字符个数超过限制的大小时，进行截断操作
                s.delete(editStart - 1, editEnd);
                editStart -= 1;
                editEnd -= 1;
            }
            // Puts the cursor where the deletions stopped, since the text before it has shrunk.
            etReason.setSelection(editStart);
            etReason.addTextChangedListener(mTextWatcher);
            showInputCount();

        }
    };

    private void showInputCount() {
        tvNum.setText(String.valueOf(getInputCount()));
    }
    private long getInputCount() {
        return calculateLength(etReason.getText().toString());
    }

    // 计算输入内容的字数，ASCII字符算半个字，其他字符算一个字
    private long calculateLength(CharSequence c) {
        // Characters with codes 1 to 126 add 0.5 and all others add 1; for example "ab中" gives 0.5
        // + 0.5 + 1 = 2, and "a" gives 0.5, which Math.round turns into 1.
        double len = 0;
        for (int i = 0; i < c.length(); i++) {
            int tmp = c.charAt(i);
            if (tmp > 0 && tmp < 127) {
                len += 0.5;
            } else {
                len++;
            }
        }
        return Math.round(len);
    }

    //启动相册
    private void startPhoto(int requestCode) {
        // Opens the gallery for multiple images with the camera enabled and compression on; the
        // limit of 9 applies to one gallery visit, and photos already in photoData are not counted
        // against it.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isCamera(true)//camera开启照相功能
                .isZoomAnim(true)//图片列表点击 缩放效果
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(9) //最大图片选择数量
                .minVideoSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .previewImage(true)// 是否可预览图片 true or false
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩
                .minimumCompressSize(1)// 小于1kb的图片不压缩
                .forResult(requestCode);//结果回调onActivityResult
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns a result other than RESULT_OK and uploads nothing.
        if (resultCode == RESULT_OK){
            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            //循环上传图片到服务器
            for (LocalMedia media : selectList) {
                // The compressed file is uploaded when one exists, otherwise the original path.
                if (media.isCompressed()){//压缩上传
                    upLoadOneImage(media.getCompressPath(),requestCode);
                }else {//原图上传
                    upLoadOneImage(media.getPath(),requestCode);
                }
            }
        }
    }

    //上传单个图片
    private void upLoadOneImage(String path, int requestCode) {
        // The file goes up as multipart field "file" under its own name, always labelled image/jpg
        // whatever its real format.
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // Each image gets its own request on an IO thread, so several uploads from one pick can
        // run at the same time.
        NetWorkManager.getRequest().uploadV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""),DeviceUtil.getVersionName(SuggestActivity.this),"ANDROID",body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadFile>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(UpLoadFile uploadFile) {
                        Log.e("test","上传图片结果"+uploadFile);
                        //将上传到服务器的图片地址存入集合
                        photoData.add(uploadFile.getData().getFileUrl());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("test","upload-error "+e.getMessage());
                        // String.valueOf turns a null message into "null", which falls to the
                        // default toast; the cases match only these exact messages, including the
                        // trailing space.
                        switch (String.valueOf(e.getMessage())){
                            case "HTTP 403 ":
                                ToastUtil.showToast(getBaseContext(),"登录已失效，请重新登录");
                                break;
                            case "HTTP 500 ":
                                ToastUtil.showToast(getBaseContext(),"该图审核不通过");
                                break;
                            default:
                                ToastUtil.showToast(getBaseContext(),"图片上传失败,请联系客服");
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    //提交成功弹窗
    private void showSuccessDialog() {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        View view = View.inflate(this, R.layout.dialog_public2, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        TextView tv_tip2 = view.findViewById(R.id.tv_tip2);
        view.findViewById(R.id.tv_next)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Closing the success dialog also closes the feedback screen.
                        finish();
                    }
                });
        tv_tip.setText("提交成功，工作人员将在1-2个");
        tv_tip2.setText("工作日内联系您，请耐心等待");
        dialog.show();
    }

    //提示弹窗
    private void showTipDialog(int type) {
        final Dialog dialog = new Dialog(this, R.style.MyDialogStyle);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
                    return true;
                }
                return false;
            }
        });
        View view = View.inflate(this, R.layout.dialog_public, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        TextView tv_tip = view.findViewById(R.id.tv_tip);

        // Codes are 1 for a failed submit, 2 for a missing type and 3 for a missing title; any
        // other code leaves the layout's own text unchanged.
        switch (type){
            case 1://提交失败
                tv_tip.setText("提交失败，请重试。");
                break;

            case 2://请选择问题类型
                tv_tip.setText("请选择问题类型");
                break;

            case 3://请输入问题标题
                tv_tip.setText("请输入问题标题");
                break;

            default:
                break;
        }
        view.findViewById(R.id.tv_next)
                .setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

}
