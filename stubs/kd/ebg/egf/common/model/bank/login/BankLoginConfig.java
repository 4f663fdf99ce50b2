/*
 * Stand-in for the host platform's BankLoginConfig: one setting asked for when a bank link is
 * opened.
 */
package kd.ebg.egf.common.model.bank.login;

public class BankLoginConfig {
    private final String id;

    public BankLoginConfig(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
