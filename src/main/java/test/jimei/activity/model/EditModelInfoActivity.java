/*
 * Lets the user whose token is stored review and change a model profile, then send the whole
 * profile back to the server. onCreate reads the token, inflates the tag footer and calls
 * initView. initView wires the clicks, builds the height, weight, salary and two-level city lists
 * in initPicker, and starts getUserInfo, which fills the form asynchronously. Pickers, the tag
 * chooser result and image uploads all write into the shared query fields and into the photo and
 * tag lists. confirmEdit checks those values in a fixed order and posts them with setUserInfoV2.
 * Images are uploaded one by one as soon as they are picked, so the avatar field and the photo
 * list hold server URLs rather than local paths.
 */
package test.jimei.activity.model;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.activity.login.SecurityVerificationActivity;
import test.jimei.adapter.ModelPhotoAdapter;
import test.jimei.adapter.ModelTagAdapter;
import test.jimei.bean.CityBean;
import test.jimei.bean.MyInfo;
import test.jimei.bean.UpLoadFile;
import test.jimei.bean.UserInfoBean2;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.GlideEngine;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/**
 * 编辑模特信息页
 *
 * Screen for editing a model's profile: avatar, nickname, tags, photos and the basic input fields.
 * Edits the model's profile: loads it from the server, handles clicks on the profile fields,
 * and submits the edited profile.
 */
