/*
 * Serializable holder that pairs a ticket with a rand string, filled either through the
 * two-argument constructor or through the setters after the no-argument constructor.
 */
package com.bramelix.yingsi.core.bo.account;

import java.io.Serializable;

public class Captcha implements Serializable {

    // 验证用ticket
    private String ticket;
    // 验证用randString
    private String rand;

    public Captcha(){}

    public String getRand() {
        return rand;
    }

    public String getTicket() {
        return ticket;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public Captcha(String ticket, String rand) {
        this.ticket = ticket;
        this.rand = rand;
    }
}
