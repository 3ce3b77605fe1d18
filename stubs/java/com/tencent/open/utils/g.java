// Stand-in for the QQ Open SDK (com.tencent.open.utils): loading of the SDK's secure native
// library. No such library ships here, so it is never loaded.
package com.tencent.open.utils;

public class g {
    public static boolean a(String fileName, String libName, int version) {
        return false;
    }
}
