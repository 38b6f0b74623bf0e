/*
 * Gives typed access to the show_film layout: a LinearLayout root holding two nested
 * LinearLayouts, a RecyclerView, a ShimmerLayout and a TextView. inflate always inflates
 * unattached, optionally adds the root to parent, and delegates to bind. bind requires all five
 * children and fails with a NullPointerException naming the first one missing.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ir.welvitor.R;

public final class ShowFilmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout linearCard;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final ShimmerLayout shimmer;

  @NonNull
  public final TextView text;

  /**
   * Every argument has already been checked non-null by bind, which is the only caller.
   */
  private ShowFilmBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull LinearLayout linearCard, @NonNull RecyclerView recycler,
      @NonNull ShimmerLayout shimmer, @NonNull TextView text) {
    this.rootView = rootView;
    this.linear = linear;
    this.linearCard = linearCard;
    this.recycler = recycler;
    this.shimmer = shimmer;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root, which bind casts to
    // LinearLayout; with true it would return parent and that cast could fail.
    View root = inflater.inflate(R.layout.show_film, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowFilmBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // returned null.
    missingId: {
      id = R.id.linear;
      LinearLayout linear = ViewBindings.findChildViewById(rootView, id);
      if (linear == null) {
        break missingId;
      }

      id = R.id.linear_card;
      LinearLayout linearCard = ViewBindings.findChildViewById(rootView, id);
      if (linearCard == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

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

      // rootView must itself be a LinearLayout; other root types make this cast throw.
      return new ShowFilmBinding((LinearLayout) rootView, linear, linearCard, recycler, shimmer,
          text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
