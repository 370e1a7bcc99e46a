/*
 * JAXB bean for the sendEmailByJson reply, binding one int result element by field access; its
 * type namespace differs from the package default set in package-info.
 */
package com.zenronix.beijing.billing.interfacex.sendEdm;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "sendEmailByJsonResponse", namespace = "http://customMail.service.produceemail.jd.com.sendEmailByJson/", propOrder = {
    "result"
})
public class SendEmailByJsonResponse {

    // Stays 0 when the element is absent, a value Result.getRusult maps to 未知失败.
    protected int result;

    /**
     * 获取result属性的值。
     * 
     */
    public int getResult() {
        return result;
    }

    /**
     * 设置result属性的值。
     * 
     */
    public void setResult(int value) {
        this.result = value;
    }

}
