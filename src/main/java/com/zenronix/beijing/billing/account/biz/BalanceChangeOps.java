package com.zenronix.beijing.billing.account.biz;

/**
 * Balance-change operations. DealContractService holds one (setBco) but calls none of its members.
 */
public class BalanceChangeOps {
}
