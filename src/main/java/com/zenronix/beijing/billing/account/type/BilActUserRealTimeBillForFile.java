/*
 * Serializable wrapper that carries a list of BilActUserRealTimeBill rows as one object; the field
 * is null until setList is called.
 */
package com.zenronix.beijing.billing.account.type;

import java.io.Serializable;
import java.util.List;

public class BilActUserRealTimeBillForFile implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<BilActUserRealTimeBill> list;

    public List<BilActUserRealTimeBill> getList() {
        return list;
    }

    public void setList(List<BilActUserRealTimeBill> list) {
        this.list = list;
    }
}
