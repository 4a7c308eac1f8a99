/*
 * Registers each new activity in JSBridge's static field and keeps its splash in the static
 * mSplashDialog, so bridge code can reach both without holding this instance; a later MainActivity
 * replaces both references. sdkLogin starts the union SDK with the app id before logging in,
 * because login needs that start.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.vivo.unionsdk.open.VivoUnionSDK;

/** Hosts the game and hands itself to JSBridge; the loading splash covers it until the game hides it. */
public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";
    public static SplashDialog mSplashDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSBridge.mMainActivity = this;
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.show();
    }

    /** vivo 账号: 以 appid 初始化联运 SDK 并登录 */
    public void sdkLogin(String appid) {
        Log.d(TAG, "sdkLogin appid:" + appid);
        VivoUnionSDK.init(getApplication(), appid);
        VivoUnionSDK.login(this);
    }
}
