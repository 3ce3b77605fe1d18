/*
 * Connects to the download service class named SeparateProcessService through the generic binder
 * base and supplies that base's hooks. The hooks convert the IBinder to the service interface,
 * create a callback, and register or unregister that callback on the server. The callback forwards
 * every snapshot the service reports to the MessageDispatcher singleton.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.liulishuo.filedownloader.message.MessageSnapshot;
import com.liulishuo.filedownloader.services.FileDownloadService;

public class FileDownloadServiceConnection
        extends BinderHelperBase<FileDownloadServiceConnection.MessageSnapshotCallback, FileDownloadServiceInterface> {

    public FileDownloadServiceConnection() {
        super(FileDownloadService.SeparateProcessService.class);
    }

    @Override
    public FileDownloadServiceInterface toInterface(IBinder service) {
        return FileDownloadServiceInterface.Stub.asInterface(service);
    }

    @Override
    public MessageSnapshotCallback createCallback() {
        return new FileDownloadServiceConnection.MessageSnapshotCallback();
    }

    @Override
    public void registerCallback(FileDownloadServiceInterface server, MessageSnapshotCallback callback)
            throws RemoteException {
        // A RemoteException from the server call propagates to the caller.
        server.register(callback);
    }

    @Override
    public void unregisterCallback(FileDownloadServiceInterface server, MessageSnapshotCallback callback)
            throws RemoteException {
        server.unregister(callback);
    }

    public static class MessageSnapshotCallback extends FileDownloadCallbackBase.Stub {
        @Override
        public void dispatch(MessageSnapshot snapshot) throws RemoteException {
            MessageDispatcher.getInstance().dispatch(snapshot);
        }
    }
}
