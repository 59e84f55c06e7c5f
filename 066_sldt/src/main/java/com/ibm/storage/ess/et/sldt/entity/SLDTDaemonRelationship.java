package com.ibm.storage.ess.et.sldt.entity;

/**
 * SLDTDaemonRelationship is a copy relationship between a source and a target device of the heat
 * map transfer daemon. Two relationships are equal when both device ids are equal.
 */
public class SLDTDaemonRelationship {

	private String srcId;
	private String targetId;

	public SLDTDaemonRelationship() {
	}

	public SLDTDaemonRelationship(String srcId, String targetId) {
		this.srcId = srcId;
		this.targetId = targetId;
	}

	public String getSrcId() {
		return srcId;
	}

	public void setSrcId(String srcId) {
		this.srcId = srcId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((srcId == null) ? 0 : srcId.hashCode());
		result = prime * result + ((targetId == null) ? 0 : targetId.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof SLDTDaemonRelationship))
			return false;
		SLDTDaemonRelationship other = (SLDTDaemonRelationship) obj;
		return (srcId == null ? other.srcId == null : srcId.equals(other.srcId))
				&& (targetId == null ? other.targetId == null : targetId.equals(other.targetId));
	}
}
