/*
 * Callback told when a fragment is attached through a FragmentManager, marked to run on the main
 * thread.
 */
package unnamed;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public interface FragmentListener {

    @MainThread
    void onFragmentAttached(@NonNull FragmentManager fm, @NonNull Fragment fragment);
}
