/*
 * A list row that shows one download and turns taps on it into download-manager calls. bindInfo
 * stores a DownloadItemInfo in itemInfo and shows either the finished layout or the in-progress
 * layout for its status. updateProgress computes text off the main thread and posts the view
 * changes through ThreadManager.postUi. onClick, onLongClick and the checkbox listener all read
 * itemInfo, so bindInfo must run before the row can be tapped. The tips dialog is built once in
 * the constructor and shown only by resumeWithNetCheck when the wifi-only setting blocks a URL
 * that is not in StringRegistry.
 */
package com.velvotro.browser.download.download;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.m3u8down.utils.M3u8Utils;
import com.velvotro.browser.R;
import com.velvotro.browser.common.ui.CommonCheckBox1;
import com.velvotro.browser.common.ui.CommonDialog;
import com.velvotro.browser.common.ui.OnVisibilityChangeListener;
import com.velvotro.browser.download.DownloadActivity;
import com.velvotro.browser.download_refactor.DownloadItemInfo;
import com.velvotro.browser.download_refactor.DiskSpaceChecker;
import com.velvotro.browser.download_refactor.DownloadManager2;
import com.velvotro.browser.download_refactor.connectivity.StringRegistry;
import com.velvotro.browser.library.util.NetworkUtil;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.utils.DateFormatter;
import com.velvotro.browser.utils.DimensionUtils;
import com.velvotro.browser.utils.DoubleClickChecker;
import com.velvotro.browser.utils.CustomToast;
import com.velvotro.browser.utils.FileOpenUtil;
import com.velvotro.browser.utils.FileUtils;
import com.velvotro.browser.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Inflates R.layout.item_download into itself with a fixed 76dp height, and handles its own click
 * and long-click events.
 */
