package unnamed;

import com.bramelix.yingsi.core.bo.mine.DayIncomeCountDataEntity;

import java.util.List;

/**
 * The view of one day's income count: the day it shows is its page name.
 */
public interface IncomeCountView extends BaseView {

    String getPageName();

    void onDataLoaded(List<DayIncomeCountDataEntity.DayIncomeCountColEntity> dataList,
                      List<DayIncomeCountDataEntity.DayIncomeCountColTitleEntity> colList, String date);

    void onLoadError();
}
