/*
 * Builds the common JSON header that every request to the bank middle layer starts with, and
 * formats the error message thrown when a reply has a non-success code.
 */
package kd.ebg.receipt.banks.jxnsb.opa.service.utils;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.egf.common.utils.net.NetUtil;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.receipt.banks.jxnsb.opa.JxnsbMetaDataImpl;
import kd.ebg.receipt.common.framework.context.RequestContextUtils;

/**
 * 报文打包通用类
 *
 */
public class Packer {

    public static JSONObject packHeader(String transCode) {
        JSONObject jsonObject = new JSONObject();
        // Date and time come from two separate now() calls, both on the system clock.
        jsonObject.put("headReqDate", LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")));
        jsonObject.put("headReqTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("HHmmss")));
        // Each header gets a new request serial number from Sequence.
        jsonObject.put("headReqSerialNo", Sequence.genSequence());
        jsonObject.put("headTrCode", transCode);
        jsonObject.put("ip", NetUtil.getLocalhost());
        // The local host's MAC address is the default; a non-empty mac_address bank parameter
        // replaces it.
        String mac = NetUtil.getMacAddress(NetUtil.getLocalhost());
        String bankParameterValue = RequestContextUtils.getBankParameterValue(JxnsbMetaDataImpl.mac_address);
        if (StringUtils.isNotEmpty(bankParameterValue)) {
            mac = bankParameterValue;
        }
        jsonObject.put("mac", mac);
        return jsonObject;
    }

    /**
     * 通过后台返回的错误码处理异常
     *
     * @param transCode 交易码
     * @param code      返回的错误码
     * @param error     错误原因
     */
    public static String packExceptionMsg(String transCode, String code, String error) {
        // The localized template is filled by position: transaction code, then status code, then
        // error text.
        return String.format(ResManager.loadKDString("%1$s执行失败，状态码%2$s，异常信息%3$s。", "Packer_0", "ebg-receipt-banks-jxnsb-opa", new Object[0]), transCode, code, error);
    }
}
