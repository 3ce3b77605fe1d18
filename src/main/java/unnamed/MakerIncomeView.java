package unnamed;

import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeEntity;

import java.util.List;

/**
 * The matchmaker's room income list.
 */
public interface MakerIncomeView extends BaseView {

    void showDetails(List<MakerRoomIncomeEntity> details, String nextCursor);

    void showMoreDetails(List<MakerRoomIncomeEntity> details, String nextCursor);

    void onLoadingFinished();

    void onError();
}
