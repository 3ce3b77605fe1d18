/*
 * Generic response envelope holding an error code and message, a token, the typed data and three
 * optional extras. copyWithData and setTo let a caller change the data type. Both carry over every
 * field except data, and they share the same extra objects rather than copying them.
 */
package com.ixriza.app.lib.http.bo;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public class HttpResult<T> {
	private int errcode;
	private String errmsg;
	private String token;
	private T data;
	@Nullable
	private HttpExtData extData;
	@Nullable
	private HttpWindow sysWindow;
	@Nullable
	private HttpEvent event;

	@NonNull
	public <T1> HttpResult<T1> copyWithData(@NonNull T1 data) {
		HttpResult<T1> result = new HttpResult<>();
		result.token = token;
		result.errcode = errcode;
		result.errmsg = errmsg;
		result.setExtData(getExtData());
		result.setSysWindow(getSysWindow());
		result.setEvent(getEvent());
		result.setData(data);
		return result;
	}

	public T getData() {
		return data;
	}

	public int getErrcode() {
		return errcode;
	}

	public String getErrmsg() {
		return errmsg;
	}

	@Nullable
	public HttpEvent getEvent() {
		return event;
	}

	@Nullable
	public HttpExtData getExtData() {
		return extData;
	}

	@Nullable
	public HttpWindow getSysWindow() {
		return sysWindow;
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

	public void setEvent(@Nullable HttpEvent event) {
		this.event = event;
	}

	public void setExtData(@Nullable HttpExtData extData) {
		this.extData = extData;
	}

	public void setSysWindow(@Nullable HttpWindow sysWindow) {
		this.sysWindow = sysWindow;
	}

	/**
	 * Unlike copyWithData, this writes into a target the caller supplies and leaves its data
	 * untouched. It returns the target so calls can be chained.
	 */
	public <T1> HttpResult<T1> setTo(HttpResult<T1> target) {
		target.token = token;
		target.errcode = errcode;
		target.errmsg = errmsg;
		target.setExtData(getExtData());
		target.setSysWindow(getSysWindow());
		target.setEvent(getEvent());
		return target;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
