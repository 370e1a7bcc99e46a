/**
 * Sets the default namespace for JAXB-bound elements and types in this package.
 */
@XmlSchema(namespace = "http://customMail.service.produceemail.jd.com/")
package com.zenronix.beijing.billing.interfacex.sendEdm;

import javax.xml.bind.annotation.XmlSchema;
