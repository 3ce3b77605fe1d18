package unnamed;

import com.bramelix.yingsi.core.bo.mine.MakerScoreEntity;
import com.bramelix.yingsi.core.bo.mine.MakerScoreInfoEntity;

import java.util.List;

/**
 * The matchmaker's score page: the score summary and the pages of score records.
 */
public interface MakerScoreView extends BaseView {

    void showMakerScoreInfo(MakerScoreInfoEntity data);

    void showMakerScores(List<MakerScoreEntity> details, String nextCursor);

    void showMoreMakerScores(List<MakerScoreEntity> details, String nextCursor);

    void onError();

    void onRefreshFailed();
}
