/*
 * Shows a gallery of images bundled as assets in a swipeable pager, one fragment per entry of a
 * string-array resource, and lets the user toggle captions, share the current image or set it as
 * wallpaper. Sharing copies the asset into app-private storage and hands a provider content Uri to
 * a chooser. Setting a wallpaper first checks write-storage permission under request code 2. It
 * then either streams the asset straight into WallpaperManager, or copies it to a public pictures
 * folder, resolves a MediaStore Uri and offers an ATTACH_DATA chooser. Caption visibility lives in
 * one field that is saved across recreation and pushed to live fragments through the adapter's
 * weak-reference cache.
 */
package com.Vellalia.Baby.Background;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Registers itself as the pager's page-change listener, so caption state is reapplied while pages
 * scroll and when one settles.
 */
public class Photogallery_1615361106_be0f73d6bb_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {
  /**
   * Static, so every instance of this screen shares one helper; isParentReachable asks it whether
   * up-navigation has a target.
   */
  private static AndromoActivity.ParentNavigationHelper navigationHelper = new AndromoActivity.ParentNavigationHelper();

  /**
   * Besides giving the starting caption state, this flag decides whether the captions menu item
   * survives; while it is false, onCreateOptionsMenu removes that item.
   */
  private boolean captionsDefault = false;
  /**
   * Passed to each fragment that getItem creates; restored from the "CaptionState" key, which
   * defaults to true when the key is absent.
   */
  private boolean captionsVisible;
  /**
   * Set to 2 just before a rationale dialog so that its request uses the same code that
   * onRequestPermissionsResult accepts.
   */
  private int permissionRequestCode;
  private boolean shareAvailable = true;
  /**
   * When true, onCreate opens the pager at the page given by the "index_position" extra.
   */
  private boolean useIntentIndex = true;
  /**
   * Fixed at construction from the device capabilities; when false, the wallpaper menu entries are
   * removed and both wallpaper methods do nothing.
   */
  private boolean wallpaperAvailable;
  /**
   * Raised just before a direct WallpaperManager write and lowered on failure or by the receiver
   * once the change broadcast arrives.
   */
  private boolean wallpaperPending;
  PhotoPagerAdapter adapter;
  private CaptionManager captionHelper = null;
  PhotoViewPager pager;
  int selectedIndex;
  /**
   * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
   */
  private final BroadcastReceiver wallpaperReceiver = new WallpaperChangedReceiver();

  public Photogallery_1615361106_be0f73d6bb_Content() {
    super();
    this.captionsVisible = this.captionsDefault;
    this.wallpaperPending = false;
    this.wallpaperAvailable = !DeviceCapabilities.isWallpaperUnsupported();
    this.selectedIndex = -1;
  }

  private Uri copyImageToPictures(int index, boolean forWallpaper) {
    String assetFile = getPhotoAssetPath(index);
    File localFile = null;
    if (assetFile != "") {
      Uri assetUri = Uri.parse(assetFile);
      if (assetUri != null) {
        String baseName = assetUri.getLastPathSegment();
        // Takes the extension from the last dot, e.g. "cat.png" gives ".png".
        String extension = baseName.substring(baseName.lastIndexOf("."));
        if (forWallpaper) {
          if ((baseName != null) && (!"".equals(baseName))) {
            extension = baseName.substring(baseName.lastIndexOf("."));
            baseName = "wallpaper";
          } else {
            baseName = "wallpaper";
            extension = ".jpg";
          }
        } else if ((baseName == null) || ("".equals(baseName))) {
          baseName = "image";
          extension = ".jpg";
        }
        File directory;
        // From API 8 the platform's public Pictures directory is used; older versions build the
        // same folder by hand under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Baby Wallpaper");
        } else {
          directory = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Baby Wallpaper");
        }
        // Creates the folder tree on first use so that the output stream has a parent directory to
        // write into.
        if (!directory.exists())
          directory.mkdirs();
        String path = directory.getAbsolutePath();
        if (path != null)
          path = uniqueFileUri(path, baseName, extension);
        Uri localUri;
        if (path != null) {
          localUri = Uri.parse(path);
          if (localUri != null)
            localFile = new File(localUri.getPath());
        } else {
          localUri = null;
        }
        if (localFile != null)
          try {
            copyStream(getResources().getAssets().openFd(assetFile), localFile);
            // Asks the media scanner to index the new file so that gallery apps can list it.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri));
          } catch (IOException localIOException) {
            localIOException.printStackTrace();
            // A partial copy is removed, so findMediaStoreUri finds no file to offer.
            localFile.delete();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        return localUri;
      }
    }
    return null;
  }

