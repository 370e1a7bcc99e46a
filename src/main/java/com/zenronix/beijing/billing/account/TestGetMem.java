/*
 * Looks up one user in three stores through S.get(...).get(key) and prints whatever each returns:
 * a UserInfoForMemCached entry keyed by the device number in args[0], a PayUserRelForMemCached
 * entry keyed by the user id in args[1], and a BilActUserRealTimeBillForMemcached entry keyed by
 * that user id with a bill_ prefix. Each section prints only when its lookup is non-null, between
 * debug markers. The uda.xml context is opened before the lookups and closed after them.
 */
package com.zenronix.beijing.billing.account;

import com.zenronix.beijing.billing.dao.BilActUserRealTimeBill;
import com.zenronix.beijing.billing.dao.BilActUserRealTimeBillForMemcached;
import com.zenronix.beijing.billing.dao.InfoPay;
import com.zenronix.beijing.billing.dao.InfoUser;
import com.zenronix.beijing.billing.dao.LifeUserProduct;
import com.zenronix.beijing.billing.dao.PayUserRel;
import com.zenronix.beijing.billing.dao.PayUserRelForMemCached;
import com.zenronix.beijing.billing.dao.UserInfoForMemCached;
import com.zenronix.uda.service.S;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class TestGetMem {
    private static final Logger LOGGER = Logger.getLogger(TestGetMem.class);

    public static void main(String[] args) {
        ClassPathXmlApplicationContext xmlApp = new ClassPathXmlApplicationContext(new String[]{"uda.xml"});
        LOGGER.debug("test");
        // Both arguments are required; with fewer than two, array indexing throws before any
        // lookup is made.
        String device_num = args[0];
        String user_id = args[1];
        System.out.println(device_num);
        System.out.println(user_id);

        InfoUser infouser = null;
        // The three lists start empty and are replaced by the found entry's lists, and they are
        // only read inside the found branch below.
        List<LifeUserProduct> l_LifeUserProdect = new ArrayList<LifeUserProduct>();
        List<PayUserRel> l_PayUserRel = new ArrayList<PayUserRel>();
        List<InfoPay> l_InfoPay = new ArrayList<InfoPay>();
        // get by device_num
        UserInfoForMemCached uifm = S.get(UserInfoForMemCached.class).get(device_num);
        System.out.println("===========================================");
        LOGGER.debug("---------begin UserInfoForMemCached---------");
        // A null result means nothing is stored under this device number, so this section then
        // prints only its debug markers.
        if (uifm != null) {
            infouser = uifm.getInfoUser();
            l_LifeUserProdect = uifm.getUserProducts();
            l_PayUserRel = uifm.getPayUserRels();
            l_InfoPay = uifm.getUserInfoPays();
            System.out.println("==infouser==");
            System.out.println(infouser);
            System.out.println("==LifeUserProduct==");
            for (LifeUserProduct lup : l_LifeUserProdect) {
                System.out.println(lup);
            }
            System.out.println("==PayUserRel==");
            for (PayUserRel lup : l_PayUserRel) {
                System.out.println(lup);
            }
            System.out.println("==InfoPay==");
            for (InfoPay ip : l_InfoPay) {
                System.out.println(ip);
            }
        }
        LOGGER.debug("---------end UserInfoForMemCached---------");
        // get user_id

        PayUserRelForMemCached lupfm = S.get(PayUserRelForMemCached.class).get(user_id);
        LOGGER.debug("---------begin PayUserRelForMecCached---------");
        // Keyed by the raw user id from args[1], unlike the bill lookup below, which prefixes it.
        if (lupfm != null) {
            System.out.println("==user_id==");
            System.out.println(lupfm.getUser_id());
            System.out.println("==PayUserRel==");
            for (PayUserRel lup : lupfm.getUserPayUserRels()) {
                System.out.println(lup);
            }
        }
        LOGGER.debug("---------end PayUserRelForMecCached---------");
        // get bill_user_id
        BilActUserRealTimeBillForMemcached baurtbfm = S.get(BilActUserRealTimeBillForMemcached.class).get(
                "bill_" + user_id);
        LOGGER.debug("---------begin BilActUserRealTimeBillForMemcached---------");
        // The bill entry is stored under bill_ plus the user id, so user 1001 is read with the key
        // bill_1001.
        if (baurtbfm != null) {
            System.out.println("==user_id==");
            System.out.println(baurtbfm.getUser_id());
            System.out.println("==BilActUserRealTimeBill==");
            for (BilActUserRealTimeBill lup : baurtbfm.getL_userbill()) {
                System.out.println(lup);
            }
        }
        LOGGER.debug("---------end BilActUserRealTimeBillForMemcached---------");
        System.out.println("===========================================");
        // Closing the context releases its beans after all three lookups have printed.
        xmlApp.close();
    }
}
