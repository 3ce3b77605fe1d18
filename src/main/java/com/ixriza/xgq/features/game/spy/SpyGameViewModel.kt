package com.ixriza.xgq.features.game.spy

import com.ixriza.xgq.data.entity.game.spy.SpyGameResultEntity
import unnamed.BaseHttpPresenter
import unnamed.LiveValue
import unnamed.SpyGameApi
import unnamed.httpRequest

class SpyGameViewModel : BaseHttpPresenter() {

    val resultLiveData = LiveValue<SpyGameResultEntity>()

    fun getGameResult(gameId: Long) {
        // The top block is empty, and only a successful result reaches resultLiveData.
        httpRequest(
            request = {
                SpyGameApi.getGameResult(gameId)
            },
            top = {
            },
        ) {
            this.resultLiveData.update(it)
        }
    }
}
