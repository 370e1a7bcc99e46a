/*
 * Serializable holder for one long sequence value, read through getSeq and 0 until setSeq is
 * called.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: Sequences
 * @class_function:序列值对象
 *
 */
public class Sequences implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private long seq;
	
	public long getSeq() {
		return seq;
	}
	public void setSeq(long seq) {
		this.seq = seq;
	}
}
