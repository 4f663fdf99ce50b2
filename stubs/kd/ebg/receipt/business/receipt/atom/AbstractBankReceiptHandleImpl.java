/*
 * Stand-in for the host platform's AbstractBankReceiptHandleImpl.
 */
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;

public abstract class AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    @Override
    public void init(BankReceiptHandleRequest request) {
    }

    @Override
    public boolean isBreak() {
        return false;
    }
}
