/*
 * Typed view holder for the activity_home layout. inflate loads the layout and passes the root to
 * bind, which finds the drawer, the navigation view, three image sliders and four included layouts
 * by id. Included layouts are wrapped in their own binding classes. includeBaby and includeKid are
 * two include ids of the same ShowFilmBinding layout, so each gets a separate binding over its own
 * subtree. If any required view is absent, bind throws a NullPointerException naming the first
 * missing id, so no partly filled instance is ever built.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.smarteist.autoimageslider.SliderView;

import ir.welvitor.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final StandardBannerAdBinding adBsHome;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Separate from includeKid even though both use ShowFilmBinding, because each wraps a different
   * included subtree.
   */
  @NonNull
  public final ShowFilmBinding includeBaby;

  @NonNull
  public final ShowFilmBinding includeKid;

  @NonNull
  public final MyToolbarBinding includeToolbar;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final SliderView sliderView;

  @NonNull
  public final SliderView sliderView2;

  @NonNull
  public final SliderView sliderView3;

  /**
   * Private, so the only way to obtain an instance is through bind or inflate.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull StandardBannerAdBinding adBsHome, @NonNull DrawerLayout drawerLayout,
      @NonNull ShowFilmBinding includeBaby, @NonNull ShowFilmBinding includeKid,
      @NonNull MyToolbarBinding includeToolbar, @NonNull NavigationView navView,
      @NonNull SliderView sliderView, @NonNull SliderView sliderView2,
      @NonNull SliderView sliderView3) {
    this.rootView = rootView;
    this.adBsHome = adBsHome;
    this.drawerLayout = drawerLayout;
    this.includeBaby = includeBaby;
    this.includeKid = includeKid;
    this.includeToolbar = includeToolbar;
    this.navView = navView;
    this.sliderView = sliderView;
    this.sliderView2 = sliderView2;
    this.sliderView3 = sliderView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the check below, so bind always receives the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // A break jumps past the return with id still naming the view that was not found.
    missingId: {
      id = R.id.ad_bs_home;
      View adBsHome = ViewBindings.findChildViewById(rootView, id);
      if (adBsHome == null) {
        break missingId;
      }
      // Any missing child inside the banner makes StandardBannerAdBinding.bind throw before the
      // remaining lookups run.
      StandardBannerAdBinding binding_adBsHome = StandardBannerAdBinding.bind(adBsHome);

      id = R.id.drawer_layout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.include_baby;
      View includeBaby = ViewBindings.findChildViewById(rootView, id);
      if (includeBaby == null) {
        break missingId;
      }
      // Binding the baby include before looking up the kid include means a fault in the first is
      // reported even if the second is also missing.
      ShowFilmBinding binding_includeBaby = ShowFilmBinding.bind(includeBaby);

      id = R.id.include_kid;
      View includeKid = ViewBindings.findChildViewById(rootView, id);
      if (includeKid == null) {
        break missingId;
      }
      ShowFilmBinding binding_includeKid = ShowFilmBinding.bind(includeKid);

      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      MyToolbarBinding binding_includeToolbar = MyToolbarBinding.bind(includeToolbar);

      id = R.id.nav_view;
      // Typed lookups rely on the view at this id being a NavigationView; a different class at the
      // id fails when the result is assigned.
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.slider_view;
      SliderView sliderView = ViewBindings.findChildViewById(rootView, id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.slider_view2;
      SliderView sliderView2 = ViewBindings.findChildViewById(rootView, id);
      if (sliderView2 == null) {
        break missingId;
      }

      id = R.id.slider_view3;
      // The third slider is the last lookup, so reaching the return means every required view
      // exists.
      SliderView sliderView3 = ViewBindings.findChildViewById(rootView, id);
      if (sliderView3 == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout.
      return new ActivityHomeBinding((ConstraintLayout) rootView, binding_adBsHome, drawerLayout,
          binding_includeBaby, binding_includeKid, binding_includeToolbar, navView, sliderView,
          sliderView2, sliderView3);
    }
    // getResourceName converts the last id tried into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
