/*
 * Stores named attributes per user: an outer synchronized map keyed by user holds one Hashtable
 * per user, and each attribute call first fetches or creates that user's table, then reads, writes
 * or removes the entry in it. getUsers returns a Vector copy of the user keys, and
 * removeUserRepository drops a user's whole table.
 */
package com.ibm.storage.console.ess.adaptor;

import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class EssApplicationContext implements IApplicationContext {
    public EssApplicationContext () {
        super ();
    }
    public void setAttribute (String name, Object value, String user) {
        getUserRepository (user).put (name, value);
    }
    public Object getAttribute (String name, String user) {
        return getUserRepository (user).get (name);
    }

    public void setRepository (Hashtable repository) {
        m_repository = repository;
    }

    public Map getRepository () {
        return m_repository;
    }
    public void removeAttribute (String name, String user) {
        getUserRepository (user).remove (name);
    }
    /**
     * The lookup and the create run under a lock on the outer map, so two first calls for one user
     * end up sharing a single Hashtable.
     */
    protected Map getUserRepository (String user) {
        Map repository = getRepository ();
        synchronized (repository) {
            Hashtable userRepository = (Hashtable) repository.get (user);
            if (userRepository == null) {
                userRepository = new Hashtable ();
                repository.put (user,userRepository);
            }
            return userRepository;
        }
    } 
    public void removeUserRepository (String user) {
        Hashtable userRepository = (Hashtable) getRepository ().get (user);
        if (userRepository != null) {
            getRepository ().remove(user);        
        }
    } 
    public List getUsers () {
        Map userRepository = getRepository ();
        Set userSet = userRepository.keySet ();
        Vector userReturn = new Vector (userSet);
        return  userReturn;
    }   

    private Map m_repository = Collections.synchronizedMap (new Hashtable ());

}
