/*
 * Turns ads from the Torch SDK into NativeAdModel objects and hands them to the AdViewAdapter base
 * class. The registry binds the class through load, and the host then calls initAdapter and handle
 * in that order. initAdapter fills the key, Activity and ad count that handle and the load
 * listener read later. handle starts the SDK and one loader for a single ad space. The listener
 * then reports either a converted list or a failure to the base class.
 */
package com.calroza.jhsdk.natives;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.ak.torch.base.listener.TorchAdLoaderListener;
import com.ak.torch.core.ad.TorchNativeAd;
import com.ak.torch.core.loader.nati.TorchNativeAdLoader;
import com.ak.torch.shell.TorchAd;
import com.ak.torch.shell.base.TorchAdSpace;
import com.ak.torch.shell.player.TorchPlayer;
import com.ak.torch.shell.player.TorchVideoAdPlayer;
import com.calroza.juhe_sdk.AdViewAdRegistry;
import com.calroza.juhe_sdk.adapters.AdViewAdapter;
import com.calroza.juhe_sdk.manager.AdViewManager;
import com.calroza.juhe_sdk.model.AdModel;
import com.calroza.juhe_sdk.model.natives.NativeAdModel;
import com.calroza.juhe_sdk.utils.JSONUtils;
import com.calroza.juhe_sdk.utils.LogUtils;
import com.calroza.juhe_sdk.utils.MD5Utils;
import com.calroza.juhe_sdk.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 360自渲染广告
 * */
public class _360NativeAdapter extends AdViewAdapter {
    private TorchNativeAdLoader mNativeAdLoader;
    private Activity mContext;
    /**
     * Number of ads asked for in one load, copied from the ad model and passed to the ad space in
     * handle.
     */
    private int count;
    private String key;

    private static String AdType() {
        return "qihu";
    }

