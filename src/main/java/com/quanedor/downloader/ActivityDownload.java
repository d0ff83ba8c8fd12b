/*
 * Download screen with three swipeable tabs, one per source, each a fragment listing the saved
 * files of that source. onCreate wires the ViewPager to the tab strip, sets the tab icons, adds a
 * banner ad and, 1.5 seconds later, starts loading an interstitial ad. The resumed flag, flipped
 * by onResume and onPause, tells the interstitial listener whether the screen is still in the
 * foreground.
 */
package com.quanedor.downloader;

import android.os.Bundle;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.tabs.TabLayout;

public class ActivityDownload extends AppCompatActivity {
    TabLayout tabLayout;
    RelativeLayout bannerContainer;
    ActivityDownload.DownloadPagerAdapter pagerAdapter;
    ViewPager viewPager;
    /**
     * Read by InterstitialLoadListener when the ad finishes loading; false means the loaded ad is
     * not shown.
     */
    boolean resumed = false;

    private void loadBannerAd() {
        AdView adView = new AdView(this, AppConfig.bannerAdId, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.setAdListener(new BannerAdListener(this));
        adView.loadAd();
    }

    /**
     * The no-argument Handler binds to the looper of the calling thread, here the main thread, so
     * the launcher runs there 1500 ms later.
     */
    private void scheduleInterstitialAd() {
        Handler handler = new Handler();
        handler.postDelayed(new InterstitialAdLauncher(this), 1500);
    }

    public class DownloadPagerAdapter extends FragmentPagerAdapter {
        /**
         * Order must match the switch in getItem and the icon indices set in onCreate.
         */
        private String tabTitles[] = new String[]{"Facebook", "WhatsApp", "Instagram"};

        public DownloadPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Each call makes a new fragment; FragmentPagerAdapter calls getItem only when it
            // holds no fragment for that position yet.
            switch (position) {
                case 0:
                    return FacebookDownloadsFragment.newInstance();
                case 1:
                    return WhatsAppDownloadsFragment.newInstance();
                case 2:
                    return InstagramDownloadsFragment.newInstance();
                default:
                    // Unreachable while getCount() returns 3, since the pager asks only for positions 0
                    // to 2.
                    return null;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // There is no bounds check; the position comes from the pager, within 0 to getCount()
            // - 1.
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
        pagerAdapter = new ActivityDownload.DownloadPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Tabs exist only after setupWithViewPager, which builds one per page title, so indices 0
        // to 2 follow tabTitles.
        tabLayout.getTabAt(0).setIcon(R.drawable.ic_facebook_outline);
        tabLayout.getTabAt(1).setIcon(R.drawable.ic_whatsapp_outline);
        tabLayout.getTabAt(2).setIcon(R.drawable.ic_if_instagram_1298747);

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
