/*
 * Lets the user pick signers from a grid of sign-up records fetched from the server and shows the
 * money for that choice. The management fee is 2000 per chosen person, the deposit sum is the
 * typed per-person amount times the count, and the order total is their sum. showOrder fetches
 * every page in turn into signerData. NowSignerMultipleAdapter reports the current selection
 * through callback, which copies it into checkedData for the second grid and recomputes the
 * figures. The deposit field's watcher recomputes them when the amount changes, and confirm
 * validates input and collects the chosen ids.
 */
package test.jimei.activity.im;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
import test.jimei.adapter.NowSignerMultipleAdapter;
import test.jimei.adapter.SelectedSignerAdapter;
import test.jimei.bean.SignUpModelsBean;
import test.jimei.interfaces.OnItemClickListener2;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;
import test.jimei.util.ToastUtil;

public class ToastAddOrderActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvNowSigner;
    private RecyclerView rvSelectedSigner;
    private TextView tvSumEnsureMoney;
    private TextView tvOrderMoney;
    private EditText etOneEnsureMoney;
    private TextView tvManageMoney;
    /**
     * Paging state for showOrder: the next page to fetch, the page size and the total_page from
     * the last response.
     */
    private int page = 1;
    private int limit = 100;
    private int allPage = 1;
    /**
     * Sign-up records from all pages, shared with the first grid's adapter.
     */
    private List<SignUpModelsBean.DataBeanX.DataBean> signerData = new ArrayList<>();
    /**
     * Current selection as reported by the adapter. It is shared with the second grid's adapter
     * and supplies the count for every money figure.
     */
    private List<SignUpModelsBean.DataBeanX.DataBean> checkedData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toast_add_order);
        // Makes the window fill the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.img_close).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        rvNowSigner = findViewById(R.id.rv_now_signer);
        rvSelectedSigner = findViewById(R.id.rv_selected_signer);
        tvManageMoney = findViewById(R.id.tv_manage_money);
        etOneEnsureMoney = findViewById(R.id.et_one_ensure_money);
        tvSumEnsureMoney = findViewById(R.id.tv_sum_ensure_money);
        tvOrderMoney = findViewById(R.id.tv_order_money);
        etOneEnsureMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Example: with 3 chosen and "500" typed, the deposit sum is 1500.00 and the order
                // total is 3*2000+1500 = 7500.00. The text must parse as an int, because
                // Integer.valueOf throws otherwise. An empty field leaves the shown figures as
                // they were.
                if (!TextUtils.isEmpty(etOneEnsureMoney.getText().toString())) {
                    tvSumEnsureMoney.setText(String.valueOf(checkedData.size() * Integer.valueOf(etOneEnsureMoney.getText().toString())) + ".00");
                    tvOrderMoney.setText(String.valueOf(checkedData.size() * 2000 + checkedData.size() * Integer.valueOf(etOneEnsureMoney.getText().toString())) + ".00");
                }
            }
        });
        // Vertical scrolling is turned off in both grids.
        rvNowSigner.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvNowSigner.setHasFixedSize(true);
        NowSignerMultipleAdapter adapter = new NowSignerMultipleAdapter(getBaseContext(), signerData);
        adapter.setCallback(callback);
        rvNowSigner.setAdapter(adapter);
        rvSelectedSigner.setLayoutManager(new GridLayoutManager(getBaseContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvSelectedSigner.setHasFixedSize(true);
        SelectedSignerAdapter adapter2 = new SelectedSignerAdapter(getBaseContext(), checkedData);
        rvSelectedSigner.setAdapter(adapter2);
        if (signerData!=null){
            signerData.clear();
        }
        // signerData was just emptied, so showOrder starts filling it from page 1.
        showOrder();
        getDetail();
    }

    private void getDetail() {

    }

    private void showOrder() {
        String token = PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN");
        // Requests one page with no keyword. The success handler chains the next page until
        // total_page, and the grid is redrawn only once, after the last page.
        NetWorkManager.getRequest().getSignUpNotShopIdV2(token.replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID", page, limit, null)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SignUpModelsBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SignUpModelsBean signUpModelsBean) {
                Log.e("hxg", "获取艺人列表" + signUpModelsBean);
                if (signUpModelsBean.getCode() == 200) {
                    signerData.addAll(signUpModelsBean.getData().getData());
                    Log.e("hxg", "signerData" + signerData.size());
                    // Example: with total_page 2, page 1 is added, page becomes 2 and showOrder
                    // runs again. Page 2 equals allPage, so the grid is refreshed. With total_page
                    // 0, nothing redraws.
                    allPage = signUpModelsBean.getData().getTotal_page();
                    if (page < allPage) {
                        page++;
                        showOrder();
                    } else if (page == allPage) {
                        rvNowSigner.getAdapter().notifyDataSetChanged();
                        return;
                    }
                } else {
                    if (signUpModelsBean.getMessage() != null) {
                        ToastUtil.showToast(getBaseContext(), signUpModelsBean.getMessage().toString());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A 502 is matched on the message text. For other HttpExceptions the JSON error
                // body's "message" is shown, and a 403 also calls toLogin.
                if ("HTTP 502 Bad Gateway".equals(e.getMessage())) {
                    ToastUtil.showToast(getBaseContext(), "HTTP 502 Bad Gateway");
                } else if (e instanceof HttpException) {
                    ResponseBody body = ((HttpException) e).response().errorBody();
                    JSONObject object = null;
                    try {
                        object = JSON.parseObject(body.string());
                        int code = object.getIntValue("code");
                        if (code != 403) {
                            ToastUtil.showToast(getBaseContext(), object.getString("message"));
                        } else {
                            ToastUtil.showToast(getBaseContext(), object.getString("message"));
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

    /**
     * The adapter passes the whole selection each time, so checkedData is replaced rather than
     * edited. Example: with 2 chosen and an empty deposit field, the management fee and the order
     * total are both 4000.00.
     */
    OnItemClickListener2 callback = new OnItemClickListener2() {
        @Override
        public void onItemClick(int pos, List<SignUpModelsBean.DataBeanX.DataBean> data) {
            checkedData.clear();
            checkedData.addAll(data);
            rvSelectedSigner.getAdapter().notifyDataSetChanged();
            tvManageMoney.setText(String.valueOf(checkedData.size() * 2000) + ".00");
            if (!TextUtils.isEmpty(etOneEnsureMoney.getText().toString())) {
                tvSumEnsureMoney.setText(String.valueOf(checkedData.size() * Integer.valueOf(etOneEnsureMoney.getText().toString())) + ".00");
                tvOrderMoney.setText(String.valueOf(checkedData.size() * 2000 + checkedData.size() * Integer.valueOf(etOneEnsureMoney.getText().toString())) + ".00");
            } else {
                tvOrderMoney.setText(String.valueOf(checkedData.size() * 2000) + ".00");
            }

        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                finish();
                break;
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.btn_confirm:
                addOrder();
                break;
        }
    }

    private void addOrder() {
        // Checks run in order: an empty selection first, then an empty deposit amount.
        if (checkedData.size()==0){
            ToastUtil.showToast(getBaseContext(),"请选择求职者");
        }else if (TextUtils.isEmpty(etOneEnsureMoney.getText().toString().trim())){
            ToastUtil.showToast(getBaseContext(),"请输入每人工资保证金");
        }else {
            // Collects the chosen records' ids in selection order. The log strips the brackets
            // from Arrays.toString, so [4, 9] is logged as "4, 9".
            int[] modelIds=new int[checkedData.size()];
            for (int i=0; i<checkedData.size();i++){
                modelIds[i]=checkedData.get(i).getId();
            }
            Log.e("test","modelIds:"+Arrays.toString(modelIds).replace("[","").replace("]",""));
            Log.e("hxg","创建订单,艺人编号"+modelIds.length+"-"+Arrays.toString(modelIds).replace("[","").replace("]",""));
        }
    }
}
