/*
 * Builds its WebView in code, without a layout, and enables JavaScript before loading.
 */
package com.plugin.fitfun.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 商城网页：显示 intent 的 "URL" 参数指定的页面
 */
public class MallWebActivity extends Activity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// 页面内的跳转留在本 WebView 中
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);

		String url = getIntent().getStringExtra("URL");
		// Without the URL extra the activity stays open showing a blank WebView.
		if (url != null) {
			webView.loadUrl(url);
		}
	}
}
