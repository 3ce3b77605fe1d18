/*
 * Callback contract with a method to attach an observer and a release step; the nested Observer
 * interface declares no methods.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface ResultCallback4 {

    void setObserver(@NonNull Observer observer);

    void release();

    interface Observer {
    }
}