    /**
     * Class.forName throws when the SDK's native ad class is not on the classpath, so the adapter
     * is registered only when the SDK is present; otherwise the stack trace is printed and nothing
     * is registered.
     */
    public static void load(AdViewAdRegistry registry) {
        try {
            if(Class.forName("com.ak.torch.core.ad.TorchNativeAd")!=null){
                registry.registerClass(AdType() + "_native", _360NativeAdapter.class);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ration context must be an Activity, because the cast throws ClassCastException for any
     * other Context type.
     */
    @Override
    public void initAdapter(AdViewManager adViewManager, AdModel adModel) {
        LogUtils.i(_360NativeAdapter.class.getName(),"==============initAdapter");
        super.initAdapter(adViewManager, adModel);
        key =adModel.getKeySuffix();
        mContext = (Activity) adViewManager.getAdRationContext(key);
        count = adModel.getCount();
    }

    /**
     * Any exception during SDK init or loader creation is reported as one failure for this key. If
     * the SDK returns no loader, nothing is requested and neither callback fires.
     */
    protected void handle() {
        LogUtils.i(_360NativeAdapter.class.getName(),"==============handle");
        try {
            TorchAd.initSdk(mContext, adModel.getPid(),false,false);
            TorchAdSpace adSpace = new TorchAdSpace(adModel.getSid());
            adSpace.setAdNum(count);
            mNativeAdLoader = TorchAd.getNativeAdLoader(mContext, mListener, new TorchAdSpace[]{adSpace});
            if (null != mNativeAdLoader) {
                mNativeAdLoader.loadAds();
            }
        } catch (Exception ex) {
            //广告初始化失败
            super.onAdFailed(key, adModel);
        }
    }

    //原生广告请求事件监听器
    private TorchAdLoaderListener<List<TorchNativeAd>> mListener = new TorchAdLoaderListener<List<TorchNativeAd>>() {
        // Reads key and adModel when the SDK calls back, so initAdapter must have run before. The
        // converted list is null if conversion threw.
        @Override
        public void onAdLoadSuccess(List<TorchNativeAd> torchNativeAds) {
            //原生广告-SDK返回原生广告对象集合
            _360NativeAdapter.super.onAdReturned(key,adModel,toNativeInfoList(torchNativeAds));
        }

        // Logs the SDK's error code and message, then reports a plain failure without them.
        public void onAdLoadFailed(int code, String message) {
            Log.i(_360NativeAdapter.class.getName(), "===========i==" + code + ";======s===" + message);
            _360NativeAdapter.super.onAdFailed(key, adModel);
        }
    };

    /**
     * Builds one model per SDK ad, in SDK order. Any exception while converting an ad drops the
     * whole batch and returns null instead of a partial list.
     */
    private List toNativeInfoList(List<TorchNativeAd> list) {
        List<NativeAdModel> datas = new ArrayList<>();
        try{
            for (TorchNativeAd response : list) {
                NativeAdModel nativeAd = new NativeAdModel();
                nativeAd.setAdModel(adModel);
                nativeAd.setOrigin(response);
                // The aid is floored to an int before being used to draw the random id. The aic
                // field is the MD5 of that id's decimal string.
                int aid = (int) Math.floor(adModel.getAid());
                double id = JSONUtils.getRandom(aid);
                nativeAd.setId(id);
                nativeAd.setAic(MD5Utils.GetMD5Code(String.valueOf(id)));
                nativeAd.setTitle(response.getContent().optString("title"));
                nativeAd.setIconUrl(response.getContent().optString("icon"));
                nativeAd.setImageUrl(response.getContent().optString("contentimg"));
                nativeAd.setAdLogoUrl(response.getContent().optString("logo"));
                // Null when the "imgs" entry is missing or malformed, so the checks below must
                // test for null first.
                nativeAd.setMultiPicUrls(getStringList(response.getContent(), "imgs", null));
                nativeAd.setDescription(response.getContent().optString("desc"));
                // Ad type priority: 5 for a video with a player, then 3 for a non-empty picture
                // list, then 4 for a non-empty "contentimg". Otherwise the type is left unset. For
                // example, a non-video ad with "imgs": [] and a non-empty "contentimg" gets type
                // 4.
                if (response.hasVideo()) {
                    TorchVideoAdPlayer player = TorchPlayer.getVideoAdPlayer(mContext, response.getKey());
                    if(player!=null){
                        nativeAd.setAdType(5);
                        // An Android view can have only one parent, so the player's view is
                        // detached before it is given to the model to be added elsewhere.
                        ViewGroup viewGroup = (ViewGroup) player.getUI().getParent();//避免同个view多次添加，需先从父控件中移除
                        if (viewGroup != null) {
                            viewGroup.removeView(player.getUI());
                        }
                        nativeAd.setVideoView(player.getUI());
                    }else if (nativeAd.getMultiPicUrls() != null && nativeAd.getMultiPicUrls().size() > 0) { // 多图
                        nativeAd.setAdType(3);
                    } else if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
                        nativeAd.setAdType(4);
                    }
                }else {
                    if (nativeAd.getMultiPicUrls() != null && nativeAd.getMultiPicUrls().size() > 0) { // 多图
                        nativeAd.setAdType(3);
                    } else if (!TextUtils.isEmpty(nativeAd.getImageUrl())) {
                        nativeAd.setAdType(4);
                    }
                }
                datas.add(nativeAd);
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
        return datas;
    }

    /**
     * Returns the "url" field of each element of the named JSON array. For
     * [{"url":"a"},{"url":"b"}] it returns [a, b]. A missing key, a non-array value, or any
     * element without "url" returns defaultValue instead of a partial list.
     */
    public static List<String> getStringList(JSONObject jsonObject, String key, List<String> defaultValue) {
        if (jsonObject != null && !StringUtils.isEmpty(key)) {
            try {
                JSONArray array = jsonObject.getJSONArray(key);
                if (array == null) {
                    return defaultValue;
                } else {
                    List<String> list = new ArrayList<>();
                    for(int i = 0; i < array.length(); ++i) {
                        // Each element is read as a string and parsed again, so elements may be
                        // JSON objects or strings holding JSON objects.
                        JSONObject object = new JSONObject(array.getString(i));
                        list.add(object.getString("url"));
                    }
                    return list;
                }
            } catch (JSONException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
    }
}
