/*
 * Keeps a partly downloaded file as a RandomAccessFile whose data region starts at offset 0 and
 * whose download state is kept as a binary header appended after the data, ending with a 4-byte
 * size trailer. The Header class serializes and parses that block, and Assignment objects describe
 * byte ranges that callers fetch and pass back to writeData. A typical sequence is createFile (or
 * openExisting, which parses the stored header), then writing data per assignment, optionally
 * splitting ranges, then writeHeader or saveAndClose to persist progress. verifyComplete checks
 * that the ranges are contiguous and complete, truncates the header away and sets ready, so later
 * writeHeader calls only restore the file length. Most public methods lock on this instance, so
 * the header, the assignment list and the file handle are shared under one monitor.
 */
package com.velvotro.browser.download_refactor;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 封装下载文件，提供下载数据到磁盘操作。将下载信息以header的形式存在于文件末尾
 * header包括了：
 * <ul>
 * <li>文件下载url</li>
 * <li>文件大小</li>
 * <li>文件或内容eTag</li>
 * <li>下载线程数量</li>
 * <li>所有下载线程分段起始数组：下载文件可分割为下载数组，每一段为一个Assignment。Assignment具有下载状态标识</li>
 * </ul>
 */
public class SegmentedDownloadFile {
    /* header demo:
     <pre>
    +---------------------------------------+<---this is end of the file
    |                headersize             |<---dataSize
    |                各个chunk信息          |
    | 线程索引N一>当前位置(long 8byte) N    |
    | 线程索引N一>开始位置(long 8byte) N    |
    |            .                          |
    |            .                          |
    | 线程索引1一>当前位置(long 8byte) 1    |
    | 线程索引1一>开始位置(long 8byte) 1    |
    |                        chunk块的个数值|
    |                              eTag内容 |
    |                            eTag长度值 |
    |                                  url  |
    |                              url长度值|
    |                            文件大小值 |
    |                            线程个数值 |
    |                                  版本 |
    |                            标识 LBDB  |
    +---------------------------------------+<---byte[] header
    |        [完全下载过的文件的内容]       |
    | [未下载完的文件的相应断点以前的内容]   |
    +---------------------------------------+<---this is begin of the file
    </pre>
     */

    class Header {
        /**
         * Format version; parseFrom rejects any stored value other than 1.
         */
        private int version = 1;
        /**
         * Byte count of the serialized block without the trailing 4-byte size field; it is written
         * as that trailer and read back first by parseFrom.
         */
        private int dataSize;
        /**
         * Stored and restored with the header; in the shown code it is only read and written
         * through getThreadCount and setThreadCount.
         */
        private int threadCount;
        /**
         * Total download size in bytes; -1 means unknown, and with an unknown size writeHeader
         * does not write the block.
         */
        private long fileSize;
        /**
         * UTF-8 byte lengths, recomputed on every toBytes call from the current url and eTag
         * strings.
         */
        private int urlLength = 0;
        private int eTagLength = 0;
        /**
         * number of assignments
         */
        private int assignmentCount;

        /**
         * Ranges of the data region in list order; parseFrom requires them to be non-overlapping
         * in that order, and writeHeader reads element 0 when the size is unknown.
         */
        private ArrayList<SegmentedDownloadFile.Assignment> assignments;


        /** data */
        private String url;
        /**
         * May be null; null or empty values are serialized with length 0 and parsed back as null.
         */
        private String eTag;

