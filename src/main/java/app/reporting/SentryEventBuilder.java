/*
 * Builds Sentry event payloads from either a message or a throwable, adding device, app, OS and
 * SDK contexts plus tags read from the Android Context and Build fields. Both event builders share
 * the same header fields: a random UUID event ID, a local-time timestamp with zone offset,
 * platform java, the level's value, and a fixed client SDK name and version. buildContexts and
 * buildTags run for every event, so each report re-reads battery, network, memory and package
 * state when it is sent. Several individual probes fall back to null, empty or unset values when
 * they throw.
 */
package app.reporting;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.text.format.Time;

import ir.tapsell.sdk.SdkInfo;
import ir.tapsell.sdk.TapsellPlatform;
import ir.tapsell.sdk.sentry.model.SentryEventPayload;
import ir.tapsell.sdk.sentry.model.TagsModel;
import ir.tapsell.sdk.sentry.model.contexts.AppContextModel;
import ir.tapsell.sdk.sentry.model.contexts.ContextsInterface;
import ir.tapsell.sdk.sentry.model.contexts.DeviceContextModel;
import ir.tapsell.sdk.sentry.model.contexts.OSContextModel;
import ir.tapsell.sdk.sentry.model.contexts.TapsellSDKContextModel;
import ir.tapsell.sdk.sentry.model.exception.ExceptionInterface;
import ir.tapsell.sdk.sentry.model.exception.ExceptionModel;
import ir.tapsell.sdk.sentry.model.message.MessageInterface;
import ir.tapsell.sdk.sentry.model.sdk.SDKInterface;
import ir.tapsell.sdk.sentry.model.stacktrace.StackFrameModel;
import ir.tapsell.sdk.sentry.model.stacktrace.StackTraceInterface;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