public class EditModelInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Root layout of the screen. It is used only as the decor view handed to every
     * OptionsPickerBuilder, so each picker is attached inside this layout instead of the window's
     * default decor view.
     */
    private ConstraintLayout father;
    /**
     * imgFace starts the single-image gallery (request 101) and shows the avatar, first from the
     * server URL and after an upload from the local file. imgEdit unlocks the nickname field for
     * typing.
     */
    private ImageView imgFace, imgEdit; // 头像、编辑
    /**
     * Filled from the server nickname in getUserInfo. Its current text is what confirmEdit
     * validates and sends, and what it writes to preferences on success.
     */
    private EditText etNickName;    // 输入名称
    /**
     * rvTag shows modelTagData in one horizontal row with footerView appended by its adapter.
     * rvPhoto shows modelPhotoData in a three-column grid whose adapter also reports add, delete
     * and cover-select taps.
     */
    private RecyclerView rvTag, rvPhoto;    // 标签、照片
    /**
     * Opens SecurityVerificationActivity with from=change_phone. It is started without a result
     * code, so nothing on this screen is updated when that activity returns.
     */
    private TextView tvEdit;
    /**
     * Filled with the server phone value. confirmEdit checks queryPhone, which holds the value
     * loaded from the server, and it reads no text from this field.
     */
    private EditText etPhone;   // 输入手机号
    /**
     * Shows the chosen or loaded height with a "cm" suffix. The picker callback writes this view
     * and queryHeight together, so the text and the value that gets sent stay in step.
     */
    private TextView tvHeight;  // 身高
    /**
     * Shows the weight with a "kg" suffix and is written alongside queryWeight in the weight
     * picker callback.
     */
    private TextView tvWeight;  // 体重
    /**
     * Shows only the city name of the current residence. The province name is kept in
     * queryProvince and never shown here.
     */
    private TextView tvNowCity; // 目前居住城市
    /**
     * Shows the expected work city, which may be the text "不限" or "暂无" when those rows are chosen
     * in the picker.
     */
    private TextView tvHopeCity;    // 期望工作城市
    /**
     * Shows the expected salary as the picked number with a "k" suffix, for example "13k".
     */
    private TextView tvHopeSalary;  // 期望薪水

    /**
     * Inflated in onCreate before initView runs, because initView looks up img_edit_tag inside it
     * and hands it to ModelTagAdapter as the footer of the tag row.
     */
    private View footerView;    // rvTag 的 footer view
    /**
     * imgAddTag sits in the main layout and imgEditTag in the footer. After tags are loaded or
     * chosen, exactly one of them is visible: add when the tag list is empty, edit otherwise. Both
     * open the same tag chooser.
     */
    private ImageView imgAddTag, imgEditTag;    // 添加标签、修改标签

    /**
     * Created first in initView because getUserInfo shows it straight away. It covers the profile
     * load and the save request; image uploads run without it.
     */
    private Dialog waitDialog;  // 等待对话框
    /**
     * Filled by initPicker with 155 through 180 inclusive, which is 26 entries. Picker index i
     * maps to 155 + i, so index 10 means 165 cm.
     */
    private List<Integer> heightItems = new ArrayList<>();  // 身高数据
    /**
     * Filled with 40 through 65 inclusive, 26 entries; picker index i maps to 40 + i kg, so index
     * 5 means 45 kg.
     */
    private List<Integer> weightItems = new ArrayList<>();  // 体重数据
    // 地区数据
    private List<CityBean> citys1Items = new ArrayList<>();
    /**
     * citys1Items (the list just above) holds the first wheel of the residence picker: the "直辖市"
     * group at index 0, then every AllProvince entry. citys2Items holds one city-name list per
     * entry of citys1Items at the same index. showCityPicker relies on the two lists having equal
     * length and matching order.
     */
    private ArrayList<ArrayList<String>> citys2Items = new ArrayList<>();
    /**
     * First wheel of the expected-city picker: a "不限" bean at index 0, its own "直辖市" group at
     * index 1, then the AllProvince entries.
     */
    private List<CityBean> exceptCitys1Items = new ArrayList<>();
    /**
     * Second wheel of the expected-city picker, parallel to exceptCitys1Items. Index 0 is the
     * single-entry list ["不限"], and each later index lists that group's city names, or "暂无" when
     * it has none.
     */
    private ArrayList<ArrayList<String>> exceptCitys2Items = new ArrayList<>();
    // 期望薪水数据
    private List<Integer> hopeSalaryItems = new ArrayList<>();
    // 模特照片数据
    private List<String> modelPhotoData = new ArrayList<>();
    // 模特标签数据
    private List<String> modelTagData = new ArrayList<>();
    /**
     * Shows modelPhotoData, the list of photo URLs declared just above (loaded from the server,
     * appended by uploads, shrunk by deletes). setPosition tells it which index is the cover so it
     * can mark that photo.
     */
    private ModelPhotoAdapter adapter;  // 模特照片适配器
    /**
     * Shows modelTagData, the list of tag strings declared just above. That list is refilled in
     * place from the server response and from the tag chooser result, so the instance given to
     * this adapter's constructor is never replaced.
     */
    private ModelTagAdapter tagAdapter; // 模特标签适配器
    // 所选数据
    private int heightSelected = 0; // 所选身高
    /**
     * Same role as heightSelected, for the weight picker.
     */
    private int weightSelected = 0; // 所选体重
    /**
     * Same role as heightSelected, for the expected salary picker.
     */
    private int exceptSalarySelected = 0;   // 所选期望薪水
    /**
     * Wheel positions last confirmed in the residence picker. They are passed to setSelectOptions
     * so reopening starts at the previous choice. They start at 0 (the "直辖市" group, first city)
     * and are not derived from the city loaded from the server.
     */
    private int cityPos1, cityPos2; // 所选现住地点
    /**
     * Wheel positions last confirmed in the expected-city picker. They start at 0, which is the
     * "不限" row.
     */
    private int exceptCityPos1, exceptCityPos2; // 所选期望工作地点

    /**
     * Last confirmed first-wheel index for height, weight and salary, used as the default position
     * on the next opening. Each starts at 0, so the first opening shows 155 cm, 40 kg and 10k
     * whatever value the server returned.
     */
    private int heightPos1, weightPos1, exceptSalaryPos1;   // 弹窗所选 options1
    /**
     * Token read once in onCreate with the double quotes stripped. Only confirmEdit uses this
     * field; getUserInfo and upLoadOneImage read the preference again on each call.
     */
    private String headerToken; // Token
    /**
     * Values that confirmEdit validates and sends. queryHeadPortrait starts as the server avatar
     * URL and is replaced by the URL returned from an avatar upload. queryNickName is only used to
     * fill the field. queryPhone comes from the server.
     */
    private String queryHeadPortrait, queryNickName, queryPhone;    // 待请求数据
    /**
     * Filled from the server response and overwritten by the city and salary pickers.
     * queryProvince is only set by the server or the residence picker and is sent without a check
     * of its own.
     */
    private String queryCity, queryHopeCity, queryProvince, queryHopeSalary;
    /**
     * Height and weight as plain number strings such as "170", without units. The units are added
     * only for display.
     */
    private String queryHeight, queryWeight;

    /**
     * Index into modelPhotoData of the photo used as cover. It comes from the server, changes on
     * photo taps and deletions, and is sent as the last argument of setUserInfoV2.
     */
    private int coverIndex; // 封面照片索引

    /**
     * Sets the layout, hides the keyboard, reads the token, inflates the footer and builds the
     * screen. The order matters: footerView must exist before initView, which searches it and
     * hands it to the tag adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_model_info);
        // SOFT_INPUT_STATE_ALWAYS_HIDDEN keeps the keyboard closed when the window gains focus, so
        // the editable nickname and phone fields do not pop it up on entry. The img_edit click
        // opens it explicitly.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Strips every double-quote character from the stored value, so a stored "\"abc\"" becomes
        // abc before it is used as a request header.
        headerToken = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");    // 得到Token
        // With a null root, the layout parameters declared on the footer XML root are not resolved
        // against a parent here; the tag adapter decides how the footer is attached to rvTag.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_img_edit, null); // 得到footer
        // Everything else, including the first network request, is started from initView.
        initView();
    }

    /**
     * Back handler inherited from BaseActivity. It hides the keyboard through etNickName and
     * closes the screen without saving and without calling setResult, so the caller gets the
     * default cancelled result.
     */
    @Override
    public void back(View view) {
        // Hiding the input first keeps the keyboard from staying on screen over the previous
        // activity after finish.
        DeviceUtil.hideInput(getBaseContext(), etNickName);
        // Nothing changed on this screen is sent; edits are only sent through confirmEdit.
        finish();
    }

    /**
     * Finds views, wires this activity as click listener for every interactive row, builds the
     * picker data, starts the profile request and sets up both lists. getUserInfo is called before
     * the adapters and tag buttons exist; that is only possible because its result is delivered on
     * the main thread after this method has returned.
     */
    @Override
    protected void initView() {
        // Must come before getUserInfo, which calls waitDialog.show() right away.
        waitDialog = DialogUtil.getWaitDialog(this, "请稍等...");   // 等待对话框
        father = (ConstraintLayout) findViewById(R.id.father);
        imgFace = (ImageView) findViewById(R.id.img_face);  // 头像
        // The avatar tap routes through onClick to startPhoto(101), the single-image gallery.
        imgFace.setOnClickListener(this);
        etNickName = (EditText) findViewById(R.id.et_nickname); // 输入昵称
        imgEdit = (ImageView) findViewById(R.id.img_edit);  // 编辑
        // The edit icon routes through onClick to enable and focus the nickname field.
        imgEdit.setOnClickListener(this);
        rvTag = (RecyclerView) findViewById(R.id.rv_tag);   // 标签
        rvPhoto = (RecyclerView) findViewById(R.id.rv_photo);   // 照片
        tvEdit = (TextView) findViewById(R.id.tv_edit); // 编辑
        // Routes through onClick to the phone-change verification screen.
        tvEdit.setOnClickListener(this);
        etPhone = (EditText) findViewById(R.id.et_phone);   // 输入电话
        // The whole row, not just the text view, takes the tap; onClick opens the height picker.
        findViewById(R.id.cl_height).setOnClickListener(this);  // 选择身高
        tvHeight = (TextView) findViewById(R.id.tv_height);
        findViewById(R.id.cl_weight).setOnClickListener(this);  // 选择体重
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        // Opens the two-level residence picker built from citys1Items and citys2Items.
        findViewById(R.id.cl_now_city).setOnClickListener(this);    // 选择现住地点
        tvNowCity = (TextView) findViewById(R.id.tv_now_city);
        // Opens the two-level expected-city picker built from exceptCitys1Items and
        // exceptCitys2Items.
        findViewById(R.id.cl_hope_city).setOnClickListener(this);   // 选择期望工作地点
        tvHopeCity = (TextView) findViewById(R.id.tv_hope_city);
        findViewById(R.id.cl_hope_salary).setOnClickListener(this); // 选择期望薪水
        tvHopeSalary = (TextView) findViewById(R.id.tv_hope_salary);
        // The save button; onClick sends it to confirmEdit, which validates before any request.
        findViewById(R.id.tv_confirm).setOnClickListener(this); // 保存
        // Fills the numeric lists and parses the embedded city JSON synchronously, so every picker
        // has data before the user can tap a row.
        initPicker();   // 初始化数据选择器
        // Runs the request on the IO scheduler and delivers on the main thread. Since this method
        // also runs on the main thread, onNext cannot run before initView finishes, so the
        // adapters and tag buttons created below are already in place when it fills them.
        getUserInfo();  // 获取用户信息，用于设置

        // Its visibility is decided later, in getUserInfo and in the tag chooser result, according
        // to whether modelTagData is empty.
        imgAddTag = (ImageView) findViewById(R.id.img_add_tag); // 添加标签
        imgAddTag.setOnClickListener(this);
        // Found inside footerView, not the activity layout, because the edit icon is shown as the
        // last item of the tag row.
        imgEditTag = (ImageView) footerView.findViewById(R.id.img_edit_tag);    // 编辑标签
        imgEditTag.setOnClickListener(this);
        // A staggered grid with one span and horizontal orientation gives a single horizontal row
        // of tags that scrolls sideways.
        rvTag.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        // Declares that content changes do not change the RecyclerView's own size, so
        // notifyDataSetChanged does not force the view itself to be measured again.
        rvTag.setHasFixedSize(true);
        // Receives the same modelTagData instance that getUserInfo and the chooser result fill,
        // plus the footer holding the edit icon.
        tagAdapter = new ModelTagAdapter(this, modelTagData, footerView);
        rvTag.setAdapter(tagAdapter);

        // 设置照片
        rvPhoto.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            // The grid never scrolls vertically on its own; every row it creates stays in place
            // inside the page.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // As with rvTag, size changes of the data do not resize the view itself.
        rvPhoto.setHasFixedSize(true);
        // Shares modelPhotoData with getUserInfo, the upload callback and the delete handler;
        // every change to that list is followed by notifyDataSetChanged.
        adapter = new ModelPhotoAdapter(this, modelPhotoData);
        // Three callbacks from the photo adapter: the add tile, the delete button on a photo, and
        // a tap on a photo that makes it the cover.
        adapter.setOnItemClickListener(new ModelPhotoAdapter.OnItemClickListener() {
            @Override
            public void onAddPhotoClick() {
                // 104 is the multi-select gallery; each selected image is uploaded on its own and
                // appended to modelPhotoData when its upload returns.
                startPhoto(104);
            }

            @Override
            public void onItemDelClick(View view, int pos) {
                // The photo is removed first, then coverIndex is adjusted so it keeps pointing at
                // the same photo or falls back to the first. Example with four photos and cover 2:
                // deleting index 0 moves the cover to 1, deleting index 2 resets it to 0, deleting
                // index 3 leaves it at 2.
                modelPhotoData.remove(pos);
                // When the cover itself is deleted, the first remaining photo becomes the cover.
                // If the list is now empty, index 0 points at no photo until one is added.
                if (pos == coverIndex) {   // 删除封面照片
                    coverIndex = 0;
                    adapter.setPosition(coverIndex);
                } else if (pos < coverIndex) {
                    // Removing a photo before the cover shifts the cover photo down one place, so
                    // the index follows it. Deleting a photo after the cover needs no change.
                    coverIndex -= 1;
                    // The adapter keeps its own copy of the cover index, so every change to
                    // coverIndex is passed to it before the redraw.
                    adapter.setPosition(coverIndex);
                }
                // Refreshes the whole grid, because removal shifts every later position and may
                // move the cover mark.
                adapter.notifyDataSetChanged();
            }

            // Only local state changes here; the new cover reaches the server as coverIndex when
            // confirmEdit sends the profile.
            @Override
            public void onPhotoClicked(int pos) {   // 重新设置封面照片
                // pos is the index in modelPhotoData of the tapped photo, the same index space
                // used by the delete handler and by the request.
                coverIndex = pos;
                // The adapter's copy is updated first so the redraw below marks the new cover.
                adapter.setPosition(coverIndex);
                // A full redraw clears the cover mark on the old photo and sets it on the new one.
                adapter.notifyDataSetChanged();
            }
        });
        // Attached last, after the listener, so the first photo callbacks already have a handler.
        rvPhoto.setAdapter(adapter);
    }

    /**
     * 初始化选择器
     */
    private void initPicker() {
        //身高
        for (int i = 155; i < 181; i++) {
            // Adds 155, 156, ..., 180: the loop bound 181 is exclusive, giving 26 heights.
            heightItems.add(i);
        }
        //体重
        for (int i = 40; i < 66; i++) {
            // Adds 40 through 65, the bound 66 being exclusive, 26 weights in all.
            weightItems.add(i);
        }
        //期望薪资
        for (int i = 10; i < 21; i++) {
            // Adds 10 through 20, 11 salary steps. The pickers show them with a "k" suffix and
            // send the bare number.
            hopeSalaryItems.add(i);
        }
        //地区
        String hotCityData="{\"code\": 100, \"data\": {\"HotCity\": [{\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"HRGFPQBP5BHLOC07CZX0QGXCVUQ3RCTY\", \"city_name\": \"大连市\", \"is_hot\": \"y\", \"city_code\": \"210200\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"DERD56Z1WF837SF6LFSJMIR2BE2O1CTY\", \"city_name\": \"南京市\", \"is_hot\": \"y\", \"city_code\":\n" +
                "\"320100\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"SFZI59MFNEVI8CHH2QD5QKL6PT8EZCTY\", \"city_name\": \"苏州市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"320500\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"AGBHBVJLGHS930LAQ5ELMTQK4D01ZCTY\", \"city_name\": \"杭州市\", \"is_hot\": \"y\", \"city_code\": \"330100\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"DNYHWTQPGIJPOXBGJOVCTKLZLRSCACTY\", \"city_name\": \"广州市\", \"is_hot\": \"y\", \"city_code\":\n" +
                "\"440100\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"9CQSPM3SBZO5SVHMGA3QYTSS8DYZZCTY\", \"city_name\": \"深圳市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"440300\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"3UT0CHCCZEJUIK5XNOBALUCRG9S6CCTY\", \"city_name\": \"成都市\", \"is_hot\": \"y\", \"city_code\": \"510100\"}], \"AllProvince\":\n" +
                "[{\"provicial\": \"130000\", \"status\": \"normal\", \"provincial_name\": \"河北省\", \"uuid\": \"32FXAXUMZJVOWY79AJXBAS3JUTM4FPVN\",\n" +
                "\"is_hot\": \"n\", \"children\": [{\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\": \"Z3DWPBH2XCOHCCJUY92ZGWV7ZDWEPCTY\",\n" +
                "\"city_name\": \"衡水市\", \"is_hot\": \"n\", \"city_code\": \"131100\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"YI09LOATTEWMI4RCQSOJHM0QTPOSBCTY\", \"city_name\": \"廊坊市\", \"is_hot\": \"n\", \"city_code\": \"131000\"}, {\"provicial\": \"130000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"VXPSNVMDSNPZTQLAEWHDRWNUNFIVKCTY\", \"city_name\": \"沧州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"130900\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\": \"3IUCYQYPRHVIVUJDWJKM6SJ0G2FCICTY\", \"city_name\": \"承德市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"130800\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"CEPXHNRTAFYQH8CGTJDXRVZDCWC2MCTY\", \"city_name\": \"张家口市\", \"is_hot\": \"n\", \"city_code\": \"130700\"}, {\"provicial\": \"130000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"NI3ZPCMS5HMMDAWHRSKE4TCRNWCU8CTY\", \"city_name\": \"保定市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"130600\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\": \"BAEUGEN938CVIF8OHJTQQTN9TA8UMCTY\", \"city_name\": \"邢台市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"130500\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"7A63AI1QNFE0ZYJ8568QYMPS5QDSFCTY\", \"city_name\": \"邯郸市\", \"is_hot\": \"n\", \"city_code\": \"130400\"}, {\"provicial\": \"130000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"KTS8UUQWSZK5IHBRBQ7AEK2U0KJBMCTY\", \"city_name\": \"秦皇岛市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"130300\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\": \"YAQ8IVQWQXFXFG1M3F9F7ODWDGPPLCTY\", \"city_name\": \"唐山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"130200\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"HMVO4JUKBFAZLAYONAUZLFQBFXG8ACTY\", \"city_name\": \"石家庄市\", \"is_hot\": \"n\", \"city_code\": \"130100\"}]}, {\"provicial\":\n" +
                "\"140000\", \"status\": \"normal\", \"provincial_name\": \"山西省\", \"uuid\": \"KQDUSFHP6WKGPL4YBRG02JDZEQJ6OPVN\", \"is_hot\": \"n\",\n" +
                "\"children\": [{\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\": \"SNOELRJMYEPCZSG8XX1H0OPOQG3H5CTY\", \"city_name\": \"吕梁市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"141100\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"MUUZWVLI2X4ORWXGGG1CUAET0WTSRCTY\", \"city_name\": \"临汾市\", \"is_hot\": \"n\", \"city_code\": \"141000\"}, {\"provicial\": \"140000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"YFDZTNRCPPMFPXJVOXDBWZPSDXJVYCTY\", \"city_name\": \"忻州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"140900\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\": \"HOORPPGAQYLHO4KRDY3JRWUCCUKQICTY\", \"city_name\": \"运城市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"140800\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ALKELVXEUCXB2NVHPEFAS715KNPZ5CTY\", \"city_name\": \"晋中市\", \"is_hot\": \"n\", \"city_code\": \"140700\"}, {\"provicial\": \"140000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"FFZ3GNLJQKMNNJ6RPQAJC3Z3SDI5ACTY\", \"city_name\": \"朔州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"140600\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\": \"TIXZK5XNOS0TFHC7V8FFK3LZXHQ9XCTY\", \"city_name\": \"晋城市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"140500\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"SATNJZDKPXVAJUWC7UVAUZ6BEX99VCTY\", \"city_name\": \"长治市\", \"is_hot\": \"n\", \"city_code\": \"140400\"}, {\"provicial\": \"140000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"RBE9A2K0UAQUXUSJPIPG7OT9EYGC9CTY\", \"city_name\": \"阳泉市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"140300\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\": \"4CESRLQN74IBFD2EHRLEC3KNRG82PCTY\", \"city_name\": \"大同市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"140200\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"METGJV46ZEWGBGXZZGKLKA3GDKFEHCTY\", \"city_name\": \"太原市\", \"is_hot\": \"n\", \"city_code\": \"140100\"}]}, {\"provicial\": \"150000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"内蒙古自治区\", \"uuid\": \"FLTK01VR1DPUATOFEZAB3NMSDKOUKPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"6ITBHAFFZQZ6VZNCDRP3ZI69IWYXXCTY\", \"city_name\": \"阿拉善盟\", \"is_hot\":\n" +
                "\"n\", \"city_code\": \"152900\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"FEWQLOB248CVZ2EAKQ9Y1NTOEV7HHCTY\",\n" +
                "\"city_name\": \"锡林郭勒盟\", \"is_hot\": \"n\", \"city_code\": \"152500\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ZDB4VOFHBEK4ZOO2XLIDBBAZC8JT1CTY\", \"city_name\": \"兴安盟\", \"is_hot\": \"n\", \"city_code\": \"152200\"}, {\"provicial\": \"150000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"PJXXIO5F1O3CID5T2QMJSYCCGOFC3CTY\", \"city_name\": \"乌兰察布市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"150900\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"FGBWGOXKWQ3KPDHWLVO50OUIFN4TGCTY\", \"city_name\": \"巴彦淖尔市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"150800\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"V5JGBLJZMIPE6O4BXLXDK535WUNCQCTY\", \"city_name\": \"呼伦贝尔市\", \"is_hot\": \"n\", \"city_code\": \"150700\"}, {\"provicial\": \"150000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"EXUFEZ1XV3XSHGYF0S4SMB5V2TTW4CTY\", \"city_name\": \"鄂尔多斯市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"150600\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"P9S2CKSAOXMTNJ65PZLNF1WWBLKIBCTY\", \"city_name\": \"通辽市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"150500\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"OYJTCET57YWKWDFJN5WIV9D57UL25CTY\", \"city_name\": \"赤峰市\", \"is_hot\": \"n\", \"city_code\": \"150400\"}, {\"provicial\": \"150000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"JMP0PCDXD5O0SMNJTTKHVYXT8FUWCCTY\", \"city_name\": \"乌海市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"150300\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"CYOQRPK3XCEMHCTFD2SVLUIHUFYZPCTY\", \"city_name\": \"包头市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"150200\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"36AMZAQFJFQONN2TMCJL1IEYDWSCJCTY\", \"city_name\": \"呼和浩特市\", \"is_hot\": \"n\", \"city_code\": \"150100\"}]}, {\"provicial\":\n" +
                "\"210000\", \"status\": \"normal\", \"provincial_name\": \"辽宁省\", \"uuid\": \"FWWRRSYLJ7FX2EARK05GVFN3O061HPVN\", \"is_hot\": \"n\",\n" +
                "\"children\": [{\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"RZCOHGYZDIYGBCUOCUBL3JV0DYB2ECTY\", \"city_name\":\n" +
                "\"葫芦岛市\", \"is_hot\": \"n\", \"city_code\": \"211400\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"V2UDTKMPAI7WEZ0VGU6NW1MO48E2WCTY\", \"city_name\": \"朝阳市\", \"is_hot\": \"n\", \"city_code\": \"211300\"}, {\"provicial\": \"210000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"9YXGNICDCXFMHZ1SZ9AWZ5A43TAQ6CTY\", \"city_name\": \"铁岭市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"211200\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"JYXMQTQLKAHJUJHIIK9QGJ3FFJBFACTY\", \"city_name\": \"盘锦市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"211100\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"6PDKYA1YV2WVLDFWDZXLWWVQVWYFNCTY\", \"city_name\": \"辽阳市\", \"is_hot\": \"n\", \"city_code\": \"211000\"}, {\"provicial\": \"210000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"KFALGBJWQQ4EDUDE18MVGWU4NI9ECCTY\", \"city_name\": \"阜新市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"210900\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"IITWONPLVDLSUNCTOIFGEUWUHCLO9CTY\", \"city_name\": \"营口市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"210800\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"BZ6LF3EKXV9H5IER0SBX6LFBRUCFQCTY\", \"city_name\": \"锦州市\", \"is_hot\": \"n\", \"city_code\": \"210700\"}, {\"provicial\": \"210000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"PPFRVNTBOSHENSAMEA9NNVTUCQJK5CTY\", \"city_name\": \"丹东市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"210600\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"SWIUBSNQOEHBVC2EV8ULIO9GDAUA5CTY\", \"city_name\": \"本溪市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"210500\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"4H7WKB5LCC59TGM0ZFPVGNEIJEN47CTY\", \"city_name\": \"抚顺市\", \"is_hot\": \"n\", \"city_code\": \"210400\"}, {\"provicial\": \"210000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"7PPL1QHATGC0Q2MJC7CSSR4MJV4BLCTY\", \"city_name\": \"鞍山市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"210300\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"HRGFPQBP5BHLOC07CZX0QGXCVUQ3RCTY\", \"city_name\": \"大连市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"210200\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"GVNB5G6VTIADDVZBV4DCX9TWUWLL7CTY\", \"city_name\": \"沈阳市\", \"is_hot\": \"n\", \"city_code\": \"210100\"}]}, {\"provicial\": \"220000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"吉林省\", \"uuid\": \"YWOEL951JSFZJVMMQV4JWZHQQ3YQBPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\": \"WGORQ3QSAZVOGYEZSKJC71DO4GGLICTY\", \"city_name\": \"延边朝鲜族自治州\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"222400\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"FLSMCPUAERFOL9E163WE1VDCTFVIQCTY\", \"city_name\": \"白城市\", \"is_hot\": \"n\", \"city_code\": \"220800\"}, {\"provicial\": \"220000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"L2QZQPXWJCVCXWOJMBEYXETVSZ8QECTY\", \"city_name\": \"松原市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"220700\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\": \"WD1QW4D0EDJZJDG9AAZZRIK2YV9R4CTY\", \"city_name\": \"白山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"220600\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"PMZZA7RZGCQ1OKXZH07YIXMLWS0HJCTY\", \"city_name\": \"通化市\", \"is_hot\": \"n\", \"city_code\": \"220500\"}, {\"provicial\": \"220000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"SS5HB7EGVYN8ZCHQFDGVF5TTMFEK2CTY\", \"city_name\": \"辽源市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"220400\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\": \"ZU3FYFEW2PTAB1EAWLNC3FWIHP1LCCTY\", \"city_name\": \"四平市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"220300\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"PEKM159CXDKXWMSWBAJJFD5F0LJUMCTY\", \"city_name\": \"吉林市\", \"is_hot\": \"n\", \"city_code\": \"220200\"}, {\"provicial\": \"220000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"BGSICQBSCQTYNSAXK7NTYVRESPG9CCTY\", \"city_name\": \"长春市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"220100\"}]}, {\"provicial\": \"230000\", \"status\": \"normal\", \"provincial_name\": \"黑龙江省\", \"uuid\":\n" +
                "\"XKISVMXD8YHSEXSZOAFI7T2DQSR9UPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"S59FDAURCPT5RKVPTTQUBRARNVDHICTY\", \"city_name\": \"大兴安岭地区\", \"is_hot\": \"n\", \"city_code\": \"232700\"}, {\"provicial\":\n" +
                "\"230000\", \"status\": \"normal\", \"uuid\": \"MQKYW9V4NDQVAX4YGTJFCAPP4XKH5CTY\", \"city_name\": \"绥化市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"231200\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\": \"TYDUQ1ML92232X4XT7V0ZTGHZQ5PRCTY\",\n" +
                "\"city_name\": \"黑河市\", \"is_hot\": \"n\", \"city_code\": \"231100\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LVKVMACJ3REAKRUT3CJJU36GT8KPXCTY\", \"city_name\": \"牡丹江市\", \"is_hot\": \"n\", \"city_code\": \"231000\"}, {\"provicial\": \"230000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"Y1TJ7K4FTMFE32UJVHIWKI60OBD8CCTY\", \"city_name\": \"七台河市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"230900\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\": \"7TCIWTR88FRLS94Z7N7HPKA9AUKLICTY\", \"city_name\": \"佳木斯市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"230800\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"FLVK8O0KW8BTKLAG4A8CGG2FL8PIKCTY\", \"city_name\": \"伊春市\", \"is_hot\": \"n\", \"city_code\": \"230700\"}, {\"provicial\": \"230000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"H7E1KRTNXJBMTQYEMVYONZOW71Q89CTY\", \"city_name\": \"大庆市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"230600\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\": \"MPS8WGKKQQMTUDAZVPMTVOLSFLAMSCTY\", \"city_name\": \"双鸭山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"230500\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"DE3Y7A24Y5Q8ZAETSH8EWKUW5N0HKCTY\", \"city_name\": \"鹤岗市\", \"is_hot\": \"n\", \"city_code\": \"230400\"}, {\"provicial\": \"230000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"GHR8UIWTGL1CNAFATKYOYBNJ2BSFICTY\", \"city_name\": \"鸡西市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"230300\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\": \"UUECJJEDTLZHCJ8GD7SOTIUUGWMWOCTY\", \"city_name\": \"齐齐哈尔市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"230200\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"QDBCF9LKTPIOCMNDXEZ9EDP096P5DCTY\", \"city_name\": \"哈尔滨市\", \"is_hot\": \"n\", \"city_code\": \"230100\"}]}, {\"provicial\":\n" +
                "\"320000\", \"status\": \"normal\", \"provincial_name\": \"江苏省\", \"uuid\": \"RXILV1C1YSUDN9M8X9Z3QQVRFKQL2PVN\", \"is_hot\": \"n\",\n" +
                "\"children\": [{\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"OED1H1B4RQRVQNPB1M5DKMTYQNFF1CTY\", \"city_name\": \"宿迁市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"321300\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XHKGF9PZMBWWCIAIBOKH4L4AESGVECTY\", \"city_name\": \"泰州市\", \"is_hot\": \"n\", \"city_code\": \"321200\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"J9EWGEFW4TB5CRZ3QGGDHR3VS9PTXCTY\", \"city_name\": \"镇江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"321100\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"VWAIN3ZYUCIPVTHG5E9PAHKUXQBE7CTY\", \"city_name\": \"扬州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"321000\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"DCGOQXAMUKHP7UB8COXT42HK0UFRKCTY\", \"city_name\": \"盐城市\", \"is_hot\": \"n\", \"city_code\": \"320900\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"UTYUVTZZ8C3W1XXLM3YRJEVPWPTMBCTY\", \"city_name\": \"淮安市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"320800\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"CDHKVQ07OBHVNFUJWBJ6SLOPORRN4CTY\", \"city_name\": \"连云港市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"320700\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"YDOUPRQUV9TTV1U9KL1BHUBMKOTBGCTY\", \"city_name\": \"南通市\", \"is_hot\": \"n\", \"city_code\": \"320600\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"SFZI59MFNEVI8CHH2QD5QKL6PT8EZCTY\", \"city_name\": \"苏州市\", \"is_hot\": \"y\", \"city_code\":\n" +
                "\"320500\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"VNWJNAWI77K8I1XG8MVV23HW3CPDQCTY\", \"city_name\": \"常州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"320400\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LAGBEBD38IDUGZT5GHYBKTAJZ6FFOCTY\", \"city_name\": \"徐州市\", \"is_hot\": \"n\", \"city_code\": \"320300\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"M1UW5VN5EIRKV5ZRT0JU9VLGRSFD4CTY\", \"city_name\": \"无锡市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"320200\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"DERD56Z1WF837SF6LFSJMIR2BE2O1CTY\", \"city_name\": \"南京市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"320100\"}]}, {\"provicial\": \"330000\", \"status\": \"normal\", \"provincial_name\": \"浙江省\", \"uuid\":\n" +
                "\"NEOZOI7IXEIOVOH0JWNLK2YBZSMF7PVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"2VLFAYD65MP3XDQMAXGL7YR86UFHACTY\", \"city_name\": \"丽水市\", \"is_hot\": \"n\", \"city_code\": \"331100\"}, {\"provicial\": \"330000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QXJ5RVFNEEVHUQYIGFGAFYGPFDAPACTY\", \"city_name\": \"台州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"331000\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\": \"3CL1IR5HPFI6Q79EN66JXHX2IRZ7RCTY\", \"city_name\": \"舟山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"330900\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"YYCPQD38YGNVBDJNLZVPYAFPTFVPJCTY\", \"city_name\": \"衢州市\", \"is_hot\": \"n\", \"city_code\": \"330800\"}, {\"provicial\": \"330000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"OODFBK8BMKVNEBMPULXQVV8ZQUMJCCTY\", \"city_name\": \"金华市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"330700\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\": \"EA1YTQKF5OQEYEWPYLNJL2HHCKT0ECTY\", \"city_name\": \"绍兴市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"330600\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"J2F3X8UZZWJXG0PSWWDWVBT0EWLLXCTY\", \"city_name\": \"湖州市\", \"is_hot\": \"n\", \"city_code\": \"330500\"}, {\"provicial\": \"330000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"OSFKLJO7G8YKFAO8NDFDSDEMMBHTWCTY\", \"city_name\": \"嘉兴市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"330400\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\": \"NJKTI5U7ESFKJDI189ZYS4FB5VOQICTY\", \"city_name\": \"温州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"330300\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"CAYPB9ZDIGNEZZB1VIH80JXSSBJ5VCTY\", \"city_name\": \"宁波市\", \"is_hot\": \"n\", \"city_code\": \"330200\"}, {\"provicial\": \"330000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"AGBHBVJLGHS930LAQ5ELMTQK4D01ZCTY\", \"city_name\": \"杭州市\", \"is_hot\": \"y\", \"city_code\":\n" +
                "\"330100\"}]}, {\"provicial\": \"340000\", \"status\": \"normal\", \"provincial_name\": \"安徽省\", \"uuid\":\n" +
                "\"ZIQZEHOND3UGOL6ULGRLMC3PGZH2JPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IS8SV8XCZJIMXNMACMLCK0CRB4RAFCTY\", \"city_name\": \"宣城市\", \"is_hot\": \"n\", \"city_code\": \"341800\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"8IVCDWGXSFWBTN1MARB1TBXXVG7BCCTY\", \"city_name\": \"池州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"341700\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"KRZ5FXIT4HTWV2LMLVOYJBDFUJG49CTY\", \"city_name\": \"亳州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"341600\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"NDKNDKORESXRAUO5QAWHUX6Y0EHUWCTY\", \"city_name\": \"六安市\", \"is_hot\": \"n\", \"city_code\": \"341500\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"N1DWUMWPRCCVJXUVNNKNKSZ1FZAWNCTY\", \"city_name\": \"巢湖市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"341400\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"EUCXKETQJ4XZ2Z19QI7YVV0VVIUAQCTY\", \"city_name\": \"宿州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"341300\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"CUMEZCT5MXXYVS7CVWMEO9NL1AS1SCTY\", \"city_name\": \"阜阳市\", \"is_hot\": \"n\", \"city_code\": \"341200\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"YBZ3RSYYKBH4AJNGWLGJ8SNN7IWHBCTY\", \"city_name\": \"滁州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"341100\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"2HSQYSKKRXB2HOOQP3QLFZCIGIANGCTY\", \"city_name\": \"黄山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"341000\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"TPWZ9UNSELQDZEPNMYFZSJNTIP9EVCTY\", \"city_name\": \"安庆市\", \"is_hot\": \"n\", \"city_code\": \"340800\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"L8PLXBQOJDSKL6ML2IXH9843L1FQACTY\", \"city_name\": \"铜陵市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"340700\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"S640E6A18BQHFJHKNLRB33TW9VPR5CTY\", \"city_name\": \"淮北市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"340600\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ZII9BAR2ICMCIKIJDE3ZNAINHY4KJCTY\", \"city_name\": \"马鞍山市\", \"is_hot\": \"n\", \"city_code\": \"340500\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"PGJ7JEYMXFAXHGVQRWYXLIDCDYWSYCTY\", \"city_name\": \"淮南市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"340400\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"VZUI7DAEPN26S9MYYLWNOZRZADFQACTY\", \"city_name\": \"蚌埠市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"340300\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"MCYKDS1ZJBDZE7A2HDJLZL2LDSSDACTY\", \"city_name\": \"芜湖市\", \"is_hot\": \"n\", \"city_code\": \"340200\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"LMNISHGNOQG2NSW40EJTVLW0YKNJVCTY\", \"city_name\": \"合肥市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"340100\"}]}, {\"provicial\": \"350000\", \"status\": \"normal\", \"provincial_name\": \"福建省\", \"uuid\":\n" +
                "\"OYW72ZOBYIWKOQMC8PTONNFLV0EUDPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XS5FQOC7ULFQQ96JRQZCHNCMJXEDRCTY\", \"city_name\": \"宁德市\", \"is_hot\": \"n\", \"city_code\": \"350900\"}, {\"provicial\": \"350000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"WJSLFROVEE2YL9CVLWFYMLFJLVTPKCTY\", \"city_name\": \"龙岩市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"350800\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\": \"TCRY0KQUHNDGSATRTJL9J02UP2CPTCTY\", \"city_name\": \"南平市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"350700\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KOKYEBS7U5V73Z4NXN5NDCNTRSJ0NCTY\", \"city_name\": \"漳州市\", \"is_hot\": \"n\", \"city_code\": \"350600\"}, {\"provicial\": \"350000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"NDLHTIU4CWUTUF6ZHMIJINIAGTCQCCTY\", \"city_name\": \"泉州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"350500\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\": \"TDJOPSWU52CYGLWUTOPMJGOOSBOHHCTY\", \"city_name\": \"三明市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"350400\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IR6ISNQVZB4UJJIYKDRCIRCJFOTAICTY\", \"city_name\": \"莆田市\", \"is_hot\": \"n\", \"city_code\": \"350300\"}, {\"provicial\": \"350000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"MHALS5TRFAHW8WLH3QPH1SSHUUEDACTY\", \"city_name\": \"厦门市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"350200\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\": \"MSGIUDQ6G81DO9JQ1O0FCS5ZBIIYZCTY\", \"city_name\": \"福州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"350100\"}]}, {\"provicial\": \"360000\", \"status\": \"normal\", \"provincial_name\": \"江西省\", \"uuid\":\n" +
                "\"D2ROTZWGI516ONA3LOT0HQQCMWURUPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"GEOC7105UA18NG5H56DOH0TT096JYCTY\", \"city_name\": \"上饶市\", \"is_hot\": \"n\", \"city_code\": \"361100\"}, {\"provicial\": \"360000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"Y9IQ33ZCEJVU7KSY38DA8KYO6FQNBCTY\", \"city_name\": \"抚州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"361000\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\": \"AUY06RRTAJXJZDCIWEYQS2A3ZR9UVCTY\", \"city_name\": \"宜春市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"360900\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"UTSASULLOSWDYWUGOAKYCMTB4PIIECTY\", \"city_name\": \"吉安市\", \"is_hot\": \"n\", \"city_code\": \"360800\"}, {\"provicial\": \"360000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"XRPPGEWBVFBB2OWHKC5CFDWV5IOESCTY\", \"city_name\": \"赣州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"360700\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\": \"BDK3T35LZ57DRJJZ6FF7SEWCBXDAJCTY\", \"city_name\": \"鹰潭市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"360600\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"G9IFVTIBDDAPZIYIZSIINV6SJ9JMACTY\", \"city_name\": \"新余市\", \"is_hot\": \"n\", \"city_code\": \"360500\"}, {\"provicial\": \"360000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"KVOJ9XJNTA3USKAGUBKLGF8QLIWNNCTY\", \"city_name\": \"九江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"360400\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\": \"VVWFWHRPCNHADDOJS2ZGSL3TZHWCJCTY\", \"city_name\": \"萍乡市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"360300\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"N0AGPGDWOHUOONVBYYUC1XF1OOGRXCTY\", \"city_name\": \"景德镇市\", \"is_hot\": \"n\", \"city_code\": \"360200\"}, {\"provicial\": \"360000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QIPDLTYOB3FLBJ5XVEME3ICEAZLYGCTY\", \"city_name\": \"南昌市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"360100\"}]}, {\"provicial\": \"370000\", \"status\": \"normal\", \"provincial_name\": \"山东省\", \"uuid\":\n" +
                "\"BD6DZB2ZFGY7LOYOJWQACBQZQNHVNPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"Y4TZ6SDTTTVTXLW2FDE36DESQ4D1KCTY\", \"city_name\": \"菏泽市\", \"is_hot\": \"n\", \"city_code\": \"371700\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"ODULMZKDTKCA7AEKSVUJXZHOHTTKXCTY\", \"city_name\": \"滨州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"371600\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"BN7V1DC9YQYBMD5JGRJU5AP1CGFCRCTY\", \"city_name\": \"聊城市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"371500\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"4VIETEQKU9JNEUJHAJIKNVPJYK1AKCTY\", \"city_name\": \"德州市\", \"is_hot\": \"n\", \"city_code\": \"371400\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"PPKJVRJIKBQIKSVGJ3VJBQFBS5QMJCTY\", \"city_name\": \"临沂市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"371300\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"AB4J5QIPZAH2YT9QB6AJFZNACJEO7CTY\", \"city_name\": \"莱芜市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"371200\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KABWGZMG9FNZZP8SPCG4RXEKBYEC1CTY\", \"city_name\": \"日照市\", \"is_hot\": \"n\", \"city_code\": \"371100\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"NJE39Y9WTO0KTBSMQOD8TVJAQYQLGCTY\", \"city_name\": \"威海市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"371000\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"AO5UCO4NBVLEVWKTX8N1Y7MUBDWQXCTY\", \"city_name\": \"泰安市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"370900\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XRADYQOR6RVRSCDYPNZIURK0APITYCTY\", \"city_name\": \"济宁市\", \"is_hot\": \"n\", \"city_code\": \"370800\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"VRXS5N57DTGSHLO4LQSVD2RVMVRHTCTY\", \"city_name\": \"潍坊市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"370700\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"BE2QGL6H7OZPQLVX521JSBJFMOC5HCTY\", \"city_name\": \"烟台市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"370600\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"Z80RFSZEAKU2LR9GLGBGO4GPJP2DPCTY\", \"city_name\": \"东营市\", \"is_hot\": \"n\", \"city_code\": \"370500\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"HKNWYU3BQYCFSTYNSNXVEJE2IJHLKCTY\", \"city_name\": \"枣庄市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"370400\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"AQSOU2A7GDAJYGUYCXBXCWGEG5YIJCTY\", \"city_name\": \"淄博市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"370300\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"NAKAPLMBAHHBTGF4MR0RFVTQC960VCTY\", \"city_name\": \"青岛市\", \"is_hot\": \"n\", \"city_code\": \"370200\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"OC9RA0FREVO2TWTQYFLLKIQG6KT6LCTY\", \"city_name\": \"济南市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"370100\"}]}, {\"provicial\": \"410000\", \"status\": \"normal\", \"provincial_name\": \"河南省\", \"uuid\":\n" +
                "\"LRBQFEJPY9HHOITJGNOSKAMNEWEQAPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LO1A03LYMXCWFSFAITWX1BJ3YC9YACTY\", \"city_name\": \"驻马店市\", \"is_hot\": \"n\", \"city_code\": \"411700\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"SGV3NRHHS7MHJS0QR57IHZFAQBIF3CTY\", \"city_name\": \"周口市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"411600\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"ZONY5RQM6RPBFBIT6CPRE7PUIH85ICTY\", \"city_name\": \"信阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"411500\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"RBMHHXBH4K4YJLXQQXPCSPSTOGHA4CTY\", \"city_name\": \"商丘市\", \"is_hot\": \"n\", \"city_code\": \"411400\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"HMBQZAA9SRHQ7CIHQA9BFXSE1JORYCTY\", \"city_name\": \"南阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"411300\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"NK8RXHJV9GERZKHSXH342Y1XSDR9CCTY\", \"city_name\": \"三门峡市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"411200\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"S34JDNDU0RYABRHTJP3GQ6ZMBM0YSCTY\", \"city_name\": \"漯河市\", \"is_hot\": \"n\", \"city_code\": \"411100\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"HLTDVMK4RDQV4JJPHT4ZDGYKRKJFHCTY\", \"city_name\": \"许昌市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"411000\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"6AJMK3TVL3EEYTZFJJMKQAPADTCBRCTY\", \"city_name\": \"濮阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"410900\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"FEPE20D41PSFBFVMKEIM9JMWJWXKSCTY\", \"city_name\": \"焦作市\", \"is_hot\": \"n\", \"city_code\": \"410800\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"EDONFCF2GHNUGP43L53PHNKRF9RSRCTY\", \"city_name\": \"新乡市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"410700\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"TK5OJVXHHZCQQTJ7XNGXCAUQIXXIQCTY\", \"city_name\": \"鹤壁市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"410600\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ZIX1UDURIYEP8FYGCOMXPAKKX8O6JCTY\", \"city_name\": \"安阳市\", \"is_hot\": \"n\", \"city_code\": \"410500\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"5L0DSXZYL5OWH9XZ1D1F9BNUXZWBWCTY\", \"city_name\": \"平顶山市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"410400\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"LGFGQTCJPJR2ORRNQTEZBPLJ6IS46CTY\", \"city_name\": \"洛阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"410300\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"EXV3AHSJEZEU3ITTF3R2OZUBGRQZWCTY\", \"city_name\": \"开封市\", \"is_hot\": \"n\", \"city_code\": \"410200\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"RBU7JVFNSF1K1EYQFPVMDARHMVJBICTY\", \"city_name\": \"郑州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"410100\"}]}, {\"provicial\": \"420000\", \"status\": \"normal\", \"provincial_name\": \"湖北省\", \"uuid\":\n" +
                "\"LHIG1Q8FTX9DK8U4OEOZIUUYUHDJSPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XNLBFH50F1YGJF7KVNXDJKC5G6VY3CTY\", \"city_name\": \"省直辖行政单位\", \"is_hot\": \"n\", \"city_code\": \"429000\"}, {\"provicial\":\n" +
                "\"420000\", \"status\": \"normal\", \"uuid\": \"O8ANOICLAIE9COKFFWZN0FTVWN4IRCTY\", \"city_name\": \"恩施土家族苗族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"422800\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\": \"Z1KNFBJJPXPVNVAHBNOMQJ0MSYSKECTY\",\n" +
                "\"city_name\": \"随州市\", \"is_hot\": \"n\", \"city_code\": \"421300\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KQP9MHVQQVBAY8TATOK3PXOAPADSZCTY\", \"city_name\": \"咸宁市\", \"is_hot\": \"n\", \"city_code\": \"421200\"}, {\"provicial\": \"420000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"ZLUCTV7PUUUSAISORVWJ6Z593JOAICTY\", \"city_name\": \"黄冈市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"421100\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\": \"AAYZQSFA2XPXDS71AAOR16JSQGPDYCTY\", \"city_name\": \"荆州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"421000\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"7VNKBD29TIH5WCLKUYGYJPMMAIFOKCTY\", \"city_name\": \"孝感市\", \"is_hot\": \"n\", \"city_code\": \"420900\"}, {\"provicial\": \"420000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QBI8IJSINBX8VZSMMGMAKOAQIUJCFCTY\", \"city_name\": \"荆门市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"420800\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\": \"K7MK2QSIT7DMF6IBNA6L3D9UWORX8CTY\", \"city_name\": \"鄂州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"420700\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KM8LONTMHWKPHHUKVCYZLGTOGUOR7CTY\", \"city_name\": \"襄樊市\", \"is_hot\": \"n\", \"city_code\": \"420600\"}, {\"provicial\": \"420000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"SDKZ5RTG1OPUD4SMQ9YJIREORJVOICTY\", \"city_name\": \"宜昌市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"420500\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\": \"H3DKNTN6N7PYAATZZ2KCEHAX14YKWCTY\", \"city_name\": \"十堰市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"420300\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"HMGU8XY5G12MR1F0H8VFANDSZSZ2CCTY\", \"city_name\": \"黄石市\", \"is_hot\": \"n\", \"city_code\": \"420200\"}, {\"provicial\": \"420000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"RVS7THEKWVZFTPA8PR7ARIYODLANUCTY\", \"city_name\": \"武汉市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"420100\"}]}, {\"provicial\": \"430000\", \"status\": \"normal\", \"provincial_name\": \"湖南省\", \"uuid\":\n" +
                "\"SCUONIVSHHSMSPJKFWZENURMXZMPQPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ZDQRZ6MGJ1BLLCYUXNU0HLTIXJNKKCTY\", \"city_name\": \"湘西土家族苗族自治州\", \"is_hot\": \"n\", \"city_code\": \"433100\"}, {\"provicial\":\n" +
                "\"430000\", \"status\": \"normal\", \"uuid\": \"F37O6WNUX0CZPPWGSIUOWEIF7DOLQCTY\", \"city_name\": \"娄底市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"431300\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\": \"YQW0I3D3TLFMHML4E5Z4M1GTK6BJFCTY\",\n" +
                "\"city_name\": \"怀化市\", \"is_hot\": \"n\", \"city_code\": \"431200\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"VH9PIYJY8XZVKYHJHVP9AH3CXW1XACTY\", \"city_name\": \"永州市\", \"is_hot\": \"n\", \"city_code\": \"431100\"}, {\"provicial\": \"430000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"YDAIWIJPMMJBXOPT0HXVX9PFRZQOBCTY\", \"city_name\": \"郴州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"431000\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\": \"0OKLUT3SIP0LKXFDLB84XNVKM2NUPCTY\", \"city_name\": \"益阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"430900\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"FISEZ10BEOAJG9BCFOHVVKWZHLQG6CTY\", \"city_name\": \"张家界市\", \"is_hot\": \"n\", \"city_code\": \"430800\"}, {\"provicial\": \"430000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QK8TGY2KUOXW2D61EUVPONRYOQTQ2CTY\", \"city_name\": \"常德市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"430700\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\": \"XNSS6LKZFJ9Z60GZ41XGS1NT4FSMPCTY\", \"city_name\": \"岳阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"430600\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"NI0IFKJ2TLXKMLSDYFWJPW6CRKZ6ACTY\", \"city_name\": \"邵阳市\", \"is_hot\": \"n\", \"city_code\": \"430500\"}, {\"provicial\": \"430000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"EYXIB0W7Y3ZMYZNK6BXO1L1EWMIJCCTY\", \"city_name\": \"衡阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"430400\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\": \"GJWMOD5RGZ1RZYKXBFJFWRCR495WQCTY\", \"city_name\": \"湘潭市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"430300\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"MWBFRURUURP07ZZZCYQQHER05TYPICTY\", \"city_name\": \"株洲市\", \"is_hot\": \"n\", \"city_code\": \"430200\"}, {\"provicial\": \"430000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"IADR1E4PRYEF5ENW2FFLHW89FSU3CCTY\", \"city_name\": \"长沙市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"430100\"}]}, {\"provicial\": \"440000\", \"status\": \"normal\", \"provincial_name\": \"广东省\", \"uuid\":\n" +
                "\"SN8CC1NRWPN8GBOAZIR39FVZDRHFAPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"E91KTBEMLF6BMG6VR90FOQTNDEFRHCTY\", \"city_name\": \"云浮市\", \"is_hot\": \"n\", \"city_code\": \"445300\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"K1X5DPWHSBHQBYHPEJHZQL9YWWQJVCTY\", \"city_name\": \"揭阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"445200\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"QJITX5RG6LKMCVXBKEHE7ANITCDLCCTY\", \"city_name\": \"潮州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"445100\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"RCAI4ZP9KDGFRN03F2XZ3URYVVMTECTY\", \"city_name\": \"中山市\", \"is_hot\": \"n\", \"city_code\": \"442000\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"TXYCQA3LUFMJBX620HM1TICFXXQEXCTY\", \"city_name\": \"东莞市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"441900\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"HHAFD60SBLFUEMSM4TAOBVETNUHNCCTY\", \"city_name\": \"清远市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"441800\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"QOZMTF6VXTVNSZZKORT5DQNNKHWCRCTY\", \"city_name\": \"阳江市\", \"is_hot\": \"n\", \"city_code\": \"441700\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"FXNTHTD25ECURX5K5C5L5LJYYTVAOCTY\", \"city_name\": \"河源市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"441600\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"MKLHPI92HASKCNWRCHT9SQ03IHBCYCTY\", \"city_name\": \"汕尾市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"441500\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"M0BV5XGYGB4SJYZG8ULA53GGOSWTMCTY\", \"city_name\": \"梅州市\", \"is_hot\": \"n\", \"city_code\": \"441400\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"X3CVYPCBT6XQU7BMC2ULABIHITMZ1CTY\", \"city_name\": \"惠州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"441300\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"XC5OC78IUYSL6STUZ6FLB5CAWPACBCTY\", \"city_name\": \"肇庆市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"441200\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"NP5J5ZANANNLCEODXOAWJLRTYDZQJCTY\", \"city_name\": \"茂名市\", \"is_hot\": \"n\", \"city_code\": \"440900\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"TYJGCVBJKZ6DGC0GBRJS9I7P4O2DQCTY\", \"city_name\": \"湛江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"440800\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"FJAF1URRMQBELFRSV5VU1R5WQ3MH6CTY\", \"city_name\": \"江门市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"440700\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"PMBONURNZ78OFDVVGQ4A4GFOSL5IYCTY\", \"city_name\": \"佛山市\", \"is_hot\": \"n\", \"city_code\": \"440600\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QT64XD1DNTUYHTMVBCDLVSR0VKABLCTY\", \"city_name\": \"汕头市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"440500\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"V8BOCFC6BP3HBTEGNVLK0RAACFHMMCTY\", \"city_name\": \"珠海市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"440400\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"9CQSPM3SBZO5SVHMGA3QYTSS8DYZZCTY\", \"city_name\": \"深圳市\", \"is_hot\": \"y\", \"city_code\": \"440300\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"CQCSXPFNANRSU3GIEABIIMXIDY1AECTY\", \"city_name\": \"韶关市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"440200\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"DNYHWTQPGIJPOXBGJOVCTKLZLRSCACTY\", \"city_name\": \"广州市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"440100\"}]}, {\"provicial\": \"450000\", \"status\": \"normal\", \"provincial_name\": \"广西壮族自治区\",\n" +
                "\"uuid\": \"GZKHMHCTB6XC8Z72HWJDENQHZKDKNPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"450000\", \"status\": \"normal\",\n" +
                "\"uuid\": \"HSI7EM13VIMTJEI6IIFBTFXDI0ANYCTY\", \"city_name\": \"崇左市\", \"is_hot\": \"n\", \"city_code\": \"451400\"}, {\"provicial\":\n" +
                "\"450000\", \"status\": \"normal\", \"uuid\": \"FJRXFTQUABVPPQMFP6MF5U3ZNFCZFCTY\", \"city_name\": \"来宾市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"451300\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\": \"FSRGSXSY8HRDN6GZRGXU4IXLGVUPCCTY\",\n" +
                "\"city_name\": \"河池市\", \"is_hot\": \"n\", \"city_code\": \"451200\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"YY09W44N4CTWHHU06J3SB7BH6CZOKCTY\", \"city_name\": \"贺州市\", \"is_hot\": \"n\", \"city_code\": \"451100\"}, {\"provicial\": \"450000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"OREYVEUCY7BM91NRLURN0BLHAFQBYCTY\", \"city_name\": \"百色市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"451000\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\": \"JTOF1QCJNDPB5YUWPW3KJFOHA7R9GCTY\", \"city_name\": \"玉林市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"450900\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"J9GTRMSJ25FP4QIPDXOAYDVZYUHAICTY\", \"city_name\": \"贵港市\", \"is_hot\": \"n\", \"city_code\": \"450800\"}, {\"provicial\": \"450000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"CXW1LQ4R6OQNPJ4QRGPUDYSYOOBPOCTY\", \"city_name\": \"钦州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"450700\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\": \"FBIQXE7XQG6GIDIWRSGFFQFL51IDWCTY\", \"city_name\": \"防城港市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"450600\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KJHN7Y8JWD5VLS1TXEPGVWYZ5W97UCTY\", \"city_name\": \"北海市\", \"is_hot\": \"n\", \"city_code\": \"450500\"}, {\"provicial\": \"450000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"1GYDBMWXMFY1ZQCNWQNWBIYGPCZQJCTY\", \"city_name\": \"梧州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"450400\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\": \"OH8QJ0MGCJSKCNC7PCIFQ2KAD0E30CTY\", \"city_name\": \"桂林市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"450300\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IVRWQRG0GGY2T6P5CNDAV9KKJSHDUCTY\", \"city_name\": \"柳州市\", \"is_hot\": \"n\", \"city_code\": \"450200\"}, {\"provicial\": \"450000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"TRARN0ESYJ4DF8WDBLX94QCGMTKDCCTY\", \"city_name\": \"南宁市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"450100\"}]}, {\"provicial\": \"460000\", \"status\": \"normal\", \"provincial_name\": \"海南省\", \"uuid\":\n" +
                "\"YZWX12F2OYM3WJHV1YZFUWGJJ6HREPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"460000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"OBILTEGUWPA66N8G0HT4TBJF3UF7CCTY\", \"city_name\": \"省直辖县级行政单位\", \"is_hot\": \"n\", \"city_code\": \"469000\"}, {\"provicial\":\n" +
                "\"460000\", \"status\": \"normal\", \"uuid\": \"U39L1AN8PI0LBRUT8TFSGV67TZKBPCTY\", \"city_name\": \"三亚市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"460200\"}, {\"provicial\": \"460000\", \"status\": \"normal\", \"uuid\": \"TJBFUKHUTNHITK6DJYEPJH06EULRYCTY\",\n" +
                "\"city_name\": \"海口市\", \"is_hot\": \"n\", \"city_code\": \"460100\"}]}, {\"provicial\": \"510000\", \"status\": \"normal\",\n" +
                "\"provincial_name\": \"四川省\", \"uuid\": \"HT0QRVWLIKRTDKPCS6QMUGTNMDHSNPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\":\n" +
                "\"510000\", \"status\": \"normal\", \"uuid\": \"M36HT0XSJG3AGDICRMI2PSGXU3ACGCTY\", \"city_name\": \"凉山彝族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"513400\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"4MPHOUCTO8LXBCJISSZWJ8GVLZOGQCTY\",\n" +
                "\"city_name\": \"甘孜藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"513300\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KF7KR0BFSEIINNE4L6MSZWK9VHQ9ICTY\", \"city_name\": \"阿坝藏族羌族自治州\", \"is_hot\": \"n\", \"city_code\": \"513200\"}, {\"provicial\":\n" +
                "\"510000\", \"status\": \"normal\", \"uuid\": \"G8BLIGUFJ8BHCMLIPSX3TML6Z8G1JCTY\", \"city_name\": \"资阳市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"512000\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"XSYT6EJY5AEZXY4IVPVF1NR7VA6OYCTY\",\n" +
                "\"city_name\": \"巴中市\", \"is_hot\": \"n\", \"city_code\": \"511900\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ELQTEOELQVXDZHVZVSHI03XFHELVJCTY\", \"city_name\": \"雅安市\", \"is_hot\": \"n\", \"city_code\": \"511800\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"JG8TO7DUK1OV6DZWWG7BKUJKBP9GMCTY\", \"city_name\": \"达州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"511700\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"RBWQRJNYILBZ4O6WMMENAYJOHPDIZCTY\", \"city_name\": \"广安市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"511600\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ANQ7V6WDMCGVSA48YKKMK5MP7MJ4VCTY\", \"city_name\": \"宜宾市\", \"is_hot\": \"n\", \"city_code\": \"511500\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"TQYVENRWDATIAHWSE1ETEYENJ43RTCTY\", \"city_name\": \"眉山市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"511400\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"OB14RTAF78QLWCRIHQRTSEW4TWFSLCTY\", \"city_name\": \"南充市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"511300\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IVLCALOYK4KPWQBRC9JBWHPSBIDNXCTY\", \"city_name\": \"乐山市\", \"is_hot\": \"n\", \"city_code\": \"511100\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"VTDWKCESU6PP4WCMDL9C1NDLQ951VCTY\", \"city_name\": \"内江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"511000\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"JGAJTJWVFINXTKHLQMM2UJ9Y4SE7QCTY\", \"city_name\": \"遂宁市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"510900\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"DZSZK9Y7O9RYGZNYZ5WDOU7KEA24DCTY\", \"city_name\": \"广元市\", \"is_hot\": \"n\", \"city_code\": \"510800\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"HDCPV6N3RX5MQZZNWWY7GQHDVZR9SCTY\", \"city_name\": \"绵阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"510700\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"BKLWF7OJQVCNHGY6SAFQQEQQELSF1CTY\", \"city_name\": \"德阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"510600\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"GV17UO0DBPIYGZHHPTI8QH77ZJF8NCTY\", \"city_name\": \"泸州市\", \"is_hot\": \"n\", \"city_code\": \"510500\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"4THRZWOFQBVWQWBGNJ3UJCKHS9EXTCTY\", \"city_name\": \"攀枝花市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"510400\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"FXFDQEKNXJM6NRY1TKFCV6WKYHMJZCTY\", \"city_name\": \"自贡市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"510300\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"3UT0CHCCZEJUIK5XNOBALUCRG9S6CCTY\", \"city_name\": \"成都市\", \"is_hot\": \"y\", \"city_code\": \"510100\"}]}, {\"provicial\": \"520000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"贵州省\", \"uuid\": \"CUOCKK4U77PAWJOGCMNYRVC5O7KVJPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\": \"NEJKF0NGTQLMTLCD4CYJ86QMJ9JO7CTY\", \"city_name\": \"黔南布依族苗族自治州\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"522700\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"5FCK4L8LK6QZT9PKILK1ZGPMWNRNGCTY\", \"city_name\": \"黔东南苗族侗族自治州\", \"is_hot\": \"n\", \"city_code\": \"522600\"}, {\"provicial\":\n" +
                "\"520000\", \"status\": \"normal\", \"uuid\": \"QUYLFXR7YX0DUZP2I1ZAZZV0QWI6MCTY\", \"city_name\": \"毕节地区\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"522400\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\": \"82CC5GJAFFPLWBZ1QR8JHQE98P14NCTY\",\n" +
                "\"city_name\": \"黔西南布依族苗族自治州\", \"is_hot\": \"n\", \"city_code\": \"522300\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XTEJII2VKUQ6CPZZ5QCA80H6OFAXKCTY\", \"city_name\": \"铜仁地区\", \"is_hot\": \"n\", \"city_code\": \"522200\"}, {\"provicial\": \"520000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"3ELNDKTSVLXWEGSI1MTYPOSDIXZJOCTY\", \"city_name\": \"安顺市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"520400\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\": \"FAUJDKFKJD4Z1NZC6B7ZAYND6ZNKSCTY\", \"city_name\": \"遵义市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"520300\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"P1UJ6LQI9UYLJPQZFSPFOPZEMWFHXCTY\", \"city_name\": \"六盘水市\", \"is_hot\": \"n\", \"city_code\": \"520200\"}, {\"provicial\": \"520000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"XMK4KIDRBHQTOB7QPOUIH0R8S69RICTY\", \"city_name\": \"贵阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"520100\"}]}, {\"provicial\": \"530000\", \"status\": \"normal\", \"provincial_name\": \"云南省\", \"uuid\":\n" +
                "\"CPPOZL8V6L6ACZXHWHXLXZ1EIFDX7PVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"N2X1Q4ZQ7MLN4THWJHJ7FHAA5OHAKCTY\", \"city_name\": \"迪庆藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"533400\"}, {\"provicial\":\n" +
                "\"530000\", \"status\": \"normal\", \"uuid\": \"JHNL61MXV5Y7TWHCLDNT5MNTOH07MCTY\", \"city_name\": \"怒江傈僳族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"533300\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"Q74G9H2DKWUNNOR5J48QY8SYU7BUHCTY\",\n" +
                "\"city_name\": \"德宏傣族景颇族自治州\", \"is_hot\": \"n\", \"city_code\": \"533100\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"BJGOFPMOEWUJWLYU415PHAAM41WRUCTY\", \"city_name\": \"大理白族自治州\", \"is_hot\": \"n\", \"city_code\": \"532900\"}, {\"provicial\":\n" +
                "\"530000\", \"status\": \"normal\", \"uuid\": \"P37ITUA3EI0DJVBD4FDLW1AK0JSEKCTY\", \"city_name\": \"西双版纳傣族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"532800\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"1IFDYVF2NYDTRQQYWNDTYCVIU7VGVCTY\",\n" +
                "\"city_name\": \"文山壮族苗族自治州\", \"is_hot\": \"n\", \"city_code\": \"532600\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IFXZFYGWCN0IJSL28DFOO4GEMJVWDCTY\", \"city_name\": \"红河哈尼族彝族自治州\", \"is_hot\": \"n\", \"city_code\": \"532500\"}, {\"provicial\":\n" +
                "\"530000\", \"status\": \"normal\", \"uuid\": \"BICEG2UFPMPLOCOPII0S21QSDXBZRCTY\", \"city_name\": \"楚雄彝族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"532300\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"BY77XQ49CDEU5SBX7PLRCW1N6E3EQCTY\",\n" +
                "\"city_name\": \"临沧市\", \"is_hot\": \"n\", \"city_code\": \"530900\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LS4XS4LSPTXDN5Q3OPUKQPOVOH587CTY\", \"city_name\": \"思茅市\", \"is_hot\": \"n\", \"city_code\": \"530800\"}, {\"provicial\": \"530000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"G0WUT4HL9MSKMUWIVMAT3IJWT8Y9LCTY\", \"city_name\": \"丽江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"530700\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"JV2YNLLK4QBQOUVJ42FVY7L5LXBOGCTY\", \"city_name\": \"昭通市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"530600\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IUTNKMGUA8BR64ACJ4YID0VB232FDCTY\", \"city_name\": \"保山市\", \"is_hot\": \"n\", \"city_code\": \"530500\"}, {\"provicial\": \"530000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"IPPHAQLPEDVXMAROX0YVAFSWOZMBCCTY\", \"city_name\": \"玉溪市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"530400\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"RVGLNUQ36EPLROOKUMGL7PD5UMHZ1CTY\", \"city_name\": \"曲靖市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"530300\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IRFT2OGSESZAA51EEXAW38V0IH4JPCTY\", \"city_name\": \"昆明市\", \"is_hot\": \"n\", \"city_code\": \"530100\"}]}, {\"provicial\": \"540000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"西藏自治区\", \"uuid\": \"KXQ9W3KIFKCH8L3H9PYZSAVHGCNRIPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\": \"VREBEHJ61SIR7XFRETEJZ5CP4QUO0CTY\", \"city_name\": \"林芝地区\", \"is_hot\":\n" +
                "\"n\", \"city_code\": \"542600\"}, {\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\": \"8UYTX0JPXEUML1LEB7LP3RXUOJQQRCTY\",\n" +
                "\"city_name\": \"阿里地区\", \"is_hot\": \"n\", \"city_code\": \"542500\"}, {\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"JI5DPN01CI2LPSX9PBLRCLUVRC9TDCTY\", \"city_name\": \"那曲地区\", \"is_hot\": \"n\", \"city_code\": \"542400\"}, {\"provicial\": \"540000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"STXPIXAFVSCIRF9CAJDGO4QQKGFEXCTY\", \"city_name\": \"日喀则地区\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"542300\"}, {\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\": \"IZF20C0PO8UNNKFIN4VTWUBSSPCRECTY\", \"city_name\": \"山南地区\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"542200\"}, {\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LND7NT5M0RBR0ISMAG23MVUD0NXUHCTY\", \"city_name\": \"昌都地区\", \"is_hot\": \"n\", \"city_code\": \"542100\"}, {\"provicial\": \"540000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QG9QWCNLZ7OK0XEJVBOKB5EHF7IBZCTY\", \"city_name\": \"拉萨市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"540100\"}]}, {\"provicial\": \"610000\", \"status\": \"normal\", \"provincial_name\": \"陕西省\", \"uuid\":\n" +
                "\"CFFFKGVBYIGEGFKFPQFTGPGN6DTNQPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"CQRCYG3V1IPGJBFYARPZOX8O6GR4FCTY\", \"city_name\": \"商洛市\", \"is_hot\": \"n\", \"city_code\": \"611000\"}, {\"provicial\": \"610000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"Y76CFLJ1ZHYTKC5JKRBM70IHXQSDRCTY\", \"city_name\": \"安康市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"610900\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\": \"OAIMDVHJ7QS0ZZCYWWYA0ZMPO0IIRCTY\", \"city_name\": \"榆林市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"610800\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"TKBZEBTXNGEZWC77QVIIMADU5F2K8CTY\", \"city_name\": \"汉中市\", \"is_hot\": \"n\", \"city_code\": \"610700\"}, {\"provicial\": \"610000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"X2IVKUYFYYMIHLMIULJWQHET7RAOPCTY\", \"city_name\": \"延安市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"610600\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\": \"JVYBU9T9TNZWFQHRPXRK4HALQZBQNCTY\", \"city_name\": \"渭南市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"610500\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XDUZVVC8PPJIYPTSVMOABWUEBE9ZICTY\", \"city_name\": \"咸阳市\", \"is_hot\": \"n\", \"city_code\": \"610400\"}, {\"provicial\": \"610000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"8V03SEZVR1HVAXKMTH2GJ0L6LAPIJCTY\", \"city_name\": \"宝鸡市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"610300\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\": \"UR523BXNSWDI8QANYRE5HFUMQOXK4CTY\", \"city_name\": \"铜川市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"610200\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"Z7RCHNRXWZMGMEB5UH8WEJHYVI3XKCTY\", \"city_name\": \"西安市\", \"is_hot\": \"n\", \"city_code\": \"610100\"}]}, {\"provicial\": \"620000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"甘肃省\", \"uuid\": \"BGNOGUCUPGDBSPX4DLT3PI0EZKWJJPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"XYTYZCJEVG5B0BOXURI2W1LDMVGQFCTY\", \"city_name\": \"甘南藏族自治州\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"623000\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"VMLESQO6C5GC9QOZLUKCGC8CDTYW6CTY\", \"city_name\": \"临夏回族自治州\", \"is_hot\": \"n\", \"city_code\": \"622900\"}, {\"provicial\":\n" +
                "\"620000\", \"status\": \"normal\", \"uuid\": \"GX6GBJ6PFMAHCDTHJDTK8KUSSKWVACTY\", \"city_name\": \"陇南市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"621200\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"G9UXOYC7EEY1O0GJOFCT6UGMODMDHCTY\",\n" +
                "\"city_name\": \"定西市\", \"is_hot\": \"n\", \"city_code\": \"621100\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"COOLZUAPL4VVZTEUIARDOC2GQPOFTCTY\", \"city_name\": \"庆阳市\", \"is_hot\": \"n\", \"city_code\": \"621000\"}, {\"provicial\": \"620000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"F7TGJACQXRGZBARH8VULGVRDESHTKCTY\", \"city_name\": \"酒泉市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"620900\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"AVXBDQJBM5HCHNPNEY3JGMTG1SN08CTY\", \"city_name\": \"平凉市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"620800\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"0NTGKTP5HX6VRL7ZHQ3DXKXGZQXA3CTY\", \"city_name\": \"张掖市\", \"is_hot\": \"n\", \"city_code\": \"620700\"}, {\"provicial\": \"620000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"YDP8IFEQRZS3DUFQX0NFQ3QNWIC3UCTY\", \"city_name\": \"武威市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"620600\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"ZXFIFQEWC4ZKNMULCHAI9MH3RFSBQCTY\", \"city_name\": \"天水市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"620500\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"JTRAHSVQIAXFETGDHEUHNABQ1VI66CTY\", \"city_name\": \"白银市\", \"is_hot\": \"n\", \"city_code\": \"620400\"}, {\"provicial\": \"620000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"VEK0QX3GHN41GA7OEQVP70FKPR5HUCTY\", \"city_name\": \"金昌市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"620300\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"KCK99NFSJDRWZQFSP2HVOVKBLNT8QCTY\", \"city_name\": \"嘉峪关市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"620200\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LLMTZZDMGXTLZF0MBSYATREKAMGIACTY\", \"city_name\": \"兰州市\", \"is_hot\": \"n\", \"city_code\": \"620100\"}]}, {\"provicial\": \"630000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"青海省\", \"uuid\": \"GPBSKIG9SRWA5HFWRPAGLAECOXOE2PVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\": \"BVLQUSIHFANVKMGWXIPFWXUVEMAVXCTY\", \"city_name\": \"海西蒙古族藏族自治州\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"632800\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LOCW5ZIDIZZ9JKRVVSKRAHH0RUYCACTY\", \"city_name\": \"玉树藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"632700\"}, {\"provicial\":\n" +
                "\"630000\", \"status\": \"normal\", \"uuid\": \"0AOTVHZ5VDNHGL9J4VQJ64TDQHGBCCTY\", \"city_name\": \"果洛藏族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"632600\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\": \"SSPGF8LIHCHIEW42AAJZS5MSE9HYJCTY\",\n" +
                "\"city_name\": \"海南藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"632500\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"0TCOUBEBZNUNWOASM0ASFOMWB7XXRCTY\", \"city_name\": \"黄南藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"632300\"}, {\"provicial\":\n" +
                "\"630000\", \"status\": \"normal\", \"uuid\": \"OHDUXLYYA4XC0LF6PC9SSLJNGD6BHCTY\", \"city_name\": \"海北藏族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"632200\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\": \"46QNMXHGCT41H3VGUAAJXXNWPWGDFCTY\",\n" +
                "\"city_name\": \"海东地区\", \"is_hot\": \"n\", \"city_code\": \"632100\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"SORGNWICRJG5LS88JUX3MRDMYGGH0CTY\", \"city_name\": \"西宁市\", \"is_hot\": \"n\", \"city_code\": \"630100\"}]}, {\"provicial\": \"640000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"宁夏回族自治区\", \"uuid\": \"LQHQE9PCVNG5GSDFI4O1TYDDQZCEEPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"640000\", \"status\": \"normal\", \"uuid\": \"L4JNPFLBDMISIFJE4PSQ8DZN2DOFRCTY\", \"city_name\": \"中卫市\", \"is_hot\":\n" +
                "\"n\", \"city_code\": \"640500\"}, {\"provicial\": \"640000\", \"status\": \"normal\", \"uuid\": \"64VZUI12ZTP0UJXZQWQ32TT6DO81WCTY\",\n" +
                "\"city_name\": \"固原市\", \"is_hot\": \"n\", \"city_code\": \"640400\"}, {\"provicial\": \"640000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"JCVX9TJU66UZEORAJCH8CR48CX3E4CTY\", \"city_name\": \"吴忠市\", \"is_hot\": \"n\", \"city_code\": \"640300\"}, {\"provicial\": \"640000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"JEQLTAXSKKWS2BJSERGA8PEDX1Y25CTY\", \"city_name\": \"石嘴山市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"640200\"}, {\"provicial\": \"640000\", \"status\": \"normal\", \"uuid\": \"RE1OGZ1UQIS053JVVWG0AWHKKO7PACTY\", \"city_name\": \"银川市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"640100\"}]}, {\"provicial\": \"650000\", \"status\": \"normal\", \"provincial_name\": \"新疆维吾尔自治区\",\n" +
                "\"uuid\": \"NMCGQ3ZFFONU2FPCHMXL2VVFOYYO6PVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"650000\", \"status\": \"normal\",\n" +
                "\"uuid\": \"RHRCBR6DSWUNPSSVEAW9QOFWUBIUYCTY\", \"city_name\": \"省直辖行政单位\", \"is_hot\": \"n\", \"city_code\": \"659000\"}, {\"provicial\":\n" +
                "\"650000\", \"status\": \"normal\", \"uuid\": \"7AL4MJOGFXJZ6QSOKWN85QZWIPQOGCTY\", \"city_name\": \"阿勒泰地区\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"654300\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"ZD4W0H5MPZEASSPTAJYRQRF4DQKKKCTY\",\n" +
                "\"city_name\": \"塔城地区\", \"is_hot\": \"n\", \"city_code\": \"654200\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XIOUQ9Z5QHKQINOYIGVPVCDKMPIH9CTY\", \"city_name\": \"伊犁哈萨克自治州\", \"is_hot\": \"n\", \"city_code\": \"654000\"}, {\"provicial\":\n" +
                "\"650000\", \"status\": \"normal\", \"uuid\": \"HX4PL5N0OWUCWU8MGUKAR2WA5Z45ICTY\", \"city_name\": \"和田地区\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"653200\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"RTAEBMJSRKQW9RDOP5YZKQEBAMNCICTY\",\n" +
                "\"city_name\": \"喀什地区\", \"is_hot\": \"n\", \"city_code\": \"653100\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"SQV0KKB3KGQCWOFPE2YFLS63APWR1CTY\", \"city_name\": \"克孜勒苏柯尔克孜自治州\", \"is_hot\": \"n\", \"city_code\": \"653000\"}, {\"provicial\":\n" +
                "\"650000\", \"status\": \"normal\", \"uuid\": \"N174N9WB1OPWGYL5XEGO04VCJF6UECTY\", \"city_name\": \"阿克苏地区\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"652900\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"CIJFWKUAY0J01IHDZCN8HAE5DTOIXCTY\",\n" +
                "\"city_name\": \"巴音郭楞蒙古自治州\", \"is_hot\": \"n\", \"city_code\": \"652800\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"BMPUKPM3IB8KNAGNMPSGE4BNVSU0VCTY\", \"city_name\": \"博尔塔拉蒙古自治州\", \"is_hot\": \"n\", \"city_code\": \"652700\"}, {\"provicial\":\n" +
                "\"650000\", \"status\": \"normal\", \"uuid\": \"JISMPREUJWO93JZORZC85A4LKRUA0CTY\", \"city_name\": \"昌吉回族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"652300\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"JF2WQWQ9PORDBRZIGUTSFE0HYUNKDCTY\",\n" +
                "\"city_name\": \"哈密地区\", \"is_hot\": \"n\", \"city_code\": \"652200\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LMGOALDUXOZ4JPE39WGOWD7Q0TQPHCTY\", \"city_name\": \"吐鲁番地区\", \"is_hot\": \"n\", \"city_code\": \"652100\"}, {\"provicial\": \"650000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"XM75PGL9WXHH20YH6QYODBMXNUSXJCTY\", \"city_name\": \"克拉玛依市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"650200\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"U9WAB0GQ8RKTS7AAT5MOMUMMVBQTJCTY\", \"city_name\": \"乌鲁木齐市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"650100\"}]}, {\"provicial\": \"710000\", \"status\": \"normal\", \"provincial_name\": \"台湾省\", \"uuid\":\n" +
                "\"1UWJJK3XRS7BHESALLDYRJ67TRF0EPVN\", \"is_hot\": \"n\", \"children\": null}, {\"provicial\": \"810000\", \"status\": \"normal\",\n" +
                "\"provincial_name\": \"香港特别行政区\", \"uuid\": \"SNE4YOPCE1JJ20EYHKBFM97FOL7KSPVN\", \"is_hot\": \"n\", \"children\": null},\n" +
                "{\"provicial\": \"820000\", \"status\": \"normal\", \"provincial_name\": \"澳门特别行政区\", \"uuid\": \"G7VA1HHXH8VKFSKYIZEM7HHDENYYCPVN\",\n" +
                "\"is_hot\": \"n\", \"children\": null}], \"HotProvince\": [{\"provicial\": \"110000\", \"status\": \"normal\", \"provincial_name\": \"北京市\",\n" +
                "\"uuid\": \"9OZ8TRF73KZDKQJMPD6VIFYNKHNAXPVN\", \"is_hot\": \"y\", \"children\": []}, {\"provicial\": \"120000\", \"status\": \"normal\",\n" +
                "\"provincial_name\": \"天津市\", \"uuid\": \"Z4TPHSYA6E88S4PQSR14NRI0DEZUKPVN\", \"is_hot\": \"y\", \"children\": []}, {\"provicial\":\n" +
                "\"310000\", \"status\": \"normal\", \"provincial_name\": \"上海市\", \"uuid\": \"JMAT2V5VLUF2PNFD367SZKS5BZYWVPVN\", \"is_hot\": \"y\",\n" +
                "\"children\": []}, {\"provicial\": \"500000\", \"status\": \"normal\", \"provincial_name\": \"重庆市\", \"uuid\":\n" +
                "\"JEYHF85KODX8QJJFVTDBOOP0X7MR3PVN\", \"is_hot\": \"y\", \"children\": []}]}}";

        // The embedded text is a response-shaped object whose data member holds HotCity,
        // AllProvince and HotProvince. Only AllProvince is read below; the hot lists are parsed
        // along with the rest but never used.
        JSONObject object = JSON.parseObject(hotCityData);
        // getString returns the data object as JSON text, which is parsed again so that
        // AllProvince can be taken as raw array text for parseArray. Each element has
        // provincial_name and a children array of cities with city_name, and some elements have
        // null children.
        String allP = JSON.parseObject(object.getString("data")).getString("AllProvince");

        // A one-element array in the same shape as AllProvince: a group named "直辖市" whose four
        // children carry only a city_name, every other field being empty. Parsing it first puts
        // the group at index 0 of the residence list.
        String municipalities="[{\n" +
                "\t\t\t\"provicial\": \"\",\n" +
                "\t\t\t\"status\": \"\",\n" +
                "\t\t\t\"provincial_name\": \"直辖市\",\n" +
                "\t\t\t\"uuid\": \"\",\n" +
                "\t\t\t\"is_hot\": \"\",\n" +
                "\t\t\t\"children\": [{\n" +
                "\t\t\t\t\"provicial\": \"\",\n" +
                "\t\t\t\t\"status\": \"\",\n" +
                "\t\t\t\t\"uuid\": \"\",\n" +
                "\t\t\t\t\"city_name\": \"北京市\",\n" +
                "\t\t\t\t\"is_hot\": \"\",\n" +
                "\t\t\t\t\"city_code\": \"\"\n" +
                "\t\t\t},{\n" +
                "\t\t\t\t\"provicial\": \"\",\n" +
                "\t\t\t\t\"status\": \"\",\n" +
                "\t\t\t\t\"uuid\": \"\",\n" +
                "\t\t\t\t\"city_name\": \"天津市\",\n" +
                "\t\t\t\t\"is_hot\": \"\",\n" +
                "\t\t\t\t\"city_code\": \"\"\n" +
                "\t\t\t},{\n" +
                "\t\t\t\t\"provicial\": \"\",\n" +
                "\t\t\t\t\"status\": \"\",\n" +
                "\t\t\t\t\"uuid\": \"\",\n" +
                "\t\t\t\t\"city_name\": \"上海市\",\n" +
                "\t\t\t\t\"is_hot\": \"\",\n" +
                "\t\t\t\t\"city_code\": \"\"\n" +
                "\t\t\t},{\n" +
                "\t\t\t\t\"provicial\": \"\",\n" +
                "\t\t\t\t\"status\": \"\",\n" +
                "\t\t\t\t\"uuid\": \"\",\n" +
                "\t\t\t\t\"city_name\": \"重庆市\",\n" +
                "\t\t\t\t\"is_hot\": \"\",\n" +
                "\t\t\t\t\"city_code\": \"\"\n" +
                "\t\t\t}]}]";
        // Order matters: the municipality group goes in first, then AllProvince in its stored
        // order. citys2Items is built from this list in the same order, so the two lists line up
        // index for index.
        citys1Items.addAll(JSON.parseArray(municipalities, CityBean.class));
        // Adds every province object from the embedded data; each CityBean keeps its parsed
        // children list.
        citys1Items.addAll(JSON.parseArray(allP, CityBean.class));
        // Builds one second-wheel list per first-wheel entry. The picker needs the two levels to
        // have the same length and order.
        for (int i = 0; i < citys1Items.size(); i++) {
            ArrayList<String> s = new ArrayList<>();
            // Entries whose children field is null in the data still get a one-item list holding
            // "暂无". The second wheel is therefore never empty for them, and
            // citys2Items.get(options1).get(options2) has an element to return.
            if (citys1Items.get(i).getChildren() == null) {
                // Choosing such an entry sets the residence city to the text "暂无".
                s.add("暂无");
                citys2Items.add(s);
            } else {
                // Copies only the city names, in data order; codes and other fields stay in the
                // CityBean objects and are not used by the picker.
                for (int j = 0; j < citys1Items.get(i).getChildren().size(); j++) {
                    s.add(citys1Items.get(i).getChildren().get(j).getCity_name());
                }
                // Added after the inner loop, so the list is complete. An empty children array
                // gives an empty list here, which the picker callback handles by setting "".
                citys2Items.add(s);
            }

        }

        // The expected-city list parses its own embedded copy of the data, so exceptCitys1Items
        // gets CityBean objects separate from those in citys1Items. It is read in the same way:
        // data first, then the AllProvince text.
        String hotCityData1="{\"code\": 100, \"data\": {\"HotCity\": [{\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"HRGFPQBP5BHLOC07CZX0QGXCVUQ3RCTY\", \"city_name\": \"大连市\", \"is_hot\": \"y\", \"city_code\": \"210200\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"DERD56Z1WF837SF6LFSJMIR2BE2O1CTY\", \"city_name\": \"南京市\", \"is_hot\": \"y\", \"city_code\":\n" +
                "\"320100\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"SFZI59MFNEVI8CHH2QD5QKL6PT8EZCTY\", \"city_name\": \"苏州市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"320500\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"AGBHBVJLGHS930LAQ5ELMTQK4D01ZCTY\", \"city_name\": \"杭州市\", \"is_hot\": \"y\", \"city_code\": \"330100\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"DNYHWTQPGIJPOXBGJOVCTKLZLRSCACTY\", \"city_name\": \"广州市\", \"is_hot\": \"y\", \"city_code\":\n" +
                "\"440100\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"9CQSPM3SBZO5SVHMGA3QYTSS8DYZZCTY\", \"city_name\": \"深圳市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"440300\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"3UT0CHCCZEJUIK5XNOBALUCRG9S6CCTY\", \"city_name\": \"成都市\", \"is_hot\": \"y\", \"city_code\": \"510100\"}], \"AllProvince\":\n" +
                "[{\"provicial\": \"130000\", \"status\": \"normal\", \"provincial_name\": \"河北省\", \"uuid\": \"32FXAXUMZJVOWY79AJXBAS3JUTM4FPVN\",\n" +
                "\"is_hot\": \"n\", \"children\": [{\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\": \"Z3DWPBH2XCOHCCJUY92ZGWV7ZDWEPCTY\",\n" +
                "\"city_name\": \"衡水市\", \"is_hot\": \"n\", \"city_code\": \"131100\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"YI09LOATTEWMI4RCQSOJHM0QTPOSBCTY\", \"city_name\": \"廊坊市\", \"is_hot\": \"n\", \"city_code\": \"131000\"}, {\"provicial\": \"130000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"VXPSNVMDSNPZTQLAEWHDRWNUNFIVKCTY\", \"city_name\": \"沧州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"130900\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\": \"3IUCYQYPRHVIVUJDWJKM6SJ0G2FCICTY\", \"city_name\": \"承德市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"130800\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"CEPXHNRTAFYQH8CGTJDXRVZDCWC2MCTY\", \"city_name\": \"张家口市\", \"is_hot\": \"n\", \"city_code\": \"130700\"}, {\"provicial\": \"130000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"NI3ZPCMS5HMMDAWHRSKE4TCRNWCU8CTY\", \"city_name\": \"保定市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"130600\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\": \"BAEUGEN938CVIF8OHJTQQTN9TA8UMCTY\", \"city_name\": \"邢台市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"130500\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"7A63AI1QNFE0ZYJ8568QYMPS5QDSFCTY\", \"city_name\": \"邯郸市\", \"is_hot\": \"n\", \"city_code\": \"130400\"}, {\"provicial\": \"130000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"KTS8UUQWSZK5IHBRBQ7AEK2U0KJBMCTY\", \"city_name\": \"秦皇岛市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"130300\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\": \"YAQ8IVQWQXFXFG1M3F9F7ODWDGPPLCTY\", \"city_name\": \"唐山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"130200\"}, {\"provicial\": \"130000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"HMVO4JUKBFAZLAYONAUZLFQBFXG8ACTY\", \"city_name\": \"石家庄市\", \"is_hot\": \"n\", \"city_code\": \"130100\"}]}, {\"provicial\":\n" +
                "\"140000\", \"status\": \"normal\", \"provincial_name\": \"山西省\", \"uuid\": \"KQDUSFHP6WKGPL4YBRG02JDZEQJ6OPVN\", \"is_hot\": \"n\",\n" +
                "\"children\": [{\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\": \"SNOELRJMYEPCZSG8XX1H0OPOQG3H5CTY\", \"city_name\": \"吕梁市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"141100\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"MUUZWVLI2X4ORWXGGG1CUAET0WTSRCTY\", \"city_name\": \"临汾市\", \"is_hot\": \"n\", \"city_code\": \"141000\"}, {\"provicial\": \"140000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"YFDZTNRCPPMFPXJVOXDBWZPSDXJVYCTY\", \"city_name\": \"忻州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"140900\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\": \"HOORPPGAQYLHO4KRDY3JRWUCCUKQICTY\", \"city_name\": \"运城市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"140800\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ALKELVXEUCXB2NVHPEFAS715KNPZ5CTY\", \"city_name\": \"晋中市\", \"is_hot\": \"n\", \"city_code\": \"140700\"}, {\"provicial\": \"140000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"FFZ3GNLJQKMNNJ6RPQAJC3Z3SDI5ACTY\", \"city_name\": \"朔州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"140600\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\": \"TIXZK5XNOS0TFHC7V8FFK3LZXHQ9XCTY\", \"city_name\": \"晋城市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"140500\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"SATNJZDKPXVAJUWC7UVAUZ6BEX99VCTY\", \"city_name\": \"长治市\", \"is_hot\": \"n\", \"city_code\": \"140400\"}, {\"provicial\": \"140000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"RBE9A2K0UAQUXUSJPIPG7OT9EYGC9CTY\", \"city_name\": \"阳泉市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"140300\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\": \"4CESRLQN74IBFD2EHRLEC3KNRG82PCTY\", \"city_name\": \"大同市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"140200\"}, {\"provicial\": \"140000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"METGJV46ZEWGBGXZZGKLKA3GDKFEHCTY\", \"city_name\": \"太原市\", \"is_hot\": \"n\", \"city_code\": \"140100\"}]}, {\"provicial\": \"150000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"内蒙古自治区\", \"uuid\": \"FLTK01VR1DPUATOFEZAB3NMSDKOUKPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"6ITBHAFFZQZ6VZNCDRP3ZI69IWYXXCTY\", \"city_name\": \"阿拉善盟\", \"is_hot\":\n" +
                "\"n\", \"city_code\": \"152900\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"FEWQLOB248CVZ2EAKQ9Y1NTOEV7HHCTY\",\n" +
                "\"city_name\": \"锡林郭勒盟\", \"is_hot\": \"n\", \"city_code\": \"152500\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ZDB4VOFHBEK4ZOO2XLIDBBAZC8JT1CTY\", \"city_name\": \"兴安盟\", \"is_hot\": \"n\", \"city_code\": \"152200\"}, {\"provicial\": \"150000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"PJXXIO5F1O3CID5T2QMJSYCCGOFC3CTY\", \"city_name\": \"乌兰察布市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"150900\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"FGBWGOXKWQ3KPDHWLVO50OUIFN4TGCTY\", \"city_name\": \"巴彦淖尔市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"150800\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"V5JGBLJZMIPE6O4BXLXDK535WUNCQCTY\", \"city_name\": \"呼伦贝尔市\", \"is_hot\": \"n\", \"city_code\": \"150700\"}, {\"provicial\": \"150000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"EXUFEZ1XV3XSHGYF0S4SMB5V2TTW4CTY\", \"city_name\": \"鄂尔多斯市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"150600\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"P9S2CKSAOXMTNJ65PZLNF1WWBLKIBCTY\", \"city_name\": \"通辽市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"150500\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"OYJTCET57YWKWDFJN5WIV9D57UL25CTY\", \"city_name\": \"赤峰市\", \"is_hot\": \"n\", \"city_code\": \"150400\"}, {\"provicial\": \"150000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"JMP0PCDXD5O0SMNJTTKHVYXT8FUWCCTY\", \"city_name\": \"乌海市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"150300\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\": \"CYOQRPK3XCEMHCTFD2SVLUIHUFYZPCTY\", \"city_name\": \"包头市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"150200\"}, {\"provicial\": \"150000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"36AMZAQFJFQONN2TMCJL1IEYDWSCJCTY\", \"city_name\": \"呼和浩特市\", \"is_hot\": \"n\", \"city_code\": \"150100\"}]}, {\"provicial\":\n" +
                "\"210000\", \"status\": \"normal\", \"provincial_name\": \"辽宁省\", \"uuid\": \"FWWRRSYLJ7FX2EARK05GVFN3O061HPVN\", \"is_hot\": \"n\",\n" +
                "\"children\": [{\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"RZCOHGYZDIYGBCUOCUBL3JV0DYB2ECTY\", \"city_name\":\n" +
                "\"葫芦岛市\", \"is_hot\": \"n\", \"city_code\": \"211400\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"V2UDTKMPAI7WEZ0VGU6NW1MO48E2WCTY\", \"city_name\": \"朝阳市\", \"is_hot\": \"n\", \"city_code\": \"211300\"}, {\"provicial\": \"210000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"9YXGNICDCXFMHZ1SZ9AWZ5A43TAQ6CTY\", \"city_name\": \"铁岭市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"211200\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"JYXMQTQLKAHJUJHIIK9QGJ3FFJBFACTY\", \"city_name\": \"盘锦市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"211100\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"6PDKYA1YV2WVLDFWDZXLWWVQVWYFNCTY\", \"city_name\": \"辽阳市\", \"is_hot\": \"n\", \"city_code\": \"211000\"}, {\"provicial\": \"210000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"KFALGBJWQQ4EDUDE18MVGWU4NI9ECCTY\", \"city_name\": \"阜新市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"210900\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"IITWONPLVDLSUNCTOIFGEUWUHCLO9CTY\", \"city_name\": \"营口市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"210800\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"BZ6LF3EKXV9H5IER0SBX6LFBRUCFQCTY\", \"city_name\": \"锦州市\", \"is_hot\": \"n\", \"city_code\": \"210700\"}, {\"provicial\": \"210000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"PPFRVNTBOSHENSAMEA9NNVTUCQJK5CTY\", \"city_name\": \"丹东市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"210600\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"SWIUBSNQOEHBVC2EV8ULIO9GDAUA5CTY\", \"city_name\": \"本溪市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"210500\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"4H7WKB5LCC59TGM0ZFPVGNEIJEN47CTY\", \"city_name\": \"抚顺市\", \"is_hot\": \"n\", \"city_code\": \"210400\"}, {\"provicial\": \"210000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"7PPL1QHATGC0Q2MJC7CSSR4MJV4BLCTY\", \"city_name\": \"鞍山市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"210300\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\": \"HRGFPQBP5BHLOC07CZX0QGXCVUQ3RCTY\", \"city_name\": \"大连市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"210200\"}, {\"provicial\": \"210000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"GVNB5G6VTIADDVZBV4DCX9TWUWLL7CTY\", \"city_name\": \"沈阳市\", \"is_hot\": \"n\", \"city_code\": \"210100\"}]}, {\"provicial\": \"220000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"吉林省\", \"uuid\": \"YWOEL951JSFZJVMMQV4JWZHQQ3YQBPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\": \"WGORQ3QSAZVOGYEZSKJC71DO4GGLICTY\", \"city_name\": \"延边朝鲜族自治州\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"222400\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"FLSMCPUAERFOL9E163WE1VDCTFVIQCTY\", \"city_name\": \"白城市\", \"is_hot\": \"n\", \"city_code\": \"220800\"}, {\"provicial\": \"220000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"L2QZQPXWJCVCXWOJMBEYXETVSZ8QECTY\", \"city_name\": \"松原市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"220700\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\": \"WD1QW4D0EDJZJDG9AAZZRIK2YV9R4CTY\", \"city_name\": \"白山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"220600\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"PMZZA7RZGCQ1OKXZH07YIXMLWS0HJCTY\", \"city_name\": \"通化市\", \"is_hot\": \"n\", \"city_code\": \"220500\"}, {\"provicial\": \"220000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"SS5HB7EGVYN8ZCHQFDGVF5TTMFEK2CTY\", \"city_name\": \"辽源市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"220400\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\": \"ZU3FYFEW2PTAB1EAWLNC3FWIHP1LCCTY\", \"city_name\": \"四平市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"220300\"}, {\"provicial\": \"220000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"PEKM159CXDKXWMSWBAJJFD5F0LJUMCTY\", \"city_name\": \"吉林市\", \"is_hot\": \"n\", \"city_code\": \"220200\"}, {\"provicial\": \"220000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"BGSICQBSCQTYNSAXK7NTYVRESPG9CCTY\", \"city_name\": \"长春市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"220100\"}]}, {\"provicial\": \"230000\", \"status\": \"normal\", \"provincial_name\": \"黑龙江省\", \"uuid\":\n" +
                "\"XKISVMXD8YHSEXSZOAFI7T2DQSR9UPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"S59FDAURCPT5RKVPTTQUBRARNVDHICTY\", \"city_name\": \"大兴安岭地区\", \"is_hot\": \"n\", \"city_code\": \"232700\"}, {\"provicial\":\n" +
                "\"230000\", \"status\": \"normal\", \"uuid\": \"MQKYW9V4NDQVAX4YGTJFCAPP4XKH5CTY\", \"city_name\": \"绥化市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"231200\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\": \"TYDUQ1ML92232X4XT7V0ZTGHZQ5PRCTY\",\n" +
                "\"city_name\": \"黑河市\", \"is_hot\": \"n\", \"city_code\": \"231100\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LVKVMACJ3REAKRUT3CJJU36GT8KPXCTY\", \"city_name\": \"牡丹江市\", \"is_hot\": \"n\", \"city_code\": \"231000\"}, {\"provicial\": \"230000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"Y1TJ7K4FTMFE32UJVHIWKI60OBD8CCTY\", \"city_name\": \"七台河市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"230900\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\": \"7TCIWTR88FRLS94Z7N7HPKA9AUKLICTY\", \"city_name\": \"佳木斯市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"230800\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"FLVK8O0KW8BTKLAG4A8CGG2FL8PIKCTY\", \"city_name\": \"伊春市\", \"is_hot\": \"n\", \"city_code\": \"230700\"}, {\"provicial\": \"230000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"H7E1KRTNXJBMTQYEMVYONZOW71Q89CTY\", \"city_name\": \"大庆市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"230600\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\": \"MPS8WGKKQQMTUDAZVPMTVOLSFLAMSCTY\", \"city_name\": \"双鸭山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"230500\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"DE3Y7A24Y5Q8ZAETSH8EWKUW5N0HKCTY\", \"city_name\": \"鹤岗市\", \"is_hot\": \"n\", \"city_code\": \"230400\"}, {\"provicial\": \"230000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"GHR8UIWTGL1CNAFATKYOYBNJ2BSFICTY\", \"city_name\": \"鸡西市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"230300\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\": \"UUECJJEDTLZHCJ8GD7SOTIUUGWMWOCTY\", \"city_name\": \"齐齐哈尔市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"230200\"}, {\"provicial\": \"230000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"QDBCF9LKTPIOCMNDXEZ9EDP096P5DCTY\", \"city_name\": \"哈尔滨市\", \"is_hot\": \"n\", \"city_code\": \"230100\"}]}, {\"provicial\":\n" +
                "\"320000\", \"status\": \"normal\", \"provincial_name\": \"江苏省\", \"uuid\": \"RXILV1C1YSUDN9M8X9Z3QQVRFKQL2PVN\", \"is_hot\": \"n\",\n" +
                "\"children\": [{\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"OED1H1B4RQRVQNPB1M5DKMTYQNFF1CTY\", \"city_name\": \"宿迁市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"321300\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XHKGF9PZMBWWCIAIBOKH4L4AESGVECTY\", \"city_name\": \"泰州市\", \"is_hot\": \"n\", \"city_code\": \"321200\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"J9EWGEFW4TB5CRZ3QGGDHR3VS9PTXCTY\", \"city_name\": \"镇江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"321100\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"VWAIN3ZYUCIPVTHG5E9PAHKUXQBE7CTY\", \"city_name\": \"扬州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"321000\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"DCGOQXAMUKHP7UB8COXT42HK0UFRKCTY\", \"city_name\": \"盐城市\", \"is_hot\": \"n\", \"city_code\": \"320900\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"UTYUVTZZ8C3W1XXLM3YRJEVPWPTMBCTY\", \"city_name\": \"淮安市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"320800\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"CDHKVQ07OBHVNFUJWBJ6SLOPORRN4CTY\", \"city_name\": \"连云港市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"320700\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"YDOUPRQUV9TTV1U9KL1BHUBMKOTBGCTY\", \"city_name\": \"南通市\", \"is_hot\": \"n\", \"city_code\": \"320600\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"SFZI59MFNEVI8CHH2QD5QKL6PT8EZCTY\", \"city_name\": \"苏州市\", \"is_hot\": \"y\", \"city_code\":\n" +
                "\"320500\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"VNWJNAWI77K8I1XG8MVV23HW3CPDQCTY\", \"city_name\": \"常州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"320400\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LAGBEBD38IDUGZT5GHYBKTAJZ6FFOCTY\", \"city_name\": \"徐州市\", \"is_hot\": \"n\", \"city_code\": \"320300\"}, {\"provicial\": \"320000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"M1UW5VN5EIRKV5ZRT0JU9VLGRSFD4CTY\", \"city_name\": \"无锡市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"320200\"}, {\"provicial\": \"320000\", \"status\": \"normal\", \"uuid\": \"DERD56Z1WF837SF6LFSJMIR2BE2O1CTY\", \"city_name\": \"南京市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"320100\"}]}, {\"provicial\": \"330000\", \"status\": \"normal\", \"provincial_name\": \"浙江省\", \"uuid\":\n" +
                "\"NEOZOI7IXEIOVOH0JWNLK2YBZSMF7PVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"2VLFAYD65MP3XDQMAXGL7YR86UFHACTY\", \"city_name\": \"丽水市\", \"is_hot\": \"n\", \"city_code\": \"331100\"}, {\"provicial\": \"330000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QXJ5RVFNEEVHUQYIGFGAFYGPFDAPACTY\", \"city_name\": \"台州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"331000\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\": \"3CL1IR5HPFI6Q79EN66JXHX2IRZ7RCTY\", \"city_name\": \"舟山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"330900\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"YYCPQD38YGNVBDJNLZVPYAFPTFVPJCTY\", \"city_name\": \"衢州市\", \"is_hot\": \"n\", \"city_code\": \"330800\"}, {\"provicial\": \"330000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"OODFBK8BMKVNEBMPULXQVV8ZQUMJCCTY\", \"city_name\": \"金华市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"330700\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\": \"EA1YTQKF5OQEYEWPYLNJL2HHCKT0ECTY\", \"city_name\": \"绍兴市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"330600\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"J2F3X8UZZWJXG0PSWWDWVBT0EWLLXCTY\", \"city_name\": \"湖州市\", \"is_hot\": \"n\", \"city_code\": \"330500\"}, {\"provicial\": \"330000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"OSFKLJO7G8YKFAO8NDFDSDEMMBHTWCTY\", \"city_name\": \"嘉兴市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"330400\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\": \"NJKTI5U7ESFKJDI189ZYS4FB5VOQICTY\", \"city_name\": \"温州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"330300\"}, {\"provicial\": \"330000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"CAYPB9ZDIGNEZZB1VIH80JXSSBJ5VCTY\", \"city_name\": \"宁波市\", \"is_hot\": \"n\", \"city_code\": \"330200\"}, {\"provicial\": \"330000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"AGBHBVJLGHS930LAQ5ELMTQK4D01ZCTY\", \"city_name\": \"杭州市\", \"is_hot\": \"y\", \"city_code\":\n" +
                "\"330100\"}]}, {\"provicial\": \"340000\", \"status\": \"normal\", \"provincial_name\": \"安徽省\", \"uuid\":\n" +
                "\"ZIQZEHOND3UGOL6ULGRLMC3PGZH2JPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IS8SV8XCZJIMXNMACMLCK0CRB4RAFCTY\", \"city_name\": \"宣城市\", \"is_hot\": \"n\", \"city_code\": \"341800\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"8IVCDWGXSFWBTN1MARB1TBXXVG7BCCTY\", \"city_name\": \"池州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"341700\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"KRZ5FXIT4HTWV2LMLVOYJBDFUJG49CTY\", \"city_name\": \"亳州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"341600\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"NDKNDKORESXRAUO5QAWHUX6Y0EHUWCTY\", \"city_name\": \"六安市\", \"is_hot\": \"n\", \"city_code\": \"341500\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"N1DWUMWPRCCVJXUVNNKNKSZ1FZAWNCTY\", \"city_name\": \"巢湖市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"341400\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"EUCXKETQJ4XZ2Z19QI7YVV0VVIUAQCTY\", \"city_name\": \"宿州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"341300\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"CUMEZCT5MXXYVS7CVWMEO9NL1AS1SCTY\", \"city_name\": \"阜阳市\", \"is_hot\": \"n\", \"city_code\": \"341200\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"YBZ3RSYYKBH4AJNGWLGJ8SNN7IWHBCTY\", \"city_name\": \"滁州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"341100\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"2HSQYSKKRXB2HOOQP3QLFZCIGIANGCTY\", \"city_name\": \"黄山市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"341000\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"TPWZ9UNSELQDZEPNMYFZSJNTIP9EVCTY\", \"city_name\": \"安庆市\", \"is_hot\": \"n\", \"city_code\": \"340800\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"L8PLXBQOJDSKL6ML2IXH9843L1FQACTY\", \"city_name\": \"铜陵市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"340700\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"S640E6A18BQHFJHKNLRB33TW9VPR5CTY\", \"city_name\": \"淮北市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"340600\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ZII9BAR2ICMCIKIJDE3ZNAINHY4KJCTY\", \"city_name\": \"马鞍山市\", \"is_hot\": \"n\", \"city_code\": \"340500\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"PGJ7JEYMXFAXHGVQRWYXLIDCDYWSYCTY\", \"city_name\": \"淮南市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"340400\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\": \"VZUI7DAEPN26S9MYYLWNOZRZADFQACTY\", \"city_name\": \"蚌埠市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"340300\"}, {\"provicial\": \"340000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"MCYKDS1ZJBDZE7A2HDJLZL2LDSSDACTY\", \"city_name\": \"芜湖市\", \"is_hot\": \"n\", \"city_code\": \"340200\"}, {\"provicial\": \"340000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"LMNISHGNOQG2NSW40EJTVLW0YKNJVCTY\", \"city_name\": \"合肥市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"340100\"}]}, {\"provicial\": \"350000\", \"status\": \"normal\", \"provincial_name\": \"福建省\", \"uuid\":\n" +
                "\"OYW72ZOBYIWKOQMC8PTONNFLV0EUDPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XS5FQOC7ULFQQ96JRQZCHNCMJXEDRCTY\", \"city_name\": \"宁德市\", \"is_hot\": \"n\", \"city_code\": \"350900\"}, {\"provicial\": \"350000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"WJSLFROVEE2YL9CVLWFYMLFJLVTPKCTY\", \"city_name\": \"龙岩市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"350800\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\": \"TCRY0KQUHNDGSATRTJL9J02UP2CPTCTY\", \"city_name\": \"南平市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"350700\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KOKYEBS7U5V73Z4NXN5NDCNTRSJ0NCTY\", \"city_name\": \"漳州市\", \"is_hot\": \"n\", \"city_code\": \"350600\"}, {\"provicial\": \"350000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"NDLHTIU4CWUTUF6ZHMIJINIAGTCQCCTY\", \"city_name\": \"泉州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"350500\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\": \"TDJOPSWU52CYGLWUTOPMJGOOSBOHHCTY\", \"city_name\": \"三明市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"350400\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IR6ISNQVZB4UJJIYKDRCIRCJFOTAICTY\", \"city_name\": \"莆田市\", \"is_hot\": \"n\", \"city_code\": \"350300\"}, {\"provicial\": \"350000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"MHALS5TRFAHW8WLH3QPH1SSHUUEDACTY\", \"city_name\": \"厦门市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"350200\"}, {\"provicial\": \"350000\", \"status\": \"normal\", \"uuid\": \"MSGIUDQ6G81DO9JQ1O0FCS5ZBIIYZCTY\", \"city_name\": \"福州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"350100\"}]}, {\"provicial\": \"360000\", \"status\": \"normal\", \"provincial_name\": \"江西省\", \"uuid\":\n" +
                "\"D2ROTZWGI516ONA3LOT0HQQCMWURUPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"GEOC7105UA18NG5H56DOH0TT096JYCTY\", \"city_name\": \"上饶市\", \"is_hot\": \"n\", \"city_code\": \"361100\"}, {\"provicial\": \"360000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"Y9IQ33ZCEJVU7KSY38DA8KYO6FQNBCTY\", \"city_name\": \"抚州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"361000\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\": \"AUY06RRTAJXJZDCIWEYQS2A3ZR9UVCTY\", \"city_name\": \"宜春市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"360900\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"UTSASULLOSWDYWUGOAKYCMTB4PIIECTY\", \"city_name\": \"吉安市\", \"is_hot\": \"n\", \"city_code\": \"360800\"}, {\"provicial\": \"360000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"XRPPGEWBVFBB2OWHKC5CFDWV5IOESCTY\", \"city_name\": \"赣州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"360700\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\": \"BDK3T35LZ57DRJJZ6FF7SEWCBXDAJCTY\", \"city_name\": \"鹰潭市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"360600\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"G9IFVTIBDDAPZIYIZSIINV6SJ9JMACTY\", \"city_name\": \"新余市\", \"is_hot\": \"n\", \"city_code\": \"360500\"}, {\"provicial\": \"360000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"KVOJ9XJNTA3USKAGUBKLGF8QLIWNNCTY\", \"city_name\": \"九江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"360400\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\": \"VVWFWHRPCNHADDOJS2ZGSL3TZHWCJCTY\", \"city_name\": \"萍乡市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"360300\"}, {\"provicial\": \"360000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"N0AGPGDWOHUOONVBYYUC1XF1OOGRXCTY\", \"city_name\": \"景德镇市\", \"is_hot\": \"n\", \"city_code\": \"360200\"}, {\"provicial\": \"360000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QIPDLTYOB3FLBJ5XVEME3ICEAZLYGCTY\", \"city_name\": \"南昌市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"360100\"}]}, {\"provicial\": \"370000\", \"status\": \"normal\", \"provincial_name\": \"山东省\", \"uuid\":\n" +
                "\"BD6DZB2ZFGY7LOYOJWQACBQZQNHVNPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"Y4TZ6SDTTTVTXLW2FDE36DESQ4D1KCTY\", \"city_name\": \"菏泽市\", \"is_hot\": \"n\", \"city_code\": \"371700\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"ODULMZKDTKCA7AEKSVUJXZHOHTTKXCTY\", \"city_name\": \"滨州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"371600\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"BN7V1DC9YQYBMD5JGRJU5AP1CGFCRCTY\", \"city_name\": \"聊城市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"371500\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"4VIETEQKU9JNEUJHAJIKNVPJYK1AKCTY\", \"city_name\": \"德州市\", \"is_hot\": \"n\", \"city_code\": \"371400\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"PPKJVRJIKBQIKSVGJ3VJBQFBS5QMJCTY\", \"city_name\": \"临沂市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"371300\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"AB4J5QIPZAH2YT9QB6AJFZNACJEO7CTY\", \"city_name\": \"莱芜市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"371200\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KABWGZMG9FNZZP8SPCG4RXEKBYEC1CTY\", \"city_name\": \"日照市\", \"is_hot\": \"n\", \"city_code\": \"371100\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"NJE39Y9WTO0KTBSMQOD8TVJAQYQLGCTY\", \"city_name\": \"威海市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"371000\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"AO5UCO4NBVLEVWKTX8N1Y7MUBDWQXCTY\", \"city_name\": \"泰安市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"370900\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XRADYQOR6RVRSCDYPNZIURK0APITYCTY\", \"city_name\": \"济宁市\", \"is_hot\": \"n\", \"city_code\": \"370800\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"VRXS5N57DTGSHLO4LQSVD2RVMVRHTCTY\", \"city_name\": \"潍坊市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"370700\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"BE2QGL6H7OZPQLVX521JSBJFMOC5HCTY\", \"city_name\": \"烟台市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"370600\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"Z80RFSZEAKU2LR9GLGBGO4GPJP2DPCTY\", \"city_name\": \"东营市\", \"is_hot\": \"n\", \"city_code\": \"370500\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"HKNWYU3BQYCFSTYNSNXVEJE2IJHLKCTY\", \"city_name\": \"枣庄市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"370400\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\": \"AQSOU2A7GDAJYGUYCXBXCWGEG5YIJCTY\", \"city_name\": \"淄博市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"370300\"}, {\"provicial\": \"370000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"NAKAPLMBAHHBTGF4MR0RFVTQC960VCTY\", \"city_name\": \"青岛市\", \"is_hot\": \"n\", \"city_code\": \"370200\"}, {\"provicial\": \"370000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"OC9RA0FREVO2TWTQYFLLKIQG6KT6LCTY\", \"city_name\": \"济南市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"370100\"}]}, {\"provicial\": \"410000\", \"status\": \"normal\", \"provincial_name\": \"河南省\", \"uuid\":\n" +
                "\"LRBQFEJPY9HHOITJGNOSKAMNEWEQAPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LO1A03LYMXCWFSFAITWX1BJ3YC9YACTY\", \"city_name\": \"驻马店市\", \"is_hot\": \"n\", \"city_code\": \"411700\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"SGV3NRHHS7MHJS0QR57IHZFAQBIF3CTY\", \"city_name\": \"周口市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"411600\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"ZONY5RQM6RPBFBIT6CPRE7PUIH85ICTY\", \"city_name\": \"信阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"411500\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"RBMHHXBH4K4YJLXQQXPCSPSTOGHA4CTY\", \"city_name\": \"商丘市\", \"is_hot\": \"n\", \"city_code\": \"411400\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"HMBQZAA9SRHQ7CIHQA9BFXSE1JORYCTY\", \"city_name\": \"南阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"411300\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"NK8RXHJV9GERZKHSXH342Y1XSDR9CCTY\", \"city_name\": \"三门峡市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"411200\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"S34JDNDU0RYABRHTJP3GQ6ZMBM0YSCTY\", \"city_name\": \"漯河市\", \"is_hot\": \"n\", \"city_code\": \"411100\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"HLTDVMK4RDQV4JJPHT4ZDGYKRKJFHCTY\", \"city_name\": \"许昌市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"411000\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"6AJMK3TVL3EEYTZFJJMKQAPADTCBRCTY\", \"city_name\": \"濮阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"410900\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"FEPE20D41PSFBFVMKEIM9JMWJWXKSCTY\", \"city_name\": \"焦作市\", \"is_hot\": \"n\", \"city_code\": \"410800\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"EDONFCF2GHNUGP43L53PHNKRF9RSRCTY\", \"city_name\": \"新乡市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"410700\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"TK5OJVXHHZCQQTJ7XNGXCAUQIXXIQCTY\", \"city_name\": \"鹤壁市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"410600\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ZIX1UDURIYEP8FYGCOMXPAKKX8O6JCTY\", \"city_name\": \"安阳市\", \"is_hot\": \"n\", \"city_code\": \"410500\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"5L0DSXZYL5OWH9XZ1D1F9BNUXZWBWCTY\", \"city_name\": \"平顶山市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"410400\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\": \"LGFGQTCJPJR2ORRNQTEZBPLJ6IS46CTY\", \"city_name\": \"洛阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"410300\"}, {\"provicial\": \"410000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"EXV3AHSJEZEU3ITTF3R2OZUBGRQZWCTY\", \"city_name\": \"开封市\", \"is_hot\": \"n\", \"city_code\": \"410200\"}, {\"provicial\": \"410000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"RBU7JVFNSF1K1EYQFPVMDARHMVJBICTY\", \"city_name\": \"郑州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"410100\"}]}, {\"provicial\": \"420000\", \"status\": \"normal\", \"provincial_name\": \"湖北省\", \"uuid\":\n" +
                "\"LHIG1Q8FTX9DK8U4OEOZIUUYUHDJSPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XNLBFH50F1YGJF7KVNXDJKC5G6VY3CTY\", \"city_name\": \"省直辖行政单位\", \"is_hot\": \"n\", \"city_code\": \"429000\"}, {\"provicial\":\n" +
                "\"420000\", \"status\": \"normal\", \"uuid\": \"O8ANOICLAIE9COKFFWZN0FTVWN4IRCTY\", \"city_name\": \"恩施土家族苗族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"422800\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\": \"Z1KNFBJJPXPVNVAHBNOMQJ0MSYSKECTY\",\n" +
                "\"city_name\": \"随州市\", \"is_hot\": \"n\", \"city_code\": \"421300\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KQP9MHVQQVBAY8TATOK3PXOAPADSZCTY\", \"city_name\": \"咸宁市\", \"is_hot\": \"n\", \"city_code\": \"421200\"}, {\"provicial\": \"420000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"ZLUCTV7PUUUSAISORVWJ6Z593JOAICTY\", \"city_name\": \"黄冈市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"421100\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\": \"AAYZQSFA2XPXDS71AAOR16JSQGPDYCTY\", \"city_name\": \"荆州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"421000\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"7VNKBD29TIH5WCLKUYGYJPMMAIFOKCTY\", \"city_name\": \"孝感市\", \"is_hot\": \"n\", \"city_code\": \"420900\"}, {\"provicial\": \"420000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QBI8IJSINBX8VZSMMGMAKOAQIUJCFCTY\", \"city_name\": \"荆门市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"420800\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\": \"K7MK2QSIT7DMF6IBNA6L3D9UWORX8CTY\", \"city_name\": \"鄂州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"420700\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KM8LONTMHWKPHHUKVCYZLGTOGUOR7CTY\", \"city_name\": \"襄樊市\", \"is_hot\": \"n\", \"city_code\": \"420600\"}, {\"provicial\": \"420000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"SDKZ5RTG1OPUD4SMQ9YJIREORJVOICTY\", \"city_name\": \"宜昌市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"420500\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\": \"H3DKNTN6N7PYAATZZ2KCEHAX14YKWCTY\", \"city_name\": \"十堰市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"420300\"}, {\"provicial\": \"420000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"HMGU8XY5G12MR1F0H8VFANDSZSZ2CCTY\", \"city_name\": \"黄石市\", \"is_hot\": \"n\", \"city_code\": \"420200\"}, {\"provicial\": \"420000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"RVS7THEKWVZFTPA8PR7ARIYODLANUCTY\", \"city_name\": \"武汉市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"420100\"}]}, {\"provicial\": \"430000\", \"status\": \"normal\", \"provincial_name\": \"湖南省\", \"uuid\":\n" +
                "\"SCUONIVSHHSMSPJKFWZENURMXZMPQPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ZDQRZ6MGJ1BLLCYUXNU0HLTIXJNKKCTY\", \"city_name\": \"湘西土家族苗族自治州\", \"is_hot\": \"n\", \"city_code\": \"433100\"}, {\"provicial\":\n" +
                "\"430000\", \"status\": \"normal\", \"uuid\": \"F37O6WNUX0CZPPWGSIUOWEIF7DOLQCTY\", \"city_name\": \"娄底市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"431300\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\": \"YQW0I3D3TLFMHML4E5Z4M1GTK6BJFCTY\",\n" +
                "\"city_name\": \"怀化市\", \"is_hot\": \"n\", \"city_code\": \"431200\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"VH9PIYJY8XZVKYHJHVP9AH3CXW1XACTY\", \"city_name\": \"永州市\", \"is_hot\": \"n\", \"city_code\": \"431100\"}, {\"provicial\": \"430000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"YDAIWIJPMMJBXOPT0HXVX9PFRZQOBCTY\", \"city_name\": \"郴州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"431000\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\": \"0OKLUT3SIP0LKXFDLB84XNVKM2NUPCTY\", \"city_name\": \"益阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"430900\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"FISEZ10BEOAJG9BCFOHVVKWZHLQG6CTY\", \"city_name\": \"张家界市\", \"is_hot\": \"n\", \"city_code\": \"430800\"}, {\"provicial\": \"430000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QK8TGY2KUOXW2D61EUVPONRYOQTQ2CTY\", \"city_name\": \"常德市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"430700\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\": \"XNSS6LKZFJ9Z60GZ41XGS1NT4FSMPCTY\", \"city_name\": \"岳阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"430600\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"NI0IFKJ2TLXKMLSDYFWJPW6CRKZ6ACTY\", \"city_name\": \"邵阳市\", \"is_hot\": \"n\", \"city_code\": \"430500\"}, {\"provicial\": \"430000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"EYXIB0W7Y3ZMYZNK6BXO1L1EWMIJCCTY\", \"city_name\": \"衡阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"430400\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\": \"GJWMOD5RGZ1RZYKXBFJFWRCR495WQCTY\", \"city_name\": \"湘潭市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"430300\"}, {\"provicial\": \"430000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"MWBFRURUURP07ZZZCYQQHER05TYPICTY\", \"city_name\": \"株洲市\", \"is_hot\": \"n\", \"city_code\": \"430200\"}, {\"provicial\": \"430000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"IADR1E4PRYEF5ENW2FFLHW89FSU3CCTY\", \"city_name\": \"长沙市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"430100\"}]}, {\"provicial\": \"440000\", \"status\": \"normal\", \"provincial_name\": \"广东省\", \"uuid\":\n" +
                "\"SN8CC1NRWPN8GBOAZIR39FVZDRHFAPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"E91KTBEMLF6BMG6VR90FOQTNDEFRHCTY\", \"city_name\": \"云浮市\", \"is_hot\": \"n\", \"city_code\": \"445300\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"K1X5DPWHSBHQBYHPEJHZQL9YWWQJVCTY\", \"city_name\": \"揭阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"445200\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"QJITX5RG6LKMCVXBKEHE7ANITCDLCCTY\", \"city_name\": \"潮州市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"445100\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"RCAI4ZP9KDGFRN03F2XZ3URYVVMTECTY\", \"city_name\": \"中山市\", \"is_hot\": \"n\", \"city_code\": \"442000\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"TXYCQA3LUFMJBX620HM1TICFXXQEXCTY\", \"city_name\": \"东莞市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"441900\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"HHAFD60SBLFUEMSM4TAOBVETNUHNCCTY\", \"city_name\": \"清远市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"441800\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"QOZMTF6VXTVNSZZKORT5DQNNKHWCRCTY\", \"city_name\": \"阳江市\", \"is_hot\": \"n\", \"city_code\": \"441700\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"FXNTHTD25ECURX5K5C5L5LJYYTVAOCTY\", \"city_name\": \"河源市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"441600\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"MKLHPI92HASKCNWRCHT9SQ03IHBCYCTY\", \"city_name\": \"汕尾市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"441500\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"M0BV5XGYGB4SJYZG8ULA53GGOSWTMCTY\", \"city_name\": \"梅州市\", \"is_hot\": \"n\", \"city_code\": \"441400\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"X3CVYPCBT6XQU7BMC2ULABIHITMZ1CTY\", \"city_name\": \"惠州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"441300\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"XC5OC78IUYSL6STUZ6FLB5CAWPACBCTY\", \"city_name\": \"肇庆市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"441200\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"NP5J5ZANANNLCEODXOAWJLRTYDZQJCTY\", \"city_name\": \"茂名市\", \"is_hot\": \"n\", \"city_code\": \"440900\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"TYJGCVBJKZ6DGC0GBRJS9I7P4O2DQCTY\", \"city_name\": \"湛江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"440800\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"FJAF1URRMQBELFRSV5VU1R5WQ3MH6CTY\", \"city_name\": \"江门市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"440700\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"PMBONURNZ78OFDVVGQ4A4GFOSL5IYCTY\", \"city_name\": \"佛山市\", \"is_hot\": \"n\", \"city_code\": \"440600\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QT64XD1DNTUYHTMVBCDLVSR0VKABLCTY\", \"city_name\": \"汕头市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"440500\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"V8BOCFC6BP3HBTEGNVLK0RAACFHMMCTY\", \"city_name\": \"珠海市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"440400\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"9CQSPM3SBZO5SVHMGA3QYTSS8DYZZCTY\", \"city_name\": \"深圳市\", \"is_hot\": \"y\", \"city_code\": \"440300\"}, {\"provicial\": \"440000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"CQCSXPFNANRSU3GIEABIIMXIDY1AECTY\", \"city_name\": \"韶关市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"440200\"}, {\"provicial\": \"440000\", \"status\": \"normal\", \"uuid\": \"DNYHWTQPGIJPOXBGJOVCTKLZLRSCACTY\", \"city_name\": \"广州市\",\n" +
                "\"is_hot\": \"y\", \"city_code\": \"440100\"}]}, {\"provicial\": \"450000\", \"status\": \"normal\", \"provincial_name\": \"广西壮族自治区\",\n" +
                "\"uuid\": \"GZKHMHCTB6XC8Z72HWJDENQHZKDKNPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"450000\", \"status\": \"normal\",\n" +
                "\"uuid\": \"HSI7EM13VIMTJEI6IIFBTFXDI0ANYCTY\", \"city_name\": \"崇左市\", \"is_hot\": \"n\", \"city_code\": \"451400\"}, {\"provicial\":\n" +
                "\"450000\", \"status\": \"normal\", \"uuid\": \"FJRXFTQUABVPPQMFP6MF5U3ZNFCZFCTY\", \"city_name\": \"来宾市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"451300\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\": \"FSRGSXSY8HRDN6GZRGXU4IXLGVUPCCTY\",\n" +
                "\"city_name\": \"河池市\", \"is_hot\": \"n\", \"city_code\": \"451200\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"YY09W44N4CTWHHU06J3SB7BH6CZOKCTY\", \"city_name\": \"贺州市\", \"is_hot\": \"n\", \"city_code\": \"451100\"}, {\"provicial\": \"450000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"OREYVEUCY7BM91NRLURN0BLHAFQBYCTY\", \"city_name\": \"百色市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"451000\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\": \"JTOF1QCJNDPB5YUWPW3KJFOHA7R9GCTY\", \"city_name\": \"玉林市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"450900\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"J9GTRMSJ25FP4QIPDXOAYDVZYUHAICTY\", \"city_name\": \"贵港市\", \"is_hot\": \"n\", \"city_code\": \"450800\"}, {\"provicial\": \"450000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"CXW1LQ4R6OQNPJ4QRGPUDYSYOOBPOCTY\", \"city_name\": \"钦州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"450700\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\": \"FBIQXE7XQG6GIDIWRSGFFQFL51IDWCTY\", \"city_name\": \"防城港市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"450600\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KJHN7Y8JWD5VLS1TXEPGVWYZ5W97UCTY\", \"city_name\": \"北海市\", \"is_hot\": \"n\", \"city_code\": \"450500\"}, {\"provicial\": \"450000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"1GYDBMWXMFY1ZQCNWQNWBIYGPCZQJCTY\", \"city_name\": \"梧州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"450400\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\": \"OH8QJ0MGCJSKCNC7PCIFQ2KAD0E30CTY\", \"city_name\": \"桂林市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"450300\"}, {\"provicial\": \"450000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IVRWQRG0GGY2T6P5CNDAV9KKJSHDUCTY\", \"city_name\": \"柳州市\", \"is_hot\": \"n\", \"city_code\": \"450200\"}, {\"provicial\": \"450000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"TRARN0ESYJ4DF8WDBLX94QCGMTKDCCTY\", \"city_name\": \"南宁市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"450100\"}]}, {\"provicial\": \"460000\", \"status\": \"normal\", \"provincial_name\": \"海南省\", \"uuid\":\n" +
                "\"YZWX12F2OYM3WJHV1YZFUWGJJ6HREPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"460000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"OBILTEGUWPA66N8G0HT4TBJF3UF7CCTY\", \"city_name\": \"省直辖县级行政单位\", \"is_hot\": \"n\", \"city_code\": \"469000\"}, {\"provicial\":\n" +
                "\"460000\", \"status\": \"normal\", \"uuid\": \"U39L1AN8PI0LBRUT8TFSGV67TZKBPCTY\", \"city_name\": \"三亚市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"460200\"}, {\"provicial\": \"460000\", \"status\": \"normal\", \"uuid\": \"TJBFUKHUTNHITK6DJYEPJH06EULRYCTY\",\n" +
                "\"city_name\": \"海口市\", \"is_hot\": \"n\", \"city_code\": \"460100\"}]}, {\"provicial\": \"510000\", \"status\": \"normal\",\n" +
                "\"provincial_name\": \"四川省\", \"uuid\": \"HT0QRVWLIKRTDKPCS6QMUGTNMDHSNPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\":\n" +
                "\"510000\", \"status\": \"normal\", \"uuid\": \"M36HT0XSJG3AGDICRMI2PSGXU3ACGCTY\", \"city_name\": \"凉山彝族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"513400\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"4MPHOUCTO8LXBCJISSZWJ8GVLZOGQCTY\",\n" +
                "\"city_name\": \"甘孜藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"513300\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"KF7KR0BFSEIINNE4L6MSZWK9VHQ9ICTY\", \"city_name\": \"阿坝藏族羌族自治州\", \"is_hot\": \"n\", \"city_code\": \"513200\"}, {\"provicial\":\n" +
                "\"510000\", \"status\": \"normal\", \"uuid\": \"G8BLIGUFJ8BHCMLIPSX3TML6Z8G1JCTY\", \"city_name\": \"资阳市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"512000\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"XSYT6EJY5AEZXY4IVPVF1NR7VA6OYCTY\",\n" +
                "\"city_name\": \"巴中市\", \"is_hot\": \"n\", \"city_code\": \"511900\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ELQTEOELQVXDZHVZVSHI03XFHELVJCTY\", \"city_name\": \"雅安市\", \"is_hot\": \"n\", \"city_code\": \"511800\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"JG8TO7DUK1OV6DZWWG7BKUJKBP9GMCTY\", \"city_name\": \"达州市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"511700\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"RBWQRJNYILBZ4O6WMMENAYJOHPDIZCTY\", \"city_name\": \"广安市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"511600\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"ANQ7V6WDMCGVSA48YKKMK5MP7MJ4VCTY\", \"city_name\": \"宜宾市\", \"is_hot\": \"n\", \"city_code\": \"511500\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"TQYVENRWDATIAHWSE1ETEYENJ43RTCTY\", \"city_name\": \"眉山市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"511400\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"OB14RTAF78QLWCRIHQRTSEW4TWFSLCTY\", \"city_name\": \"南充市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"511300\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IVLCALOYK4KPWQBRC9JBWHPSBIDNXCTY\", \"city_name\": \"乐山市\", \"is_hot\": \"n\", \"city_code\": \"511100\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"VTDWKCESU6PP4WCMDL9C1NDLQ951VCTY\", \"city_name\": \"内江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"511000\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"JGAJTJWVFINXTKHLQMM2UJ9Y4SE7QCTY\", \"city_name\": \"遂宁市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"510900\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"DZSZK9Y7O9RYGZNYZ5WDOU7KEA24DCTY\", \"city_name\": \"广元市\", \"is_hot\": \"n\", \"city_code\": \"510800\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"HDCPV6N3RX5MQZZNWWY7GQHDVZR9SCTY\", \"city_name\": \"绵阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"510700\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"BKLWF7OJQVCNHGY6SAFQQEQQELSF1CTY\", \"city_name\": \"德阳市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"510600\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"GV17UO0DBPIYGZHHPTI8QH77ZJF8NCTY\", \"city_name\": \"泸州市\", \"is_hot\": \"n\", \"city_code\": \"510500\"}, {\"provicial\": \"510000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"4THRZWOFQBVWQWBGNJ3UJCKHS9EXTCTY\", \"city_name\": \"攀枝花市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"510400\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\": \"FXFDQEKNXJM6NRY1TKFCV6WKYHMJZCTY\", \"city_name\": \"自贡市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"510300\"}, {\"provicial\": \"510000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"3UT0CHCCZEJUIK5XNOBALUCRG9S6CCTY\", \"city_name\": \"成都市\", \"is_hot\": \"y\", \"city_code\": \"510100\"}]}, {\"provicial\": \"520000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"贵州省\", \"uuid\": \"CUOCKK4U77PAWJOGCMNYRVC5O7KVJPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\": \"NEJKF0NGTQLMTLCD4CYJ86QMJ9JO7CTY\", \"city_name\": \"黔南布依族苗族自治州\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"522700\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"5FCK4L8LK6QZT9PKILK1ZGPMWNRNGCTY\", \"city_name\": \"黔东南苗族侗族自治州\", \"is_hot\": \"n\", \"city_code\": \"522600\"}, {\"provicial\":\n" +
                "\"520000\", \"status\": \"normal\", \"uuid\": \"QUYLFXR7YX0DUZP2I1ZAZZV0QWI6MCTY\", \"city_name\": \"毕节地区\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"522400\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\": \"82CC5GJAFFPLWBZ1QR8JHQE98P14NCTY\",\n" +
                "\"city_name\": \"黔西南布依族苗族自治州\", \"is_hot\": \"n\", \"city_code\": \"522300\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XTEJII2VKUQ6CPZZ5QCA80H6OFAXKCTY\", \"city_name\": \"铜仁地区\", \"is_hot\": \"n\", \"city_code\": \"522200\"}, {\"provicial\": \"520000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"3ELNDKTSVLXWEGSI1MTYPOSDIXZJOCTY\", \"city_name\": \"安顺市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"520400\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\": \"FAUJDKFKJD4Z1NZC6B7ZAYND6ZNKSCTY\", \"city_name\": \"遵义市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"520300\"}, {\"provicial\": \"520000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"P1UJ6LQI9UYLJPQZFSPFOPZEMWFHXCTY\", \"city_name\": \"六盘水市\", \"is_hot\": \"n\", \"city_code\": \"520200\"}, {\"provicial\": \"520000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"XMK4KIDRBHQTOB7QPOUIH0R8S69RICTY\", \"city_name\": \"贵阳市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"520100\"}]}, {\"provicial\": \"530000\", \"status\": \"normal\", \"provincial_name\": \"云南省\", \"uuid\":\n" +
                "\"CPPOZL8V6L6ACZXHWHXLXZ1EIFDX7PVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"N2X1Q4ZQ7MLN4THWJHJ7FHAA5OHAKCTY\", \"city_name\": \"迪庆藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"533400\"}, {\"provicial\":\n" +
                "\"530000\", \"status\": \"normal\", \"uuid\": \"JHNL61MXV5Y7TWHCLDNT5MNTOH07MCTY\", \"city_name\": \"怒江傈僳族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"533300\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"Q74G9H2DKWUNNOR5J48QY8SYU7BUHCTY\",\n" +
                "\"city_name\": \"德宏傣族景颇族自治州\", \"is_hot\": \"n\", \"city_code\": \"533100\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"BJGOFPMOEWUJWLYU415PHAAM41WRUCTY\", \"city_name\": \"大理白族自治州\", \"is_hot\": \"n\", \"city_code\": \"532900\"}, {\"provicial\":\n" +
                "\"530000\", \"status\": \"normal\", \"uuid\": \"P37ITUA3EI0DJVBD4FDLW1AK0JSEKCTY\", \"city_name\": \"西双版纳傣族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"532800\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"1IFDYVF2NYDTRQQYWNDTYCVIU7VGVCTY\",\n" +
                "\"city_name\": \"文山壮族苗族自治州\", \"is_hot\": \"n\", \"city_code\": \"532600\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IFXZFYGWCN0IJSL28DFOO4GEMJVWDCTY\", \"city_name\": \"红河哈尼族彝族自治州\", \"is_hot\": \"n\", \"city_code\": \"532500\"}, {\"provicial\":\n" +
                "\"530000\", \"status\": \"normal\", \"uuid\": \"BICEG2UFPMPLOCOPII0S21QSDXBZRCTY\", \"city_name\": \"楚雄彝族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"532300\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"BY77XQ49CDEU5SBX7PLRCW1N6E3EQCTY\",\n" +
                "\"city_name\": \"临沧市\", \"is_hot\": \"n\", \"city_code\": \"530900\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LS4XS4LSPTXDN5Q3OPUKQPOVOH587CTY\", \"city_name\": \"思茅市\", \"is_hot\": \"n\", \"city_code\": \"530800\"}, {\"provicial\": \"530000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"G0WUT4HL9MSKMUWIVMAT3IJWT8Y9LCTY\", \"city_name\": \"丽江市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"530700\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"JV2YNLLK4QBQOUVJ42FVY7L5LXBOGCTY\", \"city_name\": \"昭通市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"530600\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IUTNKMGUA8BR64ACJ4YID0VB232FDCTY\", \"city_name\": \"保山市\", \"is_hot\": \"n\", \"city_code\": \"530500\"}, {\"provicial\": \"530000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"IPPHAQLPEDVXMAROX0YVAFSWOZMBCCTY\", \"city_name\": \"玉溪市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"530400\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\": \"RVGLNUQ36EPLROOKUMGL7PD5UMHZ1CTY\", \"city_name\": \"曲靖市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"530300\"}, {\"provicial\": \"530000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"IRFT2OGSESZAA51EEXAW38V0IH4JPCTY\", \"city_name\": \"昆明市\", \"is_hot\": \"n\", \"city_code\": \"530100\"}]}, {\"provicial\": \"540000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"西藏自治区\", \"uuid\": \"KXQ9W3KIFKCH8L3H9PYZSAVHGCNRIPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\": \"VREBEHJ61SIR7XFRETEJZ5CP4QUO0CTY\", \"city_name\": \"林芝地区\", \"is_hot\":\n" +
                "\"n\", \"city_code\": \"542600\"}, {\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\": \"8UYTX0JPXEUML1LEB7LP3RXUOJQQRCTY\",\n" +
                "\"city_name\": \"阿里地区\", \"is_hot\": \"n\", \"city_code\": \"542500\"}, {\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"JI5DPN01CI2LPSX9PBLRCLUVRC9TDCTY\", \"city_name\": \"那曲地区\", \"is_hot\": \"n\", \"city_code\": \"542400\"}, {\"provicial\": \"540000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"STXPIXAFVSCIRF9CAJDGO4QQKGFEXCTY\", \"city_name\": \"日喀则地区\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"542300\"}, {\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\": \"IZF20C0PO8UNNKFIN4VTWUBSSPCRECTY\", \"city_name\": \"山南地区\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"542200\"}, {\"provicial\": \"540000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LND7NT5M0RBR0ISMAG23MVUD0NXUHCTY\", \"city_name\": \"昌都地区\", \"is_hot\": \"n\", \"city_code\": \"542100\"}, {\"provicial\": \"540000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"QG9QWCNLZ7OK0XEJVBOKB5EHF7IBZCTY\", \"city_name\": \"拉萨市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"540100\"}]}, {\"provicial\": \"610000\", \"status\": \"normal\", \"provincial_name\": \"陕西省\", \"uuid\":\n" +
                "\"CFFFKGVBYIGEGFKFPQFTGPGN6DTNQPVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"CQRCYG3V1IPGJBFYARPZOX8O6GR4FCTY\", \"city_name\": \"商洛市\", \"is_hot\": \"n\", \"city_code\": \"611000\"}, {\"provicial\": \"610000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"Y76CFLJ1ZHYTKC5JKRBM70IHXQSDRCTY\", \"city_name\": \"安康市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"610900\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\": \"OAIMDVHJ7QS0ZZCYWWYA0ZMPO0IIRCTY\", \"city_name\": \"榆林市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"610800\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"TKBZEBTXNGEZWC77QVIIMADU5F2K8CTY\", \"city_name\": \"汉中市\", \"is_hot\": \"n\", \"city_code\": \"610700\"}, {\"provicial\": \"610000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"X2IVKUYFYYMIHLMIULJWQHET7RAOPCTY\", \"city_name\": \"延安市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"610600\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\": \"JVYBU9T9TNZWFQHRPXRK4HALQZBQNCTY\", \"city_name\": \"渭南市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"610500\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XDUZVVC8PPJIYPTSVMOABWUEBE9ZICTY\", \"city_name\": \"咸阳市\", \"is_hot\": \"n\", \"city_code\": \"610400\"}, {\"provicial\": \"610000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"8V03SEZVR1HVAXKMTH2GJ0L6LAPIJCTY\", \"city_name\": \"宝鸡市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"610300\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\": \"UR523BXNSWDI8QANYRE5HFUMQOXK4CTY\", \"city_name\": \"铜川市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"610200\"}, {\"provicial\": \"610000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"Z7RCHNRXWZMGMEB5UH8WEJHYVI3XKCTY\", \"city_name\": \"西安市\", \"is_hot\": \"n\", \"city_code\": \"610100\"}]}, {\"provicial\": \"620000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"甘肃省\", \"uuid\": \"BGNOGUCUPGDBSPX4DLT3PI0EZKWJJPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"XYTYZCJEVG5B0BOXURI2W1LDMVGQFCTY\", \"city_name\": \"甘南藏族自治州\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"623000\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"VMLESQO6C5GC9QOZLUKCGC8CDTYW6CTY\", \"city_name\": \"临夏回族自治州\", \"is_hot\": \"n\", \"city_code\": \"622900\"}, {\"provicial\":\n" +
                "\"620000\", \"status\": \"normal\", \"uuid\": \"GX6GBJ6PFMAHCDTHJDTK8KUSSKWVACTY\", \"city_name\": \"陇南市\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"621200\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"G9UXOYC7EEY1O0GJOFCT6UGMODMDHCTY\",\n" +
                "\"city_name\": \"定西市\", \"is_hot\": \"n\", \"city_code\": \"621100\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"COOLZUAPL4VVZTEUIARDOC2GQPOFTCTY\", \"city_name\": \"庆阳市\", \"is_hot\": \"n\", \"city_code\": \"621000\"}, {\"provicial\": \"620000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"F7TGJACQXRGZBARH8VULGVRDESHTKCTY\", \"city_name\": \"酒泉市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"620900\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"AVXBDQJBM5HCHNPNEY3JGMTG1SN08CTY\", \"city_name\": \"平凉市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"620800\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"0NTGKTP5HX6VRL7ZHQ3DXKXGZQXA3CTY\", \"city_name\": \"张掖市\", \"is_hot\": \"n\", \"city_code\": \"620700\"}, {\"provicial\": \"620000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"YDP8IFEQRZS3DUFQX0NFQ3QNWIC3UCTY\", \"city_name\": \"武威市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"620600\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"ZXFIFQEWC4ZKNMULCHAI9MH3RFSBQCTY\", \"city_name\": \"天水市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"620500\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"JTRAHSVQIAXFETGDHEUHNABQ1VI66CTY\", \"city_name\": \"白银市\", \"is_hot\": \"n\", \"city_code\": \"620400\"}, {\"provicial\": \"620000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"VEK0QX3GHN41GA7OEQVP70FKPR5HUCTY\", \"city_name\": \"金昌市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"620300\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\": \"KCK99NFSJDRWZQFSP2HVOVKBLNT8QCTY\", \"city_name\": \"嘉峪关市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"620200\"}, {\"provicial\": \"620000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LLMTZZDMGXTLZF0MBSYATREKAMGIACTY\", \"city_name\": \"兰州市\", \"is_hot\": \"n\", \"city_code\": \"620100\"}]}, {\"provicial\": \"630000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"青海省\", \"uuid\": \"GPBSKIG9SRWA5HFWRPAGLAECOXOE2PVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\": \"BVLQUSIHFANVKMGWXIPFWXUVEMAVXCTY\", \"city_name\": \"海西蒙古族藏族自治州\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"632800\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LOCW5ZIDIZZ9JKRVVSKRAHH0RUYCACTY\", \"city_name\": \"玉树藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"632700\"}, {\"provicial\":\n" +
                "\"630000\", \"status\": \"normal\", \"uuid\": \"0AOTVHZ5VDNHGL9J4VQJ64TDQHGBCCTY\", \"city_name\": \"果洛藏族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"632600\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\": \"SSPGF8LIHCHIEW42AAJZS5MSE9HYJCTY\",\n" +
                "\"city_name\": \"海南藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"632500\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"0TCOUBEBZNUNWOASM0ASFOMWB7XXRCTY\", \"city_name\": \"黄南藏族自治州\", \"is_hot\": \"n\", \"city_code\": \"632300\"}, {\"provicial\":\n" +
                "\"630000\", \"status\": \"normal\", \"uuid\": \"OHDUXLYYA4XC0LF6PC9SSLJNGD6BHCTY\", \"city_name\": \"海北藏族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"632200\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\": \"46QNMXHGCT41H3VGUAAJXXNWPWGDFCTY\",\n" +
                "\"city_name\": \"海东地区\", \"is_hot\": \"n\", \"city_code\": \"632100\"}, {\"provicial\": \"630000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"SORGNWICRJG5LS88JUX3MRDMYGGH0CTY\", \"city_name\": \"西宁市\", \"is_hot\": \"n\", \"city_code\": \"630100\"}]}, {\"provicial\": \"640000\",\n" +
                "\"status\": \"normal\", \"provincial_name\": \"宁夏回族自治区\", \"uuid\": \"LQHQE9PCVNG5GSDFI4O1TYDDQZCEEPVN\", \"is_hot\": \"n\", \"children\":\n" +
                "[{\"provicial\": \"640000\", \"status\": \"normal\", \"uuid\": \"L4JNPFLBDMISIFJE4PSQ8DZN2DOFRCTY\", \"city_name\": \"中卫市\", \"is_hot\":\n" +
                "\"n\", \"city_code\": \"640500\"}, {\"provicial\": \"640000\", \"status\": \"normal\", \"uuid\": \"64VZUI12ZTP0UJXZQWQ32TT6DO81WCTY\",\n" +
                "\"city_name\": \"固原市\", \"is_hot\": \"n\", \"city_code\": \"640400\"}, {\"provicial\": \"640000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"JCVX9TJU66UZEORAJCH8CR48CX3E4CTY\", \"city_name\": \"吴忠市\", \"is_hot\": \"n\", \"city_code\": \"640300\"}, {\"provicial\": \"640000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"JEQLTAXSKKWS2BJSERGA8PEDX1Y25CTY\", \"city_name\": \"石嘴山市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"640200\"}, {\"provicial\": \"640000\", \"status\": \"normal\", \"uuid\": \"RE1OGZ1UQIS053JVVWG0AWHKKO7PACTY\", \"city_name\": \"银川市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"640100\"}]}, {\"provicial\": \"650000\", \"status\": \"normal\", \"provincial_name\": \"新疆维吾尔自治区\",\n" +
                "\"uuid\": \"NMCGQ3ZFFONU2FPCHMXL2VVFOYYO6PVN\", \"is_hot\": \"n\", \"children\": [{\"provicial\": \"650000\", \"status\": \"normal\",\n" +
                "\"uuid\": \"RHRCBR6DSWUNPSSVEAW9QOFWUBIUYCTY\", \"city_name\": \"省直辖行政单位\", \"is_hot\": \"n\", \"city_code\": \"659000\"}, {\"provicial\":\n" +
                "\"650000\", \"status\": \"normal\", \"uuid\": \"7AL4MJOGFXJZ6QSOKWN85QZWIPQOGCTY\", \"city_name\": \"阿勒泰地区\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"654300\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"ZD4W0H5MPZEASSPTAJYRQRF4DQKKKCTY\",\n" +
                "\"city_name\": \"塔城地区\", \"is_hot\": \"n\", \"city_code\": \"654200\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"XIOUQ9Z5QHKQINOYIGVPVCDKMPIH9CTY\", \"city_name\": \"伊犁哈萨克自治州\", \"is_hot\": \"n\", \"city_code\": \"654000\"}, {\"provicial\":\n" +
                "\"650000\", \"status\": \"normal\", \"uuid\": \"HX4PL5N0OWUCWU8MGUKAR2WA5Z45ICTY\", \"city_name\": \"和田地区\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"653200\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"RTAEBMJSRKQW9RDOP5YZKQEBAMNCICTY\",\n" +
                "\"city_name\": \"喀什地区\", \"is_hot\": \"n\", \"city_code\": \"653100\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"SQV0KKB3KGQCWOFPE2YFLS63APWR1CTY\", \"city_name\": \"克孜勒苏柯尔克孜自治州\", \"is_hot\": \"n\", \"city_code\": \"653000\"}, {\"provicial\":\n" +
                "\"650000\", \"status\": \"normal\", \"uuid\": \"N174N9WB1OPWGYL5XEGO04VCJF6UECTY\", \"city_name\": \"阿克苏地区\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"652900\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"CIJFWKUAY0J01IHDZCN8HAE5DTOIXCTY\",\n" +
                "\"city_name\": \"巴音郭楞蒙古自治州\", \"is_hot\": \"n\", \"city_code\": \"652800\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"BMPUKPM3IB8KNAGNMPSGE4BNVSU0VCTY\", \"city_name\": \"博尔塔拉蒙古自治州\", \"is_hot\": \"n\", \"city_code\": \"652700\"}, {\"provicial\":\n" +
                "\"650000\", \"status\": \"normal\", \"uuid\": \"JISMPREUJWO93JZORZC85A4LKRUA0CTY\", \"city_name\": \"昌吉回族自治州\", \"is_hot\": \"n\",\n" +
                "\"city_code\": \"652300\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"JF2WQWQ9PORDBRZIGUTSFE0HYUNKDCTY\",\n" +
                "\"city_name\": \"哈密地区\", \"is_hot\": \"n\", \"city_code\": \"652200\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\":\n" +
                "\"LMGOALDUXOZ4JPE39WGOWD7Q0TQPHCTY\", \"city_name\": \"吐鲁番地区\", \"is_hot\": \"n\", \"city_code\": \"652100\"}, {\"provicial\": \"650000\",\n" +
                "\"status\": \"normal\", \"uuid\": \"XM75PGL9WXHH20YH6QYODBMXNUSXJCTY\", \"city_name\": \"克拉玛依市\", \"is_hot\": \"n\", \"city_code\":\n" +
                "\"650200\"}, {\"provicial\": \"650000\", \"status\": \"normal\", \"uuid\": \"U9WAB0GQ8RKTS7AAT5MOMUMMVBQTJCTY\", \"city_name\": \"乌鲁木齐市\",\n" +
                "\"is_hot\": \"n\", \"city_code\": \"650100\"}]}, {\"provicial\": \"710000\", \"status\": \"normal\", \"provincial_name\": \"台湾省\", \"uuid\":\n" +
                "\"1UWJJK3XRS7BHESALLDYRJ67TRF0EPVN\", \"is_hot\": \"n\", \"children\": null}, {\"provicial\": \"810000\", \"status\": \"normal\",\n" +
                "\"provincial_name\": \"香港特别行政区\", \"uuid\": \"SNE4YOPCE1JJ20EYHKBFM97FOL7KSPVN\", \"is_hot\": \"n\", \"children\": null},\n" +
                "{\"provicial\": \"820000\", \"status\": \"normal\", \"provincial_name\": \"澳门特别行政区\", \"uuid\": \"G7VA1HHXH8VKFSKYIZEM7HHDENYYCPVN\",\n" +
                "\"is_hot\": \"n\", \"children\": null}], \"HotProvince\": [{\"provicial\": \"110000\", \"status\": \"normal\", \"provincial_name\": \"北京市\",\n" +
                "\"uuid\": \"9OZ8TRF73KZDKQJMPD6VIFYNKHNAXPVN\", \"is_hot\": \"y\", \"children\": []}, {\"provicial\": \"120000\", \"status\": \"normal\",\n" +
                "\"provincial_name\": \"天津市\", \"uuid\": \"Z4TPHSYA6E88S4PQSR14NRI0DEZUKPVN\", \"is_hot\": \"y\", \"children\": []}, {\"provicial\":\n" +
                "\"310000\", \"status\": \"normal\", \"provincial_name\": \"上海市\", \"uuid\": \"JMAT2V5VLUF2PNFD367SZKS5BZYWVPVN\", \"is_hot\": \"y\",\n" +
                "\"children\": []}, {\"provicial\": \"500000\", \"status\": \"normal\", \"provincial_name\": \"重庆市\", \"uuid\":\n" +
                "\"JEYHF85KODX8QJJFVTDBOOP0X7MR3PVN\", \"is_hot\": \"y\", \"children\": []}]}}";
        // Parsed the same way as the first copy. Only AllProvince is taken from data.
        JSONObject object1=JSON.parseObject(hotCityData1);
        // Raw array text for the expected-city groups, parsed into CityBean objects below.
        String allP1=JSON.parseObject(object1.getString("data")).getString("AllProvince");

        //不限
        CityBean cityBean1=new CityBean();
        // A bean with only the name set stands for no preference. Its children stay unset, and its
        // second-wheel list is added by hand below rather than built by the loop.
        cityBean1.setProvincial_name("不限");
        // Added before any parsed entry so that "不限" is index 0, which is also the default
        // position of the expected-city picker.
        exceptCitys1Items.add(cityBean1);
        // municipalities is parsed again rather than reusing the earlier result, so this list holds its
        // own "直辖市" bean, here at index 1.
        exceptCitys1Items.addAll(JSON.parseArray(municipalities, CityBean.class));
        // Appended after "不限" and the municipality group, so the first province sits at index 2 of
        // this list, one place later than in citys1Items.
        exceptCitys1Items.addAll(JSON.parseArray(allP1, CityBean.class));
        //"不限"一项对应的二级列表
        ArrayList<String> s1=new ArrayList<>();
        // The second wheel for "不限" also reads "不限", so choosing it in either wheel stores "不限" as
        // the expected city.
        s1.add("不限");
        // Added before the loop so that index 0 of exceptCitys2Items pairs with the "不限" bean at
        // index 0 of exceptCitys1Items.
        exceptCitys2Items.add(s1);
        // Starts at 1 because index 0 already has its list. Starting at 0 would add a second list
        // for "不限" and push every later list one place out of line with its group.
        for (int i = 1; i < exceptCitys1Items.size(); i++) {
            ArrayList<String> s = new ArrayList<>();
            // Same rule as the residence list: a null children field gives a single "暂无" entry, so
            // the second wheel always has something to select.
            if (exceptCitys1Items.get(i).getChildren() == null) {
                s.add("暂无");
                exceptCitys2Items.add(s);
            } else {
                // Collects only city names in data order, matching the residence picker's
                // behaviour.
                for (int j = 0; j < exceptCitys1Items.get(i).getChildren().size(); j++) {
                    s.add(exceptCitys1Items.get(i).getChildren().get(j).getCity_name());
                }
                exceptCitys2Items.add(s);
            }

        }
    }

    /**
     * Loads the current profile once, from initView, and copies it into the query fields, the form
     * views and the photo and tag lists. All these targets start empty or unset, so addAll only
     * sees the server data. On HTTP errors it shows the server message, and on code 403 it also
     * calls toLogin.
     */
    private void getUserInfo() {
        // Dismissed in onNext and onError. onComplete does nothing, so a stream that completed
        // without emitting would leave the dialog showing.
        waitDialog.show();
        // Sends the token with quotes stripped, the app version name and the platform string
        // "ANDROID". The response is a UserInfoBean2 whose data holds the profile fields read
        // below.
        NetWorkManager.getRequest().getUserInfoV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID")
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread())//回到主线程去处理请求结果
                .subscribe(new Observer<UserInfoBean2>() {
                    // No Disposable is kept, so the request is not cancelled when the activity
                    // finishes.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Handles any response body, success or not. Only code 200 fills the form; any
                    // other code just shows the message when there is one.
                    @Override
                    public void onNext(UserInfoBean2 bean) {
                        // Dismissed before the code check, so the dialog closes on success and on
                        // failure alike.
                        waitDialog.dismiss();
                        Log.e("test", "该艺人信息" + bean);
                        // The server's own status code, separate from the HTTP status. Non-2xx
                        // HTTP responses arrive in onError instead.
                        if (bean.getCode() == 200) {
                            // Set before the photos are added; the adapter only marks the cover
                            // when notifyDataSetChanged runs after modelPhotoData is filled.
                            coverIndex = bean.getData().getCoverIndex();
                            adapter.setPosition(coverIndex);
                            // The loaded values become the baseline that confirmEdit checks and
                            // sends, so a field the user does not touch still passes validation
                            // and is sent unchanged.
                            queryHeadPortrait = bean.getData().getHeadPortrait();
                            queryNickName = bean.getData().getNickname();
                            queryPhone = bean.getData().getPhone();
                            queryHeight = bean.getData().getHeight();
                            queryWeight = bean.getData().getWeight();
                            queryProvince = bean.getData().getProvince();
                            queryCity = bean.getData().getCity();
                            // The server's expected work address fills queryHopeCity. Like the
                            // picker result, it is a single city string with no province part.
                            queryHopeCity = bean.getData().getExpectWorkAddress();
                            queryHopeSalary = bean.getData().getExpectMoney();

                            // Glide loads the avatar URL into imgFace, showing the placeholder
                            // drawable until it arrives or when the URL is null.
                            Glide.with(getBaseContext())
                                    .load(queryHeadPortrait)
                                    .placeholder(R.drawable.zhanwei)
                                    .into(imgFace);
                            // Shows the server nickname. confirmEdit sends whatever the field
                            // holds at save time, not queryNickName.
                            etNickName.setText(queryNickName);
                            // Appended to the list shared with tagAdapter. The list is empty here
                            // because this method runs once per activity instance.
                            modelTagData.addAll(bean.getData().getTags());
                            // With no tags, only the add icon shows; otherwise the edit icon in
                            // the footer shows. The same rule is applied again after the tag
                            // chooser returns.
                            if (modelTagData.size()==0){
                                imgAddTag.setVisibility(View.VISIBLE);
                                imgEditTag.setVisibility(View.GONE);
                            }else {
                                imgAddTag.setVisibility(View.GONE);
                                imgEditTag.setVisibility(View.VISIBLE);
                            }
                            // Redraws the tag row after the list was filled in place.
                            tagAdapter.notifyDataSetChanged();
                            // Only when images is present does the guarded line run. The
                            // comma-separated string is split on a comma and any spaces after it,
                            // so "a.jpg, b.jpg,c.jpg" yields three URLs. This matches the ", "
                            // separator that List.toString puts between items when confirmEdit
                            // sends them back.
                            if (bean.getData().getImages()!=null)
                            modelPhotoData.addAll(Arrays.asList(bean.getData().getImages().split(",\\s*")));
                            // Runs whether or not images were added, so the adapter's cover
                            // position set above is drawn as well.
                            adapter.notifyDataSetChanged();

                            // Display only; the value checked and sent is queryPhone.
                            etPhone.setText(queryPhone);
                            // Each unit label is added only when the server sent a value. A null
                            // keeps the layout's default text and leaves the query field null, so
                            // confirmEdit stops on it until a picker supplies a value.
                            if (queryHeight!=null)
                            tvHeight.setText(queryHeight+"cm");
                            if (queryWeight!=null)
                            tvWeight.setText(queryWeight+"kg");
                            if (queryCity!=null)
                            tvNowCity.setText(queryCity);
                            if (queryHopeCity!=null)
                            tvHopeCity.setText(queryHopeCity);
                            // The salary number gets a "k" suffix on screen, so a server value
                            // "15" shows as "15k".
                            if (queryHopeSalary!=null)
                            tvHopeSalary.setText(queryHopeSalary+"k");

                        } else {
                            // The message object is converted with toString before display; a null
                            // message shows nothing.
                            if (bean.getMessage() != null)
                                ToastUtil.showToast(getBaseContext(), bean.getMessage().toString());
                        }
                    }

                    // Handles transport and HTTP failures. A 502 with this exact message text gets
                    // a fixed toast. Other HttpExceptions show the message field from the error
                    // body JSON, and code 403 also goes to login. Any other error only closes the
                    // dialog and logs.
                    @Override
                    public void onError(Throwable e) {
                        waitDialog.dismiss();
                        Log.e("test", "getBaseModel-error " + e.getMessage());
                        // Compares the whole exception message, so only a message that is exactly
                        // this text takes the branch; a 502 with any other message is handled by
                        // the HttpException branch.
                        if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                            ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                        } else if (e instanceof HttpException) {
                            //得到错误信息
                            ResponseBody body = ((HttpException) e).response().errorBody();
                            // Declared outside the try only to be assigned inside it; it is not
                            // used after the block.
                            JSONObject object = null;
                            try {
                                // body.string() can throw IOException. A null body, or a parse
                                // result that is null or not JSON, ends in a RuntimeException; the
                                // catch below takes both and only prints the stack trace, with no
                                // toast.
                                object = JSON.parseObject(body.string());
                                // Both branches show the same message; only the 403 branch also
                                // leaves for the login flow through BaseActivity's toLogin.
                                if (object.getIntValue("code") != 403) {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                } else {
                                    ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                    // Runs after the toast, so the message is shown before the
                                    // login screen takes over.
                                    toLogin();
                                }
                            } catch (IOException | RuntimeException f) {
                                // Failures while reading the error body are only printed, so the
                                // user sees no message in that case.
                                f.printStackTrace();
                            }
                        }
                    }

                    // Nothing to do on completion; the dialog was already dismissed in onNext.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * One dispatcher for every view registered in initView. Each case either starts another
     * screen, opens a picker, starts image selection or runs the save, and none of them waits for
     * a result inline.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Enables the nickname field, focuses it, puts the cursor after the last character and
            // opens the keyboard, so the user can type straight away.
            case R.id.img_edit:
                etNickName.setEnabled(true);
                etNickName.requestFocus();
                // Selection at the text length puts the cursor after the last character; with an
                // empty name this is position 0.
                etNickName.setSelection(etNickName.getText().length());
                DeviceUtil.showInput(getBaseContext(), etNickName);
                // Makes the edit icon visible.
                imgEdit.setVisibility(View.VISIBLE);
                break;
            // Request code 101 picks a single image; after the upload the returned URL replaces
            // queryHeadPortrait.
            case R.id.img_face:
                startPhoto(101);
                break;
            // Both the add icon and the footer edit icon open the same chooser, passing the
            // current tags so it can show them as checked.
            case R.id.img_add_tag:
            case R.id.img_edit_tag:
                Intent intent = new Intent(EditModelInfoActivity.this, ChooseTagActivity.class);
                // Cast to Serializable for putExtra. The runtime object is the ArrayList created
                // with the field, which is serializable.
                intent.putExtra("checked_data", (Serializable) modelTagData);
                // The chooser's answer arrives in onActivityResult under 1003 as the "checked_tag"
                // extra.
                startActivityForResult(intent, 1003);
                break;

            // Started with startActivity, so no result comes back here and queryPhone and etPhone
            // stay as they were.
            case R.id.tv_edit:
                Intent intentSecurity = new Intent(EditModelInfoActivity.this, SecurityVerificationActivity.class);
                // The "from" extra tells the verification screen which flow it is serving.
                intentSecurity.putExtra("from", "change_phone");
                startActivity(intentSecurity);
                break;
            // All validation and sending happen in confirmEdit; the button itself has no checks.
            case R.id.tv_confirm:
                confirmEdit();
                break;
            // Each picker is built anew on every tap, starting from the last confirmed position.
            case R.id.cl_height:
                showHeightPicker();
                break;
            case R.id.cl_weight:
                showWeightPicker();
                break;
            // Residence city: two wheels, group then city, filling queryProvince and queryCity.
            case R.id.cl_now_city:
                showCityPicker();
                break;

            // Expected work city: two wheels starting with "不限"; only the city name is stored.
            case R.id.cl_hope_city:
                showExceptCityPicker();
                break;
            // Expected salary: one wheel over 10 to 20.
            case R.id.cl_hope_salary:
                showExceptSalaryPicker();
                break;
        }
    }

    //  修改资料

    private void confirmEdit() {
        // Checks run in a fixed order and stop at the first failure with its own toast: avatar,
        // nickname, tags, photo count, phone, height, weight, residence city, expected city,
        // salary. Only when all pass is the request sent. TextUtils.isEmpty treats null and "" the
        // same, so a picker result of "" also fails.
        if (TextUtils.isEmpty(queryHeadPortrait)) {
            ToastUtil.showToast(getBaseContext(), "请上传头像");

        } else if (TextUtils.isEmpty(etNickName.getText().toString())) {
            // Checks the live field text, not queryNickName, so a cleared field blocks the save
            // even though a name was loaded.
            ToastUtil.showToast(getBaseContext(), "请填写昵称");
        } else if (modelTagData.size()==0) {
            // Tags must be non-empty. They come from the server or the chooser; the list is never
            // null because it is created with the field.
            ToastUtil.showToast(getBaseContext(), "请添加个性标签");
        } else if (modelPhotoData.size()<6) {
            // Reached when fewer than 6 photos are in the list. With 5 photos the save stops here.
            // The upper bound in the message is not checked here.
            ToastUtil.showToast(getBaseContext(), "请添加6~9张照片");
        } else if (TextUtils.isEmpty(queryPhone)) {
            // Validates queryPhone, the value from the server, rather than the etPhone text.
            ToastUtil.showToast(getBaseContext(), "请填写手机号");
        } else if (TextUtils.isEmpty(queryHeight)) {
            ToastUtil.showToast(getBaseContext(), "请选择身高");
        } else if (TextUtils.isEmpty(queryWeight)) {
            ToastUtil.showToast(getBaseContext(), "请选择体重");
        } else if (TextUtils.isEmpty(queryCity)) {
            // queryCity is the second-wheel text, so "暂无" passes this check like any city name.
            ToastUtil.showToast(getBaseContext(), "请选择所在城市");
        } else if (TextUtils.isEmpty(queryHopeCity)) {
            // "不限" from the expected-city picker is a non-empty string and passes.
            ToastUtil.showToast(getBaseContext(), "请选择期望入职城市");
        } else if (TextUtils.isEmpty(queryHopeSalary)) {
            ToastUtil.showToast(getBaseContext(), "请选择期望保底薪资");
        } else {
            // Shown only after every check has passed. It is dismissed in both onNext and onError
            // of the request below.
            waitDialog.show();
            // Sends the profile positionally. The nickname comes from the field; the avatar URL
            // and the photo list have double quotes stripped; the null slots and the literal 2 are
            // passed as they are. Photos [u1, u2] turn into "u1, u2" once the brackets are
            // removed, tags turn into "a, b" the same way, and coverIndex goes last as an index
            // into that photo order.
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
                        // The subscription is not kept, so leaving the screen does not cancel the
                        // save.
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        // A code of 200 counts as saved; any other code only shows the server
                        // message, and the screen stays open so the user can retry.
                        @Override
                        public void onNext(MyInfo info) {
                            waitDialog.dismiss();
                            // Checks the MyInfo code, not the HTTP status; HTTP failures go to
                            // onError instead.
                            if (info.getCode() == 200) {
                                ToastUtil.showToast(getBaseContext(), "资料修改成功");
                                Log.e("test", "images" + modelPhotoData.toString());
                                // After success, the same values that were sent are also stored
                                // under USER_FILE, formatted exactly as in the request: NICKNAME,
                                // then HEAD_PORTRAIT without quotes, then TAGS and IMAGES as
                                // comma-joined strings.
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "NICKNAME", etNickName.getText().toString());
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "HEAD_PORTRAIT", queryHeadPortrait.replace("\"", ""));
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "TAGS", modelTagData.toString().replace("[", "").replace("]", ""));
                                // The same string transformation as in the request, so the stored
                                // IMAGES text matches what the server received.
                                PreferenceHelper.write(getBaseContext(), "USER_FILE", "IMAGES", modelPhotoData.toString().replace("[", "").replace("]", "").replace("\"", ""));
                                // The caller receives RESULT_OK with type "EditModelInfo", which
                                // tells it that this screen changed the profile.
                                Intent intent = new Intent();
                                intent.putExtra("type", "EditModelInfo");
                                // The result is set before finish so it is delivered when the
                                // caller resumes.
                                setResult(RESULT_OK, intent);
                                finish();
                            } else {
                                if (info.getMessage() != null)
                                    ToastUtil.showToast(getBaseContext(), info.getMessage().toString());
                            }
                        }

                        // Same handling as the load request: a fixed toast for an exact 502
                        // message, the error body's message for other HTTP errors, and a redirect
                        // to login for code 403.
                        @Override
                        public void onError(Throwable e) {
                            waitDialog.dismiss();
                            // Exact string comparison with the exception message; a null message
                            // does not match and falls through.
                            if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            } else if (e instanceof HttpException) {
                                //得到错误信息
                                ResponseBody body = ((HttpException) e).response().errorBody();
                                JSONObject object = null;
                                try {
                                    // An unreadable or non-JSON body throws inside the try and is
                                    // only printed, so the user sees just the dialog closing.
                                    object = JSON.parseObject(body.string());
                                    if (object.getIntValue("code") != 403) {
                                        ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                    } else {
                                        ToastUtil.showToast(getBaseContext(), object.getString("message"));
                                        // After a 403 the login flow starts, and this screen stays
                                        // open underneath it.
                                        toLogin();
                                    }
                                } catch (IOException | RuntimeException f) {
                                    f.printStackTrace();
                                }
                            }
                        }

                        // Nothing happens on completion; success handling and finish already ran
                        // in onNext.
                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Opens the gallery for one of two request codes, and the same code comes back in
     * onActivityResult. Both modes allow the camera, show four thumbnails per row, allow preview,
     * skip cropping and compress the result. Any other code does nothing.
     */
    private void startPhoto(int requestCode) {
        // 101 uses single-selection mode for the avatar; 104 uses multiple selection, up to 9
        // images per pick, for the photo grid.
        if (requestCode == 101) {
            //单图选择
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).isCamera(true).isZoomAnim(true).selectionMode(PictureConfig.SINGLE).imageSpanCount(4).previewImage(true).enableCrop(false).compress(true).minimumCompressSize(1).forResult(101);
        } else if (requestCode == 104) {
            //多图选择
            PictureSelector.create(this).openGallery(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine()).isCamera(true).isZoomAnim(true).selectionMode(PictureConfig.MULTIPLE).maxSelectNum(9).minVideoSelectNum(1).imageSpanCount(4).previewImage(true).enableCrop(false).compress(true).minimumCompressSize(1).forResult(104);
        }
    }

    /**
     * Dispatches gallery and tag-chooser results by request code. Results other than RESULT_OK are
     * ignored, so a cancelled picker or chooser leaves the current data as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results also arrive here; only RESULT_OK changes anything.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Avatar pick: the single selection is uploaded, and the upload callback updates
                // imgFace and queryHeadPortrait.
                case 101:
                    List<LocalMedia> headSelectList = PictureSelector.obtainMultipleResult(data);
                    // Single mode means the list holds one item when the result is OK, so index 0
                    // is the picked image.
                    LocalMedia headMedia = headSelectList.get(0);
                    // Compression was requested, so the compressed file is sent when the library
                    // reports one; otherwise the original path is used.
                    if (headMedia.isCompressed()) {
                        upLoadOneImage(headMedia.getCompressPath(), requestCode);
                    } else {
                        upLoadOneImage(headMedia.getPath(), requestCode);
                    }
                    break;
                // Photo pick: each chosen image is uploaded separately, and its URL is appended in
                // that image's own upload callback.
                case 104:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each call starts an independent request. URLs are appended in the order the
                    // responses arrive, which need not match the order of selection.
                    for (LocalMedia media : selectList) {
                        if (media.isCompressed()) {

                            upLoadOneImage(media.getCompressPath(), requestCode);
                        } else {

                            upLoadOneImage(media.getPath(), requestCode);
                        }
                    }
                    break;
                // Tag chooser result: the returned list replaces the current tags.
                case 1003:
                    // Cleared and refilled in place rather than replaced, so the list object given
                    // to ModelTagAdapter keeps holding the current tags.
                    modelTagData.clear();
                    // The extra is an unchecked cast to List<String>; the chooser is expected to
                    // put the checked tags under "checked_tag".
                    modelTagData.addAll((List<String>) data.getSerializableExtra("checked_tag"));
                    // Same visibility rule as in getUserInfo: no tags shows only the add icon, and
                    // any tags show only the edit icon.
                    if (modelTagData.size() == 0) {
                        Log.e("test", "1");
                        imgAddTag.setVisibility(View.VISIBLE);
                        imgEditTag.setVisibility(View.GONE);
                    } else {
                        Log.e("test", "2");
                        imgAddTag.setVisibility(View.GONE);
                        imgEditTag.setVisibility(View.VISIBLE);
                    }
                    // Redraws the row after the in-place refill.
                    tagAdapter.notifyDataSetChanged();
                    Log.e("test", "1003" + modelTagData.toString());
                    break;
            }
        }
    }

    /**
     * Uploads one local image as multipart form data and handles the returned URL by type: 101
     * updates the avatar, 104 appends to the photo grid. It has no wait dialog. Failure only shows
     * a toast and changes no state.
     */
    private void upLoadOneImage(String filePath, int type) {
        //创建文件
        File file = new File(filePath);
        // Every file is declared as image/jpg whatever its real format. The content is read from
        // the file when the request body is written.
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        //准备好上传的part对象
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
        // Reads and strips the token again instead of using headerToken. The result is an
        // UpLoadFile whose data carries the stored file's URL.
        NetWorkManager.getRequest()
                .uploadV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", photo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UpLoadFile>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Runs on the main thread once the server has returned the stored file's URL.
                    @Override
                    public void onNext(UpLoadFile upLoadImage) {
                        Log.e("hxg","上传图片结果"+upLoadImage);
                        // type is the gallery request code passed through from onActivityResult;
                        // it decides whether the URL becomes the avatar or a new photo.
                        if(type == 101){
                            // The avatar view shows the local file right away, not the returned
                            // URL; the URL is what gets sent on save.
                            Glide.with(getBaseContext())
                                    .load(filePath)
                                    .placeholder(R.drawable.zhanwei)
                                    .into(imgFace);
                            // Replaces the avatar value that confirmEdit validates and sends, so a
                            // successful upload also satisfies the "请上传头像" check.
                            queryHeadPortrait = upLoadImage.getData().getFileUrl();
                        }else if(type == 104){
                            // Appended at the end, so cover indices of existing photos stay valid.
                            modelPhotoData.add(upLoadImage.getData().getFileUrl());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    // Errors are told apart by the exact exception message text; the state is left
                    // unchanged in every case.
                    @Override
                    public void onError(Throwable e) {
                        Log.e("test", "upload-error " + e.getMessage());
                        // String.valueOf turns a null message into "null", which falls to the
                        // default toast instead of throwing in the switch.
                        switch (String.valueOf(e.getMessage())) {
                            // Matches only a message that is exactly "HTTP 403 " with the trailing
                            // space; the toast says the login has expired, but no login screen is
                            // opened here.
                            case "HTTP 403 "://无权限
                                ToastUtil.showToast(getBaseContext(), "登录已失效，请重新登录");
                                break;
                            // A message of exactly "HTTP 500 " shows that this image failed
                            // review; the image is not added.
                            case "HTTP 500 "://审核不通过
                                ToastUtil.showToast(getBaseContext(), "该图审核不通过");
                                break;
                            // Any other failure, including network errors, shows the generic
                            // upload failure toast.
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


    /**
     * Builds and shows a one-wheel picker over heightItems, preselecting heightPos1. On confirm it
     * stores the position and writes both the label and queryHeight. Example: picking index 15
     * gives 170, so the label reads "170cm" and queryHeight is "170".
     */
    private void showHeightPicker() {//显示弹窗
        OptionsPickerView heightPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            // Called only when the user confirms. options2 and options3 are not used by a
            // single-wheel picker.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // heightSelected is already 1 whenever this runs, because showHeightPicker sets it
                // right after show(), so every confirmation records the position for the next
                // opening.
                if (heightSelected == 1) heightPos1 = options1;
                //返回的分别是三个级别的选中位置
                tvHeight.setText(heightItems.size() > 0 ? heightItems.get(options1) + "cm" : "");
                // Stores the bare number as a string; the size check returns "" for an empty list,
                // which confirmEdit would reject.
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
        // The Integer list is shown as its numbers, 155 to 180 from top to bottom.
        heightPickerView.setPicker(heightItems);
        heightPickerView.show();
        // Set after the picker is shown, before any confirmation can happen.
        heightSelected = 1;
    }

    /**
     * Same structure as the height picker, over 40 to 65 kg. Picking index 20 gives 60, shown as
     * "60kg" and stored as "60".
     */
    private void showWeightPicker() {//显示弹窗
        OptionsPickerView weightPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // weightSelected is already 1 by the time the user confirms, so the position is
                // always stored.
                if (weightSelected == 1) weightPos1 = options1;
                //返回的分别是三个级别的选中位置
                tvWeight.setText(weightItems.size() > 0 ? weightItems.get(options1) + "kg" : "");
                // The bare number string is what confirmEdit sends as weight.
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
        // Wheel values are the 26 integers from 40 to 65.
        weightPickerView.setPicker(weightItems);
        weightPickerView.show();
        // Marks the weight picker as opened, right after show.
        weightSelected = 1;
    }

    /**
     * Two linked wheels: groups from citys1Items and city names from citys2Items at the same
     * index. Reopening starts at the last confirmed pair. On confirm it sets queryProvince to the
     * group name and queryCity to the city name.
     */
    private void showCityPicker() {//显示弹窗
        OptionsPickerView cityPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Both positions are kept so the next opening shows the same group and city.
                cityPos1 = options1;
                cityPos2 = options2;
                // The first wheel's group name. For index 0 that is "直辖市"; for a parsed entry it
                // is that entry's provincial_name.
                queryProvince = citys1Items.size() > 0 ? citys1Items.get(options1).getProvincial_name() : "";
                // Takes the city at options2 in the list for options1, or "" when the lists are
                // empty. For example options1 0 with options2 2 picks the third municipality name.
                // A group whose children were null yields "暂无".
                queryCity = citys2Items.size() > 0 ? citys2Items.get(options1).size() > 0 ? citys2Items.get(options1).get(options2) : "" : "";
                // Only the city name is shown; the group name is kept in queryProvince.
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
        // The first wheel needs plain strings, so the group names are copied on every opening.
        // Their order matches citys2Items because both come from citys1Items.
        for (int i = 0; i < citys1Items.size(); i++) {
            province.add(citys1Items.get(i).getProvincial_name());
        }
        // The second list must have one entry per first-level name; the library shows
        // citys2Items.get(i) when group i is selected.
        cityPickerView.setPicker(province, citys2Items);
        cityPickerView.show();
    }

    /**
     * Two linked wheels over the expected-city lists, whose index 0 is "不限" with the single child
     * "不限". Only the city name is stored; the group part of the choice is not kept anywhere.
     */
    private void showExceptCityPicker() {//显示弹窗
        OptionsPickerView exceptCityPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Kept so the next opening returns to the last confirmed row; the default 0,0 is
                // "不限".
                exceptCityPos1 = options1;
                exceptCityPos2 = options2;
                // Picks the second-wheel text for the chosen group. Example: options1 0 gives
                // "不限"; a group whose children were null gives "暂无"; an empty list gives "".
                queryHopeCity = exceptCitys2Items.size() > 0 ? exceptCitys2Items.get(options1).size() > 0 ? exceptCitys2Items.get(options1).get(options2) : "" : "";
                // The label shows exactly the string that will be sent as the expected city.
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
        // Index 0 is the "不限" bean, whose provincial_name was set by hand, so the first row of the
        // wheel reads "不限".
        for (int i = 0; i < exceptCitys1Items.size(); i++) {
            exceptProvince.add(exceptCitys1Items.get(i).getProvincial_name());
        }
        // exceptCitys2Items has one list per entry of exceptCitys1Items because index 0 was added
        // by hand and the build loop started at 1.
        exceptCityPickerView.setPicker(exceptProvince, exceptCitys2Items);
        exceptCityPickerView.show();
    }

    /**
     * One-wheel picker over 10 to 20. It stores the position and writes the "k"-suffixed label and
     * the bare number. Example: index 3 is 13, shown as "13k" and sent as "13".
     */
    private void showExceptSalaryPicker() {//显示弹窗
        OptionsPickerView salaryPickerView = new OptionsPickerBuilder(getBaseContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // exceptSalarySelected is set to 1 right after show, so every confirmation stores
                // the position for the next opening.
                if (exceptSalarySelected == 1) exceptSalaryPos1 = options1;
                //返回的分别是三个级别的选中位置
                tvHopeSalary.setText(hopeSalaryItems.size() > 0 ?  hopeSalaryItems.get(options1) + "k" : "");
                // The bare number string is what confirmEdit checks and sends as the expected
                // salary.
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
        // Wheel values are the 11 integers from 10 to 20.
        salaryPickerView.setPicker(hopeSalaryItems);
        salaryPickerView.show();
        // Marks the salary picker as opened once it is on screen.
        exceptSalarySelected = 1;
    }

}
