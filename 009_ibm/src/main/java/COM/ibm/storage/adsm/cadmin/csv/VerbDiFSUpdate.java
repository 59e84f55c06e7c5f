package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

public class VerbDiFSUpdate extends Verb {

	/**
	 * The comment numbers start with the version as 1; slot 15 at the end has no name.
	 */
	protected VerbDiFSUpdate() {
		super(true, 10240); 
		elementList.addElement(new TwoByteInt(1));        //SHORT	  version     1
		elementList.addElement(new FourByteInt(0));             // 2 ULONG	  fsId
		elementList.addElement(new TwoByteInt(0));              // 3 USHORT	fsPathResID
	    // path, login and password follow fsPathResID as variable-length strings and stay empty
	    // until set.
	    elementList.addElement(new VChar(""));                  // 4 UCHAR	path[]
	    elementList.addElement(new VChar(""));                  // 5 UCHAR	login[]
	    elementList.addElement(new VChar(""));                  // 6 UCHAR	password[]
	    elementList.addElement(new OneByteInt(0));   			// 7 /*Boolean*/ USHORT	  evenOnLan
		elementList.addElement(new FourByteInt(0));             // 8 ULONG  array_idx;
		elementList.addElement(new FourByteInt(0));             // 9 ULONG  offset;
		elementList.addElement(new FourByteInt(0));             //10 ULONG  cookie;
		elementList.addElement(new FourByteInt(0));             //11 ULONG  info_cookie;
		elementList.addElement(new FourByteInt(0));             //12 ULONG  sblocks; 
		elementList.addElement(new FourByteInt(0));             //13 ULONG  more_data; 
		elementList.addElement(new FourByteInt(0));             //14 ULONG  next_file_system; 
		elementList.addElement(new FourByteInt(0));             //15
	}
}
