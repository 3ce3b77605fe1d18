/*
 * Binds the generic HttpResult to an UpdateEntity payload and adds no members.
 */
package com.bramelix.yingsi.core.bo;

import com.ixriza.app.lib.http.bo.HttpResult;

public class UpdateResult extends HttpResult<UpdateEntity> {

}
