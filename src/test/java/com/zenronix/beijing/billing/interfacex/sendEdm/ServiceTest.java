/*
 * Publishes a CustomMailImpl endpoint that expects the token "I8token" on a free local port and
 * points the Service client at its WSDL. The test then checks the result codes for a wrong token
 * (201), an accepted mail (1) and an empty XML body (102). Only the accepted bodies reach the
 * endpoint's received list.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.ServerSocket;
import java.util.Arrays;

import javax.xml.ws.Endpoint;

import org.junit.jupiter.api.Test;

import com.zenronix.beijing.billing.interfacex.sendEdm.impl.CustomMailImpl;

class ServiceTest {
	@Test
	void sendsMailsWithTheTokenAndMapsRefusalsToResultCodes() throws Exception {
		int port;
		// Port 0 lets the system choose a free port, which the socket releases before the endpoint
		// binds it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		CustomMailImpl mail = new CustomMailImpl();
		Endpoint endpoint = CustomMailImpl.publish(mail, port, "I8token");
		try {
			Service.setUrl("http://127.0.0.1:" + port + "/customMail?wsdl");
			Service service = new Service();
			Service.setTOKEN(" ");
			assertEquals(201, service.sendEmailByJson("{\"to\":\"i8@example.org\"}"));
			Service.setTOKEN("I8token");
			assertEquals(1, service.sendEmailByJson("{\"to\":\"i8@example.org\"}"));
			assertEquals(1, service.sendEmailByXML("<mail><to>i8@example.org</to></mail>"));
			assertEquals(102, service.sendEmailByXML(""));
			Service.setTOKEN("other");
			assertEquals(201, service.sendEmailByXML("<mail/>"));
			// The refused calls and the empty body are not recorded.
			assertEquals(Arrays.asList("{\"to\":\"i8@example.org\"}", "<mail><to>i8@example.org</to></mail>"), mail.getReceived());
		} finally {
			endpoint.stop();
		}
	}
}
