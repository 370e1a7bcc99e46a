package com.zenronix.beijing.billing.ua;

import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.ua.dao.ErrUaFileType;
import com.zenronix.beijing.billing.ua.dao.LogUaFileType;
import com.zenronix.beijing.billing.ua.dao.LogUaFileTypeList;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * @Description 处理ua模块中所有表中数据的保存操作
 *              提供数据库表QAcctProcess、LogUaFileType，LogUaFileTypeList，ErrUaFileType的操作方法
 * 
 * +-----------------+--------------------------------+<br>
 * | Table Name      |CREATE TABLE                    |<br>
 * |-----------------|--------------------------------|<br>
 * |q_acct_process   |signature_table.data_table.table|<br>
 * +-----------------+--------------------------------+<br>
 * |log_ua_file_type     |signature_table.data_table.table|<br>
 * +-----------------+--------------------------------+<br>
 * |log_ua_file_type_list     |signature_table.data_table.table|<br>
 * +-----------------+--------------------------------+<br>
 * |err_ua_file_type     |signature_table.data_table.table|<br>
 * +-----------------+--------------------------------+<br>
 * 
*/
public class TableOper {

    /**
     * Upper bound on how many row_ids go into one delete4err batch call.
     */
    private static final int MAX_IN = 500;

	/**
	 * @Description Q_ACCT_PROCESS数据表中插入一条记录
	 * @param one--插入的记录实例
	 * @return NULL
	 * @exception Exception
	 */
	public void insertQAcctProcess(QAcctProcess one) throws Exception {
		// 获取Q_ACCT_PROCESS表的实例，并插入数据
		S.get(QAcctProcess.class).create(one);
	}

	/**
	 * @Description LOG_UA_FILE_TYPE数据表中插人一条记录
	 * @param table
	 *            --插入的记录实例
	 * @return void
	 * @exception Exception
	 */
	public void insertLogUaFileType(LogUaFileType table) throws Exception {
		// 获取LOG_UA_FILE_TYPE表的实例，并插入数据
		S.get(LogUaFileType.class).create(table);
	}

	/**
	 * @Description LOG_UA_FILE_TYPE数据表中更新一条记录
	 * @param table
	 *            --更新的记录实例
	 * @return void
	 * @exception Exception
	 */
	public void updateLogUaFileType(LogUaFileType table) throws Exception {
		// 获取LOG_UA_FILE_TYPE表的实例，并更新数据
		S.get(LogUaFileType.class).update(table);
	}

	/**
	 * @Description 通过file_type 和 raw_file_name从LOG_UA_FILE_TYPE数据表中查询一条记录
	 * @param fileType
	 *            --数据类型
	 * @param fileName
	 *            --原始文件名称
	 * @return LogUaFileType 日志表
	 * @exception Exception
	 */
	public LogUaFileType queryByRawFileName(String fileType, String fileName)
			throws Exception {
		LogUaFileType ret = (LogUaFileType) S
				.get(LogUaFileType.class)
				.queryFirst(
						Condition.build("queryByFileName")
								.filter("file_type", fileType)
								.filter("raw_file_name", fileName));
		return ret;
	}

	/**
	 * @Description LOG_UA_FILE_TYPE_LIST数据表中插人一条记录
	 * @param table
	 *            --插入的记录实例
	 * @return void
	 * @exception Exception
	 */
	public void insertLogUaFileTypeList(LogUaFileTypeList table)
			throws Exception {
		// 获取LOG_UA_FILE_TYPE_LIST表的实例，并插入数据
		S.get(LogUaFileTypeList.class).create(table);
	}

	/**
	 * @Description LOG_UA_FILE_TYPE_LIST数据表中更新一条记录
	 * @param table
	 *            --更新的记录实例
	 * @return void
	 * @exception Exception
	 */
	public void updateLogUaFileTypeList(LogUaFileTypeList table)
			throws Exception {
		// 获取LOG_UA_FILE_TYPE_LIST表的实例，并更新数据
		S.get(LogUaFileTypeList.class).update(table);
	}

