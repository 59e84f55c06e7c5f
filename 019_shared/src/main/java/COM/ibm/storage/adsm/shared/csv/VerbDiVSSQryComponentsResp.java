/*
 * Describes one VSS component query reply as a fixed sequence of typed elements and copies the
 * parsed values into a caller-supplied vssQuery_t. The constructor adds twelve named elements at
 * the positions the IX_ constants give, then four unnamed four-byte elements. getElements reads
 * the named elements by position and turns one-byte flags into booleans and one-byte numbers into
 * shorts. When the DEBUG_IM trace flag is enabled, it also prints every field it copied.
 */
package COM.ibm.storage.adsm.shared.csv;

import COM.ibm.storage.adsm.framework.ut.DFcgTrace;
import COM.ibm.storage.adsm.shared.comgui.DSharedTraceIds;
import COM.ibm.storage.adsm.shared.comgui.vssQuery_t;

public class VerbDiVSSQryComponentsResp extends Verb
{
  /**
   * Each constant is the zero-based position in elementList of the element the constructor adds in
   * that order. Changing the constructor's order means renumbering these.
   */
  static final byte IX_verbVersion = 0;
  static final byte IX_usage = 1;
  static final byte IX_writerName = 2;
  static final byte IX_componentName = 3;
  static final byte IX_componentCaption = 4;
  static final byte IX_componentLogicalPath = 5;
  static final byte IX_componentFullPath = 6;
  static final byte IX_isWriter = 7;
  static final byte IX_isSelectable = 8;
  static final byte IX_request = 9;
  static final byte IX_level = 10;
  static final byte IX_isDisplayable = 11;

  public VerbDiVSSQryComponentsResp()
  {
    super(true, 107776);
	
    // String elements start out holding empty text, and numbers start at 0, apart from
    // verbVersion, which starts at 1.
    elementList.addElement(new TwoByteInt((short) 1));	// verbVersion
    elementList.addElement(new OneByteInt((byte)0));	// usage
    elementList.addElement(new VChar(""));		// writerName
    elementList.addElement(new VChar(""));		// componentName
    elementList.addElement(new VChar(""));		// componentCaption
    elementList.addElement(new VChar(""));		// componentLogicalPath
    elementList.addElement(new VChar(""));		// componentFullPath
    elementList.addElement(new OneByteInt((byte)0));	// isWriter
    elementList.addElement(new OneByteInt((byte)0));	// isSelectable
    elementList.addElement(new VChar(""));		// request
    elementList.addElement(new OneByteInt((byte)0));	// level
    elementList.addElement(new OneByteInt((byte)0));	// isDisplayable

    // Positions 12 to 15 have no IX_ constant, so getElements never reads them.
    elementList.addElement(new FourByteInt(0));
    elementList.addElement(new FourByteInt(0));
	elementList.addElement(new FourByteInt(0));

    elementList.addElement(new FourByteInt(0));
  }

  /**
   * Fills the given vssQuery_t in place from elements that must already hold received values, and
   * each cast has to match the constructor's element type. The returned value is index, which
   * starts at 0 and is not changed here.
   */
  public short getElements(vssQuery_t vssQuery_t)
  {
	// This prefix starts the trace header line, so trace output can be matched to this method.
	final String m_szClassName = "VerbDiVSSQryComponentsResp.java: ";
    int index=0;
    short version = 0;
    
    version=(short)((TwoByteInt)elementList.getElement(IX_verbVersion)).getInt();
    vssQuery_t.usage = (short)((OneByteInt)elementList.getElement(IX_usage)).getInt();
    vssQuery_t.writerName = ((VChar) elementList.getElement(IX_writerName)).toString();
    vssQuery_t.componentName = ((VChar) elementList.getElement(IX_componentName)).toString();
    vssQuery_t.componentCaption = ((VChar) elementList.getElement(IX_componentCaption)).toString();
    vssQuery_t.componentLogicalPath = ((VChar) elementList.getElement(IX_componentLogicalPath)).toString();
    vssQuery_t.componentFullPath = ((VChar) elementList.getElement(IX_componentFullPath)).toString();
    // Any nonzero byte counts as true; for example, both 1 and 255 give true.
    vssQuery_t.bWriter = (((OneByteInt) elementList.getElement(IX_isWriter)).getInt() != 0);
    vssQuery_t.bSelectable = (((OneByteInt) elementList.getElement(IX_isSelectable)).getInt() != 0);
    vssQuery_t.request = ((VChar) elementList.getElement(IX_request)).toString();
    // level is widened from its one-byte element into a short.
    vssQuery_t.level = (short)((OneByteInt)elementList.getElement(IX_level)).getInt();
    vssQuery_t.bDisplayable = (((OneByteInt) elementList.getElement(IX_isDisplayable)).getInt() != 0);

    // The trace lines are built only when DEBUG_IM is enabled, so the string concatenation is
    // skipped otherwise.
    if (DFcgTrace.trIsFlagEnabled(DSharedTraceIds.DEBUG_IM))
    {
	DFcgTrace.trPrintf(m_szClassName + "getElements()");

		DFcgTrace.trPrintf("usage                 = " + vssQuery_t.usage);
		DFcgTrace.trPrintf("writerName            = " + vssQuery_t.writerName);
		DFcgTrace.trPrintf("componentName         = " + vssQuery_t.componentName);
		DFcgTrace.trPrintf("componentCaption      = " + vssQuery_t.componentCaption);
		DFcgTrace.trPrintf("componentLogicalPath  = " + vssQuery_t.componentLogicalPath);
		DFcgTrace.trPrintf("componentFullPath     = " + vssQuery_t.componentFullPath);
		DFcgTrace.trPrintf("bWriter               = " + vssQuery_t.bWriter);
		DFcgTrace.trPrintf("bSelectable           = " + vssQuery_t.bSelectable);
		DFcgTrace.trPrintf("request               = " + vssQuery_t.request);
		DFcgTrace.trPrintf("level                 = " + vssQuery_t.level);
		DFcgTrace.trPrintf("bDisplayable          = " + vssQuery_t.bDisplayable);
    }

    return (short) index;
  } // getElements()

} // VerbDiVSSQryComponentsResp()
