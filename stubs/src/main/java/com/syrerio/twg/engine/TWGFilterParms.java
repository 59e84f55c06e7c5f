// Stand-in for the director framework's filter parameters (com.syrerio.twg.engine.TWGFilterParms):
// the constraint tree and message bundle a console filter is made from.
package com.syrerio.twg.engine;

import java.util.ArrayList;
import java.util.List;

public class TWGFilterParms {

    private final String id;
    private String bundleName;
    private final List constraints = new ArrayList();

    public TWGFilterParms(String id) {
        this.id = id;
    }

    public void setBundleName(String bundleName) {
        this.bundleName = bundleName;
    }

    /** Adds a node; its parent position must have been added before it, and a position is used once. */
    public void addConstraint(TWGFilterConstraint constraint) throws TWGFilterException {
        String parent = constraint.parentPosition();
        if (find(constraint.getPosition()) != null)
            throw new TWGFilterException(id + ": constraint " + constraint.getPosition() + " given twice");
        if (parent != null && find(parent) == null)
            throw new TWGFilterException(id + ": constraint " + constraint.getPosition() + " has no parent " + parent);
        constraints.add(constraint);
    }

    TWGFilterConstraint find(String position) {
        for (int i = 0; i < constraints.size(); i++)
            if (((TWGFilterConstraint) constraints.get(i)).getPosition().equals(position))
                return (TWGFilterConstraint) constraints.get(i);
        return null;
    }
}
