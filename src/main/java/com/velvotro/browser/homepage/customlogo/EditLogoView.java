/*
 * An overlay for reordering home-page site logos in a drag grid, opened from an item on a content
 * view and closed by saving the new order. onItemClick with restore false builds the views on
 * first use, reloads the sites, places the grid at the given height and remembers the content view
 * passed in; with restore true it launches the add-site screen instead. saveOrder numbers the
 * sites by grid position, stores them on the IO thread, then hides the overlay on the UI thread.
 * onDismiss slides the grid up to its resting margin and hides the remembered content view. The
 * grid adapter and the loader share the one sites list.
 */
package com.velvotro.browser.homepage.customlogo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.ViewEventListener;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.common.ui.DragGridView;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.homepage.sitelist.AddMoreSiteActivity;
import com.velvotro.browser.homepage.sitelist.SiteManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class EditLogoView extends RelativeLayout implements ViewEventListener, View.OnClickListener {
    private DragGridView gridView;
    private List<HomeSite> sites = new ArrayList<>();
    private EditLogoAdapter gridAdapter;
    private TextView logoMaxSizeText;
    private View contentContainer;
    /**
     * Bottom padding in pixels, applied by hideMaxSizeHint and converted once from 68dp.
     */
    private final int gridBottomPadding;
    private final int dragThreshold;
    /**
     * Top margin in pixels given to the grid when the overlay opens; animateGridBack starts its
     * slide from this point.
     */
    private int dragTop;
    /**
     * 顶部bar是否后移
     */
    private boolean shifted = false;
    /**
     * 初始化过控件？
     */
    private boolean initialized = false;

    public EditLogoView(Context context) {
        this(context, null);
    }

    public EditLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridBottomPadding = DimensionUtils.dpToPx(context, 68);
        dragThreshold = DimensionUtils.dpToPx(context, 98);

    }

    /**
     * Inflates lazily on the first onItemClick or onDismiss, not in the constructor.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_edit_logo, this);
        setBackgroundColor(getResources().getColor(R.color.day_mode_bg));

        TextView configCompleteView = (TextView) findViewById(R.id.tv_edit_logo_complete);
        gridView = (DragGridView) findViewById(R.id.grid_edit_logo);
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setBackVisible(false);
        titleBar.updateLayout();
        logoMaxSizeText = (TextView) findViewById(R.id.tv_logo_max_size);
        View confirmButton = findViewById(R.id.ll_confirm);
        configCompleteView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Listening on the root also makes it clickable, so taps on empty overlay space are
        // consumed here instead of reaching the views below.
        this.setOnClickListener(this);
        // Built before loadSites runs, because loadSites notifies this adapter; it wraps the same
        // sites list that loadSites refills in place.
        gridAdapter = new EditLogoAdapter(getContext(), sites, gridView);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setAdapter(gridAdapter);
        loadSites();
        hideMaxSizeHint();
        initialized = true;
    }

    /**
     * Slides the grid from its current spot up to an 18dp top, then on end replaces the animation
     * with real margins so the grid stays there after clearAnimation. At 1px per dp with y = 200,
     * the shift is 18 - 200 = -182px and the final top margin is 18; when shifted is set, the bar
     * height is added to the shift.
     */
    private void animateGridBack(float y) {
        int topPress = DimensionUtils.dpToPx(getContext(), 18);
        final int left = DimensionUtils.dpToPx(getContext(), 15);
        final int right = DimensionUtils.dpToPx(getContext(), 15);
        int shiftedBarBottomMargin = DimensionUtils.dpToPx(getContext(), 48) + AppEnv.statusBarHeight;
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, shifted ? topPress - y + shiftedBarBottomMargin : topPress - y);

        animation.setDuration(300);
        animation.setStartOffset(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                gridView.clearAnimation();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
                params.setMargins(left, topPress, right, 0);
                gridView.setLayoutParams(params);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        gridView.startAnimation(animation);
        // The content view is hidden when the slide starts, not when it ends.
        contentContainer.setVisibility(INVISIBLE);
    }


    /**
     * If the query fails, the list keeps its previous contents.
     */
    private void loadSites() {
        try {
            List<HomeSite> userSites = SiteManager.getInstance().queryHomeSites();
            sites.clear();
            sites.addAll(userSites);
            gridAdapter.notifyDataSetChanged();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void hideMaxSizeHint() {
        logoMaxSizeText.setVisibility(GONE);
        gridView.setPadding(0, 0, 0, gridBottomPadding);
    }

    public void saveOrder() {
        // A snapshot, so the IO thread numbers a fixed order even if the sites list changes
        // meanwhile.
        final List<HomeSite> toSave = new ArrayList<>(sites);
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                SiteManager siteManager = SiteManager.getInstance();
                for (int i = 0; i < toSave.size(); i++) {
                    HomeSite site = toSave.get(i);
                    // The order is the grid index: the first cell gets 0, the second 1, and so on.
                    site.setOrder(i);
                }
                try {
                    siteManager.saveHomeSites(toSave);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
                // Posted outside the try, so the overlay closes even when saving fails.
                ThreadManager.postUi(new Runnable() {
                    @Override
                    public void run() {
                        setVisibility(GONE);
                        // Uses the content view remembered by onItemClick, so that call must come
                        // before saveOrder.
                        contentContainer.setVisibility(VISIBLE);
                        contentContainer.scrollTo(0, 0);
                    }
                });
            }
        });
    }

    @Override
    public void onDismiss() {
        if (!initialized) {
            initViews();
        }

        animateGridBack(dragTop);

    }

    @Override
    public void onItemClick(int y, int bottom, View v, boolean restore) {

        // With restore true, only the add-site activity opens and this overlay is left as it is.
        if (restore) {
            Intent intent = new Intent(getContext(), AddMoreSiteActivity.class);
            // NEW_TASK is set because starting an activity from a context that is not an activity
            // requires it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } else {
            if (!initialized) {
                initViews();
            } else {
                // Views that already exist only reload the sites, which may have changed since the
                // overlay was last open.
                loadSites();
                hideMaxSizeHint();
            }

            // Subtracts the 48dp bar plus the status bar from y. At density 2 with a 50px status
            // bar, barHeight is 146, so y = 400 gives dragTop 254.
            int barHeight = DimensionUtils.dpToPx(getContext(), 48) + AppEnv.statusBarHeight;
            y -= barHeight;
            dragTop = y;
            // Below API 20, an original y under 0 keeps that original y as dragTop and sets
            // shifted, so animateGridBack adds the bar height back.
            if (Build.VERSION.SDK_INT < 20 && y < -barHeight) {
                dragTop = y + barHeight;
                shifted = true;
            } else {
                shifted = false;
            }
            this.setVisibility(VISIBLE);
            int left = DimensionUtils.dpToPx(getContext(), 15);
            int right = DimensionUtils.dpToPx(getContext(), 15);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
            params.setMargins(left, dragTop, right, 0);
            contentContainer = v;
            gridView.setLayoutParams(params);
        }

    }


    public void exitEditMode() {
        saveOrder();
    }

    /**
     * The null checks allow calling this before onItemClick or initViews has run.
     */
    public void restoreViews() {
        if (gridView != null) {
            gridView.setVisibility(VISIBLE);
        }
        if (contentContainer != null) {
            contentContainer.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Back, complete and confirm all end in saveOrder; every other id, including the overlay
        // root, does nothing.
        switch (v.getId()) {
            case R.id.common_img_back:
                exitEditMode();
                break;
            case R.id.tv_edit_logo_complete:
            case R.id.ll_confirm:
                saveOrder();
                break;
            default:
                break;
        }
    }

}
