/*
 * Shows a Torch SDK native splash ad inside a given container and reports its life cycle to a
 * SplashAdListener. The constructor adds a full-size QhAdView, requests the ad with a 5000 ms
 * wait, and starts a 5000 ms timer that ends the splash. A loaded ad is rendered on the UI thread,
 * as a video when a player is available and otherwise as an image. When the video starts playing,
 * the timer is cancelled, and the video's stop or completion ends the splash instead.
 */
package com.calroza.jhsdk.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeSplashAd;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.ak.torch.shell.player.TorchPlayer;
import com.ak.torch.shell.player.TorchVideoAdPlayer;

/**
 * 360开屏广告
 */
public class AdSplash implements TorchAdLoaderListener<TorchNativeSplashAd> {
    /**
     * Callbacks may come more than once for one ad. The timer still dismisses after a load
     * failure, and both the timer and a video's end call splashFinish.
     */
    public interface SplashAdListener {
        void onAdPresent();

        void onAdDismissed();

        void onAdFailed(String message);

        void onAdClick();
    }

    /**
     * sdk请求对象
     */
    private TorchNativeSplashAd mNativeSplashAd;
    /**
     * 展示开屏的容器
     */
    private ViewGroup mSplashParent;

    /**
     * 上下文
     */
    private Context mContext;
    private Activity mActivity;

    /**
     * 广告位id
     */
    private String adSpaceId;

    /**
     * 开屏倒计时结束,跳转到主页面
     */
    private static final int SPLASH_FINISH = 1;

    private boolean isVideoPlayed = false;

    private TorchVideoAdPlayer player;

    /**
     * Bound to the main looper, so the timed splashFinish runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SPLASH_FINISH:
                    splashFinish();
                    break;
            }
        }
    };
    private QhAdView mWebView;

    /**
     * Views are built before the request so mWebView exists when an ad arrives. The 5000 ms finish
     * matches the SDK wait and fires whether or not an ad loaded, unless a video starts playing.
     */
    public AdSplash(Activity activity, ViewGroup splashParent, String adSpaceId, SplashAdListener listener) {
        this.mActivity = activity;
        this.mContext = mActivity.getApplicationContext();
        this.adSpaceId = adSpaceId;
        this.mSplashParent = splashParent;
        this.splashAdListener = listener;

        initViews();
        // With no container, initViews has already reported a failure. No request is made and no
        // timer starts, so onAdDismissed never follows.
        if (null == mSplashParent)
            return;
        //请求广告
        requestAd();

        mHandler.sendEmptyMessageDelayed(SPLASH_FINISH, 5000);
    }

    /**
     * Must run before requestAd, because showSplash writes the ad image into mWebView.
     */
    private void initViews() {
        if (null == mSplashParent) {
            if (splashAdListener != null)
                splashAdListener.onAdFailed("Parent view is null");
            return;
        }
        mWebView = new QhAdView(mActivity);
        mSplashParent.addView(mWebView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The wait passed to the SDK matches the timer set in the constructor.
     */
    private void requestAd() {
        //原生开屏广告，设置最大等待时间后请求
        //用户处理开屏信息流的最大等待时间（单位毫秒）
        TorchAd.getNativeSplashAd(mContext, new TorchAdSpace(adSpaceId), this).setMaxWaitTime(5000L).loadAds();
    }

    @Override
    public void onAdLoadSuccess(TorchNativeSplashAd nativeSplashAd) {
        // A null ad is ignored. In that case only the timer ends the splash.
        if (null != nativeSplashAd) {
            mNativeSplashAd = nativeSplashAd;

            // View changes must happen on the UI thread, and the load callback gives no guarantee
            // about which thread it runs on.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mNativeSplashAd.hasVideo()) {
                        showVideoSplash();
                    } else {
                        showSplash();
                    }
                }
            });
        }
    }

    /**
     * Only reports the failure. The pending timer will still call onAdDismissed later.
     */
    public void onAdLoadFailed(int code, String message) {
        if (splashAdListener != null) {
            splashAdListener.onAdFailed("原生开屏广告请求失败,错误码:" + code + "\n错误描述:" + message);
        }
    }

    /**
     * Clicks are taken on the container rather than on the web view, which refuses touches, so the
     * whole splash area is clickable.
     */
    private void showSplash() {
        //触摸监听
        mSplashParent.setOnTouchListener(new View.OnTouchListener() {
            // Returning false lets the event continue to the click listener, which forwards these
            // points to the SDK.
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downPoint = new Point((int) event.getX(), (int) event.getY());
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    upPoint = new Point((int) event.getX(), (int) event.getY());
                }
                return false;
            }
        });
        //点击事件
        mSplashParent.setOnClickListener(new View.OnClickListener() {
            // The listener is told about the click before the SDK handles it.
            public void onClick(View v) {
                if (splashAdListener != null)
                    splashAdListener.onAdClick();
                mNativeSplashAd.onAdClick(mActivity, mSplashParent, downPoint, upPoint);
            }
        });
        //获取广告内容
        mWebView.setImage(Uri.decode(mNativeSplashAd.getContent().optString("contentimg", "")));
        //展示成功
        mNativeSplashAd.onAdShowed(mSplashParent);
        // onAdShowed is reported to the SDK before the listener hears of the display.
        if (splashAdListener != null) {
            //展示广告容器,隐藏启动页
            splashAdListener.onAdPresent();
        }
    }

    /**
     * The player's view is added on top of the web view, filling the container.
     */
    private void showVideoSplash() {
        player = TorchPlayer.getVideoAdPlayer(mActivity, mNativeSplashAd.getKey());
        if (null != player) {
            mSplashParent.addView(player.getUI(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mNativeSplashAd.onAdShowed(mSplashParent);
            if (splashAdListener != null)
                splashAdListener.onAdPresent();
            player.setCallback(new TorchVideoAdPlayer.Callback() {
                public void onBufferReady(int buffer) {

                }

                // Removing the timer means only the video's stop or completion ends a playing
                // splash.
                public void onVideoPlayed() {
                    isVideoPlayed = true;
                    mHandler.removeMessages(SPLASH_FINISH);
                }

                public void onVideoPaused(int progress) {

                }

                public void onVideoContinue(int progress) {

                }

                public void onVideoStopped(int progress) {
                    splashFinish();
                }

                public void onVideoCompleted() {
                    splashFinish();
                }
            });
        } else {
            // With no player, the ad's image is shown instead, and the 5000 ms timer stays in
            // charge.
            showSplash();
        }
    }

    /**
     * 开屏广告的回调接口
     */
    private SplashAdListener splashAdListener;

    /**
     * 处理跳转逻辑
     */
    private void splashFinish() {
        // Reached from the timer and the video's end or stop.
        if (null != splashAdListener) {
            //跳转到主页面
            splashAdListener.onAdDismissed();
        }
        // Skipped when no ad loaded, so a timer firing after a failed load only dismisses.
        if (null != mNativeSplashAd)
            mNativeSplashAd.onAdClosed();
    }

    /**
     * 获取接触点坐标
     */
    private Point downPoint;//点击位置-摁下坐标
    private Point upPoint;//点击位置-抬起坐标
}
