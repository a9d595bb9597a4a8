/*
 * Controls the browser's bottom toolbar, whose views are looked up in the given activity's layout.
 * The constructor must run findViews before bindListeners, since the listeners attach to the views
 * findViews sets. Button taps go to the NavigationController. The mapping is set in onClick: home
 * calls reloadPage, menu and menu-done call zoomIn, multi-window calls stopLoading, close-window
 * calls zoomOut. Other code drives the bar through the ActionHandler show and hide methods,
 * updateButtonStates for back/forward/close, and the dot methods for the download marker.
 */
package com.velvotro.browser.view;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velvotro.browser.R;
import com.velvotro.browser.callback.ActionHandler;
import com.velvotro.browser.callback.NavigationController;
import com.velvotro.browser.callback.ReloadListener;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.TabViewManager;
import com.velvotro.browser.analytics.UrlUtils;

/**
 * 底部操作栏的控制
 *
 */
public class ToolbarController implements View.OnClickListener, ActionHandler {

    /**
     * The whole bottom bar; the show and hide methods change only this view's visibility.
     */
    private View toolbarBottom;
    private View backward;
    private View forward;

    private View rlBackward;
    private View rlForward;
    private View rlMenu;
    private View rlHome;
    /**
     * Besides its click, this layout reports when its open animation ends, and a new tab is
     * created at that point.
     */
    private LongClickAddRelativeLayout multiWindowLayout;


    //标志菜单或者底部栏是否隐藏的标志量
    private boolean visibleFlag = false;
    /**
     * Mirrors toolbarBottom's visibility so isShown needs no view query. It starts true on the
     * assumption that the bar is visible at first.
     */
    private boolean bottomBarVisible = true;

    /**
     * Receives every toolbar tap; see onClick for which method each button calls.
     */
    private NavigationController toolbarActions;

    /*多窗口图标*/
    private ImageView multiWindowIcon;

    private Activity activity;

    //显示menu的imageview
    private ImageView menuIcon;

    //右下角menu，done切换的布局
    private View menuDoneView;
    /**
     * menuShownView and menuDoneView are swapped by the menu view's shown listener, so exactly one
     * of them is visible after each callback.
     */
    private View menuShownView;

    private View rlMenuDone;

    private ToolbarMenuView menuView;

     /*主操作栏红点*/
    private View toolbarDot;

    //关闭多标签页按钮
    private View rlCloseWindow;
    private View closeWindowView;

    /*底部提示布局*/
    public RelativeLayout bottomTipLayout;

    /**
     * The activity must already have a content view with the toolbar ids, or findViews fails with
     * a NullPointerException.
     */
    public ToolbarController(Activity activity, NavigationController actions, ToolbarMenuView menuView) {
        this.activity = activity;
        toolbarActions = actions;
        this.menuView = menuView;
        findViews();
        bindListeners();
    }

    /*绑定监听器*/
    private void bindListeners() {
        rlBackward.setOnClickListener(this);
        rlForward.setOnClickListener(this);
        rlMenu.setOnClickListener(this);
        rlHome.setOnClickListener(this);
        multiWindowLayout.setOnClickListener(this);
        rlMenuDone.setOnClickListener(this);
        rlCloseWindow.setOnClickListener(this);
        multiWindowLayout.setOnLoadAnimationListener(new NewTabAnimation.LoadAnimationListener() {
            @Override
            public void onOpenFinished() {
                // When the open animation finishes, a tab is created with createTab(true, true,
                // true). The close animation ends with no action.
                TabViewManager.getInstance().createTab(true, true, true);
            }

            @Override
            public void onCloseFinished() {

            }
        });
    }

