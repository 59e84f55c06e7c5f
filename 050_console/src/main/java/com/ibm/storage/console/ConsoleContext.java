package com.ibm.storage.console;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The request, response and servlet context of one console request, handed to the application,
 * its action items and their page adaptors.
 */
public class ConsoleContext
{
  private HttpServletRequest m_request;
  private HttpServletResponse m_response;
  private ServletContext m_servletContext;

  public ConsoleContext(HttpServletRequest request, HttpServletResponse response,
                        ServletContext servletContext)
  {
    m_request = request;
    m_response = response;
    m_servletContext = servletContext;
  }

  public HttpServletRequest getHttpServletRequest()
  {
    return m_request;
  }

  public HttpServletResponse getHttpServletResponse()
  {
    return m_response;
  }

  public ServletContext getServletContext()
  {
    return m_servletContext;
  }
}
