package app.receipts;

/**
 * A list screen that loads further pages; EndlessScrollListener asks it for the next page when
 * the end of the list is scrolled into view.
 */
public interface PaginatedView {

    void loadNextPage();
}
