// Stand-in for the virtualisation SDK's SAML token parser (the SDK is not served).
package com.vmware.vapi.saml;

import com.vmware.vapi.saml.exception.InvalidTokenException;

import org.w3c.dom.Element;

public class DefaultTokenFactory {

    /** The token of a SAML 2.0 assertion element that carries an ID. */
    public SamlToken parseToken(Element element) throws InvalidTokenException {
        if (element == null || !"Assertion".equals(element.getLocalName()) || element.getAttribute("ID").isEmpty()) {
            throw new InvalidTokenException("Not a SAML 2.0 assertion.");
        }
        return new SamlToken(element);
    }
}
