package com.velvotro.browser.common.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.utils.DimensionUtils;

/**
 * This dialog is a customized version android's {@link AlertDialog}<br>
 * <br>
 * It has a common UI design for the dialog and set of buttons.<br>
 * <br>
 * The dialog has these components:<br>
 * <ol>
 * <li>Title bar -- a TextView for displaying the title</li>
 * <li>A custom content view -- put some widgets as you wish</li>
 * <li>Bottom bar -- three buttons for OK, Cancel and Option buttons</li>
 * </ol>
 *
 */
public class CommonDialog extends BaseDialog {
	/**
	 * Only the right title button gets a listener in initViews; the left one has none here.
	 */
	private ImageButton leftButton, rightButton;

	private TextView titleText;

	protected TextView contentText;

	protected LinearLayout bottomLayout;

	private RelativeLayout titleBar;

	private LinearLayout imageLayout;

	/**
	 * Content view container. Put the custom content view to here.
	 */
	protected LinearLayout contentLayout;

	/**
	 * Button container.
	 */
	protected CommonBottomBar2 buttonContainer;

	/**
	 * Touching outside never closes this dialog; only the buttons or back can.
	 */
	public CommonDialog(Context context) {
		super(context, R.style.common_dialog);
		// The layout must be set before initViews, or every findViewById returns null and
		// initViews fails on the first setOnClickListener.
		setContentView(R.layout.common_dialog);
		setCanceledOnTouchOutside(false);
		initViews();
	}

	private void initViews() {
		titleText = (TextView) findViewById(R.id.common_txt_title);
		contentText = (TextView) findViewById(R.id.common_txt_content);
		leftButton = (ImageButton) findViewById(R.id.common_img_title_left);
		rightButton = (ImageButton) findViewById(R.id.common_img_title_right);
		titleBar = (RelativeLayout) findViewById(R.id.common_ll_title_bar);
		contentLayout = (LinearLayout) findViewById(R.id.common_ll_content);
		bottomLayout = (LinearLayout) findViewById(R.id.common_ll_bottom);
		buttonContainer = (CommonBottomBar2) findViewById(R.id.common_btn_bar);
		imageLayout = (LinearLayout) findViewById(R.id.lg_commont_image_layout);
		// By default the right title button and all three bottom buttons only dismiss the dialog.
		rightButton.setOnClickListener(dismissListener);
		buttonContainer.getButtonOK().setOnClickListener(dismissListener);
		buttonContainer.getButtonCancel().setOnClickListener(dismissListener);
		buttonContainer.getButtonOption().setOnClickListener(dismissListener);
	}

