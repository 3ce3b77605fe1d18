/*
 * Stand-in backend, the store, backpack, invitations and web pages (see Backend).
 */
package com.ixriza.xgq.stub.server;



final class StoreRoutes {
    private final Backend backend;

    StoreRoutes(Backend backend) {
        this.backend = backend;

    }
}
