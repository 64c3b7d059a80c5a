/*
 * Hosts a BridgeWebView that loads the url taken from the intent, after installing a session
 * cookie built from the user, member and phone extras. Call order matters: onQdCreate sets the
 * layout and context, initView finds the views, configures the web view and registers the bridge
 * handler, and getData reads the extras, sets the cookie and loads the page. getData uses
 * mWebview, so initView must run before it. Messages from the page arrive on "jsCallApp" and can
 * show a toast, a title, a photo picker or a title-bar menu. Replies go back through "appCallJs"
 * or "webviewCallback". The titleArray field is a stack of page titles that the back button and
 * back key pop in step with the web history.
 */
package com.selvevio.plugin.common.library.webview.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.taldabex.image.widget.jsbridge.BridgeHandler;
import com.taldabex.image.widget.jsbridge.BridgeWebView;
import com.taldabex.image.widget.jsbridge.CallBackFunction;
import com.taldabex.image.widget.jsbridge.DefaultBridgeHandler;
import com.taldabex.image.widget.jsbridge.WebViewListener;
import com.selvevio.plugin.common.library.R;
import com.selvevio.plugin.common.library.base.QdBaseActivity;
import com.selvevio.plugin.common.library.manager.LFImageLayoutManager;
import com.selvevio.plugin.common.library.utils.CollectionUtils;
import com.selvevio.plugin.common.library.utils.ToastUtil;
import com.selvevio.plugin.common.library.webview.adapter.WebMenuAdpter;
import com.selvevio.plugin.common.library.webview.bean.WebMenuListBean;
import com.selvevio.plugin.encrypt.utils.H5EncryptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity extends QdBaseActivity implements View.OnClickListener{

    private ProgressBar pb_web_progress;
    private ImageView iv_back_btn;
    private TextView tv_close_btn;
    private TextView tv_title;
    private TextView tv_menu_btn;
    /**
     * Title stack: onReceivedTitle pushes each non-url title, and both back paths pop one while
     * keeping at least one entry.
     */
    private ArrayList<String> titleArray;

    /**
     * Prepended to the web view's existing user agent with no separator between the two strings.
     */
    private static final String USER_AGENT = "Taldabex Android Pulgin";

    private static final String TAG = WebActivity.class.getSimpleName();
    /**
     * Request code passed to LFImageLayoutManager.getPhotos for the jsShowCamera action.
     */
    public static final int REQUEST_CODE_PICTURE = 0X01;

    private BridgeWebView mWebview;

    private Context mContext;
    private String mPhoneNum;
    /**
     * 要加载的URL地址
     */
    private String mUrl;
    /**
     * Set only by initMenuList, which runs only for menus with more than one entry; every click
     * path in the popup dismisses it.
     */
    private PopupWindow menuView;
    private String qdImageType;
    private String mAid;
    private String mMid;

    public static final int PAY_REQUEST = 100;
    public static final int SELECT_IMAGE_REQUEST = 101;
    public static final int SCAN_REQUEST = 102;

    /**
     * app调用h5方法
     */
    private void callHandler(String action, String data) {
        // Builds {"action":action,"entity":{"data":data}}; org.json drops a key whose value is
        // null, so a null data sends an empty entity object. On a JSONException the partly built
        // object is still sent.
        JSONObject resultObject = new JSONObject();
        try {
            resultObject.put("action", action);
            JSONObject entityObj = new JSONObject();
            entityObj.put("data", data);
            resultObject.put("entity", entityObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("appCallJs", "data------->" + resultObject.toString());

        // The reply callback from the page is ignored.
        mWebview.callHandler("appCallJs", resultObject.toString(), new CallBackFunction() {

            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 清理并销毁Webview
     */
    private void clearWebView() {
        // mWebview stays null if initView never ran, so teardown is skipped in that case.
        if (mWebview != null) {
            mWebview.clearAnimation();
            mWebview.clearChildFocus(mWebview);
            mWebview.clearDisappearingChildren();
            mWebview.clearFocus();
            mWebview.clearFormData();
            mWebview.clearHistory();
            mWebview.clearMatches();
            mWebview.clearSslPreferences();
            mWebview.clearView();
            mWebview.onPause();
            // destroy must be the last call; the view cannot be used after it.
            mWebview.destroy();
        }
    }

    /**
     * 隐藏菜单按钮
     */
    private void hideMenuBtn() {
        // INVISIBLE keeps the button's space in the title bar, unlike GONE, so the title does not
        // shift.
        tv_menu_btn.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds the popup for multi-entry menus. A row click sends
     * {"action":"menuClick","entity":<whole entry as serialized by fastjson>} to
     * "webviewCallback". This differs from jsMenuClickCallBack, which sends only name and content.
     */
    private void initMenuList(List<WebMenuListBean.EntityEntity.MenuListEntity> webMenuList) {

        View menuV = LayoutInflater.from(mContext).inflate(R.layout.pc_web_menu, null);
        ListView menulist = (ListView) menuV.findViewById(R.id.menu_list);
        menulist.setAdapter(new WebMenuAdpter(mContext, webMenuList));
        menulist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long itemId) {
                Map<String, Object> entry = new HashMap<>();
                entry.put("action", "menuClick");
                // position indexes webMenuList directly because the adapter was built from that
                // same list.
                entry.put("entity", webMenuList.get(position));

                mWebview.callHandler("webviewCallback", JSON.toJSONString(entry), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                    }
                });

                menuView.dismiss();
            }

        });
        // Taps on the full-screen backdrop or on the list background also close the popup.
        RelativeLayout rl_void = (RelativeLayout) menuV.findViewById(R.id.rl_web_view_root);
        rl_void.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuView.dismiss();
            }
        });
        RelativeLayout rl_list_bg = (RelativeLayout) menuV.findViewById(R.id.rl_list_bg);
        rl_list_bg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuView.dismiss();
            }
        });
        // Full-screen size lets the backdrop receive outside taps; being focusable lets the popup
        // take the back key to dismiss itself.
        menuView = new PopupWindow(menuV, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        menuView.setOutsideTouchable(true);
        menuView.setFocusable(true);
    }

    /**
     * 点击菜单js方法调用
     *
     * @param menuListEntity 菜单对象
     */
    private void jsMenuClickCallBack(WebMenuListBean.EntityEntity.MenuListEntity menuListEntity) {
        // Used by the single-entry text button; sends
        // {"action":"menuClick","entity":{"name":..,"content":..}}.
        JSONObject resultObject = new JSONObject();

        try {
            resultObject.put("action", "menuClick");
            JSONObject menuObj = new JSONObject();
            menuObj.put("name", menuListEntity.getName());
            menuObj.put("content", menuListEntity.getContent());
            resultObject.put("entity", menuObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("appCallJs", "data------->" + resultObject.toString());

        mWebview.callHandler("webviewCallback", resultObject.toString(), new CallBackFunction() {

            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /**
     * 加载页面
     */
    private void loadUrl() {
        Map<String, String> extraHeaders = new HashMap<String, String>();
        // Extra headers apply only to this initial request, not to later navigations inside the
        // page.
        extraHeaders.put("X-Requested-With", getPackageName());

        mWebview.setWebViewListener(new WebViewListener() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100, matching the bar's default maximum.
                pb_web_progress.setProgress(newProgress);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.e(TAG, "onPageStarted");
                pb_web_progress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.e(TAG, "onPageFinished");
                pb_web_progress.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Each new title hides the menu, so a page must send jsShowMenuList again for its
                // menu to appear.
                setTitleBtn();
                // Titles starting with "http" (which includes "https") are neither pushed nor
                // shown.
                if (!title.startsWith("http")) // 标题为url时不显示
                {
                    titleArray.add(title);
                    tv_title.setText(title);
                }
            }

            @Override
            public void onTelCall(WebView view, String telNumber) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                // telNumber is parsed as given, and ACTION_DIAL only opens the dialer with the
                // number filled in; it does not place the call.
                intent.setData(Uri.parse(telNumber));
                startActivity(intent);
            }
        });

        // setCookie runs before this in getData, so the session cookie is already set for the
        // first request.
        mWebview.loadUrl(mUrl, extraHeaders);
    }

    /**
     * H5调用app方法
     */
    private void registerHandler() {
        // Expects {"action":...,"entity":{...}}. A missing action or entity throws a
        // JSONException, which is printed, and the message is dropped. The reply function is never
        // invoked, and unknown actions are ignored.
        mWebview.registerHandler("jsCallApp", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Log.e("jsCallApp", "data------->" + data);
                try {
                    JSONObject dataObj = new JSONObject(data);
                    String action = dataObj.getString("action");
                    JSONObject entityObj = dataObj.getJSONObject("entity");

                    /**
                     * 获取图片
                     */
                    if ("jsShowCamera".equals(action)) {
                        // Only starts the picker; any result comes back through onActivityResult.
                        LFImageLayoutManager.getPhotos(WebActivity.this,REQUEST_CODE_PICTURE);
                        return;
                    }

                    /**
                     * 以toast显示传入的数据
                     */
                    if ("showToast".equals(action) || "openMingxi".equals(action) || "file_write".equals(action)
                            || "delfile".equals(action) || "delImgByLocalUrl".equals(action)
                            || "onPageLoaded".equals(action) || "setCacheData".equals(action)
                            || "sendToServerQD".equals(action)) {
                        // All eight of these actions just show entity.data as a toast; an empty
                        // value shows nothing, and a missing key throws and is caught below.
                        String showData = entityObj.getString("data");
                        if (TextUtils.isEmpty(showData)) {
                            return;
                        }
                        ToastUtil.show(WebActivity.this, showData);
                        return;
                    }

                    /**
                     * 加载页面右上角按钮(一个或多个)
                     */
                    if ("jsShowMenuList".equals(action)) {
                        // Reparses the whole raw message with fastjson to get typed menu entries.
                        WebMenuListBean webMenuListBean = JSON.parseObject(data, WebMenuListBean.class);
                        showMenuBtn(webMenuListBean.getEntity().getMenuList());
                        return;
                    }

                    /**
                     * webview 中js 动态修改title
                     */
                    if ("jsShowTitle".equals(action)) {
                        // A missing "title" key throws a JSONException; an empty title leaves the
                        // current title as it is.
                        String dynamicTitle = entityObj.getString("title");
                        if (tv_title == null || TextUtils.isEmpty(dynamicTitle)) {
                            return;
                        }

                        tv_title.setText(dynamicTitle);
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * Sends {"action":"result","entity":{"errorCode":500,"msg":...}}, using "error" when errorMsg
     * is null.
     */
    private void sendError(String errorMsg) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "result");
        Map<String, Object> entityMap = new HashMap<String, Object>();
        entityMap.put("errorCode", 500);
        entityMap.put("msg", errorMsg == null ? "error" : errorMsg);
        map.put("entity", entityMap);

        mWebview.callHandler("webviewCallback", JSON.toJSONString(map), new CallBackFunction() {

            @Override
            public void onCallBack(String data) {

            }
        });
    }

    /*
  * 设置cookie信息
  */
    private void setCookie() {
        // CookieSyncManager.getInstance below throws unless createInstance has been called first.
        CookieSyncManager.createInstance(mContext);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Clears cookies for every site, so afterwards only the session cookie set below exists.
        cookieManager.removeAllCookie();

        String sessionId = H5EncryptUtils.createCookie(mAid, mMid, mPhoneNum);
        // Stores the value from H5EncryptUtils under the name X, scoped to the page url.
        cookieManager.setCookie(mUrl, "X=" + sessionId);

        CookieSyncManager.getInstance().sync();
    }

    /**
     * Only hides the menu; the page decides when to show it again.
     */
    private void setTitleBtn() {
        hideMenuBtn();
    }

    /**
     * Picks one of three layouts: a null or empty list hides the button, one entry shows a text
     * button with its name, and more entries show an icon that opens the popup. For example, a
     * list of three entries shows the icon and a three-row popup.
     */
    private void showMenuBtn(final List<WebMenuListBean.EntityEntity.MenuListEntity> webMenuList) {
        if (CollectionUtils.isEmpty(webMenuList)) {
            hideMenuBtn();
            return;
        }

        // 只有一个菜单显示,显示无图片
        if (webMenuList.size() == 1) {
            WebMenuListBean.EntityEntity.MenuListEntity menuListEntity = webMenuList.get(0);
            // A single entry that is null or has no name hides the button instead of showing an
            // empty label.
            if (menuListEntity == null || TextUtils.isEmpty(menuListEntity.getName())) {
                tv_menu_btn.setVisibility(View.INVISIBLE);
                return;
            }

            tv_menu_btn.setVisibility(View.VISIBLE);
            // Removes an icon that a previous multi-entry menu may have left.
            tv_menu_btn.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            tv_menu_btn.setText(menuListEntity.getName());

            tv_menu_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    jsMenuClickCallBack(webMenuList.get(0));
                }
            });
            return;
        }

        tv_menu_btn.setVisibility(View.VISIBLE);
        Drawable rightDrawable = mContext.getResources().getDrawable(R.drawable.pc_common_icon_title_more);
        // The icon goes in the left slot of the TextView.
        tv_menu_btn.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, null, null, null);
        // Clears any label left by a previous single-entry menu.
        tv_menu_btn.setText("");

        // The popup is rebuilt on every call, so menuView always reflects the latest list.
        initMenuList(webMenuList);

        tv_menu_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                menuView.showAsDropDown(tv_menu_btn);
            }
        });
    }

    @Override
    protected void getData() {
        //从Intent 中获取的数据 URL
        mUrl = getIntent().getStringExtra("url");
        // Each extra is null if absent and goes straight into the cookie value.
        mAid = getIntent().getStringExtra("qdUserId");
        mMid = getIntent().getStringExtra("qdMemberId");
        mPhoneNum = getIntent().getStringExtra("qdPhone");
        mWebview.setDefaultHandler(new DefaultBridgeHandler());
        titleArray = new ArrayList<String>();
        titleArray = new ArrayList<String>();

        /**cookie生成**/
        setCookie();

        // Must follow setCookie so the first request carries the cookie.
        loadUrl();

    }

    @Override
    protected void initView() {
        iv_back_btn = (ImageView) findViewById(R.id.iv_back_btn);
        tv_close_btn = (TextView) findViewById(R.id.tv_close_btn);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_menu_btn = (TextView) findViewById(R.id.tv_menu_btn);
        pb_web_progress = (ProgressBar) findViewById(R.id.pb_web_progress);
        mWebview = (BridgeWebView) findViewById(R.id.webview);
        // Passing true also clears the disk cache, not only the in-memory one.
        mWebview.clearCache(true);
        mWebview.clearView();
        mWebview.clearHistory();
        mWebview.removeAllViews();
        WebSettings settings = mWebview.getSettings();
        String preUa = settings.getUserAgentString();
        // For example, with an existing agent string A, the result is "Taldabex Android Pulgin"
        // followed directly by A.
        settings.setUserAgentString(USER_AGENT + (TextUtils.isEmpty(preUa) ? "" : preUa));
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // 1024 * 1024 * 8 = 8388608 bytes, which is 8 MB.
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCacheDir = getApplicationContext().getCacheDir().getAbsolutePath();
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);

        mWebview.setDefaultHandler(new DefaultBridgeHandler());

        // Registered here, before getData loads the page, so messages from the first page are
        // handled.
        registerHandler();
    }

    @Override
    protected void setListener() {
        // The activity is the listener, and onClick tells the two buttons apart by view id.
        tv_close_btn.setOnClickListener(this);
        iv_back_btn.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onQdCreate(Bundle savedInstanceState) {
        setContentView(R.layout.pc_activity_web_view);
        mContext = this;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_close_btn) {
            // Closes the screen regardless of the web history.
            finish();
        } else if (viewId == R.id.iv_back_btn) {
            try {
                if (mWebview.canGoBack()) {
                    // The close button appears once the user has moved back within the web
                    // history.
                    if (tv_close_btn.getVisibility() == View.GONE) {
                        tv_close_btn.setVisibility(View.VISIBLE);
                    }
                    mWebview.goBack();

                    setTitleBtn();

                    // Pops the current title and shows the one before it. For example, ["A","B"]
                    // becomes ["A"] and shows "A"; with a single entry nothing is popped.
                    if (titleArray.size() > 1) {
                        titleArray.remove(titleArray.size() - 1);
                        tv_title.setText(titleArray.get(titleArray.size() - 1));
                    }
                } else {
                    finish();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键时WebView返回上一页
        try {
            // Same history step as the back button, except the close button is not revealed.
            // Returning true consumes the key so the activity stays open.
            if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
                mWebview.goBack();
                setTitleBtn();
                if (titleArray.size() > 1) {
                    titleArray.remove(titleArray.size() - 1);
                    tv_title.setText(titleArray.get(titleArray.size() - 1));
                }
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // With no web history left, the default handling runs, which finishes the activity.
        return super.onKeyDown(keyCode, event);
    }
}
