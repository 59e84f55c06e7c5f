package com.ibm.storage.mdm.pm.advimpl;

import com.ibm.storage.mdm.pm.data.WorkloadProfileData;

/**
 * Description:
 *   The WorkloadPerfUtil class derives performance figures from the data found in a
 *   WorkloadProfileData object.  Each figure is computed once, cached, and then scaled
 *   by (measPd / 1000) on every call.
 * 
 * The figures are computed as follows:
 *   transfer rate = I/O demand * average transfer size / 1000
 *   SeqRd MB/s  = transfer rate * % sequential reads
 *   SeqWr MB/s  = transfer rate * % sequential writes
 *   RdHit IO/s  = I/O demand * % random reads * % read cache hit
 *   WrHit IO/s  = I/O demand * % random writes * % write cache hit
 *   RdMiss MB/s = transfer rate * % random reads * % read cache miss
 *   WrMiss MB/s = transfer rate * % random writes * % write cache miss
 *   RdMiss IO/s = I/O demand * % random reads * % read cache miss
 *   WrMiss IO/s = I/O demand * % random writes * % write cache miss
 *   where % write cache miss = % write destage and % write cache hit = 100 - % write destage
 * 
 */

public class WorkloadPerfUtil extends WorkloadProfileData {
	/**
	 * Any negative value means "not yet computed". Each figure is cached on first use and never
	 * recomputed, so later changes to the data are not reflected.
	 */
	private double dXferRate = -1; 
	private double dSeqRdMbps = -1; 
	private double dSeqWrMbps = -1;
	private double dRdHitIops = -1;
	private double dWrHitIops = -1;
	private double dRdMissMbps = -1;
	private double dWrMissMbps = -1;
	private double dRdMissIops = -1;
	private double dWrMissIops = -1;
	public WorkloadPerfUtil(WorkloadProfileData wpData) {
		super(wpData);
	}
	public short getWriteCacheHitPerc() {
		// Write hit is taken as the complement of destage. For example, destage 30 gives hit 70.
		return (short) (100 - super.getWriteDestagePerc());
	}
	public short getReadCacheMissPerc() {
		return (short) (100 - super.getReadCacheHitPerc());
	}
	/**
	 * Write miss is the destage percentage itself.
	 */
	public short getWriteCacheMissPerc() {
		return super.getWriteDestagePerc();
	}
	/**
	 * The cached figure is the rate per 1000 units of measPd. For example, demand 200 and transfer
	 * size 16 give 3.2. measPd 1000 returns 3.2, and measPd 60000 returns 192.
	 */
	public double getTransferRate(long measPd) {
		if (dXferRate < 0)
			dXferRate = (super.getIoDemand() * super.getAverageTransferSize()) / 1000.0; 
		return (dXferRate * measPd) / 1000;
	}
	public double getSeqRdMbps(long measPd) {
		if (dSeqRdMbps < 0)
			dSeqRdMbps = (this.getTransferRate(1000) * super.getSequentialReadPerc()) / 100.0;
		return (dSeqRdMbps * measPd) / 1000;
	}
	public double getSeqWrMbps(long measPd) {
		if (dSeqWrMbps < 0)
			dSeqWrMbps = (this.getTransferRate(1000) * super.getSequentialWritePerc()) / 100.0;
		return (dSeqWrMbps * measPd) / 1000;
	}
	public double getRdHitIops(long measPd) {
		// For example, demand 200, random read 50 and read hit 80 give 200 * 0.5 * 0.8 = 80.
		if (dRdHitIops < 0)
			dRdHitIops = (super.getIoDemand() * super.getRandomReadPerc() / 100.0)
						 * super.getReadCacheHitPerc() / 100.0;					
		return (dRdHitIops * measPd) / 1000;
	}
	public double getWrHitIops(long measPd) {
		if (dWrHitIops < 0)
			dWrHitIops = (super.getIoDemand() * super.getRandomWritePerc() / 100.0)
						* this.getWriteCacheHitPerc() / 100.0;
		return (dWrHitIops * measPd) / 1000;
	}
	public double getRdMissMbps(long measPd) {
		if (dRdMissMbps < 0)
			dRdMissMbps = (this.getTransferRate(1000) * super.getRandomReadPerc() / 100.0)
						 * this.getReadCacheMissPerc() / 100.0;
		return (dRdMissMbps * measPd) / 1000;
	}
	public double getWrMissMbps(long measPd) {
		if (dWrMissMbps < 0)
			dWrMissMbps = (this.getTransferRate(1000) * super.getRandomWritePerc() / 100.0)
						* this.getWriteCacheMissPerc() / 100.0;
		return (dWrMissMbps * measPd) / 1000;
	}
	public double getRdMissIops(long measPd) {
		if (dRdMissIops < 0)
			dRdMissIops = (super.getIoDemand() * super.getRandomReadPerc() / 100.0)
						 * this.getReadCacheMissPerc() / 100.0;
		return (dRdMissIops * measPd) / 1000;
	}
	public double getWrMissIops(long measPd) {
		if (dWrMissIops < 0)
			dWrMissIops = (super.getIoDemand() * super.getRandomWritePerc() / 100.0)
						* this.getWriteCacheMissPerc() / 100.0;
		return (dWrMissIops * measPd) / 1000;
	}
}
