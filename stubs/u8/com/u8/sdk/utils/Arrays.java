// Stand-in for the U8 SDK core's helpers (com.u8.sdk.utils), which no registry serves.
package com.u8.sdk.utils;

public class Arrays {
    public static boolean contain(String[] items, String item) {
        return item != null && java.util.Arrays.asList(items).contains(item);
    }
}
