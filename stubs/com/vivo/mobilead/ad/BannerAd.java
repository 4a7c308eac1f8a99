// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a banner, see VivoAd.
package com.vivo.mobilead.ad;

import android.app.Activity;

public class BannerAd extends VivoAd {
    public BannerAd(Activity activity, String positionId, AdListener listener) {
        super(activity, positionId, listener, 0xFF1565C0);
    }
}
