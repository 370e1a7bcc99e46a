/*
 * JAXB bean for the SendMail reply, binding one string result by field access under a type
 * namespace that differs from the package default.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SendMailResponse", namespace = "http://customMail.service.produceemail.jd.com.SendMail/", propOrder = {
    "result"
})
public class SendMailResponse {

    // Unlike the other replies this is text, not a Result code, and it stays null when absent.
    protected String result;

    /**
     * 获取result属性的值。
     * 
     */
    public String getResult() {
        return result;
    }

    /**
     * 设置result属性的值。
     * 
     */
    public void setResult(String value) {
        this.result = value;
    }

}
