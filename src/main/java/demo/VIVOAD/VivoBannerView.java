/*
 * Creates one hidden, bottom-centred container in the decor view at construction, and each loaded
 * banner replaces the container's content. showad, hide and isShowing only set or read the
 * container's visibility, so a shown container may still be empty before a load succeeds, and a
 * closed ad simply hides it.
 */
package demo.VIVOAD;

import android.app.Activity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.ad.AdListener;
import com.vivo.mobilead.ad.BannerAd;

/** A banner of width x height dp at the bottom of the given decor view, hidden until showad. */
public class VivoBannerView {
    private static final String TAG = "BannerAd";
    private final FrameLayout mContainer;

    /**
     * decorView must be a ViewGroup, or the cast throws ClassCastException.
     */
    public VivoBannerView(Activity activity, int width, int height, View decorView) {
        mContainer = new FrameLayout(activity);
        mContainer.setVisibility(View.GONE);
        ((ViewGroup) decorView).addView(mContainer, new FrameLayout.LayoutParams(dp(activity, width),
                dp(activity, height), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    /**
     * Converts dp to pixels by screen density and truncates: 60 dp at density 1.5 gives 90 px, and
     * 25 dp gives 37.
     */
    private static int dp(Activity activity, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    public void loadAD(Activity activity, String BANNER_POSITION_ID) {
        new BannerAd(activity, BANNER_POSITION_ID, adListener).loadAd();
    }

    public void showad() {
        mContainer.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return mContainer.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        mContainer.setVisibility(View.GONE);
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            // Clears the previous banner so that reloads never stack.
            mContainer.removeAllViews();
            mContainer.addView(view);
        }

        @Override
        public void onAdFailed(String s) {
            Log.d(TAG, "onAdFailed: " + s);
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            hide();
        }
    };
}
