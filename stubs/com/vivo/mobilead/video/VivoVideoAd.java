// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a reward video. It fails as
// VivoAd's loads do; otherwise it loads, caches and, once shown, plays through to completion.
package com.vivo.mobilead.video;

import android.app.Activity;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.ad.VivoAd;

public class VivoVideoAd {
    private final VideoAdParams mParams;
    private final VideoAdListener mListener;

    public VivoVideoAd(Activity activity, VideoAdParams params, VideoAdListener listener) {
        mParams = params;
        mListener = listener;
    }

    public void loadAd() {
        String error = VivoAd.loadError(mParams.positionId);
        if (error != null) {
            mListener.onAdFailed(error);
            return;
        }
        mListener.onAdLoad();
        mListener.onVideoCached();
    }

    public void showAd(Activity activity) {
        mListener.onVideoStart();
        mListener.onVideoCompletion();
    }
}
