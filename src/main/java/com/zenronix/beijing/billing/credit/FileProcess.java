/*
 * Runs as a polling worker that turns real-time billing files into credit stop and open actions.
 * Each pass lists the files in the source directory whose names match the configured regex and
 * orders them oldest-modified first. Each file's delimited records are parsed, only unit type 0 is
 * kept, and the records are collapsed to one unpaid fee per user and pay id. For each group,
 * calculate(credit, history, realtime) is compared with the threshold to decide whether to stop,
 * reopen or leave the account; decisions are written through TableOpers with three-attempt retry
 * helpers and mirrored in memcache. After each file a summary row is stored and the file is moved
 * to the backup directory, and the worker sleeps between passes until the static stop flag is set.
 */
package com.zenronix.beijing.billing.credit;

import com.zenronix.beijing.billing.common.BasicException;
import com.zenronix.beijing.billing.credit.dao.BilActRealTimeBill4Credit;
import com.zenronix.beijing.billing.credit.dao.BilActResourceAddUp;
import com.zenronix.beijing.billing.credit.dao.CreditAction;
import com.zenronix.beijing.billing.sms.dao.HlpSmsSend;
import com.zenronix.beijing.billing.credit.dao.InfoAllList;
import com.zenronix.beijing.billing.credit.dao.InfoAuthMobile;
import com.zenronix.beijing.billing.credit.dao.InfoUserCredit;
import com.zenronix.beijing.billing.credit.dao.LogCreditAction;
import com.zenronix.beijing.billing.credit.dao.LogCreditFile;
import com.zenronix.beijing.billing.credit.dao.LogCreditFlowOvertop;
import com.zenronix.beijing.billing.credit.dao.QUserReasonSend;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.BilActRealTimeBill4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.CreditActionMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUser4CreditMemcache;
import com.zenronix.beijing.billing.credit.memcache.dao.InfoUserCreditMemcache;
import com.zenronix.beijing.billing.dao.CodeAcctMonth;
import com.zenronix.uda.service.S;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Meant to be run on its own thread; every exception inside run is caught there and ends in
 * exitApp, so nothing propagates to the thread.
 */
public class FileProcess extends Utils implements Runnable {
    private static final org.apache.log4j.Logger Log = org.apache.log4j.Logger.getLogger(FileProcess.class);
    /**
     * Read only at the top of each directory pass, so setting it lets the current pass finish all
     * of its files before run leaves the loop.
     */
    public static volatile boolean stop = false;

    /**
     * Reason codes written to QUserReasonSend and the action logs: OPEN for reopening, STOP for
     * suspending, and VOERTOP for the flow-cap notice prepared in capValues.
     */
    private static final String OPEN = "71";
    private static final String STOP = "50";
    private static final String VOERTOP = "100";

    /**
     * para holds the settings shared by all workers (sleep, top_value, credit_threshold, sms
     * settings); proc holds this worker's own directories, file pattern, delimiter and remainder.
     */
    private Map<String, String> para = null;
    private Map<String, String> proc = null;
    /**
     * Fixed at construction from CodeAcctMonth; capValues uses both to look up the accumulated
     * resource row and the overtop log for this month.
     */
    private int acctMonth;
    private String partitionNo;
    /**
     * Assigned in run before the first pass; capValues compares against it, so capValues gives
     * meaningful results only after run has read top_value.
     */
    private long topValue;


    /**
     * Copies the month and partition out of CodeAcctMonth once, so later changes to that object
     * are not seen by this worker.
     */
    public FileProcess(final Map<String, String> para, final Map<String, String> proc, final CodeAcctMonth codeAcctMonth) {
        this.para = para;
        this.proc = proc;
        this.acctMonth = codeAcctMonth.getAcct_month();
        this.partitionNo = codeAcctMonth.getPartition_no();
    }

