/*
 * Converts chapter sources into tree-view nodes and moves selection between those nodes and lists
 * of chapter ids. buildTree wraps the top-level chapters under a fresh root. selectByIds marks
 * nodes from a list of ids, and removeUnselected prunes a tree down to them. leafIds and
 * leafChapters read the selected type-10 leaves back out. Both id-driven walks shorten the list
 * they are given by one entry per matched node, through removeFirstMatch, so each id entry can
 * match at most one node.
 */
package com.zennotor.common.utils.chaptertree;

import android.content.Context;

import com.zennotor.common.model.Chapter;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import me.texy.treeview.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 章节树工具类
 */

public class ChapterTreeUtils {

    /**
     * 收集列表中所有章节id
     */
    public static List<String> chapterIds(List<Chapter> sourceList) {
        final List<String> chatpterIdList = new ArrayList<>();
        // fromIterable with no scheduler emits synchronously on the calling thread, so the list is
        // filled before the method returns. Null chapters are dropped, and the ids keep the source
        // order.
        Observable.fromIterable(sourceList)
                .filter(new Predicate<Chapter>() {
                    @Override
                    public boolean test(Chapter chapter) throws Exception {
                        return chapter != null;
                    }
                })
                .map(new Function<Chapter, String>() {
                    @Override
                    public String apply(Chapter chapter) throws Exception {
                        return chapter.getId();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String chapterId) throws Exception {
                        chatpterIdList.add(chapterId);
                    }
                });
        return chatpterIdList;
    }

    /**
     * 收集treeNode的所有叶子节点id
     */
    public static List<String> leafIds(TreeNode treeNode) {
        // Depth-first walk: only childless nodes are collected, and only when they are selected
        // and their chapter type is 10. A parent's own selected flag is ignored. A null node gives
        // an empty list.
        List<String> result = new ArrayList<>();
        if (treeNode != null) {
            if (treeNode.hasChild()) {
                for (TreeNode childNode : treeNode.getChildren()) {
                    result.addAll(leafIds(childNode));
                }
            } else if (treeNode.isSelected()
                    && ((Chapter) treeNode.getValue()).getType() == 10 ) {
                result.add(((Chapter) treeNode.getValue()).getId());
            }
        }
        return result;
    }

    /**
     * Same walk as leafIds, returning the Chapter values instead of their ids.
     */
    public static List<Chapter> leafChapters(TreeNode treeNode) {
        List<Chapter> result = new ArrayList<>();
        if (treeNode != null) {
            if (treeNode.hasChild()) {
                for (TreeNode childNode : treeNode.getChildren()) {
                    result.addAll(leafChapters(childNode));
                }
            } else if (treeNode.isSelected()
                    && ((Chapter) treeNode.getValue()).getType() == 10) {
                result.add((Chapter) treeNode.getValue());
            }
        }
        return result;
    }

    /**
     * 创建章节树
     *
     * 只是类型转换并没有状态设置
     */
    public static TreeNode buildTree(ChapterTreeSource chapterTreeSource, Context context){
        return buildTreeNodes(context, chapterTreeSource.getTopChildren());
    }

    /**
     * 创建root viewnode 然后添加node
     */
    private static TreeNode buildTreeNodes(Context context, List<? extends ChapterNode> subChaptersNodes) {
        // A null list still yields an empty root, so callers always get a node back.
        TreeNode root = TreeNode.root();
        if (subChaptersNodes != null) {
            for (ChapterNode chapterNode : subChaptersNodes) {
                root.addChild(buildTreeNode(context, chapterNode));
            }
        }
        return root;
    }

    /**
     * 创建ViewNode
     */
    private static TreeNode buildTreeNode(Context context, ChapterNode chapterNode) {
        if (chapterNode == null) {
            return null;
        }
        List<? extends ChapterNode> subChaptersNodes = chapterNode.getChildren();
        Chapter chapter = chapterNode.convertToModel();

        TreeNode child;
        // Nodes with children keep the source level, while childless nodes are always given level
        // 3 whatever their depth.
        if (subChaptersNodes != null && subChaptersNodes.size() >= 1) {//父节点
            child = new TreeNode(chapter);
            child.setLevel(chapterNode.getLevel());
            for (ChapterNode subNode : subChaptersNodes) {
                child.addChild(buildTreeNode(context, subNode));
            }
        } else {//叶子节点
            child = new TreeNode(chapter);
            child.setLevel(3);
        }
        return child;
    }

