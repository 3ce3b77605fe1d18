package com.bramelix.yingsi.core.dao.entities;

/**
 * A letter message kept for the logged-in user (login_uid). message_id is the local id the message
 * was sent under, server_message_id the id the server gave it; body holds the LetterContent as JSON.
 */
public class DBLetterMessage {

    private Long id;
    private int login_uid;
    private String session_id;
    private long message_id;
    private String server_message_id;
    private int type;
    private int from_uid;
    private int to_uid;
    private String text;
    private String body;
    private String noText;
    private long time;
    private boolean read_status;
    private int send_status;

    public DBLetterMessage(Long id, int login_uid, String session_id, long message_id, String server_message_id, int type, int from_uid, int to_uid, String text, String body, String noText, long time, boolean read_status, int send_status) {
        this.id = id;
        this.login_uid = login_uid;
        this.session_id = session_id;
        this.message_id = message_id;
        this.server_message_id = server_message_id;
        this.type = type;
        this.from_uid = from_uid;
        this.to_uid = to_uid;
        this.text = text;
        this.body = body;
        this.noText = noText;
        this.time = time;
        this.read_status = read_status;
        this.send_status = send_status;
    }

    public DBLetterMessage() {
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

    public long getMessage_id() {
        return message_id;
    }

    public void setMessage_id(long message_id) {
        this.message_id = message_id;
    }

    public String getServer_message_id() {
        return server_message_id;
    }

    public void setServer_message_id(String server_message_id) {
        this.server_message_id = server_message_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFrom_uid() {
        return from_uid;
    }

    public void setFrom_uid(int from_uid) {
        this.from_uid = from_uid;
    }

    public int getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(int to_uid) {
        this.to_uid = to_uid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getNoText() {
        return noText;
    }

    public void setNoText(String noText) {
        this.noText = noText;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getRead_status() {
        return read_status;
    }

    public void setRead_status(boolean read_status) {
        this.read_status = read_status;
    }

    public int getSend_status() {
        return send_status;
    }

    public void setSend_status(int send_status) {
        this.send_status = send_status;
    }
}
