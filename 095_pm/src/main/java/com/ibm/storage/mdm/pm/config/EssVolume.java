/*
 * Holds one logical volume, identified by the ESS, cluster, DA pair and rank it sits under, plus
 * its LSS and volume number. Most setters check their value through ConfigHelper before storing
 * it. The type must be set before the size, because size validation uses the type. Physical space
 * is worked out lazily from a rank's geometry and cached until the type or size changes.
 * insertNode walks an EssSystem tree down to the matching rank and attaches the volume there, and
 * equals and compareTo follow different rules once either volume is allocated.
 */
package com.ibm.storage.mdm.pm.config;

import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.io.Serializable;

public class EssVolume extends ConfigNode implements Cloneable, Serializable, Comparable
{
	/**
	 * The only three values setState accepts; ALLOC switches equals and compareTo to their
	 * allocated-volume rules.
	 */
	public static final short STATE_UNASS = 0;
	public static final short STATE_ASSIGN = 1;
	public static final short STATE_ALLOC = 2;
	private String strEssId;
	private String strClusterId;
	private String strDaPairId;
	private String strRankId;
	private short sLssLa;
	private short sVolNum;
	private String strLabel;
	private String strSerial;
	private short sVolType;
	private long lVolSize;
	private boolean bProtected;
	private short sVolState;
	/**
	 * Cached physical space, where 0 or less means not yet computed; being transient it reads 0
	 * after deserialization and is recomputed on the next getPhysicalSpace call.
	 */
	private transient volatile long lPhysSpace;
	static final long serialVersionUID = 8723859568986182769L;

	public EssVolume()
	{
		super();
		strEssId = strClusterId = strDaPairId = strRankId = strLabel = strSerial = null;
		sLssLa = sVolNum = sVolType = 0;
		lVolSize = lPhysSpace = 0;
		// The no-argument constructor bypasses validation and leaves every id null, so the ids
		// must be set before insertNode, equals or compareTo run on it.
		bProtected = true;
		sVolState = STATE_UNASS;
	}

	public EssVolume(EssRank rankParent, String essId, String clusterId, String daId, String rankId, short lssLa, short volNum, String label, String serial, short volType, long volSize, boolean bProtected, short volState)
	{
		super(rankParent, null, (short)0, 0, false, false);
		setEssId(essId);
		setClusterId(clusterId);
		setDaPairId(daId);
		setRankId(rankId);
		setLssLa(lssLa);
		setVolNum(volNum);
		setLabel(label);
		setSerialNumber(serial);
		// Type is set before size because setVolumeSize validates against sVolType; in the other
		// order the size would be checked against the default type 0.
		setVolumeType(volType);
		setVolumeSize(volSize);
		setProtected(bProtected);
		setState(volState);
		lPhysSpace = 0;
	}

	public EssVolume(EssVolume copyMe)
	{
		super(copyMe);
		strEssId = copyMe.strEssId;
		strClusterId = copyMe.strClusterId;
		strDaPairId = copyMe.strDaPairId;
		strRankId = copyMe.strRankId;
		sLssLa = copyMe.sLssLa;
		sVolNum = copyMe.sVolNum;
		strLabel = copyMe.strLabel;
		strSerial = copyMe.strSerial;
		sVolType = copyMe.sVolType;
		lVolSize = copyMe.lVolSize;
		bProtected = copyMe.bProtected;
		sVolState = copyMe.sVolState;
		// The cache is copied too, so the copy reuses it until its type or size changes.
		lPhysSpace = copyMe.lPhysSpace;
	}

	public final String getEssId()
	{
		return strEssId;
	}

	public final String getClusterId()
	{
		return strClusterId;
	}

	public final String getDaPairId()
	{
		return strDaPairId;
	}

	public final String getRankId()
	{
		return strRankId;
	}

	public final short getLssLa()
	{
		return sLssLa;
	}

	public final short getVolNum()
	{
		return sVolNum;
	}

	public final String getVolumeId()
	{
		// Derived on each call from the LSS and volume number rather than stored.
		return ConfigHelper.mapLssVolToLunId(sLssLa, sVolNum);
	}

