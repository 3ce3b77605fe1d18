/*
 * Subclasses DataSetObservable without adding members, so it offers only the inherited observer
 * registration and notification.
 */
package unnamed;

import android.database.DataSetObservable;

public class DataSetNotifier extends DataSetObservable {
}
