package COM.ibm.storage.adsm.shared.comgui;

import java.util.Date;

/**
 * File-system status of a correlation table entry, taken from the entry's file-system info
 * bytes: the date they begin with and the drive-letter id in the eighth byte (0 when the file
 * system had no drive letter).
 */
public class FSInfo
{
    public Date fsDate;
    public byte lastFSLetter;

    public FSInfo()
    {
    }

    public FSInfo(Date fsDate, byte lastFSLetter)
    {
        this.fsDate = fsDate;
        this.lastFSLetter = lastFSLetter;
    }
}
