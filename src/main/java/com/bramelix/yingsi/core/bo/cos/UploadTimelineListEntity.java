package com.bramelix.yingsi.core.bo.cos;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 时间轴上传的 上传配置返回
 */
public class UploadTimelineListEntity extends ListEntity<UploadTimelineListConfigEntity> {
}
