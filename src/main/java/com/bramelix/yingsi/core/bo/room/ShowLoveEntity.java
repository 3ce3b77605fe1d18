/*
 * Data for a love-confession display, held in public fields. The avatar Bitmap is transient, so
 * Java serialization drops it and it is null after deserialization.
 */
package com.bramelix.yingsi.core.bo.room;

import android.graphics.Bitmap;

import com.bramelix.yingsi.core.bo.UserInfoEntity;

import java.io.Serializable;

public class ShowLoveEntity implements Serializable {
    public UserInfoEntity showLoveUser;//表白人
    public UserInfoEntity toUser;//被表白人
    public String showLoveText;//动画文字
    public transient Bitmap showLoveAvatar;//表白人头像
    public int count;//表白数量
}
