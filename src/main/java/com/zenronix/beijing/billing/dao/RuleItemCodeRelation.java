/*
 * Serializable class with no fields or methods beyond its serialVersionUID; instances carry no
 * data.
 */
package com.zenronix.beijing.billing.dao;

import java.io.Serializable;

/**
 * @class_name: RuleItemCodeRelation
 * @class_function:出账科目和出账任务类型关系对象
 *
 */
public class RuleItemCodeRelation implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
}
