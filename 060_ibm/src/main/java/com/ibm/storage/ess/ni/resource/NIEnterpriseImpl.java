/*
 * Holds an enterprise record: user name and ID, a private flag, a list of storage plex IDs, a
 * changes-pending flag, creation and modification dates and versions, and a description. Each
 * setter except setID first passes its own method name to the inherited addChangedMethod and then
 * assigns. addStoragePlex and removeStoragePlex edit the plex list without that call. toString and
 * toXml render the fields, the latter by reflection over the declared fields of the runtime class.
 */
package com.ibm.storage.ess.ni.resource;

import com.ibm.storage.ess.ni.application.resource.NIEnterprise;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIResourceID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Vector;

public class NIEnterpriseImpl extends NIResourceImpl implements NIEnterprise {

	/**
	 * Serial Version ID
	 */
	private static final long serialVersionUID = 1L;
	
	protected NIEnterpriseID id;
	protected String userID;
	protected String userName;
	protected boolean zPrivate;
	protected Vector vecStoragePlexes;
	protected boolean changesPending;
	protected String dateCreated, versionCreated, dateLastModified, versionLastModified, olcVersion;
	protected String userDescription;

	// Constructor 1
	//
	public NIEnterpriseImpl( String strUserName, String strUserID, 
							 boolean zPrivate, boolean changesPending ) {
		this.userName = strUserName;
		this.userID = strUserID;
		this.zPrivate = zPrivate;
		this.id = null;
		vecStoragePlexes = new Vector();
		this.changesPending = changesPending;						

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat formatter = 
		    new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		// dateCreated is the only date filled in at construction; dateLastModified and both
		// version strings start empty, olcVersion starts at 1.0 and userDescription stays null.
		dateCreated = formatter.format(cal.getTime());
		versionCreated = "";
		olcVersion = "1.0";
		dateLastModified = ""; 
		versionLastModified = "";
	}

	/**
	 * Leaves every field at its Java default, so vecStoragePlexes stays null and the plex methods
	 * throw NullPointerException until setStoragePlexes assigns a list.
	 */
	public NIEnterpriseImpl(){}

	// getID()
	//
	public NIResourceID getID() {
		return id;
	}

	// ::::::::::: Higher level methods
        public void setID(NIResourceID id) {
	    // The cast throws ClassCastException for any NIResourceID that is not an NIEnterpriseID.
	    this.id = (NIEnterpriseID)id;
	}

	// getUserName()
	//
	public String getUserName() {
		return userName;
	}

	// setUserName()
	//
	public void setUserName(String strUserName) {
		addChangedMethod("setUserName");
		userName = strUserName;
	}
	
	// getUserID()
	//
	public String getUserID() {
		return userID;
	}
	
	// getStoragePlexes()
	//
	public NIStoragePlexID[] getStoragePlexes() {
		// Copies the vector into a new typed array, so changing the returned array leaves the list
		// untouched.
		return (NIStoragePlexID[]) vecStoragePlexes.toArray(new NIStoragePlexID[0]);
	}
	
	// setStoragePlexes()
	//
	public void setStoragePlexes(NIStoragePlexID[] plexes) {
		addChangedMethod("setStoragePlexes");
		// Copies the given IDs into a new vector, keeping their order and any duplicates; a null
		// array throws NullPointerException from Arrays.asList.
		vecStoragePlexes = new Vector(Arrays.asList(plexes));
	}
	
	// addStoragePlex()
	//
	public void addStoragePlex(NIStoragePlexID plexID) {
		// contains compares with equals, so adding an ID that is already present does nothing.
		if ( !vecStoragePlexes.contains(plexID) ) vecStoragePlexes.add(plexID);
	}
	
	// removeStoragePlex()
	//
	public void removeStoragePlex(NIStoragePlexID plexID) {
		// Removes only the first element equal to plexID; an absent ID changes nothing.
		vecStoragePlexes.remove(plexID);
	}
	
	// isPrivate()
	//
	public boolean isPrivate() {
		return zPrivate;
	}
	
	// setPrivate()
	//
	public void setPrivate(boolean zPrivate) {
		addChangedMethod("setPrivate");
		this.zPrivate = zPrivate;
	}
	
