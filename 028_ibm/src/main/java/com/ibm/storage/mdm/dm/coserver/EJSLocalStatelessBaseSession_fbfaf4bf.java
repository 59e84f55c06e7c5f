/*
 * Local business wrapper for BaseSessionLocal, adding no methods itself.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ejs.container.EJSLocalWrapper;

public class EJSLocalStatelessBaseSession_fbfaf4bf extends EJSLocalWrapper implements BaseSessionLocal 

{

}
