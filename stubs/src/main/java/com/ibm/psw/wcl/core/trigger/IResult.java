// Stand-in for the web component library: the answer to a handled request.
package com.ibm.psw.wcl.core.trigger;

import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.renderer.RendererException;
import com.ibm.psw.wcl.core.renderer.output.IOutput;

public interface IResult {
  Object getComponent();

  IOutput getOutput(RenderingContext rc) throws RendererException;

  boolean isResponseHandled();
}
