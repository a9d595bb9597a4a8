package search.suggestion.engine.core;

/**
 * Puts a suggested address into the input field.
 */
public interface FillInputListener {
    void onFillInput(String url);
}
