// Stand-in for the Umeng share SDK (com.umeng.socialize.c.b): holds the share cache directory
// that a.java picks.
package com.umeng.socialize.c.b;

public class c {
    public static String d;
}
