// Stand-in for the maker's bdf framework (no registry serves it): one node per item, keyed by guid,
// under its parent's node or else under a data-less root.
package com.melnelor.bdf.base.common.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tree<T extends Treeable<K>, K> {

	private final T data;
	private final Map<K, Tree<T, K>> nodes;
	private final List<Tree<T, K>> children = new ArrayList<>();
	private Tree<T, K> parent;

	public Tree(List<T> items) {
		this(null, new HashMap<>());
		for (T item : items) {
			nodes.put(item.getGuid(), new Tree<>(item, nodes));
		}
		for (T item : items) {
			Tree<T, K> node = nodes.get(item.getGuid());
			node.parent = nodes.getOrDefault(item.getParentGuid(), this);
			node.parent.children.add(node);
		}
	}

	private Tree(T data, Map<K, Tree<T, K>> nodes) {
		this.data = data;
		this.nodes = nodes;
	}

	public Tree<T, K> get(K key) { return nodes.get(key); }

	public Tree<T, K> getRoot() { return parent == null ? this : parent.getRoot(); }

	public Tree<T, K> getParent() { return parent; }

	public T getData() { return data; }

	public List<Tree<T, K>> getChildren() { return children; }

	public int size() { return nodes.size(); }
}
