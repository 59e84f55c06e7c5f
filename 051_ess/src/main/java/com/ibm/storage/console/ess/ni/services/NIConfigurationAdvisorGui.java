/*
 * Adds logging around the inherited configuration-advisor queries without changing what they
 * compute. Each method other than the constructor follows the same steps. It writes a before-entry
 * through NIServiceUtil, calls the same-named superclass method with its own arguments unchanged
 * and in the same order, writes an after-entry carrying the result, and returns that result. The
 * class declares no fields, so any state these calls rely on lives in the superclass built by the
 * constructor. No call sits in a try block, so an exception from the superclass reaches the caller
 * after the before-entry has been written and with no after-entry.
 */
package com.ibm.storage.console.ess.ni.services;

import com.ibm.storage.ess.ni.application.NIServices;
import com.ibm.storage.ess.ni.application.resource.NIArray;
import com.ibm.storage.ess.ni.application.resource.NIArraySite;
import com.ibm.storage.ess.ni.application.resource.NIDDMPack;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineESS;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility;
import com.ibm.storage.ess.ni.application.resource.NIOfflineStoragePlex;
import com.ibm.storage.ess.ni.application.resource.NIRank;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.resource.NIVolumeGroup;
import com.ibm.storage.ess.ni.ca.NIAvailableLSS;
import com.ibm.storage.ess.ni.ca.NIConfigurationAdvisor;
import com.ibm.storage.ess.ni.ca.NIExtentPoolData;
import com.ibm.storage.ess.ni.ca.NIHostType;
import com.ibm.storage.ess.ni.ca.NIImageHostAttachment;
import com.ibm.storage.ess.ni.exception.NIConnectionCAException;
import com.ibm.storage.ess.ni.exception.NIParameterInvalidCAException;
import com.ibm.storage.ess.ni.exception.NIQueryFailureCAException;
import com.ibm.storage.ess.ni.exception.NIServerException;
import com.ibm.storage.ess.ni.exception.NIUnauthorizedServerException;
import com.ibm.storage.ess.ni.exception.NIUnavailableServerException;
import com.ibm.storage.ess.ni.exception.NIUnknownCAException;
import com.ibm.storage.ess.ni.exception.NIUnsupportedException;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIEnterpriseID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.identifiers.NIStorageFacilityID;
import com.ibm.storage.ess.ni.identifiers.NIStoragePlexID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeGroupID;
import com.ibm.storage.ess.ni.identifiers.NIVolumeID;
import com.ibm.storage.ess.ni.option.config.NIArraySize;
import com.ibm.storage.ess.ni.option.config.NIAs400VolumeSize;
import com.ibm.storage.ess.ni.option.config.NICKDAddressPolicy;
import com.ibm.storage.ess.ni.option.config.NICKDBaseCUType;
import com.ibm.storage.ess.ni.option.config.NICKDVolumeType;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIExtentType;
import com.ibm.storage.ess.ni.option.config.NIFBVolumeType;
import com.ibm.storage.ess.ni.option.config.NIRaidType;
import com.ibm.storage.ess.ni.option.config.NIVolumeGroupType;

import java.util.List;

/**
 * Declares no fields of its own, so an instance holds only what the superclass constructor set up
 * from the NIServices argument. Callers that need the logging must hold or create this subclass,
 * since the wrappers only run when this class's methods are called.
 */
public class NIConfigurationAdvisorGui extends NIConfigurationAdvisor
{
	/**
	 * Hands the service object straight to the superclass constructor and does nothing else. If
	 * that constructor throws NIParameterInvalidCAException or NIConnectionCAException, no
	 * instance exists and nothing is logged, because logging happens only inside the wrapper
	 * methods.
	 */
	public NIConfigurationAdvisorGui(NIServices niservice) throws NIParameterInvalidCAException, NIConnectionCAException {
		super(niservice);
	}
	
	/**
	 * Returns the int the superclass computes for these LSSs and this extent pool, unchanged. The
	 * array and the pool pass through by reference with no check here, so a null or empty array is
	 * handled, or rejected, entirely by the superclass.
	 */
	public int getAvailableAddresses(NILSS existingLSSs[], NIExtentPool extentPool) throws NIParameterInvalidCAException, NIUnknownCAException
	{
		// This label for the wrapper only appears in the two log calls. It is a constant string
		// and has no effect on which superclass method runs.
		final String methodName	= "getAvailableAddresses(NILSS[], NIExtentPool)";
		// Names the delegated superclass call for the log entries. Like methodName, it only feeds
		// NIServiceUtil and is never used to pick the call.
		final String essniCall = "NIConfigurationAdvisor.getAvailableAddresses(NILSS[], NIExtentPool)";

		// Logged first, so the log shows the call started even when the superclass then throws. In
		// that case no matching after-entry follows, because nothing here catches the exception.
		NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
		// Keeping the result in a final local guarantees that the value handed to the after-log
		// call is the same value returned on the next line.
		final int TEMP_RTNVAL = super.getAvailableAddresses(existingLSSs, extentPool);
		// Reached only when the superclass returns normally. A successful call therefore leaves a
		// before-entry and an after-entry carrying the value, while a failing call leaves only the
		// before-entry.
		NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

		return TEMP_RTNVAL;
	}
	  
