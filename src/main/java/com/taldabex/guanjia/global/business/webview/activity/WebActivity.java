/*
 * Hosts an H5 page in a JavaScript-bridge WebView and answers the page's requests for native work:
 * scanning, signing, gallery pick, view snapshot, speech input, installed-app checks, share
 * results and title-bar menus. GJBridgeManager turns page calls into WebActionListener callbacks.
 * Each answer is sent back through a small action object built on the same webview. Results from
 * other activities come in through onActivityResult, matched on the request codes below, and share
 * outcomes arrive over EventBus. Setup order matters: onQdCreate sets the layout and context,
 * initView finds the views, then getData wires the bridge and loads the URL.
 */
package com.taldabex.guanjia.global.business.webview.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.firstpm.gj.R;

import com.taldabex.guanjia.chat.navigation.ActivityNavigator;
import com.taldabex.guanjia.framework.activity.GJBaseActivity;
import com.taldabex.image.widget.jsbridge.BridgeWebView;
import com.taldabex.image.widget.jsbridge.DefaultBridgeHandler;
import com.taldabex.image.widget.jsbridge.WebViewListener;
import com.taldabex.guanjia.global.business.webview.GJBridgeManager;
import com.taldabex.guanjia.global.business.webview.adapter.WebMenuAdpter;
import com.taldabex.guanjia.global.business.webview.bean.ImageCallbackBean;
import com.taldabex.guanjia.global.business.webview.bean.WebMenuBean;
import com.taldabex.guanjia.global.business.webview.event.H5ShareResultEvent;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.ImageResultAction;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.IsInstallAppResultAction;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.MenuClickAction;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.ResultAction;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.ScanResultAction;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.ShareResultAction;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.SignResultAction;
import com.taldabex.guanjia.global.business.webview.module.apptoh5.VoiceToTextResultAction;
import com.taldabex.guanjia.global.business.webview.utils.HmacUtil;
import com.taldabex.guanjia.upload.ImageUploader;
import com.taldabex.guanjia.util.ApiUrls;
import com.taldabex.guanjia.util.EnvConfig;
import com.taldabex.guanjia.util.PluginLauncher;
import com.selvevio.image.compress.OnCompressImgListener;
import com.selvevio.image.manager.CompressImgManager;
import com.selvevio.image.utils.ImageUtil;
import com.selvevio.plugin.common.library.manager.PhotoManager;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.widget.SpeechPopupwindow;
import com.selvevio.plugin.common.library.widget.jazzyviewpager.Util;
import com.selvevio.sdk.eventbus.EventBusManager;
import com.selvevio.sdk.framework.http3.response.QDResponse;
import com.selvevio.sdk.framework.http3.response.QDResponseError;
import com.selvevio.sdk.framework.http3.response.callback.QDHttpUpLoadFileCallback;
import com.selvevio.sdk.utils.AppUtils;
import com.selvevio.sdk.utils.PackageUtil;
import com.selvevio.sdk.utils.StatusBarUtil;
import com.selvevio.sdk.utils.UserInfoUtils;

import java.io.File;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import support.file.chooser.FileChooserLauncher;

