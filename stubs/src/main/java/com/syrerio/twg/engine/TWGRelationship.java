// Stand-in for the director framework's relationship (com.syrerio.twg.engine.TWGRelationship): a
// node of an association's tree, under a parent (none for the base), holding down links to
// managed objects and to other relationships. Its name is its id unless a subclass names it.
package com.syrerio.twg.engine;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TWGRelationship {

    private final String id;
    private final TWGRelationship parent;
    private final List downLinks = new ArrayList();

    /** Makes the relationship and enters it in the set; the id must be new there. */
    public TWGRelationship(TWGRelationship parent, TWGRelationshipSet set, String id)
            throws InvalidObjectIDException {
        if (id == null || id.length() == 0)
            throw new InvalidObjectIDException("a relationship needs an id");
        this.id = id;
        this.parent = parent;
        set.add(this);
    }

    public String getRelationshipID() {
        return id;
    }

    /** The relationship's name in the default locale. */
    public String getName() {
        return getName(Locale.getDefault());
    }

    public String getName(Locale locale) {
        return id;
    }

    /** Links a saved managed object under this relationship. */
    public synchronized void AddDownLink(TWGManagedObject mo) throws InvalidObjectIDException {
        Integer moid = Integer.valueOf(mo.PersistID());
        if (!downLinks.contains(moid))
            downLinks.add(moid);
    }

    /** Links another relationship under this one. */
    public synchronized void AddDownLink(TWGRelationship child) throws InvalidObjectIDException {
        if (child == this)
            throw new InvalidObjectIDException(id + " cannot hold itself");
        if (!downLinks.contains(child))
            downLinks.add(child);
    }

    public String toString() {
        return "TWGRelationship[" + id + (parent == null ? "" : " under " + parent.id) + ", " + downLinks.size()
                + " links]";
    }
}
