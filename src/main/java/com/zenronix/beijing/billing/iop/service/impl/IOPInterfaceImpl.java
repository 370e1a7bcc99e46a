/*
 * Answers, per line of an order file, whether the number had records in its period. getkeys reads
 * the file named by orderFile into trimmed non-blank lines, dealTables splits one line and asks
 * isEffect, and getField gives the matching header. setOrderFile must run before getkeys, and a
 * read failure becomes an IllegalStateException naming the file.
 */
package com.zenronix.beijing.billing.iop.service.impl;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import com.zenronix.beijing.billing.dao.QAcctProcess;
import com.zenronix.beijing.billing.iop.service.IOPInterface;
import com.zenronix.uda.core.Condition;
import com.zenronix.uda.service.S;

/**
 * iop取数据：行键为订单文件的一行"订单号|号码|开始时间|结束时间"，按号码和时间段查话单表，
 * 结果为"订单号|号码|是否有话单(1/0)"
 */
public class IOPInterfaceImpl implements IOPInterface {

	private String orderFile;

	public List<String> getkeys() {
		List<String> keys = new ArrayList<String>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(orderFile), "UTF-8"))) {
			String line;
			while ((line = in.readLine()) != null)
				if (!line.trim().isEmpty())
					keys.add(line.trim());
		} catch (IOException e) {
			throw new IllegalStateException("读订单文件失败:" + orderFile, e);
		}
		return keys;
	}

	public String dealTables(String rowkey) throws Exception {
		// The -1 limit keeps empty fields, so "O1|N1|S|E" yields four parts and gives "O1|N1|1"
		// when the count is above zero. A line with fewer than four parts throws
		// ArrayIndexOutOfBoundsException.
		String[] f = rowkey.split("\\|", -1);
		return f[0] + "|" + f[1] + "|" + (isEffect(f[1], f[2], f[3]) ? "1" : "0");
	}

	public String getField() {
		return "OrderId|MSISDN|IsEffect";
	}

	/** 号码在时间段(yyyyMMddHHmmss)内是否有话单 */
	public static boolean isEffect(String msisdn, String startTime, String endTime) {
		return S.get(QAcctProcess.class).queryFor().queryForLong(Condition.build("countCdrOfOrder")
				.filter("msisdn", msisdn).filter("startTime", startTime).filter("endTime", endTime)) > 0;
	}

	public void setOrderFile(String orderFile) {
		this.orderFile = orderFile;
	}
}
