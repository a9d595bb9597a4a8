/*
 * Builds a tab strip over a ViewPager from a fixed layout: a row of equal-width titles, a sliding
 * indicator line under them, a back button and an optional right menu icon. Titles come from
 * setTitles (TextViews made here) or setTitleViews/setTitleViewsByResId, and pages from
 * setPageViews/setPageViewsByResId, which wrap the views in the inner adapter. The component
 * registers itself as the pager's page change listener, moves the indicator and the selected title
 * from those callbacks, then forwards each callback to the listener given to
 * setOnPageChangedListener. The indicator moves only while the number of titles equals the
 * adapter's page count, so titles and pages must be set with the same length.
 */
package com.velvotro.browser.common.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonTabViewPager extends LinearLayout implements ViewPager.OnPageChangeListener {
    private View topBar;

    private LinearLayout titleContainer;
    private View sliderLine;
    private ImageView rightMenuImage;
    private ViewPager.OnPageChangeListener onPageChangedListener;
    private LinearLayout backButton;
    private ViewPager viewPager;
    /**
     * A value of 1 selects the grey bar and the state-dependent title colours; any other value
     * gives the default bar colour and white title text.
     */
    private int style;

    /**
     * Only the bar background changes at once; title colours follow the style only when setTitles
     * or setTitleViews next runs setTextView, so call this before setting titles.
     */
    public void setStyle(int style) {
        this.style = style;
        if (style == 1) {
            findViewById(R.id.common_slider_bar).setBackgroundResource(R.color.common_bg_color_grey);

        } else {
            findViewById(R.id.common_slider_bar).setBackgroundResource(R.color.day_viewpager_bg);
        }
    }

    private List<View> titleViewList;
    /**
     * Default indicator width of 30 dp in pixels; the initializer runs after the superclass
     * constructor, so getContext() is already available.
     */
    private int tabLineWidth = DimensionUtils.dpToPx(getContext(), 30);

    public CommonTabViewPager(Context context) {
        super(context);
        initView();
    }

    public CommonTabViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    private void initView() {
        // Attaches the layout to this view, which lets the findViewById calls below resolve its
        // children.
        inflate(getContext(), R.layout.common_tab_viewpager, this);
        topBar = findViewById(R.id.slider_bar_frame);
        titleContainer = (LinearLayout) findViewById(R.id.common_slider_bar);
        sliderLine = findViewById(R.id.common_slider_line);
        rightMenuImage = (ImageView) findViewById(R.id.common_tab_viewpager_right_menu_iv);
        titleViewList = new ArrayList<>();
        backButton = (LinearLayout) findViewById(R.id.back);
        // No adapter exists yet, so the updateSliderLine call inside setViewPager returns early
        // here.
        setViewPager((ViewPager) findViewById(R.id.common_viewpager));
        final Context context = getContext();
        // The default back action finishes the host only when the context is an Activity;
        // otherwise the back button has no listener until setOnBackListener is called.
        if (context instanceof Activity) {
            setOnBackListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) context).finish();
                }
            });
        }
    }

    /**
     * Centres the indicator under the tab at position plus the scroll fraction. For example, with
     * a 300 px container, 3 pages and a 60 px line, averageWidth is 100, and position 1 at offset
     * 0.5 gives 100 + 50 + 50 - 30 = 170 px of left margin.
     */
    private void updateSliderLine(int position, float positionOffset) {
        // Skips the update when there are no pages or the title and page counts differ, because
        // the margin arithmetic assumes one title per page.
        if (getCount() <= 0 || titleViewList == null || titleViewList.size() != getCount()) {
            return;
        }
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) sliderLine.getLayoutParams();
        layoutParams.width = tabLineWidth;
        int averageWidth = titleContainer.getWidth() / getCount();
        layoutParams.leftMargin = (int) (averageWidth * position + averageWidth * positionOffset + averageWidth / 2 - layoutParams.width / 2);
        // The params are edited in place at once, but they are reapplied (which requests a layout)
        // only after 30 ms, so calls made from onLayout do not request layout during the layout
        // pass.
        this.postDelayed(new Runnable() {
            @Override
            public void run() {
                sliderLine.setLayoutParams(layoutParams);
            }
        }, 30);
    }

    private void bindTitleClicks() {
        if (titleViewList == null) {
            return;
        }

        for (int i = 0; i < titleViewList.size(); i++) {
            final int index = i;
            // Tapping a title switches the pager to that title's index, which in turn triggers
            // onPageSelected.
            titleViewList.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        viewPager.setCurrentItem(index);
                    }
                }
            });
        }
    }

    /**
     * Recolours only TextView entries: style 1 uses a colour state list that follows the selected
     * state, and any other style uses plain white.
     */
    private void setTextView(List<View> list) {
        for (int i = 0; i < list.size(); i++) {
            View view = list.get(i);
            if (view instanceof TextView) {
                if (style == 1) {
                    ((TextView) view).setTextColor(getResources().getColorStateList(R.drawable.common_tab_text_color));
                } else {
                    ((TextView) view).setTextColor(getResources().getColor(R.color.white));
                }
            }
        }
    }

    public void hideRightMenu() {
        rightMenuImage.setVisibility(GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateSliderLine(position, positionOffset);
        if (onPageChangedListener != null) {
            onPageChangedListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (onPageChangedListener != null) {
            onPageChangedListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Marks exactly the title at position as selected, which drives the state-dependent text
     * colour, then notifies the outside listener.
     */
    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < titleViewList.size(); i++) {
            titleViewList.get(i).setSelected(i == position);
        }

        if (onPageChangedListener != null) {
            onPageChangedListener.onPageSelected(position);
        }
    }

    public int getCount() {
        // Returns 0 when no pager or adapter is set, and that 0 makes updateSliderLine do nothing.
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    public ViewPager.OnPageChangeListener getOnPageChangedListener() {
        return onPageChangedListener;
    }

    public View getSliderLine() {
        return sliderLine;
    }

    public List<View> getTitleViewList() {
        return titleViewList;
    }

    public View getTopBar() {
        return topBar;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // A size change alters the container width and therefore averageWidth, so the indicator is
        // recentred on the current page.
        if (changed) {
            updateSliderLine(viewPager != null ? viewPager.getCurrentItem() : 0, 0);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            updateSliderLine(viewPager != null ? viewPager.getCurrentItem() : 0, 0);
        }
    }

    public void setOnBackListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnPageChangedListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangedListener = listener;
    }

    /**
     * Each call installs a fresh adapter over the given views; a null list leaves the current
     * pages unchanged.
     */
    public void setPageViews(List<View> views) {
        if (views == null) {
            return;
        }

        viewPager.setAdapter(new ViewPagerAdapter(views));
    }

    public void setPageViewsByResId(List<Integer> ids) {
        if (ids == null) {
            return;
        }

        List<View> views = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            // Inflating with a null root returns the bare layout root, which the adapter then adds
            // to the pager itself.
            views.add(inflate(getContext(), ids.get(i), null));
        }

        setPageViews(views);
    }

    public void setRightMenu(OnClickListener listener) {
        rightMenuImage.setVisibility(VISIBLE);
        rightMenuImage.setOnClickListener(listener);
    }

    public void setSelectedPage(int index) {
        // The index is checked against the title count, not the page count.
        if (titleViewList != null && index < titleViewList.size() && index >= 0) {
            viewPager.setCurrentItem(index);
        }
    }

    /**
     * Takes a width in dp; the indicator changes size only on the next updateSliderLine call.
     */
    public void setTabLineWidth(int width) {
        this.tabLineWidth = DimensionUtils.dpToPx(getContext(), width);
    }

    public void setTitleViews(List<View> titleViews) {
        if (titleViews == null) {
            return;
        }

        // Replaces any earlier titles, whether they came from this method or from setTitles.
        titleViewList.clear();
        titleContainer.removeAllViews();

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleContainer.setLayoutParams(layoutParams);

        // All titles share this one params object: zero width with weight 1 splits the row evenly.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        for (int i = 0; i < titleViews.size(); i++) {
            View view = titleViews.get(i);
            lp.weight = 1;
            view.setLayoutParams(lp);
            titleContainer.addView(view);
            titleViewList.add(view);
            // The first title starts selected to match the pager's initial page 0.
            view.setSelected(i == 0);
        }

        bindTitleClicks();
        updateSliderLine(0, 0);
        setTextView(titleViewList);
    }

    public void setTitleViewsByResId(List<Integer> ids) {
        if (ids == null) {
            return;
        }

        List<View> views = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            views.add(inflate(getContext(), ids.get(i), null));
        }

        setTitleViews(views);
    }

    @SuppressLint("ResourceType")
    public void setTitles(List<String> titles) {
        if (titles == null) {
            return;
        }

        titleViewList.clear();
        titleContainer.removeAllViews();

        // Same zero-width, weight-1 split as setTitleViews, here given through the constructor.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        for (int i = 0; i < titles.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(17);
            textView.setTextColor(getResources().getColorStateList(R.drawable.common_tab_text_color));
            textView.setBackgroundResource(R.color.whitebg);

            textView.setText(titles.get(i));
            textView.setLayoutParams(lp);
            titleContainer.addView(textView);
            titleViewList.add(textView);
            textView.setSelected(i == 0);
        }

        bindTitleClicks();
        updateSliderLine(0, 0);
        setTextView(titleViewList);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        if (viewPager != null) {
            // setOnPageChangeListener replaces any listener already on the pager; outside code
            // should register through setOnPageChangedListener so that it gets the forwarded
            // callbacks.
            viewPager.setOnPageChangeListener(this);
            updateSliderLine(0, 0);
        }
    }

    /**
     * Serves a fixed list of prebuilt views and uses each view as its own page key, so the same
     * view objects are added and removed as the pager scrolls.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private final List<View> views;

        public ViewPagerAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the page view to the pager and returns it as the key that isViewFromObject
            // compares by identity.
            container.addView(views.get(position), 0);
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }
}
