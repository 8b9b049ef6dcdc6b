/*
 * Hosts one WebView page whose URL, and whether it may be closed by going back, come from the
 * launching intent. onCreate finds the views, wires the title-bar and share listeners, and sets up
 * the WebView with a JavaScript bridge and its clients. It then loads the URL and listens on the
 * event bus for share data. A share event stores jsBean, which decides whether a right-hand link
 * or a share icon appears and supplies the content shared once a platform is picked in the dialog.
 * An animated progress bar runs until the page reports it has finished.
 */
package com.dratavan.ukiss.common.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dratavan.core.BaseViewModel;
import com.dratavan.core.IViewModel;
import com.dratavan.core.bean.WebJsBeanInfo;
import com.dratavan.core.event.ShareH5Event;
import com.dratavan.core.share.ShareModel;
import com.dratavan.net.event.RxBus;
import com.dratavan.ukiss.R;
import com.dratavan.ukiss.base.BaseActivity;
import com.dratavan.ukiss.base.TitleBar;
import com.dratavan.ukiss.ui.dialog.ShareDialog;
import com.dratavan.xchat_android_library.annotation.ContentLayout;
import com.dratavan.xchat_android_library.utils.log.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;

@ContentLayout(R.layout.activity_common_web_view)
public class CommonWebViewActivity extends BaseActivity implements
ShareDialog.PlatformSelectListener{

	private WebView webView;
	private String url;
	private TitleBar titleBar;
	private int position;
	private ImageView shareImage;
	private TextView rightTitle;
	private CommonWebViewActivity activity;
	private WebJsBeanInfo jsBean;
	/**
	 * Defaults to true when the intent lacks the extra; when false, neither the title-bar button
	 * nor the back key closes the activity once page history is used up.
	 */
	private boolean canBack;
	private ValueCallback<Uri> fileCallback;
	/**
	 * Pending answer for the multi-file chooser, held from onShowFileChooser until
	 * onActivityResult and cleared after each delivery so the WebView gets one answer.
	 */
	private ValueCallback<Uri[]> fileCallbacks;
	private Handler handler = new Handler();
	private int progress;
	private ProgressBar progressBar;
	/**
	 * Adds 3 every 10 ms while below 96: from 0 it reaches 96 after 32 steps, about 320 ms, and
	 * stops there, so only onPageFinished can show 100.
	 */
	private Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			if (progress < 96) {
				progress += 3;
				progressBar.setProgress(progress);
				handler.postDelayed(progressTask, 10);
			}
		}
	};

	@Override
	protected IViewModel getViewModel() {
		return createViewModel();
	}

	/**
	 * Returns null here; getViewModel forwards whatever an overriding class supplies.
	 */
	protected BaseViewModel createViewModel() {
		return null;
	}

	public static void start(Context context, String url) {
		Intent intent = new Intent(context, CommonWebViewActivity.class);
		intent.putExtra("url", url);
		context.startActivity(intent);
	}

	/**
	 * Unlike start, lets the caller stop back navigation from closing the page by passing false.
	 */
	public static void startWithBack(Context context, String url, boolean canBack) {
		Intent intent = new Intent(context, CommonWebViewActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("canBack", canBack);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		canBack = getIntent().getBooleanExtra("canBack", true);
		Logger.log(url);
		// The index passed to the JavaScript bridge is one-based: a missing extra gives 0 + 1 = 1.
		position = intent.getIntExtra("position", 0) + 1;
		activity = this;
		initViews();
		initListeners();
		// Must follow initViews because it uses webView, progressBar and titleBar; the URL is
		// loaded only after the bridge and both clients are set.
		initWebView();
		loadUrl(url);
		subscribeShareEvent();
	}

	@SuppressLint("CheckResult")
	private void subscribeShareEvent() {
		// The subscription ends at DESTROY through bindUntilEvent, and results arrive on the main
		// thread because applyJsBean changes views. Events without bean info are ignored, so
		// earlier share data stays.
		RxBus
			.getInstance()
			.toObservable(ShareH5Event.class)
			.compose(bindUntilEvent(ActivityEvent.DESTROY))
			.subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe((ShareH5Event event) -> {
					WebJsBeanInfo webJsBeanInfo = event.getWebJsBeanInfo();
					if (webJsBeanInfo != null) {
						jsBean = webJsBeanInfo;
						applyJsBean(webJsBeanInfo.getData());
					}
			});
	}

	private void initViews() {
		webView = (WebView) findViewById(R.id.webview);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		shareImage = (ImageView) findViewById(R.id.img_share);
		rightTitle = (TextView) findViewById(R.id.tv_title_right);
		initBlackTitleBar(getResources().getString(R.string.app_name));
	}

	private void initListeners() {
		// Mirrors the back key: step back in page history, otherwise finish only when canBack
		// allows it.
		titleBar.setLeftClickListener(v -> {
				if (webView.canGoBack()) {
					webView.goBack();
				} else if (canBack) {
					finish();
				}
		});
		// The dialog reports the chosen platform to onPlatformSelected on this activity; mode 4 is
		// handed to the dialog as is.
		shareImage.setOnClickListener(v -> {
				ShareDialog shareDialog = new ShareDialog(activity);
				shareDialog.setListener(this);
				shareDialog.setMode(4);
				shareDialog.show();
		});
	}

	/**
	 * Type 1 shows a right-hand title that loads the bean's link in this WebView, type 2 reveals
	 * the share icon, and other types change nothing. Views shown by an earlier event are not
	 * hidden again.
	 */
	private void applyJsBean(WebJsBeanInfo.DataBean dataBeans) {
		switch (jsBean.getType()) {
			case 1:
				rightTitle.setVisibility(View.VISIBLE);
				rightTitle.setText(dataBeans.getTitle());
				rightTitle.setOnClickListener(v -> {
						webView.loadUrl(dataBeans.getLink());
				});
				break;
			case 2:
				shareImage.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		// The animation starts before loading begins so the bar moves at once.
		handler.post(progressTask);
		webView.getSettings().setJavaScriptEnabled(true);
		WebJsBridge bridge = new WebJsBridge(webView, this);
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}
		bridge.setPosition(position);
		// Pages reach the bridge under the name androidJsObj; it is callable only because
		// JavaScript is enabled above.
		webView.addJavascriptInterface(bridge, "androidJsObj");
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				// Any SSL error stops the load instead of proceeding.
				handler.cancel();
			}

			@Override
			public void onPageFinished(WebView webView, String url) {
				// Replaces the animated value, which never passes 96, and hides the bar.
				progressBar.setProgress(100);
				progressBar.setVisibility(View.GONE);
				super.onPageFinished(webView, url);
			}
		});
		chromeClient = new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				titleBar.setTitle(title);
			}

			@TargetApi(21)
			@Override
			public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
				// A chooser still waiting is answered with null first, so the WebView never holds
				// two pending requests.
				if (fileCallbacks != null) {
					fileCallbacks.onReceiveValue(null);
					fileCallbacks = null;
				}
				fileCallbacks = filePathCallback;
				Intent intent = fileChooserParams.createIntent();
				try {
					// This request code must match the 5174 branch in onActivityResult, which
					// hands the picked files back.
					startActivityForResult(intent, 5174);
				} catch (ActivityNotFoundException e) {
					// Returning false with the callback dropped tells the WebView no chooser was
					// shown.
					fileCallbacks = null;
					return false;
				}
				return true;
			}
		};
		webView.setWebChromeClient(chromeClient);
		// Appends a marker to the default user agent so pages can tell they run inside this app.
		webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + "VKissAppAndroid");
	}

	private WebChromeClient chromeClient;

	public void loadUrl(String url) {
		webView.loadUrl(url);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With page history the key goes back; without it the key closes the page only when
		// canBack is true and is otherwise consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!webView.canGoBack()) {
				if (canBack) {
					return super.onKeyDown(keyCode, event);
				} else {
					return true;
				}
			} else {
				webView.goBack();
				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (5173 == requestCode) {
			if (fileCallback == null) {
				return;
			}
			// A cancelled pick or a missing intent delivers null, so the page's request still
			// completes.
			Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
			fileCallback.onReceiveValue(result);
			fileCallback = null;
		} else if (5174 == requestCode) {
			if (fileCallbacks == null) {
				return;
			}
			// parseResult gives null for a cancelled pick; clearing the callback afterwards keeps
			// a later result from reaching it twice.
			Uri results[] = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
			fileCallbacks.onReceiveValue(results);
			fileCallbacks = null;
		}
	}

	@Override
	public void onPlatformSelected(Platform platform) {
		// Without share data only a toast is shown, but the completion listener below is attached
		// to the platform either way.
		if (jsBean == null || jsBean.getData() == null) {
			toast("无分享数据。");
		} else {
			ShareModel.get().shareH5(jsBean.getData(), platform).subscribe(result -> { }, throwable -> Logger.log("shareH5 failed: " + throwable));
		}
		platform.setPlatformActionListener(new PlatformActionListener() {
				@Override
				public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
					toast("分享成功");
					// Type 2 is the share-icon case from applyJsBean; successful shares of that
					// type also send two analytics events.
					if(jsBean.getType() == 2) {
						baiduEvent("fissionactivity_shareok_toast");
						umAnalyticsEvent("fissionactivity_shareok_toast");
					}
				}

				@Override
				public void onError(Platform platform, int i, Throwable throwable) {
				}

				@Override
				public void onCancel(Platform platform, int i) {
				}
		});
	}

	@Override
	protected void init() {

	}

	@Override
	protected void onDestroy() {
		// Pending progress steps are removed before the references are dropped, so no queued run
		// touches the bar after destroy; the null check makes a repeated call harmless.
		if (handler != null) {
			handler.removeCallbacks(progressTask);
			progressTask = null;
			handler = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean needClick() {
		return false;
	}

	@Override
	public boolean needViewModel() {
		return false;
	}
}
