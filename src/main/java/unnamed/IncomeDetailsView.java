/*
 * Screen contract for income details: supplies the room id and receives the first page and later
 * pages of rows with a total.
 */
package unnamed;

import com.bramelix.yingsi.core.bo.wallet.MakerRoomIncomeDetailsEntity;

import java.util.List;

public interface IncomeDetailsView extends BaseView {
    long getRoomId();

    void onLoadingFinished();

    void showDetails(List<MakerRoomIncomeDetailsEntity> detail, String totalDiamonds);

    void showMoreDetails(List<MakerRoomIncomeDetailsEntity> moreDetail, String totalDiamonds);

    void onError();
}
