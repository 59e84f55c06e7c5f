/*
 * Provides the Jackson object mapper bean that the DAO services inject to convert stored SLA
 * specs.
 */
package com.ibm.storage.protectplus.service.protection.service.dao.sla.config;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DaoSlaConfiguration {

    @Bean
    public ObjectMapper objectMapper() {
        ObjectMapper mapper = new ObjectMapper();
        // Unknown enum names in stored specs map to the enum's declared default value, where one
        // exists, instead of failing conversion.
        mapper.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true);
        return mapper;
    }
}
