/*
 * Declares, as a JAX-WS endpoint interface, the SOAP port of a remote mail service that Service
 * calls through a generated port. Two operations take a JSON or XML string and return an int code
 * that Result.getRusult interprets, and the third takes an XML string and returns a string. The
 * wrapper annotations fix the request and response element names and the namespace they share.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://customMail.service.produceemail.jd.com/", name = "CustomMailInterface")
@XmlSeeAlso({ObjectFactory.class})
public interface CustomMailInterface {

    // Service reads the returned int as a Result code: 1 means 成功, and any value not in the enum
    // is treated as 未知失败.
    @ResponseWrapper(localName = "sendEmailByJsonResponse", targetNamespace = "http://customMail.service.produceemail.jd.com/", className = "com.jd.produceemail.service.custommail.SendEmailByJsonResponse")
    @RequestWrapper(localName = "sendEmailByJson", targetNamespace = "http://customMail.service.produceemail.jd.com/", className = "com.jd.produceemail.service.custommail.SendEmailByJson")
    @WebMethod
    @WebResult(name = "result", targetNamespace = "")
    public int sendEmailByJson(
        @WebParam(name = "jsonInfo", targetNamespace = "")
        java.lang.String jsonInfo
    );

    @ResponseWrapper(localName = "sendEmailByXMLResponse", targetNamespace = "http://customMail.service.produceemail.jd.com/", className = "com.jd.produceemail.service.custommail.SendEmailByXMLResponse")
    @RequestWrapper(localName = "sendEmailByXML", targetNamespace = "http://customMail.service.produceemail.jd.com/", className = "com.jd.produceemail.service.custommail.SendEmailByXML")
    @WebMethod
    @WebResult(name = "result", targetNamespace = "")
    public int sendEmailByXML(
        @WebParam(name = "xmlInfo", targetNamespace = "")
        java.lang.String xmlInfo
    );

    // Here the wire name is SendMail with a capital S, unlike the Java method, and the result is a
    // string rather than a Result code.
    @ResponseWrapper(localName = "SendMailResponse", targetNamespace = "http://customMail.service.produceemail.jd.com/", className = "com.jd.produceemail.service.custommail.SendMailResponse")
    @RequestWrapper(localName = "SendMail", targetNamespace = "http://customMail.service.produceemail.jd.com/", className = "com.jd.produceemail.service.custommail.SendMail")
    @WebMethod(operationName = "SendMail")
    @WebResult(name = "result", targetNamespace = "")
    public java.lang.String sendMail(
        @WebParam(name = "xmlInfo", targetNamespace = "")
        java.lang.String xmlInfo
    );
}
