// Stand-in for AndroidVideoCache (com.danikula.videocache.ProxyCacheException): a failure of the
// local video cache proxy.
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
