/*
 * Loads a new interstitial on every call and, once it is ready, adds its view over the whole
 * content area of the activity stored for that load. A failure or a close is only logged, so this
 * class never removes the view itself.
 */
package demo.VIVOAD;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.ad.AdListener;
import com.vivo.mobilead.ad.InterstitialAd;

/** An interstitial video ad that covers the game as soon as it has loaded. */
public class VivoInterstADView {
    private static final String TAG = "InterstitialAd";
    private Activity mactivity;

    public void loadvideoAD(Activity activity, String INTERSTITIAL_POSITION_ID) {
        // Set before loading, since onAdReady uses it.
        mactivity = activity;
        new InterstitialAd(activity, INTERSTITIAL_POSITION_ID, adListener).loadAd();
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            mactivity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onAdFailed(String s) {
            Log.d(TAG, "onAdFailed: " + s);
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
        }
    };
}
