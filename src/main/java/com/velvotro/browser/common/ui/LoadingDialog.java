/*
 * A modal loading dialog with a text label and an icon that spins while the dialog is shown. The
 * constructor calls setupLayout, which builds a repeating rotation animator and positions the
 * window. show starts the animator and dismiss cancels it.
 */
package com.velvotro.browser.common.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.env.AppEnv;

public class LoadingDialog extends BaseDialog {
	private static final String TAG = LoadingDialog.class.getSimpleName();
	private ValueAnimator rotateAnimator;
	private TextView loadingText;
	private Context context;
	
	public LoadingDialog(Context context) {
		super(context, R.style.loading_dialog);
		setContentView(R.layout.custom_loading_dialog);
		this.context = context;
		setCanceledOnTouchOutside(false);
		setupLayout();
	}
	
	public void setupLayout() {
		loadingText = (TextView)findViewById(R.id.loading_text);
		final ImageView loadingIcon = (ImageView)findViewById(R.id.loading_icon);
		// The value steps from 1 to 13 over 1200 ms. Each update rotates the icon from
		// (value-1)*30 to value*30 degrees, so value 4 gives 90 to 120, and one cycle covers 360
		// degrees in 30-degree steps.
		rotateAnimator = ValueAnimator.ofInt(1, 13);
		LinearInterpolator LinearInterpolator = new LinearInterpolator();
		rotateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {			
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer)animation.getAnimatedValue();
				ObjectAnimator.ofFloat(loadingIcon, "rotation", (value-1)*30, value*30).start();
			}
		});
		rotateAnimator.setDuration(1200);
		rotateAnimator.setInterpolator(LinearInterpolator);
		rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
		rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
		
		Window win = this.getWindow();
		WindowManager.LayoutParams wl = win.getAttributes();
		win.setGravity(Gravity.CENTER_HORIZONTAL);
		int offsetH = (int)context.getResources().getDimension(R.dimen.dialog_loading_margin_bottom_height);
		wl.x = 0;
		// The vertical offset is half the stored screen height minus a margin; with a height of
		// 1920 px and a margin of 200 px, y is 760.
		wl.y = AppEnv.screenHeight / 2 - offsetH;
		win.setAttributes(wl);
	}
	
	public void setLoadingText(String hint)
	{
		// A null hint leaves the current text unchanged.
		if(hint == null)
		{
			return;
		}
		loadingText.setText(hint);
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		if (rotateAnimator != null) {
			rotateAnimator.cancel();
		}
	}
	
	@Override
	public void show() {
		super.show();
		if (rotateAnimator != null) {
			rotateAnimator.start();
		}
	}
}
