package com.ibm.tivoli.tsm.ve.vmware;

import com.vmware.vim25.InvalidLocaleFaultMsg;
import com.vmware.vim25.InvalidLoginFaultMsg;
import com.vmware.vim25.RuntimeFaultFaultMsg;
import com.vmware.vim25.ServiceContent;
import com.vmware.vim25.VimPortType;
import com.vmware.vim25.VimService;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;

import org.w3c.dom.Element;

/**
 * Logs in to a vCenter's web services with a SAML token.
 */
public class LoginByTokenSample {

    /**
     * Logs in with the token and returns the session cookie. The private key and certificate are
     * for holder-of-key tokens; a bearer token is sent without them, so both may be null.
     */
    public static String loginUsingSAMLToken(Element token, String vimUrl, PrivateKey privateKey,
            X509Certificate certificate) throws RuntimeFaultFaultMsg, InvalidLocaleFaultMsg, InvalidLoginFaultMsg {
        VimPortType vimPort = new VimService().getVimPort();
        Map<String, Object> ctx = ((BindingProvider) vimPort).getRequestContext();
        ctx.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, vimUrl);
        ctx.put(VimService.SAML_TOKEN_PROPERTY, token);

        ServiceContent serviceContent = VimUtil.getServiceContent(vimPort);
        vimPort.loginByToken(serviceContent.getSessionManager(), null);

        @SuppressWarnings("unchecked")
        Map<String, List<String>> headers = (Map<String, List<String>>) ((BindingProvider) vimPort).getResponseContext()
                .get(MessageContext.HTTP_RESPONSE_HEADERS);
        List<String> cookies = (headers == null) ? null : headers.get("Set-Cookie");
        if (cookies == null || cookies.isEmpty()) {
            throw new InvalidLoginFaultMsg("No session cookie came back from " + vimUrl, null);
        }
        return cookies.get(0);
    }
}
