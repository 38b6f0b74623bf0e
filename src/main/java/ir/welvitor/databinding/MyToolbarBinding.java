/*
 * Binds the my_toolbar layout, whose root is a Toolbar containing a logo ImageView, through the
 * same inflate-then-bind path as the other bindings.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.welvitor.R;

public final class MyToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView logoToolbar;

  @NonNull
  public final Toolbar toolbar;

  private MyToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView logoToolbar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.logoToolbar = logoToolbar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static MyToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the Toolbar root itself rather than parent;
    // attaching is then done here, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyToolbarBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // Only the logo is searched for by id; a miss breaks to the throw below with id still holding
    // R.id.logo_toolbar.
    missingId: {
      id = R.id.logo_toolbar;
      ImageView logoToolbar = ViewBindings.findChildViewById(rootView, id);
      if (logoToolbar == null) {
        break missingId;
      }

      // The toolbar field is the root view itself, not a child, so rootView and toolbar always
      // refer to the same Toolbar and no lookup can fail for it.
      final Toolbar toolbar = (Toolbar) rootView;

      return new MyToolbarBinding((Toolbar) rootView, logoToolbar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
