/*
 * The plug-in's jobs as the host joins them: registration, login settings, the PROCESSING and
 * DOWNLOADING tasks run by the handler that getBizImplClasses offers and match picks, and the
 * customer's uploaded SDK settings. The bank is the SDK stand-in, working on a bank folder made in
 * a temporary folder that also serves as user.dir.
 */
package kd.ebg.receipt.banks.jxnsb.opa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.jxnsb.opa.service.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.jxnsb.opa.service.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.jxnsb.opa.service.utils.GetStore;
import kd.ebg.receipt.banks.jxnsb.opa.service.utils.Packer;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.model.CertInfo;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.model.repository.UserCertRepository;
import kd.ebg.receipt.common.utils.SpringContextUtil;

class JxnsbReceiptJobsTest {
    /**
     * The JVM's working directory is saved once so that every test can point user.dir at its own
     * temp folder and restoreUserDir can put it back.
     */
    private static final String USER_DIR = System.getProperty("user.dir");
    private static final String ACC = "6228000012345678";
    /**
     * The run day appears in ISO form in the backup folder path, and in compact yyyyMMdd form in
     * hostTrDate and in the expected file names.
     */
    private static final LocalDate DAY = LocalDate.of(2026, 12, 1);

    /**
     * JUnit makes a new empty folder for each test, so bank files, key files and saved receipts
     * never carry over from one test to another.
     */
    @TempDir
    Path tmp;
    private Path bank;
    private Path bak;
    private final JxnsbMetaDataImpl metaData = new JxnsbMetaDataImpl();

    @BeforeEach
    void setUp() throws IOException {
        // user.dir is redirected before anything runs, so the keys and bak folders the plug-in
        // writes land under tmp, where later assertions look for them.
        System.setProperty("user.dir", tmp.toString());
        bank = Files.createDirectories(tmp.resolve("bank"));
        // This is the folder where saved receipt files for ACC on DAY are expected.
        bak = tmp.resolve(Paths.get("bak", "JXNSB_OPA", ACC, "2026-12-01"));
        EBContext context = EBContext.getContext();
        context.setCustomID("customer-1");
        // The login ID is the temp folder's name, which differs per test. Uploads and the keys
        // folder are therefore kept apart between tests, and the keys path asserted later is built
        // from this same name.
        context.setBankLoginID(tmp.getFileName().toString());
        context.getBankParameters().put(JxnsbMetaDataImpl.cust_no, "AUTH-1");
        // The context outlives one test, so a MAC address set by an earlier test is cleared here
        // and each test starts without one.
        context.getBankParameters().remove(JxnsbMetaDataImpl.mac_address);
        upload(JxnsbMetaDataImpl.cust_private_key, "private key");
        upload(JxnsbMetaDataImpl.cust_public_key, "public key");
        // The config names the bank folder in the bank.dir line that CtmsSdkUtils.init reads.
        // Without that line, init fails.
        upload(JxnsbMetaDataImpl.cust_config_file, "bank.dir=" + bank);
        // Metadata is initialised only after the three uploads, in the same order as JxnsbExample.
        metaData.baseConfigInit();
        metaData.metaDataInit();
    }

    @AfterEach
    void restoreUserDir() {
        // user.dir is put back after each test so that later test classes see the real working
        // directory.
        System.setProperty("user.dir", USER_DIR);
    }

    @Test
    void registersTheBankVersion() {
        assertEquals("JXNSB_OPA", metaData.getBankVersionID());
        assertEquals("JXNSB", metaData.getBankShortName());
        assertEquals("HTTP", metaData.getExchangeProtocol());
        assertEquals(3, metaData.getTimeOut());
        assertEquals("UTF-8", metaData.getCharSet());
        // The list comparison is positional, so the registration order of the three services is
        // checked as well as their presence.
        assertEquals(Arrays.asList(FileReceiptImpl.class, BankReceiptFetchListImpl.class, BankReceiptDownloadImpl.class),
                metaData.getBizImplClasses());
        assertTrue(metaData.getBatchSeqIDClasses().isEmpty() && metaData.getDetailSeqIDClasses().isEmpty());
        assertEquals("JXNSB_OPA", metaData.getPropertyConfig().getBankVersionID());
        assertTrue(metaData.isSupportTodayReceipt());
        assertFalse(metaData.showAchieveWay());
    }

    @Test
    void givesTheLoginSettingsInOrder() {
        assertEquals(Arrays.asList("cust_config_file", "cust_private_key", "cust_public_key", "cust_no", "mac_address"),
                metaData.getBankLoginExtraConfig().stream().map(BankLoginConfig::getId).collect(Collectors.toList()));
    }

