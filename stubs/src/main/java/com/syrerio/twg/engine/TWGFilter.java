// Stand-in for the director framework's console filter (com.syrerio.twg.engine.TWGFilter): a saved,
// named constraint tree that the console shows as a group of managed objects. Filters are
// persistent objects, found again by their id string.
package com.syrerio.twg.engine;

import java.util.Iterator;

public class TWGFilter extends TWGPersistentObject {

    private final TWGFilterParms parms;
    private String idString;
    private String nameKey;
    private String nameBundle;
    private int imageSet;
    private boolean readOnly;

    /** A filter needs at least its root constraint. */
    public TWGFilter(TWGFilterParms parms) throws TWGFilterInitException {
        if (parms == null || parms.find("1") == null)
            throw new TWGFilterInitException("a filter needs its root constraint");
        this.parms = parms;
    }

    /** The saved filter with the given id string, or null. */
    public static TWGFilter findByIDString(String id) {
        for (Iterator it = liveObjects(TWGFilter.class).iterator(); it.hasNext();) {
            TWGFilter f = (TWGFilter) it.next();
            if (id != null && id.equals(f.idString))
                return f;
        }
        return null;
    }

    /** Sets the id string; another saved filter may not have it. */
    public void setIDString(String id) throws TWGFilterException {
        TWGFilter other = findByIDString(id);
        if (other != null && other != this)
            throw new TWGFilterException("a filter with id " + id + " exists");
        idString = id;
        setSaveRequired();
    }

    public void setName(String key, String bundle) {
        nameKey = key;
        nameBundle = bundle;
        setSaveRequired();
    }

    public void setImageSet(int imageSet) {
        this.imageSet = imageSet;
        setSaveRequired();
    }

    /** A read-only filter cannot be changed or deleted from the console. */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        setSaveRequired();
    }

    protected void saveData(TWGPersistentObjectDictionary dictionary) throws TWGPersistentObjectSaveException {
        super.saveData(dictionary);
        if (idString == null)
            throw new TWGPersistentObjectSaveException("a filter needs an id string");
        dictionary.put("TWGFilter.id", idString);
        if (nameKey != null)
            dictionary.put("TWGFilter.name", nameKey);
        if (nameBundle != null)
            dictionary.put("TWGFilter.bundle", nameBundle);
        dictionary.put("TWGFilter.imageSet", Integer.valueOf(imageSet));
        dictionary.put("TWGFilter.readOnly", Boolean.valueOf(readOnly));
    }
}
