/*
 * Lays out a directory-entry response as an ordered list of typed elements and copies one received
 * entry into an imDirEntriesRet and a new Attrib. The constructor adds placeholder elements in the
 * exact order named by the IX_ constants. getElements later fetches each element by that index,
 * casts it to the type added at that position, and converts it to the target field's type. Adding,
 * removing or reordering an element therefore means changing the matching constant and cast
 * together.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.shared.comgui.Attrib;
import COM.ibm.storage.adsm.shared.comgui.imDirEntriesRet;

/**
 * DIdirEntry response verb.
 * <p>
 * This class is only used to receive and parse a directory entry
 * into an imDirEntriesRet.
 * 
 */
public class VerbDiDirEntryResp extends Verb implements GlobalConst {

     /**
     *  Version number of this verb
     */
    final byte	IX_verbVersion	    	= 0;     
    /**
     * Each index must equal the position at which the constructor adds the matching element; a
     * mismatch makes a cast in getElements fail at run time or read the wrong field.
     */
    final byte	IX_fs					= 1;    
    final byte	IX_hl					= 2;    
    final byte	IX_ll					= 3;    
    final byte	IX_dirEmpty    			= 4;    
    final byte	IX_objInfo      	    = 5;    
    final byte	IX_type      		    = 6;    
    /**
     * The file size spans two consecutive four-byte elements, high word first.
     */
    final byte	IX_fileSizeHi      		= 7;    
    final byte	IX_fileSizeLo      		= 8;    
    final byte	IX_inexstat      	    = 9;    
    final byte	IX_createDate  			= 10;    
    final byte	IX_lastAccessDate  		= 11;    
    final byte	IX_lastModifiedDate  	= 12;    
    final byte	IX_mcNum     			= 13;
    final byte	IX_bVolMountPoint  		= 14;
    final byte	IX_migState  			= 15;
    final byte	IX_migRestriction  		= 16;

    
	/**
	 * @summary		construct a DIdirEntry verb object
	 *
	 */
	public VerbDiDirEntryResp()
	{
		super(true, 73472);

		// create the empty variables
		elementList.addElement( new TwoByteInt(	1) );  
		elementList.addElement( new VChar( 	"") );   
		elementList.addElement( new VChar( 	"") );   
		elementList.addElement( new VChar( 	"") );   
		elementList.addElement( new OneByteInt(	0) );    
		elementList.addElement( new VChar( "") );        
		elementList.addElement( new TwoByteInt(	0) );  
		elementList.addElement( new FourByteInt( 0) );  
		elementList.addElement( new FourByteInt( 0) );  
		elementList.addElement( new OneByteInt(	0) );  
		elementList.addElement( new VDate() );   
		elementList.addElement( new VDate() );   
		elementList.addElement( new VDate() );   
		elementList.addElement( new FourByteInt( 0) );  
		elementList.addElement( new OneByteInt(	0) );  
		elementList.addElement( new OneByteInt(	0) );  
		elementList.addElement( new TwoByteInt(	0) ); 
		// The last four four-byte elements, at positions 17 to 20, have no index constant and are
		// not read by getElements.
		elementList.addElement( new FourByteInt( 0) ); 
		elementList.addElement( new FourByteInt( 0) ); 
		elementList.addElement( new FourByteInt( 0) ); 
		elementList.addElement( new FourByteInt( 0) );
	}

	/**
	 * @summary	parse the directory entry into ret
	 */
	public short getElements( 
			imDirEntriesRet ret )
	{
		short rc = 0;
		// The version is read but does not change how the remaining elements are parsed.
		short verbVersion = (short)( (TwoByteInt)elementList.getElement( IX_verbVersion )   ).getInt();	   
		ret.fs 	= ( elementList.getElement( IX_fs )	  ).toString();	
		ret.hl 	= ( elementList.getElement( IX_hl )   ).toString();	   
		ret.ll 	= ( elementList.getElement( IX_ll )   ).toString();
		ret.dirEmpty = ((byte)((OneByteInt)elementList.getElement( IX_dirEmpty )   ).getInt() != 0);   
        // A new Attrib is created on every call, so any Attrib that ret already held is replaced
        // rather than updated.
        ret.retAttrib = new Attrib();
		ret.retAttrib.objInfo = ((VChar)elementList.getElement( IX_objInfo )).getContent();
        ret.retAttrib.type = (short)((TwoByteInt)elementList.getElement( IX_type )   ).getInt();  
		// The raw bytes of the high and low words are handed to EightByteInt so that getLong
		// yields one 64-bit size; with the high word as the upper half, high 1 and low 0 give
		// 4294967296.
		EightByteInt size = new EightByteInt( 
		        ((FourByteInt) elementList.getElement( IX_fileSizeHi	)).getBytes(),
		        ((FourByteInt) elementList.getElement( IX_fileSizeLo	)).getBytes());
		ret.retAttrib.fileSize = size.getLong();    
        // Casting through byte sign-extends the one-byte value, so a received 255 becomes -1 in
        // the short.
        ret.retAttrib.inexstat = (short)(byte)((OneByteInt) elementList.getElement( IX_inexstat	)).getInt();    
        ret.retAttrib.fileCreation = ((VDate) elementList.getElement( IX_createDate	)).toDate();
        ret.retAttrib.fileLastAccessed = ((VDate) elementList.getElement( IX_lastAccessDate	)).toDate();
        ret.retAttrib.fileModified = ((VDate) elementList.getElement( IX_lastModifiedDate	)).toDate();
        ret.retAttrib.mcNum = ((FourByteInt) elementList.getElement( IX_mcNum	)).getInt();    
        ret.retAttrib.migrState = (short)(byte)((OneByteInt) elementList.getElement( IX_migState	)).getInt();    
        ret.retAttrib.bVolMountPoint = ((byte)((OneByteInt) elementList.getElement( IX_bVolMountPoint	)).getInt() != 0);     

		// rc is never changed, so the method returns 0 whenever it completes.
		return rc;
	}
}
