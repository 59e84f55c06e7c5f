// Stand-in for the director framework's association (com.syrerio.twg.engine.TWGAssociation): a
// saved, named grouping of managed objects into a relationship tree, found again by its id string.
// The server hands it new and changed objects through evaluateNewAndChangedObjects.
package com.syrerio.twg.engine;

import com.syrerio.twg.libs.IntValueSet;

import java.util.Iterator;

public class TWGAssociation extends TWGPersistentObject {

    private String idString;
    private String nameKey;
    private String nameBundle;
    private int menuWeight;

    /** The saved association with the id string, or null. */
    public static TWGAssociation findByIDString(String id) {
        for (Iterator it = liveObjects(TWGAssociation.class).iterator(); it.hasNext();) {
            TWGAssociation a = (TWGAssociation) it.next();
            if (id != null && id.equals(a.idString))
                return a;
        }
        return null;
    }

    /** Builds the relationships for the objects in the set; the base association builds none. */
    public void evaluateNewAndChangedObjects(TWGRelationshipSet relSet, IntValueSet added, IntValueSet changed,
            TWGManagedObjectSet moSet) {
    }

    public void setIDString(String id) {
        idString = id;
        setSaveRequired();
    }

    public void setName(String key, String bundle) {
        nameKey = key;
        nameBundle = bundle;
        setSaveRequired();
    }

    /** Where the association stands in the console's menu: lower weights first. */
    public void setMenuWeight(int weight) {
        menuWeight = weight;
        setSaveRequired();
    }

    /** Removes the association from the store. */
    public void Destroy() throws TWGObjectDestroyException {
        if (findByIDString(idString) != this)
            throw new TWGObjectDestroyException(idString + " is not saved");
        Delete();
    }

    protected void saveData(TWGPersistentObjectDictionary dictionary) throws TWGPersistentObjectSaveException {
        super.saveData(dictionary);
        if (idString != null)
            dictionary.put("TWGAssociation.id", idString);
        if (nameKey != null)
            dictionary.put("TWGAssociation.name", nameKey);
        if (nameBundle != null)
            dictionary.put("TWGAssociation.bundle", nameBundle);
        dictionary.put("TWGAssociation.menuWeight", Integer.valueOf(menuWeight));
    }

    public String toString() {
        return "TWGAssociation[" + idString + "]";
    }
}
