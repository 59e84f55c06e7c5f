/*
 * A named list type that a JSON array of filter objects binds to.
 */
package com.syncsort.dp.xsb.api.commons.base;

import com.syncsort.dp.xsb.api.commons.filter.JsonFilterWithOp;

import java.util.ArrayList;

/**
 * Request filters, e.g. [{"property":"type","op":"=","value":"SYSTEM"}].
 */
public class Filters extends ArrayList<JsonFilterWithOp> {

    private static final long serialVersionUID = 1L;
}
