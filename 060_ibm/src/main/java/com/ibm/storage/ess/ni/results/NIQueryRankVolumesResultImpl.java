package com.ibm.storage.ess.ni.results;

import com.ibm.storage.ess.ni.application.results.NIQueryRankVolumesResult;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

import java.util.List;

/**
 * Implementation of the API interface
 * {@link com.ibm.storage.ess.ni.application.results.NIQueryRankVolumesResult}.
 * 
 */
public class NIQueryRankVolumesResultImpl extends NIResultImpl implements
		NIQueryRankVolumesResult {
	private static final long serialVersionUID = -6857112824429691954L;

	private NIRankID id;

	private List volumeIDs;

	/**
	 * Creates a new instance of
	 * {@link com.ibm.storage.ess.ni.results.NIQueryRankVolumesResultImpl}.
	 * 
	 * @param id
	 * @param volumeIDs
	 * @param success
	 * @param errorcode
	 */
	public NIQueryRankVolumesResultImpl(NIRankID id, List volumeIDs,
			boolean success, long errorcode) {
		super(success, errorcode);
		this.id = id;
		// The list is stored as given, not copied. getVolumeIDs returns this same reference, so
		// changes made through it are seen by every holder.
		this.volumeIDs = volumeIDs;
	}

	/**
	 * {@inheritDoc}.
	 */
	public NIRankID getRankID() {
		return id;
	}

	/**
	 * {@inheritDoc}.
	 */
	public List getVolumeIDs() {
		return volumeIDs;
	}
}
