/*
 * Binds the item_episode layout: a CardView holding a LinearLayout, a ShapeableImageView cover and
 * three TextViews for description, episode and episode number. Passing a parent to inflate lets
 * the inflater resolve the card's layout attributes against that container. bind then checks the
 * five ids in declaration order. The private constructor runs only once all five are found, so
 * every public field is non-null for the holder's lifetime.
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

public final class ItemEpisodeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout episodeLinLay;

  @NonNull
  public final ShapeableImageView imageCover;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textEpisode;

  @NonNull
  public final TextView textEpisodeNumber;

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps the inflater from adding the card. With true, parent.addView runs
    // after inflation, so a null parent in that case fails there.
    View root = inflater.inflate(R.layout.item_episode, parent, false);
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

  private ItemEpisodeBinding(@NonNull CardView rootView, @NonNull LinearLayout episodeLinLay,
      @NonNull ShapeableImageView imageCover, @NonNull TextView textDescription,
      @NonNull TextView textEpisode, @NonNull TextView textEpisodeNumber) {
    this.rootView = rootView;
    this.episodeLinLay = episodeLinLay;
    this.imageCover = imageCover;
    this.textDescription = textDescription;
    this.textEpisode = textEpisode;
    this.textEpisodeNumber = textEpisodeNumber;
  }

  @NonNull
  public static ItemEpisodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // On any missing view, control jumps past the return to the exception. For example, if
      // image_cover is absent, text_description, text_episode and text_episode_number are never
      // searched.
      id = R.id.episode_lin_lay;
      LinearLayout episodeLinLay = ViewBindings.findChildViewById(rootView, id);
      if (episodeLinLay == null) {
        break missingId;
      }

      id = R.id.image_cover;
      ShapeableImageView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_episode;
      TextView textEpisode = ViewBindings.findChildViewById(rootView, id);
      if (textEpisode == null) {
        break missingId;
      }

      id = R.id.text_episode_number;
      TextView textEpisodeNumber = ViewBindings.findChildViewById(rootView, id);
      if (textEpisodeNumber == null) {
        break missingId;
      }

      // A ClassCastException arises here if the root passed in is not a CardView.
      return new ItemEpisodeBinding((CardView) rootView, episodeLinLay, imageCover,
          textDescription, textEpisode, textEpisodeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
