/*
 * Declares no fields or methods, so each instance carries no data of its own.
 */
package com.bramelix.yingsi.core.bo.mine;

public class MyLikeMediaEntity {
}
