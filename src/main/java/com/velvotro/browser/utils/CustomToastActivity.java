/*
 * Activity shown as a toast-like popup, set up entirely from intent extras and closed after a
 * delay. onCreate inflates the layout, places the window, reads the show time and starts the
 * dismiss timer. onNewIntent swaps in the new intent and restarts the timer, and onResume reads
 * the message, click text, arrow flag and click action from the current intent. A tap on the click
 * text runs a FileShortcutClickListener built from the action code, plus a file path when one is
 * given, then closes the popup.
 */
package com.velvotro.browser.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.view.FileShortcutClickListener;

public class CustomToastActivity extends Activity{

    private static final String TAG = CustomToastActivity.class.getSimpleName();

    /**
     * Milliseconds before auto dismiss; the default is 3000 when the intent carries no
     * toast_show_time.
     */
    private int toastShowTime = 3000;
    private TextView tipText;
    private TextView clickText;
    private View middleLine;
    private View bottomArrow;
    private LinearLayout rootLayout;

    public void setShowTime(int time) {
        toastShowTime = time;
    }

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public void startAutoDismiss() {
        // Removing the pending callback first restarts the full delay instead of queuing a second
        // timer.
        clickText.removeCallbacks(dismissRunnable);
        clickText.postDelayed(dismissRunnable, toastShowTime);
    }

    public void dismiss() {
        // Prevents a second finish, such as a timer firing after a click already dismissed the
        // popup.
        if (!isFinishing()) {
            finish();
        }
    }

    public void initViews() {
        rootLayout = (LinearLayout) findViewById(R.id.ll_root);

        tipText = (TextView) findViewById(R.id.text_tip);
        clickText = (TextView) findViewById(R.id.tv_click);
        // Stays hidden until the intent supplies a click message or action.
        clickText.setVisibility(View.GONE);
        middleLine = findViewById(R.id.tv_middle_vertical_line);
        bottomArrow = findViewById(R.id.bottom_arrow_iv);
        Window window  = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 水平居中
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        int marginBottom = (int) JuziApp.getAppContext().getResources().getDimension(R.dimen.dialog_loading_margin_bottom_height);
        params.x = 0;
        // Offset is half the screen height minus the margin dimension; for example, a 2000 px
        // screen with a 200 px margin gives y = 800.
        params.y = AppEnv.screenHeight / 2 - marginBottom;
        window.setAttributes(params);
    }


    /**
     * A null text leaves the click area unchanged; otherwise the text is shown together with the
     * divider line.
     */
    public void setClickMessage(String text) {
        if (text != null) {
            clickText.setText(text);
            clickText.setVisibility(View.VISIBLE);
            middleLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The listener is built at click time from the action code, and the popup closes right after
     * it runs.
     */
    public void setClickAction(final int clickListener) {
        clickText.setVisibility(View.VISIBLE);
        clickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileShortcutClickListener listener = new FileShortcutClickListener(clickListener);
                listener.onClick(view);
                dismiss();
            }
        });
    }

    public void setMainMessage(String text) {
        if (text != null) {
            tipText.setText(text);
        }
    }

    /**
     * Same as setClickAction, but the listener also receives filePath.
     */
    public void setFileClickAction(final int clickListener, final String filePath) {
        clickText.setVisibility(View.VISIBLE);
        clickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FileShortcutClickListener listener = new FileShortcutClickListener(clickListener, filePath);
                listener.onClick(view);
                dismiss();
            }
        });
    }

    void setBottomArrowVisible(boolean isVisible) {
        int visible = View.GONE;
        if (isVisible) {
            visible = View.VISIBLE;
        }
        bottomArrow.setVisibility(visible);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_toast_dialog);
        initViews();

        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to the current value, so a missing extra keeps 3000.
            setShowTime(intent.getIntExtra("toast_show_time", toastShowTime));
        }
        startAutoDismiss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the onResume that follows read the new extras instead of the launch
        // intent.
        setIntent(intent);
        if (intent != null) {
            setShowTime(intent.getIntExtra("toast_show_time", toastShowTime));
        }
        startAutoDismiss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        if (intent != null) {
            setMainMessage(intent.getStringExtra("toast_main_message"));
            setClickMessage(intent.getStringExtra("toast_click_message"));
            setBottomArrowVisible(intent.getBooleanExtra("toast_is_show_bottom_arrow", false));

            // -1 means no action. A non-empty file path takes precedence and is passed along with
            // the action code even when that code is -1.
            int clickAction = intent.getIntExtra("toast_click_listener", -1);
            String filePath = intent.getStringExtra("toast_file_path");
            if (!TextUtils.isEmpty(filePath)) {
                setFileClickAction(clickAction, filePath);
            } else if (clickAction != -1) {
                setClickAction(clickAction);
            }
        }
    }
}
