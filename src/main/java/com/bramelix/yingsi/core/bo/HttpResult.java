/*
 * Generic envelope for a server response: an error code with its message, an optional event,
 * extension data, system window, task info, token and a data payload typed by T. The constants
 * name the codes errcode may be compared against, with CODE_SUCCESS (0) meaning the request
 * worked; related codes are grouped by range, such as the 2003xx room codes.
 */
package com.bramelix.yingsi.core.bo;

import com.bramelix.yingsi.core.bo.http.HttpWindow;

public class HttpResult<T> {

    /**
     * 参数错误
     */
    public static final int CODE_PARAM_ERROR = -1;

    /**
     * 请求成功
     */
    public static final int CODE_SUCCESS = 0;

    public static final int CODE_TICKET = 400101;

    public static final int CODE_TICKET_SENDED = 400102;

    /**
     * 未登录
     */
    public static final int CODE_UNLOGIN = 200001;

    /**
     * token错误
     */
    public static final int CODE_TOKEN_ERROR = 100011;

    /**
     * 用户金额不足
     */
    public static final int CODE_USER_MONEY_NOT_ENOUGH = 200401;




    /**
     * 聊天室被踢
     */
    public static final int CODE_ROOM_TICK_OUT = 200101;

    /**
     * 聊天室已经结束
     */
    public static final int CODE_ROOM_FINISH = 200301;

    /**
     * 聊天室已锁
     */
    public static final int CODE_ROOM_IS_PRIVATE = 200302;

    /**
     * 房间正在约会
     */
    public static final int CODE_ROOM_IS_BLIND_DATE = 200303;

    /**
     * 天使数设置错误
     */
    public static final int CODE_ANGEL_SET_ERROR = 200304;

    /**
     * 用户未绑定手机号
     */
    public static final int CODE_UNBIND_PHONE = 200203;

    public static final int CODE_TAG_UNKNOW = 200205;


    /**
     * 错误码
     */
    private int errcode;

    /**
     * 按照错误码返回不同的值
     */
    private String errmsg;

    /**
     * 事件
     */
    private HttpEvent event;

    /**
     * 扩展数据
     */
    private HttpExtData extData;

    /**
     * System window info returned alongside the result; null unless the response sets it.
     */
    private HttpWindow sysWindow;

    /**
     * Task progress and reward info, see HttpTaskBo; null unless set.
     */
    private HttpTaskBo task;

    /**
     * 用户的token信息
     */
    private String token;

    /**
     * Payload of type T; null unless set, so its presence depends on the particular response
     * rather than on errcode alone.
     */
    private T data;

    public T getData() {
        return data;
    }

    /**
     * An unset errcode is 0, which equals CODE_SUCCESS, so a result whose code was never filled in
     * reads as success when compared against it.
     */
    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public HttpEvent getEvent() {
        return event;
    }

    public HttpExtData getExtData() {
        return extData;
    }

    public HttpWindow getSysWindow() {
        return sysWindow;
    }

    public HttpTaskBo getTask() {
        return task;
    }

    public String getToken() {
        return token;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setEvent(HttpEvent event) {
        this.event = event;
    }

    public void setExtData(HttpExtData extData) {
        this.extData = extData;
    }

    public void setSysWindow(HttpWindow sysWindow) {
        this.sysWindow = sysWindow;
    }

    public void setTask(HttpTaskBo task) {
        this.task = task;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
