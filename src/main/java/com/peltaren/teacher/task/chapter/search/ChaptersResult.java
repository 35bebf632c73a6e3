/*
 * Holds the chapter search reply for a textbook and turns it into the data a tree list needs. The
 * reply nests chapters, sections and parts. convertToRootNodeModelList makes one RootNodeModel per
 * chapter and hands the chapter's sections to analysisSectionsBean, which calls analysisPartsBean.
 * Together they flatten the two lower levels into one list of Node entries linked by parent id.
 * The class also passes between components as a Parcelable, writing the inherited HttpResult
 * fields before the chapter list.
 */
package com.peltaren.teacher.task.chapter.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.peltaren.teacher.model.practice.BaseTreeModel;
import com.peltaren.teacher.model.practice.ChildNodeModel;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.tree.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 章节搜索结果
 */

public class ChaptersResult extends HttpResult {

    /**
     * Filled from the response; the Parcel constructor always replaces it with a new list, which
     * may be empty.
     */
    private List<ChaptersBean> chapters;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
    }


    /**
     * 将章节结果转化为树列表
     */
    public ArrayList<RootNodeModel> convertToRootNodeModelList() {
        // Expects chapters to be set, and an empty list gives an empty result. A chapter without
        // sections gets no list set at all, rather than an empty one.
        List<ChaptersBean> us = getChapters();
        ArrayList<RootNodeModel> rootItemEntities = new ArrayList<>();
        // Iterating as BaseTreeModel lets the same getId, getName and getChildrens calls serve
        // every level; getName returns each bean's title field.
        for (BaseTreeModel chaptersBean : us) {
            RootNodeModel rootNodeModel = new RootNodeModel();
            rootNodeModel.setId(chaptersBean.getId());
            rootNodeModel.setTitle(chaptersBean.getName());
            if (chaptersBean.getChildrens() != null && chaptersBean.getChildrens().size() > 0) {
                rootNodeModel.setList(analysisSectionsBean(chaptersBean.getChildrens(), chaptersBean.getId()));
            }
            rootItemEntities.add(rootNodeModel);
        }
        return rootItemEntities;
    }

    /**
     * Example: chapter c1 has sections s1 (parts p1, p2) and s2. The result is [s1→c1, p1→s1,
     * p2→s1, s2→c1], with each part placed right after its section, and the parent id restores the
     * nesting.
     */
    private List<Node<ChildNodeModel>> analysisSectionsBean(List<BaseTreeModel> childrens, String rootId) {
        List<Node<ChildNodeModel>> childNodeModels = new ArrayList<>();
        for (BaseTreeModel base : childrens) {
            ChildNodeModel childNodeModel = new ChildNodeModel();
            childNodeModel.setId(base.getId());
            childNodeModel.setTitle(base.getName());
            // Node takes id, parent id and payload; a section points at the chapter id passed in
            // as rootId.
            childNodeModels.add(new Node(base.getId(), rootId, childNodeModel));
            if (base.getChildrens() != null && base.getChildrens().size() > 0) {
                // Parts are appended to the same flat list, not a nested one, which keeps each
                // part directly after its section.
                analysisPartsBean(childNodeModels, base.getChildrens(), base.getId());
            }
        }
        return childNodeModels;
    }

    /**
     * Adds exactly one level and does not recurse, so it never asks a part for children.
     */
    private void analysisPartsBean(List<Node<ChildNodeModel>> childNodeModels, List<BaseTreeModel> childrens, String pid)  {
        for (BaseTreeModel base : childrens) {
            ChildNodeModel childNodeModel = new ChildNodeModel();
            childNodeModel.setId(base.getId());
            childNodeModel.setTitle(base.getName());
            childNodeModels.add(new Node(base.getId(), pid, childNodeModel));
        }
    }


    /**
     * Chapter level of the reply: title backs getName and sections backs getChildrens, so the
     * converters above read these two fields.
     */
    public static class ChaptersBean extends BaseTreeModel<ChaptersBean.SectionsBean> {
        private String title;
        private List<SectionsBean> sections;

        @Override
        public String getName() {
            return title;
        }

        @Override
        public void setName(String name) {
            this.title = name;
        }

        @Override
        public List<SectionsBean> getChildrens() {
            return sections;
        }

        @Override
        public void setChildrens(List<SectionsBean> childrens) {

        }

        public static class SectionsBean extends BaseTreeModel<SectionsBean.PartsBean> {
            private String title;
            private List<PartsBean> parts;

            @Override
            public String getName() {
                return title;
            }

            @Override
            public void setName(String name) {
                this.title = name;
            }

            @Override
            public List<PartsBean> getChildrens() {
                return parts;
            }

            @Override
            public void setChildrens(List<PartsBean> childrens) {

            }

            /**
             * Leaf of the tree: getChildrens always returns null, ending the nesting at three
             * levels.
             */
            public static class PartsBean extends BaseTreeModel {
                private String title;

                @Override
                public String getName() {
                    return title;
                }

                @Override
                public void setName(String name) {
                    title = name;
                }

                @Override
                public List<BaseTreeModel> getChildrens() {
                    return null;
                }

                @Override
                public void setChildrens(List childrens) {

                }
            }
        }

    }



    public static final Parcelable.Creator<ChaptersResult> CREATOR = new Parcelable.Creator<ChaptersResult>() {
        @Override
        public ChaptersResult createFromParcel(Parcel source) {
            return new ChaptersResult(source);
        }

        @Override
        public ChaptersResult[] newArray(int size) {
            return new ChaptersResult[size];
        }
    };

    public ChaptersResult() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent's fields first and the chapters after; the Parcel constructor must read
     * them in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.chapters);
    }

    protected ChaptersResult(Parcel in) {
        super(in);
        // readList fills an existing list, so one is created first, and the ChaptersBean class
        // loader is used to rebuild the elements.
        this.chapters = new ArrayList<ChaptersBean>();
        in.readList(this.chapters, ChaptersBean.class.getClassLoader());
    }
}
