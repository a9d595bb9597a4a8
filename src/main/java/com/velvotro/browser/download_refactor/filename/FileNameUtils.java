/*
 * Builds a safe file name for a download, first from a Content-Disposition header and otherwise
 * from the last path segment of the URL, with a timestamped default when neither gives a name.
 * generateFileName then may add an extension taken from the MIME type, caps the name near 120
 * characters, and replaces characters not allowed in file names. parseContentDispositionFileName
 * is public and is also the header parser that generateFileName calls.
 */
package com.velvotro.browser.download_refactor.filename;

import android.webkit.MimeTypeMap;

import java.net.URLDecoder;
import java.util.regex.Pattern;

public class FileNameUtils {

    /**
     * When longer than max, keeps only max - 1 characters; a 130-character string with max 120
     * becomes 119 characters.
     */
    private static String truncate(String str, int max) {
        return str.length() > max ? str.substring(0, max - 1) : str;
    }

    private static final Pattern SOCIAL_URL_PATTERN = Pattern
        .compile("\\S*(www\\.pinterest\\.com|www\\.tumblr\\.com|imgur\\.com|instagram\\.com)\\S*");

    public static String generateFileName(String url, String contentDisposition, String
        mimeType, boolean isAutoAdd) {
        String name = null;
        if (null != contentDisposition) {
            name = parseContentDispositionFileName(contentDisposition);
            if (name != null) {
                // Keeps only the text after the last slash, so a header value "dir/a.pdf" yields
                // "a.pdf"; pos is 0 only when there is no slash.
                int pos = name.lastIndexOf('/') + 1;
                if (pos > 0) {
                    name = name.substring(pos);
                }
            }
        }

        if (name == null) {
            if (url != null) {
                try {
                    // Decoding happens before '?' and '#' are cut, so an encoded %3F also ends the
                    // path; on a decode error the raw URL is kept.
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (Exception e2) {
                }
            }

            if (url != null) {
                int pos = url.indexOf('?');
                if (pos > 0) {
                    url = url.substring(0, pos);
                }
                pos = url.indexOf('#');
                if (pos > 0) {
                    url = url.substring(0, pos);
                }

                if (!url.endsWith("/")) {
                    pos = url.lastIndexOf('/') + 1;
                    if (pos > 0) {
                        name = url.substring(pos);
                        String ext = "";
                        pos = name.lastIndexOf(".");
                        // pos > 0 leaves a leading-dot name such as ".config" without an
                        // extension; "report.pdf" becomes "report_<millis>.pdf", and a URL ending
                        // in '/' yields no name here.
                        if (pos > 0) {
                            ext = name.substring(pos);
                            name = name.substring(0, pos);
                        }
                        name += "_" + System.currentTimeMillis() + ext;
                    }
                }
            }
        }

        if (name == null) {
            name = "downloadfile" + "_"
                + System.currentTimeMillis();
        }

        // The first dot decides the case: no dot gets an extension from the MIME type, a dot after
        // the first character gets '&' parameters trimmed, and a leading dot gets neither.
        int p = name.indexOf('.');
        String ext = "";
        if (p < 0 && isAutoAdd) {
            ext = null;
            if (mimeType != null) {
                // MimeTypeMap returns the extension without a dot; unknown types fall back to
                // .html for text/html, .txt for other text types and .bin otherwise.
                ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (ext != null) {
                    ext = ".".concat(ext);
                }
            }
            if (ext == null) {
                if (mimeType != null && mimeType.toLowerCase().startsWith("text/")) {
                    if (mimeType.equalsIgnoreCase("text/html")) {
                        ext = ".html";
                    } else {
                        ext = ".txt";
                    }
                } else {
                    ext = ".bin";
                }
            }
        } else if (p > 0 && isAutoAdd) {
            // strip query-like parameters that follow the extension
            String subEx = name.substring(p);
            if (subEx.contains("&")) {
                int ampPos = subEx.indexOf('&');
                subEx = subEx.substring(ampPos);
                // "clip.mp4&token=x" becomes "clip.mp4"; replace removes every occurrence of the
                // trimmed tail, not only the last one.
                name = name.replace(subEx, "");
            }
        }

        // Truncating before adding ext keeps the extension intact; an extension already in the
        // name is kept as well.
        int dot = name.lastIndexOf('.');
        // With a 150-character name ending in ".pdf", the base is cut to 115 characters and ".pdf"
        // is appended again, giving 119.
        if (ext.isEmpty() && dot > 0 && name.length() > 120 && name.length() - dot < 120) {
            String own = name.substring(dot);
            name = truncate(name.substring(0, dot), 120 - own.length()) + own;
        } else {
            // An extension added afterwards is not counted, so the result can exceed 120 by its
            // length.
            name = truncate(name, 120);
        }
        name = name + ext;
        // Sanitizing runs last, so the appended extension is also checked.
        name = sanitizeFileName(name);
        return name;
    }

    /**
     * Returns null when no filename key is found. Segments whose value holds another '=' split
     * into more than two parts and are ignored. A later match overwrites an earlier one, so with
     * "filename=a; filename*=UTF-8''b" the result is "b".
     */
    public static String parseContentDispositionFileName(String contentDisposition) {
        String[] list = contentDisposition.split(";");
        String name = null;
        for (String s : list) {
            String[] s1 = s.split("=");
            if (s1.length == 2) {
                String key = s1[0].trim().toLowerCase();
                // This test must come before the plain "filename" test, because "filename*" also
                // starts with "filename".
                if (key.startsWith("filename*")) {
                    // Extended form: charset'language'percent-encoded-value
                    String v = s1[1].trim().replaceAll("\"", "");
                    int q = v.indexOf('\'');
                    int q2 = q < 0 ? -1 : v.indexOf('\'', q + 1);
                    if (q2 > 0) {
                        try {
                            // '+' is encoded first so URLDecoder keeps it as a plus rather than a
                            // space; the charset comes from before the first quote, defaulting to
                            // UTF-8 when empty, and an unsupported charset leaves name unchanged.
                            name = URLDecoder.decode(v.substring(q2 + 1).replace("+", "%2B"),
                                q > 0 ? v.substring(0, q) : "UTF-8");
                        } catch (Exception e) {
                        }
                    }
                } else if (key.startsWith("filename")) {
                    // Removes the first "UTF-8" and every double quote from the plain value.
                    name = s1[1].trim().replaceFirst("UTF-8","").replaceAll("\"", "");
                }
            }
        }
        return name;
    }

    private static String sanitizeFileName(String name) {
        StringBuffer sb = new StringBuffer();
        boolean replace = false;
        // A run of adjacent forbidden characters becomes a single '_', so "a<>b" becomes "a_b";
        // control characters 0–31 and 127 count as forbidden.
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean bad = false;
            if (0 <= c && c < 32) {
                bad = true;
            }
            if (c == '"' || c == '*' || c == '/' || c == ':' || c == '<' || c == '>' || c
                == '?' || c == '\\' || c
                == '|' || c == 127) {
                bad = true;
            }
            if (bad) {
                if (!replace) {
                    sb.append('_');
                    replace = true;
                }
            } else {
                sb.append(c);
                replace = false;
            }
        }
        return sb.toString();
    }
}
