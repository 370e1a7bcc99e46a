/*
 * Holds data read from a file as a map from column number to column text; the map starts empty and
 * is returned live for callers to fill.
 */
package com.zenronix.beijing.billing.dto;

import java.util.HashMap;
import java.util.Map;

/**
 * 读取文件的数据包装类
 */
public class ValueAddedFileFormat {
	//key: 列值
	//value: 列对应的字符串的值
	private Map<Integer,String> listFormat=new HashMap<>();

	public Map<Integer, String> getListFormat() {
		return listFormat;
	}

	public void setListFormat(Map<Integer, String> listFormat) {
		this.listFormat = listFormat;
	}
	
}
