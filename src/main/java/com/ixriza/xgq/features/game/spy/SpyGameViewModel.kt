package com.ixriza.xgq.features.game.spy

import com.ixriza.xgq.data.entity.game.spy.SpyGameResultEntity
import unnamed.BaseHttpPresenter
import unnamed.LiveValue
import unnamed.SpyGameApi

class SpyGameViewModel : BaseHttpPresenter() {

    val resultLiveData = LiveValue<SpyGameResultEntity>()

    fun getGameResult(gameId: Long) {
        // The onStart block is empty, and only a successful result reaches resultLiveData.
        httpRequest(
            loader = {
                SpyGameApi.getGameResult(gameId)
            },
            onStart = {
            },
        ) {
            this.resultLiveData.update(it)
        }
    }
}
