/*
 * Abstract base for advisor tree nodes at levels root, system, HA, DA and LUN, numbered 0 to 4.
 * Each node carries a RAID type, LUN label and serial, free space, utilization figures and opaque
 * user data. Subclasses supply per-level ids through getId and setId. Ancestry and ordering depend
 * only on the numeric level: a node counts as a descendant of any node with a smaller level, and
 * accumAvailSpace uses this to total the free space of deeper nodes.
 */
package com.ibm.storage.mdm.pm.data;

import java.io.Serializable;
import java.util.Collection;

public abstract class AdvisorNode implements Cloneable, Comparable, Serializable
{
	public static final short NODE_ROOT = 0;
	public static final short NODE_SYS = 1;
	public static final short NODE_HA = 2;
	public static final short NODE_DA = 3;
	public static final short NODE_LUN = 4;
	private short sNodeType;
	private short sRaidType;
	private String strLunLabel;
	private String strLunSerial;
	private long lFreeSpace;
	private short sUtilization;
	private int iUtilSamps;
	private boolean bUtilSig;
	private Object objUserData;
	static final long serialVersionUID = 2388064519173163047L;

	public AdvisorNode()
	{
		super();
		this.sNodeType = NODE_ROOT;
		// Here RAID type, utilization and free space are marked unset with -1, and label and
		// serial stay null, whereas the setters would store empty strings.
		this.sRaidType = (short)-1;
		this.strLunLabel = this.strLunSerial = null;
		this.sUtilization = -1;
		this.lFreeSpace = -1;
		this.iUtilSamps = 0;
		this.bUtilSig = false;
		this.objUserData = null;
	}

	public AdvisorNode(short nodeType, short raidType, String lunLabel, long freeSpace,
			short utilization, int utilSamps, boolean bUtilSignificant)
	{
		// Going through the setters means a null label becomes empty and an out-of-range type
		// throws.
		setType(nodeType);
		setRaidType(raidType);
		setLunLabel(lunLabel);
		setLunSerial(null);
		setFreeSpace(freeSpace);
		setUtilization(utilization);
		setNumberOfSamples(utilSamps);
		setUtilSignificant(bUtilSignificant);
		setUserData(null);
	}

	public AdvisorNode(AdvisorNode copyNode)
	{
		this.sNodeType = copyNode.sNodeType;
		this.sRaidType = copyNode.sRaidType;
		this.strLunLabel = copyNode.strLunLabel;
		this.strLunSerial = copyNode.strLunSerial;
		this.lFreeSpace = copyNode.lFreeSpace;
		this.sUtilization = copyNode.sUtilization;
		this.iUtilSamps = copyNode.iUtilSamps;
		this.bUtilSig = copyNode.bUtilSig;
		// User data is shared by reference with the source node.
		this.objUserData = copyNode.objUserData;
	}

	public abstract String getId(short nodeType);

	public final short getType()
	{
		return this.sNodeType;
	}

	public final short getRaidType()
	{
		return this.sRaidType;
	}

	public final String getLunLabel()
	{
		// Label and serial read as null for any node that is not a LUN, even when a value is
		// stored.
		return (this.sNodeType == NODE_LUN) ? this.strLunLabel : null;
	}

	public final String getLunSerial()
	{
		return (this.sNodeType == NODE_LUN) ? this.strLunSerial : null;
	}

	public final long getFreeSpace()
	{
		return this.lFreeSpace;
	}

	public final short getUtilization()
	{
		return this.sUtilization;
	}

	public final int getNumberOfSamples()
	{
		return this.iUtilSamps;
	}

	public final boolean isUtilSignificant()
	{
		return this.bUtilSig;
	}

	public final Object getUserData()
	{
		return this.objUserData;
	}

	protected synchronized void setCustomType(short customType)
	{
		// No range check, so types beyond NODE_LUN can be stored, and toString reports them as
		// Custom Node.
		this.sNodeType = customType;
	}

	public synchronized void setType(short nodeType)
	{
		// Only NODE_ROOT through NODE_LUN (0 to 4) are accepted here.
		if (nodeType < 0 || nodeType > NODE_LUN)
			throw new IllegalArgumentException("Invalid node type specified: " + nodeType + ".");
		this.sNodeType = nodeType;
	}

	public synchronized void setRaidType(short raidType)
	{
		// -1 marks an unset RAID type and is not validated.
		if (raidType != -1)
			ConfigHelper.validateEssRaidType(raidType);
		this.sRaidType = raidType;
	}

	public synchronized void setLunLabel(String lunLabel)
	{
		if (lunLabel == null)
			lunLabel = "";
		this.strLunLabel = lunLabel;
	}

	public synchronized void setLunSerial(String lunSerial)
	{
		if (lunSerial == null)
			lunSerial = "";
		this.strLunSerial = lunSerial;
	}

