/*
 * Stand-in for the host platform's IBankDetailSeqIDCreator.
 */
package kd.ebg.egf.common.framework.bank.api;

public interface IBankDetailSeqIDCreator {
}
