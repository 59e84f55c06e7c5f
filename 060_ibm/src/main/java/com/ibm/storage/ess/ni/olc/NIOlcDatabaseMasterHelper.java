package com.ibm.storage.ess.ni.olc;

import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Keeps the Enterprises table, one row per enterprise, holding the NIEnterprise object and its
 * database name. The statements are static, so every instance shares the set prepared last.
 */
public final class NIOlcDatabaseMasterHelper extends NIOlcDatabaseHelper
{
    // SQL Constants Master
    private static final String MASTER_TABLE                  = "Enterprises";
    /**
     * The object column's type is the class name of NIEnterprise, so renaming or moving that class
     * changes the schema this creates. enterprise_id is filled by the database and is the only
     * unique column.
     */
    private static final String MASTER_TABLE_CREATE_DDL       = "CREATE TABLE "+ MASTER_TABLE +" (enterprise_id SMALLINT DEFAULT AUTOINCREMENT,object "+ NIEnterprise.class.getName() +" NOT NULL,database_name VARCHAR(64) NOT NULL,CONSTRAINT ENTERPRISES_PK PRIMARY KEY (ENTERPRISE_ID))";
    private static final String MASTER_TABLE_DROP_DDL         = "DROP TABLE "+ MASTER_TABLE;
    private static final String SELECT_DATABASE_NAMES         = "SELECT CAST(object.getID() AS "+ NIEnterpriseID.class.getName() +").getDatabase() FROM "+ MASTER_TABLE;
    private static final String SELECT_DATABASE_NAMES_A       = "SELECT database_name FROM "+ MASTER_TABLE;
    // static DMLs
    private static String INSERT_ENTRY_DML =
       "INSERT INTO "+ MASTER_TABLE +" (object,database_name) VALUES(?,?)";
    private static String DELETE_ENTRY_A_DML =
        "DELETE FROM "+ MASTER_TABLE +" WHERE CAST(object.getID() AS "+ NIEnterpriseID.class.getName() +").getDatabase()=?";
    private static String DELETE_ENTRY_B_DML =
        "DELETE FROM "+ MASTER_TABLE +" WHERE database_name=?";
    private static String UPDATE_ENTRY_DML =
        "UPDATE "+ MASTER_TABLE +" SET object=? WHERE database_name=?";
    private static String SELECT_ENTRY_A_DML =
        "SELECT object FROM "+ MASTER_TABLE +" WHERE object.getUserID()=? AND database_name NOT LIKE '$%'";
    private static String SELECT_ENTRY_B_DML =
        "SELECT object FROM "+ MASTER_TABLE +" WHERE enterprise_id=?";
    private static String SELECT_ENTRY_C_DML =
        "SELECT object FROM "+ MASTER_TABLE +" WHERE database_name=?";
    // static PreparedStatements
    private static PreparedStatement PS_INSERT_ENTRY;
    private static PreparedStatement PS_UPDATE_ENTRY;
    private static PreparedStatement PS_DELETE_ENTRY_A;
    private static PreparedStatement PS_DELETE_ENTRY_B;
    private static PreparedStatement PS_SELECT_ENTRY_A;
    private static PreparedStatement PS_SELECT_ENTRY_B;
    private static PreparedStatement PS_SELECT_ENTRY_C;
    public NIOlcDatabaseMasterHelper(Connection conn, String dictionaryName)
    {
        super(conn, dictionaryName);
    }

    /**
     * Assigns the shared static statements. A later instance replaces them with statements
     * prepared on its own connection.
     */
    protected void prepareAllStatements()
    {
        // prepare all of the commonly used prepared statements
        PS_INSERT_ENTRY      = prepareStatement(INSERT_ENTRY_DML);
        PS_UPDATE_ENTRY      = prepareStatement(UPDATE_ENTRY_DML);
        PS_DELETE_ENTRY_A    = prepareStatement(DELETE_ENTRY_A_DML);
        PS_DELETE_ENTRY_B    = prepareStatement(DELETE_ENTRY_B_DML);
        PS_SELECT_ENTRY_A    = prepareStatement(SELECT_ENTRY_A_DML);
        PS_SELECT_ENTRY_B    = prepareStatement(SELECT_ENTRY_B_DML);
        PS_SELECT_ENTRY_C    = prepareStatement(SELECT_ENTRY_C_DML);

    }

    /**
     * this method will generate the Enterprises table, dropping any existing one first
     * @return boolean true if the create statement did not report an error
     */
    protected boolean generateSchema()
    {
        NIOlcLogger.info("in master generate");
        // delete it first
        dropMasterTable();

        // now create it new
        return executeUpdate(stmt,MASTER_TABLE_CREATE_DDL) > -1;
    }

    protected void dropMasterTable()
    {
        executeUpdate(stmt,MASTER_TABLE_DROP_DDL);
    }

    /**
     * Retrieves a list of all the database names registered in the master Enterprises table
     * @return ArrayList List of database names
     */
    protected ArrayList getDatabaseNames()
    {
        ArrayList list          = new ArrayList();
        // Reads the database_name column, not the name inside the stored object as
        // SELECT_DATABASE_NAMES does. On an SQLException the names read so far are returned.
        ResultSet resultSet     = executeQuery(stmt,SELECT_DATABASE_NAMES_A);

        try
        {
            while(resultSet.next())
                list.add(resultSet.getString(1));
            resultSet.close();
        }
        catch(SQLException e)
        {NIOlcLogger.sql("",e);}

        return list;
    }
    
