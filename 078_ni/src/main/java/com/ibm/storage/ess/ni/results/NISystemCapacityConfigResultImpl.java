package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.performance.NISystemCapacityConfigResult;

import java.io.Serializable;

/**
 * Implementation of NISystemCapacityConfigResult interface.
 */
public class NISystemCapacityConfigResultImpl extends NIResultImpl implements NISystemCapacityConfigResult, Serializable {

	/**The amount of system capacity (in GB) allocated to configured ranks*/
	private long systemAllocatedRealCapacity = 0L;   	

	/**The amount of system capacity (in GB) allocated to backup extents*/
	private long systemAllocatedRealCapacityOnBackup = 0L;

	/**The amount of system capacity (in GB)allocated to ESE volumes*/
	private long systemAllocatedRealCapacityOnESE = 0L;

	/**The amount of system capacity (in GB)allocated to STD volumes*/
	private long systemAllocatedRealCapacityOnSTD = 0L;

	/**The amount of system capacity (in GB)allocated for metadata*/
	private long systemAllocatedRealCapacityOnOverhead = 0L;

	/**The amount of total system real capacity on DSS (in GB)*/
	private long systemTotalRealCapacity = 0L;   	

	/**The amount of system available real capacity on DSS (in GB).*/
	private long systemAvailableRealCapacity = 0L;

	/**The ratio of the number of extents (1 extent = 1 GB) of a given type of assigned spaces to the corresponding number of extents of allocated ranks.*/
	private float systemOpRatio = 0.0F;

	/**The amount of physical capacity (in GB) allocated to FB ranks.*/
	private long fbAllocatedRealCapacity = 0L;

	/**The amount of physical capacity (in GB) allocated to FB backup.*/
	private long fbAllocatedRealCapacityOnBackup = 0L;

	/**The amount of physical capacity (in GB) allocated to FB ESE volumes.*/
	private long fbAllocatedRealCapacityOnESE = 0L;

	/**The amount of physical capacity (in GB) allocated to FB standard volumes.*/
	private long fbAllocatedRealCapacityOnSTD = 0L;

	/**The amount of physical capacity (in GB) allocated to FB metadata.*/
	private long fbAllocatedRealCapacityOnOverhead = 0L;

	/**The amount of total physical capacity (in GB) of FB on DSS.*/
	private long fbTotalRealCapacity = 0L;

	/**The amount of future assigned real capacity (in GB) of FB.*/
	private long fbAvailableRealCapacity = 0L;

	/**The ratio of number of extents (1 extent = 1 GB) of FB active volumes to the number of extents of all assigned FB resources.*/
	private float fbOpRatio = 0.0F;

	/**The amount of physical capacity (in GB) allocated to CKD ranks.*/
	private long ckdAllocatedRealCapacity = 0L;

	/**The amount of physical capacity (in GB) allocated to CKD backup.*/
	private long ckdAllocatedRealCapacityOnBackup = 0L;

	/**The amount of physical capacity (in GB) allocated to CKD ESE volumes.*/
	private long ckdAllocatedRealCapacityOnESE = 0L;

	/**The amount of physical capacity (in GB) allocated to CKD standard volumes.*/
	private long ckdAllocatedRealCapacityOnSTD = 0L;

	/**The amount of physical capacity (in GB) allocated to CKD metadata.*/
	private long ckdAllocatedRealCapacityOnOverhead = 0L;

	/**The amount of total physical capacity (in GB) of CKD on DSS.*/
	private long ckdTotalRealCapacity = 0L;

	/**The amount of future assigned real capacity (in GB) of CKD.*/
	private long ckdAvailableRealCapacity = 0L;

	/**The ratio of number of extents (1 extent = 1 GB) of CKD active volumes to the number of extents of all assigned CKD resources.*/
	private float ckdOpRatio = 0.0F;

	/**The amount of raw capacity (in GB) available on the system.*/
	private long unassignedRawCapacity = 0L;


