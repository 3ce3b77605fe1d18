/*
 * Result holder with public fields: result starts at 0, and msg and imageUrl start as null.
 */
package com.bramelix.yingsi.core.bo.face;

public class FaceMergeResult {

    public int result = 0;
    public String msg;
    public String imageUrl;
}
