/*
 * Holds what an element catalog query returns: catalog result entries, entities, elements and
 * element IDs. Each is an array that stays null until its setter stores it. None is derived from
 * another.
 */
package com.ibm.csm.common.results.query;

public class ElementCatalogResult extends com.ibm.csm.common.results.CmdResult {

    private static final long serialVersionUID = 1L;

    private com.ibm.csm.common.results.ECResult[] eCresults;
    /**
     * The setters store the given array itself, not a copy, so changes the caller makes to it
     * later show through the getters.
     */
    private com.ibm.csm.common.Entity[] entities;
    private com.ibm.csm.common.Element[] elements;
    private String[] elementIDs;

    public com.ibm.csm.common.results.ECResult[] getECresults() {
        return eCresults;
    }

    public com.ibm.csm.common.Entity[] getEntities() {
        return entities;
    }

    public com.ibm.csm.common.Element[] getElements() {
        return elements;
    }

    public String[] getElementIDs() {
        return elementIDs;
    }

    public void setEntities(com.ibm.csm.common.Entity[] entities) {
        this.entities = entities;
    }

    public void setElements(com.ibm.csm.common.Element[] elements) {
        this.elements = elements;
    }

    public void setElementIDs(String[] elementIDs) {
        this.elementIDs = elementIDs;
    }
}
