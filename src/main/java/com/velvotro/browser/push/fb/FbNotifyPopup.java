/*
 * Shows a swipeable banner at the top of the screen for an incoming fb message of a given type,
 * and turns it into a status-bar notification if nobody acts on it. show inflates the layout, adds
 * it as a window, logs the show event and posts a timer of autoDismissDelay ms. Its touch listener
 * routes down, move and up events to onActionDown, onTouchMove and handleTouchUp, which share
 * downX/downY, width, swiping and the VelocityTracker. A tap opens BrowserActivity with the link
 * and a long or fast horizontal swipe animates the banner away. If the timer finds the same banner
 * still shown, it removes it, posts a notification and bumps a counter in ConfigManager.
 */
package com.velvotro.browser.push.fb;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.activity.BrowserActivity;
import com.velvotro.browser.analytics.UrlUtils;
import com.velvotro.browser.env.AppEnv;
import com.velvotro.browser.manager.ConfigManager;
import com.velvotro.browser.manager.ThreadManager;
import com.velvotro.browser.push.NotificationIdGenerator;
import com.velvotro.browser.utils.Logger;

public class FbNotifyPopup {
    /**
     * Milliseconds the banner stays up before becoming a system notification; it is read each time
     * show posts its timer, so a change affects only later banners.
     */
    public static int autoDismissDelay = 4000;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile FbNotifyPopup instance;
    /**
     * Fling limits in pixels per second, read from ViewConfiguration on every show and used by
     * handleTouchUp to decide whether a short swipe was fast enough.
     */
    private int maxVelocity;
    private int minVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Length in milliseconds of both the slide-away and the snap-back animation.
     */
    private long animDuration = 300;

    private WindowManager windowManager;
    private View popupView;
    private TextView messageView;
    /**
     * True from addView until removeView; every removal path checks and clears it, so removeView
     * runs only while the banner is attached.
     */
    private boolean showing;
    private float downX;
    private float downY;
    private boolean swiping; // 是否在滑动
    /**
     * Banner width captured at touch down; it sets the one-third swipe threshold, the slide-away
     * distance and the fade rate.
     */
    private int width;

    /**
     * An unknown type falls back to the message tip, whereas the tracking methods log nothing for
     * it.
     */
    private String getTipText(String type) {
        switch (type) {
            case "messages":
                return JuziApp.getAppContext().getString(R.string.fb_notify_msg_tip);
            case "requests":
                return JuziApp.getAppContext().getString(R.string.fb_notify_request_tip);
            case "notifications":
                return JuziApp.getAppContext().getString(R.string.fb_notify_notice_tip);
            default:
                return JuziApp.getAppContext().getString(R.string.fb_notify_msg_tip);
        }
    }

    private FbNotifyPopup() {

    }

    /**
     * Lazily creates the single shared popup; the second null check inside the lock stops two
     * threads from both creating one.
     */
    public static FbNotifyPopup getInstance() {
        if (instance == null) {
            synchronized (FbNotifyPopup.class) {
                if (instance == null) {
                    instance = new FbNotifyPopup();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a new gesture: any tracker left from an unfinished gesture is recycled before a fresh
     * one records this first event.
     */
    private void onActionDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        width = popupView.getWidth();
        if (velocityTracker != null) {
            velocityTracker.recycle();
        }
        velocityTracker = VelocityTracker.obtain();
        velocityTracker.addMovement(event);
    }

    /**
     * Decides between tap, dismiss and snap-back once the finger lifts, then always ends with the
     * tracker released (except on the tap path, which releases it itself) and swiping cleared.
     */
    private void handleTouchUp(MotionEvent event, Context context, String type, String link) { // 判定速度
        float deltaX = event.getX() - downX;
        float deltaY = event.getY() - downY;
        // Both axes must stay within the slop, e.g. with a slop of 16, a move of 10 by 5 is a tap
        // but 20 by 5 is not.
        boolean isNormalClick = Math.abs(deltaX) < AppEnv.touchSlop && Math.abs(deltaY) < AppEnv.touchSlop;
        // With no tracker, no down was seen, so the lift is treated as a tap.
        if (velocityTracker == null || isNormalClick) {
            if (windowManager != null && popupView != null && showing) {
                windowManager.removeView(popupView);
                showing = false;
                Logger.logError("--MyLog--", "FB点击弹窗移除");
            }
            Logger.logError("--MyLog--", "FB点击弹窗");
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.setAction("com.velvotro.browser.action_click_fb_notification");
            intent.putExtra("fb_link", link);
            // Empty here and non-empty in showSystemNotification; this is the only extra that
            // differs between the two intents.
            intent.putExtra("FB_NOTIFY_MEG_NUMBER", "");
            // Required because the context passed to show need not be an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            trackPopupClick(type);
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
            return;
        }
        //计算当前的速度
        velocityTracker.computeCurrentVelocity(1000);
        // After computeCurrentVelocity(1000) the velocities are in pixels per second.
        float absX = Math.abs(velocityTracker.getXVelocity());
        float absY = Math.abs(velocityTracker.getYVelocity());
        boolean shouldRemove;
        boolean toRight;
        // With width 900 the threshold is 900/3 = 300 in integer division, so a drag of -320
        // slides the banner off to the left.
        if (Math.abs(deltaX) > width / 3) {    //滑动超过1/3,滑走
            shouldRemove = true;
            toRight = deltaX > 0;
        } else if (minVelocity <= absX && absX <= maxVelocity && absY < absX) {     //否则根据速度判定滑动
            shouldRemove = true;
            toRight = velocityTracker.getXVelocity() > 0; //X轴向右的速度
        } else {    //否则复原
            shouldRemove = false;
            toRight = false;
        }
        if (shouldRemove) {
            // Slides the banner a full width in the chosen direction while fading it out; only
            // when the animation ends is the window removed and the delete event logged.
            popupView.animate()
                    .translationX(toRight ? width : -width)
                    .alpha(0)
                    .setDuration(animDuration)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The timer or a new show may already have removed the banner during
                            // the animation, so removal is conditional.
                            if (windowManager != null && popupView != null && showing) {
                                windowManager.removeView(popupView);
                                showing = false;
                                Logger.logError("--MyLog--", "FB弹窗滑动消失移除");
                            }
                            Logger.logError("--MyLog--", "FB弹窗滑动消失");
                            trackPopupDelete(type);
                        }

                    });
        } else {
            // Snap-back; the null listener clears any end listener left on the view's animator so
            // the return animation cannot remove the banner.
            popupView.animate()
                    .translationX(0)
                    .alpha(1)
                    .setDuration(animDuration)
                    .setListener(null);
        }
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }

