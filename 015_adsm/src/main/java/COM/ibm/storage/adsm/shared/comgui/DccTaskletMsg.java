/*
 * Message record of the type DccStatusOutput.ccStatusOutput receives, identified by msgID with a
 * submsgID, naming an object by fs, hl and ll and carrying sizes, dates, retry and prompt fields.
 * The constructor sets every field except encrKey and skipAllAccessDenied, which keep the Java
 * defaults null and false.
 */
package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;
import COM.ibm.storage.adsm.shared.csv.RCConst;

import java.util.Date;

public class DccTaskletMsg implements GlobalConst, RCConst {
    
    public int msgID;
    public int submsgID;
    public String fs;
    public String hl;
    public String ll;
    
    public String genericString;
    public long fileSize;
    public long typeOfObject;
    public int type;
    public boolean isSpecialFile;
    public boolean isDirectory;
    
    public int retries;
    public int activStat;
    public short retCode;             // for ask messages
    public boolean bUserInteraction;  // for ask messages
    public short promptResponse;      // for ask messages
    public String encrKey;

    public long srcFileSize;
    public long destFileSize;
    public short replaceFile;
    public boolean fileInUse;
    public Date   srcLastModDateTime;
    public boolean accessDenied;
    public Date   destLastModDateTime;
    public String serverPath;
    public boolean skipAllAccessDenied;

    public BackupSetLocation_t bsLoc;
    public boolean supportSkipObj;
    public boolean supportSkipTapeVol;


    public DccTaskletMsg(int msgID) {

        this.msgID = msgID;
        this.submsgID = 0;

        this.fs = null;
        this.hl = null;
        this.ll = null;
        this.genericString = null;
        this.fileSize = 0;
        this.typeOfObject = 0;
        this.type = 0;
        this.isSpecialFile = false;
        this.isDirectory = false;
        this.retries = 0;
        this.activStat = 0;
        this.retCode = 0;
        this.bUserInteraction = false;
        this.promptResponse = 0;
        
        this.srcFileSize = 0;
        this.destFileSize = 0;
        // replaceFile starts at 3, unlike the other numeric fields, which start at 0.
        this.replaceFile = 3;
        this.fileInUse = false;
        this.srcLastModDateTime = new Date();
        this.accessDenied = false;
        this.destLastModDateTime = new Date();
        this.serverPath = null;

        // bsLoc is never null after construction; it starts with an empty name and zero device
        // type, order and number.
        this.bsLoc = new BackupSetLocation_t();

        this.supportSkipObj = false;
        this.supportSkipTapeVol = false;

        // Both new dates are reset to 1 January 1900 at midnight; DDateUtils does not clear
        // milliseconds, which is why dateIsMinusInfinite accepts a gap of up to 999 ms.
        DDateUtils.dateSetMinusInfinite(this.srcLastModDateTime);
        DDateUtils.dateSetMinusInfinite(this.destLastModDateTime);

    }

}
