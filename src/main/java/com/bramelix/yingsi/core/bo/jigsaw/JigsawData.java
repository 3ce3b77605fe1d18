/*
 * Serializable holder for three values read and written through plain accessors: a JigsawCategory
 * list in c, a JigsawTemplate list in l, and an int v.
 */
package com.bramelix.yingsi.core.bo.jigsaw;

import java.io.Serializable;
import java.util.List;

public class JigsawData implements Serializable {
    // Field names match the serialized keys.
    private List<JigsawCategory> c;
    private List<JigsawTemplate> l;
    /**
     * An int has no null state, so v reads as 0 until setV is called, while both lists stay null
     * until set.
     */
    private int v;

    public List<JigsawCategory> getC() {
        return this.c;
    }

    public List<JigsawTemplate> getL() {
        return this.l;
    }

    public int getV() {
        return this.v;
    }

    public void setC(List<JigsawCategory> list) {
        this.c = list;
    }

    public void setL(List<JigsawTemplate> list) {
        this.l = list;
    }

    public void setV(int v) {
        this.v = v;
    }
}
