package com.ibm.storage.mdm.pm.config;

import com.ibm.storage.mdm.pm.advimpl.WorkloadPerfUtil;
import com.ibm.storage.mdm.pm.data.ConfigHelper;

import java.io.Serializable;

/**
 * This class represents an entire ESS.
 * 
 */
public class EssSystem extends ConfigNode implements Cloneable, Serializable {

	/** Machine type, model and serial number */
	private String strType;
	private String strModel;
	private String strSerial;

	/** Nickname of the ESS */
	private String strNickname;

	/** World wide node name */
	private String strWwnn;

	/** Number of fibre channel adapters */
	private int iFcAdapters;

	/**
	 * Must stay fixed while serialized systems are read back; changing it makes earlier serialized
	 * systems fail to deserialize.
	 */
	static final long serialVersionUID = 8214345646454946548L;

	/**
	 * Empty/default constructor.
	 */
	public EssSystem() {

		// Initialize members
		strWwnn = null;
		strNickname = null;
		strSerial = null;
		strModel = null;
		strType = null;
		iFcAdapters = 0;
	}

	/**
	 * Convenience constructor.
	 * 
	 * @param key
	 * @param type
	 * @param model
	 * @param serial
	 * @param nickname
	 * @param wwnn
	 * @param numFcAdapters
	 */
	public EssSystem(ConfigNode key, String type, String model, String serial,
			String nickname, String wwnn, int numFcAdapters) {

		// Call super constructor
		super(key, null, (short) 0, 0, false, true);

		// Set members
		setType(type);
		setModel(model);
		setSerial(serial);
		setNickname(nickname);
		setWwnn(wwnn);
		setFcAdapters(numFcAdapters);
	}

	/**
	 * Copy constructor.
	 * 
	 * @param essSystem
	 */
	public EssSystem(EssSystem essSystem) {

		// Call super constructor
		super(essSystem);

		// Copy members
		strType = essSystem.strType;
		strModel = essSystem.strModel;
		strSerial = essSystem.strSerial;
		strNickname = essSystem.strNickname;
		strWwnn = essSystem.strWwnn;
		iFcAdapters = essSystem.iFcAdapters;
	}

	/**
	 * This method returns the ESS type.
	 * 
	 * @return type
	 */
	public final String getType() {

		return strType;
	}

	/**
	 * This method returns the ESS model.
	 * 
	 * @return model
	 */
	public final String getModel() {

		return strModel;
	}

	/**
	 * This method returns the ESS serial number.
	 * 
	 * @return serial
	 */
	public final String getSerial() {

		return strSerial;
	}

	/**
	 * This method returns the ESS Id for this ESS.
	 * 
	 * @return esId The ESS Id for this ESS.
	 */
	public final String getEssId() {

		// The Id is derived from type, model and serial on every call rather than stored.
		// EssRank.insertNode matches ranks against it.
		return ConfigHelper.mapEssToEssId(strType, strModel, strSerial);
	}

	/**
	 * This method gets the nickname associated with this ESS.
	 * 
	 * @return nickname The ESS nickname
	 */
	public final String getNickname() {

		return strNickname;
	}

	/**
	 * This method gets the WWNN for this ESS.
	 * 
	 * @return wwnn
	 */
	public final String getWwnn() {

		return strWwnn;
	}

	/**
	 * This method gets the number of fibre channel adapters in this ESS.
	 * 
	 * @return numFcAdapters The number of fibre channel adapters.
	 */
	public final int getFcAdapters() {

		return iFcAdapters;
	}

	/**
	 * This method sets this ESS machine type.
	 * 
	 * @param type
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setType(String type) {

		ConfigHelper.validateEssType(type);
		strType = type;
	}

	/**
	 * This method sets the ESS model.
	 * 
	 * @param model
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setModel(String model) {

		ConfigHelper.validateEssModel(model);
		strModel = model;
	}

	/**
	 * This method sets the ESS serial number.
	 * 
	 * @param serial
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setSerial(String serial) {

		ConfigHelper.validateEssSerial(serial);
		strSerial = serial;
	}

	/**
	 * This method sets this ESS nickname.
	 * 
	 * @param nickname
	 */
	public synchronized void setNickname(String nickname) {

		// Not validated; null is accepted.
		strNickname = nickname;
	}

	/**
	 * This method sets this ESS WWNN.
	 * 
	 * @param wwnn
	 * @throws IllegalArgumentException on failure.
	 */
	public synchronized void setWwnn(String wwnn) {

		ConfigHelper.validateWwn(wwnn);
		strWwnn = wwnn;
	}

	/**
	 * This method sets the total number of fibre channel adapters in this ESS.
	 * 
	 * @param numFcAdapters
	 */
	public synchronized void setFcAdapters(int numFcAdapters) {

		// Not validated; any value, including a negative one, is stored.
		iFcAdapters = numFcAdapters;
	}

	/**
	 * Computes the remaining cost headroom: the lowest child cost (at most 100)
	 * minus this system's current cost.
	 */
	public double computeCost(long timeStamp, short endUser, WorkloadPerfUtil wktl) {
		
		// Starting at 100 caps the child minimum. With no children, or with every child at 100 or
		// more, the headroom is 100 minus this system's cost.
		double minCost = 100;
		double tempCost = 0;
		for (int i = getNumberOfChildren() - 1; i >= 0; i--) {
			// For example, children at 40 and 70 with an own cost of 25 give 15.
			if((tempCost = getChildAt(i).getCurrCostData().getCurrCost())< minCost)
				minCost = tempCost;
		}
		//The system cost can't be less than 0.
		return Math.max(0, minCost - getCurrCostData().getCurrCost());
	}

	/**
	 * Removes logical resource groups/components which have no remaining children.
	 */
	public void prune() {

		// ConfigNode's prune runs first, then empty direct children are removed. Walking backwards
		// keeps the indexes not yet visited valid after each removal. Deeper nodes left empty are
		// not removed by this loop.
		super.prune();
		for (int i = (getNumberOfChildren() - 1); i >= 0; i--) {
			if (getChildAt(i).getNumberOfChildren() == 0) {
				removeChildAt(i);
			}
		}
	}

	/**
	 * Generates a string representation of this object.
	 * 
	 * @return String representation of this object.
	 */
	public String toString() {

		StringBuffer sb = new StringBuffer(128);
		sb.append(getEssId()).append(" (").append(super.toString()).append(
				") - ").append(strNickname).append(',').append(strWwnn).append(',').append(iFcAdapters);
		return sb.toString();
	}

	/**
	 * Generates a copy of this object.
	 */
	public Object clone() {
		return super.clone();
	}
}
