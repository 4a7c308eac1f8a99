/*
 * Bridges calls from the game's script layer to native Android features: ads, the splash dialog,
 * the real-name age check and opening a store page. Results go back to the script through JsCall.
 * Most entry points take a JSONObject, read an "id" from it, and post the real work to m_Handler,
 * so that views and activities are touched only on the main thread. Shared state lives in static
 * fields: mMainActivity must be assigned before any method that uses it runs, and the banner and
 * icon views are created once and then reused. Interstitial and banner requests from ShowInsertAd
 * and showBannerAd are gated by isShowAd.
 */
package demo;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

import demo.VIVOAD.ModelView;
import demo.VIVOAD.VivoBannerView;
import demo.VIVOAD.VivoIconView;
import demo.VIVOAD.VivoInterstADView;
import demo.VIVOAD.VivoManagerHolder;
import demo.VIVOAD.VivoRewardVideoView;
import demo.VIVOAD.VivoSplashView;
import demo.utils.WindowsUtils;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class JSBridge 
{
	/**
	 * Value reported to the script by getChannelID, under the key "ChannelID".
	 */
	public static int ChannelID = 2;
	/**
	 * Handler bound to the main looper, so every Runnable posted here runs on the UI thread
	 * whichever thread the script bridge calls from.
	 */
	public  static Handler  m_Handler = new Handler(Looper.getMainLooper());;

    /**
     * Assigned outside this class. Nearly every method dereferences it, so a call made before
     * assignment throws NullPointerException, usually inside the posted Runnable.
     */
    public static MainActivity mMainActivity = null;
	/**
	 * A single shared banner, created lazily by showBannerAd or loadBannerAd. Whichever of them
	 * creates it first fixes the ad id it loads.
	 */
	public static VivoBannerView vivoBannerView = null;

	public static String APP_ID = "YOUR_APP_ID";

    /**
     * Read only by initBUAdSDK, which passes it to VivoManagerHolder.init.
     */
    public static String APP_MediaID = "YOUR_MEDIA_ID";       //APP ID
    public static String VIDEO_ID = "YOUR_VIDEO_AD_ID";            //激励广告id
    public static String SPLASH_ID = "YOUR_SPLASH_AD_ID";           //开屏广告id
    public static String INSERT_ID = "YOUR_INSERT_AD_ID";            //插屏广告id
    public static String NATIVE_VIDEO_ID = "";                                       //原生广告id

    // banner广告id
    public static String BANNER_ID = "YOUR_BANNER_AD_ID";

    /**
     * Created lazily by showIconAD and reused for every later icon load.
     */
    public static VivoIconView vivoIconView = null;

	// 仅在固定时间点之后展示广告
	public static boolean isShowAd()
	{
		// Dividing by 1000 drops the milliseconds, giving epoch seconds to compare with a constant
		// in seconds. The comparison is strict, so at exactly the constant second this still
		// returns false.
		long nowtime = System.currentTimeMillis()/1000;
		long endtime = 1676890800;
		return nowtime > endtime;
	}

    //开启激励广告
    public static void ShowVideoAd(){
        // There is no isShowAd check here, and a new VivoRewardVideoView is built on each call
        // using the static VIDEO_ID.
        m_Handler.post(new Runnable(){
            public void run(){
                VivoRewardVideoView mRewardVideoView=new VivoRewardVideoView();
                mRewardVideoView.loadAD(mMainActivity,VIDEO_ID);
            }});
    }
    public static void ShowInsertAd(){
        // The gate is checked on the calling thread before posting, so nothing is queued while ads
        // are off.
        if(!isShowAd())return;
        m_Handler.post(new Runnable(){
            public void run(){
                Log.d("0","安卓原生ID:"+INSERT_ID);
                ModelView nativeAdView = ModelView.getInstance();
                // Loading only when the shared ModelView singleton reports nothing showing keeps a
                // second native ad from loading over the current one.
                if(!nativeAdView.IsShowing()){
                    //调用原生广告
                    nativeAdView.loadNativeExpress(INSERT_ID, mMainActivity);
                }
            }});
    }

    /**
     * The argument is never read. The banner always uses BANNER_ID, sized 360 by 60 and attached
     * to the window's decor view.
     */
    public static void  showBannerAd(final JSONObject jsobject) throws JSONException{
        Log.d("0","java ShowBannerAd");
        if(!isShowAd())return;
        m_Handler.post(new Runnable(){
            public void run(){

                // The first call creates, loads and shows the banner. Later calls only show it
                // again if it is hidden, so they never reload it with a new id.
                if(vivoBannerView==null)
                {
                    vivoBannerView = new VivoBannerView(mMainActivity,360,60,mMainActivity.getWindow().getDecorView());
                    vivoBannerView.loadAD(mMainActivity,BANNER_ID);
                    vivoBannerView.showad();
                }else{
                    if(!vivoBannerView.isShowing()) {
                        vivoBannerView.showad();;
                    }
                }

            }});
    }

	public static void hideSplash()
	{
		m_Handler.post(new Runnable(){
			public void run(){
	    	 	    //android 关闭启动界面
				MainActivity.mSplashDialog.dismissSplash(); 
			}});
	}

	public static void setFontColor(final String str)
	{
		m_Handler.post(new Runnable(){
			public void run(){
				// Color.parseColor accepts forms such as "#FF0000" or "#80FF0000". Any other
				// string throws IllegalArgumentException on the main thread inside this Runnable.
				MainActivity.mSplashDialog.setFontColor(Color.parseColor(str));
			}});
	}

	public static void bgColor(final String str)
	{
		m_Handler.post(new Runnable(){
			public void run(){
				MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(str));
			}});
	}

	public static void loading(final double current)
	{
		m_Handler.post(new Runnable(){
			public void run(){
				// The cast truncates toward zero, so a progress value of 42.9 shows as 42.
				MainActivity.mSplashDialog.setPercent((int)current);
			}});
	}

	public static void showTextInfo(final boolean show)
	{
		m_Handler.post(new Runnable(){
            public void run(){
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
	}

	/** 回调JS
	 */
	public static void JsCall(int type, int mess, JSONObject data)
	{
		// Builds {"type":type,"mess":mess,"data":data} and passes its text to the script function
		// NativeCallback. For example, getChannelID sends
		// {"type":102,"mess":0,"data":{"ChannelID":2}}.
		JSONObject params = new JSONObject();
		try
		{
			params.put("type", type);
			params.put("mess", mess);
			// When data is null the "data" key is left out entirely, as on the real-name success
			// path.
			if (data != null)
			{
				params.put("data", data);
			}
			ExportJavaFunction.CallBackToJS(JSBridge.class, "NativeCallback", params.toString());
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

    /**
     * 回调JS信息
     */
    public static void getChannelID(final JSONObject jsobject)
    {
        Log.d("0","安卓getChannelID getChannelID");
        m_Handler.post(new Runnable(){
            public void run(){

                // The argument is ignored. The reply always carries the static ChannelID and goes
                // back as type 102, mess 0.
                JSONObject params = new JSONObject();
                try {
                    params.put("ChannelID",ChannelID);
                }catch(JSONException ex){
                    ex.printStackTrace();
                }
                Log.d("0",params.toString());
                JsCall(102,0,params);
            }});

    }

    /**
     * 广告SDK初始化
     */
    public static void initBUAdSDK(final JSONObject jsobject)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Initialises the ad SDK with the application object rather than the activity.
                VivoManagerHolder.init(mMainActivity.getApplication(),APP_MediaID);
            }
        });
    }
    /**
     * 展示开屏广告
     */
    public static void addSplashAD(final JSONObject jsobject)
    {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // getString throws JSONException when "id" is absent. It is caught below, so
                    // no splash activity starts.
                    String splashid = jsobject.getString("id");
                    Log.d("0","安卓开屏广告 ID"+splashid);
                    Intent intent = new Intent(mMainActivity,VivoSplashView.class);
                    // VivoSplashView receives the id as the "splashid" intent extra.
                    intent.putExtra("splashid",splashid);

                    mMainActivity.startActivity(intent);


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    public static void loadBannerAd(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    //添加banner广告
                    String bannerID = jsobject.getString("id");
                    Log.d("0","安卓loadBanner bannerID:"+bannerID);
                    WindowsUtils.getScreenSize(mMainActivity);
                    // Same create-once, reshow-later logic as showBannerAd, but the first id comes
                    // from the script and there is no isShowAd gate.
                    if(vivoBannerView==null)
                    {
                        vivoBannerView = new VivoBannerView(mMainActivity,360,60,mMainActivity.getWindow().getDecorView());
                        vivoBannerView.loadAD(mMainActivity,bannerID);
                        vivoBannerView.showad();
                    }else{
                        if(!vivoBannerView.isShowing()) {
                            vivoBannerView.showad();;
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void hideBannerAd(final JSONObject jsobject){
        Log.d("0","android hideBannerAd");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // If no banner was ever created, hiding does nothing.
                if(vivoBannerView!=null){
                    vivoBannerView.hide();
                }
            }
        });
    }


    public static void loadInterstitialAd(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    String interstitialid = jsobject.getString("id");
                    Log.d("0","loadInterstitialAd:"+interstitialid);
                    // A fresh view is built on each request and no reference is kept here.
                    VivoInterstADView vinsertview =new VivoInterstADView();
                    vinsertview.loadvideoAD(mMainActivity,interstitialid);

                }catch(JSONException e){
                    e.printStackTrace();
                }

            }
        });
    }
    public static void showInterstitialAd(final JSONObject jsobject){

    }
    public static void closeInterstitialAd(final JSONObject jsobject){

    }

    public static void loadRewardvideoAd(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    // This local shadows the static VIDEO_ID, so the id from the script is used
                    // and the field is left unchanged.
                    String VIDEO_ID = jsobject.getString("id");
                    System.out.println("激励视频id:"+VIDEO_ID);
                    VivoRewardVideoView mRewardVideoView=new VivoRewardVideoView();
                    mRewardVideoView.loadAD(mMainActivity,VIDEO_ID);
                }catch(JSONException e){
                    e.printStackTrace();
                }

            }
        });
    }
    public static void showRewardvideoAd(final JSONObject jsobject){

    }
    public static void closeRewardvideoAd(final JSONObject jsobject){

    }


    public static void loadFullScreenVideoAd(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try{

                    String splashid = jsobject.getString("splashid");
                }catch(JSONException e){
                    e.printStackTrace();
                }

            }
        });
    }
    public static void showFullScreenVideoAd(final JSONObject jsobject){

    }
    public static void closeFullScreenvideoAd(final JSONObject jsobject){

    }


    public static void showNativeAD(final JSONObject jsonObject){
          m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                // Uses the same not-already-showing guard as ShowInsertAd, but takes the id from
                // the script and skips isShowAd.
                String nativeid = jsonObject.getString("id");
                ModelView nativeAdView = ModelView.getInstance();
                if(!nativeAdView.IsShowing()){
                    //调用原生广告
                    nativeAdView.loadNativeExpress(nativeid, mMainActivity);
                }
              }catch(JSONException e){
                   e.printStackTrace();
              }
            }
        });
    }

    public static void showIconAD(final JSONObject jsobject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try{
                    String iconadid = jsobject.getString("id");
                    // One icon view is reused, and each call loads the given id into it again.
                    if(vivoIconView==null){
                        vivoIconView = new VivoIconView();
                    }

                    vivoIconView.loadAD(mMainActivity,iconadid);

                }catch(JSONException e){
                    e.printStackTrace();
                }

            }
        });
    }
    public static void hideIconAD(final JSONObject jsobject){
        Log.d("0","hideIconAD 1");
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                if(vivoIconView!=null) {
                    Log.d("0","hideIconAD 2");
                    vivoIconView.hide();
                }
            }
        });
    }


     public static void setTips(final JSONArray array)
	 {
		  
	 }
	 
	 
	 //vivo
    public static void initSDK(final JSONObject jsobject) throws JSONException {
        Log.d("VIVO","initSDK 初始化");
        // The id is read on the caller's thread before posting. A missing "id" therefore throws
        // JSONException to the caller and nothing is posted.
        final String appid = jsobject.getString("id");
        m_Handler.post(new Runnable(){
            public void run(){
                mMainActivity.sdkLogin(appid);
            }});
    }


    /**
     * Queries the union SDK for real-name status. Only a verified user aged 18 or over gets
     * JsCall(10007, 93009) with no data. Every other outcome finishes the activity: unverified,
     * age 17 or less, or a failed query.
     */
    public static void  Initname(final JSONObject jsonObject){
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // 查询用户是否实名认证
                VivoUnionSDK.getRealNameInfo(mMainActivity, new VivoRealNameInfoCallback() {
                    @Override
                    public void onGetRealNameInfoSucc(boolean b, int age) {
                        // b reports whether the user is verified; age is checked only when b is
                        // true.
                        if (b) {
                            // 用户已经通过实名认证
                            if (age >= 18) {
                                // 年满18岁可以进行正常登录操作
                                Log.d("VIVO","正常登录游戏");
                                JsCall(10007, 93009, null);

                            } else {
                                // 不满18岁则关闭游戏
                                mMainActivity.finish();
                            }
                        } else {
                            mMainActivity.finish();
                            // 用户未通过实名认证则关闭游戏
                        }
                    }

                    @Override
                    public void onGetRealNameInfoFailed() {
                        mMainActivity.finish();
                        // 未判断出用户是否实名则关闭游戏
                    }
                });
            }
        });

    }
	 /**
	  * Runs directly on the caller's thread. System.exit(0) ends the process right after finish()
	  * is requested, so lifecycle callbacks may never run.
	  */
	 public static void finishapp(final JSONObject jsobject)
	 {
         mMainActivity.finish();
         System.exit(0);
	 }
	 
	 public static void vibrate(final double f)
	 {
	 }
	 
	 /**
	  * Any exception, including a missing "id", is caught and printed, and nothing is opened.
	  */
	 public static void openAppStore(JSONObject jsobject)
	 {
		 try
		 {
	        String id = jsobject.getString("id");
			openTapTap(id);
		 }catch(Exception ex)
		 {
			 ex.printStackTrace();
		 }
	 }

	 /**
	  * Tries the store app's deep link first and falls back to the web page. getPackageInfo throws
	  * NameNotFoundException when the package is absent, which the catch below turns into the web
	  * fallback.
	  */
	 public static void openTapTap(String id)
	 {
		 try
		 {
			 String packageName = "com.taptap";
			 PackageInfo info = mMainActivity.getPackageManager().getPackageInfo(packageName, 0);
			 if(info != null)
			 {
				 // The id is concatenated into the URI unencoded, so characters such as '&' in it
				 // change the query.
				 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("taptap://taptap.com/app?app_id="+id+"&source=outer|update"));
				 // Checks that some activity resolves the deep link before starting it, which
				 // avoids an ActivityNotFoundException when nothing handles the scheme.
				 List<ResolveInfo> infos = mMainActivity.getPackageManager().queryIntentActivities(intent, 0);
				 if(!infos.isEmpty()) {
					 mMainActivity.startActivity(intent);
				 }else{
					 openTapTapWeb(id);
				 }
			 }else{
				 openTapTapWeb(id);
			 }
		 }
		 catch (Exception e)
		 {
			 // Any failure above ends here and opens the web page, including a failure of the
			 // earlier web fallback.
			 openTapTapWeb(id);
			 e.printStackTrace();
		 }
	 }

	 private static void openTapTapWeb(String id)
	 {
		 // Builds the public store page address with the id appended as the last path segment.
		 String url =  "https://www.taptap.com/app/"+id;
         openWeb(url);
	 }

     private static void openWeb(String url)
     {
		 // No chooser is used and no exception is caught. If no app handles the URL,
		 // ActivityNotFoundException propagates to the caller.
		 Intent intent = new Intent();
		 intent.setData(Uri.parse(url));
		 intent.setAction(Intent.ACTION_VIEW);
         mMainActivity.startActivity(intent);
     }
}
