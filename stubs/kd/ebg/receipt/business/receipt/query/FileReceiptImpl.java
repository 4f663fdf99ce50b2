/*
 * Stand-in for the host platform's FileReceiptImpl, the host's own service that every bank version
 * lists; it handles no task of this plug-in, so the stand-in has no body.
 */
package kd.ebg.receipt.business.receipt.query;

import kd.ebg.egf.common.framework.bank.api.IBankService;

public abstract class FileReceiptImpl implements IBankService {
}
