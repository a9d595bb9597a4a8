/*
 * Runs the crash-report upload prompt. On creation the activity reads a crash file name from its
 * launching intent and asks the user whether to upload that file. Declining exits the app.
 * Accepting opens a progress dialog and hands that dialog, an exit callback and the file name to
 * CrashUploader. Cancelling the progress dialog, or the callback being invoked, finishes the
 * activity and ends the process.
 */
package com.velvotro.browser.crashhandler;

import android.os.Bundle;
import android.view.View;

import com.velvotro.browser.R;
import com.velvotro.browser.base.BaseActivity;
import com.velvotro.browser.common.ui.CommonDialog;

public class CrashUploadActivity extends BaseActivity {

    private String crashFileName = null;
    private CommonDialog progressDialog;
    /**
     * Lets the uploader end the app through exitApp without holding a reference to this activity.
     */
    private ExitCallback exitCallback = new ExitCallback() {
        @Override
        public void onExit() {
            exitApp();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is null when the launching intent carries no such extra.
        crashFileName = getIntent().getStringExtra("CrashUploadActivity.fileName");
        setTitle(R.string.app_name);
        setContentView(R.layout.activity_crash_upload);
        start();
    }

    private void showUploadConfirm() {
        final CommonDialog dialog = new CommonDialog(this, getString(R.string.app_name), getString(R.string.app_crash_upload_tip));
        dialog.setCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                exitApp();
            }
        });
        dialog.setOkClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                dialog.dismiss();
                // This must run before the uploader is built, because it assigns progressDialog,
                // which the uploader receives.
                showUploadProgress();
                CrashUploader uploader = new CrashUploader(progressDialog, exitCallback, getApplicationContext());
                uploader.upload(new String[]{crashFileName});
            }
        });
        dialog.show();
    }



    private void showUploadProgress() {
        progressDialog = new CommonDialog(this, getString(R.string.app_name), getString(R.string.app_crash_uploading));
        progressDialog.setButtonVisible(R.id.common_btn_middle, false);
        progressDialog.setCancelClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                progressDialog.dismiss();
                exitApp();
            }
        });
        progressDialog.show();
    }

    private void exitApp() {
        finish();
        // Ends the whole process after finish(), not just this activity.
        System.exit(0);
    }

    private void start() {
        showUploadConfirm();
    }
}
