/*
 * Builds catalog queries for virtual machine versions and snapshots and maps the answers to DTO
 * lists. Each query method serializes its filter list to a JSON array, URL-encodes it into the
 * query string, fetches the response as a JsonNode through one RestClient shared by every call,
 * and converts one named array of that node into DTOs. The client is pointed at the configured
 * root URL once, in the constructor, before any query runs.
 */
package com.catalogic.ecx.serviceprovider.common.hypervisor.catalog;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.syncsort.dp.xsb.api.commons.filter.JsonFilterWithOp;
import com.syncsort.dp.xsb.restclient.RestClient;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Queries the hypervisor part of the catalog service named by the catalog.rootUrl setting. Filters
 * and sorters travel as JSON query parameters.
 */
@Component
public class HypervisorProviderCatalog {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final RestClient client = new RestClient();

    /**
     * The entry point is set empty, so the relative paths below follow the root URL directly.
     */
    public HypervisorProviderCatalog(@Value("${catalog.rootUrl}") String rootUrl) {
        client.setRootUrl(rootUrl);
        client.setEntryPoint("");
    }

    public List<HypervisorVirtualMachineDTO> getVmVersionsForResidency(List<JsonFilterWithOp> filter,
            Map<String, String> sorter) {
        StringBuilder path = new StringBuilder("api/hypervisor/catalog/vm?filter=").append(encode(json(filter)));
        // Keys are appended as they are and only values are encoded; each pair becomes, for
        // example, "&sort=" plus the encoded sorter JSON.
        sorter.forEach((key, value) -> path.append('&').append(key).append('=').append(encode(value)));
        JsonNode response = (JsonNode) client.getRemote(path.toString(), JsonNode.class, null);
        // The answer's "vms" array is converted into DTOs, and the fixed-size list from
        // Arrays.asList is copied so callers get a list they can change.
        return new ArrayList<>(Arrays.asList(MAPPER.convertValue(response.path("vms"), HypervisorVirtualMachineDTO[].class)));
    }

    public List<HypervisorSnapshotDTO> findAllSnapshots(List<JsonFilterWithOp> filter) {
        String path = "api/hypervisor/catalog/snapshot?filter=" + encode(json(filter));
        JsonNode response = (JsonNode) client.getRemote(path, JsonNode.class, null);
        return new ArrayList<>(Arrays.asList(MAPPER.convertValue(response.path("snapshots"), HypervisorSnapshotDTO[].class)));
    }

    /**
     * A filter list becomes a JSON array of objects with property, op and value members, taken
     * from the filter getters; a serialization failure turns into an unchecked
     * IllegalArgumentException.
     */
    private static String json(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Uses form encoding, so a space becomes "+" and characters such as "{" or "=" become percent
     * escapes.
     */
    private static String encode(String value) {
        return URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
