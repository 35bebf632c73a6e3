package com.zennotor.common.viewmodel.coursedetail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennotor.common.R;
import com.zennotor.common.model.TodoEvent;
import com.zennotor.common.utils.DateUtils;

public class TodoEventsViewModel {

    /**
     * Title for lesson booking rows, used by types 2, 3, 10 and 12 in both switches;
     * change-of-lesson rows pass the literal "调课申请" instead.
     */
    private static final String ARRANGE_COURSE_APPLYING = "约课申请";
    private static final String CONFIRM_PAY_INFO = "待确认课时";

    private String eventTitle;
    private String applyDate;
    private String subTitle;
    private String stateInfo;
    private ActionCallback intentsCallBack;
    /**
     * When true, getView shows the action button and hides the state text; when false it does the
     * reverse, so a row never shows both.
     */
    private boolean hasButton;
    /**
     * Selects the grey tag and warning-red state colour in getView instead of the normal scheme.
     */
    private boolean isWarnState;
    /**
     * getView attaches this one listener to both the action button and the whole row, so tapping
     * either triggers the same callback.
     */
    private View.OnClickListener onClickListener;

    /**
     * Stores the values as given, with no checks; applyDate must already be formatted, because
     * getView only puts a label in front of it.
     */
    public TodoEventsViewModel(String eventTitle, String applyDate, String subTitle, String stateInfo, boolean hasButton, boolean isWarnState, View.OnClickListener onClickListener) {
        this.eventTitle = eventTitle;
        this.applyDate = applyDate;
        this.subTitle = subTitle;
        this.stateInfo = stateInfo;
        this.hasButton = hasButton;
        this.isWarnState = isWarnState;
        this.onClickListener = onClickListener;
    }

