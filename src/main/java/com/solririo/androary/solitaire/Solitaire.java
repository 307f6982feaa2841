/*
 * Hosts the solitaire game in a full-screen activity. onCreate derives the board and card layout
 * from the display size into the static Screen and CardSprite fields, and builds the game view
 * with an ad layer and a games container on top. It then starts consent, ads, sign-in, billing,
 * remote config, the review check and deal-seed loading. Game code reaches the activity through
 * GameHandler, which maps integer message codes to ad, purchase, picker, achievement, leaderboard,
 * policy and privacy actions on the main thread. Picked images return through onActivityResult and
 * end in reloadTextures, while applyWindowInsets keeps the banner clear of cutouts and rounded
 * corners.
 */
package com.solririo.androary.solitaire;

import android.accounts.Account;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.RoundedCorner;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.DealSeeds;
import app.ads.HouseAd;
import app.solitaire.services.AchievementsIntentListener;
import app.solitaire.services.SignOutListener;
import app.solitaire.services.SilentSignInListener;
import com.android.billingclient.api.SkuDetails;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.internal.ads.a4_2;
import com.google.android.gms.internal.ads.at;
import com.google.android.gms.internal.ads.cf0;
import com.google.android.gms.internal.ads.es0;
import com.google.android.gms.internal.ads.f6_2;
import com.google.android.gms.internal.ads.ou1;
import com.google.android.gms.internal.ads.zz;
import com.google.android.gms.internal.measurement.x9;
import com.google.android.gms.internal.play_billing.k1_2;
import com.google.android.gms.internal.play_billing.p0_2;
import com.google.android.gms.internal.play_billing.s0_2;
import com.google.android.play.core.review.ReviewException;
import com.google.firebase.analytics.FirebaseAnalytics;

import apicall.ApiClient;
import apicall.PendingResultWrapper;
import apicall.TaskApiCall;

import auth.SignInClient;
import auth.SignInResult;
import auth.SignInResultConverter;

import authapi.AuthApis;

import backend.BaseActivity;
import backend.CommittableStore;
import backend.GameConfig;

import billing.FlowParams;

import app.ads.ConsentCallback;
import callbacks.FetchContinuation;

import app.layout.CardSprite;

import checks.ObjectsCompat;
import checks.PendingResultToTask;
import checks.Preconditions;


import common.FailureListener;
import app.display.Screen;

import concurrent.ResultMapper;

import app.consent.BaseComponent;
import app.consent.ConsentFormHost;
import app.consent.ConsentFormLauncher;
import app.consent.ConsentInfoMissingTask;
import consent.ConsentInfoUpdateTask;
import consent.ConsentRequester;
import consent.MainThread;
import app.consent.NoValidResponseTask;
import app.consent.PrivacyOptionsLoadingTask;
import app.consent.PrivacyOptionsNotRequiredTask;
import consent.RetryCompleteListener;

import app.ads.AdState;
import app.ads.BannerAdController;
import app.ads.ConsentState;
import app.ads.ConfirmDialogListener;
import core.DisplayCutouts;
import app.ads.FullScreenAdCallback;
import app.ads.MobileAdsInitializer;
import core.PrivacyOptionsDismissListener;
import app.ads.SessionStats;
import app.ads.StoragePermissionListener;
import app.ads.WindowInsetsListener;

import errors.ReviewErrorCodes;

import app.consent.ConsentForm;

import customtabs.GameBridge;

import games.AchievementCalls;
import games.GamesLog;
import games.IncrementAchievementCall;
import games.UnlockAchievementCall;


import helpers.ImageStore;
import helpers.PolicyBubbleClickListener;
import helpers.PolicyButtonClickListener;
import helpers.PolicyNotifier;

import leaderboards.LeaderboardCalls;

import lifecycle.DefaultCallbacks;

import listeners.RemoteConfigCompleteListener;

import app.log.TaggedLogger;

import playcore.PlayCoreLogger;
import playcore.ServiceConnectionManager;
import playcore.ServiceRequestRunnable;

import remoteconfig.ActivateContinuation;
import remoteconfig.RemoteConfig;

import results.StatusPendingResult;

import review.ReviewClient;
import review.ReviewRequestTask;
import review.ReviewService;

import app.solitaire.services.BillingHelper;
import services.BillingQueryTask;
import app.solitaire.services.GamesSignInHelper;
import app.solitaire.services.ReviewFlowCallback;
import app.solitaire.services.ReviewPopupConfig;

import app.settings.Settings;

import signin.SignInCore;
import signin.SignInStore;
import signin.SilentSignInResult;

