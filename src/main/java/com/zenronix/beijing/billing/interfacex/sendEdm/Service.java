/*
 * Calls the remote mail service over SOAP and reduces each outcome to a Result code. The static
 * TOKEN and Url are shared by all instances: without a usable token both send methods return 201
 * without making a call, and without a Url the service's no-argument constructor is used. Each
 * send builds a fresh service and port, installs LoginHandler to write the token into the outbound
 * SOAP header, forwards the string and logs any code other than 1. A token fault or a WSDL access
 * failure becomes 201 or 202, other SOAP and web-service exceptions propagate, and any remaining
 * exception gives 101.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import com.zenronix.beijing.billing.interfacex.sendEdm.impl.CustomMailImplService;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;
import javax.xml.ws.soap.SOAPFaultException;

import org.apache.log4j.Logger;

/**
 * 发送edm
 */
public class Service {
	/**
	 * logger对象
	 */
	private static final Logger logger = Logger.getLogger(Service.class);

	/**
	 * 验证token
	 */
	private static String TOKEN;

	/**
	 * Gets the 验证token
	 * 
	 * @return the 验证token
	 */
	protected static String getTOKEN() {
		// LoginHandler reads this as each message goes out, so it uses the token in force at send
		// time.
		return TOKEN;
	}

	/**
	 * Sets the 验证token
	 * 
	 * @param TOKEN
	 *            验证token
	 */
	public static void setTOKEN(String TOKEN) {
		Service.TOKEN = TOKEN;
	}

	/**
	 * 接口url
	 */
	private static String Url;

	/**
	 * Gets 接口url
	 * 
	 * @return 接口url
	 */
	public static String getUrl() {
		return Url;
	}

	/**
	 * Sets 接口url
	 * 
	 * @param url
	 *            接口url
	 */
	public static void setUrl(String url) {
		// Read at each send; a null or empty value makes the service use its no-argument
		// constructor.
		Url = url;
	}

	/**
	 * 日期转换成xml日期
	 * 
	 * @param date
	 *            日期
	 * @return xml日期
	 */
	public static XMLGregorianCalendar convertToXmlGregorianCalendar(Date date) {
		// Returns null, after logging, if no DatatypeFactory can be created; otherwise the result
		// carries the date's instant and the default time zone of a new GregorianCalendar.
		XMLGregorianCalendar xgc = null;
		try {
			GregorianCalendar gc = new GregorianCalendar();
			gc.setTime(date);
			xgc = DatatypeFactory.newInstance().newXMLGregorianCalendar(gc);
		} catch (DatatypeConfigurationException e) {
			logger.error(e.getMessage(), e);
		}
		return xgc;
	}

	/**
	 * 发送邮件
	 * 
	 * @param jsonString
	 *            Json字符串
	 * @return 发送结果
	 */
	public int sendEmailByJson(String jsonString) {
		int result = 0;
		if (!checkToken()) {
			result = Result.TOKEN错误.getValue();
			return result;
		}
		try {

			CustomMailImplService customMailImplService = null;
			// A non-empty Url goes through new URL; a malformed one raises MalformedURLException,
			// which the last catch turns into 101.
			if (Url != null && !Url.isEmpty()) {
				URL u_url = new URL(Url);
				customMailImplService = new CustomMailImplService(u_url);
			} else {
				customMailImplService = new CustomMailImplService();
			}
			ArrayList<Handler> handlers = new ArrayList<Handler>();
			handlers.add(new LoginHandler());
			CustomMailInterface sendEmailServer = customMailImplService
					.getCustomMailImplPort();
			((BindingProvider) sendEmailServer).getBinding()
					.setHandlerChain(handlers);
			// 发送邮件
			result = sendEmailServer.sendEmailByJson(jsonString);
			// Unknown codes resolve to 未知失败, so a reply of 300 is logged as code 300 with info
			// 未知失败, while 300 itself is still returned.
			Result resultDetail = Result.getRusult(result);
			if (!resultDetail.equals(Result.成功)) {
				logger.error(String.format(
						"sendEmailByJson err,err code:%d,info:%s", result,
						resultDetail.toString()));
			}
		} catch (SOAPFaultException ex) {
			// Only this exact fault string, trailing space included, maps to 201 (the exception message
			// adds the runtime's own text around it). Any other fault propagates to the caller.
			if ("Token wrong! ".equals(ex.getFault().getFaultString())) {
				result = Result.TOKEN错误.getValue();
				logger.error("sendEmailByJson check token err", ex);
			} else {
				// An exception rethrown from a catch clause leaves the method; the catch for
				// Exception below does not intercept it.
				throw ex;
			}
		} catch (WebServiceException ex) {
			// SOAPFaultException is also a WebServiceException, so it has to be caught first. Only
			// a message longer than 25 characters whose first 25 are exactly Failed to access the
			// WSDL, a phrase of 25 characters, becomes 202.
			if (ex.getMessage().length() > 25) {
				if ("Failed to access the WSDL".equals(ex.getMessage()
						.substring(0, 25))) {
					result = Result.连接错误.getValue();
					logger.error("sendEmailByJson connect err", ex);
				} else {
					throw ex;
				}
			} else {
				throw ex;
			}
		} catch (Exception ex) {
			// Anything not caught above, such as a MalformedURLException from a bad Url, is logged
			// and returned as 101.
			result = Result.未知失败.getValue();
			logger.error("sendEmailByJson err", ex);
		}
		return result;
	}