    @Test
    void processingStartsTheFlowOnlyForAnAccountTheBankHas() throws Exception {
        // An empty array still creates receipts.json, which is all a PROCESSING request needs.
        // CtmsSdkUtils answers ACCOUNT_NOT_FOUND only when that file is missing.
        account(ACC, new JSONArray());
        BankReceiptHandleResponseEB response = run(TaskStatus.PROCESSING, ACC);
        assertTrue(response.isSuccess());
        // PROCESSING gives a single detail whose name ends in .zip, not one detail per receipt.
        assertEquals(1, response.getDownloadListDetails().size());
        assertTrue(response.getDownloadListDetails().get(0).getFileName().endsWith(".zip"));

        // Account 999 has no folder under bank, so the bank answers code 200001. The expected
        // message joins the trade code with that code and the bank's text.
        RuntimeException e = assertThrows(RuntimeException.class, () -> run(TaskStatus.PROCESSING, "999"));
        assertEquals("02030201D0341执行失败，状态码200001，异常信息账户不存在。", e.getMessage());
    }

    @Test
    void downloadingPagesThroughEveryReceiptOfTheDayWithDistinctNames() throws Exception {
        JSONArray records = new JSONArray();
        // 41 records on the same day force more than one page through the start and size paging in
        // CtmsSdkUtils.post.
        for (int i = 0; i < 41; i++) {
            // The 22nd record, on the second page, repeats the serial numbers of the first.
            records.add(receipt(String.format("S%02d", i == 21 ? 0 : i), "20261201", "r" + i + ".pdf", "receipt " + i));
        }
        // This record falls outside the startDate to endDate filter, so the count stays 41.
        records.add(receipt("S99", "20261202", "other-day.pdf", "other day"));
        account(ACC, records);

        List<DownloadListDetail> details = run(TaskStatus.DOWNLOADING, ACC).getDownloadListDetails();
        List<String> names = details.stream().map(DownloadListDetail::getFileName).collect(Collectors.toList());
        assertEquals(41, names.size());
        // Names follow <account>_<compact day>_<hostSerialNo><hostSubSerialNo>.pdf, so S00 plus 01
        // gives S0001.
        assertEquals(ACC + "_20261201_S0001.pdf", names.get(0));
        // Record 21 repeats serial S00. Rather than reuse the first name, it gets the suffix
        // _0001.
        assertEquals(ACC + "_20261201_S0001_0001.pdf", names.get(21));
        // Its content is "receipt 21", showing the second file was saved under its own name and
        // did not replace record 0's file.
        assertEquals("receipt 21", read(bak.resolve(names.get(21))));
        assertEquals(names.get(21), details.get(21).getFileLink());
        // The receipt JSON keeps the joined serial S0001 for both records; only the file name is
        // made distinct.
        assertEquals("S0001", JSON.parseObject(details.get(21).getReceiptJson()).getString("serialNo"));
    }

    @Test
    void downloadingKeepsSavedFilesAndLeavesOutFailedOrEscapingReceipts() throws Exception {
        JSONArray records = new JSONArray();
        // KEPT already has a saved file, written before the run with other content. It is listed,
        // but its bytes must stay as they were.
        records.add(receipt("KEPT", "20261201", "kept.pdf", "bank copy"));
        // With null content the bank has no file, so download answers FILE_NOT_FOUND and this
        // record is left out of the details.
        records.add(receipt("GONE", "20261201", "missing.pdf", null));
        // The ../ segments would resolve bak/JXNSB_OPA/ACC/<day>/ACC_<day>_x/../../../evil01.pdf
        // to bak/JXNSB_OPA/evil01.pdf. The record must be dropped, and that path must stay absent.
        records.add(receipt("x/../../../evil", "20261201", "evil.pdf", "evil"));
        records.add(receipt("OK", "20261201", "ok.pdf", "ok"));
        account(ACC, records);
        Files.createDirectories(bak);
        Files.write(bak.resolve(ACC + "_20261201_KEPT01.pdf"), "saved before".getBytes(StandardCharsets.UTF_8));

        BankReceiptHandleResponseEB response = run(TaskStatus.DOWNLOADING, ACC);
        // The task still succeeds although two of the four records were left out.
        assertTrue(response.isSuccess());
        assertEquals(Arrays.asList(ACC + "_20261201_KEPT01.pdf", ACC + "_20261201_OK01.pdf"),
                response.getDownloadListDetails().stream().map(DownloadListDetail::getFileName).collect(Collectors.toList()));
        assertEquals("saved before", read(bak.resolve(ACC + "_20261201_KEPT01.pdf")));
        assertFalse(Files.exists(tmp.resolve(Paths.get("bak", "JXNSB_OPA", "evil01.pdf"))));
    }