    /**
     * 根据章节id选中章节
     *
     * @return                 当前节点是否有子节点被选中
     */
    public static boolean selectByIds(TreeNode viewNode, final List<String> ids) {
        // 1. 如果当前为空或者它的子级为空，则忽略
        // 2. 如果它的子级都是满选状态，则将该节点标记为满选状态
        //　３．如果它的子级是半选或不选状态，标记该节点为半选状态
        boolean hasSelectChild = false;// 是否子节点有选中的。
        // Null or childless nodes return false and keep their own flag. Children are scanned last
        // to first. A direct id match counts toward both tallies, while a child that only holds
        // matches deeper down counts toward numberChecked alone.
        if (viewNode != null && viewNode.getChildren() != null && viewNode.getChildren().size() != 0) {
            int subsize = viewNode.getChildren().size();
            int selectCount = 0, numberChecked = 0;
            for (int i = subsize - 1; i >= 0; i--) {
                TreeNode childNode = viewNode.getChildren().get(i);
                if (childNode != null) {
                    String id = ((Chapter) childNode.getValue())
                            .getId();
                    if (removeFirstMatch(ids, id)) {//如果ids包含有当前节点
                        hasSelectChild = true;
                        ++numberChecked;
                        ++selectCount;
                        // A matched child is still recursed into, so ids deeper in its subtree are
                        // consumed too; it is selected after that, so the recursion cannot clear it.
                        selectByIds(childNode, ids);// 选择当前节点的所有孙节点
                        childNode.setSelected(true);// 选中当前子节点
                    } else {
                        if (selectByIds(childNode, ids)) {//以当前子节点为基准递归查找子孙节点是否包含集合ids
                            hasSelectChild = true;// 还是有部分选择的
                            ++numberChecked;
                        } else {//子孙节点中任何一个节点都不包含ids集合中的值
                            // Also reached for leaves, whose recursive call returns false, so an
                            // unmatched leaf is always cleared.
                            childNode.setSelected(false);// 所有子孙节点都是未选中状态
                        }
                    }
                }
            }
            // All direct matches select this node. Otherwise the recount below also credits
            // children that the recursion fully selected. With children B and C and ids [B, C1],
            // where C1 is C's only child, B is matched and C becomes selected through recursion.
            // checkCount is then 2, so this node is selected even though selectCount is 1.
            if (selectCount == subsize) {
                // 全选，设置自己为 选中
                viewNode.setSelected(true);
            } else if (numberChecked > 0) {
                // 如果有部分选中的
                viewNode.setSelected(false);
                // 还需要找到到底有多少选中的数量
                int checkCount = 0;
                for (TreeNode ViewNode1 : viewNode.getChildren())//选择当前节点的所有子节点
                {
                    if (ViewNode1.isSelected())//判断当前节点是否选中
                        ++checkCount;
                }
                if (checkCount == subsize)//如果选择的子节点数等于总数
                    viewNode.setSelected(true);
            } else {
                viewNode.setSelected(false);
            }
            hasSelectChild = numberChecked > 0;
        }
        return hasSelectChild;
    }
    /**
     * 移除未被选中的节点
     * 没有选中的子节点删除，只要有一个子节点被选中过便保留，已选中节点不做过多过滤
     * @param ids      已选中章节ID
     * @return          节点是否有子被选中
     */
    public static boolean removeUnselected(TreeNode viewNode, final List<String> ids) {
        //逆序遍历，移除未选中的元素
        if (viewNode == null) {
            return false;
        }
        // The children list must be non-null here. Iterating from the end lets removeChild drop
        // the current child without shifting the indexes still to be visited.
        int subSize = viewNode.getChildren().size();
        if (subSize == 0) {//如果子节点为空，无被选中
            return false;
        }
        int numberChecked = 0;
        for (int i = subSize - 1; i >= 0; i--) {
            TreeNode childNode = viewNode.getChildren().get(i);
            if (childNode != null) {
                String chapterId = ((Chapter) childNode.getValue())
                        .getId();
                //已经选中或者节点有子被选中，都是保留
                if (removeFirstMatch(ids, chapterId)) {//当前节点是被选择节点
                    numberChecked++;
                } else if (removeUnselected(childNode, ids)) {//子节点有被选中节点
                    numberChecked++;
                } else {
                    //当前节点以及子节点都不被选中，移除
                    viewNode.removeChild(childNode);
                }
            }
        }
        return numberChecked > 0;
    }

    /**
     * 移除数组中第一个匹配的元素
     *
     * @return 是否移除了匹配元素
     */
    private static boolean removeFirstMatch(List<String> ids, String target) {
        // A null list matches nothing, and target must be non-null. The search ends before
        // removal, so the list is not changed while it is being iterated. remove(Object) then
        // drops the first equal entry, leaving later duplicates for other nodes.
        if (ids != null) {
            String matchId = null;//寻找第一次匹配chapterId
            for (String id : ids) {
                if (target.equals(id)) {
                    matchId = id;
                    break;
                }
            }
            if (matchId != null) {
                ids.remove(matchId);
                return true;
            }
        }
        return false;
    }

    /**
     * Supplies the top-level chapter nodes from which buildTree starts.
     */
    public interface ChapterTreeSource {
        List<? extends ChapterNode> getTopChildren();
    }
}