	/**
	 * The serialization id is fixed. Keeping it at 1L lets instances serialized before a field was
	 * added still deserialize, with the new field left at its Java default. Changing it makes
	 * results serialized earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for successful completion
	 * @param systemTotalRealCapacity                   value for systemTotalRealCapacity
	 * @param systemAvailableRealCapacity               value for systemAvailableRealCapacity
	 * @param systemAllocatedRealCapacity               value for systemAllocatedRealCapacity
	 * @param systemAllocatedRealCapacityOnBackup       value for systemAllocatedRealCapacityOnBackup
	 * @param systemAllocatedRealCapacityOnESE          value for systemAllocatedRealCapacityOnESE
	 * @param systemAllocatedRealCapacityOnSTD          value for systemAllocatedRealCapacityOnSTD
	 * @param systemAllocatedRealCapacityOnOverhead     value for systemAllocatedRealCapacityOnOverhead
	 * @param fbTotalRealCapacity                       value for fbTotalRealCapacity
	 * @param fbAvailableRealCapacity                   value for fbAvailableRealCapacity
	 * @param fbAllocatedRealCapacity                   value for fbAllocatedRealCapacity
	 * @param fbAllocatedRealCapacityOnBackup           value for fbAllocatedRealCapacityOnBackup
	 * @param fbAllocatedRealCapacityOnESE              value for fbAllocatedRealCapacityOnESE
	 * @param fbAllocatedRealCapacityOnSTD              value for fbAllocatedRealCapacityOnSTD
	 * @param fbAllocatedRealCapacityOnOverhead         value for fbAllocatedRealCapacityOnOverhead
	 * @param ckdTotalRealCapacity                      value for ckdTotalRealCapacity
	 * @param ckdAvailableRealCapacity                  value for ckdAvailableRealCapacity
	 * @param ckdAllocatedRealCapacity                  value for ckdAllocatedRealCapacity
	 * @param ckdAllocatedRealCapacityOnBackup          value for ckdAllocatedRealCapacityOnBackup
	 * @param ckdAllocatedRealCapacityOnESE             value for ckdAllocatedRealCapacityOnESE
	 * @param ckdAllocatedRealCapacityOnSTD             value for ckdAllocatedRealCapacityOnSTD
	 * @param ckdAllocatedRealCapacityOnOverhead        value for ckdAllocatedRealCapacityOnOverhead
	 * @param unassignedRawCapacity                     value for unassignedRawCapacity
	 * @param systemOpRatio                             value for systemOpRatio
	 * @param fbOpRatio                                 value for fbOpRatio
	 * @param ckdOpRatio                                value for ckdOpRatio
	 * @param success
	 * @param errorCode
	 */
	public NISystemCapacityConfigResultImpl(long systemTotalRealCapacity,
			long systemAvailableRealCapacity,
			long systemAllocatedRealCapacity,
			long systemAllocatedRealCapacityOnBackup,
			long systemAllocatedRealCapacityOnESE,
			long systemAllocatedRealCapacityOnSTD,
			long systemAllocatedRealCapacityOnOverhead,
			long fbTotalRealCapacity,
			long fbAvailableRealCapacity,
			long fbAllocatedRealCapacity,
			long fbAllocatedRealCapacityOnBackup,
			long fbAllocatedRealCapacityOnESE,
			long fbAllocatedRealCapacityOnSTD,
			long fbAllocatedRealCapacityOnOverhead,
			long ckdTotalRealCapacity,
			long ckdAvailableRealCapacity,
			long ckdAllocatedRealCapacity,
			long ckdAllocatedRealCapacityOnBackup,
			long ckdAllocatedRealCapacityOnESE,
			long ckdAllocatedRealCapacityOnSTD,
			long ckdAllocatedRealCapacityOnOverhead,
			long unassignedRawCapacity,
			float systemOpRatio,
			float fbOpRatio,
			float ckdOpRatio,
			boolean success, 
			long errorCode) {

		super(success, errorCode);

		// The constructor's parameter order is total, available, allocated, then the four
		// allocated breakdowns for each of system, FB and CKD. After those come
		// unassignedRawCapacity and the three ratios. This is not the order of the field
		// declarations above. The long parameters all sit next to each other, so a swapped
		// argument still compiles. Every caller, including combine below, must follow this
		// parameter order.
		this.systemTotalRealCapacity = systemTotalRealCapacity;
		this.systemAvailableRealCapacity = systemAvailableRealCapacity;
		this.systemAllocatedRealCapacity = systemAllocatedRealCapacity;   	
		this.systemAllocatedRealCapacityOnBackup = systemAllocatedRealCapacityOnBackup;
		this.systemAllocatedRealCapacityOnESE = systemAllocatedRealCapacityOnESE;
		this.systemAllocatedRealCapacityOnSTD = systemAllocatedRealCapacityOnSTD;
		this.systemAllocatedRealCapacityOnOverhead = systemAllocatedRealCapacityOnOverhead;
		this.fbAllocatedRealCapacity = fbAllocatedRealCapacity;
		this.fbAllocatedRealCapacityOnBackup = fbAllocatedRealCapacityOnBackup;
		this.fbAllocatedRealCapacityOnESE = fbAllocatedRealCapacityOnESE;
		this.fbAllocatedRealCapacityOnSTD = fbAllocatedRealCapacityOnSTD;
		this.fbAllocatedRealCapacityOnOverhead = fbAllocatedRealCapacityOnOverhead ;
		this.fbTotalRealCapacity = fbTotalRealCapacity;
		this.fbAvailableRealCapacity = fbAvailableRealCapacity;
		this.ckdAllocatedRealCapacity = ckdAllocatedRealCapacity;   	
		this.ckdAllocatedRealCapacityOnBackup = ckdAllocatedRealCapacityOnBackup;
		this.ckdAllocatedRealCapacityOnESE = ckdAllocatedRealCapacityOnESE;
		this.ckdAllocatedRealCapacityOnSTD = ckdAllocatedRealCapacityOnSTD;
		this.ckdAllocatedRealCapacityOnOverhead = ckdAllocatedRealCapacityOnOverhead;
		this.ckdTotalRealCapacity = ckdTotalRealCapacity;
		this.ckdAvailableRealCapacity = ckdAvailableRealCapacity;
		this.unassignedRawCapacity = unassignedRawCapacity;
		this.systemOpRatio = systemOpRatio;
		this.fbOpRatio = fbOpRatio;
		this.ckdOpRatio = ckdOpRatio;
	}


