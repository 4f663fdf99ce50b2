/*
 * Stand-in for the host platform's IBankService: a service that a bank version registers.
 */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankService {
    String getDeveloper();

    String getBizCode();

    String getBizDesc();
}
