/*
 * Stand-in backend, friends, fans, follows and profiles (see Backend).
 */
package com.ixriza.xgq.stub.server;

import static com.ixriza.xgq.stub.server.Backend.USER;
import static com.ixriza.xgq.stub.server.Backend.page;
import static com.ixriza.xgq.stub.server.Backend.string;


import java.util.ArrayList;
import java.util.List;

final class ProfileRoutes {
    private final Backend backend;

    ProfileRoutes(Backend backend) {
        this.backend = backend;
        // No tasks are set up and no friendships are kept.
        backend.route("task/top", USER, (a, r) -> null);
        for (String path : List.of("user/friend/room/list", "user/friend/list", "user/fans/list")) {
            backend.route(path, USER, (a, r) -> page(new ArrayList<>(), string(r, "next")));
        }
    }
}
