/*
 * Base for one group's flat list of tree nodes; subclasses decide how that list is read and
 * replaced.
 */
package com.peltaren.teacher.model.tree;

import java.util.ArrayList;
import java.util.List;

public abstract class NodeList<T> {
	private List<Node<T>> list = new ArrayList<Node<T>>();

	public abstract List<Node<T>> getList();

	public abstract void setList(List<Node<T>> list);
}
