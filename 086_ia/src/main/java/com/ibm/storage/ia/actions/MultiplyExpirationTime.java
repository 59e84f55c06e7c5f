/*
 * Converts the certificate lifetime in years from $SSL_CERTIFICATE$ into days, at 365 days per
 * year, and stores it in $SSL_CERTIFICATE_DAYS$.
 */
package com.ibm.storage.ia.actions;

import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;

public class MultiplyExpirationTime extends LogCustomCodeAction {
	
	@Override
	protected void doInstall(InstallerProxy ip) throws InstallException {
		try {
			// Example: "2" gives 730. An unset or non-numeric variable makes parseInt throw, which
			// ends as a NonfatalInstallException.
			int expirationTimeYears = Integer.parseInt(getVariable("$SSL_CERTIFICATE$"));
			int expirationTimeDays = expirationTimeYears * 365;
			setVariable("$SSL_CERTIFICATE_DAYS$", String.valueOf(expirationTimeDays));
		}catch (Exception e){
			getLogger().add(e);
			throw new NonfatalInstallException("Could not convert SSL certificate expiration time to days");
		}
			
	}
}
