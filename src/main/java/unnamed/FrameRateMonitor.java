/*
 * Estimates a steady frame rate from frame timestamps, which the 1E9 divisor in getFps treats as
 * nanoseconds. Each onFrame call feeds the timestamp to the current SampleWindow. While that
 * window isn't settled, the same frames also go to a second window, and once the second one
 * settles the two are swapped, so the estimate can move to a new rate. The getters report the
 * current window's figures only while it is settled; otherwise they return TIME_UNSET or -1.
 */
package unnamed;

import java.util.Arrays;

public final class FrameRateMonitor {

    private static final long TIME_UNSET = -9223372036854775807L;
    /**
     * An interval is an outlier when it differs from the window's first interval by more than
     * 1,000,000. For example, with a first interval of 16,666,667 an interval of 18,000,000
     * differs by 1,333,333 and is flagged.
     */
    private static final long MAX_ALLOWED_INTERVAL_DIFF = (long) 1E6;

    public static final class SampleWindow {

        private static final int SIZE = 15;

        public static int slotOf(long i) {
            return (int) (i % SIZE);
        }

        /**
         * Holds one flag per slot. slotOf wraps the sample index modulo 15, so a slot's flag is
         * rewritten 15 samples later, and outlierCount stays equal to the number of true flags.
         */
        public final boolean[] outlierFlags = new boolean[SIZE];
        public int outlierCount;
        public long sampleCount;
        public long firstTimestamp;
        public long lastTimestamp;
        public long firstInterval;
        /**
         * Sums every non-outlier interval since the last reset, not just the latest 15, so
         * getAverage averages over the whole run.
         */
        public long intervalSum;
        public long intervalCount;

        public long getAverage() {
            return intervalCount != 0 ? (intervalSum / intervalCount) : 0;
        }

        public long getSum() {
            return intervalSum;
        }

        public boolean isLastOutlier() {
            return sampleCount != 0 && outlierFlags[slotOf(sampleCount - 1)];
        }

        /**
         * Requires at least 16 samples and no flagged slot, so one outlier blocks settling until
         * its slot next receives an in-range interval.
         */
        public boolean isSettled() {
            return sampleCount > SIZE && outlierCount == 0;
        }

        public void addSample(long timestamp) {
            if (sampleCount == 0) {
                // First frame timestamp
                firstTimestamp = timestamp;
            } else if (sampleCount == 1) {
                // Calculate initial interval. We use this as our averaging
                // basis for outlier detection.
                long interval = timestamp - firstTimestamp;
                firstInterval = interval;
                intervalSum = interval;
                intervalCount = 1;
            } else {
                long interval = timestamp - lastTimestamp;
                int slot = slotOf(sampleCount);
                // Determine whether this timings is an outlier.
                if (Math.abs(interval - firstInterval) > MAX_ALLOWED_INTERVAL_DIFF) {
                    // Mark this frame as an outlier.
                    if (!outlierFlags[slot]) {
                        outlierFlags[slot] = true;
                        outlierCount++;
                    }
                } else {
                    intervalCount++;
                    intervalSum += interval;

                    // If this slot was previously an outlier, unmark it.
                    if (outlierFlags[slot]) {
                        outlierFlags[slot] = false;
                        outlierCount--;
                    }
                }
            }

            sampleCount++;
            lastTimestamp = timestamp;
        }

        public void reset() {
            sampleCount = 0;
            intervalCount = 0;
            intervalSum = 0;
            outlierCount = 0;
            Arrays.fill(outlierFlags, false);
        }
    }

    public SampleWindow current = new SampleWindow();
    public SampleWindow previous = new SampleWindow();

    public long lastFrameTime = TIME_UNSET;
    public int stableFrames;
    public boolean stabilized;
    public boolean janking;

    public long getAverageInterval() {
        return isStable() ? current.getAverage() : TIME_UNSET;
    }

    public float getFps() {
        return isStable() ? (float) (1E9 / current.getAverage()) : -1;
    }

    public int getStableFrames() {
        return stableFrames;
    }

    public long getTotalInterval() {
        return isStable() ? current.getSum() : TIME_UNSET;
    }

    public boolean isStable() {
        return current.isSettled();
    }

    public void onFrame(long timestamp) {
        current.addSample(timestamp);

        // While the current window is not settled, a second window is filled
        // so that it can take over once it settles.
        if (current.isSettled() && !stabilized) {
            janking = false;
        } else if (lastFrameTime != TIME_UNSET) {
            // The second window restarts from the previous and the new timestamp when it wasn't
            // already running or when its latest interval was an outlier.
            if (!janking || previous.isLastOutlier()) {
                previous.reset();
                previous.addSample(lastFrameTime);
            }

            janking = true;
            previous.addSample(timestamp);
        }

        // If we're janking and the second window has settled, swap it in.
        if (janking && previous.isSettled()) {
            SampleWindow tmp = current;
            current = previous;
            previous = tmp;

            janking = false;
            stabilized = false;
        }

        lastFrameTime = timestamp;

        // Counts consecutive frames on which the current window was not settled, and drops to 0 on
        // any frame where it is.
        stableFrames = current.isSettled() ? 0 : stableFrames + 1;
    }

    public void reset() {
        current.reset();
        previous.reset();
        janking = false;
        lastFrameTime = TIME_UNSET;
        stableFrames = 0;
    }

}
