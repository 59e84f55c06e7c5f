/*
 * Reads attributes of stored entities found by primary key through the "BaseEntity" local home,
 * and lists entity keys and a class's attribute IDs. Each method that returns a result object logs
 * an entry trace and entry message, checks its arguments, and then replaces the result's message
 * key, inserts and value with a success, warning or error outcome. Most lookup failures are caught
 * and reported through the message key instead of being thrown, but getAllKeys rethrows them as
 * EJBException. The array form of getAttributesFor builds one table keyed by primary key and
 * tracks which requested attributes were rejected for every key.
 */
package com.ibm.storage.mdm.dm.coserver;

import com.ibm.ras.RASTraceLogger;
import com.ibm.storage.logging.RasLogHelper;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResult;
import com.ibm.storage.mdm.dm.coserver.common.HashtableResultExt;
import com.ibm.storage.mdm.dm.coserver.common.StringArrayResult;
import com.ibm.totalstorage.vlm.coserver.tools.Utilities;

import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.management.AttributeNotFoundException;

/**
 * prepareEntryMessage and prepareExitWithSuccessMessage are not declared here, so they come from
 * BaseSessionBean and write into the result object passed to them.
 */
public class DMStorageCatalogBean extends BaseSessionBean {
/***********************************************************************
 * Gets the attributes of the entity with the specified primary key.
 *
 * @param[in] dmPrimaryKey - An entity primary key
 * @return	Result message key and inserts
 *	   					Hashtable value -- the attributes of the entity,
 *						or null if the entity could not be read.
 ***********************************************************************/
public HashtableResult getAttributesFor(String dmPrimaryKey)
	throws Exception {

	String METHODNAME = "DMStorageCatalog.getAttributesFor";

//	Create object for storing result.
	HashtableResult result = new HashtableResult();

	BeanBase.getLogHelper().logTrace(4L, 1,
		new Object[] {this, METHODNAME,
		"dmPrimaryKey: " + dmPrimaryKey});

	// The entry message is stored in the result only so it can be logged next; every path below
	// overwrites the key and inserts.
	prepareEntryMessage(result, METHODNAME,
		new String[] {"dmPrimaryKey: " + dmPrimaryKey});
	BeanBase.getLogHelper().logMessage(1L, 5,
		result.getMsgKey(), result.getInserts());

	// A null or empty key skips the lookup and ends with HWN020002E naming the parameter.
	if (dmPrimaryKey != null && dmPrimaryKey.length() != 0) {
		// The success key is set before the lookup so the early return carries it; each catch
		// block overwrites it.
		prepareExitWithSuccessMessage(result, METHODNAME);
		BaseEntityLocalHome home = null;
		try {

			home = (BaseEntityLocalHome)BeanBase.getHome("BaseEntity");
			BaseEntityLocal baseEntity =
				home.findByPrimaryKey(dmPrimaryKey);
			
			// Only this path sets a value; every failure falls through to the shared exit, which
			// nulls it.
			result.setValue(baseEntity.getAttributes());

			BeanBase.getLogHelper().logMessage(1L, 5,
				result.getMsgKey(), result.getInserts());
			BeanBase.getLogHelper().logTrace(4L, 2,
				new Object[] {this, METHODNAME, result.getMsgKey()});
			return result;
		} catch (FinderException f ){
			BeanBase.getLogHelper().logTrace(8L, 
			3,
	                new Object[] { f });
			result.setMsgKey("HWN021504E");
			result.setInserts(new String[] {dmPrimaryKey});
		} catch (Exception e) {
			BeanBase.getLogHelper().logTrace(8L, 3,
				new Object[] { e });
			result.setMsgKey("HWN021503E");
			result.setInserts(new String[] {""});
			BeanBase.getLogHelper().logMessage(4L, 5,
				result.getMsgKey(), result.getInserts());
		}
	} else {
		result.setMsgKey("HWN020002E");
		result.setInserts(new String[]{"dmPrimaryKey"});
	}

    // Every path that reaches this line has an error key, so the value is always null alongside
    // it.
    result.setValue(null);
	BeanBase.getLogHelper().logMessage(4L, 5,
		result.getMsgKey(), result.getInserts());
	BeanBase.getLogHelper().logTrace(4L, 2,
	new Object[] {this, METHODNAME, result.getMsgKey()});

	return result;

}
/***********************************************************************
 * Gets the requested attributes of the entities with the specified
 * primary keys.
 *
 * @param[in]  dmPrimaryKeys - Array of entity primary keys
 * @param[in]  attributes - Array of attributes to obtain for each  
 *				primary key
 *
 * @return	Hashtable value -- Has the following type
 *			key: dmPrimaryKeys
 *     		object: Hashtable of the attributes read for that key
 ***********************************************************************/
	public HashtableResult getAttributesFor(String[] dmPrimaryKeys,
		String[] attributes) {
	
	String METHODNAME = "DMStorageCatalog.getAttributesFor";

//	Create object for storing result.
	HashtableResult result = new HashtableResult();
	
	BeanBase.getLogHelper().logTrace(4L,
		1,
		new Object[] {this,
		METHODNAME,
		"dmPrimaryKeys: " + 
			Utilities.stringArrayToString(dmPrimaryKeys) +
		"; attributes: " + 
			Utilities.stringArrayToString(attributes)});

	prepareEntryMessage(result, METHODNAME,
		new String[] { 
		"dmPrimaryKeys: " + 
        	Utilities.stringArrayToString(dmPrimaryKeys) +
		"; attributes: " + 
			Utilities.stringArrayToString(attributes) });	
	
	BeanBase.getLogHelper().logMessage(1L, 5,
		result.getMsgKey(), result.getInserts());

    // Maps each primary key to the attribute table read for it; partial contents are returned on a
    // mid-loop failure.
    Hashtable allDmPrimaryKeysAttributes = new Hashtable();

	Hashtable primaryKeyAttrbuteHT = new Hashtable();

	// Attributes that were invalid for every primary key processed so far.
    Vector globalInvalidAttributes = new Vector();

	HashtableResultExt resultExt = new HashtableResultExt();
	// The same map is passed to every getAttributes call, so whatever it holds after the loop
	// spans all keys and feeds the warning below.
	HashMap invalidAttributes = new HashMap();

    // Both arrays must be non-null and non-empty; otherwise the else branch names whichever is
    // missing.
    if (dmPrimaryKeys != null && attributes != null &&
		dmPrimaryKeys.length != 0 && attributes.length != 0) {

		prepareExitWithSuccessMessage(result, METHODNAME);
		for (int i=0; i<dmPrimaryKeys.length; i++) {
			// One null or empty key aborts the whole call with HWN020003E and its index, and
			// discards entries already gathered.
			if (dmPrimaryKeys[i] == null || dmPrimaryKeys[i].length() == 0) { 
				result.setMsgKey("HWN020003E");
				result.setInserts(new String[] { "dmPrimaryKey " +
					(new Integer(i)).toString() });
				result.setValue(null);
				BeanBase.getLogHelper().logMessage(4L, 5,
						result.getMsgKey(), result.getInserts());
				BeanBase.getLogHelper().logTrace(4L, 2,
					new Object[] {this, METHODNAME, result.getMsgKey()});
				return result;
			}
        	BaseEntityLocalHome home = null;
        	try {
				home = (BaseEntityLocalHome)BeanBase.getHome("BaseEntity");
					BaseEntityLocal baseEntity =
        			home.findByPrimaryKey(dmPrimaryKeys[i]);
								
				resultExt = baseEntity.getAttributes(
					attributes, invalidAttributes);
				primaryKeyAttrbuteHT = resultExt.getValue();

				// Determine the attributes that conflict.  These
				// are the attributes that applied toward all of the
				// previously processed instances of the class.
				if (resultExt.getMsgKey().equals("HWN021520E")) {

					String[] useAttributes = resultExt.getAdditionalInfo();
					// Example: key 0 rejects {a, b} and key 1 rejects {b, c}, so the set becomes
					// {a, b} and then {b}. Once the set is empty, the size check keeps it empty.
					if (i == 0) {
						for (int j=0; j<useAttributes.length; j++)
							globalInvalidAttributes.addElement(useAttributes[j]);
					} else if (globalInvalidAttributes.size() > 0) {
						Vector temp = new Vector();
						for (int j=0; j<useAttributes.length; j++)
							if (globalInvalidAttributes.contains(useAttributes[j]))
								temp.addElement(useAttributes[j]);
						globalInvalidAttributes = (Vector)temp.clone();
					}
				} else {
					// A key that rejects nothing empties the set for good, because only index 0
					// can refill it.
					globalInvalidAttributes.clear();
				}
          	} catch (FinderException f) {
					result.setMsgKey("HWN021504E");
					result.setValue(allDmPrimaryKeysAttributes);
					result.setInserts(new String[] {dmPrimaryKeys[i]});
					BeanBase.getLogHelper().logMessage(
						4L, 5,
						result.getMsgKey(), result.getInserts());

					if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
						BeanBase.getLogHelper().logTrace(8L,
							3, new Object[] {new EJBException(f.getMessage())});
					}
					if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
       					BeanBase.getLogHelper().logTrace(4L,
							2, new Object[] {this, "getAttributesFor", 
							"Result: " + result.getMsgKey()});
					}

					return result;
          	}	catch (AttributeNotFoundException a) {
					result.setMsgKey("HWN021520E");
					result.setValue(allDmPrimaryKeysAttributes);
					result.setInserts(new String[] { a.getMessage(),
						dmPrimaryKeys[i]});
					BeanBase.getLogHelper().logMessage(
						4L, 5,
						result.getMsgKey(), result.getInserts());

					if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
						BeanBase.getLogHelper().logTrace(8L,
							3, new Object[] {new EJBException(a.getMessage())});
					}
					if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
       					BeanBase.getLogHelper().logTrace(4L,
							2, new Object[] {this, "getAttributesFor", 
							"Result: " + result.getMsgKey()});
					}

