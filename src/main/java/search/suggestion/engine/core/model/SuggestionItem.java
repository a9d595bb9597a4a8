package search.suggestion.engine.core.model;

/**
 * One suggested site: its title and address.
 */
public class SuggestionItem {
    public String title;
    public String url;
}
