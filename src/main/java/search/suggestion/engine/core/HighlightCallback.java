package search.suggestion.engine.core;

/**
 * Receives a text as HTML with the keyword marked, together with the keyword it was marked for.
 */
public interface HighlightCallback {
    void onHighlight(String keyword, String html);
}
