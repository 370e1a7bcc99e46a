/*
 * Holds two product identifiers, product_id and user_product_id, as mutable strings with plain
 * accessors, and prints both in a bracketed text form.
 */
package com.zenronix.beijing.billing.cyclerent.type;

public class ProductInfo {
	private String product_id;
	private String user_product_id;
	
	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getUser_product_id() {
		return user_product_id;
	}

	public void setUser_product_id(String user_product_id) {
		this.user_product_id = user_product_id;
	}

	@Override
	public String toString() {
		// A null field prints as the text null, because StringBuilder.append writes null
		// references that way.
		return new StringBuilder("ProductInfo [product_id=")
				.append(product_id).append(",user_product_id=")
				.append(user_product_id).append("]").toString();
	}
}
