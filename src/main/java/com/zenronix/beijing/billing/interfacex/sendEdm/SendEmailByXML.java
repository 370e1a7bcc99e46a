/*
 * JAXB bean for the sendEmailByXML request, binding the single xmlInfo string by field access
 * under a type namespace that differs from the package default.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sendEmailByXML", namespace = "http://customMail.service.produceemail.jd.com.sendEmailByXML/", propOrder = {
    "xmlInfo"
})
public class SendEmailByXML {

    // Remains null when no xmlInfo element is present.
    protected String xmlInfo;

    /**
     * 获取xmlInfo属性的值。
     * 
     */
    public String getXmlInfo() {
        return xmlInfo;
    }

    /**
     * 设置xmlInfo属性的值。
     * 
     */
    public void setXmlInfo(String value) {
        this.xmlInfo = value;
    }

}
