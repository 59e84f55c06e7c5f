/*
 * Holds English label text for capacity figures and performance statistics as a java.util
 * ListResourceBundle. The base class calls getContents to load the key and label pairs, then
 * answers getString lookups by exact key. Keys prefixed vcmtop1Cap. label capacity and attachment
 * figures, and plain keys label report columns such as times, devices, rates and cache hit ratios.
 * A key that is not in the table makes the base class throw MissingResourceException unless a
 * parent bundle supplies it.
 */
package com.ibm.storage.storwatch.pmgr.resources;

import java.util.ListResourceBundle;

public class PMResourceBundle extends ListResourceBundle 
{
	/**
	 * Public constant holding a notice string; nothing in this class reads it.
	 */
	public final static String copyright = "Copyright 2002, IBM Corp, All rights reserved.";

	/**
	 * Each row is a key followed by its label, and each key appears once. Labels may repeat: S/390
	 * serves both vcmtop1Cap.FormatedS390 and vcmtop1Cap.TotalVolS390. Keys match exactly, so
	 * punctuation such as <> and -> is part of the key.
	 */
	private static final Object[][] messageList = {
		{ "vcmtop1Cap.Nickname" , "Nickname" },
		{ "vcmtop1Cap.SerialNumber" , "Serial Number" },
		{ "vcmtop1Cap.TypeRaid" , "Raid" },		
		{ "vcmtop1Cap.TypeNonRaid" , "Non-Raid" },
		{ "vcmtop1Cap.TypeUndefined" , "Undefined" },
		{ "vcmtop1Cap.TotalRawCap" , "Total Raw Cap" },
		{ "vcmtop1Cap.FormatedFixedBlock" , "Fixed Block" },
			
		{ "vcmtop1Cap.FormatedS390" , "S/390" },
		{ "vcmtop1Cap.Unformated" , "Unformatted" },
		{ "vcmtop1Cap.logicalControlUnit" , "Logical Control Unit" },
		{ "vcmtop1Cap.AttachedSCSIHosts" , "SCSI Hosts" },
		{ "vcmtop1Cap.AttachedFCHosts" , "FC Hosts" },
		{ "vcmtop1Cap.AttachedTotalGB" , "Total GB" },
		{ "vcmtop1Cap.TotalVolS390" , "S/390" },
		{ "vcmtop1Cap.TotalVolOpenSystems" , "Open Systems" },
		
		{ "Date", "Date"},
		{ "StartTime", "Start Time"},
		{ "EndTime", "End Time"},
		{ "ConfigurationChange", "Configuration Change"},
		{ "NumberOfDeviceAdapters", "Number of Device Adapters"},
		{ "NumberOfDiskGroups", "Number of Disk Groups"},
		{ "NumberOfLogicalVolumes", "Number of Logical Volumes"},

		{ "DeviceAdapter", "Device Adapter"},
		{ "Loop", "Loop"},
		{ "HourOfDay", "Hour of Day"},

		{ "DiskGroup", "Disk Group"},
		{ "DiskNumber", "Disk Number"},
		{ "Cluster", "Cluster"},
		{ "DeviceAdapterClusterAffinity", "Device Adapter Cluster Affinity"},
		{ "HourlyAverage", "Hourly Average"},
		{ "HourlyMaximum", "Hourly Maximum"},


		{ "HourlyDiskUtilizationPercent", "Hourly Disk Utilization(Percent)"},
		{ "SequentialIOsPercent", "Sequential IOs (Percent)"},
		{ "LowerInterfaceRequestsPerSecond", "Lower Interface Requests Per Second"},
		{ "LowInterfaceAvgResTimeMilliseconds", "Lower Interface Average Response Time (milliseconds)"},
		{ "AvgDiskUtilizationPercent", "Average Disk Utilization (Percent)"},
		{ "TracksPerSecond", "Tracks/Second"},
		{ "Disk<>CacheTracksPerSecond", "Disk<>Cache Tracks/Second"},
		{ "Disk->CacheTracksPerSecond", "Disk->Cache Tracks/Second"},
		{ "Cache->DiskTracksPerSecond", "Cache->Disk Tracks/Second"},

		{ "ReadNormal", "Read Normal"},
		{ "ReadSequential", "Read Sequential"},
		{ "WriteNormal", "Write Normal"},
		{ "WriteSequential", "Write Sequential"},
		{ "RecordModeRead", "Record Mode Read"},
		{ "NVSCacheFull", "NVS Cache Full"},
		
		{ "HourCacheHitRatio.Total", "Hour Cache Hit Total"},
		{ "HourCacheHitRatio.Read", "Hour Cache Hit Read"},
		{ "HourCacheHitRatio.Write", "Hour Cache HitWrite"},
		{ "CacheHitRatio.Total", "Cache Hit Total"},
		{ "CacheHitRatio.Read", "Cache Hit Read"},
		{ "CacheHitRatio.Write", "Cache Hit Write"},
		{ "PercentReadRequests", "Percent Read Requests"},

		{ "IORequestsPerSecond", "IO Requests Per Second"},

		{ "VolumeNumber", "Volume Number"},
		{ "VolumeAddress", "Volume Address"},

		{ "CacheHoldingTimeSeconds", "Cache Holding Time (seconds)"},

		//minimum cache hits
		{ "MINCacheHitRatio.Total", "MINIMUM Cache Hit Ratio Tatal"}
		};

	
	/**
	 * The ListResourceBundle base class calls this to build its lookup table; it returns the
	 * static array itself, so every instance shares the same rows.
	 */
	protected Object[][] getContents() 
	{
		return messageList;
	}
}
