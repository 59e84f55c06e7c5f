package com.ibm.storage.mdm.console.pm;

import com.ibm.storage.mdm.dm.dirbase.DMConstants;
import com.ibm.storage.mdm.pm.data.ConfigHelper;
import com.ibm.storage.mdm.pm.data.DevCredData;
import com.ibm.ui.framework.ColumnDescriptor;
import com.syrerio.twg.libs.TWGString;

import java.util.Hashtable;
import java.util.Locale;

/**
 * Collector device object for ESS devices, it extends Device base class.
 *
 */
public class ESSDevice extends Device implements PMConstants
{
	/* The frequency step */
	private int m_frequencyStep = 5;

	/* The start frequency */
	private int m_startFrequency = 5;

	/* The stop frequency */
	private int m_stopFrequency = 60;

	/* The password(all masked by '*') when displayed on UI */
	private String m_maskPassword = null;

	/* The password specified by end user */
	private String m_password = null;

	/* The dynamic port of device */
	private String m_port = null;

	/**
	 * Field initializers run before any constructor body, so the start, stop and step values are
	 * already set when the constructor builds this list.
	 */
	private int[] m_sampleFrequency = null;
	private DeviceCredentialHandler m_devCredHandler = null;

	/**
	 * The other constructors call this one first, so the frequency list, credential handler and
	 * table structure exist before their own fields are assigned.
	 */
	public ESSDevice()
	{
		this.m_sampleFrequency = initSampleFrequency(m_startFrequency, m_stopFrequency, m_frequencyStep);
		m_devCredHandler = new DeviceCredentialHandler(this, null);

		initDeviceStructure();
	}

	public void setDeviceCredential(DevCredData devCredDataIn)
	{
		this.m_devCredHandler.setDeviceCredential(devCredDataIn);
	}

	private String m_authenticationDeviceID = null;
	/**
	 * Computed once and cached, so later attribute changes do not refresh it; without attributes
	 * the plain device ID is used. The type prefix is cut from the system name before mapping with
	 * the model: type "ESS" and name "ESS.12345" give "12345". All three attributes must be
	 * present, or getValue is called on null and throws.
	 */
	public String getDeviceIDForAuthentification()
	{
		if (m_authenticationDeviceID == null)
		{
			Hashtable hash = this.getAttributes();
			if (hash != null)
			{
				String sType = ((TWGString) hash.get("MDM.DMType")).getValue();
				String sID = ((TWGString) hash.get("CIM_ComputerSystem.Name")).getValue();
				sID =
					sID.substring(sID.indexOf(sType + ".") + (sType + ".")
						.length());
				String sModel =
					((TWGString) hash.get("CIM_ComputerSystem.Model"))
						.getValue();
				m_authenticationDeviceID =
					ConfigHelper.mapEssToEssId(sType, sModel, sID);
			} else
				m_authenticationDeviceID = this.getDeviceID();
		}
		return m_authenticationDeviceID;
	}

	public void refreshCredData(DevCredData devCredDataIn)
	{
		this.m_devCredHandler.setDeviceCredential(devCredDataIn);
		this.setUserName(devCredDataIn.getUsername());
		this.setPassword(devCredDataIn.getPassword());

		// Build a mask password with the same number of characters, all masked.
		this.setMaskPassword(devCredDataIn.getPassword());
		// A password made only of '*' is a masked one and is ignored,
		// so the password field is cleared.
		String sPwd = this.getPassword();
		// An empty password also counts as only stars and stays empty. setPassword rebuilds the
		// mask, so after clearing, the mask is empty too, not the starred one built above.
		boolean bPwdContainsOnlyStars = true;
		for (int i = 0; i < sPwd.length(); i++)
		{
			if (sPwd.charAt(i) != '*')
				bPwdContainsOnlyStars = false;
		}
		if (bPwdContainsOnlyStars)
		{
			this.setPassword("");
		}
	}

	public boolean isValidated()
	{
		return m_devCredHandler.isValidated();
	}

	public void validateCredentialData() throws PMConsoleException
	{
		m_devCredHandler.validateCredentialData();
	}

	/**
	 * @param deviceID    device identification
	 * @param deviceIP    device's IP address
	 * @param userName      device's user name
	 * @param password     the password of the device
	 * @param port         The dynamic port of device
	 *
	 */
	public ESSDevice(String deviceID, String deviceIP, String userName, String password, String port)
	{
		this();

		this.m_deviceID = deviceID;

		this.m_deviceIP = deviceIP;

		this.m_userName = userName;

		// password must not be null here, because setMaskPassword reads its length.
		this.m_password = password;

		this.setMaskPassword(password);

		this.m_port = port;

	}

	public ESSDevice(String deviceID, String deviceIP)
	{
		this();

		this.m_deviceID = deviceID;

		this.m_deviceIP = deviceIP;
	}