					return result;
          	}	catch (Exception e) {
					result.setMsgKey("HWN021503E");
					result.setValue(allDmPrimaryKeysAttributes);
					result.setInserts(new String[] { "" });
					BeanBase.getLogHelper().logMessage(
						4L, 5,
						result.getMsgKey(), result.getInserts());

					if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
						BeanBase.getLogHelper().logTrace(8L,
							3, new Object[] {new EJBException(e.getMessage())});
					}
					if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
       					BeanBase.getLogHelper().logTrace(4L,
							2, new Object[] {this, "getAttributesFor", 
							"Result: " + result.getMsgKey()});
					}

					return result;
            }
			// A duplicate key replaces the entry stored for its earlier occurrence.
			allDmPrimaryKeysAttributes.put(dmPrimaryKeys[i], primaryKeyAttrbuteHT);			
        }
		// Precedence: attributes rejected by every key give an error, then any names in the shared
		// map give a warning, else success; each case still returns the full table.
		if (globalInvalidAttributes.size() > 0) {
			result.setMsgKey("HWN021520E");
			result.setValue(allDmPrimaryKeysAttributes);
			result.setInserts(new String[] {
				globalInvalidAttributes.toString(),
				Utilities.stringArrayToString(dmPrimaryKeys) });
			BeanBase.getLogHelper().logMessage(
				4L, 5,
				result.getMsgKey(), result.getInserts());

			if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(8L)) {
				BeanBase.getLogHelper().logTrace(8L,
					3, new Object[] {"getAttributesFor",
					globalInvalidAttributes.toString(),
					Utilities.stringArrayToString(dmPrimaryKeys) });
			}
		} else if (invalidAttributes.size() != 0) {
			// Joins the map's keys with ", ", for example "x, y"; the order follows HashMap
			// iteration and is unspecified.
			StringBuffer strBuf = new StringBuffer();
			Iterator iter = invalidAttributes.keySet().iterator(); 
			while (iter.hasNext()) {

				if (strBuf.length() != 0)
					strBuf.append(", ");

				strBuf.append((String)iter.next());
			
			}

			result.setMsgKey("HWN021542W");
			result.setValue(allDmPrimaryKeysAttributes);
			result.setInserts(new String[] { strBuf.toString() });
			BeanBase.getLogHelper().logMessage(1L, 5,
				result.getMsgKey(), result.getInserts());
		} else {
			result.setMsgKey("HWN020001I");
			result.setValue(allDmPrimaryKeysAttributes);
			result.setInserts(new String[] {
				"DMStorageCatalogBean.getAttributesFor" });	
			BeanBase.getLogHelper().logMessage(1L, 5,
				result.getMsgKey(), result.getInserts());
		}

		if (BeanBase.getLogMachine().getDMTraceLogger().isLoggable(4L)) {
			BeanBase.getLogHelper().logTrace(4L, 2,
				new Object[] {this, "getAttributesFor", "Result: " + result.getMsgKey()}); 
		}

		return result;
	} else {
		result.setMsgKey("HWN020002E");
        // The insert names each missing argument, for example "dmPrimaryKeys attributes" when both
        // are null.
        result.setInserts(new String[] {
			(dmPrimaryKeys == null || dmPrimaryKeys.length == 0 ? "dmPrimaryKeys " : "") +
			(attributes == null || attributes.length == 0 ? "attributes" : "")
		});
		result.setValue(null);
		BeanBase.getLogHelper().logMessage(4L, 5,
			result.getMsgKey(), result.getInserts());

		BeanBase.getLogHelper().logTrace(4L,
			2, new Object[] {this, METHODNAME, result.getMsgKey()});

		return result;
	}
}	
/********************************************************************************
 * Returns the primary keys of all base entities.
 *********************************************************************************/
	public Vector getAllKeys() {
        if (BeanBase.getLogMachine().getDMTraceLogger().
			isLoggable(4L)) {

    	    BeanBase.getLogHelper().logTrace(4L, 1,
        	    new Object[] { this, "getAllKeys" });
        }

        // Collects one primary key per entity returned by findAll, in collection order; no
        // entities yields an empty Vector.
        Vector v = new Vector();
		try {

			BaseEntityLocalHome home = (BaseEntityLocalHome)BeanBase.getHome("BaseEntity");
			Collection c = home.findAll();

			for (Iterator it = c.iterator(); it.hasNext(); ) {
  	 			BaseEntityLocal baseEntity = (BaseEntityLocal)it.next();
            	v.add(baseEntity.getDmPrimaryKey());
        	}
		}
		catch (Exception e) {
       	    if (BeanBase.getLogMachine().getDMTraceLogger().
				isLoggable(8L)) {
       
    	        BeanBase.getLogHelper().logTrace(8L,
    	            3, new Object[] {e});
			}
			e.printStackTrace();
			throw new EJBException(e.getMessage());
		} 
	
        if (BeanBase.getLogMachine().getDMTraceLogger().
            isLoggable(4L)) {
 
            BeanBase.getLogHelper().logTrace(4L,
                2, new Object[] {this, "getAllKeys"});
        }

	    return v;   
    }	
