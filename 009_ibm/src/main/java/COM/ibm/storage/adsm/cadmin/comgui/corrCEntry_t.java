package COM.ibm.storage.adsm.cadmin.comgui;

public class corrCEntry_t
{
    /**
     * link and corrCID are protected, so only this package and subclasses can reach them. The
     * other fields are public and unchecked.
     */
    protected   Object       link;
    protected   Object       corrCID;
      public String                                    fsName;
      public String                                    fsType;
      public char                                      dirDelimiter;
      public short                                     codePage;
      public char                                      driveLetter;
      /**
       * capacity and occupancy are long, so sizes above the int range fit. guiCapacity is a
       * separate double and is not derived here.
       */
      public long     		                       capacity;
      public long     		                       occupancy;
      public double				       guiCapacity;
      public int                                       percentUsed;
      public boolean                                   isRemote;
      public boolean                                   isRemovable;
      public boolean                                   isAvailable;
      public boolean                                   hasValidVolLabel;
      public boolean                                   hasDupVolLabel;
      public boolean                                   isAliased;
      //  on Agent this is the real fs name (if any)
      //  on Server this is the platform and associated agent
      public String                                    fsTrueName;
      //  TRUE is VM presentation limit in force
      public boolean                                   fsIsVMP;
      //  for VMP report mode
      public long       fsInode;
      //  used in agent
      public int                                       fsBasicType;
      //  NTFS points to associated FAT
      public int                                       associatedFsID;
      /**
       * Plain string fields with no default, so they stay null until assigned.
       */
      public String                                    fsAccess;
      //  on server this repressents the agent service name
      public String                                    targetService;
      //  same as fsName on NT machine
      public boolean                                   bIsSystemDrive;
      public String  		                       clientInfo;



}
