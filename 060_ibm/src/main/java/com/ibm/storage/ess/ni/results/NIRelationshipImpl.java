package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIAttribute;
import com.ibm.storage.ess.ni.application.results.NIPPRCAttribute;
import com.ibm.storage.ess.ni.application.results.NIRelationship;
import com.ibm.storage.ess.ni.identifiers.NIResourceIDPair;

import java.io.Serializable;

public class NIRelationshipImpl implements NIRelationship, Serializable {

    private static final long serialVersionUID = 1L;
    private NIResourceIDPair pair = null;
    private NIAttribute attributes = null;

    public NIRelationshipImpl(NIResourceIDPair pair, NIAttribute attributes) {
        this.pair = pair;
        this.attributes = attributes;
    }

    public NIResourceIDPair getResourcePair() {
        return pair;
    }

    public NIAttribute getAttributes() {
        return attributes;
    }

    public String toString() {
        StringBuffer buffer = new StringBuffer("NIRelationshipImpl[");
        // Requires a non-null pair.
        buffer.append("Source=" + pair.getSource() + ", ");
        buffer.append("Target=" + pair.getTarget() + ", ");
        buffer.append("Attr = " + attributes + "]");
        return buffer.toString();
    }

    // Relationships are equal when their resource pairs are equal; for PPRC
    // attributes the primary volume addressing must match as well
    public boolean equals(Object o) {
        boolean rc;
        // Anything that is not an NIRelationshipImpl, including null, is not equal.
        if (!(o instanceof NIRelationshipImpl))
            return false;
        // With no pair, two relationships are equal whenever the other also has no pair;
        // attributes are not compared.
        if (null == pair) {
            NIRelationshipImpl temp = (NIRelationshipImpl) o;
            if (null != temp.pair) {
                return false;
            } else {
                return true;
            }
        } else {
            NIRelationshipImpl temp = (NIRelationshipImpl) o;
            rc = pair.equals(temp.pair);
            // The PPRC check runs only when the attributes of both sides are PPRC.
            if (rc && attributes instanceof NIPPRCAttribute && temp.attributes instanceof NIPPRCAttribute)
                rc &= ((NIPPRCAttribute) attributes).isPrimaryVolAddressed() == ((NIPPRCAttribute) temp
                        .getAttributes()).isPrimaryVolAddressed();
            return rc;
        }
    }

    public int hashCode() {
        return (pair == null) ? 0 : pair.hashCode();
    }
}
