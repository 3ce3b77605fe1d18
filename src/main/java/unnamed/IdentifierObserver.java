/*
 * Content observer that forwards each change notification to a client, tagged with the client id
 * and identifier given at construction.
 */
package unnamed;

import android.database.ContentObserver;
import android.util.Log;

public class IdentifierObserver extends ContentObserver {
    public IdentifierClient client;
    public String identifier;
    public int clientId;
    public IdentifierObserver(IdentifierClient client, int clientId, String identifier) {
        // With no Handler, onChange runs on whichever thread dispatches the change, not on a
        // chosen looper.
        super(null);
        this.client = client;
        this.clientId = clientId;
        this.identifier = identifier;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (null != client) {
            client.notifyChanged(clientId, identifier);
        } else {
            // When the client field has been cleared, the change is dropped after an error is
            // logged.
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}
