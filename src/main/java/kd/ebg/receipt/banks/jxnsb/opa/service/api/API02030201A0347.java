/*
 * Queries receipt details for one account on one transaction day, page by page, and turns each
 * returned record into a ReceiptInfo. pageProcess resets paging, puts a shared countMap into the
 * request's params map, then calls doBiz until doBiz leaves the last-page flag set. Each doBiz
 * call builds a JSON body on top of Packer's header, sends it through SdkUtil, throws a service
 * exception on a non-success code, and moves the start offset forward when the reported total says
 * more records remain. pack and parse return null; all building and parsing happens inside doBiz.
 */
package kd.ebg.receipt.banks.jxnsb.opa.service.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hundsun.tbsp.ebs.sdk.exception.SdkExceptionEnum;

import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.collect.CollectionUtil;
import kd.ebg.receipt.banks.jxnsb.opa.service.utils.Packer;
import kd.ebg.receipt.banks.jxnsb.opa.service.utils.SdkUtil;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

/**
 * 回单明细查询
 *
 */
public class API02030201A0347 extends AbstractBankReceiptImpl implements IBankReceipt {
    /**
     * Sent as the "size" field; PAGE_SIZE_int holds the same value as an int for the offset
     * arithmetic in doBiz.
     */
    public static final String PAGE_SIZE = "20";
    public static final int PAGE_SIZE_int = Integer.parseInt(PAGE_SIZE);
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(API02030201A0347.class);

    @Override
    public String getDeveloper() {
        return "567";
    }

    @Override
    public String getBizCode() {
        return "02030201A0347";
    }

    @Override
    public String getBizDesc() {
        return "Receipt Details Inquiry";
    }

    @Override
    public BankReceiptResponseEB pageProcess(BankReceiptRequest request) {
        // Collects the records from every page.
        List<ReceiptInfo> receiptInfos = new ArrayList<>(16);
        //分页处理
        setCurrentPage("1");
        // Paging starts at offset "1"; doBiz sets the flag to true when it starts and clears it
        // only when more records remain.
        setLastPage(false);
        /*
         * 编号后两位重复的处理
         * accNo + hostTrDate + hostSerialNo + hostSubSerialNo -> 文件名会有冲突
         * 加一个map用于统计.
         * key为前三个值拼接,value为数字,用于计数
         * */
        Map<String, Object> paramsMap = new HashMap<>(1);
        // One map for the whole run, so file names that repeat across different pages still get
        // distinct numeric suffixes.
        Map<String, Integer> countMap = new HashMap<>(4);
        paramsMap.put("countMap", countMap);
        request.setParamsMap(paramsMap);

        // Runs at least once, even when the first page turns out to be the last.
        do {
            BankReceiptResponseEB responseEB = doBiz(request);
            List<ReceiptInfo> subReceiptInfos = (List<ReceiptInfo>) responseEB.getData();
            if (CollectionUtil.isNotEmpty(subReceiptInfos)) {
                receiptInfos.addAll(subReceiptInfos);
            }
        } while (!isLastPage());
        return BankReceiptResponseEB.success(receiptInfos);
    }

    @Override
    public BankReceiptResponseEB doBiz(BankReceiptRequest request) {
        // Every call counts as the last page unless the total check below proves otherwise.
        setLastPage(true);
        JSONObject body = Packer.packHeader(getBizCode());
        // BASIC_ISO_DATE gives the eight-digit yyyyMMdd form, and the same day is used as start
        // and end date, so each query covers exactly one day.
        String tranDate = request.getTransDate().format(DateTimeFormatter.BASIC_ISO_DATE);
        //组装报文进行请求
        body.put("start", getCurrentPage());
        body.put("size", PAGE_SIZE);
        body.put("acctNo", request.getAccNo());
        body.put("currency", request.getRequestStr());
        body.put("startDate", tranDate);
        body.put("endDate", tranDate);
        //中间层请求
        String requestMsg = body.toJSONString();
        String response = SdkUtil.sendMsg(requestMsg);
        //响应报文的解析
        JSONObject jsonObject = JSON.parseObject(response);
        logger.info("02030201A0347 Response> {}", jsonObject.toJSONString());
        String respCode = jsonObject.getString("respCode");
        String respMsg = jsonObject.getString("respMsg");
        // Any non-success code aborts the whole paging run, so pages already fetched are
        // discarded.
        if (!SdkExceptionEnum.SUCCESS.getCode().equals(respCode)) {
            throw EBExceiptionUtil.serviceException(Packer.packExceptionMsg(getBizCode(), respCode, respMsg));
        }
        String total = jsonObject.getString("total");
        int start = Integer.parseInt(getCurrentPage());
        // Worked example with total 45: start 1 gives 45 >= 21, next start 21; then 45 >= 41, next
        // start 41; then 45 >= 61 fails and paging stops. With total 20 the first check, 20 >= 21,
        // already fails.
        if (Integer.parseInt(total) >= start + PAGE_SIZE_int) {
            setLastPage(false);
            setCurrentPage(start + PAGE_SIZE_int);
        }
        JSONArray dtos = jsonObject.getJSONArray("dtos");
        // Paging state was already updated above, so an empty page still lets the loop continue if
        // the total says more records exist.
        if (dtos == null || dtos.isEmpty()) {
            return new BankReceiptResponseEB();
        }
        List<ReceiptInfo> receiptInfos = new ArrayList<>(4);
        // Relies on pageProcess having put countMap into the request's params map.
        Map<String, Integer> countMap = (Map<String, Integer>) request.getParamsMap().get("countMap");
        for (int i = 0; i < dtos.size(); i++) {
            JSONObject dto = dtos.getJSONObject(i);
            // Each constructor call records its file name key in countMap, so the order of records
            // decides which duplicate gets which suffix.
            ReceiptInfo receiptInfo = new ReceiptInfo(request.getAccNo(), dto, countMap);
            receiptInfos.add(receiptInfo);
        }
        return BankReceiptResponseEB.success(receiptInfos);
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
