// Stand-in for the JiGuang core (cn.jiguang.api.utils): the user's consent to data collection;
// nothing is collected here.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean enable) {
    }
}
