/*
 * Bundles a montage Bitmap with a path string so both can be returned together. Nothing here
 * writes or loads the file, and the object only holds a reference to the Bitmap.
 */
package com.bramelix.yingsi.core.bo.home;

import android.graphics.Bitmap;

public class MontageBitmapResultEntity {
    private Bitmap montageBitmap;
    private String loaclPath;

    public MontageBitmapResultEntity() {
    }

    public MontageBitmapResultEntity(Bitmap montageBitmap, String loaclPath) {
        this.montageBitmap = montageBitmap;
        this.loaclPath = loaclPath;
    }

    public String getLoaclPath() {
        return loaclPath;
    }

    public Bitmap getMontageBitmap() {
        return montageBitmap;
    }

    public void setLoaclPath(String loaclPath) {
        this.loaclPath = loaclPath;
    }

    public void setMontageBitmap(Bitmap montageBitmap) {
        this.montageBitmap = montageBitmap;
    }
}
