/*
 * Hosts three clock-in review lists (waiting, passed, refused) in a ViewPager, with three tab
 * layouts above it that mirror the current page. Tab clicks and page swipes both go through
 * switchBtn, which restyles the old and new tab and, only for clicks, moves the pager. A tip icon
 * and text show on the first two tabs and hide on the refused tab. A static reference to the live
 * instance lets other code call reWait, rePassed and reRefused to reload a tab's fragment.
 */
package test.jimei.activity.work;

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
import test.jimei.fragment.clockExamine.PassedClockExamineFragment;
import test.jimei.fragment.clockExamine.RefusedClockExamineFragment;
import test.jimei.fragment.clockExamine.WaitPassClockExamineFragment;

public class ClockExamineActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Points at the current instance so other code can trigger reloads; cleared in onDestroy only
     * if it still refers to this one.
     */
    public static ClockExamineActivity clockExamineActivity;
    private TextView tvWaitPass, tvPassed, tvRefused,tvTip;
    private ImageView imgWaitPass, imgPasssed,imgRefused,iconNew;
    private ViewPager vp;
    private FragmentVPAdapter fragmentAdapter;
    private WaitPassClockExamineFragment waitFragment;
    private PassedClockExamineFragment passedFragment;
    private RefusedClockExamineFragment refusedFragment;
    /**
     * Layout id of the highlighted tab; starts on the waiting tab, which matches page 0.
     */
    private int lastBtnId = R.id.cl_wait_pass;
    /**
     * Index order must match the fragment order in setViewPager, because switchBtn maps a page
     * index to a tab with it.
     */
    private int[] ids = new int[]{R.id.cl_wait_pass, R.id.cl_passed, R.id.cl_refused};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clock_examine);
        clockExamineActivity=this;
        initView();
    }

    @Override
    protected void initView() {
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
        iconNew=findViewById(R.id.icon_new);
        tvTip=findViewById(R.id.tv_tip);
    }

    /**
     * Both views are changed only when both are currently in the opposite state, so a mixed state
     * is left alone.
     */
    private void setTipVisible(boolean visible){
        if (visible){
            if (iconNew.getVisibility()==View.GONE&&tvTip.getVisibility()==View.GONE){
                iconNew.setVisibility(View.VISIBLE);
                tvTip.setVisibility(View.VISIBLE);
            }
        }else {
            if (iconNew.getVisibility()==View.VISIBLE&&tvTip.getVisibility()==View.VISIBLE){
                iconNew.setVisibility(View.GONE);
                tvTip.setVisibility(View.GONE);
            }
        }
    }

    private void setViewPager() {
        vp.setOnPageChangeListener(this);
        // Fragments are added in the same order as ids: waiting, passed, refused.
        waitFragment = WaitPassClockExamineFragment.getInstance();
        passedFragment = PassedClockExamineFragment.getInstance();
        refusedFragment = RefusedClockExamineFragment.getInstance();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(waitFragment);
        fragmentList.add(passedFragment);
        fragmentList.add(refusedFragment);
        fragmentAdapter = new FragmentVPAdapter(getSupportFragmentManager(), fragmentList);
        vp.setAdapter(fragmentAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_wait_pass:
                switchBtn(0, true);
                setTipVisible(true);
                break;
            case R.id.cl_passed:
                switchBtn(1, true);
                setTipVisible(true);
                break;
            case R.id.cl_refused:
                // The refused tab hides the tip while the other two show it, the same rule
                // onPageSelected applies with i != 2.
                switchBtn(2, true);
                setTipVisible(false);
                break;
        }
    }

    /**
     * Returns early when the tab is already highlighted, which also stops the loop between a click
     * and the onPageSelected that setCurrentItem triggers.
     */
    private void switchBtn(int index, boolean isClick) {
        int id = ids[index];
        if (lastBtnId == id) {
            return;
        }
        ConstraintLayout currentCL = (ConstraintLayout) findViewById(id);
        // Expects each tab layout to have its TextView as child 0 and its indicator as child 1;
        // other child orders would cast or hide the wrong view.
        currentCL.getChildAt(1).setVisibility(View.VISIBLE);
        ((TextView) currentCL.getChildAt(0)).setTextColor(getResources().getColor(R.color.circle_FBD771));
        ((TextView) currentCL.getChildAt(0)).getPaint().setFakeBoldText(true);

        ConstraintLayout oldCL = (ConstraintLayout) findViewById(lastBtnId);
        oldCL.getChildAt(1).setVisibility(View.INVISIBLE);
        ((TextView) oldCL.getChildAt(0)).setTextColor(getResources().getColor(R.color.c999999));
        ((TextView) oldCL.getChildAt(0)).getPaint().setFakeBoldText(false);
        lastBtnId = id;

        // Only clicks move the pager; a swipe has already changed the page and just needs the tabs
        // restyled.
        if (isClick) {
            vp.setCurrentItem(index, true);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Swipes restyle tabs without moving the pager again, then apply the tip rule for the
        // refused page (index 2).
        switchBtn(i, false);
        setTipVisible(i != 2);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Asks the waiting fragment to reload its data.
     */
    public void reWait(){
        waitFragment.reData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another instance may have replaced the static reference already, so it is cleared only
        // if it still points here.
        if (clockExamineActivity == this) {
            clockExamineActivity = null;
        }
    }

    public void rePassed(){
        if (passedFragment!=null){
            passedFragment.rePassed();
        }
    }

    public void reRefused(){
        if (refusedFragment!=null){
            refusedFragment.reRefused();
        }
    }
}
