/*
 * A local wrapper implementing GroupElementLocal that adds no methods of its own.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalCMPGroupElement_ffc5fa01 extends EJSLocalWrapper implements GroupElementLocal {
}
