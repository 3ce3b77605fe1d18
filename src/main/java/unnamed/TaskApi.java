package unnamed;

import com.bramelix.yingsi.core.bo.task.TaskTopInfoDataEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;
import com.ixriza.xgq.http.ApiManager;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Tasks. Its endpoints are declared with the jobs that call them.
 */
public interface TaskApi {

    /** The task block shown above the home room lists: title, desc, icon, link and top users. */
    @POST("task/top")
    Observable<HttpResult<TaskTopInfoDataEntity>> getTopInfo(@Body HttpParam param);

    static void fetchTaskTop(ApiCallback<TaskTopInfoDataEntity> callback) {
        ApiManager.getTaskApi().getTopInfo(HttpParam.defaultParam)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver<>(callback));
    }
}
