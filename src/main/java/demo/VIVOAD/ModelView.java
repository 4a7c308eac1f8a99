/*
 * Keeps one eagerly made instance whose single listener places every loaded native ad, centred, on
 * top of the stored activity's content and tracks whether one is up. mShowing turns true only once
 * a view is placed and false on close, while a failed load leaves it as it was.
 */
package demo.VIVOAD;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.ad.AdListener;
import com.vivo.mobilead.ad.NativeExpressAd;

/** One shared native express ad, centred over the game; it shows until the player closes it. */
public class ModelView {
    private static final String TAG = "NativeExpressAd";
    private static final ModelView instance = new ModelView();
    private Activity mactivity;
    private boolean mShowing;

    public static ModelView getInstance() {
        return instance;
    }

    public boolean IsShowing() {
        return mShowing;
    }

    public void loadNativeExpress(String NATIVE_POSITION_ID, Activity activity) {
        // Stored before loading because onAdReady adds the view to this activity and may run
        // during loadAd itself.
        mactivity = activity;
        new NativeExpressAd(activity, NATIVE_POSITION_ID, adListener).loadAd();
    }

    private AdListener adListener = new AdListener() {
        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            mactivity.addContentView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mShowing = true;
        }

        @Override
        public void onAdFailed(String s) {
            Log.d(TAG, "onAdFailed: " + s);
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose");
            mShowing = false;
        }
    };
}
