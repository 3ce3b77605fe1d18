/*
 * Connects a LoaderManager to a Callback for one cursor loader. init must run first to store the
 * activity weakly, its support loader manager and the callback. startLoading then passes the fixed
 * id and this helper to the manager, and the first result from each created loader goes to
 * onLoaded. A selected index is kept alongside and carried across recreation through saveState and
 * restoreState.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public class CursorLoaderHelper implements LoaderManager.LoaderCallbacks<Cursor> {
    public interface Callback {
        void onReset();

        void onLoaded(Cursor cursor);
    }

    private static final int LOADER_ID = 1;
    /**
     * Weak so the helper does not keep the activity alive; each loader callback returns early once
     * the activity has been collected.
     */
    public WeakReference<Context> contextRef;
    public Callback callback;
    public LoaderManager loaderManager;
    /**
     * Cleared whenever a loader is created and set on its first result, so repeated deliveries
     * from the same loader reach onLoaded only once.
     */
    public boolean loadFinished;

    public int selection;

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            // Returns no loader when the activity is gone.
            return null;
        }

        loadFinished = false;
        return Contacts.create(context);
    }

    public int getSelection() {
        return selection;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        callback.onReset();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        if (!loadFinished) {
            loadFinished = true;
            callback.onLoaded(data);
        }
    }

    public void startLoading() {
        // Uses loaderManager set by init, so init must be called before this.
        loaderManager.d(LOADER_ID, null, this);
    }

    public void init(FragmentActivity activity, Callback callback) {
        contextRef = new WeakReference<>(activity);
        loaderManager = activity.getSupportLoaderManager();
        this.callback = callback;
    }

    public void release() {
        if (loaderManager != null) {
            // Uses the same fixed id that startLoading registered.
            loaderManager.a(LOADER_ID);
        }

        callback = null;
    }

    // 恢复被选中的 index
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }

        // If the key is absent, Bundle.getInt returns 0, so the selection falls back to the first
        // index.
        selection = savedInstanceState.getInt("state_current_selection");
    }

    public void saveState(Bundle outState) {
        outState.putInt("state_current_selection", selection);
    }

    public void setSelection(int value) {
        selection = value;
    }
}
