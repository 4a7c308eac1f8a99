/*
 * Drives JSBridge's static methods the way the game calls them, on a fresh MainActivity for each
 * test. Effects are checked through the messages in ExportJavaFunction.received, placeholder views
 * on screen, SDK logs, started intents and the activity's finishing state. Queued work runs by
 * idling the main looper, and shared static state is reset before each test.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.ad.VivoAd;
import com.vivo.unionsdk.open.VivoUnionSDK;

import demo.VIVOAD.ModelView;
import demo.VIVOAD.VivoBannerView;
import demo.VIVOAD.VivoSplashView;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JSBridgeTest {
    /**
     * The messages the game gets when a reward video ends completed or not.
     */
    private static final String END_TRUE = "ShowVideoAd {\"end\":true}";
    private static final String END_FALSE = "ShowVideoAd {\"end\":false}";
    private MainActivity activity;

    @Before
    public void start() {
        // Clears every static value left by the previous test: collected messages, the cached
        // banner and icon, both SDK starts and the verified age. The activity is built last, so it
        // registers in the cleared state.
        ExportJavaFunction.received.clear();
        JSBridge.vivoBannerView = null;
        JSBridge.vivoIconView = null;
        VivoAd.init(null, null);
        VivoUnionSDK.init(null, null);
        VivoUnionSDK.setVerifiedAge(0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every task queued on the main looper, so work a bridge call has queued there is done
     * before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject id(String id) throws JSONException {
        return new JSONObject().put("id", id);
    }

    /** The ad placeholders on the screen below view. */
    private static List<View> ads(View view) {
        List<View> found = new ArrayList<>();
        // Recurses through view groups and collects text views that read exactly AD. contentEquals
        // compares the CharSequence without converting it to a String first.
        if (view instanceof TextView && "AD".contentEquals(((TextView) view).getText())) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(ads(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private List<View> ads() {
        // Searching from the decor view also finds the banner, which sits in the decor view rather
        // than in the content.
        return ads(activity.getWindow().getDecorView());
    }

    @Test
    public void startRegistersActivityAndShowsSplash() {
        assertSame(activity, JSBridge.mMainActivity);
        assertTrue(MainActivity.mSplashDialog.isShowing());
    }

    @Test
    public void splashTakesPercentColoursAndTextThenCloses() {
        // 42.7 is shown as 42%, cut rather than rounded.
        JSBridge.loading(42.7);
        JSBridge.setFontColor("#FF0000");
        JSBridge.bgColor("#000080");
        JSBridge.showTextInfo(false);
        idle();
        SplashDialog splash = MainActivity.mSplashDialog;
        assertEquals("42%", splash.mText.getText().toString());
        assertEquals(Color.RED, splash.mText.getCurrentTextColor());
        // The six-digit colour comes back with full alpha.
        assertEquals(0xFF000080, ((ColorDrawable) splash.mLayout.getBackground()).getColor());
        assertEquals(View.INVISIBLE, splash.mText.getVisibility());
        JSBridge.showTextInfo(true);
        JSBridge.hideSplash();
        idle();
        assertEquals(View.VISIBLE, splash.mText.getVisibility());
        assertFalse(splash.isShowing());
    }

    @Test
    public void channelIdReachesJs() {
        JSBridge.getChannelID(null);
        idle();
        assertEquals(List.of("NativeCallback {\"type\":102,\"mess\":0,\"data\":{\"ChannelID\":2}}"),
                ExportJavaFunction.received);
    }

    @Test
    public void storeOpensDeepLinkOnlyWhereAnInstalledStoreResolvesIt() throws Exception {
        // With no store app installed, the call falls back to the store's web page.
        JSBridge.openAppStore(id("12345"));
        assertEquals("https://www.taptap.com/app/12345", shadowOf(activity).getNextStartedActivity().getDataString());

        // Installing the store package and making the deep link resolve to it switches the call to
        // the deep link.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.taptap";
        shadowOf(activity.getPackageManager()).installPackage(store);
        Uri link = Uri.parse("taptap://taptap.com/app?app_id=12345&source=outer|update");
        ResolveInfo resolver = new ResolveInfo();
        resolver.activityInfo = new ActivityInfo();
        resolver.activityInfo.packageName = "com.taptap";
        resolver.activityInfo.name = "Store";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, link), resolver);
        JSBridge.openAppStore(id("12345"));
        assertEquals(link, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void quitFinishesActivityAndExits() {
        // Turns the exit into a SecurityException so the test JVM keeps running; the finally
        // clears it even if the assertion fails.
        Engine.blockExit(true);
        try {
            assertThrows(SecurityException.class, () -> JSBridge.finishapp(null));
        } finally {
            Engine.blockExit(false);
        }
        // The activity was finished before the exit was attempted.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void initSdkLogsInWithAppIdAndNeedsIt() throws Exception {
        JSBridge.initSDK(id("app-1"));
        idle();
        // Login shows up as the union SDK's log line naming the app id.
        assertTrue(ShadowLog.getLogsForTag("VivoUnionSDK").stream().anyMatch(log -> log.msg.equals("login: logged in to app-1")));
        // An object without an id makes the call throw JSONException.
        assertThrows(JSONException.class, () -> JSBridge.initSDK(new JSONObject()));
    }

    @Test
    public void realNameLetsOnlyVerifiedAdultsPlay() throws Exception {
        JSBridge.initSDK(id("app-1"));
        // A logged-in, verified player aged 18 gets this exact callback, and the game keeps
        // running.
        VivoUnionSDK.setVerifiedAge(18);
        JSBridge.Initname(null);
        idle();
        assertEquals(List.of("NativeCallback {\"type\":10007,\"mess\":93009}"), ExportJavaFunction.received);
        assertFalse(activity.isFinishing());

        // Age 17, age 0 (not verified) and a fresh init without login each close the game instead.
        VivoUnionSDK.setVerifiedAge(17);
        assertRealNameClosesGame();
        VivoUnionSDK.setVerifiedAge(0);
        assertRealNameClosesGame();
        // Initialising again logs the player out while keeping the app id, so the check fails at
        // any age.
        VivoUnionSDK.init(null, "app-1");
        VivoUnionSDK.setVerifiedAge(18);
        assertRealNameClosesGame();
    }

    private static void assertRealNameClosesGame() {
        // A new activity is built each time because the last one is finishing; it becomes
        // JSBridge's activity and the holder of the splash.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        JSBridge.Initname(null);
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void adsLoadOnlyOnceTheAdSdkIsStarted() {
        // Before initBUAdSDK the video fails and reports end false; after it, the same call
        // reports end true.
        JSBridge.ShowVideoAd();
        idle();
        JSBridge.initBUAdSDK(null);
        JSBridge.ShowVideoAd();
        idle();
        assertEquals(List.of(END_FALSE, END_TRUE), ExportJavaFunction.received);
    }

    @Test
    public void rewardVideoReportsCompletionOrFailedLoad() throws Exception {
        JSBridge.initBUAdSDK(null);
        JSBridge.loadRewardvideoAd(id("video-1"));
        // An empty position id fails the load, and the messages arrive in call order.
        JSBridge.loadRewardvideoAd(id(""));
        idle();
        assertEquals(List.of(END_TRUE, END_FALSE), ExportJavaFunction.received);
    }

    @Test
    public void nativeAdShowsOneAtATimeUntilClosed() throws Exception {
        JSBridge.initBUAdSDK(null);
        JSBridge.showNativeAD(id("native-1"));
        // Called while the native ad shows, this adds no second ad.
        JSBridge.ShowInsertAd();
        idle();
        assertEquals(1, ads().size());
        assertTrue(ModelView.getInstance().IsShowing());
        // Clicking closes the ad, which clears IsShowing and takes the view off the screen.
        ads().get(0).performClick();
        assertFalse(ModelView.getInstance().IsShowing());
        assertEquals(0, ads().size());
    }

    @Test
    public void bannerIsCreatedOnceAndShownAgainAfterHide() throws Exception {
        JSBridge.initBUAdSDK(null);
        JSBridge.loadBannerAd(id("banner-1"));
        idle();
        VivoBannerView banner = JSBridge.vivoBannerView;
        assertTrue(banner.isShowing());
        // The placeholder's parent is the banner's container, sized from 360 x 60 dp: at density 2
        // this is 720 x 120 px.
        View frame = (View) ads().get(0).getParent();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (360 * density), frame.getLayoutParams().width);
        assertEquals((int) (60 * density), frame.getLayoutParams().height);
        // A show followed by a hide in one looper pass ends hidden.
        JSBridge.showBannerAd(null);
        JSBridge.hideBannerAd(null);
        idle();
        assertFalse(banner.isShowing());
        JSBridge.showBannerAd(null);
        idle();
        // showBannerAd reuses the cached banner and its loaded ad instead of making a second one.
        assertSame(banner, JSBridge.vivoBannerView);
        assertTrue(banner.isShowing());
        assertEquals(1, ads().size());
    }

    @Test
    public void interstitialShowsOnceLoaded() throws Exception {
        JSBridge.initBUAdSDK(null);
        JSBridge.loadInterstitialAd(id("insert-1"));
        idle();
        assertEquals(1, ads().size());
    }

    @Test
    public void iconReloadsWithEachIdAndHides() throws Exception {
        JSBridge.initBUAdSDK(null);
        // The second id replaces the first icon, so only one is left.
        JSBridge.showIconAD(id("icon-1"));
        JSBridge.showIconAD(id("icon-2"));
        idle();
        assertEquals(1, ads().size());
        // Hiding right after a fresh load removes that icon too.
        JSBridge.showIconAD(id("icon-3"));
        JSBridge.hideIconAD(null);
        idle();
        assertEquals(0, ads().size());
    }

    @Test
    public void splashAdRunsInItsOwnActivityUntilItEnds() throws Exception {
        JSBridge.initBUAdSDK(null);
        JSBridge.addSplashAD(id("splash-1"));
        idle();
        // The splash ad is launched by an explicit intent naming VivoSplashView.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VivoSplashView.class.getName(), intent.getComponent().getClassName());
        // The activity is built from that intent so it gets its splashid extra. Clicking the ad
        // closes it, and the activity then finishes.
        VivoSplashView splash = Robolectric.buildActivity(VivoSplashView.class, intent).setup().get();
        ads(splash.getWindow().getDecorView()).get(0).performClick();
        assertTrue(splash.isFinishing());
    }
}