public class DownloadItem extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    private ImageView statusIcon;
    private ImageView fileIcon;
    private TextView successFileNameView;
    private TextView fileNameView;
    private TextView leftTimeView;
    private TextView progressView;
    private TextView speedView;
    private TextView fileSizeView;
    private TextView downloadTimeView;
    private ProgressBar progressBar;
    private CommonCheckBox1 checkBox;
    /**
     * Built in the constructor and reused for every bind, so its OK button acts on whatever
     * itemInfo holds when it is pressed.
     */
    private CommonDialog tipsDialog;
    private boolean netPromptPending;

    /**
     * Set by bindInfo; the row state and every click path read from this object.
     */
    private DownloadItemInfo itemInfo;

    private void setSpeedText(String speed) {

    }

    public DownloadItem(Context context) {
        this(context, null);
    }

    /**
     * Turns seconds into mm:ss, or into hh:mm:ss once an hour is reached. For example, 125 gives
     * minute 2 and second 5, so "02:05"; 3725 gives hour 1, minute 2 and second 5, so "01:02:05".
     */
    private String formatTime(int time) {
        int hour = time / 3600;
        int minute = time / 60 % 60;
        int second = time % 60;

        String timeFormat = "";

        if (hour == 0) {
            timeFormat = String.format("%02d", minute) + ":" + String.format("%02d", second);
        } else {
            timeFormat = String.format("%02d", hour) + ":" + String.format("%02d", minute) + ":" + String.format("%02d", second);
        }

        return timeFormat;
    }

    /**
     * The checkbox callback writes the checked state back into itemInfo, so the state stays with
     * the data object when the view is reused for another entry.
     */
    private void initListeners() {
        setOnClickListener(this);
        setOnLongClickListener(this);
        checkBox.setOnCheckedChangedListener(new OnVisibilityChangeListener() {
            @Override
            public void onVisibilityChanged(View view, boolean isChecked) {
                itemInfo.isChecked = isChecked;
                Logger.logWarning("DownloadingItem", "isChecked == " + isChecked);
                // The count is refreshed only when the view is hosted directly by
                // DownloadActivity; in any other context the checked flag is still stored.
                if (getContext() instanceof DownloadActivity) {
                    ((DownloadActivity) getContext()).updateCheckCount();
                }
            }
        });
    }

    /**
     * Only builds the dialog and its buttons; resumeWithNetCheck decides when to show it.
     */
    private void showNetChangedDialog() {
        tipsDialog = new CommonDialog(getContext(), R.string.tips, R.string.net_changed_when_downloading);
        tipsDialog.setCancelButton(getContext().getString(R.string.cancel), new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.setOkButton(getContext().getString(R.string.download), new OnClickListener() {
            @Override
            public void onClick(View v) {
                tipsDialog.dismiss();
                netPromptPending = false;
                // Adding the URL to StringRegistry makes later wifi-only checks for this URL skip
                // the prompt. The manager call runs on the network thread, not the UI thread.
                StringRegistry.getInstance().add(itemInfo.mUrl);
                ThreadManager.postNetwork(new Runnable() {
                    @Override
                    public void run() {
                        DownloadManager2.getInstance().isTaskDone(itemInfo.mId);
                    }
                });
            }
        });
    }

    private void initViews() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.item_download, this);
        setBackgroundResource(R.drawable.common_list_row1);
        // AbsListView.LayoutParams are used because the row is added as a child of a list view.
        setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(getContext(), 76)));
        checkBox = (CommonCheckBox1) findViewById(R.id.check_box);
        fileNameView = (TextView) findViewById(R.id.tv_file_name);
        leftTimeView = (TextView) findViewById(R.id.tv_left_time);
        progressView = (TextView) findViewById(R.id.tv_progress);
        speedView = (TextView) findViewById(R.id.tv_speed);
        progressBar = (ProgressBar) findViewById(R.id.pb_progress);
        fileIcon = (ImageView) findViewById(R.id.iv_file);
        statusIcon = (ImageView) findViewById(R.id.iv_status);
        fileSizeView = (TextView) findViewById(R.id.tv_file_size);
        downloadTimeView = (TextView) findViewById(R.id.tv_download_time);
        successFileNameView = (TextView) findViewById(R.id.tv_success_file_name);
    }

    public DownloadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initListeners();
        // The dialog exists before any bind, so the tipsDialog null check in resumeWithNetCheck
        // passes for every row built through these constructors.
        showNetChangedDialog();
    }

    /**
     * The view is reused across entries, so every visibility is set again in both branches.
     * Otherwise a row that once showed a finished download would keep the wrong views.
     */
    public void bindInfo(DownloadItemInfo info) {
        itemInfo = info;
        int status = info.mStatus;
        // Completed download: show size and date instead of progress
        if (status == 8) {
            fileSizeView.setVisibility(VISIBLE);
            downloadTimeView.setVisibility(VISIBLE);
            successFileNameView.setVisibility(VISIBLE);
            fileNameView.setVisibility(GONE);
            progressBar.setVisibility(GONE);
            progressView.setVisibility(GONE);
            speedView.setVisibility(GONE);
            leftTimeView.setVisibility(GONE);
            statusIcon.setVisibility(GONE);
            fileIcon.setImageResource(FileOpenUtil.getFileIconResId(itemInfo.getFilename()));
            successFileNameView.setText(itemInfo.getFilename());
            long size = itemInfo.mTotalBytes;
            String sizeStr = FileUtils.formatSize(size);
            fileSizeView.setText(sizeStr);
            downloadTimeView.setText(DateFormatter.formatDate(itemInfo.mDate));
        } else {
            fileSizeView.setVisibility(GONE);
            downloadTimeView.setVisibility(GONE);
            successFileNameView.setVisibility(GONE);
            fileNameView.setVisibility(VISIBLE);
            progressBar.setVisibility(VISIBLE);
            progressView.setVisibility(VISIBLE);
            speedView.setVisibility(VISIBLE);
            statusIcon.setVisibility(VISIBLE);
            // duration holds the progress-bar percentage, from 0 to 100, not a time.
            int duration = 0;
            String fileName = itemInfo.getFilename();
            long downloaded = itemInfo.mCurrentBytes;
            long total = itemInfo.mTotalBytes;

            // When the stored byte count is zero or negative, the size of the partial file on disk
            // is used, if that file exists.
            if(downloaded <= 0) {
                File file = new File(itemInfo.mFilePath);
                if(file.exists()) {
                    downloaded = file.length();
                }
            }

            String progress = "";
            // With an unknown total, only the downloaded size is shown and the bar stays at 0.
            if (total <= 0) {
                progress = FileUtils.formatSize(downloaded);
                duration = 0;
            } else {
                if (downloaded < 0) {
                    downloaded = 0;
                }
                // For m3u8 URLs the raw mCurrentBytes and mTotalBytes fields are printed without
                // size formatting, so the on-disk value from above is not used here.
                if (M3u8Utils.isM3u8Url(itemInfo.mUrl)) {
                    progress = itemInfo.mCurrentBytes + "/" + itemInfo.mTotalBytes;
                } else {
                    progress = FileUtils.formatSize(downloaded) + "/" + FileUtils.formatSize(itemInfo.mTotalBytes);
                }
                // The result is truncated toward zero: 250 of 1000 gives 25, and 999 of 1000 gives
                // 99, not 100.
                duration = (int) (downloaded * 1.0 / (total * 1.0) * 100);
            }
            fileNameView.setText(fileName);
            progressView.setText(progress);
            fileIcon.setImageResource(FileOpenUtil.getFileIconResId(itemInfo.getFilename()));
            progressBar.setProgress(duration);
            setSpeedText(progress);
            progressView.setText(progress);

            // Status 1 shows the waiting text and hides the status icon. Status 2 shows a zero
            // speed and the pause icon. Status 4 shows the paused text and the start icon. Status
            // 16 shows the failure text and icon. Any other status keeps the speed text and icon
            // left over from the previous bind.
            if (status == 1) {
                leftTimeView.setVisibility(GONE);
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.downloading_progress_bg));
                speedView.setText(R.string.download_status_waiting);
                speedView.setTextColor(getResources().getColor(R.color.set_about));
                statusIcon.setVisibility(GONE);
            } else if (status == 2) {
                leftTimeView.setText("");
                leftTimeView.setVisibility(VISIBLE);
                speedView.setText("0KB/s");
                speedView.setTextColor(getResources().getColor(R.color.set_about));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.downloading_progress_bg));
                statusIcon.setImageResource(R.drawable.download_pause);
            } else if (status == 4) {
                leftTimeView.setVisibility(GONE);
                speedView.setText(R.string.download_status_pause);
                speedView.setTextColor(getResources().getColor(R.color.black54));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.download_progress_bg));
                statusIcon.setImageResource(R.drawable.download_start);
            } else if (status == 16) {
                leftTimeView.setVisibility(GONE);
                speedView.setText(R.string.download_status_failure);
                speedView.setTextColor(getResources().getColor(R.color.failure_text));
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.download_progress_bg));
                statusIcon.setImageResource(R.drawable.download_failed);
            }

        }

        // The checkbox is set from the stored flag on every bind, so a reused view does not carry
        // over the checked state of another entry.
        if (itemInfo.isEditing) {
            checkBox.setVisibility(VISIBLE);
            if (itemInfo.isChecked) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        } else {
            checkBox.setVisibility(GONE);
        }

    }

    /**
     * Callbacks may arrive for any task, so the id is compared with the bound entry, and calls for
     * other ids are ignored.
     */
    public void updateProgress(final long id, final long downloaded, final long total, final long speed) {
        if (itemInfo == null || id != itemInfo.mId) {
            return;
        }

        String progress = "";
        String timeLeft = "";
        int duration = 0;
        if (total <= 0) {
            progress = FileUtils.formatSize(downloaded);
            duration = 0;
        } else {
            // A negative byte count is clamped to 0 so that the progress text and the percentage
            // never go below zero.
            long dd = downloaded;

            if (dd < 0) {
                dd = 0;
            }
            if (M3u8Utils.isM3u8Url(itemInfo.mUrl)) {
                progress = dd + "/" + total;
            } else {
                progress = FileUtils.formatSize(dd) + "/" + FileUtils.formatSize(total);
            }
            // The guard above checks the total argument, and the percentage divides by
            // that same argument.
            duration = (int) (dd * 1.0 / (total * 1.0) * 100);
            // Remaining time is bytes left divided by bytes per second, rounded up. For example,
            // 1,000,000 bytes left at 300,000 B/s gives ceil(3.33) = 4, shown as "00:04". The time
            // is left empty when nothing remains or the speed is not positive.
            long length = total - dd;
            if (length <= 0 || speed <= 0)
                timeLeft = "";
            else
                timeLeft = formatTime((int) Math.ceil(length * 1.0 / speed));
        }
        final String finalProgress = progress;
        final int finalDuration = duration;

        final String finalTimeLeft = timeLeft;
        // Only final copies go to the UI thread, so the posted runnable sees fixed values even if
        // another update arrives.
        ThreadManager.postUi(new Runnable() {
            @Override
            public void run() {
                // The id is checked again because the view may have been rebound to another entry
                // between posting and running.
                if (itemInfo == null || id != itemInfo.mId) {
                    return;
                }
                progressView.setText(finalProgress);
                progressBar.setProgress(finalDuration);
                progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.downloading_progress_bg));
                speedView.setText(FileUtils.formatSize(speed) + "/s");
                speedView.setTextColor(getResources().getColor(R.color.set_about));
                leftTimeView.setText(finalTimeLeft);
            }
        });
    }

    /**
     * Picks the manager call from isContinuingSupported for the task id: isTaskDone when it
     * returns true, isTaskPaused otherwise.
     */
    public void toggleTask(DownloadItemInfo info) {
        if (DownloadManager2.getInstance().isContinuingSupported(info.mId)) {
            DownloadManager2.getInstance().isTaskDone(info.mId);
        } else {
            DownloadManager2.getInstance().isTaskPaused(info.mId);
        }
    }

    /**
     * Every branch calls isTaskPaused. Off wifi, with the wifi-only setting on and the URL not yet
     * registered, the URL is first added to StringRegistry.
     */
    public void restartDownload(DownloadItemInfo info) {
        if (!NetworkUtil.isWifiConnected(getContext())) {
            if (DownloadManager2.getInstance().onlyWifi && !StringRegistry.getInstance().contains(info.mUrl)) {
                StringRegistry.getInstance().add(info.mUrl);
                DownloadManager2.getInstance().isTaskPaused(info.mId);
            } else {
                DownloadManager2.getInstance().isTaskPaused(info.mId);
            }
        } else {
            DownloadManager2.getInstance().isTaskPaused(info.mId);
        }
    }


    /**
     * Off wifi, with wifi-only on and the URL not in StringRegistry, the prompt is shown instead
     * of acting. Its OK button registers the URL and calls the manager. In every other case
     * toggleTask runs at once.
     */
    public void resumeWithNetCheck(DownloadItemInfo info) {
        if (!NetworkUtil.isWifiConnected(getContext())) {
            if (DownloadManager2.getInstance().onlyWifi && !StringRegistry.getInstance().contains(info.mUrl)) {
                if (tipsDialog != null) {
                    tipsDialog.show();
                }
            } else {
                toggleTask(info);
            }
        } else {
            toggleTask(info);
        }

    }


    @Override
    public void onClick(View view) {
        // itemInfo is dereferenced here without a check, so this relies on bindInfo having run.
        Log.d("onClick", itemInfo.toString());
        // In edit mode a tap only flips the checkbox and posts a PopupEvent, and no download
        // action runs.
        if (itemInfo.isEditing) {
            if (checkBox.isChecked()) {
                checkBox.setChecked(false);
            } else {
                checkBox.setChecked(true);
            }
            EventBus.getDefault().post(new DownloadActivity.PopupEvent());
            return;
        }

        // A tap that DoubleClickChecker reports as a double click is ignored, so fast repeated
        // taps do not send more than one manager call.
        if (DoubleClickChecker.isDoubleClick()) {
            return;
        }

        boolean continueEnable = DownloadManager2.getInstance().isContinuingSupported(itemInfo.mId);
        // The action is chosen from the same status codes used by bindInfo. Status 8 opens the
        // file. Statuses 1 and 2 call pauseTask. Statuses 4 and 16 go through the disk-space and
        // network checks before resuming or restarting.
        switch (itemInfo.mStatus) {
            case 1:
                if (continueEnable) {
                    DownloadManager2.getInstance().pauseTask(itemInfo.mId);
                } else {
                    DownloadManager2.getInstance().pauseTask(itemInfo.mId);
                }
                break;
            case 2:
                // A running task with reason 3 ignores the tap.
                if (itemInfo.mReason == 3) {
                    return;
                }
                if (continueEnable) {
                    DownloadManager2.getInstance().pauseTask(itemInfo.mId);
                } else {
                    DownloadManager2.getInstance().pauseTask(itemInfo.mId);
                }
                break;
            case 4:
                // Paused tasks with reason 11, 12 or 13 call pauseTask straight away. They skip
                // the disk-space and network checks.
                if (itemInfo.mReason == 12
                        || itemInfo.mReason == 11
                        || itemInfo.mReason == 13) {
                    DownloadManager2.getInstance().pauseTask(itemInfo.mId);
                } else {
                    // The disk-space check runs before the network check, so a full disk shows its
                    // own toast even when offline.
                    if (!DiskSpaceChecker.check(itemInfo)) {
                        CustomToast.getInstance().showPlainResText(R.string.download_no_available_space);
                        return;
                    }
                    // With no network at all, isTaskDone is still called for the task and a
                    // no-connection toast is shown. The wifi prompt is never reached.
                    if (!NetworkUtil.isNetworkConnected(getContext())) {
                        DownloadManager2.getInstance().isTaskDone(itemInfo.mId);
                        CustomToast.getInstance().showPlainResText(R.string.net_no_connect);
                        return;
                    }
                    resumeWithNetCheck(itemInfo);
                }
                break;
            case 16:
                if (!DiskSpaceChecker.check(itemInfo)) {
                    CustomToast.getInstance().showPlainResText(R.string.download_no_available_space);
                    return;
                }

                // Failures with reason 1008 need a connection and then go to restartDownload. Any
                // other failure offline calls isTaskDone and returns without a toast.
                if (itemInfo.mReason == 1008) {
                    if (!NetworkUtil.isNetworkConnected(getContext())) {
                        CustomToast.getInstance().showPlainResText(R.string.net_no_connect);
                        return;
                    }
                    restartDownload(itemInfo);
                    return;
                } else {
                    if (!NetworkUtil.isNetworkConnected(getContext())) {
                        DownloadManager2.getInstance().isTaskDone(itemInfo.mId);
                        return;
                    }
                }

                // Reason 1003 always shows the URL-error toast. Processing stops only when a
                // referer is present; without one, the code falls through to resumeWithNetCheck.
                if (itemInfo.mReason == 1003) {
                    CustomToast.getInstance().showPlainResText(R.string.download_url_error);
                    if (!TextUtils.isEmpty(itemInfo.mReferer)) {
                        return;
                    }
                }
                // Reason 1001 goes through restartDownload, which never shows the wifi prompt.
                // Other reasons use resumeWithNetCheck, which may show it.
                if (itemInfo.mReason == 1001) {
                    restartDownload(itemInfo);
                } else {
                    resumeWithNetCheck(itemInfo);
                }
                break;
            // Finished downloads open the file at mFilePath.
            case 8:
                FileOpenUtil.openFile(new File(itemInfo.mFilePath), getContext());
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false in edit mode leaves the long press unhandled, so no operations menu
        // appears while items are being selected.
        if (itemInfo.isEditing) {
            return false;
        }

        if (getContext() instanceof DownloadActivity) {
            ((DownloadActivity) getContext()).showItemOperations(itemInfo);
            return true;
        }
        return false;
    }

}
