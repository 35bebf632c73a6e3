/*
 * Loads a chapter tree for the lesson-outline editor and reports the outcome through one of two
 * callback interfaces. loadOutline chains a course plan request and a knowledge list request: the
 * plan's converter decides whether the second request runs and for which syllabus id, and the
 * chain's success handler joins both results into a tree whose selection or shape follows the
 * plan's ids. loadKnowledgeBySubject instead runs one subject-based knowledge search and builds
 * the tree from it directly. Each path ends by calling onLoaded, onError, onNoData or onNoChildren
 * on the caller's callback.
 */
package com.peltaren.teacher.activity.editoutlineoflesson.loader;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.hq.hqlib.task.TaskCallback;
import com.zennotor.common.async.chain.Converter;
import com.zennotor.common.async.chain.TaskChain;
import com.zennotor.common.async.chain.TaskNode;
import com.zennotor.common.model.Outline;
import com.zennotor.common.utils.ListUtils;
import com.zennotor.common.utils.chaptertree.ChapterTreeUtils;
import com.peltaren.teacher.model.SyllabusParam;
import com.peltaren.teacher.model.practice.KnowledgeTaskParams;
import com.peltaren.teacher.task.course.plan.detail.CoursePlanResult;
import com.peltaren.teacher.task.course.plan.detail.CoursePlanTask;
import com.peltaren.teacher.task.syllabus.knowledge.search.KnowledgeResult;
import com.peltaren.teacher.task.syllabus.knowledgeList.KnowledgeListResult;
import com.peltaren.teacher.task.syllabus.knowledgeList.KnowledgeListTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the Context given to its constructor, but loadOutline uses its own context parameter and
 * loadKnowledgeBySubject is static, so neither method reads the field.
 */
public class OutlineLoader {
    private Context context;

    public OutlineLoader(Context context) {
        this.context = context;
    }

    /**
     * Receives loadOutline's outcome: the tree plus the plan's Outline on success, onNoChildren
     * when the plan has no ids or the tree ends up empty, onNoData when the chain aborts, and
     * onError with the first error's message.
     */
    public interface OutlineCallback {
        void onLoaded(me.texy.treeview.TreeNode chapterTree, Outline outline);

        void onError(String message);

        void onNoData();

        void onNoChildren();
    }

    /**
     * Receives loadKnowledgeBySubject's outcome: onLoaded carries the result's syllabus id,
     * onNoData means a null result, and a cancelled task arrives as onError with an empty message.
     */
    public interface KnowledgeCallback {
        void onLoaded(me.texy.treeview.TreeNode chapterTree, String syllabusId);

        void onError(String message);

        void onNoData();

        void onNoChildren();
    }

