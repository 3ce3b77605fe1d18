/*
 * A Binder-style callback interface that receives pushed data as a DataBuffer.
 */
package unnamed;

import android.os.IInterface;

import cn.asus.push.DataBuffer;

public interface PushDataCallback extends IInterface {
    void call(DataBuffer dataBuffer);
}
