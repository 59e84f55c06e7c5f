/*
 * Builds a file-space add request as a fixed list of elements whose positions are numbered in the
 * trailing comments, starting at 2 after the version element set to 1. Path parts start as empty
 * strings and all numbers at 0, and no other values are set here.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiFSAdd extends Verb {
	
	protected VerbDiFSAdd() {
		super(true, 10240);
		elementList.addElement(new TwoByteInt(1));
	    elementList.addElement(new FourByteInt(0));      // ULONG	fsId 	2
	    elementList.addElement(new VChar(""));           // UCHAR	fs[]	3
	    elementList.addElement(new VChar(""));           // UCHAR	hl[]	4
	    elementList.addElement(new VChar(""));           // UCHAR	ll[]	5
	    elementList.addElement(new OneByteInt(0));       // /*Boolean*/ USHORT	evenOnLan	6
	    elementList.addElement(new TwoByteInt(0));       // USHORT	fsPathResID	7
	    elementList.addElement(new FourByteInt(0));         // ULONG	array_idx 	8
	    // Offsets and cookies are each carried as a pair of _w and _l four-byte elements.
	    elementList.addElement(new FourByteInt(0));         // offset_w	9
	    elementList.addElement(new FourByteInt(0));         // offset_l	10
	    elementList.addElement(new FourByteInt(0));         // cookie_w	11
	    elementList.addElement(new FourByteInt(0));         // cookie_l	12
	    elementList.addElement(new FourByteInt(0));         // info_cookie_w	13
	    elementList.addElement(new FourByteInt(0));         // info_cookie_l	14
	    elementList.addElement(new FourByteInt(0));         // info_cookie_n	15
	}	
}
