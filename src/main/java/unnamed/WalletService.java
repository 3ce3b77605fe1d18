package unnamed;

import com.bramelix.yingsi.core.bo.mine.BindBankResultBo;
import com.bramelix.yingsi.core.bo.pay.BankCardDataBo;
import com.bramelix.yingsi.core.bo.task.ApplyResultBo;
import com.bramelix.yingsi.core.bo.task.CashBindBo;
import com.bramelix.yingsi.core.bo.task.TaskApplyRecordListBo;
import com.bramelix.yingsi.core.bo.task.TaskAssetsBo;
import com.bramelix.yingsi.core.bo.wallet.ExchangeList;
import com.bramelix.yingsi.core.bo.wallet.ExchangeResultEntity;
import com.bramelix.yingsi.core.bo.wallet.GoldConfEntity;
import com.ixriza.app.lib.http.HttpParam;
import com.ixriza.app.lib.http.bo.HttpResult;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * Wallet operations (WalletApi.getApi): assets, gold (voucher) config and exchange, payout account
 * binding (WeChat or bank card), withdrawal and its records.
 */
public interface WalletService {

    @POST("self/assets")
    Observable<HttpResult<TaskAssetsBo>> getTaskAssets(@Body HttpParam param);

    @POST("self/voucher/conf")
    Observable<HttpResult<GoldConfEntity>> getGoldConfig(@Body HttpParam param);

    @POST("self/voucher/exchange/list")
    Observable<HttpResult<ExchangeList>> getExchangeList(@Body HttpParam param);

    /** Body: verId, the exchange item. */
    @POST("self/voucher/exchange")
    Observable<HttpResult<ExchangeResultEntity>> exchange(@Body HttpParam param);

    @POST("self/cash/bind/info")
    Observable<HttpResult<CashBindBo>> getCashBinding(@Body HttpParam param);

    /** Body: openid, nickName of the WeChat account paid out to. */
    @POST("self/cash/bind")
    Observable<HttpResult<CashBindBo>> bindCashAccount(@Body HttpParam param);

    /** Body: money, in pennies, paid out to WeChat. */
    @POST("self/cash/apply")
    Observable<HttpResult<ApplyResultBo>> applyCash(@Body HttpParam param);

    /** Body: money, in pennies, paid out to the bound bank card. */
    @POST("self/cash/bank/apply")
    Observable<HttpResult<ApplyResultBo>> applyCashByChannel(@Body HttpParam param);

    @POST("comm/bank/list")
    Observable<HttpResult<BankCardDataBo>> getBankCards(@Body HttpParam param);

    /** Body: realName, idCardNum, mobile, bankId, bankNum. */
    @POST("self/bank/bind")
    Observable<HttpResult<BindBankResultBo>> bindBankCard(@Body HttpParam param);

    @POST("self/bank/bind/info")
    Observable<HttpResult<BindBankResultBo>> getBankBindResult(@Body HttpParam param);

    /** Body: next, the page cursor ("" for the first page). */
    @POST("self/cash/apply/list")
    Observable<HttpResult<TaskApplyRecordListBo>> getTaskApplyRecords(@Body HttpParam param);
}
