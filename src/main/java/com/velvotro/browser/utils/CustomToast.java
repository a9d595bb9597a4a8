/*
 * Shows short messages through one shared toast view, and shows clickable prompts either as a
 * dialog on an activity or as a separate activity. The singleton inflates view_toast once. The
 * plain, timed and icon methods call showToast to attach that view to a lazily created static
 * Toast, then set texts and visibility, so each call's settings stay in the shared views. The
 * clickable methods build a new CustomToastDialog per call, and the start methods pass their
 * arguments to CustomToastActivity as intent extras.
 */
package com.velvotro.browser.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;

/**
 * <p>
 * 所有Toast都由CustomToast管理
 * </p>
 */
public class CustomToast {
    /**
     * Message of the IllegalArgumentException thrown by showActivityToast when its arguments fail
     * validation.
     */
    private static final String illegalArgumentMessage = CustomToast.class.getSimpleName() + " illeage argument exception.";

    /**
     * Views of the single inflated layout, reused by every call; each show method sets the
     * visibility of the views it needs because earlier calls leave theirs in place.
     */
    private LinearLayout layout;
    private TextView textView;
    private TextView clickTextView;
    private TextView tipTextView;
    private ImageView iconView;
    private View view;
    /**
     * Created once from the application object and then reused; every show resets its duration and
     * view.
     */
    private static Toast toast;

    /**
     * volatile lets the double-checked locking in getInstance give other threads a fully built
     * instance.
     */
    private static volatile CustomToast instance;

    private CustomToast() {
        initViews();
    }

    public static CustomToast getInstance() {
        if (instance == null) {
            synchronized (CustomToast.class) {
                if (instance == null) {
                    instance = new CustomToast();
                }
            }
        }
        return instance;
    }

    private void initViews() {
        // Inflated with the application object, not an activity, and with no parent, so the
        // long-lived singleton keeps no activity alive.
        view = View.inflate(JuziApp.getInstance(), R.layout.view_toast, null);
        layout = (LinearLayout) view.findViewById(R.id.ll_tip);
        textView = (TextView) view.findViewById(R.id.text);
        clickTextView = (TextView) view.findViewById(R.id.tv_click);
        iconView = (ImageView) view.findViewById(R.id.icon);
        tipTextView = (TextView) view.findViewById(R.id.text_tip);
    }

