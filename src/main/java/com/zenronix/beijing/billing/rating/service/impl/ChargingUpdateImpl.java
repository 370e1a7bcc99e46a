/*
 * Declares a class that holds only a log4j logger.
 */
package com.zenronix.beijing.billing.rating.service.impl;

import org.apache.log4j.Logger;

public class ChargingUpdateImpl {

    private Logger log = Logger.getLogger(ChargingUpdateImpl.class);

}
