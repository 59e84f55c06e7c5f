package com.syncsort.dp.xsb.api.commons.base;

import java.util.ArrayList;

/**
 * Request sort order, e.g. [{"property":"sessionId","direction":"ASC"}].
 */
public class Sorters extends ArrayList<Sorter> {

    private static final long serialVersionUID = 1L;
}
