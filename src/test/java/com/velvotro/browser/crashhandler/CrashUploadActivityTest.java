package com.velvotro.browser.crashhandler;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.velvotro.browser.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashUploadActivityTest {

    static class ExitTrap extends SecurityManager {
        Integer status;

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit " + status);
        }

        @Override
        public void checkPermission(Permission perm) {
        }
    }

    @After
    public void restore() {
        System.setSecurityManager(null);
    }

    @Test
    public void askingToUploadAndDecliningEndsTheProcess() {
        Intent intent = new Intent().putExtra("CrashUploadActivity.fileName", "/tmp/crash.log");
        CrashUploadActivity activity = Robolectric.buildActivity(CrashUploadActivity.class, intent).setup().get();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(activity.getString(R.string.app_crash_upload_tip),
                ((TextView) ask.findViewById(R.id.common_txt_content)).getText().toString());

        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        try {
            ask.findViewById(R.id.common_btn_left).performClick();
        } catch (SecurityException expected) {
        }
        System.setSecurityManager(null);
        assertTrue(activity.isFinishing());
        assertEquals(Integer.valueOf(0), trap.status);
    }
}
