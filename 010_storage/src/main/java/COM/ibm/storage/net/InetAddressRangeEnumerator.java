/*
 * Walks every address of a range in order, advancing the last octet fastest. current holds the
 * next address to return, and a -1 in current[0] marks that the enumeration is finished. Octet
 * values are turned into an InetAddress by resolving the dotted text.
 */
package COM.ibm.storage.net;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

class InetAddressRangeEnumerator implements Enumeration {

    InetAddressRange range;
    short[] current;

    InetAddressRangeEnumerator(InetAddressRange range) {
	try {
	    // Takes a copy of the range, but the clone is shallow, so it shares the bound arrays.
	    this.range = (InetAddressRange)range.clone();
	} catch (CloneNotSupportedException e) {
	    throw new IllegalArgumentException(e.toString());
	}
	current = new short[4];
	for (int i = 0; i < 4; i++)
	    current[i] = range.min[i];
    }

    public boolean hasMoreElements() {
	if (current[0] < 0) return false;
	else return true;
    }

    public Object nextElement() {
	if (current[0] < 0) throw new NoSuchElementException("InetAddressRangeEnumerator");
	
	InetAddress retVal = null;
	int i = 3;
	try {
	    retVal = InetAddress.getByName(Short.toString(current[0]) + "." +
					   Short.toString(current[1]) + "." +
					   Short.toString(current[2]) + "." +
					   Short.toString(current[3]));
	} catch (UnknownHostException e) {
	    // A failed lookup marks the enumeration as finished before throwing.
	    current[0] = -1;
	    current[1] = -1;
	    current[2] = -1;
	    current[3] = -1;
	    throw new NoSuchElementException("InetAddressRangeEnumerator: " + e.toString());
	}
	while (i > -1) {
	    if (current[i] < range.max[i]) {
		current[i]++;
		break;
	    }
	    else {
		current[i] = range.min[i];
	    }
	    i--;
	}
	if (i < 0) {
	    current[0] = -1;
	    current[1] = -1;
	    current[2] = -1;
	    current[3] = -1;
	}
	return retVal;
    }

}
