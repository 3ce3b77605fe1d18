/*
 * Performs one data report RPC through the reporter and stores the outcome with
 * DataReporter.setResult. That slot is static, so a later task's result replaces an earlier one.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportUploadTask implements Runnable {

    public final DataReporter reporter;

    public final DataReportRequest reportRequest;

    public ReportUploadTask(DataReporter reporter, DataReportRequest reportRequest) {
        this.reporter = reporter;
        this.reportRequest = reportRequest;
    }

    @Override
    public void run() {
        try {
            DataReportResult reportResult = DataReporter.rpcServiceOf(reporter).reportData(reportRequest);
            DataReporter.setResult(reportResult);
        } catch (Throwable e) {
            DataReporter.setResult(new DataReportResult());
            DataReporter.getResult().success = false;
            DataReporter.getResult().resultCode = "static data rpc upload error, " + StringHelper.describeError(e);
            StringHelper.describeError(e);
        }
    }

}
