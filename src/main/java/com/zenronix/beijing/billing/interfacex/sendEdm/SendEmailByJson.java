/*
 * JAXB binds the field itself rather than the getter, so renaming jsonInfo changes the element
 * name on the wire. The type is declared in its own namespace.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper. jsonInfo is marshalled as the single child element, following propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sendEmailByJson", namespace = "urn:sendEdm.sendEmailByJson", propOrder = {
    "jsonInfo"
})
public class SendEmailByJson {

    protected String jsonInfo;

    public String getJsonInfo() {
        return jsonInfo;
    }

    public void setJsonInfo(String value) {
        this.jsonInfo = value;
    }

}
