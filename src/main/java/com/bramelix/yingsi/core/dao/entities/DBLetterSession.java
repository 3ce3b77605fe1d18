package com.bramelix.yingsi.core.dao.entities;

/**
 * A letter session of the logged-in user (login_uid): session_type 0 is a private session with
 * receiver_id, 1 a group session with the group id in receiver_id. type, text, sender_id, time and
 * send_status describe its last message; is_delete 1 hides it until it is saved again.
 */
public class DBLetterSession {

    private Long id;
    private String session_id;
    private int session_type;
    private int receiver_id;
    private int sender_id;
    private int type;
    private String text;
    private long time;
    private int unread_count;
    private int send_status;
    private int is_delete;
    private int login_uid;

    public DBLetterSession(Long id, String session_id, int session_type, int receiver_id, int sender_id, int type, String text, long time, int unread_count, int send_status, int is_delete, int login_uid) {
        this.id = id;
        this.session_id = session_id;
        this.session_type = session_type;
        this.receiver_id = receiver_id;
        this.sender_id = sender_id;
        this.type = type;
        this.text = text;
        this.time = time;
        this.unread_count = unread_count;
        this.send_status = send_status;
        this.is_delete = is_delete;
        this.login_uid = login_uid;
    }

    public DBLetterSession() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getSession_type() {
        return session_type;
    }

    public void setSession_type(int session_type) {
        this.session_type = session_type;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(int receiver_id) {
        this.receiver_id = receiver_id;
    }

    public int getSender_id() {
        return sender_id;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public int getLogin_uid() {
        return login_uid;
    }

    public void setLogin_uid(int login_uid) {
        this.login_uid = login_uid;
    }
}
