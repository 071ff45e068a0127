package test.jimei.activity.model;

import android.app.Dialog;
import android.os.Bundle;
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
import java.util.ArrayList;
import java.util.List;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.ModelPhotoAdapter;
import test.jimei.adapter.ModelTagAdapter;
import test.jimei.bean.CityBean;
import test.jimei.util.DeviceUtil;
import test.jimei.util.DialogUtil;
import test.jimei.util.PreferenceHelper;

/**
 * Screen for editing a model's profile: avatar, nickname, tags, photos and the basic input fields.
 */
public class EditModelInfoActivity extends BaseActivity implements View.OnClickListener {
    private ConstraintLayout father;
    private ImageView imgFace, imgEdit; // 头像、编辑
    private EditText etNickName;    // 输入名称
    private RecyclerView rvTag, rvPhoto;    // 标签、照片
    private TextView tvEdit;
    private EditText etPhone;   // 输入手机号
    private TextView tvHeight;  // 身高
    private TextView tvWeight;  // 体重
    private TextView tvNowCity; // 目前居住城市
    private TextView tvHopeCity;    // 期望工作城市
    private TextView tvHopeSalary;  // 期望薪水

    private View footerView;    // rvTag 的 footer view
    private ImageView imgAddTag, imgEditTag;    // 添加标签、修改标签

    private Dialog waitDialog;  // 等待对话框
    private List<Integer> heightItems = new ArrayList<>();  // 身高数据
    private List<Integer> weightItems = new ArrayList<>();  // 体重数据
    // 地区数据
    private List<CityBean> citys1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> citys2Items = new ArrayList<>();
    private List<CityBean> exceptCitys1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> exceptCitys2Items = new ArrayList<>();
    // 期望薪水数据
    private List<Integer> hopeSalaryItems = new ArrayList<>();
    // 模特照片数据
    private List<String> modelPhotoData = new ArrayList<>();
    // 模特标签数据
    private List<String> modelTagData = new ArrayList<>();
    private ModelPhotoAdapter adapter;  // 模特照片适配器
    private ModelTagAdapter tagAdapter; // 模特标签适配器
    // 所选数据
    private int heightSelected = 0; // 所选身高
    private int weightSelected = 0; // 所选体重
    private int exceptSalarySelected = 0;   // 所选期望薪水
    private int cityPos1, cityPos2; // 所选现住地点
    private int exceptCityPos1, exceptCityPos2; // 所选期望工作地点

    private int heightPos1, weightPos1, exceptSalaryPos1;   // 弹窗所选 options1
    private String headerToken; // Token
    private String queryHeadPortrait, queryNickName, queryPhone;    // 待请求数据
    private String queryCity, queryHopeCity, queryProvince, queryHopeSalary;
    private String queryHeight, queryWeight;

    private int coverIndex; // 封面照片索引

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_model_info);
        // The soft keyboard stays hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Strips every double-quote character from the stored token before it is kept as
        // headerToken.
        headerToken = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "");    // 得到Token
        // The footer must be inflated before initView, which looks up img_edit_tag inside it and
        // hands it to the tag adapter. It is inflated with no parent, so it is not attached here.
        footerView = LayoutInflater.from(this).inflate(R.layout.footer_img_edit, null); // 得到footer
        initView();
    }

    @Override
    public void back(View view) {
        // The keyboard is hidden before finishing so it does not stay up after the screen closes.
        DeviceUtil.hideInput(getBaseContext(), etNickName);
        finish();
    }

    @Override
    protected void initView() {
        waitDialog = DialogUtil.getWaitDialog(this, "请稍等...");   // 等待对话框
        father = (ConstraintLayout) findViewById(R.id.father);
        imgFace = (ImageView) findViewById(R.id.img_face);  // 头像
        imgFace.setOnClickListener(this);
        etNickName = (EditText) findViewById(R.id.et_nickname); // 输入昵称
        imgEdit = (ImageView) findViewById(R.id.img_edit);  // 编辑
        imgEdit.setOnClickListener(this);
        rvTag = (RecyclerView) findViewById(R.id.rv_tag);   // 标签
        rvPhoto = (RecyclerView) findViewById(R.id.rv_photo);   // 照片
        tvEdit = (TextView) findViewById(R.id.tv_edit); // 编辑
        tvEdit.setOnClickListener(this);
        etPhone = (EditText) findViewById(R.id.et_phone);   // 输入电话
        findViewById(R.id.cl_height).setOnClickListener(this);  // 选择身高
        tvHeight = (TextView) findViewById(R.id.tv_height);
        findViewById(R.id.cl_weight).setOnClickListener(this);  // 选择体重
        tvWeight = (TextView) findViewById(R.id.tv_weight);
        findViewById(R.id.cl_now_city).setOnClickListener(this);    // 选择现住地点
        tvNowCity = (TextView) findViewById(R.id.tv_now_city);
        findViewById(R.id.cl_hope_city).setOnClickListener(this);   // 选择期望工作地点
        tvHopeCity = (TextView) findViewById(R.id.tv_hope_city);
        findViewById(R.id.cl_hope_salary).setOnClickListener(this); // 选择期望薪水
        tvHopeSalary = (TextView) findViewById(R.id.tv_hope_salary);
        findViewById(R.id.tv_confirm).setOnClickListener(this); // 保存
        initPicker();   // 初始化数据选择器
        getUserInfo();  // 获取用户信息，用于设置

        imgAddTag = (ImageView) findViewById(R.id.img_add_tag); // 添加标签
        imgAddTag.setOnClickListener(this);
        imgEditTag = (ImageView) footerView.findViewById(R.id.img_edit_tag);    // 编辑标签
        imgEditTag.setOnClickListener(this);
        // The tags are laid out as one horizontal row.
        rvTag.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        rvTag.setHasFixedSize(true);
        // The tag adapter likewise shares modelTagData and also receives the footer.
        tagAdapter = new ModelTagAdapter(this, modelTagData, footerView);
        rvTag.setAdapter(tagAdapter);

        // 设置照片
        rvPhoto.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            // The photo grid never scrolls vertically on its own.
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPhoto.setHasFixedSize(true);
        // The adapter gets modelPhotoData itself, so list edits show up after a notify call.
        adapter = new ModelPhotoAdapter(this, modelPhotoData);
        adapter.setOnItemClickListener(new ModelPhotoAdapter.OnItemClickListener() {
            @Override
            public void onAddPhotoClick() {
                startPhoto(104);
            }

            @Override
            public void onItemDelClick(View view, int pos) {
                // remove(int) removes by index, so pos must be a valid position in modelPhotoData.
                modelPhotoData.remove(pos);
                // Keeps coverIndex pointing at the same photo after a removal. If the cover itself
                // is removed, the first remaining photo becomes the cover.
                if (pos == coverIndex) {   // 删除封面照片
                    coverIndex = 0;
                    adapter.setPosition(coverIndex);
                } else if (pos < coverIndex) {
                    coverIndex -= 1;
                    adapter.setPosition(coverIndex);
                }
                // This is a full refresh because the removal shifts every later position and the
                // cover mark may have moved.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPhotoClicked(int pos) {   // 重新设置封面照片
                // Only the cover mark changes here. The list is untouched, and the refresh redraws
                // the highlight.
                coverIndex = pos;
                adapter.setPosition(coverIndex);
                adapter.notifyDataSetChanged();
            }
        });
        rvPhoto.setAdapter(adapter);
    }

}