	/**
	 * 发送邮件
	 * 
	 * @param xmlInfo
	 *            xml字符串
	 * @return 发送结果
	 */
	public int sendEmailByXML(String xmlInfo) {
		// Same flow and code mapping as sendEmailByJson, but the XML string goes through the
		// sendEmailByXML operation.
		int result = 0;

		if (!checkToken()) {
			result = Result.TOKEN错误.getValue();
			return result;
		}
		try {

			CustomMailImplService customMailImplService = null;
			if (Url != null && !Url.isEmpty()) {
				URL u_url = new URL(Url);
				customMailImplService = new CustomMailImplService(u_url);
			} else {
				customMailImplService = new CustomMailImplService();
			}
			ArrayList<Handler> handlers = new ArrayList<Handler>();
			handlers.add(new LoginHandler());
			CustomMailInterface sendEmailServer = customMailImplService
					.getCustomMailImplPort();
			((BindingProvider) sendEmailServer).getBinding()
					.setHandlerChain(handlers);
			// 发送邮件
			result = sendEmailServer.sendEmailByXML(xmlInfo);
			Result resultDetail = Result.getRusult(result);
			if (!resultDetail.equals(Result.成功)) {
				logger.error(String.format(
						"sendEmailByXML err,err code:%d,info:%s", result,
						resultDetail.toString()));
			}
		} catch (SOAPFaultException ex) {
			if ("Token wrong! ".equals(ex.getFault().getFaultString())) {
				result = Result.TOKEN错误.getValue();
				logger.error("sendEmailByXML check token err", ex);
			} else {
				throw ex;
			}
		} catch (WebServiceException ex) {
			if (ex.getMessage().length() > 25) {
				if ("Failed to access the WSDL".equals(ex.getMessage()
						.substring(0, 25))) {
					result = Result.连接错误.getValue();
					logger.error("sendEmailByXML connect err", ex);
				} else {
					throw ex;
				}
			} else {
				throw ex;
			}
		} catch (Exception ex) {
			result = Result.未知失败.getValue();
			logger.error("sendEmailByXML err", ex);
		}
		return result;
	}

	/**
	 * 检查token
	 * 
	 * @return true 成功 false 失败
	 */
	private boolean checkToken() {
		boolean result = false;
		// Needs a non-null token with at least one non-whitespace character: a token of three
		// spaces fails because trim leaves length 0.
		if (TOKEN != null && TOKEN.length() > 0 && TOKEN.trim().length() > 0) {
			result = true;
		}
		return result;
	}

	/**
	 * token处理
	 * 
	 */
	static class LoginHandler implements SOAPHandler<SOAPMessageContext> {

		/**
		 * Adds the token header to outgoing messages only, and returns true so that the chain and
		 * the call go on.
		 */
		public boolean handleMessage(SOAPMessageContext smc) {
			Boolean outboundProperty = (Boolean) smc
					.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
			if (outboundProperty) {
				SOAPMessage message = smc.getMessage();
				try {
					SOAPHeader header = message.getSOAPHeader();
					// If the envelope has no header, one is added and read back before children
					// are attached.
					if (header == null) {
						header = message.getSOAPPart().getEnvelope()
								.addHeader();
						header = message.getSOAPHeader();
					}
					// AuthenticationHeader and its Token child share one fixed namespace with an
					// empty prefix; the token text comes from getTOKEN at send time.
					SOAPElement authenticationHeader = header.addChildElement(
							"AuthenticationHeader", "", "http://360buy.com/");
					SOAPElement token = authenticationHeader.addChildElement(
							"Token", "", "http://360buy.com/");
					token.addTextNode(getTOKEN());
				} catch (SOAPException e) {
					logger.error(e.getMessage(), e);
				}
			}
			return true;
		}

		/**
		 * Returning false stops other handlers in the chain from processing the fault.
		 */
		public boolean handleFault(SOAPMessageContext context) {
			return false;
		}

		public void close(MessageContext context) {
		}

		public Set<QName> getHeaders() {
			return null;
		}
	}
}
