// Stand-in for the virtualisation SDK's SAML token (the SDK is not served): a parsed assertion.
package com.vmware.vapi.saml;

import org.w3c.dom.Element;

public class SamlToken {

    private final Element element;

    SamlToken(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }
}
