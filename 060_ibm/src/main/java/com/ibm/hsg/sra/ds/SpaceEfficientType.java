package com.ibm.hsg.sra.ds;

/**
 * This is the type of space efficient of VolumePair in DS
 * 
 *
 */
enum SpaceEfficientType {
	// SRAPair is a normal VolumePair
	NORMAL(0),

	// SRAPair is a Track Space-Efficient VolumePair
	TRACK_SPACE_EFFICIENT(1),

	// SRAPair is a Extent Space-Efficient VolumePair
	EXTENT_SPACE_EFFICIENT(2),

	// SRAPair's space efficient type is unknown
	UNKNOWN(-1);

	private int niSpaceEfficientType;

	SpaceEfficientType(int type) {

		this.niSpaceEfficientType = type;

	}

	public int getSpaceEfficientType() {
		return this.niSpaceEfficientType;
	}

	/**
	 * Codes 0, 1 and 2 map to their constants; any other value, including -1, returns UNKNOWN, so
	 * every UNKNOWN constant code comes back as UNKNOWN.
	 */
	public static SpaceEfficientType fromInt(int storageAllocationMethod) {
		switch (storageAllocationMethod) {
		case 0:
			return NORMAL;
		case 1:
			return TRACK_SPACE_EFFICIENT;
		case 2:
			return EXTENT_SPACE_EFFICIENT;
		default:
			return UNKNOWN;
		}
	}
}
