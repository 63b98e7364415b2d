/*
 * Shows the screen for one dam, using the name that MainActivity saved under "dam_name" in shared
 * preferences as the toolbar title. Three tabs are tied to a ViewPager backed by PageAdapter. A
 * tab tap moves the pager and a swipe moves the tab selection, so the two stay in step. Five
 * seconds after onCreate, adHandler sets up an interstitial ad and shows it as soon as it loads.
 * onDestroy clears adHandler so that delayed setup never runs after the activity is gone.
 */
package com.garsavo.apps.andhradams;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class DamsTabView extends AppCompatActivity{

    String damName;
    InterstitialAd interstitialAd;
    /**
     * Created with the thread that builds the activity, so posted runnables run on that thread's
     * looper.
     */
    Handler adHandler = new Handler();

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    public void displayInterstitial() {
        // If the ad has not loaded yet, nothing is shown and the call has no effect.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dams_tab_view);

        SharedPreferences prefs = getSharedPreferences("dam_name", MODE_PRIVATE);
        // Gives null when no dam name has been saved yet.
        damName = prefs.getString("dam_name", null);

        Toolbar toolbar = findViewById(R.id.toolbar_tabview);
        toolbar.setTitle(damName);
        setSupportActionBar(toolbar);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        // The order of these tabs must match the page positions in PageAdapter.getItem: 0 details,
        // 1 history, 2 chart.
        tabLayout.addTab(tabLayout.newTab().setText("Details"));
        tabLayout.addTab(tabLayout.newTab().setText("History"));
        tabLayout.addTab(tabLayout.newTab().setText("Chart"));

        // Show an interstitial ad after a delay
        adHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs 5000 ms after onCreate on this thread's Handler, unless onDestroy removed it
                // first. The ad object exists only from then on, so displayInterstitial and
                // requestNewInterstitial must not run earlier.
                MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");
                interstitialAd= new InterstitialAd(DamsTabView.this);
                interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
                // Load ads into Interstitial Ads
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
                // Prepare an Interstitial Ad Listener
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        // Call displayInterstitial() function
                        displayInterstitial();
                    }
                });
            }
        }, 5000);



        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        final ViewPager viewPager = findViewById(R.id.pager);
        // The page count equals the tab count, which is three here.
        final PageAdapter adapter = new PageAdapter
                (getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Keeps the tab selection in line with swipes on the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab's position is used directly as the page index.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending callback and message, including the delayed ad setup.
        adHandler.removeCallbacksAndMessages(null);
        this.finish();
    }
}
