package COM.ibm.storage.adsm.shared.comgui;

import COM.ibm.storage.adsm.shared.csv.GlobalConst;

import java.util.Date;

/**
 * <p>Title: ImageInfo</p>
 * <p>Description: describes an ADSM image ID in terms of ad-hoc API data structure</p>
 *
 */
public class ImageInfo implements GlobalConst
{
    public int     type;                // Type: DB Backup, DB Snapshot, Backup Volumes,...    
    public int     imageIdHi;           // Internal imageId Hi (unique in scope of type)
    public int     imageIdLo;           // Internal imageId Lo 
    /**
     * For a non-delta image both base id halves are -1.
     */
    public int     baseIdHi;            // Base imageId Hi for DELTA image, -1L, otherwise 
    public int     baseIdLo;            // Base imageId Lo for DELTA image, -1L, otherwise
    public boolean bHasToc;             // flag identifying whether image has (table of) contents 
    public boolean bFullHasToc;         // flag identifying whether full image has (table of) contents (valid only with Delta Snapshot image)
    public Date    backupDate;          // Backup date
    public long    size;                // Size of saved data in bytes
    public boolean bSelected;           // flag indicating whether image is selected or not 
    public boolean bExpiringBase;       // flag indicating whether image is DELTA Base image to an expiring image 
    public int     imageTableIndex;     // image table index for readback of this object
    public int     tocTableIndex;       // TOC table index for image (table of) contents

    /**
     * A snapshot (13) needs only its own TOC; a delta snapshot (14) also needs the full image's
     * TOC. Every other type returns false.
     */
    public boolean hasCompleteTocInfo()
    {
          // 13: snapshot image, 14: delta snapshot image
          if((type == 13) && bHasToc)
              return true;
          if((type == 14) && bHasToc && bFullHasToc)
              return true;
          return false;
    }
}
