/*
 * Base activity that fills a single fragment_container view with whatever fragment a subclass
 * returns from createFragment.
 */
package com.bramelix.yingsi.ui.activitys.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bramelix.yingsi.R;
import com.ixriza.app.lib.base.BaseLayoutActivity;

public abstract class BaseFragmentContainerActivity extends BaseLayoutActivity {

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createFragment is called only on a fresh start; after recreation the fragment manager
        // restores the earlier fragment, so subclasses must not rely on it running on every
        // onCreate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, createFragment())
                    .commit();
        }
    }

    /**
     * 创建要展示的 Fragment，注意将 getIntent().getExtras() 作为参数传递进到 Fragment 的 arguments 中
     * （{@link androidx.fragment.app.Fragment#setArguments(Bundle)}，传递数据给 Fragment，在 Fragment 的 onCreate 时通过 getArguments() 获取参数）
     */
    public abstract Fragment createFragment();

}
