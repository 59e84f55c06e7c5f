/*
 * Plain data holder for one control switch: its type from ControlSwitchManager, a string value, an
 * on/off status and a needQR flag, all marked for serialization. The class keeps no link between
 * switchValue and switchStatus, so callers set each one themselves.
 */
package com.ibm.gem.logic.service.beans;

import com.ibm.evo.json.JSONAble;
import com.ibm.evo.json.annotations.JSONSerializable;
import com.ibm.gem.logic.service.ControlSwitchManager;

public class ControlSwitchBean extends JSONAble {
	private static final long serialVersionUID = 1L;
	@JSONSerializable
	private ControlSwitchManager.SwitchType switchType;
	@JSONSerializable
	private String switchValue;
	@JSONSerializable
	private boolean switchStatus;
	@JSONSerializable
	private boolean needQR;

	public ControlSwitchManager.SwitchType getSwitchType() {
		return switchType;
	}

	public void setSwitchType(ControlSwitchManager.SwitchType switchType) {
		this.switchType = switchType;
	}

	public String getSwitchValue() {
		return switchValue;
	}

	public void setSwitchValue(String switchValue) {
		this.switchValue = switchValue;
	}

	public boolean isSwitchStatus() {
		return switchStatus;
	}

	public void setSwitchStatus(boolean switchStatus) {
		this.switchStatus = switchStatus;
	}

	public boolean isNeedQR() {
		return needQR;
	}

	public void setNeedQR(boolean needQR) {
		this.needQR = needQR;
	}


}
