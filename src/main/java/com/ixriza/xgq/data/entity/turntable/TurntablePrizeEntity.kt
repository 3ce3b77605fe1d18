package com.ixriza.xgq.data.entity.turntable

/**
 *@describe:
 * "prizeNum": "礼物数量",
 * "name": "礼物名字",
 * "resultType": "结果类型",
 * "imgUrl": "礼物图片",
 * "isScreenNotice": "是否需要全网通知"
 */
data class TurntablePrizeEntity(
    val imgUrl: String,
    val isScreenNotice: Int,
    val name: String,
    val prizeNum: Int,
    val resultType: Int
)
