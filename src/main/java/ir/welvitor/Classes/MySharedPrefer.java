/*
 * Reads and writes two small SharedPreferences files: applyTheme maps a saved theme name to a
 * style, and askRate counts launches to decide when to show a rating dialog. Both methods
 * overwrite the shared sharedPreferences field. The dialog buttons write through the editor field
 * only when clicked, which is after askRate has already returned.
 */
package ir.welvitor.Classes;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import ir.welvitor.R;

public class MySharedPrefer {

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;
    Context context;

    /**
     * Must run before the context inflates its layout, since setTheme only affects views created
     * afterwards.
     */
    public void applyTheme(Context context) {

        String applyTheme;
        int theme;
        sharedPreferences = context.getSharedPreferences("MyTheme",
                Context.MODE_PRIVATE);
        // A missing key gives myTheme; a saved name that matches no case leaves the context's
        // theme unchanged.
        applyTheme = sharedPreferences.getString("key", "myTheme");

        switch (applyTheme) {

            case "myTheme":

                theme = R.style.MyTheme;
                context.setTheme(theme);
                break;

            case "blue":

                theme = R.style.MyTheme_Blue;
                context.setTheme(theme);
                break;

            case "dark":

                theme = R.style.MyTheme_Dark;
                context.setTheme(theme);
                break;

            case "pink":

                theme = R.style.MyTheme_Pink;
                context.setTheme(theme);
                break;

            case "green":

                theme = R.style.MyTheme_Green;
                context.setTheme(theme);
                break;

            case "grey":

                theme = R.style.MyTheme_Grey;
                context.setTheme(theme);
                break;
        }
    }

    public void askRate(Context activity) {
        sharedPreferences = activity.getSharedPreferences("askRate",
                Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        // On a fresh store opened is -1, and -1 % 3 is -1 in Java, so the first call shows nothing
        // and saves 0. The second call sees 0 and shows the dialog, and calls 5, 8 and so on
        // follow.
        long timeOpen = sharedPreferences.getLong("opened", -1);
        int appUsedCount = sharedPreferences.getInt("appUsedCount", 1);
        editor.putInt("appUsedCount", ++appUsedCount).apply();
        if (!sharedPreferences.getBoolean("rated", false)) {

            if (timeOpen == -1)

                editor.putLong("opened", 1).apply();

            if (timeOpen % 3 == 0) {

                new AlertDialog.Builder(activity)
                        .setIcon(R.drawable.i_rate_1)
                        .setTitle(R.string.rate_alert_title)
                        .setMessage(R.string.rate_alert_msg)
                        .setCancelable(true)
                        .setPositiveButton(R.string.rate_yes, (dialog, which) -> {

                            new MyIntent(activity, "android.intent.action.EDIT",
                                    "bazaar://details?id=" + activity.getPackageName());

                            // Stops further prompts until the 100-count reset below clears the
                            // flag.
                            editor.putBoolean("rated", true).apply();

                        })
                        .setNegativeButton(R.string.later, (dialog, which) -> {

                            dialog.cancel();

                            // Runs on click, after the increment below was saved, so the count
                            // restarts at 1 and the dialog returns on the third following call.
                            editor.putLong("opened", 1).apply();

                        })
                        .show();
            }

            timeOpen++;
            editor.putLong("opened", timeOpen).apply();
        }

        // appUsedCount is the number of calls plus one, so on a fresh store this fires on the 99th
        // call and restarts the cycle.
        if (appUsedCount % 100 == 0) {

            editor.putBoolean("rated", false).apply();
            editor.putInt("appUsedCount", 1).apply();
        }
    }
}
