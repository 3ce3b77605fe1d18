/*
 * Declares a result contract from a String input to a list of Uris, and its companion adds an
 * Intent extension that gathers every Uri a result carries.
 */
package unnamed

import android.content.Intent
import android.net.Uri

/**
 * 结果契约，附带从 Intent 中收集 Uri 列表的工具方法。
 */
open class MultipleUriContract : ResultContract<String, List<Uri>>() {

    companion object {
        // 合并 data 与 ClipData 中的 Uri，去重并保持顺序
        fun Intent.parseUris(): List<Uri> {
            // LinkedHashSet drops a Uri found both in data and in ClipData while keeping
            // first-seen order, e.g. data A plus clip items A and B gives [A, B].
            val resultSet: MutableSet<Uri> = LinkedHashSet<Uri>()
            val data = getData()
            if (data != null) {
                resultSet.add(data)
            }
            val clipData = getClipData()
            // With neither data nor ClipData the result is empty; clip items whose getUri is null
            // are skipped.
            if ((clipData == null) && resultSet.isEmpty()) {
                return emptyList()
            } else if (clipData != null) {
                for (i in 0..<clipData.getItemCount()) {
                    val uri = clipData.getItemAt(i).getUri()
                    if (uri != null) {
                        resultSet.add(uri)
                    }
                }
            }
            return ArrayList<Uri>(resultSet)
        }
    }
}
