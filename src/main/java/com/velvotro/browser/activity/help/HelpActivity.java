/*
 * Shows a swipeable help tour. onCreate builds two arrays of drawable ids and description strings
 * that are paired by index, and initViewPager turns each pair into a HelpPageFragment, puts the
 * list in a HelpPagerAdapter on the ViewPager, and adds one indicator dot per page. The activity
 * listens to its own pager, and onPageSelected repaints the dots so that only the dot for the
 * current page uses the selected drawable. The close button finishes the activity.
 */
package com.velvotro.browser.activity.help;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.download_refactor.DownloadUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    /**
     * Holds one ImageView dot per page, in page order; onPageSelected relies on child index i
     * matching page i.
     */
    LinearLayout dotsLayout;

    private int[] imageResIds;
    private String[] pageDescriptions;
    private List<HelpPageFragment> pageFragments;
    private HelpPagerAdapter pagerAdapter;

    ViewPager viewPager;

    /**
     * Each dot is a 5dp square with a 2dp margin on both sides, so neighbouring dots sit 4dp
     * apart. On a screen with density 2.0 that gives 10px squares with 4px margins, and the int
     * cast drops any fraction. The first dot starts selected because the pager opens on page 0.
     */
    private void addPageDots() {
        if (pagerAdapter == null) {
            return;
        }
        int childHeight = 5;
        int childHeightPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, childHeight, getResources().getDisplayMetrics());
        int channelWidth = 2;
        int channelWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, channelWidth, getResources().getDisplayMetrics());

        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            ImageView child = new ImageView(DownloadUtils.getAppContext());
            if (i == 0) {
                child.setImageResource(R.drawable.dot_select);
            } else {
                child.setImageResource(R.drawable.dot_normal);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(childHeightPx, childHeightPx);
            layoutParams.setMargins(channelWidthPx, 0, channelWidthPx, 0);
            dotsLayout.addView(child, layoutParams);
        }
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.menu_viewpager);
        dotsLayout = findViewById(R.id.dots_layout);

        pageFragments = new ArrayList<>();
        // pageDescriptions must have at least as many entries as imageResIds, or this index
        // throws.
        for (int i = 0; i < imageResIds.length; i++) {
            HelpPageFragment helpPageFragment = HelpPageFragment.newInstance(imageResIds[i], pageDescriptions[i]);
            pageFragments.add(helpPageFragment);
        }

        pagerAdapter = new HelpPagerAdapter(pageFragments, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // Runs after the adapter is assigned, because addPageDots adds no dots while pagerAdapter
        // is null.
        addPageDots();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotsLayout.getChildCount(); i++) {
            ImageView child = (ImageView) dotsLayout.getChildAt(i);
            // The modulo keeps the match inside the dot count: with 4 dots, position 2 selects dot
            // 2. With no dots the loop body never runs, so the modulo is never evaluated.
            if (i == position % dotsLayout.getChildCount()) {
                child.setImageResource(R.drawable.dot_select);
            } else {
                child.setImageResource(R.drawable.dot_normal);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_layout);

        UrlUtils.logPair("see_help", "HelpActivity");

        findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imageResIds = new int[]{
                R.drawable.help_a,
                R.drawable.help_b,
                R.drawable.help_c,
                R.drawable.help_d,
        };

        pageDescriptions = new String[]{
                getString(R.string.help_a),
                getString(R.string.help_b_b),
                getString(R.string.help_c),
                getString(R.string.not_support_youtube),
        };

        // Must follow setContentView and both array assignments, because it looks up views and
        // reads the arrays by index.
        initViewPager();
    }
}
