// Stand-in for the director framework's persistent object (com.syrerio.twg.engine.TWGPersistentObject).
// The server's object store is kept in memory: save() gives the object an id on first use and
// stores the dictionary its saveData fills; restore(id) builds a new object of the saved class
// and hands it that dictionary through restoreData.
package com.syrerio.twg.engine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TWGPersistentObject {

    private static final String CLASS_KEY = "TWGPersistentObject.class";

    /** Live objects by id. */
    static final Map objects = new LinkedHashMap();
    /** Saved dictionaries by id. */
    static final Map store = new LinkedHashMap();
    private static int nextId = 1;

    private int persistId;
    private boolean saveRequired;

    /** The object's id; an object that has none yet is saved first, and has none if that fails. */
    public int PersistID() throws InvalidObjectIDException {
        if (persistId == 0) {
            try {
                save();
            } catch (TWGPersistentObjectSaveException e) {
                throw new InvalidObjectIDException(e.getMessage());
            }
        }
        return persistId;
    }

    /** Writes the object's state to the store under its id. */
    public void save() throws TWGPersistentObjectSaveException {
        TWGPersistentObjectDictionary dictionary = new TWGPersistentObjectDictionary();
        saveData(dictionary);
        synchronized (objects) {
            if (persistId == 0)
                persistId = nextId++;
            objects.put(Integer.valueOf(persistId), this);
            store.put(Integer.valueOf(persistId), dictionary);
            saveRequired = false;
        }
    }

    /** Marks the object as changed since it was last saved. */
    public void setSaveRequired() {
        saveRequired = true;
    }

    protected void saveData(TWGPersistentObjectDictionary dictionary) throws TWGPersistentObjectSaveException {
        dictionary.put(CLASS_KEY, getClass().getName());
    }

    /**
     * Called with the saved dictionary when the object is read back; skip means the object is
     * only being refreshed and keeps its own data.
     */
    protected void restoreData(TWGPersistentObjectDictionary dictionary, boolean skip)
            throws TWGPersistentObjectRestoreException {
    }

    /** Removes the object from the store. */
    public void Delete() {
        synchronized (objects) {
            objects.remove(Integer.valueOf(persistId));
            store.remove(Integer.valueOf(persistId));
        }
    }

    static List liveObjects(Class type) {
        List result = new ArrayList();
        synchronized (objects) {
            for (Iterator it = objects.values().iterator(); it.hasNext();) {
                Object o = it.next();
                if (type.isInstance(o))
                    result.add(o);
            }
        }
        return result;
    }
}
