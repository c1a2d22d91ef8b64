/*
 * Runs the start screen, from which the user either picks a gallery photo, crops it to a 4:5
 * aspect and opens ErasePicActivity with the decoded bitmap in AppConfig.selectedBitmap, or opens
 * MyPicActivity. Both paths use the same ad gate: show the Facebook interstitial if it is loaded,
 * else the AdMob one if it exists and is loaded, else start the activity at once. The chosen
 * target is stored in interstitialTargetScreen or adMobTargetScreen and read by that ad's close
 * callback. onCreate sets up the exit dialog with its own native ad, a native ad at the top, the
 * more-apps page and storage permissions, and onResume reloads the Facebook interstitial.
 */
package com.drareRen.photoeditor.ly;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class StartSplashActivity extends Activity
{

    // Screen to open after the AdMob interstitial closes: 1 = MyPicActivity, 2 = ErasePicActivity
    private int adMobTargetScreen = 0;
    /**
     * Recreated and reloaded by loadInterstitialAd on every onResume; its dismissal callback picks
     * the screen from interstitialTargetScreen.
     */
    private InterstitialAd fbInterstitial;
    /**
     * Stays null until the first Facebook interstitial error creates it. After that it is reused,
     * and its close listener reloads it each time.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    
    /**
     * Built once in onCreate by setupExitDialog and shown each time Back is pressed.
     */
    Dialog exitDialog;
    /**
     * Created only when setupNativeAd finds an active network; the load callback reads its fields
     * to fill the inflated ad layout.
     */
    public NativeAd nativeAd;

    WebView webView;
    ImageView loadingGif;
    /**
     * File path of the cropped image, resolved from the cropper's result URI before the bitmap is
     * decoded.
     */
    private String selectedImagePath;

    TextView rateAppText, myPicText, galleryText;
    /**
     * Exit dialog's native ad, kept here so onDestroy can destroy it; null until an ad has loaded.
     */
    UnifiedNativeAd adMobNativeAd;
    public LinearLayout nativeAdContainer;
    private ColorDrawable templateBackground;

    // Screen to open after the Facebook interstitial is dismissed: 1 = MyPicActivity, 2 = ErasePicActivity
    int interstitialTargetScreen = 0;
    /**
     * Hidden while the top native ad loads, and shown again on a load error or when there is no
     * active network.
     */
    LinearLayout topSplashLayout;

    /**
     * Starts an ACTION_VIEW intent only when some network is connected. Any exception from
     * starting it, such as no activity handling the scheme, is swallowed. Offline, only a toast is
     * shown.
     */
    private void openUrl(String url)
    {
        if (isInternetConnected())
        {
            try
            {
                Intent iWeb = new Intent(Intent.ACTION_VIEW);
                iWeb.setData(Uri.parse(url));
                startActivity(iWeb);
            } catch (Exception ignored) {
            }
        }
        else
        {
            Toast.makeText(StartSplashActivity.this, "Please Check Internet Connection..", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Handles two steps of one flow. Request 1 is the gallery pick, which starts the cropper. The
     * cropper then returns under its own request code with the cropped image, which is decoded and
     * sent to ErasePicActivity through the ad gate.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE)
        {
            CropImageView.CropResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK)
            {

                // decodeFile needs a file path, so the crop URI is resolved first. The decoded
                // bitmap goes into the static AppConfig field for the next screen to read.
                selectedImagePath = getPathFromUri(result.getUri());
                AppConfig.selectedBitmap = BitmapFactory
                        .decodeFile(selectedImagePath);

                // Target 2 is stored before show() so onInterstitialDismissed opens
                // ErasePicActivity once the ad closes.
                if (fbInterstitial.isAdLoaded())
                {
                    interstitialTargetScreen = 2;
                    fbInterstitial.show();
                }
                else
                {
                    // The AdMob ad exists only after a Facebook load error has created it, hence
                    // the null check before isLoaded.
                    if (adMobInterstitial != null && adMobInterstitial.isLoaded())
                    {
                        adMobTargetScreen = 2;
                        adMobInterstitial.show();
                    }
                    else
                    {
                        // With no ad ready, ErasePicActivity opens straight away. CLEAR_TOP
                        // removes any activities above an existing instance of it in the task
                        // instead of stacking a new one on top.
                        Intent intent = new Intent(StartSplashActivity.this,
                                ErasePicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
            else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE)
            {
                // A crop failure only shows the error message; no bitmap is decoded and no screen
                // opens.
                Exception error = result.getError();
                Toast.makeText(StartSplashActivity.this, "Crop failed: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        // Request 1 comes from the nextpage click. The picked image URI goes to the cropper with a
        // fixed 4:5 ratio and guidelines on, and the cropper reports back through the crop branch
        // above.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                CropImage.ActivityBuilder cropBuilder = CropImage.activity(data.getData());
                cropBuilder.setAspectRatio(4, 5);
                cropBuilder.setGuidelines(CropImageView.Guidelines.ON);
                cropBuilder.start(StartSplashActivity.this);

            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reads the MediaStore DATA column for the URI to get a file-system path. When the resolver
     * returns no cursor, the URI's own path is returned instead. Only the first row is read.
     */
    public String getPathFromUri(android.net.Uri uri)
    {
        Cursor cursor = getContentResolver()
                .query(uri, new String[]{android.provider.MediaStore.Images.ImageColumns.DATA}, null, null, null);
        if (cursor == null)
        {
            return uri.getPath();
        }
        // The cursor is closed before returning so the query does not hold resources.
        cursor.moveToFirst();
        int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
        String fileName = cursor.getString(idx);
        cursor.close();
        return fileName;
    }

    /**
     * Back never leaves directly. The exit dialog offers exit, rate or cancel, and because it is
     * not cancelable, Back cannot dismiss it.
     */
    @Override
    public void onBackPressed()
    {
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.startpageactivity);
        // The Facebook SDK is initialized before setupNativeAd creates a NativeAd and before
        // onResume creates the interstitial.
        AudienceNetworkAds.initialize(this);

        // Both setup calls run after setContentView because setupNativeAd looks up views in this
        // layout.
        setupNativeAd();
        setupExitDialog();

        webView = (WebView) findViewById(R.id.webView);
        loadingGif = (ImageView) findViewById(R.id.gifload);

        // Loading through Glide into this target lets an animated drawable play in loadingGif
        // rather than show a single frame.
        GlideDrawableImageViewTarget imageViewTarget = new GlideDrawableImageViewTarget(loadingGif);
        Glide.with(StartSplashActivity.this).load(R.drawable.navratriphoto).into(imageViewTarget);

        rateAppText = (TextView) findViewById(R.id.textrateapp);
        myPicText = (TextView) findViewById(R.id.textmypic);
        galleryText = (TextView) findViewById(R.id.textgallery);
        topSplashLayout = (LinearLayout) findViewById(R.id.topsplash);

        // One typeface from the app's assets is shared by the three labels.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fonttypefacefile/font_a24.ttf");
        rateAppText.setTypeface(tf);
        myPicText.setTypeface(tf);
        galleryText.setTypeface(tf);
        rateAppText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                rateApp();
            }
        });

        // The more-apps page loads only when some network is connected. JavaScript, DOM storage
        // and the wide viewport are enabled for that page.
        if (isInternetConnected())
        {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.setHorizontalScrollBarEnabled(false);
            webView.getSettings().setDomStorageEnabled(true);
            webView.loadUrl(AppConfig.moreAppsUrl);
            webView.setBackgroundColor(Color.TRANSPARENT);
            webView.setVisibility(View.VISIBLE);

            webView.setWebViewClient(new WebViewClient()
            {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url)
                {
                    String lastText = url.replace("market://details?id=", "");
                    String full_url = "market://details?id=" + lastText;

                    // Reloading the list page and returning true keeps the WebView on the page;
                    // openUrl hands the link to the store app instead.
                    webView.loadUrl(AppConfig.moreAppsUrl);
                    openUrl(full_url);

                    return true;
                }
            });
        }

        // On Android 6.0 and later, read and write storage permissions are checked at runtime.
        // Only those not yet granted are requested, together, under request code 123.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            List<String> strRationale = new ArrayList<String>();
            List<String> permissionsNeeded = new ArrayList<String>();

            // The permission list gains every missing permission, whatever the return value. The
            // label is added only when the permission is missing and no rationale is due.
            if (!collectUngrantedPermission(permissionsNeeded,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE))
                strRationale.add("Read");

            if (!collectUngrantedPermission(permissionsNeeded,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                strRationale.add("Write");


            if (permissionsNeeded.size() > 0)
            {
                requestPermissions(
                        permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
                        123);

            }

        }
        LinearLayout nextPage = (LinearLayout) findViewById(R.id.nextpage);
        nextPage.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Shows a chooser for picking an image from external media; the result arrives in
                // onActivityResult with request code 1.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(
                        Intent.createChooser(photoPickerIntent, "Choose Photo"),
                        1);
            }
        });
        LinearLayout nextsecondpage = (LinearLayout) findViewById(R.id.nextsecondpage);
        nextsecondpage.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View view)
            {
                // Same ad gate as the crop path, with target 1 so the dismiss callback opens
                // MyPicActivity.
                if (fbInterstitial.isAdLoaded())
                {
                    interstitialTargetScreen = 1;
                    fbInterstitial.show();
                }
                else
                {
                    if (adMobInterstitial != null && adMobInterstitial.isLoaded())
                    {
                        adMobTargetScreen = 1;
                        adMobInterstitial.show();
                    }
                    else
                    {
                        Intent intent = new Intent(StartSplashActivity.this, MyPicActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Adds permission to permissionsNeeded when it is not granted. Returns false only when it is
     * missing and shouldShowRequestPermissionRationale is false. It returns true when the
     * permission is granted, when a rationale is due, or below Android 6.0. Example: READ missing
     * with no rationale due adds READ to the list and returns false.
     */
    private boolean collectUngrantedPermission(List<String> permissionsNeeded, String permission)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED)
            {
                permissionsNeeded.add(permission);
                if (!shouldShowRequestPermissionRationale(permission))
                    return false;
            }
        return true;
    }

    @Override
    protected void onDestroy()
    {
        // Only the exit dialog's AdMob native ad is destroyed here, and only if one loaded.
        if (adMobNativeAd != null)
        {
            adMobNativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * Builds a fresh Facebook interstitial on each call and starts loading it. Until it loads, the
     * click handlers fall through to the AdMob ad or open the screen directly.
     */
    private void loadInterstitialAd()
    {
        fbInterstitial = new InterstitialAd(this, getString(R.string.fb_interestial));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener()
        {
            @Override
            public void onInterstitialDisplayed(Ad ad)
            {
            }

            @Override
            public void onInterstitialDismissed(Ad ad)
            {

                // Routes on the target set just before show(). Only 1 and 2 open a screen; with 0,
                // dismissal opens nothing.
                if (interstitialTargetScreen == 1)
                {
                    Intent intent = new Intent(StartSplashActivity.this, MyPicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                if (interstitialTargetScreen == 2)
                {
                    Intent intent = new Intent(StartSplashActivity.this,
                            ErasePicActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }

            }

            // The AdMob fallback is created and loaded only on the first Facebook error. Later
            // errors leave the existing instance, which reloads itself after every close.
            @Override
            public void onError(Ad ad, AdError adError)
            {

                // Fall back to an AdMob interstitial when the Facebook one fails
                if (adMobInterstitial == null)
                {
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(StartSplashActivity.this);
                    adMobInterstitial
                            .setAdUnitId(getApplicationContext().getString(R.string.admob_Interstitial));
                    adMobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            super.onAdClosed();
                            // The next AdMob ad starts loading before navigation, so one can be
                            // ready for the following click; then the stored target screen opens.
                            adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                            if (adMobTargetScreen == 1)
                            {
                                Intent intent = new Intent(StartSplashActivity.this,
                                        MyPicActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                            if (adMobTargetScreen == 2)
                            {
                                Intent intent = new Intent(StartSplashActivity.this,
                                        ErasePicActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    });
                    // First load of the new fallback. Until it finishes, isLoaded is false and the
                    // click handlers open screens directly.
                    adMobInterstitial.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
                }
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
            }

            @Override
            public void onAdClicked(Ad ad)
            {
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
            }
        };
        fbInterstitial.setAdListener(interstitialAdListener);

        fbInterstitial.loadAd();
    }

    /**
     * A new interstitial loads on first start and again each time the user returns from
     * MyPicActivity or ErasePicActivity, since a shown interstitial is not reused.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        loadInterstitialAd();

    }

    /**
     * Returns true if any network from getAllNetworkInfo is in the CONNECTED state. It returns
     * false for a null service or list, for no connected network, or for any exception.
     */
    private boolean isInternetConnected()
    {
        try
        {
            ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null)
            {
                NetworkInfo[] info = connectivity.getAllNetworkInfo();
                if (info != null)
                    for (NetworkInfo anInfo : info)
                        if (anInfo.getState() == NetworkInfo.State.CONNECTED)
                        {
                            return true;
                        }

            }
            return false;
        } catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Looks only at the default active network and also counts one that is still connecting. It is
     * what setupNativeAd uses to decide whether to request the native ad.
     */
    public boolean isActiveNetworkConnected()
    {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(
                CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * With an active network, the splash layout is hidden and the ad container shown while the
     * Facebook native ad loads. A load error brings the splash layout back. Offline, the splash
     * layout shows and the container is set to GONE, so it takes no space.
     */
    private void setupNativeAd()
    {

        nativeAdContainer = findViewById(R.id.native_ad_container);
        // Assigned here as well because setupNativeAd runs before onCreate's own lookup of
        // topSplashLayout, and the listeners below use it.
        topSplashLayout = findViewById(R.id.topsplash);

        if (isActiveNetworkConnected())
        {
            topSplashLayout.setVisibility(View.INVISIBLE);
            nativeAdContainer.setVisibility(View.VISIBLE);

            nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));

            nativeAd.setAdListener(new NativeAdListener()
            {
                @Override
                public void onMediaDownloaded(Ad ad)
                {
                    // Native ad finished downloading all assets
                    Log.e("TAG", "Native ad finished downloading all assets.");
                }

                @Override
                public void onError(Ad ad, AdError adError)
                {
                    // Native ad failed to load
                    topSplashLayout.setVisibility(View.VISIBLE);

                    Log.e("TAG", "Native ad failed to load: " + adError.getErrorMessage());
                }

                @Override
                public void onAdLoaded(Ad ad)
                {
                    // Native ad is loaded and ready to be displayed
                    Log.d("TAG", "Native ad is loaded and ready to be displayed!");

                    // Inflating with the container as parent but attachToRoot false gives adView
                    // the container's layout parameters; addView then attaches it.
                    nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

                    LayoutInflater inflater = LayoutInflater.from(StartSplashActivity.this);

                    LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);

                    nativeAdContainer.addView(adView);

                    LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                    // The AdChoices view is inserted at index 0, ahead of any other children in
                    // its container.
                    AdChoicesView adChoicesView = new AdChoicesView(StartSplashActivity.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView, 0);

                    AdIconView nativeAdIcon = (AdIconView) adView.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adView.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
                    TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
                    Button nativeAdCallToAction = (Button) adView.findViewById(R.id.native_ad_call_to_action);

                    nativeAdTitle.setText(nativeAd.getAdvertiserName());
                    nativeAdBody.setText(nativeAd.getAdBodyText());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    // With no call to action, the button is INVISIBLE, so it is hidden but keeps
                    // its space in the layout.
                    nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                    // Only the title and the call-to-action button accept clicks. The media and
                    // icon views are passed separately for the SDK to fill.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);

                    // Register the Title and CTA button to listen for clicks.
                    nativeAd.registerViewForInteraction(
                            adView,
                            nativeAdMedia,
                            nativeAdIcon,
                            clickableViews);
                }

                @Override
                public void onAdClicked(Ad ad)
                {
                    // Native ad clicked
                    Log.d("TAG", "Native ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad)
                {
                    // Native ad impression
                    Log.d("TAG", "Native ad impression logged!");
                }
            });

            // The main scroll view is reset to the top before the native ad starts loading.
            ScrollView scrollView = (ScrollView) findViewById(R.id.mainscreenscroll);
            scrollView.scrollTo(0, 0);
            nativeAd.loadAd();
        }
        else
        {
            topSplashLayout.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Opens this app's store page, from the start screen's Rate App and the exit dialog's Rate.
     */
    private void rateApp()
    {
        // The store page is addressed by the market scheme and the running package name, so the
        // link follows the installed package id.
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        final Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(rateIntent);
    }

    /**
     * Builds a title-less dialog that is not cancelable, so outside touches and Back leave it open
     * and only its buttons act. It also starts loading an AdMob unified native ad into the
     * dialog's template, so the ad can be ready before the user presses Back.
     */
    private void setupExitDialog()
    {

        exitDialog = new Dialog(this,R.style.ExitDialogTheme);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        exitDialog.setCancelable(false);
        exitDialog.setContentView(R.layout.exit_dialog);

        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(this, getResources().getString(R.string.native_ad_unit_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener()
        {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd)
            {
                // Kept in a field so onDestroy can release the ad.
                adMobNativeAd = nativeAd;

                NativeTemplateStyle.Builder styles = new NativeTemplateStyle.Builder();
                styles.withMainBackgroundColor(templateBackground);
                NativeTemplateStyle defaultStyles = styles.build();

                // Show the ad.
                TemplateView template = exitDialog.findViewById(R.id.my_template);
                template.setStyles(defaultStyles);
                template.setNativeAd(nativeAd);
                template.setVisibility(View.VISIBLE);
            }
        });

        com.google.android.gms.ads.AdLoader adLoader = builder.build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());

        final TextView exitthisapp = (TextView) exitDialog.findViewById(R.id.exitthisapp);
        final TextView ratethisapp = (TextView) exitDialog.findViewById(R.id.ratethisapp);
        final TextView cancleexit = (TextView) exitDialog.findViewById(R.id.cancleexit);

        exitthisapp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Exit opens the home screen with an ACTION_MAIN and CATEGORY_HOME intent, then
                // finishes this activity.
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(startMain);
                finish();
            }
        });
        ratethisapp.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                rateApp();
            }
        });
        cancleexit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Cancel only dismisses the dialog and leaves the start screen as it was.
                exitDialog.dismiss();
            }
        });
    }
}
