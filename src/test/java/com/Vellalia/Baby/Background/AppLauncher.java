/*
 * Launches the app the way a home screen would, inside Robolectric. It finds the activity that
 * answers MAIN/LAUNCHER for the app's own package and starts it. It then prints the shown photo's
 * title, position and caption state and the menu items, and draws the window into
 * target/screen.png. main runs the one test through JUnitCore so that the Robolectric runner
 * builds the Android environment, and the exit code reports the outcome.
 */
package com.Vellalia.Baby.Background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: does a launcher's part on the Robolectric host. It resolves the MAIN/LAUNCHER activity
 * from the manifest, starts it, prints what the screen shows and saves it as target/screen.png.
 * Run with: mvn test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
  public static void main(String[] args) {
    Result result = JUnitCore.runClasses(AppLauncher.class);
    // Failure traces go to stderr; exit code 0 means the launch test passed, 1 that it failed.
    result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  @Test
  public void launch() throws Exception {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(RuntimeEnvironment.getApplication().getPackageName());
    ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
        .resolveActivity(launcher, 0).activityInfo;
    Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
        launcher.setClassName(info.packageName, info.name)).setup().get();
    // Runs the tasks posted to the main looper, such as the one AndromoActivity.onResume posts to
    // call onDelayedAdLoad, so the screen is complete before it is read.
    ShadowLooper.idleMainLooper();

    Photogallery_1615361106_be0f73d6bb_Content gallery = (Photogallery_1615361106_be0f73d6bb_Content) activity;
    int current = gallery.pager.getCurrentItem();
    ViewGroup page = (ViewGroup) gallery.adapter.fragmentCache.get(current).get().getView();
    // The children follow the order PhotoViewerFragment adds them in: 0 image, 1 title, 2 caption.
    TextView caption = (TextView) page.getChildAt(2);
    System.out.println("Screen: " + info.name);
    System.out.println("Title: " + activity.getTitle());
    // The pager's index is zero-based, so index 0 prints as Photo 1 of the adapter's count.
    System.out.println("Photo " + (current + 1) + " of " + gallery.adapter.getCount() + ": " + ((TextView) page.getChildAt(1)).getText());
    System.out.println("Caption" + (caption.getVisibility() == View.VISIBLE ? ": " : " (hidden): ") + caption.getText());
    Menu menu = shadowOf(activity).getOptionsMenu();
    for (int i = 0; i < menu.size(); i++)
      System.out.println("Menu item: " + menu.getItem(i).getTitle());

    View screen = activity.getWindow().getDecorView();
    // createBitmap throws on a zero width or height, so the window must be laid out by now. The
    // NATIVE graphics mode set on the class lets draw() put real pixels into the bitmap.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    File png = new File("target/screen.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      // PNG is lossless, so the quality value of 100 is ignored.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Screen saved: " + png.getAbsolutePath());
  }
}
