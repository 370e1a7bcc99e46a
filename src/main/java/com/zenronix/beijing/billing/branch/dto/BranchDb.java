package com.zenronix.beijing.billing.branch.dto;

import com.zenronix.beijing.billing.branch.dao.InfoUser;
import com.zenronix.beijing.billing.branch.dao.LogQBlock;
import com.zenronix.beijing.billing.branch.dao.QBlock4Branch;
import com.zenronix.beijing.billing.branch.dao.QUserReasonSend;

import java.util.List;

/**
 * Data access for one processing pass: read the queue, look up users, write log and send rows,
 * then delete the queue rows.
 */
public interface BranchDb {

	/**
	 * 
	    * @Title: getQblockInfo
	    * @Description: 取QBlock数据表清单
	    * @return List<QBlock4Branch>
	 */
	public List<QBlock4Branch> getQblockInfo() throws Exception;

	/**
	 * 
	    * @Title: getInfoUser
	    * @Description: 取用户档案表（info_user）
	    * @param userId
	    * @return InfoUser
	 */
	public InfoUser getInfoUser(String userId) throws Exception;

	/**
	 * 
	    * @Title: delQblockInfo
	    * @Description: 删除Qblock表中的物理数据
	    * @param list
	 */
	public void  delQblockInfo(List<QBlock4Branch> list) throws Exception;

	/**
	 * 
	    * @Title: insLogQblock
	    * @Description: 写日志表
	    * @param list
	 */
	public void insLogQblock(List<LogQBlock> list) throws Exception;

	/**
	 * 
	    * @Title: insQUserReasonSend
	    * @Description: 新增营业受理简单标准  BOSS数据提取
	    * @param list
	 */
	public void insQUserReasonSend(List<QUserReasonSend> list) throws Exception;
	
	
}
