<%--
  The navigation tree: the items the applications added (navTree), each a link with its label to
  the page or request it opens, a container's items below it.
--%>
<%!
	static String tree(Object[] items) {
		StringBuffer sb = new StringBuffer("<ul>\n");
		for (int i = 0; items != null && i < items.length; i++) {
			com.ibm.storage.storwatch.coreimpl.NavTreeItemImpl item = (com.ibm.storage.storwatch.coreimpl.NavTreeItemImpl) items[i];
			sb.append("<li><a href=\"").append(esc(item.getFilenameURL())).append("\">").append(esc(item.getLabel())).append("</a>");
			if (item instanceof com.ibm.storage.storwatch.coreimpl.NavTreeContainerItemImpl) {
				sb.append(tree(((com.ibm.storage.storwatch.coreimpl.NavTreeContainerItemImpl) item).getItems()));
			}
			sb.append("</li>\n");
		}
		return sb.append("</ul>\n").toString();
	}
%>
<% String title = "Navigation"; String markup = "navTree";
   request.setAttribute("navTree", tree((Object[]) request.getAttribute("navTree"))); %>
<%@ include file="page.jspf" %>
</body>
</html>
