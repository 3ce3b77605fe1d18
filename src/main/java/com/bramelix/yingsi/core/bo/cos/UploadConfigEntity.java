/*
 * Holds six string settings for one upload, with no validation: a url, a key, a bucket name, a
 * sign, an app id and a point. It is the element type of the upload-config list classes here and
 * of UploadTimelineListConfigEntity's list. Every field starts null until its setter runs.
 */
package com.bramelix.yingsi.core.bo.cos;

public class UploadConfigEntity {

	private String url;

	private String key;
	private String bucketName;
	private String sign;

	private String appId;
	private String point;

	public String getAppId() {
		return appId;
	}

	public String getBucketName() {
		return bucketName;
	}

	public String getKey() {
		return key;
	}

	public String getPoint() {
		return point;
	}

	public String getSign() {
		return sign;
	}

	public String getUrl() {
		return url;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * Prints all six fields in quotes, sign included, and writes a field that was never set as
	 * 'null'.
	 */
	@Override
	public String toString() {
		return "UploadConfigEntity{" +
				"url='" + url + '\'' +
				", key='" + key + '\'' +
				", bucketName='" + bucketName + '\'' +
				", sign='" + sign + '\'' +
				", appId='" + appId + '\'' +
				", point='" + point + '\'' +
				'}';
	}
}
