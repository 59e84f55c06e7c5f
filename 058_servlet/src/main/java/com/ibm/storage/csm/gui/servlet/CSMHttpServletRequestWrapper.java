package com.ibm.storage.csm.gui.servlet;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * The request as the GUI's filters hand it on: a wrapper around the container's request.
 */
public class CSMHttpServletRequestWrapper extends HttpServletRequestWrapper {

    public CSMHttpServletRequestWrapper(final HttpServletRequest request) {
        super(request);
    }
}
