/*
 * Maps one persistent entity onto the DMEJB.DMHOSTINFO table: it inserts, deletes, updates and
 * looks up rows by DMPRIMARYKEY. The runtime calls execute with a function name, and the
 * constructor's name-to-number map picks which of the six operations runs. Every operation reads
 * its values from an IndexedRecord used as a List, with one shared positional layout: index 0 is
 * the key and indexes 1 to 20 follow the column order of the INSERT. Statements come from the
 * inherited prepareStatement and are handed back through returnPreparedStatement. SQL failures and
 * zero-row updates surface as DataStoreAdapterException.
 */
package com.ibm.storage.mdm.dm.coserver.websphere_deploy.DB2UDBNT_V72_1;

import com.ibm.websphere.rsadapter.DataAccessFunctionSet;
import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.rsadapter.cci.WSResourceAdapterBase;
import com.ibm.ws.rsadapter.exceptions.DataStoreAdapterException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;

import javax.ejb.NoSuchEntityException;
import javax.resource.ResourceException;
import javax.resource.cci.IndexedRecord;
import javax.resource.cci.Record;

/**
 *
 * EJB Adapter for WebSphere Deployment
 *
 * This class is used
 * to implement FunctionSet "DMHostInfoBeanFunctionSet" on Connector "DB2UDBNT_V72_1"
 *
 *
 **/
