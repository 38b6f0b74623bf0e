/*
 * Binds the item_movie_show layout. Inside a CardView root it finds a LinearLayout, a
 * ShapeableImageView poster and a TextView title, in that order, and stores them in final fields.
 * inflate builds the tree and defers to bind, so both paths apply the same checks.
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

public final class ItemMovieShowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearShow;

  @NonNull
  public final ShapeableImageView posterShow;

  @NonNull
  public final TextView titleFilmShow;

  @NonNull
  public static ItemMovieShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached so bind receives the CardView root rather than the parent.
    // When attachToParent is true the root is added afterwards, and parent must be supplied.
    View root = inflater.inflate(R.layout.item_movie_show, parent, false);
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

  private ItemMovieShowBinding(@NonNull CardView rootView, @NonNull LinearLayout linearShow,
      @NonNull ShapeableImageView posterShow, @NonNull TextView titleFilmShow) {
    this.rootView = rootView;
    this.linearShow = linearShow;
    this.posterShow = posterShow;
    this.titleFilmShow = titleFilmShow;
  }

  @NonNull
  public static ItemMovieShowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: break skips the return and
    // reaches the code that reports id.
    missingId: {
      id = R.id.linear_show;
      LinearLayout linearShow = ViewBindings.findChildViewById(rootView, id);
      if (linearShow == null) {
        break missingId;
      }

      id = R.id.poster_show;
      ShapeableImageView posterShow = ViewBindings.findChildViewById(rootView, id);
      if (posterShow == null) {
        break missingId;
      }

      id = R.id.title_film_show;
      TextView titleFilmShow = ViewBindings.findChildViewById(rootView, id);
      if (titleFilmShow == null) {
        break missingId;
      }

      // Every view has been checked non-null before this call, and the cast requires a CardView
      // root.
      return new ItemMovieShowBinding((CardView) rootView, linearShow, posterShow, titleFilmShow);
    }
    // If title_film_show is absent, for instance, id holds that constant and the message names it,
    // even though both earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
