package com.bramelix.yingsi.core.bo;

import java.io.Serializable;

/**
 * The lottery part of the system configuration, kept as the server sends it (SystemConfigSp stores
 * it as JSON and hands it back whole).
 */
public class ConfigLottery implements Serializable {
}
