/*
 * Runs the SQL behind a CMP entity stored in table ESSHWL.SERVERLOCATIONMAPPING. execute looks up
 * the interaction's function name in functionHash to get an index, then switches on that index to
 * one of ten methods. Each method prepares a fixed statement on the given connection, binds values
 * read by position from the input IndexedRecord (cast to List), and runs it. The four write
 * methods return nothing and raise an error when no row is affected; the finders pass the open
 * ResultSet to createCCIRecord and return its result. Each SQLException is rethrown as a
 * DataStoreAdapterException with key DSA_ERROR.
 */
package com.ibm.storage.hw.ess.mapping.websphere_deploy.DB2UDBNT_V8_1;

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

public class ServerLocationMappingBeanFunctionSet_d4b2c089 extends WSResourceAdapterBase implements DataAccessFunctionSet {

	/**
	 * Filled once in the constructor with ten names and only read afterwards; the keys are matched
	 * exactly, so "create" would not find the "Create" entry.
	 */
	private HashMap functionHash = new HashMap(10);

	public ServerLocationMappingBeanFunctionSet_d4b2c089() {
		/* Function names and indexes used in execute method */
		functionHash.put("Create", new Integer(0));
		functionHash.put("Remove", new Integer(1));
		functionHash.put("Store", new Integer(2));
		functionHash.put("StoreUsingOCC", new Integer(3));
		functionHash.put("FindServerLocationWithNotificationPort", new Integer(4));
		functionHash.put("FindServerLocationWithNotificationPortForUpdate", new Integer(5));
		functionHash.put("FindByPrimaryKey", new Integer(6));
		functionHash.put("FindByPrimaryKeyForUpdate", new Integer(7));
		functionHash.put("FindAllServerLocations", new Integer(8));
		functionHash.put("FindAllServerLocationsForUpdate", new Integer(9));
	} 

	/*
	 * Execute method which is invoked on Resource Adapter by CMP bean.
	 *   Uses internal hash table, which maps function names to indexes, to determine
	 *   which function in function set to execute.
	 */
	public Record execute(WSInteractionSpec ispec, IndexedRecord iRec, Object conn)
	throws ResourceException
	{
	
		// Stays null for Create, Remove, Store and StoreUsingOCC, so execute returns null for
		// those four functions.
		Record oRec = null;
	
		String functionName = ispec.getFunctionName();
		// Example: the name "FindByPrimaryKey" maps to 6, so case 6 runs FindByPrimaryKey and its
		// record becomes the return value.
		switch (((Integer)functionHash.get(functionName)).intValue())
		{
			case 0: //Create
				Create(iRec, conn, ispec);
				break;
			case 1: //Remove
				Remove(iRec, conn, ispec);
				break;
			case 2: //Store
				Store(iRec, conn, ispec);
				break;
			case 3: //StoreUsingOCC
				StoreUsingOCC(iRec, conn, ispec);
				break;
			case 4: //FindServerLocationWithNotificationPort
				oRec = FindServerLocationWithNotificationPort(iRec, conn, ispec);
				break;
			case 5: //FindServerLocationWithNotificationPortForUpdate
				oRec = FindServerLocationWithNotificationPortForUpdate(iRec, conn, ispec);
				break;
			case 6: //FindByPrimaryKey
				oRec = FindByPrimaryKey(iRec, conn, ispec);
				break;
			case 7: //FindByPrimaryKeyForUpdate
				oRec = FindByPrimaryKeyForUpdate(iRec, conn, ispec);
				break;
			case 8: //FindAllServerLocations
				oRec = FindAllServerLocations(iRec, conn, ispec);
				break;
			case 9: //FindAllServerLocationsForUpdate
				oRec = FindAllServerLocationsForUpdate(iRec, conn, ispec);
				break;
		}
	
		return oRec;
	} 

	/* Functions of the function set, below: */

