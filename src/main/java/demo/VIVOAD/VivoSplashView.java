/*
 * Runs as its own activity. onCreate loads a splash ad for the position id in the "splashid"
 * extra, and the ready view becomes the whole content. A failure or a close finishes the activity,
 * which returns to the one that started it.
 */
package demo.VIVOAD;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.vivo.mobilead.ad.AdListener;
import com.vivo.mobilead.ad.SplashAd;

/** Shows the splash ad whose id is in the "splashid" extra, and closes when the ad ends. */
public class VivoSplashView extends Activity {
    private static final String TAG = "SplashAd";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives a null position id, which is passed on unchecked.
        new SplashAd(this, getIntent().getStringExtra("splashid"), adListener).loadAd();
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            setContentView(view);
        }

        @Override
        public void onAdFailed(String s) {
            Log.d(TAG, "onAdFailed: " + s);
            finish();
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            finish();
        }
    };
}
