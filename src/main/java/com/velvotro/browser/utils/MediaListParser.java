/*
 * Turns MediaStore cursor rows into lists of file beans for APKs, audio, archives, documents,
 * images, image folders, other files and videos. Each parser walks the cursor and copies id, name,
 * size, date and path into a new bean. It then drops rows whose file is gone from disk, fills a
 * blank name from the path, and closes the cursor in a finally block, so callers must not reuse
 * the cursor. Stale rows are removed from MediaStore: the APK parser does this at once through the
 * ContentResolver, and the others post an AsyncQueryHandler delete with token 2 to ThreadManager's
 * IO queue, so those deletes finish after the method returns.
 */
package com.velvotro.browser.utils;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.velvotro.browser.bean.ApkInfo;
import com.velvotro.browser.bean.DocInfo;
import com.velvotro.browser.bean.ImageFolderInfo;
import com.velvotro.browser.bean.ImageItemInfo;
import com.velvotro.browser.bean.MusicInfo;
import com.velvotro.browser.bean.UnknownInfo;
import com.velvotro.browser.bean.VideoInfo;
import com.velvotro.browser.bean.ZipInfo;
import com.velvotro.browser.manager.ThreadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaListParser {

    /**
     * The context serves both to delete stale rows and to pass to ApkUtils. A null cursor makes
     * moveToNext throw; the outer catch absorbs that and an empty list is returned, as in every
     * parser here.
     */
    public static List<ApkInfo> parseApks(Cursor c, Context context) {
        List<ApkInfo> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                // Per-row try: an exception in one row, for example from ApkUtils, is printed and
                // the loop moves on to the next row.
                try {
                    ApkInfo media = new ApkInfo();
                    media.setId(c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                    media.setName(c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)));
                    media.setSize(c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
                    media.setDate(c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)));
                    // Id, size, date and path come from the Files columns, so the cursor's
                    // projection must include _ID, DISPLAY_NAME, SIZE, DATE_ADDED and DATA.
                    media.setPath(c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                    // 避免空指针
                    if (media.getPath() == null) continue;
                    // The row is deleted on the calling thread, unlike in the other parsers,
                    // matched by _ID in the external Files table, and it is not added to the list.
                    if (!new File(media.getPath()).exists()) {
                        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns._ID + " = ? ", new String[]{"" + media.getId()});
                    } else {
                        // The name ApkUtils reports replaces the MediaStore display name, and its
                        // installed flag is copied; the cursor supplies only id, size, date and
                        // path.
                        ApkInfo apkInfo = ApkUtils.getApkInfo(context, media.getPath());
                        media.setName(apkInfo.getName());
                        if(media.getName() == null || media.getName().isEmpty()) {
                            // The fallback name is the text after the last '/', e.g. a path ending
                            // in /app.apk gives app.apk; a path with no '/' gives lastIndexOf -1,
                            // so substring(0) keeps the whole path.
                            String str = media.getPath().substring(media.getPath().lastIndexOf("/") + 1);
                            media.setName(str);
                        }
                        media.setInstalled(apkInfo.isInstalled());
                        list.add(media);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally means the cursor is closed even when the loop stops on an
            // exception.
            if (c != null) c.close();
        }
        return list;
    }

    /**
     * Same flow as parseApks, but the MediaStore display name is kept, and stale rows are deleted
     * from the audio table through asyncQuery, which must be non-null whenever a file is missing.
     */
    public static List<MusicInfo> parseMusic(Cursor c, final AsyncQueryHandler asyncQuery) {
        List<MusicInfo> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                try {
                    MusicInfo media = new MusicInfo();
                    media.setId(c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                    media.setName(c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)));
                    media.setSize(c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
                    media.setDate(c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)));
                    media.setPath(c.getString(c.getColumnIndex(MediaStore.Audio.Media.DATA)));
                    // 避免空指针
                    if (media.getPath() == null) continue;
                    if (!new File(media.getPath()).exists()) {
                        // The id is copied into a final String so the posted Runnable can capture
                        // it; the delete runs later with token 2 and a null cookie, so the
                        // handler's completion callback sees only the token.
                        final String idString = "" + media.getId();
                        ThreadManager.postIo(new Runnable() {
                            @Override
                            public void run() {
                                asyncQuery.startDelete(2, null, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns._ID + " = ? ", new String[]{idString});
                            }
                        });
                    } else {
                        // Only rows whose file exists reach here, so the returned list never holds
                        // an entry for a missing file.
                        if(media.getName() == null || media.getName().isEmpty()) {
                            String str = media.getPath().substring(media.getPath().lastIndexOf("/") + 1);
                            media.setName(str);
                        }
                        list.add(media);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) c.close();
        }
        return list;
    }

    /**
     * Unlike the audio, APK, image and video parsers, this loop has no per-row try, so the first
     * row that throws ends parsing and the rows collected so far are returned.
     */
    public static List<ZipInfo> parseZips(Cursor c, final AsyncQueryHandler asyncQuery) {
        List<ZipInfo> list = new ArrayList<>();
        try {
            while (c.moveToNext()) {
                ZipInfo media = new ZipInfo();
                media.setId(c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                media.setName(c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)));
                media.setSize(c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
                media.setDate(c.getLong(c.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)));
                media.setPath(c.getString(c.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                // 避免空指针
                if (media.getPath() == null) continue;
                // A row with a missing file is queued for deletion from the external Files table
                // by _ID and skipped.
                if (!new File(media.getPath()).exists()) {
                    //已经不存在了 删掉记录
                    final String idString = "" + media.getId();
                    ThreadManager.postIo(new Runnable() {
                        @Override
                        public void run() {
                            asyncQuery.startDelete(2, null, MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns._ID + " = ? ", new String[]{idString});
                        }
                    });
                } else {
                    if(media.getName() == null || media.getName().isEmpty()) {
                        String str = media.getPath().substring(media.getPath().lastIndexOf("/") + 1);
                        media.setName(str);
                    }
                    list.add(media);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if(c != null) c.close();
        }
        return list;

    }

    /**
     * Same logic as parseZips, including the missing per-row try, so one failing row ends the loop
     * early.
     */
    public static List<DocInfo> parseDocs(Cursor cursor, final AsyncQueryHandler asyncQuery) {
        List<DocInfo> docList = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                    DocInfo media = new DocInfo();
                    media.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                    media.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)));
                    media.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
                    media.setDate(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)));
                    media.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                    // 避免空指针
                    if (media.getPath() == null) continue;
                    if (!new File(media.getPath()).exists()) {
                        //已经不存在了 删掉记录
                        final String idString = "" + media.getId();
                        ThreadManager.postIo(new Runnable() {
                            @Override
                            public void run() {
                                asyncQuery.startDelete(2, null, MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns._ID + " = ? ", new String[]{idString});
                            }
                        });
                    } else {
                        if(media.getName() == null || media.getName().isEmpty()) {
                            String str = media.getPath().substring(media.getPath().lastIndexOf("/") + 1);
                            media.setName(str);
                        }
                        docList.add(media);

                    }


            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return docList;
    }

    /**
     * Reads every column into locals before building the bean. There is no null-path check, so a
     * null DATA value makes new File throw, and the per-row catch skips that row.
     */
    public static List<ImageItemInfo> parseImages(Cursor cursor, final AsyncQueryHandler asyncQuery) {
        List<ImageItemInfo> allimagelist = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                try {
                    String name = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME));
                    String path = cursor
                            .getString(cursor
                                    .getColumnIndex(MediaStore.Files.FileColumns.DATA));
                    long long_id = cursor
                            .getLong(cursor
                                    .getColumnIndex(MediaStore.Files.FileColumns._ID));
                    long date = cursor
                            .getLong(cursor
                                    .getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED));
                    long size = cursor.getLong(cursor
                            .getColumnIndex(MediaStore.Files.FileColumns.SIZE));

                    // 创建图片对象
                    ImageItemInfo image = new ImageItemInfo();
                    image.setId(long_id);

                    image.setName(name);
                    image.setPath(path);
                    image.setDate(date);
                    image.setSize(size);

                    // Stale images are deleted from the Images table by _ID rather than from the
                    // Files table.
                    if (!new File(image.getPath()).exists()) {
                        final String idString = "" + image.getId();
                        ThreadManager.postIo(new Runnable() {
                            @Override
                            public void run() {
                                asyncQuery.startDelete(2, null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns._ID + " = ? ", new String[]{idString});
                            }
                        });
                    } else {
                        if(image.getName() == null || image.getName().isEmpty()) {
                            String str = image.getPath().substring(image.getPath().lastIndexOf("/") + 1);
                            image.setName(str);
                        }
                        // Bucket id and name are read only for rows whose file exists, so the
                        // cursor must also carry BUCKET_ID and BUCKET_DISPLAY_NAME.
                        image.setBucketId(cursor.getLong(cursor
                                .getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
                        image.setBucketName(cursor.getString(cursor
                                .getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));

                        allimagelist.add(image);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return allimagelist;
    }

    /**
     * Expects one row per image bucket: the bean's id is the BUCKET_ID, and the row's _ID and DATA
     * name a sample image whose parent directory becomes the folder path.
     */
    public static List<ImageFolderInfo> parseImageFolders(Cursor cursor, final AsyncQueryHandler asyncQuery) {
        List<ImageFolderInfo> list = new ArrayList<>();
        ImageFolderInfo folderInfo;
        try {
            while (cursor.moveToNext()) {
                try {
                    folderInfo = new ImageFolderInfo();
                    folderInfo.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
                    folderInfo.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                    folderInfo.setImageID(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
                    //添加图片路径
                    folderInfo.setImagePath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                    // A row without a sample image path is skipped without any deletion.
                    if(folderInfo.getImagePath() == null) continue;
                    File imgFile = new File(folderInfo.getImagePath());
                    File parentFile = imgFile.getParentFile();
                    // A bucket counts as gone when the sample image has no parent, or the parent
                    // is missing, unlistable or empty; a directory holding only non-image files
                    // still counts as non-empty.
                    if (parentFile == null || !parentFile.exists() || parentFile.listFiles() == null || parentFile.listFiles().length < 1) {
                        final String idString = "" + folderInfo.getId();
                        ThreadManager.postIo(new Runnable() {
                            @Override
                            public void run() {
                                // The delete matches BUCKET_ID, so every image row in that bucket
                                // is removed, not only the sample row.
                                asyncQuery.startDelete(2, null, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.BUCKET_ID + " = ? ", new String[]{idString});
                            }
                        });
                    } else {
                        //图片路径
                        folderInfo.setFolderPath(parentFile.getPath());
                        // The count is read by position, so the query's projection must put the
                        // per-bucket image count in column 4, the fifth column.
                        folderInfo.setImageCount(cursor.getInt(4));
                        folderInfo.setDate(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)));

                        list.add(folderInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * Same flow as parseZips with no per-row try, so one failing row ends parsing and returns what
     * was collected.
     */
    public static List<UnknownInfo> parseUnknown(Cursor cursor, final AsyncQueryHandler asyncQuery) {
        List<UnknownInfo> unknowninfolist = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                    UnknownInfo unknown = new UnknownInfo();
                    unknown.setId(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID)));
                    unknown.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)));
                    unknown.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
                    unknown.setDate(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATE_ADDED)));
                    unknown.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)));
                    // 避免空指针
                    if (unknown.getPath() == null) continue;
                    if (!new File(unknown.getPath()).exists()) {
                        final String idString = "" + unknown.getId();
                        ThreadManager.postIo(new Runnable() {
                            @Override
                            public void run() {
                                // Stale rows go from the external Files table by _ID, the same
                                // target as for archives and documents.
                                asyncQuery.startDelete(2, null, MediaStore.Files.getContentUri("external"), MediaStore.Files.FileColumns._ID + " = ? ", new String[]{idString});
                            }
                        });
                    } else {
                        if(unknown.getName() == null || unknown.getName().isEmpty()) {
                            String str = unknown.getPath().substring(unknown.getPath().lastIndexOf("/") + 1);
                            unknown.setName(str);
                        }

                        unknowninfolist.add(unknown);
                    }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return unknowninfolist;
    }

    /**
     * Same flow as parseMusic, but date and path come from the Video.Media columns and a per-row
     * try skips rows that throw.
     */
    public static List<VideoInfo> parseVideos(Cursor cursor, final AsyncQueryHandler asyncQuery) {
        List<VideoInfo> vedioList = new ArrayList<>();
        VideoInfo info;
        try {
            while (cursor.moveToNext()) {
                try {
                    info = new VideoInfo();
                    long long_id = cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    info.setId(long_id);

                    info.setName(cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME)));
                    info.setSize(cursor.getLong(cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE)));
                    info.setDate(cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED)));
                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    info.setPath(path);
                    // 避免空指针
                    if (info.getPath() == null) continue;
                    if (!new File(info.getPath()).exists()) {
                        final String idString = "" + info.getId();
                        ThreadManager.postIo(new Runnable() {
                            @Override
                            public void run() {
                                // Stale rows are deleted from the video table by _ID through
                                // asyncQuery on the IO queue.
                                asyncQuery.startDelete(2, null, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.FileColumns._ID + " = ? ", new String[]{idString});
                            }
                        });
                    } else {
                        if(info.getName() == null || info.getName().isEmpty()) {
                            String str = info.getPath().substring(info.getPath().lastIndexOf("/") + 1);
                            info.setName(str);
                        }

                        vedioList.add(info);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return vedioList;
    }


}