        // Reset only here, so a gesture stays a swipe once it has started.
        swiping = false;
    }

    /**
     * Moves the banner with the finger once the gesture counts as horizontal; it always returns
     * true so the view keeps receiving the gesture.
     */
    private boolean onTouchMove(MotionEvent event) {
        // A move with no preceding down is ignored.
        if (velocityTracker == null) {
            return true;
        }
        velocityTracker.addMovement(event);

        float deltaX = event.getX() - downX;
        float deltaY = event.getY() - downY;

        // Swiping latches on the first move that is past the slop horizontally and still within it
        // vertically; later vertical drift does not turn it off.
        if (Math.abs(deltaX) > AppEnv.touchSlop && Math.abs(deltaY) < AppEnv.touchSlop) {
            swiping = true;
            MotionEvent cancel = MotionEvent.obtain(event);
            int action = MotionEvent.ACTION_CANCEL | (event.getActionIndex() << 8);
            cancel.setAction(action);
        }

        if (swiping) {
            popupView.setTranslationX(deltaX);
            // Fades twice as fast as it moves: with width 1000, a drag of 250 gives alpha 0.5 and
            // any drag of 500 or more gives 0.
            popupView.setAlpha(Math.max(0f, Math.min(1f,
                    1f - 2f * Math.abs(deltaX) / width)));
            return true;
        } else {
            // Until swiping starts the banner is pinned in place at full opacity.
            popupView.setTranslationX(0);
            popupView.setAlpha(1);
            return true;
        }
    }

    /**
     * Posts a status-bar notification that, when tapped, opens BrowserActivity with the same link
     * as the banner.
     */
    private void showSystemNotification(Context context, String tipText, String link) {
        //创建跳转意图
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setAction("com.velvotro.browser.action_click_fb_notification");
        intent.putExtra("fb_link", link);
        intent.putExtra("FB_NOTIFY_MEG_NUMBER", "FB_NOTIFY_MEG_NUMBER");
        // Each notification uses its id as request code, so each one keeps its own link.
        int notifyId = NotificationIdGenerator.getInstance().nextId();
        PendingIntent count = PendingIntent.getActivity(JuziApp.getInstance().getApplicationContext(), notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        //发送通知
        Uri ringUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION); //通知栏跳动声音
        // From Android 8 a notification is shown only on a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel("fb_notify", context.getString(R.string.fb_notify_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // The channel id must match the one created above for the notification to appear on
        // Android 8 and later.
        NotificationCompat.Builder notifyBuilder = new NotificationCompat.Builder(context, "fb_notify");
        notifyBuilder.setSmallIcon(R.drawable.fb_notify_logo_vc);
        notifyBuilder.setContentTitle(context.getString(R.string.fb_notify_title));
        notifyBuilder.setContentText(tipText);
        notifyBuilder.setTicker(null);
        // Auto-cancel removes the notification once the user taps it.
        notifyBuilder.setAutoCancel(true);
        notifyBuilder.setSound(ringUri);
        notifyBuilder.setContentIntent(count);
        Notification notification = notifyBuilder.build();
        NotificationManager notificationManager = (NotificationManager) JuziApp.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // The same id used as the PendingIntent request code, so each notification keeps its own
        // intent.
        notificationManager.notify(notifyId, notification);
    }

    /**
     * Types other than the three known ones are not logged here or in the two trackers below.
     */
    private void trackPopupClick(String type) {
        switch (type) {
            case "messages":
                UrlUtils.logKeyValue("FB消息推送模块", "弹框消息点击", "聊天消息点击");
                break;
            case "requests":
                UrlUtils.logKeyValue("FB消息推送模块", "弹框消息点击", "好友申请点击");
                break;
            case "notifications":
                UrlUtils.logKeyValue("FB消息推送模块", "弹框消息点击", "通知消息点击");
                break;
        }
    }

    private void trackPopupDelete(String type) {
        switch (type) {
            case "messages":
                UrlUtils.logKeyValue("FB消息推送模块", "弹框消息删除", "聊天消息删除");
                break;
            case "requests":
                UrlUtils.logKeyValue("FB消息推送模块", "弹框消息删除", "好友申请删除");
                break;
            case "notifications":
                UrlUtils.logKeyValue("FB消息推送模块", "弹框消息删除", "通知消息删除");
                break;
        }
    }

    private void trackPopupShow(String type) {
        switch (type) {
            case "messages":
                UrlUtils.logKeyValue("FB消息推送模块", "弹框消息弹出", "聊天消息弹出");
                break;
            case "requests":
                UrlUtils.logKeyValue("FB消息推送模块", "弹框消息弹出", "好友申请弹出");
                break;
            case "notifications":
                UrlUtils.logKeyValue("FB消息推送模块", "弹框消息弹出", "通知消息弹出");
                break;
        }
    }

    /**
     * Public, unlike the other trackers, and not called anywhere in this class.
     */
    public void trackMessageType(String type) {
        switch (type) {
            case "messages":
                UrlUtils.logKeyValue("FB消息推送模块", "消息推送类型", "聊天消息");
                break;
            case "requests":
                UrlUtils.logKeyValue("FB消息推送模块", "消息推送类型", "好友申请");
                break;
            case "notifications":
                UrlUtils.logKeyValue("FB消息推送模块", "消息推送类型", "通知消息");
                break;
        }
    }

    /**
     * Replaces any banner already shown with a new one for this type and link and starts its
     * auto-dismiss timer.
     */
    public void show(Context context, boolean esColdStart, String type, String link) {
        String tipText = getTipText(type);
        // Only one banner exists at a time, so a previous one is detached before its fields are
        // overwritten.
        if (windowManager != null && popupView != null && showing) {
            windowManager.removeView(popupView);
            showing = false;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        minVelocity = viewConfiguration.getScaledMinimumFlingVelocity();
        maxVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        popupView = View.inflate(context, R.layout.notify_fb_msg, null);
        messageView = popupView.findViewById(R.id.tv_fb_notify_msg);
        messageView.setText(tipText);
        // Every action returns true, so the banner consumes the whole gesture; events other than
        // down, move and up are ignored.
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        onActionDown(event);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        return onTouchMove(event);
                    case MotionEvent.ACTION_UP:
                        handleTouchUp(event, context, type, link);
                        return true;
                    default:
                        break;
                }
                return true;
            }

        });
        int type_window;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Toast windows are refused from Android 8 on, and an overlay needs a permission this
            // app does not hold, so the popup is an in-app window on the activity's token.
            type_window = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            type_window = WindowManager.LayoutParams.TYPE_TOAST;
        } else {
            type_window = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // Full width, content height and not focusable, so key input keeps going to the window
        // beneath.
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                type_window,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowParams.gravity = Gravity.TOP;
        windowManager.addView(popupView, windowParams);
        showing = true;
        trackPopupShow(type);
        // Captured so this timer acts only on the banner it was posted for.
        final View shownView = popupView;
        ThreadManager.postUiDelayed(new Runnable() {
            @Override
            public void run() {
                // If a later show replaced the banner, or a tap or swipe already removed it, this
                // timer does nothing and no notification is posted.
                if (windowManager != null && popupView != null && showing && popupView == shownView) {
                    windowManager.removeView(popupView);
                    showing = false;
                    Logger.logError("--MyLog--", "FB弹窗消失");
                    showSystemNotification(context, tipText, link);

                    //记录fb消息弹框转为通知栏的数量
                    int fbNotifyNumber = ConfigManager.getInstance().getFbNotifyNumber();
                    // Counts banners that timed out into system notifications; the read and write
                    // are two separate calls.
                    ConfigManager.getInstance().setFbNotifyNumber(fbNotifyNumber + 1);
                }
            }
        }, autoDismissDelay);
    }
}
