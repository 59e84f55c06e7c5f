/*
 * Moves one restartable-session entry between a positional element list and an imRestartEntry. The
 * no-argument constructor lays out 26 typed placeholders, and getElements later copies them into
 * the caller's entry. The two-argument constructor builds the same layout from an existing entry
 * plus a return code. Both constructors and getElements depend on the element order and the IX_
 * positions agreeing. The return code occupies the position named IX_confirms, which getElements
 * does not read.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

import COM.ibm.storage.adsm.cadmin.comgui.imRestartEntry;

//
// class VerbDiRestartEntry
//
public class VerbDiRestartEntry extends Verb implements RCConst{
    /**
     * Static positions into elementList, shared by the element order of both constructors;
     * positions 22 to 25 are four unnamed four-byte zeros.
     */
    static final byte IX_verbVersion                = 0;
    static final byte IX_node                       = 1;
    static final byte IX_owner                      = 2;
    /**
     * This two-byte slot holds the return code in the two-argument constructor and 0 in the other;
     * getElements skips it.
     */
    static final byte IX_confirms                   = 3;
    static final byte IX_pitDate                    = 4;
    static final byte IX_startDate                  = 5;
    static final byte IX_objType                    = 6;
    static final byte IX_mountWait                  = 7;
    static final byte IX_inclTopDir                 = 8;
    static final byte IX_confirmReq                 = 9;
    static final byte IX_reqMigr                    = 10;
    static final byte IX_aclReq                     = 11;
    static final byte IX_maxTxnByteLimit            = 12;
    static final byte IX_minFileSize                = 13;
    static final byte IX_preservePath               = 14;
    static final byte IX_replaceFile                = 15;
    static final byte IX_procSubDirs                = 16;
    static final byte IX_sessionNum                 = 17;
    static final byte IX_source                     = 18;
    static final byte IX_destination                = 19;
    static final byte IX_cancel                     = 20;
    static final byte IX_restart                    = 21;

    /**
     * Copies every named slot except IX_confirms into resetEntry and always returns 0. Dates come
     * back through VDate.toDate. mountWait, procSubDirs, cancel and restart become booleans, true
     * for any nonzero low byte. The other one-byte fields stay raw, so an objType of 3 arrives as
     * 3.
     */
    public short getElements (imRestartEntry resetEntry) {

      int result = 0;
      short verbVersion = (short)((TwoByteInt)elementList.getElement (IX_verbVersion)).getInt ();

      resetEntry.node = elementList.getElement (IX_node).toString();
      resetEntry.owner = elementList.getElement (IX_owner).toString();
      resetEntry.pitDate = ((VDate)elementList.getElement (IX_pitDate)).toDate();
      resetEntry.startDate = ((VDate)elementList.getElement (IX_startDate)).toDate ();
      resetEntry.objType = (byte)((OneByteInt)elementList.getElement (IX_objType)).getInt();
      resetEntry.mountWait = (byte)((OneByteInt)elementList.getElement (IX_mountWait)).getInt()!=0;
      resetEntry.inclTopDir = (byte)((OneByteInt)elementList.getElement (IX_inclTopDir)).getInt();
      resetEntry.confirmReq = (byte)((OneByteInt)elementList.getElement (IX_confirmReq)).getInt();
      resetEntry.reqMigr = (byte)((OneByteInt)elementList.getElement (IX_reqMigr)).getInt();
      resetEntry.aclReq = (byte)((OneByteInt)elementList.getElement (IX_aclReq)).getInt();
      // The two size fields and sessionNum are taken whole from four-byte slots, with no
      // narrowing.
      resetEntry.maxTxnByteLimit = ((FourByteInt)elementList.getElement (IX_maxTxnByteLimit)).getInt();
      resetEntry.minFileSize = ((FourByteInt)elementList.getElement (IX_minFileSize)).getInt();
      resetEntry.preservePath = (byte)((OneByteInt)elementList.getElement (IX_preservePath)).getInt ();
      resetEntry.replaceFile = (byte)((OneByteInt)elementList.getElement (IX_replaceFile)).getInt ();
      resetEntry.procSubDirs = (byte)((OneByteInt)elementList.getElement (IX_procSubDirs)).getInt()!=0;
      resetEntry.sessionNum = ((FourByteInt)elementList.getElement (IX_sessionNum)).getInt();
      resetEntry.source = elementList.getElement (IX_source).toString();
      resetEntry.destination = elementList.getElement (IX_destination).toString();
      resetEntry.cancel = (byte)((OneByteInt)elementList.getElement (IX_cancel)).getInt()!=0;
      resetEntry.restart = (byte)((OneByteInt)elementList.getElement (IX_restart)).getInt()!=0;

      return (short)result;
    } // getElements

    // ctor
    //
    protected VerbDiRestartEntry () {
        super (true, 12544);

        elementList.addElement (new TwoByteInt (1));
        elementList.addElement (new VChar (""));
        elementList.addElement (new VChar (""));
        elementList.addElement (new TwoByteInt (0));
        elementList.addElement (new VDate ());
        elementList.addElement (new VDate ());
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new VChar (""));
        elementList.addElement (new VChar (""));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
    } // ctor

    /**
     * Fills the same 26-slot layout from entry, with returnCode in slot 3. The order of these
     * calls must stay identical to the other constructor so that getElements and the IX_ constants
     * still line up. entry must not be null, since every field is read from it.
     */
    protected VerbDiRestartEntry ( short returnCode, imRestartEntry entry)
    {
	super (true, 12544);
	elementList.addElement (new TwoByteInt (1));
        elementList.addElement (new VChar (entry.node));
        elementList.addElement (new VChar (entry.owner));
        elementList.addElement (new TwoByteInt (returnCode));
        elementList.addElement (new VDate (entry.pitDate));
        elementList.addElement (new VDate (entry.startDate));
        // Each one-byte slot is written at the position getElements reads it from, so a field
        // added here needs a matching index and a matching read there.
        elementList.addElement (new OneByteInt (entry.objType));
        elementList.addElement (new OneByteInt (entry.mountWait));
        elementList.addElement (new OneByteInt (entry.inclTopDir));
        elementList.addElement (new OneByteInt (entry.confirmReq));
        elementList.addElement (new OneByteInt (entry.reqMigr));
        elementList.addElement (new OneByteInt (entry.aclReq));
        elementList.addElement (new FourByteInt (entry.maxTxnByteLimit));
        elementList.addElement (new FourByteInt (entry.minFileSize));
        elementList.addElement (new OneByteInt (entry.preservePath));
        elementList.addElement (new OneByteInt (entry.replaceFile));
        elementList.addElement (new OneByteInt (entry.procSubDirs));
        elementList.addElement (new FourByteInt (entry.sessionNum));
        elementList.addElement (new VChar (entry.source));
        elementList.addElement (new VChar (entry.destination));
        elementList.addElement (new OneByteInt (entry.cancel));
        elementList.addElement (new OneByteInt (entry.restart));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
        elementList.addElement (new FourByteInt(0));
    }



} // end class VerbDiRestartEntry
