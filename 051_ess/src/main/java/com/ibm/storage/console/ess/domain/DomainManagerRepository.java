/*
 * Keeps a list of user id strings for the EssDomainManager passed to the constructor. An id is
 * added only if it is not already present and removed only if it is present. The list is created
 * on first access by getUserIds, and every method reaches it through that getter rather than the
 * field.
 */
package com.ibm.storage.console.ess.domain;

import com.ibm.storage.console.util.LogUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * This  class  is able to keep track of all User Ids
 * that belong to the same domain.
 * 
 */

public class DomainManagerRepository                              
{
	
   /**
    * Set once by the constructor through the private setDomainManager and not reassigned
    * afterwards.
    */
   EssDomainManager m_domainManager;
   /**
    * Raw list of user id strings that stays null until getUserIds first creates it, so read it
    * only through that getter.
    */
   List               m_userIds;
   
   

       /* Creates  a  DomanManagerReposity, that  keeps  track  of
        *  existing  user  ids. related  to  a  particular  domain
        */

    public DomainManagerRepository( EssDomainManager domainManager )
    {  
        setDomainManager( domainManager);
    }

    
    /*
     * Returns  the EssDomainManager to which this
     * repository belongs to.
     *
     */
    
    public EssDomainManager getDomainManager()
    {
        return m_domainManager;
    }

    
    public void addUserId( String userId )
    {
        String methodName  = "addUserId( String userId )";
       
        LogUtilities.logEntry( this,methodName, "userId = " + String.valueOf( userId ) );
        
        // The duplicate check keeps each id at most once. A null id is accepted the first time,
        // because ArrayList handles null in both contains and add, and a second null is then
        // rejected.
        if ( ( ! containsUserId( userId ) ) ) 
        {
          getUserIds().add( userId );
        }
        else
          {
             LogUtilities.log(this, methodName,"userId = " + String.valueOf( userId) + " already exists" );
          }
    }
 
    
    public boolean containsUserId( String userId )
    {
    	LogUtilities.logEntry( this,"containsUserId( String userId )", "userId = " + String.valueOf( userId ) );
    	
        // Matching uses String equals, so "Admin" and "admin" count as different ids.
        boolean isContain = getUserIds().contains( userId );
        
        LogUtilities.logExit(this,"containsUserId( String userId )", "contain user" + String.valueOf( isContain ));
        
        return isContain;
    }
    
    
    
    public boolean hasMoreIds()
    {
        int nrUsers = getUserIds().size();
        
        // For example, size 0 gives false and size 2 gives true.
        boolean hasUsers = (nrUsers > 0);
        
        LogUtilities.log(this,"hasMoreIds()", "size =" + String.valueOf( nrUsers ) );
        
 		LogUtilities.log( this,"hasMoreIds()", "contain users =" + String.valueOf( hasUsers ) );
 		
        
        return hasUsers;
    }
    
    
    public void removeUserId( String userId )
    {
        
    	String methodName="removeUserId( String userId )";
    	
    	LogUtilities.logEntry( this,methodName, "userId = " + String.valueOf( userId ) );
    	
        // Because of the contains check, an absent id is ignored with no log line. remove(Object)
        // drops only the first match, and that is the only match because addUserId blocks
        // duplicates.
        if ( containsUserId( userId )) 
             {
               getUserIds().remove( userId );
               LogUtilities.log(this, methodName, "The user was removrd" );
             }
    }
    
    private void setDomainManager(EssDomainManager domainManager)
    {
        m_domainManager = domainManager;
    }


    private List getUserIds()
    {
       // Lazy creation, so a repository that never stores an id never allocates the list.
       if ( m_userIds == null )
               {
                   m_userIds = new ArrayList();
               }
       return m_userIds;
    }

}
