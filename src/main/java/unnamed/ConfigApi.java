package unnamed;

import com.bramelix.yingsi.core.bo.UserConfigEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface ConfigApi {

    //获取用户配置
    @POST("self/conf")
    Observable<HttpResult<UserConfigEntity>> getUserConfig(@Body HttpParam param);
}
