/*
 * Builds a modal loading dialog that shows a given message resource and an image resource spinning
 * with the loading animation; FeedBackActivity shows it while a feedback request runs.
 */
package com.velvotro.browser.setting;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;

public class FeedBackLoadingDialog extends BaseDialog {


    public FeedBackLoadingDialog(Context context, int strResourceId, int imgResourceId) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_feed_back);
        // 设置描述
        TextView description = (TextView) findViewById(R.id.description);
        description.setText(context.getResources().getString(strResourceId));
        // 设置点击对话框外部不消失
        setCanceledOnTouchOutside(false);
        // 设置图标
        ImageView loadingIcon = (ImageView) findViewById(R.id.icon_dialog);
        loadingIcon.setImageDrawable(context.getResources().getDrawable(imgResourceId));
        // The linear interpolator keeps the loading animation turning at an even speed instead of
        // easing in and out.
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.loading);
        anim.setInterpolator(AnimationUtils.loadInterpolator(getContext(),
                android.R.anim.linear_interpolator));
        loadingIcon.startAnimation(anim);
    }
}
