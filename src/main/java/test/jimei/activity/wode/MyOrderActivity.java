/*
 * Hosts three order lists, awaiting payment, paid and closed, in a ViewPager below a matching row
 * of tab buttons. Tab taps and page swipes both go through switchBtn, which restyles the chosen
 * and previous tabs using lastBtnId and, for taps, also scrolls the pager. The static
 * myOrderActivity lets other code refresh a list through reWait, rePayed and reClosed, the last
 * two also jumping to that list's tab.
 */
package test.jimei.activity.wode;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.FragmentVPAdapter;
import test.jimei.fragment.myOrder.PayClosedFragment;
import test.jimei.fragment.myOrder.PayedFragment;
import test.jimei.fragment.myOrder.WaitPayFragment;

/**
 * 功能：我的订单
 */

public class MyOrderActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private TextView tvWaitPass, tvPassed, tvRefused;
    private ImageView imgWaitPass, imgPasssed, imgRefused;
    /**
     * Id of the tab styled as selected; it starts at the first tab to match the pager's initial
     * page, and switchBtn uses it to restyle the old tab.
     */
    private int lastBtnId = R.id.cl_wait_pass;
    /**
     * Tab ids by pager position; index i must match fragment i as added in setViewPager.
     */
    private int[] ids = {R.id.cl_wait_pass, R.id.cl_passed, R.id.cl_refused};
    private ViewPager vp;
    private FragmentVPAdapter fragmentAdapter;
    private WaitPayFragment waitPayFragment;
    private PayedFragment payedFragment;
    private PayClosedFragment payClosedFragment;
    /**
     * Holds the most recently created instance so other screens can call reWait, rePayed or
     * reClosed; it is cleared when that instance is destroyed.
     */
    public static MyOrderActivity myOrderActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        myOrderActivity=this;
        initView();
    }

    @Override
    protected void onDestroy() {
        // Cleared only if it still points at this instance, so destroying an older screen does not
        // drop a newer screen's reference.
        if (myOrderActivity == this) {
            myOrderActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // The role from the launching intent picks the title; roles not listed keep the title from
        // the layout.
        String roleCode = getIntent().getStringExtra("role_code");
        switch (roleCode) {
            case "boss":
            case "agent":
                tvTitle.setText("公司订单");
                break;
            case "director":
            case "agent_director":
                tvTitle.setText("我的订单");
                break;
        }
        findViewById(R.id.cl_wait_pass).setOnClickListener(this);
        tvWaitPass = findViewById(R.id.tv_wait_pass);
        imgWaitPass = findViewById(R.id.img_wait_pass);
        findViewById(R.id.cl_passed).setOnClickListener(this);
        tvPassed = findViewById(R.id.tv_passed);
        imgPasssed = findViewById(R.id.img_passed);
        findViewById(R.id.cl_refused).setOnClickListener(this);
        tvRefused = findViewById(R.id.tv_refused);
        imgRefused = findViewById(R.id.img_refused);
       vp = findViewById(R.id.vp);
        setViewPager();
    }

    /**
     * 关联列表
     */
    private void setViewPager() {
        // Fragments are kept in fields so the public refresh methods can reach them, and their
        // order in fragmentList sets pager positions 0 to 2.
        waitPayFragment = WaitPayFragment.getInstance();
        payedFragment = PayedFragment.getInstance();
        payClosedFragment = PayClosedFragment.getInstance();
        vp.setOnPageChangeListener(this);
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(waitPayFragment);
        fragmentList.add(payedFragment);
        fragmentList.add(payClosedFragment);
        fragmentAdapter = new FragmentVPAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(fragmentAdapter);
    }

    /**
     *
     * 待支付刷新
     */
    public void  reWait(){
        // Refreshes the waiting list without changing the selected tab.
        waitPayFragment.reData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_wait_pass:
                switchBtn(0, true);
                break;
            case R.id.cl_passed:
                switchBtn(1, true);
                break;
            case R.id.cl_refused:
                switchBtn(2, true);
                break;
        }
    }

    /**
     * 切换按钮
     *
     * @param position 选中位置
     * @param isClick  是否滚动视图
     */
    private void switchBtn(int position, boolean isClick) {
        int btnId = ids[position];
        // Reselecting the current tab does nothing, which also stops the pager callback from
        // repeating a tap: a tap restyles first, so onPageSelected then finds lastBtnId already
        // equal.
        if (lastBtnId == btnId) return;
        ConstraintLayout clSelect = this.findViewById(btnId);
        // Child 0 of each tab layout is its label and child 1 its indicator; the layouts must keep
        // that order.
        clSelect.getChildAt(1).setVisibility(View.VISIBLE);
        ((TextView) clSelect.getChildAt(0)).setTextColor(getResources().getColor(R.color.circle_FBD771));
        ((TextView) clSelect.getChildAt(0)).getPaint().setFakeBoldText(true);
        ConstraintLayout clUnSelect = this.findViewById(lastBtnId);
        clUnSelect.getChildAt(1).setVisibility(View.INVISIBLE);
        ((TextView) clUnSelect.getChildAt(0)).setTextColor(getResources().getColor(R.color.c999999));
        ((TextView) clUnSelect.getChildAt(0)).getPaint().setFakeBoldText(false);
        lastBtnId = btnId;
        // Only taps move the pager; swipes arrive with isClick false because the pager is already
        // on that page.
        if (isClick) vp.setCurrentItem(position, true);// 滚动viewpager
    }

    /**
     * 切换到已支付列表并刷新
     */
    public void rePayed(){
        switchBtn(1, true);
        if(payedFragment!=null){
            payedFragment.rePayed();
        }
    }
    /**
     * 切换到已关闭列表并刷新
     */
    public void reClosed(){
        switchBtn(2, true);
        if(payClosedFragment!=null){
            payClosedFragment.reClosed();
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // Keeps the tab styling in step with swipes.
        switchBtn(i, false);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
