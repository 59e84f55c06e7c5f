package com.ibm.etools.webservice.runtime;

import org.apache.soap.encoding.soapenc.BeanSerializer;

/**
 * Stand-in for the web-service runtime's serializer of the application server: the SOAP proxies
 * register it as serializer and deserializer of their result beans, so it writes and reads a
 * bean through its properties, which the SOAP library's bean serializer does.
 */
public class XSDAnyTypeSerializer extends BeanSerializer {

    public XSDAnyTypeSerializer() {
        super();
    }
}
