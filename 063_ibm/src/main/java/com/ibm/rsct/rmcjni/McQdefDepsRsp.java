/*
 * Holds a dependents-query result: an error passed to the superclass, an int array of class ids
 * with a separate count, and one class id, all read back through package-private getters.
 */
package com.ibm.rsct.rmcjni;

public class McQdefDepsRsp extends McResponse
{

	static final String sccs_id = "sccs @(#)18        1.5  src/rsct/java/com/ibm/rsct/rmcjni/McQdefDepsRsp.java, rsct.java.rmcjni, rsct_rveg 5/26/00 11:48:01";
	static final String copyright = "(C) Copyright IBM Corp. 2000";

	protected int [] m_classIds;
	protected int    m_idCount;
	protected int 	 m_classId;
	
	protected McQdefDepsRsp() {}
	protected McQdefDepsRsp(McErrNum ce, int [] classIds, int idCount, int classId)
	{
		super(ce);
	    m_classIds = classIds;
	    // The count is kept as passed; nothing here checks it against classIds.length or checks
	    // classIds for null.
	    m_idCount = idCount;
	    m_classId = classId;
	}
	
	int [] getClassIds()
	{
	    return m_classIds;
	}

	int getIdCount()
	{
	    return m_idCount;
	}
	
	int getClassId()
	{
	    return m_classId;
	}


};
