/*
 * An activity shown as a dialog: onCreate hides the window title, sets the common_dialog layout
 * and caches its views in public fields for the helper setters and for callers. The title, content
 * text and three buttons are customised afterwards, and every helper uses fields assigned in
 * onCreate, so they must be called only after it has run. The image button at the right of the
 * title always closes the activity.
 */
package com.velvotro.browser.common.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.R;

public class CommonDialogActivity extends Activity {

    /**
     * All of these fields stay null until onCreate has set the layout.
     */
    public LayoutInflater layoutInflater;
    public ImageView titleLeftImage;
    public Button leftButton;
    public Button rightButton;
    public CommonBottomBar1 bottomBar;
    public Button middleButton;
    public LinearLayout contentLayout;
    public TextView contentView;
    public TextView titleText;
    public View titleBar;
    private ImageButton titleRightButton;

    public void setButtonText(int btnId, int resId) {
        // The layout id selects one of the three buttons; any other id is ignored without error.
        if (btnId == R.id.common_btn_middle) {
            middleButton.setText(resId);
        } else if (btnId == R.id.common_btn_left) {
            leftButton.setText(resId);
        } else if (btnId == R.id.common_btn_right) {
            rightButton.setText(resId);
        }
    }

    public void setButtonVisible(int btnId, boolean visible) {
        if (btnId == R.id.common_btn_middle) {
            // GONE rather than INVISIBLE, so a hidden button takes no space in the bar.
            middleButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (btnId == R.id.common_btn_left) {
            leftButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        } else if (btnId == R.id.common_btn_right) {
            rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setContentText(int resId) {
        contentView.setText(resId);
    }

    public void setContentTextEllipsis(CharSequence text,
                                       boolean rtlSupport) {
        // Single line with the ellipsis in the middle, so the start and end of a long text both
        // stay visible.
        contentView.setSingleLine();
        contentView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        contentView.setText(text);
    }

    public void setMiddleButtonListener(View.OnClickListener listener) {
        middleButton.setOnClickListener(listener);
    }

    public void setLeftButtonListener(View.OnClickListener listener) {
        leftButton.setOnClickListener(listener);
    }

    /**
     * Appends the view after any existing children of the content container.
     */
    public void addView(View view) {
        contentLayout.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, since the window rejects feature requests once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog);
        layoutInflater = getLayoutInflater();

        titleText = (TextView) findViewById(R.id.common_txt_title);
        titleBar = findViewById(R.id.common_ll_title_bar);
        contentView = (TextView) findViewById(R.id.common_txt_content);
        titleLeftImage = (ImageView) findViewById(R.id.common_img_title_left);
        contentLayout = (LinearLayout) findViewById(R.id.common_ll_content);
        middleButton = (Button) findViewById(R.id.common_btn_middle);
        leftButton = (Button) findViewById(R.id.common_btn_left);
        rightButton = (Button) findViewById(R.id.common_btn_right);
        bottomBar = (CommonBottomBar1) findViewById(R.id.common_btn_bar);

        titleRightButton = (ImageButton) findViewById(R.id.common_img_title_right);
        // Closing from the title bar only finishes this activity.
        titleRightButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }
        );
    }

    @Override
    public void setTitle(CharSequence text) {
        titleText.setText(text);
    }

    @Override
    public void setTitle(int resId) {
        titleText.setText(resId);
    }
}