import tasks.MainThreadExecutor;
import tasks.SharedExecutors;
import tasks.TaskImpl;
import tasks.TaskSource;
import tasks.TaskUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class Solitaire extends BaseActivity {

    /**
     * Holds 0, but it is assigned in the static block rather than at the declaration, so it is not
     * a compile-time constant for other classes.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Chooses the picker that follows a granted storage permission: 0 sends message 4 for the
     * background picker, and any other value sends message 5 for the card-back picker, including
     * the initial -1.
     */
    public int imagePickTarget;
    
    public FirebaseAnalytics analytics;
    /**
     * Screen name that message 30 reports to analytics; senders must set this field before sending
     * that message.
     */
    public String curScreen;
    /**
     * Root layout passed to setContentView in onCreate. It holds the game view, the ad views when
     * ads are enabled, the games container and, once message 50 has run, the policy notice.
     */
    public RelativeLayout parent;
    
    /**
     * Created in onCreate. onResume queries purchases through it, and message 3 runs the purchase
     * flow through it.
     */
    public BillingHelper billingHelper;

    /**
     * Owns the banner, house-ad and interstitial ads. applyWindowInsets rewrites its layoutParams,
     * so it must exist before any insets reach the activity.
     */
    public BannerAdController bannerHelper;
    /**
     * Wraps the sign-in client and the achievements and leaderboards clients. Messages 17 to 22
     * and result code 9001 all go through it.
     */
    public GamesSignInHelper gamesHelper;
    /**
     * Built on the first storage-permission denial by message 60 and shown again for every later
     * one.
     */
    public AlertDialog externalStorageDialog;

    /**
     * Set in onCreate before the review check there; requestInAppReview reads its activity.
     */
    public ReviewPopupConfig reviewPrompt;

    /**
     * Container that onCreate places top-centered, 20 pixels from the top, and adds after the ad
     * views so it draws above them.
     */
    public FrameLayout gamesContainer;

    /**
     * Created in the constructor, so it binds to the looper of the constructing thread, the main
     * thread for activities; every message code below is handled there.
     */
    public final GameHandler handler;
    /**
     * Receives the activity twice; message 50 reads it both as the notice's activity and as the
     * host whose handler gets message 31.
     */
    public final PolicyNotifier policyNotifier;

    /**
     * Runs before onCreate, so only plain fields are set here; views, resources and stores come
     * later.
     */
    public Solitaire() {
        this.imagePickTarget = -1;
        this.handler = new GameHandler(this);
        this.policyNotifier = new PolicyNotifier(this, this);
    }

    /**
     * Rebuilds DisplayCutouts from the insets as pixel rectangles with a bottom-left origin, then
     * derives the banner margins from them. It reads Screen.width and Screen.height, so it must
     * run after onCreate has set them. It writes into bannerHelper's layout parameters, so
     * bannerHelper must already exist.
     */
    public static void applyWindowInsets(Solitaire solitaire, WindowInsets insets) {
        // The cutout list and the four corner rectangles are reset only on API 28 and later; below
        // that they keep whatever they held before.
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = insets.getDisplayCutout();
            DisplayCutouts.cutouts.clear();
            DisplayCutouts.bottomRight = new Rectangle();
            DisplayCutouts.bottomLeft = new Rectangle();
            DisplayCutouts.topRight = new Rectangle();
            DisplayCutouts.topLeft = new Rectangle();
            if (displayCutout != null) {
                for (Rect rect : displayCutout.getBoundingRects()) {
                    // Flip to a bottom-left origin
                    int left = rect.left;
                    // Example: on a 2400-pixel-high screen, a cutout with top 0 and bottom 80 gets
                    // y = 2400 - 80 = 2320, so it covers 2320 to 2400 measured from the bottom.
                    int bottom = Screen.height - rect.bottom;
                    int width = rect.width();
                    int height = rect.height();
                    DisplayCutouts.cutouts.add(new Rectangle(left, bottom, width, height));
                }
            }
        }
        int sdk = Build.VERSION.SDK_INT;
        // Rounded corners need API 31. Each corner that reports one becomes a square whose side
        // equals its radius, anchored in that corner of the screen.
        if (sdk >= 31) {
            RoundedCorner bottomLeftCorner = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
            RoundedCorner bottomRightCorner = insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
            RoundedCorner topLeftCorner = insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
            RoundedCorner topRightCorner = insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
            if (bottomLeftCorner != null) {
                DisplayCutouts.bottomLeft.set(0.0F, 0.0F, bottomLeftCorner.getRadius(), bottomLeftCorner.getRadius());
            }
            if (bottomRightCorner != null) {
                // Example: on a 1080-wide screen, a bottom-right radius of 48 gives a square at x
                // 1032, y 0, with side 48.
                DisplayCutouts.bottomRight.set(Screen.width - bottomRightCorner.getRadius(), 0.0F,
                        bottomRightCorner.getRadius(), bottomRightCorner.getRadius());
            }
            if (topLeftCorner != null) {
                DisplayCutouts.topLeft.set(0.0F, Screen.height - topLeftCorner.getRadius(),
                        topLeftCorner.getRadius(), topLeftCorner.getRadius());
            }
            if (topRightCorner != null) {
                DisplayCutouts.topRight.set(Screen.width - topRightCorner.getRadius(),
                        Screen.height - topRightCorner.getRadius(),
                        topRightCorner.getRadius(), topRightCorner.getRadius());
            }
            // Below API 35, mismatched radii are evened out; from API 35 on, each corner keeps its
            // reported radius.
            if (sdk < 35) {
                // If the corners report different radii, give all four the largest one
                float topRightRadius = DisplayCutouts.topRight.width;
                // Skipped when no corner is rounded, which leaves all four rectangles empty.
                if (topRightRadius != 0.0F || DisplayCutouts.topLeft.width != 0.0F
                        || DisplayCutouts.bottomRight.width != 0.0F || DisplayCutouts.bottomLeft.width != 0.0F) {
                    Rectangle topLeft = DisplayCutouts.topLeft;
                    float topLeftRadius = topLeft.width;
                    boolean uniform = topRightRadius == topLeftRadius
                            && topLeftRadius == DisplayCutouts.bottomRight.width
                            && DisplayCutouts.bottomRight.width == DisplayCutouts.bottomLeft.width;
                    if (!uniform) {
                        // Example: radii top-left 0, top-right 40, bottom-left 0 and bottom-right
                        // 32 are not uniform. The maximum, 40, then becomes the side of all four
                        // corner squares.
                        float radius = topLeftRadius > 0.0F ? topLeftRadius : 0.0F;
                        if (topRightRadius > radius) {
                            radius = topRightRadius;
                        }
                        float bottomLeftRadius = DisplayCutouts.bottomLeft.width;
                        if (bottomLeftRadius > radius) {
                            radius = bottomLeftRadius;
                        }
                        float bottomRightRadius = DisplayCutouts.bottomRight.width;
                        if (bottomRightRadius > radius) {
                            radius = bottomRightRadius;
                        }
                        topLeft.set(0.0F, Screen.height - radius, radius, radius);
                        DisplayCutouts.topRight.set(Screen.width - radius, Screen.height - radius, radius, radius);
                        DisplayCutouts.bottomLeft.set(0.0F, 0.0F, radius, radius);
                        DisplayCutouts.bottomRight.set(Screen.width - radius, 0.0F, radius, radius);
                    }
                }
            }
        }
        // Set on every call, even below API 28, where neither block above ran.
        DisplayCutouts.initialized = true;
        ArrayList cutouts = DisplayCutouts.cutouts;
        // Both margins are reset here, then set again by any overlapping cutout.
        AdState.bannerLeftMargin = 0;
        AdState.bannerBottomMargin = 0;
        int size = cutouts.size();
        for (int index = 0; index < size; index++) {
            Rectangle cutout = (Rectangle) cutouts.get(index);
            // A cutout that starts at x 0 pushes the banner right by the cutout's width; any other
            // overlapping cutout lifts the banner by its height. When several cutouts overlap, the
            // last one in the list decides each margin.
            if (Intersector.overlaps(cutout, AdState.bannerRect)) {
                if (cutout.x == 0.0F) {
                    AdState.bannerLeftMargin = (int) cutout.width;
                    continue;
                }
                AdState.bannerBottomMargin = (int) cutout.height;
            }
        }
        // The banner is laid out again before the corner check, so that check tests bannerRect as
        // layoutBanner leaves it.
        AdState.layoutBanner(AdState.bannerWidth, AdState.bannerHeight);
        // A rounded bottom-left corner can only widen the left margin, never narrow it. Example:
        // margin 0 with a corner of 48 becomes 48, while margin 80 with a corner of 48 stays 80.
        if (Intersector.overlaps(AdState.bannerRect, DisplayCutouts.bottomLeft)) {
            float cornerWidth = DisplayCutouts.bottomLeft.width;
            if (cornerWidth > AdState.bannerLeftMargin) {
                AdState.bannerLeftMargin = (int) cornerWidth;
            }
        }
        // onCreate adds both ad views with this same params object, so the new margins apply to
        // both.
        RelativeLayout.LayoutParams params = solitaire.bannerHelper.layoutParams;
        params.leftMargin = AdState.bannerLeftMargin;
        params.bottomMargin = AdState.bannerBottomMargin;
    }

    /**
     * The package restriction makes only the Play Store app handle the link, with no browser
     * fallback. If the app is absent, the ActivityNotFoundException is caught and nothing happens.
     */
    public final void openStoreLink(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(link));
        intent.setPackage("com.android.vending");
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
        }
    }

    /**
     * Stamps lastReviewPromptTime with the current time before asking. When the Play Store connection
     * is missing, the review task fails immediately with a ReviewException of status -1.
     */
    public final void requestInAppReview() {
        SessionStats.lastReviewPromptTime = System.currentTimeMillis();
        ReviewPopupConfig config = reviewPrompt;
        AtomicBoolean reviewFlowCompleted = new AtomicBoolean(false);
        Context context = config.activity;
        Context applicationContext = context.getApplicationContext();
        // The review service is built on the application context when there is one; otherwise it
        // uses the activity itself.
        Context reviewContext = applicationContext != null ? applicationContext : context;
        ReviewService service = new ReviewService(reviewContext);
        ReviewClient reviewClient = new ReviewClient(service);
        ReviewService boundService = reviewClient.service;
        String packageName = boundService.packageName;
        PlayCoreLogger logger = ReviewService.logger;
        logger.info("requestInAppReview (%s)", packageName);
        ServiceConnectionManager connection = boundService.connection;
        TaskImpl reviewTask;
        // A null connection is the case the log line below reports as the Play Store app being
        // missing or unofficial.
        if (connection == null) {
            Object[] args = new Object[0];
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.tag,
                        "Play Store app is either not installed or not the official version", args));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap messages = ReviewErrorCodes.messages;
            Integer errorKey = -1;
            // The message is "Review Error(-1): " followed by the registered text and reference
            // name for code -1, or by nothing when ReviewErrorCodes has no entry for -1.
            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                    !messages.containsKey(errorKey) ? ""
                    : messages.get(errorKey)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + ReviewErrorCodes.names.get(errorKey) + ")");
            Status status = new Status(-1, message, null, null);
            reviewTask = TaskUtils.forException(new ReviewException(status));
        } else {
            // The request is posted to the connection's own handler, so this method returns before
            // the task completes; the result arrives later through the shared TaskSource.
            TaskSource taskSource = new TaskSource<>();
            ReviewRequestTask requestTask = new ReviewRequestTask(boundService, taskSource, taskSource);
            ServiceRequestRunnable runnable = new ServiceRequestRunnable(connection, taskSource, taskSource, requestTask);
            connection.getHandler().post(runnable);
            reviewTask = taskSource.task;
        }
        // Both paths end here, so ReviewFlowCallback gets either the immediate ReviewException or
        // the later review result, together with the reviewFlowCompleted flag made above.
        reviewTask.addCompletionListener(new ReviewFlowCallback(config, reviewClient, reviewFlowCompleted));
        reviewFlowCompleted.get();
    }

    /**
     * Disabling removes the ad views through message 16. Enabling only stores the flag, because
     * onCreate attaches ad views only when ads are enabled at launch.
     */
    public final void setAdsDisabled(boolean disabled) {
        if (disabled) handler.sendEmptyMessage(16);
        // The settings store is opened on first use, so this works before anything else has opened
        // it. The flag goes into memory and under the "no_ads" key, and flush persists it.
        if (Settings.gameSettingsStore == null) {
            Settings.gameSettingsStore = Gdx.app.getPreferences("solitaire_game_settings");
        }
        Settings.adsDisabled = disabled;
        ((CommittableStore) Settings.gameSettingsStore).putBoolean("no_ads", disabled);
        ((CommittableStore) Settings.gameSettingsStore).flush();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 1 and 2 come from the pickers that messages 4 and 5 start. A cancelled pick or
        // missing data changes nothing. A null URI returns at once and skips the super call and
        // the sign-in check below.
        boolean isImagePick = (requestCode == 1 || requestCode == 2);
        if (isImagePick && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            if (requestCode == 1) {
                // Background image
                try {
                    Bitmap bitmap = ImageStore.loadBitmap(this, uri);
                    if (bitmap != null) {
                        int width = bitmap.getWidth();
                        int height = bitmap.getHeight();

                        // Example: a 1920x1200 photo on a 1280x800 screen is cropped from (320,
                        // 200), which centers the crop. A photo smaller than the screen in either
                        // direction is stored uncropped.
                        if (width >= Screen.width && height >= Screen.height) {
                            // Load bitmap and crop to current screen size
                            Bitmap cropped = Bitmap.createBitmap(bitmap, (width - Screen.width)/2, (height - Screen.height)/2, Screen.width, Screen.height);
                            ImageStore.saveBitmap(this, cropped, "custom_bg_image.jpg");
                            bitmap.recycle();
                            cropped.recycle();
                        } else {
                            // don't crop, but save only
                            ImageStore.saveBitmap(this, bitmap, "custom_bg_image.jpg");
                            bitmap.recycle();
                        }
                        // An IOException from loading or saving skips this assignment and the
                        // reload, so the previous background stays in use.
                        Settings.bgImageState = 10;
                        reloadTextures();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // Leave background image as is.
                }
            } else {
                Bitmap decoded = null;

                // Card-back target size, width by height, for each size class. Class 0 and any
                // unlisted class keep the default of 60 by 80.
                int height = 80;
                int width = 60;

                switch (Screen.sizeClass) {
                    case 1:
                        width = 80;
                        height = 104;
                        break;
                    case 2:
                        width = 120;
                        height = 160;
                        break;
                    case 3:
                        width = 160;
                        height = 208;
                        break;
                    case 4:
                        width = 240;
                        height = 320;
                        break;
                }
                try {
                    // Load the source bitmap
                    InputStream inputStream = this.getContentResolver().openInputStream(uri);
                    if (inputStream != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // The first decode reads only the image dimensions. It consumes the
                        // stream, so the stream is closed and reopened for the real decode.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeStream(inputStream, null, options);
                        inputStream.close();

                        // Calculate the inSampleSize
                        options.inSampleSize = ImageStore.calculateSampleSize(options, width, height);

                        // Decode bitmap with inSampleSize set
                        options.inJustDecodeBounds = false;
                        inputStream = this.getContentResolver().openInputStream(uri);
                        if (inputStream != null) {
                            decoded = BitmapFactory.decodeStream(inputStream, null, options);
                            inputStream.close();
                        }
                    }

                    // decoded stays null when a stream cannot be opened or decoding fails; then
                    // nothing is saved and the card back is unchanged.
                    if (decoded != null) {
                        int bWidth = decoded.getWidth();
                        int bHeight = decoded.getHeight();
                        if (bWidth >= width && bHeight >= height) {
                            // The ratio is the smaller of the two size factors, truncated, then
                            // lowered to 1, 2, 4 or 8: 3 becomes 2, 5 to 7 become 4, and values
                            // above 8 become 8. Lowering keeps the scaled image at least
                            // target-sized, so the centered crop stays in bounds. Example: a
                            // 1000x1300 decode for class 1 (80x104) gives 12, then 8, scales to
                            // 125x162 and is cropped from (22, 29).
                            int scaleRatio = (int) Math.min((float) bWidth / width, (float) bHeight / height);

                            if (scaleRatio == 3) scaleRatio = 2;
                            if (scaleRatio > 4 && scaleRatio < 8) scaleRatio = 4;
                            if (scaleRatio > 8) scaleRatio = 8;

                            int requiredWidth = bWidth / scaleRatio;
                            int requiredHeight = bHeight / scaleRatio;

                            Bitmap resized = Bitmap.createScaledBitmap(decoded, requiredWidth, requiredHeight, true);

                            // Load bitmap and crop
                            int dX = (resized.getWidth() - width) / 2;
                            int dY = (resized.getHeight() - height) / 2;
                            Bitmap cropped = Bitmap.createBitmap(resized, dX, dY, width, height);

                            ImageStore.saveBitmap(this, cropped, "custom_card_image.jpg");

                            decoded.recycle();
                            resized.recycle();
                            cropped.recycle();
                        } else {
                            // Low resolution image: upscale by an integer factor until it covers the target size
                            int mul = 1;
                            while (bWidth * mul < width || bHeight * mul < height) mul++;
                            // Example: a 50x60 image for an 80x104 target needs mul 2, giving
                            // 100x120, which is cropped from (10, 8).
                            bWidth *= mul;
                            bHeight *= mul;
                            Bitmap resized = Bitmap.createScaledBitmap(decoded, bWidth, bHeight, true);

                            // Load bitmap and crop
                            int dX = (resized.getWidth() - width) / 2;
                            int dY = (resized.getHeight() - height) / 2;
                            Bitmap cropped = Bitmap.createBitmap(resized, dX, dY, width, height);

                            ImageStore.saveBitmap(this, cropped, "custom_card_image.jpg");

                            decoded.recycle();
                            resized.recycle();
                            cropped.recycle();
                        }
                        // As on the background path, the version is set only after the image was saved.
                        Settings.cardBack = 5;
                        reloadTextures();
                    }
                } catch (IOException e1) {
                    e1.printStackTrace();
                    // Leave card as is.
                }
            }
        }
        // Runs after the image handling for every request code that reaches this point, and before
        // the sign-in result is handled.
        super.onActivityResult(requestCode, resultCode, data);
        
        // Result of the Google sign-in activity
        if (requestCode == 9001) {
            GamesSignInHelper helper = this.gamesHelper;
            try {
                // A failed sign-in surfaces as an ApiException from getResultOrThrow and is
                // handled as a sign-out; on success the account goes to the helper.
                GoogleSignInAccount account = (GoogleSignInAccount) com.google.android.gms.auth.api.signin.a_2.a(data)
                        .getResultOrThrow();
                helper.onAccountChanged(account, this);
            } catch (ApiException e2) {
                helper.onSignedOut(this);
            }
        }
    }


    /**
     * Order matters here. The Screen and CardSprite sizes are set before the game view is created.
     * Settings are loaded before the house-ad index and the ad check read them. bannerHelper
     * exists before insets can reach applyWindowInsets, and gamesHelper.client is ready before
     * onResume needs it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Settings.appFlavor = getResources().getInteger(R.integer.appFlavor);
        this.analytics = FirebaseAnalytics.getInstance(this);

        // Accelerometer and compass stay off and immersive mode on; the config goes to
        // createGameView below.
        GameConfig cfg = new GameConfig();
        cfg.applicationLifecycleListener = new DefaultCallbacks();
        cfg.buildConfig = new GameConfig.Builder();
        cfg.useAccelerometer = false;
        cfg.useCompass = false;
        cfg.useImmersiveMode = true;
        // The window feature and flags are set before setContentView, which requestWindowFeature
        // requires. The keep-screen-on flag stops the display sleeping during play.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        int size = this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        Screen.ignoreInset = (size >= Configuration.SCREENLAYOUT_SIZE_LARGE);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Raw pixel size of the default display; every layout value below derives from these two
        // numbers.
        Screen.width = dm.widthPixels;
        Screen.height = dm.heightPixels;

        // Example: a 640x360 display is laid out as if it were 800x480.
        if (Screen.height < 480 || Screen.width < 700){
            // Unsupported resolution: fall back to 800x480
            Screen.width = 800;
            Screen.height = 480;
        }
        // Size classes: 3 needs at least 1440 high and over 2200 wide; 0 covers up to 960 wide or
        // up to 640 high; 1 covers up to 1280 wide or under 960 high; 2 covers the rest. Example:
        // 1280x800 is class 1, 1920x1080 is class 2 and 2560x1440 is class 3.
        if (Screen.height >= 1440 && Screen.width > 2200) {
            Screen.marginTop = 60;
            Screen.columnGap = (int)(Screen.width / 34.0f);
            Screen.margin = 72;
            Screen.scaleFactor = Math.max(Screen.width/1280.f, Screen.height/800.f);
            Screen.sizeClass = 3;
            Screen.rowTopPadding = 40;
        } else if (Screen.width <= 960 || Screen.height <= 640) {
            Screen.marginTop = 20;
            Screen.columnGap = (int)(Screen.width / 32.0f);
            Screen.fannedMarginX = Screen.columnGap;
            Screen.margin = 26;
            Screen.sizeClass = 0;
        } else if (Screen.width <= 1280 || Screen.height < 960) {
            Screen.marginTop = 30;
            Screen.columnGap = (int)(Screen.width / 34.0f);
            Screen.margin = 36;
            Screen.sizeClass = 1;
            Screen.rowTopPadding = 25;
        } else {
            Screen.marginTop = 50;
            Screen.columnGap = (int)(Screen.width / 34.0f);
            Screen.margin = 52;
            // scaleFactor is set only for classes 2 and 3 and enlarges the 1280x800 reference
            // board. Example: 1920x1080 gives max(1.5, 1.35) = 1.5.
            Screen.scaleFactor = Math.max(Screen.width/1280.f, Screen.height/800.f);
            Screen.sizeClass = 2;
            Screen.rowTopPadding = 30;
        }

        // Card size in pixels for each size class, used below to fit seven columns.
        switch (Screen.sizeClass) {
            case 0:
                CardSprite.cardWidth = 72;
                CardSprite.cardHeight = 88;
                break;
            case 1:
                CardSprite.cardWidth = 100;
                CardSprite.cardHeight = 122;
                break;
            case 2:
                CardSprite.cardWidth = 144;
                CardSprite.cardHeight = 176;
                break;
            case 3:
                CardSprite.cardWidth = 200;
                CardSprite.cardHeight = 244;
                break;
            case 4:
                CardSprite.cardWidth = 288;
                CardSprite.cardHeight = 352;
                break;
        }
        // Centers seven cards and six gaps horizontally. Example for 1280x800 (class 1: card 100,
        // gap (int)(1280 / 34) = 37): (1280 - (700 + 222)) / 2 = 179.
        Screen.marginLeft = (Screen.width - (7 * CardSprite.cardWidth + 6 * Screen.columnGap)) / 2;
        if (Screen.marginLeft > 120) {
            Screen.fannedMarginX *= 3;
        }
        // Adds the left offset, seven cards, six gaps and two margins. In the 1280x800 example:
        // 179 + 500 + 185 = 864, plus 237 gives 1101, plus 72 gives 1173.
        int calculatedWidth = Screen.marginLeft + CardSprite.cardWidth * 5 + Screen.columnGap * 5;
        calculatedWidth += CardSprite.cardWidth * 2 + Screen.columnGap;
        calculatedWidth += Screen.margin * 2;
        // In draw-three the stock moves out by two fan steps (two margins), so the fanned waste
        // ends where the plain waste does: whatever width remains after the left offset, seven
        // cards, six gaps and two margins. Continuing the example: 1280 - (179 + 700 + 222 + 72) = 107.
        Screen.fannedMarginX = Screen.width - calculatedWidth;
        Screen.fanStep = Screen.margin;
        // The HUD slides one screen width per second.
        Screen.slideSpeed = Screen.width;

        Screen.ignoreInset = false;
        // Example for class 1: marginTop 30 plus padding 25 gives 55.
        Screen.marginTop += Screen.rowTopPadding;
        // Layouts placed by fixed offsets move down by the same padding as the top row.
        Screen.topInset = Screen.rowTopPadding;

        // The board is the 1280x800 reference board scaled by scaleFactor, centered horizontally
        // and aligned with the top of the screen, since y counts from the bottom.
        Screen.boardRect = new Rectangle(0, 0, 0, 0);
        float scaledWidth = Screen.scaleFactor * 1280.0F;
        float scaledHeight = Screen.scaleFactor * 800.0F;

        if (Screen.sizeClass != 0) {
            Screen.boardRect.set(-(scaledWidth - Screen.width)/2, Screen.height - scaledHeight, scaledWidth, scaledHeight);
        } else {
            if (Screen.width > 854) {
                Screen.boardRect.set(-(scaledWidth - Screen.width)/2, Screen.height - scaledHeight, scaledWidth, scaledHeight);
            } else {
                // Small class-0 screens use an unscaled 854x480 board centered horizontally.
                // Example: an 800-wide screen gives x = -(54) / 2 = -27.
                Screen.boardRect.set(-(854 - Screen.width)/2, 0f, 854.0F, 480.0F);
            }
        }
        // If the board would leave a strip uncovered on the right or at the top, the plain screen
        // rectangle replaces it. The 800x480 example keeps its board, because -27 + 854 = 827 and
        // 0 + 480 = 480 both reach the screen edges.
        if (Screen.boardRect.x + Screen.boardRect.width < Screen.width || Screen.boardRect.y + Screen.boardRect.height < Screen.height) {
            Screen.boardRect.set(0, 0, Screen.width, Screen.height);
        }
       
        // reloadTextures casts listener to GameBridge, and this is the GameBridge handed to the
        // game view.
        View gameView = createGameView(new GameBridge(this), cfg);
        
        // Loaded here because the house-ad index and the adsDisabled check below read the stored
        // values.
        Settings.load();
        // Cycle the launch counter through 0..1, or 0..2 when the extra variant is available
        if ((HouseAd.index = Settings.lastHouseAdIndex + 1) > (!Settings.hasExtraVariant() ? 1 : 2)) {
            HouseAd.index = 0;
        }
        Settings.lastHouseAdIndex = HouseAd.index;
        Settings.save();

        // Created before the layout is assembled, because its views and layoutParams are added to
        // the parent below.
        bannerHelper = new BannerAdController(this);
        parent = new RelativeLayout(this);
        gamesContainer = new FrameLayout(this);
        
        RelativeLayout.LayoutParams gamesLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        gamesLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        gamesLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
        gamesLayout.topMargin = 20;
        
        parent.addView(gameView);

        ViewGroup group = parent;
        // Both ad views are attached only when ads are enabled at launch, and they start hidden
        // until message 8 shows one of them.
        if (!Settings.adsDisabled) {
            group.addView(bannerHelper.houseAdView, bannerHelper.layoutParams);
            group.addView(bannerHelper.bannerView, bannerHelper.layoutParams);
            bannerHelper.houseAdView.setVisibility(View.GONE);
            bannerHelper.bannerView.setVisibility(View.GONE);
        }
        
        // Added after the ad views, so the games container draws above them.
        parent.addView(gamesContainer, gamesLayout);
        
        setContentView(parent);
        gameView.setOnApplyWindowInsetsListener(new WindowInsetsListener(this));

        // The consent state holds the launcher as its consent info, and both stateListener and the
        // ad check below read it.
        ConsentState consentState = new ConsentState();
        at requestParameters = new at(19);
        ConsentFormLauncher launcher = BaseComponent.get(this).getConsentLauncher();
        consentState.consentInfo = launcher;
        
        ConsentCallback stateListener = new ConsentCallback(consentState, this);
        
        ou1 failureListener = new ou1();
        
        // requestCalled is set under the launcher's lock and requestParameters is stored before
        // the update is queued. Message 52 reuses those parameters for its retry.
        synchronized (launcher.requestLock) {
            launcher.requestCalled = true;
        }
        launcher.requestParameters = requestParameters;
        
        ConsentRequester requester = launcher.requester;
        
        ConsentInfoUpdateTask requestTask = new ConsentInfoUpdateTask(requester, this, requestParameters, stateListener, failureListener);
        
        // The update runs on the requester's executor, so its outcome reaches stateListener or
        // failureListener later.
        requester.executor.execute(requestTask);
        
        // Ads start at once when canRequestAds already reports true. getAndSet lets only the first
        // check that finds the flag clear start the initializer, which runs on its own thread.
        if (consentState.consentInfo.canRequestAds() && !consentState.initStarted.getAndSet(true)) {
            MobileAdsInitializer initializer = new MobileAdsInitializer(this);
            new Thread(initializer).start();
        }
            
        // The helper gets the activity and container before its client is built below; onResume
        // reads helper.client.
        GamesSignInHelper helper = new GamesSignInHelper();
        helper.activity = this;
        helper.container = gamesContainer;
        gamesHelper = helper;

        // Copies the default sign-in options field by field into a new GoogleSignInOptions, with
        // first argument 3, after adjusting the scope set.
        GoogleSignInOptions defaultOptions = GoogleSignInOptions.C;
        new HashSet<>();
        new HashMap<>();
        Preconditions.checkNotNull(defaultOptions);
        ArrayList defaultScopes = defaultOptions.s;
        HashSet scopes = new HashSet<>(defaultScopes);
        boolean serverAuthCodeRequested = defaultOptions.v;
        boolean forceCodeForRefreshToken = defaultOptions.w;
        boolean idTokenRequested = defaultOptions.u;
        String serverClientId = defaultOptions.x;
        Account account = defaultOptions.t;
        String hostedDomain = defaultOptions.y;
        HashMap extensions = GoogleSignInOptions.f0(defaultOptions.z);
        String logSessionId = defaultOptions.A;
        // When scope F is present, scope E is removed from the set.
        if (scopes.contains(GoogleSignInOptions.F)) {
            Scope scope = GoogleSignInOptions.E;
            if (scopes.contains(scope)) {
                scopes.remove(scope);
            }
        }
        // Scope D is added when idTokenRequested is set and either there is no account or the
        // scope set is not empty.
        if (idTokenRequested && (account == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.D);
        }
        ArrayList scopeList = new ArrayList<>(scopes);
        GoogleSignInOptions signInOptions = new GoogleSignInOptions(3, scopeList, account, idTokenRequested,
                serverAuthCodeRequested, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);
        // The client is bound to the main looper; Preconditions rejects a null looper with the
        // message shown.
        com.google.android.gms.common.api.a_2<GoogleSignInOptions> signInApi = AuthApis.signInApi;
        x9 exceptionMapper = new x9(5);
        Looper mainLooper = getMainLooper();
        Preconditions.checkNotNullWithMessage("Looper must not be null.", mainLooper);
        com.google.android.gms.common.api.b_2.a_2 apiSettings =
                new com.google.android.gms.common.api.b_2.a_2(exceptionMapper, mainLooper);
        helper.client = new SignInClient(this, this, signInApi, signInOptions, apiSettings);

        try{
            // A failure here is printed and ignored, so startup continues.
            ImageStore.initImageFolder(this);
        } catch (Exception e){
            e.printStackTrace();
        }

        // The statistics store is opened on first use. A missing count reads as 0 and missing data
        // reads as null.
        if (Settings.statsStore == null) Settings.statsStore = Gdx.app.getPreferences("GameStatistics");
        Settings.recordedGameCount = ((CommittableStore) Settings.statsStore).preferences.getInt("nrOfRecordedGames", 0);
        Settings.recordedGameData = ((CommittableStore) Settings.statsStore).preferences.getString("recordedData", null);

        billingHelper = new BillingHelper(this, this);
        
        // Stored before the review check below, because requestInAppReview reads reviewPrompt.
        ReviewPopupConfig reviewConfig = new ReviewPopupConfig(this);
        reviewPrompt = reviewConfig;
        
        RemoteConfig remoteConfig = reviewConfig.remoteConfig;
        // The fetch interval comes from the stored minimum_fetch_interval_in_seconds value, or
        // from the fetch handler's default when none is stored.
        com.google.firebase.remoteconfig.internal.c_2 fetchHandler = remoteConfig.fetchHandler;
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds",
                com.google.firebase.remoteconfig.internal.c_2.i);
        Map customHeaders = fetchHandler.h;
        // The custom headers are copied, so adding the fetch-type header leaves the handler's own
        // map unchanged.
        HashMap headers = new HashMap<>(customHeaders);
        headers.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // Fetch, mapping and activation run as a chain of tasks on the given executors, and the
        // completion listener is registered against this activity.
        fetchHandler.e.get().continueWithTask(fetchHandler.c, new FetchContinuation(fetchHandler, minimumFetchInterval, headers))
                .onSuccessTask(ResultMapper.INSTANCE, new com.badlogic.gdx.scenes.scene2d.a_2())
                .onSuccessTask(remoteConfig.executor, new ActivateContinuation(remoteConfig))
                .addOnCompleteListener(this, new RemoteConfigCompleteListener(reviewConfig));
        
        // Called right after the chain starts, without waiting for it to finish.
        reviewConfig.loadRemoteConfig();

        // The session is recorded before the check, so it is included in the counts passed to
        // shouldShowReviewPopup.
        SessionStats.recordSession();
        if (reviewConfig.showReviewPopupAtAppStart) {
            if (reviewConfig.shouldShowReviewPopup(
                    SessionStats.sessionCount,
                    SessionStats.gamesPlayed,
                    SessionStats.lastReviewPromptTime,
                    SessionStats.activeTime
            )) {
                requestInAppReview();
            }
        }

        // Reinitialize all seeds and the lists of used ones
        DealSeeds.initEasySeeds();
        DealSeeds.initMediumSeeds();
        DealSeeds.initHardSeeds();
        // The seed store is opened on first use. The new used-lists are then filled from the
        // easySeedsUSED, mediumSeedsUSED and hardSeedsUSED keys, each matched against its own seed
        // list.
        if (DealSeeds.completedSeedsStore == null) {
            DealSeeds.completedSeedsStore = Gdx.app.getPreferences("completed_game_seeds");
        }
        DealSeeds.easySeedsUsed = new ArrayList<>();
        DealSeeds.mediumSeedsUsed = new ArrayList<>();
        DealSeeds.hardSeedsUsed = new ArrayList<>();
        DealSeeds.loadUsedSeeds("easySeedsUSED", DealSeeds.easySeeds, DealSeeds.easySeedsUsed);
        DealSeeds.loadUsedSeeds("mediumSeedsUSED", DealSeeds.mediumSeeds, DealSeeds.mediumSeedsUsed);
        DealSeeds.loadUsedSeeds("hardSeedsUSED", DealSeeds.hardSeeds, DealSeeds.hardSeedsUsed);
    }

    /**
     * Runs on every return to the foreground. It repeats the silent sign-in, queries purchases,
     * clears the full-screen-ad flag that message 14 sets, and resumes the banner when ads are
     * enabled.
     */
    @Override
    public final void onResume (){
        super.onResume();

        GamesSignInHelper helper = this.gamesHelper;
        
        // Silent sign-in
        SignInClient client = helper.client;
        ApiClient apiClient = client.apiClient;
        Context context = client.context;
        GoogleSignInOptions options = (GoogleSignInOptions) client.options;
        // In implementation mode 3 the silent attempt is skipped, and the result below fails with
        // status 4.
        boolean noSilentSignIn = client.getImplementationMode() == 3;

        TaggedLogger logger = SignInCore.logger;
        logger.debug("silentSignIn()");
        logger.debug("getEligibleSavedSignInResult()");
        Preconditions.checkNotNull(options);

        // The saved options are read under the store's lock.
        SignInStore store = SignInStore.getInstance(context);
        GoogleSignInOptions savedOptions;
        synchronized (store) {
            savedOptions = store.savedOptions;
        }

        SignInResult savedResult;
        if (savedOptions != null) {
            Account savedAccount = savedOptions.t;
            Account requestedAccount = options.t;
            // A saved result is reused only when all of these hold: the same account (both null or
            // equal), options.v false, either options.u false or both u flags set with equal x
            // values, and saved scopes covering every requested scope.
            if ((savedAccount == null ? requestedAccount == null : savedAccount.equals(requestedAccount)) && !options.v
                    && ((!options.u || savedOptions.u && ObjectsCompat.equal(options.x, savedOptions.x))
                    && new HashSet<>(new ArrayList(savedOptions.s)).containsAll(new HashSet<>(new ArrayList(options.s))))) {
                GoogleSignInAccount account = SignInStore.getInstance(context).getSavedAccount();
                // The saved account also needs the current time in seconds to be more than 300
                // below its y value. Example: a y of 10000 passes only before second 9700.
                if (account != null && System.currentTimeMillis() / 1000L < account.y + -300L) {
                    savedResult = new SignInResult(account, Status.v);
                } else {
                    savedResult = null;
                }
            } else {
                savedResult = null;
            }
        } else {
            savedResult = null;
        }

        PendingResultWrapper wrapper;
        // Three outcomes are possible. A saved result completes at once; mode 3 completes at once
        // with status 4; otherwise a SilentSignInResult is queued on the client's call queue with
        // argument 0 and completes later.
        if (savedResult != null) {
            logger.debug("Eligible saved sign in result found");
            BasePendingResult result = new StatusPendingResult<>(apiClient);
            result.f(savedResult);
            wrapper = new PendingResultWrapper<>(result);
        } else if (noSilentSignIn) {
            SignInResult failedResult = new SignInResult(null, new Status(4, null, null, null));
            BasePendingResult result = new StatusPendingResult<>(apiClient);
            result.f(failedResult);
            wrapper = new PendingResultWrapper<>(result);
        } else {
            logger.debug("trySilentSignIn()");
            SilentSignInResult silentResult = new SilentSignInResult(apiClient, context, options);
            apiClient.callQueue.enqueue(0, silentResult);
            wrapper = new PendingResultWrapper<>(silentResult);
        }
        SignInResultConverter converter = SignInClient.resultConverter;
        TaskSource taskSource = new TaskSource<>();
        // The pending result is bridged into a task, and SilentSignInListener handles the outcome on the activity.
        PendingResultToTask bridge = new PendingResultToTask(wrapper, taskSource, converter);
        wrapper.pendingResult.b(bridge);
        taskSource.task.addOnCompleteListener(helper.activity, new SilentSignInListener(helper, this));

        billingHelper.queryPurchases();
        // Cleared on every resume; message 14 sets it to true just before showing an interstitial.
        AdState.fullScreenAdShowing = false;
        if (!Settings.adsDisabled) {
            bannerHelper.resume();
        }
    }

    /**
     * Keeps the custom choice and, on the game thread, reloads the textures through a loading
     * screen that hands back to the same game.
     */
    public final void reloadTextures() {
        // Saves on the calling thread first, so the new bgImageState or cardBack value is stored
        // before textures reload.
        Settings.save();
        final GameBridge bridge = (GameBridge) listener;
        // postRunnable runs the screen switch on the libGDX render thread, where texture loading
        // has to happen.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                // The casts require service to be a SpriteBatch and session a GameScreen; any
                // other type throws ClassCastException on the render thread.
                bridge.setScreen(new app.game.LoadingScreen(bridge,
                        (com.badlogic.gdx.graphics.g2d.SpriteBatch) bridge.service, (app.game.GameScreen) bridge.session));
            }
        });
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 is handled. grantResults can be empty when the request is
        // interrupted; that counts as a denial and shows the storage dialog through message 60.
        switch (requestCode) {
            case 0:
            {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // imagePickTarget 0 leads to the background picker; any other value leads to
                    // the card picker.
                    if (imagePickTarget == 0) {
                        handler.sendEmptyMessage(4);
                    } else {
                        handler.sendEmptyMessage(5);
                    }
                } else {
                    handler.sendEmptyMessage(60);
                }
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Marks the start of the visible session; onStop saves the session stats.
        SessionStats.startTime = System.currentTimeMillis();
    }
    
    @Override
    public final void onStop() {
        super.onStop();
        SessionStats.save();
    }

    /**
     * The handler is static and holds the activity weakly, so queued messages do not keep a
     * finished activity in memory.
     */
    public static final class GameHandler extends Handler {
        public final WeakReference<Solitaire> activityRef;

        public GameHandler(Solitaire solitaire) {
            activityRef = new WeakReference<>(solitaire);
        }

        /**
         * Each message carries a code in what plus up to two int arguments. A cleared reference
         * drops the message, and unknown codes reach default and do nothing.
         */
        @Override
        public final void handleMessage(Message message) {
            Solitaire solitaire = activityRef.get();
            if (solitaire == null) {
                return;
            }
            PolicyNotifier policy = solitaire.policyNotifier;
            switch (message.what) {
                // The banner resumes only when ads are enabled, the banner view exists and
                // bannerEnabled is set.
                case 1: {
                    // Reload the banner
                    if (!Settings.adsDisabled) {
                        BannerAdController banner = solitaire.bannerHelper;
                        if (banner.bannerView != null && AdState.bannerEnabled) {
                            banner.resume();
                        }
                    }
                    return;
                }
                // Hides both ad views without detaching them; code 9 does the same.
                case 2: {
                    View bannerView = solitaire.bannerHelper.bannerView;
                    if (bannerView != null) {
                        bannerView.setVisibility(View.GONE);
                    }
                    ImageView houseAdView = solitaire.bannerHelper.houseAdView;
                    if (houseAdView != null) {
                        houseAdView.setVisibility(View.GONE);
                    }
                    return;
                }
                case 3: {
                    // Start the purchase flow
                    BillingHelper billing = solitaire.billingHelper;
                    // When not connected, this message only starts the connection; without SKU
                    // details it only queries them. In both cases no purchase flow is launched
                    // this time.
                    if (!billing.connected) {
                        billing.billingClient.startConnection(new BillingQueryTask(billing));
                        return;
                    }
                    SkuDetails skuDetails = billing.skuDetails;
                    if (skuDetails == null) {
                        billing.querySkuDetails();
                        return;
                    }
                    // The builder holds exactly one SKU, so the null and empty checks pass and the
                    // multi-SKU type and package checks below are skipped.
                    FlowParams.Builder builder = new FlowParams.Builder();
                    builder.updateParamsBuilder = new FlowParams.UpdateParams.Builder();
                    ArrayList detailsList = new ArrayList<>();
                    detailsList.add(skuDetails);
                    builder.skuDetailsList = detailsList;
                    ArrayList builderDetails = builder.skuDetailsList;
                    boolean hasDetails = builderDetails != null && !builderDetails.isEmpty();
                    if (!hasDetails) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    if (builder.skuDetailsList.contains(null)) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                    if (builder.skuDetailsList.size() > 1) {
                        SkuDetails first = (SkuDetails) builder.skuDetailsList.get(0);
                        String type = first.a();
                        ArrayList typeList = builder.skuDetailsList;
                        int typeCount = typeList.size();
                        for (int index = 0; index < typeCount; index++) {
                            SkuDetails details = (SkuDetails) typeList.get(index);
                            if (!type.equals("play_pass_subs") && !details.a().equals("play_pass_subs")
                                    && !type.equals(details.a())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String packageName = first.b.optString("packageName");
                        ArrayList packageList = builder.skuDetailsList;
                        int packageCount = packageList.size();
                        for (int index = 0; index < packageCount; index++) {
                            SkuDetails details = (SkuDetails) packageList.get(index);
                            if (!type.equals("play_pass_subs") && !details.a().equals("play_pass_subs")
                                    && !packageName.equals(details.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    // hasPackageName is true when the single SKU reports a non-empty packageName.
                    FlowParams params = new FlowParams();
                    params.hasPackageName = hasDetails
                            && !((SkuDetails) builder.skuDetailsList.get(0)).b.optString("packageName").isEmpty();
                    boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null));
                    boolean noExternalTransactionId = TextUtils.isEmpty(null);
                    if (hasOldSku && !noExternalTransactionId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    params.updateParams = new FlowParams.UpdateParams();
                    ArrayList skuList = builder.skuDetailsList;
                    params.skuDetailsList = skuList != null ? new ArrayList<>(skuList) : new ArrayList<>();
                    p0_2 emptyProducts = s0_2.s;
                    params.productDetailsList = k1_2.v;
                    int responseCode = billing.billingClient.launchBillingFlow(billing.activity, params).responseCode;
                    return;
                }
                case 4: {
                    // Request code 1 tells onActivityResult that the pick is a background image.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    solitaire.startActivityForResult(intent, 1);
                    return;
                }
                case 5: {
                    // Request code 2 tells onActivityResult that the pick is a card back.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    solitaire.startActivityForResult(intent, 2);
                    return;
                }
                case 8: {
                    // Show the banner or the house ad
                    BannerAdController banner = solitaire.bannerHelper;
                    if (Settings.adsDisabled) {
                        return;
                    }
                    // Starts a load when neither a banner nor the house ad is ready. Then, if
                    // bannerEnabled is set, exactly one view is shown, the house ad taking
                    // priority; otherwise both are hidden.
                    if (banner.bannerView != null) {
                        if (!banner.bannerLoaded && !banner.houseAdActive) {
                            banner.resume();
                        }
                        if (AdState.bannerEnabled) {
                            if (banner.houseAdActive) {
                                banner.bannerView.setVisibility(View.GONE);
                                banner.houseAdView.setVisibility(View.VISIBLE);
                                return;
                            }
                            banner.houseAdView.setVisibility(View.GONE);
                            banner.bannerView.setVisibility(View.VISIBLE);
                            return;
                        }
                        View bannerView = banner.bannerView;
                        if (bannerView != null) {
                            bannerView.setVisibility(View.GONE);
                        }
                        ImageView houseAdView = banner.houseAdView;
                        if (houseAdView != null) {
                            houseAdView.setVisibility(View.GONE);
                        }
                    }
                    return;
                }
                case 9: {
                    BannerAdController banner = solitaire.bannerHelper;
                    View bannerView = banner.bannerView;
                    if (bannerView != null) {
                        bannerView.setVisibility(View.GONE);
                    }
                    ImageView houseAdView = banner.houseAdView;
                    if (houseAdView != null) {
                        houseAdView.setVisibility(View.GONE);
                    }
                    return;
                }
                case 14: {
                    // Show the interstitial ad
                    BannerAdController banner = solitaire.bannerHelper;
                    if (Settings.adsDisabled) {
                        return;
                    }
                    zz interstitial = banner.interstitialAd;
                    // With no interstitial loaded, this message only starts a load and shows
                    // nothing. Otherwise the flag is raised before the ad is shown, and onResume
                    // clears it again.
                    if (interstitial == null) {
                        banner.loadInterstitial();
                        return;
                    }
                    AdState.fullScreenAdShowing = true;
                    interstitial.setImmersiveMode(true);
                    banner.interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(banner));
                    banner.interstitialAd.show(banner.activity);
                    return;
                }
                case 15:
                    solitaire.bannerHelper.loadInterstitial();
                    return;
                case 16: {
                    // Ads disabled: remove the banner views
                    View bannerView = solitaire.bannerHelper.bannerView;
                    // Removes both ad views from the root layout after hiding them;
                    // setAdsDisabled(true) reaches this case.
                    if (bannerView != null) {
                        bannerView.setVisibility(View.GONE);
                        solitaire.parent.removeView(solitaire.bannerHelper.bannerView);
                    }
                    ImageView houseAdView = solitaire.bannerHelper.houseAdView;
                    if (houseAdView != null) {
                        houseAdView.setVisibility(View.GONE);
                        solitaire.parent.removeView(solitaire.bannerHelper.houseAdView);
                    }
                    return;
                }
                case 17:
                    solitaire.gamesHelper.signIn();
                    return;
                case 18: {
                    GamesSignInHelper helper = solitaire.gamesHelper;
                    // Sign-out runs only when signed in, and SignOutListener gets false as its
                    // last argument.
                    if (!helper.isSignedIn()) {
                        return;
                    }
                    helper.client.signOut().addOnCompleteListener(helper.activity, new SignOutListener(helper, solitaire, false));
                    return;
                }
                case 19: {
                    // Show achievements
                    GamesSignInHelper helper = solitaire.gamesHelper;
                    // A player who is not signed in gets the sign-in flow instead of the screen; a
                    // null client does nothing.
                    if (!helper.isSignedIn()) {
                        helper.signIn();
                        return;
                    }
                    com.google.android.gms.common.api.b_2 achievementsClient = helper.achievementsClient;
                    if (achievementsClient == null) {
                        return;
                    }
                    try {
                        GamesLog.warn("AchievementsClient",
                                "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                        // The request pairs showAchievements with method key 6601. Success and
                        // failure listeners on the returned intent task both run on the
                        // main-thread executor.
                        TaskApiCall.Builder callBuilder = TaskApiCall.builder();
                        callBuilder.execute = AchievementCalls.showAchievements;
                        callBuilder.methodKey = 6601;
                        TaskImpl intentTask = achievementsClient.d(0, callBuilder.build());
                        AchievementsIntentListener successListener = new AchievementsIntentListener(helper);
                        MainThreadExecutor mainExecutor = SharedExecutors.mainThread;
                        intentTask.addSuccessListener(mainExecutor, successListener);
                        intentTask.addOnFailureListener(mainExecutor, new FailureListener(6));
                    } catch (ActivityNotFoundException e1) {
                        e1.printStackTrace();
                    }
                    return;
                }
                case 20: {
                    // Show leaderboards
                    GamesSignInHelper helper = solitaire.gamesHelper;
                    // Same guards as the achievements case; the request uses showLeaderboards with
                    // method key 6630.
                    if (!helper.isSignedIn()) {
                        helper.signIn();
                        return;
                    }
                    com.google.android.gms.common.api.b_2 leaderboardsClient = helper.leaderboardsClient;
                    if (leaderboardsClient == null) {
                        return;
                    }
                    GamesLog.warn("LeaderboardsClient",
                            "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                    TaskApiCall.Builder callBuilder = TaskApiCall.builder();
                    callBuilder.execute = LeaderboardCalls.showLeaderboards;
                    callBuilder.methodKey = 6630;
                    // Only a success listener is added for leaderboards, unlike the achievements
                    // case.
                    TaskImpl intentTask = leaderboardsClient.d(0, callBuilder.build());
                    f6_2 successListener = new f6_2(11, helper);
                    intentTask.addSuccessListener(SharedExecutors.mainThread, successListener);
                    return;
                }
                case 21: {
                    // Unlock (arg2 == 0) or increment (arg2 > 0) an achievement
                    int achievement = message.arg1;
                    // arg1 values 0 to 10 and 20 to 23 map to achievement IDs; 11 to 19 and any
                    // other value are ignored.
                    String achievementId;
                    switch (achievement) {
                        case 0:
                            achievementId = "CgkIuuX9qp0JEAIQBQ";
                            break;
                        case 1:
                            achievementId = "CgkIuuX9qp0JEAIQBA";
                            break;
                        case 2:
                            achievementId = "CgkIuuX9qp0JEAIQAQ";
                            break;
                        case 3:
                            achievementId = "CgkIuuX9qp0JEAIQAg";
                            break;
                        case 4:
                            achievementId = "CgkIuuX9qp0JEAIQCg";
                            break;
                        case 5:
                            achievementId = "CgkIuuX9qp0JEAIQAw";
                            break;
                        case 6:
                            achievementId = "CgkIuuX9qp0JEAIQCw";
                            break;
                        case 7:
                            achievementId = "CgkIuuX9qp0JEAIQBg";
                            break;
                        case 8:
                            achievementId = "CgkIuuX9qp0JEAIQDQ";
                            break;
                        case 9:
                            achievementId = "CgkIuuX9qp0JEAIQBw";
                            break;
                        case 10:
                            achievementId = "CgkIuuX9qp0JEAIQDg";
                            break;
                        case 20:
                            achievementId = "CgkIuuX9qp0JEAIQCA";
                            break;
                        case 21:
                            achievementId = "CgkIuuX9qp0JEAIQDA";
                            break;
                        case 22:
                            achievementId = "CgkIuuX9qp0JEAIQDw";
                            break;
                        case 23:
                            achievementId = "CgkIuuX9qp0JEAIQEA";
                            break;
                        default:
                            achievementId = null;
                            break;
                    }
                    if (achievementId == null) {
                        return;
                    }
                    GamesSignInHelper helper = solitaire.gamesHelper;
                    // A negative arg2 sends nothing. Nothing is sent either when the player is
                    // signed out or the client is null.
                    int steps = message.arg2;
                    if (!helper.isSignedIn()) {
                        return;
                    }
                    com.google.android.gms.common.api.b_2 achievementsClient = helper.achievementsClient;
                    if (achievementsClient == null) {
                        return;
                    }
                    if (steps == 0) {
                        GamesLog.warn("AchievementsClient",
                                "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                        TaskApiCall.Builder callBuilder = TaskApiCall.builder();
                        callBuilder.execute = new UnlockAchievementCall(achievementId, 0);
                        // Unlock uses method key 6605 and increment uses 6607; both are submitted
                        // with argument 1, and no listener is attached to the returned task.
                        callBuilder.methodKey = 6605;
                        achievementsClient.d(1, callBuilder.build());
                    }
                    if (steps > 0) {
                        com.google.android.gms.common.api.b_2 incrementClient = helper.achievementsClient;
                        GamesLog.warn("AchievementsClient",
                                "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                        TaskApiCall.Builder callBuilder = TaskApiCall.builder();
                        callBuilder.execute = new IncrementAchievementCall(achievementId, steps);
                        callBuilder.methodKey = 6607;
                        incrementClient.d(1, callBuilder.build());
                    }
                    return;
                }
                case 22: {
                    // Submit a score (arg1) to the time (arg2 == 1) or score leaderboard
                    String leaderboardId = message.arg2 == 1
                            ? solitaire.getString(R.string.leaderboard_time)
                            : solitaire.getString(R.string.leaderboard_score);
                    GamesSignInHelper helper = solitaire.gamesHelper;
                    int score = message.arg1;
                    if (!helper.isSignedIn()) {
                        return;
                    }
                    com.google.android.gms.common.api.b_2 leaderboardsClient = helper.leaderboardsClient;
                    if (leaderboardsClient == null) {
                        return;
                    }
                    GamesLog.warn("LeaderboardsClient",
                            "You are using the deprecated Play Games Services v1 SDK. We recommend that you migrate to games v2, see https://developer.android.com/games/pgs/android/migrate-to-v2.");
                    TaskApiCall.Builder callBuilder = TaskApiCall.builder();
                    callBuilder.execute = new a4_2(leaderboardId, score);
                    callBuilder.methodKey = 6637;
                    // Submitted with method key 6637 and argument 1, with no listener; a
                    // signed-out player or a null client sends nothing.
                    leaderboardsClient.d(1, callBuilder.build());
                    return;
                }
                case 30:
                    // Reports curScreen, so the sender must set that field first.
                    solitaire.analytics.setCurrentScreen(solitaire, solitaire.curScreen, null);
                    return;
                case 31:
                    // Stores the settings its senders changed (the policy notice's count).
                    Settings.save();
                    return;
                case 50: {
                    // Show the policy notification
                    ViewGroup group = solitaire.parent;
                    Solitaire activity = policy.activity;
                    // The notice is inflated, given its click listeners and added to the root
                    // layout only once; later messages reuse the same views.
                    if (policy.container == null) {
                        policy.container = new RelativeLayout(activity);
                        LayoutInflater.from(activity).inflate(R.layout.policy_notification, policy.container);
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        layoutParams.setMargins(0, 0, 0, 0);
                        group.addView(policy.container, layoutParams);
                        policy.buttonWrapper = (RelativeLayout) policy.container.findViewById(R.id.button_wrapper);
                        policy.bubbleWrapper = (RelativeLayout) policy.container.findViewById(R.id.bubble_wrapper);
                        policy.buttonWrapper.setOnClickListener(new PolicyButtonClickListener(policy));
                        policy.bubbleWrapper.setOnClickListener(new PolicyBubbleClickListener(policy));
                    }
                    View bubble = policy.bubbleWrapper;
                    // The bubble grows in and the button fades in. The shown flag and count are
                    // raised, then message 31 persists them.
                    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.policy_grow_from_top);
                    bubble.setVisibility(View.VISIBLE);
                    bubble.startAnimation(anim);
                    View button = policy.buttonWrapper;
                    Animation fadeIn = AnimationUtils.loadAnimation(activity, R.anim.policy_fade_in);
                    button.setVisibility(View.VISIBLE);
                    button.startAnimation(fadeIn);
                    policy.visible = true;
                    Settings.policyNotificationShown = true;
                    Settings.policyShownCount++;
                    policy.solitaire.handler.sendEmptyMessage(31);
                    policy.solitaire.handler.sendEmptyMessage(31);
                    return;
                }
                case 51:
                    policy.hide();
                    return;
                case 52: {
                    // Show the privacy options form
                    PrivacyOptionsDismissListener dismissListener = new PrivacyOptionsDismissListener();
                    ConsentFormHost formHost = BaseComponent.get(solitaire).getConsentHost();
                    MainThread.ensure();
                    ConsentFormLauncher launcher = BaseComponent.get(solitaire).getConsentLauncher();
                    // No launcher posts a missing-info task and privacy status 2 posts a
                    // not-required task. With a privacy form but no loaded consent form, a loading
                    // task is posted; otherwise the form is shown and cf0 runs on the host's
                    // executor.
                    if (launcher == null) {
                        MainThread.handler.post(new ConsentInfoMissingTask());
                        return;
                    }
                    if (launcher.formManager.privacyForm.get() != null || launcher.getPrivacyOptionsStatus() == 2) {
                        if (launcher.getPrivacyOptionsStatus() == 2) {
                            MainThread.handler.post(new PrivacyOptionsNotRequiredTask());
                            return;
                        }
                        ConsentForm form = (ConsentForm) formHost.formReference.get();
                        if (form == null) {
                            MainThread.handler.post(new PrivacyOptionsLoadingTask());
                            return;
                        }
                        form.show(solitaire, dismissListener);
                        formHost.executor.execute(new cf0(3, formHost));
                        return;
                    }
                    // With no privacy form and a status other than 2, a no-valid-response task is
                    // posted. The consent update is then retried with the parameters stored in
                    // onCreate, but only if an update was called and no retry is running;
                    // otherwise the warning below is logged.
                    MainThread.handler.post(new NoValidResponseTask());
                    if (launcher.isConsentInfoUpdateCalled()) {
                        boolean retryInProgress;
                        synchronized (launcher.retryLock) {
                            retryInProgress = launcher.retryInProgress;
                        }
                        if (!retryInProgress) {
                            // The retry flag is set before the task is queued, so a second message
                            // 52 during the retry logs the warning instead of queuing again.
                            launcher.setRetryInProgress(true);
                            ConsentRequester requester = launcher.requester;
                            at parameters = launcher.requestParameters;
                            es0 successListener = new es0(4, launcher);
                            RetryCompleteListener failureListener = new RetryCompleteListener(launcher);
                            ConsentInfoUpdateTask retryTask = new ConsentInfoUpdateTask(requester, solitaire, parameters,
                                    successListener, failureListener);
                            requester.executor.execute(retryTask);
                            return;
                        }
                    }
                    Log.w("UserMessagingPlatform",
                            "Retry request is not executed. consentInfoUpdateHasBeenCalled="
                            + launcher.isConsentInfoUpdateCalled() + ", retryRequestIsInProgress="
                            + launcher.isRetryRequestInProgress());
                    return;
                }
                case 60: {
                    // The dialog offers cancel through ConfirmDialogListener and a new permission
                    // request through StoragePermissionListener.
                    if (solitaire.externalStorageDialog == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(solitaire);
                        builder.setMessage(solitaire.getString(R.string.ext_storage_dialog_message));
                        builder.setNegativeButton(solitaire.getString(R.string.button_label_cancel),
                                new ConfirmDialogListener());
                        builder.setPositiveButton(solitaire.getString(R.string.ext_storage_dialog_request_button),
                                new StoragePermissionListener(solitaire));
                        solitaire.externalStorageDialog = builder.create();
                    }
                    solitaire.externalStorageDialog.show();
                    return;
                }
                default:
                    break;
            }
        }
    }
}
