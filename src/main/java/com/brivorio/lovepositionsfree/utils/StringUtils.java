package com.brivorio.lovepositionsfree.utils;

public class StringUtils {

    /**
     * Joins the parts with the separator between them; no parts give an empty string.
     */
    public static String join(String[] parts, String separator) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                joined.append(separator);
            }
            joined.append(parts[i]);
        }
        return joined.toString();
    }
}
