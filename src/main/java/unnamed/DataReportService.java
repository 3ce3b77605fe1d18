/*
 * Contract for sending a data report request and getting back its result, and for checking a
 * payload string, which may throw JSONException.
 */
package unnamed;

import com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

import org.json.JSONException;

public interface DataReportService {
    public DataReportResult reportData(DataReportRequest dataReportRequest) throws InterruptedException;

    public boolean checkPayload(String logDatas) throws JSONException;
}
