/*
 * Drives a whole app launch inside a Robolectric test and reports what ends up on screen. start
 * registers each manifest provider and builds the launcher activity. It then polls for up to 20
 * seconds for the next activity that one starts. If one appears, it is built and given 3 seconds
 * of looper time; otherwise the first screen is reported. print walks the shown view tree
 * depth-first, and the decor view is drawn into an ARGB bitmap saved as PNG.
 */
package com.velvotro.browser;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): the host's part of launching the app, as Android would from the manifest. Robolectric has
 * already made JuziApp the Application; this creates the manifest's content providers, starts the launcher activity (with a VIEW intent when -Durl= is
 * given), lets the main looper run through the splash to the next screen, prints the text of its visible views
 * and writes its screenshot to target/screen.png. Run as `mvn -B test -Dtest=Launch [-Durl=...]`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Each provider class is loaded by name and attached under its authority; a class that is
        // not a ContentProvider throws ClassCastException at asSubclass.
        for (ProviderInfo provider : RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(pkg, PackageManager.GET_PROVIDERS).providers) {
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class),
                    provider.authority);
        }
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        // An empty or missing url property keeps the plain launcher intent.
        String url = System.getProperty("url", "");
        if (!url.isEmpty()) {
            // The launcher category is dropped, so the activity receives a normal VIEW intent
            // carrying the URL as data.
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)).removeCategory(Intent.CATEGORY_LAUNCHER);
        }
        // The class named by the launch intent's component is loaded by name; setup() then runs it
        // through create, start and resume.
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        System.out.println("started: " + screen.getClass().getName() + " " + intent);
        Intent next = null;
        // Each pass gives 50 ms of real time to background threads and 50 ms of looper time to the
        // main thread. It stops at the first started activity or after 20 s.
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null) {
            System.out.println("next: " + next);
            ActivityController<? extends Activity> c = Robolectric.buildActivity(Activity.class.getClassLoader()
                    .loadClass(next.getComponent().getClassName()).asSubclass(Activity.class), next);
            // The next activity replaces screen, so everything reported below concerns it; the 3 s
            // idle lets its startup work settle.
            screen = c.setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("screen: " + screen.getClass().getName());
        print(root);
        // Math.max keeps the bitmap at least 1×1, since a view without layout reports a size of 0
        // and createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative path resolves against the working directory, so a target directory must
        // exist there or opening the stream fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped, so only views with content are printed, indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
