/*
 * Holds one Retrofit service proxy per API interface in a process-wide singleton, each built on
 * first read instead of when the object loads. Every property calls RetrofitProvider.getRetrofit()
 * and then create() for its interface. Kotlin's default lazy is synchronized, so concurrent first
 * reads still produce a single instance per property. Since the Retrofit instance is fetched at
 * that first read, each property keeps whatever configuration the provider returned at that
 * moment. @JvmStatic exposes the public properties to Java callers as static getters.
 */
package com.ixriza.xgq.http

import unnamed.AccountApi2
import unnamed.ApiService
import unnamed.ApiService2
import unnamed.CashApi
import unnamed.CircleApi
import unnamed.CommonApi
import unnamed.ConfigApi
import unnamed.FansApi
import unnamed.FriendApi
import unnamed.GiftApi
import unnamed.LetterApi
import unnamed.LiveApplyApi
import unnamed.LogOffApi
import unnamed.PayApi
import unnamed.PayApi2
import unnamed.PkApi
import unnamed.PlacardApi
import unnamed.RechargeInviteApi
import unnamed.RetrofitProvider
import unnamed.RoomApi
import unnamed.RoomListApi
import unnamed.RoomService
import unnamed.SpyGameApi2
import unnamed.StoreApi
import unnamed.TaskApi
import unnamed.TurntableApi
import unnamed.UserApi2
import unnamed.UserService
import unnamed.WalletService
import unnamed.WishApi

object ApiManager {

    /**
     * Neither the provider call nor create() runs until this getter is first used.
     */
    @JvmStatic
    val liveApi: LiveApplyApi by lazy {
        // If getRetrofit() or create() throws, lazy stores nothing and the exception reaches the
        // caller, so the next read runs this block again.
        RetrofitProvider.getRetrofit().create(LiveApplyApi::class.java)
    }

    @JvmStatic
    val storeApi: StoreApi by lazy {
        RetrofitProvider.getRetrofit().create(StoreApi::class.java)
    }

    /**
     * Property names do not follow the interface types: accountApi yields ApiService2, so check
     * the declared type to know which endpoints a caller gets.
     */
    @JvmStatic
    val accountApi: ApiService2 by lazy {
        RetrofitProvider.getRetrofit().create(ApiService2::class.java)
    }

    /**
     * Private, so only code inside this object can read it, and it is created only if such a read
     * happens.
     */
    private val accountApi2: AccountApi2 by lazy {
        RetrofitProvider.getRetrofit().create(AccountApi2::class.java)
    }

    /**
     * appApi yields CommonApi, while the property named commonApi further down yields LogOffApi.
     */
    @JvmStatic
    val appApi: CommonApi by lazy {
        RetrofitProvider.getRetrofit().create(CommonApi::class.java)
    }

    @JvmStatic
    val userInfoApi: FriendApi by lazy {
        RetrofitProvider.getRetrofit().create(FriendApi::class.java)
    }

    @JvmStatic
    val popApi: RoomListApi by lazy {
        RetrofitProvider.getRetrofit().create(RoomListApi::class.java)
    }

    @JvmStatic
    val taskApi: TaskApi by lazy {
        RetrofitProvider.getRetrofit().create(TaskApi::class.java)
    }

    @JvmStatic
    val cashApi: CashApi by lazy {
        RetrofitProvider.getRetrofit().create(CashApi::class.java)
    }

    @JvmStatic
    val letterApi: LetterApi by lazy {
        RetrofitProvider.getRetrofit().create(LetterApi::class.java)
    }

    @JvmStatic
    val payApi: PayApi by lazy {
        RetrofitProvider.getRetrofit().create(PayApi::class.java)
    }

    private val payApi2: PayApi2 by lazy {
        RetrofitProvider.getRetrofit().create(PayApi2::class.java)
    }

    @JvmStatic
    val roomApi: RoomService by lazy {
        RetrofitProvider.getRetrofit().create(RoomService::class.java)
    }

    /**
     * circleApi and dynamicApi each call create() for CircleApi on their own, so they hold two
     * separate proxies with independent lazy initialisation.
     */
    @JvmStatic
    val circleApi: CircleApi by lazy {
        RetrofitProvider.getRetrofit().create(CircleApi::class.java)
    }

    @JvmStatic
    val signinApi: ApiService by lazy {
        RetrofitProvider.getRetrofit().create(ApiService::class.java)
    }

    @JvmStatic
    val activityApi: RechargeInviteApi by lazy {
        RetrofitProvider.getRetrofit().create(RechargeInviteApi::class.java)
    }

    @JvmStatic
    val roomPkApi: PkApi by lazy {
        RetrofitProvider.getRetrofit().create(PkApi::class.java)
    }

    /**
     * roomApi2 holds RoomApi, unlike roomApi, which holds RoomService.
     */
    @JvmStatic
    val roomApi2: RoomApi by lazy {
        RetrofitProvider.getRetrofit().create(RoomApi::class.java)
    }

    @JvmStatic
    val userSelfApi: UserService by lazy {
        RetrofitProvider.getRetrofit().create(UserService::class.java)
    }

    @JvmStatic
    val wishApi: WishApi by lazy {
        RetrofitProvider.getRetrofit().create(WishApi::class.java)
    }

    private val turntableApi: TurntableApi by lazy {
        RetrofitProvider.getRetrofit().create(TurntableApi::class.java)
    }

    @JvmStatic
    val fansApi: FansApi by lazy {
        RetrofitProvider.getRetrofit().create(FansApi::class.java)
    }

    @JvmStatic
    val configApi: ConfigApi by lazy {
        RetrofitProvider.getRetrofit().create(ConfigApi::class.java)
    }

    @JvmStatic
    val walletService: WalletService by lazy {
        RetrofitProvider.getRetrofit().create(WalletService::class.java)
    }


    /**
     * Built separately from circleApi even though both have the same interface type.
     */
    @JvmStatic
    val dynamicApi: CircleApi by lazy {
        RetrofitProvider.getRetrofit().create(CircleApi::class.java)
    }

    @JvmStatic
    val userInfoApi2: UserApi2 by lazy {
        RetrofitProvider.getRetrofit().create(UserApi2::class.java)
    }

    @JvmStatic
    val giftApi: GiftApi by lazy {
        RetrofitProvider.getRetrofit().create(GiftApi::class.java)
    }

    @JvmStatic
    val gameApi: SpyGameApi2 by lazy {
        RetrofitProvider.getRetrofit().create(SpyGameApi2::class.java)
    }

    /**
     * Despite its name, this returns a LogOffApi proxy, not CommonApi.
     */
    @JvmStatic
    val commonApi: LogOffApi by lazy {
        RetrofitProvider.getRetrofit().create(LogOffApi::class.java)
    }

    @JvmStatic
    val placardApi: PlacardApi by lazy {
        RetrofitProvider.getRetrofit().create(PlacardApi::class.java)
    }



}
