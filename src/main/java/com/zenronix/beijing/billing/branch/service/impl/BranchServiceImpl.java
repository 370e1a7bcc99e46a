/*
 * Drains the Q block queue in one batch through the injected BranchDb, its only instance state,
 * which must be set before run. Each queued row's user is looked up in info_user; found users
 * yield a LogQBlock copy of the queue row and a QUserReasonSend row with a fresh serial number.
 * Both lists are inserted in bulk, logs first, and then every loaded queue row is deleted.
 */
package com.zenronix.beijing.billing.branch.service.impl;

import com.zenronix.beijing.billing.branch.DBKit;
import com.zenronix.beijing.billing.branch.dao.InfoUser;
import com.zenronix.beijing.billing.branch.dao.LogQBlock;
import com.zenronix.beijing.billing.branch.dao.QBlock4Branch;
import com.zenronix.beijing.billing.branch.dao.QUserReasonSend;
import com.zenronix.beijing.billing.branch.dto.BranchDb;
import com.zenronix.beijing.billing.branch.service.BranchService;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class BranchServiceImpl implements BranchService {

    private static final Logger log = Logger.getLogger(BranchServiceImpl.class);

    //模块数据表dao
    private BranchDb branchDb;

    public BranchDb getBranchDb() {
        return branchDb;
    }

    /**
     * @param branchDb the branchDb to set
     */
    public void setBranchDb(BranchDb branchDb) {
        this.branchDb = branchDb;
    }

    /* (non-Javadoc)
     * @see com.zenronix.beijing.billing.branch.service.BranchService#run()
     */
    @Override
    public void run() throws Exception {
        log.debug("--run begin -----");
        long startTime = System.currentTimeMillis();
        log.debug("--startTime :" + startTime);
        // 日志表数据
        List<LogQBlock> listLogQBlock = new ArrayList<LogQBlock>();

        //取用户档案表（info_user）字段，循环写入Q_USER_REASON_SEND
        //sequence  生成字段值（serial_num）

        //新增营业受理简单标准  BOSS数据提取
        List<QUserReasonSend> listQUserReasonSend = new ArrayList<QUserReasonSend>();

        //取Qblock数据表清单

        log.debug("--select QBlock table------");
        log.info("---select QBblock table begin---");
        // The whole queue is read at once, and this same list is later handed unchanged to
        // delQblockInfo as the delete set.
        List<QBlock4Branch> listQBlock4Branch = branchDb.getQblockInfo();
        log.debug("---QBlock num：" + listQBlock4Branch.size());
        log.info("---select QBlock table end ---");

        if (listQBlock4Branch != null && !listQBlock4Branch.isEmpty()) {

            for (QBlock4Branch qBlock : listQBlock4Branch) {
                log.debug("---for QBlock data --- ");
                LogQBlock logQBlock = new LogQBlock();
                QUserReasonSend qUserReasonSend = new QUserReasonSend();

                log.debug("----userId :" + qBlock.getUser_id());
                log.debug("---select InfoUser table By QBlock.userId begin---");
                // There is one lookup per queue row, so a user queued three times is fetched three
                // times and yields three output pairs.
                InfoUser infoUser = branchDb.getInfoUser(qBlock.getUser_id());
                log.debug("---select InfoUser table By QBlock.userId end---");

                if (null != infoUser && !infoUser.equals("")) {

                    // user_no comes from the queue row, while tele type and local net come from
                    // the profile; active type and charge id are empty strings, not null.
                    qUserReasonSend.setUser_no(qBlock.getUser_id());
                    qUserReasonSend.setTele_type(infoUser.getTele_type());
                    qUserReasonSend.setLocal_net(infoUser.getLocal_net());
                    qUserReasonSend.setReason_code("71");//受理原因码
                    qUserReasonSend.setActive_type("");
                    qUserReasonSend.setCharge_id("");

                    // Each accepted row draws its own number from DBKit under this sequence name,
                    // so N found users cost N calls.
                    long sequence = DBKit.getFileSn("SEQ_Q_REASON_SN");
                    qUserReasonSend.setSerial_num(sequence);
                    log.debug("--qUserReasonSend.sequence :" + qUserReasonSend.getSerial_num());
                    listQUserReasonSend.add(qUserReasonSend);

                   

                    logQBlock.setUser_id(qBlock.getUser_id());
                    logQBlock.setSource("1");
                    logQBlock.setPay_id(qBlock.getPay_id());
                    logQBlock.setBlock_flag(qBlock.getBlock_flag());
                    logQBlock.setSerial_num(qBlock.getSerial_num());
                    logQBlock.setEnqueue_date(qBlock.getEnqueue_date());
                    listLogQBlock.add(logQBlock);

                    System.out.println("logQBlock:" + logQBlock.toString());
                    System.out.println("qUserReasonSend:" + qUserReasonSend.toString());
                    log.debug("logQBlock:" + logQBlock.toString());
                    log.debug("qUserReasonSend:" + qUserReasonSend.toString());
                } else {
                    // A row without a profile is only reported; it gets no output rows but stays
                    // in the list deleted below.
                    System.out.println("infoUser null userId = " + qBlock.getUser_id());
                    log.debug("infoUser null userId = " + qBlock.getUser_id());
                }
            }

            // Each insert is skipped when its list is empty; both lists always have equal size
            // because they are filled in the same branch.
            if (listLogQBlock.size() > 0) {
                //写日志表
                branchDb.insLogQblock(listLogQBlock);
            }

            if (listQUserReasonSend.size() > 0) {
                //新增营业受理简单标准  BOSS数据提取
                branchDb.insQUserReasonSend(listQUserReasonSend);
            }

            if (listQBlock4Branch.size() > 0) { //Qblock数据表执行物理删除 

                log.debug("-----delete from qblock---rowid :" + listQBlock4Branch.get(0).getRow_id());
                // Deletion runs last, so if either insert throws, run exits before any queue row
                // is removed.
                branchDb.delQblockInfo(listQBlock4Branch);

            }
            
			long endTime = System.currentTimeMillis();
			// Elapsed milliseconds since startTime, printed beside the count of rows read rather
			// than rows written.
			long time = endTime - startTime;
			System.out.println("条数：" + listQBlock4Branch.size() + ",时间："
					+ String.valueOf(time));
        }
        log.debug("---QBlock null ---");
    }
}
