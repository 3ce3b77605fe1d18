package com.bramelix.yingsi.core.constanst;

import android.util.SparseIntArray;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;

public class RoomConstant {

    @Retention(RetentionPolicy.SOURCE)
    public @interface VoiceSet {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface RoomPos {
    }

    /**
     * Pairs with positionIndexes entry by entry, so both arrays must keep the same order and hold
     * at least 10 items.
     */
    public static final int[] displayPositions = {
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            21
    };

    /**
     * Slots 1 to 9 shift down by one (display 3 maps to index 2), while 21 maps to itself.
     */
    public static final int[] positionIndexes = {
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            21
    };

    /** Every seat position code, in the order of a room's voiceList (mic status per seat). */
    public static final List<Integer> roomTypes = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 21, 31, 32, 33, 34, 35);

    /** The voice-only seats of a video room with voice seats. */
    public static final List<Integer> VOICE_SEATS_POS = Arrays.asList(31, 32, 33, 34, 35);

    public static final SparseIntArray displayToIndex = new SparseIntArray(10);
    public static final SparseIntArray indexToDisplay = new SparseIntArray(10);

    // builds the two-way mapping between both position arrays
    static {
        // The count of 10 must match both arrays, or the loop goes out of bounds or drops entries.
        for (int i = 0; i < 10; i++) {
            displayToIndex.put(displayPositions[i], positionIndexes[i]);
            indexToDisplay.put(positionIndexes[i], displayPositions[i]);
        }

    }

}