	/**
	 * Minimal constructor for non-successful completion.
	 * @param errorCode
	 */
	public NISystemCapacityConfigResultImpl(long errorCode) {
		// On this path every capacity stays 0 and every ratio stays 0.0, so the getters return
		// zeros rather than throwing. Only the success flag and error code passed to the base
		// class tell a failed result apart from a system that really reports zero.
		super(false, errorCode);
	}

	/**
	 * @return the systemTotalRealCapacity
	 */
	@Override
	public long getSystemTotalRealCapacity() {
		return systemTotalRealCapacity;
	}


	/**
	 * @return the systemAvailableRealCapacity
	 */
	@Override
	public long getSystemAvailableRealCapacity() {
		return systemAvailableRealCapacity;
	}


	/**
	 * @return the systemAllocatedRealCapacity
	 */
	@Override
	public long getSystemAllocatedRealCapacity() {
		return systemAllocatedRealCapacity;
	}


	/**
	 * @return the systemAllocatedRealCapacityOnBackup
	 */
	@Override
	public long getSystemAllocatedRealCapacityOnBackup() {
		return systemAllocatedRealCapacityOnBackup;
	}


	/**
	 * @return the systemAllocatedRealCapacityOnESE
	 */
	@Override
	public long getSystemAllocatedRealCapacityOnESE() {
		return systemAllocatedRealCapacityOnESE;
	}


	/**
	 * @return the systemAllocatedRealCapacityOnSTD
	 */
	@Override
	public long getSystemAllocatedRealCapacityOnSTD() {
		return systemAllocatedRealCapacityOnSTD;
	}


	/**
	 * @return the systemAllocatedRealCapacityOnOverhead
	 */
	@Override
	public long getSystemAllocatedRealCapacityOnOverhead() {
		return systemAllocatedRealCapacityOnOverhead;
	}


	/**
	 * @return the ckdTotalRealCapacity
	 */
	@Override
	public long getCKDTotalRealCapacity() {
		return ckdTotalRealCapacity;
	}


	/**
	 * @return the ckdAvailableRealCapacity
	 */
	@Override
	public long getCKDAvailableRealCapacity() {
		return ckdAvailableRealCapacity;
	}


	/**
	 * @return the ckdAllocatedRealCapacity
	 */
	@Override
	public long getCKDAllocatedRealCapacity() {
		return ckdAllocatedRealCapacity;
	}


	/**
	 * @return the ckdAllocatedRealCapacityOnBackup
	 */
	@Override
	public long getCKDAllocatedRealCapacityOnBackup() {
		return ckdAllocatedRealCapacityOnBackup;
	}


