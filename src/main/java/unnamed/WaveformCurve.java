/*
 * Collects waveform points, each an integer position with two values and a period, in the parallel
 * arrays positions and values, indexed by pointCount. addPoint calls must come before buildCurve,
 * which sorts the points by position, keeps one point per position, scales positions to times and
 * passes them to CurveFactory to set curve. waveAt maps a fraction of a cycle to the shape chosen
 * by waveType.
 */
package unnamed;

import java.text.DecimalFormat;

/**
 * A specialized curve for use by waveforms
 */
public abstract class WaveformCurve {

    public static float TWO_PI = (float) (Math.PI * 2);

    public static class PointSorter {

        /**
         * Iterative quicksort with an explicit stack instead of recursion; it sorts positions
         * ascending over the inclusive range [low, high] and moves each row of value with its
         * position so the pairs stay aligned.
         */
        public static void quickSort(int[] position, float[][] value, int low, int high) {
            int[] stack = new int[position.length + 10];
            int count = 0;
            stack[count++] = high;
            stack[count++] = low;

            // each pending range is stored as a (high, low) pair
            while (count > 0) {
                low = stack[--count];
                high = stack[--count];

                if (low < high) {
                    // The pivot lands at its final index j; both sides are pushed as (high, low)
                    // pairs so the pops above read them back correctly, and ranges with low >=
                    // high are popped and dropped.
                    int j = partition(position, value, low, high);
                    stack[count++] = j - 1;
                    stack[count++] = low;
                    stack[count++] = high;
                    stack[count++] = j + 1;
                }
            }
        }

        /**
         * The last element is the pivot, and each element <= pivot is moved into the left part;
         * e.g. [30, 10, 20] becomes [10, 20, 30] and 1 is returned.
         */
        public static int partition(int[] positionReference, float[][] value, int low, int high) {
            int pivot = positionReference[high];
            int i = (low - 1);

            for (int j = low; j < high; j++) {
                if (positionReference[j] <= pivot) {
                    i++;
                    swap(positionReference, value, i, j);
                }
            }

            swap(positionReference, value, i + 1, high);
            return (i + 1);
        }

        /**
         * Swaps row references instead of copying floats, so each value row moves as a unit.
         */
        public static void swap(int[] positionReference, float[][] value, int i, int j) {
            int position = positionReference[i];
            positionReference[i] = positionReference[j];
            positionReference[j] = position;
            float[] tmp0 = value[i];
            value[i] = value[j];
            value[j] = tmp0;
        }
    }

    public int waveType = 0;
    public CurveFactory curve;
    /**
     * addPoint writes at index pointCount without resizing, so these initial sizes bound how many
     * points can be added.
     */
    public int[] positions = new int[10];
    /**
     * Each row holds v0, v1 and period1, in that order.
     */
    public float[][] values = new float[10][3];
    public float[] scratch = new float[3];
    public int pointCount;
    public long duration;
    public String name;
    public boolean dirty = false;
    public float lastPosition = Float.NaN;

    /**
     * Add a single point
     */
    public void addPoint(int position, float v0, float v1, int waveShape, float period1) {
        positions[pointCount] = position;
        values[pointCount][0] = v0;
        values[pointCount][1] = v1;
        values[pointCount][2] = period1;
        // waveType only grows: the largest shape passed across all points is kept, since waveAt
        // uses a single shape.
        waveType = Math.max(waveType, waveShape);
        pointCount++;
    }

    /**
     * Set the duration of the waveform
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Sets the name of the object that is listed in the error
     * when no points were added.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Builds the curve
     */
    public void buildCurve(int type) {
        if (pointCount == 0) {
            System.err.println("Error no points added to " + name);
            return;
        }

        // Sorting must come first because the dedup below only compares neighbours, so equal
        // positions have to be adjacent.
        PointSorter.quickSort(positions, values, 0, pointCount - 1);
        int len = 1;
        // Counts distinct positions; e.g. 0, 50, 50, 100 gives len 3.
        for (int i = 1; i < pointCount; i++) {
            if (positions[i] != positions[i - 1]) {
                len++;
            }
        }
        if (len == 0) {
            len = 1;
        }
        double time[] = new double[len];
        double value[][] = new double[len][3];
        int j = 0;
        // Of several points with equal positions only the one placed first by the sort is kept,
        // and the quicksort does not preserve their order of addition.
        for (int i = 0; i < pointCount; i++) {
            if (i > 0 && positions[i] == positions[i - 1]) {
                continue;
            }
            // Positions are scaled by .01, so 50 becomes time 0.5.
            time[j] = positions[i] * .01;
            value[j][0] = values[i][0];
            value[j][1] = values[i][1];
            value[j][2] = values[i][2];
            j++;
        }
        curve = CurveFactory.create(type, time, value);
    }

    /**
     * Returns the value of the current wave shape at the given position within one cycle.
     */
    public float waveAt(float percent) {
        float tmpPercent;
        // Cycle position works out as follows: percent 0.25 gives 0.5 for case 3 and -0.5 for case
        // 4; percent 0.5 gives 0 for case 6; case 1 returns the sign of percent as 1, 0 or -1.
        switch (waveType) {
            case 1:
                return Math.signum(percent * TWO_PI);

            case 2:
                tmpPercent = Math.abs(percent);
                break;

            case 3:
                return ((percent * 2 + 1) % 2) - 1;
            case 4:
                tmpPercent = (percent * 2 + 1) % 2;
                break;

            case 5:
                return (float) Math.cos(percent * TWO_PI);

            case 6:
                tmpPercent = (percent * 4) % 4;
                tmpPercent = 1 - Math.abs((tmpPercent - 2));
                tmpPercent = tmpPercent * tmpPercent;
                break;

            default:
                return (float) Math.sin(percent * TWO_PI);
        }
        // Cases that break rather than return end here as 1 minus tmpPercent; e.g. case 2 with
        // percent 0.3 gives 0.7.
        return 1 - tmpPercent;
    }

    @Override
    public String toString() {
        // String concatenation prints "null" if setName was never called.
        String str = name;
        // Prints at most two decimals, so 0.456 shows as "0.46".
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++) {
            str += "[" + positions[i] + " , " + df.format(values[i][0]) + " , " + df.format(values[i][1]) + " , " + df.format(values[i][2]) + "] ";

        }
        return str;
    }
}