	// areChangesPending()
	//
	public boolean areChangesPending() {
		return changesPending;
	}

	// setChangesPending()
	//
	public void setChangesPending(boolean changesPending) {
		addChangedMethod("setChangesPending");
		this.changesPending = changesPending;	
	}
	
	public void setUserID(String userID) {
		addChangedMethod("setUserID");
		this.userID = userID;
	}

    public String getDateCreated() {
        return dateCreated;
    }

	public String getDateLastModified() {
	    return dateLastModified;
	}

	public String getOlcVersion() {
        return olcVersion;
    }

	public String getVersionCreated() {
        return versionCreated;
    }

	public String getDescription() {
        return userDescription;
    }

	public String getVersionLastModified() {
	    return versionLastModified;
	}

	//	setDateCreated()
	//
	public void setDateCreated(String strDateCreated) {
		addChangedMethod("setDateCreated");
		this.dateCreated = strDateCreated;
	}	

	public void setDescription(String strDescription) {
		addChangedMethod("setDescription");
		this.userDescription = strDescription;
	}	

	public void setDateLastModified(String strDateLastModified) {
		addChangedMethod("setDateLastModified");
		this.dateLastModified = strDateLastModified;
	}

	public void setOlcVersion(String strOlcVersion) {
		addChangedMethod("setOlcVersion");
		this.olcVersion = strOlcVersion;
	}	

	public void setVersionCreated(String strVersionCreated) {
		addChangedMethod("setVersionCreated");
		this.versionCreated = strVersionCreated;
	}	

	public void setVersionLastModified(String strVersionLastModified) {
		addChangedMethod("setVersionLastModified");
		this.versionLastModified = strVersionLastModified;
	}

	// toString() 
	public String toString() {
		StringBuffer buffer = new StringBuffer("NIEnterprise: [");
		
		buffer.append("id = " + id + ", ");
		buffer.append("userID = " + userID + ", ");
		buffer.append("userName = " + userName + ", ");
		buffer.append("zPrivate = " + zPrivate + ", ");
		buffer.append("vecStoragePlexes = " + vecStoragePlexes+ ", ");
		buffer.append("changesPending = " + changesPending + ", ");
		buffer.append("dateCreated = " + dateCreated + ", ");
		buffer.append("versionCreated = " + versionCreated + ", ");
		buffer.append("dateLastModified = " + dateLastModified + ", ");
		buffer.append("versionLastModified = " + versionLastModified + ", ");
		buffer.append("olcVersion = " + olcVersion + "]");

	    return buffer.toString();
	}
	
	public String toXml() {
		Class c = this.getClass();
		// getDeclaredFields lists only the fields declared by the runtime class, in no guaranteed
		// order, so the attribute order can vary.
		Field[] fields = c.getDeclaredFields();

		Object value = "";
		String out = "<Enterprise ";
	    for ( int i = 0; i < fields.length; i++) {
	    	// avoid arrays and Vectors
	    	try {
	    	    if ( fields[i].getType().isArray()
	    		|| (!fields[i].isAccessible()
	    		    && fields[i].getName()=="serialVersionUID") ) continue;
	    	    value = fields[i].get(this);
	    	    if ( value instanceof NIEnterpriseID || value instanceof Vector
	    	         || value == null) continue;
	    	    out = out + fields[i].getName();
	    	    // A value that prints as -1 becomes an empty attribute; booleans come out as true
	    	    // or false through toString.
	    	    if ( value.toString().equals("-1") ) { 
	    	    	out = out + "=\"\" ";
	    	    } else {
	        	    out = out + "=\"" + xmlEncode(value.toString()) + "\" ";
	    	    }
	    	} catch ( NullPointerException e ) {
	    	    // Any NullPointerException raised while handling a field still emits that field's
	    	    // name with an empty value.
	    	    out = out + fields[i].getName();
	            out = out + "=\"\" ";
	    	} catch ( IllegalAccessException e ) {
	    		// An inaccessible field is reported on standard output and left out of the result.
	    		System.out.println(e.toString());
	    	}
	    }
	    // Only the opening Enterprise tag is produced, closed with > and with no end tag.
	    out = out + ">";
	    return out;
	}
}
