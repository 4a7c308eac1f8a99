// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): an interstitial video ad, see VivoAd.
package com.vivo.mobilead.ad;

import android.app.Activity;

public class InterstitialAd extends VivoAd {
    public InterstitialAd(Activity activity, String positionId, AdListener listener) {
        super(activity, positionId, listener, 0xFF6A1B9A);
    }
}
