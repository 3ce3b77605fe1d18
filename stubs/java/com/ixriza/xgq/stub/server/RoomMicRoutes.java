/*
 * Stand-in backend, a seat's mic (see Backend): a seated user closes and opens her own mic, the
 * room's owner or a manager any seat's (room/mic/apply/handle: pos is the seat's index in the room's
 * layout, as the app counts it for the room's type; result 1 closes, 0 opens). The seat's state is
 * its entry in the room's voiceList, which the room's info carries, in the order of the position
 * codes 1-9, 21, 31-35: 0 open, 1 closed, 2 closed by the owner, which no one else may open again.
 * The caller's phone tells the room (audio_disable, audio_enable), and the others read the room again.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Account;
import com.ixriza.xgq.stub.server.Backend.Refusal;
import com.ixriza.xgq.stub.server.RoomRoutes.Room;

import java.util.List;

final class RoomMicRoutes {
    /** The position codes in voiceList's order. */
    private static final List<Integer> POSITIONS = List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 21, 31, 32, 33, 34, 35);

    RoomMicRoutes(Backend backend) {
        backend.route("room/mic/apply/handle", USER, (a, r) -> {
            Room room = backend.rooms.room(r);
            int pos = position(room.info.get("type").getAsInt(), r.get("pos").getAsInt());
            Account user = pos == 1 ? room.owner : room.seats.get(pos);
            if (user == null) {
                throw new Refusal(-1, "麦位上没有用户");
            }
            if (user != a && room.owner != a && !room.info.getAsJsonArray("manageList").contains(new JsonPrimitive(a.uid))) {
                throw new Refusal(-1, "没有权限");
            }
            JsonArray voices = room.info.getAsJsonArray("voiceList");
            int index = POSITIONS.indexOf(pos);
            if (room.owner != a && voices.get(index).getAsInt() == 2) {
                throw new Refusal(-1, "管理员不允许你说话了");
            }
            voices.set(index, new JsonPrimitive(r.get("result").getAsInt() == 0 ? 0 : room.owner == a ? 2 : 1));
            return null;
        });
    }

    /** The position code of a seat index, as the app maps them for the room's type. */
    private static int position(int type, int seatIndex) throws Refusal {
        List<Integer> seats = type == 1 ? List.of(1, 2, 3, 31, 32, 33, 34, 35)
                : type == 3 ? List.of(1, 2, 3, 4, 5, 6, 7, 8, 9, 21)
                : type == 6 ? List.of() : List.of(1, 2, 3, 4, 5, 6, 7, 31, 32, 33, 34, 35);
        if (seatIndex < 0 || seatIndex >= seats.size()) {
            throw new Refusal(-1, "麦位不存在");
        }
        return seats.get(seatIndex);
    }
}
