/*
 * Binds the dynamics layout's views into final fields. inflate builds the layout and hands it to
 * bind, which looks up the ad image view, the content layout and the pager by id under the root
 * and fails at once if any is absent. The root itself must be a RelativeLayout, since bind casts
 * it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.bramelix.yingsi.ui.widget.AdAnimImageView;

public final class DynamicsBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   public final AdAnimImageView adImageView;
   @NonNull
   public final RelativeLayout contentLayout;
   @NonNull
   public final RelativeLayout rootView;
   @NonNull
   public final ViewPager2 pager;

   public DynamicsBinding(@NonNull RelativeLayout rootView,
                          @NonNull AdAnimImageView adImageView,
                          @NonNull RelativeLayout contentLayout,
                          @NonNull ViewPager2 pager) {
      this.rootView = rootView;
      this.adImageView = adImageView;
      this.contentLayout = contentLayout;
      this.pager = pager;
   }

   @NonNull
   public static DynamicsBinding bind(@NonNull View rootView) {
      int id;
      // id always holds the last id looked up, so breaking out of this block lets the code below
      // name the view that was missing; for example, it names the pager if the first two were
      // found.
      missingId:
      {
         id = R.id.ad_image_view;
         AdAnimImageView adImageView
               = ViewBindings.findChildViewById(rootView, id);
         if (adImageView == null) {
            break missingId;
         }

         id = R.id.releaseDynamicsLayout;
         RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }

         id = R.id.pager;
         ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
         if (pager == null) {
            break missingId;
         }

         return new DynamicsBinding((RelativeLayout) rootView, adImageView,
               contentLayout, pager);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static DynamicsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DynamicsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
      // Inflates without attaching and adds the view afterwards only when asked, so attachToParent
      // true needs a non-null parent. With no parent, as in the one-argument form, the root's
      // layout params are not generated from a parent.
      View root = inflater.inflate(R.layout.dynamics, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }
}
