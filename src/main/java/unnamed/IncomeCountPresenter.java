package unnamed;

import com.bramelix.yingsi.core.bo.mine.DayIncomeCountDataEntity;

import java.util.ArrayList;

import rx.Subscription;

/**
 * Loads the income count of the attached view's day and hands it to the view.
 */
public class IncomeCountPresenter {
    public IncomeCountView view;
    private Subscription subscription;

    public void attach(IncomeCountView view) {
        this.view = view;
    }

    public void detach() {
        view = null;
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public void loadData() {
        if (view == null) {
            return;
        }
        subscription = UserApi.fetchDayIncome(view.getPageName(), new ApiCallback<DayIncomeCountDataEntity>() {
            @Override
            public void onSuccess(int code, String message, DayIncomeCountDataEntity data) {
                if (view == null) {
                    return;
                }
                if (data == null) {
                    view.onDataLoaded(new ArrayList<>(), new ArrayList<>(), "");
                    return;
                }
                view.onDataLoaded(data.dataList == null ? new ArrayList<>() : data.dataList,
                        data.colList, data.date);
            }

            @Override
            public void onError(Throwable throwable) {
                if (view != null) {
                    view.onLoadError();
                }
            }
        });
    }
}
