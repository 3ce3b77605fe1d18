package unnamed;

import android.os.Bundle;

/**
 * Handles the events a player's receivers raise for the player itself. Subclasses act on the event
 * codes they know; the base handles none.
 */
public class AssistEventHandler {
    public void onAssistEvent(AssistPlay assistPlay, int event, Bundle bundle) {
    }
}
