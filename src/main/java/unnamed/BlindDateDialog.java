/*
 * Shows a seat invitation for a room and turns the user's answer into either an accept request, or
 * a cancel message plus a reject request. The positive button and the seat view both go through
 * tryAcceptSeat, which needs a held card or enough balance. The negative button and any dismiss
 * without acceptance go through cancelSeatRequest. The accepted and cancelSent flags tie these
 * paths together: each dialog sends at most one cancel, and dismissing after an accept sends none.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bramelix.yingsi.core.bo.BlindDateCardEntity;
import com.bramelix.yingsi.core.bo.RoomInfoEntity;
import com.bramelix.yingsi.core.bo.RoomStartEntity;
import com.bramelix.yingsi.core.bo.room.RoomMessageEntity;
import com.bramelix.yingsi.manager.RtmLoginManager;
import com.ixriza.xgq.features.room.manager.RoomManager;

public class BlindDateDialog extends ConfirmDialog {
   public final RoomInfoEntity roomInfo;
   public final int roomType;
   public final long roomId;
   public final int seatIndex;
   public final int price;
   public final BlindDateCardEntity blindDateCard;
   public final OnAcceptListener callback;

   public final TextView priceView;

   /**
    * Set before dismiss() in tryAcceptSeat so the dismiss override knows not to report a cancel.
    */
   public boolean accepted = false;
   public boolean userCancelled = false;
   /**
    * Guards cancelSeatRequest: the negative button and a later dismiss may both reach it, and only
    * the first call sends anything.
    */
   public boolean cancelSent = false;

   public BlindDateDialog(Activity context, RoomInfoEntity roomInfo, int seatIndex, int price, BlindDateCardEntity blindDateCard, OnAcceptListener callback) {
      super(context, false);
      setAutoDismiss(false);

      this.roomInfo = roomInfo;
      roomType = roomInfo.getType();
      roomId = roomInfo.getRmId();
      this.seatIndex = seatIndex;
      this.price = price;
      this.blindDateCard = blindDateCard;
      this.callback = callback;

      setTitle("");

      setPositiveButton(R.string.blind_date_accept);
      String roomTypeString = RoomHelper.roomTypeStringOf(roomInfo);
      setNegativeButton(roomTypeString);

      priceView = (TextView) getDialog().findViewById(R.id.text_coin);

      // A held card takes priority: the content shows the card's show name with a fixed suffix and
      // the coin price is hidden. Without a card the price shows only when above zero, so a price
      // of 0 hides it.
      if (blindDateCard != null && blindDateCard.hasCard()) {
         setContent(String.format("%s上麦", blindDateCard.getShowName()));
         priceView.setVisibility(View.GONE);
      } else {
         if (price > 0) {
            priceView.setVisibility(View.VISIBLE);
            priceView.setText(String.valueOf(price));
         } else {
            priceView.setVisibility(View.GONE);
         }
      }

      setPositiveCallback(() -> onPositive());

      setNegativeCallback(() -> onNegative());

      getDialog().findViewById(R.id.seat).setOnClickListener(view -> onSeatButtonClick(view));
   }

   @Override
   public int getLayoutId() {
      return R.layout.dialog_blind_date;
   }

   public final boolean onPositive() {
      tryAcceptSeat();
      return true;
   }

   // A blind date card or enough coins lets the user take the seat; otherwise the balance prompt is shown.
   public final void tryAcceptSeat() {
      // && binds before ||, so this reads (card present and held) or (price within balance). For
      // example, price 50 with balance 30 and no card shows the balance prompt and leaves the
      // dialog open.
      if (blindDateCard != null && blindDateCard.hasCard() || price <= Balance.getBalance()) {
         accepted = true;
         dismiss();
         acceptSeat();
      } else {
         RoomHelper.showNotEnoughBalance();
      }
   }

   public final boolean onNegative() {
      userCancelled = true;
      cancelSeatRequest();
      return true;
   }

   public final void onSeatButtonClick(View v) {
      tryAcceptSeat();
   }

   public final void acceptSeat() {
      Logger3.log("同意我上麦");
      // With no card the use key is empty; a card object that reports no card still sends its own
      // key.
      String useKey = blindDateCard != null ? blindDateCard.getUseKey() : "";
      RoomRequests.respondRoomApply(roomId, seatIndex, 1, useKey, new ApiCallback<RoomStartEntity>() {

         @Override
         public void onSuccess(int code, String errMsg, RoomStartEntity json) {
            callback.onAccept(json);
         }

         @Override
         public void onFailure(Throwable error) {
            ToastUtils.showAppToast(error.getMessage());
         }

      });
   }

   // Sends the cancel message only once, through the room channel when the user is in this room.
   public final void cancelSeatRequest() {
      if (cancelSent) {
         return;
      }
      cancelSent = true;
      Logger3.log("用户取消上麦");
      final int userId = roomInfo.getuId();
      RoomMessageEntity roomMessage = GiftAndRoomMessages.buildBlindDateRefuse(roomId, userId, seatIndex, false);
      RoomStartEntity roomStart = RoomManager.getInstance().getRoomStart();
      if (roomStart == null || roomStart.getRoomInfo() == null || roomStart.getRoomInfo().getRmId() != roomId) {
         Logger3.log("房间外的消息");
         RtmLoginManager.getManager().sendPeerMessage(roomMessage);
      } else {
         Logger3.log("房间内消息");
         RoomRtmMessageSender.getInstance().sendMessage(roomMessage);
      }
      // The reject request is sent whichever channel carried the cancel message.
      RoomRequests.rejectRoomApply(roomId, seatIndex);
   }

   @Override
   public void dismiss() {
      super.dismiss();
      if (!accepted) {
         Logger3.log("报告用户取消");
         cancelSeatRequest();
      }
   }

   public interface OnAcceptListener {
      void onAccept(RoomStartEntity room);
   }
}
