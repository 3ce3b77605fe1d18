package unnamed;

/**
 * The trailing load-more row of a list: its state (0 until the next page is requested, then 1)
 * and the text it shows.
 */
public class LoadMoreItem {
    private int state;
    private final String text;

    public LoadMoreItem(String text) {
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getText() {
        return text;
    }
}
