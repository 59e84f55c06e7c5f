/*
 * Local component wrapper for a pool element, declaring no members of its own.
 */
package com.ibm.storage.management.ecatalog;

public class EJSLocalCMPPoolElement_f4a8b0f6 extends com.ibm.ejs.container.EJSLocalWrapper implements PoolElementLocal
{
}
