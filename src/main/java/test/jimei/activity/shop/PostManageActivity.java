/*
 * Runs a two-page pager of the shop's positions with a tab header above it, and keeps the two in
 * step from both sides. A tab click moves the pager, and a swipe updates the header. switchBtn
 * holds the header state in lastBtnId. reNow, reOut and reOut2 let other screens switch pages and
 * reload a fragment's data through the static instance.
 */
package test.jimei.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import test.jimei.R;
import test.jimei.activity.BaseActivity;
import test.jimei.adapter.FragmentVPAdapter;
import test.jimei.fragment.postManage.PostManageNowFragment;
import test.jimei.fragment.postManage.PostManageOutFragment;

/**
 * 岗位管理：the shop's positions in two tabs, 已发布 (PostManageNowFragment) and 待发布
 * (PostManageOutFragment). postManageActivity lets the fragments and ShopDetailActivity reach the
 * open screen.
 */
public class PostManageActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Set in onCreate, so it always points at the newest instance.
     */
    public static PostManageActivity postManageActivity;
    private ViewPager vp;
    /**
     * Starts on the first tab to match the pager's initial page, so a first switchBtn(0, ...)
     * changes nothing.
     */
    private int lastBtnId = R.id.cl_now;
    private PostManageNowFragment postManageNowFragment;
    private PostManageOutFragment postManageOutFragment;
    /**
     * The index is both the tab index and the pager position.
     */
    private int[] ids = {
            R.id.cl_now,
            R.id.cl_out,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_manage);
        postManageActivity = this;
        initView();
    }

    @Override
    protected void initView() {
        findViewById(R.id.cl_now).setOnClickListener(this);
        findViewById(R.id.cl_out).setOnClickListener(this);
        vp = findViewById(R.id.vp);
        vp.setOnPageChangeListener(this);
        // The fragment order must match ids: page 0 holds the published list and page 1 the
        // pending one.
        List<Fragment> list = new ArrayList<>();
        postManageNowFragment = PostManageNowFragment.getInstance();
        postManageOutFragment = PostManageOutFragment.getInstance();
        list.add(postManageNowFragment);
        list.add(postManageOutFragment);
        vp.setAdapter(new FragmentVPAdapter(getSupportFragmentManager(), list));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_now:
                switchBtn(0, true);
                break;
            case R.id.cl_out:
                switchBtn(1, true);
                break;
            default:
                break;
        }
    }

    /**
     * 切换到已发布并刷新
     */
    public void reNow() {
        switchBtn(0, true);
        // The reload runs even when switchBtn returned early because this tab was already
        // selected.
        postManageNowFragment.reData();
    }

    /**
     * 切换到待发布并刷新
     */
    public void reOut() {
        switchBtn(1, true);
        postManageOutFragment.reData();
    }

    /**
     * 只刷新待发布，不切换
     */
    public void reOut2() {
        // Reloads the pending list while leaving the header and pager on whatever page they show.
        postManageOutFragment.reData();
    }

    /**
     * 切换按钮: child 0 of a tab is its label, child 1 its indicator.
     */
    private void switchBtn(int pos, boolean isClick) {
        int currentBtnId = ids[pos];
        // This early return makes the onPageSelected callback that follows a click's
        // setCurrentItem do nothing, because lastBtnId was already updated by the click.
        if (lastBtnId == currentBtnId) {
            return;
        }
        ConstraintLayout currentLayout = findViewById(currentBtnId);
        currentLayout.getChildAt(1).setVisibility(View.VISIBLE);
        ((TextView) currentLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.circle_FBD771));
        ConstraintLayout lastLayout = findViewById(lastBtnId);
        lastLayout.getChildAt(1).setVisibility(View.INVISIBLE);
        ((TextView) lastLayout.getChildAt(0)).setTextColor(getResources().getColor(R.color.c999999));
        lastBtnId = currentBtnId;
        // Only clicks move the pager; calls from onPageSelected pass false, since the pager is
        // already on that page.
        if (isClick) {
            vp.setCurrentItem(pos, true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        switchBtn(position, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
