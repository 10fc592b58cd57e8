package input;

/**
 * A field's own end icon; ActionClickListener 6 hands it the icon's click.
 */
public interface ContentPresenter {
    void onIconClick();
}