public class DMHostInfoBeanFunctionSet_0c4f3306
  extends WSResourceAdapterBase
  implements DataAccessFunctionSet
{

	/* *************************************************************** */
	/* Data Members	                                                */
	/* *************************************************************** */
	private HashMap functionHash = new HashMap(6);

/**
 * Only execute reads functionHash, and only through this constructor's entries, so each number
 * registered here must match a case label in execute's switch. Keys are matched as exact,
 * case-sensitive strings against the interaction spec's function name.
 */
public DMHostInfoBeanFunctionSet_0c4f3306(){

	super();
	functionHash.put("Create",     new Integer(0));
	functionHash.put("Remove",     new Integer(1));
	functionHash.put("Store",      new Integer(2));
	functionHash.put("StoreUsingOCC",     new Integer(3));
	functionHash.put("FindByPrimaryKey", new Integer(4));
	functionHash.put("FindByPrimaryKeyForUpdate", new Integer(5));
}



  /**
   * Implementation of EJB Adapter for Function "Create"
   **/
  public void Create(IndexedRecord input,
                      Object connection, 
                     WSInteractionSpec interactionSpec
                    )
    throws DataStoreAdapterException
  {
    // Starts as null so the finally block can tell whether prepareStatement returned a statement
    // before anything failed.
    PreparedStatement stmt = null;
    try
    {
      // Binds 21 markers, one per column. Input index i goes to parameter i+1. For example, HOSTID
      // at index 6 binds to parameter 7, and VOLUMEDEVICENUMBER at index 20 binds to parameter 21.
      stmt = prepareStatement(connection,
        "INSERT INTO DMEJB.DMHOSTINFO (DMPRIMARYKEY, PRIVILEGEID, PRIVILEGENAME, PRIVILEGECAPTION, PRIVILEGEGRANTED, ACTIVITIES, HOSTID, HOSTCAPTION, HOSTELEMENTNAME, STORAGEID, IDTYPE, COLLECTIONID, COLLECTIONNAME, COLLECTIONCAPTION, COLLECTIONOPSTATUS, COLLECTIONPATHCOUNT, COLLECTIONMAXPATHCOUNT, ASSIGNEDSTORAGECONTROLLER, ASSIGNEDVOLUME, CONTROLLERCOP, VOLUMEDEVICENUMBER) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");


        // The record is read as a List. Index 0 holds the key as a Long, and a null key is still
        // bound, as SQL NULL, rather than rejected here.
        Long counterDMPRIMARYKEY = (Long)((List)input).get(0);

        if(counterDMPRIMARYKEY!=null)
        {
          stmt.setLong(1, counterDMPRIMARYKEY);
        }
        else
        {

          // setNull needs the JDBC type code of the column. BIGINT matches the setLong used on the
          // non-null path.
          stmt.setNull(1, Types.BIGINT);
        }

        String counterPRIVILEGEID = (String)((List)input).get(1);

        if(counterPRIVILEGEID!=null)
        {
          stmt.setString(2, counterPRIVILEGEID);
        }
        else
        {

          stmt.setNull(2, Types.VARCHAR);
        }

        String counterPRIVILEGENAME = (String)((List)input).get(2);

        if(counterPRIVILEGENAME!=null)
        {
          stmt.setString(3, counterPRIVILEGENAME);
        }
        else
        {

          stmt.setNull(3, Types.VARCHAR);
        }

        String counterPRIVILEGECAPTION = (String)((List)input).get(3);

        if(counterPRIVILEGECAPTION!=null)
        {
          stmt.setString(4, counterPRIVILEGECAPTION);
        }
        else
        {

          stmt.setNull(4, Types.VARCHAR);
        }


        // Unlike the other fields, index 4 is unboxed directly, so it must hold a non-null
        // Boolean. It is stored as a SMALLINT, true as 1 and false as 0.
        boolean counterPRIVILEGEGRANTED = ((Boolean)((List)input).get(4)).booleanValue();

        stmt.setShort(5, counterPRIVILEGEGRANTED ? (short)1 : (short)0 );

        // Integer fields map to INTEGER and are auto-unboxed by setInt only after the null check,
        // so a null never reaches the unboxing.
        Integer counterACTIVITIES = (Integer)((List)input).get(5);

        if(counterACTIVITIES!=null)
        {
          stmt.setInt(6, counterACTIVITIES);
        }
        else
        {

          stmt.setNull(6, Types.INTEGER);
        }

        String counterHOSTID = (String)((List)input).get(6);

        if(counterHOSTID!=null)
        {
          stmt.setString(7, counterHOSTID);
        }
        else
        {

          stmt.setNull(7, Types.VARCHAR);
        }

        String counterHOSTCAPTION = (String)((List)input).get(7);

        if(counterHOSTCAPTION!=null)
        {
          stmt.setString(8, counterHOSTCAPTION);
        }
        else
        {

          stmt.setNull(8, Types.VARCHAR);
        }

        String counterHOSTELEMENTNAME = (String)((List)input).get(8);

        if(counterHOSTELEMENTNAME!=null)
        {
          stmt.setString(9, counterHOSTELEMENTNAME);
        }
        else
        {

          stmt.setNull(9, Types.VARCHAR);
        }

        String counterSTORAGEID = (String)((List)input).get(9);

        if(counterSTORAGEID!=null)
        {
          stmt.setString(10, counterSTORAGEID);
        }
        else
        {

          stmt.setNull(10, Types.VARCHAR);
        }

        Integer counterIDTYPE = (Integer)((List)input).get(10);

        if(counterIDTYPE!=null)
        {
          stmt.setInt(11, counterIDTYPE);
        }
        else
        {

          stmt.setNull(11, Types.INTEGER);
        }

        String counterCOLLECTIONID = (String)((List)input).get(11);

        if(counterCOLLECTIONID!=null)
        {
          stmt.setString(12, counterCOLLECTIONID);
        }
        else
        {

          stmt.setNull(12, Types.VARCHAR);
        }

        String counterCOLLECTIONNAME = (String)((List)input).get(12);

        if(counterCOLLECTIONNAME!=null)
        {
          stmt.setString(13, counterCOLLECTIONNAME);
        }
        else
        {

          stmt.setNull(13, Types.VARCHAR);
        }

        String counterCOLLECTIONCAPTION = (String)((List)input).get(13);

        if(counterCOLLECTIONCAPTION!=null)
        {
          stmt.setString(14, counterCOLLECTIONCAPTION);
        }
        else
        {

          stmt.setNull(14, Types.VARCHAR);
        }

        String counterCOLLECTIONOPSTATUS = (String)((List)input).get(14);

        if(counterCOLLECTIONOPSTATUS!=null)
        {
          stmt.setString(15, counterCOLLECTIONOPSTATUS);
        }
        else
        {

          stmt.setNull(15, Types.VARCHAR);
        }

        // Long fields such as the two path counts map to BIGINT, following the same null-or-value
        // pattern as the key.
        Long counterCOLLECTIONPATHCOUNT = (Long)((List)input).get(15);

        if(counterCOLLECTIONPATHCOUNT!=null)
        {
          stmt.setLong(16, counterCOLLECTIONPATHCOUNT);
        }
        else
        {

          stmt.setNull(16, Types.BIGINT);
        }

        Long counterCOLLECTIONMAXPATHCOUNT = (Long)((List)input).get(16);

        if(counterCOLLECTIONMAXPATHCOUNT!=null)
        {
          stmt.setLong(17, counterCOLLECTIONMAXPATHCOUNT);
        }
        else
        {

          stmt.setNull(17, Types.BIGINT);
        }

        String counterTHEASSIGNEDSTORAGECONTROLLER = (String)((List)input).get(17);

        if(counterTHEASSIGNEDSTORAGECONTROLLER!=null)
        {
          stmt.setString(18, counterTHEASSIGNEDSTORAGECONTROLLER);
        }
        else
        {

          stmt.setNull(18, Types.VARCHAR);
        }

        String counterTHEASSIGNEDVOLUME = (String)((List)input).get(18);

        if(counterTHEASSIGNEDVOLUME!=null)
        {
          stmt.setString(19, counterTHEASSIGNEDVOLUME);
        }
        else
        {

          stmt.setNull(19, Types.VARCHAR);
        }

        String counterTHECONTROLLERCOP = (String)((List)input).get(19);

        if(counterTHECONTROLLERCOP!=null)
        {
          stmt.setString(20, counterTHECONTROLLERCOP);
        }
        else
        {

          stmt.setNull(20, Types.VARCHAR);
        }

        String counterTHEVOLUMEDEVICENUMBER = (String)((List)input).get(20);

        if(counterTHEVOLUMEDEVICENUMBER!=null)
        {
          stmt.setString(21, counterTHEVOLUMEDEVICENUMBER);
        }
        else
        {

          stmt.setNull(21, Types.VARCHAR);
        }

      // executeUpdate returns the number of rows affected. A count of zero is reported by wrapping
      // a NoSuchEntityException in a DataStoreAdapterException.
      int rowCount = stmt.executeUpdate(); 
      if (rowCount == 0)
          throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
    }
    catch(SQLException sqle)
    {
      // Any SQLException from preparing, binding or executing is wrapped under the "DSA_ERROR" key
      // together with this class. The finally block still runs before the exception leaves the
      // method.
      throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
    }
    finally
    {
      // Runs on success and on every failure path, so the statement is always handed back once it
      // was obtained. An SQLException raised while returning it is swallowed, so it cannot replace
      // an exception already in flight.
      try
      {
        if(stmt != null)
          returnPreparedStatement(connection, stmt);
      }
      catch(SQLException e)
      {
      }
    }
  }

  /**
   * Implementation of EJB Adapter for Function "Remove"
   **/
  public void Remove(IndexedRecord input,
                      Object connection, 
                     WSInteractionSpec interactionSpec
                    )
    throws DataStoreAdapterException
  {
    PreparedStatement stmt = null;
    try
    {
      // Deletes by key only. The remaining entries of the input record are not read.
      stmt = prepareStatement(connection,
        "DELETE FROM DMEJB.DMHOSTINFO  WHERE DMPRIMARYKEY = ?");


        Long counterDMPRIMARYKEY = (Long)((List)input).get(0);

        if(counterDMPRIMARYKEY!=null)
        {
          stmt.setLong(1, counterDMPRIMARYKEY);
        }
        else
        {

          stmt.setNull(1, Types.BIGINT);
        }

      // A zero count here means no row had the given key, which is reported the same way as in
      // Create.
      int rowCount = stmt.executeUpdate(); 
      if (rowCount == 0)
          throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
    }
    catch(SQLException sqle)
    {
      throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
    }
    finally
    {
      try
      {
        if(stmt != null)
          returnPreparedStatement(connection, stmt);
      }
      catch(SQLException e)
      {
      }
    }
  }

  /**
   * Implementation of EJB Adapter for Function "Store"
   **/
  public void Store(IndexedRecord input,
                      Object connection, 
                     WSInteractionSpec interactionSpec
                    )
    throws DataStoreAdapterException
  {
    PreparedStatement stmt = null;
    try
    {
      // The SET list takes parameters 1 to 20 and the WHERE key is the last marker, 21. The
      // binding order below differs from Create's for that reason.
      stmt = prepareStatement(connection,
        "UPDATE DMEJB.DMHOSTINFO  SET PRIVILEGEID = ?, PRIVILEGENAME = ?, PRIVILEGECAPTION = ?, PRIVILEGEGRANTED = ?, ACTIVITIES = ?, HOSTID = ?, HOSTCAPTION = ?, HOSTELEMENTNAME = ?, STORAGEID = ?, IDTYPE = ?, COLLECTIONID = ?, COLLECTIONNAME = ?, COLLECTIONCAPTION = ?, COLLECTIONOPSTATUS = ?, COLLECTIONPATHCOUNT = ?, COLLECTIONMAXPATHCOUNT = ?, ASSIGNEDSTORAGECONTROLLER = ?, ASSIGNEDVOLUME = ?, CONTROLLERCOP = ?, VOLUMEDEVICENUMBER = ? WHERE DMPRIMARYKEY = ?");


        // The key is read first but bound to the last marker, 21, to match the WHERE clause.
        Long counterDMPRIMARYKEY = (Long)((List)input).get(0);

        if(counterDMPRIMARYKEY!=null)
        {
          stmt.setLong(21, counterDMPRIMARYKEY);
        }
        else
        {

          stmt.setNull(21, Types.BIGINT);
        }

        // From here on, input index i binds to parameter i, one lower than in Create. For example,
        // HOSTID at index 6 binds to parameter 6 here and to 7 in Create.
        String counterPRIVILEGEID = (String)((List)input).get(1);

        if(counterPRIVILEGEID!=null)
        {
          stmt.setString(1, counterPRIVILEGEID);
        }
        else
        {

          stmt.setNull(1, Types.VARCHAR);
        }

        String counterPRIVILEGENAME = (String)((List)input).get(2);

        if(counterPRIVILEGENAME!=null)
        {
          stmt.setString(2, counterPRIVILEGENAME);
        }
        else
        {

          stmt.setNull(2, Types.VARCHAR);
        }

        String counterPRIVILEGECAPTION = (String)((List)input).get(3);

        if(counterPRIVILEGECAPTION!=null)
        {
          stmt.setString(3, counterPRIVILEGECAPTION);
        }
        else
        {

          stmt.setNull(3, Types.VARCHAR);
        }


        boolean counterPRIVILEGEGRANTED = ((Boolean)((List)input).get(4)).booleanValue();

        // As in Create, index 4 must be a non-null Boolean, written as 1 or 0 into SET parameter
        // 4.
        stmt.setShort(4, counterPRIVILEGEGRANTED ? (short)1 : (short)0 );

        Integer counterACTIVITIES = (Integer)((List)input).get(5);

        if(counterACTIVITIES!=null)
        {
          stmt.setInt(5, counterACTIVITIES);
        }
        else
        {

          stmt.setNull(5, Types.INTEGER);
        }

        String counterHOSTID = (String)((List)input).get(6);

        if(counterHOSTID!=null)
        {
          stmt.setString(6, counterHOSTID);
        }
        else
        {

          stmt.setNull(6, Types.VARCHAR);
        }

        String counterHOSTCAPTION = (String)((List)input).get(7);

        if(counterHOSTCAPTION!=null)
        {
          stmt.setString(7, counterHOSTCAPTION);
        }
        else
        {

          stmt.setNull(7, Types.VARCHAR);
        }

        String counterHOSTELEMENTNAME = (String)((List)input).get(8);

        if(counterHOSTELEMENTNAME!=null)
        {
          stmt.setString(8, counterHOSTELEMENTNAME);
        }
        else
        {

          stmt.setNull(8, Types.VARCHAR);
        }

        String counterSTORAGEID = (String)((List)input).get(9);

        if(counterSTORAGEID!=null)
        {
          stmt.setString(9, counterSTORAGEID);
        }
        else
        {

          stmt.setNull(9, Types.VARCHAR);
        }

        Integer counterIDTYPE = (Integer)((List)input).get(10);

        if(counterIDTYPE!=null)
        {
          stmt.setInt(10, counterIDTYPE);
        }
        else
        {

          stmt.setNull(10, Types.INTEGER);
        }

        String counterCOLLECTIONID = (String)((List)input).get(11);

        if(counterCOLLECTIONID!=null)
        {
          stmt.setString(11, counterCOLLECTIONID);
        }
        else
        {

          stmt.setNull(11, Types.VARCHAR);
        }

        String counterCOLLECTIONNAME = (String)((List)input).get(12);

        if(counterCOLLECTIONNAME!=null)
        {
          stmt.setString(12, counterCOLLECTIONNAME);
        }
        else
        {

          stmt.setNull(12, Types.VARCHAR);
        }

        String counterCOLLECTIONCAPTION = (String)((List)input).get(13);

        if(counterCOLLECTIONCAPTION!=null)
        {
          stmt.setString(13, counterCOLLECTIONCAPTION);
        }
        else
        {

          stmt.setNull(13, Types.VARCHAR);
        }

        String counterCOLLECTIONOPSTATUS = (String)((List)input).get(14);

        if(counterCOLLECTIONOPSTATUS!=null)
        {
          stmt.setString(14, counterCOLLECTIONOPSTATUS);
        }
        else
        {

          stmt.setNull(14, Types.VARCHAR);
        }

        Long counterCOLLECTIONPATHCOUNT = (Long)((List)input).get(15);

        if(counterCOLLECTIONPATHCOUNT!=null)
        {
          stmt.setLong(15, counterCOLLECTIONPATHCOUNT);
        }
        else
        {

          stmt.setNull(15, Types.BIGINT);
        }

        Long counterCOLLECTIONMAXPATHCOUNT = (Long)((List)input).get(16);

        if(counterCOLLECTIONMAXPATHCOUNT!=null)
        {
          stmt.setLong(16, counterCOLLECTIONMAXPATHCOUNT);
        }
        else
        {

          stmt.setNull(16, Types.BIGINT);
        }

        String counterTHEASSIGNEDSTORAGECONTROLLER = (String)((List)input).get(17);

        if(counterTHEASSIGNEDSTORAGECONTROLLER!=null)
        {
          stmt.setString(17, counterTHEASSIGNEDSTORAGECONTROLLER);
        }
        else
        {

          stmt.setNull(17, Types.VARCHAR);
        }

        String counterTHEASSIGNEDVOLUME = (String)((List)input).get(18);

        if(counterTHEASSIGNEDVOLUME!=null)
        {
          stmt.setString(18, counterTHEASSIGNEDVOLUME);
        }
        else
        {

          stmt.setNull(18, Types.VARCHAR);
        }

        String counterTHECONTROLLERCOP = (String)((List)input).get(19);

        if(counterTHECONTROLLERCOP!=null)
        {
          stmt.setString(19, counterTHECONTROLLERCOP);
        }
        else
        {

          stmt.setNull(19, Types.VARCHAR);
        }

        String counterTHEVOLUMEDEVICENUMBER = (String)((List)input).get(20);

        if(counterTHEVOLUMEDEVICENUMBER!=null)
        {
          stmt.setString(20, counterTHEVOLUMEDEVICENUMBER);
        }
        else
        {

          stmt.setNull(20, Types.VARCHAR);
        }

      // Zero rows means no row matched the key. The update then becomes a
      // DataStoreAdapterException wrapping NoSuchEntityException.
      int rowCount = stmt.executeUpdate(); 
      if (rowCount == 0)
          throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
    }
    catch(SQLException sqle)
    {
      throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
    }
    finally
    {
      try
      {
        if(stmt != null)
          returnPreparedStatement(connection, stmt);
      }
      catch(SQLException e)
      {
      }
    }
  }

  /**
   * Implementation of EJB Adapter for Function "StoreUsingOCC"
   **/
  public void StoreUsingOCC(IndexedRecord input,
                      Object connection, 
                     WSInteractionSpec interactionSpec
                    )
    throws DataStoreAdapterException
  {
    PreparedStatement stmt = null;
    try
    {
      // Same SET list and key position as Store, plus a WHERE that requires the stored non-string
      // columns to still equal the values read earlier. Each nullable column uses two markers:
      // "COL = ?" matches a non-null old value, and "COL IS NULL AND CAST(? AS type) IS NULL"
      // matches when both sides are null. Plain equality with NULL is never true in SQL. The CAST
      // gives the bare marker a declared type for the null test.
      stmt = prepareStatement(connection,
        "UPDATE DMEJB.DMHOSTINFO  SET PRIVILEGEID = ?, PRIVILEGENAME = ?, PRIVILEGECAPTION = ?, PRIVILEGEGRANTED = ?, ACTIVITIES = ?, HOSTID = ?, HOSTCAPTION = ?, HOSTELEMENTNAME = ?, STORAGEID = ?, IDTYPE = ?, COLLECTIONID = ?, COLLECTIONNAME = ?, COLLECTIONCAPTION = ?, COLLECTIONOPSTATUS = ?, COLLECTIONPATHCOUNT = ?, COLLECTIONMAXPATHCOUNT = ?, ASSIGNEDSTORAGECONTROLLER = ?, ASSIGNEDVOLUME = ?, CONTROLLERCOP = ?, VOLUMEDEVICENUMBER = ? WHERE DMPRIMARYKEY = ? AND PRIVILEGEGRANTED = ? AND (ACTIVITIES = ? OR (ACTIVITIES IS NULL AND CAST(? AS INTEGER) IS NULL)) AND (IDTYPE = ? OR (IDTYPE IS NULL AND CAST(? AS INTEGER) IS NULL)) AND (COLLECTIONPATHCOUNT = ? OR (COLLECTIONPATHCOUNT IS NULL AND CAST(? AS BIGINT) IS NULL)) AND (COLLECTIONMAXPATHCOUNT = ? OR (COLLECTIONMAXPATHCOUNT IS NULL AND CAST(? AS BIGINT) IS NULL))");


        Long counterDMPRIMARYKEY = (Long)((List)input).get(0);

        if(counterDMPRIMARYKEY!=null)
        {
          // As in Store, the key goes to marker 21, which precedes every optimistic-check marker
          // in the WHERE clause.
          stmt.setLong(21, counterDMPRIMARYKEY);
        }
        else
        {

          stmt.setNull(21, Types.BIGINT);
        }

        String counterPRIVILEGEID = (String)((List)input).get(1);

        if(counterPRIVILEGEID!=null)
        {
          stmt.setString(1, counterPRIVILEGEID);
        }
        else
        {

          stmt.setNull(1, Types.VARCHAR);
        }

        String counterPRIVILEGENAME = (String)((List)input).get(2);

        if(counterPRIVILEGENAME!=null)
        {
          stmt.setString(2, counterPRIVILEGENAME);
        }
        else
        {

          stmt.setNull(2, Types.VARCHAR);
        }

        String counterPRIVILEGECAPTION = (String)((List)input).get(3);

        if(counterPRIVILEGECAPTION!=null)
        {
          stmt.setString(3, counterPRIVILEGECAPTION);
        }
        else
        {

          stmt.setNull(3, Types.VARCHAR);
        }


        // New value of index 4, bound into the SET part. The old value is bound separately below
        // for the WHERE part.
        boolean counterPRIVILEGEGRANTED = ((Boolean)((List)input).get(4)).booleanValue();

        stmt.setShort(4, counterPRIVILEGEGRANTED ? (short)1 : (short)0 );

        Integer counterACTIVITIES = (Integer)((List)input).get(5);

        if(counterACTIVITIES!=null)
        {
          stmt.setInt(5, counterACTIVITIES);
        }
        else
        {

          stmt.setNull(5, Types.INTEGER);
        }

        String counterHOSTID = (String)((List)input).get(6);

        if(counterHOSTID!=null)
        {
          stmt.setString(6, counterHOSTID);
        }
        else
        {

          stmt.setNull(6, Types.VARCHAR);
        }

        String counterHOSTCAPTION = (String)((List)input).get(7);

        if(counterHOSTCAPTION!=null)
        {
          stmt.setString(7, counterHOSTCAPTION);
        }
        else
        {

          stmt.setNull(7, Types.VARCHAR);
        }

        String counterHOSTELEMENTNAME = (String)((List)input).get(8);

        if(counterHOSTELEMENTNAME!=null)
        {
          stmt.setString(8, counterHOSTELEMENTNAME);
        }
        else
        {

          stmt.setNull(8, Types.VARCHAR);
        }

        String counterSTORAGEID = (String)((List)input).get(9);

        if(counterSTORAGEID!=null)
        {
          stmt.setString(9, counterSTORAGEID);
        }
        else
        {

          stmt.setNull(9, Types.VARCHAR);
        }

        Integer counterIDTYPE = (Integer)((List)input).get(10);

        if(counterIDTYPE!=null)
        {
          stmt.setInt(10, counterIDTYPE);
        }
        else
        {

          stmt.setNull(10, Types.INTEGER);
        }

        String counterCOLLECTIONID = (String)((List)input).get(11);

        if(counterCOLLECTIONID!=null)
        {
          stmt.setString(11, counterCOLLECTIONID);
        }
        else
        {

          stmt.setNull(11, Types.VARCHAR);
        }

        String counterCOLLECTIONNAME = (String)((List)input).get(12);

        if(counterCOLLECTIONNAME!=null)
        {
          stmt.setString(12, counterCOLLECTIONNAME);
        }
        else
        {

          stmt.setNull(12, Types.VARCHAR);
        }

        String counterCOLLECTIONCAPTION = (String)((List)input).get(13);

        if(counterCOLLECTIONCAPTION!=null)
        {
          stmt.setString(13, counterCOLLECTIONCAPTION);
        }
        else
        {

          stmt.setNull(13, Types.VARCHAR);
        }

        String counterCOLLECTIONOPSTATUS = (String)((List)input).get(14);

        if(counterCOLLECTIONOPSTATUS!=null)
        {
          stmt.setString(14, counterCOLLECTIONOPSTATUS);
        }
        else
        {

          stmt.setNull(14, Types.VARCHAR);
        }

        Long counterCOLLECTIONPATHCOUNT = (Long)((List)input).get(15);

        if(counterCOLLECTIONPATHCOUNT!=null)
        {
          stmt.setLong(15, counterCOLLECTIONPATHCOUNT);
        }
        else
        {

          stmt.setNull(15, Types.BIGINT);
        }

        Long counterCOLLECTIONMAXPATHCOUNT = (Long)((List)input).get(16);

        if(counterCOLLECTIONMAXPATHCOUNT!=null)
        {
          stmt.setLong(16, counterCOLLECTIONMAXPATHCOUNT);
        }
        else
        {

          stmt.setNull(16, Types.BIGINT);
        }

        String counterTHEASSIGNEDSTORAGECONTROLLER = (String)((List)input).get(17);

        if(counterTHEASSIGNEDSTORAGECONTROLLER!=null)
        {
          stmt.setString(17, counterTHEASSIGNEDSTORAGECONTROLLER);
        }
        else
        {

          stmt.setNull(17, Types.VARCHAR);
        }

        String counterTHEASSIGNEDVOLUME = (String)((List)input).get(18);

        if(counterTHEASSIGNEDVOLUME!=null)
        {
          stmt.setString(18, counterTHEASSIGNEDVOLUME);
        }
        else
        {

          stmt.setNull(18, Types.VARCHAR);
        }

        String counterTHECONTROLLERCOP = (String)((List)input).get(19);

        if(counterTHECONTROLLERCOP!=null)
        {
          stmt.setString(19, counterTHECONTROLLERCOP);
        }
        else
        {

          stmt.setNull(19, Types.VARCHAR);
        }

        String counterTHEVOLUMEDEVICENUMBER = (String)((List)input).get(20);

        if(counterTHEVOLUMEDEVICENUMBER!=null)
        {
          stmt.setString(20, counterTHEVOLUMEDEVICENUMBER);
        }
        else
        {

          stmt.setNull(20, Types.VARCHAR);
        }

        // The interaction spec supplies the previously read values, using the same index layout as
        // the input. Only indexes 4, 5, 10, 15 and 16 are read from it, so it must have at least
        // 17 entries.
        List oldRecord = (List) interactionSpec.getOldRecord();





        // The optimistic check compares only the non-string columns. Parameters 22 to 30 follow
        // the key at 21, in the order the WHERE clause names them. Changing that clause means
        // renumbering these binds.
        boolean oldPRIVILEGEGRANTED = ((Boolean)oldRecord.get(4)).booleanValue();

        // PRIVILEGEGRANTED is compared with plain equality and no null branch, so it needs only
        // one marker. Its old value must also be a non-null Boolean.
        stmt.setShort(22, oldPRIVILEGEGRANTED ? (short)1 : (short)0 );

        Integer oldACTIVITIES = (Integer)oldRecord.get(5);

        // Both markers of the pair get the same old value. With old ACTIVITIES 7, the clause reads
        // ACTIVITIES = 7 OR (ACTIVITIES IS NULL AND CAST(7 AS INTEGER) IS NULL), which is true
        // only if the stored value is 7.
        if(oldACTIVITIES!=null)
        {
          stmt.setInt(23, oldACTIVITIES);
          stmt.setInt(24, oldACTIVITIES);
        }
        else
        {

          // With a null old value, "ACTIVITIES = NULL" is never true, but the second branch holds
          // exactly when the stored ACTIVITIES is null. A null therefore matches only a null.
          stmt.setNull(23, Types.INTEGER);
          stmt.setNull(24, Types.INTEGER);
        }





        // IDTYPE takes the next pair, 25 and 26, and follows the same two-marker pattern as
        // ACTIVITIES.
        Integer oldIDTYPE = (Integer)oldRecord.get(10);

        if(oldIDTYPE!=null)
        {
          stmt.setInt(25, oldIDTYPE);
          stmt.setInt(26, oldIDTYPE);
        }
        else
        {

          stmt.setNull(25, Types.INTEGER);
          stmt.setNull(26, Types.INTEGER);
        }



        // BIGINT pair 27 and 28. Its null type must agree with the CAST(? AS BIGINT) in the WHERE
        // clause.
        Long oldCOLLECTIONPATHCOUNT = (Long)oldRecord.get(15);

        if(oldCOLLECTIONPATHCOUNT!=null)
        {
          stmt.setLong(27, oldCOLLECTIONPATHCOUNT);
          stmt.setLong(28, oldCOLLECTIONPATHCOUNT);
        }
        else
        {

          stmt.setNull(27, Types.BIGINT);
          stmt.setNull(28, Types.BIGINT);
        }

        // Last pair, 29 and 30. A column added to the check must extend the SQL and this numbering
        // together.
        Long oldCOLLECTIONMAXPATHCOUNT = (Long)oldRecord.get(16);

        if(oldCOLLECTIONMAXPATHCOUNT!=null)
        {
          stmt.setLong(29, oldCOLLECTIONMAXPATHCOUNT);
          stmt.setLong(30, oldCOLLECTIONMAXPATHCOUNT);
        }
        else
        {

          stmt.setNull(29, Types.BIGINT);
          stmt.setNull(30, Types.BIGINT);
        }

      // A zero count covers two cases that are not told apart: the key no longer exists, or one of
      // the checked columns changed since the old record was read. Both are reported as
      // NoSuchEntityException.
      int rowCount = stmt.executeUpdate(); 
      if (rowCount == 0)
          throw new DataStoreAdapterException("DSA_ERROR", new NoSuchEntityException(), getClass());
    }
    catch(SQLException sqle)
    {
      throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
    }
    finally
    {
      try
      {
        if(stmt != null)
          returnPreparedStatement(connection, stmt);
      }
      catch(SQLException e)
      {
      }
    }
  }

  /**
   * Implementation of EJB Adapter for Function "FindByPrimaryKey"
   **/
  public Record FindByPrimaryKey(IndexedRecord input,
                      Object connection, 
                     WSInteractionSpec interactionSpec
                    )
    throws DataStoreAdapterException
  {
    PreparedStatement stmt = null;
    ResultSet rc = null;
    try
    {
      // Selects the 21 columns in the same order as the input layout, so result column n
      // corresponds to record index n-1.
      stmt = prepareStatement(connection,
        "SELECT T1.DMPRIMARYKEY, T1.PRIVILEGEID, T1.PRIVILEGENAME, T1.PRIVILEGECAPTION, T1.PRIVILEGEGRANTED, T1.ACTIVITIES, T1.HOSTID, T1.HOSTCAPTION, T1.HOSTELEMENTNAME, T1.STORAGEID, T1.IDTYPE, T1.COLLECTIONID, T1.COLLECTIONNAME, T1.COLLECTIONCAPTION, T1.COLLECTIONOPSTATUS, T1.COLLECTIONPATHCOUNT, T1.COLLECTIONMAXPATHCOUNT, T1.ASSIGNEDSTORAGECONTROLLER, T1.ASSIGNEDVOLUME, T1.CONTROLLERCOP, T1.VOLUMEDEVICENUMBER FROM DMEJB.DMHOSTINFO  T1 WHERE T1.DMPRIMARYKEY = ?");


        // Null key handling matches the other operations. A NULL marker in "= ?" matches no rows,
        // so the result set is then empty.
        Long counterDMPRIMARYKEY = (Long)((List)input).get(0);

        if(counterDMPRIMARYKEY!=null)
        {
          stmt.setLong(1, counterDMPRIMARYKEY);
        }
        else
        {

          stmt.setNull(1, Types.BIGINT);
        }

      // The result set stays open here and is passed on to createCCIRecord. The statement is not
      // handed back on this path.
      rc = stmt.executeQuery(); 
    }
    catch(SQLException sqle)
    {
      // On failure the result set was never produced, so only the statement needs handing back.
      // This happens before the wrap, so the statement is released even though the method exits by
      // exception.
      returnStatementQuietly(connection, stmt);
      throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
    }
    // Runs outside the try block, so anything createCCIRecord throws is not wrapped by the catch
    // above.
    return createCCIRecord(connection,rc);
  }

  /**
   * Implementation of EJB Adapter for Function "FindByPrimaryKeyForUpdate"
   **/
  public Record FindByPrimaryKeyForUpdate(IndexedRecord input,
                      Object connection, 
                     WSInteractionSpec interactionSpec
                    )
    throws DataStoreAdapterException
  {
    PreparedStatement stmt = null;
    ResultSet rc = null;
    try
    {
      // Same query as FindByPrimaryKey, with FOR UPDATE OF PRIVILEGEID appended. The cursor is
      // declared as one that may update that column. Parameter binding and result handling are
      // identical.
      stmt = prepareStatement(connection,
        "SELECT T1.DMPRIMARYKEY, T1.PRIVILEGEID, T1.PRIVILEGENAME, T1.PRIVILEGECAPTION, T1.PRIVILEGEGRANTED, T1.ACTIVITIES, T1.HOSTID, T1.HOSTCAPTION, T1.HOSTELEMENTNAME, T1.STORAGEID, T1.IDTYPE, T1.COLLECTIONID, T1.COLLECTIONNAME, T1.COLLECTIONCAPTION, T1.COLLECTIONOPSTATUS, T1.COLLECTIONPATHCOUNT, T1.COLLECTIONMAXPATHCOUNT, T1.ASSIGNEDSTORAGECONTROLLER, T1.ASSIGNEDVOLUME, T1.CONTROLLERCOP, T1.VOLUMEDEVICENUMBER FROM DMEJB.DMHOSTINFO  T1 WHERE T1.DMPRIMARYKEY = ? FOR UPDATE  OF PRIVILEGEID");


        Long counterDMPRIMARYKEY = (Long)((List)input).get(0);

        if(counterDMPRIMARYKEY!=null)
        {
          stmt.setLong(1, counterDMPRIMARYKEY);
        }
        else
        {

          stmt.setNull(1, Types.BIGINT);
        }

      rc = stmt.executeQuery(); 
    }
    catch(SQLException sqle)
    {
      // Same cleanup as in FindByPrimaryKey: the statement is handed back quietly, then the
      // SQLException is wrapped.
      returnStatementQuietly(connection, stmt);
      throw new DataStoreAdapterException("DSA_ERROR", sqle, getClass());
    }
    return createCCIRecord(connection,rc);
  }

  /**
   * Null-tolerant wrapper around returnPreparedStatement for the finder paths. Any SQLException
   * from the return is discarded, so the caller's original error is the one that propagates.
   */
  private void returnStatementQuietly(Object con, PreparedStatement ps)
  {
    try
    {
      if (ps != null)
        returnPreparedStatement(con, ps);
    }
    catch (SQLException e) {}
  }


  /**
   * Method execute is used by the WebSphere run-time
   * to dispatch the call to the Function Set
   */
  public Record execute(WSInteractionSpec spec, IndexedRecord input, Object connection)
    throws ResourceException
  {
    // The function name selects the operation, and the same spec is passed through, because
    // StoreUsingOCC reads its old record from it.
    String function = spec.getFunctionName();
    Record output = null;
    // The name must be one of the six keys registered in the constructor. The stored Integer is
    // unboxed to drive the switch.
    int functionNo = ((Integer)functionHash.get(function)).intValue();
    // Cases 0 to 3 only write to the table. Cases 4 and 5 are the only ones that produce a Record.
    switch(functionNo){
    	case 0: Create(input, connection, spec);
    		 break;
    	case 1: Remove(input, connection, spec);
    		 break;
    	case 2: Store(input, connection, spec);
    		 break;
    	case 3: StoreUsingOCC(input, connection, spec);
    		 break;
    	// Only the two finders assign output. For Create, Remove, Store and StoreUsingOCC, execute
    	// returns null.
    	case 4: output = FindByPrimaryKey(input, connection, spec);
    		 break;
    	case 5: output = FindByPrimaryKeyForUpdate(input, connection, spec);
    		 break;
    }
    // A DataStoreAdapterException from any operation propagates through this
    // ResourceException-declaring signature unchanged.
    return output;
  }
}
