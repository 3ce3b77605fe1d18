package com.ixriza.xgq.data.entity.app

/**
 * 全局通知内容实体
 * 包含通知文本及对应的属性样式
 *
 * @property attr 内容属性列表
 * @property noticeText 通知文本内容
 */
data class GlobalNoticeContentEntity(
	val attr: List<TextContentAttrEntity>?,
	val noticeText: String
)
