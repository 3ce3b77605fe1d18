/*
 * Stand-in backend, a room's invitations to groups (see Backend): the room's owner lists the groups
 * she is in (the letters area's group/self/list), each marked when it was invited to this room
 * (room/group/all/list); inviting one (room/group/join) sends the group's chat a room invitation
 * from her (a letter of type 28 with the room's rmId, owner and kind), once per room and group.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.object;
import static com.ixriza.xgq.stub.server.Backend.string;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixriza.xgq.stub.server.Backend.Refusal;
import com.ixriza.xgq.stub.server.RoomRoutes.Room;

import java.util.HashSet;
import java.util.Set;

final class RoomGroupRoutes {
    /** "rmId:grpId" of each group invited to a room. */
    private final Set<String> invited = new HashSet<>();

    RoomGroupRoutes(Backend backend) {
        backend.route("room/group/all/list", USER, (a, r) -> {
            Room room = backend.rooms.room(r);
            JsonObject groups = backend.handler("group/self/list").answer(a, object("next", new JsonPrimitive(string(r, "next")))).getAsJsonObject();
            for (JsonElement item : groups.getAsJsonArray("list")) {
                int grpId = item.getAsJsonObject().getAsJsonObject("groupInfo").get("grpId").getAsInt();
                item.getAsJsonObject().addProperty("isInvited", invited.contains(room.rmId + ":" + grpId));
            }
            return groups;
        });
        backend.route("room/group/join", USER, (a, r) -> {
            Room room = backend.rooms.room(r);
            if (room.owner != a) {
                throw new Refusal(-1, "只有房主可以邀请群组");
            }
            int grpId = r.get("grpId").getAsInt();
            if (invited.contains(room.rmId + ":" + grpId)) {
                throw new Refusal(-1, "已邀请过该群组");
            }
            JsonObject body = object("text", new JsonPrimitive(a.profile.get("nickName").getAsString() + "的相亲房间开启啦，快来一起耍"));
            body.addProperty("rmId", room.rmId);
            body.addProperty("uId", a.uid);
            body.add("isPrivate", room.info.get("isPrivate"));
            // The letter is sent as her own in the group's chat (refused if she is not in it); its
            // number, below those the app gives its letters, is the invitation's.
            JsonObject letter = object("skey", new JsonPrimitive("g_" + grpId));
            letter.addProperty("type", 28);
            letter.addProperty("msgIdNum", -(invited.size() + 1));
            letter.add("body", body);
            backend.handler("msg/send").answer(a, letter);
            invited.add(room.rmId + ":" + grpId);
            return null;
        });
    }
}
