/*
 * Collects the settings for one download through chained setters, then turns them into a
 * ContentValues row in buildContentValues. Headers, destination, MIME type, referer, visibility
 * and network rules each become their own column, and each header gets a numbered http_header_N
 * key. A destination must be set through setDestinationDir or setDestinationPath before building.
 * The Uri constructor accepts only http and https, while the String constructor and setUri accept
 * any string without checking.
 */
package com.velvotro.browser.download_refactor;

import android.content.ContentValues;
import android.net.Uri;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DownloadRequest {

    private String mimeType;
    private List<Pair<String, String>> headers = new ArrayList();
    private int allowedNetworkTypes = 6;

    private String destinationPath;
    private boolean allowRoaming = true;
    private boolean allowMetered = true;
    private boolean visibleInDownloadsUi = true;
    private boolean startImmediately = true;
    private boolean scanned = false;
    private int visibility = 0;
    private String referer;

    private Uri uri;

    /**
     * Parses the string with no scheme check, unlike the Uri constructor.
     */
    DownloadRequest(String uri) {
        setUri(uri);
    }

    public DownloadRequest(Uri uri) {
        Objects.requireNonNull(uri);
        String scheme = uri.getScheme();
        if (scheme == null || (!scheme.equals("http") && !scheme.equals("https"))) {
            throw new IllegalArgumentException("Can only download HTTP/HTTPS URIs: " + uri);
        }

        this.uri = uri;
    }

    /**
     * Writes each header as "name: value" under http_header_0, http_header_1 and so on, in the
     * order added. Headers added twice with the same name stay as separate entries.
     */
    private void putHeaders(ContentValues values) {
        int i = 0;
        for (Pair<String, String> entry : headers) {
            String s = ((String)entry.first) + ": " + ((String)entry.second);
            values.put("http_header_" + i, s);
            i++;
        }

    }

    private void putIfNotNull(ContentValues values, String key, Object value) {
        if (value != null) {
            values.put(key, value.toString());
        }

    }

    /**
     * Joins the name onto the directory's file URI and keeps only the path, so base
     * /sdcard/Download with name a.mp4 gives /sdcard/Download/a.mp4.
     */
    private void setDestinationFile(File base, String path) {
        if (path == null) {
            throw new NullPointerException("subPath cannot be null");
        } else {
            destinationPath = Uri.withAppendedPath(Uri.fromFile(base), path).getPath();
        }
    }

    /**
     * Creates the directory, with any missing parents, when it is absent. Throws if the path is an
     * existing file or cannot be created.
     */
    public DownloadRequest setDestinationDir(String dirString, String name) {
        File dir = new File(dirString);

        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IllegalStateException(dir.getAbsolutePath() + " already exists and is not a directory");
            }
        } else if (!dir.mkdirs()) {
            throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
        }
        setDestinationFile(dir, name);
        return this;
    }

    public DownloadRequest addHeader(String header, String value) {
        Objects.requireNonNull(header, "header cannot be null");
        // The colon is banned because putHeaders joins the name and value with ": ". A null value
        // is stored as an empty string.
        if (header.contains(":")) {
            throw new IllegalArgumentException("header may not contain ':'");
        } else {
            if (value == null) {
                value = "";
            }
            headers.add(Pair.create(header, value));
            return this;
        }
    }

    /**
     * buildContentValues writes 0 to the scanned column when this is set and 2 when it is not.
     */
    public void markScanned() {
        scanned = true;
    }

    public DownloadRequest setStartImmediately(boolean startImmediately) {
        this.startImmediately = startImmediately;
        return this;
    }


    public DownloadRequest setAllowedNetworkTypes(int allowedNetworkTypes) {
        this.allowedNetworkTypes = allowedNetworkTypes;
        return this;
    }

    public DownloadRequest setDestinationPath(String destinationPath) {
        this.destinationPath = destinationPath;
        return this;
    }

    public DownloadRequest setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public DownloadRequest setVisibility(int visibility) {
        this.visibility = visibility;
        return this;
    }

    /**
     * Returns nothing, unlike the other setters, so it cannot be chained.
     */
    public void setReferer(String referer) {
        this.referer = referer;
    }

    /**
     * Constructs a {@link android.content.ContentValues} object containing all the exposed request parameters.
     *
     * @return ContentValues
     */
    ContentValues buildContentValues() {
        ContentValues values = new ContentValues();

        // destinationPath must be set before building, or IllegalStateException is thrown. The
        // last "m3u8" in the file name becomes "mp4"; directory names are kept.
        values.put("uri", uri.toString());
        if (destinationPath != null) {
            values.put("file", DownloadController.toMp4Path(destinationPath));
        } else {
            throw new IllegalStateException("Why mDestinationUri == null ?");
        }

        values.put("scanned", scanned ? 0 : 2);


        // copy http headers
        if (!headers.isEmpty()) {
            putHeaders(values);
        }

        // A null referer or MIME type leaves its column out of the row instead of writing null.
        putIfNotNull(values, "referer", referer);
        putIfNotNull(values, "mimetype", mimeType);

        values.put("visibility", visibility);

        values.put("allowed_network_types", allowedNetworkTypes);
        // These three flags are always true here, because nothing in this class changes them.
        values.put("allow_roaming", allowRoaming);
        values.put("allow_metered", allowMetered);
        values.put("is_visible_in_downloads_ui", visibleInDownloadsUi);

        // Only a deferred request writes control and status. Status 194 is one of the values that
        // DownloadStatusMapper.classifyStatus puts in group 4.
        if (!startImmediately) {
            values.put("control", 1);
            values.put("status", 194);
        }

        return values;
    }

    /**
     * Uri.parse does no validation, so a URI with any scheme, or with none, is accepted here.
     */
    public DownloadRequest setUri(String url) {
        this.uri = Uri.parse(url);
        return this;
    }
}
