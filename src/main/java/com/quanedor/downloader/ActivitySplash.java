/*
 * Home screen that animates its top and bottom panels in, asks for storage permission, loads a
 * banner ad and binds click listeners for rating, the download screen, the three source cards, the
 * privacy policy and five social links. The open*Page helpers build an intent for a social
 * profile, preferring the native app and falling back to a web address when it is missing. A
 * denied storage request brings up a dialog whose buttons go to the retry and exit listeners.
 */
package com.quanedor.downloader;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.cardview.widget.CardView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

public class ActivitySplash extends AppCompatActivity{
    //Properties
    LinearLayout topLayout;
    LinearLayout bottomLayout;
    TextView rateAppText;
    TextView downloadText;
    CardView facebookCard;
    CardView whatsappCard;
    CardView instagramCard;
    ImageView facebookIcon;
    ImageView twitterIcon;
    ImageView instagramIcon;
    ImageView youtubeIcon;
    ImageView webIcon;
    Button privacyPolicyButton;
    Animation topAnim;
    Animation bottomAnim;

    /**
     * Request code 123 must match the check in onRequestPermissionsResult; both storage
     * permissions go in one request.
     */
    final void requestStoragePermission(){
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
    }

    private void loadBannerAd() {
        RelativeLayout bannerContainer = findViewById(R.id.splashBanner);
        AdView adView = new AdView(this, AppConfig.bannerAdId, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.setAdListener(new SplashAdListener(this));
        adView.loadAd();
    }

    /**
     * Uses the same banner placement as loadBannerAd but in the content container; its listener
     * receives the card that holds that container.
     */
    final void loadContentAd()
    {
        CardView cdContentAd = findViewById(R.id.cdContentAd);
        RelativeLayout bannerContainer = findViewById(R.id.splashContentBanner);
        AdView adView = new AdView(this, AppConfig.bannerAdId, AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(adView);
        adView.setAdListener(new SplashCardAdListener(this, cdContentAd));
        adView.loadAd();
    }


    public String buildFacebookUrl(String FbPageId) {
        String facebookUrl = "https://www.facebook.com/" + FbPageId;
        String facebookUrlScheme = "fb://page/" + FbPageId;
        String facebookWebUrlScheme = "fb://facewebmodal/f?href=" + facebookUrl;
        int versionCode;
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo("com.facebook.katana", 0);
            versionCode = info.versionCode;
            if (versionCode >= 3002850) { //newer versions of fb app
                return facebookWebUrlScheme;
            } else { //older versions of fb app
                return facebookUrlScheme;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return facebookUrl; //normal web url
        }
    }

    /**
     * buildFacebookUrl decides between the app scheme and the web URL; this method only wraps the
     * result in an ACTION_VIEW intent.
     */
    protected void openFacebookPage(String fbPageId) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String facebookUrl = buildFacebookUrl(fbPageId);
        intent.setData(Uri.parse(facebookUrl));
        startActivity(intent);
    }

    protected void openInstagramPage(String username) {
        // The _u path together with setPackage asks the Instagram app to open the profile. Without
        // that app, ActivityNotFoundException sends the plain web profile to any handler.
        Uri uri = Uri.parse("http://instagram.com/_u/" + username);
        Intent instaIntent = new Intent(Intent.ACTION_VIEW, uri);
        instaIntent.setPackage("com.instagram.android");
        try {
            startActivity(instaIntent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/" + username)));
        }
    }

    protected void openTwitterPage(String twitterUser) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=" + twitterUser));
            startActivity(intent);
        } catch (Exception e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + twitterUser)));
        }
    }

    protected void openInChrome(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the browser start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.android.chrome");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Clearing the package lets the system pick any app that can view the URL when Chrome
            // is not installed.
            intent.setPackage(null);
            startActivity(intent);
        }
    }

    protected void openYouTubePage(String youtubeChannel) {
        // Goes through openInChrome, so the link opens in Chrome when present and otherwise in any
        // browser.
        openInChrome("https://www.YouTube.com/" + youtubeChannel);
    }

    //Activity life-cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        topLayout = findViewById(R.id.splashLnrTop);
        bottomLayout = findViewById(R.id.splashLnrBottom);
        rateAppText = findViewById(R.id.txRateApp);
        downloadText = findViewById(R.id.txDownload);
        facebookCard = findViewById(R.id.cdFacebook);
        whatsappCard = findViewById(R.id.cdWhatsApp);
        instagramCard = findViewById(R.id.cdInstagram);

        facebookIcon = findViewById(R.id.info_social_fb);
        twitterIcon = findViewById(R.id.info_social_tw);
        instagramIcon = findViewById(R.id.info_social_insta);
        youtubeIcon = findViewById(R.id.info_social_yt);
        webIcon = findViewById(R.id.info_social_web);

        privacyPolicyButton = findViewById(R.id.homePrivacyPolicy);

        // setAnimation only schedules these; they start when the views are first drawn.
        bottomAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_down_to_up);
        topAnim = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_up_to_down);

        topLayout.setAnimation(topAnim);
        bottomLayout.setAnimation(bottomAnim);

        // The request goes out from onCreate every time the screen is created, and the answer
        // arrives in onRequestPermissionsResult.
        requestStoragePermission();

        rateAppText.setOnClickListener(new RateAppClickListener(this));
        downloadText.setOnClickListener(new OpenDownloadListener(this));
        facebookCard.setOnClickListener(new OpenFacebookListener(this));
        instagramCard.setOnClickListener(new OpenInstagramListener(this));
        whatsappCard.setOnClickListener(new OpenWhatsAppListener(this));

        privacyPolicyButton.setOnClickListener(new PrivacyPolicyClickListener(this));

        facebookIcon.setOnClickListener(new FacebookIconClickListener(this));
        twitterIcon.setOnClickListener(new TwitterIconClickListener(this));
        instagramIcon.setOnClickListener(new InstagramIconClickListener(this));
        youtubeIcon.setOnClickListener(new YouTubeIconClickListener(this));
        webIcon.setOnClickListener(new WebsiteIconClickListener(this));

        loadBannerAd();
    }

    //show alert on denial
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only the first result, READ_EXTERNAL_STORAGE, is checked. An empty array means the
        // request was interrupted and is treated as a denial.
        if (requestCode == 123) {
            if (grantResults.length <= 0
                    || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder adb = new AlertDialog.Builder(ActivitySplash.this);
                adb.setTitle("Permission required!");
                adb.setMessage("Please grant storage access to save files and list them in the app");
                adb.setPositiveButton("Grant", new SplashRetryDialogListener(this));
                adb.setNegativeButton("Deny", new SplashExitDialogListener(this));
                adb.create();
                adb.show();
            }
        }
    }
}
