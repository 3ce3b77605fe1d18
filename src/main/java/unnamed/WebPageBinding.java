/*
 * Typed access to the views of the web page layout: a FrameLayout root holding an action button,
 * close and logo images, three FrameLayout containers, a FixWebView and a progress bar. inflate
 * builds the layout and hands its root to bind, which looks up all eight children and throws if
 * any is missing.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixriza.xgq.widget.FixWebView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class WebPageBinding implements androidx.viewbinding.ViewBinding {
  /**
   * The view passed to bind or inflated, and returned by getRoot.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView closeIcon;

  /**
   * container, errorContainer and loadingContainer are separate children, each looked up by its
   * own id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final FixWebView webView;

  @NonNull
  public final MaterialProgressBar progressBar;

  public WebPageBinding(@NonNull FrameLayout rootView, @NonNull Button actionButton,
      @NonNull ImageView closeIcon, @NonNull FrameLayout container,
      @NonNull ImageView logoImage, @NonNull FrameLayout errorContainer,
      @NonNull FrameLayout loadingContainer, @NonNull FixWebView webView,
      @NonNull MaterialProgressBar progressBar) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.closeIcon = closeIcon;
    this.container = container;
    this.logoImage = logoImage;
    this.errorContainer = errorContainer;
    this.loadingContainer = loadingContainer;
    this.webView = webView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params, while this method
    // decides separately whether to add the root.
    View root = inflater.inflate(R.layout.web_page, parent, false);
    if (attachToParent) {
      // Adds the root only when asked; the binding is built from the root either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    // Breaking out skips the return and leaves id holding the failed lookup, which the code after
    // the block turns into a name.
    missingId: {
      id = R.id.action_button;
      Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.error_container;
      FrameLayout errorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loading_container;
      FrameLayout loadingContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      // The cast throws ClassCastException if the view with this id is not a FixWebView.
      FixWebView webView = (FixWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      MaterialProgressBar progressBar = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or this cast throws.
      return new WebPageBinding((FrameLayout) rootView, actionButton, closeIcon, container,
          logoImage, errorContainer, loadingContainer, webView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // An exception is thrown here instead of returning null, so callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
