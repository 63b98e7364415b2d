/*
 * Shows a web page passed in by the launching intent inside a WebView. It also sets a toolbar
 * title from the "rain" extra, loads a banner ad and schedules an interstitial ad. onCreate does
 * all setup. A 3-second timer hides the progress bar regardless of page load. A 5-second timer on
 * adHandler creates and loads the interstitial, which displays itself from its load callback.
 * onDestroy cancels adHandler's pending work, and CustomWebViewClient keeps followed links inside
 * the same WebView.
 */
package com.garsavo.apps.andhradams;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class WebViewActivity extends AppCompatActivity {
    ProgressBar progressBar;
    InterstitialAd interstitialAd;
    /**
     * A dedicated handler lets onDestroy cancel only the interstitial timer. It is created with
     * the activity on the main thread, so its posted runnables run there too.
     */
    Handler adHandler = new Handler();
    /**
     * Loads a fresh ad into the existing interstitialAd, so it needs the field that the delayed
     * runnable assigns.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
    /**
     * Shows the interstitial only when its ad has finished loading; otherwise the call does
     * nothing.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        Toolbar toolbar = findViewById(R.id.toolbar_tabview);

        final Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String rain = intent.getStringExtra("rain");

        // The "rain" extra is matched by substring, and "telangana" is checked first. If neither
        // word appears, the toolbar keeps the title from its layout.
        if (rain.contains("telangana")) {
            toolbar.setTitle("Telangana Rainfall Details");
        } else if (rain.contains("andhra")) {
            toolbar.setTitle("Andhra Rainfall Details");
        }
        setSupportActionBar(toolbar);
        progressBar = findViewById(R.id.progressBar);

        MobileAds.initialize(getApplicationContext(),
                "YOUR_WEBVIEW_ADMOB_APP_ID");

        AdView mAdView = this.findViewById(R.id.adViewSecond);

        AdRequest adRequest = new AdRequest.Builder().build();

        mAdView.loadAd(adRequest);

        // The interstitial is created 5 seconds after onCreate. Its listener shows the ad as soon
        // as it has loaded. onDestroy removes it if the screen is left earlier.
        adHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileAds.initialize(getApplicationContext(),
                        "YOUR_WEBVIEW_ADMOB_APP_ID");

                interstitialAd = new InterstitialAd(WebViewActivity.this);

                interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

                AdRequest adIRequest = new AdRequest.Builder().build();

                interstitialAd.loadAd(adIRequest);

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        displayInterstitial();
                    }
                });


            }
        }, 5000);


        Runnable progressRunnable = new Runnable() {

            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
            }
        };
        Handler pdCanceller = new Handler();
        // After 3000 ms the bar is hidden, whether or not the page has finished loading.
        pdCanceller.postDelayed(progressRunnable, 3000);

        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new CustomWebViewClient());
        WebSettings webSettings = webView.getSettings();
        // Wide viewport with overview mode scales the page to the screen width, and the three zoom
        // settings let the user enlarge it with pinch and on-screen controls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        try {
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable and message on adHandler. The delayed
        // interstitial is then never created for an activity that has gone.
        adHandler.removeCallbacksAndMessages(null);
    }

    // Web View Client
    private class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url); //load the url
            return true;
        }
    }
}
