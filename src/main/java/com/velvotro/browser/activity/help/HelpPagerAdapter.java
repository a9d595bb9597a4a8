/*
 * Serves a fixed, prebuilt list of fragments to a ViewPager: getItem returns the list entry at the
 * page position, and getCount reports the list size, or 0 when the list is null.
 */
package com.velvotro.browser.activity.help;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HelpPagerAdapter extends FragmentPagerAdapter {

    List<? extends Fragment> fragments;

    public HelpPagerAdapter(List<? extends Fragment> fragments, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
