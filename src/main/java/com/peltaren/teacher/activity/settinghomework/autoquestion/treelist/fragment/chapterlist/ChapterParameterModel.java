/*
 * Holds the subject and stage and the textbook picked for the course, plus a header title, and
 * builds the header description from them.
 */
package com.peltaren.teacher.activity.settinghomework.autoquestion.treelist.fragment.chapterlist;

import com.peltaren.teacher.model.practice.Textbook;
import com.peltaren.teacher.model.viewmodel.SubjectAndStageViewModel;

/**
 * 章节参数
 *
 */
public class ChapterParameterModel {
	private SubjectAndStageViewModel subjectAndStage;
	private Textbook textBook;
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public SubjectAndStageViewModel getSubjectAndStage() {
		return subjectAndStage;
	}

	public void setSubjectAndStage(SubjectAndStageViewModel subjectAndStage) {
		this.subjectAndStage = subjectAndStage;
	}

	public Textbook getTextBook() {
		return textBook;
	}

	public void setTextBook(Textbook textBook) {
		this.textBook = textBook;
	}

	/**
	 * Empty when either part is missing or reports itself empty.
	 */
	public boolean isEmpty() {
		return subjectAndStage == null || subjectAndStage.isEmpty() || textBook == null || textBook.isEmpty();
	}

	public String getDescribe() {
		// When empty, returns the placeholder the fragment checks for; otherwise joins subject
		// name, edition name and textbook name with two spaces.
		return isEmpty() ? "去设置" : subjectAndStage.getSubject().getName() + "  "
				+ textBook.getTextbookEditionName() + "  " + textBook.getName();
	}
}
