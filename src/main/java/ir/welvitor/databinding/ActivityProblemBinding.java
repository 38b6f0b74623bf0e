/*
 * Ties the views of the activity_problem layout to typed fields. inflate builds the tree and hands
 * its root to bind. bind finds the three image buttons and the image by id and builds the holder
 * through the private constructor. bind casts the root, so it must be a LinearLayout.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.welvitor.R;

public final class ActivityProblemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton imgBtnEmail;

  @NonNull
  public final ImageButton imgBtnExit;

  @NonNull
  public final ImageButton imgBtnGoHome;

  @NonNull
  public final ImageView imgProblem;

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // layout attributes are not applied; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself rather than the parent, which
    // bind needs for its cast. Attachment is done afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_problem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ActivityProblemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton imgBtnEmail,
      @NonNull ImageButton imgBtnExit, @NonNull ImageButton imgBtnGoHome,
      @NonNull ImageView imgProblem) {
    this.rootView = rootView;
    this.imgBtnEmail = imgBtnEmail;
    this.imgBtnExit = imgBtnExit;
    this.imgBtnGoHome = imgBtnGoHome;
    this.imgProblem = imgProblem;
  }

  @NonNull
  public static ActivityProblemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first absent view. For
    // example, with imgBtn_exit missing the message names it, and imgBtn_go_home and img_problem
    // are never looked up.
    missingId: {
      id = R.id.imgBtn_email;
      ImageButton imgBtnEmail = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnEmail == null) {
        break missingId;
      }

      id = R.id.imgBtn_exit;
      ImageButton imgBtnExit = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnExit == null) {
        break missingId;
      }

      id = R.id.imgBtn_go_home;
      ImageButton imgBtnGoHome = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnGoHome == null) {
        break missingId;
      }

      id = R.id.img_problem;
      ImageView imgProblem = ViewBindings.findChildViewById(rootView, id);
      if (imgProblem == null) {
        break missingId;
      }

      return new ActivityProblemBinding((LinearLayout) rootView, imgBtnEmail, imgBtnExit,
          imgBtnGoHome, imgProblem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
