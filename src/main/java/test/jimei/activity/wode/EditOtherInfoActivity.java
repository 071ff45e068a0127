/*
 * Edits the user's nickname and avatar and saves them to the server. initView fills the fields
 * from the USER_FILE preferences. Tapping the face image opens a gallery picker for one image;
 * onActivityResult receives the pick and passes it at once to upLoadOneImage, which stores the
 * returned URL in queryHeadPortrait. Tapping save sends the nickname and that URL through
 * confirmEdit, and a 200 code writes both back to preferences and finishes with RESULT_OK. Each
 * request's Disposable goes into one CompositeDisposable that onDestroy clears, and one shared
 * wait dialog is shown while a request runs.
 */
package test.jimei.activity.wode;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.bean.MyInfo;
import test.jimei.bean.UpLoadFile;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.GlideEngine;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class EditOtherInfoActivity extends BaseActivity implements View.OnClickListener {
    //选择头像的请求码
    private static final int CHOOSE_REQUEST = 101;
    private EditText etNickName;
    private TextView tvShopName;
    private ImageView imgFace,imgEdit;
    private Dialog waitDialog;
    /**
     * Avatar URL sent on save. It is filled from preferences at start or from a finished upload.
     * It starts empty, so confirmEdit can call replace on it before any avatar is set.
     */
    private String queryHeadPortrait = "";
    /**
     * Token read once in onCreate with quotes stripped; only the save call uses it, while the
     * upload reads the token from preferences again.
     */
    private String headerToken;
    /**
     * Holds both the save and the upload subscriptions; onDestroy clears it so pending callbacks
     * stop after the screen closes.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//禁止打开键盘
        Log.e("hxg","EditOtherInfoActivity");
        setContentView(R.layout.activity_edit_other_info);
        headerToken=PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"","");
        initView();
    }

    @Override
    protected void initView() {
        // One wait dialog serves both requests; each shows it before subscribing and dismisses it
        // in onNext or onError.
        waitDialog=DialogUtil.getWaitDialog(this,"请稍等...");

        //保存
        findViewById(R.id.tv_save).setOnClickListener(this);
        //选择
        imgFace=(ImageView)findViewById(R.id.img_face);
        imgFace.setOnClickListener(this);
        //姓名
        etNickName=(EditText)findViewById(R.id.et_nickname);
        //编辑
        imgEdit=(ImageView) findViewById(R.id.img_edit);
        imgEdit.setOnClickListener(this);
        //店铺名称
        tvShopName=(TextView) findViewById(R.id.tv_shop_name);

        //显示数据
        if(!TextUtils.isEmpty(PreferenceHelper.readString(getBaseContext(),"USER_FILE","NICKNAME"))){
            etNickName.setText(PreferenceHelper.readString(getBaseContext(),"USER_FILE","NICKNAME"));
        }
        //头像
        if(!TextUtils.isEmpty(PreferenceHelper.readString(getBaseContext(),"USER_FILE","HEAD_PORTRAIT"))){
            Glide.with(getBaseContext()).load(PreferenceHelper.readString(getBaseContext(),"USER_FILE","HEAD_PORTRAIT")).placeholder(R.drawable.zhanwei).into(imgFace);
            // Seeding the URL here means a save without a new pick resends the current avatar
            // instead of an empty string.
            queryHeadPortrait=PreferenceHelper.readString(getBaseContext(),"USER_FILE","HEAD_PORTRAIT");
        }
        //店铺
        if(!TextUtils.isEmpty(PreferenceHelper.readString(getBaseContext(),"USER_FILE","SHOP_NAME"))){
            tvShopName.setText(PreferenceHelper.readString(getBaseContext(),"USER_FILE","SHOP_NAME"));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_edit:
                // Enabling happens only here, so editing starts from img_edit; the cursor moves to
                // the end of the text before the keyboard opens.
                etNickName.setEnabled(true);
                etNickName.requestFocus();
                etNickName.setSelection(etNickName.getText().length());
                DeviceUtil.showInput(getBaseContext(), etNickName);
                break;
            case R.id.img_face:
                startPhoto();
                break;
            case R.id.tv_save:
                //个人资料修改
                confirmEdit();
                break;
        }
    }

    private void confirmEdit(){
        // Only the nickname is required, and it is not trimmed, so a name made only of spaces
        // passes; an empty avatar URL is still sent.
        if(TextUtils.isEmpty(etNickName.getText().toString())){
            ToastUtil.showToast(getBaseContext(),"请填写昵称");
            return;
        }
        waitDialog.show();
        // Quotes are stripped from the avatar URL the same way as from the token.
        NetWorkManager.getRequest().setUserInfo2V2(headerToken, DeviceUtil.getVersionName(this),"ANDROID",etNickName.getText().toString(),queryHeadPortrait.replace("\"","")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MyInfo>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext( MyInfo myInfo) {
                waitDialog.dismiss();
                // A response delivered to onNext can still carry a failure code. Only 200 saves
                // locally and closes the screen; any other code shows the server message if
                // present and keeps the screen open for another try.
                if(myInfo.getCode()==200){
                    ToastUtil.showToast(getBaseContext(),"资料修改成功");
                    //保存数据
                    PreferenceHelper.write(getBaseContext(),"USER_FILE","NICKNAME",etNickName.getText().toString());
                    // The stripped URL is what gets stored, so the next launch seeds
                    // queryHeadPortrait without quotes.
                    PreferenceHelper.write(getBaseContext(),"USER_FILE","HEAD_PORTRAIT",queryHeadPortrait.replace("\"",""));
                    DeviceUtil.hideInput(getBaseContext(), etNickName);
                    setResult(RESULT_OK);
                    finish();
                }else{
                    if (myInfo.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), myInfo.getMessage().toString());
                    }
                }
            }

            @Override
            public void onError( Throwable e) {
                waitDialog.dismiss();
                // A 502 is recognised by its exact message text and reported before any body
                // parsing.
                if("HTTP 502 Bad Gateway".equals(e.getMessage())){
                    ToastUtil.showToast(getBaseContext(),"HTTP 502 Bad Gateway");
                    return ;
                }
                if(e instanceof HttpException){
                    ResponseBody body=((HttpException)e).response().errorBody();
                    try {
                        String string=body.string();
                        JSONObject jsonObject=JSON.parseObject(string);
                        // Any code but 403 shows the server message; 403 shows it too and then
                        // calls toLogin. Read or parse exceptions are only printed, so the user
                        // sees no toast.
                        if(jsonObject.getIntValue("code")!=403){
                            ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                        }else {//需要重新登录
                            ToastUtil.showToast(getBaseContext(),jsonObject.getString("message"));
                            toLogin();
                        }
                    } catch (IOException | RuntimeException ioException) {
                        ioException.printStackTrace();
                    }
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void back(View v) {
        // The keyboard is hidden first, since the nickname field may have opened it.
        DeviceUtil.hideInput(getBaseContext(), etNickName);
        finish();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    private void startPhoto() {
        // With compression on, onActivityResult uploads the compressed path whenever the picker
        // marks the item as compressed; the result arrives under CHOOSE_REQUEST.
        PictureSelector.create(EditOtherInfoActivity.this)
                //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .isCamera(true)//是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果 默认true
                .selectionMode(PictureConfig.SINGLE)//单选
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .enableCrop(false)// 是否裁剪
                .isCompress(true) //是否压缩
                .minimumCompressSize(1) //小于多少k不压缩
                .forResult(CHOOSE_REQUEST); //结果回调onActivityResult code
    }
    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored; only the first item of the returned list is used, which
        // matches single selection.
        if(resultCode==RESULT_OK){
            //选择图片
            if(requestCode==CHOOSE_REQUEST){
                List<LocalMedia> list=PictureSelector.obtainMultipleResult(data);
                LocalMedia localMedia=list.get(0);
                if(localMedia.isCompressed()){
                    Log.e("hxg","压缩"+localMedia.isCompressed());
                    // The upload callback applies the new URL only when it equals CHOOSE_REQUEST.
                    upLoadOneImage(localMedia.getCompressPath(),requestCode);
                }else{
                    Log.e("hxg","未压缩"+localMedia.isCompressed());
                    upLoadOneImage(localMedia.getPath(),requestCode);
                }
            }
        }
    }

    /**
     * 上传图片-单张上传
     */
    private void upLoadOneImage(String filePath, int requestCode){
        waitDialog.show();
        File file=new File(filePath);
        Log.e("hxg","filepath"+filePath);
        // The local file is shown as a preview before the upload finishes; onNext loads it again
        // with a placeholder.
        Glide.with(getBaseContext()).load(filePath).into(imgFace);
        // The file is sent as a multipart part named "file" and labelled image/jpg whatever its
        // real format.
        RequestBody body= RequestBody.create(MediaType.parse("image/jpg"),file);
        MultipartBody.Part part=MultipartBody.Part.createFormData("file",file.getName(),body);
        NetWorkManager.getRequest().uploadV2(PreferenceHelper.readString(getBaseContext(),"USER_FILE","TOKEN").replace("\"",""), DeviceUtil.getVersionName(this),"ANDROID",part).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<UpLoadFile>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext( UpLoadFile upLoadFile) {
                waitDialog.dismiss();
                Log.e("hxg","上传图片结果"+upLoadFile);
                //图片展示
                if(requestCode==CHOOSE_REQUEST) {
                    Glide.with(getBaseContext()).load(filePath).placeholder(R.drawable.zhanwei).into(imgFace);
                    // With no data in the response, queryHeadPortrait keeps its previous value and
                    // only a toast is shown.
                    if (upLoadFile.getData() != null) {
                        queryHeadPortrait = upLoadFile.getData().getFileUrl();
                    } else {
                        ToastUtil.showToast(getBaseContext(),"图片上传失败,请联系客服");
                    }
                }
            }

            @Override
            public void onError( Throwable e) {
                waitDialog.dismiss();
                Log.e("test","upload-error "+e.getMessage());
                //异常抓取
                switch (e instanceof HttpException ? ((HttpException) e).code() : 0){
                    case 403:
                        ToastUtil.showToast(getBaseContext(),"登录已失效，请重新登录");
                        break;
                    case 500:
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

}
