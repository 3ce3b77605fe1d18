// Stand-in for ByteDance's privacy-policy SDK (com.bytedance.bpea.basics): a refused sensitive call.
package com.bytedance.bpea.basics;

public class BPEAException extends Exception {
    public BPEAException(String message) {
        super(message);
    }
}
