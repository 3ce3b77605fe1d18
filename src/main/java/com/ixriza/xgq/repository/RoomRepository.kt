/*
 * Wraps the room endpoints of RoomApi for coroutine callers: each suspend method packs its
 * arguments into an HttpParam, made with of or a Builder, calls one api method and returns that
 * HttpResult. Every call asserts a non-null result with !!, so a null from the api surfaces as a
 * NullPointerException, not a null return. createRoom and joinRoom also hand the returned room and
 * channel info to setRoomRtc. When both are present and the appId is not blank, it stores the RTC
 * category and appId in InstallSp and then notifies LoginStateSubscriber.
 */
package com.ixriza.xgq.repository

import android.os.SystemClock
import android.text.TextUtils
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.RoomChannelInfoEntity
import com.bramelix.yingsi.core.bo.RoomInfoEntity
import com.bramelix.yingsi.core.bo.RoomStartEntity
import com.bramelix.yingsi.core.bo.room.RoomGroupEntity
import com.bramelix.yingsi.core.bo.room.RoomStartConfList
import com.bramelix.yingsi.core.bo.room.RoomUserInfoItemEntity
import com.bramelix.yingsi.core.sp.InstallSp
import com.ixriza.app.lib.http.HttpParam
import com.ixriza.app.lib.http.HttpParam.of
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.room.RoomAnnouncementResultEntity
import com.ixriza.xgq.data.entity.room.RoomCoverEntity
import com.ixriza.xgq.data.entity.room.RoomShowDataEntity
import com.ixriza.xgq.data.entity.room.RoomSlideEntity
import com.ixriza.xgq.http.ApiManager
import unnamed.LoginStateSubscriber
import unnamed.RoomApi

object RoomRepository {

    /**
     * Read once when the object is first initialised; every request below goes through this one
     * instance.
     */
    private val api: RoomApi = ApiManager.roomApi2

    /**
     * 设置Rtc信息
     */
    fun setRtcConfig(category: Int, appId: String?) {
        // A null, empty or whitespace-only appId leaves InstallSp untouched and sends no
        // notification, so any earlier stored configuration stays in place.
        if (appId.isNullOrBlank()) {
            return
        }
        InstallSp.getInstance().putRtcCategory(category)
        // The appId write is also given the category, and the notification comes only after both
        // writes have been made.
        InstallSp.getInstance().putRtcAppId(category, appId)
        LoginStateSubscriber.onRtcConfigChanged(App.getContext())
    }

    /**
     * 设置房间信息包含Rtc的配置
     */
    fun setRoomRtc(roomInfo: RoomInfoEntity?, channelInfo: RoomChannelInfoEntity?) {
        // Runs only when both entities are non-null; the category comes from the room and the
        // appId from the channel.
        if (roomInfo == null) {
            return
        }
        if (channelInfo == null) {
            return
        }
        setRtcConfig(roomInfo.category, channelInfo.appId)
    }

    suspend fun getRoomSlides(rmId: Long, next: String?): HttpResult<ListEntity<RoomSlideEntity>> {
        return api.getRoomSlides(
            HttpParam.of("rmId", rmId)
                .putString("next", next)
                .build()
        )!!
    }

    suspend fun getRoomAnnouncement(rmId: Long): HttpResult<RoomAnnouncementResultEntity> {
        return api.getRoomAnnouncement(of("rmId", rmId).build())!!
    }


    suspend fun getRoomStart(): HttpResult<RoomStartEntity> {
        return api.getLastRoomInfo()!!;
    }

    /**
     * 请求房间直播电台信息
     */
    suspend fun getRoomShowList(next: String?, roomType: Int? = null): HttpResult<ListEntity<RoomShowDataEntity>> {

        // roomType defaults to null and is passed to putObject as is, alongside the paging cursor
        // next.
        val param = of("next", next).putObject("type", roomType).build()
        return api.getRecommendedRooms(param)!!
    }

    /**
     * 请求房间封面列表
     */
    suspend fun getRoomCovers(next: String?): HttpResult<ListEntity<RoomCoverEntity>> {
        return api.getRoomCovers(of("next", next).build())!!
    }

    /**
     * 请求分组
     */
    suspend fun getRoomGroups(rmId: Long): HttpResult<ListEntity<RoomGroupEntity>> {
        return api.getRoomGroups(of("rmId", rmId).build())!!
    }

