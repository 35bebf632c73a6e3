package com.peltaren.teacher.task.teacher.todo;

import android.annotation.SuppressLint;

import com.zennotor.common.activtiy.basemodule.baselist.baselist.BaseListResult;
import com.zennotor.common.utils.DateUtils;
import com.zennotor.common.utils.DisplayFormatUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.todolist.TodoListActivity;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ParcelCreator")
public class TodoListResult extends BaseListResult {
    /**
     * Null until set, in which case convert returns an empty list.
     */
    private TLData data;

    private List mockList() {
        List<TodoListActivity.TodoViewModel> list = new ArrayList<>();
        for (int i = 0; i < 20; i++) {

            TodoListActivity.TodoViewModel model = new TodoListActivity.TodoViewModel();
            model.totalCount = 10021;
            model.statusText = "调课";
            model.clickListener = v -> {
                ToastUtils.showToast(v.getContext(), model.statusText);
            };
            model.statusColor = R.color.c4_4;
            model.title = "XXX发起了约课";
            model.date = DateUtils.formatDateTime("129923952");
            model.actionText = "去处理";
            model.showRightArrow = true;
            model.actionColor = R.color.c4_4;
            list.add(model);
        }

        return list;
    }

    public void setData(TLData data) {
        this.data = data;
    }

    public TLData getData() {
        return data;
    }

    @Override
    public List convert() {
        List<TodoListActivity.TodoViewModel> ret = new ArrayList<>();
        if (data != null) {
            // The overall total is read once and copied onto every item, so each view model
            // reports the same count.
            String totalCount = data.total;
            if (data.getList() != null) {
                for (TLList worktodoitem : data.getList()) {
                    worktodoitem.totalCount = totalCount;
                    // Items are appended in input order, so ret keeps the server's order.
                    ret.add(getViewModelByType(worktodoitem, worktodoitem.getType()));
                }
            }
        }
        return ret;
    }


    public class TLList {
        private String link_id;

        private String type;

        private String title;

        /**
         * Filled by convert from TLData.total rather than kept per item.
         */
        public String totalCount;

        private String created_at;

        public void setLink_id(String link_id) {
            this.link_id = link_id;
        }

        public String getLink_id() {
            return link_id;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at() {
            return created_at;
        }
    }

    /**
     * total arrives as a string and is parsed to an int only when view models are built.
     */
    public class TLData {
        private String total;

        private List<TLList> list;

        public void setTotal(String total) {
            this.total = total;
        }

        public String getTotal() {
            return total;
        }

        public void setList(List<TLList> list) {
            this.list = list;
        }

        public List<TLList> getList() {
            return list;
        }
    }

    /**
     * Builds one view model; every branch sets statusColor, statusText, actionText and a click
     * listener, so none is left unset for any type.
     */
    private TodoListActivity.TodoViewModel getViewModelByType(TLList item, String type) {
        TodoListActivity.TodoViewModel ret = new TodoListActivity.TodoViewModel();
        // created_at is both formatted for display and parsed as seconds for the late time below.
        ret.title = item.title;
        ret.showRightArrow = true;
        ret.totalCount = DisplayFormatUtils.toIntOrZero(item.totalCount);
        ret.date = DateUtils.formatDateTime(item.created_at);
        // seconds elapsed since creation, minus a five-minute grace period
        long delta = (System.currentTimeMillis() / 1000 - 300) - DisplayFormatUtils.parseLongSafe(item.created_at);
        // Only type "4" shows a late time. Example: with the clock at 10,000 s and created_at
        // "9000", delta is 10000 - 300 - 9000 = 700 seconds, which is then formatted.
        ret.lateTime = "4".equals(type) ? DateUtils.formatDuration(delta) : "";
        // The action color is the same for every type; only statusColor varies.
        ret.actionColor = R.color.c4_4;
        // A String switch compares with equals on the value, so type must be non-null; a null here
        // throws NullPointerException.
        switch (type) {
            case "1":
                ret.statusColor = R.color.c5_1;
                ret.statusText = "约课";
                ret.actionText = "去处理";
                ret.clickListener = v -> {
                    ret.todoRouter.openArrangeCourse(item.link_id);
                };
                break;
            case "2":
                ret.statusColor = R.color.c4_4;
                ret.statusText = "调课";
                ret.actionText = "去处理";
                ret.clickListener = v -> {
                    ret.todoRouter.openChangeLesson(item.link_id);
                };
                break;
            case "3":
                ret.statusColor = R.color.c5_4;
                ret.statusText = "计划";
                ret.actionText = "制定教学计划";
                ret.clickListener = v -> {
                    ret.todoRouter.openCourseDetail(item.link_id);
                };
                break;
            case "4":
                ret.statusColor = R.color.c5_5;
                ret.statusText = "上课";
                ret.actionText = "去上课";
                ret.clickListener = v -> {
                    ret.todoRouter.openLessonDetail(item.link_id);
                };
                break;
            case "5":
                ret.statusColor = R.color.c5_5;
                ret.statusText = "下课";
                ret.actionText = "去下课";
                ret.clickListener = v -> {
                    ret.todoRouter.openLessonDetail(item.link_id);
                };
                break;
            case "6":
                ret.statusColor = R.color.c5_5;
                ret.statusText = "反馈";
                ret.actionText = "填写课堂反馈";
                ret.clickListener = v -> {
                    ret.todoRouter.openLessonDetail(item.link_id);
                };
                break;
            // Types "7" and "8" share one branch and open the homework report.
            case "7":
            case "8":
                ret.statusColor = R.color.c5_5;
                ret.statusText = "作业";
                ret.actionText = "评价作业";
                ret.clickListener = v -> {
                    ret.todoRouter.openHomeworkReport(item.link_id);
                };
                break;
            // Unknown types show the homework labels but open the photo homework.
            default:
                ret.statusColor = R.color.c5_5;
                ret.statusText = "作业";
                ret.actionText = "评价作业";
                ret.clickListener = v -> {
                    ret.todoRouter.openPictureHomework(item.link_id);
                };
        }
        return ret;
    }
}