  /**
   * Looks up the MediaStore image row whose _data column equals the file's absolute path and
   * returns its content Uri with the id appended. If no row exists yet, for example because the
   * scan has not run, and the file is on disk, it inserts a row holding only the path and returns
   * the Uri of that row. It returns null when neither case applies.
   */
  private static Uri findMediaStoreUri(Context paramContext, File paramFile) {
    String path = paramFile.getAbsolutePath();
    Cursor localCursor = paramContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { "_id" }, "_data=? ", new String[] { path }, null);
    // The cursor is closed on both the found and the not-found paths before returning.
    if (localCursor != null && localCursor.moveToFirst()) {
      int id = localCursor.getInt(localCursor.getColumnIndex("_id"));
      localCursor.close();
      return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
    }
    if (localCursor != null)
      localCursor.close();
    if (paramFile.exists()) {
      ContentValues localContentValues = new ContentValues();
      localContentValues.put("_data", path);
      return paramContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
    }
    return null;
  }

  // Appends a counter to the base name until no file of that name exists.
  private static String uniqueFileUri(String path, String baseName, String extension) {
    // Tries the plain name first and then numbered variants, e.g. "image.jpg", "image1.jpg",
    // "image2.jpg".
    String fileName = baseName + extension;

    File file = new File(path, fileName);
    int i = 0;
    while (file.exists()) {
      i++;
      fileName = baseName + i + extension;
      file = new File(path, fileName);
    }
    // Returns a URI string rather than a File, so callers parse it before they use the path.
    return ("file://" + path + File.separator + fileName);
  }

  /**
   * When permission is already granted, the wallpaper is set at once for the current page.
   * Otherwise a request is made under code 2, and onRequestPermissionsResult sets the wallpaper
   * once it is granted. The rationale dialog comes first only when the system reports that it
   * should be shown.
   */
  private void ensureStoragePermission() {
    this.permissionRequestCode = 2;
    if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
      if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
        showPermissionRationale(getString(R.string.file_save_permission_request), new DialogInterface.OnClickListener() {
          public final void onClick(DialogInterface paramDialogInterface, int paramInt)
          {
            // Any button but the positive one dismisses without requesting.
            if (paramInt == DialogInterface.BUTTON_POSITIVE)
              ActivityCompat.requestPermissions(Photogallery_1615361106_be0f73d6bb_Content.this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, Photogallery_1615361106_be0f73d6bb_Content.this.permissionRequestCode);
          }
        });
        return;
      }
      // The literal 2 matches the code checked in onRequestPermissionsResult.
      ActivityCompat.requestPermissions(this, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 2);
      return;
    }
    setWallpaperFromAsset(this.pager.getCurrentItem());
  }

  /**
   * Out-of-range positions are ignored, such as the next page that onPageScrolled asks for on the
   * last page. instantiateItem hands back the existing fragment for a position and refreshes the
   * cache entry for it.
   */
  private void updateFragment(int position, boolean visible, boolean animate) {
    if ((position < 0) || (position >= this.adapter.getCount()))
      return;
    PhotoViewerFragment localFragment = (PhotoViewerFragment) this.adapter.instantiateItem(this.pager, position);
    if (localFragment != null)
      localFragment.showCaption(visible, animate);
  }

  /**
   * Copies through an 8 KB buffer, closes both streams in finally, and logs before rethrowing any
   * IOException so that the caller can react to it.
   */
  private static void copyStream(AssetFileDescriptor fd, File file) throws IOException {
    InputStream in = null;
    OutputStream out = null;
    try {
      byte[] buffer = new byte[8192];
      in = new BufferedInputStream(fd.createInputStream());
      out = new BufferedOutputStream(new FileOutputStream(file));
      int len;
      while ((len = in.read(buffer)) != -1) {
        out.write(buffer, 0, len);
      }
    } catch (IOException e) {
      e.printStackTrace();
      throw e;
    } finally {
      try {
        if (in != null) in.close();
        if (out != null) out.close();
      } catch (IOException e) {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * The same listener handles both buttons and tells them apart by the button id it receives.
   */
  private void showPermissionRationale(String paramString, DialogInterface.OnClickListener paramOnClickListener) {
    new android.app.AlertDialog.Builder(this).setMessage(paramString).setPositiveButton(android.R.string.ok, paramOnClickListener).setNegativeButton(android.R.string.cancel, paramOnClickListener).create().show();
  }

  /**
   * Copies the asset into the app's private files directory under the current time in milliseconds
   * plus its extension, e.g. "123456.png". A content Uri for that file comes from the package name
   * plus ".provider", and the read-grant flag lets the receiving app open it. Any exception, or an
   * index with no asset, gives null.
   */
  private Intent buildShareIntent(int index) {
    Intent shareIntent = null;
    if (shareAvailable) {
      shareIntent = new Intent(Intent.ACTION_SEND);
      shareIntent.setType("image/*");

      String assetFile = getPhotoAssetPath(index);
      if (assetFile != "") {
        String extension = assetFile.substring(assetFile.lastIndexOf("."));
        String instanceName = System.currentTimeMillis() + extension;
        File file = new File(getFilesDir(), instanceName);
        try {
          InputStream inputStream = getAssets().open(assetFile);
          int size = 1024;
          byte[] buffer = new byte[size];
          FileOutputStream fileOutputStream = new FileOutputStream(file);

          int length = 0;
          // read returns -1 at the end of the asset, which ends the loop.
          while ((length = inputStream.read(buffer, 0, size)) > 0) {
            fileOutputStream.write(buffer, 0, length);
          }
          fileOutputStream.close();
          inputStream.close();
          Uri uri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
          shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        } catch (Exception e) {
          shareIntent = null;
        }
      } else {
        shareIntent = null;
      }
    }
    return shareIntent;
  }

  /**
   * Returns null when sharing is off or no share intent could be built; callers start the chooser
   * only when it is non-null.
   */
  private Intent createShareChooser(int index)
  {
    Intent localIntent = null;
    if (this.shareAvailable)
    {
      Intent shareIntent = buildShareIntent(index);
      if (shareIntent != null)
        localIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
    }
    return localIntent;
  }

  /**
   * Maps a pager position to an asset path under the gallery folder and returns an empty string
   * for an index outside the array, e.g. -1 or the count itself.
   */
  private String getPhotoAssetPath(int index) {
    String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1615361106_be0f73d6bb_photo_files);
    if ((index >= 0) && (index < photoFiles.length) && (photoFiles[index] != ""))
      return "Photogallery_1615361106_be0f73d6bb/gallery_0/" + photoFiles[index];
    return "";
  }

  /**
   * Below API 9, on devices for which WallpaperHelper.isDeviceSupported returns false, the asset
   * is streamed straight into WallpaperManager. All other devices take the ATTACH_DATA route
   * through setAsWallpaper.
   */
  private void setWallpaperFromAsset(int index) {
    if (wallpaperAvailable) {
      if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!WallpaperHelper.isDeviceSupported())) {
        String assetFile = getPhotoAssetPath(index);
        if (assetFile != "") {
          try {
            // Raised before the write so that the WALLPAPER_CHANGED receiver shows its
            // confirmation; the catch lowers it again so that a later wallpaper change made
            // elsewhere shows no toast.
            wallpaperPending = true;
            InputStream inputStream = getResources().getAssets().open(assetFile);
            try {
              WallpaperManager.getInstance(this).setStream(inputStream);
            } finally {
              // Closes the asset stream even when setStream throws.
              inputStream.close();
            }
            getActivityTitleForAnalytics();
          } catch (IOException localIOException) {
            wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      } else {
        setAsWallpaper(index);
      }
    }
  }

  /**
   * Copies the image to public storage, resolves a MediaStore content Uri and offers a "set as"
   * chooser with read and write grants. When no activity can handle it, WallpaperHelper's fallback
   * is used if it has one; otherwise the asset is written directly through WallpaperManager.
   */
  private void setAsWallpaper(int index) {
    if (wallpaperAvailable) {
      Uri uri = null;
      String assetFile = getPhotoAssetPath(index);
      if (assetFile != "") {
        // wallpaperAvailable is true at this point, so the copy is named "wallpaper" plus the
        // asset's extension.
        uri = copyImageToPictures(index, wallpaperAvailable);
        uri = findMediaStoreUri(this, new File(uri.getPath()));
        if (uri != null) {
          Intent intent = new Intent("android.intent.action.ATTACH_DATA");
          intent.setDataAndType(uri, "image/*");
          intent.putExtra("mimeType", "image/*");
          intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
          intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
          // The chooser itself gets the new-task flag; the grant flags stay on the wrapped intent.
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          getActivityTitleForAnalytics();
          try {
            startActivity(intent);
            return;
          } catch (ActivityNotFoundException localActivityNotFoundException) {
            // The fallback takes precedence over the direct WallpaperManager write below.
            if (WallpaperHelper.hasFallback()) {
              WallpaperHelper.startFallback(this);
              return;
            }
            if (assetFile != "") {
              try {
                wallpaperPending = true;
                InputStream inputStream = getResources().getAssets().open(assetFile);
                try {
                  WallpaperManager.getInstance(this).setStream(inputStream);
                } finally {
                  inputStream.close();
                }
                getActivityTitleForAnalytics();
              } catch (IOException localIOException) {
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
              } catch (NullPointerException localNPE) { }
            }
          }
        }
      }
    }
  }


  @Override
  public final void onPageScrollStateChanged(int i) {
  }


  @Override
  public final void onPageScrolled(int i, float f, int pixels) {
    // During a swipe the current page and the one entering from the right are both visible, so
    // both receive the caption state without animation.
    updateFragment(i, captionsVisible, false);
    // On the last page, i + 1 equals the count, and updateFragment ignores it.
    updateFragment(i + 1, captionsVisible, false);
  }

  @Override
  public final void onPageSelected(int i) {
    this.pager.d = null;
    updateFragment(i, this.captionsVisible, false);
  }

  protected String getActivityTitleForAnalytics() {
    return getString(R.string.Photogallery_1615361106_be0f73d6bb_activity_title);
  }

  protected String getActivityTypeForAnalytics() {
    return "Photo";
  }

  /**
   * Swaps each unpinned detail style for its pinned counterpart, e.g. unpinned-without-image
   * becomes pinned-without-image; any other style id is returned unchanged.
   */
  protected int getDetailOverridesResId() {
    int i = super.getDetailOverridesResId();
    if (i == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
      i = R.style.DetailOverrides_PinnedWithBackgroundImage;
    } else if (i == R.style.DetailOverrides_UnpinnedNoImage) {
      i = R.style.DetailOverrides_PinnedNoImage;
    }
    return i;
  }

  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  public String[] getParentClassNamesArray() {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  protected boolean isDetailActivity() {
    return true;
  }

  protected boolean isParentReachable() {
    // The "material" argument is handed to the shared helper, which decides reachability.
    return navigationHelper.isParentReachable(this, "material");
  }

  protected boolean isToolbarEnabled() {
    return true;
  }

  public void onBackPressed() {
    super.onBackPressed();
  }

  /**
   * Group ids match the ones added in onCreateContextMenu: 1 starts the permission-gated wallpaper
   * flow and 3 shares. Group 2 is consumed without action, and any other group goes to the
   * superclass.
   */
  public boolean onContextItemSelected(MenuItem paramMenuItem) {
    int i = this.pager.getCurrentItem();
    if (i != -1) {
      switch (paramMenuItem.getGroupId()) {
        case 1:
          if (this.wallpaperAvailable)
            ensureStoragePermission();
          break;
        case 2:
          break;
        case 3:
          if (this.shareAvailable) {
            Intent localIntent = createShareChooser(i);
            if (localIntent != null)
              startActivity(localIntent);
          }
          break;
        default:
          return super.onContextItemSelected(paramMenuItem);
      }
      return true;
    }
    return super.onContextItemSelected(paramMenuItem);
  }

  public void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setToolbarTitle(R.string.Photogallery_1615361106_be0f73d6bb_activity_title);
    // Caption state is restored before the adapter is built, because getItem reads captionsVisible
    // when it creates each fragment.
    if (paramBundle != null)
      this.captionsVisible = paramBundle.getBoolean("CaptionState", true);
    this.captionHelper = CaptionManager.getInstance(this);
    IntentFilter localIntentFilter = new IntentFilter("android.intent.action.WALLPAPER_CHANGED");
    registerReceiver(this.wallpaperReceiver, localIntentFilter);
    this.adapter = new PhotoPagerAdapter(getSupportFragmentManager());
    this.pager = findViewById(R.id.pager);
    // Converts 16dp to pixels for the gap between pages, e.g. 32 px at density 2.0.
    this.pager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
    this.pager.setAdapter(this.adapter);
    this.pager.setOnPageChangeListener(this);
    if (this.useIntentIndex) {
      Bundle extras = getIntent().getExtras();
      int i = -1;
      if (extras != null)
        i = extras.getInt("index_position", -1);
      // An index of -1, or no extras at all, leaves the pager on its first page.
      if (i != -1) {
        this.pager.setCurrentItem(i, false);
      }
    }
    AdHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  public void onCreateContextMenu(ContextMenu paramContextMenu, View paramView, ContextMenu.ContextMenuInfo paramContextMenuInfo) {
    super.onCreateContextMenu(paramContextMenu, paramView, paramContextMenuInfo);
    paramContextMenu.setHeaderTitle(R.string.photo_context_menu_title);
    if (this.wallpaperAvailable)
      paramContextMenu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    if (this.shareAvailable)
      paramContextMenu.add(3, 0, 0, R.string.photo_context_menu_share);
  }

  /**
   * The captions item is removed while captionsDefault is false, and the wallpaper item while
   * wallpaper is unavailable. Share is added in code as an action that is always shown.
   */
  public boolean onCreateOptionsMenu(Menu paramMenu) {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, paramMenu);
    if (paramMenu != null) {
      if (!this.captionsDefault)
        paramMenu.removeItem(R.id.captions);
      if (!this.wallpaperAvailable)
        paramMenu.removeItem(R.id.set_as_wallpaper);
    }
    if (this.shareAvailable) {
      MenuItem localMenuItem = paramMenu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (localMenuItem != null) {
        localMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        localMenuItem.setIcon(R.drawable.ic_share_black_24dp);
      }
    }
    return super.onCreateOptionsMenu(paramMenu);
  }

  public void onDelayedAdLoad() {
    super.onDelayedAdLoad();
    AdHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  public void onDestroy() {
    super.onDestroy();
    unregisterReceiver(this.wallpaperReceiver);
  }

  /**
   * Wallpaper and share act on the current page. The captions item flips captionsVisible, animates
   * the change on the current page and applies it without animation to every other cached
   * fragment. Cache entries cleared by destroyItem or collected by the garbage collector yield
   * null and are skipped.
   */
  public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
    int itemId = paramMenuItem.getItemId();
    if (itemId != R.id.captions) {
      switch (itemId) {
        case R.id.set_as_wallpaper:
          ensureStoragePermission();
          return true;
        case R.id.share:
          Intent chooser = createShareChooser(this.pager.getCurrentItem());
          if (chooser != null)
            startActivity(chooser);
          return true;
        default:
          return super.onOptionsItemSelected(paramMenuItem);
      }
    }

    this.captionsVisible = (!this.captionsVisible);
    int i = this.pager.getCurrentItem();
    updateFragment(i, this.captionsVisible, true);
    for (int j = 0; j < this.adapter.getCount(); j++) {
      PhotoViewerFragment fragment = null;
      WeakReference<Fragment> reference = this.adapter.fragmentCache.get(j);
      if (reference != null)
        fragment = (PhotoViewerFragment) reference.get();
      if ((j != i) && (fragment != null))
        fragment.showCaption(this.captionsVisible, false);
    }
    return true;
  }

  public void onPause() {
    super.onPause();
  }

  /**
   * Only code 2 is handled here and all other codes go to the superclass. An empty result array,
   * as delivered for a cancelled request, or a denial leaves the wallpaper unchanged.
   */
  public void onRequestPermissionsResult(int paramInt, String[] paramArrayOfString, int[] paramArrayOfInt) {
    if (paramInt != 2) {
      super.onRequestPermissionsResult(paramInt, paramArrayOfString, paramArrayOfInt);
      return;
    }
    if ((paramArrayOfInt.length > 0) && (paramArrayOfInt[0] == PackageManager.PERMISSION_GRANTED))
      setWallpaperFromAsset(this.pager.getCurrentItem());
  }

  protected void onRestoreInstanceState(Bundle paramBundle) {
    // Uses the same key and the same default of true as onCreate.
    if (paramBundle != null)
      this.captionsVisible = paramBundle.getBoolean("CaptionState", true);
    super.onRestoreInstanceState(paramBundle);
  }

  public void onResume() {
    super.onResume();
  }

  public void onSaveInstanceState(Bundle paramBundle) {
    super.onSaveInstanceState(paramBundle);
    // Written after super so that the key sits alongside the framework's own saved state.
    if (paramBundle != null)
      paramBundle.putBoolean("CaptionState", this.captionsVisible);
  }

  public void onStart() {
    super.onStart();
  }

  public void onStop() {
    super.onStop();
  }

  protected void setContentView() {
    setContentView(R.layout.photo_main);
  }

  // Shows a confirmation once a wallpaper set by this activity has been applied.
  final class WallpaperChangedReceiver extends BroadcastReceiver {
    private WallpaperChangedReceiver() {
    }

    /**
     * Acts only while a direct write is pending, so wallpaper changes made by other apps show
     * nothing; clearing the flag limits each set to one confirmation.
     */
    public final void onReceive(Context paramContext, Intent paramIntent) {
      if (Photogallery_1615361106_be0f73d6bb_Content.this.wallpaperPending) {
        Toast.makeText(paramContext, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        Photogallery_1615361106_be0f73d6bb_Content.this.wallpaperPending = false;
      }
    }
  }

  /**
   * fragmentCache maps a position to a weak reference to the fragment last instantiated there, so
   * caption toggles can reach live pages without keeping destroyed fragments alive.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {
    Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<>();

    public PhotoPagerAdapter(FragmentManager manager) {
      super(manager);
    }

    /**
     * Clears the cached reference for the destroyed position, so later lookups get null instead of
     * a stale fragment.
     */
    public final void destroyItem(ViewGroup paramViewGroup, int paramInt, Object paramObject) {
      super.destroyItem(paramViewGroup, paramInt, paramObject);
      WeakReference<Fragment> localWeakReference = this.fragmentCache.get(paramInt);
      if (localWeakReference != null)
        localWeakReference.clear();
    }

    public final int getCount() {
      // Reads the resource array on every call; the page count equals the number of photo files.
      return Photogallery_1615361106_be0f73d6bb_Content.this.getResources().getStringArray(R.array.Photogallery_1615361106_be0f73d6bb_photo_files).length;
    }

    /**
     * Builds a fragment from the file, title and caption arrays at the same position, so the
     * titles and captions arrays must be at least as long as the files array. It passes the
     * current caption state and the shared caption helper.
     */
    public final Fragment getItem(int position) {
      Resources localResources = Photogallery_1615361106_be0f73d6bb_Content.this.getResources();
      Fragment localObject = null;
      if (localResources != null) {
        String[] photoFiles = localResources.getStringArray(R.array.Photogallery_1615361106_be0f73d6bb_photo_files);
        String[] photoTitles = localResources.getStringArray(R.array.Photogallery_1615361106_be0f73d6bb_photo_titles);
        String[] photoCaptions = localResources.getStringArray(R.array.Photogallery_1615361106_be0f73d6bb_photo_captions);
        if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null))
          localObject = PhotoViewerFragment.newInstance("Photogallery_1615361106_be0f73d6bb/gallery_0/" + photoFiles[position], photoTitles[position], photoCaptions[position], Photogallery_1615361106_be0f73d6bb_Content.this.captionsVisible, Photogallery_1615361106_be0f73d6bb_Content.this.captionHelper);
      }
      return localObject;
    }

    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
      // The result of super replaces any previous cache entry for that position after the old
      // reference has been cleared.
      Object localObject = super.instantiateItem(paramViewGroup, paramInt);
      if (localObject != null) {
        WeakReference<Fragment> localWeakReference = this.fragmentCache.get(paramInt);
        if (localWeakReference != null)
          localWeakReference.clear();
        this.fragmentCache.put(paramInt, new WeakReference<>((Fragment) localObject));
      }
      return localObject;
    }
  }
}
