// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a native express ad, see VivoAd.
package com.vivo.mobilead.ad;

import android.app.Activity;

public class NativeExpressAd extends VivoAd {
    public NativeExpressAd(Activity activity, String positionId, AdListener listener) {
        super(activity, positionId, listener, 0xFF2E7D32);
    }
}
