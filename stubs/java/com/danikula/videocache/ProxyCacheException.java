// Stand-in for AndroidVideoCache (com.danikula.videocache): an error of the local video cache proxy.
package com.danikula.videocache;

public class ProxyCacheException extends Exception {
    public ProxyCacheException(String message) {
        super(message);
    }
}
