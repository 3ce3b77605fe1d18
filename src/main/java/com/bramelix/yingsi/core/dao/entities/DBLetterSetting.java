package com.bramelix.yingsi.core.dao.entities;

/**
 * The logged-in user's setting of one session: receive_level 0 normal, 1 do not disturb, as sent
 * to the server by setReceiveLevel.
 */
public class DBLetterSetting {

    private Long id;
    private int login_uid;
    private String session_id;
    private int receive_level;

    public DBLetterSetting(Long id, int login_uid, String session_id, int receive_level) {
        this.id = id;
        this.login_uid = login_uid;
        this.session_id = session_id;
        this.receive_level = receive_level;
    }

    public DBLetterSetting() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getLogin_uid() {
        return login_uid;
    }

    public void setLogin_uid(int login_uid) {
        this.login_uid = login_uid;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getReceive_level() {
        return receive_level;
    }

    public void setReceive_level(int receive_level) {
        this.receive_level = receive_level;
    }
}
