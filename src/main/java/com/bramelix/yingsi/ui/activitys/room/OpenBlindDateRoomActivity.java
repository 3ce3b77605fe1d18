/*
 * Loads the room types the user may open, lets them pick one type and, for types that carry
 * options, one up-money option, then asks the server to start the room and opens the room screen.
 * loadRoomTypes fetches the config and hands the list to MyAdapter. Each type pick comes back
 * through a listener, which stores it and rebuilds UpMoneyAdapter from that type's options. The
 * fields selectedConf and selectedUpMoney hold the current picks, and the open button and
 * createRoom read them. Each adapter reports its first entry from its constructor, so both fields
 * are set as soon as an adapter is built.
 */
package com.bramelix.yingsi.ui.activitys.room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bramelix.yingsi.common.base.BaseLayoutActivity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.room.RoomStartConfEntity;
import com.bramelix.yingsi.core.bo.room.RoomStartConfList;
import com.bramelix.yingsi.core.bo.room.RoomStartUpMoney;
import com.ixriza.xgq.R;

import java.util.List;

import unnamed.CollectionUtils;
import unnamed.HttpApi;
import unnamed.HttpCallback;
import unnamed.OnViewClickListener;
import unnamed.OpenBlindDateRoomBinding;
import unnamed.ToastUtils;

