package com.ibm.storage.storwatch.coreimpl;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.HttpSession;

/**
 * Process-wide registry of logged-on sessions; all access to _map goes through a lock on _map
 * itself
 */
public class LoggedOnSessionMgr
{
	// map a session key to a HttpSession object and its UserSessionData object
	static Hashtable _map = new Hashtable();
	public static final String copyright = "(c) Copyright IBM Corporation 1999";


	// sole contructor
	private LoggedOnSessionMgr() { }


	// generate a session key and add the key and map entry for the
	// HttpSession and UserSessionData objects to _map
	// PARAM uData - UserSessionData object
	// PARAM session- HttpSession object associated with this session
	// RETURN a session key
	public static String add(UserSessionData uData, HttpSession session)
	{
		String key=null;

		// The key is generated, stamped into uData and stored under one lock, so list() and
		// remove() see a complete entry or none
		synchronized(_map)
		{
			key = genSid( uData, session );
			uData._session=session;
			uData._sid=key;
			_map.put( key, uData );
		}
		return key;
	}

	// generate a session key based off the session id and user id
	// PARAM uData - UserSessionData object
	// PARAM session- HttpSession object associated with this session
	// RETURN a session key
	private static String genSid(UserSessionData uData, HttpSession session)
	{
		// key is the session id, the hash code of uData and the trimmed user id run together, e.g.
		// "abc" + 123 + "bob" gives "abc123bob"
		return(session.getId() + uData.hashCode() + uData._user.getUserid().trim());
	}

	// return a vector containing a list of object arrays with the session
	// and UserSessionData objects
	// RETURN a vector containing a list of object arrays with the session
	// and UserSessionData objects
	public static Vector list() {
		Vector list = new Vector();

		// entries are copied into a new Vector under the lock so callers can walk the result
		// without holding it
		synchronized(_map)
		{
			Enumeration sessionIds = _map.keys();
			while(sessionIds.hasMoreElements())
			{
				String s = (String) sessionIds.nextElement();
				Object[] o = new Object[2];
				o[0] = s;
				o[1] = _map.get(s);
				list.addElement(o);
			}
			return list;
		}
	}

	// see if the user id is already logged in
	// PARAM userid the user's id (uid)
	// RETURN true if a hashtable entry exists for this userid, else false
	public static boolean query( String userid )
	{
		Object[] o;
		// works on a snapshot, so an entry removed after list() returns still counts; the user id
		// match is exact and case-sensitive
		Vector list = list();
		UserSessionData uData;

		for(int i=0; i<list.size() ; i++)
		{
			o = (Object[]) list.elementAt(i);
			uData = (UserSessionData) o[1];
			if(userid.equals(uData._user.getUserid()))
			{
				return true;
			}
		}
		return false;
	}

	// remove the entry from the hashtable for this key 
	// PARAM name session key
	public static void remove( String name )
	{
		UserSessionData uData;

		if( name == null )
		{
			return;
		}
		synchronized(_map)
		{
			uData = (UserSessionData)_map.get( name );

			if( uData == null )
			{
				return;
			}

			// the entry is dropped only when this key is the one last stamped into uData by add()
			if( name.equals( uData._sid ) )
			{
				_map.remove( name );
				// _unbound is set before removeValue so a call that comes back through here does
				// not remove the attribute a second time
				if( !uData._unbound )
				{
					uData._unbound = true;
					uData._session.removeValue( "storwatch.core.user_session_data" );
				}
                uData._invalid = true;
			}
		}
	}
}