    public void run() {
        Log.debug("step in run()");
        DirectoryStream<Path> ds = null;
        try {
            final ClassPathXmlApplicationContext ctx = SpringContextUtil.getContext();
            final DBKit dbkit = (DBKit) SpringContextUtil.getContext()
                    .getBean("dbKit");

            // A single request object reused for every stop and open action in every file; its
            // serial, user, reason, date and network are overwritten before each use.
            QUserReasonSend send = new QUserReasonSend();

            // mod and remainder must be numeric; a missing or bad value throws
            // NumberFormatException, which reaches the outer catch and ends the application.
            long mod = Long.parseLong(para.get("mod"));
            final long remainder = Long.parseLong(proc.get("remainder"));
            int timeInterval = 0;
            // A missing or non-numeric sleep setting falls back to 3 seconds between passes.
            try {
                timeInterval = Integer.parseInt(para.get("sleep"));
            } catch (NumberFormatException e) {
                timeInterval = 3;
            }

            String tmp = para.get("top_value");
            // top_value is mandatory; the RuntimeException is caught by the outer handler, which
            // exits the application.
            if(tmp == null) throw new RuntimeException( "parameter[top_value] not exits!!!");
            topValue = Long.valueOf(tmp);

            final String srcDirstr = proc.get("src_dir");
            final String bakDirstr = proc.get("bak_dir");
            final String pattern = proc.get("pattern");
            final Path srcDir = Paths.get(srcDirstr);
            final Path bakDir = Paths.get(bakDirstr);

            long threshold = 0l;
            // A missing or non-numeric credit_threshold is treated as fatal, because every stop or
            // open decision depends on it.
            try {
                threshold = Long.parseLong(para.get("credit_threshold"));
            } catch (NumberFormatException e) {
                Log.error("###>credit calculate threshold no set.......");
                exitApp();

            }
            String smsParameter = para.get("sms_parameter");
            String serviceNumber = para.get("service_number");
            String insertPreFlag = para.get("insert_pre_flag");
            // Defaults to "0" when absent; the value is passed unchanged into the stop-action
            // insert.
            if (insertPreFlag == null) {
                Log.debug("###>insertPreFlag is null, set insertPreFlag to 0");
                insertPreFlag = "0";
            }

            Log.info("###>parameters:");
            Log.info("###>mod=" + mod);
            Log.info("###>remainder=" + remainder);
            Log.info("###>sleep=" + timeInterval);
            Log.info("###>srcDirstr=" + srcDirstr);
            Log.info("###>bakDirstr=" + bakDirstr);
            Log.info("###>pattern=" + pattern);
            Log.info("###>threshold=" + threshold);
            Log.info("###>smsParameter=" + smsParameter);
            Log.info("###>serviceNumber=" + serviceNumber);
            Log.info("###>insertPreFlag=" + insertPreFlag);
            Log.info("###>acctMonth=" + acctMonth);
            Log.info("###>topValue=" + topValue);

            // matches() requires the whole file name to fit, so a pattern ending in \.txt rejects
            // a file named a.txt.tmp.
            final java.util.regex.Pattern srcPattern = java.util.regex.Pattern.compile(pattern);
            DirectoryStream.Filter<Path> filter = new DirectoryStream.Filter<Path>() {
                @Override
                public boolean accept(final Path file) throws IOException {

                    if (srcPattern.matcher(file.getFileName().toString()).matches()) {
                        return true;
                    }
                    return false;
                }
            };

            // Reused across passes and cleared at the start of each one so that files from earlier
            // listings are not processed twice.
            final List<Path> files = new ArrayList<Path>(1024);
            while (true) {
                if (stop) break;
                files.clear();
                // A new directory stream is opened on every pass and closed after the files are
                // handled; the finally block closes one still open when run exits.
                ds = java.nio.file.Files.newDirectoryStream(srcDir, filter);
                Iterator<Path> dirIterator = ds.iterator();
                while (dirIterator.hasNext()) {
                    Path file = dirIterator.next();
                    Log.debug("###>unsort file_name=" + file.getFileName().toString());
                    files.add(file);
                }

                // Orders files by last-modified time and breaks ties by file name, so older data
                // is applied first and a file never overtakes an earlier one for the same user.
                Collections.sort(files, new Comparator<Path>() {
                    @Override
                    public int compare(final Path o1, final Path o2) {
                        try {
                            int ret = java.nio.file.Files.getLastModifiedTime(o1).compareTo(java.nio.file.Files.getLastModifiedTime(o2));
                            if (ret == 0) {
                                if (o1.getFileName().toString().compareTo(o2.getFileName().toString()) > 0) return 1;
                                else if (o1.getFileName().toString().compareTo(o2.getFileName().toString()) < 0) return -1;
                                else return 0;
                            } else if (ret > 0) {
                                return 1;
                            } else {
                                return -1;
                            }
                        } catch (IOException e) {
                            // A file that cannot be stat'ed, for example one removed during the
                            // sort, is fatal; -1 is returned only if exitApp comes back.
                            Log.error(e.getMessage());
                            exitApp();
                        }
                        return -1;
                    }
                });

                // One summary object serves the whole pass; it is filled and inserted after each
                // file, then cleared.
                LogCreditFile logCreditFile = new LogCreditFile();

                filesLoop:
                for (Path file : files) {

                    Log.debug("###>file_name:" + file.toString());

                    // recordCount counts every non-blank line, including ones later dropped for
                    // their unit type; the others count per user-and-pay group.
                    long recordCount = 0l;
                    long recordNormal = 0l;
                    long open = 0l;
                    // This local counter shadows the static stop flag inside the file loop; the
                    // flag itself is read only at the top of the outer loop.
                    long stop = 0l;
                    long none = 0l;
                    long userNotFound = 0l;

                    String fileName = file.getFileName().toString();

                    String line;
                    // The whole file is read and parsed before any action is taken, so a malformed
                    // line ends the worker before any record of that file is acted on.
                    BufferedReader br = new BufferedReader(new FileReader(file.toString()));

                    // codeGroup keeps one record per user, pay id and item code; idGroup then
                    // holds one record per user and pay id with the summed fee.
                    Map<String,BilActRealTimeBill4Credit> codeGroup = new HashMap<String,BilActRealTimeBill4Credit>();
                    Map<String,BilActRealTimeBill4Credit> idGroup = new HashMap<String,BilActRealTimeBill4Credit>();

                    while ((line = br.readLine()) != null) {
                        if (line.trim().isEmpty()) continue;
                        recordCount ++;
                        Log.debug("###>line:" + line);
                        BilActRealTimeBill4Credit bill = splitRecord(line);
                        // Records with a non-zero unit type are skipped; they still count in
                        // recordCount but take no part in any decision.
                        if (bill.getUnit_type_id() != 0) {
                            //bill_real_time的unit_type_id字段为0时，才是全量数据
                            continue;
                        }
                        String key = bill.getUser_id() + bill.getPay_id() + bill.getAcct_item_code();

                        // A later line with the same key replaces the earlier one, so only the
                        // last record for each item code in the file is used.
                        codeGroup.put(key, bill);
                    }
                    br.close();
                    Log.debug(String.format("###>codeGroup.size=%d", codeGroup.size()));
                    //累加出同一条记录的non_deduct_fee
                    Iterator<Map.Entry<String, BilActRealTimeBill4Credit>> codeEntries = codeGroup.entrySet().iterator();
                    while (codeEntries.hasNext()) {
                        Map.Entry<String, BilActRealTimeBill4Credit> codeEntry = codeEntries.next();
                        BilActRealTimeBill4Credit bill = codeEntry.getValue();

                        // The first record seen for a user and pay id becomes the group's record,
                        // and later item codes add their non_deduct_fee onto it; items of 100 and
                        // 250 give that record a fee of 350.
                        String key = bill.getUser_id() + bill.getPay_id();
                        BilActRealTimeBill4Credit tmpReal = idGroup.get(key);
                        if (tmpReal != null) {
                            long fee = tmpReal.getNon_deduct_fee() + bill.non_deduct_fee;
                            tmpReal.setNon_deduct_fee(fee);
                        } else {
                            idGroup.put(key, bill);
                        }
                    }
                    //卡控动作处理
                    Iterator<Map.Entry<String, BilActRealTimeBill4Credit>> billEntries = idGroup.entrySet().iterator();
                    while (billEntries.hasNext()) {

                        Map.Entry<String, BilActRealTimeBill4Credit> idEntry = billEntries.next();
                        // Counted before the all-list check, so a group skipped as list type "2"
                        // appears here but in none of the open, stop or none counters.
                        recordNormal++;
                        BilActRealTimeBill4Credit bill = idEntry.getValue();
                        // The memcache key is set from the class prefix on the aggregated record;
                        // it is used both to read the previous fee and to store the new one.
                        bill.setMem_key(BilActRealTimeBill4Credit.KEY_PREFIX);

                        boolean returnFlag = false;
                        QUserReasonSend qUserReasonSend = new QUserReasonSend();
                        LogCreditFlowOvertop logCreditFlowOvertop = new LogCreditFlowOvertop();
                        HlpSmsSend hlpSmsSend = new HlpSmsSend();

                        Log.debug("###>BilActRealTimeBill:"+bill.toString());
                        String userId = bill.getUser_id();
                        long realtime = bill.getNon_deduct_fee();
                        //计费表入mem
                        BilActRealTimeBill4CreditMemcache realMem;
                        Log.debug("###>mem_key="+bill.getMem_key());
                        // Fetches the fee cached from the previous file; with no entry the
                        // previous fee is 0, so a first-seen user with any fee of 0 or more takes
                        // the stop-evaluation branch.
                        realMem = S.get(BilActRealTimeBill4CreditMemcache.class).get(bill.getMem_key());
                        long realtimeMem = 0;
                        if(realMem!=null){
                            realtimeMem = realMem.getNon_deduct_fee();
                            Log.debug("###>user_id["+userId+"], non_deduct_fee = " + realtimeMem+", in memcache");
                        }else{
                            Log.debug("###>user_id["+userId+"], non_deduct_fee = " + realtimeMem+", not found, default value");
                        }
                        Log.debug("###>update to bil_act_real_time_bill memcache, mem_key="+bill.getMem_key());
                        // The cache is overwritten only after the old value was read, so the next
                        // file is compared against this file's total.
                        S.get(BilActRealTimeBill4CreditMemcache.class).create(bill);

                        Log.debug("###>get bil_act_bill from memcache...");
                        BilActBill4CreditMemcache billMem = new BilActBill4CreditMemcache();
                        billMem.setUser_id(userId);
                        billMem.setPay_id(bill.getPay_id());
                        billMem.setMem_key(BilActBill4CreditMemcache.KEY_PREFIX);
                        Log.debug("###>mem_key="+billMem.getMem_key());
                        // The historic owed fee comes from the bill cache for the same user and
                        // pay id, and is 0 when there is no entry.
                        BilActBill4CreditMemcache hisBil = S.get(BilActBill4CreditMemcache.class).get(billMem.getMem_key());
                        long history = 0l;
                        if(hisBil != null){
                            history = hisBil.getOwe_fee();
                        }
                        // 从memcache读取用户信用度记录
                        Log.debug("###>get info_user_credit from memcache,mem_key="+InfoUserCreditMemcache.KEY_PREFIX+userId);
                        InfoUserCreditMemcache infoUserCreditHelp = S.get(InfoUserCreditMemcache.class).get(""+InfoUserCreditMemcache.KEY_PREFIX + userId);
                        String alllisttype = queryInfoAllList(userId);
                        // Users whose customer has all-list type "2" are skipped entirely: no cap
                        // check, no action and no outcome counter.
                        if("2".equals(alllisttype)){
                            continue;
                        }

                        /*判断是否在生效失效时间内，累加信用度值*/
                        String currentDate = getSystemTime();
                        long credit = 0l;
                        if (infoUserCreditHelp != null) {
                            for (InfoUserCredit iuc : infoUserCreditHelp.getInfoUserCreditList()) {
                                // Each credit record counts only inside the window from eff_date
                                // inclusive to exp_date exclusive; the dates are compared as
                                // strings, which orders correctly only when they share the
                                // fixed-width format of getSystemTime.
                                if (currentDate.compareTo(iuc.getEff_date()) >= 0 && currentDate.compareTo(iuc.getExp_date()) < 0) {
                                    credit += iuc.getCredit_number();
                                }
                            }
                        }
                        Log.info("###>calculte top value....");
                        TableOpers oper = (TableOpers) ctx.getBean("TableOpers");
                        // capValues fills the three fresh objects only when the user exceeds the
                        // cap for the first time this month; otherwise they stay as newly
                        // constructed. In both cases they are passed on only if a stop or open
                        // action follows.
                        capValues(oper, partitionNo, userId, serviceNumber,returnFlag,
                                qUserReasonSend,logCreditFlowOvertop,hlpSmsSend
                        );
                        // A fee that has not dropped since the last file leads to a stop check; a
                        // drop, for example from 300 to 0 after a payment, leads to an open check.
                        if (realtime >= realtimeMem) {
                            long calculRet = calculate(credit, history, realtime);
                            // Stop is chosen when the calculated balance falls below the
                            // threshold.
                            if (calculRet < threshold) {
                                //滞纳
                                Log.info("###>calculate(credit=" + credit + ", history=" + history + ", realtime=" + realtime
                                        + ") < threshold=" + threshold + ", ret=true, user_id["+ userId + "], ***Stop action***, file_name["
                                        + fileName +"]");

                                TableOpers to = (TableOpers) ctx.getBean("TableOpers");
                                // Every action draws its own serial numbers from database
                                // sequences before the insert is attempted.
                                long sequence = dbkit.getFileSn("seq_q_reason_sn");
                                InfoUser4CreditMemcache infoUser = new InfoUser4CreditMemcache();
                                infoUser.setUser_id(userId);
                                infoUser.setMem_key(InfoUser4CreditMemcache.KEY_PREFIX);
                                InfoUser4CreditMemcache infoUserMem = S.get(InfoUser4CreditMemcache.class).get(infoUser.getMem_key());
                                String teleType = null;
                                String localNet = null;
                                // Without the cached user record there is no device number or
                                // network for the request and SMS, so the user is counted as not
                                // found and skipped.
                                if (infoUserMem == null) {
                                    Log.error("###>user_id[" + userId + "] not in memcache, skip, ***Stop action***, bill_real_time:" + bill.toString());
                                    userNotFound++;
                                    continue;
                                } else {
                                    teleType = infoUserMem.getTele_type();
                                    localNet = infoUserMem.getLocal_net();
                                }
                                send.setSerial_num(sequence);
                                send.setUser_no(userId);
                                send.setTele_type(teleType);
                                send.setReason_code(STOP);
                                String actionTime = getSystemTime();
                                send.setEnqueue_date(actionTime);
                                send.setLocal_net(localNet);

                                CreditAction action = new CreditAction();
                                // The action id comes from its own sequence, separate from the
                                // request serial and the log serial.
                                long id = dbkit.getFileSn("CREDIT_ACTION_SEQUENCE");
                                action.setId(id);
                                action.setUser_id(userId);
                                action.setPay_id(bill.getPay_id());
                                action.setReason(send.getReason_code());
                                action.setAction_time(actionTime);
                                action.setLocal_net(localNet);
                                action.setMem_key(CreditAction.KEY_PREFIX);

                                Log.debug("###>ready to insert credit_action");

                                LogCreditAction logAction = new LogCreditAction();
                                logAction.setSerial_no(dbkit.getFileSn("credit_log_sequence"));
                                logAction.setUser_id(userId);
                                logAction.setPay_id(bill.getPay_id());
                                logAction.setCredit_number(credit);
                                logAction.setHistory(history);
                                logAction.setRealtime(realtime);
                                logAction.setReason(send.getReason_code());
                                logAction.setAction_time(actionTime);
                                // Every action logged from this file path carries source "1".
                                logAction.setSource("1");

                                HlpSmsSend sms = new HlpSmsSend();
                                sms.setMsg_id(dbkit.getFileSn("seq_hlp_sms_send") + "");
                                sms.setMsisdn_send(serviceNumber);
                                sms.setMsisdn_receive(infoUserMem.getDevice_number());
                                sms.setPriority(123);
                                // Money values are in hundredths; history 1200 and realtime 345
                                // produce the text "|" + smsParameter + "|15.45".
                                sms.setMessage_text("|" + smsParameter+"|"+String.format("%.2f",(history+realtime)/100.0));
                                sms.setSend_time(actionTime);
                                sms.setCreate_time(actionTime);
                                sms.setRetry_times(0);

                                Log.debug("###>ready to put it to memcache");
                                // The stop action is placed in memcache before the database
                                // insert; the open branch later removes the cached stop action for
                                // this user.
                                S.get(CreditActionMemcache.class).create(action);

                                Log.debug("###>ready to insert log_credit_action and credit action");
                                // Retried up to three times with a six-second pause, ending the
                                // application when the third attempt fails.
                                mingleInsertActionAndInsertQUserReasonSendAndDoRoofOfFlow(to,action,
                                        logAction,
                                        sms,
                                        insertPreFlag,
                                        returnFlag,
                                        qUserReasonSend,
                                        logCreditFlowOvertop,
                                        hlpSmsSend,
                                        send);
                                // Counts only completed stop actions; users skipped for a missing
                                // cache record are counted in userNotFound instead.
                                stop++;
                            } else {
                                none++;
                                Log.info("###>calculate(credit=" + credit + ", history=" + history + ", realtime=" + realtime
                                        + ") < threshold=" + threshold + ", ret=false, user_id["+ userId + "], ***None action***, file_name["
                                        + fileName +"]");
                            }
                        } else {
                            // Open is considered only when the balance reaches the threshold and
                            // both the history and the current unpaid fee are exactly zero.
                            long calculRet = calculate(credit, history, realtime);
                            if (calculRet >= threshold) {
                                if (history == 0 && realtime == 0) {
                                    Log.info("###>calculate(credit=" + credit + ", history=" + history + ", realtime=" + realtime
                                            + ") >= threshold=" + threshold + ", ret=true, user_id["+ userId + "], ***Open action***, file_name["
                                            + fileName +"]");
                                    //开启

                                    CreditActionMemcache tmpAction = new CreditActionMemcache();
                                    // This object only builds the cache key of the user's stop
                                    // action, which is removed below.
                                    tmpAction.setUser_id(userId);
                                    tmpAction.setReason(STOP);
                                    tmpAction.setMem_key(CreditActionMemcache.KEY_PREFIX);

                                    TableOpers to = (TableOpers) ctx.getBean("TableOpers");
                                    long sequence = dbkit.getFileSn("seq_q_reason_sn");
                                    InfoUser4CreditMemcache infoUser = new InfoUser4CreditMemcache();
                                    infoUser.setUser_id(userId);
                                    infoUser.setMem_key(InfoUser4CreditMemcache.KEY_PREFIX);
                                    Log.info("###>mem_key="+infoUser.getMem_key());
                                    InfoUser4CreditMemcache infoUserMem = S.get(InfoUser4CreditMemcache.class).get(infoUser.getMem_key());
                                    String teleType = null;
                                    String localNet = null;
                                    if (infoUserMem == null) {
                                        Log.error("###>user_id[" + userId + "] not in memcache, skip, ***Open action***, bill_real_time:" + bill.toString());
                                        userNotFound++;
                                        continue;

                                    } else {
                                        teleType = infoUserMem.getTele_type();
                                        localNet = infoUserMem.getLocal_net();
                                    }
                                    send.setSerial_num(sequence);
                                    send.setUser_no(userId);
                                    send.setTele_type(teleType);
                                    send.setReason_code(OPEN);
                                    String actionTime = getSystemTime();
                                    send.setEnqueue_date(actionTime);
                                    send.setLocal_net(localNet);

                                    Log.debug("###>ready to delete credit_action memcache");

                                    // Removing the cached stop action keeps the cache consistent
                                    // with the database delete performed next.
                                    S.get(CreditActionMemcache.class).remove(tmpAction.getMem_key());

                                    LogCreditAction logAction = new LogCreditAction();
                                    logAction.setSerial_no(dbkit.getFileSn("credit_log_sequence"));
                                    logAction.setUser_id(userId);
                                    logAction.setPay_id(bill.getPay_id());
                                    logAction.setCredit_number(credit);
                                    logAction.setHistory(history);
                                    logAction.setRealtime(realtime);
                                    logAction.setReason(send.getReason_code());
                                    logAction.setAction_time(actionTime);
                                    logAction.setSource("1");

                                    Log.debug("###>ready to delete and insert log_credit_action");
                                    // Passes STOP as the reason to delete, so the user's stop
                                    // action rows are replaced by the open request and log entry.
                                    mingleDeleteAndInsertActionAndInsertQUserReasonSendAndDoRoofOfFlow(to,userId,
                                            STOP,
                                            logAction,
                                            returnFlag,
                                            qUserReasonSend,
                                            logCreditFlowOvertop,
                                            hlpSmsSend,
                                            send
                                    );
                                    open++;

                                } else {
                                    none++;
                                    Log.info("###>calculate(credit=" + credit + ", history=" + history + ", realtime=" + realtime
                                            + ") >= threshold=" + threshold + ", ret=false, user_id["+ userId + "], ***None action***, file_name["
                                            + fileName +"]");
                                }
                            } else {
                                // Neither condition for reopening holds, so the user is only
                                // counted and logged.
                                none++;
                                Log.info("###>calculate(credit=" + credit + ", history=" + history + ", realtime=" + realtime
                                        + ") >= threshold=" + threshold + ", ret=false, user_id["+ userId + "], ***None action***, file_name["
                                        + fileName +"]");
                            }
                        }


                    }

                    //插入log_credit_file表，移动bill_real_time*.txt文件至bak目录
                    TableOpers to = (TableOpers) ctx.getBean("TableOpers");

                    // Records the per-file totals; the insert is retried like the action writes
                    // and exits the application after three failures.
                    logCreditFile.setFile_name(fileName);
                    logCreditFile.setRecord_count(recordCount);
                    logCreditFile.setRecord_normal(recordNormal);
                    logCreditFile.setOpen_record(open);
                    logCreditFile.setStop_record(stop);
                    logCreditFile.setNone_record(none);
                    logCreditFile.setUser_notfound(userNotFound);
                    logCreditFile.setFinish_time(getSystemTime());

                    Log.debug("###>insert log_credit_file:" + logCreditFile.toString());
                    mingleInsertLogCreditFile(to,logCreditFile);
                    // Clearing resets the reused summary so the next file's values do not mix with
                    // this one's.
                    logCreditFile.clear();

                    // Moving the file out of the source directory keeps it from being listed
                    // again; REPLACE_EXISTING overwrites a backup with the same name. The summary
                    // row is written before the move.
                    Path bakPath = Paths.get(bakDir + File.separator + fileName);
                    Files.move(file, bakPath, StandardCopyOption.REPLACE_EXISTING);

                }
                if (ds != null) {
                    ds.close();
                    ds = null;
                }
                // Sleeps after every pass, whether or not any files were processed.
                try {
                    Log.info("No file found, sleep " + timeInterval + " seconds");
                    TimeUnit.SECONDS.sleep(timeInterval);
                } catch (InterruptedException e) {
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.error(e.getMessage(), e);
            exitApp();
        } catch (Exception e) {
            e.printStackTrace();
            Log.error(e.getMessage(), e);
            exitApp();
        } finally {
            if (ds != null) {
                try {
                    ds.close();
                    ds = null;
                } catch (IOException e) {
                    Log.error(e.getMessage());
                    exitApp();
                }
            }
        }
    }

    /**
     * 解析计费传来的一条记录
     */
    private BilActRealTimeBill4Credit splitRecord(String line) {
        // The delimiter is prefixed with a backslash so that a character such as | is matched
        // literally by the split regex.
        String delimiter = proc.get("delimiter");
        String[] array = line.split("\\" + delimiter);

        BilActRealTimeBill4Credit ret = new BilActRealTimeBill4Credit();
        ret.setUser_id(array[0]);
        ret.setPay_id(array[1]);
        ret.setAcct_month(Integer.parseInt(array[2]));
        ret.setPartition_num(array[3]);
        ret.setAcct_item_code(Integer.parseInt(array[4]));
        ret.setUnit_type_id(Integer.parseInt(array[5]));

        // Fields 6 to 8 are not read; a line with fewer than 12 fields, or a non-numeric value in
        // a parsed numeric field, throws, and the exception ends the worker through run's catch.
        ret.setFee(Long.parseLong(array[9]));
        ret.setNon_deduct_fee(Long.parseLong(array[10]));
        ret.setInsert_date(array[11]);
        return ret;
    }

    /**
     * 封顶值处理算法
     */
    public void capValues(
            final TableOpers oper,
            final String partitionNo,
            final String userId,
            final String serviceNumber,
            boolean returnFlag,
            QUserReasonSend qUserReasonSend,
            LogCreditFlowOvertop logCreditFlowOvertop,
            HlpSmsSend hlpSmsSend
    ) {
        // Fills the caller's QUserReasonSend, LogCreditFlowOvertop and HlpSmsSend when the user's
        // accumulated resource value for this month first exceeds topValue. It returns early,
        // leaving them untouched, when there is no accumulation row, the cap is not exceeded, a
        // notice was already logged for the month, the user is list type "2", or the user is
        // missing from memcache.
        try {
            DBKit dbkit = (DBKit) SpringContextUtil.getContext()
                    .getBean("dbKit");
            // Reads the accumulation row for the partition, user and accounting month captured at
            // construction.
            BilActResourceAddUp up = dbkit.getBilActResourceAddUp(partitionNo, userId, acctMonth);
            if(up == null){
                Log.info("###capValues>user_id["+userId+"], addup not exits");
                returnFlag = true;
                return;
            }
            long userTopValue = up.getResource_value();
            Log.info("###capValues>user_id["+userId+"], userTopValue=["+userTopValue+"]");
            // The comparison is strict: with topValue 1000, a value of 1000 does nothing and 1001
            // triggers the notice.
            if (userTopValue > topValue) {
                // An existing overtop log row for this month means the notice was already prepared
                // once, so it is not repeated.
                LogCreditFlowOvertop logTop = dbkit.getLogCreditFlowOvertop(userId, acctMonth);//查询该账期是否有记录
                if (logTop != null) {
                    Log.info("###capValues>user_id["+userId+"], 达到封顶值，但已发过停流量");
                    return;
                } else {
                    String alllisttype = queryInfoAllList(userId);
                    if("2".equals(alllisttype)){
                        returnFlag = true;
                        return;
                    } else {
                        Log.info("###capValues>user_id["+userId+"], 达到封顶值，停流量");

                        InfoUser4CreditMemcache infoUser = new InfoUser4CreditMemcache();
                        infoUser.setUser_id(userId);
                        infoUser.setMem_key(InfoUser4CreditMemcache.KEY_PREFIX);
                        Log.info("###capValues>mem_key=" + infoUser.getMem_key());
                        InfoUser4CreditMemcache infoUserMem = S.get(InfoUser4CreditMemcache.class).get(infoUser.getMem_key());

                        String teleType = null;
                        String localNet = null;

                        if (infoUserMem == null) {
                            Log.error("###capValues>user_id[" + userId + "] not in memcache, skip");
                            returnFlag = true;
                            return;
                        }
                        teleType = infoUserMem.getTele_type();
                        localNet = infoUserMem.getLocal_net();

                        // The values are written into the objects the caller passed in; the caller
                        // later hands these same objects to the database helpers.
                        QUserReasonSend send = qUserReasonSend;
                        long sequence = dbkit.getFileSn("seq_q_reason_sn");
                        send.setSerial_num(sequence);
                        send.setUser_no(userId);
                        send.setTele_type(teleType);
                        // The request uses the cap reason code and a freshly drawn serial,
                        // separate from any stop or open serial for the same user.
                        send.setReason_code(VOERTOP);
                        send.setEnqueue_date(getSystemTime());
                        send.setLocal_net(localNet);

                        qUserReasonSend = send;

                        String actionTime = getSystemTime();
                        //非单流量动作记录日志
                        LogCreditFlowOvertop log = logCreditFlowOvertop;
                        log.setUser_id(userId);
                        log.setAcct_month(acctMonth);
                        log.setProcess_time(getSystemTime());

                        HlpSmsSend sms = hlpSmsSend;
                        sms.setMsg_id(dbkit.getFileSn("seq_hlp_sms_send") + "");
                        sms.setMsisdn_send(serviceNumber);
                        sms.setMsisdn_receive(infoUserMem.getDevice_number());
                        sms.setPriority(123);
                        // The cap SMS uses fixed text, unlike the stop SMS, which carries the owed
                        // amount.
                        sms.setMessage_text("|aoc.dic.flowclose|");
                        sms.setSend_time(actionTime);
                        sms.setCreate_time(actionTime);
                        sms.setRetry_times(0);

                        logCreditFlowOvertop = log;
                        hlpSmsSend = sms;
                    }
                }
            } else{
                Log.info("###capValues>user_id["+userId+"], 未达到封顶值");
                return;
            }
            Log.info("###capValues>user_id["+userId+"], userTopValue=["+userTopValue+"]");
            return;
        } catch (BasicException e) {
            Log.error(e);
            e.printStackTrace();
            return;
        } catch (Exception e) {
            Log.error(e);
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns the all-list type of the customer linked to the user, or an empty string when the
     * user has no auth-mobile row or the customer has no all-list row.
     */
    public String queryInfoAllList(String userId) {
        TableOpers tableOper = (TableOpers) SpringContextUtil.getContext()
                .getBean("TableOpers");
        String alllisttype = "";
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyyMMddHHmmss");
        dateformat.format(new Date());
        Log.debug("get userid =>" + userId);
        List<InfoAuthMobile> queryInfo = tableOper.getQueryInfoAuthMobile(userId);
        if (queryInfo.size() > 0)
            Log.debug("InfoAuthMobile,size=" + queryInfo.size());
        if (queryInfo.size() == 0)
            return "";
        // When several rows match, only the first auth-mobile row and the first all-list row are
        // used.
        InfoAuthMobile queryInfoAll = queryInfo.get(0);
        String customerId = queryInfoAll.getCustomer_id();
        Log.debug("get userid =>" + customerId);
        List<InfoAllList> queryInfoType = tableOper.queryAllListType(customerId);
        if (queryInfoType.size() > 0) {
            Log.debug("InfoAllList,size=" + queryInfoType.size());
            InfoAllList querytype = queryInfoType.get(0);
            alllisttype = querytype.getAlllist_type();
        }
        return alllisttype;
    }

    //插入log_credit_file表
    public void mingleInsertLogCreditFile(TableOpers to,LogCreditFile logCreditFile){
        // Makes up to three insert attempts and pauses six seconds after each failure, including
        // the third, before calling exitApp.
        int reconnectTimes = 0;
        while (reconnectTimes < 3) {
            try {
                reconnectTimes++;
                to.insertLogCreditFile(logCreditFile);
                return;
            } catch (Exception ex) {
                try {
                    TimeUnit.SECONDS.sleep(6);
                } catch (InterruptedException e1) {
                }
                Log.error("数据库重连");
                if (reconnectTimes == 3) {
                    Log.error("数据库重连3次失败，程序退出");
                    exitApp();
                }
            }
        }
    }

    /**
     * Makes up to three insert attempts, waiting 6 seconds after each failure, and ends the
     * application after the third failure.
     */
    public void mingleInsertActionAndInsertQUserReasonSendAndDoRoofOfFlow
    (TableOpers to,CreditAction action,
     LogCreditAction logAction,
     HlpSmsSend sms,
     String insertPreFlag,
     boolean returnFlag,
     QUserReasonSend qUserReasonSend,
     LogCreditFlowOvertop logCreditFlowOvertop,
     HlpSmsSend hlpSmsSend,
     QUserReasonSend send
    ){
        int reconnectTimes = 0;
        while (reconnectTimes < 3) {
            try {
                reconnectTimes++;
                // Each retry sends the same objects, so a retried insert reuses the serial numbers
                // already drawn before the first attempt.
                to.insertActionAndInsertQUserReasonSendAndDoRoofOfFlow
                        (action,
                                logAction,
                                sms,
                                insertPreFlag,
                                returnFlag,
                                qUserReasonSend,
                                logCreditFlowOvertop,
                                hlpSmsSend,
                                send
                        );
                return;
            } catch (Exception ex) {
                try {
                    TimeUnit.SECONDS.sleep(6);
                } catch (InterruptedException e1) {
                }
                Log.error("数据库重连");
                if (reconnectTimes == 3) {
                    Log.error("数据库重连3次失败，程序退出");
                    exitApp();
                }
            }
        }
    }

    /**
     * Makes up to three attempts, waiting 6 seconds after each failure, and ends the application
     * after the third failure.
     */
    public void mingleDeleteAndInsertActionAndInsertQUserReasonSendAndDoRoofOfFlow(
            TableOpers to,String userId,String reason,LogCreditAction logAction,
            boolean returnFlag, QUserReasonSend qUserReasonSend,
            LogCreditFlowOvertop logCreditFlowOvertop, HlpSmsSend hlpSmsSend,
            QUserReasonSend send){
        int reconnectTimes = 0;
        while (reconnectTimes < 3) {
            try {
                reconnectTimes++;
                // As with the insert helper, retries repeat the identical call with the serials
                // and objects prepared by run.
                to.deleteAndInsertActionAndInsertQUserReasonSendAndDoRoofOfFlow(userId,reason,logAction,returnFlag,qUserReasonSend,logCreditFlowOvertop,hlpSmsSend,send);
                return;
            } catch (Exception ex) {
                try {
                    TimeUnit.SECONDS.sleep(6);
                } catch (InterruptedException e1) {
                }
                Log.error("数据库重连");
                if (reconnectTimes == 3) {
                    Log.error("数据库重连3次失败，程序退出");
                    exitApp();
                }
            }
        }
    }
}
