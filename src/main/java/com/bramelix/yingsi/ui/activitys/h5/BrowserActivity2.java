/*
 * Toolbar-less container showing a BrowserFragment whose arguments are the launching intent's
 * extras, so the fragment reads its launch parameters through getArguments().
 */
package com.bramelix.yingsi.ui.activitys.h5;

import androidx.fragment.app.Fragment;

import com.bramelix.yingsi.ui.activitys.common.BaseFragmentContainerActivity;

public class BrowserActivity2 extends BaseFragmentContainerActivity {

    @Override
    public boolean useToolbar() {
        return false;
    }

    @Override
    public Fragment createFragment() {
        BrowserFragment browserFragment = new BrowserFragment();
        // getExtras() returns null when the intent carries no extras, and the fragment then
        // receives null arguments.
        browserFragment.setArguments(getIntent().getExtras());
        return browserFragment;
    }
}
