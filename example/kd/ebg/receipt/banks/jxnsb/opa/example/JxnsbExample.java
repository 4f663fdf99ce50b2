/*
 * Plays the host's part for the JXNSB_OPA plug-in: fills the request context, uploads the
 * customer's SDK config file and keys, registers JxnsbMetaDataImpl, then runs a PROCESSING and a
 * DOWNLOADING task for one account and date through the handlers the plug-in registers.
 *
 * Arguments: <folder holding customer/config.properties, customer/private.key and
 * customer/public.key> <account> <date as yyyy-MM-dd> [currency, CNY by default]
 */
package kd.ebg.receipt.banks.jxnsb.opa.example;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.jxnsb.opa.JxnsbMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.model.CertInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.repository.UserCertRepository;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class JxnsbExample {
    public static void main(String[] args) throws Exception {
        // The first three arguments are required: a missing one throws
        // ArrayIndexOutOfBoundsException, and LocalDate.parse throws DateTimeParseException unless
        // the date reads like 2024-05-31. Only the folder's customer subfolder is read.
        File customer = new File(args[0], "customer");
        String accNo = args[1];
        LocalDate transDate = LocalDate.parse(args[2]);
        String currency = args.length > 3 ? args[3] : "CNY";

        // The customer and login IDs must be set before the uploads below, because upload saves
        // each file under whatever IDs the context holds at that moment.
        EBContext context = EBContext.getContext();
        context.setCustomID("customer-1");
        context.setBankLoginID("bank-login-1");
        context.getBankParameters().put(JxnsbMetaDataImpl.cust_no, "AUTH-0001");
        context.getBankParameters().put(JxnsbMetaDataImpl.mac_address, "00-16-3E-00-00-01");
        // The configID says which login setting the bytes fill. The file's own name is only
        // recorded alongside it, so the three files may be named differently as long as their
        // paths above match.
        upload(context, JxnsbMetaDataImpl.cust_config_file, new File(customer, "config.properties"));
        upload(context, JxnsbMetaDataImpl.cust_private_key, new File(customer, "private.key"));
        upload(context, JxnsbMetaDataImpl.cust_public_key, new File(customer, "public.key"));

        JxnsbMetaDataImpl metaData = new JxnsbMetaDataImpl();
        // baseConfigInit runs before metaDataInit, the order the test also uses, and both run
        // before any getter below is read.
        metaData.baseConfigInit();
        metaData.metaDataInit();
        System.out.println("Registered " + metaData.getBankVersionID() + " (" + metaData.getBankName()
                + "), property config " + metaData.getPropertyConfig().getBankVersionID());
        System.out.print("Login settings:");
        for (BankLoginConfig config : metaData.getBankLoginExtraConfig()) {
            System.out.print(" " + config.getId());
        }
        System.out.println();

        // Each status gets its own request, since the status ID is part of the request that match
        // looks at. PROCESSING runs first, then DOWNLOADING.
        for (TaskStatus status : new TaskStatus[]{TaskStatus.PROCESSING, TaskStatus.DOWNLOADING}) {
            BankReceiptHandleRequest request = new BankReceiptHandleRequest(metaData.getBankVersionID(), accNo, currency, transDate, status.getId());
            // The registered classes need not all be receipt handlers. Any class that does not
            // implement IBankReceiptHandle is skipped rather than cast.
            for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
                if (!IBankReceiptHandle.class.isAssignableFrom(type)) {
                    continue;
                }
                // Each request gets a fresh handler built through its no-argument constructor. A
                // class without an accessible one throws here and ends main.
                IBankReceiptHandle handle = (IBankReceiptHandle) type.getDeclaredConstructor().newInstance();
                // Unlike the test's run, which returns at the first match, every matching handler
                // runs here unless one of them asks to stop through isBreak.
                if (!handle.match(request)) {
                    continue;
                }
                print(status, handle, request);
                if (handle.isBreak()) {
                    break;
                }
            }
        }
        // The test expects this folder at bak/<bank version>/<account>/<ISO day> below user.dir,
        // where downloaded receipt files are kept.
        System.out.println("Backup folder: " + FileStorageUtil.getFileBakPathByAccNoAndDate(metaData.getBankVersionID(), accNo, LocalDateUtil.formatDate(transDate)));
    }

    private static void upload(EBContext context, String configID, File file) throws Exception {
        // The whole file is read into memory. A missing file throws NoSuchFileException, so main
        // stops before any task starts.
        SpringContextUtil.getBean(UserCertRepository.class).save(new CertInfo(file.getName(), context.getCustomID(),
                context.getBankLoginID(), configID, Files.readAllBytes(file.toPath())));
    }

    /**
     * Runtime failures from doBiz are caught and printed, so a failed PROCESSING task, such as an
     * unknown account, still lets DOWNLOADING run.
     */
    private static void print(TaskStatus status, IBankReceiptHandle handle, BankReceiptHandleRequest request) {
        try {
            BankReceiptHandleResponseEB response = handle.doBiz(request);
            System.out.println(status + " task " + (response.isSuccess() ? "succeeded" : "failed"));
            // A response may carry no detail list, so it is checked before looping.
            if (response.getDownloadListDetails() != null) {
                for (DownloadListDetail detail : response.getDownloadListDetails()) {
                    System.out.println("  " + detail.getFileName() + " " + detail.getReceiptJson());
                }
            }
        } catch (RuntimeException e) {
            System.out.println(status + " task failed: " + e.getMessage());
        }
    }
}
