/*
 * Hosts a DotWebView that reports page events back to this activity through its JSCallInterface.
 * The page title becomes the action bar title. A loading cover shows from page start until the
 * page finishes or an error arrives. Back walks the web history before it leaves the screen.
 */
package com.veldefen.smart.heatpump.view.activity.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.veldefen.smart.heatpump.databinding.ActivityDotWebBinding;
import com.veldefen.smart.heatpump.view.activity.base.BaseVMActivity;
import com.veldefen.smart.heatpump.view.widget.DotWebView;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

/**
 * A web page (the engineering portal) with the page's title and a loading cover until it has
 * loaded.
 */
public class DotWebActivity extends BaseVMActivity<BaseViewModel, ActivityDotWebBinding> implements DotWebView.JSCallInterface {

    public static void startDotWebActivity(Context context, String url) {
        Intent intent = new Intent(context, DotWebActivity.class);
        // The URL travels in the "url" extra, which initView loads.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        viewBinding.webView.setJSCallInterface(this);
        viewBinding.webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (viewBinding.webView.canGoBack()) {
            // Back steps through pages inside the web view first; the activity closes only when
            // there is no history left.
            viewBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
    }

    @Override
    public void onReceiveTitle(WebView webView, String title) {
        centerTitleView.setText(title);
    }

    @Override
    public boolean callNative(WebView webView, String url) {
        return false;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        viewBinding.flLoadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favico) {
        viewBinding.flLoadingContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(CharSequence errorText) {
        // An error also hides the cover, so it does not stay up after a failed load.
        viewBinding.flLoadingContainer.setVisibility(View.GONE);
    }
}
