/*
 * A local wrapper implementing GroupServiceLocal that adds no methods of its own.
 */
package com.ibm.storage.management.ecatalog;

import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalCMPGroupService_ea4ea69d extends EJSLocalWrapper implements GroupServiceLocal {
}
