/*
 * Carries the IDENTIFY RESPONSE between a positional element list and caller-supplied objects. The
 * constructor fixes 38 typed slots, and the IX_ constants name the positions of the first 34.
 * getElements reads those slots back by position, casting each one to the type the constructor put
 * there. It checks the result code first. Only when that code is zero does it fill resp, then give
 * both function maps to the session, then copy the agent part of resp into info.
 */
package COM.ibm.storage.adsm.cadmin.csv;

import COM.ibm.storage.adsm.shared.csv.*;

/* This class converts the server data into the IDENTIFY RESPONSE
 * verb.
 *
 * This class contains only one method:
 *
 * short getElements (ObjDiIdentifyResp resp, AgentSpecificInfo info,
 *                     Session session)
 * Returns the return code for the IDENTIFY RESPONSE verb. If it is
 * non-zero, nothing else is converted; otherwise the data from the
 * server is copied into resp and info, and the function maps into
 * the session.
 */
public class VerbDiIdentifyResp extends Verb implements GlobalConst, SessConst {
    /**
     * Positions in elementList; each must match the order of the addElement calls in the
     * constructor, because getElements casts the element at that position to the type added there,
     * and a shifted index reads the wrong field or fails the cast.
     */
    final byte IX_verbVersion       =  0;
    final byte IX_version           =  1;
    final byte IX_serverDateTime    =  2;
    final byte IX_serverName        =  3;
    final byte IX_serverType        =  4;
    final byte IX_serverVer         =  5;
    final byte IX_serverRel         =  6;
    final byte IX_serverLev         =  7;
    final byte IX_serverSubLev      =  8;
    final byte IX_agentPlatformName =  9;
    final byte IX_agentPathMax      = 10;
    final byte IX_agentNameMax      = 11;
    final byte IX_agentVolNameMax   = 12;
    final byte IX_agentFSNameMax    = 13;
    final byte IX_agentDirDelimiter = 14;
    final byte IX_agentVolDelimiter = 15;
    final byte IX_agentNDSDelimiter = 16;
    final byte IX_agentServerDelimiter = 17;
    final byte IX_casePreserving    = 18;
    final byte IX_caseInsensitive   = 19;
    final byte IX_useDriveLetters   = 20;
    final byte IX_useFsName         = 21;
    final byte IX_agentFuncMap      = 22;
    final byte IX_serverFuncMap     = 23;
    final byte IX_anyMatchChar      = 24;
    final byte IX_exactMatchChar    = 25;
    final byte IX_agentCharSet      = 26;
    final byte IX_serverCharSet     = 27;
    final byte IX_owner             = 28;
    final byte IX_machineName       = 29;
    final byte IX_authentication    = 30;
    /**
     * The result code sits at position 31, after the authentication byte rather than at the front,
     * so it must be looked up by this index before anything else is read.
     */
    final byte IX_resultCode        = 31;
    final byte IX_win32ComputerName = 32;
    final byte IX_win32UserName     = 33;

