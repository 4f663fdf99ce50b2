/*
 * Stand-in for the host platform's BankReceiptHandleRequest: one task of the task engine, for one
 * account (with its currency) and date.
 */
package kd.ebg.receipt.business.receipt.bank.task;

import java.time.LocalDate;

public class BankReceiptHandleRequest {
    private final String bankVersionId;
    private final String accNo;
    private final LocalDate transDate;
    private final int taskStatus;
    private final Header header;

    public BankReceiptHandleRequest(String bankVersionId, String accNo, String currency, LocalDate transDate, int taskStatus) {
        this.bankVersionId = bankVersionId;
        this.accNo = accNo;
        this.transDate = transDate;
        this.taskStatus = taskStatus;
        this.header = new Header(new Acnt(currency));
    }

    public String getBankVersionId() {
        return bankVersionId;
    }

    public String getAccNo() {
        return accNo;
    }

    public LocalDate getTransDate() {
        return transDate;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public Header getHeader() {
        return header;
    }

    public static class Header {
        private final Acnt acnt;

        Header(Acnt acnt) {
            this.acnt = acnt;
        }

        public Acnt getAcnt() {
            return acnt;
        }
    }

    public static class Acnt {
        private final String currency;

        Acnt(String currency) {
            this.currency = currency;
        }

        public String getCurrency() {
            return currency;
        }
    }
}
