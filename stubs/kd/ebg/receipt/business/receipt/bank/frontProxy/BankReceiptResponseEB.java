/*
 * Stand-in for the host platform's BankReceiptResponseEB: what one bank transaction returns.
 */
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptResponseEB {
    private Object data;

    public static BankReceiptResponseEB success(Object data) {
        BankReceiptResponseEB response = new BankReceiptResponseEB();
        response.data = data;
        return response;
    }

    public Object getData() {
        return data;
    }
}
