/*
 * Holds the item_movie_vip layout's views: a LinearLayout, a TextView name and a
 * ShapeableImageView poster under a CardView root. bind resolves them by id and stops at the first
 * absent one with a NullPointerException naming it. Otherwise it returns a holder whose getRoot
 * gives back the card.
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

public final class ItemMovieVipBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout linearFilmVip;

  @NonNull
  public final TextView nameFilm;

  @NonNull
  public final ShapeableImageView posterVip;

  @NonNull
  public static ItemMovieVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflater does not apply the card's own
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovieVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the card that bind casts. A true
    // attachToParent then adds the card and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_movie_vip, parent, false);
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

  private ItemMovieVipBinding(@NonNull CardView rootView, @NonNull LinearLayout linearFilmVip,
      @NonNull TextView nameFilm, @NonNull ShapeableImageView posterVip) {
    this.rootView = rootView;
    this.linearFilmVip = linearFilmVip;
    this.nameFilm = nameFilm;
    this.posterVip = posterVip;
  }

  @NonNull
  public static ItemMovieVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order is linear_film_vip, name_film, poster_vip, so when several are missing only
      // the first in that order is reported.
      id = R.id.linear_film_vip;
      LinearLayout linearFilmVip = ViewBindings.findChildViewById(rootView, id);
      if (linearFilmVip == null) {
        break missingId;
      }

      id = R.id.name_film;
      TextView nameFilm = ViewBindings.findChildViewById(rootView, id);
      if (nameFilm == null) {
        break missingId;
      }

      id = R.id.poster_vip;
      ShapeableImageView posterVip = ViewBindings.findChildViewById(rootView, id);
      if (posterVip == null) {
        break missingId;
      }

      return new ItemMovieVipBinding((CardView) rootView, linearFilmVip, nameFilm, posterVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
