/*
 * Carries the attributes of one object from a query as public fields only; strings and the date
 * start as null and numbers as zero until assigned.
 */
package COM.ibm.storage.adsm.cadmin.comgui;

import java.util.Date;

public class imObjInfoQryRet
/* Object information query result structure */
{
   public short attribVersion;
   public int   attributes;
   public int   eaSize;
   public int   aclSize;
   public int   allocSize;
   public String userName;
   public String groupName;
   public Date  changeDate;
   public String shortName;
   public int    nameSpace;
   public boolean bVolMountPoint;
   public String typeCode;
   public String creatorCode;
   public boolean bFileLock;
   public boolean bCompressed;
   public String  dsEncryptionType;
   public boolean bDeduped;
}
