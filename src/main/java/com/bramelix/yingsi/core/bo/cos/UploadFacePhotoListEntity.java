package com.bramelix.yingsi.core.bo.cos;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * 上传配置
 */
public class UploadFacePhotoListEntity extends ListEntity<UploadConfigEntity> {
}