	  /**
	   * Forwards the ESS id, the candidate sites and the RAID type in their original order. It
	   * returns the List reference the superclass produced, neither copying nor filtering it. Any
	   * of the four declared exceptions passes straight out after the before-entry is written.
	   */
	  public List getAvailableArraySites(NIESSID ess, NIArraySite arraySites[], NIRaidType raidType) throws NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException, NIServerException {
			final String methodName	= "getAvailableArraySites(NILSS[], NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableArraySites(NIESSID, NIArraySite[], NIRaidType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			// The superclass list object itself is kept, so an empty list or a null comes back to
			// the caller exactly as the superclass produced it.
			final List TEMP_RTNVAL = super.getAvailableArraySites(ess, arraySites, raidType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
	  }
	  
	  /**
	   * Passes the host attachment array and the volume group type through and returns the
	   * superclass list. NIParameterInvalidCAException is the only checked exception declared, so
	   * it is the only checked failure a caller here must handle.
	   */
	  public List getAvailableHostAttachments(NIImageHostAttachment nIImageHostAttachment[], NIVolumeGroupType volGroupType) throws NIParameterInvalidCAException {
			final String methodName	= "getAvailableArraySites(NILSS[], NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableHostAttachments(NIESSID, NIVolumeGroupType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			// The array is forwarded by reference, so any change the superclass makes to its
			// elements is visible to the caller afterwards.
			final List TEMP_RTNVAL = super.getAvailableHostAttachments(nIImageHostAttachment, volGroupType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
	  }


		/**
		 * Returns the int array from the superclass directly. An empty array or a null reaches the
		 * caller as produced, and the after-log call receives that same array reference.
		 */
		public int[] getAvailableLCUIDs (NIESSID niEssId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getAvailableLCUIDs(NIESSID)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableLCUIDs(NIESSID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int[] TEMP_RTNVAL = super.getAvailableLCUIDs(niEssId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}


		/**
		 * Takes the same argument pair as getAvailableAddresses and getAvailableLcusForVolumes, an
		 * LSS array and an extent pool. This one returns a List and declares the wider set of
		 * server and query exceptions, each rethrown unchanged.
		 */
		public List getAvailableLSSs(NILSS existingLSSs[], NIExtentPool extentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getAvailableLSSs(NILSS[], NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableLSSs(NILSS[], NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getAvailableLSSs(existingLSSs, extentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards the LSS array and the pool and returns the superclass List. Only the
		 * parameter-invalid and unknown advisor exceptions are declared, so no other checked
		 * exception can leave this method.
		 */
		public List getAvailableLcusForVolumes (NILSS aniLsss[], NIExtentPool niExtentPool)  throws NIParameterInvalidCAException, NIUnknownCAException {
			final String methodName	= "getAvailableLcusForVolumes(NILSS[], NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableLcusForVolumes(NILSS[], NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getAvailableLcusForVolumes(aniLsss, niExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}
		
		/**
		 * Takes the same three arguments as getAvailableArraySites and returns the superclass list
		 * object as it is. getAvailableSecondaryArraySites below takes these three plus one
		 * primary site.
		 */
		public List getAvailablePrimaryArraySites(NIESSID ess, NIArraySite arraySites[], NIRaidType raidType) throws NIParameterInvalidCAException, NIQueryFailureCAException, NIServerException, NIUnknownCAException {
			final String methodName	= "getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType)";
			final String essniCall = "NIConfigurationAdvisor.getAvailablePrimaryArraySites(NIESSID, NIArraySite[], NIRaidType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getAvailablePrimaryArraySites(ess, arraySites, raidType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns the superclass double for the pool without rounding or unit change, and logs
		 * that same double.
		 */
		public double getAvailableRawStorageGB (NIExtentPool niExtentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getAvailableRawStorageGB(NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableRawStorageGB(NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getAvailableRawStorageGB(niExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Adds a primary site to the three arguments of the primary-site query and forwards all
		 * four in order. It declares NIUnauthorizedServerException and
		 * NIUnavailableServerException, which the primary-site wrapper does not, so callers moving
		 * between the two must handle those as well.
		 */
		public List getAvailableSecondaryArraySites(NIESSID ess, NIArraySite arraySites[], NIRaidType raidType, NIArraySite primarySite) throws NIParameterInvalidCAException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException, NIUnavailableServerException, NIServerException {
			final String methodName	= "getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIRaidType, NIArraySite)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableSecondaryArraySites(NIESSID, NIArraySite[], NIRaidType, NIArraySite)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getAvailableSecondaryArraySites(ess, arraySites, raidType, primarySite);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns a long from the superclass, while the neighbouring GB queries return double. The
		 * value is passed on with no conversion.
		 */
		public long getAvailableStorageCylinder (NIExtentPool niExtentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getAvailableStorageCylinder(NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableStorageCylinder(NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final long TEMP_RTNVAL = super.getAvailableStorageCylinder(niExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * One of two getAvailableStorageGB overloads. Java chooses between them at compile time by
		 * the argument's static type: a variable declared as NIESSID reaches this method, and one
		 * declared as NIExtentPool reaches the next.
		 */
		public double getAvailableStorageGB (NIESSID ess) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getAvailableStorageGB(NIESSID)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableStorageGB(NIESSID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getAvailableStorageGB(ess);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The pool-based overload logs under its own labels, so the log tells the two same-named
		 * overloads apart.
		 */
		public double getAvailableStorageGB (NIExtentPool extentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getAvailableStorageGB(NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableStorageGB(NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getAvailableStorageGB(extentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards all four arguments, including zUseExistingDdmPack, unchanged. The wrapper never
		 * reads the flag, so true and false take the same logging path and only the superclass
		 * treats them differently. Its argument order is extent type then RAID type.
		 */
		public double getAvailableStorageGBForFutureExtentPool (NIESSID niEssId, NIExtentType niExtentType, NIRaidType niRaidType, boolean zUseExistingDdmPack) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getAvailableStorageGBForFutureExtentPool(NIESSID,NIExtentType,NIRaidType,boolean)";
			final String essniCall = "NIConfigurationAdvisor.getAvailableStorageGBForFutureExtentPool(NIESSID,NIExtentType,NIRaidType,boolean)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getAvailableStorageGBForFutureExtentPool(niEssId, niExtentType, niRaidType, zUseExistingDdmPack);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The name begins with set, but this wrapper changes nothing itself. It returns whatever
		 * NIVolume the superclass hands back, and the superclass decides whether that is ckdVolume
		 * or a new object.
		 */
		public com.ibm.storage.ess.ni.application.resource.NIVolume setCKDVolumeType (NIVolume ckdVolume, NICKDVolumeType newType) throws NIParameterInvalidCAException {
			final String methodName	= "setCKDVolumeType(NIVolume,NICKDVolumeType)";
			final String essniCall = "NIConfigurationAdvisor.setCKDVolumeType(NIVolume,NICKDVolumeType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final com.ibm.storage.ess.ni.application.resource.NIVolume TEMP_RTNVAL = super.setCKDVolumeType(ckdVolume, newType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Declares only NIParameterInvalidCAException, so no server or query failure can surface
		 * from this call as a checked exception. The returned List is the superclass object.
		 */
		public List getCompatibleCKDVolumeType (NIVolume ckdVolume) throws NIParameterInvalidCAException {
			final String methodName	= "getCompatibleCKDVolumeType(NIVolume)";
			final String essniCall = "NIConfigurationAdvisor.getCompatibleCKDVolumeType(NIVolume)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getCompatibleCKDVolumeType(ckdVolume);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Passes the volume group type through and returns the superclass list unchanged, with the
		 * usual before and after entries around the call.
		 */
		public List getCompatibleHostTypes (NIVolumeGroupType niVolumeGroupType) throws NIParameterInvalidCAException {
			final String methodName	= "getCompatibleHostTypes(NIVolumeGroupType)";
			final String essniCall = "NIConfigurationAdvisor.getCompatibleHostTypes(NIVolumeGroupType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getCompatibleHostTypes(niVolumeGroupType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The pool-data array is forwarded as one reference. An empty array or null reaches the
		 * superclass unchanged, and that class decides how to handle it.
		 */
		public List getExpressAs400VolumeSizeList (NIExtentPoolData niExtentPool[]) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getExpressAs400VolumeSizeList(NIExtentPoolData[])";
			final String essniCall = "NIConfigurationAdvisor.getExpressAs400VolumeSizeList(NIExtentPoolData[])";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getExpressAs400VolumeSizeList(niExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards the pool-data array and the LSS array in that order. Both are reference types
		 * of different element types, so swapping them in the super call would not compile.
		 */
		public List getExpressAvailableLCUs (NIExtentPoolData niExtentPool[], NILSS[] niLss) throws NIParameterInvalidCAException, NIUnknownCAException {
			final String methodName	= "getExpressAvailableLCUs(NIExtentPoolData[],NILSS[] )";
			final String essniCall = "NIConfigurationAdvisor.getExpressAvailableLCUs(NIExtentPoolData[],NILSS[] )";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getExpressAvailableLCUs(niExtentPool, niLss);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The argument order is RAID type then extent type, and minGBNeeded is forwarded as given.
		 * A zero or negative value is not checked here.
		 */
		public List getExpressExtentPools (NIESSID niEssId, NIRaidType niRaidType, NIExtentType niExtentType, int minGBNeeded) throws NIUnavailableServerException, NIServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getExpressExtentPools(NIESSID,NIRaidType,NIExtentType,int)";
			final String essniCall = "NIConfigurationAdvisor.getExpressExtentPools(NIESSID,NIRaidType,NIExtentType,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getExpressExtentPools(niEssId, niRaidType, niExtentType, minGBNeeded);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards thirteen arguments in declaration order, with availableLCUs between
		 * niExtentPool and iVolQuantity. The super call must keep this order. The ints
		 * iVolQuantity and iPavs are adjacent, as are iLcuStartAddr and iLcuQuantity, and so are
		 * the Strings strVolNameOrPrefix and strSuffix. Swapping either pair would still compile
		 * and silently change the request.
		 */
		public List getExpressFutureCkdVolumes (NIESSID niEssId, NICKDVolumeType niVolumeType, NIExtentPoolData niExtentPool[], NIAvailableLSS[] availableLCUs, int iVolQuantity, int iPavs, NICKDAddressPolicy niAddrPolicyMode, int iLcuStartAddr, int iLcuQuantity, boolean zAscending, String strVolNameOrPrefix, String strSuffix, boolean zAppendSequentialNumber) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getExpressFutureCkdVolumes(NIESSID,NICKDVolumeType,NIExtentPoolData[],int,int,NICKDAddressPolicy,int,int,boolean,String,String,boolean)";
			final String essniCall = "NIConfigurationAdvisor.getExpressFutureCkdVolumes(NIESSID,NICKDVolumeType,NIExtentPoolData[],int,int,NICKDAddressPolicy,int,int,boolean,String,String,boolean)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getExpressFutureCkdVolumes(niEssId,niVolumeType,niExtentPool,availableLCUs,iVolQuantity,iPavs,niAddrPolicyMode,iLcuStartAddr,iLcuQuantity, zAscending,strVolNameOrPrefix, strSuffix,zAppendSequentialNumber);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns an NIExtentPool that the superclass derives from a single NIExtentPoolData. The
		 * parameter called niExtentPool has the data type, not the pool type.
		 */
		public com.ibm.storage.ess.ni.application.resource.NIExtentPool getExpressFutureExtentPool (NIESSID niEssId, NIExtentPoolData niExtentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException, NIParameterInvalidCAException {
			final String methodName	= "getExpressFutureExtentPool(NIESSID,NIExtentPoolData)";
			final String essniCall = "NIConfigurationAdvisor.getExpressFutureExtentPool(NIESSID,NIExtentPoolData)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final com.ibm.storage.ess.ni.application.resource.NIExtentPool TEMP_RTNVAL = super.getExpressFutureExtentPool(niEssId, niExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards the future base volumes, the available LSS array, then iStartingSsid and
		 * iIncrementValue. The two ints are adjacent, so their order in the super call matters: a
		 * swap compiles but asks for a different start and step.
		 */
		public List getExpressFutureLcus (NIESSID niEssId, NIVolume futureBaseVolumes[], NIAvailableLSS[] niLss, int iStartingSsid, int iIncrementValue, NICKDBaseCUType baseCuType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getExpressFutureLcus(NIESSID,NIVolume[],NIAvailableLSS[],int,int,NICKDBaseCUType)";
			final String essniCall = "NIConfigurationAdvisor.getExpressFutureLcus(NIESSID,NIVolume[],NIAvailableLSS[],int,int,NICKDBaseCUType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getExpressFutureLcus(niEssId, futureBaseVolumes, niLss, iStartingSsid, iIncrementValue, baseCuType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes one host type, where getFutureVolumeGroup takes an array of host types plus host
		 * attachments. Only NIParameterInvalidCAException is declared.
		 */
		public com.ibm.storage.ess.ni.application.resource.NIVolumeGroup getExpressFutureVolumeGroup (NIESSID niEssId, String strName, NIHostType hostType, NIVolume niVolume[]) throws NIParameterInvalidCAException {
			final String methodName	= "getExpressFutureVolumeGroup(NIESSID,String,NIVolume[])";
			final String essniCall = "NIConfigurationAdvisor.getExpressFutureVolumeGroup(NIESSID,String,NIVolume[])";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final com.ibm.storage.ess.ni.application.resource.NIVolumeGroup TEMP_RTNVAL = super.getExpressFutureVolumeGroup(niEssId, strName, hostType, niVolume);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards ten arguments in order. iVolQuantity and iPavs are adjacent ints, so exchanging
		 * them in the super call would compile yet request, for example, 4 volumes with 10 PAVs
		 * instead of 10 volumes with 4.
		 */
		public List getExpressFutureVolumes (NIESSID niEssId, NIFBVolumeType niVolType, NIExtentPoolData niExtentPool[], int iVolQuantity, int iPavs, NIAs400VolumeSize as400VolSize, boolean zAscending, String strVolNameOrPrefix, String strSuffix, boolean zAppendSequentialNumber) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getExpressFutureVolumes(NIESSID,NIFBVolumeType,NIExtentPoolData[],int,int,NIAs400VolumeSize,boolean,String,String,boolean)";
			final String essniCall = "NIConfigurationAdvisor.getExpressFutureVolumes(NIESSID,NIFBVolumeType,NIExtentPoolData[],int,int,NIAs400VolumeSize,boolean,String,String,boolean)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getExpressFutureVolumes(niEssId, niVolType, niExtentPool, iVolQuantity, iPavs, as400VolSize, zAscending, strVolNameOrPrefix, strSuffix, zAppendSequentialNumber);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns the superclass int for a pool-data array, an int capacity and an
		 * NIAs400VolumeSize. It is the AS400-size counterpart of getExpressMaxVolumeQuantity,
		 * which takes an int iVolSize in that position.
		 */
		public int getExpressMaxAs400VolumeQuantity (NIExtentPoolData niExtPool[], int iGbCapacity, NIAs400VolumeSize as400VolSize) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {
			final String methodName	= "getExpressMaxAs400VolumeQuantity(NIExtentPoolData[],int,NIAs400VolumeSize)";
			final String essniCall = "NIConfigurationAdvisor.getExpressMaxAs400VolumeQuantity(NIExtentPoolData[],int,NIAs400VolumeSize)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getExpressMaxAs400VolumeQuantity(niExtPool, iGbCapacity, as400VolSize);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Adds the available LSS array before the CKD volume type. Here the capacity parameter is
		 * gbCapacity, not iGbCapacity, but it is forwarded the same way.
		 */
		public int getExpressMaxCkdVolumeQuantity (NIExtentPoolData niExtPool[], int gbCapacity, NIAvailableLSS[] availableLCUs, NICKDVolumeType ckdVolType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {
			final String methodName	= "getExpressMaxCkdVolumeQuantity(NIExtentPoolData[],int,NIAvailableLSS[],NICKDVolumeType)";
			final String essniCall = "NIConfigurationAdvisor.getExpressMaxCkdVolumeQuantity(NIExtentPoolData[],int,NIAvailableLSS[],NICKDVolumeType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getExpressMaxCkdVolumeQuantity(niExtPool, gbCapacity, availableLCUs, ckdVolType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The third int is iVolSize, and the result comes back as an int. In
		 * getExpressMaxVolumeSize the third int is iVolQuantity instead, so mixing up the two
		 * methods compiles and passes a size where a count is expected.
		 */
		public int getExpressMaxVolumeQuantity (NIExtentPoolData niExtPool[], int iGbCapacity, int iVolSize) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {
			final String methodName	= "getExpressMaxVolumeQuantity(NIExtentPoolData[],int,int)";
			final String essniCall = "NIConfigurationAdvisor.getExpressMaxVolumeQuantity(NIExtentPoolData[],int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getExpressMaxVolumeQuantity(niExtPool, iGbCapacity, iVolSize);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Mirrors getExpressMaxVolumeQuantity with the third argument as a volume quantity. The
		 * int result from the superclass is returned untouched.
		 */
		public int getExpressMaxVolumeSize (NIExtentPoolData niExtPool[], int iGbCapacity, int iVolQuantity) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getExpressMaxVolumeSize(NIExtentPoolData[],int,int)";
			final String essniCall = "NIConfigurationAdvisor.getExpressMaxVolumeSize(NIExtentPoolData[],int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getExpressMaxVolumeSize(niExtPool, iGbCapacity, iVolQuantity);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Its argument order is RAID type then extent type, the reverse of
		 * getAvailableStorageGBForFutureExtentPool. Both are distinct types, so a wrong order
		 * fails to compile instead of misbehaving.
		 */
		public double getExpressTotalAvailableCapacityGB (NIESSID niEssId, NIRaidType niRaidType, NIExtentType niExtentType) throws NIParameterInvalidCAException, NIUnknownCAException, NIQueryFailureCAException, NIServerException {
			final String methodName	= "getExpressTotalAvailableCapacityGB(NIESSID,NIRaidType,NIExtentType)";
			final String essniCall = "NIConfigurationAdvisor.getExpressTotalAvailableCapacityGB(NIESSID,NIRaidType,NIExtentType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getExpressTotalAvailableCapacityGB(niEssId, niRaidType, niExtentType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * First of three getExpressTotalStorageGB overloads, chosen by the third argument's static
		 * type. A NICKDVolumeType variable selects this one, while a call such as
		 * getExpressTotalStorageGB(pools, 4, 16) with an int literal selects the int overload
		 * below.
		 */
		public int getExpressTotalStorageGB (NIExtentPoolData niExtPool[], int iQuantity, NICKDVolumeType volType) throws NIParameterInvalidCAException {
			final String methodName	= "getExpressTotalStorageGB(NIExtentPoolData[],int,NICKDVolumeType)";
			final String essniCall = "NIConfigurationAdvisor.getExpressTotalStorageGB(NIExtentPoolData[],int,NICKDVolumeType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getExpressTotalStorageGB(niExtPool, iQuantity, volType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The int-size overload. An int argument matches it exactly, so Java chooses it over the
		 * two reference-type overloads without any boxing.
		 */
		public int getExpressTotalStorageGB (NIExtentPoolData niExtPool[], int iQuantity, int iVolSize) throws NIParameterInvalidCAException {
			final String methodName	= "getExpressTotalStorageGB(NIExtentPoolData[],int,int)";
			final String essniCall = "NIConfigurationAdvisor.getExpressTotalStorageGB(NIExtentPoolData[],int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getExpressTotalStorageGB(niExtPool, iQuantity, iVolSize);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The NIAs400VolumeSize overload. Like the other two, it forwards the array and the
		 * quantity unchanged and declares only NIParameterInvalidCAException.
		 */
		public int getExpressTotalStorageGB (NIExtentPoolData niExtPool[], int iQuantity, NIAs400VolumeSize volSize) throws NIParameterInvalidCAException {
			final String methodName	= "getExpressTotalStorageGB(NIExtentPoolData[],int,NIAs400VolumeSize)";
			final String essniCall = "NIConfigurationAdvisor.getExpressTotalStorageGB(NIExtentPoolData[],int,NIAs400VolumeSize)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getExpressTotalStorageGB(niExtPool, iQuantity, volSize);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The four-argument overload of getExpressUpdatedExtentPools, selected by arity. It takes
		 * the LSS array, a volume quantity and a CKD volume type, and passes all four through
		 * unchanged.
		 */
		public List getExpressUpdatedExtentPools (NIExtentPoolData niExtentPool[], NIAvailableLSS niLcus[], int iVolQuantity, NICKDVolumeType niVolType) throws NIParameterInvalidCAException {
			final String methodName	= "getExpressUpdatedExtentPools(NIExtentPoolData[],NIAvailableLSS[],int,NICKDVolumeType)";
			final String essniCall = "NIConfigurationAdvisor.getExpressUpdatedExtentPools(NIExtentPoolData[],NIAvailableLSS[],int,NICKDVolumeType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getExpressUpdatedExtentPools(niExtentPool, niLcus, iVolQuantity, niVolType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The two-argument overload takes existing CKD volumes in place of the LSS, quantity and
		 * type arguments. It has its own labels, so the log keeps the overloads separate.
		 */
		public List getExpressUpdatedExtentPools (NIExtentPoolData niExtentPool[], NIVolume ckdVolumes[]) throws NIParameterInvalidCAException {
			final String methodName	= "getExpressUpdatedExtentPools(NIExtentPoolData[],NIVolume[])";
			final String essniCall = "NIConfigurationAdvisor.getExpressUpdatedExtentPools(NIExtentPoolData[],NIVolume[])";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getExpressUpdatedExtentPools(niExtentPool, ckdVolumes);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes the CKD volume array, a single NIExtentPoolData and an NIExtentPoolID, in that
		 * order. The returned list is the superclass's own object.
		 */
		public List getExpressUpdatedVolumes (NIVolume ckdVolumes[], NIExtentPoolData niExtentPool, NIExtentPoolID niId) throws NIUnauthorizedServerException, NIUnknownCAException, NIServerException, NIParameterInvalidCAException, NIQueryFailureCAException {
			final String methodName	= "getExpressUpdatedVolumes(NIVolume[] ,NIExtentPoolData,NIExtentPoolID)";
			final String essniCall = "NIConfigurationAdvisor.getExpressUpdatedVolumes(NIVolume[] ,NIExtentPoolData,NIExtentPoolID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getExpressUpdatedVolumes(ckdVolumes, niExtentPool, niId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * First of four getFutureArray overloads. Two return a List and take a site array plus a
		 * requested quantity. The other two return one NIArray and take a single site, or a
		 * primary and a secondary site. This form has no NIArraySize argument.
		 */
		public List getFutureArray (NIESSID niEssId, NIArraySite niSites[], NIRaidType niRaidType, int iRequestedQuantity, int iDdmPackCapacity, int iDdmPackRpm) throws NIParameterInvalidCAException, NIServerException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getFutureArray(NIESSID,NIArraySite[],NIRaidType,int,int,int)";
			final String essniCall = "NIConfigurationAdvisor.getFutureArray(NIESSID,NIArraySite[],NIRaidType,int,int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getFutureArray(niEssId, niSites, niRaidType, iRequestedQuantity, iDdmPackCapacity, iDdmPackRpm);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Same as the previous overload with an NIArraySize inserted after the RAID type. The
		 * three trailing ints iRequestedQuantity, iDdmPackCapacity and iDdmPackRpm are adjacent,
		 * so their order in the super call must be kept exactly.
		 */
		public List getFutureArray (NIESSID niEssId, NIArraySite niSites[], NIRaidType niRaidType, NIArraySize niArraySize, int iRequestedQuantity, int iDdmPackCapacity, int iDdmPackRpm) throws NIParameterInvalidCAException, NIQueryFailureCAException, NIServerException, NIUnknownCAException {
			final String methodName	= "getFutureArray(NIESSID,NIArraySite[],NIRaidType,NIArraySize,int,int,int)";
			final String essniCall = "NIConfigurationAdvisor.getFutureArray(NIESSID,NIArraySite[],NIRaidType,NIArraySize,int,int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getFutureArray(niEssId, niSites, niRaidType, niArraySize, iRequestedQuantity, iDdmPackCapacity, iDdmPackRpm);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns a single NIArray for one array site. The argument order is ESS id, RAID type,
		 * site, while the List forms put the site array before the RAID type.
		 */
		public com.ibm.storage.ess.ni.application.resource.NIArray getFutureArray (NIESSID niEssId, NIRaidType niRaidType, NIArraySite niArraySite) throws NIParameterInvalidCAException, NIQueryFailureCAException, NIUnavailableServerException, NIServerException, NIUnknownCAException {
			final String methodName	= "getFutureArray(NIESSID,NIRaidType,NIArraySite)";
			final String essniCall = "NIConfigurationAdvisor.getFutureArray(NIESSID,NIRaidType,NIArraySite)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final com.ibm.storage.ess.ni.application.resource.NIArray TEMP_RTNVAL = super.getFutureArray(niEssId, niRaidType, niArraySite);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Passing two NIArraySite values selects this overload. It forwards primarySite before
		 * secondarySite. Both have the same type, so swapping them would compile and reverse their
		 * roles.
		 */
		public com.ibm.storage.ess.ni.application.resource.NIArray getFutureArray (NIESSID niEssId, NIRaidType niRaidType, NIArraySite primarySite,NIArraySite secondarySite) throws NIParameterInvalidCAException, NIQueryFailureCAException, NIServerException, NIUnknownCAException, NIUnauthorizedServerException {
			final String methodName	= "getFutureArray(NIESSID,NIRaidType,NIArraySite,NIArraySite)";
			final String essniCall = "NIConfigurationAdvisor.getFutureArray(NIESSID,NIRaidType,NIArraySite,NIArraySite)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final com.ibm.storage.ess.ni.application.resource.NIArray TEMP_RTNVAL = super.getFutureArray(niEssId, niRaidType, primarySite,  secondarySite);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes the pool by NIExtentPoolID, while getFutureRanksForExtentPool takes an
		 * NIExtentPool object. iExtentPoolGB is forwarded without checks.
		 */
		public List getFutureArraysForExtentPool (NIESSID niEssId, NIExtentPoolID niId, NIExtentType niExtentType, NIRaidType niRaidType, int iExtentPoolGB) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getFutureArraysForExtentPool(NIESSID,NIExtentPoolID,NIExtentType,NIRaidType,int)";
			final String essniCall = "NIConfigurationAdvisor.getFutureArraysForExtentPool(NIESSID,NIExtentPoolID,NIExtentType,NIRaidType,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getFutureArraysForExtentPool(niEssId, niId, niExtentType, niRaidType, iExtentPoolGB);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * One of two getFutureCkdAliasVolumes overloads that differ only in the third parameter,
		 * int[] here and NIVolume[] in the next. Passing a bare null literal there would not
		 * compile, because neither array type is a subtype of the other.
		 */
		public List getFutureCkdAliasVolumes (NIESSID niEssId, NILSS niLss, int aiBases[], int iAliasAddress, boolean zAscending, int iPavs, int iBases) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getFutureCkdAliasVolumes(NIESSID,NILSS,int[],int,boolean,int,int)";
			final String essniCall = "NIConfigurationAdvisor.getFutureCkdAliasVolumes(NIESSID,NILSS,int[],int,boolean,int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getFutureCkdAliasVolumes(niEssId, niLss, aiBases, iAliasAddress, zAscending, iPavs, iBases);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The NIVolume[] variant. It forwards the alias start address, the order flag and the
		 * counts iPavs and iBases in the same positions as the int[] variant.
		 */
		public List getFutureCkdAliasVolumes (NIESSID niEssId,NILSS niLss,NIVolume aniBaseVols[], int iAliasStartAddr,boolean zAscending,  int iPavs,int iBases) throws NIParameterInvalidCAException, NIUnknownCAException, NIServerException, NIUnsupportedException, NIQueryFailureCAException, NIUnavailableServerException, NIUnauthorizedServerException {
			final String methodName	= "getFutureCkdAliasVolumes(NIESSID,NILSS,NIVolume[],int,boolean,int,int)";
			final String essniCall = "NIConfigurationAdvisor.getFutureCkdAliasVolumes(NIESSID,NILSS,NIVolume[],int,boolean,int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getFutureCkdAliasVolumes(niEssId, niLss, aniBaseVols, iAliasStartAddr, zAscending, iPavs, iBases);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards sixteen arguments in order. iQuantity, iCapacity and iBaseAddress are adjacent
		 * ints, and so are iLcuCount and iPavsPerLCU. Several booleans and Strings alternate near
		 * the end. A reordering in the super call would mostly still compile, so it has to be
		 * checked by position.
		 */
		public List getFutureCkdBaseVolumes (NIESSID niEssId, NICKDVolumeType niVolType, NIExtentPool niExtentPool, NILSS niLcus[], int iQuantity, int iCapacity, int iBaseAddress, boolean zAscending, NICKDAddressPolicy niAddrPolicy, int iLcuCount, int iPavsPerLCU, boolean zIncrementalNickname, String strNicknameSuffix, boolean zIncrementNickname, String strOsVolumeName, boolean zIncrementOsVolumeName) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getFutureCkdAliasVolumes(NIESSID,NICKDVolumeType,NIExtentPool,NILSS[] ,int,int,int,boolean,String,boolean,String,boolean)";
			final String essniCall = "NIConfigurationAdvisor.getFutureCkdAliasVolumes(NIESSID,NICKDVolumeType,NIExtentPool,NILSS[] ,int,int,int,boolean,String,boolean,String,boolean)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getFutureCkdBaseVolumes(niEssId, niVolType, niExtentPool, niLcus, iQuantity, iCapacity, iBaseAddress, zAscending, niAddrPolicy, iLcuCount, iPavsPerLCU, zIncrementalNickname, strNicknameSuffix, zIncrementNickname, strOsVolumeName, zIncrementOsVolumeName);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Three-argument overload of getFutureExtentPool. It has no count parameter, so Java
		 * chooses it whenever only an ESS id, a nickname and an extent type are given.
		 */
		public com.ibm.storage.ess.ni.application.resource.NIExtentPool getFutureExtentPool (NIESSID niEssId, String strNickname, NIExtentType niExtentType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getFutureExtentPool(NIESSID ,String,NIExtentType)";
			final String essniCall = "NIConfigurationAdvisor.getFutureExtentPool(NIESSID ,String,NIExtentType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final com.ibm.storage.ess.ni.application.resource.NIExtentPool TEMP_RTNVAL = super.getFutureExtentPool(niEssId, strNickname, niExtentType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Adds numberToCreate to the previous overload and forwards it as given. A value of zero
		 * or less is not checked here.
		 */
		public com.ibm.storage.ess.ni.application.resource.NIExtentPool getFutureExtentPool (NIESSID niEssId, String strNickname, NIExtentType niExtentType, int numberToCreate) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException, NIParameterInvalidCAException {
			final String methodName	= "getFutureExtentPool(NIESSID ,String,NIExtentType,int)";
			final String essniCall = "NIConfigurationAdvisor.getFutureExtentPool(NIESSID ,String,NIExtentType,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final com.ibm.storage.ess.ni.application.resource.NIExtentPool TEMP_RTNVAL = super.getFutureExtentPool(niEssId, strNickname, niExtentType, numberToCreate);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards the int array of LCU numbers, the starting SSID and the base CU type. An empty
		 * array goes to the superclass unchanged.
		 */
		public List getFutureLcus (NIESSID niEssId, int aiLcus[], int iStartingSsid, NICKDBaseCUType niBaseCuType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getFutureLcus(NIESSID ,int[],int,NICKDBaseCUType)";
			final String essniCall = "NIConfigurationAdvisor.getFutureLcus(NIESSID ,int[],int,NICKDBaseCUType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getFutureLcus(niEssId, aiLcus, iStartingSsid, niBaseCuType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards the plex id, four Strings and the NIOfflineESS array in that order. The four
		 * adjacent Strings (typeModel, machineType, nickname, description) would still compile if
		 * swapped, so their order in the super call must be kept.
		 */
		public com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility getFutureOfflineStorageFacility (NIStoragePlexID niPlexId, String typeModel, String machineType, String nickname, String description, NIOfflineESS sfis[]) throws NIParameterInvalidCAException {
			final String methodName	= "getFutureOfflineStorageFacility(NIStoragePlexID ,String,String,String,String,String,NIDDMPack[],int,int,int,int)";
			final String essniCall = "NIConfigurationAdvisor.getFutureOfflineStorageFacility(NIStoragePlexID ,String,String,String,String,String,NIDDMPack[],int,int,int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final com.ibm.storage.ess.ni.application.resource.NIOfflineStorageFacility TEMP_RTNVAL = super.getFutureOfflineStorageFacility(niPlexId, typeModel, machineType, nickname, description, sfis);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}
		
		/**
		 * Forwards the enterprise id, the two Strings storagePlexNickname and
		 * viscereaSerialNumber, and the isOnlineStorage flag. The wrapper never reads the flag, so
		 * it has no effect on the logging.
		 */
		public NIOfflineStoragePlex getFutureOfflineStoragePlex (NIEnterpriseID nIEnterpriseID, String storagePlexNickname, String viscereaSerialNumber, boolean isOnlineStorage) throws NIParameterInvalidCAException {
			final String methodName	= "getFutureOfflineStorageFacility(NIStoragePlexID ,String,String,String,String,String,NIDDMPack[],int,int,int,int)";
			final String essniCall = "NIConfigurationAdvisor.getFutureOfflineStorageFacility(NIStoragePlexID ,String,String,String,String,String,NIDDMPack[],int,int,int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final NIOfflineStoragePlex TEMP_RTNVAL = super.getFutureOfflineStoragePlex(nIEnterpriseID, storagePlexNickname, viscereaSerialNumber, isOnlineStorage);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}	
			
		/**
		 * Returns a single NIRank from the superclass for one array, the expected extent type and
		 * the target pool. Only NIParameterInvalidCAException is declared.
		 */
		public com.ibm.storage.ess.ni.application.resource.NIRank getFutureRank (NIESSID niEssId, NIArray niArray, NIExtentType expectedExtentType, NIExtentPool toNIExtentPool) throws NIParameterInvalidCAException {
			final String methodName	= "getFutureRank(NIESSID ,NIArray,NIExtentType,NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getFutureRank(NIESSID ,NIArray,NIExtentType,NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final com.ibm.storage.ess.ni.application.resource.NIRank TEMP_RTNVAL = super.getFutureRank(niEssId, niArray, expectedExtentType, toNIExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes an NIExtentPool object and forwards niRaidType between the extent type and
		 * iExtentPoolGB. Returns the superclass list unchanged.
		 */
		public List getFutureRanksForExtentPool (NIESSID niEssId, NIExtentPool niExtentPool, NIExtentType niExtentType, NIRaidType niRaidType, int iExtentPoolGB) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getFutureRanksForExtentPool(NIESSID ,NIExtentPool,NIExtentType,int)";
			final String essniCall = "NIConfigurationAdvisor.getFutureRanksForExtentPool(NIESSID ,NIExtentPool,NIExtentType,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getFutureRanksForExtentPool(niEssId, niExtentPool, niExtentType, niRaidType,iExtentPoolGB);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes arrays of host types and host attachments, where getExpressFutureVolumeGroup takes
		 * a single host type. Returns the NIVolumeGroup the superclass builds.
		 */
		public NIVolumeGroup getFutureVolumeGroup(NIESSID ess, String strUserName, NIHostType hostType[], NIImageHostAttachment nIImageHostAttachment[], NIVolume volumes[]) throws NIParameterInvalidCAException {
			final String methodName	= "getFutureVolumeGroup(NIESSID ,String,NIHostType[],NIImageHostPortGroup[],NIVolume[])";
			final String essniCall = "NIConfigurationAdvisor.getFutureVolumeGroup(NIESSID ,String,NIHostType[],NIImageHostPortGroup[],NIVolume[])";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final NIVolumeGroup TEMP_RTNVAL = super.getFutureVolumeGroup(ess, strUserName, hostType, nIImageHostAttachment, volumes);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards fourteen arguments in order, including the int[] aiLcuAddrs and the volume
		 * group array. iQuantity and iVolSize are adjacent ints whose order must be kept: a swap
		 * compiles and asks for 8 volumes of size 100 instead of 100 volumes of size 8.
		 */
		public List getFutureVolumes (NIESSID niEssId, NIFBVolumeType niVolType, NIExtentPool niExtentPool, NILSS niLcus[], int aiLcuAddrs[], NIVolumeGroup niVolumeGroups[], int iQuantity, int iVolSize, NIAs400VolumeSize as400VolSize, boolean zAscending, String strVolNameOrPrefix, boolean zIncrementalOsVolumeName, String strNicknameSuffix,boolean zIncrementalNickname) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getFutureVolumes(NIESSID ,NIFBVolumeType,NIExtentPool,NILSS[],int[],NIVolumeGroup[],int,int,NIAs400VolumeSize,boolean,String,boolean,String,boolean)";
			final String essniCall = "NIConfigurationAdvisor.getFutureVolumes(NIESSID ,NIFBVolumeType,NIExtentPool,NILSS[],int[],NIVolumeGroup[],int,int,NIAs400VolumeSize,boolean,String,boolean,String,boolean)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getFutureVolumes(niEssId, niVolType, niExtentPool, niLcus, aiLcuAddrs, niVolumeGroups, iQuantity, iVolSize, as400VolSize, zAscending, strVolNameOrPrefix, zIncrementalOsVolumeName, strNicknameSuffix, zIncrementalNickname);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Overload for one volume group id. A bare null literal as the second argument would not
		 * compile, because NIVolumeGroupID and NIVolumeGroupID[] are both candidates and neither
		 * is more specific.
		 */
		public List getHostAttachments(NIImageHostAttachment nIImageHostAttachment[], NIVolumeGroupID volumeGroup) throws NIParameterInvalidCAException {
			final String methodName	= "getHostAttachments(NIVolumeGroupID)";
			final String essniCall = "NIConfigurationAdvisor.getHostAttachments(NIVolumeGroupID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getHostAttachments(nIImageHostAttachment, volumeGroup);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Overload for an array of volume group ids. It forwards the attachment array and the id
		 * array unchanged, and the superclass handles an empty id array.
		 */
		public List getHostAttachments(NIImageHostAttachment nIImageHostAttachment[], NIVolumeGroupID volumeGroups[]) throws NIParameterInvalidCAException {
			final String methodName	= "getHostAttachments(NIVolumeGroupID[])";
			final String essniCall = "NIConfigurationAdvisor.getHostAttachments(NIVolumeGroupID[])";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getHostAttachments(nIImageHostAttachment, volumeGroups);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Queries by ESS id and returns the superclass list, declaring the full set of server,
		 * query and parameter exceptions.
		 */
		public List getInstalledDDMPack (NIESSID niEssId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getInstalledDDMPack(NIESSID)";
			final String essniCall = "NIConfigurationAdvisor.getInstalledDDMPack(NIESSID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getInstalledDDMPack(niEssId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * getMaxAdapters by storage facility id. The (String, String) overload below answers by
		 * machine type and model number, so the two are chosen by argument count.
		 */
		public int getMaxAdapters (NIStorageFacilityID niSfid) throws NIParameterInvalidCAException {
			final String methodName	= "getMaxAdapters(NIStorageFacilityID)";
			final String essniCall = "NIConfigurationAdvisor.getMaxAdapters(NIStorageFacilityID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxAdapters(niSfid);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards machineType then modelNumber. Both are Strings, so reversing them in the super
		 * call would compile and look up the wrong pair.
		 */
		public int getMaxAdapters (String machineType, String modelNumber) throws NIParameterInvalidCAException {
			final String methodName	= "getMaxAdapters(String,String)";
			final String essniCall = "NIConfigurationAdvisor.getMaxAdapters(String,String)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxAdapters(machineType, modelNumber);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards the available LSS array, iBaseQuantity and iNumberLcus. The two adjacent ints
		 * must stay in this order in the super call.
		 */
		public int getMaxAliasPerBase (NIAvailableLSS availableLcus[], int iBaseQuantity, int iNumberLcus) throws NIParameterInvalidCAException {
			final String methodName	= "getMaxAliasPerBase(NIAvailableLSS[] ,int,int)";
			final String essniCall = "NIConfigurationAdvisor.getMaxAliasPerBase(NIAvailableLSS[] ,int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxAliasPerBase(availableLcus, iBaseQuantity, iNumberLcus);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes a pool, existing LSSs, volume groups and an NIAs400VolumeSize, and returns the
		 * superclass int unchanged. The int-size counterpart is getMaxVolumeQuantity.
		 */
		public int getMaxAs400VolumeQuantity (NIExtentPool niExtPool, NILSS existingLSSs[], NIVolumeGroup volumeGroups[], NIAs400VolumeSize as400VolSize) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {
			final String methodName	= "getMaxAs400VolumeQuantity(NIExtentPool,NILSS[],NIVolumeGroup[],NIAs400VolumeSize)";
			final String essniCall = "NIConfigurationAdvisor.getMaxAs400VolumeQuantity(NIExtentPool,NILSS[],NIVolumeGroup[],NIAs400VolumeSize)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxAs400VolumeQuantity(niExtPool, existingLSSs, volumeGroups, as400VolSize);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns an NIAs400VolumeSize, the same type that the as400VolSize parameters of
		 * getMaxAs400VolumeQuantity and getExpressFutureVolumes accept.
		 */
		public NIAs400VolumeSize getMaxAs400VolumeSize (NIExtentPool niExtPool, int iQuantity) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getMaxAs400VolumeSize(NIExtentPool,int)";
			final String essniCall = "NIConfigurationAdvisor.getMaxAs400VolumeSize(NIExtentPool,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final NIAs400VolumeSize TEMP_RTNVAL = super.getMaxAs400VolumeSize(niExtPool, iQuantity);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The three-argument getMaxAvailableArrays overload, which takes an array size and no RAID
		 * type or drive-pack figures. It declares NIUnsupportedException, which the next overload
		 * does not.
		 */
		public int getMaxAvailableArrays (NIESSID niEssId, NIArraySite niSites[], NIArraySize niArraySize) throws NIParameterInvalidCAException, NIUnsupportedException, NIServerException, NIUnknownCAException, NIQueryFailureCAException {
			final String methodName	= "getMaxAvailableArrays(NIESSID,NIArraySite[],NIArraySize)";
			final String essniCall = "NIConfigurationAdvisor.getMaxAvailableArrays(NIESSID,NIArraySite[],NIArraySize)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxAvailableArrays(niEssId, niSites, niArraySize);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes the RAID type and the two ints iDdmPackCapacity and iDdmPackRpm, with no array
		 * size. The two ints are adjacent and would compile if swapped.
		 */
		public int getMaxAvailableArrays (NIESSID niEssId, NIArraySite niSites[], NIRaidType niRaidType, int iDdmPackCapacity, int iDdmPackRpm) throws NIParameterInvalidCAException, NIUnauthorizedServerException, NIServerException, NIUnknownCAException, NIQueryFailureCAException {
			final String methodName	= "getMaxAvailableArrays(NIESSID,NIArraySite[],NIRaidType,int,int)";
			final String essniCall = "NIConfigurationAdvisor.getMaxAvailableArrays(NIESSID,NIArraySite[],NIRaidType,int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxAvailableArrays(niEssId, niSites, niRaidType, iDdmPackCapacity,iDdmPackRpm);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The six-argument form combines RAID type, array size and both drive-pack ints. Java
		 * chooses it by arity, and all six arguments are forwarded in order.
		 */
		public int getMaxAvailableArrays (NIESSID niEssId, NIArraySite niSites[], NIRaidType niRaidType, NIArraySize niArraySize, int iDdmPackCapacity, int iDdmPackRpm) throws NIUnavailableServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException, NIServerException {
			final String methodName	= "getMaxAvailableArrays(NIESSID,NIArraySite[],NIRaidType,NIArraySize,int,int)";
			final String essniCall = "NIConfigurationAdvisor.getMaxAvailableArrays(NIESSID,NIArraySite[],NIRaidType,NIArraySize,int,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxAvailableArrays(niEssId, niSites, niRaidType, niArraySize, iDdmPackCapacity, iDdmPackRpm);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns the superclass int for a pool, an LSS array and a quantity.
		 * getMaxCkdCustomVolumeQuantity reverses the role of the final int, taking a size and
		 * returning a count.
		 */
		public int getMaxCkdCustomVolSize (NIExtentPool niExtPool, NILSS aniLsss[], int iQuantity) throws NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException, NIServerException {
			final String methodName	= "getMaxCkdCustomVolSize(NIExtentPool,NILSS[],int)";
			final String essniCall = "NIConfigurationAdvisor.getMaxCkdCustomVolSize(NIExtentPool,NILSS[],int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxCkdCustomVolSize(niExtPool, aniLsss, iQuantity);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The final int here is a size (iSize), not a quantity. Its declared exceptions are the
		 * same four as the custom-size query above.
		 */
		public int getMaxCkdCustomVolumeQuantity (NIExtentPool niExtPool, NILSS aniLsss[], int iSize) throws NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException, NIServerException {
			final String methodName	= "getMaxCkdCustomVolumeQuantity(NIExtentPool,NILSS[],int)";
			final String essniCall = "NIConfigurationAdvisor.getMaxCkdCustomVolumeQuantity(NIExtentPool,NILSS[],int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxCkdCustomVolumeQuantity(niExtPool, aniLsss, iSize);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Uses a NICKDVolumeType in place of the custom size int. The rest of the arguments and
		 * the declared exceptions match the two custom queries above.
		 */
		public int getMaxCkdVolumeQuantity (NIExtentPool niExtPool, NILSS aniLsss[], NICKDVolumeType niVolType) throws NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException, NIServerException {
			final String methodName	= "getMaxCkdVolumeQuantity(NIExtentPool,NILSS[],NICKDVolumeType)";
			final String essniCall = "NIConfigurationAdvisor.getMaxCkdVolumeQuantity(NIExtentPool,NILSS[],NICKDVolumeType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxCkdVolumeQuantity(niExtPool, aniLsss, niVolType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Looks up by machine type and model number. Both are Strings, so their order in the super
		 * call must be kept.
		 */
		public int getMaxDDMPacks (String machineType, String modelNumber) throws NIParameterInvalidCAException {
			final String methodName	= "getMaxDDMPacks(String,String)";
			final String essniCall = "NIConfigurationAdvisor.getMaxDDMPacks(String,String)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxDDMPacks(machineType, modelNumber);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The storage-facility-id overload of getMaxDDMPacks, selected when a single
		 * NIStorageFacilityID is passed.
		 */
		public int getMaxDDMPacks (NIStorageFacilityID niSfid) throws NIParameterInvalidCAException {
			final String methodName	= "getMaxDDMPacks(NIStorageFacilityID)";
			final String essniCall = "NIConfigurationAdvisor.getMaxDDMPacks(NIStorageFacilityID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxDDMPacks(niSfid);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns a value whose name says terabytes, while the other storage queries in this class
		 * say GB. The double is passed on with no conversion here.
		 */
		public double getMaxStorageForExtentPoolTB (NIESSID niEssId, NIRaidType niRaidType) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getMaxStorageForExtentPoolTB(NIESSID,NIRaidType)";
			final String essniCall = "NIConfigurationAdvisor.getMaxStorageForExtentPoolTB(NIESSID,NIRaidType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getMaxStorageForExtentPoolTB(niEssId, niRaidType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes an int iVolSize where getMaxAs400VolumeQuantity takes an NIAs400VolumeSize. The
		 * int result comes back unchanged.
		 */
		public int getMaxVolumeQuantity (NIExtentPool niExtPool, NILSS existingLSSs[], NIVolumeGroup volumeGroups[], int iVolSize) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIParameterInvalidCAException, NIUnknownCAException {
			final String methodName	= "getMaxStorageForExtentPoolTB(NIExtentPool,NILSS[],NIVolumeGroup[],int)";
			final String essniCall = "NIConfigurationAdvisor.getMaxStorageForExtentPoolTB(NIExtentPool,NILSS[],NIVolumeGroup[],int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaxVolumeQuantity(niExtPool, existingLSSs, volumeGroups, iVolSize);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns a long, wider than the int volume sizes taken elsewhere. The value is returned
		 * as the superclass produced it.
		 */
		public long getMaxVolumeSize (NIExtentPool niExtPool, int iQuantity) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getMaxStorageForExtentPoolTB(NIExtentPool,int)";
			final String essniCall = "NIConfigurationAdvisor.getMaxStorageForExtentPoolTB(NIExtentPool,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final long TEMP_RTNVAL = super.getMaxVolumeSize(niExtPool, iQuantity);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards machineType then modelNumber, and returns the superclass int with no bounds
		 * applied here.
		 */
		public int getMaximumNumberOfImages (String machineType, String modelNumber ) throws NIParameterInvalidCAException {
			final String methodName	= "getMaximumNumberOfImages(String,String)";
			final String essniCall = "NIConfigurationAdvisor.getMaximumNumberOfImages(String,String)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getMaximumNumberOfImages(machineType, modelNumber);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns the superclass List for one machine type string. The caller receives an empty
		 * result exactly as produced.
		 */
		public List getModelType(String machineType) throws NIParameterInvalidCAException {
			final String methodName	= "getModelType(String)";
			final String essniCall = "NIConfigurationAdvisor.getModelType(String)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getModelType(machineType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns an NIVolumeGroup from the superclass for the given group and volumes. Whether
		 * the input group object itself is changed is decided there, not here.
		 */
		public NIVolumeGroup getModifiedVolumeGroup(NIVolumeGroup niVolumeGroup, NIVolume volumes[]) throws NIParameterInvalidCAException, NIUnknownCAException {
			final String methodName	= "getModifiedVolumeGroup(NIVolumeGroup,NIVolume[])";
			final String essniCall = "NIConfigurationAdvisor.getModifiedVolumeGroup(NIVolumeGroup,NIVolume[])";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final NIVolumeGroup TEMP_RTNVAL = super.getModifiedVolumeGroup(niVolumeGroup, volumes);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns an int array for the requested iQuantity. The quantity is not checked here, so
		 * zero or a negative value goes straight to the superclass.
		 */
		public int[] getNextArrayNumber (NIESSID niEssId, int iQuantity ) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getNextArrayNumber(NIESSID,int)";
			final String essniCall = "NIConfigurationAdvisor.getNextArrayNumber(NIESSID,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int[] TEMP_RTNVAL = super.getNextArrayNumber(niEssId, iQuantity);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns the next SSID as an int for one storage facility id. validateSsid below takes
		 * the same facility id plus an SSID.
		 */
		public int getNextAvailableSSID (NIStorageFacilityID niSfid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getNextAvailableSSID(NIStorageFacilityID)";
			final String essniCall = "NIConfigurationAdvisor.getNextAvailableSSID(NIStorageFacilityID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getNextAvailableSSID(niSfid);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Same shape as getNextArrayNumber: an ESS id and a quantity in, an int array out, with
		 * identical declared exceptions.
		 */
		public int[] getNextRankNumber (NIESSID niEssId, int iQuantity) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getNextRankNumber(NIESSID,int)";
			final String essniCall = "NIConfigurationAdvisor.getNextRankNumber(NIESSID,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int[] TEMP_RTNVAL = super.getNextRankNumber(niEssId, iQuantity);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Its declared exceptions do not include NIParameterInvalidCAException, so unlike most
		 * methods here, that exception cannot leave this call.
		 */
		public int getNextVolumeNumber (NILSSID niLssId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getNextVolumeNumber(NILSSID)";
			final String essniCall = "NIConfigurationAdvisor.getNextVolumeNumber(NILSSID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getNextVolumeNumber(niLssId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Converts an int GB size and an extent type into a long count through the superclass.
		 * Nothing here guards against zero or negative sizes.
		 */
		public long getNumberOfExtents (int iRawStorageSizeGB, NIExtentType niExtentType) throws NIParameterInvalidCAException {
			final String methodName	= "getNumberOfExtents(int,NIExtentType )";
			final String essniCall = "NIConfigurationAdvisor.getNumberOfExtents(int,NIExtentType )";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final long TEMP_RTNVAL = super.getNumberOfExtents(iRawStorageSizeGB, niExtentType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards the fourK flag as the last argument, after the int pool size. The wrapper never
		 * reads the flag, so both values take the same logging path.
		 */
		public int getNumberOfFutureRanksForExtentPool (NIESSID ess, NIExtentType extentType, NIRaidType raidType, int ExtentPoolSizeGB, boolean fourK) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getNumberOfFutureRanksForExtentPool(NIESSID,NIExtentType,NIRaidType,int,boolean )";
			final String essniCall = "NIConfigurationAdvisor.getNumberOfFutureRanksForExtentPool(NIESSID,NIExtentType,NIRaidType,int,boolean )";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int TEMP_RTNVAL = super.getNumberOfFutureRanksForExtentPool(ess, extentType, raidType, ExtentPoolSizeGB, fourK);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Queries by extent pool id and returns the superclass list of RAID types without
		 * filtering.
		 */
		public List getRaidTypesInExtentPool (NIExtentPoolID niId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getRaidTypesInExtentPool(NIExtentPoolID)";
			final String essniCall = "NIConfigurationAdvisor.getRaidTypesInExtentPool(NIExtentPoolID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getRaidTypesInExtentPool(niId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Same arguments and exceptions as getRaidTypesInExtentPool, returning the ranks list for
		 * the pool id as the superclass produced it.
		 */
		public List getRanksInExtentPool (NIExtentPoolID niId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getRanksInExtentPool(NIExtentPoolID)";
			final String essniCall = "NIConfigurationAdvisor.getRanksInExtentPool(NIExtentPoolID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getRanksInExtentPool(niId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns the superclass double for the pool. Like the other GB queries, it applies no
		 * rounding here.
		 */
		public double getReservedStorageGB (NIExtentPool niExtentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getReservedStorageGB(NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getReservedStorageGB(NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getReservedStorageGB(niExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Passes a long size and an NIDataType and returns a double. Any conversion happens in the
		 * superclass.
		 */
		public double getStorageInGB (long lSize, NIDataType niDataType) throws NIParameterInvalidCAException {
			final String methodName	= "getStorageInGB(long,NIDataType)";
			final String essniCall = "NIConfigurationAdvisor.getStorageInGB(long,NIDataType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getStorageInGB(lSize, niDataType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The ESS-id overload of getSupportedDDMCapacities. The (String, String) overload below
		 * answers by machine type and model number instead.
		 */
		public int[] getSupportedDDMCapacities (NIESSID niEssId) throws NIParameterInvalidCAException {
			final String methodName	= "getSupportedDDMCapacities(NIESSID)";
			final String essniCall = "NIConfigurationAdvisor.getSupportedDDMCapacities(NIESSID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int[] TEMP_RTNVAL = super.getSupportedDDMCapacities(niEssId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Forwards machineType then modelNumber. Both are Strings, so their order in the super
		 * call must be preserved.
		 */
		public int[] getSupportedDDMCapacities (String machineType, String modelNumber) throws NIParameterInvalidCAException {
			final String methodName	= "getSupportedDDMCapacities(String,String)";
			final String essniCall = "NIConfigurationAdvisor.getSupportedDDMCapacities(String,String)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int[] TEMP_RTNVAL = super.getSupportedDDMCapacities(machineType, modelNumber);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The ESS-id overload of getSupportedRPMs. It returns the superclass int array reference
		 * directly.
		 */
		public int[] getSupportedRPMs(NIESSID niEssId) throws NIParameterInvalidCAException {
			final String methodName	= "getSupportedRPMs(NIESSID)";
			final String essniCall = "NIConfigurationAdvisor.getSupportedRPMs(NIESSID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int[] TEMP_RTNVAL = super.getSupportedRPMs(niEssId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The machine-type and model-number overload of getSupportedRPMs, selected by passing two
		 * Strings.
		 */
		public int[] getSupportedRPMs (String machineType, String modelNumber) throws NIParameterInvalidCAException {
			final String methodName	= "getSupportedRPMs(String,String)";
			final String essniCall = "NIConfigurationAdvisor.getSupportedRPMs(String,String)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int[] TEMP_RTNVAL = super.getSupportedRPMs(machineType, modelNumber);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns the superclass double for one pool, with the full set of server and query
		 * exceptions declared.
		 */
		public double getThresholdStorageGB(NIExtentPool niExtentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getThresholdStorageGB(NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getThresholdStorageGB(NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getThresholdStorageGB(niExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes an array of drive packs and returns the superclass double. Only
		 * NIParameterInvalidCAException is declared, so no server exception can surface here.
		 */
		public double getTotalFutureStorageGB(NIDDMPack niDdmPack[]) throws NIParameterInvalidCAException
		{
			final String methodName	= "getTotalFutureStorageGB(NIDDMPack[])";
			final String essniCall = "NIConfigurationAdvisor.getTotalFutureStorageGB(NIDDMPack[])";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			double TEMP_RTNVAL = super.getTotalFutureStorageGB(niDdmPack);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}
		
		/**
		 * Returns the raw storage double for one pool, with the same declared exceptions as
		 * getAvailableRawStorageGB.
		 */
		public double getTotalRawStorageGB(NIExtentPool pool) 
			throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getTotalFutureStorageGB(NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getTotalFutureStorageGB(NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			double TEMP_RTNVAL = super.getTotalRawStorageGB(pool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}
		
		/**
		 * First of five getTotalStorageGB overloads, chosen at compile time by the argument's
		 * static type. An NIArray variable reaches this one, and an NIRank variable reaches the
		 * NIRank overload further down.
		 */
		public double getTotalStorageGB (NIArray niArray) throws NIParameterInvalidCAException, NIUnknownCAException {
			final String methodName	= "getTotalStorageGB(NIArray)";
			final String essniCall = "NIConfigurationAdvisor.getTotalStorageGB(NIArray)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getTotalStorageGB(niArray);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The ESS-id overload. It declares the full server and query exception set, while the
		 * NIArray and NIRank overloads declare only parameter-related ones.
		 */
		public double getTotalStorageGB (NIESSID niEssId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getTotalStorageGB(NIESSID)";
			final String essniCall = "NIConfigurationAdvisor.getTotalStorageGB(NIESSID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getTotalStorageGB(niEssId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The extent-pool overload, reached with an NIExtentPool argument. Its labels differ from
		 * the other four, so the log shows which overload ran.
		 */
		public double getTotalStorageGB (NIExtentPool niExtentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getTotalStorageGB(NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getTotalStorageGB(NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getTotalStorageGB(niExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The NIRank overload. Only NIParameterInvalidCAException is declared.
		 */
		public double getTotalStorageGB (NIRank niRank) throws NIParameterInvalidCAException {
			final String methodName	= "getTotalStorageGB(NIRank)";
			final String essniCall = "NIConfigurationAdvisor.getTotalStorageGB(NIRank)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getTotalStorageGB(niRank);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * The storage-facility-id overload. Its result is the superclass double, returned without
		 * change.
		 */
		public double getTotalStorageGB (NIStorageFacilityID niSfid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getTotalStorageGB(NIStorageFacilityID)";
			final String essniCall = "NIConfigurationAdvisor.getTotalStorageGB(NIStorageFacilityID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final double TEMP_RTNVAL = super.getTotalStorageGB(niSfid);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Takes the same LSS array and pool as getAvailableAddresses but returns an int array. The
		 * array reference is returned as produced.
		 */
		public int[] getVolumeAddresses (NILSS aniLsss[], NIExtentPool niExtentPool) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIQueryFailureCAException, NIUnknownCAException, NIParameterInvalidCAException {
			final String methodName	= "getVolumeAddresses(NILSS[], NIExtentPool)";
			final String essniCall = "NIConfigurationAdvisor.getVolumeAddresses(NILSS[], NIExtentPool)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final int[] TEMP_RTNVAL = super.getVolumeAddresses(aniLsss, niExtentPool);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Maps one host type to an NIVolumeGroupType through the superclass. Its result can be
		 * passed to getCompatibleHostTypes or getAvailableHostAttachments, which take that type.
		 */
		public NIVolumeGroupType getVolumeGroupType (NIHostType niHostType) throws NIParameterInvalidCAException {
			final String methodName	= "getVolumeGroupType(NIHostType)";
			final String essniCall = "NIConfigurationAdvisor.getVolumeGroupType(NIHostType)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final NIVolumeGroupType TEMP_RTNVAL = super.getVolumeGroupType(niHostType);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Looks up volume groups by one volume id and returns the superclass list. getVolumes
		 * below goes the other way, from a group id to volumes.
		 */
		public List getVolumeGroups (NIVolumeID niId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getVolumeGroups(NIVolumeID)";
			final String essniCall = "NIConfigurationAdvisor.getVolumeGroups(NIVolumeID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getVolumeGroups(niId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Looks up volumes for one volume group id, returning the superclass list as produced.
		 */
		public List getVolumes (NIVolumeGroupID niId) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			final String methodName	= "getVolumes(NIVolumeGroupID)";
			final String essniCall = "NIConfigurationAdvisor.getVolumes(NIVolumeGroupID)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final List TEMP_RTNVAL = super.getVolumes(niId);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}

		/**
		 * Returns the superclass boolean for the facility id and SSID. Both true and false are
		 * logged the same way and returned unchanged. A failure surfaces as one of the declared
		 * exceptions rather than as false.
		 */
		public boolean validateSsid (NIStorageFacilityID niStorageFacilityId, int iSsid) throws NIUnavailableServerException, NIServerException, NIUnsupportedException, NIUnauthorizedServerException, NIParameterInvalidCAException, NIQueryFailureCAException, NIUnknownCAException {
			
			final String methodName	= "validateSsid(NIStorageFacilityID,int)";
			final String essniCall = "NIConfigurationAdvisor.validateSsid(NIStorageFacilityID,int)";

			NIServiceUtil.logEssniCallBefore(this,  methodName, essniCall);
			final boolean TEMP_RTNVAL = super.validateSsid(niStorageFacilityId, iSsid);
			NIServiceUtil.logEssniCallAfter(this,  methodName, essniCall, TEMP_RTNVAL);

			return TEMP_RTNVAL;
		}
}
