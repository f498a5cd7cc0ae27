package com.belrador.data;

/**
 * Intel (little-endian) to Motorola (big-endian) integers.
 */
public class Intel {

    /**
     * The value with its four bytes reversed, for an Intel int read big-endian.
     */
    public static int Itom(int iValue) {
        // For example, 0x01020304 becomes 0x04030201.
        return Integer.reverseBytes(iValue);
    }

    /**
     * The int held by the first four bytes, least significant first.
     */
    public static int Itom(byte[] ab) {
        // Masking with 0xFF stops sign extension. Bytes 01 02 03 04 give 0x04030201. At least four
        // bytes are needed.
        return (ab[0] & 0xFF) | (ab[1] & 0xFF) << 8 | (ab[2] & 0xFF) << 16 | (ab[3] & 0xFF) << 24;
    }
}
