package app.highlights;

/**
 * One list row. Ad rows set only isAd and leave the strings null.
 */
public final class HighlightItem {
    public String thumbnail;
    public String date;

    public String title;

    public boolean isAd;  // To determine if the item is an ad

    public String videoUrl;


}
