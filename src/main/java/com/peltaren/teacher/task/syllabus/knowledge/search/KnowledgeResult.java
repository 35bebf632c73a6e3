/*
 * Holds a knowledge-point search response as a three-level tree. Top categories hold second
 * categories and direct knowledge items, and each second category holds its own knowledge items.
 * ChapterTreeUtils reads the tree through getTopChildren and each node's getChildren, getLevel and
 * getLevelType. convertToRootNodeModelList instead flattens each top category's descendants into
 * parent-linked Node objects under one RootNodeModel. Every level parcels itself, and each Parcel
 * constructor reads its fields in the order its writeToParcel writes them.
 */
package com.peltaren.teacher.task.syllabus.knowledge.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ListUtils;
import com.zennotor.common.utils.chaptertree.ChapterNode;
import com.zennotor.common.utils.chaptertree.ChapterTreeUtils;
import com.peltaren.teacher.model.practice.ChildNodeModel;
import com.peltaren.teacher.model.practice.RootNodeModel;
import com.peltaren.teacher.model.tree.Node;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeResult extends HttpResult implements ChapterTreeUtils.ChapterTreeSource {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is superclass fields, then top_category, then syllabus_id, and the Parcel
        // constructor reads them in that same order.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.top_category);
        dest.writeString(this.syllabus_id);
    }

    public KnowledgeResult() {
    }

    protected KnowledgeResult(Parcel in) {
        super(in);
        // Each element is rebuilt through TopCategoryBean.CREATOR, which then recurses into second
        // categories and knowledge items.
        this.top_category = in.createTypedArrayList(TopCategoryBean.CREATOR);
        this.syllabus_id = in.readString();
    }

    public static final Parcelable.Creator<KnowledgeResult> CREATOR = new Parcelable.Creator<KnowledgeResult>() {
        @Override
        public KnowledgeResult createFromParcel(Parcel source) {
            return new KnowledgeResult(source);
        }

        @Override
        public KnowledgeResult[] newArray(int size) {
            return new KnowledgeResult[size];
        }
    };
    /**
     * getSyllabus_id returns this raw, while getSyllabusId passes it through
     * DisplayFormatUtils.toStringOrEmpty.
     */
    private String syllabus_id;
    private ArrayList<TopCategoryBean> top_category;

    public String getSyllabus_id() {
        return syllabus_id;
    }

    public void setSyllabus_id(String syllabus_id) {
        this.syllabus_id = syllabus_id;
    }

    /**
     * Builds one RootNodeModel per top category, in order, copying id, name as title, and type. A
     * category with no second categories and no direct knowledge items gets no list set on its root.
     */
    public ArrayList<RootNodeModel> convertToRootNodeModelList() {

        // top_category must not be null here, because the loop below iterates it with no check.
        ArrayList<TopCategoryBean> top_category = getTop_category();
        ArrayList<RootNodeModel> list = new ArrayList<>();

        for (TopCategoryBean bean : top_category) {
            RootNodeModel rootNodeModel = new RootNodeModel();
            rootNodeModel.setId(bean.getId());
            rootNodeModel.setTitle(bean.getName());
            rootNodeModel.setType(bean.getType());
            // The list is flat: the tree shape lives in each Node's parent id. For example, top T
            // with second S1 holding K1 and K2, plus direct item K3, yields S1(parent T),
            // K1(parent S1), K2(parent S1), K3(parent T).
            List<Node<ChildNodeModel>> nodes = new ArrayList<>();
            if (bean.getSecond_category() != null && bean.getSecond_category().size() > 0) {
                nodes.addAll(analysisSectionsBean(bean.getSecond_category(), bean.getId()));
            }
            if (bean.getKnowledge_list() != null && bean.getKnowledge_list().size() > 0) {
                // Appends to the same list, so the direct knowledge items always come after
                // everything built from the second categories.
                analysisPartsBean(nodes, bean.getKnowledge_list(), bean.getId());
            }
            // Checked only after both branches, so a category that has only direct knowledge items
            // still gets its list.
            if (nodes.size() > 0) {
                rootNodeModel.setList(nodes);
            }
            list.add(rootNodeModel);
        }

        return list;
    }

    /**
     * Every second category becomes a node parented to parentId, the top category's id. Its
     * knowledge items follow it at once, so each section stays next to its own items.
     */
    private List<Node<ChildNodeModel>> analysisSectionsBean(ArrayList<TopCategoryBean.SecondCategoryBean> secondCategoryBeans
            , String parentId) {

        List<Node<ChildNodeModel>> nodes = new ArrayList<>();
        for (TopCategoryBean.SecondCategoryBean sectionsBean : secondCategoryBeans) {
            ChildNodeModel child = new ChildNodeModel();
            child.setId(sectionsBean.getId());
            child.setTitle(sectionsBean.getName());
            child.setType(sectionsBean.getType());
            // The node is built with the category id, the parent id and the child model, which
            // links it to its top category.
            nodes.add(new Node(sectionsBean.getId(), parentId, child));
            // getKnowledge() must be non-null for every second category. Unlike the top-level
            // lists, it is read here without a null check.
            if (sectionsBean.getKnowledge().size() > 0) {
                analysisPartsBean(nodes, sectionsBean.getKnowledge(), sectionsBean.getId());
            }
        }

        return nodes;
    }


    /**
     * Adds one node per knowledge item, all sharing parentId. It serves both a second category's
     * items and a top category's direct items.
     */
    private void analysisPartsBean(List<Node<ChildNodeModel>> nodes, ArrayList<TopCategoryBean.SecondCategoryBean.KnowledgeBean> knowledgeBeans, String parentId) {

        for (TopCategoryBean.SecondCategoryBean.KnowledgeBean partsBean : knowledgeBeans) {
            ChildNodeModel child = new ChildNodeModel();
            child.setId(partsBean.getId());
            child.setTitle(partsBean.getName());
            child.setType(partsBean.getType());
            nodes.add(new Node(partsBean.getId(), parentId, child));
        }
    }

    public ArrayList<TopCategoryBean> getTop_category() {
        return top_category;
    }

    public void setTop_category(ArrayList<TopCategoryBean> top_category) {
        this.top_category = top_category;
    }

    @Override
    public List<? extends ChapterNode> getTopChildren() {
        // Returns the field itself rather than a copy, so it is null if top_category was never
        // set.
        return top_category;
    }

    public String getSyllabusId() {
        return DisplayFormatUtils.toStringOrEmpty(syllabus_id);
    }

    /**
     * Level-one node. Its id and name are set here but declared in ChapterNode.
     */
    public static class TopCategoryBean extends ChapterNode implements Parcelable {

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes id, name, type, second_category, then knowledge_list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            dest.writeString(this.type);
            dest.writeTypedList(this.second_category);
            dest.writeTypedList(this.knowledge_list);
        }

        public TopCategoryBean() {
        }

        /**
         * Reads id, name, type, second_category, then knowledge_list, matching writeToParcel.
         */
        protected TopCategoryBean(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
            this.type = in.readString();
            this.second_category = in.createTypedArrayList(SecondCategoryBean.CREATOR);
            this.knowledge_list = in.createTypedArrayList(SecondCategoryBean.KnowledgeBean.CREATOR);
        }

        public static final Parcelable.Creator<TopCategoryBean> CREATOR = new Parcelable.Creator<TopCategoryBean>() {
            @Override
            public TopCategoryBean createFromParcel(Parcel source) {
                return new TopCategoryBean(source);
            }

            @Override
            public TopCategoryBean[] newArray(int size) {
                return new TopCategoryBean[size];
            }
        };
        /**
         * type stays a string and becomes a number only through getLevelType.
         */
        private String type;
        private ArrayList<SecondCategoryBean> second_category;

        public ArrayList<SecondCategoryBean.KnowledgeBean> getKnowledge_list() {
            return knowledge_list;
        }

        public void setKnowledge_list(ArrayList<SecondCategoryBean.KnowledgeBean> knowledge_list) {
            this.knowledge_list = knowledge_list;
        }

        private ArrayList<SecondCategoryBean.KnowledgeBean> knowledge_list;

        @Override
        public List getChildren() {
            // A new list is built on each call: second categories first, then direct knowledge
            // items. Each source list goes through ListUtils.nonNullList before it is added. For
            // example, two second categories and one direct item give three children, with the
            // item last.
            List mergedList = new ArrayList();
            mergedList.addAll(ListUtils.nonNullList(second_category));
            mergedList.addAll(ListUtils.nonNullList(knowledge_list));
            return mergedList;
        }

        @Override
        public int getLevel() {
            // The level is fixed by class, not taken from the data: 1 here, 2 for
            // SecondCategoryBean and 3 for KnowledgeBean.
            return 1;
        }

        public String getType() {
            return type;
        }

        @Override
        public int getLevelType() {
            // The level type comes from the type string, via DisplayFormatUtils.toIntOrZero, and
            // is separate from the fixed level.
            return DisplayFormatUtils.toIntOrZero(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public ArrayList<SecondCategoryBean> getSecond_category() {
            return second_category;
        }

        public void setSecond_category(ArrayList<SecondCategoryBean> second_category) {
            this.second_category = second_category;
        }

        public static class SecondCategoryBean extends ChapterNode implements Parcelable {

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order id, name, type, knowledge must stay the same as the reads in
                // SecondCategoryBean(Parcel).
                dest.writeString(this.id);
                dest.writeString(this.name);
                dest.writeString(this.type);
                dest.writeTypedList(this.knowledge);
            }

            public SecondCategoryBean() {
            }

            protected SecondCategoryBean(Parcel in) {
                this.id = in.readString();
                this.name = in.readString();
                this.type = in.readString();
                this.knowledge = in.createTypedArrayList(KnowledgeBean.CREATOR);
            }

            public static final Parcelable.Creator<SecondCategoryBean> CREATOR = new Parcelable.Creator<SecondCategoryBean>() {
                @Override
                public SecondCategoryBean createFromParcel(Parcel source) {
                    return new SecondCategoryBean(source);
                }

                @Override
                public SecondCategoryBean[] newArray(int size) {
                    return new SecondCategoryBean[size];
                }
            };

            @Override
            public List getChildren() {
                // Returns the knowledge list itself, which may be null.
                // TopCategoryBean.getChildren, by contrast, always builds a new list.
                return knowledge;
            }

            @Override
            public int getLevel() {
                return 2;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            @Override
            public int getLevelType() {
                return DisplayFormatUtils.toIntOrZero(type);
            }

            private String type;
            private ArrayList<KnowledgeBean> knowledge;

            public ArrayList<KnowledgeBean> getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(ArrayList<KnowledgeBean> knowledge) {
                this.knowledge = knowledge;
            }

            public static class KnowledgeBean extends ChapterNode implements Parcelable {
                @Override
                public int describeContents() {
                    return 0;
                }

                public String getType() {
                    return type;
                }

                @Override
                public List getChildren() {
                    // A knowledge item is a leaf, and it reports no children as null rather than
                    // as an empty list.
                    return null;
                }

                @Override
                public int getLevel() {
                    return 3;
                }

                @Override
                public int getLevelType() {
                    // Like the other levels, it derives its level type from its own type string.
                    return DisplayFormatUtils.toIntOrZero(type);
                }

                private String type;

                /**
                 * id, name and type are parceled, and KnowledgeBean(Parcel) reads them back in
                 * that order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.id);
                    dest.writeString(this.name);
                    dest.writeString(this.type);
                }

                public KnowledgeBean() {
                }

                protected KnowledgeBean(Parcel in) {
                    this.id = in.readString();
                    this.name = in.readString();
                    this.type = in.readString();
                }

                public static final Parcelable.Creator<KnowledgeBean> CREATOR = new Parcelable.Creator<KnowledgeBean>() {
                    @Override
                    public KnowledgeBean createFromParcel(Parcel source) {
                        return new KnowledgeBean(source);
                    }

                    @Override
                    public KnowledgeBean[] newArray(int size) {
                        return new KnowledgeBean[size];
                    }
                };
            }
        }
    }
}
