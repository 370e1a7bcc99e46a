/*
 * Holds one balance record together with its balance-type and pay-balance-code records, so a
 * balance and its code-table definitions can be passed around as one package-private value. It
 * only stores and returns the three references, with no checks or derived values.
 */
package com.zenronix.beijing.billing.account.core;

import com.zenronix.beijing.billing.dao.CodeBilBalanceType;
import com.zenronix.beijing.billing.dao.CodeBilPayBalanceCode;
import com.zenronix.beijing.billing.dao.InfoPayBalance;

/**
 * 从资金账户和账本的角度来看，信息可以归纳到这个对象中。
 */
class BalanceInfoSummary {
    private InfoPayBalance payBalance;
    private CodeBilBalanceType balanceType;
    private CodeBilPayBalanceCode payBalanceCode;

    public InfoPayBalance getPayBalance() {
        return payBalance;
    }

    public void setPayBalance(InfoPayBalance payBalance) {
        this.payBalance = payBalance;
    }

    public CodeBilBalanceType getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(CodeBilBalanceType balanceType) {
        this.balanceType = balanceType;
    }

    public CodeBilPayBalanceCode getPayBalanceCode() {
        return payBalanceCode;
    }

    public void setPayBalanceCode(CodeBilPayBalanceCode payBalanceCode) {
        this.payBalanceCode = payBalanceCode;
    }

}
