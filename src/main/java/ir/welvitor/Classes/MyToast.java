/*
 * Constructing the object immediately shows the given text as a short-duration toast in the given
 * context.
 */
package ir.welvitor.Classes;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    private Context context;

    public MyToast(Context context, String text) {
        this.context = context;

        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
