// Stand-in for the web component library: an image.
package com.ibm.psw.wcl.core.markup;

import com.ibm.psw.wcl.core.Html;
import com.ibm.psw.wcl.core.RenderingContext;
import com.ibm.psw.wcl.core.WComponent;
import com.ibm.psw.wcl.core.resource.PathResource;
import com.ibm.psw.wcl.core.resource.Resource;
import com.ibm.psw.wcl.core.resource.UrlResource;

public class WImage extends WComponent {
  private Resource resource;
  private String altText;
  private String border;
  private String height;
  private String width;

  public WImage() {
  }

  public WImage(String url) {
    this.resource = new UrlResource(url);
  }

  public WImage(Resource resource) {
    this.resource = resource;
  }

  public Resource getResource() { return resource; }
  public void setResource(Resource resource) { this.resource = resource; setDirty(true); }
  public void setResource(PathResource resource) { setResource((Resource) resource); }
  public String getAltText() { return altText; }
  public void setAltText(String altText) { this.altText = altText; }
  public String getBorder() { return border; }
  public void setBorder(String border) { this.border = border; }
  public String getHeight() { return height; }
  public void setHeight(String height) { this.height = height; }
  public String getWidth() { return width; }
  public void setWidth(String width) { this.width = width; }

  @Override
  protected void writeContent(StringBuilder out, RenderingContext rc) {
    out.append("<img id=\"").append(Html.esc(getID())).append("\" src=\"").append(Html.esc(resource != null ? resource.getURL() : ""))
        .append("\" alt=\"").append(Html.esc(altText)).append('"');
    if (border != null) {
      out.append(" border=\"").append(Html.esc(border)).append('"');
    }
    if (height != null) {
      out.append(" height=\"").append(Html.esc(height)).append('"');
    }
    if (width != null) {
      out.append(" width=\"").append(Html.esc(width)).append('"');
    }
    out.append(styleAttribute()).append(">\n");
  }
}
