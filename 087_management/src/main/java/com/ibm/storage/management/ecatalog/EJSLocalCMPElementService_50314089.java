/*
 * An empty local wrapper for ElementServiceLocal; all of its behaviour comes from EJSLocalWrapper.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalCMPElementService_50314089 extends EJSLocalWrapper implements com.ibm.storage.management.ecatalog.ElementServiceLocal {
}
