/*
 * Serializable holder for two integer values, accountChange and statChange, which HttpResult
 * carries as its optional event. @Keep stops shrinking tools from removing or renaming its
 * members.
 */
package com.ixriza.app.lib.http.bo;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class HttpEvent implements Serializable {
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
