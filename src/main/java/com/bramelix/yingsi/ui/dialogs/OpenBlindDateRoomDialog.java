/*
 * Shows a bottom dialog where the user picks one room type from a two-column grid, may type a
 * title, and asks the server to create a room. MyAdapter holds the current selection and reports
 * each change through RoomTypeSelectListener, so the dialog's mSelectedRoomItem follows it. The
 * adapter already reports the first entry inside its constructor, so a selection exists before any
 * tap. Confirm applies the title rule and then calls createRoom, which shows a loading dialog and
 * sends the request. On success it closes this dialog and opens the room; on error it shows the
 * message.
 */
package com.bramelix.yingsi.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.R;
import com.bramelix.yingsi.common.dialog.BaseBottomDialog;
import com.bramelix.yingsi.common.widget.CustomRecyclerView;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.room.RoomStartConfEntity;
import com.ixriza.xgq.features.room.manager.BlindDateRoomStarter;

import java.util.List;

import unnamed.ClickCallback;
import unnamed.ContextHolder;
import unnamed.LoadingDialog;
import unnamed.ResultCallback;
import unnamed.RoomRequests;
import unnamed.ToastUtils;

@Deprecated
public class OpenBlindDateRoomDialog extends BaseBottomDialog {

    private final CustomRecyclerView mRecyclerView;
    private final EditText mTitleView;
    private final List<RoomStartConfEntity> mRoomStartConfList;
    /**
     * Set through the adapter's listener as soon as the adapter is constructed, before any click
     * handler can run, and replaced on each tap that changes the selection.
     */
    private RoomStartConfEntity mSelectedRoomItem;


    public OpenBlindDateRoomDialog(@NonNull Context context, int themeResId, List<RoomStartConfEntity> roomStartConfList) {
        super(context);

        mRoomStartConfList = roomStartConfList;
        
        // -1 is MATCH_PARENT for both width and height, so the dialog window fills the screen.
        getWindow().setLayout(-1, -1);


        mTitleView = findViewById(R.id.create_room_title_edit);
        mRecyclerView = findViewById(R.id.create_room_recycler_view);

        mTitleView.setText("");

        mRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        // The lambda only records the selection. The adapter calls it once with the first entry
        // while it is being constructed, then again on each tap that picks a different entry.
        mRecyclerView.setAdapter(new MyAdapter(roomStartConfList, entity -> {
            mSelectedRoomItem = entity;
        }));

        findViewById(R.id.create_room_cancel).setOnClickListener(view -> dismiss());
        findViewById(R.id.create_room_confirm).setOnClickListener(new ClickCallback() {
            @Override
            public void onSingleClick(View v) {
                final int type = mSelectedRoomItem.getType();
                // Trimming makes a title of only spaces count as empty, so for a type whose
                // getIsTitle() is 1, an input of "   " shows the toast below and sends no request.
                final String title = mTitleView.getText().toString().trim();

                // a title is required for room types that ask for one
                if (mSelectedRoomItem.getIsTitle() == 1 && TextUtils.isEmpty(title)) {
                    ToastUtils.showRes(R.string.create_room_now_title_tint);
                    return;
                }

                // The private flag is passed through unchanged from the selected config; only the
                // title comes from user input.
                createRoom(type, title, mSelectedRoomItem.getIsPrivate());
            }
        });
    }

    @Override
    public int getContentLayout() {
        return R.layout.dialog_create_room_layout;
    }

    private void createRoom(int roomType, String title, int isPrivate) {
        // The loading dialog and the room screen both need an Activity; with no current activity
        // the click does nothing and this dialog stays open.
        final Activity activity = ContextHolder.getCurrentActivity();

        if (activity == null) {
            return;
        }

        LoadingDialog.show(activity, R.string.common_tips_loading_message);


        // Both outcomes close the loading dialog. On error this dialog stays open with its
        // selection and title intact, so the user can press confirm again.
        RoomRequests.createRoom(0, roomType, title, isPrivate, new ResultCallback<RoomStartEntity>() {
            @Override
            public void onSuccess(int code, String msg, RoomStartEntity entity) {
                LoadingDialog.dismiss();

                // This dialog is dismissed before the room starts, and the room is started with
                // the activity captured before the request was sent.
                OpenBlindDateRoomDialog.this.dismiss();

                BlindDateRoomStarter.startRoomWithData(activity, entity);
            }

            @Override
            public void onError(Throwable t) {
                LoadingDialog.dismiss();
                ToastUtils.show(t.getMessage());
            }
        });

    }


    /**
     * Grid adapter that keeps exactly one selected entry, compared by reference, and marks its
     * cell through the item view's selected state.
     */
    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public final List<RoomStartConfEntity> roomConfigs;
        public final RoomTypeSelectListener selectListener;
        public RoomStartConfEntity selectedEntity;

        public MyAdapter(List<RoomStartConfEntity> roomConfigs, RoomTypeSelectListener selectListener) {
            this.roomConfigs = roomConfigs;
            this.selectListener = selectListener;

            // The list must not be empty: get(0) throws IndexOutOfBoundsException on an empty
            // list. Reporting this default is what gives the dialog a selection before any tap.
            this.selectedEntity = roomConfigs.get(0);
            selectListener.onRoomTypeSelected(selectedEntity);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_listview_create_room_layout, parent, false);


            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

            RoomStartConfEntity entity = roomConfigs.get(position);

            // This is an identity comparison, so an equal but distinct object in the list would
            // not be highlighted.
            holder.itemView.setSelected(entity == selectedEntity);

            holder.roomTypeDescView.setText(entity.getDesc());
            holder.roomTypeNameView.setText(entity.getName());


            holder.itemView.setOnClickListener(new ClickCallback() {
                @Override
                public void onSingleClick(View v) {
                    // Tapping the cell that is already selected returns early, so the listener
                    // hears only real changes.
                    RoomStartConfEntity tmp = roomConfigs.get(position);
                    if (tmp == selectedEntity) {
                        return;
                    }

                    selectedEntity = tmp;
                    // Rebinding every cell is what clears the old highlight and sets the new one,
                    // because selection is only applied in onBindViewHolder.
                    notifyDataSetChanged();

                    selectListener.onRoomTypeSelected(selectedEntity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return roomConfigs.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.create_room_name)
            public TextView roomTypeNameView;
            @BindView(R.id.create_room_desc)
            public TextView roomTypeDescView;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);

                // Fills the two @BindView fields from the inflated item view; the adapter reads
                // them in onBindViewHolder.
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Receives each newly selected config; the dialog stores it as the type that confirm will
         * create.
         */
        public interface RoomTypeSelectListener {
            void onRoomTypeSelected(RoomStartConfEntity entity);
        }

    }


}
