package test.jimei.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import test.jimei.R;
import test.jimei.bean.ShopStatus;
import test.jimei.fragment.shouYe.JiMeiFragment;
import test.jimei.fragment.shouYe.NewsFragment;
import test.jimei.fragment.shouYe.WodeFragment;
import test.jimei.fragment.shouYe.WorkFragment;
import test.jimei.network.NetWorkManager;
import test.jimei.util.DeviceUtil;
import test.jimei.util.PreferenceHelper;

/**
 * Hosts the four tabs: 0 home (JiMeiFragment), 1 messages (NewsFragment), 2 work (WorkFragment),
 * 3 me (WodeFragment). A tab's fragment is added on its first selection and afterwards only shown
 * or hidden.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The latest created instance, through which other screens and the push popup switch tabs or
     * close this screen.
     */
    public static MainActivity mainActivity;
    private final int[] tabIds = {R.id.tab_jimei, R.id.tab_news, R.id.tab_work, R.id.tab_wode};
    private Fragment[] fragments;
    private int nowPos = -1;
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivity = this;
        initView();
    }

    @Override
    protected void initView() {
        fragments = new Fragment[]{JiMeiFragment.getInstance(), NewsFragment.getInstance(),
                WorkFragment.getInstance(), WodeFragment.getInstance()};
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        showTab(0);
        // A boss whose cached shop status is 0 asks the server, as the splash does; a shop still under
        // review is told so, and the approval push closes the notice through dismissDialog.
        if (PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE").equals("boss")
                && PreferenceHelper.readInt(getBaseContext(), "USER_FILE", "SHOP_STATUS") == 0) {
            NetWorkManager.getRequest().getShopStatusV2(PreferenceHelper.readString(getBaseContext(), "USER_FILE", "TOKEN").replace("\"", ""), DeviceUtil.getVersionName(this), "ANDROID")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ShopStatus>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ShopStatus shopStatus) {
                            PreferenceHelper.write(getBaseContext(), "USER_FILE", "SHOP_STATUS", shopStatus.getData());
                            if (shopStatus.getData() == 0) {
                                showReviewDialog();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    private void showTab(int pos) {
        if (pos == nowPos) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (nowPos >= 0) {
            transaction.hide(fragments[nowPos]);
            findViewById(tabIds[nowPos]).setSelected(false);
        }
        if (fragments[pos].isAdded()) {
            transaction.show(fragments[pos]);
        } else {
            transaction.add(R.id.fl_main, fragments[pos]);
        }
        transaction.commitAllowingStateLoss();
        findViewById(tabIds[pos]).setSelected(true);
        nowPos = pos;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < tabIds.length; i++) {
            if (view.getId() == tabIds[i]) {
                showTab(i);
            }
        }
    }

    public int getNowPos() {
        return nowPos;
    }

    /**
     * Messages tab.
     */
    public void toBox1() {
        showTab(1);
    }

    /**
     * Work tab. A model's work page that is already built reloads its offer and today's sign-in
     * state, as it does when it opens.
     */
    public void toBox2() {
        WorkFragment workFragment = WorkFragment.getInstance();
        boolean built = workFragment.getView() != null;
        showTab(2);
        if (built && PreferenceHelper.readString(getBaseContext(), "USER_FILE", "ROLE_CODE").equals("model")) {
            workFragment.getOffer();
            workFragment.getModelSignInfo();
        }
    }

    /**
     * Work tab, where a shop adds a position.
     */
    public void toBox2FromModelDetail() {
        showTab(2);
    }

    public void finishMainActivity() {
        finish();
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showReviewDialog() {
        dialog = new Dialog(this, R.style.MyDialogStyle);
        View view = View.inflate(this, R.layout.dialog_perfect_model_info, null);
        ((TextView) view.findViewById(R.id.tip_pls)).setText("入驻信息审核中，请等待审核完成！");
        TextView tvRightNow = view.findViewById(R.id.tv_right_now);
        tvRightNow.setText("确定");
        tvRightNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WorkFragment starts the scan with IntentIntegrator on this activity, so its result
        // arrives here and is handed on.
        if (requestCode == IntentIntegrator.REQUEST_CODE) {
            WorkFragment.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }
}
