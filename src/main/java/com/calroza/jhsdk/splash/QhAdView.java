/*
 * Full-size web view that shows one image scaled to 100% width and height. setImage fills the
 * image tag of a fixed HTML template by text replacement.
 */
package com.calroza.jhsdk.splash;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class QhAdView extends WebView {

    /**
     * html的大图展示
     */
    private String html_img_replace = "#html_img_replace#";

    /**
     * The placeholder appears once, inside the img src attribute, so the replacement in setImage
     * fills exactly that attribute.
     */
    private String HTML = "<meta charset='utf-8'>" +
            "<style type='text/css'>" +
            "* { padding: 0px; margin: 0px;}" +
            "a:link { text-decoration: none;}" +
            "</style>" +
            "<div id='ad' style='width: 100%; height: 100%;'><img src=\"" + html_img_replace + "\" width=\"100%\" height=\"100%\" ></div>";

    private String mimeType = "text/html";
    private String encoding = "utf-8";

    public QhAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QhAdView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        // Software rendering is set for this view only.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // 设置支持JS
        WebSettings webSettings = getSettings();
        //不缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);

        //支持自动打开多窗口
        webSettings.setSupportMultipleWindows(true);

        //设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");

    }

    /**
     * Each call reloads the whole page, replacing any image shown before. Because the base URL is
     * null, only absolute image addresses can load.
     */
    public void setImage(String imageUrl) {
        // 图片地址转义后再放入属性，防止注入页面脚本
        loadDataWithBaseURL(null, HTML.replace(html_img_replace, TextUtils.htmlEncode(imageUrl)), mimeType, encoding, null);
    }

    /**
     * Touches are never consumed here, so they pass to the parent container, where AdSplash
     * records the points and handles clicks.
     */
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
