package util;

import java.util.regex.Pattern;

/**
 * Shared helpers of the networking code.
 */
public final class Util {
    /**
     * Matches host names that are IP address literals: IPv6 (anything with a colon) or dotted
     * digits for IPv4.
     */
    public static final Pattern IP_ADDRESS_PATTERN = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    private Util() {
    }
}
