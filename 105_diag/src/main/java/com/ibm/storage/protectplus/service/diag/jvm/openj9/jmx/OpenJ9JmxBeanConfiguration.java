/*
 * Spring configuration that exposes a proxy to the OpenJ9 diagnostics MXBean as a
 * PlatformManagedObject bean, loading the MXBean interface by name at runtime.
 */
package com.ibm.storage.protectplus.service.diag.jvm.openj9.jmx;

import java.lang.management.ManagementFactory;
import java.lang.management.PlatformManagedObject;

import javax.management.JMX;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class OpenJ9JmxBeanConfiguration {

	private static final String JMX_DIAGNOSTIC_BEAN = "openj9.lang.management:type=OpenJ9Diagnostics";

	@Bean
	public PlatformManagedObject createDiagnosticMxBean() throws Exception {
		final ObjectName mxbeanName = new ObjectName(JMX_DIAGNOSTIC_BEAN);
		MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
		// Checks registration first, because creating an MXBean proxy does not contact the server,
		// so a missing bean would otherwise show up only on first use.
		if (false == mbeanServer.isRegistered(mxbeanName)) {
			throw JmxBeanNotFoundException.withName(mxbeanName);
		}
		return (PlatformManagedObject) JMX.newMXBeanProxy(mbeanServer, mxbeanName,
				Class.forName("openj9.lang.management.OpenJ9DiagnosticsMXBean"));
	}
}
