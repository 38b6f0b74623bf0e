/*
 * Wraps the card_show_all layout: a CardView root holding a LinearLayout, a ShimmerLayout and a
 * TextView. bind checks linear, shimmer and text in that order and builds the holder only when all
 * three exist. inflate inflates the layout and passes the result to bind.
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

import io.supercharge.shimmerlayout.ShimmerLayout;

import ir.welvitor.R;

public final class CardShowAllBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final TextView text;

  @NonNull
  public static CardShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout params, so the card root's layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private CardShowAllBinding(@NonNull CardView rootView, @NonNull LinearLayout linear,
      @NonNull ShimmerLayout shimmer, @NonNull TextView text) {
    this.rootView = rootView;
    this.linear = linear;
    this.shimmer = shimmer;
    this.text = text;
  }

  @NonNull
  public static CardShowAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      // R.id.shimmer is also used by card_bg. The search starts from this rootView, so it finds
      // the ShimmerLayout inside this card.
      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CardShowAllBinding((CardView) rootView, linear, shimmer, text);
    }
    // The id left from the failed lookup names the missing view, for example one ending in id/text
    // when the TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
