/*
 * Wraps one record from the receipt detail query and derives a local PDF file name for it, using a
 * count map shared by all records in the run to keep names unique.
 */
package kd.ebg.receipt.banks.jxnsb.opa.service.api;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 回单明细
 */
public class ReceiptInfo {
    private String fileStat;
    private String filePath;
    private String trDate;
    private String hostSerialNo;
    private JSONObject detail;
    private String fileName;

    public ReceiptInfo(String accNo, JSONObject detail, Map<String, Integer> countMap) {
        this.detail = detail;
        this.fileStat = detail.getString("erptFileStat");
        this.filePath = detail.getString("erptFilePath");
        this.trDate = detail.getString("hostTrDate");
        // Serial and sub-serial are joined with no separator; a missing part becomes the text
        // "null" through string concatenation.
        this.hostSerialNo = detail.getString("hostSerialNo") + detail.getString("hostSubSerialNo");

        //提出文件名  文件名拼接规则为： accno_trdate_serialno.pdf
        StringBuilder fn = new StringBuilder(accNo).append("_").append(trDate).append("_").append(this.hostSerialNo);
        // Example with key A_D_S: the first record stores 0 and is named A_D_S.pdf, the second
        // stores 1 and becomes A_D_S_0001.pdf, the third becomes A_D_S_0002.pdf.
        if (countMap.containsKey(fn.toString())) {
            int count = countMap.get(fn.toString()) + 1;
            countMap.put(fn.toString(), count);
            fn.append("_").append(String.format("%04d", count)).append(".pdf");
        } else {
            countMap.put(fn.toString(), 0);
            fn.append(".pdf");
        }
        this.fileName = fn.toString();
    }

    public String getFileStat() {
        return fileStat;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMatchJson() {
        // Writes the combined serial back into the wrapped detail object under "serialNo", so the
        // record passed in is changed too.
        detail.put("serialNo", this.hostSerialNo);
        return detail.toJSONString();
    }
}
