package com.belrador;

import java.util.Random;

/**
 * Small shared helpers.
 */
public class Misc {

    private static final Random RANDOM = new Random();

    /**
     * A non-negative pseudo-random number.
     */
    public static int rand() {
        // Ranges from 0 to Integer.MAX_VALUE - 1; the bound itself is never returned.
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
