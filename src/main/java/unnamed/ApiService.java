package unnamed;

import com.bramelix.yingsi.core.bo.home.FuXingUserDataEntity;
import com.bramelix.yingsi.core.bo.mine.MakerScoreDataEntity;
import com.bramelix.yingsi.core.bo.mine.MakerScoreInfoEntity;
import com.bramelix.yingsi.core.bo.mine.SignInDataEntity;
import com.bramelix.yingsi.core.bo.mine.SignInResultDataEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Sign-in and the mine page's data (MineApi, DebugViewModel). Its endpoints are declared with the jobs that call them.
 */
public interface ApiService {

    /** The mine page's user data. */
    @POST("self/fuxing/info")
    Observable<HttpResult<FuXingUserDataEntity>> fetch(@Body HttpParam param);

    /** Body: next. A page of the matchmaker's score records. */
    @POST("self/maker/score/list")
    Observable<HttpResult<MakerScoreDataEntity>> get(@Body HttpParam param);

    @POST("self/maker/score/info")
    Observable<HttpResult<MakerScoreInfoEntity>> query(@Body HttpParam param);

    @POST("self/signin/info")
    Observable<HttpResult<SignInDataEntity>> request(@Body HttpParam param);

    @POST("self/signin")
    Observable<HttpResult<SignInResultDataEntity>> post(@Body HttpParam param);
}
