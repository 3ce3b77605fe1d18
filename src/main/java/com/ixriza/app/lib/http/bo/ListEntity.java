/*
 * One page of list results, with cursor strings curr and next plus counters. hasMore decides
 * paging from next alone. getList never returns null because it installs an empty list when
 * needed. copyWithList keeps the paging fields while swapping in a list of another element type.
 */
package com.ixriza.app.lib.http.bo;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Keep
public class ListEntity<T> implements Serializable {
	private String curr;
	private int haveBest;
	private List<T> list;
	private String next;
	private int total;
	private int totalNum;

	/**
	 * A null argument becomes a new empty ArrayList. A non-null list is used as given, not copied.
	 */
	public <K> ListEntity<K> copyWithList(@Nullable List<K> list) {
		ListEntity<K> entity = new ListEntity<>();
		entity.curr = curr;
		entity.haveBest = haveBest;
		entity.next = next;
		entity.total = total;
		entity.totalNum = totalNum;
		if (list == null) {
			entity.list = new ArrayList<>();
		} else {
			entity.list = list;
		}

		return entity;
	}

	public String getCurr() {
		return curr;
	}

	public int getHaveBest() {
		return haveBest;
	}

	public List<T> getList() {
		if (list == null)
			list = new ArrayList<>();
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
	 * Returns true only when next is non-null and non-empty. For example, next of "" or null gives
	 * false and ends paging.
	 */
	public boolean hasMore() {
		return !TextUtils.isEmpty(next);
	}

	public void setCurr(final String curr) {
		this.curr = curr;
	}

	public void setHaveBest(final int haveBest) {
		this.haveBest = haveBest;
	}

	public void setList(final List<T> list) {
		this.list = list;
	}

	public void setNext(final String next) {
		this.next = next;
	}

	public void setTotal(final int total) {
		this.total = total;
	}

	public void setTotalNum(final int totalNum) {
		this.totalNum = totalNum;
	}
}
