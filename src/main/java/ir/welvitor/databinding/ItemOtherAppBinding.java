/*
 * Wraps one inflated item_other_app layout (a CardView root holding a poster image, a LinearLayout
 * and name and description text views) as typed final fields. Both inflate overloads funnel into
 * bind, which looks each child up by id. It constructs the instance only once all four children
 * are found, so a caller never holds a half-filled binding. A missing child ends the lookup and
 * throws a NullPointerException naming that id.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ir.welvitor.R;

public final class ItemOtherAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ShapeableImageView imagePosterOtherApp;

  @NonNull
  public final LinearLayout linLayOtherApp;

  @NonNull
  public final TextView textDescriptionApp;

  @NonNull
  public final TextView textNameApp;

  /**
   * Private so that bind is the only way to build one, after every field has been checked
   * non-null.
   */
  private ItemOtherAppBinding(@NonNull CardView rootView,
      @NonNull ShapeableImageView imagePosterOtherApp, @NonNull LinearLayout linLayOtherApp,
      @NonNull TextView textDescriptionApp, @NonNull TextView textNameApp) {
    this.rootView = rootView;
    this.imagePosterOtherApp = imagePosterOtherApp;
    this.linLayOtherApp = linLayOtherApp;
    this.textDescriptionApp = textDescriptionApp;
    this.textNameApp = textNameApp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOtherAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOtherAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root instead of parent, while
    // parent still supplies layout parameters. Attaching is done by hand below so bind receives
    // the CardView; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_other_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOtherAppBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block past the return, leaving id set to the view that
    // was missing; lookups run in field order, so the first absent one is the one reported.
    missingId: {
      id = R.id.image_poster_other_app;
      ShapeableImageView imagePosterOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (imagePosterOtherApp == null) {
        break missingId;
      }

      id = R.id.lin_lay_other_app;
      LinearLayout linLayOtherApp = ViewBindings.findChildViewById(rootView, id);
      if (linLayOtherApp == null) {
        break missingId;
      }

      id = R.id.text_description_app;
      TextView textDescriptionApp = ViewBindings.findChildViewById(rootView, id);
      if (textDescriptionApp == null) {
        break missingId;
      }

      id = R.id.text_name_app;
      TextView textNameApp = ViewBindings.findChildViewById(rootView, id);
      if (textNameApp == null) {
        break missingId;
      }

      // The root itself is cast, so bind throws ClassCastException if rootView is not a CardView.
      return new ItemOtherAppBinding((CardView) rootView, imagePosterOtherApp, linLayOtherApp,
          textDescriptionApp, textNameApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