public class WebActivity extends GJBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the page address; getData reads the same literal "url" directly.
     */
    public static final String URL = "url";
    /**
     * Request codes for the scan and sign activities. onActivityResult tells results apart by
     * these, so they must stay distinct from each other and from
     * FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
     */
    public static final int SCAN_REQUEST = 102;
    public static final int SIGN_REQUEST = 103;

    private BridgeWebView webview;
    private ProgressBar webProgress;
    /**
     * Stack of page titles, one pushed per received non-URL title. The back handlers pop the top
     * entry and show the one beneath, so the title bar follows history.
     */
    private ArrayList<String> titleArray;
    private TextView titletxt;
    private ImageView backBtn;
    private String url;
    private TextView closeBtn;
    private TextView menuBtn;
    private PopupWindow menuView;
    private LinearLayout llTitle;
    private Activity mContext;
    /**
     * Pending WebView file-chooser callback. It is answered once in onActivityResult and then
     * cleared, because the WebView will not open another chooser while a callback is still
     * unanswered.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    /**
     * Image return mode ("base64Image", "urlImage" or "both") from the latest gallery request. It
     * is a field, so a second request made before compression ends changes the mode used for the
     * first.
     */
    private String qdImageType;
    /**
     * Set in onQdCreate before setContentView, so initView can already use it to hide or show the
     * title bar.
     */
    private boolean hideNavBar;
    private static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 104;
    private LinearLayout rootBg;

    /**
     * 初始化传递参数数据
     */
    @Override
    protected void getData() {
        // Runs after initView, since webview must already be found here. The URL is read again
        // from the same extra.
        url = getIntent().getStringExtra("url");
        webview.setDefaultHandler(new DefaultBridgeHandler());
        // The listener is the only link from page calls to native features. Every callback below
        // either launches something whose result comes back later or answers the page at once
        // through an action object.
        new GJBridgeManager(webview, this, new GJBridgeManager.WebActionListener() {
            @Override
            public void onScan(Boolean cameraFacing) {
                // The scan result comes back in onActivityResult under SCAN_REQUEST.
                ActivityNavigator.getInstance().startScanWithCamera(WebActivity.this, cameraFacing, SCAN_REQUEST);

            }
            @Override
            public void onSkipModel(String skipModel) {
                PluginLauncher.launchBySkipModel(mContext,skipModel);

            }
            @Override
            public void onSnapshot(String scaleType) {
                // Captures rootBg, the whole layout including the title bar, and returns it as one
                // image in the requested mode.
                Bitmap bitmap = ImageUtil.getBitmapByView(rootBg);
                dealByBitmap(bitmap, scaleType);

            }
            @Override
            public void onSelectAlum(final Integer photoCount, final String qdImageType) {
                // Saved on the field because the compression callback reads it only when
                // compression ends.
                WebActivity.this.qdImageType = qdImageType;
                PhotoManager.getInstance().openGalleryDialog(WebActivity.this, photoCount, new PhotoManager.IGalleryCallBack() {
                    @Override
                    public void onGalleryPhotos(List<String> result, boolean isTake) {
                        //这里一般都是压缩成文件
                        CompressImgManager.getInstance().compressImg(mContext, result, new OnCompressImgListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File[] files) {
                                // A null or empty result array sends nothing to the page. Only
                                // onFail and gallery errors report back.
                                if (null != files && files.length > 0) {
                                    ArrayList<String> fileList = new ArrayList<String>();
                                    for (int i = 0; i < files.length; i++) {
                                        fileList.add(files[i].getAbsolutePath());
                                    }
                                    // Compressed file paths keep the order of the array, so the
                                    // base64 strings and uploads line up with it.
                                    dealWith(fileList, WebActivity.this.qdImageType);
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                sendError(errorMsg);
                            }

                        });
                    }

                    @Override
                    public void onGalleryError(int errorCode, String errorMsg) {
                        sendError(errorMsg);
                    }
                });

            }
            @Override
            public void onClose() {
                finish();

            }
            @Override
            public void onShowMenu(List<WebMenuBean> menuList) {
                showMenuBtn(menuList);
            }
            @Override
            public void onHideCustomNavBar() {
                Log.e("WebActionListener", "onHideCustomNavBar");
            }
            @Override
            public void onCleanCache() {
                cleanCache();
            }
            @Override
            public void onSign() {
                ActivityNavigator.getInstance().startSign(WebActivity.this, SIGN_REQUEST);

            }
            @Override
            public void onIsInstallApp(Integer appType) {
                // Maps appType to a fixed package name: 0, 1 and 2 each check one app. Any other
                // value sends no reply.
                switch (appType) {
                    case 0:

                        sendIsInstallApp(appType, AppUtils.isAppAvilible(mContext,
                                "com.eg.android.AlipayGphone"));
                        break;
                    case 1:
                        sendIsInstallApp(appType, AppUtils.isAppAvilible(mContext,
                                "com.tencent.mm"));
                        break;
                    case 2:
                        sendIsInstallApp(appType, AppUtils.isAppAvilible(mContext,
                                "com.tencent.mobileqq"));
                        break;
                }
            }

            @Override
            public void onShareResult(String channelId, String result) {
                sendShareResult(channelId, result);

            }

            @Override
            public void voiceToText() {
                showSpeechWindow();
            }
        });

        // Created before setContentByUrl so the first onReceivedTitle has a list to push onto.
        titleArray = new ArrayList<String>();
        setContentByUrl();

    }

    /**
     * Receives share outcomes posted over EventBus. The registration in onQdCreate and the
     * unregistration in onDestroy bound this. The boolean goes to the page as "true" or "false".
     */
    @Subscribe
    public void onEvent(H5ShareResultEvent shareResultEvent) {
        if (shareResultEvent != null) {
            sendShareResult(shareResultEvent.getShareType(), String.valueOf(shareResultEvent.isShareResult()));
        }
    }

    private void sendIsInstallApp(Integer appType, Boolean status) {
        new IsInstallAppResultAction(webview, appType, status).sendAction();
    }

    private void sendShareResult(String channelId, String result) {
        new ShareResultAction(webview, channelId, result).sendAction();
    }

    /**
     * Wraps one bitmap in a list so snapshots share the list path.
     */
    private void dealByBitmap(Bitmap bitmap,final String qdImageType) {
        List<Bitmap> bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(bitmap);
        dealByBitmap(bitmaps, qdImageType);
    }

    /**
     * For each bitmap, it encodes base64 and saves a cache file. A bitmap whose save throws
     * IOException still gets its base64 entry but no path, so urlList can end up shorter than
     * base64List.
     */
    private void dealByBitmap(List<Bitmap> bitmapList, final String sendType) {
        final List<String> base64List = new ArrayList<>();
        final List<String> urlList = new ArrayList<>();
        for (Bitmap bitmap : bitmapList) {
            final String base64 = ImageUtil.bitmapToBase64(bitmap);
            base64List.add(base64);
            try {
                urlList.add(ImageUtil.saveToFile(getCacheDir().getAbsolutePath(), true, bitmap));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The paths are used only if the mode needs an upload; "base64Image" ignores them.
        sendImg(urlList, base64List, sendType);

    }

    /**
     * Encodes each compressed file to base64 in input order. Both lists go on, since which one is
     * sent depends on the mode.
     */
    private void dealWith(List<String> filePaths, final String sendType) {
        final List<String> base64List = new ArrayList<>();
        for (String info : filePaths) {
            String base64 = ImageUtil.imgToBase64(info, 10);
            base64List.add(base64);
        }
        sendImg(filePaths, base64List, sendType);
    }

    /**
     * 发送压缩后的文件或者base64编码
     * @param filePaths
     * @param base64List
     * @param sendType
     */
    private void sendImg(List<String> filePaths, final List<String> base64List, final String sendType) {
        final ImageCallbackBean imageCallbackBean = new ImageCallbackBean();
        // Only the three listed modes produce a reply. Any other string falls through and the page
        // hears nothing. The base64-only mode answers at once, while the two upload modes answer
        // in the upload callback.
        switch (sendType) {
            case "base64Image":
                imageCallbackBean.setBase64ImageList(base64List);
                new ImageResultAction(webview, imageCallbackBean).sendAction();
                break;

            case "urlImage":
                uploadPics(filePaths, new QDHttpUpLoadFileCallback<List<String>>() {
                    @Override
                    public void onError(QDResponseError responseError, String debugInfo) {
                        // Upload failures in this mode send a null message, so the page cannot
                        // tell network errors from server refusals.
                        sendError(null);
                    }

                    @Override
                    public void onSuccess(QDResponse<List<String>> result) {
                        try {
                            // A response that arrives but reports failure is treated like a
                            // network error. An exception while reading the data is caught and
                            // reported the same way.
                            if (result.isSuccess()) {
                                List<String> urls = result.getData();
                                imageCallbackBean.setUrlImageList(urls);
                                new ImageResultAction(webview, imageCallbackBean).sendAction();
                            } else {
                                sendError(null);
                            }
                        } catch (Exception e) {
                            sendError(null);
                        }
                    }
                });

                break;
            case "both":
                uploadPics(filePaths, new QDHttpUpLoadFileCallback<List<String>>() {
                    @Override
                    public void onError(QDResponseError responseError, String debugInfo) {
                        sendError(null);
                    }

                    @Override
                    public void onSuccess(QDResponse<List<String>> result) {
                        try {
                            if (result.isSuccess()) {
                                List<String> urls = result.getData();
                                // Both lists are set only after the upload succeeds. If it fails,
                                // the base64 data already made is dropped and only an error is
                                // sent.
                                imageCallbackBean.setBase64ImageList(base64List);
                                imageCallbackBean.setUrlImageList(urls);
                                new ImageResultAction(webview, imageCallbackBean).sendAction();
                            } else {
                                // Unlike "urlImage", this mode passes the server's message through
                                // to the page.
                                sendError(result.getMsg());
                            }
                        } catch (Exception e) {
                            sendError(null);
                        }

                    }
                });
                break;
        }
    }

    /**
     * Turns the paths into a File array of the same length and order, then hands it to the
     * uploader. The callback runs when the upload completes.
     */
    private void uploadPics(List<String> path, QDHttpUpLoadFileCallback<List<String>> callback) {
        File[] files = new File[path.size()];
        for (int i = 0; i < path.size(); i++) {
            files[i] = new File(path.get(i));
        }
        ImageUploader.getInstance().uploadImages(files, callback);
    }

    /**
     * 处理请求回来的数据
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @RequiresApi(api = 21)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Scan and sign results are forwarded only on RESULT_OK. A cancel sends nothing to the
        // page.
        switch (requestCode) {
            case SCAN_REQUEST:
                //扫描结果
                if (resultCode == RESULT_OK) {
                    String scanResult = data.getStringExtra("scanResult");
                    new ScanResultAction(webview, scanResult).sendAction();
                }
                break;

            case SIGN_REQUEST:
                //签名结果
                if (resultCode == RESULT_OK) {
                    String signResult = data.getStringExtra("signResult");
                    new SignResultAction(webview, signResult).sendAction();
                }
                break;

            case FILECHOOSER_RESULTCODE_FOR_ANDROID_5:
                if (mFilePathCallback == null) {
                    return;
                }
                // A cancel answers the chooser with null and clears it. The null check further
                // down then skips a second answer.
                if (resultCode==RESULT_CANCELED){
                    mFilePathCallback.onReceiveValue(null);
                    mFilePathCallback = null;
                }
                // A single picked URI is the test for success. parseResult then builds the array
                // from the same intent, so one file gives a one-element array.
                Uri result = data == null || resultCode != RESULT_OK ? null
                        : data.getData();
                if ( result!=null){

                    Uri[] results = WebChromeClient.FileChooserParams.parseResult(resultCode, data);
                    mFilePathCallback.onReceiveValue(results);
                } else if (mFilePathCallback != null) {
                    mFilePathCallback.onReceiveValue(null);
                }
                // Always cleared so the next onShowFileChooser starts with no pending callback.
                mFilePathCallback = null;
                break;
        }
    }

    @Override
    protected void initView() {
        rootBg = (LinearLayout) findViewById(R.id.root_bg);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        closeBtn = (TextView) findViewById(R.id.close_btn);
        titletxt = (TextView) findViewById(R.id.titletxt);
        menuBtn = (TextView) findViewById(R.id.menu_btn);
        webProgress = (ProgressBar) findViewById(R.id.web_progress);
        webview = (BridgeWebView) findViewById(R.id.webview);
        // hideNavBar comes from the URL flag set in onQdCreate, which runs first, so a full-screen
        // page never shows the title bar.
        if (hideNavBar) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化, 从Intent中获取传递过来的数据
     */
    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        url = getIntent().getStringExtra(WebActivity.URL);
        // Plain substring test: any URL containing "isFullScreen=true", in the query or elsewhere,
        // hides the title bar and makes the status bar transparent with light-mode icons.
        if (!TextUtils.isEmpty(url) && url.contains("isFullScreen=true")) {
            hideNavBar = true;
        }
        if (hideNavBar) {
            StatusBarUtil.transparentStatusBar(this);
            com.selvevio.sdk.utils.StatusBarUtil.setStatusBarLightMode(this);
        }
        // Sets the layout before initView calls findViewById, which would otherwise return null.
        setContentView(R.layout.web_view);
        mContext = this;

        // Needed so onEvent receives share results; paired with the unregister in onDestroy.
        EventBusManager.getInstance().register(this);
    }

    /**
     * Builds a full-screen popup listing the menu items. Picking an item sends that item to the
     * page and closes the popup. A tap on the outer layout or the list background also closes it.
     */
    private void initMenu(final List<WebMenuBean> menuList) {

        final View contentView = LayoutInflater.from(mContext)
                .inflate(R.layout.web_menu, null);
        ListView listView = (ListView) contentView.findViewById(R.id.menu_list);
        listView.setAdapter(new WebMenuAdpter(mContext, menuList));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position,
                                    long itemId) {
                new MenuClickAction(webview, menuList.get(position)).sendAction();

                menuView.dismiss();
            }
        });
        // This local rootBg is the popup's own root and hides the activity field of the same name.
        RelativeLayout rootBg = (RelativeLayout) contentView
                .findViewById(R.id.root_bg);
        rootBg.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuView.dismiss();
            }
        });
        RelativeLayout menuBg = (RelativeLayout) contentView
                .findViewById(R.id.list_bg);
        menuBg.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuView.dismiss();
            }
        });
        // Match-parent size lets the dimmed background catch taps anywhere. Focusable and
        // outside-touchable let back presses and outside touches close it.
        menuView = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        menuView.setOutsideTouchable(true);
        menuView.setFocusable(true);
    }

    /**
     * Sends a generic result to the page. Callers pass null when they have no message.
     */
    private void sendError(String msg) {
        new ResultAction(webview, msg).sendAction();
    }

    /**
     * 设置布局.webview启动跳转
     */
    private void setContentByUrl() {
        WebSettings webSettings = webview.getSettings();
        // JavaScript and DOM storage are needed by the bridge pages. The app cache lives in the
        // app cache dir, capped at 8 * 1024 * 1024 = 8,388,608 bytes.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // On API 21 and above, compatibility mode lets some http subresources load on https pages,
        // which later versions block by default.
        if (android.os.Build.VERSION.SDK_INT >= 21){
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webview.setWebViewListener(new WebViewListener() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Every new title hides the menu button. A page that wants a menu must ask for it
                // again through onShowMenu.
                setTitleBtn();
                // Titles that start with "http" are taken as raw URLs shown before a real title.
                // They are neither pushed nor shown, so the previous title stays.
                if (!title.startsWith("http")) {
                    titleArray.add(title);
                    titletxt.setText(title);
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                webProgress.setProgress(newProgress);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                webProgress.setVisibility(View.VISIBLE);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                webProgress.setVisibility(View.GONE);
                hideLoading();
            }

            @Override
            public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Stores the callback for onActivityResult, which must answer it under
                // FILECHOOSER_RESULTCODE_FOR_ANDROID_5.
                mFilePathCallback = filePathCallback;
                FileChooserLauncher.startFileChooser(mContext, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            }

            @Override
            public void onTelCall(WebView view, String tel) {
                // The number is opened in the dialer, not called directly, so the user still
                // confirms the call.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(tel)));
            }

        });


        Map<String, String> headers = new HashMap<>();
        // Both headers go only with the first loadUrl. Later navigations inside the page carry
        // just the user agent marker.
        headers.put("X-Requested-With", mContext.getPackageName());
        headers.put("qdPlatform", "android");
        String version = PackageUtil.getVersionName(mContext);
        // Appends a marker the pages can detect, e.g. version "3.2.0" gives "<default
        // UA>/qd-app-3.2.0-android".
        String ua = webSettings.getUserAgentString() + "/qd-app-" + version + "-" + "android";
        webSettings.setUserAgentString(ua);
        // Three cases: http and https get cookies and load in place; file: loads in place without
        // cookies; any other scheme is handed to the system as an ACTION_VIEW intent and this
        // activity finishes.
        if (!url.startsWith("http:") && !url.startsWith("https:")) {

            if (url.startsWith("file:")) {
                webview.loadUrl(url, headers);
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    //不是有效的intent
                    e.printStackTrace();
                    // Only for one scheme prefix is the user told, via a toast, that the handling
                    // app is missing. Other failures just finish.
                    if (url.startsWith("alipays://"))
                        ToastUtil.show(mContext, Util.getString(R.string.no_alipay));
                }
                // Runs whether or not the intent started, so a non-web URL never leaves an empty
                // WebView open.
                finish();

            }

        } else {
            setCookie();
            webview.loadUrl(url, headers);
        }
    }

    private void setCookie() {
        // The URL's host is used as the cookie URL. getDomain returns "" for non-http URLs, but
        // this path only runs for http(s).
        String domain = getDomain(url);
        CookieSyncManager.createInstance(mContext);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        // All existing cookies are cleared first, so a logged-out user or another domain gets no
        // cookie from an earlier session.
        cm.removeAllCookie();
        //如果登录了，手动设置cookie
        if (UserInfoUtils.getInstance().isLogin()) {
            String content = getUserInfoStr();
            // Base64.DEFAULT wraps lines every 76 characters, so the newlines are stripped to keep
            // the value on one cookie line.
            String encodeContent = Base64.encodeToString(content.getBytes(), Base64.DEFAULT).replaceAll("\n", "");
            Log.d("WebActivity", "user cookie prepared");
            // Substring test against the configured host. A match gets a signed pair, X plus
            // X.sig, each with a one-week expiry. An exact host match with the base URL gets only
            // X, without attributes.
            if (url.contains(ApiUrls.UrlHolder.url)) {
                //到${domain}里,一个名为X的cookie，值为$cookieString，有效期1周，路径根目录。
                cm.setCookie(domain, createCookie("X", encodeContent));
                //到${domain}里,一个名为X.sig的cookie，值为$cookieSig，有效期1周，路径根目录。
                cm.setCookie(domain, createCookie("X.sig", getHmacStr("X=" + encodeContent)));
            } else if (getDomain(EnvConfig.getInstance().getBaseUrl()).equalsIgnoreCase(domain)) {
                cm.setCookie(domain, "X=" + encodeContent + ";");
            }
        }
        // Flushes the cookies through the sync manager created above, so loadUrl sends them.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 获取用户信息的Cookie 字符串
     * @return
     */
    private String getUserInfoStr() {
        try {
            JSONObject obj = new JSONObject();
            // aId and mId both carry the same user id.
            obj.put("aId", UserInfoUtils.getInstance().getId());
            obj.put("mId", UserInfoUtils.getInstance().getId());
            String model = Build.MODEL;
            String OSVersion = Build.VERSION.RELEASE;
            String deviceId = Build.SERIAL;
            String version = PackageUtil.getVersionName(mContext);

            obj.put("qdDevice", model);
            obj.put("deviceId", deviceId);
            obj.put("qdPlatform", "android");
            obj.put("qdAppName", "guanjia");
            obj.put("qdVersion", version);
            obj.put("OSVersion", OSVersion);

            String sessionIdOnline = UserInfoUtils.getInstance().getSaasIdOnline();
            if (!TextUtils.isEmpty(sessionIdOnline)) {
                obj.put("saas_sessionId_online", sessionIdOnline);
            }

            // If any put throws, the exception is logged and an empty string is returned instead.
            return obj.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";

    }

    /**
     * 获取域名
     * @param url
     * @return
     */
    public static String getDomain(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {//不支持非http scheme 获取域名
            return "";
        } else {
            try {
                Uri uri = Uri.parse(url);
                String domain = uri.getHost();
                return domain;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

    }
    /**
     * createCookie 设置过期时间
     * @param key
     * @param value
     * @return String
     */
    private String createCookie(String key, String value) {

        // Builds an RFC 1123 style expiry in GMT with English day and month names, as cookie
        // expires needs.
        final DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // 7 * 24 * 3600 * 1000 = 604,800,000 ms, one week. It fits in int, so the sum with
        // currentTimeMillis does not wrap.
        final Date date = new Date(System.currentTimeMillis() + 7 * 24 * 3600 * 1000);
        System.out.println("Current DateTime in GMT : " + dateFormat.format(date));

        return key + "=" + value + "; domain=portal.example; path=/; expires=" + dateFormat.format(date);
    }

    /**
     * Makes the base64 HMAC URL-safe: "/" becomes "_", "+" becomes "-" and "=" padding is dropped,
     * so "ab+/c=" gives "ab-_c". If signing throws, it returns null.
     */
    private String getHmacStr(String value) {
        try {
            String signature = HmacUtil.cookieHmacSha1ToBase64(value);
            String result = signature.replaceAll("/", "_").
                    replaceAll("\\+", "-").
                    replaceAll("=", "");
            return result;
        } catch (SignatureException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 清除WebView缓存
     */
    private void cleanCache() {
        // true also deletes the disk cache files, not just the in-memory cache.
        webview.clearCache(true);


    }

    /**
     * 监听创建成功后绑定关闭和返回按钮的点击监听
     */
    @Override
    protected void setListener() {
        // The menu button gets its listener only in showMenuBtn, once the page supplies items.
        closeBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                try {
                    // Going back inside the page shows the close button, so the user can still
                    // leave the activity in one tap. When there is no history, back finishes the
                    // activity.
                    if (webview.canGoBack()) {
                        if (closeBtn.getVisibility() == View.GONE) {
                            closeBtn.setVisibility(View.VISIBLE);
                        }
                        webview.goBack();
                        setTitleBtn();
                        // Pops the current title only while more than one is left, so the first
                        // page's title is never removed.
                        if (titleArray.size() > 1) {
                            titleArray.remove(titleArray.size() - 1);
                            titletxt.setText(titleArray.get(titleArray.size() - 1));
                        }
                    } else {
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.close_btn:
                finish();
                break;

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The WebView's own pause and resume stop and restart its timers and media with the
        // activity. The version check gates them to API 11 and above.
        if (Build.VERSION.SDK_INT >= 11) {
            Log.e("webview", "on pause");
            webview.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 11) {
            Log.e("webview", "on resume");
            webview.onResume();
        }

    }

    @Override
    protected void onDestroy() {
        Log.e("webview", "on destroy");
        // Destroyed before unregistering and before super, then nulled so later callbacks cannot
        // reach a dead view.
        webview.destroy();
        webview = null;
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Consumes back while the page has history and keeps the title stack in step, as the
            // back button does. Otherwise the default handling runs, which normally finishes the
            // activity.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {
                webview.goBack();
                setTitleBtn();
                if (titleArray.size() > 1) {
                    titleArray.remove(titleArray.size() - 1);
                    titletxt.setText(titleArray.get(titleArray.size() - 1));
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each title change or back step hides the menu button, so a stale menu from the previous page
     * never stays.
     */
    private void setTitleBtn() {
        hideMenuBtn();

    }

    /**
     * 隐藏菜单按钮
     */
    private void hideMenuBtn() {
        menuBtn.setVisibility(View.INVISIBLE);
    }

    private void showMenuBtn(final List<WebMenuBean> menuList) {
        // Null or empty hides the button. One item shows its name as a text button that sends the
        // item at once. More items show the more icon and open the popup built by initMenu.
        if (menuList == null || menuList.size() == 0) {
            hideMenuBtn();
        } else if (menuList.size() == 1) {
            menuBtn.setVisibility(View.VISIBLE);
            menuBtn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            menuBtn.setText(menuList.get(0).getName());
            menuBtn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new MenuClickAction(webview, menuList.get(0)).sendAction();
                }
            });
        } else {
            menuBtn.setVisibility(View.VISIBLE);
            Drawable head_right = mContext.getResources().getDrawable(
                    R.drawable.common_icon_title_more);
            menuBtn.setCompoundDrawablesWithIntrinsicBounds(head_right, null, null, null);
            menuBtn.setText("");
            // The popup is rebuilt for each new list, so menuView always matches the current items
            // before the listener can show it.
            initMenu(menuList);
            menuBtn.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuView.showAsDropDown(menuBtn);

                }
            });
        }

    }

    private void showSpeechWindow() {
        // Passes rootBg as the parent view. Each recognised result goes to the page as a
        // voice-to-text result.
        SpeechPopupwindow speechPopupwindow = new SpeechPopupwindow(mContext, rootBg, new SpeechPopupwindow.SpeechListener() {
            @Override
            public void onResult(String result) {
                new VoiceToTextResultAction(webview, result).sendAction();
            }
        });
    }

    @Override
    public void clearDialogs() {
        super.clearDialogs();
        // Also closes the menu popup if it is open, since the base class only handles its own
        // dialogs.
        if (menuView != null && menuView.isShowing()) {
            menuView.dismiss();
        }
    }
}
