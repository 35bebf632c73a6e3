/*
 * Turns a flat list of nodes into a pre-order tree listing and chooses each node's icon.
 * getSortedNodes links children to parents by comparing numeric id and pId, takes the nodes that
 * report isRoot, then walks each root's subtree depth first, expanding nodes down to a given
 * level. filterVisibleNode then cuts that ordered list down to the nodes currently shown and
 * refreshes their icons; the adapter reruns it after each expand or collapse.
 */
package com.peltaren.teacher.model.tree;

import com.peltaren.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class TreeHelper {

	/**
	 * Null input gives an empty list. Nodes are linked in place, so the result holds the same Node
	 * objects with their parent and child links filled in.
	 */
	public static <T> List<Node<T>> getSortedNodes(List<Node<T>> datas,int defaultExpandLevel) throws IllegalArgumentException, IllegalAccessException{
		List<Node<T>> result=new ArrayList<Node<T>>();
		
		if (datas!=null) {
			List<Node<T>> nodes = convetData2Node(datas);
			List<Node<T>> rootNodes=getRootNodes(nodes);
			for(Node<T> node:rootNodes){
				addNode(result, node, defaultExpandLevel, 1);
			}	
			
		}
		
		return result;
	}
	
	
	
	/**
     * 过滤出所有可见的Node
     */
    public static <T> List<Node<T>> filterVisibleNode(List<Node<T>> nodes) {
        List<Node<T>> result = new ArrayList<Node<T>>();
        for (Node<T> node : nodes) {
            // 如果为根节点，或者上层目录为展开状态
            if (node.isRoot() || node.isParentExpand()) {
                setNodeIcon(node);
                result.add(node);
            }
        }
        return result;
    }
	
	
	private static <T> List<Node<T>> convetData2Node(List<Node<T>> datas) throws IllegalArgumentException, IllegalAccessException{
		for (int i = 0; i < datas.size(); i++) {
		    Node<T> n = datas.get(i);
		    for (int j = i + 1; j < datas.size(); j++) {
		        Node<T> m = datas.get(j);
		        // Each pair i < j is compared once, in both directions, so a child may come before
		        // or after its parent in the input. Ids are parsed as int, so a non-numeric id or
		        // pId throws NumberFormatException.
		        if (Integer.parseInt(m.getpId()) == Integer.parseInt(n.getId())) {
		            n.getChildren().add(m);
		            m.setParent(n);
		        } else if (Integer.parseInt(m.getId()) == Integer.parseInt(n.getpId())) {
		            m.getChildren().add(n);
		            n.setParent(m);
		        }
		    }
		}
		// These icons reflect expansion state from before addNode runs; filterVisibleNode sets
		// them again.
		for(Node<T> n:datas){
			setNodeIcon(n);
		}
		return datas;
	}
	
	
	private static <T> List<Node<T>> getRootNodes(List<Node<T>> nodes){
		List<Node<T>> rootNodes=new ArrayList<Node<T>>();
		for(Node<T> n:nodes){
			if(n.isRoot()){
				rootNodes.add(n);
			}
		}
		return rootNodes;
	}
	
	
	/**
     * 把一个节点上的所有的内容都挂上去
     */
    private static <T> void addNode(List<Node<T>> nodes, Node<T> rootNode,
            int defaultExpandLeval, int currentLevel) {
        nodes.add(rootNode);
        // The node is added before its children, giving pre-order. Roots sit at level 1, so
        // defaultExpandLevel 0 expands nothing, 1 expands only roots, and 2 expands roots and
        // their children. This code only switches expansion on, never off.
        if (defaultExpandLeval >= currentLevel) {
            rootNode.setExpand(true);
        }

        if (rootNode.isLeaf())
            return;
        for (int i = 0; i < rootNode.getChildren().size(); i++) {
            addNode(nodes, rootNode.getChildren().get(i), defaultExpandLeval,
                    currentLevel + 1);
        }
    }
    
    
    /**
     * 设置节点的图标
     */
    private static <T> void setNodeIcon(Node<T> node) {
        if (node.getChildren().size() > 0 && node.isExpand()) {
            node.setIcon(R.drawable.icon_curriculum_selection_tree_subtract);
        } else if (node.getChildren().size() > 0 && !node.isExpand()) {
            node.setIcon(R.drawable.icon_curriculum_selection_tree_add);
        } else if(node.getChildren().size()== 0) {
            node.setIcon(R.drawable.icon_curriculum_selection_leaf_node);
        }else {
        	node.setIcon(-1);
        }
    }
}
