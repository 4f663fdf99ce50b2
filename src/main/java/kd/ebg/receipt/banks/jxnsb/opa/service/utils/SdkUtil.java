/*
 * Wraps the CtmsSdkUtils client used for every request in this package. sendMsg logs the request,
 * initializes the SDK with the customer number as auth code plus the stored configuration file and
 * key files, then posts the message and returns the reply text. Keys are written as files under
 * user.dir/keys/customID/bankLoginID because init takes them as file paths. download passes the
 * same auth code to the SDK's download call.
 */
package kd.ebg.receipt.banks.jxnsb.opa.service.utils;

import com.hundsun.tbsp.ebs.sdk.CtmsSdkUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.util.ConfigurationUtil;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBExceiptionUtil;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.file.FileCommonUtils;
import kd.ebg.receipt.banks.jxnsb.opa.JxnsbMetaDataImpl;

/**
 * SDK工具类
 *
 */
public class SdkUtil {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(SdkUtil.class);

    /**
     * 发送报文到中间层
     *
     * @param reqMsg 请求报文
     * @return 响应报文
     */
    public static String sendMsg(String reqMsg) {
        logger.info("请求报文：{}", reqMsg);
        // The cust_no bank parameter is used as the SDK auth code for both init and post.
        String authCode = RequestContextUtils.getBankParameterValue(JxnsbMetaDataImpl.cust_no);
        // Initialization runs before every post, so key and configuration lookups repeat for each
        // request.
        SdkUtil.init();
        return CtmsSdkUtils.post(authCode, reqMsg);
    }

    /**
     * 附件下载
     *
     * @param filePath      文件名
     * @param localFilePath 本地目录
     * @return 返回码
     */
    public static String download(String filePath, String localFilePath) {
        String authCode = RequestContextUtils.getBankParameterValue(JxnsbMetaDataImpl.cust_no);
        // Unlike sendMsg, this method does no init of its own.
        return CtmsSdkUtils.download(authCode, filePath, localFilePath);
    }

    private static void init() {
        //获取凭证号
        String authCode = RequestContextUtils.getBankParameterValue(JxnsbMetaDataImpl.cust_no);
        //获取并且写入私钥
        String privateKey = GetStore.getPrivateKey();
        // A key file is written when it does not exist yet or no longer holds the uploaded key.
        String priKeyPath = saveKeyToLocal(privateKey, "privateKey.txt");
        //获取并写入公钥
        String publicKey = GetStore.getPublicKey();
        String pubKeyPath = saveKeyToLocal(publicKey, "publicKey.txt");
        //调用平台的初始化方法
        try {
            // The configuration file is passed as content, while the keys are passed as paths to
            // the files written above.
            CtmsSdkUtils.init(authCode, GetStore.getCustomConfigFile(), priKeyPath, pubKeyPath);
        } catch (Throwable t) {
            // Logs and rethrows the same throwable, so callers still see the original failure.
            logger.error("sdk init error ： ", t);
            throw t;
        }
    }

    private static String saveKeyToLocal(String key, String fileName) {
        // getKeyPath is evaluated twice here, and each call also makes sure the directory exists
        // before the file is written.
        File cert = FileCommonUtils.getFileByPath(getKeyPath(), fileName);
        String keyPath = getKeyPath() + File.separator + fileName;
        if (!cert.exists() || !key.equals(readKey(cert))) {
            logger.info("密钥不存在或已变更，开始保存到对应目录:" + keyPath);
            Path path = Paths.get(keyPath);
            try {
                // The key text is written as UTF-8 bytes.
                Files.write(path, key.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                logger.info("创建密钥{}异常", fileName);
                logger.error("error->", e);
                throw EBExceiptionUtil.serviceException(ResManager.loadKDString("创建密钥异常。", "SdkUtil_0", "ebg-receipt-banks-jxnsb-opa", new Object[0]));
            }
            // This check only adds a log line; the method returns the path either way.
            File fileByPath = FileCommonUtils.getFileByPath(keyPath);
            if (fileByPath.exists()) {
                logger.info("密钥保存成功");
            }
        }
        return keyPath;
    }

    private static String readKey(File cert) {
        try {
            return new String(Files.readAllBytes(cert.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    private static String getKeyPath() {
        EBContext context = EBContext.getContext();
        String customID = context.getCustomID();
        String bankLoginID = context.getBankLoginID();
        // The storage root is the user.dir setting read through ConfigurationUtil.
        String storageRootPath = ConfigurationUtil.getString("user.dir");
        // One directory per customer and bank login, so different logins never share key files.
        checkAndCreatePath(storageRootPath + File.separator + "keys" + File.separator + customID + File.separator + bankLoginID);
        return storageRootPath + File.separator + "keys" + File.separator + customID + File.separator + bankLoginID;
    }

    private static void checkAndCreatePath(String path) {
        File file = FileCommonUtils.getFileByPath(path);
        if (!file.exists()) {
            try {
                // Exceptions thrown while creating the directories are wrapped in a service
                // exception that names the path.
                file.mkdirs();
            } catch (Exception e) {
                throw EBExceiptionUtil.serviceException(String.format(ResManager.loadKDString("创建路径: %s发生异常。", "SdkUtil_1", "ebg-receipt-banks-jxnsb-opa", new Object[0]), path), e);
            }
        }
    }
}
