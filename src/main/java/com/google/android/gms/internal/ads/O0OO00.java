/*
 * Scans byte buffers for the 0x47 sync byte and pulls a timestamp from a packet header read from
 * ee2. It returns the sentinel -9223372036854775807 whenever a check fails.
 */
package com.google.android.gms.internal.ads;

public final class O0OO00 {
    public static int OooO00o(byte[] data, int position, int limit) {
        int i = position;
        // Returns limit when no 0x47 byte lies in [position, limit).
        while (i < limit && data[i] != 71) { // 0x47
            i++;
        }
        return i;
    }

    public static long OooO0O0(ee2 input, int position, int pid) {
        input.OooO0oO(position);
        // Fewer than 5 counted by OooOO0() means there is no room for the 4-byte header read next.
        if (input.OooOO0() < 5) {
            return -9223372036854775807L;
        }
        int header = input.OooOOOO();
        if ((header & 0x800000) != 0) {
            return -9223372036854775807L;
        }
        // Example: header 0x47410030 gives (0x474100 & 0x1FFF) = 256, and any other pid rejects
        // the packet.
        int packetPid = (header >> 8) & 0x1FFF;
        if (packetPid != pid) {
            return -9223372036854775807L;
        }
        // Header bit 0x20 must be set, and OooOo0() must give at least 7 with bit 0x10 set.
        if ((header & 0x20) == 0 || input.OooOo0() < 7 || input.OooOO0() < 7 ||
            (input.OooOo0() & 0x10) != 16) {
            return -9223372036854775807L;
        }
        byte[] pcrBytes = new byte[6];
        input.OooO0OO(pcrBytes, 0, 6);
        // 33-bit value spread over the first five bytes
        long pcr = ((long)(pcrBytes[0] & 0xFF)) << 25 | 
                  ((long)(pcrBytes[1] & 0xFF)) << 17 | 
                  ((long)(pcrBytes[2] & 0xFF)) << 9 | 
                  ((long)(pcrBytes[3] & 0xFF)) + ((long)(pcrBytes[3] & 0xFF)) | 
                  ((long)(pcrBytes[4] & 0xFF)) >> 7;
        return pcr;
    }
}
