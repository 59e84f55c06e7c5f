/*
 * Treats a list of InetAddressRange objects as a union. An address is contained if any range
 * contains it. getAddresses yields each range's addresses in insertion order, so ranges that
 * overlap repeat addresses.
 */
package COM.ibm.storage.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

public class InetAddressRangeSet implements Cloneable {

    /**
     * Holds InetAddressRange elements. addRangeSet adds the same range objects held by the other
     * set.
     */
    Vector ranges;

    public InetAddressRangeSet() {
	ranges = new Vector();
    }

    public void addRange(InetAddressRange range) {
	ranges.addElement(range);
    }

    /**
     * The pattern is parsed by the InetAddressRange constructor, which throws
     * IllegalArgumentException for bad input.
     */
    public void addRange(String range) {
	ranges.addElement(new InetAddressRange(range));
    }

    public void addRangeSet(InetAddressRangeSet rangeSet) {
	for (int i = 0; i < rangeSet.ranges.size(); i++)
	    ranges.addElement(rangeSet.ranges.elementAt(i));
    }

    /**
     * Copies the vector and each range, so an enumerator's copy is not changed by later addRange
     * calls.
     */
    public Object clone() throws CloneNotSupportedException {
	InetAddressRangeSet retSet = (InetAddressRangeSet)super.clone();
	retSet.ranges = (Vector)ranges.clone();
	for (int i = 0; i < retSet.ranges.size(); i++) {
	    InetAddressRange retRange = (InetAddressRange)retSet.ranges.elementAt(i);
	    retSet.ranges.setElementAt(retRange.clone(),i);
	}
	return retSet;
    }

    public boolean contains(String hostOrIPAddr) {	
	InetAddress ia = null;
	try {
	    // Whitespace is trimmed here before the lookup, which InetAddressRange.contains does not
	    // do.
	    ia = InetAddress.getByName(hostOrIPAddr.trim());
	} catch (UnknownHostException e) {
	    return false;
	}
	return contains(ia);
    }

    public boolean contains(InetAddress ia) {
	boolean found = false;
	// Stops at the first range that matches. An empty set contains nothing.
	for (int i = 0; i < ranges.size() && !found; i++) {
	    InetAddressRange range = (InetAddressRange)ranges.elementAt(i);
	    if (range.contains(ia)) found = true;
	}
	return found;
    }

    public Enumeration getAddresses() {
	return new InetAddressRangeSetEnumerator(this);
    }

    public boolean isEmpty() {
	return (ranges.size() == 0);
    }

    public static void main(String args[]) {
	
	InetAddressRangeSet set = new InetAddressRangeSet();
	for (int i = 0; i < args.length; i++)
	    set.addRange(new InetAddressRange(args[i]));
	Enumeration e = set.getAddresses();
	System.out.println("Printing addresses for " + set);
	while (e.hasMoreElements()) {
            byte[] byteA = ((InetAddress)e.nextElement()).getAddress();
	    for (int i = 0; i < 4; i++) {
		System.out.print((short)byteA[i] & 0xFF);
		if (i != 3) System.out.print(".");
	    }
            System.out.println();
        }

    }

    public String toString() {
	return ranges.toString();
    }

}
