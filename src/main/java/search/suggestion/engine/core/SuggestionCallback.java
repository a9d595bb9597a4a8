package search.suggestion.engine.core;

/**
 * Receives the suggestions for a keyword as a JSON array of {title, url} objects.
 */
public interface SuggestionCallback {
    void onResult(String rawJson);
}
