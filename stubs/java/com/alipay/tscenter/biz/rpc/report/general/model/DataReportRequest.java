// Stand-in for the Alipay security SDK (com.alipay.tscenter.biz.rpc.report.general.model): a
// device data report.
package com.alipay.tscenter.biz.rpc.report.general.model;

import java.io.Serializable;

public class DataReportRequest implements Serializable {
}