    /**
     * Student-side entry point. The row is inflated with attachToRoot false, so it is returned
     * detached and the caller must add it to parent; parent only supplies layout params. When
     * event is null the mapping returns null, and that value goes straight into getView.
     */
    public static View createView(final TodoEvent event, ViewGroup parent, final Context context, final ActionCallback callback){
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_todo_event, parent, false);
        TodoEventsViewModel model = getViewModelByState(event, callback);
        return getView(context, model, view);
    }

    /**
     * Teacher-side twin of createView; only the mapping method differs, so layout and binding stay
     * identical for both clients.
     */
    public static View createViewFromTeacherClient(final TodoEvent event, ViewGroup parent, final Context context, final ActionCallback callback){
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_todo_event, parent, false);
        TodoEventsViewModel model = getViewModelByStateFromTeacherClient(event, callback);
        return getView(context, model, view);
    }

    /**
     * Binds model onto view and returns the same view instance. Every style and visibility toggle
     * is set in both branches, so rebinding a view with another model leaves no stale colour or
     * visibility behind.
     */
    @NonNull
    private static View getView(Context context, TodoEventsViewModel model, View view) {
        TextView eventTitle = (TextView) view.findViewById(R.id.event_title);
        TextView applyDate = (TextView) view.findViewById(R.id.apply_date_text);
        TextView eventSubTitle = (TextView) view.findViewById(R.id.event_sub_title);
        TextView applyState = (TextView) view.findViewById(R.id.apply_state);
        TextView actionButton = (TextView) view.findViewById(R.id.action_button);

        eventTitle.setText(model.eventTitle);
        // Warn rows get a greyed tag and red state text; the mappings use this for refused,
        // expired and failed states, e.g. type 3 with "老师拒绝".
        if (model.isWarnState){
            eventTitle.setBackground(context.getResources().getDrawable(R.drawable.ic_course_todo_event_tag_grey));
            eventTitle.setTextColor(context.getResources().getColor(R.color.c2_3));
            applyState.setTextColor(context.getResources().getColor(R.color.light_warning_red));
        } else {
            eventTitle.setBackground(context.getResources().getDrawable(R.drawable.ic_course_todo_event_tag));
            eventTitle.setTextColor(context.getResources().getColor(R.color.c1_1));
            applyState.setTextColor(context.getResources().getColor(R.color.c1_2));
        }
        // The label prefix is fixed; the date part is whatever DateUtils.formatDateTime produced
        // in the mapping.
        applyDate.setText("申请时间: " + model.applyDate);
        eventSubTitle.setText(model.subTitle);
        applyState.setText(model.stateInfo);
        // With hasButton true the state text is hidden. In every mapping case that sets hasButton,
        // the state string is empty anyway.
        applyState.setVisibility(model.hasButton ? View.GONE : View.VISIBLE);

        actionButton.setOnClickListener(model.getOnClickListener());
        actionButton.setVisibility(model.hasButton ? View.VISIBLE : View.GONE);

        // Rows without a button still respond to taps because the whole item view gets the same
        // listener.
        view.setOnClickListener(model.getOnClickListener());
        return view;
    }

    // Maps an event type to its display state as seen by the teacher.
    private static TodoEventsViewModel getViewModelByStateFromTeacherClient(final TodoEvent event, final ActionCallback callback) {
        // Stays null only when event is null; every type, known or not, produces a model.
        TodoEventsViewModel model = null;
        if(event != null) {
            // A switch on a String matches with equals, so the type must match one label exactly;
            // for example "02" falls to default.
            switch (event.getType()){
                // Teacher side of a pending booking shows the action button and no state text. The
                // subtitle joins lesson count and hours: a count of 4 and 8 hours gives "4次课 8课时".
                case "2":
                    model = new TodoEventsViewModel(ARRANGE_COURSE_APPLYING, DateUtils.formatDateTime(event.getApplyTime()),
                            event.getApplyLessonCount() + "次课 " + event.getApplyLessonHours().getHours() +"课时", "", true, false,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Booking rows call onAction with no id. Change-lesson rows below pass
                            // event.getChangeLessonId(), which is read at tap time, not when the
                            // row is built.
                            callback.onAction();
                        }
                    });
                    break;
                // Refused booking in warn style; the student mapping builds the same row.
                case "3":
                    model = new TodoEventsViewModel(ARRANGE_COURSE_APPLYING, DateUtils.formatDateTime(event.getApplyTime()),
                            event.getApplyLessonCount() + "次课 " + event.getApplyLessonHours().getHours() +"课时", "老师拒绝", false, true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAction();
                        }
                    });
                    break;
                // Pending lesson change on the teacher side: state text "待学生同意" and no button, the
                // reverse of the student row for type 7. The subtitle is the teach-to-break time
                // range from DateUtils.formatTimeRange.
                case "7":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "待学生同意", false, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                // Type 8 gives the teacher the action button with empty state text; the student
                // mapping shows plain "待老师同意" for the same type.
                case "8":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "", true, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                // Refused lesson change, warn style, with the same text and flags as the student
                // mapping.
                case "9":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "老师拒绝", false, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                // Expired booking; it uses warn style but keeps the booking subtitle and the
                // onAction callback.
                case "10":
                    model = new TodoEventsViewModel(ARRANGE_COURSE_APPLYING, DateUtils.formatDateTime(event.getApplyTime()),
                            event.getApplyLessonCount() + "次课 " + event.getApplyLessonHours().getHours()+"课时", "申请已失效", false, true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callback.onAction();
                                }
                            });
                    break;
                // Expired lesson change; warn style, and the tap passes the change-lesson id.
                case "11":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "申请已失效", false, true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callback.onActionWithId(event.getChangeLessonId());
                                }
                            });
                    break;
                // Successful booking in normal colours with no button, so the "约课成功" state text is
                // visible.
                case "12":
                    model = new TodoEventsViewModel(ARRANGE_COURSE_APPLYING, DateUtils.formatDateTime(event.getApplyTime()),
                            event.getApplyLessonCount() + "次课 " + event.getApplyLessonHours().getHours()+"课时", "约课成功", false, false,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAction();
                        }
                    });
                    break;
                // Types 13 and 14 share one branch and render identically.
                case "13":
                case "14":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "调课成功", false, false,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                // The teacher mapping shows "学生拒绝" for type 15 in the same way as the student
                // mapping.
                case "15":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "学生拒绝", false, true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                // Any type not listed, including 1, 4, 5 and 6, renders as a failed lesson change
                // in warn style. It reads the change-lesson fields and id from the event whatever
                // its real kind.
                default:
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "调课失败", false, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
            }
        }
        return model;
    }


    // Maps an event type to its display state as seen by the student.
    private static TodoEventsViewModel getViewModelByState(final TodoEvent event, final ActionCallback callback){
        // Same null rule as the teacher mapping: only a null event leaves this null.
        TodoEventsViewModel model = null;
        if(event != null) {
            switch (event.getType()){
                // Student pending booking: the state text "待老师同意" shows and there is no button,
                // where the teacher mapping shows a button for the same type.
                case "2":
                    model = new TodoEventsViewModel(ARRANGE_COURSE_APPLYING, DateUtils.formatDateTime(event.getApplyTime()),
                            event.getApplyLessonCount() + "次课 " + event.getApplyLessonHours().getHours() + "课时", "待老师同意", false, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAction();
                        }
                    });
                    break;
                case "3":
                    model = new TodoEventsViewModel(ARRANGE_COURSE_APPLYING, DateUtils.formatDateTime(event.getApplyTime()),
                            event.getApplyLessonCount() + "次课 " + event.getApplyLessonHours().getHours() +"课时", "老师拒绝", false, true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAction();
                        }
                    });
                    break;
                // Type 7 gives the student the action button with empty state text; the teacher
                // mapping shows "待学生同意" instead.
                case "7":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "", true, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                // Type 8 on the student side is plain state text; the teacher mapping puts the
                // button here.
                case "8":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "待老师同意", false, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                case "9":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "老师拒绝", false, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                case "10":
                    model = new TodoEventsViewModel(ARRANGE_COURSE_APPLYING, DateUtils.formatDateTime(event.getApplyTime()),
                            event.getApplyLessonCount() + "次课 " + event.getApplyLessonHours().getHours()+"课时", "申请已失效", false, true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAction();
                        }
                    });
                    break;
                case "11":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "申请已失效", false, true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    callback.onActionWithId(event.getChangeLessonId());
                                }
                            });
                    break;
                // Successful booking, normal colours, state text visible.
                case "12":
                    model = new TodoEventsViewModel(ARRANGE_COURSE_APPLYING, DateUtils.formatDateTime(event.getApplyTime()),
                            event.getApplyLessonCount() + "次课 " + event.getApplyLessonHours().getHours()+"课时", "约课成功", false, false,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onAction();
                        }
                    });
                    break;
                case "13":
                case "14":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "调课成功", false, false,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                // The student row for type 15 also reads "学生拒绝", unchanged from the teacher
                // mapping.
                case "15":
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "学生拒绝", false, true,
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
                // Unlisted types fall back to the failed lesson change row here too, so both
                // clients treat unknown types the same way.
                default:
                    model = new TodoEventsViewModel("调课申请", DateUtils.formatDateTime(event.getApplyTime()),
                            DateUtils.formatTimeRange(event.getTeachAt(), event.getBreakAt()), "调课失败", false, true, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callback.onActionWithId(event.getChangeLessonId());
                        }
                    });
                    break;
            }
        }
        return model;
    }


    /**
     * getView reads the listener through this getter for both the button and the row.
     */
    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * Changing the listener after getView has run does not affect an already bound view, which
     * keeps the listener object it was given.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setIntentsCallBack(ActionCallback intentsCallBack) {
        this.intentsCallBack = intentsCallBack;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getStateInfo() {
        return stateInfo;
    }

    public void setStateInfo(String stateInfo) {
        this.stateInfo = stateInfo;
    }

    public boolean isHasButton() {
        return hasButton;
    }

    public void setHasButton(boolean hasButton) {
        this.hasButton = hasButton;
    }

    public boolean isWarnState() {
        return isWarnState;
    }

    public void setWarnState(boolean warnState) {
        isWarnState = warnState;
    }

    /**
     * The caller of createView or createViewFromTeacherClient implements this. Change-lesson rows
     * call onActionWithId with the event's change-lesson id, and booking rows call onAction.
     */
    public interface ActionCallback {
        void onActionWithId(String lessonId);
        void onAction();
    }
}