	public synchronized void setFreeSpace(long freeSpace)
	{
		// -1 is accepted as a valid value; anything lower is rejected.
		if (freeSpace < -1)
			throw new IllegalArgumentException("Invalid free space amount was specified: " + freeSpace + ".");
		this.lFreeSpace = freeSpace;
	}

	// -1 is accepted as a valid value; anything lower is rejected.
	public synchronized void setUtilization(short utilization)
	{
		if (utilization < -1)
			throw new IllegalArgumentException("Invalid utilization value was specified: " + utilization + ".");
		this.sUtilization = utilization;
	}

	public synchronized void setNumberOfSamples(int utilizationSamples)
	{
		// Negative counts are clamped to 0 rather than rejected.
		if (utilizationSamples < 0)
			utilizationSamples = 0;
		this.iUtilSamps = utilizationSamples;
	}

	public synchronized void setUtilSignificant(boolean bUtilSignificant)
	{
		this.bUtilSig = bUtilSignificant;
	}

	public synchronized void setUserData(Object newUserData)
	{
		this.objUserData = newUserData;
	}

	public abstract void setId(short nodeType, String id);

	public boolean isDescendantOf(AdvisorNode nodeCompare)
	{
		// Compares levels, not tree links: a LUN node counts as a descendant of every DA, HA,
		// system and root node.
		return (this.sNodeType > nodeCompare.sNodeType);
	}

	public long accumAvailSpace(Collection listSpaces)
	{
		return accumAvailSpace(listSpaces, true);
	}
	public long accumAvailSpace(Collection listSpaces, boolean bTruncateSpace)
	{
		long availableSpace = 0;
		// Only AdvisorNode elements with a deeper level and positive free space count, so unset
		// (-1) and zero are skipped. Free spaces of 1234 and 560 total 1200 + 500 = 1700 when
		// truncated and 1794 when not.
		for (Object objElement : listSpaces)
			if (objElement instanceof AdvisorNode)
				if (((AdvisorNode)objElement).getFreeSpace() > 0 && ((AdvisorNode)objElement).isDescendantOf(this))
				{
					// Round the space down to a multiple of 100.
					if (bTruncateSpace)
						availableSpace += (((AdvisorNode)objElement).getFreeSpace() / 100) * 100;
					else
						availableSpace += ((AdvisorNode)objElement).getFreeSpace();
				}
		return availableSpace;
	}

	public boolean equals(Object objEasy)
	{
		// Nodes of the same level are equal whatever their other fields hold.
		if (objEasy instanceof AdvisorNode)
			return (this.sNodeType == ((AdvisorNode)objEasy).sNodeType);
		else
			return false;
	}

	public int compareTo(Object objEasy)
	{
		// Take advantage of our simplistic enumeration of node types to simply compare these values.
		return this.sNodeType - ((AdvisorNode)objEasy).sNodeType;
	}

	public String toString()
	{
		StringBuffer buffFormat = new StringBuffer(256);
		buffFormat.append('(').append(super.toString()).append(") - ");
		switch (this.sNodeType)
		{
		case NODE_ROOT:
			buffFormat.append("Root Node,");
			break;
		case NODE_SYS:
			buffFormat.append("System Node,");
			break;
		case NODE_HA:
			buffFormat.append("HA Node,");
			break;
		case NODE_DA:
			buffFormat.append("DA Node,");
			break;
		case NODE_LUN:
			buffFormat.append("LUN Node,");
			break;
		default:
			buffFormat.append("Custom Node,");
		}

		// RAID values outside -1 to 5 add nothing, so that field and its comma drop out of the
		// text.
		switch (sRaidType)
		{
		case -1:
			buffFormat.append("None,");
			break;
		case 0:
			buffFormat.append("JBOD,");
			break;
		case 1:
			buffFormat.append("RAID-0,");
			break;
		case 2:
			buffFormat.append("RAID-1,");
			break;
		case 3:
			buffFormat.append("RAID-3,");
			break;
		case 4:
			buffFormat.append("RAID-5,");
			break;
		case 5:
			buffFormat.append("RAID-10,");
		}

		buffFormat.append(this.strLunLabel).append(',').append(this.strLunSerial).
		append(',').append(this.lFreeSpace).append("MB,").append(this.sUtilization).
		append("%,").append(this.iUtilSamps).append(',').append(this.bUtilSig).append(",[").
		append(this.objUserData).append(']');

		return buffFormat.toString();
	}

	public Object clone()
	{
		AdvisorNode objCopy = null;

		try
		{
			// Object.clone copies the fields shallowly, so the clone shares objUserData with the
			// original.
			objCopy = (AdvisorNode)super.clone();
		}
		catch (CloneNotSupportedException cnse)
		{
			objCopy = null;
		}

		return objCopy;
	}
}
