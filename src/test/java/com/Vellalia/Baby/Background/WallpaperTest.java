/*
 * Drives the set-as-wallpaper action on page 1 through the paths these tests cover. With storage
 * permission, the photo is expected to be copied into Pictures/Baby Wallpaper, recorded in the
 * media store and offered in a chooser as ACTION_ATTACH_DATA. Without permission, the action
 * requests it under code 2, or first shows a rationale dialog. When no chooser can start, it opens
 * the ACTION_SET_WALLPAPER picker. Below API 19 it streams the photo to WallpaperManager instead
 * and shows one toast when the wallpaper changes.
 */
package com.Vellalia.Baby.Background;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
  static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

  /**
   * Grants storage access before the activity exists when asked to, then moves to page 1 without
   * animation and runs the page-change work.
   */
  static Photogallery_1615361106_be0f73d6bb_Content launchOnSecondPhoto(boolean granted) {
    if (granted)
      shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
    Photogallery_1615361106_be0f73d6bb_Content activity = PhotoGalleryTest.launch();
    activity.pager.setCurrentItem(1, false);
    ShadowLooper.idleMainLooper();
    return activity;
  }

  static void setAsWallpaper(Photogallery_1615361106_be0f73d6bb_Content activity) {
    activity.onOptionsItemSelected(new RoboMenuItem(R.id.set_as_wallpaper));
  }

  /**
   * Takes the next started activity and checks that it is a chooser wrapping ACTION_ATTACH_DATA.
   */
  static Intent nextAttachData(Photogallery_1615361106_be0f73d6bb_Content activity) {
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
    return attach;
  }

  @Test
  public void copiesPhotoToPicturesAndOffersIt() throws IOException {
    Photogallery_1615361106_be0f73d6bb_Content activity = launchOnSecondPhoto(true);
    byte[] asset = ShareTest.read(activity.getAssets().open("Photogallery_1615361106_be0f73d6bb/gallery_0/baby_sky.png"));
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Baby Wallpaper");
    ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
    // Saving twice must not overwrite: the first run writes wallpaper.png and the second writes
    // wallpaper1.png in the same folder.
    String[] names = { "wallpaper.png", "wallpaper1.png" };
    for (int i = 0; i < names.length; i++) {
      setAsWallpaper(activity);
      File copy = new File(folder, names[i]);
      assertArrayEquals(asset, ShareTest.read(new FileInputStream(copy)));
      Intent attach = nextAttachData(activity);
      // The i-th media-store insert records the i-th copy's path in its _data column.
      ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(i);
      assertEquals(copy.getAbsolutePath(), insert.getContentValues().getAsString("_data"));
      // The offered URI is the insert URI plus a row id. Stripping a trailing slash and digits, as
      // in .../media/7 to .../media, must leave the insert URI.
      assertEquals(insert.getUri().toString(), attach.getData().toString().replaceFirst("/\\d+$", ""));
      assertEquals("image/*", attach.getType());
    }
  }

  @Test
  public void asksForStorageUnderCodeTwoAndResumesOnGrant() {
    Photogallery_1615361106_be0f73d6bb_Content activity = launchOnSecondPhoto(false);
    setAsWallpaper(activity);
    // Without the permission, the action only requests it, under request code 2.
    assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
    shadowOf(activity).clearNextStartedActivities();
    // -1 and 0 are PackageManager's PERMISSION_DENIED and PERMISSION_GRANTED. A denial starts
    // nothing, while a grant resumes the flow and offers the copy.
    activity.onRequestPermissionsResult(2, new String[] { STORAGE }, new int[] { -1 });
    assertNull(shadowOf(activity).getNextStartedActivity());
    activity.onRequestPermissionsResult(2, new String[] { STORAGE }, new int[] { 0 });
    nextAttachData(activity);
  }

  @Test
  public void rationaleDialogRequestsOnlyOnPositive() {
    // When a rationale is due, the action shows the file_save_permission_request dialog instead of
    // requesting at once.
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
    Photogallery_1615361106_be0f73d6bb_Content activity = launchOnSecondPhoto(false);
    setAsWallpaper(activity);
    assertNull(shadowOf(activity).getLastRequestedPermission());
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(activity.getString(R.string.file_save_permission_request), shadowOf(dialog).getMessage().toString());
    // The negative button dismisses the dialog without a request; only the positive button, on the
    // second try, requests under code 2.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertNull(shadowOf(activity).getLastRequestedPermission());
    setAsWallpaper(activity);
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    ShadowLooper.idleMainLooper();
    assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);
  }

  @Test
  public void withoutChooserOpensFallbackPicker() {
    // With checkActivities on, Robolectric makes startActivity throw ActivityNotFoundException for
    // any intent that no registered activity resolves.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
    // An implicit startActivity resolves only through filters that carry CATEGORY_DEFAULT.
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    ComponentName picker = new ComponentName("com.example.picker", "com.example.picker.Pick");
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(picker);
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(picker, filter);
    Photogallery_1615361106_be0f73d6bb_Content activity = launchOnSecondPhoto(true);
    setAsWallpaper(activity);
    // The picker can be resolved, so the ACTION_SET_WALLPAPER intent from
    // WallpaperHelper.startFallback is what gets started.
    assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
  }

  /**
   * Stands in for Robolectric's own WallpaperManager shadow, which names a class that SDK 35 lacks;
   * it keeps the bytes streamed in.
   */
  @Implements(WallpaperManager.class)
  public static class ShadowStreamedWallpaper {
    /**
     * Holds the bytes from the latest setStream call, so the test can read them after the activity
     * has run.
     */
    static byte[] streamed;

    @Implementation
    protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) throws IOException {
      // Drains and closes the stream the activity passed in.
      streamed = ShareTest.read(data);
      return 1;
    }
  }

  @Test
  @Config(shadows = ShadowStreamedWallpaper.class)
  public void withoutChooserOrFallbackStreamsAndConfirmsOnce() throws IOException {
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    Photogallery_1615361106_be0f73d6bb_Content activity = launchOnSecondPhoto(true);
    // The real level is saved so that the finally block can put it back, since later code in the
    // same run also reads SDK_INT.
    int sdk = Build.VERSION.SDK_INT;
    // Below API 19 the platform's picker is no fallback.
    ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 18);
    try {
      // With neither a chooser nor a fallback, the action is expected to hand the photo's bytes to
      // WallpaperManager.setStream, which the shadow captures.
      setAsWallpaper(activity);
    } finally {
      ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }
    assertArrayEquals(ShareTest.read(activity.getAssets().open("Photogallery_1615361106_be0f73d6bb/gallery_0/baby_sky.png")), ShadowStreamedWallpaper.streamed);
    // No toast is shown before the wallpaper-changed broadcast arrives.
    assertEquals(0, ShadowToast.shownToastCount());
    activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    ShadowLooper.idleMainLooper();
    assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    activity.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    ShadowLooper.idleMainLooper();
    // A second broadcast adds no toast, so the confirmation appears only once.
    assertEquals(1, ShadowToast.shownToastCount());
  }
}
