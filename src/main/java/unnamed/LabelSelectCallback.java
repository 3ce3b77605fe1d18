package unnamed;

import com.bramelix.yingsi.core.bo.home.UserLabelEntity;

import java.util.List;

/**
 * The screen UserLabelPresenter drives: it shows the feature (type 1) and interest (type 2) label
 * options, hands back the chosen ones, and is told how saving them went.
 */
public interface LabelSelectCallback {
    /** The chosen feature labels. */
    List<UserLabelEntity> getSelectedLabels();

    /** The chosen interest labels. */
    List<UserLabelEntity> getAllLabels();

    void showLabelOptions(List<UserLabelEntity> labels);

    void showRoleOptions(List<UserLabelEntity> roles);

    /** Saving succeeded; isTipCircle is the server's flag for the circle tip. */
    void showTipCircle(boolean isTipCircle);

    void showWordLoading(String message);

    void hideLoading();

    void onError();
}