public final class SentryEventBuilder {
    /**
     * Message events carry no exception block. The text goes only into the message interface.
     */
    public static SentryEventPayload buildMessageEvent(Context context, String message, SentryLevel sentryLevel) {
        return new SentryEventPayload.Builder().setEventID(UUID.randomUUID().toString()).setTimestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Calendar.getInstance().getTime())).setPlatform("java").setLevel(sentryLevel.getValue()).setSdk(new SDKInterface.Builder().setName("sentry.java").setVersion("1.7.14").build()).setContexts(buildContexts(context)).setMessage(new MessageInterface.Builder().setMessage(message).build()).setTags(buildTags(context)).build();
    }

    public static SentryEventPayload buildExceptionEvent(Context context, Throwable throwable, SentryLevel sentryLevel) {
        String value;
        SentryEventPayload.Builder builder = new SentryEventPayload.Builder().setEventID(UUID.randomUUID().toString()).setTimestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH).format(Calendar.getInstance().getTime())).setPlatform("java").setLevel(sentryLevel.getValue()).setSdk(new SDKInterface.Builder().setName("sentry.java").setVersion("1.7.14").build());
        // This list always receives exactly one exception entry.
        ArrayList exceptions = new ArrayList();
        ExceptionModel.Builder exceptionBuilder;
        // Only one level of cause is unwrapped. Type, value and frames all come from the direct
        // cause when there is one, otherwise from throwable itself.
        if (throwable.getCause() == null) {
            exceptionBuilder = new ExceptionModel.Builder().setType(throwable.getClass().getCanonicalName());
            value = throwable.getMessage();
        } else {
            exceptionBuilder = new ExceptionModel.Builder().setType(throwable.getCause().getClass().getCanonicalName());
            value = throwable.getCause().getMessage();
        }
        ExceptionModel.Builder valueBuilder = exceptionBuilder.setValue(value);
        if (throwable.getCause() != null) {
            throwable = throwable.getCause();
        }
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        ArrayList frames = new ArrayList();
        // Frames are added in the throwable's own order, most recent call first, each with its
        // file, method, line and declaring class.
        for (StackTraceElement stackTraceElement : stackTrace) {
            frames.add(new StackFrameModel.Builder().setFilename(stackTraceElement.getFileName()).setFunction(stackTraceElement.getMethodName()).setLineno(stackTraceElement.getLineNumber()).setModule(stackTraceElement.getClassName()).setInApp(stackTraceElement.isNativeMethod()).build());
        }
        exceptions.add(valueBuilder.setStacktrace(new StackTraceInterface.Builder().setFrames(frames).build()).build());
        // throwable now points at the one the frames came from, so the message matches the exception
        // value.
        return builder.setException(new ExceptionInterface.Builder().setValues(exceptions).build()).setContexts(buildContexts(context)).setMessage(new MessageInterface.Builder().setMessage(throwable.getMessage()).build()).setTags(buildTags(context)).build();
    }

    /**
     * The network and battery lookups here sit outside any try, so an exception from them reaches
     * the caller; the callers in this code catch it.
     */
    public static ContextsInterface buildContexts(Context context) {
        String orientationName;
        ContextsInterface.Builder builder = new ContextsInterface.Builder();
        DeviceContextModel.Builder name = new DeviceContextModel.Builder().setName(Build.MODEL);
        Boolean simulator = null;
        try {
            int configOrientation = context.getResources().getConfiguration().orientation;
            // Any value other than portrait or landscape, such as undefined, leaves the
            // orientation null. An exception while reading the configuration gives an empty string
            // instead.
            if (configOrientation == Configuration.ORIENTATION_PORTRAIT) {
                orientationName = "portrait";
            } else if (configOrientation != Configuration.ORIENTATION_LANDSCAPE) {
                orientationName = null;
            } else {
                orientationName = "landscape";
            }
        } catch (Exception ignored) {
            orientationName = "";
        }
        DeviceContextModel.Builder orientation = name.setOrientation(orientationName);
        // This stays null if reading Build fields throws. Otherwise it is true as soon as any
        // single emulator marker matches, for example a fingerprint starting with generic.
        try {
            simulator = Boolean.valueOf(Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown") || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for x86") || Build.MANUFACTURER.contains("Genymotion") || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) || "google_sdk".equals(Build.PRODUCT));
        } catch (Exception ignored) {
        }
        // When there is no active network, online is false rather than an error.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
        DeviceContextModel.Builder online = orientation.setSimulator(simulator).setModelId(Build.ID).setManufacturer(Build.MANUFACTURER).setOnline(activeNetworkInfo != null && activeNetworkInfo.isConnected());
        // Registering a null receiver only returns the last sticky battery broadcast. A missing
        // status extra reads as -1 and counts as not charging.
        int status = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED")).getIntExtra("status", -1);
        DeviceContextModel.Builder archs = online.setModel(Build.MODEL).setBrand(Build.BRAND).setCharging(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        // The sticky battery intent is read again for level and scale, and the level becomes a
        // percentage: level 45 with scale 50 gives 90.0.
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        DeviceContextModel build = archs.setBatteryLevel(((float) (registerReceiver.getIntExtra("level", -1) * 100)) / registerReceiver.getIntExtra("scale", -1)).setScreenDensity(context.getResources().getDisplayMetrics().density).setScreenDpi(context.getResources().getDisplayMetrics().densityDpi).setTimezone(Time.getCurrentTimezone()).build();
        ActivityManager.MemoryInfo memoryInfo = null;
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo result = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(result);
            memoryInfo = result;
        } catch (Exception ignored) {
        }
        // Free memory, total memory and the low-memory flag are set only when the ActivityManager
        // query succeeded. Otherwise they stay unset on the device model.
        if (memoryInfo != null) {
            build.setFreeMemory(memoryInfo.availMem);
            build.setMemorySize(memoryInfo.totalMem);
            build.setLowMemory(memoryInfo.lowMemory);
        }
        ContextsInterface.Builder device = builder.setDevice(build);
        // Only the non-localized label is used, so an app whose label comes from a string resource
        // reports an empty name.
        CharSequence nonLocalizedLabel = context.getApplicationInfo().nonLocalizedLabel;
        AppContextModel.Builder appName = new AppContextModel.Builder().setAppName(nonLocalizedLabel != null ? nonLocalizedLabel.toString() : "");
        String appVersion = "";
        AppContextModel.Builder appIdentifier = appName.setAppIdentifier(context.getPackageName());
        PackageManager packageManager = context.getPackageManager();
        // The version name stays empty if the package lookup fails.
        try {
            appVersion = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        ContextsInterface.Builder app = device.setApp(appIdentifier.setAppVersion(appVersion).build());
        OSContextModel.Builder version = new OSContextModel.Builder().setBuild(Build.DISPLAY).setName("Android").setVersion(Build.VERSION.RELEASE);
        // rooted if built with test keys or any known su binary exists
        boolean rooted = true;
        // With test-keys in TAGS, the file scan is skipped and rooted stays true.
        if (Build.TAGS == null || !Build.TAGS.contains("test-keys")) {
            rooted = false;
            String[] suPaths = {"/data/local/bin/su", "/data/local/su", "/data/local/xbin/su", "/sbin/su", "/su/bin", "/su/bin/su", "/system/app/SuperSU", "/system/app/SuperSU.apk", "/system/app/Superuser", "/system/app/Superuser.apk", "/system/bin/failsafe/su", "/system/bin/su", "/system/sd/xbin/su", "/system/xbin/daemonsu", "/system/xbin/su"};
            // The scan stops at the first path that exists. An exception on one path only skips
            // that path.
            for (int i = 0; i < suPaths.length; i++) {
                try {
                    if (new File(suPaths[i]).exists()) {
                        rooted = true;
                        break;
                    }
                } catch (Exception ignored) {
                }
            }
        }
        // The kernel version comes from the os.version system property. The SDK context combines
        // fixed strings with values from the SDK's info classes.
        return app.setOs(version.setRooted(rooted).setKernelVersion(System.getProperty("os.version")).build()).setTapsellSDK(new TapsellSDKContextModel.Builder().setSdkVersionName("4.8.4").setSdkVersionCode(SdkInfo.versionCode).setSdkBuildType("release").setSdkPluginVersion(TapsellPlatform.sdkVersion).setSdkPlatform("android").build()).build();
    }

    /**
     * Tags include the app's target SDK when its package info can be read. On
     * NameNotFoundException the same tags are built without the target SDK.
     */
    public static TagsModel buildTags(Context context) {
        try {
            return new TagsModel.Builder().setAppID(context.getPackageName()).setAppTarget(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.targetSdkVersion).setBrand(Build.BRAND).setSdkPlatform("android").setSdkVersion("4.8.4").build();
        } catch (PackageManager.NameNotFoundException ignored) {
            return new TagsModel.Builder().setAppID(context.getPackageName()).setBrand(Build.BRAND).setSdkPlatform("android").setSdkVersion("4.8.4").build();
        }
    }
}
