/*
 * Stand-in for the application server's CMP persistence runtime (beanextensions): one persistence call of a bean: the function it runs and how its rows are read.
 */
package com.ibm.ws.ejbpersistence.beanextensions;

import com.ibm.websphere.rsadapter.WSInteractionSpec;
import com.ibm.ws.ejbpersistence.dataaccess.CompleteAssociationList;
import com.ibm.ws.ejbpersistence.dataaccess.EJBExtractor;

public class EJBDataAccessSpec {
    private WSInteractionSpec interactionSpec;
    private String specName, inputRecordName;
    private boolean optimistic, readAccess, allowDuplicates, containsDuplicates, singleResult;
    private int type;
    private String[] queryScope;
    private EJBExtractor extractor;
    private CompleteAssociationList completeAssociationList;

    public void setInteractionSpec(javax.resource.cci.InteractionSpec spec) {
        interactionSpec = (WSInteractionSpec) spec;
    }

    public WSInteractionSpec getInteractionSpec() {
        return interactionSpec;
    }

    public void setSpecName(String name) {
        specName = name;
    }

    public String getSpecName() {
        return specName;
    }

    public void setInputRecordName(String name) {
        inputRecordName = name;
    }

    public String getInputRecordName() {
        return inputRecordName;
    }

    public void setOptimistic(boolean b) {
        optimistic = b;
    }

    public boolean isOptimistic() {
        return optimistic;
    }

    public void setType(int t) {
        type = t;
    }

    public int getType() {
        return type;
    }

    public void setQueryScope(String[] scope) {
        queryScope = scope;
    }

    public String[] getQueryScope() {
        return queryScope;
    }

    public void setReadAccess(boolean b) {
        readAccess = b;
    }

    public boolean isReadAccess() {
        return readAccess;
    }

    public void setAllowDuplicates(boolean b) {
        allowDuplicates = b;
    }

    public boolean isAllowDuplicates() {
        return allowDuplicates;
    }

    public void setContainsDuplicates(boolean b) {
        containsDuplicates = b;
    }

    public boolean isContainsDuplicates() {
        return containsDuplicates;
    }

    public void setSingleResult(boolean b) {
        singleResult = b;
    }

    public boolean isSingleResult() {
        return singleResult;
    }

    public void setExtractor(EJBExtractor e) {
        extractor = e;
    }

    public EJBExtractor getExtractor() {
        return extractor;
    }

    public void setCompleteAssociationList(CompleteAssociationList list) {
        completeAssociationList = list;
    }

    public CompleteAssociationList getCompleteAssociationList() {
        return completeAssociationList;
    }
}