    /**
     * Shows first; callers then change texts and visibility on the same view object the toast
     * holds, and showTimedText afterwards overrides the short duration.
     */
    private void showToast() {
        if (toast == null) {
            toast = new Toast(JuziApp.getInstance());
        }
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    private void showActivityToast(Activity activity, CharSequence mainTitle, String clickTitle,
                                    int timeout, final View.OnClickListener listener, boolean flag) {
        // A null or empty title or label, or a null listener, throws IllegalArgumentException
        // before any dialog is created.
        if (mainTitle == null || clickTitle == null
                || mainTitle.length() == 0 || clickTitle.length() == 0
                || listener == null) throw new IllegalArgumentException(illegalArgumentMessage);

        // Timeouts below 1500 are raised to it: 800 becomes 1500, while the 2000 from
        // showClickableResText stays.
        if (timeout < 1500) {
            timeout = 1500;
        }

        final CustomToastDialog toastDialog = new CustomToastDialog(activity);
        toastDialog.setTipText(mainTitle.toString());
        toastDialog.setActionText(clickTitle);
        toastDialog.setDuration(timeout);
        toastDialog.setArrowVisible(flag);
        toastDialog.setActionListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
            }
        });

        if (toastDialog.isShowing()) return;

        toastDialog.show();
    }

    private void showIconText(CharSequence chars, int resId) {
        showToast();
        // The 24 dp side padding is set only here and stays on the shared textView for later plain
        // and timed toasts.
        textView.setPadding(UiUtils.dipToPx(JuziApp.getInstance(), 24.0F),0,UiUtils.dipToPx(JuziApp.getInstance(), 24.0F),0);
        // Exceptions while updating the views are swallowed; the toast has already been shown by
        // then.
        try {
            layout.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(resId);
            textView.setText(chars);
        } catch (Exception e) {
        }
    }

    /**
     * 显示资源文件字符串定时消失
     *
     * @param resId 资源Id
     * @param sec   时长
     * @throws android.content.res.Resources.NotFoundException
     */
    public void showTimedResText(int resId, int sec) throws Resources.NotFoundException {
        showTimedText(JuziApp.getInstance().getResources().getText(resId), sec);
    }

    /**
     * A listener can't travel in an Intent, so an int tag is passed for CustomToastActivity to
     * resolve, and NEW_TASK lets a non-activity context start it. The timeout goes in as given,
     * without the dialog path's 1500 floor.
     */
    public void startCustomToastWithFile(Context mContext, CharSequence mainTitle, String clickTitle,
                                         int timeout, int listenerTag, String file_path, boolean is_need_bottom) {
        Intent intent = new Intent(mContext, CustomToastActivity.class);
        intent.putExtra("toast_main_message", mainTitle.toString());
        intent.putExtra("toast_click_message", clickTitle);
        intent.putExtra("toast_show_time", timeout);
        intent.putExtra("toast_is_show_bottom_arrow", is_need_bottom);
        intent.putExtra("toast_file_path", file_path);
        intent.putExtra("toast_click_listener", listenerTag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 显示资源可点击文件字符串
     *
     * @param activity
     * @param resId    资源Id
     * @param listener 点击事件
     * @throws android.content.res.Resources.NotFoundException
     */
    public void showClickableResText(Activity activity, int resId, View.OnClickListener listener) {
        // Fixed 2000 ms duration and the click_to_see label; the arrow stays hidden.
        showActivityToast(activity, JuziApp.getInstance().getResources().getText(resId),
                JuziApp.getAppContext().getString(R.string.click_to_see), 2000, listener, false);
    }

    /**
     * Same extras as startCustomToastWithFile, minus the file path.
     */
    public void startCustomToast(Context mContext, CharSequence mainTitle, String clickTitle, int time, int listenerTag, boolean is_need_bottom) {
        Intent intent = new Intent(mContext, CustomToastActivity.class);
        intent.putExtra("toast_main_message", mainTitle.toString());
        intent.putExtra("toast_click_message", clickTitle);
        intent.putExtra("toast_show_time", time);
        intent.putExtra("toast_is_show_bottom_arrow", is_need_bottom);
        intent.putExtra("toast_click_listener", listenerTag);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 显示可点击文件字符串
     *
     * @param activity
     * @param chars    字符串
     * @param listener 点击事件
     */
    public void showClickableText(Activity activity, CharSequence chars, String clickMesg, int sec, View.OnClickListener listener) {
        // sec goes in unchanged as the dialog timeout, so the 1500 floor applies to it.
        showActivityToast(activity, chars, clickMesg, sec, listener, false);
    }

    /**
     * 显示定时消失字符
     *
     * @param chars 字符
     * @param sec   时长
     */
    public void showTimedText(CharSequence chars, int sec) {
        try {
            showToast();
            // sec only selects a duration constant: any positive value, e.g. 3 or 30, gives
            // LENGTH_LONG; zero or a negative value gives LENGTH_SHORT.
            if (sec > 0) {
                toast.setDuration(Toast.LENGTH_LONG);
            } else {
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            iconView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(chars);
        } catch (Exception e) {
        }
    }

    /**
     * 显示带Icon字符串
     *
     * @param chars 字符串资源Id
     * @param icon  resId
     */
    public void showIconResText(int chars, int icon) throws Resources.NotFoundException {
        // The resource lookup runs first, so an unknown id throws NotFoundException before the
        // toast is shown.
        showIconText(JuziApp.getInstance().getResources().getText(chars), icon);
    }

    /**
     * 显示普通字符
     *
     * @param chars String
     */
    public void showPlainText(CharSequence chars) {
        try {
            showToast();
            // Icon and layout are hidden because an earlier icon call may have left them visible
            // in the shared view.
            iconView.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(chars);
        } catch (Exception e) {
        }
    }

    /**
     * 显示普通字符
     *
     * @param chars 字符串资源Id
     */
    public void showPlainResText(int chars) throws Resources.NotFoundException {
        showPlainText(JuziApp.getInstance().getResources().getText(chars));
    }
}
