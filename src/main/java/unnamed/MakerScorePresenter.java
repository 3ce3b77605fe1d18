package unnamed;

import com.bramelix.yingsi.core.bo.mine.MakerScoreDataEntity;
import com.bramelix.yingsi.core.bo.mine.MakerScoreEntity;
import com.bramelix.yingsi.core.bo.mine.MakerScoreInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the score summary and pages through the score records with the server's cursor. Like
 * IncomeDetailsPresenter, a reload delivers through showMoreMakerScores and a further page through
 * showMakerScores.
 */
public class MakerScorePresenter {
    public MakerScoreView view;
    public boolean refreshing;
    public String cursor = "";

    public void setView(MakerScoreView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The summary, then the first page of records. */
    public void loadScoreInfo() {
        MineApi.getMakerScoreInfo(new ApiCallback<MakerScoreInfoEntity>() {
            @Override
            public void onSuccess(int code, String message, MakerScoreInfoEntity data) {
                if (view != null && data != null) {
                    view.showMakerScoreInfo(data);
                }
            }
        });
        refreshing = true;
        cursor = "";
        MineApi.getMakerScores(cursor, callback);
    }

    public void loadMore() {
        refreshing = false;
        MineApi.getMakerScores(cursor, callback);
    }

    public final ApiCallback<MakerScoreDataEntity> callback = new ApiCallback<MakerScoreDataEntity>() {
        @Override
        public void onSuccess(int code, String message, MakerScoreDataEntity data) {
            List<MakerScoreEntity> list = new ArrayList<>();
            if (data != null) {
                if (data.getList() != null) {
                    list = data.getList();
                }
                cursor = data.getNext();
            }
            if (view == null) {
                return;
            }
            if (refreshing) {
                view.showMoreMakerScores(list, cursor);
            } else {
                view.showMakerScores(list, cursor);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (view == null) {
                return;
            }
            if (refreshing) {
                view.onRefreshFailed();
            } else {
                view.onError();
            }
        }
    };
}