     /**
      * this method will insert an entry into  'Enterprises' table
      * @param String database the mock database name. 
      * @param NIEnterprise enterprise object to insert
      * @return boolean
     */
     public boolean insertEnterprise(NIEnterprise enterprise, String database)
     {
         // The statement is shared by all callers, so setting parameters and executing must not
         // overlap between threads, or values from one call can end up in another.
         PreparedStatement preparedStatement = PS_INSERT_ENTRY;

         try
         {
             preparedStatement.setObject(1,enterprise);
             preparedStatement.setString(2,database);
         }
         catch(SQLException e)
         {NIOlcLogger.sql("",e); return false;}

         // True only when exactly one row was inserted.
         boolean value = executeUpdate(preparedStatement) == 1;
         // set keys if applicable
         setKey(preparedStatement);
         return value;
     }
    
     /**
      * this method will modify an entry already existing in the olc-focused database table 'Enterprises',
      * @param NIEnterprise enterprise object to modify
      * @return boolean 
      */
     public boolean modifyEnterprise(NIEnterprise enterprise)
     {
         NIEnterpriseID enterpriseID         = (NIEnterpriseID)enterprise.getID();
         PreparedStatement preparedStatement = PS_UPDATE_ENTRY;

         try
         {
             preparedStatement.setObject(1,enterprise);
             // The name from the ID goes through getRealDatabaseName before it is matched against
             // database_name. deleteEnterprise instead matches the unconverted name inside the
             // stored object.
             preparedStatement.setString(2,NIOlcCommon.getRealDatabaseName(enterpriseID.getDatabase()));
         }
         catch(SQLException e)
         {NIOlcLogger.sql("",e); return false;}

         return executeUpdate(preparedStatement) == 1;
     }
    
     /**
      * this method will delete an entry already existing in the olc-focused database table 'Enterprises',
      * @param NIEnterpriseID enterpriseID id holding the mock database name.    
      * @return boolean 
      */
     public boolean deleteEnterprise(NIEnterpriseID enterpriseID)
     {
         PreparedStatement preparedStatement = PS_DELETE_ENTRY_A;

         try
         {preparedStatement.setString(1,enterpriseID.getDatabase());}
         catch(SQLException e)
         {NIOlcLogger.sql("",e);}

         // Several matching rows are all deleted but still give false, because only a count of
         // exactly one counts as success.
         return executeUpdate(preparedStatement) == 1;
     }       

     public boolean deleteEnterpriseByDatabase(String database)
     {
         PreparedStatement preparedStatement = PS_DELETE_ENTRY_B;

         try
         {preparedStatement.setString(1,database);}
         catch(SQLException e)
         {NIOlcLogger.sql("",e);}

         return executeUpdate(preparedStatement) == 1;
     }

    /**
     * this method will retrieve enterprises already existing in the olc-focused database table 'Enterprises',
     * @param String userID
     * @return ArrayList of NIEnterprises
     */
    public ArrayList getEnterprises(String userID)
    {
         // Returns an empty list when the user has no enterprises or the query fails.
         PreparedStatement preparedStatement   = PS_SELECT_ENTRY_A;
         
         try
         {preparedStatement.setString(1,userID);}
         catch(SQLException e)
         {NIOlcLogger.sql("",e);}

         ArrayList enterprises = new ArrayList();

         ResultSet resultSet   = executeQuery(preparedStatement);

        try
        {
            while(resultSet.next())
                enterprises.add((NIEnterprise)resultSet.getObject(1));
            resultSet.close();
        }
        catch(SQLException e)
        {NIOlcLogger.sql("",e);}

         return enterprises;
     }

     /**
      * this method will retrieve an enterprise already existing in the olc-focused database table 'Enterprises',
      * @param NIEnterpriseID enterpriseID id of the enterprise to retrieve
      * @return NIEnterprise object or null object if nothing was found
      */
      public NIEnterprise getEnterprise(NIEnterpriseID enterpriseID)
      {
           PreparedStatement preparedStatement              = PS_SELECT_ENTRY_B;
         
           try
           {preparedStatement.setInt(1,enterpriseID.getPrimaryKey());}
           catch(SQLException e)
           {NIOlcLogger.sql("",e);}

           NIEnterprise enterprise  = null;

           ResultSet resultSet              = executeQuery(preparedStatement);

          try
          {while(resultSet.next())enterprise = (NIEnterprise)resultSet.getObject(1);
           resultSet.close();
          }
          catch(SQLException e)
          {NIOlcLogger.sql("",e);}

           return enterprise;
       }

       /**
        * this method will retrieve an enterprise already existing in the olc-focused database table 'Enterprises',
        * @param String database name of the enterprise's database
        * @return NIEnterprise object or null object if nothing was found
        */
    public NIEnterprise getEnterpriseByDatabase(String database)
    {
        PreparedStatement preparedStatement                = PS_SELECT_ENTRY_C;
         
        try
        {preparedStatement.setString(1,database);}
        catch(SQLException e)
        {NIOlcLogger.sql("",e);}

        NIEnterprise enterprise             = null;

        ResultSet resultSet                         = executeQuery(preparedStatement);

        try
        {while(resultSet.next())enterprise = (NIEnterprise)resultSet.getObject(1);
         resultSet.close();}
        catch(SQLException e)
        {NIOlcLogger.sql("",e);}

        return enterprise;
    }
}