    /**
     * Builds the template of 38 slots: 34 named by the IX_ constants, plus four trailing
     * FourByteInt zeros that have no index and are not read here. Every slot is a zero or empty
     * placeholder except the first, which starts at 1.
     */
    protected VerbDiIdentifyResp () {
        super (true, 1280);

        elementList.addElement (new TwoByteInt (1));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new VDate ());
        elementList.addElement (new VChar ());
        elementList.addElement (new VChar ());
        elementList.addElement (new TwoByteInt (0));
        elementList.addElement (new TwoByteInt (0));
        elementList.addElement (new TwoByteInt (0));
        elementList.addElement (new TwoByteInt (0));
        elementList.addElement (new VChar ());
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        // Positions 22 and 23 are the 16-byte agent and server function maps; getElements hands
        // both to resp, info and the session.
        elementList.addElement (new VByteArray (16));
        elementList.addElement (new VByteArray (16));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new TwoByteInt (0));
        elementList.addElement (new TwoByteInt (0));
        elementList.addElement (new VChar ());
        elementList.addElement (new VChar ());
        elementList.addElement (new OneByteInt (0));
        elementList.addElement (new TwoByteInt (0));
        elementList.addElement (new VChar ());
        elementList.addElement (new VChar ());
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new FourByteInt (0));
        elementList.addElement (new FourByteInt (0));
    } // ctor

    /**
     * Returns early when the result code is nonzero: a code of 5 returns 5 and leaves resp, info
     * and session unchanged. A zero code copies every field and returns 0, so all three targets
     * must be non-null in that case.
     */
    public short getElements (ObjDiIdentifyResp resp,
                              AgentSpecificInfo info, Session session) {
        int result = 0;

        // The code is narrowed to short before the test, so only its low 16 bits decide whether
        // conversion goes ahead.
        if ((result = (short)((TwoByteInt)elementList.getElement (IX_resultCode)).getInt ()) != 0)
            return (short)result;

        short verbVersion = (short)((TwoByteInt)elementList.getElement (IX_verbVersion)).getInt ();
        resp.version = (short)((OneByteInt)elementList.getElement (IX_version)).getInt ();
        resp.serverDateTime = ((
        VDate)elementList.getElement (IX_serverDateTime)).toDate ();
        resp.serverName = elementList.getElement(IX_serverName).toString ();
        resp.serverType = elementList.getElement(IX_serverType).toString ();
        resp.serverVer = ((TwoByteInt)elementList.getElement (IX_serverVer)).getInt ();
        resp.serverRel = ((TwoByteInt)elementList.getElement (IX_serverRel)).getInt ();
        resp.serverLev = ((TwoByteInt)elementList.getElement (IX_serverLev)).getInt ();
        resp.serverSubLev = ((TwoByteInt)elementList.getElement (IX_serverSubLev)).getInt ();
        resp.agentPlatformName = elementList.getElement (IX_agentPlatformName).toString ();
        resp.agentPathMax = ((FourByteInt)elementList.getElement (IX_agentPathMax)).getInt ();
        resp.agentNameMax = ((FourByteInt)elementList.getElement (IX_agentNameMax)).getInt ();
        resp.agentVolNameMax = ((FourByteInt)elementList.getElement (IX_agentVolNameMax)).getInt ();
        resp.agentFSNameMax = ((FourByteInt)elementList.getElement (IX_agentFSNameMax)).getInt ();
        // Each delimiter arrives as one byte and is turned straight into a char, so a value of 47
        // becomes '/'.
        resp.agentDirDelimiter = (char)((OneByteInt)elementList.getElement (IX_agentDirDelimiter)).getInt ();
        resp.agentVolDelimiter = (char)((OneByteInt)elementList.getElement (IX_agentVolDelimiter)).getInt ();
        resp.agentNDSDelimiter = (char)((OneByteInt)elementList.getElement (IX_agentNDSDelimiter)).getInt ();
        resp.agentServerDelimiter = (char)((OneByteInt)elementList.getElement (IX_agentServerDelimiter)).getInt ();

        byte casePreservingVal = (byte)((OneByteInt)elementList.getElement(IX_casePreserving)).getInt ();
        byte caseInsensitiveVal = (byte)((OneByteInt)elementList.getElement (IX_caseInsensitive)).getInt ();
        byte useDriveLettersVal = (byte)((OneByteInt)elementList.getElement (IX_useDriveLetters)).getInt ();
        byte useFsNameVal = (byte)((OneByteInt)elementList.getElement (IX_useFsName)).getInt ();

        // Any nonzero byte counts as true, so 1 and 2 both give true and only 0 gives false.
        resp.casePreserving = (casePreservingVal != 0);
        resp.caseInsensitive = (caseInsensitiveVal != 0);
        resp.useDriveLetters = (useDriveLettersVal != 0);
        resp.useFsName = (useFsNameVal != 0);
        // The maps are whatever arrays the VByteArray elements return; the session calls below
        // fetch them again from the elements rather than reusing these fields.
        resp.agentFuncMap = ((VByteArray)elementList.getElement (IX_agentFuncMap)).getBytes();
        resp.serverFuncMap = ((VByteArray)elementList.getElement (IX_serverFuncMap)).getBytes();
        resp.anyMatchChar = (char)((OneByteInt)elementList.getElement (IX_anyMatchChar)).getInt ();
        resp.exactMatchChar = (char)((OneByteInt)elementList.getElement (IX_exactMatchChar)).getInt ();
        resp.agentCharSet = (short)((TwoByteInt)elementList.getElement (IX_agentCharSet)).getInt ();
        resp.serverCharSet = (short)((TwoByteInt)elementList.getElement (IX_serverCharSet)).getInt ();
        resp.owner = elementList.getElement (IX_owner).toString();
        resp.machineName = elementList.getElement(IX_machineName).toString();
        resp.authentication = (byte)((OneByteInt)elementList.getElement (IX_authentication)).getInt ();
        resp.win32ComputerName = elementList.getElement (IX_win32ComputerName).toString ();
        resp.win32UserName = elementList.getElement (IX_win32UserName).toString ();

        // The server map goes to the session with the code 49 and the agent map with 41.
        session.sessCopyFuncMap ((short)49, ((VByteArray)elementList.getElement(IX_serverFuncMap)).getBytes());
        session.sessCopyFuncMap ((short)41, ((VByteArray)elementList.getElement(IX_agentFuncMap)).getBytes());

        // info gets only the agent-side subset and reads it from resp, not from the elements, so
        // this block must come after resp is filled. One name differs (agentVolNameMax becomes
        // agentVolumeNameMax). agentFuncMap is assigned by reference, so info and resp share one
        // array.
        info.agentPlatformName = resp.agentPlatformName;
        info.agentPathMax = resp.agentPathMax;
        info.agentNameMax = resp.agentNameMax;
        info.agentVolumeNameMax = resp.agentVolNameMax;
        info.agentFSNameMax = resp.agentFSNameMax;
        info.agentDirDelimiter = resp.agentDirDelimiter;
        info.agentVolDelimiter = resp.agentVolDelimiter;
        info.agentNDSDelimiter = resp.agentNDSDelimiter;
        info.agentServerDelimiter = resp.agentServerDelimiter;
        info.casePreserving = resp.casePreserving;
        info.caseInsensitive = resp.caseInsensitive;
        info.useDriveLetters = resp.useDriveLetters;
        info.useFsName = resp.useFsName;
        info.agentFuncMap = resp.agentFuncMap;
        info.win32ComputerName = resp.win32ComputerName;
        info.win32UserName = resp.win32UserName;

        // Reaching this line means the code was zero, so 0 is returned.
        return (short)result;
    }
} // end class VerbDiIdentifyResp