	public void Create(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				// Declared outside the try so the finally block can hand the statement back
				// whether binding or execution failed.
				PreparedStatement pstmt = null;
	//                    
	// Perform the SQL operation
	//
				try 
				{
					// Record slots 0 to 4 map one-to-one onto the five parameters in column order:
					// serverLocation, username, password, uniqueName, notificationPort.
					pstmt = prepareStatement( conn, "INSERT INTO ESSHWL.SERVERLOCATIONMAPPING (SERVERLOCATION, USERNAME, PASSWORD, UNIQUENAME, NOTIFICATIONPORT) VALUES (?, ?, ?, ?, ?)" );
      
      				
					// A null slot is bound as SQL NULL of the column's JDBC type, VARCHAR for the
					// text columns and INTEGER for the port.
					String v1=(String)((List)record).get(0);
					if(v1 != null)
		
						pstmt.setString(1,v1);
					else
		
						pstmt.setNull(1, Types.VARCHAR);
      				
					String v2=(String)((List)record).get(1);
					if(v2 != null)
		
						pstmt.setString(2,v2);
					else
		
						pstmt.setNull(2, Types.VARCHAR);
      				
					String v3=(String)((List)record).get(2);
					if(v3 != null)
		
						pstmt.setString(3,v3);
					else
		
						pstmt.setNull(3, Types.VARCHAR);
      				
					String v4=(String)((List)record).get(3);
					if(v4 != null)
		
						pstmt.setString(4,v4);
					else
		
						pstmt.setNull(4, Types.VARCHAR);
      				
					// Slot 4 must hold an Integer; any other type fails this cast with a
					// ClassCastException, which the SQLException handler below does not catch.
					Integer v5=(Integer)((List)record).get(4);
					if(v5 != null)
		
						pstmt.setInt(5,v5.intValue());
					else
		
						pstmt.setNull(5, Types.INTEGER);
		
		    			if ( pstmt.executeUpdate() == 0)
		    				throw new DataStoreAdapterException( "DSA_ERROR", new NoSuchEntityException(), this.getClass() );
				}
				//
				// Handle the SQL exception
				//
				catch(SQLException sqle)
				{
					// The SQLException is kept as the cause so the database error reaches the
					// caller.
					throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
				}
				finally
				{
					// A failure while returning the statement is swallowed so it cannot replace an
					// exception already thrown from the try block.
					try {
						if ( pstmt != null )
							returnPreparedStatement( conn, pstmt );
					} catch ( SQLException sqle ) {}
				}
	}
	
	public void Remove(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				PreparedStatement pstmt = null;
	//                    
	// Perform the SQL operation
	//
				try 
				{
					// Only slot 0, the serverLocation value, is read; any other slots in the
					// record are ignored.
					pstmt = prepareStatement( conn, "DELETE FROM ESSHWL.SERVERLOCATIONMAPPING  WHERE SERVERLOCATION = ?" );
      
      				
					String v1=(String)((List)record).get(0);
					if(v1 != null)
		
						pstmt.setString(1,v1);
					else
		
						pstmt.setNull(1, Types.VARCHAR);
		
		    			// Zero deleted rows means no row had that SERVERLOCATION, which is
		    			// reported as a NoSuchEntityException wrapped in
		    			// DataStoreAdapterException.
		    			if ( pstmt.executeUpdate() == 0)
		    				throw new DataStoreAdapterException( "DSA_ERROR", new NoSuchEntityException(), this.getClass() );
				}
				//
				// Handle the SQL exception
				//
				catch(SQLException sqle)
				{
					throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
				}
				finally
				{
					try {
						if ( pstmt != null )
							returnPreparedStatement( conn, pstmt );
					} catch ( SQLException sqle ) {}
				}
	}
	
	public void Store(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				PreparedStatement pstmt = null;
	//                    
	// Perform the SQL operation
	//
				try 
				{
					// The key column comes last in the SQL but first in the record, so slot 0
					// binds parameter 5 and slots 1 to 4 bind parameters 1 to 4.
					pstmt = prepareStatement( conn, "UPDATE ESSHWL.SERVERLOCATIONMAPPING  SET USERNAME = ?, PASSWORD = ?, UNIQUENAME = ?, NOTIFICATIONPORT = ? WHERE SERVERLOCATION = ?" );
      
      				
					// Example: the record [loc1, u, p, n, 8080] sets USERNAME=u, PASSWORD=p,
					// UNIQUENAME=n and NOTIFICATIONPORT=8080 on the row where SERVERLOCATION=loc1.
					String v6=(String)((List)record).get(0);
					if(v6 != null)
		
						pstmt.setString(5,v6);
					else
		
						pstmt.setNull(5, Types.VARCHAR);
      				
					String v7=(String)((List)record).get(1);
					if(v7 != null)
		
						pstmt.setString(1,v7);
					else
		
						pstmt.setNull(1, Types.VARCHAR);
      				
					String v8=(String)((List)record).get(2);
					if(v8 != null)
		
						pstmt.setString(2,v8);
					else
		
						pstmt.setNull(2, Types.VARCHAR);
      				
					String v9=(String)((List)record).get(3);
					if(v9 != null)
		
						pstmt.setString(3,v9);
					else
		
						pstmt.setNull(3, Types.VARCHAR);
      				
					Integer v10=(Integer)((List)record).get(4);
					if(v10 != null)
		
						pstmt.setInt(4,v10.intValue());
					else
		
						pstmt.setNull(4, Types.INTEGER);
		
		    			// Zero updated rows means no row matched the key, which is raised as
		    			// NoSuchEntityException inside DataStoreAdapterException.
		    			if ( pstmt.executeUpdate() == 0)
		    				throw new DataStoreAdapterException( "DSA_ERROR", new NoSuchEntityException(), this.getClass() );
				}
				//
				// Handle the SQL exception
				//
				catch(SQLException sqle)
				{
					throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
				}
				finally
				{
					try {
						if ( pstmt != null )
							returnPreparedStatement( conn, pstmt );
					} catch ( SQLException sqle ) {}
				}
	}
	