	public final String getLabel()
	{
		return strLabel;
	}

	public final String getSerialNumber()
	{
		return strSerial;
	}

	public final short getVolumeType()
	{
		return sVolType;
	}

	public final long getVolumeSize()
	{
		return lVolSize;
	}

	public final boolean isProtected()
	{
		return bProtected;
	}

	public final short getState()
	{
		return sVolState;
	}

	public synchronized void setEssId(String essId)
	{
		ConfigHelper.validateEssId(essId);
		strEssId = essId;
	}

	public synchronized void setClusterId(String clusterId)
	{
		ConfigHelper.validateEssClusterId(clusterId);
		strClusterId = clusterId;
	}

	public synchronized void setDaPairId(String daId)
	{
		ConfigHelper.validateEssDaId(daId);
		strDaPairId = daId;
	}

	public synchronized void setRankId(String rankId)
	{
		ConfigHelper.validateEssRankId(rankId);
		strRankId = rankId;
	}

	public synchronized void setLssLa(short lssLa)
	{
		ConfigHelper.validateEssLssLa(lssLa);
		sLssLa = lssLa;
	}

	public synchronized void setVolNum(short volNum)
	{
		ConfigHelper.validateEssVolNum(volNum);
		sVolNum = volNum;
	}

	public synchronized void setLabel(String label)
	{
		ConfigHelper.validateEssVolLabel(label);
		strLabel = label;
	}

	public synchronized void setSerialNumber(String serial)
	{
		strSerial = serial;
	}

	public synchronized void setVolumeType(short volType)
	{
		ConfigHelper.validateEssVolType(volType);
		sVolType = volType;
		// Physical space depends on the type, so the cache is cleared to force a recompute.
		lPhysSpace = 0;
	}

	public synchronized void setVolumeSize(long volSize)
	{
		// Stores whatever validateEssVolSize returns for the current type, then clears the cache.
		lVolSize = ConfigHelper.validateEssVolSize(sVolType, volSize);
		lPhysSpace = 0;
	}

	public synchronized void setProtected(boolean bProtected)
	{
		this.bProtected = bProtected;
	}

	public synchronized void setState(short volState)
	{
		if ((volState != STATE_UNASS) && (volState != STATE_ASSIGN) && (volState != STATE_ALLOC))
			throw new IllegalArgumentException("Invalid volume state specified (" + volState + ").");
		sVolState = volState;
	}

	public long getPhysicalSpace(EssRank rankRef)
	{
		// The volatile field is read once without the lock, and the lock is taken only when
		// nothing is cached. Once a value is cached it is returned whatever rank is passed later,
		// until setVolumeType or setVolumeSize clears it.
		long lSpace = lPhysSpace;
		if (lSpace <= 0)
			synchronized (this)
			{
				// Rechecked under the lock so that two threads which both saw 0 compute the value
				// only once.
				if (lPhysSpace <= 0)
					lPhysSpace = ConfigHelper.computePhysicalVolSpace(lVolSize, sVolType, rankRef.getTrackFormat(), rankRef.getRankWidth(), rankRef.getDdmSize());
				lSpace = lPhysSpace;
			}

		return lSpace;
	}

	public static long getPhysicalSpace(long logicalVolSize, EssRank rankRef)
	{
		// Uses volume type 0 and leaves every instance cache untouched.
		return ConfigHelper.computePhysicalVolSpace(logicalVolSize, (short)0, rankRef.getTrackFormat(), rankRef.getRankWidth(), rankRef.getDdmSize());
	}

