/*
 * Stand-in backend, gifts given from the backpack (see Backend): the app gives a backpack gift as
 * user/give/gift, one to each user named; where the giver holds that gift in the backpack
 * (StoreRoutes keeps it) enough for them all, the gifts are taken from it instead of being paid
 * for in roses. Other gifts go to the handler the rooms routed.
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixriza.xgq.stub.server.Backend.Refusal;

import java.util.List;

final class GiftRoutes {

    GiftRoutes(Backend backend) {
        Backend.Handler give = backend.handler("user/give/gift");
        backend.route("user/give/gift", USER, (a, r) -> {
            long recipients = r.has("uIdList") ? r.getAsJsonArray("uIdList").size() : 1;
            JsonObject held = null;
            for (JsonElement item : backend.store.giftBags.getOrDefault(a.uid, List.of())) {
                if (item.getAsJsonObject().get("gId").getAsLong() == r.get("gId").getAsLong()) {
                    held = item.getAsJsonObject();
                }
            }
            if (held == null || held.get("num").getAsLong() < recipients) {
                return give.answer(a, r);
            }
            // The backpack pays the roses the rooms' handler charges.
            long cost = held.getAsJsonObject("giftData").get("gPrice").getAsLong() * recipients;
            a.gem += cost;
            try {
                JsonElement answer = give.answer(a, r);
                held.addProperty("num", held.get("num").getAsLong() - recipients);
                held.addProperty("totalGem", held.get("totalGem").getAsLong() - cost);
                return answer;
            } catch (Refusal refusal) {
                a.gem -= cost;
                throw refusal;
            }
        });
    }
}
