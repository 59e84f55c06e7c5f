/*
 * Parses a four-part dotted pattern into inclusive bounds for each octet; each part is a number, a
 * "lo-hi" span or "*". contains tests each byte of an address against these bounds. getAddresses
 * enumerates every address in the range through InetAddressRangeEnumerator, and toString rebuilds
 * the pattern.
 */
package COM.ibm.storage.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class InetAddressRange implements Cloneable {

    /**
     * Index 0 holds the first octet. After construction each bound lies in 0..255 and min is no
     * greater than max.
     */
    short min[], max[];

    public InetAddressRange(String range) throws IllegalArgumentException {
	StringTokenizer st = new StringTokenizer(range,".",false);
	min = new short[4];
	max = new short[4];
	// Only the first four tokens are read, and a pattern with fewer than four parts throws.
	for (int i = 0; i < 4; i++) {
	    try {
		range = st.nextToken().trim();
	    } catch (NoSuchElementException e) {
		throw new IllegalArgumentException(e.toString());
	    }
	    if (range.equals("*")) range = "0-255";
	    // A single number such as "7" becomes the span "7-7".
	    if (range.indexOf('-') < 0) range += "-" + range;
	    int hyphenIndex = range.indexOf('-');
	    // A hyphen in the first or last position means a bound is missing, as in "-5" or "5-".
	    if ((hyphenIndex < 1) || (hyphenIndex == range.length()-1)) throw new IllegalArgumentException();
	    // Text that is not a number makes the Short constructor throw NumberFormatException, which
	    // is a subclass of IllegalArgumentException.
	    Short minShort = new Short(range.substring(0,hyphenIndex).trim());
	    Short maxShort = new Short(range.substring(hyphenIndex+1).trim());
	    min[i] = minShort;
	    max[i] = maxShort;
	    if ((min[i] < 0) || (min[i] > 255) || (max[i] < 0) || (max[i] > 255) || (min[i] > max[i])) throw new IllegalArgumentException();
	}
    }

    /**
     * super.clone() is shallow, so the copy shares the min and max arrays.
     */
    public Object clone() throws CloneNotSupportedException {
	return super.clone();
    }

    /**
     * A host name that cannot be resolved counts as not contained.
     */
    public boolean contains(String hostOrIPAddr) {	
	InetAddress ia = null;
	try {
	    ia = InetAddress.getByName(hostOrIPAddr);
	} catch (UnknownHostException e) {
	    return false;
	}
	return contains(ia);
    }

    public boolean contains(InetAddress ia) {
	byte[] a = ia.getAddress();
	boolean retVal = true;
	for (int i = 0; i < 4; i++) {
	    // The & 0xFF mask turns a signed byte into 0..255; for example, byte -64 becomes 192.
	    if (((short)a[i] & 0xFF) < min[i] || ((short)a[i] & 0xFF) > max[i]) {
		retVal = false;
		break;
	    }
	}
	return retVal;
    }

    public Enumeration getAddresses() {
	return new InetAddressRangeEnumerator(this);
    }

    public static void main(String args[]) {
	InetAddressRange range = new InetAddressRange(args[0]);
	if (args.length > 1) {
	    if (range.contains(args[1])) System.out.println(range + " contains " + args[1]);
	    else System.out.println(range + " does not contain " + args[1]);
	}
	Enumeration e = range.getAddresses();
	System.out.println("Printing addresses for " + range);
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
	String retVal = "";
	for (int i = 0; i < 4; i++) {
	    // For example, bounds min {10,0,0,5} and max {10,3,255,5} print as "10.0-3.*.5".
	    if (min[i] == max[i]) retVal += Short.toString(min[i]);
	    else
		if (min[i] == 0 && max[i] == 255) retVal += "*";
		else
		    retVal += Short.toString(min[i]) + "-" + Short.toString(max[i]);
	    if (i != 3) retVal += '.';
	}
	return retVal;
    }

}