        /**
         * to byte[], ready for write to raf
         * @return the serialized header, or null if it could not be built
         */
        private synchronized byte[] toBytes() {
            // Field layout: 4 magic, 4 version, 4 threads, 8 size, 4 url length, url padded to 4,
            // 4 eTag length, eTag padded to 4, 4 chunk count, 16 per chunk (start and current
            // longs), then the 4-byte dataSize trailer.
            int spaceForData = 0;
            //url
            urlLength = 0;
            byte[] dataUrl = null;
            // If encoding fails, urlLength stays 0 and the url is written as absent.
            if (url != null && url.length() > 0) {
                try {
                    dataUrl = url.getBytes("utf-8");
                    urlLength = dataUrl.length;
                } catch (UnsupportedEncodingException e) {
                    // ignore
                    e.printStackTrace();
                }
            }
            //etag
            eTagLength = 0;
            byte[] dataETag = null;
            if (eTag != null && eTag.length() > 0) {
                try {
                    dataETag = eTag.getBytes("utf-8");
                    eTagLength = dataETag.length;
                } catch (UnsupportedEncodingException e) {
                    // ignore
                    e.printStackTrace();
                }
            }
            // chunks if sort needed
            if (getAssignments() != null && getAssignments().size() > 0) {
                Comparator cmp = new Comparator<SegmentedDownloadFile.Assignment>() {
                    public int compare(SegmentedDownloadFile.Assignment a, SegmentedDownloadFile.Assignment b)//b,a
                    {
                        long start_diff = b.getStart() - b.getStart();
                        return (start_diff > 0) ? 1 : ((start_diff < 0) ? -1 : 0);
                    }
                };
                Collections.sort(getAssignments(), cmp);
                // assignmentCount is refreshed only when the list is non-empty; with an empty list
                // it keeps its previous value.
                assignmentCount = getAssignments().size();

            }
            // whole data
            // 1.按照字节位数对齐；2.数组每项长度（字节长度）是4的倍数；
            spaceForData = 32 + align4(urlLength) + align4(eTagLength) + (16 * assignmentCount);
            // The 32 fixed bytes are the seven fixed-width fields; for example, a 10-byte url, no
            // eTag and 2 assignments give 32 + 12 + 0 + 32 = 76, and the array is 80 bytes once
            // the trailer is added.
            dataSize = spaceForData;
            byte[] data = new byte[spaceForData + 4];
            try {
                int offset = 0;
                //flag
                System.arraycopy(headerMagic, 0, data, offset, 4);
                offset += 4;
                //version = 1
                ByteConverter.writeInt(data, offset, version);
                offset += 4;
                //threads
                ByteConverter.writeInt(data, offset, threadCount);
                offset += 4;
                //file size
                ByteConverter.writeLong(data, offset, fileSize);
                offset += 8;
                //url
                ByteConverter.writeInt(data, offset, urlLength);
                offset += 4;
                if (urlLength > 0) {
                    System.arraycopy(dataUrl, 0, data, offset, dataUrl.length);
                    // Advance by the padded length so the next field starts on a 4-byte boundary;
                    // the padding bytes stay zero from array creation.
                    offset += align4(urlLength);
                }
                //eTag
                ByteConverter.writeInt(data, offset, eTagLength);
                offset += 4;
                if (eTagLength > 0) {
                    System.arraycopy(dataETag, 0, data, offset, dataETag.length);
                    offset += align4(eTagLength);
                }
                //chunks
                ByteConverter.writeInt(data, offset, assignmentCount);
                offset += 4;
                if (getAssignments().size() > 0) {
                    for (int i = 0; i < getAssignments().size(); i++) {
                        SegmentedDownloadFile.Assignment assignment = getAssignments().get(i);
                        ByteConverter.writeLong(data, offset, assignment.getStart());
                        offset += 8;
                        ByteConverter.writeLong(data, offset, assignment.getCurrent());
                        offset += 8;
                    }
                }
                //size
                ByteConverter.writeInt(data, offset, dataSize);
            } catch (DownloadException e) {
                Log.d("FILE", "tobytes() exception = " + e);
                e.printStackTrace();
                // A DownloadException in the try block makes the method return null instead of a
                // partial header.
                data = null;
            }
            return data;
        }

        public ArrayList<Assignment> getAssignments() {
            return assignments;
        }

        private void setAssignments(ArrayList<Assignment> assignments) {
            this.assignments = assignments;
        }

