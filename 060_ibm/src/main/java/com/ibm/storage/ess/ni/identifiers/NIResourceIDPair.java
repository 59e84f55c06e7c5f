package com.ibm.storage.ess.ni.identifiers;

import com.ibm.storage.ess.logging.Logger;
import com.ibm.storage.ess.ni.logging.NILoggerFactory;

import java.io.Serializable;

/**
 * Resource IDs can be paired. This class represents a generic setup of pairs of resources
 * For example one might pair ports {@link NIIOPortID} to represent multiple paths over SANs
 *
 */
public class NIResourceIDPair implements Serializable {

    private final static Logger logger = NILoggerFactory.getLogger(NIResourceIDPair.class);

    private static final long serialVersionUID = 1L;

    private NIResourceID source;
    private NIResourceID target;

    /**
     * Create a pair of resource ids.<p>
     * If this is a path between two resource then source is usually the thing that if it were up then the target would be advantageous under a normal path selection semantic.<br>
     * eg a host port and a io port pair means that when the host port is up to use that adapter port.
     *
     * @param source
     * @param target
     */
    public NIResourceIDPair(NIResourceID source, NIResourceID target) {
        this.source = source;
        this.target = target;
    }

    /**
     * @return the source
     */
    public NIResourceID getSource() {
        return source;
    }

    /**
     * @return the target
     */
    public NIResourceID getTarget() {
        return target;
    }

    /**
     * Compare this pair of ids to another pair of ids.
     * @param o
     * @return a positive, 0 or negative int depending on this object compared ot the other object.
     * <br>The rule of comparison is that if any of the items in the objects are null then take to be less.
     * <br>The order of comparison is source then target (if source results in an equal object)
     */
    public int compareTo(Object o) {
        // o must be an NIResourceIDPair. Any other non-null object throws ClassCastException at
        // the cast, including when reached through equals.
        int result = -1;

        if (o == null) {
            return result;
        }

        NIResourceIDPair p = (NIResourceIDPair) o;
        // A null member sorts before a non-null one. Both members are checked before any value
        // comparison, so a null target can decide the order even when the sources differ.
        if (((p.getSource() == null) && (getSource() != null)) || ((p.getTarget() == null) && (getTarget() != null))) {
            return 1;
        }

        if (((getSource() == null) && (p.getSource() != null)) || ((getTarget() == null) && (p.getTarget() != null))) {
            return -1;
        }

        if ((getSource() == null) && (p.getSource() == null)) {
            result = 0;
        } else {
            // Delegates to the source's compareTo, which returns -1 for ids of a different class.
            result = source.compareTo(p.getSource());
        }

        if (result != 0) {
            return result;
        }

        //source is thesame now test on target

        if ((getTarget() == null) && (p.getTarget() == null)) {
            result = 0;
        } else {
            result = target.compareTo(p.getTarget());
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Sums the member hashes, with null counting as 0, so pairs that compare 0 hash alike.
        int result = 0;
        if (source == null && target == null) {
            result = 0;
        } else if (target == null) {
            result = source.hashCode();
        } else if (source == null) {
            result = target.hashCode();
        } else {
            result = source.hashCode() + target.hashCode();
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Null gives false, since compareTo returns -1 for null.
        return compareTo(obj) == 0;
    }

    /**
     * @return if this pair of resource ids is valid, which is only true if each resource is valid
     */
    public boolean isValid() {
        // A null member counts as valid.
        return ((source == null) || source.isValid()) &&
                ((target == null) || target.isValid());
    }

    @Override
    public String toString() {
        return "source = " + source + ", target = " + target;
    }

}
