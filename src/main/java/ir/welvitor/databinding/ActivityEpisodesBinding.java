/*
 * Typed view holder for the activity_episodes layout. inflate loads the layout and hands its root
 * to bind. bind looks up each required child by id, binds included layouts through their own
 * binding classes, and stores the results in final fields. A view missing from the tree stops bind
 * with a NullPointerException naming that view's resource, so callers get either a complete object
 * or an exception.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import ir.welvitor.R;

public final class ActivityEpisodesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StandardBannerAdBinding adBsEp;

  @NonNull
  public final AppBarLayout appBarLay;

  @NonNull
  public final ImageView bgBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLay;

  @NonNull
  public final CoordinatorLayout coordinatorLay;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final SwipeRefreshLayout swipeRef;

  @NonNull
  public final TabLayout tabLay;

  /**
   * Included toolbar layout, wrapped the same way as adBsEp.
   */
  @NonNull
  public final MyToolbarBinding toolbar;

  /**
   * Private, so instances come only from bind once every view has been found.
   */
  private ActivityEpisodesBinding(@NonNull LinearLayout rootView,
      @NonNull StandardBannerAdBinding adBsEp, @NonNull AppBarLayout appBarLay,
      @NonNull ImageView bgBar, @NonNull CollapsingToolbarLayout collapsingToolbarLay,
      @NonNull CoordinatorLayout coordinatorLay, @NonNull RecyclerView recycler,
      @NonNull SwipeRefreshLayout swipeRef, @NonNull TabLayout tabLay,
      @NonNull MyToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adBsEp = adBsEp;
    this.appBarLay = appBarLay;
    this.bgBar = bgBar;
    this.collapsingToolbarLay = collapsingToolbarLay;
    this.coordinatorLay = coordinatorLay;
    this.recycler = recycler;
    this.swipeRef = swipeRef;
    this.tabLay = tabLay;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpisodesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root takes no layout params from a container and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpisodesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that attaching depends only on attachToParent; a given parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_episodes, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpisodesBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any break leaves the block with id set to the view that was not found; only a complete run
    // reaches the return inside it.
    missingId: {
      id = R.id.ad_bs_ep;
      // findChildViewById searches beneath rootView, so the root itself never matches an id here.
      View adBsEp = ViewBindings.findChildViewById(rootView, id);
      if (adBsEp == null) {
        break missingId;
      }
      // The nested bind may throw its own missing-view exception for children of the included
      // banner.
      StandardBannerAdBinding binding_adBsEp = StandardBannerAdBinding.bind(adBsEp);

      id = R.id.appBar_lay;
      AppBarLayout appBarLay = ViewBindings.findChildViewById(rootView, id);
      if (appBarLay == null) {
        break missingId;
      }

      id = R.id.bg_bar;
      ImageView bgBar = ViewBindings.findChildViewById(rootView, id);
      if (bgBar == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_lay;
      // Views are checked in this fixed order, so when several are missing, the first one in this
      // sequence is reported.
      CollapsingToolbarLayout collapsingToolbarLay = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLay == null) {
        break missingId;
      }

      id = R.id.coordinator_lay;
      CoordinatorLayout coordinatorLay = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLay == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.swipe_ref;
      SwipeRefreshLayout swipeRef = ViewBindings.findChildViewById(rootView, id);
      if (swipeRef == null) {
        break missingId;
      }

      id = R.id.tab_lay;
      TabLayout tabLay = ViewBindings.findChildViewById(rootView, id);
      if (tabLay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's own children are resolved by its binding, in the same way as the banner
      // above.
      MyToolbarBinding binding_toolbar = MyToolbarBinding.bind(toolbar);

      // The cast requires the layout's root element to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ActivityEpisodesBinding((LinearLayout) rootView, binding_adBsEp, appBarLay, bgBar,
          collapsingToolbarLay, coordinatorLay, recycler, swipeRef, tabLay, binding_toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
