/*
 * Empty serializable type that HttpResult carries as its optional extData.
 */
package com.ixriza.app.lib.http.bo;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class HttpExtData implements Serializable {

	public HttpExtData() {
	}
}
