// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what every ad kind reports.
package com.vivo.mobilead.ad;

import android.view.View;

public interface AdListener {
    /** The ad loaded; the caller places its view. */
    void onAdReady(View view);

    void onAdFailed(String error);

    /** The player clicked the ad and its view was removed. */
    void onAdClose();
}
