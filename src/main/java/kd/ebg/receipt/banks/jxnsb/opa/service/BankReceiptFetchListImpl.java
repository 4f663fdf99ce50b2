/*
 * Starts the receipt flow for one account and date while a task is in PROCESSING status. It passes
 * the account number, date and the account's currency to API02030201D0341. It then reports success
 * with a single DownloadListDetail named by a freshly generated sequence plus ".zip". The actual
 * receipt files are fetched later by BankReceiptDownloadImpl when the task reaches DOWNLOADING.
 */
package kd.ebg.receipt.banks.jxnsb.opa.service;

import com.google.common.collect.Lists;

import java.time.LocalDate;

import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.Sequence;
import kd.ebg.receipt.banks.jxnsb.opa.service.api.API02030201D0341;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class BankReceiptFetchListImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptFetchListImpl.class);

    @Override
    public boolean match(BankReceiptHandleRequest bankReceiptHandleRequest) {
        return bankReceiptHandleRequest.getTaskStatus() == TaskStatus.PROCESSING.getId();
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest bankReceiptHandleRequest) {
        // 获取账号和查询日期
        String accNo = bankReceiptHandleRequest.getAccNo();
        LocalDate transDate = bankReceiptHandleRequest.getTransDate();
        logger.info("获取电子回单请求信息：\n accNo = " + accNo + " and transDate = " + transDate + "\n");
        // 获取货币代码
        String bankCurrency = bankReceiptHandleRequest.getHeader().getAcnt().getCurrency();
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder()
                .accNo(accNo).transDate(transDate).requestStr(bankCurrency).build();

        API02030201D0341 api02030201D0341 = new API02030201D0341();
        // The API's return value is ignored. A failure only stops this handler if doBiz throws.
        api02030201D0341.doBiz(bankReceiptRequest);
        DownloadListDetail downloadListDetail = new DownloadListDetail();
        // Sequence.genSequence gives each call a new name, so repeated runs produce different file
        // names.
        downloadListDetail.setFileName(Sequence.genSequence() + ".zip");
        return BankReceiptHandleResponseEB.success(Lists.newArrayList(downloadListDetail));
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

    @Override
    public boolean isBreak() {
        // Returns true, unlike handlers that keep the base class behaviour.
        return true;
    }
}
