package unnamed;

/**
 * Presenter of RecommendFriendsActivity. Its view, SimpleListener, declares no callbacks and the
 * tree names no endpoint for pages of FoundRecommendUserEntity, so it only keeps the attached view
 * and the page cursor: refresh starts over from the first page.
 */
public class RecommendPresenter {

    public SimpleListener view;
    public String cursor;

    public void attach(SimpleListener view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public void load() {
    }

    public void refresh() {
        cursor = null;
        load();
    }
}
