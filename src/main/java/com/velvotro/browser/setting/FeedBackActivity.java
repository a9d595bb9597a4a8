/*
 * Collects a feedback message and an optional contact entry and sends them to the server, with
 * details about the device, through SiteApi's userFeedBack request. onCreate inflates the layout
 * and turns the title bar's text view into a send button. It attaches a watcher that enables that
 * button only while the feedback box has text, then posts an I/O task that fills the device
 * fields. A click on send checks the network, shows a loading dialog and queues the request; the
 * callback dismisses the dialog, shows a toast and, on success, goes back. Every click first
 * passes a double-click guard.
 */
package com.velvotro.browser.setting;

import retrofit2.Call;
import retrofit2.Response;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.base.LemonBaseActivity;
import com.velvotro.browser.common.ui.CommonTitleBar;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.server.url.ServerUrls;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.DeviceUtils;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.browser.vclibrary.network.SiteListApiCallback;
import com.velvotro.browser.vclibrary.bean.base.Result;
import com.velvotro.browser.library.util.DeviceInfo;
import com.velvotro.browser.vclibrary.imageloader.SiteConverter;
import com.velvotro.browser.vclibrary.network.api.SiteApi;

public class FeedBackActivity extends LemonBaseActivity implements View.OnClickListener {
    private CommonTitleBar titleBar;
    private EditText feedbackEdit;
    private EditText contactInfoEdit;
    /**
     * Values passed with each feedback request; they are filled by the I/O task posted in
     * onCreate.
     */
    private String deviceId;
    private String appId;
    private String appVersion;
    private String deviceModel;
    private String appChannel;
    private String osVersion;
    /**
     * Title bar's setting text, used as the send button; it starts disabled and the watcher from
     * addInputWatcher toggles it.
     */
    private TextView sendButton;

    private void addInputWatcher() {
        feedbackEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only emptiness is checked, so a message of only spaces, such as two blanks with
                // length 2, still enables sending.
                String text = editable.toString();
                if (TextUtils.isEmpty(text)) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }
        });
    }

    private void initViews() {
        feedbackEdit = (EditText) findViewById(R.id.et_feedback);
        contactInfoEdit = (EditText) findViewById(R.id.et_contactinfomation);
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setSettingTxt(R.string.feedback_send);
        titleBar.setSettingVisible(true);
        // The send text is both the click target handled as common_tv_setting in onClick and the
        // view kept in sendButton.
        titleBar.findViewById(R.id.common_tv_setting).setOnClickListener(this);
        //发送按钮
        sendButton = (TextView) titleBar.findViewById(R.id.common_tv_setting);
        sendButton.setEnabled(false);
        findViewById(R.id.feedback_whatsapp_img).setOnClickListener(this);
        // 设置输入法显示模式，不改变布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void submitFeedback() {
        // Shown before the request is queued; both callbacks dismiss it, so it stays up until the
        // server answers or the call fails.
        FeedBackLoadingDialog dialog = new FeedBackLoadingDialog(this, R.string.feed_back_commit, R.drawable.login_loading);
        dialog.show();
        String userDescribe = feedbackEdit.getText().toString();
        String userEmail = contactInfoEdit.getText().toString();
        Call<Result<String>> call = SiteApi.getInstance().userFeedBack(userDescribe,
                userEmail,
                deviceId,
                appId,
                appVersion,
                deviceModel,
                appChannel,
                osVersion);
        // enqueue runs the request off the main thread, and the callback then receives either
        // onFailure or onSuccess.
        call.enqueue(new SiteListApiCallback<String>() {
            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {
                dialog.dismiss();
                CustomToast.getInstance().showPlainText(getString(R.string.feed_back_failed));
            }

            @Override
            public void onSuccess(String s, Call<Result<String>> call, Response<Result<String>> response) throws Exception {
                dialog.dismiss();
                CustomToast.getInstance().showTimedResText(R.string.feedback_ok, 2000);
                // Leaves the screen after a successful send.
                onBackPressed();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the slide-back animation whenever this screen closes, whether by the back arrow or
        // after a send.
        overridePendingTransition(R.anim.slide_in_from_left, R.anim.slid_out_to_right);
    }


    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped here, which keeps a double tap on send from queuing two
        // requests.
        if (DoubleClickChecker.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.common_img_back:
                onBackPressed();
                break;
            case R.id.common_tv_setting:
                // Without a network the request is not sent, and the same failure toast as for a
                // failed call is shown.
                if (!NetworkUtil.isNetworkAvailable(FeedBackActivity.this)) {
                    CustomToast.getInstance().showPlainText(getString(R.string.feed_back_failed));
                } else {
                    submitFeedback();
                }
                break;
            case R.id.feedback_whatsapp_img:
                // Opens BrowserActivity with the about action and the user host URL as an extra,
                // with NEW_TASK set in the flags.
                Intent intent = new Intent(this, BrowserActivity.class);
                intent.setAction("ACTION_OPEN_PRODUCT_ABOUT");
                intent.putExtra("system_content_url", ServerUrls.userHost);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initViews();
        addInputWatcher();
        // Device details are read on an I/O thread so onCreate does not wait on them; the results
        // are written straight into this activity's fields.
        ThreadManager.postIo(new Runnable() {
            @Override
            public void run() {
                deviceId = DeviceUtils.getTotalMemoryString(JuziApp.getAppContext());
                appVersion = AppEnv.screenWidth + "*" + AppEnv.screenHeight;
                deviceModel = DeviceInfo.getDeviceModel();
                appChannel = DeviceInfo.getAppChannel(JuziApp.getAppContext());
                osVersion = DeviceInfo.getOsVersion();
            }
        });
    }
}