    public void loadOutline(final Context context, final boolean pruneUnselected, final OutlineCallback callback, String syllabusId) {
        // Created with a null task; only the plan converter below gives it a KnowledgeListTask, so
        // it must run after the plan node.
        final TaskNode knowledgeNode
                = new TaskNode(
                new Converter<KnowledgeListResult, me.texy.treeview.TreeNode>() {
                    @Override
                    public me.texy.treeview.TreeNode convert(KnowledgeListResult result) {
                        return ChapterTreeUtils.buildTree(result, context);
                    }
                }, null
        );

        // Runs CoursePlanTask for the given syllabus id and turns its result into the Outline
        // stored in the chain results.
        final TaskNode planNode = new TaskNode(
                new Converter<CoursePlanResult, Outline>() {
                    @Override
                    public Outline convert(CoursePlanResult result) {
                        Outline outline;
                        // With no syllabus id in the plan there is nothing to fetch, so the
                        // knowledge node is skipped and the outline carries an empty id list,
                        // which then goes through the emptiness check in onSuccess.
                        if (TextUtils.isEmpty(result.getSyllabusId())) {
                            knowledgeNode.setSkipped(true);
                            outline = new Outline(new ArrayList<String>(), "");
                        } else {
                            // Uses the syllabus id from the plan result, not the method's
                            // syllabusId argument, for the knowledge request.
                            knowledgeNode.listener = new KnowledgeListTask(context, null, result.getSyllabusId());
                            outline = new Outline(result.convertToList(), result.getSyllabusId());
                        }
                        return outline;
                    }
                }, new CoursePlanTask(context, null, syllabusId)
        );

        // Links the nodes so the plan's converter runs before the knowledge node and can set or
        // skip it.
        planNode.setNext(knowledgeNode);

        new TaskChain(
                new TaskChain.ResultListener() {
                    @Override
                    public void onSuccess(Map<String, Object> results) {
                        // Results are keyed by each node's task class name and hold the converted
                        // values, a TreeNode and an Outline; isEmptyTree below also covers a null
                        // tree.
                        me.texy.treeview.TreeNode chapterTree
                                = (me.texy.treeview.TreeNode) results.get(KnowledgeListTask.class.getName());
                        Outline outline = (Outline) results.get(CoursePlanTask.class.getName());

                        if (ListUtils.isEmptyList(outline.getIds()) || isEmptyTree(chapterTree)) {
                            callback.onNoChildren();
                            return;
                        }

                        // Passes a copy of the ids, so any change the utility makes to the list
                        // does not reach outline's own id list.
                        List<String> ids = new ArrayList<>();
                        ids.addAll(outline.getIds());
                        // When pruneUnselected is true chapters outside the ids are removed;
                        // otherwise the whole tree stays and the matching chapters are selected.
                        if (pruneUnselected) {
                            ChapterTreeUtils.removeUnselected(chapterTree, ids);
                        } else {
                            ChapterTreeUtils.selectByIds(chapterTree, ids);
                        }

                        // The tree is checked again because the utility call above may have
                        // changed its children.
                        if (isEmptyTree(chapterTree)) {
                            callback.onNoChildren();
                        } else {
                            callback.onLoaded(chapterTree, outline);
                        }
                    }

                    @Override
                    public void onError(List<Exception> errors) {
                        // Only the first exception's message reaches the callback; any further
                        // errors are dropped.
                        callback.onError(errors.get(0).getMessage());
                    }

                    @Override
                    public void onAborted() {
                        callback.onNoData();
                    }
                }, planNode, knowledgeNode).start();
    }

    /**
     * A null tree, a null child list and an empty child list all count as empty.
     */
    private boolean isEmptyTree(me.texy.treeview.TreeNode tree) {
        return tree == null || tree.getChildren() == null || tree.getChildren().size() == 0;
    }

    /**
     * Builds KnowledgeTaskParams from stage, subjectId, city and majorType of teachingClassInfo
     * and runs the request once, with no chaining.
     */
    public static void loadKnowledgeBySubject(final Context context, @NonNull final SyllabusParam teachingClassInfo, final KnowledgeCallback callback) {
        // This is the searchbyteachsubject task, a different class from the KnowledgeListTask
        // imported above.
        new com.peltaren.teacher.task.syllabus.knowledge.searchbyteachsubject.KnowledgeListTask(
                context
                , new TaskCallback<KnowledgeResult>() {
            @Override
            public void onTaskStart(TaskCallback<KnowledgeResult> task) {

            }

            @Override
            public void onTaskComplete(TaskCallback<KnowledgeResult> task, KnowledgeResult result, Exception error) {
                handleResult(task, result, error);
            }

            public void handleResult(TaskCallback<KnowledgeResult> task, KnowledgeResult result, Exception error) {
                // A null result is reported as no data before isSuccess is checked; an
                // unsuccessful result passes error's message on.
                if (result == null) {
                    callback.onNoData();
                } else if (!result.isSuccess()) {
                    callback.onError(error.getMessage());
                } else {
                    me.texy.treeview.TreeNode root = ChapterTreeUtils.buildTree(result, context);

                    // A built tree for which root.hasChild() is false is reported as having no children.
                    if (root.hasChild()) {
                        callback.onLoaded(root, result.getSyllabusId());
                    } else {
                        callback.onNoChildren();
                    }
                }
            }

            @Override
            public void onCancel() {
                // Cancellation is reported as an error with an empty message, not as onNoData.
                callback.onError("");
            }
        }, new KnowledgeTaskParams(teachingClassInfo.stage, teachingClassInfo.subjectId, teachingClassInfo.city, teachingClassInfo.majorType))
                .execute();
    }

}
