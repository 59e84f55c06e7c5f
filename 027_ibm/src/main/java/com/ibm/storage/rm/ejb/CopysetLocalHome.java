/*
 * Local home for copyset entities keyed by session name plus copyset ID; finders return one
 * copyset or a collection for a session, with read-mode variants.
 */
package com.ibm.storage.rm.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * 
 * Home interface for the Copyset Entity Bean.
 * 
 * 
 */
public interface CopysetLocalHome 
    extends EJBLocalHome 
{
	/**
	 * Only the two key fields are given; the bean then sets SESSION consistency, not in game and
	 * valid.
	 */
	public CopysetLocal create( String copysetID, String sessionName ) 
	    throws CreateException;
	/**
	 * Both key fields must be non-null, because CopysetKey equals and hashCode call methods on
	 * each of them.
	 */
	public CopysetLocal findByPrimaryKey( CopysetKey primaryKey ) 
	    throws FinderException;
	
    public java.util.Collection findAllNonVerifiedCopysets( java.lang.String sessionName )
       throws javax.ejb.FinderException;

    public java.util.Collection findAllCopysetsBySession( java.lang.String sessionName )
        throws javax.ejb.FinderException;
    
    public java.util.Collection findAllInvalidCopysets( java.lang.String sessionName) 
        throws javax.ejb.FinderException;

    public CopysetLocal findCopysetUsingWildcard( String sessionName, 
                                                             String likeCopysetID ) 
       throws javax.ejb.FinderException;
    
    public java.util.Collection findAllCopysetsBySessionForRead( java.lang.String sessionName )
       throws javax.ejb.FinderException;
    
    public CopysetLocal findCopysetUsingWildcardForRead( String sessionName, 
            String likeCopysetID ) 
            throws javax.ejb.FinderException;
}