	/**
	 * Binds and runs the same statement as Store, whose WHERE clause tests SERVERLOCATION alone.
	 */
	public void StoreUsingOCC(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				PreparedStatement pstmt = null;
	//                    
	// Perform the SQL operation
	//
				try 
				{
					pstmt = prepareStatement( conn, "UPDATE ESSHWL.SERVERLOCATIONMAPPING  SET USERNAME = ?, PASSWORD = ?, UNIQUENAME = ?, NOTIFICATIONPORT = ? WHERE SERVERLOCATION = ?" );
		
						//
						// NOTE: OCC modify - pkey Field: serverLocation
						// NOTE: OCC modify -        Sets: username password uniqueName notificationPort
						//
      				
					String v11=(String)((List)record).get(0);
					// Same slot-to-parameter mapping as Store: slot 0 goes to parameter 5, and
					// slots 1 to 4 go to parameters 1 to 4.
					if(v11 != null)
		
						pstmt.setString(5,v11);
					else
		
						pstmt.setNull(5, Types.VARCHAR);
      				
					String v12=(String)((List)record).get(1);
					if(v12 != null)
		
						pstmt.setString(1,v12);
					else
		
						pstmt.setNull(1, Types.VARCHAR);
      				
					String v13=(String)((List)record).get(2);
					if(v13 != null)
		
						pstmt.setString(2,v13);
					else
		
						pstmt.setNull(2, Types.VARCHAR);
      				
					String v14=(String)((List)record).get(3);
					if(v14 != null)
		
						pstmt.setString(3,v14);
					else
		
						pstmt.setNull(3, Types.VARCHAR);
      				
					Integer v15=(Integer)((List)record).get(4);
					if(v15 != null)
		
						pstmt.setInt(4,v15.intValue());
					else
		
						pstmt.setNull(4, Types.INTEGER);
					ispec.getOldRecord();
		
		    			if ( pstmt.executeUpdate() == 0)
		    				throw new DataStoreAdapterException( "DSA_ERROR", new NoSuchEntityException(), this.getClass() );
				}
				//
				// Handle the SQL exception
				//
				catch(SQLException sqle)
				{
					throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
				}
				finally
				{
					try {
						if ( pstmt != null )
							returnPreparedStatement( conn, pstmt );
					} catch ( SQLException sqle ) {}
				}
	}
	
	public Record FindServerLocationWithNotificationPort(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				// The finders have no finally block. On success the statement stays open, because
				// closing a JDBC statement also closes its ResultSet, and rs is still passed on to
				// createCCIRecord.
				PreparedStatement pstmt = null;
				ResultSet rs = null;
			 	
			try
			{
				// CAST(? AS INTEGER) gives the parameter marker the INTEGER type of the column it
				// is compared with.
				pstmt = prepareStatement( conn, "select  q1.\"SERVERLOCATION\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"UNIQUENAME\",  q1.\"NOTIFICATIONPORT\" from ESSHWL.SERVERLOCATIONMAPPING q1 where  ( q1.\"NOTIFICATIONPORT\" = CAST(? AS INTEGER))" );
      		 			
					// Slot 0 holds the port as an Integer. A null binds SQL NULL, and because NULL
					// = NULL is not true in SQL, the query then matches no rows.
					Integer v16=(Integer)((List)record).get(0);
					if(v16 != null)
		
						pstmt.setInt(1,v16.intValue());
					else
		
						pstmt.setNull(1, Types.INTEGER);
		
				rs = pstmt.executeQuery();
			} catch(SQLException sqle) {
				// The statement is handed back only on this failure path, before the exception
				// leaves the method.
				returnStatementQuietly(conn, pstmt);
				throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
			}
				
			// Reached only when executeQuery succeeded, so rs is the live result of the query.
			return createCCIRecord( conn, rs );
	}
	
