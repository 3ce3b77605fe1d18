package unnamed;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.bramelix.yingsi.common.player.AssistPlayer;
import com.bramelix.yingsi.core.bo.home.CircleInfoItemEntity;

import java.util.List;

/**
 * The feed of a page that can be shown and hidden: while shown, the feed takes the shared player
 * and plays the video in view; hidden, it lets the player go.
 */
public class FeedAdapter extends CircleFeedAdapter {

    public FeedAdapter(Activity activity, List<CircleInfoItemEntity> data, RecyclerView recyclerView) {
        super(activity, data, recyclerView);
    }

    /** The key that tells this page's like and gift events from other pages' ones. */
    public void setPageIdentKey(String pageIdentKey) {
        setPageSource(pageIdentKey);
    }

    public void showNoMoreData() {
        loadMoreEnd();
    }

    public void showLoadMoreComplete() {
        loadMoreComplete();
    }

    public void onLoadMoreFailed() {
        loadMoreFail();
    }

    public void onShow() {
        AssistPlayer.getSharedInstance().addPlayerEventListener(this);
        autoPlayVisible();
    }

    public void pause() {
        if (AssistPlayer.getSharedInstance().removePlayerEventListener(this)) {
            AssistPlayer.getSharedInstance().stop();
        }
    }
}
