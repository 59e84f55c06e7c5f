// Stand-in for the virtualisation SDK's web services client (the SDK is not served): the port it
// hands out is a JAX-WS BindingProvider whose calls go to the stand-in center
// (standin.vcenter.VCenterStandIn) at the request context's endpoint address, as the holder of
// the "Cookie" request header's session.
package com.vmware.vim25;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.MessageContext;

import org.w3c.dom.Element;

import standin.vcenter.VCenterStandIn;

public class VimService {

    /** Request context key of the SAML token (an org.w3c.dom.Element) a loginByToken call sends. */
    public static final String SAML_TOKEN_PROPERTY = "com.vmware.vim25.samlToken";

    public VimPortType getVimPort() {
        final Map<String, Object> requestContext = new ConcurrentHashMap<String, Object>();
        final Map<String, Object> responseContext = new ConcurrentHashMap<String, Object>();
        InvocationHandler handler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                switch (method.getName()) {
                case "getRequestContext":
                    return requestContext;
                case "getResponseContext":
                    return responseContext;
                // getBinding gives null in this stub, unlike a JAX-WS port, whose binding is never
                // null.
                case "getBinding":
                case "getEndpointReference":
                    return null;
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "VimPortType@" + requestContext.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY);
                default:
                    break;
                }
                VCenterStandIn center = VCenterStandIn.at((String) requestContext.get(BindingProvider.ENDPOINT_ADDRESS_PROPERTY));
                if ("loginByToken".equals(method.getName())) {
                    String session = center.loginByToken((Element) requestContext.get(SAML_TOKEN_PROPERTY));
                    if (session == null) {
                        throw new InvalidLoginFaultMsg("The token is not valid.", null);
                    }
                    Map<String, List<String>> headers = new HashMap<String, List<String>>();
                    headers.put("Set-Cookie", Collections.singletonList(session));
                    // Only a loginByToken call fills the HTTP response headers in this stub. A
                    // JAX-WS port over HTTP puts them in the response context after each call.
                    responseContext.put(MessageContext.HTTP_RESPONSE_HEADERS, headers);
                    return center.port(session).retrieveProperties(null, Collections.singletonList(currentSession()))
                            .get(0).getPropSet().get(0).getVal();
                }
                try {
                    return method.invoke(center.port(cookie(requestContext)), args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        };
        return (VimPortType) Proxy.newProxyInstance(VimService.class.getClassLoader(),
                new Class<?>[] { VimPortType.class, BindingProvider.class }, handler);
    }

    @SuppressWarnings("unchecked")
    private static String cookie(Map<String, Object> requestContext) {
        Map<String, List<String>> headers = (Map<String, List<String>>) requestContext.get(MessageContext.HTTP_REQUEST_HEADERS);
        List<String> cookie = (headers == null) ? null : headers.get("Cookie");
        return (cookie == null || cookie.isEmpty()) ? null : cookie.get(0);
    }

    private static PropertyFilterSpec currentSession() {
        ManagedObjectReference sessionManager = new ManagedObjectReference();
        sessionManager.setType("SessionManager");
        sessionManager.setValue("SessionManager");
        ObjectSpec objectSpec = new ObjectSpec();
        objectSpec.setObj(sessionManager);
        PropertySpec propertySpec = new PropertySpec();
        propertySpec.setType("SessionManager");
        propertySpec.getPathSet().addAll(Arrays.asList("currentSession"));
        PropertyFilterSpec spec = new PropertyFilterSpec();
        spec.getObjectSet().add(objectSpec);
        spec.getPropSet().add(propertySpec);
        return spec;
    }
}
