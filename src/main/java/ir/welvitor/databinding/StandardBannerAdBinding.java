/*
 * Binds the standard_banner_ad layout, a RelativeLayout root with three RelativeLayout children
 * exposed as standardBanner1 to standardBanner3. inflate inflates detached, attaches by hand on
 * request and calls bind. bind looks the three children up in order and builds the binding only
 * when all are found.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.welvitor.R;

public final class StandardBannerAdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout standardBanner1;

  @NonNull
  public final RelativeLayout standardBanner2;

  @NonNull
  public final RelativeLayout standardBanner3;

  /**
   * Private, so bind is the only path that sets these fields and each is guaranteed non-null.
   */
  private StandardBannerAdBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout standardBanner1, @NonNull RelativeLayout standardBanner2,
      @NonNull RelativeLayout standardBanner3) {
    this.rootView = rootView;
    this.standardBanner1 = standardBanner1;
    this.standardBanner2 = standardBanner2;
    this.standardBanner3 = standardBanner3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StandardBannerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StandardBannerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false yields the RelativeLayout root itself; the manual addView afterwards
    // attaches it while still returning the child, and needs a non-null parent.
    View root = inflater.inflate(R.layout.standard_banner_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StandardBannerAdBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // If standardBanner_2 is missing, the block is left after the second lookup, standardBanner_3
    // is never searched, and id holds R.id.standardBanner_2 for the message.
    missingId: {
      id = R.id.standardBanner_1;
      RelativeLayout standardBanner1 = ViewBindings.findChildViewById(rootView, id);
      if (standardBanner1 == null) {
        break missingId;
      }

      id = R.id.standardBanner_2;
      RelativeLayout standardBanner2 = ViewBindings.findChildViewById(rootView, id);
      if (standardBanner2 == null) {
        break missingId;
      }

      id = R.id.standardBanner_3;
      RelativeLayout standardBanner3 = ViewBindings.findChildViewById(rootView, id);
      if (standardBanner3 == null) {
        break missingId;
      }

      return new StandardBannerAdBinding((RelativeLayout) rootView, standardBanner1,
          standardBanner2, standardBanner3);
    }
    // Reports the missing view by its resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
