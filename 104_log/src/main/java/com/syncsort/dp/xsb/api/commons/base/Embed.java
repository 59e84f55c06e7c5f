package com.syncsort.dp.xsb.api.commons.base;

import java.util.ArrayList;

/**
 * Names of the related resources to embed in a response, e.g. ["steps"].
 */
public class Embed extends ArrayList<String> {

    private static final long serialVersionUID = 1L;
}
