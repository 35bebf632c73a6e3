/*
 * Parses a two-topic knowledge answer with Gson and builds a TreeNode tree from it, with topics at
 * level 1, second categories at level 2 and knowledge leaves at level 3. The first two tests
 * select nodes by id, read the selected leaves back and prune the tree. The third sends the parsed
 * answer through a Parcel and flattens it into root node models.
 */
package com.zennotor.common.utils.chaptertree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.Gson;
import com.peltaren.teacher.model.practice.ChildNodeModel;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.tree.Node;
import com.peltaren.teacher.task.syllabus.knowledge.search.KnowledgeResult;

import me.texy.treeview.TreeNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chapter tree (TreeView stand-in) built from a knowledge answer, selected and flattened. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTreeUtilsTest {

    /**
     * The single-quoted JSON parses because Gson.fromJson reads leniently. Topic t1 holds second
     * category s1, with leaves k1 and k2, plus its own list holding k3; topic t2 holds only k4.
     */
    private static final String ANSWER = "{'top_category':[{'id':'t1','name':'Algebra','type':'1',"
            + "'second_category':[{'id':'s1','name':'Equations','type':'2','knowledge':["
            + "{'id':'k1','name':'Linear','type':'10'},{'id':'k2','name':'Quadratic','type':'10'}]}],"
            + "'knowledge_list':[{'id':'k3','name':'Sets','type':'10'}]},"
            + "{'id':'t2','name':'Geometry','type':'1','knowledge_list':[{'id':'k4','name':'Angles','type':'10'}]}]}";

    @Test
    public void selectsByIdsFlattensToLeavesAndPrunes() {
        TreeNode root = ChapterTreeUtils.buildTree(new Gson().fromJson(ANSWER, KnowledgeResult.class), null);
        assertEquals(2, root.getChildren().size());
        TreeNode algebra = root.getChildren().get(0);
        assertEquals(1, algebra.getLevel());
        assertEquals(3, algebra.getChildren().get(0).getChildren().get(1).getLevel());

        // Every leaf of s1 is listed, and s1 is expected to be selected; Algebra, whose k3 is not
        // listed, is expected to stay unselected.
        assertTrue(ChapterTreeUtils.selectByIds(root, new ArrayList<>(Arrays.asList("k1", "k2", "k4"))));
        assertTrue(algebra.getChildren().get(0).isSelected());
        assertFalse(algebra.isSelected());
        // Both lists come back in tree order and leave out the unselected k3.
        assertEquals(Arrays.asList("k1", "k2", "k4"), ChapterTreeUtils.leafIds(root));
        assertEquals(Arrays.asList("k1", "k2", "k4"), ChapterTreeUtils.chapterIds(ChapterTreeUtils.leafChapters(root)));

        // Pruning against k2 and k4 drops k1 from what leafIds returns.
        ChapterTreeUtils.removeUnselected(root, new ArrayList<>(Arrays.asList("k2", "k4")));
        assertEquals(Arrays.asList("k2", "k4"), ChapterTreeUtils.leafIds(root));
    }

    @Test
    public void aChapterSelectedByItsOwnIdStaysSelectedWhenNoneOfItsChildrenIs() {
        TreeNode root = ChapterTreeUtils.buildTree(new Gson().fromJson(ANSWER, KnowledgeResult.class), null);
        // Only the second-category id is given and none of its leaves, yet the node is still
        // expected to be selected.
        ChapterTreeUtils.selectByIds(root, new ArrayList<>(Arrays.asList("s1")));
        assertTrue(root.getChildren().get(0).getChildren().get(0).isSelected());
    }

    @Test
    public void anAnswerPassedThroughAParcelKeepsItsIdsAndNames() {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new Gson().fromJson(ANSWER, KnowledgeResult.class), 0);
        parcel.setDataPosition(0);
        KnowledgeResult kept = parcel.readParcelable(KnowledgeResult.class.getClassLoader());
        parcel.recycle();
        // Within a topic, each second category comes first, followed by its own knowledge, and the
        // topic's knowledge_list comes last, so Algebra flattens to s1, k1, k2, k3.
        RootNodeModel algebra = kept.convertToRootNodeModelList().get(0);
        assertEquals("t1 Algebra", algebra.getId() + " " + algebra.getTitle());
        List<String> nodes = new ArrayList<>();
        for (Node<ChildNodeModel> node : algebra.getList()) {
            nodes.add(node.getBean().getId() + " " + node.getBean().getTitle());
        }
        assertEquals(Arrays.asList("s1 Equations", "k1 Linear", "k2 Quadratic", "k3 Sets"), nodes);
    }
}
