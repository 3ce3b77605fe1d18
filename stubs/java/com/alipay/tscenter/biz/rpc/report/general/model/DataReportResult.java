// Stand-in for the Alipay security SDK (com.alipay.tscenter.biz.rpc.report.general.model): the
// answer to a device data report.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.io.Serializable;

public class DataReportResult implements Serializable {
    public boolean success;
    public String resultCode;
}
