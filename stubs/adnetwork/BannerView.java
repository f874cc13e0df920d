/*
 * Stand-in for the ad network's banner view. The ad service is not part of this build: this view
 * only says on screen that an ad would stand here, and fetches nothing.
 */
package adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {
  public BannerView(Context context) {
    super(context);
    setText("Ad banner stand-in (no ad service)");
    setGravity(Gravity.CENTER);
    setBackgroundColor(Color.rgb(255, 224, 130));
    setTextColor(Color.BLACK);
    int padding = (int) (12 * getResources().getDisplayMetrics().density);
    setPadding(padding, padding, padding, padding);
  }
}
