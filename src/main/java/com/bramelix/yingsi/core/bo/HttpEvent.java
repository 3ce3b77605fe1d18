/*
 * Serializable holder for the change amounts carried by a response event, an account balance
 * change and a stat change, both ints that default to 0.
 */
package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

public class HttpEvent implements Serializable {

    /**
     * 余额变动额
     */
    private int accountChange;
    private int statChange;

    public int getAccountChange() {
        return accountChange;
    }

    public int getStatChange() {
        return statChange;
    }

    public void setAccountChange(int accountChange) {
        this.accountChange = accountChange;
    }

    public void setStatChange(int statChange) {
        this.statChange = statChange;
    }
}
