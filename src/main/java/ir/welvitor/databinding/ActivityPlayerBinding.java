/*
 * Typed view holder for the activity_player layout, with a RelativeLayout root. inflate loads the
 * layout and passes the root to bind. bind finds the ad container, the included banner layout and
 * the web view by id, and throws a NullPointerException naming the first one that is missing.
 */
package ir.welvitor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.welvitor.R;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout adBanner;

  @NonNull
  public final StandardBannerAdBinding adBsPlayer;

  @NonNull
  public final WebView webView;

  private ActivityPlayerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout adBanner,
      @NonNull StandardBannerAdBinding adBsPlayer, @NonNull WebView webView) {
    this.rootView = rootView;
    this.adBanner = adBanner;
    this.adBsPlayer = adBsPlayer;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Lookups stop at the first missing view, and id keeps that view's id for the message below.
    missingId: {
      id = R.id.ad_banner;
      RelativeLayout adBanner = ViewBindings.findChildViewById(rootView, id);
      if (adBanner == null) {
        break missingId;
      }

      id = R.id.ad_bs_player;
      View adBsPlayer = ViewBindings.findChildViewById(rootView, id);
      if (adBsPlayer == null) {
        break missingId;
      }
      // The included banner's own missing children throw from inside its bind.
      StandardBannerAdBinding binding_adBsPlayer = StandardBannerAdBinding.bind(adBsPlayer);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout.
      return new ActivityPlayerBinding((RelativeLayout) rootView, adBanner, binding_adBsPlayer,
          webView);
    }
    // The numeric id becomes its package:type/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
