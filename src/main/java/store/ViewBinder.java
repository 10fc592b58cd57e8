package store;

/**
 * Finds a screen's views and sets them up.
 */
public interface ViewBinder {
    void bindViews();
}
