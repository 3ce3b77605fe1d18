package com.ixriza.xgq.agora.streaming.beauty

import android.content.Context

import cn.lanratra.sdk.TiSDK
import cn.lanratra.sdk.TiSDKManager
import cn.lanratra.tiui.custom.TiBeautyInitConfig
import cn.lanratra.tiui.custom.TiBeautyInitConfigItem
import cn.lanratra.tiui.custom.TiSharePreferences

import com.bramelix.yingsi.App
import com.bramelix.yingsi.core.sp.SystemConfigSp
import com.ixriza.xgq.data.entity.self.BeautyViewInitConfig
import com.ixriza.xgq.data.entity.self.BeautyViewInitConfigItem

import kotlinx.coroutines.Job

import unnamed.AgoraEngine
import unnamed.BeautyApi
import unnamed.BeautyConstants
import unnamed.CoroutineHelper

/**
 * 美颜管理器。
 *
 * - [init2] 初始化美颜 SDK（如未 ready）
 * - [initCacheValue2] 将配置写入 SDK
 */
object BeautyManager {

    /**
     * Read by initCacheValue2 to choose between applying this config straight away and requesting
     * one; filled either by setCachedConfig or by that request's callback.
     */
    private var cachedConfig: BeautyViewInitConfig? = null
    private var enabled: Boolean = true

    /**
     * Holds the running config request so that repeated initCacheValue2 calls while it is still
     * active do not start a second one.
     */
    private var initJob: Job? = null

    /**
     * Written from the SDK callbacks and read through isSdkReady, so the value must be visible
     * across threads.
     */
    @Volatile
    private var sdkReady = false
    /**
     * Cleared by either callback, so after a failure a later init2 call can try again.
     */
    private var sdkLoading = false

    fun getCachedConfig(): BeautyViewInitConfig? =
        cachedConfig

    fun setCachedConfig(config: BeautyViewInitConfig?) {
        cachedConfig = config
    }

    fun isEnabled(): Boolean = enabled

    fun setEnabled(value: Boolean) {
        enabled = value
    }

    /**
     * 初始化美颜 SDK，在后台线程中完成。
     */
    fun init2(context: Context) {
        synchronized(this) {
            TiSDK.setLog(false)
            // Returns early if the SDK is already ready or a start is in progress.
            if (sdkReady || sdkLoading) return
            // With no stored key, returns before setting sdkLoading, so nothing is marked as in
            // progress.
            val key =
                SystemConfigSp.getInstance().getBeautyInitConf()?.decodeBeautyKey() ?: return
            sdkLoading = true
            // Inside the lambda, this is still BeautyManager, so the worker waits for the same
            // lock and cannot run until init2 releases it.
            val thread = Thread {
                synchronized(this) {
                    // Checks again because another start may have finished while this thread
                    // waited for the lock.
                    if (!sdkReady) {
                        TiSDK.initSDK(key, context, object : TiSDK.TiInitCallback {
                            override fun failure() {
                                sdkReady = false
                                BeautyConstants.sdkError = true
                                sdkLoading = false
                            }

                            override fun success() {
                                sdkReady = true
                                BeautyConstants.sdkError = false
                                sdkLoading = false
                            }
                        })
                        // Runs on the worker thread as soon as initSDK returns.
                        AgoraEngine.afterBeautyInit()
                    }
                }
            }
            // Taking the same lock again is allowed because Kotlin locks are reentrant; sdkReady
            // is checked once more just before the thread starts.
            synchronized(this) {
                if (sdkReady) return
                thread.start()
            }
        }
    }

    /**
     * 将配置写入 SDK，使美颜效果生效。无缓存配置时先从接口拉取。
     */
    fun initCacheValue2() {
        // With a cached config, the settings are applied synchronously and no request is made.
        if (cachedConfig != null) {
            TiSharePreferences.getInstance().initCacheValue(cachedConfig.toTiConfig())
        } else if (initJob?.isActive != true) {
            initJob = CoroutineHelper.launchRequest(
                App.appScope,
                { BeautyApi.getBeautyViewInitConfig() },
            ) { config ->
                // 主动设置一次配置
                TiSharePreferences.getInstance().init(App.getContext(), TiSDKManager.getInstance())
                // Storing the result means the next call takes the cached path.
                setCachedConfig(config)
                TiSharePreferences.getInstance().initCacheValue(config.toTiConfig())
            }
        }
    }

    fun isSdkReady(): Boolean = sdkReady

    fun BeautyViewInitConfig?.toTiConfig(): TiBeautyInitConfig {
        // A null config gives the SDK's default config.
        if (this == null) {
            return TiBeautyInitConfig.getDefault()
        }

        return TiBeautyInitConfig(
            beauty.toTiConfigItem(),
            faceTrim.toTiConfigItem(),
            makeup.toTiConfigItem(),
            sticker.toTiConfigItem(),
            interaction.toTiConfigItem(),
            filterEnum.toTiConfigItem(),
            gift.toTiConfigItem(),
            rockEnum.toTiConfigItem(),
            watermark.toTiConfigItem(),
            distortionEnum.toTiConfigItem(),
            mask.toTiConfigItem(),
            greenScreen.toTiConfigItem(),
            portrait.toTiConfigItem(),
            cute.toTiConfigItem()
        )
    }

    /**
     * Only the enable and show flags are carried over to the SDK item.
     */
    fun BeautyViewInitConfigItem.toTiConfigItem(): TiBeautyInitConfigItem {
        return TiBeautyInitConfigItem(
            this.isEnable,
            this.isShow
        )
    }
}
