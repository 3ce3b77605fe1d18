/*
 * Inflates or binds the tab_pager layout and exposes its five child views: a scroll host, a tab
 * layout, a title, a ViewPager2 and a text view. Both inflate overloads lead into bind, which
 * looks the children up by ID in a fixed order and throws on the first one it can't find. A
 * binding therefore exists only when every field is filled.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ixriza.app.lib.widget.AppTabLayout;
import com.ixriza.base.lib.widget.NestedScrollableHost;
import com.ixriza.xgq.widget.CustomTextView;

public final class TabPagerBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NestedScrollableHost nestedHost;

    @NonNull
    public final AppTabLayout tabLayout;

    @NonNull
    public final CustomTextView titleView;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final TextView tvPlacard;

    public TabPagerBinding(@NonNull LinearLayout root, @NonNull NestedScrollableHost nestedHost, @NonNull AppTabLayout tabLayout, @NonNull CustomTextView titleView, @NonNull ViewPager2 viewPager, @NonNull TextView tvPlacard) {
        this.rootView = root;
        this.nestedHost = nestedHost;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.viewPager = viewPager;
        this.tvPlacard = tvPlacard;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent build the root's layout
        // params. Adding the view by hand afterwards means the inflated view, not the parent, is
        // what gets bound.
        View root = inflater.inflate(R.layout.tab_pager, parent, false);
        // With attachToParent true, parent must be non-null, or the addView call throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // id follows each lookup so the error names the missing view; for example, it is
        // R.id.viewPager when the first three views were found.
        int id = R.id.nestedHost;
        NestedScrollableHost nestedHost = (NestedScrollableHost) ViewBindings.findChildViewById(rootView, R.id.nestedHost);
        if (nestedHost != null) {
            id = R.id.tabLayout;
            AppTabLayout tabLayout = (AppTabLayout) ViewBindings.findChildViewById(rootView, R.id.tabLayout);
            if (tabLayout != null) {
                id = R.id.titleView;
                CustomTextView titleView = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
                if (titleView != null) {
                    id = R.id.viewPager;
                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.viewPager);
                    if (viewPager != null) {
                        id = R.id.tvPlacard;
                        TextView tvPlacard = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvPlacard);
                        if (tvPlacard != null) {
                            // The cast throws ClassCastException unless the root is a
                            // LinearLayout.
                            return new TabPagerBinding((LinearLayout) rootView, nestedHost, tabLayout, titleView, viewPager, tvPlacard);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
