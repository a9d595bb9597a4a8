// Stand-in for the ads SDK's media byte reader (play-services-ads), not served here: reads big-endian
// values from a byte array at a position, up to a limit.
package com.google.android.gms.internal.ads;

public final class ee2 {
    private final byte[] data;
    private final int limit;
    private int position;

    public ee2(byte[] data) {
        this.data = data;
        this.limit = data.length;
    }

    public final void OooO0oO(int position) {
        this.position = position;
    }

    public final int OooOO0() {
        return limit - position;
    }

    public final int OooOo0() {
        return data[position++] & 0xFF;
    }

    public final int OooOOOO() {
        int value = (data[position] & 0xFF) << 24 | (data[position + 1] & 0xFF) << 16
                | (data[position + 2] & 0xFF) << 8 | (data[position + 3] & 0xFF);
        position += 4;
        return value;
    }

    public final void OooO0OO(byte[] buffer, int offset, int length) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }
}
