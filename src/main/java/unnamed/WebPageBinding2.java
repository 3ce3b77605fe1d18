/*
 * View binding for the web_page2 layout. inflate loads the layout, and bind looks up each required
 * child by id, building the binding only when every lookup succeeds. The root must be a
 * FrameLayout and is stored both as root and as thirdFrame. A missing child makes bind throw a
 * NullPointerException that names the first id not found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.ixriza.xgq.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class WebPageBinding2 implements androidx.viewbinding.ViewBinding {
    /**
     * Bound to the callJsBtn view.
     */
    @NonNull
    public final Button actionButton;

    /**
     * Bound to h5BackLayout, which holds the back icon.
     */
    @NonNull
    public final FrameLayout container;

    /**
     * Bound to h5BackIcon.
     */
    @NonNull
    public final ImageView iconView;

    /**
     * Bound to h5NextLayout.
     */
    @NonNull
    public final FrameLayout firstFrame;

    /**
     * Bound to h5OptLayout.
     */
    @NonNull
    public final FrameLayout secondFrame;

    /**
     * Bound to h5NextIcon.
     */
    @NonNull
    public final ImageView secondIconView;

    @NonNull
    public final FrameLayout root;

    /**
     * Bound to webViewProgress.
     */
    @NonNull
    public final MaterialProgressBar progressBar;

    /**
     * Not found by id: bind casts the root view itself, so this is the same object as root.
     */
    @NonNull
    public final FrameLayout thirdFrame;

    /**
     * Bound to the webView id.
     */
    @NonNull
    public final WebView webView;

    /**
     * The parameter order differs from the field order and from bind's lookup order, so arguments
     * must be matched by name when changing either.
     */
    public WebPageBinding2(@NonNull FrameLayout root, @NonNull Button actionButton,
                           @NonNull ImageView iconView, @NonNull FrameLayout container,
                           @NonNull ImageView secondIconView, @NonNull FrameLayout firstFrame,
                           @NonNull FrameLayout secondFrame,
                           @NonNull FrameLayout thirdFrame, @NonNull WebView webView,
                           @NonNull MaterialProgressBar progressBar) {
        this.root = root;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.container = container;
        this.secondIconView = secondIconView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.webView = webView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attaching, so no parent is involved in the inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Always inflates without attaching and adds the view itself only when asked, so bind
        // receives the layout root rather than the parent; attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.web_page2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding2 bind(@NonNull View rootView) {
        // id is set before each lookup, so when one returns null the exception below names exactly
        // that view.
        int id;
        id = R.id.callJsBtn;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, R.id.callJsBtn);
        if (actionButton != null) {
            id = R.id.h5BackIcon;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.h5BackIcon);
            if (iconView != null) {
                id = R.id.h5BackLayout;
                FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.h5BackLayout);
                if (container != null) {
                    id = R.id.h5NextIcon;
                    ImageView secondIconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.h5NextIcon);
                    if (secondIconView != null) {
                        id = R.id.h5NextLayout;
                        FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.h5NextLayout);
                        if (firstFrame != null) {
                            id = R.id.h5OptLayout;
                            FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.h5OptLayout);
                            if (secondFrame != null) {
                                // Cast without a check; a layout whose root is not a FrameLayout
                                // fails here with ClassCastException.
                                FrameLayout thirdFrame = (FrameLayout) rootView;
                                id = R.id.webView;
                                WebView webView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webView);
                                if (webView != null) {
                                    id = R.id.webViewProgress;
                                    MaterialProgressBar progressBar = (MaterialProgressBar) ViewBindings.findChildViewById(rootView, R.id.webViewProgress);
                                    if (progressBar != null) {
                                        return new WebPageBinding2((FrameLayout) rootView, actionButton, iconView,
                                                container, secondIconView, firstFrame, secondFrame, thirdFrame,
                                                webView, progressBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if h5NextIcon is absent, id still holds R.id.h5NextIcon when the chain stops,
        // and the message ends with that view's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
