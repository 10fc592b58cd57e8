package app.match;

/**
 * placeholder is fixed at construction and tells the two forms apart.
 */
public final class PromoItem {
    public final boolean placeholder;
    public String title;
    public String subtitle;
    public String imageUrl;
    public String linkUrl;
    public String buttonText;
    public String badge;

    public PromoItem(String str, String str2, String str3, String str4, String str5, String str6) {
        this.title = str;
        this.subtitle = str2;
        this.imageUrl = str3;
        this.linkUrl = str4;
        this.buttonText = str5;
        this.badge = str6;
        this.placeholder = false;
    }

    /**
     * A placeholder leaves every text field null, so check placeholder before reading them.
     */
    public PromoItem() {
        this.placeholder = true;
    }
}