        /**
         * Reads the trailer from the last 4 bytes, then the block just before it, and rebuilds
         * every field; each range check throws DownloadFormatException so callers can reject the
         * file.
         */
        void parseFrom(RandomAccessFile raf) throws IOException, DownloadFormatException {
            if (raf == null) {
                throw new FileNotFoundException();
            }
            final long raf_len = raf.length();
            if (raf_len <= 4) {
                throw new DownloadFormatException("file length less or equal than 4");
            }
            raf.seek(raf_len - 4);
            // read in dataSize
            final int size = raf.readInt();
            // The declared size must cover at least the 32 fixed bytes and may not exceed 4096
            // bytes.
            if (size < 32 || size > 4 * 1024) {
                throw new DownloadFormatException("header size error, or header size bigger than whole file size. header size = " + size);
            }
            if (raf_len < size + 4) {
                throw new DownloadFormatException("header size error, or header size bigger than whole file size. header size = " + size);
            }
            byte[] data = new byte[size];
            // The block starts size + 4 bytes before the end, for example 80 bytes before the end
            // for a 76-byte block.
            raf.seek(raf_len - (size + 4));
            raf.read(data);
            try {
                int offset = 0;
                //flag
                for (int i = 0; i < 4; i++) {
                    if (data[offset + i] != headerMagic[i]) {
                        throw new DownloadFormatException("header flag error");
                    }
                }
                offset += 4;
                //version
                final int version = ByteConverter.readInt(data, offset);
                offset += 4;
                if (version < 1 || version > 1) {
                    throw new DownloadFormatException("header version error");
                }
                this.version = version;
                //threads
                final int threadCount = ByteConverter.readInt(data, offset);
                offset += 4;
                this.threadCount = threadCount;
                // file length
                final long fileLen = ByteConverter.readLong(data, offset);
                // A known size must be at least the number of bytes in front of the header, i.e.
                // the data region cannot be larger than the recorded size.
                if (fileLen != -1 && fileLen < raf_len - size - 4) {
                    throw new DownloadFormatException("file size error");
                }
                fileSize = (fileLen);
                offset += 8;
                // url
                final int urlLen = ByteConverter.readInt(data, offset);
                // Each length is checked against the declared block size before its bytes are
                // read, so a corrupt length cannot index past the data array.
                if (urlLen < 0 || align4(urlLen) + 32 > size) {
                    throw new DownloadFormatException("url len error");
                }
                urlLength = urlLen;
                offset += 4;
                if (urlLen == 0) {
                    this.url = null;
                } else {
                    this.url = new String(data, offset, urlLen, "utf-8");
                    offset += align4(urlLen);
                }
                //eTag
                final int eTagLen = ByteConverter.readInt(data, offset);
                if (eTagLen < 0 || align4(eTagLen) + align4(urlLen) + 32 > size) {
                    throw new DownloadFormatException("eTag len error");
                }
                eTagLength = eTagLen;
                offset += 4;
                if (eTagLen == 0) {
                    this.eTag = null;
                } else {
                    this.eTag = new String(data, offset, eTagLen, "utf-8");
                    offset += align4(eTagLen);
                }
                //chunks
                final int chunkCount = ByteConverter.readInt(data, offset);
                offset += 4;
                // The declared size must equal exactly the size recomputed from the url, eTag and
                // chunk lengths, which ties the trailer to the content; at most 1000 chunks are
                // accepted.
                if (chunkCount < 0 || chunkCount > 1000 || size != align4(urlLen) + 32 + align4(eTagLen) + chunkCount * 16) {
                    throw new DownloadFormatException("chunk size error, size = " + chunkCount);
                }
                assignmentCount = chunkCount;
                if (chunkCount > 0) {
                    setAssignments(new ArrayList<Assignment>(chunkCount));
                    // Tracks the previous chunk's current position; a chunk that starts before it
                    // is reported as crossing.
                    long lastEnd = -1;
                    for (int i = 0; i < chunkCount; i++) {
                        long start = ByteConverter.readLong(data, offset);
                        offset += 8;
                        long current = ByteConverter.readLong(data, offset);
                        offset += 8;
                        if (start < 0 || current < 0 || start > current) {
                            throw new DownloadFormatException("chunk " + i + " start or len < 0");
                        }
                        if ((lastEnd) > start) {
                            throw new DownloadFormatException("chunk " + i + " cross");
                        }
                        if (current > fileLen) {
                            throw new DownloadFormatException("chunk overflow file size");
                        }
                        // Parsed assignments start with end -1; each one's end is set to the next
                        // chunk's start once that is read, and the last one ends at the file size.
                        assignments.add(new Assignment(start, current));
                        if (i > 0) {
                            Assignment lastAssign = assignments.get(i - 1);
                            lastAssign.setEnd(start);
                        }

                        // to add to second assignment
                        lastEnd = current;
                    }
                    if (assignments.size() > 0) {
                        assignments.get(assignments.size() - 1).setEnd(fileLen);
                    }
                }
            } catch (DownloadException e) {
                // A DownloadException here is only printed, so the method returns normally with
                // whatever fields were already assigned.
                e.printStackTrace();
            }
        }
    }

