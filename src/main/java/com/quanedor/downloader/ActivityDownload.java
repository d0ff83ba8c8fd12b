package com.quanedor.downloader;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;

/**
 * Hosts three download tabs, a banner, and an interstitial shown 1.5 s after creation.
 */
public class ActivityDownload extends androidx.appcompat.app.m {
    TabLayout tabLayout;
    RelativeLayout bannerContainer;
    ActivityDownload.DownloadPagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * Read by InterstitialLoadListener so a late-loading interstitial never appears over another
     * screen.
     */
    boolean resumed = false;

    private void loadBannerAd() {
        AdView adView = new AdView(this, AppConfig.bannerAdId, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.setAdListener(new BannerAdListener(this));
        adView.loadAd();
    }

    private void scheduleInterstitialAd() {
        Handler handler = new Handler();
        // The Handler binds to the main looper, and the 1500 ms delay lets the tabs render before
        // the ad request starts.
        handler.postDelayed(new InterstitialAdLauncher(this), 1500);
    }

    public class DownloadPagerAdapter extends b.j.a.B {
        /**
         * Order must match the switch in c and the icon indices set in onCreate.
         */
        private String tabTitles[] = new String[]{"Facebook", "WhatsApp", "Instagram"};

        public DownloadPagerAdapter(b.j.a.o fm) {
            super(fm);
        }

        @Override
        public int a() {
            return tabTitles.length;
        }

        @Override
        public b.j.a.h c(int position) {
            switch (position) {
                case 0:
                    return FacebookDownloadsFragment.newInstance();
                case 1:
                    return WhatsAppDownloadsFragment.newInstance();
                case 2:
                    return InstagramDownloadsFragment.newInstance();
                default:
                    // Unreachable while a() returns 3, since the pager asks only for positions 0
                    // to 2.
                    return null;
            }
        }

        @Override
        public CharSequence a(int position) {
            return tabTitles[position];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);

        tabLayout = findViewById(R.id.downloadTab);
        viewPager = findViewById(R.id.downloadViewPager);
        bannerContainer = findViewById(R.id.downloadBanner);
        pagerAdapter = new ActivityDownload.DownloadPagerAdapter(c());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Tabs exist only after setupWithViewPager, so icons must be set after that call.
        tabLayout.b(0).b(R.drawable.ic_facebook_outline);
        tabLayout.b(1).b(R.drawable.ic_whatsapp_outline);
        tabLayout.b(2).b(R.drawable.ic_if_instagram_1298747);

        loadBannerAd();
        scheduleInterstitialAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

}
