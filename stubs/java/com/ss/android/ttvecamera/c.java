// Stand-in for ByteDance's camera library (com.ss.android.ttvecamera): the camera settings object
// a preview source is built with.
package com.ss.android.ttvecamera;

public class c {
}
