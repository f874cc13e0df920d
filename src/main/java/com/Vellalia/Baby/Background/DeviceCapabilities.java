package com.Vellalia.Baby.Background;

import android.os.Build;

/** What the device can do, read from its build alone. */
public final class DeviceCapabilities {
  private DeviceCapabilities() {
  }

  /** Wallpapers are set through WallpaperManager, which API 5 brought. */
  public static boolean isWallpaperUnsupported() {
    // ECLAIR is API 5, so this is true only on older builds.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR;
  }
}
