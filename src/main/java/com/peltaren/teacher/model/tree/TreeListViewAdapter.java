/*
 * Base expandable-list adapter that shows each NodeList group's nodes as that group's child rows,
 * in tree order. For each group, mListNodes holds the rows currently visible and mAllListNodes
 * holds all of its rows; both are indexed by group position. A child click goes to
 * expandOrCollapse, which flips the node and recomputes that group's visible rows from its full
 * list. Subclasses draw each row in getConvertView and must also supply the group-level methods
 * that BaseExpandableListAdapter leaves abstract.
 */
package com.peltaren.teacher.model.tree;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeListViewAdapter<T> extends BaseExpandableListAdapter {
	
	protected Context mContext;
	
	protected LayoutInflater mInflater;
	
	private List<? extends NodeList<T>> mGroup;
	
	protected List<List<Node<T>>> mListNodes=new ArrayList<List<Node<T>>>();
	
	protected List<List<Node<T>>> mAllListNodes=new ArrayList<List<Node<T>>>();
	
	/**
	 * Only stores the groups; no rows exist until initData(ExpandableListView, Context) is called.
	 */
	public TreeListViewAdapter(Context mContext,ArrayList<? extends NodeList<T>> mGroup) throws IllegalArgumentException, IllegalAccessException {
		this.mContext = mContext;
		this.mGroup=mGroup;
	}
	
	
	/**
	 * Tree building runs on a background thread started here. mListNodes and mAllListNodes are
	 * handed over on the UI thread once built, in mGroup order, so index g in each belongs to
	 * group g; until then a group has no children.
	 */
	public void initData(ExpandableListView expandableListView,Context mContext){
		try {
			// The worker's result is posted to the main looper, so when this runs on the main
			// thread, mInflater is assigned before any rows can arrive.
			this.initData();
			mInflater=LayoutInflater.from(mContext);
			expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
				
				@Override
				public boolean onChildClick(ExpandableListView parent, View v,
						int groupPosition, int childPosition, long id) {
					expandOrCollapse(groupPosition, childPosition);
					// Returning false reports the click as not handled, so the list view's default
					// child-click handling still runs.
					return false;
				}

			});
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}
	
	private TreeInitThread treeInitThread;
	/**
	 * Each call starts a new worker, and its result replaces whatever lists are current when it is
	 * delivered.
	 */
	private void initData() throws IllegalAccessException{
		treeInitThread = new TreeInitThread();
		treeInitThread.start();


	}
	private class TreeInitThread extends Thread{

		@Override
		public void run() {
			super.run();
			final List<List<Node<T>>> listNodes=new ArrayList<List<Node<T>>>();
			final List<List<Node<T>>> allListNodes=new ArrayList<List<Node<T>>>();
			for(NodeList<T> listNode :mGroup){

				List<Node<T>> nodes=null;
				try {
					// Level 0 is below the roots' level 1, so addNode switches no node to
					// expanded.
					nodes = TreeHelper.getSortedNodes(listNode.getList(), 0);
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}

				List<Node<T>> entities =TreeHelper.filterVisibleNode(nodes);
				listNodes.add(entities);
				allListNodes.add(nodes);
			}
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					mListNodes=listNodes;
					mAllListNodes=allListNodes;
					notifyDataSetChanged();
				}
			});
		}
	}


	 
    public void expandOrCollapse(int groupPosition,int position) {
		// position indexes the visible rows, not the full list. Leaves are ignored; for any other
		// node the expansion flag flips and the group's visible rows are rebuilt from its full
		// pre-order list, so rows below the tapped node are shown or hidden according to each
		// node's isParentExpand.
		Node<T> node=mListNodes.get(groupPosition).get(position);
		
        if (node != null) {// 排除传入参数错误异常
            if (!node.isLeaf()) {
                node.setExpand(!node.isExpand());
                List<Node<T>> visibleNodes = TreeHelper.filterVisibleNode(mAllListNodes.get(groupPosition));
                mListNodes.set(groupPosition,visibleNodes);
                this.notifyDataSetChanged();
            }
        }
    }
 
    public abstract View getConvertView(Node<T> n,int groupPosition,
    		int childPosition, boolean isLastChild,View v, ViewGroup parent);

	@Override
	public int getChildrenCount(int groupPosition) {
		// mListNodes starts empty, so each group reports 0 children until the worker's post has
		// run.
		return groupPosition < mListNodes.size() ? mListNodes.get(groupPosition).size() : 0;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is the visible row index, so it shifts when rows above it are expanded or
		// collapsed.
		return childPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mListNodes.get(groupPosition).get(childPosition);
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		return getConvertView(mListNodes.get(groupPosition).get(childPosition),groupPosition,childPosition,isLastChild,convertView,parent);
	}
}
