/*
 * Inflates a bottom tip bar with a message and an action button, adds it to a given RelativeLayout
 * and makes that container visible. Each of the three touch targets (action button, close button
 * and space view) removes the bar from the container before calling the listener. The action
 * button calls onSettingClick; the other two call onCloseClick. showTip is a plain alias for
 * addBottomTip.
 */
package com.velvotro.browser.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;

public class BottomTipHelper {
    public static void addBottomTip(Context context, final RelativeLayout container, final BottomTipListener listener, String desc, String operation){
        int parentWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        // Full width and content height, set explicitly because the view is inflated without a
        // parent, so the layout root's params are not applied.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(parentWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(context);

        final View bottomTipView = inflater.inflate(R.layout.view_bottom_tip, null);
        bottomTipView.setLayoutParams(layoutParams);
        final View spaceView = bottomTipView.findViewById(R.id.space_view);
        TextView bottomTipTv = (TextView) bottomTipView.findViewById(R.id.tv_bottom_tip);
        bottomTipTv.setText(desc);
        Button bottomTipSettingBtn = (Button) bottomTipView.findViewById(R.id.tv_bottom_tip_setting);
        bottomTipSettingBtn.setText(operation);
        Button bottomTipCloseBtn = (Button) bottomTipView.findViewById(R.id.tv_bottom_tip_close);

        bottomTipSettingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar is removed before the callback, so the listener sees it gone; the
                // container itself stays visible.
                container.removeView(bottomTipView);
                listener.onSettingClick(v);
            }
        });

        bottomTipCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(bottomTipView);
                listener.onCloseClick(v);
            }
        });

        // A tap on the space area counts as closing.
        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                container.removeView(bottomTipView);
                listener.onCloseClick(v);
            }
        });


        // Each call adds a new bar, so repeated calls stack bars in the container.
        container.addView(bottomTipView);
        container.setVisibility(View.VISIBLE);
    }

    public static void showTip(Context context, RelativeLayout container, BottomTipListener listener, String desc, String operation) {
        addBottomTip(context, container, listener, desc, operation);
    }

    /**
     * Called after the bar is removed; the listener is called without a null check, so it must be
     * non-null.
     */
    public interface BottomTipListener{
        void onSettingClick(View v);
        void onCloseClick(View v);
    }
}
