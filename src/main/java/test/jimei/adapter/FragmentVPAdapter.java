/*
 * Backs a ViewPager with a fragment list the caller builds; the adapter keeps that list by
 * reference rather than copying it.
 */
package test.jimei.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager 的 Fragment 适配器，每页为列表中同一位置的 Fragment
 */
public class FragmentVPAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentVPAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size minus 1 makes List.get throw; ViewPager asks only for
        // positions below getCount.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
