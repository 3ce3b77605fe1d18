/*
 * Carries an on/off flag for personalized recommendations as an event.
 */
package com.ixriza.xgq.data.events.self

class PersonalizationRecommendEvent(val isOpen: Boolean) {
}
