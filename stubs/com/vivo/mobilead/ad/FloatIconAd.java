// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a float icon ad, see VivoAd.
package com.vivo.mobilead.ad;

import android.app.Activity;

public class FloatIconAd extends VivoAd {
    public FloatIconAd(Activity activity, String positionId, AdListener listener) {
        super(activity, positionId, listener, 0xFFEF6C00);
    }
}
