package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

/**
 * 发布位置, carried by PostBo along with the post.
 */
public class PostLocation implements Serializable {
}
