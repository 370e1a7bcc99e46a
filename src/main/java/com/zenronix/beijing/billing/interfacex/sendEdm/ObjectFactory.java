/*
 * JAXB registry for the mail service's wrapper elements, brought in through XmlSeeAlso on
 * CustomMailInterface. The no-argument create methods return empty instances of each request and
 * response type, and the annotated overloads wrap a given value in a JAXBElement under its
 * qualified name. The six QName constants hold those names in one namespace, and each is used by
 * exactly one XmlElementDecl method whose name attribute repeats the same local name.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
	
	/**
	 * Local names are case-sensitive: SendMail and SendMailResponse start with a capital and the
	 * other four do not, matching the wrapper names in CustomMailInterface.
	 */
	private static final QName _SendEmailByJson_QNAME = new QName("http://customMail.service.produceemail.jd.com/", "sendEmailByJson");
    private static final QName _SendEmailByXML_QNAME = new QName("http://customMail.service.produceemail.jd.com/", "sendEmailByXML");
    private static final QName _SendMailResponse_QNAME = new QName("http://customMail.service.produceemail.jd.com/", "SendMailResponse");
    private static final QName _SendMail_QNAME = new QName("http://customMail.service.produceemail.jd.com/", "SendMail");
    private static final QName _SendEmailByXMLResponse_QNAME = new QName("http://customMail.service.produceemail.jd.com/", "sendEmailByXMLResponse");
    private static final QName _SendEmailByJsonResponse_QNAME = new QName("http://customMail.service.produceemail.jd.com/", "sendEmailByJsonResponse");

    /**
     * JAXB needs this public no-argument constructor to instantiate the registry.
     */
    public ObjectFactory() {
    }

    /**
     * Returns an empty bean whose fields JAXB fills in afterwards.
     */
    public SendEmailByJsonResponse createSendEmailByJsonResponse() {
        return new SendEmailByJsonResponse();
    }

    public SendEmailByXML createSendEmailByXML() {
        return new SendEmailByXML();
    }

    public SendMailResponse createSendMailResponse() {
        return new SendMailResponse();
    }

    public SendEmailByXMLResponse createSendEmailByXMLResponse() {
        return new SendEmailByXMLResponse();
    }

    public SendEmailByJson createSendEmailByJson() {
        return new SendEmailByJson();
    }

    public SendMail createSendMail() {
        return new SendMail();
    }

    /**
     * The namespace and name in this annotation must equal the QName constant used in the body,
     * since the annotation registers the element and the body builds it.
     */
    @XmlElementDecl(namespace = "http://customMail.service.produceemail.jd.com/", name = "sendEmailByJson")
    public JAXBElement<SendEmailByJson> createSendEmailByJson(SendEmailByJson value) {
        // A null scope makes JAXBElement treat the element as globally scoped rather than local to
        // an enclosing type.
        return new JAXBElement<SendEmailByJson>(_SendEmailByJson_QNAME, SendEmailByJson.class, null, value);
    }

    @XmlElementDecl(namespace = "http://customMail.service.produceemail.jd.com/", name = "sendEmailByXML")
    public JAXBElement<SendEmailByXML> createSendEmailByXML(SendEmailByXML value) {
        return new JAXBElement<SendEmailByXML>(_SendEmailByXML_QNAME, SendEmailByXML.class, null, value);
    }

    @XmlElementDecl(namespace = "http://customMail.service.produceemail.jd.com/", name = "SendMailResponse")
    public JAXBElement<SendMailResponse> createSendMailResponse(SendMailResponse value) {
        return new JAXBElement<SendMailResponse>(_SendMailResponse_QNAME, SendMailResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://customMail.service.produceemail.jd.com/", name = "SendMail")
    public JAXBElement<SendMail> createSendMail(SendMail value) {
        return new JAXBElement<SendMail>(_SendMail_QNAME, SendMail.class, null, value);
    }

    @XmlElementDecl(namespace = "http://customMail.service.produceemail.jd.com/", name = "sendEmailByXMLResponse")
    public JAXBElement<SendEmailByXMLResponse> createSendEmailByXMLResponse(SendEmailByXMLResponse value) {
        return new JAXBElement<SendEmailByXMLResponse>(_SendEmailByXMLResponse_QNAME, SendEmailByXMLResponse.class, null, value);
    }

    @XmlElementDecl(namespace = "http://customMail.service.produceemail.jd.com/", name = "sendEmailByJsonResponse")
    public JAXBElement<SendEmailByJsonResponse> createSendEmailByJsonResponse(SendEmailByJsonResponse value) {
        return new JAXBElement<SendEmailByJsonResponse>(_SendEmailByJsonResponse_QNAME, SendEmailByJsonResponse.class, null, value);
    }
}
