/*
 * Holds typed references into the nav_header layout: a LinearLayout root with a shaped image and a
 * RadioGroup of six theme RadioButtons. Callers get an instance from either inflate overload,
 * which inflates without attaching and hands the root to bind, or call bind directly on a view
 * they already have. bind resolves all eight children in a fixed order and constructs the binding
 * only if each is present, otherwise throwing a NullPointerException that names the first missing
 * id.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import ir.welvitor.R;

public final class NavHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgShapNavHead;

  /**
   * The group that contains the theme buttons below; those buttons are still looked up from the
   * root, not through this group.
   */
  @NonNull
  public final RadioGroup radioGroupTheme;

  @NonNull
  public final RadioButton radioThemeBlue;

  @NonNull
  public final RadioButton radioThemeDark;

  @NonNull
  public final RadioButton radioThemeDefault;

  @NonNull
  public final RadioButton radioThemeGreen;

  @NonNull
  public final RadioButton radioThemeGrey;

  @NonNull
  public final RadioButton radioThemePink;

  /**
   * Private; reached only from bind after all eight lookups succeed.
   */
  private NavHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgShapNavHead, @NonNull RadioGroup radioGroupTheme,
      @NonNull RadioButton radioThemeBlue, @NonNull RadioButton radioThemeDark,
      @NonNull RadioButton radioThemeDefault, @NonNull RadioButton radioThemeGreen,
      @NonNull RadioButton radioThemeGrey, @NonNull RadioButton radioThemePink) {
    this.rootView = rootView;
    this.imgShapNavHead = imgShapNavHead;
    this.radioGroupTheme = radioGroupTheme;
    this.radioThemeBlue = radioThemeBlue;
    this.radioThemeDark = radioThemeDark;
    this.radioThemeDefault = radioThemeDefault;
    this.radioThemeGreen = radioThemeGreen;
    this.radioThemeGrey = radioThemeGrey;
    this.radioThemePink = radioThemePink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated LinearLayout rather than parent, which
    // bind needs for its cast; parent is still used for layout parameters.
    View root = inflater.inflate(R.layout.nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and any null jumps out of this block to the throw. For
    // example, if radio_theme_dark and radio_theme_pink are both absent, the lookups stop at dark,
    // so the message names dark and pink is never searched.
    missingId: {
      id = R.id.img_shap_nav_head;
      ShapeableImageView imgShapNavHead = ViewBindings.findChildViewById(rootView, id);
      if (imgShapNavHead == null) {
        break missingId;
      }

      id = R.id.radioGroup_theme;
      RadioGroup radioGroupTheme = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupTheme == null) {
        break missingId;
      }

      id = R.id.radio_theme_blue;
      RadioButton radioThemeBlue = ViewBindings.findChildViewById(rootView, id);
      if (radioThemeBlue == null) {
        break missingId;
      }

      id = R.id.radio_theme_dark;
      RadioButton radioThemeDark = ViewBindings.findChildViewById(rootView, id);
      if (radioThemeDark == null) {
        break missingId;
      }

      id = R.id.radio_theme_default;
      RadioButton radioThemeDefault = ViewBindings.findChildViewById(rootView, id);
      if (radioThemeDefault == null) {
        break missingId;
      }

      id = R.id.radio_theme_green;
      RadioButton radioThemeGreen = ViewBindings.findChildViewById(rootView, id);
      if (radioThemeGreen == null) {
        break missingId;
      }

      id = R.id.radio_theme_grey;
      RadioButton radioThemeGrey = ViewBindings.findChildViewById(rootView, id);
      if (radioThemeGrey == null) {
        break missingId;
      }

      id = R.id.radio_theme_pink;
      RadioButton radioThemePink = ViewBindings.findChildViewById(rootView, id);
      if (radioThemePink == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new NavHeaderBinding((LinearLayout) rootView, imgShapNavHead, radioGroupTheme,
          radioThemeBlue, radioThemeDark, radioThemeDefault, radioThemeGreen, radioThemeGrey,
          radioThemePink);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
