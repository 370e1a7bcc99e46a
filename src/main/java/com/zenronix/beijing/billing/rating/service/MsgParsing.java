/*
 * Parses a request string into a RatingMsg, builds the merged output string from message and
 * rating data, and formats error replies.
 */
package com.zenronix.beijing.billing.rating.service;

import com.zenronix.beijing.billing.rating.domain.RatingData;
import com.zenronix.beijing.billing.rating.domain.RatingMsg;

public interface MsgParsing {

	public RatingMsg getRatingMsgFromRequestMsg(RatingMsg ratingMsg, String requestMsg) throws Exception;

	public String createMergeOutMsg(RatingMsg ratingMsg, RatingData ratingData) throws Exception;

	public String createErrorOutMsg(int errorCode, String errorMessage, String requestMsg);
}
