/*
 * Core service, fetched through APIFactory.getAPI like the others, that returns the next index
 * value for a named column.
 */
package com.ibm.storage.storwatch.core;

/**********************************************************************/
/*                                                                    */
/*      IndexGenerationAPI.java                                       */
/*                                                                    */
/**********************************************************************/
public interface IndexGenerationAPI extends CoreServicesAPI  {

  //*** class information ***
  static final String copyright =
    "(c) Copyright Example Vendor 1999";

  /**
   * The caller supplies the Database, for example one from APIFactory.getDatabase, so the lookup
   * uses that connection, and database failures come back as DBException.
   */
  public Integer getNextIndex(String col, Database db) throws DBException;

} // IndexGenerationAPI
