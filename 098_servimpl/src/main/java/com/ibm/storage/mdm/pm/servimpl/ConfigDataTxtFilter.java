package com.ibm.storage.mdm.pm.servimpl;

import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.TreeSet;

/** Implements a filter for finding DM output files containing
  * configuration data (e.g., arrays->volumes->servers). */
class ConfigDataTxtFilter implements FilenameFilter
{
  /** The short ESS identifier in use by this filter. */
  private String strEssId;

  /** Constructor for ConfigDataTxtFilter that uses the specified ESS
    * identifier to only accept files named for that device.  A
    * <tt>null</tt> value will accept all files of this type.
    *
    * @param strEssId An ESS identifier, or <tt>null</tt> to accept
    *                 all corresponding files. */
  public ConfigDataTxtFilter(String strEssId)
  {
    // Convert a non-null ESS identifier to the corresponding short ID
    this.strEssId = strEssId;
    if (this.strEssId != null)
    {
      // The stored value is compared with the type and serial that parseShortId extracts from
      // file names.
      this.strEssId = ConfigHelper.mapEssIdToShortId(strEssId);
    }
  }

  /** Accept only those files containing configuration data (per naming
    * convention <tt>(short ess device)_servers.txt</tt>).
    *
    * @param dirExport Directory containing the file to be accepted by
    *                  this method.
    *
    * @param strName Name of the file to be accepted.
    *
    * @return <tt>true</tt>If the given filename is valid for this
    *         filter and <tt>false</tt> otherwise.  */
  public boolean accept(File dirExport, String strName)
  {
    // Determine if the filename meets the basic formal requirements
    boolean bAccept = false;
    if (strName.endsWith("_servers.txt"))
    {
      // The number 12 is the length of "_servers.txt"; for example, "A.B_servers.txt" leaves "A.B"
      // to be parsed.
      String[] aDevParts = ConfigDataTxtFilter.parseShortId(
        strName.substring(0, strName.length() - 12));

      // A file is accepted when no ESS ID was given, or when the stored short ID equals the parsed
      // type and serial fields.
      if (aDevParts != null &&
          (strEssId == null || strEssId.equals(aDevParts[0] + "." + aDevParts[1])))
        bAccept = true;
    }

    return bAccept;
  }

  /** Parses a short ESS identifier into its two equivalent fields, ESS
    * type and serial number.  If this filename substring cannot be
    * parsed, <tt>null</tt> is returned instead.
    *
    * @param strShortId The short ESS identifier to be parsed.
    *
    * @return The array containing the top-level fields of the short
    *         ESS identifier or <tt>null</tt> if none can be parsed.  The
    *         ESS type is placed in the first position and the ESS
    *         serial number is in the second.  */
  public static String [] parseShortId(String strShortId)
  {
    String [] aId = null;
    String strType = null;
    String strSerial = null;

    int i;
    // The split is at the first '.', so the serial part keeps any later dots; a name with no dot
    // yields null.
    if ((i = strShortId.indexOf('.')) != -1)
    {
      strType = strShortId.substring(0, i);
      strSerial = strShortId.substring(i+1);

      // The type should always be validated
      try {
        ConfigHelper.validateEssType(strType);
      } catch (Exception e) { strType = null; }

      // The serial is validated as well
      try {
        ConfigHelper.validateEssSerial(strSerial);
      } catch (Exception e) { strSerial = null; }
    }

    // A failure of either validation discards that field, and the result is then null.
    if (strType != null && strSerial != null)
      aId = new String[] {strType, strSerial};

    return aId;
  }

  /** Sorts the specified collection of filenames in ascending order,
    * dropping duplicates.
    *
    * @param aFiles Collection of filenames to be sorted.
    *
    * @return A new array of the filenames sorted in ascending order;
    *         empty if <tt>null</tt> or no elements were passed in.  */
  public static String [] sortFilenameList(String [] aFiles)
  {
    String[] aRetFiles = null;
    // A TreeSet sorts by natural String order and drops duplicates; a null element would make add
    // throw.
    TreeSet setSort = new TreeSet();
    for (int i=0; aFiles!=null && i<aFiles.length; i++)
      setSort.add(aFiles[i]);

    // A null or empty input array yields an empty array, never null.
    aRetFiles = (String[])setSort.toArray(new String[0]);
    return aRetFiles;
  }

}
