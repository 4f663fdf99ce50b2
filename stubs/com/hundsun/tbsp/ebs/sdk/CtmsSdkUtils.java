/*
 * Stand-in for the bank's SDK and the bank behind it. It plays the bank from a folder that the
 * customer's config file names in a line "bank.dir=...": <acctNo>/receipts.json holds an account's
 * receipt records (hostTrDate, hostSerialNo, hostSubSerialNo, erptFileStat, erptFilePath), and the
 * receipt files lie at erptFilePath relative to the folder.
 */
package com.hundsun.tbsp.ebs.sdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hundsun.tbsp.ebs.sdk.exception.SdkExceptionEnum;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

public class CtmsSdkUtils {
    /**
     * The bank folder of each auth code that init was called with.
     */
    private static final Map<String, File> BANKS = new ConcurrentHashMap<>();

    public static void init(String authCode, String config, String privateKeyPath, String publicKeyPath) {
        if (!new File(privateKeyPath).isFile() || !new File(publicKeyPath).isFile()) {
            throw new IllegalStateException("SDK key file not found: " + privateKeyPath + ", " + publicKeyPath);
        }
        Properties properties = new Properties();
        try {
            properties.load(new StringReader(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String bankDir = properties.getProperty("bank.dir");
        if (bankDir == null) {
            throw new IllegalStateException("bank.dir missing in the SDK config");
        }
        BANKS.put(authCode, new File(bankDir.trim()));
    }

    public static String post(String authCode, String json) {
        File bank = BANKS.get(authCode);
        if (bank == null) {
            return answer(SdkExceptionEnum.NOT_INITIALIZED);
        }
        JSONObject request = JSON.parseObject(json);
        String trCode = request.getString("headTrCode");
        if (!"02030201D0341".equals(trCode) && !"02030201A0347".equals(trCode)) {
            return answer(SdkExceptionEnum.UNKNOWN_TRANSACTION);
        }
        File receipts = new File(new File(bank, request.getString("acctNo")), "receipts.json");
        if (!receipts.isFile()) {
            return answer(SdkExceptionEnum.ACCOUNT_NOT_FOUND);
        }
        JSONObject response = JSON.parseObject(answer(SdkExceptionEnum.SUCCESS));
        if ("02030201A0347".equals(trCode)) {
            String startDate = request.getString("startDate");
            String endDate = request.getString("endDate");
            List<Object> matched = read(receipts).stream().filter(record -> {
                String date = ((JSONObject) record).getString("hostTrDate");
                return date.compareTo(startDate) >= 0 && date.compareTo(endDate) <= 0;
            }).collect(Collectors.toList());
            // start is the 1-based position of the page's first record.
            int from = Math.min(request.getIntValue("start") - 1, matched.size());
            int to = Math.min(from + request.getIntValue("size"), matched.size());
            response.put("total", String.valueOf(matched.size()));
            response.put("dtos", matched.subList(from, to));
        }
        return response.toJSONString();
    }

    public static String download(String authCode, String filePath, String localFilePath) {
        File bank = BANKS.get(authCode);
        if (bank == null) {
            return answer(SdkExceptionEnum.NOT_INITIALIZED);
        }
        File source = new File(bank, filePath);
        if (!source.isFile()) {
            return answer(SdkExceptionEnum.FILE_NOT_FOUND);
        }
        File target = new File(localFilePath);
        try {
            target.getAbsoluteFile().getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return answer(SdkExceptionEnum.SUCCESS);
    }

    private static JSONArray read(File receipts) {
        try {
            return JSON.parseArray(new String(Files.readAllBytes(receipts.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String answer(SdkExceptionEnum code) {
        JSONObject response = new JSONObject();
        response.put("respCode", code.getCode());
        response.put("respMsg", code.getMsg());
        return response.toJSONString();
    }
}