public class OpenBlindDateRoomActivity extends BaseLayoutActivity {
    /**
     * Set in inflateContentLayout and used for every view access below except the close and open
     * buttons, which are looked up by id.
     */
    public OpenBlindDateRoomBinding binding;
    /**
     * Current room type. It is set through MyAdapter's callback, which also fires once from the
     * adapter constructor for the first type.
     */
    public RoomStartConfEntity selectedConf;
    /**
     * Current up-money pick, or null when the chosen type has no options. In that case createRoom
     * sends 0.
     */
    public RoomStartUpMoney selectedUpMoney;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_open_blind_date_room;
    }

    @Override
    public boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public void applyEnterAnimation() {
        // Slides in from the bottom while the previous screen stays still. The exit animation
        // reverses this with a slide down.
        overridePendingTransition(R.anim.slide_bottom_in, R.anim.nothing);
    }

    @Override
    public void applyExitAnimation() {
        overridePendingTransition(R.anim.nothing, R.anim.slide_down);
    }

    @Override
    @Nullable
    public View inflateContentLayout() {
        binding = OpenBlindDateRoomBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Room types are laid out in two columns, and up-money options in one horizontal row.
        binding.roomTypeRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        binding.upMoneyRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.titleInput.setText("");
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_open_room).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                int type = selectedConf.getType();
                // Trimming makes a blank title count as empty. For example, "   " becomes "",
                // which triggers the toast when the type needs a title.
                String roomTitle = binding.titleInput.getText().toString().trim();
                // A title is required only for room types that ask for one
                if (selectedConf.getIsTitle() == 1 && TextUtils.isEmpty(roomTitle)) {
                    ToastUtils.show(R.string.open_room_input_title_tip);
                    return;
                }
                // The privacy flag comes from the chosen type, not from anything the user enters.
                createRoom(type, roomTitle, selectedConf.getIsPrivate());
            }
        });
        // Retry from the error view reruns the whole load, which rebuilds both adapters and resets
        // both picks to the first entries.
        setErrorViewClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                loadRoomTypes();
            }
        });

        HttpApi.preload();

        loadRoomTypes();
    }

    public final void loadRoomTypes() {
        showLoading();
        HttpApi.getRoomStartConf(new HttpCallback<RoomStartConfList>() {
            @Override
            public void onSuccess(int code, String msg, final RoomStartConfList result) {
                showContent();
                final List<RoomStartConfEntity> roomConfs = result.getList();
                // Building MyAdapter calls this listener for the first type before setAdapter even
                // runs, so selectedConf is already set when the list appears.
                binding.roomTypeRecyclerView.setAdapter(new MyAdapter(roomConfs, new MyAdapter.OnRoomTypeSelectListener() {
                    @Override
                    public void onRoomTypeSelected(RoomStartConfEntity roomConf) {
                        selectedConf = roomConf;
                        // Cleared first so an option from the previous type never carries over. If
                        // the new type has options, UpMoneyAdapter's constructor sets this
                        // straight back to that type's first option.
                        selectedUpMoney = null;
                        final List<RoomStartUpMoney> upMoneyList = roomConf.getUpMoneyList();
                        // With no options the whole up-money row is hidden and selectedUpMoney
                        // stays null.
                        if (CollectionUtils.isEmpty(upMoneyList)) {
                            binding.upMoneyLayout.setVisibility(View.GONE);
                        } else {
                            binding.upMoneyLayout.setVisibility(View.VISIBLE);
                            binding.upMoneyRecyclerView.setAdapter(new UpMoneyAdapter(upMoneyList, new UpMoneyAdapter.OnUpMoneySelectListener() {
                                @Override
                                public void onUpMoneySelected(RoomStartUpMoney upMoney) {
                                    selectedUpMoney = upMoney;
                                }
                            }));
                        }
                    }
                }));
            }

            @Override
            public void onFailure(Throwable e) {
                showError();
            }
        });
    }

    public final void createRoom(int type, String roomTitle, int isPrivate) {
        showProgress(getResources().getString(R.string.open_room_create_rooming));
        // For example, with no option picked the amount sent is 0; with an option picked it is
        // that option's getNum().
        HttpApi.startRoom(type
                , roomTitle
                , isPrivate
                , selectedUpMoney != null ? selectedUpMoney.getNum() : 0
                , new HttpCallback<RoomStartEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, RoomStartEntity result) {
                        // On success the dialog and keyboard go away, the room screen opens with
                        // the server's result, and this screen finishes so Back does not return to
                        // it.
                        dismissProgressDialog();
                        hideKeyboard();
                        BlindDateRoomActivity.start(OpenBlindDateRoomActivity.this, result);
                        finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the screen stays open with the picks kept, so the user can
                        // tap open again.
                        dismissProgressDialog();
                        ToastUtils.showMessage(e.getMessage());
                    }
                });
    }

    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        public List<RoomStartConfEntity> roomConfList;
        public OnRoomTypeSelectListener listener;
        /**
         * The adapter's own record of the highlighted row. It is separate from the activity field,
         * which the listener keeps in step.
         */
        public RoomStartConfEntity selectedConf;

        public MyAdapter(List<RoomStartConfEntity> roomConfList, OnRoomTypeSelectListener listener) {
            this.roomConfList = roomConfList;
            this.listener = listener;
            // The first room type is selected by default
            selectedConf = roomConfList.get(0);
            // The callback fires during construction, before the adapter is attached, so the
            // caller's state matches the highlighted row from the start. The list needs at least
            // one entry for get(0).
            listener.onRoomTypeSelected(selectedConf);
        }

        public interface OnRoomTypeSelectListener {
            void onRoomTypeSelected(RoomStartConfEntity roomConf);
        }

        @Override
        public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_open_blind_date_item, parent, false);
            return new MyAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyAdapter.ViewHolder holder, final int position) {
            RoomStartConfEntity roomConf = roomConfList.get(position);
            // Selection is compared by reference, so only the exact object held in selectedConf is
            // highlighted. setSelected drives the row's selected-state look.
            holder.itemView.setSelected(roomConf == selectedConf);
            holder.roomTypeDescView.setText(roomConf.getDesc());
            holder.roomTypeNameView.setText(roomConf.getName());
            holder.itemView.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    RoomStartConfEntity roomConf = roomConfList.get(position);
                    // Tapping the row that is already chosen does nothing, so the listener fires
                    // only on a real change.
                    if (roomConf == selectedConf) {
                        return;
                    }
                    selectedConf = roomConf;
                    // A full refresh lets the old row drop, and the new row gain, the selected
                    // state.
                    notifyDataSetChanged();
                    listener.onRoomTypeSelected(roomConf);
                }
            });
        }

        @Override
        public int getItemCount() {
            return roomConfList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.room_type_name)
            public TextView roomTypeNameView;
            @BindView(R.id.room_type_desc)
            public TextView roomTypeDescView;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the @BindView fields through
                // OpenBlindDateRoomActivity$MyAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public static class UpMoneyAdapter extends RecyclerView.Adapter<UpMoneyAdapter.ViewHolder> {
        public List<RoomStartUpMoney> upMoneyList;
        public OnUpMoneySelectListener listener;
        public RoomStartUpMoney selectedUpMoney;

        public UpMoneyAdapter(List<RoomStartUpMoney> upMoneyList, OnUpMoneySelectListener listener) {
            this.upMoneyList = upMoneyList;
            this.listener = listener;
            // The first option is selected by default
            selectedUpMoney = upMoneyList.get(0);
            // As in MyAdapter, the default is reported at once, so this list also needs at least
            // one entry.
            listener.onUpMoneySelected(selectedUpMoney);
        }

        public interface OnUpMoneySelectListener {
            void onUpMoneySelected(RoomStartUpMoney upMoney);
        }

        @Override
        public UpMoneyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_open_blind_date_up_money, parent, false);
            return new UpMoneyAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(UpMoneyAdapter.ViewHolder holder, final int position) {
            final RoomStartUpMoney upMoney = upMoneyList.get(position);
            // Compared by reference, as in MyAdapter.
            holder.itemView.setSelected(upMoney == selectedUpMoney);
            holder.upMoneyText.setText(upMoney.getName());
            holder.itemView.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    if (selectedUpMoney == upMoney) {
                        return;
                    }
                    selectedUpMoney = upMoney;
                    // Here the listener runs before the refresh. Both steps only set a field or
                    // redraw, so their order has no effect.
                    listener.onUpMoneySelected(upMoney);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return upMoneyList.size();
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.up_money_text)
            public TextView upMoneyText;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills upMoneyText through
                // OpenBlindDateRoomActivity$UpMoneyAdapter$ViewHolder_ViewBinding.
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public static void start(Context context) {
        // No extras are needed, because the screen gets all its data from loadRoomTypes.
        Intent intent = new Intent(context, OpenBlindDateRoomActivity.class);
        context.startActivity(intent);
    }
}
