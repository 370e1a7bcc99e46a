/*
 * Field access means the child element is named after xmlInfo, so renaming the field changes the
 * message that is sent.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper. xmlInfo is marshalled as the single child element, following propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendMail", namespace = "urn:sendEdm.SendMail", propOrder = {
    "xmlInfo"
})
public class SendMail {

    protected String xmlInfo;

    public String getXmlInfo() {
        return xmlInfo;
    }

    public void setXmlInfo(String value) {
        this.xmlInfo = value;
    }

}
