/*
 * Serves the given fragments to a ViewPager in list order, and only the current page is resumed.
 */
package github.hellocsl.ucmainpager.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the video feed, one fragment per category.
 */
public class ContentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The list may be null, which getCount reports as zero pages; getItem needs it to be non-null.
     */
    private List<? extends Fragment> fragments;

    public ContentPagerAdapter(List<? extends Fragment> fragments, FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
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

    /**
     * Lets callers refresh the pages after the fragment list changes.
     */
    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