    /**
     * 切换关闭多标签页按钮和返回按钮的显示
     */
    private void updateCloseWindowVisibility(boolean canGoBack) {
        // Despite the parameter name, true shows the close button and hides back; false does the
        // reverse. Exactly one of the two is visible after each call.
        if (canGoBack) {
            //显示关闭按钮，隐藏返回按钮
            rlCloseWindow.setVisibility(View.VISIBLE);
            rlBackward.setVisibility(View.GONE);
        } else {
            //隐藏关闭按钮，显示返回按钮
            rlCloseWindow.setVisibility(View.GONE);
            rlBackward.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideAnimated() {
        // The bar stays visible while the animation plays. It is set GONE, and the flag cleared,
        // only in onAnimationEnd, so isShown stays true until the animation ends. Setting the
        // listener after startAnimation still works because the animation begins on the next draw.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.toolbar_bottom_in);
        toolbarBottom.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                toolbarBottom.setVisibility(View.GONE);
                bottomBarVisible = false;
            }
        });
    }

    @Override
    public void show() {
        // Unlike hideAnimated(), the bar is made visible at once, with the animation playing over
        // it.
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.toolbar_bottom_out);
        toolbarBottom.startAnimation(anim);
        toolbarBottom.setVisibility(View.VISIBLE);
        bottomBarVisible = true;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    @Override
    public void showNow() {
        // Same end state as show, but with no animation.
        toolbarBottom.setVisibility(View.VISIBLE);
        bottomBarVisible = true;
    }

    /**
     * bottomBarVisible follows toolbarBottom's visibility in hideAnimated, show, showNow and
     * hideNow, so this reports whether the bottom bar is showing.
     */
    @Override
    public boolean isShown() {
        return bottomBarVisible;
    }

    @Override
    public void hideNow() {
        toolbarBottom.setVisibility(View.GONE);
        bottomBarVisible = false;
    }

    /**
     * The dot follows ConfigManager's downloading-task flag. setToolbarDotVisible sets it
     * directly, and a tap on the menu button hides it.
     */
    public void updateDotVisibility() {
        //判断有没有任务正在下载
        if (ConfigManager.getInstance().isHasDownloadingTask()) {
            //如果有，则显示提示点
            toolbarDot.setVisibility(View.VISIBLE);
        } else {
            //如果没有，则不显示
            toolbarDot.setVisibility(View.GONE);
        }
    }

    public void findViews() {
        toolbarBottom = activity.findViewById(R.id.toolbar_bottom);
        backward = activity.findViewById(R.id.backward);
        rlBackward = activity.findViewById(R.id.rl_backward);
        forward = activity.findViewById(R.id.forward);
        rlForward = activity.findViewById(R.id.rl_forward);
        rlHome = activity.findViewById(R.id.rl_home);
        rlMenu = activity.findViewById(R.id.rl_menu);
        menuIcon = (ImageView) activity.findViewById(R.id.menu);
        multiWindowLayout = (LongClickAddRelativeLayout) activity.findViewById(R.id.rl_multiwindow);
        multiWindowIcon = (ImageView) multiWindowLayout.findViewById(R.id.iv_multi);
        menuDoneView = activity.findViewById(R.id.menu_done_view);
        menuShownView = activity.findViewById(R.id.menu_shown);
        rlMenuDone = activity.findViewById(R.id.rl_menu_done);
        toolbarDot = activity.findViewById(R.id.toolbar_dot);
        bottomTipLayout = (RelativeLayout) activity.findViewById(R.id.rl_bottom_tip);
        //关闭窗口按钮
        rlCloseWindow = activity.findViewById(R.id.rl_close_window);
        closeWindowView = activity.findViewById(R.id.close_window);
        // Back and forward start disabled until updateButtonStates is called with the page's real
        // state.
        backward.setEnabled(false);
        rlBackward.setEnabled(false);
        forward.setEnabled(false);
        rlForward.setEnabled(false);

        // The icon is chosen from the privacy mode at startup; call setMultiWindowIcon again when
        // the mode changes.
        setMultiWindowIcon(ConfigManager.getInstance().isPrivacyMode());

        // onRefresh shows menuShownView and hides menuDoneView; onRefreshDone does the opposite.
        menuView.setShownListener(new ReloadListener() {
            @Override
            public void onRefresh() {
                menuDoneView.setVisibility(View.GONE);
                menuShownView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRefreshDone() {
                menuDoneView.setVisibility(View.VISIBLE);
                menuShownView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 设置多窗口的图标
     */
    public void setMultiWindowIcon(boolean privacyMode) {
        if (privacyMode) {
            multiWindowIcon.setBackgroundResource(R.drawable.toolbar_multiwindow_privacy_selector);
        } else {
            multiWindowIcon.setBackgroundResource(R.drawable.toolbar_multiwindow_selector);
        }
    }

    /**
     * 显示底部栏上面的提示点
     */
    public void setToolbarDotVisible(boolean visible) {
        if (visible) {
            toolbarDot.setVisibility(View.VISIBLE);
        } else {
            toolbarDot.setVisibility(View.GONE);
        }
    }

    /**
     * 更新底部按钮的状态，是否可点击
     */
    public void updateButtonStates(boolean isToolbarMenuShowing, boolean canGoForward, boolean canGoBack, boolean isMultiWindowPageShow) {
        // While the menu is showing, the close button is hidden and back/forward follow
        // canGoBack/canGoForward. Otherwise back is always enabled, forward follows canGoForward,
        // and the close button replaces back only when no multi-window page is shown and back is
        // impossible. Example: menu hidden, canGoBack false, multi-window false gives an enabled
        // but hidden back and a visible close button.
        if (isToolbarMenuShowing) {
            //不显示关闭按钮
            updateCloseWindowVisibility(false);

            if (canGoBack) {
                backward.setEnabled(true);
                rlBackward.setEnabled(true);
            } else {
                backward.setEnabled(false);
                rlBackward.setEnabled(false);
            }
            if (canGoForward) {
                forward.setEnabled(true);
                rlForward.setEnabled(true);
            } else {
                forward.setEnabled(false);
                rlForward.setEnabled(false);
            }
        } else {
            //更新是否能往后前进的按钮状态
            backward.setEnabled(true);
            rlBackward.setEnabled(true);
            if (canGoForward) {
                forward.setEnabled(true);
                rlForward.setEnabled(true);
            } else {
                forward.setEnabled(false);
                rlForward.setEnabled(false);
            }
            //如果是多窗口页面展示的话，不显示关闭按钮
            if (!isMultiWindowPageShow) {
                if (canGoBack) {
                    //如果能往后返回，不显示关闭窗口按钮
                    updateCloseWindowVisibility(false);
                } else {
                    updateCloseWindowVisibility(true);
                }
            } else {
                //不显示关闭按钮
                updateCloseWindowVisibility(false);
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Every button except menu-done and close-window logs a key/value pair before calling the
        // controller.
        switch (view.getId()) {
            case R.id.rl_backward:
                UrlUtils.logPair("主操作栏按钮的点击", "后退");
                toolbarActions.goBack();
                break;
            case R.id.rl_forward:
                UrlUtils.logPair("主操作栏按钮的点击", "前进");
                toolbarActions.goForward();
                break;
            case R.id.rl_home:
                UrlUtils.logPair("主操作栏按钮的点击", "主页");
                toolbarActions.reloadPage();
                break;
            case R.id.rl_menu:
                // Tapping the menu clears the dot and resets the menu icon's background before
                // calling zoomIn.
                setToolbarDotVisible(false);
                UrlUtils.logPair("主操作栏按钮的点击", "菜单");
                menuIcon.setBackgroundResource(R.drawable.toolbar_menu_selector);
                toolbarActions.zoomIn();
                break;
            case R.id.rl_multiwindow:
                UrlUtils.logPair("主操作栏按钮的点击", "切换标签");
                toolbarActions.stopLoading();
                break;
            case R.id.rl_menu_done:
                // Same zoomIn call as the menu button, but with no logging and no change to the
                // dot or icon.
                toolbarActions.zoomIn();
                break;
            case R.id.rl_close_window:
                // The close-window button is visible only when updateButtonStates swapped it in
                // for back.
                toolbarActions.zoomOut();
                break;
            default:
                break;
        }
    }
}
