package util;

/**
 * Builds request URLs from a base and a value.
 */
public final class StringUtils {
    /**
     * Joins the two parts; a null value is written as "null", as string concatenation does.
     */
    public static String concat(String first, String second) {
        return first + second;
    }
}
