package com.bramelix.yingsi.core.events;

/**
 * 娱乐模式一键换脸成功
 */
public class FunProgramOneKeyChangeFaceSuccessEvent {
}
