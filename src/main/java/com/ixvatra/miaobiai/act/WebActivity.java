package com.ixvatra.miaobiai.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ixvatra.miaobiai.R;
import com.ixvatra.miaobiai.base.BaseActivity;

public class WebActivity extends BaseActivity {

    private String type = "1";

    private WebView wv;// 内部WebView
    private TextView titleTv;
    private ProgressBar progressBar;// 进度条

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ImmersionBar.with(this).statusBarDarkFont(true).flymeOSStatusBarFontColor(R.color.black).init();
        RelativeLayout mBack = findViewById(R.id.back_lay);

        FrameLayout mWebWv = findViewById(R.id.id_web_wv_lay);
        // 初始化webView
        wv = new WebView(getApplicationContext());
        titleTv = findViewById(R.id.page_title);

        mWebWv.addView(wv);
        progressBar = findViewById(R.id.webview_progressbar);
        // A missing "type" extra gives null, which matches no branch below, so no page is loaded
        // and the title stays unchanged.
        type = getIntent().getStringExtra("type");

        initview();

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    private void initview() {


        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null);       //开启硬件加速
        wv.clearCache(true);
        wv.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        wv.setOverScrollMode(View.OVER_SCROLL_NEVER);
        wv.setWebViewClient(webViewClient);
        wv.setWebChromeClient(mWebChromeClientBase);
        WebSettings webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);                  //启用js脚本
        webSettings.setDomStorageEnabled(true);                 //开启DOM storage API 功能
        wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setBlockNetworkImage(false);
        wv.requestFocusFromTouch();

        //下载链接交给浏览器打开
        wv.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });


        //加载H5
        if ("1".equals(type)) {
            titleTv.setText("用户协议");
            wv.loadUrl(getString(R.string.yonghuxieyi));
        } else if ("2".equals(type)) {
            titleTv.setText("隐私政策");
            wv.loadUrl(getString(R.string.yinsizhengce));
        } else if ("4".equals(type)) {
            titleTv.setText("如何写好描述");
            wv.loadUrl(getString(R.string.miaoshuci));
        } else if ("5".equals(type)) {
            titleTv.setText("其他问题");
            wv.loadUrl(getString(R.string.wenti_more));
        } else if ("6".equals(type)) {
            titleTv.setText("积分充值协议");
            wv.loadUrl(getString(R.string.chongzhi_xieyi));
        }else if ("7".equals(type)) {
            titleTv.setText("会员及自动续费服务协议");
            wv.loadUrl(getString(R.string.xufei_xieyi));
        }

    }


    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // The WebView is made visible only once a page has finished, in case it was hidden
            // while loading.
            if (wv.getVisibility() == View.GONE) {
                wv.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

            // 证书无效时不继续加载
            handler.cancel();
        }
    };


    private WebChromeClientBase mWebChromeClientBase = new WebChromeClientBase();

    private class WebChromeClientBase extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
            // The bar is shown on every progress update and hidden again at 100.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        /**
         * <p>
         * Report a JavaScript confirm dialog to the host application. The
         * client should return true if it can show a confirm dialog and has
         * taken ownership of the JsResult. If the client returns false, it will
         * continue execution.
         *
         * @param view    The WebView that initiated the callback.
         * @param url     The url of the page requesting the dialog.
         * @param message Message to be displayed in the window.
         * @param result  A JsResult used to send the user's response to
         *                JavaScript. The main thread blocks until the client
         *                responds to this callback.
         * @return True if the client will proceed, false to cancel execution.
         * @see result#confirm()
         * @see result#cancel()
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return super.onJsConfirm(view, url, message, result);
        }

        /**
         * <p>
         * Report a JavaScript prompt dialog to the host application. The
         * JavaScript prompt dialog is used to get user input. The client should
         * return true if it can show a prompt dialog and has taken ownership of
         * the JsPromptResult. If the client returns false, no dialog will be
         * shown and the the JsPromptResult will be ignored, returning null to
         * JavaScript.
         *
         * @param view         The WebView that initiated the callback.
         * @param url          The url of the page requesting the dialog.
         * @param message      Message to be displayed in the window.
         * @param defaultValue Value to use as the default value of the input field.
         * @param result       A JsPromptResult used to send the user's reponse to
         *                     JavaScript. The main thread blocks until the client
         *                     responds to this callback.
         * @return True if the client will proceed, false to cancel execution.
         * @see result#confirm(result)
         * @see result#cancel()
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /**
         * <p>
         * Tell the host application to display a dialog to confirm navigation
         * away from the current page. This is the result of the
         * onbeforeunload javascript event. If the client returns true,
         * WebView will assume that the client will handle the confirm dialog
         * and call the appropriate JsResult method. If the client returns
         * false, a default value of true will be returned to javascript to accept
         * navigation away from the current page. The default behavior is to
         * return false. Setting the JsResult to true will navigate away from the
         * current page, false will cancel the navigation.
         *
         * @param view    The WebView that initiated the callback.
         * @param url     The url of the page requesting the dialog.
         * @param message Message to be displayed in the window.
         * @param result  A JsResult used to send the user's response to
         *                javascript. The main thread will not be blocked while
         *                waiting for the response. Set the result to true to
         *                continue navigation or false to cancel.
         * @return boolean Whether the client will handle the confirmation dialog.
         */
        @Override
        public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
            return super.onJsBeforeUnload(view, url, message, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            super.onPermissionRequest(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            super.onPermissionRequestCanceled(request);
        }

        /**
         * Notify the host application of a change in the document title.
         *
         * @param view  The WebView that initiated the callback.
         * @param title A String containing the new title of the document.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
            super.onReceivedTouchIconUrl(view, url, precomposed);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wv != null) {
            wv.setWebViewClient(null);
            wv.setWebChromeClient(null);
            // A blank page is loaded and the clients are detached before destroy, so no callbacks
            // reach this activity while the view is torn down.
            wv.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wv.clearHistory();
            ((ViewGroup) wv.getParent()).removeView(wv);
            wv.destroy();
            wv = null;
        }
        // The content view is swapped for an empty layout after the WebView has been released.
        setContentView(R.layout.view_null);
    }

}