	/**
	 * @return the ckdAllocatedRealCapacityOnESE
	 */
	@Override
	public long getCKDAllocatedRealCapacityOnESE() {
		return ckdAllocatedRealCapacityOnESE;
	}


	/**
	 * @return the ckdAllocatedRealCapacityOnSTD
	 */
	@Override
	public long getCKDAllocatedRealCapacityOnSTD() {
		return ckdAllocatedRealCapacityOnSTD;
	}


	/**
	 * @return the ckdAllocatedRealCapacityOnOverhead
	 */
	@Override
	public long getCKDAllocatedRealCapacityOnOverhead() {
		return ckdAllocatedRealCapacityOnOverhead;
	}


	/**
	 * @return the fbTotalRealCapacity
	 */
	@Override
	public long getFBTotalRealCapacity() {
		return fbTotalRealCapacity;
	}


	/**
	 * @return the fbAvailableRealCapacity
	 */
	@Override
	public long getFBAvailableRealCapacity() {
		return fbAvailableRealCapacity;
	}


	/**
	 * @return the fbAllocatedRealCapacity
	 */
	@Override
	public long getFBAllocatedRealCapacity() {
		return fbAllocatedRealCapacity;
	}


	/**
	 * @return the fbAllocatedRealCapacityOnBackup
	 */
	@Override
	public long getFBAllocatedRealCapacityOnBackup() {
		return fbAllocatedRealCapacityOnBackup;
	}


	/**
	 * @return the fbAllocatedRealCapacityOnESE
	 */
	@Override
	public long getFBAllocatedRealCapacityOnESE() {
		return fbAllocatedRealCapacityOnESE;
	}


	/**
	 * @return the fbAllocatedRealCapacityOnSTD
	 */
	@Override
	public long getFBAllocatedRealCapacityOnSTD() {
		return fbAllocatedRealCapacityOnSTD;
	}


	/**
	 * @return the fbAllocatedRealCapacityOnOverhead
	 */
	@Override
	public long getFBAllocatedRealCapacityOnOverhead() {
		return fbAllocatedRealCapacityOnOverhead;
	}

	/**
	 * @return unassignedRawCapacity
	 */
	@Override
	public long getUnassignedRawCapacity() {
		return unassignedRawCapacity;
	}

	/**
	 * @return systemOpRatio
	 */
	@Override
	public float getSystemOpRatio() {
		return systemOpRatio;
	}


	/**
	 * @return fbOpRatio
	 */
	@Override
	public float getFBOpRatio() {
		return fbOpRatio;
	}


	/**
	 * @return ckdOpRatio
	 */
	@Override
	public float getCKDOpRatio() {
		return ckdOpRatio;
	}


