/*
 * Writes off recharges queued in RechargeCallbackOps and clears the matching blocks. process loops
 * forever, scanning the mod and partition slice every second. Each record in state 0 is marked 5,
 * written off against history and simulation, has block and block-urge records built with flag 1
 * for its user and pay ids, and is marked 11, the state the callback sender picks up. Any
 * exception in these steps marks the record 9 with the exception message.
 */
package com.zenronix.beijing.billing.account.service.impl;

import com.zenronix.beijing.billing.account.biz.RechargeCallbackOps;
import com.zenronix.beijing.billing.account.service.RechargeCallbackWriteOffService;
import com.zenronix.beijing.billing.dao.QBlock;
import com.zenronix.beijing.billing.dao.QBlockUrge;
import com.zenronix.beijing.billing.dao.QRechargeCallback;

import java.text.ParseException;
import java.util.List;

import org.apache.log4j.Logger;

public class RechargeCallbackWriteOffServiceImpl implements
		RechargeCallbackWriteOffService {

	private static final Logger LOGGER = Logger.getLogger(RechargeCallbackWriteOffServiceImpl.class);

	private RechargeCallbackOps ops;
	private static final int Q_STATE_INIT_WRITEOFF = 0;
	private static final int Q_STATE_OK_WRITEOFF = 11;
	private static final int Q_STATE_PROCESSING_WRITEOFF = 5;
	private static final int Q_STATE_FAILED_WRITEOFF = 9;
	
	private static final int BLOCK_FLAG = 1;
	@Override
	public void process(int mod, int partition) throws ParseException {
		List<QRechargeCallback> qrcs;
		
		while (true) {
			qrcs = ops.scanQRechargeCallback(mod, partition);
			for (QRechargeCallback qrc : qrcs) {
				String expMessage = qrc.getProcess_failed_desc();
				
				LOGGER.debug(new StringBuilder("Processing Q_Recharge_Callback Record.Serial_No[").append(qrc.getSerial_no()).append("]").toString());
				
				try {
					// Records in other states are passed over untouched.
					if (qrc.getState() == Q_STATE_INIT_WRITEOFF) {
						// 核销
						ops.updateQState(qrc, Q_STATE_PROCESSING_WRITEOFF, expMessage);
						ops.writeoffHistory(qrc);
						ops.writeoffSimulate(qrc);
						
						//解挂
						ops.updateQBlock(assembleQBlock(qrc));
						ops.updateQBlockUrge(assembleQBlockUrge(qrc));
									
						// Reached only if every step above returned normally; otherwise the catch
						// below sets 9.
						ops.updateQState(qrc, Q_STATE_OK_WRITEOFF, expMessage);
	
						LOGGER.debug(new StringBuilder("Processing Q_Recharge_CallbackWriteOff Record.Serial_No[").append(qrc.getSerial_no()).append("] Biz-Process Done!").toString());
					}
				}
				catch (Exception ex) {
					LOGGER.error(ex.getMessage());
					expMessage = ex.getMessage();
					ops.updateQState(qrc, Q_STATE_FAILED_WRITEOFF, expMessage);
				}
			}
			
			// One-second pause between scans; an interrupt only logs a warning.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				 LOGGER.warn(e.getMessage());
			}

		}   // end of while
		
	}   // end of process
	
	/**
	 * Carries only flag 1 and the record's user and pay ids, like assembleQBlockUrge.
	 */
	private QBlock assembleQBlock(QRechargeCallback qrc) {
		QBlock qb = new QBlock();
		qb.setBlock_flag(BLOCK_FLAG);
		qb.setUser_id(qrc.getUser_id());
		qb.setPay_id(qrc.getPay_id());
		return qb;
	}
	
	private QBlockUrge assembleQBlockUrge(QRechargeCallback qrc) {
		QBlockUrge qbu = new QBlockUrge();
		qbu.setBlock_flag(BLOCK_FLAG);
		qbu.setUser_id(qrc.getUser_id());
		qbu.setPay_id(qrc.getPay_id());
		return qbu;
	}

	public RechargeCallbackOps getOps() {
		return ops;
	}

	public void setOps(RechargeCallbackOps ops) {
		this.ops = ops;
	}

}
