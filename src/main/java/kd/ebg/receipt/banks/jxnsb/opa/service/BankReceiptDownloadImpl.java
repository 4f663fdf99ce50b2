/*
 * Downloads the receipt files for one account and date once a task reaches DOWNLOADING. doBiz asks
 * API02030201A0347 for the receipt list and passes the account's currency as requestStr. It then
 * downloads each receipt into the backup folder for that bank version, account and date. Every
 * file that ends up on disk is reported as a DownloadListDetail, and receipts that fail are
 * dropped without failing the task.
 */
package kd.ebg.receipt.banks.jxnsb.opa.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hundsun.tbsp.ebs.sdk.exception.SdkExceptionEnum;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.jxnsb.opa.service.api.API02030201A0347;
import kd.ebg.receipt.banks.jxnsb.opa.service.api.ReceiptInfo;
import kd.ebg.receipt.banks.jxnsb.opa.service.utils.SdkUtil;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.framework.services.receipt.EBCReceiptInfoJsonService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.FileCommonUtils;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadImpl.class);

    private DownloadListDetailService downloadListDetailService;

    private EBCReceiptInfoJsonService receiptInfoJsonService;


    @Override
    public void init(BankReceiptHandleRequest bankReceiptHandleRequest) {
        // The services are looked up from the Spring context on every init call rather than
        // injected. doBiz calls init itself, so they are always set before use.
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        this.receiptInfoJsonService = SpringContextUtil.getBean(EBCReceiptInfoJsonService.class);

    }

    @Override
    public boolean match(BankReceiptHandleRequest bankReceiptHandleRequest) {
        // Selects this handler only for tasks in DOWNLOADING status; PROCESSING tasks go to
        // BankReceiptFetchListImpl.
        return bankReceiptHandleRequest.getTaskStatus() == TaskStatus.DOWNLOADING.getId();
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest bankReceiptHandleRequest) {
        this.init(bankReceiptHandleRequest);
        String bankVersionId = bankReceiptHandleRequest.getBankVersionId();
        String accNo = bankReceiptHandleRequest.getAccNo();
        LocalDate transDate = bankReceiptHandleRequest.getTransDate();
        List<DownloadListDetail> result = new ArrayList<>(8);

        // Files for one account and date share this folder, so a receipt already saved there by an
        // earlier run is reused rather than fetched again.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(bankVersionId, accNo, LocalDateUtil.formatDate(transDate));
        // 获取货币代码
        String bankCurrency = bankReceiptHandleRequest.getHeader().getAcnt().getCurrency();

        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder()
                .accNo(accNo).transDate(transDate).requestStr(bankCurrency).build();

        // 获取回单查询信息
        API02030201A0347 api02030201A0347 = new API02030201A0347();
        BankReceiptResponseEB responseEB = api02030201A0347.pageProcess(bankReceiptRequest);
        // A null list is the only case that fails the task. An empty list still returns success
        // with no details.
        if (responseEB.getData() == null) {
            logger.info("未返回回单文件");
            return BankReceiptHandleResponseEB.fail();

        }
        List<ReceiptInfo> receiptInfos = (List<ReceiptInfo>) responseEB.getData();

        for (int i = 0; i < receiptInfos.size(); i++) {
            // A receipt whose download fails is skipped. The task still succeeds, with fewer
            // entries than receiptInfos.
            if (this.download(receiptInfos.get(i), bakFilePath)) {
                DownloadListDetail downloadListDetail = new DownloadListDetail();
                String fileName = receiptInfos.get(i).getFileName();
                downloadListDetail.setFileName(fileName);
                // The bare file name serves as the link too, since the file sits under
                // bakFilePath.
                downloadListDetail.setFileLink(fileName);
                downloadListDetail.setReceiptJson(receiptInfos.get(i).getMatchJson());
                result.add(downloadListDetail);
            }

        }


        return BankReceiptHandleResponseEB.success(result);
    }

    /**
     * 进行文件下载
     */
    private boolean download(ReceiptInfo receiptInfo, String bakFilePath) {
        String fileName = receiptInfo.getFileName();
        File receiptFile = FileCommonUtils.getFileByPath(bakFilePath + File.separator + fileName);
        // The name comes from the bank's response, so it is checked before use. A name such as
        // "../x.pdf" resolves outside bakFilePath and is refused.
        if (!isInsideFolder(new File(bakFilePath), receiptFile)) {
            logger.info("回单文件名{}不在备份目录内", fileName);
            return false;
        }
        if (receiptFile.exists()) {
            // An existing file counts as downloaded, which makes reruns skip receipts already on
            // disk.
            return true;
        }
        try {
            String response = SdkUtil.download(receiptInfo.getFilePath(), receiptFile.getAbsolutePath());
            JSONObject jsonObject = JSON.parseObject(response);
            String respCode = jsonObject.getString("respCode");
            String respMsg = jsonObject.getString("respMsg");
            // The SDK reports its result as JSON. Any respCode other than the SDK's success code
            // counts as failure, and a partly written file is deleted so that a rerun fetches it again.
            if (!SdkExceptionEnum.SUCCESS.getCode().equals(respCode)) {
                logger.info("下载{}失败，respCode：{}，respMsg：{}", receiptInfo.getFilePath(), respCode, respMsg);
                receiptFile.delete();
                return false;
            }
            // Success also requires the file to exist afterwards, so a success code with nothing
            // written still returns false.
            return receiptFile.exists();
        } catch (Exception e) {
            logger.error("下载" + receiptInfo.getFilePath() + "失败", e);
            receiptFile.delete();
            return false;
        }
    }

    private static boolean isInsideFolder(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // The separator is appended before comparing prefixes. Otherwise, with base "/bak/a",
            // the path "/bak/a2/f" would match "/bak/a" and be wrongly accepted.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            // The base folder itself never matches, because its canonical path lacks the trailing
            // separator.
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            logger.error("解析回单文件路径失败", e);
            return false;
        }
    }


    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        return null;
    }

    @Override
    public String getBizDesc() {
        return null;
    }
}
