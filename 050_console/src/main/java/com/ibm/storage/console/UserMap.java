/*
 * Maps user IDs to User objects for one HTTP session and keeps a list of the login tokens of users
 * put into it, so containsToken can answer without scanning the users. When the container unbinds
 * the map from its session, every user in that session is destroyed through
 * User.unbindAllFromSession.
 */
package com.ibm.storage.console;

import com.ibm.storage.console.util.SsgLogUtilities;

import java.util.HashMap;
import java.util.Vector;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class UserMap extends HashMap implements HttpSessionBindingListener 
{
	public boolean containsToken(String token)
	{
		return m_activeTokens.contains( token );
	}
	
	/**
	 * The token is appended on every put; for an existing key the replaced user's token is dropped
	 * first. remove() drops only one occurrence.
	 */
	public Object put( Object userid, Object userobj )
	{
		// Values must be User objects, or this cast fails. Two users sharing a token keep it
		// listed until both are removed.
		User user = ( User )userobj;
		User oldUser = ( User )get( userid );
		if( oldUser != null )
		{
			m_activeTokens.remove( oldUser.getLoginToken() );
		}
		m_activeTokens.add( user.getLoginToken() );
		return super.put( userid, userobj );
	}
	
	public Object remove( Object userid )
	{
		   User user = ( User )get( userid );
		   if( user != null )
		   {
		      m_activeTokens.remove( user.getLoginToken() );
		   }
		
		   return super.remove( userid );
	}
	
	public void valueBound(HttpSessionBindingEvent event)
	{
		SsgLogUtilities.log( this, "valueBound", "UserMap is bound to the session (" + event.getSession().getId() + ").");
	}
	
	public void valueUnbound(HttpSessionBindingEvent event)
	{
		SsgLogUtilities.log( this, "valueUnBound", "UserMap is unbound from the session (" + event.getSession().getId() + ").");
		User.unbindAllFromSession(event.getSession());		
	}

	
	private Vector m_activeTokens = new Vector();
}
