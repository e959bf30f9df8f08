/*
 * Formats a byte count with two decimals, using the largest unit from B to GB that keeps the
 * number under 1024.
 */
package com.velnemex.base.tools.save;

import java.util.Locale;

public class ToolsCache {

    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    public static String getFormatSize(long size) {
        double value = size;
        int unit = 0;
        // For example, 1536 becomes 1.5 after one division and prints as "1.50KB". Sizes beyond GB
        // stay in GB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }
}
