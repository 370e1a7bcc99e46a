package com.zenronix.beijing.billing.interfacex.service.impl;

import com.zenronix.beijing.billing.interfacex.service.QuerySubsBillPeriod;

/**
 * QuerySubsBillPeriod answers as its CRM twin does: both interfaces declare the same query.
 */
public class QuerySubsBillPeriodImpl extends QuerySubsBillPeriodCRMImpl implements QuerySubsBillPeriod {
}
