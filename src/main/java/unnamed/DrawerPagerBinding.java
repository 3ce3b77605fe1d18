/*
 * View binding for the drawer_pager layout. inflate builds the view tree and passes it to bind.
 * bind looks up the drawer, the frame and the pager by ID and either builds the binding or throws,
 * naming the first child that is missing. The root view itself must be a ConstraintLayout.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class DrawerPagerBinding implements androidx.viewbinding.ViewBinding {
   @NonNull
   public final DrawerLayout drawerLayout;
   @NonNull
   public final FrameLayout frameLayout;
   @NonNull
   public final ConstraintLayout constraintLayout;
   @NonNull
   public final ViewPager2 pager;
   @NonNull
   public final ConstraintLayout root;

   /**
    * The parameter named root is stored in constraintLayout, and rootView is stored in root. bind
    * passes the same view for both.
    */
   public DrawerPagerBinding(@NonNull ConstraintLayout rootView, @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout root, @NonNull ViewPager2 pager) {
      this.root = rootView;
      this.drawerLayout = drawerLayout;
      this.frameLayout = frameLayout;
      this.constraintLayout = root;
      this.pager = pager;
   }

   @NonNull
   public static DrawerPagerBinding bind(@NonNull View rootView) {
      // Holds the ID of the first missing child. The checks run in the order drawerLayout,
      // frameLayout, pager.
      int missingId;
      DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, R.id.drawerLayout);
      if (drawerLayout == null) {
         missingId = R.id.drawerLayout;
      } else {
         FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameLayout);
         if (frameLayout == null) {
            missingId = R.id.frameLayout;
         } else {
            // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
            ConstraintLayout root = (ConstraintLayout)rootView;
            ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.pager);
            if (pager == null) {
               missingId = R.id.pager;
            } else {
               return new DrawerPagerBinding((ConstraintLayout)rootView, drawerLayout, frameLayout, root, pager);
            }
         }
      }

      // Turns the numeric ID into its full resource name, so the message reads "Missing required
      // view with ID: " followed by something like package:id/pager.
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DrawerPagerBinding inflate(@NonNull LayoutInflater inflater) {
      // Without a parent, the root gets no layout params from a container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DrawerPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches here, and attaching is done separately below, so parent must be
      // non-null whenever attachToParent is true.
      View root = inflater.inflate(R.layout.drawer_pager, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
