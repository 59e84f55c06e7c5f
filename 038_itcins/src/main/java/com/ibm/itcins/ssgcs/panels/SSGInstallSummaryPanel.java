/*
 * After the base summary runs on a successful install, prints a console warning when either
 * keystore or truststore creation is recorded as failed.
 */
package com.ibm.itcins.ssgcs.panels;

import com.ibm.itcins.ica1.utils.BldUtil;
import com.ibm.itcins.ica1.utils.ICAInstGlobals;
import com.ibm.itcins.ica1.utils.ICASoftwareObjectUtils;
import com.ibm.itcins.ica1.utils.ShowMessage;
import com.ibm.itcins.ica2.ICAInstConst;

public class SSGInstallSummaryPanel extends com.installshield.product.wizardbeans.SummaryPanel
{
	public void execute(com.installshield.wizard.WizardBeanEvent event)
	{
		super.execute(event);

		if (ICASoftwareObjectUtils.successInstall())
		{
			// Only a stored status of 2 sets the flag; a missing value defaults to 3, which leaves
			// it 0.
			int createKeyFailed = ICAInstGlobals.getInt("CreateKeystoreStatus", 3) == 2 ? 1 : 0;
			int createTrustFailed = ICAInstGlobals.getInt("CreateTruststoreStatus", 3) == 2 ? 1 : 0;

			if ((createKeyFailed != 0) || (createTrustFailed != 0))
			{
				ShowMessage message = ShowMessage.gi("Ins");
				String resolvedMessage = message.resolve("InstallSummaryPanel.ViewPostInstallTaskWithWRN", null, null);
				ICAInstConst value = (ICAInstConst) BldUtil.instantiate(ICAInstConst.class.getName());
				// Falls back to the literal ID when the constants lack this key; the ID prefixes
				// the warning text.
				String _msgId = value.getString("createSSLCertifFailedErrorCode", "CCFKB654123");
				System.out.println(_msgId + " " + resolvedMessage);
			}
		}
	}
	
}
