/*
 * Generic page of list results with cursor strings for the current and next page plus two count
 * fields; subclasses fix the element type. Paging is driven by next: hasMore reports true only
 * while next holds text.
 */
package com.bramelix.yingsi.core.bo;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class ListEntity<T> implements Serializable {

    /**
     * 当前分页
     */
    private String curr;
    /**
     * Int field kept as the response gives it, 0 when unset.
     */
    private int haveBest;
    /**
     * 列表
     */
    private List<T> list;

    /**
     * 下一页
     */
    private String next;

    /**
     * 数据总量
     */
    private int total;

    /**
     * 数据总数
     */
    private int totalNum;

    public String getCurr() {
        return curr;
    }

    public int getHaveBest() {
        return haveBest;
    }

    public List<T> getList() {
        return list;
    }

    public String getNext() {
        return next;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalNum() {
        return totalNum;
    }

    /**
     * TextUtils.isEmpty treats null and zero-length strings alike, so both mean the last page was
     * reached and hasMore returns false.
     */
    public boolean hasMore() {
        return !TextUtils.isEmpty(next);
    }

    public void setCurr(String curr) {
        this.curr = curr;
    }

    public void setHaveBest(int haveBest) {
        this.haveBest = haveBest;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
