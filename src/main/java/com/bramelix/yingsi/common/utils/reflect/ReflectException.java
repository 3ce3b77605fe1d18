/*
 * Unchecked wrapper that carries, as its cause, whatever throwable made a reflection step fail.
 */
package com.bramelix.yingsi.common.utils.reflect;

/**
 * 反射异常。对反射过程中所有导致失败的异常的包装
 */
public class ReflectException extends RuntimeException {

  private static final long serialVersionUID = -6213149635297151442L;

  public ReflectException(Throwable throwable) {
    super(throwable);
  }
}
