package com.ibm.storage.protectplus.service.protection.hypervisor.catalog;

import com.syncsort.dp.xsb.api.commons.filter.JsonFilterWithOp;

import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class HypervisorCatalogFilterFactory {

    /**
     * Create a Catalog query filter for SLA Id.
     *
     * @param slaId SLA Id
     * @return Catalog query filter for SLA Id
     */
    public List<JsonFilterWithOp> createSlaIdFilter(long slaId) {
        // The catalog field is compared as text, so the id is sent as its decimal string; for
        // example, 1002 becomes "1002".
        return JsonFilterWithOp.buildList()
            .add("protectionInfo.storageProfileId", "=", String.valueOf(slaId))
            .build();
    }

    /**
     * Create a Catalog query filter for SLA Id and VM hypervisor type.
     *
     * @param slaId          SLA Id
     * @param hypervisorType eligible VM hypervisor types
     * @return Catalog query filter for SLA Id and VM hypervisor type
     */
    public List<JsonFilterWithOp> createSlaIdAndHypervisorTypeFilter(long slaId, List<String> hypervisorType) {
        // The type list goes unchanged into the IN condition. The SLA condition is identical to
        // createSlaIdFilter.
        return JsonFilterWithOp.buildList()
            .add("hypervisorType", "IN", hypervisorType)
            .add("protectionInfo.storageProfileId", "=", String.valueOf(slaId))
            .build();
    }

}
