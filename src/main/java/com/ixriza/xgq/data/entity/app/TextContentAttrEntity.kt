package com.ixriza.xgq.data.entity.app

/**
 * 文本内容属性实体
 * 描述文本内容的样式属性（颜色、范围）
 *
 * @property color 文本颜色
 * @property start 起始位置
 * @property length 长度
 */
data class TextContentAttrEntity(
	val color: String,
	val start: Int,
	val length: Int
)
