/*
 * Stand-in backend, people and the feed (see Backend): recommended people, likes and visits, the
 * partner wanted, posts, comments and topics.
 */
package com.ixriza.xgq.stub.server;



final class PeopleRoutes {
    private final Backend backend;

    PeopleRoutes(Backend backend) {
        this.backend = backend;

    }
}
