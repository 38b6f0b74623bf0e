/*
 * Gives typed access to the activity_splash layout: a logo ImageView, a ShimmerLayout and four
 * TextViews under a LinearLayout root. inflate produces the view tree and bind resolves all six
 * children by id in a fixed order. Only then does the private constructor store them in final
 * fields, so an instance exists only when every view was found. getRoot returns the root typed as
 * a LinearLayout.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.supercharge.shimmerlayout.ShimmerLayout;

import ir.welvitor.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final ShimmerLayout shimmerSpl;

  @NonNull
  public final TextView txtAppName;

  @NonNull
  public final TextView txtDevAgh;

  @NonNull
  public final TextView txtSelectFilm;

  @NonNull
  public final TextView txtVerCode;

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned View is the layout root. Attachment is done
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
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

  private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLogo,
      @NonNull ShimmerLayout shimmerSpl, @NonNull TextView txtAppName, @NonNull TextView txtDevAgh,
      @NonNull TextView txtSelectFilm, @NonNull TextView txtVerCode) {
    this.rootView = rootView;
    this.imgLogo = imgLogo;
    this.shimmerSpl = shimmerSpl;
    this.txtAppName = txtAppName;
    this.txtDevAgh = txtDevAgh;
    this.txtSelectFilm = txtSelectFilm;
    this.txtVerCode = txtVerCode;
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last assigned value survives the break
    // and can be turned into a resource name for the exception.
    int id;
    missingId: {
      id = R.id.img_logo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.shimmer_spl;
      ShimmerLayout shimmerSpl = ViewBindings.findChildViewById(rootView, id);
      if (shimmerSpl == null) {
        break missingId;
      }

      id = R.id.txt_app_name;
      TextView txtAppName = ViewBindings.findChildViewById(rootView, id);
      if (txtAppName == null) {
        break missingId;
      }

      id = R.id.txt_dev_agh;
      TextView txtDevAgh = ViewBindings.findChildViewById(rootView, id);
      if (txtDevAgh == null) {
        break missingId;
      }

      id = R.id.txt_select_film;
      TextView txtSelectFilm = ViewBindings.findChildViewById(rootView, id);
      if (txtSelectFilm == null) {
        break missingId;
      }

      id = R.id.txt_ver_code;
      TextView txtVerCode = ViewBindings.findChildViewById(rootView, id);
      if (txtVerCode == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a LinearLayout.
      return new ActivitySplashBinding((LinearLayout) rootView, imgLogo, shimmerSpl, txtAppName,
          txtDevAgh, txtSelectFilm, txtVerCode);
    }
    // getResourceName yields the full resource name, for example one ending in id/txt_dev_agh when
    // that view is absent, and the NullPointerException message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
