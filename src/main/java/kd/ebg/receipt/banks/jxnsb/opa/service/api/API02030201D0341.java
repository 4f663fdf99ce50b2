/*
 * Sends a single 02030201D0341 request for one account and one day and checks only the reply's
 * status code. It reuses the same header and SDK path as the receipt detail query: Packer supplies
 * the header and SdkUtil sends it. On success it returns an empty response and ignores the rest of
 * the reply; on failure it throws a service exception. getBizDesc, pack and parse all return null.
 */
package kd.ebg.receipt.banks.jxnsb.opa.service.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hundsun.tbsp.ebs.sdk.exception.SdkExceptionEnum;

import java.time.format.DateTimeFormatter;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.receipt.banks.jxnsb.opa.service.utils.Packer;
import kd.ebg.receipt.banks.jxnsb.opa.service.utils.SdkUtil;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public class API02030201D0341 extends AbstractBankReceiptImpl implements IBankReceipt {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(API02030201D0341.class);

    @Override
    public String getDeveloper() {
        return "567";
    }

    @Override
    public String getBizCode() {
        return "02030201D0341";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        JSONObject body = Packer.packHeader(getBizCode());
        // Formatted as yyyyMMdd.
        String tranDate = request.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE);
        body.put("acctNo", request.getAccNo());
        body.put("currency", request.getRequestStr());
        // The day is sent as both trDate and endDate, whereas the detail query uses startDate and
        // endDate.
        body.put("trDate", tranDate);
        body.put("endDate", tranDate);
        String requestMsg = body.toJSONString();
        String response = SdkUtil.sendMsg(requestMsg);
        JSONObject jsonObject = JSON.parseObject(response);
        // The full reply is logged before its status is checked, so failed replies show up in the
        // log too.
        logger.info("02030201D0341 Response> {}", jsonObject.toJSONString());
        String respCode = jsonObject.getString("respCode");
        String respMsg = jsonObject.getString("respMsg");
        // A missing respCode also counts as failure, because the comparison is made against the
        // SUCCESS code.
        if (!SdkExceptionEnum.SUCCESS.getCode().equals(respCode)) {
            throw EBExceiptionUtil.serviceException(Packer.packExceptionMsg(getBizCode(), respCode, respMsg));
        }

        // The reply body is not read, so callers get no data from this call, only the absence of
        // an exception.
        return new BankReceiptResponseEB();
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        return null;
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String s) {
        return null;
    }
}
