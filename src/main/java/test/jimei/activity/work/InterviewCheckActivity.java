/*
 * Shows three pages of interview checks in a ViewPager under three header tabs, and keeps the tab
 * highlight and the visible page in step. A tab click calls switchBtn with setCurrent true, which
 * restyles the tabs and then moves the pager. A swipe reaches switchBtn through onPageSelected
 * with setCurrent false. lastBtnId records the highlighted tab and is updated before the pager
 * moves, so the onPageSelected that follows finds that tab already current and returns early.
 * rePassed and reRefused are public so other code can jump to a tab and pass the call on to that
 * page's fragment.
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
import test.jimei.fragment.interviewCheck.PassedInterviewCheckFragment;
import test.jimei.fragment.interviewCheck.RefusedInterviewCheckFragment;
import test.jimei.fragment.interviewCheck.WaitPassInterviewCheckFragment;

public class InterviewCheckActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private WaitPassInterviewCheckFragment waitFragment;   //待面试
    private PassedInterviewCheckFragment passedFragment;   //已面试
    private RefusedInterviewCheckFragment refusedFragment; //待面试-拒绝
    private ViewPager vp;
    private FragmentVPAdapter fragmentAdapter;

    private List<Fragment> childs;
    //待面试
    private TextView tvWaitPass;
    private ImageView imgWaitPass;
    //已面试
    private TextView tvPassed;
    private ImageView imgPasssed;
    //待面试-拒绝
    private TextView tvRefused;
    private ImageView imgRefused;

    /**
     * Starts on the first tab, to match the pager's initial page 0.
     */
    private int lastBtnId = R.id.cl_wait_pass;
    /**
     * Tab order must match the order in which fragments are added in setViewPager, since switchBtn
     * uses one index for both.
     */
    private int[] ids = {R.id.cl_wait_pass,R.id.cl_passed,R.id.cl_refused};//Tab

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interview_check);
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.cl_wait_pass).setOnClickListener(this);
        tvWaitPass = (TextView) findViewById(R.id.tv_wait_pass);
        imgWaitPass = (ImageView) findViewById(R.id.img_wait_pass);

        findViewById(R.id.cl_passed).setOnClickListener(this);
        tvPassed = (TextView) findViewById(R.id.tv_passed);
        imgPasssed = (ImageView) findViewById(R.id.img_passed);

        findViewById(R.id.cl_refused).setOnClickListener(this);
        tvRefused = (TextView) findViewById(R.id.tv_refused);
        imgRefused = (ImageView) findViewById(R.id.img_refused);

        vp = findViewById(R.id.vp);
        setViewPager();
    }


    private void setViewPager() {
        waitFragment = WaitPassInterviewCheckFragment.getInstance();
        passedFragment = PassedInterviewCheckFragment.getInstance();
        refusedFragment = RefusedInterviewCheckFragment.getInstance();

        // The page listener drives switchBtn, so swipes restyle the tabs.
        vp.setOnPageChangeListener(this);
        childs = new ArrayList<>();
        childs.add(waitFragment);
        childs.add(passedFragment);
        childs.add(refusedFragment);
        fragmentAdapter = new FragmentVPAdapter(getSupportFragmentManager(), childs);
        vp.setAdapter(fragmentAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_wait_pass:
                //头部tab点击切换
                switchBtn(0, true);
                break;
            case R.id.cl_passed:
                //头部tab点击切换
                switchBtn(1, true);
                break;
            case R.id.cl_refused:
                //头部tab点击切换
                switchBtn(2, true);
                break;
        }
    }

    //切换Tab
    private void switchBtn(int btnPosition, boolean setCurrent) {
        // Re-selecting the highlighted tab does nothing. This also ends the echo from
        // onPageSelected after a click.
        if (lastBtnId == ids[btnPosition])
            return;
        ConstraintLayout cl = (ConstraintLayout) findViewById(ids[btnPosition]);
        // Each tab layout is expected to hold its TextView at child 0 and its indicator image at
        // child 1. The new tab gets the visible indicator, highlight color and bold text; the
        // previous tab gets the reverse.
        cl.getChildAt(1).setVisibility(View.VISIBLE);
        ((TextView) cl.getChildAt(0)).setTextColor(getResources().getColor(R.color.circle_FBD771));
        ((TextView) cl.getChildAt(0)).getPaint().setFakeBoldText(true);
        ConstraintLayout clLast = (ConstraintLayout) findViewById(lastBtnId);
        clLast.getChildAt(1).setVisibility(View.INVISIBLE);
        ((TextView) clLast.getChildAt(0)).setTextColor(getResources().getColor(R.color.c999999));
        ((TextView) clLast.getChildAt(0)).getPaint().setFakeBoldText(false);

        // Updated before the pager moves, so the resulting onPageSelected call returns early.
        lastBtnId = ids[btnPosition];

        // Swipes pass false because the pager is already on that page.
        if (setCurrent) {
            vp.setCurrentItem(btnPosition, true);
        }
    }

    public void rePassed(){
        switchBtn(1,true);
        // The fragment is only called once it exists; the tab switch happens either way.
        if(passedFragment != null) {
            passedFragment.rePassed();
        }
    }

    public void reRefused() {
        switchBtn(2, true);
        if(refusedFragment != null) {
            refusedFragment.reRefused();
        }
    }

    //viewpager
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Keeps the header in step with swipes without moving the pager again.
     */
    @Override
    public void onPageSelected(int position) {
        //viewpager 联动
        switchBtn(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
