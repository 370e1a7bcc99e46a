/*
 * A mutable tag and length pair; clear() sets both back to zero so the object can be reused.
 */
package com.zenronix.beijing.billing.tap3.core;

public class AsnTag {
	public int tag;
	public int length;
	
	public void clear(){
		tag = 0;
		length = 0;
	}
}
