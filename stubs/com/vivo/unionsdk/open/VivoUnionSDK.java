// Stand-in for the vivo union SDK (a sign-in service, not rebuilt here). No real account is
// reached: the real-name check fails unless the player is logged in and a test has set an age.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";
    private static String sAppId;
    private static boolean sLoggedIn;
    private static int sVerifiedAge;

    /** Starts the SDK for an app id; the player is logged out until login. */
    public static void init(Application application, String appId) {
        Log.d(TAG, "init appId=" + appId);
        sAppId = appId;
        sLoggedIn = false;
    }

    public static void login(Activity activity) {
        sLoggedIn = sAppId != null;
        Log.d(TAG, sLoggedIn ? "login: logged in to " + sAppId : "login failed: SDK not started");
    }

    /** Only a test's own call sets this; 0 means the player has not passed the real-name check. */
    public static void setVerifiedAge(int age) {
        sVerifiedAge = age;
    }

    public static void getRealNameInfo(Activity activity, VivoRealNameInfoCallback callback) {
        if (!sLoggedIn) {
            Log.d(TAG, "getRealNameInfo failed: not logged in");
            callback.onGetRealNameInfoFailed();
        } else {
            Log.d(TAG, "getRealNameInfo age=" + sVerifiedAge);
            callback.onGetRealNameInfoSucc(sVerifiedAge > 0, sVerifiedAge);
        }
    }
}