	private final View.OnClickListener dismissListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			dismiss();
		}
	};

	/**
	 * Drops every child of vg, then inflates layoutRes directly into vg. Views found earlier by id
	 * inside vg no longer show.
	 */
	private void replaceContent(ViewGroup vg, int layoutRes) {
		vg.removeAllViews();
		getLayoutInflater().inflate(layoutRes, vg);
	}

	/**
	 * This replaces the dismiss listener, so the dialog stays open unless the new listener
	 * dismisses it. The same holds for every button listener setter below.
	 */
	public CommonDialog setCancelClickListener(View.OnClickListener listener) {
		buttonContainer.getButtonCancel().setOnClickListener(listener);
		return this;
	}

	public void addContentView(View root) {
		contentLayout.addView(root);
	}

	/**
	 * The height is fixed at 20dp. The cast needs the title bar's parent to be a LinearLayout.
	 */
	public void setTitleBarHeight() {
		LinearLayout.LayoutParams pl = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
		pl.height = DimensionUtils.dpToPx(getContext(), 20f);
		titleBar.setLayoutParams(pl);

	}

	public void hideTitle() {
		titleText.setVisibility(View.GONE);
		setTitleBarHeight();
	}

	public void setBottomLayout(int layoutRes) {
		replaceContent(bottomLayout, layoutRes);
	}

	/**
	 * Set the cancel button's title and click listener.
	 *
	 * @param cancelText    the text of the cancel button.
	 * @param cancelListener the click listener of the cancel button.
	 */
	public CommonDialog setCancelButton(String cancelText,
			View.OnClickListener cancelListener) {
		buttonContainer.getButtonCancel().setText(cancelText);
		buttonContainer.getButtonCancel().setOnClickListener(cancelListener);
		return this;
	}

	public CommonDialog setCancelText(CharSequence cancelText) {
		buttonContainer.getButtonCancel().setText(cancelText);
		return this;
	}

	public CommonDialog setCancelTextRes(int cancelTextRes) {
		return setCancelText(getContext().getString(cancelTextRes));
	}

	public CommonDialog setOkClickListener(View.OnClickListener listener) {
		buttonContainer.getButtonOK().setOnClickListener(listener);
		return this;
	}

	/**
	 * Set the content's text.
	 *
	 * @param messageRes the content's text string resource id.
	 */
	public CommonDialog setContentTextRes(int messageRes) {
		return setContentText(getContext().getString(messageRes));
	}

	/**
	 * Set the OK button's title and click listener.
	 *
	 * @param okText        the text of the OK button.
	 * @param okListener the click listener fo the OK button.
	 */
	public CommonDialog setOkButton(String okText, View.OnClickListener okListener) {
		buttonContainer.getButtonOK().setText(okText);
		buttonContainer.getButtonOK().setOnClickListener(okListener);
		return this;
	}

	/**
	 * Set the option button's title and click listener.
	 *
	 * @param optionText    the text of the option button.
	 * @param optionListener the click listener of the option button.
	 */
	public CommonDialog setOptionButton(String optionText,
			View.OnClickListener optionListener) {
		// Setting the option button always makes it visible.
		buttonContainer.getButtonOption().setVisibility(View.VISIBLE);
		buttonContainer.getButtonOption().setText(optionText);
		buttonContainer.getButtonOption().setOnClickListener(optionListener);
		return this;
	}

	/**
	 * Ids map as middle to OK, left to Cancel and right to Option. Any other id does nothing.
	 * Hidden buttons use GONE and free their space.
	 */
	public void setButtonVisible(int id, boolean visible) {
		if (id == R.id.common_btn_middle) {
			buttonContainer.getButtonOK().setVisibility(visible ? View.VISIBLE : View.GONE);
		} else if (id == R.id.common_btn_left) {
			buttonContainer.getButtonCancel().setVisibility(visible ? View.VISIBLE : View.GONE);
		} else if (id == R.id.common_btn_right) {
			buttonContainer.getButtonOption().setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Replace the content view to the specified custom one.
	 *
	 * @param layoutRes the content view's layout resource id.
	 */
	public void setContentLayout(int layoutRes) {
		replaceContent(contentLayout, layoutRes);
	}

	public void setTitleBarLayout(int layoutRes) {
		replaceContent(titleBar, layoutRes);
	}

	public CommonDialog setContentText(CharSequence text) {
		contentText.setText(text);
		return this;
	}

	/**
	 * Sets both the window title and the visible title text.
	 */
	@Override
	public void setTitle(CharSequence title) {
		super.setTitle(title);
		titleText.setText(title);
	}

	@Override
	public void setTitle(int titleRes) {
		setTitle(getContext().getText(titleRes));
	}

	/**
	 * Writes the text views directly, so the window title stays unset.
	 */
	public CommonDialog(Context context, CharSequence title, CharSequence message) {
		this(context);
		titleText.setText(title);
		contentText.setText(message);
	}

	/**
	 * A resource id of 0 skips that text and keeps the layout's own text.
	 */
	public CommonDialog(Context context, int titleRes, int messageRes) {
		this(context);
		if (titleRes != 0) {
			titleText.setText(context.getString(titleRes));
		}
		if (messageRes != 0) {
			contentText.setText(context.getString(messageRes));
		}
	}

}
