/*
 * Builds a bottom share sheet whose rows of platform icons depend on a type fixed at construction.
 * Each constructor runs bindView, which wires the cancel button, clears the item container and
 * adds one horizontal list per platform group. Every list's adapter reports taps back to this
 * dialog. The dialog dismisses itself, then forwards the chosen platform to the listener set with
 * setOnShareItemClickListener. show also asks UserApi to cache the avatar bitmap.
 */
package com.bramelix.yingsi.common.dialog;

import com.bramelix.yingsi.R;
import me.drakeet.multitype.MultiTypeAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.widget.CustomRecyclerView;

import java.util.List;

import me.drakeet.multitype.Items;

import unnamed.SharePlatform;
import unnamed.UserApi;

public class ShareBottomDialog extends BaseBottomDialog implements ShareItemViewBinder.OnShareItemClickListener {
    /**
     * Values for mDialogShareType; TYPE_SHARE_MORE, and any value that bindView does not match,
     * get the two-row "more" layout.
     */
    public static final int TYPE_SHARE = 0;
    public static final int TYPE_SHARE_USER = 1;
    public static final int TYPE_SHARE_MORE = 2;
    public static final int TYPE_SHARE_DOLL_CAUGHT = 3; // 分享娃娃机

    private final int mDialogShareType;
    private final boolean isCollect;

    private ShareItemViewBinder.OnShareItemClickListener mItemClickListener;

    public ShareBottomDialog(@NonNull Context context, int dialogShareType) {
        this(context, dialogShareType, false);
    }

    /**
     * This constructor takes no type and always builds the TYPE_SHARE_MORE sheet.
     */
    public ShareBottomDialog(@NonNull Context context, boolean isCollect) {
        super(context);
        mDialogShareType = TYPE_SHARE_MORE;
        this.isCollect = isCollect;
        bindView();
    }

    public ShareBottomDialog(@NonNull Context context, int dialogShareType, boolean isCollect) {
        super(context);
        mDialogShareType = dialogShareType;
        this.isCollect = isCollect;
        bindView();
    }

    /**
     * Each call inflates a row into item_container, so rows stack in call order; the adapter
     * receives this dialog as its click listener.
     */
    private void addItem(List<SharePlatform> list) {
        LinearLayout addItemContainer = findViewById(R.id.item_container);
        Context context = getContext();
        View addItem = LayoutInflater.from(context).inflate(R.layout.item_share_bottom_add, addItemContainer, false);
        CustomRecyclerView recyclerView = addItem.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        addItemContainer.addView(addItem);

        MultiTypeAdapter adapter = new ShareItemAdapter(this);
        adapter.setItems(new Items(list));
        recyclerView.setAdapter(adapter);
    }

    public static ShareBottomDialog createShare(Activity activity) {
        return new ShareBottomDialog(activity, TYPE_SHARE);
    }

    public static ShareBottomDialog createShareDollCaught(Activity activity) {
        return new ShareBottomDialog(activity, TYPE_SHARE_DOLL_CAUGHT);
    }

    public static ShareBottomDialog createShareMore(Activity activity, boolean isCollect) {
        return new ShareBottomDialog(activity, TYPE_SHARE_MORE, isCollect);
    }

    public static ShareBottomDialog createShareUser(Activity activity) {
        return new ShareBottomDialog(activity, TYPE_SHARE_USER);
    }

    /**
     * removeAllViews runs before any rows are added, so calling bindView again rebuilds the sheet
     * instead of appending duplicate rows.
     */
    public void bindView() {
        findViewById(R.id.cancel).setOnClickListener((view) -> {
            dismiss();
        });

        LinearLayout contentView = findViewById(R.id.item_container);
        contentView.removeAllViews();

        if (mDialogShareType == TYPE_SHARE) {
            addItem(SharePlatform.defaultPlatforms());
        } else if (mDialogShareType == TYPE_SHARE_USER) {
            addItem(SharePlatform.userPlatforms());
        } else if (mDialogShareType == TYPE_SHARE_DOLL_CAUGHT) {
            addItem(SharePlatform.dollCaughtPlatforms());
        } else { // 分享到更多
            TextView tvShareTitle = findViewById(R.id.share_title);
            tvShareTitle.setText(R.string.share_to_more);

            addItem(SharePlatform.defaultPlatforms());
            // COLLECT is a shared object reached through a static member, so the selected state
            // and selected title set here stay on it for every later reader. It is updated before
            // the morePlatforms row is added.
            SharePlatform collectPlatform = SharePlatform.COLLECT;
            collectPlatform.setSelected(isCollect);
            collectPlatform.setSelectedTitle(R.string.share_collected);
            addItem(SharePlatform.morePlatforms());
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_share;
    }

    /**
     * Dismissing before forwarding means the listener runs after the sheet is closed; with a null
     * listener the tap only closes the sheet.
     */
    @Override
    public void onShareItemClick(SharePlatform sharePlatform) {
        dismiss();
        if (mItemClickListener != null) {
            mItemClickListener.onShareItemClick(sharePlatform);
        }
    }

    public void setOnShareItemClickListener(ShareItemViewBinder.OnShareItemClickListener listener) {
        mItemClickListener = listener;
    }

    @Override
    public void show() {
        super.show();
        UserApi.cacheAvatarBitmap();
    }

    /**
     * Empty or null titles are ignored, which leaves the title from the layout or from bindView in
     * place.
     */
    public void title(CharSequence title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        TextView tvShareTitle = findViewById(R.id.share_title);
        tvShareTitle.setText(title);
    }
}
