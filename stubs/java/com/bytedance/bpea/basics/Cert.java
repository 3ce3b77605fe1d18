// Stand-in for ByteDance's privacy-policy SDK (com.bytedance.bpea.basics): the certificate a
// sensitive call (such as opening the camera) is made under.
package com.bytedance.bpea.basics;

public interface Cert {
}
