/*
 * Stand-in backend, a room's public chat (see Backend): the room's owner closes (room/msg/status/set,
 * status 1) and reopens (status 0) the room's public chat, which the room keeps as its msgStatus, the
 * one room/info and each join hand back. Only the owner's input bar has the switch, and the other
 * phones take a close or reopen from the owner alone; the owner's phone tells them itself (its
 * all_chat_disable / all_chat_enable room message) once the call succeeds.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;

import com.ixriza.xgq.stub.server.Backend.Refusal;
import com.ixriza.xgq.stub.server.RoomRoutes.Room;

final class RoomChatRoutes {
    RoomChatRoutes(Backend backend) {
        backend.route("room/msg/status/set", USER, (a, r) -> {
            Room room = backend.rooms.room(r);
            if (room.owner != a) {
                throw new Refusal(-1, "只有房主可以开关公屏");
            }
            room.info.addProperty("msgStatus", r.get("status").getAsInt());
            return null;
        });
    }
}
