package unnamed;

import com.bramelix.yingsi.core.bo.home.UserBlindDateEntity;

import java.util.List;

/**
 * The blind-date list page fed by UserBlindDateListLoader: a refreshed first page, a further
 * page, and the two failures (of a refresh, of a further page).
 */
public interface BlindDateView extends BaseView {

    void onRefreshSuccess(List<UserBlindDateEntity> list, String next);

    void onLoadMoreSuccess(List<UserBlindDateEntity> list, String next);

    void onRefreshComplete();

    void onError();
}
