package com.ibm.gem.servlets;

import com.ibm.evo.tree.AbstractBeanNode;
import com.ibm.evo.tree.INode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves a tree grid one level at a time. The "parentId" parameter is the path of level ids from
 * the root ('/'-separated, empty for the top level); the children of that node are sorted by the
 * "sort" parameter through compare, paged by "start" and "count", and sent as items
 * {"id": path, "levelUniqueId", "hasChildren", "bean"}.
 */
public abstract class NewAbstractLazyTreeGridDataHandler extends BaseGridDataHandler {
	private static final long serialVersionUID = 1L;

	protected abstract INode getRootNode();

	/** Orders two sibling nodes by the sort criteria. */
	protected abstract int compare(Object sortObject1, Object sortObject2, BaseComparator baseComparator);

	@Override
	protected void handlePost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		INode root = getRootNode();
		if (root == null) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			return;
		}
		String parentPath = request.getParameter("parentId");
		INode parent = findNode(root, parentPath == null ? "" : parentPath);
		if (parent == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		List<INode> children = new ArrayList<INode>(parent.getChildren());
		String sort = request.getParameter("sort");
		if (sort != null && !sort.isEmpty()) {
			final BaseComparator comparator = new BaseComparator(SortCriteria.parse(sort));
			Collections.sort(children, new Comparator<INode>() {
				public int compare(INode n1, INode n2) {
					return NewAbstractLazyTreeGridDataHandler.this.compare(n1, n2, comparator);
				}
			});
		}
		String prefix = parentPath == null || parentPath.isEmpty() ? "" : parentPath;
		Object[] ids = new Object[children.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = prefix + "/" + children.get(i).getLevelUniqueId();
		}
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (INode child : snipResults(request, children)) {
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("id", prefix + "/" + child.getLevelUniqueId());
			item.put("levelUniqueId", child.getLevelUniqueId());
			item.put("hasChildren", !child.getChildren().isEmpty());
			if (child instanceof AbstractBeanNode) {
				item.put("bean", ((AbstractBeanNode<?, ?, ?>) child).getBean());
			}
			items.add(item);
		}
		sendResults(request, response, children.size(), items, ids);
	}

	/** The node the path names, or null. */
	private static INode findNode(INode root, String path) {
		INode node = root;
		for (String id : path.split("/")) {
			if (id.isEmpty()) {
				continue;
			}
			INode next = null;
			for (INode child : node.getChildren()) {
				if (id.equals(child.getLevelUniqueId())) {
					next = child;
					break;
				}
			}
			if (next == null) {
				return null;
			}
			node = next;
		}
		return node;
	}
}