/***********************************************************************
 * Gets the attribute IDs of the class with the specified className.
 *
 * @param[in] className - A class name
 * @return	The return is a <code>StringArrayResult</code> object with the following
 *			data: <code>[msgkey][values object:String value]</code>
 *							
 ***********************************************************************/

  public StringArrayResult getAttributesForClass(String className) {
       	String METHODNAME = "getAttributesForClass";

        StringArrayResult result = new StringArrayResult();

        BeanBase.getLogHelper().logTrace(4L, 1,
            new Object[] { this, METHODNAME, "className: " + className });

        // The class name alone is the insert, without the label used in the trace.
        prepareEntryMessage(result, METHODNAME, new String[] {className});

        BeanBase.getLogHelper().logMessage(1L, 5,
            result.getMsgKey(), result.getInserts());

        if (className != null && className.length() != 0) {
            try {
            		Vector attributeNames = new Vector();
					
            		// The catch below shows this helper can throw ClassNotFoundException for a
            		// name it cannot resolve.
            		Vector v = DMEJBAttributeHelper.getAttributeIDs(className);
					
            		String[] attrStringArray = new String[v.size()];
            		// Null IDs become empty strings so the array keeps the vector's length, for
            		// example [id1, null] becomes ["id1", ""].
            		for (int i=0 ; i<v.size(); i++){
                		Object o = v.get(i);
                		if (o != null){
                    		attrStringArray[i] = o.toString();
                		}else{
                    		attrStringArray[i] = "";
                		}
            		}

	    			result.setMsgKey("HWN020001I");
	    			result.setInserts(new String[] {
						"getAttributesForClass" });
	    			result.setValue(attrStringArray);
	    			BeanBase.getLogHelper().logMessage(1L, 5,
		    			result.getMsgKey(), result.getInserts());

        			BeanBase.getLogHelper().logTrace(4L, 2,
            			new Object[] { this, METHODNAME, result.getMsgKey() });

	    			return result;
	  		} catch (ClassNotFoundException e) {
	    			result.setMsgKey("HWN021504E");
	    			result.setInserts(new String[] {className});
	    			BeanBase.getLogHelper().logMessage(4L, 5,
							result.getMsgKey(),	result.getInserts());
                    		
					BeanBase.getLogHelper().logTrace(8L, 3,
							new Object[] { e });
	  		} catch (Exception e) {
      		result.setMsgKey("HWN021503E");
      		result.setInserts(new String[] {""});
      		BeanBase.getLogHelper().logMessage(4L, 5,
				result.getMsgKey(),	result.getInserts());

			BeanBase.getLogHelper().logTrace(8L, 3,
  					new Object[] { e });
    		} 
  		} else {
    		// A null or empty class name skips the helper and goes to the shared exit with a null
    		// value.
    		result.setMsgKey("HWN020002E");
    		result.setInserts(new String[] {"className"});
  		}

    	// Reached only on failure, so callers see a null array whenever the key is an error.
    	result.setValue(null);
  		BeanBase.getLogHelper().logMessage(4L, 5,
			result.getMsgKey(),	result.getInserts());
    
		BeanBase.getLogHelper().logTrace(4L, 2,
    		new Object[] { this, METHODNAME, result.getMsgKey() });
 
  		return result;

	}
}
