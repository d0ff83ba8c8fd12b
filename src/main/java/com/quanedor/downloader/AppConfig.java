/*
 * Holds social handles, the website URL and ad placement ids as public static fields that are not
 * final. bannerAdId feeds every AdView, and interstitialAdId feeds the interstitial.
 */
package com.quanedor.downloader;

public class AppConfig {
    public static String instagramUser = "appdeveloperofficial";
    public static String twitterUser = "appdeveloper";
    public static String instagramHandle = "appdeveloperofficial";
    public static String twitterHandle = "appdeveloper";
    public static String websiteUrl = "https://www.appdeveloper.example";
    public static String bannerAdId = "YOUR_BANNER_PLACEMENT_ID";
    public static String interstitialAdId = "YOUR_INTERSTITIAL_PLACEMENT_ID";
}