	/**
	 * The output groups the fields as system, FB, CKD, then the three ratios, with
	 * unassignedRawCapacity printed last. This is not the constructor's order. The string ends
	 * with "] ", including a trailing space.
	 */
	@Override
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("NISystemCapacityConfigResultImpl: [");
		buffer.append("systemTotalRealCapacity = " + getSystemTotalRealCapacity() + ", ");
		buffer.append("systemAvailableRealCapacity = " + getSystemAvailableRealCapacity() + ", ");
		buffer.append("systemAllocatedRealCapacity = " + getSystemAllocatedRealCapacity() + ", ");
		buffer.append("systemAllocatedRealCapacityOnBackup = " + getSystemAllocatedRealCapacityOnBackup() + ", ");
		buffer.append("systemAllocatedRealCapacityOnESE = " + getSystemAllocatedRealCapacityOnESE() + ", ");
		buffer.append("systemAllocatedRealCapacityOnSTD = " + getSystemAllocatedRealCapacityOnSTD() + ", ");
		buffer.append("systemAllocatedRealCapacityOnOverhead = " + getSystemAllocatedRealCapacityOnOverhead() + ", ");
		buffer.append("fbTotalRealCapacity = " + getFBTotalRealCapacity() + ", ");
		buffer.append("fbAvailableRealCapacity = " + getFBAvailableRealCapacity() + ", ");
		buffer.append("fbAllocatedRealCapacity = " + getFBAllocatedRealCapacity() + ", ");
		buffer.append("fbAllocatedRealCapacityOnBackup = " + getFBAllocatedRealCapacityOnBackup() + ", ");
		buffer.append("fbAllocatedRealCapacityOnESE = " + getFBAllocatedRealCapacityOnESE() + ", ");
		buffer.append("fbAllocatedRealCapacityOnSTD = " + getFBAllocatedRealCapacityOnSTD() + ", ");
		buffer.append("fbAllocatedRealCapacityOnOverhead = " + getFBAllocatedRealCapacityOnOverhead() + ", ");
		buffer.append("ckdTotalRealCapacity = " + getCKDTotalRealCapacity() + ", ");
		buffer.append("ckdAvailableRealCapacity = " + getCKDAvailableRealCapacity() + ", ");
		buffer.append("ckdAllocatedRealCapacity = " + getCKDAllocatedRealCapacity() + ", ");
		buffer.append("ckdAllocatedRealCapacityOnBackup = " + getCKDAllocatedRealCapacityOnBackup() + ", ");
		buffer.append("ckdAllocatedRealCapacityOnESE = " + getCKDAllocatedRealCapacityOnESE() + ", ");
		buffer.append("ckdAllocatedRealCapacityOnSTD = " + getCKDAllocatedRealCapacityOnSTD() + ", ");
		buffer.append("ckdAllocatedRealCapacityOnOverhead = " + getCKDAllocatedRealCapacityOnOverhead() + ", ");
		buffer.append("systemOpRatio = " + getSystemOpRatio() + ", ");
		buffer.append("fbOpRatio = " + getFBOpRatio() + ", ");
		buffer.append("ckdOpRatio = " + getCKDOpRatio() + ", ");
		buffer.append("unassignedRawCapacity = " + getUnassignedRawCapacity() + "] ");

