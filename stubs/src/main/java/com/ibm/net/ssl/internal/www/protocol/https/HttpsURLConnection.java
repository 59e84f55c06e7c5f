package com.ibm.net.ssl.internal.www.protocol.https;

import java.net.URL;

/*
 * Stand-in for the JDK vendor's https URL connection class. It is the standard
 * javax.net.ssl.HttpsURLConnection under the vendor's name, so callers use the standard
 * methods (setDoInput, getInputStream) on it.
 */
public abstract class HttpsURLConnection extends javax.net.ssl.HttpsURLConnection {

    protected HttpsURLConnection(URL url) {
        super(url);
    }
}
