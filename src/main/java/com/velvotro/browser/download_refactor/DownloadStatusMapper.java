/*
 * Static lookups that turn an integer download status into other integer codes. classifyStatus
 * sorts a status into group 1, 2, 4, 8 or 16. mapStatusToErrorType then passes group 16 to
 * mapStatusToErrorCode, group 4 to mapStatusToSubcode and group 2 to mapStatusToGroup, and returns
 * 0 for groups 1 and 8.
 */
package com.velvotro.browser.download_refactor;

public class DownloadStatusMapper {
    /**
     * The fixed table is checked first, so 492 gives 1001, and 493 and 494 both give 1002. Any
     * other status gives 1003 if DownloadContract counts it as an error but not a client error,
     * and 1000 otherwise.
     */
    public static int mapStatusToErrorCode(int downloadStatus) {
        switch (downloadStatus) {
            case 198:
                return 1006;
            case 199:
                return 1007;
            case 488:
                return 1009;
            case 489:
                return 1008;
            case 497:
                return 1005;
            case 492:
                return 1001;
            case 493:
            case 494:
                return 1002;
            case 495:
                return 1004;
            default:
                break;
        }

        if (DownloadContract.isStatusError(downloadStatus)) {
            if (!DownloadContract.isStatusClientError(downloadStatus)) {
                return 1003;
            }
        }

        return 1000;
    }

    /**
     * For example, 195 falls in group 4 and gives 11, 200 falls in group 8 and gives 0, and 500
     * falls in group 16 and goes through mapStatusToErrorCode.
     */
    public static int mapStatusToErrorType(int state) {
        switch (classifyStatus(state)) {
            case 16:
                return mapStatusToErrorCode(state);
            case 4:
                return mapStatusToSubcode(state);
            case 2:
                return mapStatusToGroup(state);
        }
        return 0;
    }

    public static int mapStatusToSubcode(int state) {
        switch (state) {
            case 195:
                return 11;
            case 196:
                return 12;
            case 197:
                return 13;
            default:
                // Covers 188 and 194, which are the other group-4 statuses.
                return 14;
        }
    }

    public static int mapStatusToGroup(int state) {
        switch (state) {
            case 191:
                return 1;
            case 193:
                return 3;
            default:
                return 2;
        }
    }

    public static int classifyStatus(int status) {
        switch (status) {
            case 188:
            case 194:
            case 195:
            case 196:
            case 197:
                return 4;
            case 189:
            case 190:
                return 1;
            case 191:
            case 192:
            case 193:
                return 2;
            case 200:
                return 8;
            // Any status not listed, including every value other than 200 from 198 upward, falls
            // in group 16.
            default:
                return 16;
        }
    }
}
