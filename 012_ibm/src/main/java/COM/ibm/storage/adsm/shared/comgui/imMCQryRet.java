package COM.ibm.storage.adsm.shared.comgui;

/**
 * 
 * File: COM.ibm.storage.adsm.shared.comgui.imMCQryRet.java
 * 
 * This file contains the imMCQryRet structure used for the 
 * mgmt class query for backup and archive.
 */

public class imMCQryRet
{
	public int mcNum;
	public String mcName;	  	      	  /* mgmt class name */
	public String mcDesc;	      	  /* mgmt class desc */
	public boolean defaultMC;	                  /* is this mgmt class the default? */
	/**
	 * Fields starting with ba describe the backup copy group, and fields starting with ar describe
	 * the archive copy group. Each group has its own name, number, frequency, copy serial, copy
	 * mode, destination and three destination flags, so a change to one side usually needs the
	 * matching field on the other.
	 */
	public boolean baCopyGroup;      /* if this mc:cg supports backup */
	public String bacgName;    	  /* copy group name */
	public int bacgNum;                   /* copy group number */
	/**
	 * Frequency, version counts and day counts are shorts, so values above 32767 do not fit.
	 */
	public short bafrequency;               /* backup frequency */
	public short baverDataExst;             /* max.no of bckup versions if file exists */
	public short baverDataDltd;             /* max.no. of bckup versions if file IS deleted */
	public short baretXtraVers;      /* days to keep extra backup versions */
	public short baretOnlyVers;             /* days to keep only versions if file IS deleted */
	public short bacopySer;                 /* Copy Serial */
	public short bacopyMode;                /* Copy Mode */
	public String badestName;      /* backup destination copy pool name */
	public boolean babLanFreeDest;               /* supports lanfree */
	public boolean babSrvFreeDest;               /* using server free */
	public boolean babNonNativeDest;              /* supports non-native */
	public boolean arCopyGroup;      /* if this mc:cg supports archive */
	public String arcgName;                 /* copy group name */
	public int arcgNum;                   /* copy group number */
	public short arfrequency;               /* archive frequency */
	public short arRetention;               /* days to keep files in archive */
	public short arcopySer;                 /* Copy Serial */
	public short arcopyMode;                /* Copy Mode */
	public String ardestName;      /* Name of storage pool for this archive copy */
	public boolean arbLanFreeDest;               /* Supports lanfree */
	public boolean arbSrvFreeDest;               /* using server free */
	public boolean arbNonNativeDest;              /* Supports Non-Native Data Formats */
}
