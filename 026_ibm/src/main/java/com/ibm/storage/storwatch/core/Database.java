package com.ibm.storage.storwatch.core;

import com.ibm.db.DatabaseConnection;

import java.io.PrintWriter;
import java.sql.PreparedStatement;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**********************************************************************/
/*                                                                    */
/*      Database.java                                                 */
/*                                                                    */
/**********************************************************************/
public interface Database {

  //*** class information ***
  static final String copyright =
    "(c) Copyright Example Vendor 1999, 2000";

  //*** communication APIs (SEC, AC, ...) ***
  /*
   * dbCommit - commit updates
   * dbDQuery - database query in Vector form
   * dbDrop - drop database connections
   * dbInsert - insert data using several different formats
   * dbPDelete - delete data with a prepared statement
   * dbPInsert - insert data with a prepared statement
   * dbPQuery - query data with a prepared statement
   * dbPrepQuery - do a prepared query without where clause
   * dbPrepStatement - do a prepared statement without parameters
   * dbPUpdate - update data with a prepared statement
   * dbQuery - database queries using several different formats
   * dbUpdate - update data using several different formats
   * getDatabaseConnection - get a connection from a pool
   * setMessageWriter - set the message writer
   */
  public void dbCommit(boolean pooledConn) throws DBException;
  /**
   * dbDQuery takes the same parameters as the dbQuery(Vector, Vector) overloads below, but it is a
   * separate method to implement.
   */
  public Vector dbDQuery(Vector entries, Vector columns)
    throws DBException;
  public Vector dbDQuery(Vector entries, Vector columns, String where)
    throws DBException;
  public void dbDrop();
  /**
   * The int index overloads take no SQL and no statement, so the index alone must identify what
   * runs.
   */
  public void dbDropPstmt(int index);
  /**
   * All Vector parameters are raw, so element types are not checked at compile time.
   */
  public int  dbInsert(int index,Vector values) throws DBException;
  public int  dbInsert(PreparedStatement pstmt, Vector values)
    throws DBException;
  public int  dbInsert(String table, Vector columns, Vector values)
    throws DBException;
  public int  dbPDelete(String table,Vector columns,Vector values)
    throws DBException;
  public int  dbPInsert(String table, Vector values) throws DBException;
  public int  dbPQuery(Vector returns,Vector columns,Vector values,
    Vector compares) throws DBException;
  public PreparedStatement dbPrepQuery(String tables, String columns,
    String predicates) throws DBException;
  public PreparedStatement dbPrepStatement(String sql) throws DBException;
  public int  dbPUpdate(String table,Vector columns,Vector values,
    Vector keys) throws DBException;
  public Vector dbQuery(int index, Vector values) throws DBException;
  public Vector dbQuery(PreparedStatement pstmt, Vector values)
    throws DBException;
  /**
   * dbQuery(String sql) and dbQuery(String table, String likecols) differ only by argument count,
   * so keep the count right when editing calls.
   */
  public Vector dbQuery(String sql) throws DBException;
  public int  dbUpdate(PreparedStatement pstmt, Vector values)
    throws DBException;
  public int  dbUpdate(String sql) throws DBException;

  //*** new APIs (catalog, reporting, ...) ***
  /*
   * dbDelete - delete data using several different formats
   * dbQuery - database query in Vector form
   * dbUpdate - update data using several different formats
   * getDatabaseConnection - get a connection from a pool
   * setMessageWriter - set the message writer
   */
  public int dbDelete(int index, Vector keyValues)
    throws DBException;
  public int dbDelete(String table)
    throws DBException;
  public int dbDelete(String table,Vector keys,Vector compares,Vector values)
    throws DBException;
  public int dbDelete(Vector entries,String where)
    throws DBException;
  public Vector dbQuery(Vector entries, Vector columns)
    throws DBException;
  public Vector dbQuery(Vector entries, Vector columns, String where)
    throws DBException;
  public Vector dbQuery(Vector entries, Vector columns,
      Vector joins, Vector trues, Vector falses)
    throws DBException;

  public int dbUpdate(int index, Vector columnValues, Vector keyValues)
    throws DBException;
  public int dbUpdate(PreparedStatement pstmt, Vector values, Vector keys)
    throws DBException;
  public int dbUpdate(String table, Vector columns, Vector values,
      Vector join, Vector trues, Vector falses)
    throws DBException;
  /**
   * Returns the imported DatabaseConnection type, not a java.sql.Connection.
   */
  public DatabaseConnection getDatabaseConnection()
    throws DBException;
  public void setMessageWriter(MessageWriter writer);

  //*** schema APIs (construct, migrate, populate) ***
  public boolean executeComments(ResourceBundle rb, PrintWriter pw);
  /**
   * The schema methods do not declare DBException. Failure is signalled by the boolean result.
   */
  public boolean executeScript(String fileName, Properties dbProps,
    PrintWriter pw, String schemaDir);

  //*** dbQuery by table and likecols ***
  public Vector dbQuery(String table, String likecols)
    throws DBException;
}
