/*
 * Declares persistence operations in four groups: retrieve, save, delete and lock. Each group has
 * a "Basic" form that takes entity objects, singly or as an array, and a "Custom" form keyed by a
 * string name; only retrieveBasic declares DBException.
 */
package com.syrerio.sanmgmt.middleware.database;

public interface IDBFactory {

    Object retrieveBasic(String resultSet) throws DBException;
    DBResultSet retrieveCustom(String key);

    void saveBasic(Object entity);
    void saveBasic(Object entities[]);
    void saveCustom(Object entity, String siqName);

    void deleteBasic(Object entity);
    void deleteBasic(Object entities[]);
    void deleteCustom(String siqName);
    
    //locking methods
    void lockBasic(Object entity);
    void lockBasic(Object entities[]);
    void lockCustom(String siqName);

}
