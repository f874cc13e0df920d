package com.Vellalia.Baby.Background;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

/** The device checks of the wallpaper flow, and its fallback: the platform's wallpaper picker. */
public final class WallpaperHelper {
  private WallpaperHelper() {
  }

  /** The chooser flow copies the photo into shared storage first, so that storage must be mounted. */
  public static boolean isDeviceSupported() {
    // Any state other than mounted counts as unsupported, including read-only storage.
    return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
  }

  /** The flow counts on the platform's wallpaper picker from API 19 on; before that it streams the photo. */
  public static boolean hasFallback() {
    // KITKAT is API 19.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
  }

  /** Opens the wallpaper picker, where the photo just saved to Pictures can be chosen. */
  public static void startFallback(Activity activity) {
    // A device with no activity for ACTION_SET_WALLPAPER gets a toast instead of a crash.
    try {
      activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    } catch (ActivityNotFoundException e) {
      Toast.makeText(activity, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
    }
  }
}
