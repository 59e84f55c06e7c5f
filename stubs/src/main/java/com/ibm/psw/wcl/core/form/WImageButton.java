// Stand-in for the web component library: a button shown as an image (a link into another frame
// when it has a link target).
package com.ibm.psw.wcl.core.form;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.TriggerFactory;
import com.ibm.psw.wcl.core.resource.Resource;

public class WImageButton extends WButton {
  private String imageURL;
  private String altText;
  private String linkTarget;

  public WImageButton() {
  }

  public WImageButton(String name, Resource image, boolean submit) {
    setName(name);
    this.imageURL = image != null ? image.getURL() : null;
    setSubmit(submit);
  }

  public WImageButton(String name, String imageURL, boolean submit) {
    setName(name);
    this.imageURL = imageURL;
    setSubmit(submit);
  }

  public String getImageURL() { return imageURL; }
  public void setImageURL(String imageURL) { this.imageURL = imageURL; setDirty(true); }
  public void setImage(Resource image) { setImageURL(image != null ? image.getURL() : null); }
  public String getAltText() { return altText; }
  public void setAltText(String altText) { this.altText = altText; }
  /** The address of the image shown. */
  public String getURL() { return imageURL; }
  public void setURL(String url) { setImageURL(url); }
  public String getLinkTarget() { return linkTarget; }
  public void setLinkTarget(String linkTarget) { this.linkTarget = linkTarget; }

  @Override
  protected void writeInput(StringBuilder out, RenderingContext rc) {
    String img = "<img src=\"" + Html.esc(imageURL) + "\" alt=\"" + Html.esc(altText != null ? altText : getText()) + "\" border=\"0\">";
    if (linkTarget != null) {
      out.append("<a id=\"").append(Html.esc(getID())).append("\" href=\"").append(Html.esc(rc.getTriggerFactory().getTriggerURL(this)))
          .append("\" target=\"").append(Html.esc(linkTarget)).append('"');
      if (getOnClick() != null) {
        out.append(" onclick=\"").append(Html.esc(getOnClick())).append('"');
      }
      out.append('>').append(img).append("</a>\n");
      return;
    }
    out.append("<button type=\"submit\" id=\"").append(Html.esc(getID())).append("\" name=\"")
        .append(TriggerFactory.TRIGGER_PARAM).append("\" value=\"").append(Html.esc(getID())).append('"');
    if (!isEnabled()) {
      out.append(" disabled");
    }
    if (getOnClick() != null) {
      out.append(" onclick=\"").append(Html.esc(getOnClick())).append('"');
    }
    out.append('>').append(img).append("</button>\n");
  }
}
