/*
 * Serializable bean for one detail row of an account collection operation: the operation id and
 * type, the partition, the payer, the balance book by id and type, the access tag, the amount
 * moved, the balance before and after, and the local net. It has only getters and setters and no
 * checks.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: BilActAccesslog
 * @class_function:账户费用托收明细对象
 *
 */
public class BilActAccesslog implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private String operate_id;
	private String operate_type;
	/**
	 * partition_id is an int, while BilActRealTimeBill keeps its partition_num as a string.
	 */
	private int partition_id;
	private String pay_id;
	/**
	 * The balance book is named by the pair balance_id (long) and balance_type_id (int), the same
	 * pair BilActBalanceAddUp carries.
	 */
	private long balance_id;
	private int balance_type_id;
	private String access_tag;
	/**
	 * money, old_balance and new_balance are separate longs; nothing in this class keeps
	 * new_balance consistent with old_balance and money.
	 */
	private long money;
	private long old_balance;
	private long new_balance;
	private String local_net;
	private String reserve_3;
	
	public String getOperate_id() {
		return operate_id;
	}
	public void setOperate_id(String operate_id) {
		this.operate_id = operate_id;
	}
	public String getOperate_type() {
		return operate_type;
	}
	public void setOperate_type(String operate_type) {
		this.operate_type = operate_type;
	}
	public int getPartition_id() {
		return partition_id;
	}
	public void setPartition_id(int partition_id) {
		this.partition_id = partition_id;
	}
	public String getPay_id() {
		return pay_id;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public long getBalance_id() {
		return balance_id;
	}
	public void setBalance_id(long balance_id) {
		this.balance_id = balance_id;
	}
	public int getBalance_type_id() {
		return balance_type_id;
	}
	public void setBalance_type_id(int balance_type_id) {
		this.balance_type_id = balance_type_id;
	}
	public String getAccess_tag() {
		return access_tag;
	}
	public void setAccess_tag(String access_tag) {
		this.access_tag = access_tag;
	}
	public long getMoney() {
		return money;
	}
	public void setMoney(long money) {
		this.money = money;
	}
	public long getOld_balance() {
		return old_balance;
	}
	public void setOld_balance(long old_balance) {
		this.old_balance = old_balance;
	}
	public long getNew_balance() {
		return new_balance;
	}
	public void setNew_balance(long new_balance) {
		this.new_balance = new_balance;
	}
	public String getLocal_net() {
		return local_net;
	}
	public void setLocal_net(String local_net) {
		this.local_net = local_net;
	}
	public String getReserve_3() {
		return reserve_3;
	}
	public void setReserve_3(String reserve_3) {
		this.reserve_3 = reserve_3;
	}
}
