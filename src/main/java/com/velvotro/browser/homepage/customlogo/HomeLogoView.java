/*
 * Shows up to twenty home shortcut tiles in a grid filled from a list of HomeSite entries.
 * initViews must run first: it inflates the layout and collects the twenty LogoItem slots in
 * order, and setSites and setIEditLogo then walk those slots by index. setSites binds each site to
 * its slot, pads the last group of five with invisible slots and hides the rest. It also shows
 * only the line views that the filled groups need. A LogoItem long press sets isLogoLongClick
 * here, and the intercept hook clears it and tells the delegate when that finger lifts.
 */
package com.velvotro.browser.homepage.customlogo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.ViewEventListener;
import com.velvotro.browser.library.util.ListUtils;
import com.velvotro.browser.vclibrary.bean.db.HomeSite;
import com.velvotro.browser.view.ObservableScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeLogoView extends LinearLayout{
    private ObservableScrollView scrollView;
    private ViewEventListener editLogoDelegate;
    private boolean isLogoLongClick;
    private View line1;
    private View line2;
    private View line3;
    private View line4;

    /**
     * Slots in grid order, index 0 to 19; only initViews fills it, so it stays empty until then.
     */
    private List<LogoItem> logoItems = new ArrayList<>();
    private LogoItem logoItem1;
    private LogoItem logoItem2;
    private LogoItem logoItem3;
    private LogoItem logoItem4;
    private LogoItem logoItem5;
    private LogoItem logoItem6;
    private LogoItem logoItem7;
    private LogoItem logoItem8;
    private LogoItem logoItem9;
    private LogoItem logoItem10;
    private LogoItem logoItem11;
    private LogoItem logoItem12;
    private LogoItem logoItem13;
    private LogoItem logoItem14;
    private LogoItem logoItem15;
    private LogoItem logoItem16;
    private LogoItem logoItem17;
    private LogoItem logoItem18;
    private LogoItem logoItem19;
    private LogoItem logoItem20;

    public HomeLogoView(Context context) {
        this(context, null);
    }

    public HomeLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Must run before setSites and setIEditLogo. The scroll view kept here is later handed to each
     * tile through setParents, so the tile can measure its position against it.
     */
    public void initViews(ObservableScrollView scrollView){
        this.scrollView = scrollView;
        // Inflating attaches the layout's children to this view, which the findViewById calls
        // below rely on.
        LinearLayout.inflate(getContext(), R.layout.view_home_logos, this);
        logoItem1 = findViewById(R.id.logo_item1);
        logoItems.add(logoItem1);
        logoItem2 = findViewById(R.id.logo_item2);
        logoItems.add(logoItem2);
        logoItem3 = findViewById(R.id.logo_item3);
        logoItems.add(logoItem3);
        logoItem4 = findViewById(R.id.logo_item4);
        logoItems.add(logoItem4);
        logoItem5 = findViewById(R.id.logo_item5);
        logoItems.add(logoItem5);
        logoItem6 = findViewById(R.id.logo_item6);
        logoItems.add(logoItem6);
        logoItem7 = findViewById(R.id.logo_item7);
        logoItems.add(logoItem7);
        logoItem8 = findViewById(R.id.logo_item8);
        logoItems.add(logoItem8);
        logoItem9 = findViewById(R.id.logo_item9);
        logoItems.add(logoItem9);
        logoItem10 = findViewById(R.id.logo_item10);
        logoItems.add(logoItem10);
        logoItem11 = findViewById(R.id.logo_item11);
        logoItems.add(logoItem11);
        logoItem12 = findViewById(R.id.logo_item12);
        logoItems.add(logoItem12);
        logoItem13 = findViewById(R.id.logo_item13);
        logoItems.add(logoItem13);
        logoItem14 = findViewById(R.id.logo_item14);
        logoItems.add(logoItem14);
        logoItem15 = findViewById(R.id.logo_item15);
        logoItems.add(logoItem15);
        logoItem16 = findViewById(R.id.logo_item16);
        logoItems.add(logoItem16);
        logoItem17 = findViewById(R.id.logo_item17);
        logoItems.add(logoItem17);
        logoItem18 = findViewById(R.id.logo_item18);
        logoItems.add(logoItem18);
        logoItem19 = findViewById(R.id.logo_item19);
        logoItems.add(logoItem19);
        logoItem20 = findViewById(R.id.logo_item20);
        logoItems.add(logoItem20);

        line1 = findViewById(R.id.ll_line1);
        line2 = findViewById(R.id.ll_line2);
        line3 = findViewById(R.id.ll_line3);
        line4 = findViewById(R.id.ll_line4);

    }

    public synchronized void setSites(List<HomeSite> sites) {

        // An empty list, as ListUtils.isEmpty judges it, hides the whole view and leaves the slots
        // as they were.
        if (ListUtils.isEmpty(sites)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Slot i always shows site i, so the grid order is the list order; the scroll view and
        // this view are passed along for the tile's click and long-press handling.
        for (int i = 0; i < sites.size(); i++) {
            logoItems.get(i).setSite(sites.get(i));
            logoItems.get(i).setParents(scrollView,this);
            logoItems.get(i).setVisibility(VISIBLE);
        }
        int size = sites.size();
        // Rounds size up to a whole group of five: 7 sites gives ceil(1.4) * 5 = 10, and 5 sites
        // gives 5.
        int endLine = (int) (Math.ceil(size / 5.0) * 5);
        // Slots after the last site in its group become INVISIBLE, so they still take space in
        // their row; with 7 sites, that is slots 7 to 9.
        for (int j = size; j < endLine; j++) {
            if (j <= 20) {
                logoItems.get(j).setVisibility(INVISIBLE);
            }
        }
        // Slots past that group take no space; with 7 sites, that is slots 10 to 19. Together with
        // the loop above, every slot from size onward is reset, so tiles from an earlier, longer
        // list are not left showing.
        for (int i = endLine; i < logoItems.size(); i++) {
            logoItems.get(i).setVisibility(View.GONE);
        }

        // One line view is shown per started group of five: 7 sites passes size > 5, so line1 and
        // line2 show and line3 and line4 are hidden.
        if (size > 20){
            line1.setVisibility(VISIBLE);
            line2.setVisibility(VISIBLE);
            line3.setVisibility(VISIBLE);
            line4.setVisibility(VISIBLE);
        }else if (size > 15){
            line1.setVisibility(VISIBLE);
            line2.setVisibility(VISIBLE);
            line3.setVisibility(VISIBLE);
            line4.setVisibility(VISIBLE);
        }else if (size > 10){
            line1.setVisibility(VISIBLE);
            line2.setVisibility(VISIBLE);
            line3.setVisibility(VISIBLE);
            line4.setVisibility(GONE);
        }else if (size > 5){
            line1.setVisibility(VISIBLE);
            line2.setVisibility(VISIBLE);
            line3.setVisibility(GONE);
            line4.setVisibility(GONE);
        }else if (size > 0){
            line1.setVisibility(VISIBLE);
            line2.setVisibility(GONE);
            line3.setVisibility(GONE);
            line4.setVisibility(GONE);
        }

    }

    /**
     * 长按状态下手指抬起或取消时通知代理并退出长按状态
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The parent sees the gesture's events before the pressed tile does, so the finger lift
        // that ends a long press is caught here even while the tile handles the touch. The result
        // of super is returned unchanged, so nothing is taken from the children.
        if (isLogoLongClick){
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                editLogoDelegate.onDismiss();
                isLogoLongClick = false;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Stores the delegate and copies it into every slot; slots exist only after initViews, so
     * calling this earlier reaches none of them.
     */
    public void setIEditLogo(ViewEventListener editLogoDelegate) {
        this.editLogoDelegate = editLogoDelegate;
        for (int i = 0; i < logoItems.size(); i++) {
            logoItems.get(i).setEditLogoDelegate(editLogoDelegate);
        }
    }

    /**
     * LogoItem.onLongClick calls this with true; onInterceptTouchEvent sets the flag back to
     * false.
     */
    public void setIsLogoLongClick(boolean longClick) {
        this.isLogoLongClick = longClick;
    }
}
