// Stand-in for the vivo ad SDK (an ad service, not rebuilt here): the SDK start and the base of
// its ad kinds. A load fails before the SDK is started or on an empty position id; otherwise the
// ad is a placeholder, one solid colour with the word AD, that closes when clicked.
package com.vivo.mobilead.ad;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class VivoAd {
    private static String sMediaId;
    private final Activity mActivity;
    private final String mPositionId;
    private final AdListener mListener;
    private final int mColor;
    private View mView;

    protected VivoAd(Activity activity, String positionId, AdListener listener, int color) {
        mActivity = activity;
        mPositionId = positionId;
        mListener = listener;
        mColor = color;
    }

    /** Starts the SDK for a media id; null stops it. */
    public static void init(Application application, String mediaId) {
        sMediaId = mediaId;
    }

    /** Why a load of this position id fails, or null when it loads. */
    public static String loadError(String positionId) {
        if (sMediaId == null) {
            return "SDK not started";
        }
        return positionId == null || positionId.isEmpty() ? "empty position id" : null;
    }

    public void loadAd() {
        String error = loadError(mPositionId);
        if (error != null) {
            mListener.onAdFailed(error);
            return;
        }
        TextView view = new TextView(mActivity);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(mColor);
        view.setOnClickListener(v -> {
            destroy();
            mListener.onAdClose();
        });
        mView = view;
        mListener.onAdReady(view);
    }

    /** Removes the ad's view from the screen. */
    public void destroy() {
        if (mView != null && mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
    }
}
