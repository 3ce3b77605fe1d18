package com.bramelix.yingsi.core.bo.letter.server;

import com.ixriza.app.lib.http.bo.ListEntity;

/**
 * bo 首页会话列表
 */
public class HttpLetterSessionList extends ListEntity<HttpLetterSession> {
}
