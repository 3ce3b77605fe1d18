/*
 * Checks a size on the main thread and cache validity on a worker thread.
 */
package unnamed

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

interface SizeValidator {

    /**
     * 是否是对应尺寸
     */
    @MainThread
    fun isValidSize(size: Size2): Boolean

    /**
     * 磁盘中是否有效
     */
    @WorkerThread
    fun isCacheValid(): Boolean

}
