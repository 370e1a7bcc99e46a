package com.zenronix.beijing.billing.interfacex.sendEdm.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jws.WebService;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.Endpoint;
import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;
import javax.xml.ws.soap.SOAPFaultException;

import com.zenronix.beijing.billing.interfacex.sendEdm.CustomMailInterface;

/**
 * Stand-in for the outside mail service (another company's SOAP server), for runs and tests on
 * this machine: a JAX-WS endpoint of CustomMailInterface that checks the token header, keeps every
 * mail it accepts, and answers 1, or 102 for an empty body.
 * Run: java ... CustomMailImpl [port] [token]  (defaults 18080, "token"): http://127.0.0.1:port/customMail
 */
@WebService(endpointInterface = "com.zenronix.beijing.billing.interfacex.sendEdm.CustomMailInterface")
public class CustomMailImpl implements CustomMailInterface {
	private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

	public int sendEmailByJson(String jsonInfo) {
		return keep(jsonInfo);
	}

	public int sendEmailByXML(String xmlInfo) {
		return keep(xmlInfo);
	}

	public String sendMail(String xmlInfo) {
		return String.valueOf(keep(xmlInfo));
	}

	private int keep(String mail) {
		if (mail == null || mail.trim().isEmpty())
			return 102;
		received.add(mail);
		System.out.println("mail received: " + mail);
		return 1;
	}

	public List<String> getReceived() {
		return received;
	}

	/** Publishes the stand-in at http://127.0.0.1:port/customMail, accepting only the given token. */
	@SuppressWarnings("rawtypes")
	public static Endpoint publish(CustomMailImpl mail, int port, final String token) {
		String ns = CustomMailInterface.class.getAnnotation(WebService.class).targetNamespace();
		Endpoint endpoint = Endpoint.create(mail);
		Map<String, Object> props = new HashMap<String, Object>();
		props.put(Endpoint.WSDL_SERVICE, new QName(ns, "CustomMailImplService"));
		props.put(Endpoint.WSDL_PORT, new QName(ns, "CustomMailImplPort"));
		endpoint.setProperties(props);
		List<Handler> chain = new ArrayList<Handler>();
		chain.add(new SOAPHandler<SOAPMessageContext>() {
			public boolean handleMessage(SOAPMessageContext smc) {
				if ((Boolean) smc.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY))
					return true;
				try {
					SOAPHeader header = smc.getMessage().getSOAPHeader();
					String value = null;
					for (Iterator<?> auth = header == null ? null : header.getChildElements(); auth != null && auth.hasNext();) {
						Object a = auth.next();
						if (a instanceof SOAPElement && "AuthenticationHeader".equals(((SOAPElement) a).getLocalName()))
							for (Iterator<?> t = ((SOAPElement) a).getChildElements(); t.hasNext();) {
								Object e = t.next();
								if (e instanceof SOAPElement && "Token".equals(((SOAPElement) e).getLocalName()))
									value = ((SOAPElement) e).getValue();
							}
					}
					if (!token.equals(value))
						throw new SOAPFaultException(SOAPFactory.newInstance().createFault("Token wrong! ",
								new QName("http://schemas.xmlsoap.org/soap/envelope/", "Client")));
				} catch (javax.xml.soap.SOAPException e) {
					throw new IllegalStateException(e);
				}
				return true;
			}

			public boolean handleFault(SOAPMessageContext context) {
				return true;
			}

			public void close(MessageContext context) {
			}

			public Set<QName> getHeaders() {
				return null;
			}
		});
		endpoint.getBinding().setHandlerChain(chain);
		endpoint.publish("http://127.0.0.1:" + port + "/customMail");
		return endpoint;
	}

	public static void main(String[] args) {
		publish(new CustomMailImpl(), args.length > 0 ? Integer.parseInt(args[0]) : 18080, args.length > 1 ? args[1] : "token");
		System.out.println("mail service stand-in listening");
	}
}