		return buffer.toString();

	}

	/**
	 * Merges several results into one new result. This instance's own fields are never read, so it
	 * contributes only if it is also an element of the array. Null elements are skipped. An empty
	 * or all-null array yields a result in which every value is zero. A null array throws
	 * NullPointerException. An element that does not implement NISystemCapacityConfigResult throws
	 * ClassCastException.
	 */
	@Override
	public Object combine(Object[] objects) {
		// Each accumulator starts at zero, so a skipped element adds nothing. The capacity sums
		// are plain long additions with no overflow check.
		long systemAllocatedRealCapacity = 0L;   	
		long systemAllocatedRealCapacityOnBackup = 0L;
		long systemAllocatedRealCapacityOnESE = 0L;
		long systemAllocatedRealCapacityOnSTD = 0L;
		long systemAllocatedRealCapacityOnOverhead = 0L;
		long systemTotalRealCapacity = 0L;
		long systemAvailableRealCapacity = 0L;
		float systemOpRatio = 0.0F;
		long fbAllocatedRealCapacity = 0L;
		long fbAllocatedRealCapacityOnBackup = 0L;
		long fbAllocatedRealCapacityOnESE = 0L;
		long fbAllocatedRealCapacityOnSTD = 0L;
		long fbAllocatedRealCapacityOnOverhead = 0L;
		long fbTotalRealCapacity = 0L;
		long fbAvailableRealCapacity = 0L;
		float fbOpRatio = 0.0F;
		long ckdAllocatedRealCapacity = 0L;
		long ckdAllocatedRealCapacityOnBackup = 0L;
		long ckdAllocatedRealCapacityOnESE = 0L;
		long ckdAllocatedRealCapacityOnSTD = 0L;
		long ckdAllocatedRealCapacityOnOverhead = 0L;
		long ckdTotalRealCapacity = 0L;
		long ckdAvailableRealCapacity = 0L;
		float ckdOpRatio = 0.0F;
		long unassignedRawCapacity = 0L;
		NISystemCapacityConfigResult retObject = null;

		for (int i = 0; i < objects.length; i++) {
			// Only non-null elements update the accumulators. The raw capacity therefore comes
			// from the last non-null element: with raw values 40, 60 and then a null, the merged
			// result holds 60, not 0.
			if (null != objects[i]) {
				NISystemCapacityConfigResult result = (NISystemCapacityConfigResult) objects[i];

				// The capacities are summed element by element. For example, fbTotalRealCapacity
				// values of 100 and 250 GB give 350, and fbAllocatedRealCapacityOnESE values of 10
				// and 0 give 10.
				systemAllocatedRealCapacity += result.getSystemAllocatedRealCapacity();
				systemAllocatedRealCapacityOnBackup += result.getSystemAllocatedRealCapacityOnBackup();
				systemAllocatedRealCapacityOnESE += result.getSystemAllocatedRealCapacityOnESE();
				systemAllocatedRealCapacityOnSTD += result.getSystemAllocatedRealCapacityOnSTD();
				systemAllocatedRealCapacityOnOverhead += result.getSystemAllocatedRealCapacityOnOverhead();
				systemTotalRealCapacity += result.getSystemTotalRealCapacity();
				systemAvailableRealCapacity += result.getSystemAvailableRealCapacity();
				systemOpRatio += result.getSystemOpRatio() * result.getSystemTotalRealCapacity();
				fbAllocatedRealCapacity += result.getFBAllocatedRealCapacity();
				fbAllocatedRealCapacityOnBackup += result.getFBAllocatedRealCapacityOnBackup();
				fbAllocatedRealCapacityOnESE += result.getFBAllocatedRealCapacityOnESE();
				fbAllocatedRealCapacityOnSTD += result.getFBAllocatedRealCapacityOnSTD();
				fbAllocatedRealCapacityOnOverhead += result.getFBAllocatedRealCapacityOnOverhead();
				fbTotalRealCapacity += result.getFBTotalRealCapacity();
				fbAvailableRealCapacity += result.getFBAvailableRealCapacity();
				fbOpRatio += result.getFBOpRatio() * result.getFBTotalRealCapacity();
				ckdAllocatedRealCapacity += result.getCKDAllocatedRealCapacity();
				ckdAllocatedRealCapacityOnBackup += result.getCKDAllocatedRealCapacityOnBackup();
				ckdAllocatedRealCapacityOnESE += result.getCKDAllocatedRealCapacityOnESE();
				ckdAllocatedRealCapacityOnSTD += result.getCKDAllocatedRealCapacityOnSTD();
				ckdAllocatedRealCapacityOnOverhead += result.getCKDAllocatedRealCapacityOnOverhead();
				ckdTotalRealCapacity += result.getCKDTotalRealCapacity();
				ckdAvailableRealCapacity += result.getCKDAvailableRealCapacity();
				ckdOpRatio += result.getCKDOpRatio() * result.getCKDTotalRealCapacity();
				// raw capacity is taken from the last result rather than summed
				unassignedRawCapacity = result.getUnassignedRawCapacity(); 
			}
		}

		// The ratios are averaged, weighted by the real capacity each element reports.
		systemOpRatio = systemTotalRealCapacity > 0L ? systemOpRatio / systemTotalRealCapacity : 0.0F;
		fbOpRatio = fbTotalRealCapacity > 0L ? fbOpRatio / fbTotalRealCapacity : 0.0F;
		ckdOpRatio = ckdTotalRealCapacity > 0L ? ckdOpRatio / ckdTotalRealCapacity : 0.0F;

		// The arguments follow the constructor's parameter order, not the order of the locals
		// declared above. The merged result always reports success with error code 0, whatever
		// success flags or error codes the input elements carried.
		retObject = new NISystemCapacityConfigResultImpl(systemTotalRealCapacity,
				systemAvailableRealCapacity, 
				systemAllocatedRealCapacity,
				systemAllocatedRealCapacityOnBackup,
				systemAllocatedRealCapacityOnESE,
				systemAllocatedRealCapacityOnSTD,
				systemAllocatedRealCapacityOnOverhead, 
				fbTotalRealCapacity,
				fbAvailableRealCapacity,
				fbAllocatedRealCapacity,
				fbAllocatedRealCapacityOnBackup,
				fbAllocatedRealCapacityOnESE,
				fbAllocatedRealCapacityOnSTD,
				fbAllocatedRealCapacityOnOverhead,
				ckdTotalRealCapacity,
				ckdAvailableRealCapacity,
				ckdAllocatedRealCapacity,
				ckdAllocatedRealCapacityOnBackup,
				ckdAllocatedRealCapacityOnESE,
				ckdAllocatedRealCapacityOnSTD,
				ckdAllocatedRealCapacityOnOverhead,
				unassignedRawCapacity,
				systemOpRatio,
				fbOpRatio,
				ckdOpRatio,
				true, 
				0L);
		return retObject; 
	}
}
