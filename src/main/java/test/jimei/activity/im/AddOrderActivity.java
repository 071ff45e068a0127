/*
 * Builds and sends an order form. The user picks one of four split options for each of three rows,
 * a share percentage, a lodging standard and a travel subsidy, ticks travel modes, types salary,
 * drink price and a per-person deposit, and picks one signer on a second screen. Every click goes
 * through one onClick switch. Picker listeners and the switch methods store the chosen values as
 * strings in the query* fields, which addOrder reads later. addOrder checks the form from top to
 * bottom and stops with a toast at the first gap, then sends everything in one createModelOrderV2
 * call on an IO thread and handles the reply on the main thread.
 */
package test.jimei.activity.im;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.SelectedSignerAdapter;
import test.jimei.bean.OrderBean;
import test.jimei.bean.SignUpModelsBean;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

/**
 * Keeps the whole form state in fields and is its own click listener, so every view registered
 * with setOnClickListener(this) in initView ends up in onClick.
 */
public class AddOrderActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout flShadow;
    private ImageView imgFirstCb1, imgFirstCb2, imgFirstCb3, imgFirstCb4;
    private ImageView imgSecondCb1, imgSecondCb2, imgSecondCb3, imgSecondCb4;
    private ImageView imgThirdCb1, imgThirdCb2, imgThirdCb3, imgThirdCb4;
    private ImageView imgCar, imgTrain, imgAircraft;
    private CheckBox cbCar, cbTrain, cbAircraft;
    private EditText etGuaranteedSalary, etDrinkPrice;
    private EditText etFirstOther, etSecondOther, etThirdOther;
    private View firstLine, secondLine, thirdLine;
    private TextView tvMinShare, tvAccommodationStandards, tvTravelSubsidy;
    private ConstraintLayout father;
    private PopupWindow nowSignerPopupWindow;
    private RecyclerView rvSelectedSigner, rvNowSigner;
    private TextView tvManageMoney, tvOrderMoney;
    private EditText etSearch, etOneEnsureMoney;

    /**
     * Position last returned by the signer screen, -1 before any return. It is sent to that screen
     * as "selected_pos" and replaced by the value the screen sends back.
     */
    private int selectedPos = -1;

    /**
     * Choice for each of the three split rows. -1 means nothing chosen yet, and addOrder then
     * refuses to send. 0 to 2 are the fixed choices, and 3 means the typed "other" text is used
     * instead.
     */
    private int firstSelectPos = -1;
    private int secondSelectPos = -1;
    private int thirdSelectPos = -1;

    /**
     * Picker data, filled once from initView. The share list ends up as 50, 60, 70, 80, 90, 100.
     */
    private List<Integer> minShareItems = new ArrayList<>();
    private List<String> accommodationStandardItems1 = new ArrayList<>();
    private List<String> bedItems = new ArrayList<>();
    private List<String> numberOfPeopleItems = new ArrayList<>();
    /**
     * Second picker column, indexed by the first-column choice. Entry 0 belongs to the first
     * lodging type and entry 1 to the second, so its size and order must match
     * accommodationStandardItems1.
     */
    private List<List<String>> accommodationStandardItems2 = new ArrayList<>();
    private List<String> travelSubsidyItems = new ArrayList<>();

    private List<SignUpModelsBean.DataBeanX.DataBean> signerData = new ArrayList<>();
    /**
     * Signers to be ordered. This same list object is handed to the SelectedSignerAdapter, and the
     * class only changes it in place (clear, add) before calling notifyDataSetChanged. Within this
     * class only onActivityResult adds to it, one entry per return.
     */
    private List<SignUpModelsBean.DataBeanX.DataBean> checkedData = new ArrayList<>();

    /**
     * Set to 1 once the picker has been shown. The listener stores the chosen row in minSharePos1
     * only when this is 1, and that row goes to setSelectOptions, so the picker reopens on the
     * previous choice.
     */
    private int minShareSelected = 0;
    private int minSharePos1 = 0;

    private int accommodationStandardSelected = 0;
    private int accommodationStandardPos1 = 0;
    private int accommodationStandardPos2 = 0;

    private int travelSubsidySelected = 0;
    private int travelSubsidyPos1 = 0;

    /**
     * Values sent as strings in the request built by addOrder. Each stays null until its picker or
     * switch method sets it.
     */
    private String queryDivideItemOne, queryDivideItemTwo, queryDivideItemThree
            , queryMinShare, queryStay, queryStayData, queryTravelSubsidy, queryTravelWay;
    /**
     * Travel modes gathered during addOrder. It is cleared at each attempt, so repeated taps on
     * confirm do not pile up entries.
     */
    private List<String> dataTravelSubsidy = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_order);
        // Views must be bound and listeners attached before any click or picker can touch the
        // fields.
        initView();
    }

    protected void initView() {
        father = findViewById(R.id.father);
        flShadow = findViewById(R.id.fl_shadow);
        etGuaranteedSalary = findViewById(R.id.et_guaranteed_salary);
        etDrinkPrice = findViewById(R.id.et_drink_price);

        imgFirstCb1 = findViewById(R.id.img_first_cb1);
        imgFirstCb2 = findViewById(R.id.img_first_cb2);
        imgFirstCb3 = findViewById(R.id.img_first_cb3);
        imgFirstCb4 = findViewById(R.id.img_first_cb4);
        firstLine = findViewById(R.id.first_line);
        etFirstOther = findViewById(R.id.et_first_other);
        imgFirstCb1.setOnClickListener(this);
        imgFirstCb2.setOnClickListener(this);
        imgFirstCb3.setOnClickListener(this);
        imgFirstCb4.setOnClickListener(this);

        imgSecondCb1 = findViewById(R.id.img_second_cb1);
        imgSecondCb2 = findViewById(R.id.img_second_cb2);
        imgSecondCb3 = findViewById(R.id.img_second_cb3);
        imgSecondCb4 = findViewById(R.id.img_second_cb4);
        secondLine = findViewById(R.id.second_line);
        etSecondOther = findViewById(R.id.et_second_other);
        imgSecondCb1.setOnClickListener(this);
        imgSecondCb2.setOnClickListener(this);
        imgSecondCb3.setOnClickListener(this);
        imgSecondCb4.setOnClickListener(this);

        imgThirdCb1 = findViewById(R.id.img_third_cb1);
        imgThirdCb2 = findViewById(R.id.img_third_cb2);
        imgThirdCb3 = findViewById(R.id.img_third_cb3);
        imgThirdCb4 = findViewById(R.id.img_third_cb4);
        thirdLine = findViewById(R.id.third_line);
        etThirdOther = findViewById(R.id.et_third_other);
        imgThirdCb1.setOnClickListener(this);
        imgThirdCb2.setOnClickListener(this);
        imgThirdCb3.setOnClickListener(this);
        imgThirdCb4.setOnClickListener(this);

        findViewById(R.id.cl_min_share).setOnClickListener(this);
        tvMinShare = findViewById(R.id.tv_min_share);
        findViewById(R.id.cl_accommodation_standards).setOnClickListener(this);
        tvAccommodationStandards = findViewById(R.id.tv_accommodation_standards);
        findViewById(R.id.cl_travel_subsidy).setOnClickListener(this);
        tvTravelSubsidy = findViewById(R.id.tv_travel_subsidy);

        imgCar = findViewById(R.id.img_car);
        imgCar.setOnClickListener(this);
        cbCar = findViewById(R.id.cb_car);
        imgTrain = findViewById(R.id.img_train);
        imgTrain.setOnClickListener(this);
        cbTrain = findViewById(R.id.cb_train);
        imgAircraft = findViewById(R.id.img_aircraft);
        imgAircraft.setOnClickListener(this);
        cbAircraft = findViewById(R.id.cb_aircraft);

        findViewById(R.id.img_choose_model).setOnClickListener(this);

        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);

        rvSelectedSigner = findViewById(R.id.rv_selected_signer);
        tvManageMoney = findViewById(R.id.tv_manage_money);
        etOneEnsureMoney = findViewById(R.id.et_one_ensure_money);
        tvOrderMoney = findViewById(R.id.tv_order_money);
        // Recomputes the order total as count*2000 + count*deposit whenever the deposit text
        // changes. For example, one signer and "500" gives 2000 + 500, shown as "2500.00". With no
        // signer the total is "0.00" whatever is typed. Empty text leaves the label as it was.
        // Text that is not a valid int makes Integer.valueOf throw NumberFormatException, and
        // nothing here catches it.
        etOneEnsureMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                if (!TextUtils.isEmpty(etOneEnsureMoney.getText().toString())) {
                    tvOrderMoney.setText(String.valueOf(checkedData.size() * 2000 + checkedData.size() *
                            Integer.valueOf(etOneEnsureMoney.getText().toString())) + ".00");
                }
            }
        });
        // Three-column grid with vertical scrolling turned off, so the signer list takes its full
        // height inside the page instead of scrolling on its own.
        rvSelectedSigner.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSelectedSigner.setHasFixedSize(true);
        SelectedSignerAdapter selectedSignerAdapter = new SelectedSignerAdapter(getBaseContext(), checkedData);
        rvSelectedSigner.setAdapter(selectedSignerAdapter);

        if (signerData != null) {
            signerData.clear();
        }

        // Fills the option lists the three pickers show and index into. Because initView runs once
        // from onCreate, the lists are not filled twice.
        initMinShare();
        initAccommodationStandard();
        initTravelSubsidy();
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. Each split row has four image buttons mapped to one switch method
        // with exactly one flag set to true.
        switch (view.getId()) {
            case R.id.img_first_cb1:
                switchFirst(true, false, false, false);
                break;
            case R.id.img_first_cb2:
                switchFirst(false, true, false, false);
                break;
            case R.id.img_first_cb3:
                switchFirst(false, false, true, false);
                break;
            case R.id.img_first_cb4:
                switchFirst(false, false, false, true);
                break;
            case R.id.img_second_cb1:
                switchSecond(true, false, false, false);
                break;
            case R.id.img_second_cb2:
                switchSecond(false, true, false, false);
                break;
            case R.id.img_second_cb3:
                switchSecond(false, false, true, false);
                break;
            case R.id.img_second_cb4:
                switchSecond(false, false, false, true);
                break;
            case R.id.img_third_cb1:
                switchThird(true, false, false, false);
                break;
            case R.id.img_third_cb2:
                switchThird(false, true, false, false);
                break;
            case R.id.img_third_cb3:
                switchThird(false, false, true, false);
                break;
            case R.id.img_third_cb4:
                switchThird(false, false, false, true);
                break;
            case R.id.cl_min_share:
                showMinSharePicker();
                break;
            case R.id.cl_accommodation_standards:
                showAccommodationStandardsPicker();
                break;
            case R.id.cl_travel_subsidy:
                showTravelSubsidyPicker();
                break;
            case R.id.img_car:
                setCheckBox("car");
                break;
            case R.id.img_train:
                setCheckBox("train");
                break;
            case R.id.img_aircraft:
                setCheckBox("aircraft");
                break;
            case R.id.img_choose_model:
                // Opens the signer screen with request code 110, which onActivityResult checks,
                // and passes along the last returned position as "selected_pos".
                startActivityForResult(new Intent(AddOrderActivity.this, ToastSignerActivity.class).putExtra("selected_pos", selectedPos), 110);
                break;
            case R.id.btn_cancel:
                // Closes the screen without sending anything.
                finish();
                break;
            case R.id.btn_confirm:
                addOrder();
                break;
            default:
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only an OK result with request code 110 is handled. A cancelled result or another code
        // leaves the signers and the money labels untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                // Replaces the list with the single returned signer instead of adding to it, so
                // after any successful return the count is 1.
                checkedData.clear();
                checkedData.add((SignUpModelsBean.DataBeanX.DataBean) intent.getSerializableExtra("selected_data"));
                rvSelectedSigner.getAdapter().notifyDataSetChanged();
                // Management fee is 2000 per signer, so one signer shows "2000.00".
                tvManageMoney.setText(String.valueOf(checkedData.size() * 2000) + ".00");
                // Same total as the deposit watcher, redone here because the signer count changed.
                // With an empty deposit only the fee counts, for example "2000.00" for one signer.
                if (TextUtils.isEmpty(etOneEnsureMoney.getText().toString())) {
                    tvOrderMoney.setText(checkedData.size() * 2000 + ".00");
                } else {
                    tvOrderMoney.setText(checkedData.size() * 2000 + checkedData.size() *
                            Integer.valueOf(etOneEnsureMoney.getText().toString()) + ".00");
                }
                // Falls back to -1 when the result carries no position.
                selectedPos = intent.getIntExtra("selected_pos", -1);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Steps from 50 by 10. The bound 101 keeps 100 in the list, giving six entries.
     */
    private void initMinShare() {
        for (int i = 50; i < 101; i += 10) {
            minShareItems.add(i);
        }
    }

    /**
     * Builds the two-level data. Adding bedItems before numberOfPeopleItems pairs them with "酒店"
     * and "公寓" in that order, since the picker uses the first-column index to choose the sub-list.
     */
    private void initAccommodationStandard() {
        accommodationStandardItems1.add("酒店");
        accommodationStandardItems1.add("公寓");

        bedItems.add("大床房");
        bedItems.add("标间");
        bedItems.add("其他");
        numberOfPeopleItems.add("2人间");
        numberOfPeopleItems.add("4人间");
        numberOfPeopleItems.add("其他");

        accommodationStandardItems2.add(bedItems);
        accommodationStandardItems2.add(numberOfPeopleItems);
    }

    /**
     * Single-column list with two entries. The chosen string is sent as it stands.
     */
    private void initTravelSubsidy() {
        travelSubsidyItems.add("单程");
        travelSubsidyItems.add("往返");
    }

    @SuppressLint("SetTextI18n")
    private void showMinSharePicker() {
        // options1 indexes minShareItems. The value is stored without "%" for the request and
        // shown with "%" on the label, so row 2 gives "70" and "70%". The fallback "100" only
        // applies if the list is empty.
        OptionsPickerView pickerView = new OptionsPickerBuilder(AddOrderActivity.this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // By the time the user confirms, show() has returned and the flag is 1, so the
                // chosen row is remembered.
                if (minShareSelected == 1) {
                    minSharePos1 = options1;
                }
                queryMinShare = minShareItems.size() > 0 ? String.valueOf(minShareItems.get(options1)) : String.valueOf(100);
                tvMinShare.setText(queryMinShare + "%");
            }
        }).setTitleText("超保底分成（%）").setTitleColor(0xffe6e6e6).setTitleSize(18)
                .setDividerColor(0xff454545).setTextColorCenter(0xfffbd771).setContentTextSize(16)
                .setSubmitColor(0xfffbd771).setCancelColor(0xff999999).setTitleBgColor(0xff232426)
                .setBgColor(0xff232426).setDecorView(father).setSelectOptions(minSharePos1).build();

        // The picker must get the same list the listener indexes, or options1 would point at the
        // wrong value.
        pickerView.setPicker(minShareItems);
        pickerView.show();
        // Set after show(); the selection callback only runs later, when the user confirms.
        minShareSelected = 1;
    }

    @SuppressLint("SetTextI18n")
    private void showAccommodationStandardsPicker() {
        // options2 indexes the sub-list chosen by options1. For example, (1, 0) gives "公寓" and
        // "2人间", and the label reads "公寓 2人间". Both parts are stored separately, as queryStay and
        // queryStayData.
        OptionsPickerView pickerView = new OptionsPickerBuilder(AddOrderActivity.this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Remembers both columns so the next opening starts on this pair.
                if (accommodationStandardSelected == 1) {
                    accommodationStandardPos1 = options1;
                    accommodationStandardPos2 = options2;
                }
                queryStay = accommodationStandardItems1.size() > 0 ? accommodationStandardItems1.get(options1) : "";
                queryStayData = accommodationStandardItems2.size() > 0 && accommodationStandardItems2.get(options1).size() > 0
                        ? accommodationStandardItems2.get(options1).get(options2) : "";
                tvAccommodationStandards.setText(queryStay + " " + queryStayData);
            }
        }).setTitleText("住宿标准").setTitleColor(0xffe6e6e6).setTitleSize(18)
                .setDividerColor(0xff454545).setTextColorCenter(0xfffbd771).setContentTextSize(16)
                .setSubmitColor(0xfffbd771).setCancelColor(0xff999999).setTitleBgColor(0xff232426)
                .setBgColor(0xff232426).setDecorView(father)
                .setSelectOptions(accommodationStandardPos1, accommodationStandardPos2).build();

        // Passing the nested list makes the second column follow whatever is chosen in the first.
        pickerView.setPicker(accommodationStandardItems1, accommodationStandardItems2);
        pickerView.show();
        accommodationStandardSelected = 1;
    }

    @SuppressLint("SetTextI18n")
    private void showTravelSubsidyPicker() {
        // Stores the chosen subsidy string for the request and shows the same text on the label.
        // addOrder uses that label to check that a choice was made.
        OptionsPickerView pickerView = new OptionsPickerBuilder(AddOrderActivity.this, new OnOptionsSelectListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (travelSubsidySelected == 1) {
                    travelSubsidyPos1 = options1;
                }
                queryTravelSubsidy = travelSubsidyItems.size() > 0 ? travelSubsidyItems.get(options1) : "";
                tvTravelSubsidy.setText(queryTravelSubsidy);
            }
        }).setTitleText("差旅补贴").setTitleColor(0xffe6e6e6).setTitleSize(18)
                .setDividerColor(0xff454545).setTextColorCenter(0xfffbd771).setContentTextSize(16)
                .setSubmitColor(0xfffbd771).setCancelColor(0xff999999).setTitleBgColor(0xff232426)
                .setBgColor(0xff232426).setDecorView(father).setSelectOptions(travelSubsidyPos1).build();

        pickerView.setPicker(travelSubsidyItems);
        pickerView.show();
        travelSubsidySelected = 1;
    }

    /**
     * Clicking a travel image flips its matching checkbox. A key other than the three handled
     * leaves every box as it is.
     */
    private void setCheckBox(String str) {
        switch (str) {
            case "car":
                if (cbCar.isChecked()) {
                    cbCar.setChecked(false);
                } else {
                    cbCar.setChecked(true);
                }
                break;
            case "train":
                if (cbTrain.isChecked()) {
                    cbTrain.setChecked(false);
                } else {
                    cbTrain.setChecked(true);
                }
                break;
            case "aircraft":
                if (cbAircraft.isChecked()) {
                    cbAircraft.setChecked(false);
                } else {
                    cbAircraft.setChecked(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Radio-style group for the first row: the chosen image gets circle_selected and the other
     * three get circle_not_selected. Options 0 to 2 hide the divider and the "other" field and set
     * a fixed split text. Option 3 only shows the field and leaves queryDivideItemOne as it was
     * until addOrder copies the typed text. The flags are checked one after another, so if several
     * were true the last one would win.
     */
    private void switchFirst(boolean b1, boolean b2, boolean b3, boolean b4) {
        if (b1) {
            firstSelectPos = 0;
            imgFirstCb1.setImageResource(R.drawable.circle_selected);
            imgFirstCb2.setImageResource(R.drawable.circle_not_selected);
            imgFirstCb3.setImageResource(R.drawable.circle_not_selected);
            imgFirstCb4.setImageResource(R.drawable.circle_not_selected);
            firstLine.setVisibility(View.GONE);
            etFirstOther.setVisibility(View.GONE);
            queryDivideItemOne = "充保底";
        }
        if (b2) {
            firstSelectPos = 1;
            imgFirstCb1.setImageResource(R.drawable.circle_not_selected);
            imgFirstCb2.setImageResource(R.drawable.circle_selected);
            imgFirstCb3.setImageResource(R.drawable.circle_not_selected);
            imgFirstCb4.setImageResource(R.drawable.circle_not_selected);
            firstLine.setVisibility(View.GONE);
            etFirstOther.setVisibility(View.GONE);
            queryDivideItemOne = "55分成";
        }
        if (b3) {
            firstSelectPos = 2;
            imgFirstCb1.setImageResource(R.drawable.circle_not_selected);
            imgFirstCb2.setImageResource(R.drawable.circle_not_selected);
            imgFirstCb3.setImageResource(R.drawable.circle_selected);
            imgFirstCb4.setImageResource(R.drawable.circle_not_selected);
            firstLine.setVisibility(View.GONE);
            etFirstOther.setVisibility(View.GONE);
            queryDivideItemOne = "酒水销售自得";
        }
        if (b4) {
            firstSelectPos = 3;
            imgFirstCb1.setImageResource(R.drawable.circle_not_selected);
            imgFirstCb2.setImageResource(R.drawable.circle_not_selected);
            imgFirstCb3.setImageResource(R.drawable.circle_not_selected);
            imgFirstCb4.setImageResource(R.drawable.circle_selected);
            firstLine.setVisibility(View.VISIBLE);
            etFirstOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same logic as switchFirst for the second row, writing secondSelectPos, the second divider
     * and field, and queryDivideItemTwo.
     */
    private void switchSecond(boolean b1, boolean b2, boolean b3, boolean b4) {
        if (b1) {
            secondSelectPos = 0;
            imgSecondCb1.setImageResource(R.drawable.circle_selected);
            imgSecondCb2.setImageResource(R.drawable.circle_not_selected);
            imgSecondCb3.setImageResource(R.drawable.circle_not_selected);
            imgSecondCb4.setImageResource(R.drawable.circle_not_selected);
            secondLine.setVisibility(View.GONE);
            etSecondOther.setVisibility(View.GONE);
            queryDivideItemTwo = "充保底";
        }
        if (b2) {
            secondSelectPos = 1;
            imgSecondCb1.setImageResource(R.drawable.circle_not_selected);
            imgSecondCb2.setImageResource(R.drawable.circle_selected);
            imgSecondCb3.setImageResource(R.drawable.circle_not_selected);
            imgSecondCb4.setImageResource(R.drawable.circle_not_selected);
            secondLine.setVisibility(View.GONE);
            etSecondOther.setVisibility(View.GONE);
            queryDivideItemTwo = "55分成";
        }
        if (b3) {
            secondSelectPos = 2;
            imgSecondCb1.setImageResource(R.drawable.circle_not_selected);
            imgSecondCb2.setImageResource(R.drawable.circle_not_selected);
            imgSecondCb3.setImageResource(R.drawable.circle_selected);
            imgSecondCb4.setImageResource(R.drawable.circle_not_selected);
            secondLine.setVisibility(View.GONE);
            etSecondOther.setVisibility(View.GONE);
            queryDivideItemTwo = "酒水销售自得";
        }
        if (b4) {
            secondSelectPos = 3;
            imgSecondCb1.setImageResource(R.drawable.circle_not_selected);
            imgSecondCb2.setImageResource(R.drawable.circle_not_selected);
            imgSecondCb3.setImageResource(R.drawable.circle_not_selected);
            imgSecondCb4.setImageResource(R.drawable.circle_selected);
            secondLine.setVisibility(View.VISIBLE);
            etSecondOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same logic as switchFirst for the third row, writing thirdSelectPos, the third divider and
     * field, and queryDivideItemThree.
     */
    private void switchThird(boolean b1, boolean b2, boolean b3, boolean b4) {
        if (b1) {
            thirdSelectPos = 0;
            imgThirdCb1.setImageResource(R.drawable.circle_selected);
            imgThirdCb2.setImageResource(R.drawable.circle_not_selected);
            imgThirdCb3.setImageResource(R.drawable.circle_not_selected);
            imgThirdCb4.setImageResource(R.drawable.circle_not_selected);
            thirdLine.setVisibility(View.GONE);
            etThirdOther.setVisibility(View.GONE);
            queryDivideItemThree = "充保底";
        }
        if (b2) {
            thirdSelectPos = 1;
            imgThirdCb1.setImageResource(R.drawable.circle_not_selected);
            imgThirdCb2.setImageResource(R.drawable.circle_selected);
            imgThirdCb3.setImageResource(R.drawable.circle_not_selected);
            imgThirdCb4.setImageResource(R.drawable.circle_not_selected);
            thirdLine.setVisibility(View.GONE);
            etThirdOther.setVisibility(View.GONE);
            queryDivideItemThree = "55分成";
        }
        if (b3) {
            thirdSelectPos = 2;
            imgThirdCb1.setImageResource(R.drawable.circle_not_selected);
            imgThirdCb2.setImageResource(R.drawable.circle_not_selected);
            imgThirdCb3.setImageResource(R.drawable.circle_selected);
            imgThirdCb4.setImageResource(R.drawable.circle_not_selected);
            thirdLine.setVisibility(View.GONE);
            etThirdOther.setVisibility(View.GONE);
            queryDivideItemThree = "酒水销售自得";
        }
        if (b4) {
            thirdSelectPos = 3;
            imgThirdCb1.setImageResource(R.drawable.circle_not_selected);
            imgThirdCb2.setImageResource(R.drawable.circle_not_selected);
            imgThirdCb3.setImageResource(R.drawable.circle_not_selected);
            imgThirdCb4.setImageResource(R.drawable.circle_selected);
            thirdLine.setVisibility(View.VISIBLE);
            etThirdOther.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks fields in on-screen order: salary, drink price, the three split rows, the three
     * pickers, travel modes, signer, then deposit. Each gap shows a toast and sends nothing.
     */
    private void addOrder() {
        if (TextUtils.isEmpty(etGuaranteedSalary.getText().toString())) {
            ToastUtil.showToast(getBaseContext(), "请输入保底薪资");
            return;
        }
        if (TextUtils.isEmpty(etDrinkPrice.getText().toString())) {
            ToastUtil.showToast(getBaseContext(), "请输入酒水营销费");
            return;
        }
        if (firstSelectPos == -1) {
            ToastUtil.showToast(getBaseContext(), "请设置第一场酒水营销费分成");
            return;
        }
        // For option 3 the trimmed typed text becomes the split value, so text made only of spaces
        // counts as empty.
        if (firstSelectPos == 3) {
            if (TextUtils.isEmpty(etFirstOther.getText().toString().trim())) {
                ToastUtil.showToast(getBaseContext(), "请完善第一场酒水营销费分成");
                return;
            } else {
                queryDivideItemOne = etFirstOther.getText().toString().trim();
            }
        }
        if (secondSelectPos == -1) {
            ToastUtil.showToast(getBaseContext(), "请设置第二场酒水营销费分成");
            return;
        }
        if (secondSelectPos == 3) {
            if (TextUtils.isEmpty(etSecondOther.getText().toString().trim())) {
                ToastUtil.showToast(getBaseContext(), "请完善第二场酒水营销费分成");
                return;
            } else {
                queryDivideItemTwo = etSecondOther.getText().toString().trim();
            }
        }
        if (thirdSelectPos == -1) {
            ToastUtil.showToast(getBaseContext(), "请设置第三场酒水营销费分成");
            return;
        }
        if (thirdSelectPos == 3) {
            if (TextUtils.isEmpty(etThirdOther.getText().toString().trim())) {
                ToastUtil.showToast(getBaseContext(), "请完善第三场酒水营销费分成");
                return;
            } else {
                queryDivideItemThree = etThirdOther.getText().toString().trim();
            }
        }
        // These labels are set only by the picker listeners, so an empty label means that picker
        // was never confirmed.
        if (TextUtils.isEmpty(tvMinShare.getText().toString())) {
            ToastUtil.showToast(getBaseContext(), "请选择超保底分成");
            return;
        }
        if (TextUtils.isEmpty(tvAccommodationStandards.getText().toString())) {
            ToastUtil.showToast(getBaseContext(), "请选择住宿标准");
            return;
        }
        if (TextUtils.isEmpty(tvTravelSubsidy.getText().toString())) {
            ToastUtil.showToast(getBaseContext(), "请选择差旅补助");
            return;
        }
        if (!(cbAircraft.isChecked() || cbTrain.isChecked() || cbCar.isChecked())) {
            ToastUtil.showToast(getBaseContext(), "请选择交通方式");
            return;
        }
        // Modes are always added in the order aircraft, train, car, whatever order they were
        // ticked in.
        dataTravelSubsidy.clear();
        if (cbAircraft.isChecked()) {
            dataTravelSubsidy.add("飞机");
        }
        if (cbTrain.isChecked()) {
            dataTravelSubsidy.add("动车");
        }
        if (cbCar.isChecked()) {
            dataTravelSubsidy.add("汽车");
        }
        String[] str = new String[dataTravelSubsidy.size()];
        for (int i = 0; i < dataTravelSubsidy.size(); i++) {
            str[i] = dataTravelSubsidy.get(i);
        }
        // With aircraft and car ticked, Arrays.toString gives "[飞机, 汽车]", and removing the
        // brackets leaves "飞机, 汽车" with the comma and space kept.
        queryTravelWay = Arrays.toString(str).replace("[", "")
                .replace("]", "");
        Log.e("hxg", "交通方式" + queryTravelWay + "," + dataTravelSubsidy.size() + "," + dataTravelSubsidy);
        // The deposit branch shows a toast but has no return. Because it is an else-if, it still
        // skips the request.
        if (checkedData.size() == 0) {
            ToastUtil.showToast(getBaseContext(), "请选择求职者");
            return;
        } else if (TextUtils.isEmpty(etOneEnsureMoney.getText().toString().trim())) {
            ToastUtil.showToast(getBaseContext(), "请输入每人工资保证金");
        } else {
            // Ids such as {12, 7} become "[12, 7]", then "12,7" once the brackets and ", " are
            // removed. Travel modes, by contrast, keep the space.
            int[] ids = new int[checkedData.size()];
            for (int i = 0; i < checkedData.size(); i++) {
                ids[i] = checkedData.get(i).getId();
            }
            Log.e("hxg", "modelIds:" + Arrays.toString(ids).replace("[", "").replace("]", ""));
            // Arguments in order: the stored token with double quotes removed, the app version
            // name, "ANDROID", 0, and the "id" string extra of the starting intent parsed to an
            // int (a missing or non-numeric extra throws here). Then come the signer ids, deposit,
            // salary and drink price as ints, and finally the collected strings.
            NetWorkManager.getRequest().createModelOrderV2(
                    PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", "")
                    , DeviceUtil.getVersionName(this)
                    , "ANDROID"
                    , 0
                    , Integer.valueOf(getIntent().getStringExtra("id"))
                    , Arrays.toString(ids).replace("[", "").replace("]", "")
                            .replace(", ", ",")
                    , Integer.valueOf(etOneEnsureMoney.getText().toString())
                    , Integer.parseInt(etGuaranteedSalary.getText().toString())
                    , Integer.parseInt(etDrinkPrice.getText().toString())
                    , queryDivideItemOne
                    , queryDivideItemTwo
                    , queryDivideItemThree
                    , queryMinShare
                    , queryStay
                    , queryStayData
                    , queryTravelSubsidy
                    , queryTravelWay)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<OrderBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(OrderBean orderBean) {
                            Log.e("hxg", "创建订单,艺人编号" + orderBean);
                            // A body code of 200 means the order was accepted, and the screen
                            // closes. Any other code shows the server message when there is one
                            // and keeps the form open, so it can be sent again.
                            if (orderBean.getCode() == 200) {
                                ToastUtil.showToast(getBaseContext(), "订单已发送");
                                finish();
                            } else {
                                if (orderBean.getMessage() != null) {
                                    ToastUtil.showToast(getBaseContext(), orderBean.getMessage().toString());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Compares the whole error message text, so only an exact "HTTP 502
                            // Bad Gateway" takes this branch.
                            if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                                ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                            } else {
                                // For HTTP errors the error body is parsed as JSON and its message
                                // shown. Code 403 also calls toLogin after the toast. An
                                // IOException from reading the body, or a RuntimeException from
                                // parsing a missing or non-JSON body, is only printed. Errors that
                                // are neither of these show nothing.
                                if (e instanceof HttpException) {
                                    ResponseBody body = ((HttpException) e).response().errorBody();
                                    try {
                                        JSONObject errBody = JSON.parseObject(body.string());
                                        if (errBody.getIntValue("code") == 403) {
                                            ToastUtil.showToast(getBaseContext(), errBody.getString("message"));
                                            toLogin();
                                        } else {
                                            ToastUtil.showToast(getBaseContext(), errBody.getString("message"));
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

}
