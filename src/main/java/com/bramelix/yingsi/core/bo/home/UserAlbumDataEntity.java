/*
 * A ListEntity typed to UserAlbumEntity, adding no members of its own.
 */
package com.bramelix.yingsi.core.bo.home;

import com.ixriza.app.lib.http.bo.ListEntity;

public class UserAlbumDataEntity extends ListEntity<UserAlbumEntity> {

}
