/*
 * Declares no fields or methods; only its type carries meaning.
 */
package com.bramelix.yingsi.core.bo.mine;

public class GiveGiftPlayAnimEntity {

}
