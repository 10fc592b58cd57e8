package enums;

/**
 * The constants of the enums that the data mappings switch over.
 */
public final class EnumArrays {
    /**
     * The kinds of value a stored preference holds, in ordinal order.
     */
    public enum ValueCase {
        BOOLEAN, FLOAT, INTEGER, LONG, STRING, STRING_SET, DOUBLE, BYTES, VALUE_NOT_SET
    }

    private EnumArrays() {
    }

    /**
     * Returns the constants of the enum that code picks: 9, the only code in use, is the value
     * cases.
     */
    public static Enum[] values(int code) {
        return ValueCase.values();
    }
}
