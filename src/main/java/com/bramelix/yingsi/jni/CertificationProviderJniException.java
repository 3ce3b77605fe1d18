/*
 * Checked exception offering the four standard Exception constructors, which pass the message and
 * cause straight to the superclass.
 */
package com.bramelix.yingsi.jni;

import androidx.annotation.Keep;

@Keep
public class CertificationProviderJniException extends Exception {

    public CertificationProviderJniException() {
    }

    public CertificationProviderJniException(String message) {
        super(message);
    }

    public CertificationProviderJniException(String message, Throwable cause) {
        super(message, cause);
    }

    public CertificationProviderJniException(Throwable cause) {
        super(cause);
    }
}
