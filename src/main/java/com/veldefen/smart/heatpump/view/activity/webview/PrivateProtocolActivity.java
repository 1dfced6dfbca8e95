package com.veldefen.smart.heatpump.view.activity.webview;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebView;

import com.veldefen.smart.heatpump.R;
import com.veldefen.smart.heatpump.databinding.ActivityPrivateProtocolBinding;
import com.veldefen.smart.heatpump.model.constant.HttpPathConstant;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.widget.DotWebView;
import com.veldefen.smart.heatpump.vm.webview.PrivateProtocolViewModel;
import com.gyf.immersionbar.ImmersionBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONObject;

import timber.log.Timber;

public class PrivateProtocolActivity
        extends BaseVMActivity<PrivateProtocolViewModel, ActivityPrivateProtocolBinding>
        implements DotWebView.JSCallInterface {

    /**
     * Set once in initData and read by initView; it stays null if the intent carries no "url"
     * extra.
     */
    private String url;

    @Override
    protected void initData() {
        super.initData();

        // initView compares and loads this value, so it has to be set before initView runs.
        url = getIntent().getStringExtra("url");
    }

    @Override
    protected void initView() {
        super.initView();

        // The title is picked by exact match against the known addresses and the region's own
        // pages; any other URL keeps the default title.
        if(TextUtils.equals(url, HttpPathConstant.privacyProtocolUrl) || TextUtils.equals(url, getRegion().getPrivacyUrl())) {
            centerTitleView.setText(getText(R.string.privacy));
        }else if(TextUtils.equals(url, HttpPathConstant.userAgreementUrl) || TextUtils.equals(url, getRegion().getServiceUrl())) {
            centerTitleView.setText(getText(R.string.agreement));
        }

        // The callback is registered before loadUrl so that navigation during the first load
        // already reaches callNative.
        viewBinding.webView.setJSCallInterface(this);
        viewBinding.webView.loadUrl(url);

        // The web view is given to ImmersionBar as the title bar, so its top edge clears the white
        // status bar, which uses dark icons.
        ImmersionBar.with(this)
                .titleBar(viewBinding.webView)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onReceiveTitle(WebView webView, String title) {
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
    }

    @Override
    public void onReceivedError(CharSequence description) {
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    public boolean callNative(WebView webView, String url) {
        try {
            // If decoding fails, the error is logged and the undecoded address is checked below.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            Timber.tag("WebView").e(e);
        }
        if (url.startsWith("jsbridge://")) {
            try {
                // If there is no "{", indexOf gives -1 and substring throws; the catch below logs
                // that, just as it logs bad JSON.
                JSONObject urlJSON = new JSONObject(url.substring(url.indexOf("{")));
                handleJSAction(urlJSON);
            } catch (Exception e) {
                Timber.tag("WebView").e(e.getMessage());
            }
        } else if (url.endsWith("/mc_close") || url.endsWith("mc_exit//")) {
            finish();
        }
        return false;
    }

    /**
     * optInt and optString give 0 and "" when a key is missing. Only the action "commandInterface"
     * is acted on, and any other name is ignored.
     */
    private void handleJSAction(JSONObject urlJSON) throws Exception {
        int commandId = urlJSON.optInt("commandId");
        String actionName = urlJSON.optString("actionName");
        JSONObject params = urlJSON.optJSONObject("params");

        switch (actionName) {
            case "commandInterface":
                commandInterface(commandId, params);
                break;
        }
    }

    /**
     * Only the operation "backToApp" has an effect, which is to finish the activity; other
     * operations are just logged.
     */
    private void commandInterface(int commandId, JSONObject paramsJSON) {
        String operation = paramsJSON.optString("operation");

        Timber.tag("WebView").d("commandInterface operation = " + operation);

        switch (operation) {
            case "backToApp":
                finish();
                break;
        }
    }

    @Override
    protected boolean isImmersionBar() {
        return true;
    }

    @Override
    protected boolean isCustomLayout() {
        return false;
    }
}
