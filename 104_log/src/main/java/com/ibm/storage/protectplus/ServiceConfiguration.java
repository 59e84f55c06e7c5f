package com.ibm.storage.protectplus;

import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.PropertySource;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;

/**
 * The web application context of the log-collection and protection services: every controller,
 * component and configuration of the parts, with the settings of service.properties (a system
 * property of the same name overrides one). The diagnostic service is left out: the system
 * collection's thread-dump step creates it when it runs.
 */
@Configuration
@EnableWebMvc
@PropertySource("classpath:com/ibm/storage/protectplus/service.properties")
@ComponentScan(basePackages = {"com.ibm.storage.protectplus", "com.catalogic.ecx", "com.syncsort.dp.xsb"},
        excludeFilters = @ComponentScan.Filter(type = FilterType.REGEX,
                pattern = "com\\.ibm\\.storage\\.protectplus\\.service\\.diag\\..*"))
public class ServiceConfiguration {
}
