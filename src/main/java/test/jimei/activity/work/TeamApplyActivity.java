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
import test.jimei.fragment.teamApplication.PassedTeamApplyFragment;
import test.jimei.fragment.teamApplication.RefusedTeamApplyFragment;
import test.jimei.fragment.teamApplication.WaitPassTeamApplyFragment;

/**
 * 申请团队
 */
public class TeamApplyActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Assigned in onCreate, this gives code outside the activity a handle to reWait, rePassed and
     * reRefused.
     */
    public static TeamApplyActivity teamApplyActivity;
    private ViewPager vp;
    /**
     * Starts on the first tab, which matches the pager's initial page 0, so switchBtn(0, ...) does
     * nothing at startup.
     */
    private int lastBtnId=R.id.cl_wait_pass;
    private TextView tvWaitPass,tvPassed,tvRefused;
    private ImageView imgWaitPass,imgPasssed,imgRefused;
    private FragmentVPAdapter fragmentAdapter;
    private PassedTeamApplyFragment passedTeamApplyFragment;
    private RefusedTeamApplyFragment refusedTeamApplyFragment;
    private WaitPassTeamApplyFragment waitPassTeamApplyFragment;
    /**
     * The index into this array is both the tab index and the pager position. Its order must match
     * the fragment order in setViewPager.
     */
    private int []ids={
            R.id.cl_wait_pass,
            R.id.cl_passed,
            R.id.cl_refused,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_application);
        teamApplyActivity=this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (teamApplyActivity == this) {
            teamApplyActivity = null;
        }
    }

    @Override
    protected void initView() {
        findViewById(R.id.cl_wait_pass).setOnClickListener(this);
        tvWaitPass=findViewById(R.id.tv_wait_pass);
        imgWaitPass=findViewById(R.id.img_wait_pass);

        findViewById(R.id.cl_passed).setOnClickListener(this);
        tvPassed=findViewById(R.id.tv_passed);
        imgPasssed=findViewById(R.id.img_passed);

        findViewById(R.id.cl_refused).setOnClickListener(this);
        tvRefused=findViewById(R.id.tv_refused);
        imgRefused=findViewById(R.id.img_refused);

        vp=findViewById(R.id.vp);
        setViewPager();
    }

    private void setViewPager() {
        // Keeps the tab highlight in step when the user swipes between pages.
        vp.setOnPageChangeListener(this);

        List<Fragment> list = new ArrayList<>();
        waitPassTeamApplyFragment = WaitPassTeamApplyFragment.getInstance();
        passedTeamApplyFragment = PassedTeamApplyFragment.getInstance();
        refusedTeamApplyFragment = RefusedTeamApplyFragment.getInstance();
        list.add(waitPassTeamApplyFragment);
        list.add(passedTeamApplyFragment);
        list.add(refusedTeamApplyFragment);
        fragmentAdapter = new FragmentVPAdapter(getSupportFragmentManager(),list);
        vp.setAdapter(fragmentAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_wait_pass:
                switchBtn(0,true );
                break;

            case R.id.cl_passed:
                switchBtn(1,true );
                break;

            case R.id.cl_refused:
                switchBtn(2,true );
                break;

            default:
                break;
        }
    }

    public void reWait(){
        // There is no null check here; this relies on setViewPager having already created the
        // fragment.
        waitPassTeamApplyFragment.reData();

    }

    public void rePassed(){
        // Selects the tab and page first, then reloads that page's fragment.
        switchBtn(1,true);
        if (passedTeamApplyFragment != null){

            passedTeamApplyFragment.rePassed();
        }
    }

    public void reRefused(){
        switchBtn(2,true );

        if (refusedTeamApplyFragment != null){

            refusedTeamApplyFragment.reRefused();
        }
    }

    /**
     * 切换按钮
     * @param pos
     */
    private void switchBtn(int pos,boolean isClick ) {

        // pos must be 0..2, or this throws ArrayIndexOutOfBoundsException.
        int currentBtnId = ids[pos];
        // Re-selecting the current tab returns early, which also skips setCurrentItem.
        if(lastBtnId == currentBtnId){
            return;
        }

        //选中
        ConstraintLayout currentLayout=findViewById(currentBtnId);
        // This assumes the tab layout's child 0 is the label TextView and child 1 is the selection
        // indicator.
        currentLayout.getChildAt(1).setVisibility(View.VISIBLE);
        ((TextView) currentLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.circle_FBD771));
        ((TextView) currentLayout.getChildAt(0)).getPaint().setFakeBoldText(true);

        //取消上一个选中
        ConstraintLayout lastLayout=findViewById(lastBtnId);
        lastLayout.getChildAt(1).setVisibility(View.INVISIBLE);
        ((TextView) lastLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.c999999));
        ((TextView) lastLayout.getChildAt(0)).getPaint().setFakeBoldText(false);

        lastBtnId=currentBtnId;
        // Calls from onPageSelected pass false, because the pager is already on that page.
        if (isClick){
            vp.setCurrentItem(pos,true);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        switchBtn(arg0,false );
    }
    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

}
