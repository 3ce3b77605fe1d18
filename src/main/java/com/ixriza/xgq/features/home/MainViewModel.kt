/*
 * Runs the main screen's startup work as a queue of tagged tasks. enqueueStartupTasks adds
 * profile, sign-in and placard steps based on saved prefs, and the caller drains them one at a
 * time with runNextTask. Each task either posts to a LiveData or starts a request whose handler
 * updates LiveData and prefs. When a step leaves the queue empty, MainPageManager.forceRefresh is
 * set.
 */
package com.ixriza.xgq.features.home

import androidx.lifecycle.MutableLiveData
import com.bramelix.yingsi.core.bo.mine.SignInDataEntity
import com.bramelix.yingsi.core.sp.SignInSp
import com.bramelix.yingsi.core.sp.UserInfoSp
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.data.entity.placard.PlacardEntity
import kotlinx.coroutines.Job
import java.util.LinkedList
import unnamed.BaseHttpPresenter
import unnamed.PlacardPrefs
import unnamed.PlacardRepository
import unnamed.SignInRepository

class MainViewModel : BaseHttpPresenter() {
    private val taskQueue = LinkedList<Task>()

    private var placardJob: Job? = null

    val placards: MutableLiveData<List<PlacardEntity>> = MutableLiveData<List<PlacardEntity>>()

    val pageRefreshEvent: MutableLiveData<Unit> = MutableLiveData<Unit>()

    /**
     * 签到数据
     */
    val signInData: MutableLiveData<SignInDataEntity> = MutableLiveData<SignInDataEntity>()

    private fun handlePlacardResult(isClick: Boolean, entity: ListEntity<PlacardEntity>) {
        // An empty list gives feedback only when the user asked by clicking; an automatic fetch
        // stays silent.
        if (entity.getList().isEmpty()) {
            if (isClick) {
                sendDialog("暂无告示")
            }
        } else {
            placards.postValue(entity.getList())
            // Only automatic displays raise the show count and reset the last-shown time, which
            // the placard check in enqueueStartupTasks reads.
            if (!isClick) {
                PlacardPrefs.setShowCount(PlacardPrefs.getShowCount() + 1)
                PlacardPrefs.setLastTime(System.currentTimeMillis())
            }
        }
    }

    private fun handleSignInResult(entity: SignInDataEntity) {
        // Caches today's flag so that later startups skip the sign-in request while it stays true.
        SignInSp.getInstance().setTodaySignIn(entity.isTodaySignIn())
        signInData.postValue(entity)
    }

    // 获取签到
    private fun requestSignInData() {
        httpRequest<SignInDataEntity>({ SignInRepository.fetchSignInData() }, onSuccess = { entity ->
            handleSignInResult(entity)
        })
    }

    /**
     * 需要执行的任务添加至队列
     */
    fun enqueueTask(task: Task) {
        for (it in this.taskQueue) {
            if (it.tag == task.tag) {
                // 有相同的tag的任务直接跳过
                return
            }
        }
        taskQueue.add(task)
    }

    /**
     * 将任务添加至队列头部
     */
    fun enqueueTaskFirst(task: Task) {
        for (it in this.taskQueue) {
            if (it.tag == task.tag) {
                // 有相同的tag的任务直接跳过
                return
            }
        }
        // Unlike enqueueTask, this places the task ahead of everything already queued, so the next
        // runNextTask runs it.
        taskQueue.addFirst(task)
    }

    fun runNextTask() {
        // poll returns null on an empty queue, so a call with nothing queued runs nothing but
        // still sets forceRefresh below.
        val task: Task? = this.taskQueue.poll()
        task?.run()

        if (isTaskQueueEmpty) {
            // 任务队列全部执行完毕，标记首页需要刷新
            MainPageManager.forceRefresh = true
        }
    }

    fun fetchPlacardList(isClick: Boolean = false) {
        // The same guard as in MainPageManager: while a placard request is active, repeated calls,
        // clicks included, are dropped.
        if (placardJob != null && placardJob!!.isActive) {
            return
        }

        placardJob = httpRequest<ListEntity<PlacardEntity>>({ PlacardRepository.fetchPlacards() }, onSuccess = { entity ->
            handlePlacardResult(isClick, entity)
        })
    }
    /**
     * 添加启动时所需要执行的任务
     */
    fun enqueueStartupTasks() {
        // 首先完善用户信息
        if (!UserInfoSp.getInstance().isFinish) {
            this.enqueueTask(object : Task("userInfoFinish") {
                override fun run() {
                    // 通知完善用户资料
                    pageRefreshEvent.postValue(Unit)
                }
            })
        }

        // 获取签到数据
        if (!SignInSp.getInstance().isTodaySignIn()) {
            this.enqueueTask(object : Task("getSignInData") {
                override fun run() {
                    requestSignInData()
                }
            })
        }

        //获取告示并展示
        if (PlacardPrefs.getShowCount() < 3 || (System.currentTimeMillis() - PlacardPrefs.getLastTime()) > 3 * 60 * 60 * 1000) {
            this.enqueueTask(object : Task("fetchPlacardList") {
                override fun run() {
                    fetchPlacardList()
                }
            })
        }
    }

    val isTaskQueueEmpty: Boolean
        get() = taskQueue.isEmpty()

    /**
     * The tag is the only thing the queue compares for duplicates, and runNextTask removes a task
     * from the queue before calling run.
     */
    abstract class Task(tag: String) {
        val tag: String = tag

        abstract fun run()
    }
}
