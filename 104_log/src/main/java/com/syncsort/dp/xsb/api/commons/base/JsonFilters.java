package com.syncsort.dp.xsb.api.commons.base;

import com.syncsort.dp.xsb.api.commons.filter.JsonFilterWithOp;

import java.util.ArrayList;

/**
 * Filters on JSON fields of the stored records, in the same form as Filters.
 */
public class JsonFilters extends ArrayList<JsonFilterWithOp> {

    private static final long serialVersionUID = 1L;
}
