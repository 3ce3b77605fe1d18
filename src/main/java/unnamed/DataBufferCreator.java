/*
 * Rebuilds DataBuffer objects for Android's Parcelable machinery by handing the parcel to
 * DataBuffer's own constructor, and allocates empty DataBuffer arrays of a requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import cn.asus.push.DataBuffer;

public final class DataBufferCreator implements Parcelable.Creator<DataBuffer> {
    @Override
    public final DataBuffer createFromParcel(Parcel source) {
        return new DataBuffer(source);
    }

    @Override
    public final DataBuffer[] newArray(int size) {
        return new DataBuffer[size];
    }
}