	/**
	 * @Description 通过file_type 和 raw_file_name从LOG_UA_FILE_TYPE_LIST数据表中查询记录
	 * @param fileType
	 *            --数据类型
	 * @param fileName
	 *            --原始文件名称
	 * @return List<LogUaFileTypeList> 日志表链表
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<LogUaFileTypeList> queryByRawFileListName(String fileType,
			String fileName) throws Exception {
		List<LogUaFileTypeList> ret = (List<LogUaFileTypeList>) S
				.get(LogUaFileTypeList.class)
				.query(Condition.build("queryByFileName")
						.filter("file_type", fileType)
						.filter("raw_file_name", fileName));
		return ret;
	}

	/**
	 * @Description Err_UA_FILE_TYPE数据表中查询所有记录
	 * @param NULL
	 * @return List<ErrUaFileType> --错误表链表
	 * @exception Exception
	 */
	@SuppressWarnings("unchecked")
	public List<ErrUaFileType> queryErrUaFileTypeAll() throws Exception {
		// 获取ErrUaFileType表的实例，并调用queryAll方法进行全表查询
		List<ErrUaFileType> ret = (List<ErrUaFileType>) S.get(ErrUaFileType.class)
				.query(Condition.build("queryAll"));
		return ret;
	}

	/**
	 * @Description Err_UA_FILE_TYPE数据表中插人一条记录
	 * @param one
	 *            --插入的记录实例
	 * @return void
	 * @exception Exception
	 */
	public void insertErrUaFileType(ErrUaFileType one) throws Exception {
		// 获取ErrUaFileType表的实例，并插入记录
		S.get(ErrUaFileType.class).create(one);
	}

	/**
	 * @Description Err_UA_FILE_TYPE数据表中更新一组记录
	 * @param one
	 *            --更新的记录实例
	 * @return void
	 * @exception Exception
	 */
	public void updateErrUaFileType(Vector<ErrUaFileType> one) throws Exception {
		// One update call per record, in Vector order.
		for (ErrUaFileType e : one) {
			S.get(ErrUaFileType.class).update(e);
		}
	}

	/**
	 * @Description 删除Err_UA_FILE_TYPE数据表中一组记录
	 * @param one
	 *            --删除的记录所组成的链表
	 * @return void
	 * @exception Exception
	 */
	public void deleteErrUaFileType(Vector<ErrUaFileType> one) throws Exception {
		// Row ids are collected as a quoted, comma-separated list and passed as a single row_id
		// filter value.
		StringBuffer sb = new StringBuffer();
		int len = one.size();
		for (int i = 0; i < len; i++) {
			sb.append("'").append(one.get(i).getRow_id()).append("'");
			// When the index reaches a non-zero multiple of MAX_IN, the collected ids are deleted
			// and the buffer restarts empty.
			if (i != 0 && (i % MAX_IN == 0)) {
				S.get(ErrUaFileType.class).batch(
						Condition.build("delete4err").filter("row_id",
								sb.toString()), new ErrUaFileType[] { new ErrUaFileType() });
				sb.delete(0, sb.length());
			} else if (i != len - 1) {
				// No comma after the last id, so the final list ends cleanly.
				sb.append(",");
			}
		}
		// Deletes whatever ids remain after the last flush.
		S.get(ErrUaFileType.class).batch(
				Condition.build("delete4err").filter("row_id", sb.toString()),
				new ErrUaFileType[] { new ErrUaFileType() });
	}

	/**
	 * @Description 正常文件处理保存数据库信息
	 * @param rlog
	 *            --日志表更新后的实例
	 * @param rlogList
	 *            --日志表字表的实例
	 * @param distribute
	 *            --分发二表文件
	 * @param qAcctProcessVec
	 *            --Q_ACCT_PROCESS实例队列
	 * @return void
	 * @exception Exception
	 */
	public void normalSavePoint(LogUaFileType rlog, LogUaFileTypeList rlogList,
			LinkedHashMap<String, Distributer.DistributerFile> distribute, Vector<QAcctProcess> qAcctProcessVec) throws Exception {

		// The parent log row is updated before its list rows and before the q_acct_process
		// inserts.
		updateLogUaFileType(rlog);
		for (Map.Entry<String, Distributer.DistributerFile> e : distribute.entrySet()) {
			Distributer.DistributerFile tmp = e.getValue();
			// rlogList is a scratch row refilled for each distributed file, so every field written must
			// be set here.
			rlogList.setRaw_file_name(rlog.getRaw_file_name());
			rlogList.setDst_dir(tmp.distDir);
			rlogList.setFile_name(tmp.fileName);
			rlogList.setRecord_count(tmp.record_count);
			rlogList.setBreak_point(tmp.breakPoint);
			rlogList.setFile_type(rlog.getFile_type());

			// A file not yet written gets an insert; one already stored gets an update.
			if (tmp.insertOrUpdate) {
				insertLogUaFileTypeList(rlogList);
			} else {
				updateLogUaFileTypeList(rlogList);
			}
			// After the first write the row exists, so later save points for this file will update
			// it.
			tmp.insertOrUpdate = false;
			// Clears the scratch row so no value leaks into the next file's row.
			rlogList.clear();
		}
		for (QAcctProcess e : qAcctProcessVec) {
			insertQAcctProcess(e);
		}
		// Emptied after insertion so the next save point does not insert the same rows again.
		qAcctProcessVec.clear();
	}

