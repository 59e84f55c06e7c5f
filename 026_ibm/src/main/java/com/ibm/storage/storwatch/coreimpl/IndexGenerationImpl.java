package com.ibm.storage.storwatch.coreimpl;

import com.ibm.storage.storwatch.core.APIFactory;
import com.ibm.storage.storwatch.core.DBException;
import com.ibm.storage.storwatch.core.Database;
import com.ibm.storage.storwatch.core.IndexGenerationAPI;
import com.ibm.storage.storwatch.core.MessageWriter;
import com.ibm.storage.storwatch.core.MessagesAPI;

import java.util.Locale;
import java.util.Vector;


/**
 * Single shared instance that hands out increasing integers per name, kept in the CIGEN table.
 */
public class IndexGenerationImpl implements IndexGenerationAPI, DBConst {
	private static IndexGenerationImpl indexGenerationImpl = null;
	private MessageWriter mw = null;

    /**
     * Shared by every call as the table list and key column list. They are filled once here and
     * must not be changed afterwards.
     */
    static Vector cigenTable = new Vector(1);
	static Vector cigenKey = new Vector(1);
	
	
	static {
		cigenTable.addElement(DBConst.CIGEN);
		cigenKey.addElement(DBConst.CIGEN_NAME);
	}
	
	
	
	private IndexGenerationImpl()
	{
	    Locale installedLocale = APIFactory.getInstalledLocale();
	    MessagesAPI ma = (MessagesAPI) APIFactory.getAPI ("MessagesAPI");
	    mw = ma.createMessageWriter (installedLocale, DBConst.SWCS_COMPONENT, "com.ibm.storage.storwatch.core.resources.MessageWriterMessages");
	}
	
	/**
	 * Synchronized, so concurrent first calls still create only one instance. The constructor
	 * needs APIFactory to supply MessagesAPI at that point.
	 */
	public static synchronized IndexGenerationImpl getInstance(){
		if(indexGenerationImpl == null){
			indexGenerationImpl = new IndexGenerationImpl();
		}
		return indexGenerationImpl;
	}
	
	
		/**
		 * Gets the next (greater than or equal to 1) index for the specified
		 * name and updates the repository to reflect that it has been used.
		 *
		 * @param name the name of the index. 	 	 
		 * @param database The Database Object is used for communication with the db
		 * @return The index that can be used for this name.
		 * @exception DBException
		 */
    public synchronized Integer getNextIndex(String name, Database database)
	    throws DBException {
		
		mw.traceEntry("IndexGenerationImpl.getNextIndex()");
		Vector results = null;
		Vector cigenKeyValue = new Vector(1);
	
		cigenKeyValue.addElement(name);
	
		// Read in the record from database
		try {
			results = database.dbQuery(cigenTable, null, cigenKey, null, cigenKeyValue);
	
		} catch (DBException e) {
			mw.traceException(e);
			// Only the message is carried into the new DBException; the original exception is not
			// attached.
			throw new DBException(e.getMessage());
		}
		
		
		// First use of a name stores 1 and returns 1. The next call reads 1, stores 2 and returns
		// 2.
		if (results == null || results.size() == 0) {
			// If we don't find it, insert a record with the index set to 1
			// and return it.

			Vector tmpCigenTable = new Vector(2);
			tmpCigenTable.addElement(DBConst.CIGEN_NAME);
			tmpCigenTable.addElement(DBConst.CIGEN_INDEX);
			Vector tmpCigenTableValue = new Vector(2);
			tmpCigenTableValue.addElement(name);
			tmpCigenTableValue.addElement(new Integer(1));
			try {
				database.dbInsert(DBConst.CIGEN, tmpCigenTable, tmpCigenTableValue);
			} catch (DBException e) {
				mw.writeException(e);
				throw new DBException(e.getMessage());
			}
			return new Integer(1);
		}
		Vector resultBig = (Vector) results.elementAt(0);
		// The row's second value is N_LAST_USED_INDEX, and the cast requires the driver to return
		// it as an Integer.
		Integer result = (Integer) resultBig.elementAt(1);

		// Add 1 to the existing value in the table and update the
		// record with the changed value.

		Integer index = new Integer(result.intValue() + 1);
	
		Vector cigenReplaceValue = new Vector(1);
		cigenReplaceValue.addElement(index);
		Vector cigenIndex = new Vector(1);
		cigenIndex.addElement(DBConst.CIGEN_INDEX);
	
		// Update the value of the index with database

		try{
			
			// Keyed on I_INDEX_NAME with the same name value that was queried, so only this name's
			// row changes.
			database.dbUpdate(DBConst.CIGEN, cigenIndex, cigenReplaceValue, cigenKey, null, cigenKeyValue);
			
		}catch(DBException e){
			mw.traceException(e);		
			throw new DBException(e.getMessage());
			
		}


				
		mw.traceExit("IndexGenerationImpl.getNextIndex()");				

		// Return the new tracking index.

		return index;
	}
	
}
