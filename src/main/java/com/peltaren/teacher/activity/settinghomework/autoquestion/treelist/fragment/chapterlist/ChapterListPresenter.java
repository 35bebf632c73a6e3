/*
 * Connects the chapter fragment to ChapterListModel. Fragment calls go to the model, and the
 * model's results and task events come back here and are passed on to the view. One instance
 * serves as both the model's callback and its presenter reference.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.chapterlist;

import android.content.Context;

import com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.TreeContract;
import com.peltaren.teacher.model.feedback.FeedbackSubmit;
import com.peltaren.teacher.model.practice.RootNodeModel;

import java.util.ArrayList;

public class ChapterListPresenter implements TreeContract.Model.ModelCallback,TreeContract.TreePresenter {
	private TreeContract.TreeView view;
	private Context context;
	private TreeContract.ChapterModel chapterModel;

	public ChapterListPresenter(Context context, TreeContract.TreeView view, FeedbackSubmit feedback) {
		this.view = view;
		this.context = context;
		// this is passed twice: once as the presenter for task start and end, and once as the
		// ModelCallback for data and failures.
		chapterModel = new ChapterListModel(context, this, this,feedback);
	}

	@Override
	public void start() {
		chapterModel.loadData();
	}

	@Override
	public void refresh() {
		ChapterParameterModel chapterParameterModel = chapterModel.getChapterParameterModel();
		String title = chapterParameterModel.getTitle();
		String describe = chapterParameterModel.getDescribe();
		view.showMessage(title, describe);
	}

	@Override
	public void destroy() {
		view.onSelectionChanged(chapterModel.getDifficulty(),chapterModel.getQuestionCount());
	}

	@Override
	public void submit() {
		view.showEmpty();
	}

	@Override
	public void selectAll() {
		view.hideEmpty();
	}

	@Override
	public void clearSelection() {
		view.showData(chapterModel.getLastData());
	}

	@Override
	public void onDataLoaded(ArrayList<RootNodeModel> nodes) {
		view.showData(nodes);
	}

	@Override
	public void onLoaded() {
		// onLoaded, which the model calls for a null result, calls showLoading, which the fragment
		// leaves empty.
		view.showLoading();
	}

	@Override
	public void onFailed(int state, String message) {
		// The fragment's hideLoading does nothing; the visible effect is only showError's toast.
		view.hideLoading();
		view.showError(message);
	}

}
