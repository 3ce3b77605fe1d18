/*
 * Placeholder view holder for room message items that passes no item view to the RecyclerView base
 * constructor.
 */
package com.bramelix.yingsi.ui.activitys.room.adapters;

import androidx.recyclerview.widget.RecyclerView;

class RoomMessageItemViewBinder$ViewHolder extends RecyclerView.ViewHolder {
    protected RoomMessageItemViewBinder$ViewHolder() {
        super(null);
    }
}
