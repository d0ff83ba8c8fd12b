/*
 * Screen that turns a shared, pasted or typed post link into the media found on its page. Every
 * entry path stores the link in pendingUrl and calls fetchPage, which requests the page
 * asynchronously. PageResponseHandler saves the body into pageHtml and calls extractMedia, which
 * reads the og:video, og:image and og:description meta tags and passes them to showInfoFragment
 * for a MediaInfoFragment dialog. pendingUrl, currentUrl, pageHtml and the media strings are
 * package fields shared with those listeners.
 */
package com.quanedor.downloader.instagram;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.ads.AdSize;
import com.loopj.android.http.AsyncHttpClient;
import com.facebook.ads.AdView;
import com.quanedor.downloader.AppConfig;
import com.quanedor.downloader.R;

public class ActivityInstagram extends AppCompatActivity {

  ImageView downloadButton;
  Button showButton;
  ProgressBar progressBar;
  String pageHtml = "", pendingUrl, currentUrl = "";
  private long lastClickTime = 0;
  EditText urlInput;
  private String description = "", imageUrl = "", videoUrls = "", videoUrl = "";

  void showToast(String msg) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
  }

  /**
   * getPackageInfo throws NameNotFoundException when no package with that name is present, which
   * is the only way this returns false.
   */
  private boolean isInstagramInstalled() {
    PackageManager packageManager = getPackageManager();
    boolean app_installed;
    try {
      packageManager.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
      app_installed = true;
    }
    catch (PackageManager.NameNotFoundException e) {
      app_installed = false;
    }
    return app_installed;
  }

  private void loadBannerAd() {
    RelativeLayout bannerContainer = findViewById(R.id.instagramBanner);
    AdView adView = new AdView(this, AppConfig.bannerAdId, AdSize.BANNER_HEIGHT_90);
    bannerContainer.addView(adView);
    adView.setAdListener(new BannerAdListener(this));
    adView.loadAd();
  }

  /**
   * Does nothing when pendingUrl is null or empty. Otherwise the link pattern (http or https,
   * optional subdomains, a host with a 1 to 9 character suffix, an optional path without
   * whitespace) is applied twice: first to reject text with no link, then to keep only what
   * extract yields. The request returns at once, and results arrive later through the response
   * handler.
   */
  final void fetchPage() {
    if (pendingUrl != null && !pendingUrl.equals("")) {
      currentUrl = pendingUrl;
      if (!(UrlExtractor.extract(currentUrl, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)").isEmpty())) {
        // Cleared before each request, so values from an earlier post cannot appear when the new
        // page lacks one of the tags.
        videoUrl = imageUrl = description = videoUrls = "";
        currentUrl = UrlExtractor.extract(currentUrl, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");
        AsyncHttpClient client = new AsyncHttpClient();
        client.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
        client.get(currentUrl, new PageResponseHandler(this));
      }
      else
        showToast("Check URL pasted, It seems to be wrong!");
    }
  }

  public void extractMedia() {
    // Each pattern needs property before content, in that order, and stops at the first double
    // quote.
    videoUrl = UrlExtractor.extract(pageHtml, "property=\"og:video\" content=\"([^\"]+)\"");
    imageUrl = UrlExtractor.extract(pageHtml, "property=\"og:image\" content=\"([^\"]+)\"");
    description = UrlExtractor.extract(pageHtml, "property=\"og:description\" content=\"([^\"]+)\"");
    showInfoFragment();
  }

  public void showInfoFragment() {
    // A description alone is not enough: a page with only og:description still gets this toast.
    if (videoUrl.isEmpty() && imageUrl.isEmpty() && videoUrls.isEmpty()) {
      showToast("Can't find anything, try new links!");
    }
    else {
      FragmentManager fragmentManager = getSupportFragmentManager();
      MediaInfoFragment infoFragment = new MediaInfoFragment();
      Bundle bundle = new Bundle();
      bundle.putString("videoArray", videoUrls);
      bundle.putString("video", videoUrl);
      bundle.putString("image", imageUrl);

      // Trims the field itself, so a 450-character description is stored and sent as its first 300
      // characters.
      if (description.length() > 300)
        description = description.substring(0, 300);

      bundle.putString("desc", description);
      infoFragment.setArguments(bundle);
      infoFragment.show(fragmentManager, "fragment_info");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_instagram);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    urlInput = findViewById(R.id.webobo);
    downloadButton = findViewById(R.id.btndl);
    showButton = findViewById(R.id.btnshow);
    progressBar = findViewById(R.id.home_progressbar);
    progressBar.getIndeterminateDrawable().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
    // permitAll lifts StrictMode checks on this thread, so disk and network work on the main
    // thread is not flagged.
    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    StrictMode.setThreadPolicy(policy);
    // A shared text sets pendingUrl; it is null when the screen was opened by the "url" extra.
    pendingUrl = getIntent().getStringExtra(Intent.EXTRA_TEXT);
    currentUrl = pendingUrl;
    Intent intent = getIntent();
    // Handled after EXTRA_TEXT, so a url extra replaces any shared text in pendingUrl. Removing
    // the extra keeps later reads of this intent from seeing it again.
    if (intent.hasExtra("url")) {
      urlInput.setText(UrlExtractor.extract(intent.getStringExtra("url").toString(), "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)"));
      // fetched by the fetchPage call below
      pendingUrl = urlInput.getText().toString();
      getIntent().removeExtra("url");
    }
    urlInput.setOnEditorActionListener(new UrlEditorActionListener(this));
    downloadButton.setOnClickListener(new PasteUrlListener(this));
    showButton.setOnClickListener(new DownloadUrlListener(this));
    if (!isInstagramInstalled()) {
      Toast.makeText(this, "Instagram Not Installed!", Toast.LENGTH_SHORT).show();
    }
    // Fetches whichever link the intent supplied; with none, fetchPage returns without doing
    // anything.
    fetchPage();
    loadBannerAd();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home)
      finish();
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();
  }

}
