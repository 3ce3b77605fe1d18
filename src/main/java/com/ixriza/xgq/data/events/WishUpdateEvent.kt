/*
 * Fieldless marker class; an instance carries no data beyond its type.
 */
package com.ixriza.xgq.data.events

class WishUpdateEvent