	public boolean insertNode(EssSystem childNode)
	{
		// Find the correct location to place this volume node.
		boolean bInserted = false;
		// Descends system, cluster, DA pair and rank, matching each level's id against this
		// volume's own. The flag stops every loop at the first matching rank, so the volume is
		// added at most once, and false means some level had no match.
		if (strEssId.equals(childNode.getEssId()))
			for (int i = 0; (!bInserted) && (i < childNode.getNumberOfChildren()); i++)
				if ((childNode.getChildAt(i) instanceof EssCluster) && (strClusterId.equals(((EssCluster)childNode.getChildAt(i)).getClusterId())))
				{
					EssCluster subChildAdd = (EssCluster)childNode.getChildAt(i);
					for (int j = 0; (!bInserted) && (j < subChildAdd.getNumberOfChildren()); j++)
						if ((subChildAdd.getChildAt(j) instanceof EssDa) && (strDaPairId.equals(((EssDa)subChildAdd.getChildAt(j)).getDaPairId())))
						{
							EssDa subChildAdd2 = (EssDa)subChildAdd.getChildAt(j);
							for (int k = 0; (!bInserted) && (k < subChildAdd2.getNumberOfChildren()); k++)
								if ((subChildAdd2.getChildAt(k) instanceof EssRank) && (strRankId.equals(((EssRank)subChildAdd2.getChildAt(k)).getRankId())))
								{
									subChildAdd2.getChildAt(k).addChild(this);
									bInserted = true;
								}
						}
				}

		return bInserted;
	}

	public boolean equals(Object objEasy)
	{
		boolean bAreEquals = true;

		if (!(objEasy instanceof EssVolume))
			return false;

		// An allocated volume on either side defers to ConfigNode.equals. Otherwise the volumes
		// are equal when LSS, volume number and the ESS, cluster, DA pair and rank ids all match;
		// label, serial and size are ignored.
		if ((sVolState == STATE_ALLOC) || (((EssVolume)objEasy).getState() == STATE_ALLOC))
			bAreEquals = super.equals(objEasy);
		else if ((sLssLa != ((EssVolume)objEasy).sLssLa) || (sVolNum != ((EssVolume)objEasy).sVolNum) ||
				(!strEssId.equals(((EssVolume)objEasy).strEssId)) ||
				(!strClusterId.equals(((EssVolume)objEasy).strClusterId)) ||
				(!strDaPairId.equals(((EssVolume)objEasy).strDaPairId)) ||
				(!strRankId.equals(((EssVolume)objEasy).strRankId)))
			bAreEquals = false;

		return bAreEquals;
	}

	public int compareTo(Object objEasy)
	{
		int iCompared = 0;
		// With either side allocated, equal states order by hash code and unequal states by state,
		// so ALLOC sorts after ASSIGN (2 - 1 = 1). Otherwise order is by ESS id, then LSS, then
		// volume number: LSS 5 against LSS 3 gives 2.
		if ((sVolState == STATE_ALLOC) || (((EssVolume)objEasy).getState() == STATE_ALLOC))
			if (sVolState == ((EssVolume)objEasy).getState())
				iCompared = this.hashCode() - objEasy.hashCode();
			else
				iCompared = sVolState - ((EssVolume)objEasy).getState();
		else
			if ((iCompared = strEssId.compareTo(((EssVolume)objEasy).strEssId)) == 0)
				if ((iCompared = sLssLa - ((EssVolume)objEasy).sLssLa) == 0)
					iCompared = sVolNum - ((EssVolume)objEasy).sVolNum;

		return iCompared;
	}

	public String toString()
	{
		StringBuffer buffFormat = new StringBuffer(128);
		buffFormat.append(strEssId).append(',').append(strClusterId).append(',').append(strDaPairId).append(',').append(this.getRankId()).append(',').append(this.getVolumeId()).append(" (").append(super.toString()).append(") - ").append(strLabel).append(',').append(strSerial).append(',');

		// Type 0 prints as stndrd, type 1 as AS/400, and any other value as error.
		switch (sVolType)
		{
		case 0:
			buffFormat.append("stndrd");
			break;
		case 1:
			buffFormat.append("AS/400");
			break;
		default:
			buffFormat.append("error");
		}

		buffFormat.append(',').append( ConfigHelper.convertSectorsToMb(lVolSize)).append(',').append(bProtected).append(',');

		switch (sVolState)
		{
		case STATE_UNASS:
			buffFormat.append("UNASS");
			break;
		case STATE_ASSIGN:
			buffFormat.append("ASSIGN");
			break;
		case STATE_ALLOC:
			buffFormat.append("ALLOC");
		}

		return buffFormat.toString();
	}

	public Object clone()
	{
		return super.clone();
	}
}
