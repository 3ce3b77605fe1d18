/*
 * One serializable album entry: ids, a type, a review state, an image held as a plain Object, and
 * a flag marking the entry as an add button rather than a picture. Entries are filled by setters
 * or built by createViewImages for local viewing.
 */
package com.bramelix.yingsi.core.bo.home;

import java.io.Serializable;

public class UserAlbumEntity implements Serializable {
    private long uamId;
    private int uId;
    private int type;   // 图片类型
    /**
     * Typed as Object, so it can hold whatever path or image value callers pass in, including the
     * one given to createViewImages.
     */
    private Object image;  // 图片地址
    private int review; // 审核状态

    private boolean isAddButton; // 是否添加按钮

    /**
     * Makes a view-only entry with type and review both set to 1 and the given path as its image.
     * The ids stay 0 and isAddButton stays false.
     */
    public static UserAlbumEntity createViewImages(Object path) {
        UserAlbumEntity entity = new UserAlbumEntity();
        entity.type = 1;
        entity.review = 1;
        entity.image = path;
        return entity;
    }

    public Object getImage() {
        return image;
    }

    public int getReview() {
        return review;
    }

    public int getType() {
        return type;
    }

    public long getUamId() {
        return uamId;
    }

    public int getuId() {
        return uId;
    }

    public boolean isAddButton() {
        return isAddButton;
    }

    public void setAddButton(boolean addButton) {
        isAddButton = addButton;
    }

    public void setImage(Object image) {
        this.image = image;
    }

    public void setReview(int review) {
        this.review = review;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUamId(long uamId) {
        this.uamId = uamId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }
}
