package com.garsanex.dependencieslib.util;

public class ConvertUtils {

    public static double parseDoubleSafe(String value) {
        return CommonUtils2.parseDoubleSafe(value);
    }

    /**
     * A distance in metres for display: under 1000 as "850m", otherwise as "1.2km".
     */
    public static String formatDistance(String metres) {
        double d = parseDoubleSafe(metres);
        return d < 1000 ? (int) d + "m" : String.format("%.1fkm", d / 1000);
    }
}
