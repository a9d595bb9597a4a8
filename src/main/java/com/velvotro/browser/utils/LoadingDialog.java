/*
 * Shows a dialog whose icon spins once per second without end. Touches outside the dialog do not
 * close it. The constructor sets the content view and then calls setupWindow, which needs that
 * view to find the icon. setupWindow builds the animator and places the window, horizontally
 * centered at a vertical offset computed from the screen height. show() starts the rotation and
 * dismiss() cancels it, so the animation runs only while the dialog is shown.
 */
package com.velvotro.browser.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.BaseDialog;
import com.velvotro.browser.env.AppEnv;

public class LoadingDialog extends BaseDialog {
	private static final String TAG = LoadingDialog.class.getSimpleName();
	private ObjectAnimator rotationAnimator;
	private Context context;

	public LoadingDialog(Context context) {
		super(context, R.style.custom_toast_dialog);
		setContentView(R.layout.custom_loading_circle_dialog);
		this.context=context;
		setCanceledOnTouchOutside(false);

		setupWindow();
	}
	
	public void setupWindow(){
		ImageView loadingIcon = (ImageView) findViewById(R.id.loading_icon);
		
		// A linear interpolator with infinite RESTART repeats keeps the speed constant across the
		// 0/360 seam.
		rotationAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation",
				0.0f, 360.0f);
		rotationAnimator.setDuration(1000);
		rotationAnimator.setInterpolator(new LinearInterpolator());
		rotationAnimator.setRepeatCount(Animation.INFINITE);
		rotationAnimator.setRepeatMode(Animation.RESTART);
		// 居中显示
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		window.setGravity(Gravity.CENTER_HORIZONTAL);
		int height = (int) JuziApp.getAppContext().getResources().getDimension(R.dimen.dialog_loading_margin_bottom_height);
		
		params.x = 0;
		// For example, a screenHeight of 1920 and a dimension of 200 give y = 760.
		params.y =AppEnv.screenHeight / 2 - height;
		window.setAttributes(params);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		if (rotationAnimator != null) {
			// Cancelling stops the infinite animator, which would otherwise keep running after the
			// dialog is gone.
			rotationAnimator.cancel();
		}
	}

	@Override
	public void show() {
		super.show();
		if (rotationAnimator != null) {
			// The rotation starts after super.show(), once the window holding the icon is
			// displayed.
			rotationAnimator.start();
		}
	}

}
