/*
 * Binds the activity_show_all layout: a LinearLayout root, a RecyclerView, and two included
 * layouts that are wrapped in their own binding classes instead of being kept as raw views.
 * inflate creates the tree and always finishes in bind, which resolves the three ids in order and
 * throws on the first one absent.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.welvitor.R;

public final class ActivityShowAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardBannerAdBinding adBsShow;

  @NonNull
  public final MyToolbarBinding includeToolbar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public static ActivityShowAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShowAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand afterwards so bind
    // still receives the layout root, which means parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_show_all, parent, false);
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

  private ActivityShowAllBinding(@NonNull LinearLayout rootView,
      @NonNull StandardBannerAdBinding adBsShow, @NonNull MyToolbarBinding includeToolbar,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.adBsShow = adBsShow;
    this.includeToolbar = includeToolbar;
    this.recycler = recycler;
  }

  @NonNull
  public static ActivityShowAllBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_bs_show;
      // The include's root is found by id as a plain View and handed to
      // StandardBannerAdBinding.bind, so the field exposes that layout's typed views. A failure
      // thrown there leaves the toolbar and recycler unchecked.
      View adBsShow = ViewBindings.findChildViewById(rootView, id);
      if (adBsShow == null) {
        break missingId;
      }
      StandardBannerAdBinding binding_adBsShow = StandardBannerAdBinding.bind(adBsShow);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      MyToolbarBinding binding_includeToolbar = MyToolbarBinding.bind(includeToolbar);

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ActivityShowAllBinding((LinearLayout) rootView, binding_adBsShow,
          binding_includeToolbar, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