	public Record FindServerLocationWithNotificationPortForUpdate(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				PreparedStatement pstmt = null;
				ResultSet rs = null;
			 	
			try
			{
				// Same lookup as FindServerLocationWithNotificationPort with FOR UPDATE OF
				// USERNAME appended, asking the database to lock the selected rows for a later
				// update in the transaction.
				pstmt = prepareStatement( conn, "select  q1.\"SERVERLOCATION\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"UNIQUENAME\",  q1.\"NOTIFICATIONPORT\" from ESSHWL.SERVERLOCATIONMAPPING q1 where  ( q1.\"NOTIFICATIONPORT\" = CAST(? AS INTEGER))  for update of \"USERNAME\"" );
      		 			
					Integer v17=(Integer)((List)record).get(0);
					if(v17 != null)
		
						pstmt.setInt(1,v17.intValue());
					else
		
						pstmt.setNull(1, Types.INTEGER);
		
				rs = pstmt.executeQuery();
			} catch(SQLException sqle) {
				returnStatementQuietly(conn, pstmt);
				throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
			}
				
			return createCCIRecord( conn, rs );
	}
	
	public Record FindByPrimaryKey(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				PreparedStatement pstmt = null;
				ResultSet rs = null;
			 	
			try
			{
				pstmt = prepareStatement( conn, "SELECT T1.SERVERLOCATION, T1.USERNAME, T1.PASSWORD, T1.UNIQUENAME, T1.NOTIFICATIONPORT FROM ESSHWL.SERVERLOCATIONMAPPING  T1 WHERE T1.SERVERLOCATION = ?" );
      		 			
					// Slot 0 holds the serverLocation String, which the injector's
					// ejbFindByPrimaryKey places there.
					String v18=(String)((List)record).get(0);
					if(v18 != null)
		
						pstmt.setString(1,v18);
					else
		
						pstmt.setNull(1, Types.VARCHAR);
		
				rs = pstmt.executeQuery();
			} catch(SQLException sqle) {
				returnStatementQuietly(conn, pstmt);
				throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
			}
				
			return createCCIRecord( conn, rs );
	}
	
	public Record FindByPrimaryKeyForUpdate(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				PreparedStatement pstmt = null;
				ResultSet rs = null;
			 	
			try
			{
				// Same lookup as FindByPrimaryKey, with the selected row requested FOR UPDATE OF
				// USERNAME.
				pstmt = prepareStatement( conn, "SELECT T1.SERVERLOCATION, T1.USERNAME, T1.PASSWORD, T1.UNIQUENAME, T1.NOTIFICATIONPORT FROM ESSHWL.SERVERLOCATIONMAPPING  T1 WHERE T1.SERVERLOCATION = ? FOR UPDATE  OF USERNAME" );
      		 			
					String v19=(String)((List)record).get(0);
					if(v19 != null)
		
						pstmt.setString(1,v19);
					else
		
						pstmt.setNull(1, Types.VARCHAR);
		
				rs = pstmt.executeQuery();
			} catch(SQLException sqle) {
				returnStatementQuietly(conn, pstmt);
				throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
			}
				
			return createCCIRecord( conn, rs );
	}
	
	public Record FindAllServerLocations(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				PreparedStatement pstmt = null;
				ResultSet rs = null;
			 	
			try
			{
				// The input record is not read; every row of the table is selected, with no filter
				// and no ordering.
				pstmt = prepareStatement( conn, "select  q1.\"SERVERLOCATION\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"UNIQUENAME\",  q1.\"NOTIFICATIONPORT\" from ESSHWL.SERVERLOCATIONMAPPING q1" );
      		 			
				rs = pstmt.executeQuery();
			} catch(SQLException sqle) {
				returnStatementQuietly(conn, pstmt);
				throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
			}
				
			return createCCIRecord( conn, rs );
	}
	
	public Record FindAllServerLocationsForUpdate(IndexedRecord record,  Object conn, WSInteractionSpec ispec) throws DataStoreAdapterException {

				PreparedStatement pstmt = null;
				ResultSet rs = null;
			 	
			try
			{
				// Same full-table select as FindAllServerLocations, with FOR UPDATE OF USERNAME
				// appended.
				pstmt = prepareStatement( conn, "select  q1.\"SERVERLOCATION\",  q1.\"USERNAME\",  q1.\"PASSWORD\",  q1.\"UNIQUENAME\",  q1.\"NOTIFICATIONPORT\" from ESSHWL.SERVERLOCATIONMAPPING q1 for update of \"USERNAME\"" );
      		 			
				rs = pstmt.executeQuery();
			} catch(SQLException sqle) {
				returnStatementQuietly(conn, pstmt);
				throw new DataStoreAdapterException( "DSA_ERROR", sqle, this.getClass() );
			}
				
			return createCCIRecord( conn, rs );
	}

	/**
	 * Returns the statement through returnPreparedStatement and drops any SQLException that
	 * raises, so the finder's original error is the one reported. A null ps, as when
	 * prepareStatement itself failed, is skipped.
	 */
	private void returnStatementQuietly(Object con, PreparedStatement ps) {
		try {
			if (ps != null)
				returnPreparedStatement(con, ps);
		} catch (SQLException e) {
		}
	}

}
