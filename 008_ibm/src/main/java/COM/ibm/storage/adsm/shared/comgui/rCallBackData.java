/*
 * Holds, as public mutable fields with no methods or checks, the values one callback exchanges:
 * source and destination names, attributes, dates, flags, a session and progress counters. Callers
 * set and read the fields directly, so any field left unset keeps the Java default of null, zero
 * or false.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.Session;

import java.util.Date;

/**
 *  Data structure for frmCallBack
 */

    public class rCallBackData {
        public int fsID;
        public String fsNameP;
        public String fs;
        public String hl;
        public String ll;
        public String destFS;
        public String destHL;
        public String destLL;
        public Attrib attr;
        public long filesProcessed;
        public byte replaceFile;
        public boolean skipAllAccessDenied;
        public boolean skipTapeVolumeSupported;
        public boolean skipObjectSupported;
        public String tapeDeviceName;
        public String tapeVolumeName;
        /**
         * Only refers to a session; nothing here opens or closes it.
         */
        public Session sess;
        public String reopenTime;
        public boolean bNewDataSet;
        /**
         * This size, destFileSize and the bytesBefore and bytesAfter counts are each split across
         * a Hi and a Lo int field, and no code here joins the halves.
         */
        public int fileSizeHi;
        public int fileSizeLo;
        public short type;
        public byte msgType;
        public Date lastModDateTime;
        public boolean accessDenied;
        public Date destLastModDateTime;
        public int destFileSizeHi;
        public int destFileSizeLo;
        public boolean bFileInUse;
        public String encrKey;
        public String genericString;
        public short compGroupType;
        public int totalSeconds;
        public int netSeconds;
        public int bytesBeforeLo;
        public int bytesBeforeHi;
        public int bytesAfterLo;
        public int bytesAfterHi;
        public int objectsInspected;
        public int objectsTransferred;
        public int objectsRebound;
        public int objectsUpdated;
        public int objectsDeleted;
        public int objectsFailed;
        public short agentMsgType;
        public String name;
        public int deviceType;
        public short volOrder;
        public short volNumber;
    

    // Fields that the later releases read and set.
    public String serverPath;
    // end of added fields
}
