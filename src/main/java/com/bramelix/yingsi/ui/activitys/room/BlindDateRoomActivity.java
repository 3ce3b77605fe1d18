/*
 * Deprecated empty activity with no behavior beyond BaseLayoutActivity.
 */
package com.bramelix.yingsi.ui.activitys.room;

import com.ixriza.app.lib.base.BaseLayoutActivity;

@Deprecated
public class BlindDateRoomActivity extends BaseLayoutActivity {
}
