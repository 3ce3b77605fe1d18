<<<<<<< HEAD
// Stand-in for AndroidVideoCache (com.danikula.videocache): an error of the local video cache proxy.
=======
// Stand-in for AndroidVideoCache (com.danikula.videocache.ProxyCacheException): a failure of the
// local video cache proxy.
>>>>>>> sdk-ui
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }
<<<<<<< HEAD
=======

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
>>>>>>> sdk-ui
}
