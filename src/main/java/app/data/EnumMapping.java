/*
 * Builds a static lookup table whose length comes from EnumArrays.values(9), and maps indices 0 to
 * 8 onto 1 to 9 in a fixed order; for example ordinalMap[6] is 3 and ordinalMap[2] is 4, so the
 * table needs at least nine slots.
 */
package app.data;

import enums.EnumArrays;

public abstract class EnumMapping {
    public static final int[] ordinalMap;

    static {
        int len = EnumArrays.values(9).length;

        int[] table = new int[len];
        // Each store sits in its own try, so a NoSuchFieldError skips only that slot, which stays
        // 0, while the remaining slots are still filled.
        try {
            table[0] = 1;
        } catch (NoSuchFieldError ex) { }
        try {
            table[1] = 2;
        } catch (NoSuchFieldError ex) { }
        try {
            table[6] = 3;
        } catch (NoSuchFieldError ex) { }
        try {
            table[2] = 4;
        } catch (NoSuchFieldError ex) { }
        try {
            table[3] = 5;
        } catch (NoSuchFieldError ex) { }
        try {
            table[4] = 6;
        } catch (NoSuchFieldError ex) { }
        try {
            table[5] = 7;
        } catch (NoSuchFieldError ex) { }
        try {
            table[7] = 8;
        } catch (NoSuchFieldError ex) { }
        try {
            table[8] = 9;
        } catch (NoSuchFieldError ex) { }

        ordinalMap = table;
    }
}
