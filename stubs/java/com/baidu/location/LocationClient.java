// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient): the user's privacy
// consent; nothing is located here.
package com.baidu.location;

public class LocationClient {
    public static void setAgreePrivacy(boolean agree) {
    }
}
