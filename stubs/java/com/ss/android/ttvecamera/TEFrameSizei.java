// Stand-in for ByteDance's camera library (com.ss.android.ttvecamera): a frame size, width b and
// height c.
package com.ss.android.ttvecamera;

public class TEFrameSizei {
    public int b;
    public int c;

    public TEFrameSizei(int width, int height) {
        b = width;
        c = height;
    }
}
