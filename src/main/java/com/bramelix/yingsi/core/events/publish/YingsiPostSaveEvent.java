package com.bramelix.yingsi.core.events.publish;

/**
 * 发表样式编辑：点击了保存
 */

public class YingsiPostSaveEvent {

}
