/*
 * Joins byte arrays in order into one array, either summing their lengths or taking a length from
 * the caller.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteArrays {

    public static byte[] concat(byte[][] arrays) {
        int resultLength = 0;
        for (byte[] array : arrays) {
            resultLength += array.length;
        }

        return ByteArrays.concatWithLength(arrays, resultLength);
    }

    public static byte[] concatWithLength(byte[][] arrays, int length) {
        if (arrays.length == 0) {
            return new byte[0];
        }
        // The single input is returned as it is, so the caller shares it.
        if (arrays.length == 1) {
            return arrays[0];
        }

        // If length is less than the total, put throws; if more, the tail stays zero.
        ByteBuffer buffer = ByteBuffer.allocate(length);
        for (byte[] array : arrays) {
            buffer.put(array);
        }

        return buffer.array();
    }

}