    /**
     * 请求直播配置
     */
    suspend fun getRoomStartConfList(): HttpResult<RoomStartConfList> {
        return api.getStartRoomConfig()!!
    }

    /**
     * 请求房间用户列表
     */
    suspend fun getRoomUsers(next: String?, rmId: Long): HttpResult<ListEntity<RoomUserInfoItemEntity>> {
        return api.getRoomUsers(
            of("next", next)
                .putLong("rmId", rmId)
                .build()
        )!!
    }

    /**
     * 请求房间类型, 获取房间名
     */
    suspend fun fetchTypeList(type: Int): HttpResult<ListEntity<String>> {
        return api.getRoomTitleConfig(of("type", type).build())!!
    }

    /**
     * 设置房间封面的使用和不使用
     * @param rcId 封面 的 id
     */
    suspend fun setRcEnable(rcId: Long, enable: Int): HttpResult<String> {
        return api.setRoomCover(of("rcId", rcId).putInt("enable", enable).build())!!
    }


    /**
     * Optional fields are sent only when present: title is skipped when null or empty, and
     * roomPass when pwd is null, empty or whitespace-only. The RTC settings from the response are
     * stored before the result is returned.
     */
    suspend fun createRoom(type: Int, title: String?, isPrivate: Int, upMoney: Int, pwd: String?): HttpResult<RoomStartEntity> {
        val param = HttpParam.Builder()
        param.putInt("type", type)
        if (!TextUtils.isEmpty(title)) {
            param.putString("title", title)
        }
        param.putInt("isPrivate", isPrivate)
        param.putInt("upMoney", upMoney)
        if (!pwd.isNullOrBlank()) {
            param.putString("roomPass", pwd)
        }
        val result = api.startRoom(param.build())!!;
        //设置Rtc信息
        setRoomRtc(result.data?.roomInfo, result.data?.channelInfo)
        return result
    }

    /**
     * 停止直播
     */
    suspend fun getRoomKey(rmId: Long): HttpResult<String> {
        // Sends rmId to the stopRoom endpoint and returns its String result unchanged.
        return api.stopRoom(of("rmId", rmId).build())!!
    }

    /**
     * 加入直播间
     */
    suspend fun joinRoom(rmId: Long, uId: Long, pwd: String?): HttpResult<RoomStartEntity> {

        val httpParam = of("rmId", rmId)
        // A uId of 0 or below is left out of the request entirely.
        if (uId > 0) {
            httpParam.putLong("uId", uId)
        }
        // Only null or empty is filtered here, so a whitespace-only pwd is still sent as roomPass,
        // unlike in createRoom.
        if (!pwd.isNullOrEmpty()) {
            httpParam.putString("roomPass", pwd)
        }
        val result = api.joinRoom(httpParam.build())!!
        setRoomRtc(result.data?.roomInfo, result.data?.channelInfo)
        // Blocks the calling thread for 50 ms after the RTC settings are stored and before the
        // result is returned.
        SystemClock.sleep(50L)
        return result
    }

    /**
     * @param rmId 主播房间
     */
    suspend fun getRoomInfo(rmId: Long): HttpResult<RoomInfoEntity> {
        return api.getRoomInfo(of("rmId", rmId).build())!!
    }


    /**
     * 上传房间封面 文件
     */
    suspend fun getRoomUrl(urlKey: String, type: Int): HttpResult<String> {
        // Accepts only type 1 or 2: type 0 fails 1 > type and type 3 fails type >= 3, and both
        // throw before any request is made.
        if (1 > type || type >= 3) {
            throw IllegalArgumentException("参数:" + "type" + " 有误 " + "")
        }
        val param = of("type", type)
            .putString("urlKey", urlKey)
            .build()
        return api.uploadRoomCover(param)!!
    }

    /**
     * 房间密码锁的校验接口
     *
     * @param rmId 房间的id
     * @param pwd  房间密码，为空时传空字符串
     */
    suspend fun checkRoomPass(rmId: Long, pwd: String?): HttpResult<String> {
        val param: HttpParam = of("rmId", rmId)
            .putString("roomPass", pwd ?: "")
            .build()
        return api.verifyRoomPassword(param)!!
    }

    suspend fun fetchRoomChannelValue(rcId: Long): HttpResult<String> {
        // The cover id is sent as rcId to the api's deleteRoomCover endpoint, and that result is
        // returned unchanged.
        return api.deleteRoomCover(HttpParam.of("rcId", rcId).build())!!
    }
}
