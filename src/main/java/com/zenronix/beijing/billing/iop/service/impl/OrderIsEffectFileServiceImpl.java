/*
 * Writes a UTF-8 result file with "\n" line ends: first the header from iop.getField, then one
 * iop.dealTables line per key from iop.getkeys, in key order. iop and resultFile must be set
 * before getIsEffectFile runs.
 */
package com.zenronix.beijing.billing.iop.service.impl;

import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.apache.log4j.Logger;

import com.zenronix.beijing.billing.iop.service.IOPInterface;
import com.zenronix.beijing.billing.iop.service.OrderIsEffectFileService;

/**
 * 订单文件是否生效：逐个行键查话单，结果写入结果文件，首行为字段名
 */
public class OrderIsEffectFileServiceImpl implements OrderIsEffectFileService {
	private static final Logger LOGGER = Logger.getLogger(OrderIsEffectFileServiceImpl.class);

	private IOPInterface iop;
	private String resultFile;

	public void getIsEffectFile() {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(resultFile), "UTF-8")) {
			out.write(iop.getField() + "\n");
			for (String key : iop.getkeys())
				out.write(iop.dealTables(key) + "\n");
		} catch (Exception e) {
			LOGGER.error("订单文件查询失败:" + e.getMessage(), e);
		}
	}

	public void setIop(IOPInterface iop) {
		this.iop = iop;
	}

	public void setResultFile(String resultFile) {
		this.resultFile = resultFile;
	}
}
