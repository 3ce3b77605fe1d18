/*
 * Deprecated abstract base that adds nothing to BaseLayoutActivity.
 */
package com.bramelix.yingsi.ui.activitys.room;

import com.ixriza.app.lib.base.BaseLayoutActivity;

@Deprecated
public abstract class BaseAgoraActivity extends BaseLayoutActivity {
}
