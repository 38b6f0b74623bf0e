/*
 * Answers device feature questions from PackageManager and caches each answer in a static Boolean
 * that stays null until first checked. isChinaDevice builds on isWatch: an old watch always
 * counts, and otherwise the cn.google feature must be present and the API level must fall outside
 * 26 to 29.
 */
package device.feature;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build.VERSION;
import android.os.Build.VERSION_CODES;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.apps.common.proguard.SideEffectFree;

/** Central place for accessing specific device features. */
public final class DeviceFeatures {

  @Nullable public static Boolean spareCache;

  @Nullable public static Boolean intermediateCache;

  @Nullable public static Boolean chinaFeatureCache;

  @Nullable public static Boolean isWatch;

  @TargetApi(VERSION_CODES.KITKAT_WATCH)
  @SideEffectFree
  public static boolean isWatch(@NonNull Context context) {
    PackageManager packageManager = context.getPackageManager();
    if (isWatch == null) {
      // Only the first call queries the feature.
      isWatch = packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH);
    }
    return isWatch;
  }

  @TargetApi(VERSION_CODES.O)
  public static boolean isChinaDevice(@NonNull Context context) {
    // Watches below API 24 always count as China devices.
    if (isWatch(context) && VERSION.SDK_INT < VERSION_CODES.N) {
      return true;
    }

    if (chinaFeatureCache == null) {
      PackageManager packageManager = context.getPackageManager();
      chinaFeatureCache = packageManager.hasSystemFeature("cn.google");
    }
    // For example, a device with cn.google returns true on API 25 or 30 and false on API 28.
    return chinaFeatureCache && (VERSION.SDK_INT < VERSION_CODES.O || VERSION.SDK_INT >= VERSION_CODES.R);
  }

}
