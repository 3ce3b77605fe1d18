package unnamed;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

/**
 * Fills a pager with one fragment per tab (each made from its class with its arguments), names
 * the tabs and reports page changes to the listener.
 */
public class TabPagerHelper {

    public static void setup(Activity activity, FragmentManager fragmentManager, SmartTabLayout tabLayout,
                             ViewPager viewPager, final String[] titles, final Class<?>[] classes,
                             final Bundle[] arguments, ViewPager.OnPageChangeListener listener) {
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = fragmentManager.getFragmentFactory()
                        .instantiate(activity.getClassLoader(), classes[position].getName());
                fragment.setArguments(arguments[position]);
                return fragment;
            }

            @Override
            public int getCount() {
                return classes.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnPageChangeListener(listener);
    }
}
