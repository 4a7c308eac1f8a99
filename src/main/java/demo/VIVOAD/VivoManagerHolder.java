/*
 * A static entry point that logs the media id and starts the ad SDK with it; ad loads need this
 * call first.
 */
package demo.VIVOAD;

import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.ad.VivoAd;

public class VivoManagerHolder {
    private static final String TAG = "VivoManagerHolder";

    /** 以媒体id初始化广告SDK */
    public static void init(Application application, String mediaId) {
        Log.d(TAG, "init mediaId:" + mediaId);
        VivoAd.init(application, mediaId);
    }
}