    /**
     * 每一段内容的管理实体：保存起始位子，当前读取位子，结束位子
     */
    class Assignment {
        /**
         * start is the first byte of the range, current the next byte to write, and end the
         * exclusive limit or -1 when not yet known.
         */
        private long start;
        private long end;
        private long current;
        /**
         * Set while a caller is working on the range; getNextAssignment skips paused ranges.
         */
        private boolean paused;

        /**
         * end is left at -1 for the caller to set, as parseFrom and splitAssignment2 do.
         */
        public Assignment(long start, long current) {
            this.start = start;
            this.end = -1;
            this.current = current;
            this.setPaused(false);
        }

        /**
         * All positions -1 mark an unset range; initHeader fills them in before use.
         */
        public Assignment() {
            start = -1;
            end = -1;
            current = -1;
            this.setPaused(false);
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getCurrent() {
            return current;
        }

        public long getEnd() {
            return end;
        }

        public long getStart() {
            return start;
        }

        /**
         * A range with unknown end is never finished; otherwise it is finished only when current
         * has reached end exactly.
         */
        public boolean isFinished() {
            if (end == -1) {
                return false;
            }
            return current == end;
        }

        public void setCurrent(long current) {
            this.current = current;
        }

        public boolean isPaused() {
            return paused;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        @Override
        public String toString() {
            return "(" + start + " - " + current + ", " + end + ")";
        }
    }

    /**
     * Four-byte marker at the start of the serialized block, checked byte by byte in parseFrom.
     */
    private static final byte[] headerMagic = {'L', 'B', 'D', 'B'};
    private String filePath = null;
    /**
     * Open handle, or null before createFile or openExisting and after saveAndClose.
     */
    private RandomAccessFile file = null;
    private Header header = null;

    /** 下载速度，byte/s */
    private float speed = -1;
    /**
     * Checked by the slow allocation loop in allocateDiskSpace2, which stops growing the file once
     * it is true.
     */
    private boolean seekStopped = false;
    /**
     * Set by verifyComplete; once true, writeHeader truncates to the data length instead of
     * writing a header.
     */
    private boolean ready = false;


    public SegmentedDownloadFile(String filePath) {
        this.filePath = filePath;
    }

    /**
     * Rounds up to the next multiple of 4: 10 becomes 12, 8 stays 8 and 0 stays 0.
     */
    private static int align4(int i) {
        return ((i + 3) / 4) * 4;
    }

    /**
     * check the assignment is exists
     * @param assignment
     * @throws DownloadException
     */
    private synchronized void checkAssignment(Assignment assignment) throws DownloadException {
        // Membership is tested by identity (==), so only objects taken from this instance's own
        // list pass.
        if (header == null || header.getAssignments() == null) {
            throw new DownloadException("header or assignments not init");
        }
        boolean is_ok = false;
        for (Assignment assign : header.getAssignments()) {
            if (assign == assignment) {
                is_ok = true;
                break;
            }
        }
        if (!is_ok) {
            throw new DownloadException("assignment not fount");
        }
    }

    private boolean isReady() {
        return ready;
    }

    /**
     * 是否使用快速下载模式
     * @return
     * true【全部申请磁盘空间】
     * false(slow mode)分多次申请磁盘空间
     */
    private boolean isFastDownload() {
        // An unknown speed is replaced with 1 byte/s, which always selects the slow path.
        if (speed < 0) {
            // 速度未知时使用默认值，即slow mode
            speed = 1;
        }
        // 1024 * 100 ==> 100K/s
        return speed > (1024 * 100);
    }

    private void setReady(boolean ready) {
        this.ready = ready;
    }


    /**
     * Closes the file and drops the header only if writeHeader succeeded; on failure both stay as
     * they were.
     */
    public synchronized boolean saveAndClose() throws IOException {
        if (writeHeader()) {
            this.file.close();
            this.file = null;
            this.header = null;
            return true;

        } else {
            return false;
        }
    }

    /**
     * Prepare file for download. you should call this before write file.
     * 删除已存在的文件，重新创建文件并初始化空的header
     * @return true if successefully create
     */
    public boolean createFile() {
        // Deletes any existing file so the download starts from an empty data region; if a header
        // is already present, initHeader returns false and so does this method, even though the
        // file was opened.
        synchronized (this) {
            if (file != null) {
                return false;
            }
            File fileEntry = new File(filePath);
            if (fileEntry.exists()) {
                fileEntry.delete();
            }
            try {
                file = new RandomAccessFile(fileEntry, "rw");
                return initHeader(null, null, -1);
            } catch (FileNotFoundException ignored) {
                file = null;
                header = null;
            }
        }
        return false;
    }

    /**
     * 将最新的header信息写入至文件本身raf的末尾，供后续下载使用；
     * 下载完成后则只恢复文件长度
     * @return
     * @throws IOException
     */
    public synchronized boolean writeHeader() throws IOException {
        if (file == null) {
            return false;
        }
        // Position where the header goes: the known file size, or the first range's current
        // position when the size is unknown.
        long file_len = header.fileSize;
        if (file_len < 0) {
            // 文件长度为-1，说明未知，故使用第一段的当前位置作为长度
            file_len = header.assignments.get(0).getCurrent();
            if (file_len < 0) {
                return false;
            }
        }

        if (isReady()) {
            // when ready (finished file), no header write, restore file len
            file.setLength(file_len);
        } else {
            byte[] data = header.toBytes();
            // Truncates any bytes beyond data plus header, such as an older and longer header; for
            // a 1000-byte file and an 80-byte header the file is cut to 1080 bytes if it was
            // longer.
            if (file.length() > file_len + data.length) {
                file.setLength(file_len + data.length);
            }
            // 文件长度未知时，不写头部
            if (header.fileSize > 0) {
                file.seek(file_len);
                file.write(data);
            }
        }

        return true;
    }

    /**
     * init header
     * @param url download url
     * @param eTag data e-tag from response headers
     * @param fileSize download file size, -1 invalid size.
     * @return {@code true} if successfully initialized
     */
    public boolean initHeader(String url, String eTag, long fileSize) {
        // Only the first call on an instance creates the header; later calls return false and
        // leave it unchanged.
        synchronized (this) {
            if (header != null) {
                return false;
            }
            header = new Header();
            header.url = url;
            header.eTag = eTag;
            header.fileSize = fileSize;
            header.setAssignments(new ArrayList<Assignment>());
            final Assignment assignment = new SegmentedDownloadFile.Assignment();
            assignment.setStart(0);
            assignment.setCurrent(0);
            // A single range covers the whole file; with an unknown size its end is -1 until
            // setSizeIfUnknown fills it.
            assignment.setEnd(fileSize);

            header.assignments.add(assignment);
            return true;
        }
    }

    /**
     * Returns the range at the given index or null when the index or the header is out of range.
     */
    synchronized
    public Assignment getAssignment(int index) {
        if (index >= 0 && header != null && header.getAssignments()
                != null && header.getAssignments().size() > index) {
            return header.getAssignments().get(index);
        } else {
            return null;
        }
    }

    public int getAssignmentCount() {
        if (header != null && header.getAssignments() != null) {
            return header.getAssignments().size();
        } else {
            return 0;
        }
    }
    /**
     * get downloaded length
     *
     * @return downloaded file length without the header
     */
    synchronized
    public long getDownloadedBytes() {
        // Sums min(current, end) - start over all ranges; for example (0-500, end 1000) and
        // (1000-1200, end 2000) give 500 + 200 = 700.
        if (header == null || header.getAssignments() == null) {
            return 0;
        }
        long result = 0;
        for (Assignment assignment : header.getAssignments()) {
            long current = assignment.getCurrent();
            if (assignment.getEnd() >= 0 && current > assignment.getEnd()) {
                current = assignment.getEnd();
            }
            result += current - assignment.getStart();
        }
        return result;
    }

    /**
     * get the next assignment that NOT completed.
     *
     * @param pause is pause the assignment or not
     * @return the next assignment, or NULL if all assignment done
     */
    synchronized
    public Assignment getNextAssignment(boolean pause) {
        // Returns the first range in list order that is neither paused nor finished; passing true
        // claims it so a later call skips it.
        if (header == null) {
            return null;
        }
        for (Assignment assignment : header.getAssignments()) {
            if (!assignment.isPaused() && !(assignment.getEnd()>=0&&assignment.isFinished())) {
                if (pause) {
                    assignment.setPaused(true);
                }
                return assignment;
            }
        }
        return null;
    }

    /**
     * Reads the header's thread count without a null check, so a header must be loaded or created
     * first.
     */
    synchronized
    public int getThreadCount() {
        return header.threadCount;
    }

    public boolean isFileOpen() {
        synchronized (this) {
            return file != null;
        }
    }

    /**
     * 是否下载完成：文件实际长度不小于下载文件大小
     * @return
     */
    public boolean isComplete() {
        // Compares the raw file length, header bytes included, with the known size; an unknown
        // size always gives false.
        try {
            return header.fileSize >= 0 && (file.length() >= header.fileSize);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    synchronized
    public long getFileSize() {
        if (header == null) {
            return 0;
        } else {
            return header.fileSize;
        }
    }


    /**
     * if the File exists, open it and load its header to check if this is a usable DownloadFile.
     *
     * @return whether opened
     * @throws IOException
     */
    public boolean openExisting() throws IOException, DownloadFormatException {
        // Returns false when a file is already open or the path does not exist; parse or I/O
        // errors close the handle again and are rethrown to the caller.
        if (file != null) {
            // file open
            return false;
        }
        File fileEntry = new File(filePath);
        if (!fileEntry.exists()) {
            return false;
        }
        try {
            file = new RandomAccessFile(fileEntry, "rw");
            loadHeader(file);
            return true;
        } catch (FileNotFoundException ignored) {
            return false;
        } catch (IOException ioException) {
            ioException.printStackTrace();
            file.close();
            file = null;
            throw ioException;
        } catch (DownloadFormatException formatException) {
            formatException.printStackTrace();
            file.close();
            file = null;
            throw formatException;
        }
    }

    /**
     * 校验下载的信息是否正确
     * @throws DownloadException
     * @throws IOException
     */
    synchronized
    public void verifyComplete() throws DownloadException, IOException {
        // With a known size, ranges must start at 0, each begin where the previous ended, each be
        // fully written, and the last end at the file size.
        if (header.fileSize != -1) {
            long maxEnd = 0;
            for (Assignment assignment : header.getAssignments()) {
                if (maxEnd != assignment.getStart()) {
                    throw new DownloadException("assignment " + assignment.toString() + " not matched to last assignment ( ended: " + maxEnd + ")");
                }
                if (assignment.getCurrent() != assignment.getEnd()) {
                    throw new DownloadException("assignment " + assignment.toString() + " not finish");
                }
                maxEnd = assignment.getEnd();
            }
            if (maxEnd != header.fileSize) {
                throw new DownloadException("last assignment (ended at: " + maxEnd + ") not matched file size " + header.fileSize);
            }
            //完成校验的文件，去除无用的header信息
            file.setLength(header.fileSize);
        } else {
            // With an unknown size only the first range is checked, and its current position
            // becomes the final length.
            Assignment assignment = header.getAssignments().get(0);
            if (assignment.getCurrent() <= 0) {
                throw new DownloadException("the assignment currentbytes <= 0, currentbytes=" + assignment.getCurrent());
            }
            file.setLength(assignment.getCurrent());
        }

        //set ready true, do not write header
        setReady(true);
    }

    /**
     * Runs on the calling thread, not on a new one, and reports 0 on success, 1 when stopped, -1
     * on an I/O error through the callback.
     */
    public void allocateDiskSpace2(final AllocateCallback callback) {
        Log.d("FILE", "[download] allocateDiskSpace() Beginning , thread id = " + Thread.currentThread().getId());
        Runnable thread = new Runnable() {
            @Override
            public void run() {
                Log.d("FILE", "[download] allocateDiskSpace() run , thread id = " + Thread.currentThread().getId());
                if (isFastDownload()) {
                    //申请全部磁盘空间
                    try {
                        // Writing the header at the file size extends the file to its full length
                        // plus the header in one step.
                        file.seek(header.fileSize);
                        file.write(header.toBytes());
                        callback.onResult(0, "OK");
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onResult(-1, "IOException " + e.toString());
                    }

                } else {
                    seekStopped = false;
                    // 分多次申请磁盘空间，每次申请1M
                    final int oneTimeSeekSize = 1024 * 1024; //1M
                    try {
                        // Grows the file in 1 MiB steps, capped at the file size; for a 2.5 MiB
                        // file the lengths go to 1, 2 and then 2.5 MiB unless seekStopped is set
                        // between steps.
                        while(file.length() < header.fileSize && !seekStopped) {
                            long targetLength = file.length() + oneTimeSeekSize;
                            if (targetLength > header.fileSize) {
                                targetLength = header.fileSize;
                            }
                            file.setLength(targetLength);
                        }
                        // Success means the length equals the size exactly; a stop or a
                        // pre-existing longer file reports status 1.
                        if (file.length() == header.fileSize) {
                            callback.onResult(0, "OK");
                        } else {
                            callback.onResult(1, "Seek Stopped");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        callback.onResult(-1, "IOException " + e.toString());
                    }

                }
            }
        };

        // 在当前线程中同步执行
        thread.run();
    }


    /**
     * load header from ready file
     * @param raf raf opened file, already prepare the header, e.g. already write
     *            into the file.
     */
    public void loadHeader(RandomAccessFile raf) throws IOException, DownloadFormatException {
        // Reuses the existing header or creates one, then parses into it; on any failure the
        // header is set to null before the exception is rethrown.
        synchronized (this) {
            if (header == null) {
                header = new Header();
            }
            try {
                header.parseFrom(raf);
            } catch (IOException ioException) {
                ioException.printStackTrace();
                header = null;
                throw ioException;
            } catch (DownloadFormatException formatException) {
                formatException.printStackTrace();
                header = null;
                throw formatException;
            }
        }
    }

    /**
     * Deletes the old file, closes the handle and calls createFile on the new path; the existing
     * header is kept, because initHeader does not replace one that is already set.
     */
    public void replaceFilePath(String newFilePath) {
        File oldFile = new File(filePath);
        if (oldFile.exists()) {
            oldFile.delete();
        }
        this.filePath = newFilePath;
        try {
            file.close();
            file = null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        createFile();
    }

    /**
     * Clears the paused flag, so getNextAssignment can hand this range out again; ranges not in
     * the list are only logged.
     */
    synchronized
    public void pauseAssignment(Assignment assignment) {
        try {
            checkAssignment(assignment);
            assignment.setPaused(false);
        } catch (DownloadException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the paused flag, so getNextAssignment skips this range from now on.
     */
    synchronized
    public void markAssignmentDone(Assignment assignment) {
        try {
            checkAssignment(assignment);
            assignment.setPaused(true);
        } catch (DownloadException e) {
            e.printStackTrace();
        }
    }

    public void setUrl(String url) {
        header.url = url;
    }

    /**
     * Applies only while the size is 0 or unknown, and also fixes the end of the first range,
     * which is still the only one since splitAssignment2 refuses to split with an unknown size.
     */
    public boolean setSizeIfUnknown(long fileSize) {
        if (header.fileSize > 0) {
            return false;
        }
        header.getAssignments().get(0).setEnd(fileSize);
        header.fileSize = fileSize;
        return true;
    }

    synchronized
    public void setThreadCount(int threadCount) {
        this.header.threadCount = threadCount;
    }

    public void setETag(String eTag) {
        this.header.eTag = eTag;
    }

    /**
     * Cuts a range at start + spliteSize and inserts the remainder right after it; for example
     * (0-300, end 1000) split at 400 becomes (0-300, end 400) and (400-400, end 1000).
     */
    synchronized
    public boolean splitAssignment2(Assignment assignment, long spliteSize) {
        Log.d("FILE", "splitAssignment() + assignment=" + assignment + ", size=" + spliteSize);
        // check
        if (!isFileOpen()) {
            return false;
        }
        // Splitting needs known ends, so files of unknown size are never split.
        if (header.fileSize < 0) {
            return false;
        }
        //1.loop for assignment
        for (int i=0;i<header.getAssignments().size();i++) {
            Assignment a = header.getAssignments().get(i);
            if (a == assignment) {
                // calc new ranges
                long start = a.getStart();
                long current = a.getCurrent();
                long end = a.getEnd();

                // if spliteSize > old length, do not split
                if (end - start <= spliteSize) {
                    return false;
                }

                // if current is beyond the split point, clamp it to the new end
                if (current - start > spliteSize) {
                    // reset current
                    a.setCurrent(start + spliteSize);
                }

                // set old a
                a.setEnd(start + spliteSize);

                // split new assignment
                Assignment newAssignment = new Assignment(start + spliteSize, start + spliteSize);
                newAssignment.setEnd(end);
                header.getAssignments().add(i + 1, newAssignment);
                return true;
            }
        }
        return false;
    }

    /**
     * Writes bytes at the range's current position, which is also the file offset because the data
     * region starts at 0, then advances current.
     */
    synchronized
    public boolean writeData(Assignment id, byte[] data, long datasize) throws IOException {
        if (file == null) {
            return false;
        }
        if (data == null || datasize <= 0) {
            return false;
        }
        try {
            checkAssignment(id);
        } catch (DownloadException e) {
            return false;
        }
        long current = id.getCurrent();
        long end = id.getEnd();
        if (end >= 0) {
            // A range already at its end counts as written: current is clamped and true is
            // returned without writing.
            if (current >= end) {
                id.setCurrent(end);
                return true;
            }
            // reduce to prevent overflow
            if (current + datasize > end) {
                // Clamps the write so it never passes the range end; current 900, end 1000 and 300
                // bytes give a 100-byte write and current 1000.
                datasize = end - current;
            }
        }
        file.seek(id.getCurrent());
        file.write(data, 0, (int) datasize);
        id.setCurrent(current + datasize);
        return true;
    }
}
