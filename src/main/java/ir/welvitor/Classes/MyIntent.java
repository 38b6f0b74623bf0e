/*
 * Every constructor builds an Intent and starts it at once from the given context, so creating a
 * MyIntent is the whole action. Four constructors open the activity class cls with zero to three
 * string extras, each given as a key followed by its value. The others open a plain-text share
 * chooser, send an action and data URI to one fixed app package, or open an email chooser. Nothing
 * in the class reads its fields again after construction.
 */
package ir.welvitor.Classes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import ir.welvitor.R;

public class MyIntent {

    private Context context;
    private String first;
    private String second;
    private String third;
    private String fourth;
    private Class cls;

    /**
     * Opens cls with no extras.
     */
    public MyIntent(Context context, Class cls) {

        this.context = context;
        this.cls = cls;
        context.startActivity(new Intent(context, cls));
    }

    /**
     * first is the extra key and second its value, so ("id", "7") gives the started activity an
     * extra named id holding "7".
     */
    public MyIntent(Context context, Class cls, String first, String second) {

        this.context = context;
        this.cls = cls;
        this.first = first;
        this.second = second;
        Intent intent = new Intent(context, cls);
        intent.putExtra(first, second);
        context.startActivity(intent);
    }

    /**
     * The pairs are (first, second) and (third, fourth); if both keys are equal, the second
     * putExtra overwrites the first value.
     */
    public MyIntent(Context context, Class cls, String first, String second, String third,
                    String fourth
    ) {

        this.context = context;
        this.cls = cls;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        Intent intent = new Intent(context, cls);
        intent.putExtra(first, second);
        intent.putExtra(third, fourth);
        context.startActivity(intent);
    }

    public MyIntent(Context context, Class cls, String first, String second, String third, String fourth,
                    String fifth, String sixth) {

        this.context = context;
        this.cls = cls;
        this.first = first;
        this.second = second;
        this.third = third;
        Intent intent = new Intent(context, cls);
        intent.putExtra(first, second);
        intent.putExtra(third, fourth);
        intent.putExtra(fifth, sixth);
        context.startActivity(intent);
    }

    /**
     * The subject is the app name resource, and the text is description, a blank line, then a
     * fixed store URL; the chooser lets the user pick the sharing app.
     */
    public MyIntent(Context context, String description) {

        this.context = context;
        this.first = description;
        String applicationName = context.getString(R.string.name_movie);
        String selectApp = context.getString(R.string.share_via);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, applicationName);
        intent.putExtra(Intent.EXTRA_TEXT, description + "\n" + "\n" +
                "http://cafebazaar.ir/app/?id=ir.welvitor&ref=share");
        context.startActivity(Intent.createChooser(intent, selectApp));
    }

    /**
     * first becomes the action and second the data URI; setPackage limits matching to one app, so
     * startActivity throws ActivityNotFoundException when that app is not installed.
     */
    public MyIntent(Context context,  String first, String second) {

        this.context = context;
        this.first = first;
        this.second = second;
        Intent intent = new Intent(first);
        intent.setData(Uri.parse(second));
        intent.setPackage("com.farsitel.bazaar");
        context.startActivity(intent);
    }

    /**
     * emails becomes the recipient list, and the subject joins the offer text and the app name
     * with a space.
     */
    @SuppressLint("IntentReset")
    public MyIntent(Context context, String[] emails) {

        this.context = context;
        String applicationName = context.getString(R.string.name_movie);
        String text = context.getString(R.string.offer_for_email);
        String selectGmail = context.getString(R.string.select_gmail_app);
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("email"));
        emailIntent.putExtra(Intent.EXTRA_EMAIL, emails);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, text + " " + applicationName);
        emailIntent.setType("message/rfc822");
        context.startActivity(Intent.createChooser(emailIntent, selectGmail));
    }
}
