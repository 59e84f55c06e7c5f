/*
 * Remote code load result for a CDA pre-verify run, exposing its log as raw bytes.
 */
package com.ibm.storage.ess.ni.application.results;

public interface NIRCLRunCdaPreVerifyResult extends NIRemoteCodeLoadResult{
	 public byte[] getPreVerifyLog();
}
