/*
 * When run, wraps each case-insensitive match of the keyword in a coloured font tag, HTML-escapes
 * everything else, and passes the keyword and the HTML to the callback. Nothing is delivered when
 * the callback or the text is null, and an empty keyword just escapes the text.
 */
package search.suggestion.engine.core;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Marks every occurrence of the keyword in the text, ignoring case, and hands the result on as
 * HTML.
 */
public class HighlightTask implements Runnable {
    private static final String MARK_START = "<font color=\"#2196F3\">";
    private static final String MARK_END = "</font>";

    private final String text;
    private final String keyword;
    private final HighlightCallback callback;

    public HighlightTask(String text, String keyword, HighlightCallback callback) {
        this.text = text;
        this.keyword = keyword;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback == null || text == null) {
            return;
        }
        callback.onHighlight(keyword, highlight(text, keyword));
    }

    private static String highlight(String text, String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return TextUtils.htmlEncode(text);
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerKey = keyword.toLowerCase(Locale.ROOT);
        StringBuilder sb = new StringBuilder();
        int from = 0;
        int index;
        // Matching runs on lower-cased copies, but the text is cut from the original, so the loop
        // runs only while lowering kept the length. For "Open Maps" and the keyword ma, index 5 is
        // found and "Ma" is wrapped.
        while (lowerText.length() == text.length() && (index = lowerText.indexOf(lowerKey, from)) >= 0) {
            sb.append(TextUtils.htmlEncode(text.substring(from, index)));
            sb.append(MARK_START);
            sb.append(TextUtils.htmlEncode(text.substring(index, index + keyword.length())));
            sb.append(MARK_END);
            // Searching resumes after each match, so matches never overlap: aa in aaa is marked
            // once.
            from = index + keyword.length();
        }
        // The text after the last match, or the whole text when nothing matched, is escaped and
        // appended.
        sb.append(TextUtils.htmlEncode(text.substring(from)));
        return sb.toString();
    }
}
