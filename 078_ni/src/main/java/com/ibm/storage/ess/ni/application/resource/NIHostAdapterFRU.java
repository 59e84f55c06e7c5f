package com.ibm.storage.ess.ni.application.resource;

/**
 * Interface <code>NIHostAdapterFRU</code>
 *
 *
 * Interface for managing the host adapter FRU component
 */

public interface NIHostAdapterFRU extends NIFRU {

	/**
	 * @describe Prefix prepended to host adapter FRU keys to tell them apart from
	 *           other resource keys.
	 */
	public static final String HA_PORTAGE_PREFIX = "PO";

	/**
	 * This is a second two-letter key prefix next to HA_PORTAGE_PREFIX. A check that tests only
	 * for "PO" misses keys that start with "PA".
	 */
	public static final String HA_PORTAGE_PREFIX_A1 = "PA";

	/**
	 * Speeds and adapter types are whole display strings with spaces and units. Match them exactly
	 * rather than parsing a number out of them.
	 */
	public static final String SPEED_32_GB = "32 Gbps";

	public static final String SPEED_16_GB = "16 Gbps";

	public static final String HA_TYPE_FC_SW = "Fibre Channel (SW)";

	public static final String HA_TYPE_FC_LW = "Fibre Channel (LW)";

	public int getFRUEnclosureNumber();

	public String getFeatureCode();

	// interfaceID[0] = server number
	// interfaceID[1] = is fastload adapter (fastload supported)
	// interfaceID[2] = 0 - reserved for future usage
	// interfaceID[3] = 0 - reserved for future usage
	public int[] getInterfaceID();

	public String getLogicalName();

	/**
	 * The port count comes back as a String and must be parsed before any arithmetic.
	 * Integer.parseInt throws on non-numeric text.
	 */
	public String getNumberOfPorts();

	public String getMfgNumber();

	/**
	 * @describe The fastload flag indicates if the given adapter is a fastload IO
	 *           host adapter.
	 */
	public boolean getFastLoadSupported();

	public void setFastLoadSupported(boolean bool);

	/**
	 * @return CUIR
	 */
	public boolean getCUIRSupported();

	/**
	 * @propertyName={CUIR}
	 * @param isCUIRSupported
	 */
	public void setCUIRSupported(boolean isCUIRSupported);

	public boolean isFenced();

	public boolean isEncryptionSupported();

	public String getSpeed();

	public String getType();

}
