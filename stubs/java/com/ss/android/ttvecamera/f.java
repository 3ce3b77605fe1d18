// Stand-in for ByteDance's camera library (com.ss.android.ttvecamera): size helpers.
package com.ss.android.ttvecamera;

import java.util.List;

public class f {
    /**
     * The supported size closest to the wanted one: the same aspect ratio first, then the nearest
     * area.
     */
    public static TEFrameSizei b(List<TEFrameSizei> supported, TEFrameSizei wanted) {
        TEFrameSizei best = null;
        double bestScore = Double.MAX_VALUE;
        for (TEFrameSizei size : supported) {
            double ratio = Math.abs((double) size.b / size.c - (double) wanted.b / wanted.c);
            double area = Math.abs((double) size.b * size.c - (double) wanted.b * wanted.c);
            double score = ratio * 1e9 + area;
            if (score < bestScore) {
                bestScore = score;
                best = size;
            }
        }
        return best != null ? best : wanted;
    }
}
