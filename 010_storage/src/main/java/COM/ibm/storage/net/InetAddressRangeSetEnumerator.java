/*
 * Chains the enumerators of each range in a copy of the set, from the first range to the last. e
 * is the enumerator for the range at index. e becomes null when the set is empty or all ranges are
 * used up.
 */
package COM.ibm.storage.net;

import java.util.Enumeration;
import java.util.NoSuchElementException;

class InetAddressRangeSetEnumerator implements Enumeration {

    InetAddressRangeSet rangeSet;
    int index;
    Enumeration e = null;

    InetAddressRangeSetEnumerator(InetAddressRangeSet rangeSet) {
	try {
	    this.rangeSet = (InetAddressRangeSet)rangeSet.clone();
	} catch (CloneNotSupportedException e) {
	    throw new IllegalArgumentException(e.toString());
	}
	index = 0;
	if (this.rangeSet.ranges.size() > 0)
	    e = ((InetAddressRange)this.rangeSet.ranges.elementAt(0)).getAddresses();
    }

    public boolean hasMoreElements() {
	if (e == null) return false;
	else {
	    if (e.hasMoreElements()) return true;
	    // Advancing one range is enough, because a fresh range enumerator always has an element:
	    // its first octet bound is at least 0.
	    index++;
	    if (index < rangeSet.ranges.size()) {
		e = ((InetAddressRange)rangeSet.ranges.elementAt(index)).getAddresses();
		return e.hasMoreElements();
	    } else {
		e = null;
		return false;
	    }
	}
    }

    /**
     * Moves on to the next range through hasMoreElements, and throws NoSuchElementException
     * once every range is used up or the set is empty.
     */
    public Object nextElement() {
	if (!hasMoreElements()) throw new NoSuchElementException("InetAddressRangeSetEnumerator");
	return e.nextElement();
    }

}
