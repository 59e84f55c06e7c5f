package com.ibm.storage.protectplus.service.protection.hypervisor.catalog;

import com.syncsort.dp.xsb.api.commons.base.Sorter;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public class HypervisorCatalogSorterFactory {

  /**
   * Create Catalog sorter by sessionId in ascending order.
   *
   * @return Catalog sorter by sessionId in ascending order
   */
  public Map<String, String> createSessionIdAscendingSorter() {
    // A new map on each call, so a caller adding parameters does not affect other callers.
    Map<String, String> sortParams = new HashMap<>();
    Sorter sorter = new Sorter("sessionId", "ASC");
    Sorter[] sorters = {sorter};
    // The single sorter is serialised under the "sort" key.
    sortParams.put("sort", Sorter.toString(sorters));
    return sortParams;
  }

}
