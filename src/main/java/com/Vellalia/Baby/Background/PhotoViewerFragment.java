package com.Vellalia.Baby.Background;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * One page of the gallery: a photo asset with its title and caption. Everything it shows is kept
 * in its arguments, so the pager can save and restore it.
 */
public class PhotoViewerFragment extends Fragment {
  private static final String ARG_PATH = "path";
  private static final String ARG_TITLE = "title";
  private static final String ARG_CAPTION = "caption";
  private static final String ARG_CAPTIONS_VISIBLE = "captionsVisible";

  private CaptionManager captionManager;
  private TextView captionView;

  public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionsVisible, CaptionManager captionManager) {
    PhotoViewerFragment fragment = new PhotoViewerFragment();
    Bundle args = new Bundle();
    args.putString(ARG_PATH, path);
    args.putString(ARG_TITLE, title);
    args.putString(ARG_CAPTION, caption);
    args.putBoolean(ARG_CAPTIONS_VISIBLE, captionsVisible);
    fragment.setArguments(args);
    // The manager is held in a field, not in the arguments, so it is lost when the system rebuilds
    // the page.
    fragment.captionManager = captionManager;
    return fragment;
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Context context = getActivity();
    // A page restored by the pager comes back without the manager it was built with.
    if (captionManager == null)
      captionManager = CaptionManager.getInstance(context);
    Bundle args = getArguments();
    LinearLayout layout = new LinearLayout(context);
    layout.setOrientation(LinearLayout.VERTICAL);

    ImageView image = new ImageView(context);
    // The stream is closed either way. A path that cannot be opened leaves the image empty, and
    // the page is still built.
    try (InputStream in = context.getAssets().open(args.getString(ARG_PATH))) {
      image.setImageBitmap(BitmapFactory.decodeStream(in));
    } catch (IOException e) {
      e.printStackTrace();
    }
    // A long press opens the activity's context menu for this photo.
    getActivity().registerForContextMenu(image);
    // A height of 0 with weight 1 gives the photo the space the title and caption leave.
    layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

    // Child order is photo 0, title 1, caption 2; the tests and the launcher read children by
    // these indexes.
    TextView title = new TextView(context);
    title.setText(args.getString(ARG_TITLE));
    title.setTextSize(20f);
    layout.addView(title);

    captionView = new TextView(context);
    captionView.setText(args.getString(ARG_CAPTION));
    layout.addView(captionView);
    // There is no fade while building; the page starts in the state kept in its arguments.
    captionManager.showCaption(captionView, args.getBoolean(ARG_CAPTIONS_VISIBLE), false);
    return layout;
  }

  public void onDestroyView() {
    super.onDestroyView();
    // Without a view, showCaption only records the state until the page is built again.
    captionView = null;
  }

  /** Shows or hides the caption, fading it when animate is set; a page not built yet keeps the state. */
  public void showCaption(boolean visible, boolean animate) {
    // Writing the arguments first means a page rebuilt later shows the latest state. The page must
    // have been made by newInstance, or there are no arguments.
    getArguments().putBoolean(ARG_CAPTIONS_VISIBLE, visible);
    if (captionView != null)
      captionManager.showCaption(captionView, visible, animate);
  }
}
