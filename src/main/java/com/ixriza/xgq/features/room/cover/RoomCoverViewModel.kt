/*
 * Handles the room cover screen: it pages cover entries from RoomRepository, uploads a new cover
 * image, switches which cover is enabled and deletes covers, publishing each outcome through its
 * own LiveData. An upload runs as a chain: uploadCover fetches upload configs, saveImageFiles
 * compresses the image off the main thread and starts an Rx upload, and saveUploadResults turns
 * the first uploaded key into a room URL. currentCover is set by loadDataFromNetwork and then by
 * successful setCover calls, and setCover compares against it to skip repeated requests.
 */
package com.ixriza.xgq.features.room.cover

import rx.Subscriber
import rx.Subscription
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.bo.cos.UploadConfigEntity
import com.bramelix.yingsi.core.bo.cos.UploadFileEntity
import com.bramelix.yingsi.core.bo.cos.UploadResultFileEntity
import com.ixriza.app.lib.http.bo.HttpResult
import com.ixriza.app.lib.http.bo.ListEntity
import com.ixriza.xgq.base.BaseListViewModel
import com.ixriza.xgq.data.entity.room.RoomCoverEntity
import com.ixriza.xgq.repository.RoomRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import unnamed.RequestConfig2
import unnamed.RxSchedulers
import unnamed.SubscriptionHelper
import unnamed.UploadApi
import unnamed.UploadHelper
import unnamed.isSuccess

class RoomCoverViewModel : BaseListViewModel<RoomCoverAdapterItem>() {

    private var uploadSubscription: Subscription? = null
    private var uploadJob: Job? = null
    // 设置封面 Job
    private var setCoverJob: Job? = null

    private var currentCover: RoomCoverEntity? = null
    /**
     * autoHideLoading is off because this config covers both the config request and the Rx upload,
     * whose onCompleted and onError call postFinish with it.
     */
    private val requestConfig = RequestConfig2.create().copy(autoHideLoading = false)
    /**
     * Holds only the real cover items loaded so far, never the leading add item; it is cleared on
     * each fresh load.
     */
    private val coverItems: MutableList<RoomCoverAdapterItem> = mutableListOf()
    private val saveResultLiveData = MutableLiveData<String?>()

    private val coverLiveData = MutableLiveData<RoomCoverEntity?>()

    private val coverListLiveData = MutableLiveData<List<RoomCoverAdapterItem>?>()

    private val deletedItemLiveData : MutableLiveData<RoomCoverAdapterItem?> = MutableLiveData()



