package com.belrador.pascal;

import java.util.Objects;

/**
 * A string value that is stored as a Pascal string; toString() is the plain value.
 */
public class PascalString {

    /**
     * null means no value is set. isNull tells it apart from "", but both print as "".
     */
    private String sValue = null;

    public PascalString() {
    }

    public PascalString(String sValue) {
        this.sValue = sValue;
    }

    public PascalString(PascalString ref) {
        this.sValue = ref.sValue;
    }

    public String getString() {
        return sValue;
    }

    public void setString(String sValue) {
        this.sValue = sValue;
    }

    /**
     * True when no value is set.
     */
    public boolean isNull() {
        return sValue == null;
    }

    /**
     * The value, "" when none is set.
     */
    @Override
    public String toString() {
        return sValue == null ? "" : sValue;
    }

    @Override
    public boolean equals(Object other) {
        // Two unset values are equal, and an unset value is not equal to "".
        return other instanceof PascalString && Objects.equals(sValue, ((PascalString) other).sValue);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(sValue);
    }

    /**
     * The size of the length prefix written before str.
     */
    public static int CalcPrefixSize(String str) {
        // Counts characters, to match Read(String). For example, "hello" gives the prefix "5 ",
        // which is size 2.
        return PasString.WriteLengthPrefix(str.length()).length();
    }

    /**
     * A count prefix, then each value as a Pascal string (no value as "").
     */
    public static String ToArray(PascalString[] array) {
        // Lengths here are characters, not UTF-8 bytes, so this text is only for the String
        // readers. For example, "ab" and an unset value give "2 2 ab0 ".
        StringBuilder sb = new StringBuilder(PasString.WriteLengthPrefix(array.length));
        for (PascalString pas : array) {
            String str = pas.toString();
            sb.append(PasString.WriteLengthPrefix(str.length()));
            sb.append(str);
        }
        return sb.toString();
    }

    /**
     * The inverse of ToArray: exactly the counted values, or an empty array when the text is
     * malformed.
     */
    public static PascalString[] FromArray(String sBuffer) {
        int iCount = PasString.ReadLengthPrefix(sBuffer);
        if (iCount == -1) {
            return new PascalString[0];
        }
        String sRemainder = PasString.RemoveLengthPrefix(sBuffer);
        PascalString[] result = new PascalString[iCount];
        for (int ss = 0; ss < iCount; ss++) {
            String str = PasString.Read(sRemainder);
            // One bad value throws away the whole array rather than returning part of it.
            if (str == null) {
                return new PascalString[0];
            }
            result[ss] = new PascalString(str);
            // Drops the prefix and the value just read, so "2 ab0 " becomes "0 ".
            sRemainder = sRemainder.substring(CalcPrefixSize(str) + str.length());
        }
        return result;
    }
}
