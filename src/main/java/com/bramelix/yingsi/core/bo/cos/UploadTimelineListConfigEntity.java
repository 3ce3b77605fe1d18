/*
 * Pairs an int type with a list of upload settings; it is the element type of
 * UploadTimelineListEntity, and both fields start at 0 or null.
 */
package com.bramelix.yingsi.core.bo.cos;

import java.util.List;

/**
 * 时间轴上传的上传配置
 */
public class UploadTimelineListConfigEntity {

	private int								type;
	private List<UploadConfigEntity>		list;


	public List<UploadConfigEntity> getList() {
		return list;
	}

	public int getType() {
		return type;
	}

	public void setList(List<UploadConfigEntity> list) {
		this.list = list;
	}

	public void setType(int type) {
		this.type = type;
	}
}