    @Test
    void usesTheUploadedSettingsOfTheCurrentLogin() throws Exception {
        account(ACC, new JSONArray());
        run(TaskStatus.PROCESSING, ACC);
        // Key files are expected under user.dir/keys/<customer>/<login>.
        Path keys = tmp.resolve(Paths.get("keys", "customer-1", tmp.getFileName().toString()));
        assertEquals("private key", read(keys.resolve("privateKey.txt")));
        assertEquals("public key", read(keys.resolve("publicKey.txt")));
        // After a new private key is uploaded, the next PROCESSING run rewrites privateKey.txt.
        // The key files therefore follow the latest upload rather than the first run.
        upload(JxnsbMetaDataImpl.cust_private_key, "new private key");
        run(TaskStatus.PROCESSING, ACC);
        assertEquals("new private key", read(keys.resolve("privateKey.txt")));

        // When mac_address is set in the context, the packed header's mac field takes that value.
        EBContext.getContext().getBankParameters().put(JxnsbMetaDataImpl.mac_address, "00-16-3E-00-00-01");
        assertEquals("00-16-3E-00-00-01", Packer.packHeader("02030201D0341").getString("mac"));

        // A new login ID has keys uploaded but no config file, so the run must fail with the tip
        // GetStore holds for cust_config_file.
        EBContext.getContext().setBankLoginID("login-without-config");
        upload(JxnsbMetaDataImpl.cust_private_key, "private key");
        upload(JxnsbMetaDataImpl.cust_public_key, "public key");
        RuntimeException e = assertThrows(RuntimeException.class, () -> run(TaskStatus.PROCESSING, ACC));
        assertEquals(GetStore.tips.get(JxnsbMetaDataImpl.cust_config_file), e.getMessage());
    }

    /**
     * Runs a task as the host's task engine does, through the handler that matches it.
     */
    private BankReceiptHandleResponseEB run(TaskStatus status, String accNo) throws Exception {
        // Only the status differs between tasks here; currency is fixed to CNY and the day to DAY.
        BankReceiptHandleRequest request = new BankReceiptHandleRequest(metaData.getBankVersionID(), accNo, "CNY", DAY, status.getId());
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            if (IBankReceiptHandle.class.isAssignableFrom(type)) {
                IBankReceiptHandle handle = (IBankReceiptHandle) type.getDeclaredConstructor().newInstance();
                // The first matching handler runs and its response is returned. Unlike
                // JxnsbExample, isBreak is never consulted.
                if (handle.match(request)) {
                    return handle.doBiz(request);
                }
            }
        }
        // Reaching this line means no registered handler accepted the status.
        throw new AssertionError("no handler matches " + status);
    }

    private void upload(String configID, String content) {
        EBContext context = EBContext.getContext();
        // The configID doubles as the cert name. The upload is keyed by the context's current
        // customer and login, so changing the login ID first, as the last test does, files it
        // under the new login.
        SpringContextUtil.getBean(UserCertRepository.class).save(new CertInfo(configID, context.getCustomID(),
                context.getBankLoginID(), configID, content.getBytes(StandardCharsets.UTF_8)));
    }

    /**
     * A bank record; the bank has its file when content is given.
     */
    private JSONObject receipt(String serialNo, String date, String file, String content) throws IOException {
        // Null content leaves the record without a bank file, which is the case where download
        // answers FILE_NOT_FOUND.
        if (content != null) {
            Files.write(Files.createDirectories(bank.resolve("files")).resolve(file), content.getBytes(StandardCharsets.UTF_8));
        }
        JSONObject record = new JSONObject();
        record.put("hostTrDate", date);
        record.put("hostSerialNo", serialNo);
        // Every record gets sub-serial 01, which is appended to the serial in file names, so S00
        // becomes S0001.
        record.put("hostSubSerialNo", "01");
        record.put("erptFileStat", "1");
        // The path is relative to the bank folder, which is the folder CtmsSdkUtils.download
        // resolves it against.
        record.put("erptFilePath", "files/" + file);
        return record;
    }

    private void account(String accNo, JSONArray records) throws IOException {
        // This file sits at bank/<accNo>/receipts.json, the path CtmsSdkUtils.post checks and
        // reads for the account.
        Files.write(Files.createDirectories(bank.resolve(accNo)).resolve("receipts.json"), records.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }
}
