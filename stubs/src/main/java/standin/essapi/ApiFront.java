/*
 * Stand-in for the console's web front that hands the REST API its requests: the API answers
 * under /api/ of the server, and its resources see the server root as their base URI (the API
 * writes each link as base URI + "/api/" + path). The Jersey 1 servlet of the web application,
 * mapped to /api/*, with the request handed on as the front forwards it.
 */
package standin.essapi;

import java.io.IOException;
import java.net.URI;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.sun.jersey.spi.container.servlet.ServletContainer;

public class ApiFront extends ServletContainer {

    private static final long serialVersionUID = 1L;

    @Override
    public void service(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String url = request.getRequestURL().toString();
        String root = url.substring(0, url.length() - request.getRequestURI().length()) + request.getContextPath() + "/";
        String path = request.getRequestURI().substring(request.getContextPath().length() + request.getServletPath().length());
        String query = request.getQueryString();
        URI base = URI.create(root);
        URI requestUri = URI.create(root + (path.startsWith("/") ? path.substring(1) : path) + (query == null ? "" : "?" + query));
        service(base, requestUri, request, response);
    }
}