    /**
     * Runs blocking Luban compression, so callers switch to Dispatchers.IO first.
     */
    @WorkerThread
    private fun compressImages(sourceList: List<String>): List<UploadFileEntity> {
        var targetFileList: List<UploadFileEntity> = emptyList()

        try {
            targetFileList = Luban.with(App.getContext()).load(sourceList).get()
                .map {
                    UploadFileEntity(1, it.absolutePath)
                }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If compression throws or yields nothing, the original paths are uploaded, so a non-empty
        // input always gives a non-empty result.
        if (targetFileList.isEmpty()) {
            targetFileList = sourceList.map {
                UploadFileEntity(1, it)
            }
        }

        return targetFileList
    }

    /**
     * Replaces uploadJob with this inner job, so the busy check in uploadCover keeps seeing an
     * active job while compression runs.
     */
    private fun saveImageFiles(list: List<String>, config: ListEntity<UploadConfigEntity>) {
        uploadJob = viewModelScope.launch {
            val targetFileList =  withContext(Dispatchers.IO) {
                compressImages(list)
            }
            UploadHelper.applyConfigs(targetFileList, config)

            // Once the job has started the subscription, SubscriptionHelper.isActive on it covers
            // the rest of the upload.
            uploadSubscription = UploadHelper.create(17)
                .files(targetFileList)
                .scheduler(RxSchedulers.io())
                .subscribe(object : Subscriber<List<UploadResultFileEntity>>() {
                    override fun onNext(t: List<UploadResultFileEntity>) {
                        saveUploadResults(t)
                    }

                    override fun onCompleted() {
                        postFinish(requestConfig)
                    }

                    override fun onError(e: Throwable) {
                        postFinish(requestConfig)
                        sendDialog("上传封面失败")
                    }

                    override fun onStart() {
                        super.onStart()
                        postStart(requestConfig)
                    }
                })
        }
    }

    /**
     * Only the first result is used, which matches the one-image limit in uploadCover; an empty
     * list posts nothing.
     */
    private fun saveUploadResults(list: List<UploadResultFileEntity>) {
        if (list.isEmpty()) {
            return
        }

        val result = list.first()

        httpRequest({
            RoomRepository.getRoomUrl(result.urlKey, 1)
        }, RequestConfig2.create(), onSuccess = {
            saveResultLiveData.postValue(it)
        })
    }


    /**
     * 设置封面，如果当前封面和即将设置的封面相同，则不会重复请求，直接回传当前封面
     */
    fun setCover(cover: RoomCoverEntity?) {
        // A review value of 0 blocks the change, and so does a null cover when nothing is loaded,
        // since the null-cover check further down posts null without a request.
        if (cover != null && cover.review == 0) {
            sendDialog("封面还在审核哦~")
            return
        }
        // 检查是否已有 setCover 任务在执行
        if (setCoverJob?.isActive == true) {
            return // 如果已有任务在执行，直接返回
        }

        // oldCover and currentCover are the same object, so when cover is null the isEnable = 0
        // below changes currentCover before the request runs.
        var oldCover = currentCover

        // 避免重复设置相同的封面
        if (cover != null && oldCover != null && cover.rcId == oldCover.rcId && cover.isEnable == oldCover.isEnable) {
            // 如果要设置的封面和当前封面相同，直接更新 UI
            coverLiveData.postValue(oldCover)
            return
        }

        // A null cover means "turn off the current cover": the current entry is re-sent with
        // isEnable 0.
        val newCover = cover ?: oldCover
        if (newCover == null) {
            coverLiveData.postValue(newCover)
            return
        }

        // 如果想取消设置封面
        if (cover == null) {
            newCover.isEnable = 0
        }

        val localNewCover = newCover

        // 启动 setCover 任务
        setCoverJob = httpRequest({
            RoomRepository.setRcEnable(localNewCover.rcId, localNewCover.isEnable)
        }, RequestConfig2.create(), onSuccess = {
            // 更新成功后发送 coverLiveData 更新
            currentCover = localNewCover.copy()
            coverLiveData.postValue(localNewCover)
        })
    }

    override fun onCleared() {
        uploadSubscription?.unsubscribe()
        super.onCleared()
    }
    fun uploadCover(list: List<String>) {
        // Two checks are needed: uploadJob covers the config request and compression, and the
        // subscription covers the transfer itself.
        if (SubscriptionHelper.isActive(uploadSubscription)) {
            sendDialog("正在上传，请稍后")
            return
        }

        if (uploadJob?.isActive == true) {
            sendDialog("正在上传，请稍后")
            return
        }

        if (list.isEmpty()) {
            sendDialog("图片文件为空")
            return
        }

        if (list.size > 1) {
            sendDialog("图片数量不能超过 1 张")
            return
        }

        uploadJob = httpRequest({
            UploadApi.getUploadConfigs(list)
        },
            requestConfig,
            onSuccess = {
                saveImageFiles(list, it)
            }
        )
    }

    /**
     * isLoading marks a fresh load, for example a first page of three covers becomes four rows
     * with the add item first, while later pages add only their own items.
     */
    override suspend fun loadDataFromNetwork(): HttpResult<ListEntity<RoomCoverAdapterItem>> {
        val result = RoomRepository.getRoomCovers(lastError)
        if (result.isSuccess()) {
            // Throws if a successful response has a null list.
            val coverList = result.data.list!!
            val items = coverList.map {
                RoomCoverAdapterItem(false, it)
            }

            val list = if (isLoading) {
                coverItems.clear()
                currentCover = null
                listOf(RoomCoverAdapterItem.getAddItem()) + items
            } else {
                items
            }

            if (currentCover == null) {
                // Picks the first entry with isEnable 1 as the current cover, and only when none
                // is set yet, so later pages do not override it.
                currentCover = coverList.find { it.isEnable == 1 }?.copy()
            }

            coverItems.addAll(items)
            return result.copyWithData(result.data.copyWithList(list))
        } else {
            // A failed request returns the failure status with an empty list.
            return result.copyWithData(ListEntity())
        }
    }

    fun postCoverItems() {
        // Posts the mutable list itself, not a snapshot, so observers see later appends.
        coverListLiveData.postValue(coverItems)
    }

    fun getCoverLiveData(): MutableLiveData<RoomCoverEntity?> {
        return coverLiveData
    }

    fun getCoverListLiveData(): MutableLiveData<List<RoomCoverAdapterItem>?> {
        return coverListLiveData
    }

    fun getDeletedItemLiveData(): MutableLiveData<RoomCoverAdapterItem?> {
        return deletedItemLiveData
    }

    fun getSaveResultLiveData(): MutableLiveData<String?> {
        return saveResultLiveData
    }

    /**
     * Only posts the item on success; coverItems is left as it is, and removing the row is up to
     * the observer.
     */
    fun deleteCover(item: RoomCoverAdapterItem) {
        val entity = item.entity
        if (entity == null) {
            sendDialog("封面不存在")
            return
        }
        httpRequest({
            RoomRepository.fetchRoomChannelValue(entity.rcId)
        }, RequestConfig2.create(), onSuccess = {
            deletedItemLiveData.postValue(item)
        })
    }

}
