package unnamed;

import android.app.Activity;

import com.bramelix.yingsi.core.bo.home.CircleTopicEntity;
import com.bramelix.yingsi.core.bo.mine.DynamicsLocationDataEntity;

import java.util.List;

/**
 * The publish screen as PublishCirclePresenter sees it: the text, topic and media to release,
 * and where topics, progress and the end of publishing are shown.
 */
public interface PublishCircleView {

    void showTopics(List<CircleTopicEntity> topics);

    /** The topics could not be loaded. */
    void onError();

    String getContent();

    /** The chosen topic's id, 0 for none. */
    long getCircleId();

    List<DynamicsLocationDataEntity> getMediaList();

    boolean isVideo();

    Activity getHostActivity();

    void showLoading(String msg);

    void hideLoading();

    void finish();
}
