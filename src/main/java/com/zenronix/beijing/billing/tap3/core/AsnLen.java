/*
 * A mutable pair of ints, cntLength and length, both zero after construction or clear().
 */
package com.zenronix.beijing.billing.tap3.core;

public class AsnLen {
	public int cntLength;
	public int length;
	
	public AsnLen(){
		cntLength = 0;
		length = 0;
	}
	public void clear(){
		cntLength = 0;
		length = 0;
	}
}
