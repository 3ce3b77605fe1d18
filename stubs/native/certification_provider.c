/*
 * Stand-in for the native library "certification-provider" (libcertification-provider.so), which is
 * not in the tree. It implements the natives of com.bramelix.yingsi.jni.CertificationProvider that
 * the app calls. The key comes from the environment variable XGQ_API_KEY, which the stand-in server
 * (stubs/java/com/ixriza/xgq/stub/server) reads too; without it every call throws
 * IllegalStateException, so nothing is signed with a made-up key.
 *   httpSign(params, body) = md5(params + ";" + body + ";" + key)
 *   getApiKeyMd5()         = md5(key)
 *   getAppRequestKey()     = key (DesUtil uses its first 8 bytes)
 * MD5 is lowercase hex over the UTF-8 bytes, computed by the JVM's MessageDigest.
 */
#include <jni.h>
#include <stdlib.h>

static jstring key(JNIEnv *env) {
    const char *k = getenv("XGQ_API_KEY");
    if (k == NULL || *k == 0) {
        (*env)->ThrowNew(env, (*env)->FindClass(env, "java/lang/IllegalStateException"),
                         "XGQ_API_KEY is not set");
        return NULL;
    }
    return (*env)->NewStringUTF(env, k);
}

static jstring concat(JNIEnv *env, jstring a, jstring b) {
    jclass s = (*env)->FindClass(env, "java/lang/String");
    jmethodID m = (*env)->GetMethodID(env, s, "concat", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallObjectMethod(env, a, m, b);
}

static jstring md5(JNIEnv *env, jstring text) {
    static const char digits[] = "0123456789abcdef";
    jclass mdc = (*env)->FindClass(env, "java/security/MessageDigest");
    jobject md = (*env)->CallStaticObjectMethod(env, mdc,
            (*env)->GetStaticMethodID(env, mdc, "getInstance",
                                      "(Ljava/lang/String;)Ljava/security/MessageDigest;"),
            (*env)->NewStringUTF(env, "MD5"));
    jclass s = (*env)->FindClass(env, "java/lang/String");
    jobject in = (*env)->CallObjectMethod(env, text,
            (*env)->GetMethodID(env, s, "getBytes", "(Ljava/lang/String;)[B"),
            (*env)->NewStringUTF(env, "UTF-8"));
    jbyteArray out = (jbyteArray) (*env)->CallObjectMethod(env, md,
            (*env)->GetMethodID(env, mdc, "digest", "([B)[B"), in);
    jbyte d[16];
    char hex[33];
    (*env)->GetByteArrayRegion(env, out, 0, 16, d);
    for (int i = 0; i < 16; i++) {
        hex[2 * i] = digits[(d[i] >> 4) & 15];
        hex[2 * i + 1] = digits[d[i] & 15];
    }
    hex[32] = 0;
    return (*env)->NewStringUTF(env, hex);
}

JNIEXPORT jstring JNICALL
Java_com_bramelix_yingsi_jni_CertificationProvider_httpSign(JNIEnv *env, jclass c, jstring params,
                                                            jstring body) {
    jstring k = key(env);
    if (k == NULL) return NULL;
    jstring sep = (*env)->NewStringUTF(env, ";");
    jstring text = concat(env, concat(env, concat(env, concat(env, params, sep), body), sep), k);
    if ((*env)->ExceptionCheck(env)) return NULL;
    return md5(env, text);
}

JNIEXPORT jstring JNICALL
Java_com_bramelix_yingsi_jni_CertificationProvider_getApiKeyMd5(JNIEnv *env, jclass c) {
    jstring k = key(env);
    return k == NULL ? NULL : md5(env, k);
}

JNIEXPORT jstring JNICALL
Java_com_bramelix_yingsi_jni_CertificationProvider_getAppRequestKey(JNIEnv *env, jclass c) {
    return key(env);
}
