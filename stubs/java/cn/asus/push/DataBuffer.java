// Stand-in for the ASUS push client (cn.asus.push): the data parcel passed to and from the push
// service.
package cn.asus.push;

import android.os.Parcel;
import android.os.Parcelable;

public class DataBuffer implements Parcelable {
    public byte[] data;

    public DataBuffer(Parcel source) {
        data = source.createByteArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(data);
    }
}
