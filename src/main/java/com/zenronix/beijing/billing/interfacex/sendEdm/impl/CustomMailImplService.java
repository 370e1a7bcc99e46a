/*
 * Client-side service handle for the mail endpoint. getCustomMailImplPort returns a proxy that
 * implements CustomMailInterface.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm.impl;

import java.net.MalformedURLException;
import java.net.URL;

import javax.jws.WebService;
import javax.xml.namespace.QName;

import com.zenronix.beijing.billing.interfacex.sendEdm.CustomMailInterface;

/**
 * 邮件服务的JAX-WS客户端服务类。服务名和端口名在端口接口的命名空间下；
 * 无参构造取系统属性sendEdm.wsdl给出的WSDL地址。
 */
public class CustomMailImplService extends javax.xml.ws.Service {
	private static final String NAMESPACE = CustomMailInterface.class.getAnnotation(WebService.class).targetNamespace();

	public CustomMailImplService() throws MalformedURLException {
		// The system property, when set, overrides the built-in local default address.
		this(new URL(System.getProperty("sendEdm.wsdl", "http://127.0.0.1:18080/customMail?wsdl")));
	}

	public CustomMailImplService(URL wsdlLocation) {
		super(wsdlLocation, new QName(NAMESPACE, "CustomMailImplService"));
	}

	public CustomMailInterface getCustomMailImplPort() {
		return getPort(new QName(NAMESPACE, "CustomMailImplPort"), CustomMailInterface.class);
	}
}
