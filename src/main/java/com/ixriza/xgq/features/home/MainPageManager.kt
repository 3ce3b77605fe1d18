/*
 * Holds the live page tab list in an app-wide singleton. A fetch starts only when no tabs are
 * loaded and no earlier fetch is still running, and a logout clears the list so the next call
 * reloads it.
 */
package com.ixriza.xgq.features.home

import androidx.lifecycle.MutableLiveData
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.events.LogoutEvent
import com.ixriza.xgq.data.entity.live.LivePageTabConfigEntity
import com.ixriza.xgq.data.entity.live.LivePageTabConfigItemEntity
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HttpErrorCallback
import unnamed.LiveRepository
import unnamed.StartListener
import unnamed.launchRequest

object MainPageManager {
    private val appScope = App.appScope
    val pageTabs: MutableLiveData<List<LivePageTabConfigItemEntity>> = MutableLiveData()

    /**
     * MainViewModel.runNextTask sets this to true once its task queue is empty; nothing in this
     * object reads it.
     */
    var forceRefresh: Boolean = false
    private var fetchJob: Job? = null

    private fun publishMenuConfig(entity: LivePageTabConfigEntity) {
        pageTabs.postValue(entity.menuConf)
    }

    fun fetchLivePageTabConfig(
        onStart: StartListener?,
        onFail: HttpErrorCallback?
    ) {
        // A null or empty list counts as not loaded, so after clearPageTabs the next call fetches
        // again.
        if (!pageTabs.value.isNullOrEmpty()) {
            return
        }

        val oldJob = fetchJob
        // An active previous job means a request is still in flight, so a second call returns
        // instead of starting a duplicate.
        if (oldJob != null && oldJob.isActive) {
            return
        }

        fetchJob = launchRequest(
            appScope,
            {
                LiveRepository.fetchLivePageTabConfig()
            },
            onStart,
            onFail
        ) { entity ->
            publishMenuConfig(entity)
        }
    }

    fun clearPageTabs() {
        pageTabs.postValue(null)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent?) {
        clearPageTabs()
    }
}
