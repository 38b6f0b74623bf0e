/*
 * Holds the views of the card_bg layout, whose root is a CardView containing a LinearLayout and a
 * ShimmerLayout. inflate creates the tree and bind finds both children by id, throwing if either
 * is missing. Only then does the constructor store them.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ir.welvitor.R;

public final class CardBgBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearBg;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public static CardBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated unattached so the CardView root, not the parent, reaches bind. If
    // attachToParent is true the root is then added, and parent must not be null.
    View root = inflater.inflate(R.layout.card_bg, parent, false);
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

  private CardBgBinding(@NonNull CardView rootView, @NonNull LinearLayout linearBg,
      @NonNull ShimmerLayout shimmer) {
    this.rootView = rootView;
    this.linearBg = linearBg;
    this.shimmer = shimmer;
  }

  @NonNull
  public static CardBgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear_bg;
      LinearLayout linearBg = ViewBindings.findChildViewById(rootView, id);
      if (linearBg == null) {
        break missingId;
      }

      id = R.id.shimmer;
      ShimmerLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A root that is not a CardView fails this cast
      // with ClassCastException.
      return new CardBgBinding((CardView) rootView, linearBg, shimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