	/**
	 * The table is stored even when null. When it is not null, the name, system name and at least
	 * one IP attribute must be present, or the call throws.
	 */
	public void setAttributes(Hashtable attributes)
	{
		m_attributes = attributes;
		if (attributes != null)
		{
			setDeviceDisplayName(((TWGString) m_attributes.get("MO.name"))
				.toNLSString(Locale.getDefault()));
			setDeviceID(((TWGString) m_attributes.get("CIM_ComputerSystem.Name"))
				.toNLSString(Locale.getDefault()));
			
			// Prefer the combined primary;secondary IP attribute, fall back
			// to the single IPv4 one.
			Object o = m_attributes.get("CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4;IPAddressV4A");
			if (o == null)
			{
				o = m_attributes.get("CIM_ComputerSystem.OtherIdentifyingInfo:IPAddressV4");
			}
			// The value may hold "primary;secondary", which setDeviceIP splits.
			setDeviceIP(((TWGString) o).toNLSString(Locale.getDefault()));
			
		}
	}

	public String[] getCollectorPanelName()
	{
		return new String[] {
			"com.ibm.storage.mdm.console.pm.auiml.CollectorCreate",
			"CollectorCreatePanel" };
	}

	public String[] getCollectorSubPanelName()
	{
		return new String[] {
			"com.ibm.storage.mdm.console.pm.auiml.CollectorCreate",
			"AddDevicePanel" };
	}

	public int getDMDeviceType()
	{
		return DMConstants.DM_ESS_TYPE;
	}

	public void setDeviceIPSecondary(String ip)
	{
		this.m_ipSecondary = ip;
	}

	public String getDeviceIPSecondary()
	{
		return this.m_ipSecondary;
	}

	private String m_ipSecondary;

	public ColumnDescriptor[] getDeviceStructure()
	{
		return initDeviceStructure();
	}
	public String getDeviceType()
	{
		return "ESS";
	}

	public void setMaskPassword(String password)
	{
		// The password must not be null. The mask keeps its length: "abc" gives "***".
		if (password.length() != 0)
		{
			char[] sx = new char[password.length()];
			for (int b = 0; b < sx.length; b++)
			{
				sx[b] = '*';
			}
			m_maskPassword = new String(sx);
		}
		else
		{
			m_maskPassword = "";
		}
	}

	public String getMaskPassword()
	{
		return m_maskPassword;
	}

	/**
	 * Also rebuilds the mask, so the password must not be null.
	 */
	public void setPassword(String m_password)
	{
		this.m_password = m_password;
		this.setMaskPassword(m_password);
	}

	public String getPassword()
	{
		return m_password;
	}

	public void setPort(String m_port)
	{
		this.m_port = m_port;
	}

	public String getPort()
	{
		return m_port;
	}

	/**
	 * @return int[] list of sample frequency.
	 */
	public int[] getSampleFrequency()
	{
		if (m_sampleFrequency == null)
		{
			// Some samples must be provided.
			m_sampleFrequency = initSampleFrequency(m_startFrequency, m_stopFrequency, m_frequencyStep);
		}
		return m_sampleFrequency;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return m_deviceID + ":" + m_deviceIP;
	}

	/**
	 * Two columns, IDENTIFIER_0 for the device ID and IDENTIFIER_1 for the IP. A new array is
	 * built on every call.
	 */
	protected ColumnDescriptor[] initDeviceStructure()
	{
		ColumnDescriptor cdColumn[] = new ColumnDescriptor[2];

		for (int i = 0; i < cdColumn.length; i++)
		{
			cdColumn[i] = new ColumnDescriptor();
			cdColumn[i].setName("IDENTIFIER_" + String.valueOf(i));
			cdColumn[i].setType(0);
		}

		cdColumn[0].setTitle(
			getPkg().getString(
				Locale.getDefault(),
				"COLLECTOR_DEVICETABLE_ID"));
		cdColumn[1].setTitle(
			getPkg().getString(
				Locale.getDefault(),
				"COLLECTOR_DEVICETABLE_IP"));
		return cdColumn;
	}

	/*
	 * Get the cluster ip.
	 *    @param cluster , 1, cluster_1 ip; 2, cluster_2 ip
	 *    @return result : if cluster == 2 and a secondary ip is known, the secondary ip
	                    of the ess device, otherwise the primary ip of the ess device.
	*/
	public String getClusterIP(String cluster)
	{
		// cluster must not be null. Only "2" can select the secondary IP, and only when it is
		// non-empty; any other value, or a missing secondary, gives the primary.
		if (cluster.equals("2"))
		{
			if (m_ipSecondary != null && !m_ipSecondary.equals(""))
			{
				return m_ipSecondary;
			}
		}
		return this.m_deviceIP;
	}

	public void setDeviceIP(String deviceIP)
	{
		// Must set device IP and device IP Secondary (if both are given)
		int idx = deviceIP.indexOf(";");
		// A ';' at index 0 is not taken as a separator, so the whole string becomes the primary
		// IP. "A;B" gives primary "A" and secondary "B". Without a ';' the secondary is reset to
		// "".
		if (idx > 0)
		{
			this.m_deviceIP = deviceIP.substring(0, idx);
			this.m_ipSecondary = deviceIP.substring(idx + 1);
		}
		else
		{
			this.m_deviceIP = deviceIP;
			this.m_ipSecondary = "";
		}
		return;
	}

}
