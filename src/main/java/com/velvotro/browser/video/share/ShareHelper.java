package com.velvotro.browser.video.share;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.velvotro.browser.JuziApp;
import com.velvotro.browser.R;
import com.velvotro.browser.utils.CustomToast;

import java.util.List;

public class ShareHelper {
    /**
     * Needs both a ShareContent and a non-null share URL; the URL is trimmed before it reaches the
     * clipboard, and any exception, such as a failing cast of the system service, shows share_fail
     * instead of the copy_link toast.
     */
    public static void copyLink(Context context,ShareContent shareContent){
        try {
            if(shareContent == null || shareContent.getShareUrl() == null){
                CustomToast.getInstance().showPlainResText(R.string.share_fail);
                return;
            }
            ClipboardManager  clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(shareContent.getShareUrl().trim());
            CustomToast.getInstance().showPlainResText(R.string.copy_link);
        }catch (Exception e){
            e.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.share_fail);
        }
    }

    public static void share(Context context,ShareContent shareContent){
        try {
            if(shareContent == null){
                CustomToast.getInstance().showPlainResText(R.string.share_fail);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            if((2 == shareContent.getType() || 3 == shareContent.getType()) && shareContent.getImageUri() != null){
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM,shareContent.getImageUri());
                if(3 == shareContent.getType()){
                    intent.putExtra(Intent.EXTRA_TEXT,shareContent.getContent());
                }
            }else {
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT,shareContent.getContent());
            }
            // FLAG_ACTIVITY_NEW_TASK lets the activity start even when the given context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.share_fail);
        }
    }

    /**
     * These three wrappers differ only in the fixed package name they pass; every check and
     * failure toast comes from shareToPackage.
     */
    public static void shareToFacebook(Context context,ShareContent shareContent){
        shareToPackage(context,"com.facebook.katana",shareContent);
    }

    public static void shareToWhatsapp(Context context,ShareContent shareContent){
        shareToPackage(context,"com.whatsapp",shareContent);
    }

    public static void shareToTwitter(Context context,ShareContent shareContent){
        shareToPackage(context,"com.twitter.android",shareContent);
    }

    // Shares only when the target package is installed
    public static void shareToPackage(Context context,String pkg,ShareContent shareContent){
        if(shareContent == null){
            CustomToast.getInstance().showPlainResText(R.string.share_fail);
            return;
        }
        // Uses the application-wide PackageManager rather than the passed context, and lists every
        // installed package with flag 0, matching the name exactly.
        PackageManager manager = JuziApp.getInstance().getPackageManager();
        List<PackageInfo> packageInfos = manager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size() ; i++) {
            if(TextUtils.equals(packageInfos.get(i).packageName,pkg)){
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    if((2 == shareContent.getType() || 3 == shareContent.getType()) && shareContent.getImageUri() != null){
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM,shareContent.getImageUri());
                        if(3 == shareContent.getType()){
                            intent.putExtra(Intent.EXTRA_TEXT,shareContent.getContent());
                        }
                    }else {
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT,shareContent.getContent());
                    }
                    // The title goes into both EXTRA_TITLE and EXTRA_SUBJECT, so a target that
                    // reads either one sees it; a null title adds neither.
                    if(shareContent.getTitle() != null){
                        intent.putExtra(Intent.EXTRA_TITLE,shareContent.getTitle());
                        intent.putExtra(Intent.EXTRA_SUBJECT,shareContent.getTitle());
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // setPackage limits resolution to the target app, so the system does not offer
                    // other handlers.
                    intent.setPackage(pkg);
                    context.startActivity(new Intent(intent));
                }catch (Exception e){
                    e.printStackTrace();
                    CustomToast.getInstance().showPlainResText(R.string.share_fail);
                }
                // Returns right after the first match whether the launch worked or not, so the
                // end-of-list toast below never adds to the catch block's toast.
                return;
            }
            // Fires only on the last pass, which is reached only when no earlier package matched;
            // with three packages and no match it shows once, at i == 2.
            if(i == packageInfos.size() - 1){
                CustomToast.getInstance().showPlainResText(R.string.share_fail);
            }
        }
    }

    public static void shareByEmail(Context context,ShareContent shareContent){
        try {
            if(shareContent == null){
                CustomToast.getInstance().showPlainResText(R.string.share_fail);
                return;
            }
            // ACTION_SENDTO with a bare mailto: URI limits handlers to email apps, and the empty
            // EXTRA_EMAIL array leaves the recipients for the user to fill in; no MIME type is set
            // on this path.
            Uri uri = Uri.parse("mailto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO,uri);
            intent.putExtra(Intent.EXTRA_EMAIL,new String[0]);
            if((2 == shareContent.getType() || 3 == shareContent.getType()) && shareContent.getImageUri() != null){
                if(shareContent.getTitle() != null){
                    intent.putExtra(Intent.EXTRA_SUBJECT,shareContent.getTitle());
                }
                intent.putExtra(Intent.EXTRA_STREAM,shareContent.getImageUri());
                if(3 == shareContent.getType()){
                    intent.putExtra(Intent.EXTRA_TEXT,shareContent.getContent());
                }
            }else {
                if(shareContent.getTitle() != null){
                    intent.putExtra(Intent.EXTRA_SUBJECT,shareContent.getTitle());
                }
                intent.putExtra(Intent.EXTRA_TEXT,shareContent.getContent());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.share_fail);
        }
    }

    public static void shareBySms(Context context,ShareContent shareContent){
        try {
            if(shareContent == null){
                CustomToast.getInstance().showPlainResText(R.string.share_fail);
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND,Uri.parse("smsto:"));
            if((2 == shareContent.getType() || 3 == shareContent.getType()) && shareContent.getImageUri() != null){
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM,shareContent.getImageUri());
                if(3 == shareContent.getType()){
                    // Messaging apps read the text from the sms_body extra here, not from
                    // EXTRA_TEXT as in the other methods.
                    intent.putExtra("sms_body",shareContent.getContent());
                }
            }else {
                intent.setType("text/plain");
                intent.putExtra("sms_body",shareContent.getContent());
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            String packageName = null;
            String activityClass = null;
            PackageManager manager = JuziApp.getInstance().getPackageManager();
            // Lists every activity that can handle the built intent, using the application-wide
            // PackageManager and flag 0.
            List<ResolveInfo> resolveInfos = manager.queryIntentActivities(intent,0);
            int size = resolveInfos.size();
            // Prefer the system messaging app when it can handle the intent
            for (int i = 0; i < size; i++) {
                packageName = resolveInfos.get(i).activityInfo.packageName;
                if(TextUtils.equals(packageName,"com.android.mms")){
                    activityClass = resolveInfos.get(i).activityInfo.name;
                    break;
                }
            }
            // packageName keeps the last entry checked even without a match, so activityClass
            // decides; with no match or an empty list the intent stays implicit and the system
            // picks the handler.
            if(packageName != null && activityClass != null){
                intent.setClassName(packageName,activityClass);
            }
            context.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
            CustomToast.getInstance().showPlainResText(R.string.share_fail);
        }
    }
}
