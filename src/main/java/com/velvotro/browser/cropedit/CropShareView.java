/*
 * Share-and-save panel shown after editing a screenshot, built from the view_crop_share layout.
 * All of its buttons go through one click handler. That handler drops rapid repeat taps, sets
 * CropEditActivity.isSaved, and then returns to editing, shares through ShareHelper or saves a
 * copy. Saving and the step in show() call back into the hosting CropEditActivity, so they do
 * nothing when the context is some other class. reset() hides the panel, restores the save
 * button's label and icon, and deletes the shared share_shot.png file.
 */
package com.velvotro.browser.cropedit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvotro.browser.R;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.manager.SnifferPaths;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.DoubleClickChecker;

import java.io.File;

import org.cyberio.apps.painter.PainterCanvas;

/**
 * 截图分享
 */
public class CropShareView extends RelativeLayout implements View.OnClickListener {

    private View saveButton;
    private TextView saveText;
    private TextView saveDesText;

    public CropShareView(Context context) {
        this(context, null);
    }

    public CropShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    private void inflateLayout() {
        inflate(getContext(), R.layout.view_crop_share, this);
        bindViews();
    }
    /**
     * Deletes share_shot.png from the image directory, the same path ShareHelper shares from. The
     * work is handed to ThreadManager.postLogic as a Runnable instead of running inline, and a
     * missing file is skipped.
     */
    private void deleteShareFile() {
        ThreadManager.postLogic(new Runnable() {
            @Override
            public void run() {
                String path = SnifferPaths.getInstance().getImageDir() + "share_shot.png";
                File file = new File(path);
                if (file.exists()) {
                    file.delete();
                }
            }
        });
    }

    /**
     * Saves a copy named after the current time in milliseconds into the image directory. When the
     * activity reports the save, the path is shown under the button and the label and icon switch
     * to the saved state.
     */
    private void saveScreenshot() {
        final String path = SnifferPaths.getInstance().getImageDir() + System.currentTimeMillis() + ".png";
        if (getContext() instanceof CropEditActivity) {
            ((CropEditActivity) getContext()).saveImage(path, new PainterCanvas.SaveCallback() {
                @Override
                public void onSaved() {
                    saveDesText.setText(path);
                    saveDesText.setVisibility(VISIBLE);
                    saveText.setText(R.string.saved);
                    saveText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_crop_ok, 0, 0, 0);
                }
            });
            // Disabled as soon as the save is requested, before onSaved runs, so repeat taps
            // cannot start a second save; only reset() enables it again.
            saveButton.setEnabled(false);
        }
    }

    private void bindViews() {
        saveButton = findViewById(R.id.btn_save);
        saveText = (TextView) findViewById(R.id.tv_save);
        saveDesText = (TextView) findViewById(R.id.tv_save_des);
        saveButton.setOnClickListener(this);
        findViewById(R.id.btn_share_back).setOnClickListener(this);
        findViewById(R.id.btn_share_facebook).setOnClickListener(this);
        findViewById(R.id.btn_share_twitter).setOnClickListener(this);
        findViewById(R.id.btn_share_whatsapp).setOnClickListener(this);
    }

    public void reset() {
        setVisibility(GONE);
        saveDesText.setText("");
        saveDesText.setVisibility(INVISIBLE);
        saveText.setText(R.string.save_into_album);
        saveText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_album, 0, 0, 0);
        // The share file is removed whenever the panel is closed through reset().
        deleteShareFile();
        saveButton.setEnabled(true);
    }

    public void show() {
        setVisibility(VISIBLE);
        ShareHelper.getInstance().markShown();
        // Asks the activity to save with no path and no callback before any button is used.
        if (getContext() instanceof CropEditActivity) {
            ((CropEditActivity) getContext()).saveImage(null,null);
        }
    }

    @Override
    public void onClick(View v) {
        if(DoubleClickChecker.isDoubleClick()){
            return;
        }
        // Set for every button that passes the double-tap check, including back.
        CropEditActivity.isSaved = true;
        switch (v.getId()) {
            case R.id.btn_share_back:
                reset();
                break;
            case R.id.btn_share_facebook:
                ShareHelper.getInstance().shareToFacebook(getContext());
                UrlUtils.logKeyValue("\u622a\u5c4f\u6d82\u9e26", "\u622a\u5c4f\u5206\u4eab", "facebook");
                break;
            case R.id.btn_share_twitter:
                ShareHelper.getInstance().shareToTwitter(getContext());
                UrlUtils.logKeyValue("\u622a\u5c4f\u6d82\u9e26", "\u622a\u5c4f\u5206\u4eab", "twitter");
                break;
            case R.id.btn_share_whatsapp:
                UrlUtils.logKeyValue("\u622a\u5c4f\u6d82\u9e26", "\u622a\u5c4f\u5206\u4eab", "whatsapp");
                ShareHelper.getInstance().shareToWhatsapp(getContext());
                break;
            case R.id.btn_save:
                saveScreenshot();
                UrlUtils.logPair("\u622a\u5c4f\u6d82\u9e26", "\u4fdd\u5b58\u76f8\u518c");
                break;
        }
    }
}
