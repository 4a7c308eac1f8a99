/*
 * Loads a vivo rewarded video ad for a given position id, plays it automatically once its media is
 * cached, and reports the outcome to the game's script side as the JSON object {"end": true|false}
 * through the "ShowVideoAd" callback on JSBridge. loadAD must run first, because it stores the
 * activity and creates the ad object that showad and the listener depend on. Playing to completion
 * sends end=true. The failure callbacks either call onAdFailed or build the same payload
 * themselves, and they send end=false.
 */
package demo.VIVOAD;

import android.app.Activity;
import android.util.Log;

import com.vivo.ad.video.VideoAdListener;
import com.vivo.mobilead.video.VideoAdParams;
import com.vivo.mobilead.video.VivoVideoAd;

import demo.JSBridge;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoRewardVideoView {
    private static final String TAG = "RewardVideo";
    private VideoAdParams adParams;
    private VivoVideoAd vivoVideoAd;
    private Activity mactivity;
    public void showad() {
        // This stays null until loadAD has run, so calling showad earlier does nothing instead of
        // throwing.
        if (vivoVideoAd!=null) {
            vivoVideoAd.showAd(mactivity);
        }
    }

    /**
     * Each call replaces the previous ad object. The listener field is already set when this runs,
     * because field initializers finish during construction.
     */
    public void loadAD(Activity activity, String VIDEO_POSITION_ID) {
        VideoAdParams.Builder builder = new VideoAdParams.Builder(VIDEO_POSITION_ID);
        mactivity = activity;
        adParams = builder.build();
        // Showing is left to onVideoCached, so the ad plays only after its material has
        // downloaded.
        vivoVideoAd = new VivoVideoAd(activity, adParams, videoAdListener);
        vivoVideoAd.loadAd();
    }
    private void initView() {
    }

    /**
     * Every ad that loadAD creates on this instance shares this one listener.
     */
    private VideoAdListener videoAdListener = new VideoAdListener() {

        /**
         * 激励视频广告加载成功
         */
        @Override
        public void onAdLoad() {
            Log.d(TAG, "onVideoAdLoad");
        }


        /**
         * 失败回调
         * @param s 失败的描述
         */
        @Override
        public void onAdFailed(String s) {
            Log.d(TAG, "onVideoAdFailed: "+s);
            JSONObject j = new JSONObject();
            try {
                j.put("end", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A load failure, a network error, a frequency or request limit and an early close
            // report end=false through the same "ShowVideoAd" callback that completion uses.
            ExportJavaFunction.CallBackToJS(JSBridge.class, "ShowVideoAd" , j.toString());
        }

        /**
         * 视频播放开始（排除广告卡顿等其他原因的再次开始）
         */
        @Override
        public void onVideoStart() {
            Log.d(TAG, "onVideoStart");
        }

        /**
         * 视频播放完成
         */
        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "onVideoCompletion");
            JSONObject j = new JSONObject();
            try {
                j.put("end", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The end=true result is sent here, when playback completes, not when the ad is
            // closed. onVideoCloseAfterComplete sends nothing, so a completed view does not report
            // a second time on close.
            ExportJavaFunction.CallBackToJS(JSBridge.class, "ShowVideoAd" , j.toString());
        }

        /**
         * 视频播放中的关闭按钮被点击
         * @param i 关闭时的播放进度
         */
        @Override
        public void onVideoClose(int i) {
            Log.d(TAG, "onVideoClose");
            // The progress value i reaches only the log message; the script side still sees just
            // end=false.
            onAdFailed("closed at " + i);
        }

        /**
         * 激励视频点击关闭
         */
        @Override
        public void onVideoCloseAfterComplete() {
            Log.d(TAG, "onVideoCloseAfterComplete");
        }

        /**
         * 激励视频播放卡顿、异常等
         */
        @Override
        public void onVideoError(String s) {
            Log.d(TAG, "onVideoError");
            // This builds the same end=false payload as onAdFailed inline instead of calling it,
            // so the error text s is never logged.
            JSONObject j = new JSONObject();
            try {
                j.put("end", false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ExportJavaFunction.CallBackToJS(JSBridge.class, "ShowVideoAd" , j.toString());
        }

        /**
         * 激励视频频次超出限制
         */
        @Override
        public void onFrequency() {
            Log.d(TAG, "onVideoFrequency");
            onAdFailed("frequency limit");
        }

        /**
         * 网络错误
         */
        @Override
        public void onNetError(String s) {
            Log.d(TAG, "onVideoNetError");
            onAdFailed(s);
        }

        /**
         * 请求次数超出限制
         */
        @Override
        public void onRequestLimit() {
            Log.d(TAG, "onVideoRequestLimit");
            onAdFailed("request limit");
        }

        /**
         * 视频广告素材文件下载成功
         */
        @Override
        public void onVideoCached() {
            Log.d(TAG, "onVideoCached");
            // Playback starts here automatically, so a single loadAD call both fetches and plays
            // the ad.
            showad();
        }

        /**
         * 激励广告播放中验证广告有效性

         */
        @Override
        public void onRewardVerify() {
            // Reward verification sends nothing, so the script side decides on the reward from the
            // end flag alone.
            Log.d(TAG, "onVideoRewardVerify");
        }
    };
}
