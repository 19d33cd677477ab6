/*
 * Shows a hosted about page in a WebView, with a toolbar up arrow, a progress bar and a banner ad.
 * The WebViewClient keeps every link inside the same view, and it shows the progress bar while a
 * page loads. A text toggle swaps between two versions of the page and relabels itself each time.
 */
package com.pelvevio.ralrevio.activity;

import androidx.appcompat.app.AppCompatActivity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;

import com.google.android.gms.ads.AdView;
import com.pelvevio.ralrevio.R;

public class AboutThatonActivity extends AppCompatActivity {
	public WebView webView;
	public TextView languageToggle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_thaton);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		webView = findViewById(R.id.webview);
		languageToggle = findViewById(R.id.txtUZ);

		String url = "https://content-host.example/apps/android_apps/public/ralrevio_images/" + "thaton_about.html";
		webView.loadUrl(url);

		ProgressBar progressBar = findViewById(R.id.progress_bar);
		webView.setWebViewClient(new WebViewClient(){

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Every link is loaded in this same WebView, and returning true tells the WebView
				// the load is already handled here, so no other app is asked to open it.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url,
									  Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Runs for each new page, including the ones the toggle loads, so the bar
				// reappears after a previous page hid it.
				if(progressBar.getVisibility() == View.GONE)
					progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				if(progressBar.getVisibility() == View.VISIBLE){
					progressBar.setVisibility(View.GONE);
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				// This older error callback also hides the bar, so a failed load does not leave it
				// spinning.
				if(progressBar.getVisibility() == View.VISIBLE){
					progressBar.setVisibility(View.GONE);
				}
			}
		});

		languageToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label names the page the next tap will load. If it reads "UNI", the first
				// page loads and the label becomes "ZAW"; any other text loads the Z page and sets
				// the label to "UNI".
				if(languageToggle.getText().equals("UNI")){
					webView.loadUrl("https://content-host.example/apps/android_apps/public/ralrevio_images/" + "thaton_about.html");
					languageToggle.setText("ZAW");
				}else{
					webView.loadUrl("https://content-host.example/apps/android_apps/public/ralrevio_images/" + "thaton_aboutZ.html");
					languageToggle.setText("UNI");
				}
			}
		});

		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menu) {
		// The toolbar's up arrow closes this screen. The item is still passed to super.
		if(menu.getItemId() == android.R.id.home){
			finish();
		}
		return super.onOptionsItemSelected(menu);
	}
}
