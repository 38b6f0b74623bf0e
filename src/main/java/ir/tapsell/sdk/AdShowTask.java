/*
 * Runs on the background executor when showAd is called. It loads the cached ad for the zone and
 * ad id and decides whether the ad may be shown. It then either posts one error notifier to the
 * main thread, or marks the ad, subscribes the listener and launches TapsellAdActivity through the
 * main looper. Each run ends in exactly one of these outcomes, and the checks run in a fixed
 * order: missing or expired, then already shown, then unsupported creative.
 */
package ir.tapsell.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import executor.AppExecutors;
import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.advertiser.TapsellShowListenerManager;
import log.Logger2;
import ad.suggestion.RepositoryManager;

import java.util.Calendar;

final class AdShowTask implements Runnable {

    private final Context context;
    private final TapsellAdShowListener listener;
    private final TapsellShowOptions options;
    private final String zoneId;
    private final String adId;

    AdShowTask(Context context, String zoneId, String adId, TapsellAdShowListener tapsellAdShowListener,
               TapsellShowOptions tapsellShowOptions) {
        this.context = context;
        this.zoneId = zoneId;
        this.adId = adId;
        this.listener = tapsellAdShowListener;
        // Null options fall back to a default TapsellShowOptions, as requestAd does for its options.
        this.options = tapsellShowOptions == null ? new TapsellShowOptions() : tapsellShowOptions;
    }

    @Override
    public void run() {
        // A null ad, or an ad with no suggestion, cannot be shown and goes straight to
        // ExpiredAdNotifier.
        TapsellAd ad = (TapsellAd) RepositoryManager.getInstance(context).getAd(1, zoneId, adId);
        boolean isAdShowable = ad != null && ad.getAdSuggestion() != null;

        // ad validation
        if (isAdShowable) {
            // With no expiration time the ad never expires here; with one, a missing cache time
            // also counts as expired. Example: an ad cached at 1000 ms with a 500 ms expiration
            // gives 1500, so at 1600 ms the ad is rejected.
            if (ad.getAdSuggestion().getExpirationTimeInMillis() != null) {
                Long cacheTime = ad.getCacheTime();
                if (cacheTime == null || cacheTime + ad.getAdSuggestion().getExpirationTimeInMillis() <
                        Calendar.getInstance().getTimeInMillis()) {
                    isAdShowable = false;
                }
            }
        }

        Runnable onCompleteRunnable;

        if (!isAdShowable) {
            Logger2.debug("TapsellPlatformController", "Ad is Expired/Invalid.");
            onCompleteRunnable = new ExpiredAdNotifier(listener);
        } else if (ad.getAdSuggestion().isDoingReported()) {
            Logger2.debug("TapsellPlatformController", "Ad is already shown.");
            onCompleteRunnable = new AlreadyShownNotifier(listener);
        } else if (ad.getAdSuggestion().getCreative() == null || !ad.getAdSuggestion().getCreative().isSupported()) {
            Logger2.debug("TapsellPlatformController", "This type of ad is not supported with this version of sdk.");
            onCompleteRunnable = new UnsupportedAdNotifier(listener);
        } else {
            // The ad is reported, the listener is subscribed under the suggestion id and the
            // opened event fires, all before the activity starts. This lets callbacks keyed by
            // that id reach this listener.
            ad.getAdSuggestion().reportAdIsDoing();
            TapsellShowListenerManager.getInstance().subscribeAdShowCallbacks(ad.getAdSuggestion().getSuggestionId().toString(), listener);

            Logger2.log(false, "TapsellPlatformController", "Showing Ad");

            TapsellShowListenerManager.getInstance().notifyAdOpened(ad);

            Intent intent = new Intent(context, TapsellAdActivity.class);
            intent.putExtra("ROTATION_MODE", options.getRotationMode());
            intent.putExtra("IMMERSIVE_MODE", options.isImmersiveMode());
            intent.putExtra("BACK_DISABLED", options.isBackDisabled());
            intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON", options.isVideoBannerDeviceBackButton());
            intent.putExtra("VIDEO_BANNER_DEVICE_BACK_BUTTON_START_DURATION",
                options.getVideoBannerDeviceBackButtonStartDuration());
            intent.putExtra("SHOW_DIALOG", options.isShowDialog());
            // Each back-dialog extra is added only when its option is set, so for an unset option
            // the activity finds no key rather than a null value.
            if (options.getWarnBackPressedDialogTitle() != null) {
                intent.putExtra("BACK_DIAlOG_TITLE", options.getWarnBackPressedDialogTitle());
            }
            if (options.getWarnBackPressedDialogTitleTextColor() != null) {
                intent.putExtra("BACK_DIAlOG_TITLE_TEXT_COLOR", options.getWarnBackPressedDialogTitleTextColor());
            }
            if (options.getWarnBackPressedDialogMessage() != null) {
                intent.putExtra("BACK_DIAlOG_MESSAGE", options.getWarnBackPressedDialogMessage());
            }
            if (options.getWarnBackPressedDialogMessageTextColor() != null) {
                intent.putExtra("BACK_DIAlOG_MESSAGE_TEXT_COLOR", options.getWarnBackPressedDialogMessageTextColor());
            }
            if (options.getWarnBackPressedDialogPositiveButtonText() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT", options.getWarnBackPressedDialogPositiveButtonText());
            }
            if (options.getWarnBackPressedDialogNegativeButtonText() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT", options.getWarnBackPressedDialogNegativeButtonText());
            }
            if (options.getWarnBackPressedDialogPositiveButtonBackgroundResId() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_BACKGROUND_RES_ID", options.getWarnBackPressedDialogPositiveButtonBackgroundResId());
            }
            if (options.getWarnBackPressedDialogNegativeButtonBackgroundResId() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_BACKGROUND_RES_ID", options.getWarnBackPressedDialogNegativeButtonBackgroundResId());
            }
            if (options.getWarnBackPressedDialogPositiveButtonTextColor() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_POSITIVE_TEXT_COLOR", options.getWarnBackPressedDialogPositiveButtonTextColor());
            }
            if (options.getWarnBackPressedDialogNegativeButtonTextColor() != null) {
                intent.putExtra("BACK_DIAlOG_BTN_NEGATIVE_TEXT_COLOR", options.getWarnBackPressedDialogNegativeButtonTextColor());
            }
            if (options.getWarnBackPressedDialogBackgroundResId() != null) {
                intent.putExtra("BACK_DIAlOG_BACKGROUND_RES_ID", options.getWarnBackPressedDialogBackgroundResId());
            }
            if (options.getBackDisabledToastMessage() != null) {
                intent.putExtra("BACK_DISABLED_TOAST_MESSAGE", options.getBackDisabledToastMessage());
            }

            // The zone and ad ids travel as extras; the ad object itself is not put in the intent.
            intent.putExtra("ZONE_ID", zoneId);
            intent.putExtra("AD_ID", adId);
            intent.putExtra("LOAD_STATE", 1);

            // Null marks the success path, so the only thing this branch sends to the main thread
            // is the activity start.
            onCompleteRunnable = null;
            // The activity is started on the main thread, while this run itself is on the
            // executor.
            new Handler(Looper.getMainLooper()).post(new ActivityLauncher(context, intent));
        }
        // Error notifiers run on the main thread, so listener callbacks arrive there.
        if (onCompleteRunnable != null) {
            AppExecutors.postToMainThread(onCompleteRunnable);
        }
    }

}
