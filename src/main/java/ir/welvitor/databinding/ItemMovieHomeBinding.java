/*
 * Exposes the two views of the item_movie_home layout, a LinearLayout and a ShapeableImageView
 * poster inside a CardView root. bind looks both up by id and either builds the holder or throws,
 * naming the first missing id. Both inflate overloads end in bind.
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

import com.google.android.material.imageview.ShapeableImageView;

import ir.welvitor.R;

public final class ItemMovieHomeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearFilmHome;

  @NonNull
  public final ShapeableImageView posterHome;

  @NonNull
  public static ItemMovieHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form has no parent, so the inflater does not apply the card root's layout
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the card itself because attach is false here. Adding it to parent
    // happens next and requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_movie_home, parent, false);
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

  private ItemMovieHomeBinding(@NonNull CardView rootView, @NonNull LinearLayout linearFilmHome,
      @NonNull ShapeableImageView posterHome) {
    this.rootView = rootView;
    this.linearFilmHome = linearFilmHome;
    this.posterHome = posterHome;
  }

  @NonNull
  public static ItemMovieHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.linear_film_home;
      LinearLayout linearFilmHome = ViewBindings.findChildViewById(rootView, id);
      if (linearFilmHome == null) {
        break missingId;
      }

      id = R.id.poster_home;
      ShapeableImageView posterHome = ViewBindings.findChildViewById(rootView, id);
      if (posterHome == null) {
        break missingId;
      }

      return new ItemMovieHomeBinding((CardView) rootView, linearFilmHome, posterHome);
    }
    // id still holds the last constant tried, so if poster_home is missing the message ends in
    // id/poster_home.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
