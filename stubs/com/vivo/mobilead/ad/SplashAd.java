// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a splash ad, see VivoAd.
package com.vivo.mobilead.ad;

import android.app.Activity;

public class SplashAd extends VivoAd {
    public SplashAd(Activity activity, String positionId, AdListener listener) {
        super(activity, positionId, listener, 0xFFC62828);
    }
}
