/*
 * Contract for finding a download id by type and id and for checking whether a FileDownloadModel
 * is held.
 */
package unnamed;

import com.liulishuo.filedownloader.model.FileDownloadModel;

public interface DownloadModelStore {
    int findId(String type, int id);

    boolean contains(FileDownloadModel model);
}
