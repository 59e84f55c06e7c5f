// Stand-in for the director framework's relationship set (com.syrerio.twg.engine.TWGRelationshipSet):
// the tree of relationships an association builds, each under a unique id. reset() empties it for
// a new evaluation.
package com.syrerio.twg.engine;

import java.util.LinkedHashMap;
import java.util.Map;

public class TWGRelationshipSet {

    private final Map byId = new LinkedHashMap();

    public synchronized void reset() {
        byId.clear();
    }

    public synchronized TWGRelationship findRelationshipByID(String id) {
        return (TWGRelationship) byId.get(id);
    }

    synchronized void add(TWGRelationship relationship) throws InvalidObjectIDException {
        String id = relationship.getRelationshipID();
        if (byId.containsKey(id))
            throw new InvalidObjectIDException("relationship " + id + " exists");
        byId.put(id, relationship);
    }
}