	/**
	 * @Description 正常文件处理保存日志处理信息
	 * 
	 * @param one
	 *            --日志表新建插入的表
	 * @return void
	 * @exception Exception
	 */
	public void normalInsertLogUaFileType(LogUaFileType one) throws Exception {
		insertLogUaFileType(one);
	}

	/**
	 * @Description 正常文件处理错误信息
	 * 
	 * @param one
	 *            --错误表新插入的表
	 * @return void
	 * @exception Exception
	 */
	public void normalInsertErrUaFileType(ErrUaFileType one) throws Exception {
		insertErrUaFileType(one);
	}

	/**
	 * @Description 重发文件处理保存数据库信息
	 * @param rlog
	 *            --日志表更新后的实例
	 * @param rlogList
	 *            --日志表字表的实例
	 * @param distribute
	 *            --分发二表文件
	 * @param qAcctProcessVec
	 *            --Q_ACCT_PROCESS实例队列
	 * @param updateRow
	 *            --Err_UA_FILE_TYPE实例队列（更新表）
	 * @param deleteRow
	 *            --Err_UA_FILE_TYPE实例队列（删除表）
	 * @return void
	 * @exception Exception
	 */
	public void recycleSavePoint(LogUaFileType rlog, LogUaFileTypeList rlogList,
			LinkedHashMap<String, Distributer.DistributerFile> distribute, Vector<QAcctProcess> qAcctProcessVec,
			Vector<ErrUaFileType> updateRow, Vector<ErrUaFileType> deleteRow)
			throws Exception {
		// 更新Err_UA_FILE_TYPE数据表
		if (updateRow.size() != 0) {
			// Skipped when empty.
			updateErrUaFileType(updateRow);
		}
		if (deleteRow.size() != 0) {
			// Guarded because deleteErrUaFileType with an empty Vector would still issue one
			// delete with an empty id list.
			deleteErrUaFileType(deleteRow);
		}
		// 更新log_ua_file_type数据表
		updateLogUaFileType(rlog);
		// 更新log_ua_file_type_list数据表
		for (Map.Entry<String, Distributer.DistributerFile> e : distribute.entrySet()) {
			Distributer.DistributerFile tmp = e.getValue();
			rlogList.setRaw_file_name(rlog.getRaw_file_name());
			rlogList.setDst_dir(tmp.distDir);
			rlogList.setFile_name(tmp.fileName);
			rlogList.setRecord_count(tmp.record_count);
			rlogList.setBreak_point(tmp.breakPoint);
			rlogList.setFile_type(rlog.getFile_type());
			if (tmp.insertOrUpdate) {
				insertLogUaFileTypeList(rlogList);
			} else {
				updateLogUaFileTypeList(rlogList);
			}
			tmp.insertOrUpdate = false;
			rlogList.clear();
		}
		// 插入q_acct_process数据表
		for (QAcctProcess e : qAcctProcessVec) {
			insertQAcctProcess(e);
		}
		// The queues are emptied only after every write above has returned.
		qAcctProcessVec.clear();
		updateRow.clear();
		deleteRow.clear();
	}

	/**
	 * @Description 重发文件处理保存日志处理信息
	 * 
	 * @param one
	 *            --日志表新建插入的表
	 * @return void
	 * @exception Exception
	 */
	public void recycleInsertLogUaFileType(LogUaFileType one) throws Exception {
		insertLogUaFileType(one);
	}
}
