/*
 * Each loadAD first destroys the last icon ad, then stores the activity and loads a new one, which
 * the listener pins to the top-end corner of the activity's content. hide destroys the latest ad,
 * if there is one.
 */
package demo.VIVOAD;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.ad.AdListener;
import com.vivo.mobilead.ad.FloatIconAd;

/** A float icon ad at the activity's top right; each load replaces the last icon. */
public class VivoIconView {
    private static final String TAG = "FloatIconAd";
    private FloatIconAd floatIconAd;
    private Activity mactivity;

    public void loadAD(Activity activity, String ICON_POSITION_ID) {
        hide();
        // Set before loadAd because onAdReady, which may run inside it, places the view here.
        mactivity = activity;
        floatIconAd = new FloatIconAd(activity, ICON_POSITION_ID, adListener);
        floatIconAd.loadAd();
    }

    public void hide() {
        // Null before the first load, so hide does nothing then.
        if (floatIconAd != null) {
            floatIconAd.destroy();
        }
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            mactivity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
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
