package com.velvotro.browser.download_refactor;

/**
 * Big-endian int and long values in a byte array, for the position record at the end of a
 * ".vcdownload" temp file. A value that does not fit in the array throws DownloadException.
 */
public class ByteConverter {

    private static void checkRange(byte[] data, int offset, int length) throws DownloadException {
        if (data == null || offset < 0 || offset + length > data.length) {
            throw new DownloadException("offset " + offset + " out of range");
        }
    }

    public static void writeInt(byte[] data, int offset, int value) throws DownloadException {
        checkRange(data, offset, 4);
        data[offset] = (byte) (value >>> 24);
        data[offset + 1] = (byte) (value >>> 16);
        data[offset + 2] = (byte) (value >>> 8);
        data[offset + 3] = (byte) value;
    }

    public static void writeLong(byte[] data, int offset, long value) throws DownloadException {
        writeInt(data, offset, (int) (value >>> 32));
        writeInt(data, offset + 4, (int) value);
    }

    public static int readInt(byte[] data, int offset) throws DownloadException {
        checkRange(data, offset, 4);
        return ((data[offset] & 0xff) << 24)
                | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8)
                | (data[offset + 3] & 0xff);
    }

    public static long readLong(byte[] data, int offset) throws DownloadException {
        return ((long) readInt(data, offset) << 32) | (readInt(data, offset + 4) & 0xffffffffL);
    }
}
