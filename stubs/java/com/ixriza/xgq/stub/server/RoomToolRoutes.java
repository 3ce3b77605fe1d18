/*
 * Stand-in backend, a room's tools (see Backend): host tools, managers, wishes, games, PK, sharing and
 * user cards.
 */
package com.ixriza.xgq.stub.server;



final class RoomToolRoutes {
    private final Backend backend;

    RoomToolRoutes(Backend backend) {
        this.backend = backend;

    }
}
