/*
 * Drives the teaching experience form. It loads the record through the model, pushes it into the
 * View and opens the month pickers. On save it validates the form, refuses an unchanged form and
 * starts a create or update task. The model reports task progress back here: loading is shown or
 * hidden, a success posts an event and closes the screen, and failures become toasts. Edits are
 * found by comparing the View's current text with the model's baseline record, so unsaved changes
 * trigger a confirmation on back.
 */
package com.peltaren.teacher.activity.addeditteachingexperience;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.hq.hqlib.exception.ApiException;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.pickers.YearMonthBeginPickerActivity;
import com.peltaren.teacher.activity.pickers.YearMonthEndPickerActivity;
import com.peltaren.teacher.api.ApiRequest;
import com.peltaren.teacher.task.teacher.experience.create.CreateExperienceTask;
import com.peltaren.teacher.task.teacher.experience.update.UpdateExperienceTask;
import com.zennotor.common.utils.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class TeachingExperiencePresenter implements TeachingExperienceContract.Presenter {
    TeachingExperienceContract.View view;
    TeachingExperienceContract.TeachingExperienceModel model;

    public TeachingExperiencePresenter(TeachingExperienceContract.View view) {
        this.view = view;
        // The model receives this presenter for its task callbacks, so the two objects refer to
        // each other.
        this.model = new TeachingExperienceModel(this);
    }

    @Override
    public void loadData() {
        Intent intent = view.getIntent();
        model.initData(intent);
    }

    @Override
    public void showData() {
        TeachExperience teachExperience = model.getOriginData();
        view.setBeginTime(teachExperience.getStartAt());
        view.setEndTime(teachExperience.getEndAt());
        view.setExperienceTitle(teachExperience.getExperienceTitle());
        view.setContent(teachExperience.getExperienceContent());
        // Delete is offered only when the record already has an id.
        view.setDeleteVisible(!model.isCreateExperience());
    }

    @Override
    public void onBeginTimeClick() {
        Intent intent = new Intent(view.getActivity(), YearMonthBeginPickerActivity.class);
        // The current text is passed so the picker can start from it; the reply arrives in the
        // activity's onActivityResult under request code 9002.
        intent.putExtra("EXTRA_YEAR_MONTH", view.getBeginTime());
        view.getActivity().overridePendingTransition(R.anim.dialog_enter, 0);
        view.getActivity().startActivityForResult(intent, 9002);
    }

    @Override
    public void onEndTimeClick() {
        Intent intent = new Intent(view.getActivity(), YearMonthEndPickerActivity.class);
        intent.putExtra("EXTRA_YEAR_MONTH", view.getEndTime());
        view.getActivity().overridePendingTransition(R.anim.dialog_enter, 0);
        // Request code 9003 tells onActivityResult to send the reply to the end time.
        view.getActivity().startActivityForResult(intent, 9003);
    }

    @Override
    public void onBackPressed() {
        if (isDataChanged()) {
            view.confirmExit();
        } else {
            view.finish();
        }
    }

    @Override
    public void onSave() {
        try {
            validateInput();
            // This check runs after validation, so missing or misordered fields are reported
            // before the no-changes message.
            if (!isDataChanged()) {
                String msg = view.getActivity().getString(R.string.error_no_edit_changed);
                throw new Exception(msg);
            }
            //当是创建经历的时候
            if (model.isCreateExperience()) {
                model.createExperience(view.getActivity());
            } else {
                model.updateExperience(view.getActivity());
            }
        } catch (Exception e) {
            // Every validation failure and the no-change case reach the user as a toast with the
            // exception's message; a month that SimpleDateFormat cannot parse also lands here.
            view.showToast(e.getMessage());
        }
    }

    @Override
    public void onDelete() {
        model.deleteExperience(view.getActivity());
    }

    @Override
    public void onTaskStart() {
        view.showLoading();
        // The keyboard is hidden while the loading dialog is shown.
        AppUtils.hideKeyboard(view.getActivity());
    }

    @Override
    public void onTaskResult(HttpResult result, Exception e) {
        view.hideLoading();
        if (isSuccess(result, e)) {
            //更新信息
            EventBus.getDefault().post("profileChanged");
            if (model.isDeleteTask()){
                view.showToast("删除成功");
            }else{
                view.showToast("保存成功");
            }
            view.finish();
        } else {
            showError(e);
        }
    }

    @Override
    public void onTaskCancel() {
        view.hideLoading();
    }

    @Override
    public CreateExperienceTask.Param buildCreateParam() {
        CreateExperienceTask.Param param = new CreateExperienceTask.Param();
        param.start_at = view.getBeginTime();
        param.end_at = view.getEndTime();
        // The form shows an open end as 至今, while the request uses "9999-12"; the model applies
        // the reverse mapping when it loads the record.
        if ("至今".equals(param.end_at)){
            param.end_at = "9999-12";
        }
        param.name = view.getExperienceTitle();
        param.description = view.getContent();
        return param;
    }

    @Override
    public UpdateExperienceTask.Param buildUpdateParam() {
        UpdateExperienceTask.Param param = new UpdateExperienceTask.Param();
        param.start_at = view.getBeginTime();
        param.end_at = view.getEndTime();
        if ("至今".equals(param.end_at)){
            param.end_at = "9999-12";
        }
        param.name = view.getExperienceTitle();
        param.description = view.getContent();
        return param;
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // A running request is cancelled and the key is consumed. The first back press stops the
        // request, and a later press can leave the screen.
        if (isRequesting()) {
            //正在请求的处理
            cancelRequests();
        } else if (isDataChanged()) {
            //弹出模态框
            view.confirmExit();
        } else {
            //直接返回
            return view.handleKeyDown(keyCode, event);
        }
        // Returning true tells the system the key was handled, so the activity stays open.
        return true;
    }

    public boolean isDataChanged() {

        TeachExperience teachExperience = model.getOriginData();
        // Plain string comparison against the baseline. Because the model stores 至今 for an open
        // end and the form shows the same label, an untouched record compares equal; a difference
        // in any one of the four fields counts as a change.
        return !view.getBeginTime().equals(teachExperience.getStartAt())
               || !view.getEndTime().equals(teachExperience.getEndAt())
               || !view.getExperienceTitle().equals(teachExperience.getExperienceTitle())
               || !view.getContent().equals(teachExperience.getExperienceContent());
    }

    public boolean isRequesting() {
        // 判断activity是否有请求
        return ApiRequest.isActivityHasRequesting(view.getActivity());
    }

    public void cancelRequests() {
        //取消activity请求
        ApiRequest.cancelActivityAllRequests(view.getActivity());
    }

    public void showError(Exception e) {
        // An ApiException shows its own message. Every other case, including a failed result with
        // no exception, shows the network error string, because isNetworkError is true for
        // anything that is not an ApiException.
        if (isBusinessError(e)) {
            view.showToast(e.getMessage());
        } else if (isNetworkError(e)) {
            view.showToast(view.getActivity().getString(R.string.network_error));
        } else {
            view.showToast("保存失败");
        }
    }

    private boolean isSuccess(HttpResult result, Exception e) {
        // e is checked first, so result is read only when the task ended without an exception.
        return e == null && result.isSuccess();
    }

    private void validateInput() throws Exception {
        if (TextUtils.isEmpty(view.getBeginTime())) {
            throw new Exception("请设置开始时间");
        }

        if (TextUtils.isEmpty(view.getEndTime())) {
            throw new Exception("请设置结束时间");
        }

        String beginTime = view.getBeginTime();
        String endTime = view.getEndTime();

        //当结束时间不是“至今的时候”
        if (!"至今".equals(endTime)) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
            Date beginDate = format.parse(beginTime);
            Date endDate = format.parse(endTime);
            //开始时间不能晚于结束时间
            if (beginDate.getTime() > endDate.getTime()) {
                throw new Exception("结束时间不能早于起始时间");
            }
        }

        if (TextUtils.isEmpty(view.getExperienceTitle())) {
            throw new Exception("请输入教学经历标题");
        }

        if (TextUtils.isEmpty(view.getContent())) {
            throw new Exception("请输入教学经历详情");
        }
    }

    private boolean isBusinessError(Exception e) {
        return e instanceof ApiException;
    }

    private boolean isNetworkError(Exception e) {
        return !(e instanceof ApiException);
    }
}
