/*
 * Builds a person card for a teacher or a student from one inflated layout, in one of three
 * presentations: the default card, an inner style with its own header, favicon and state views, or
 * an order style that swaps the info and contact rows for an order info row (with an adjust-lesson
 * variant that also resets margins). Each public set*Data method first applies its style, then
 * records identity, then fills views through a private setViewData or setViewDataInOrderStyle.
 * identity and isInnerStyle are shared state that later calls read: setFavicon, setState, the
 * naming methods and the click listeners. The state setters only change the visibility, text and
 * colour of state views, so they are meant to follow a data call.
 */
package com.zennotor.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.chat.ChatConfig;
import com.zennotor.common.model.OrderState;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.e.Identity;
import com.zennotor.common.utils.AppUtils;
import com.zennotor.common.utils.ImageLoader;

import java.util.HashMap;
import java.util.Map;

public class IntroductionView extends LinearLayout {
	private static final String TEXT_CONTACT_STUDENT = "联系学生";
	private static final String TEXT_CONTACT_TEACHER = "咨询老师";
	private static final String TEXT_CONTACT_ASSISTANT = "联系助教";
	/**
	 * STATE_NULL and STATE_IMAGE_REJECT are sentinel values for the stateColor argument of
	 * setState(String, int). Any other value is treated as a colour resource id, such as the
	 * STATE_COLOR_* constants below.
	 */
	public static final int		STATE_NULL = 0;
	public static final int		STATE_IMAGE_REJECT = -1;
    public static final int		STATE_COLOR_GREY = R.color.c2_3;
    public static final int		STATE_COLOR_BLUE = R.color.c1_1;
    public static final int		STATE_COLOR_YELLOW = R.color.c1_2;
	private static final int	DEFAULT_GENDER = -1;

	/**
	 * Because inflate is called with this as root and attachToRoot true, it returns this view
	 * itself. Layout params set on view therefore replace this view's own params in its parent.
	 */
	private View 				view;
	private ImageView 			faviconView;
	private ImageView 			genderView;
	private TextView 			nameView;
	private TextView 			contactTextView;
	private TextView 			gradeSubjectView;
	private TextView 			stateView;
	private LinearLayout 		contactBtnView;
	private LinearLayout 		contactAssistantBtnView;
	private LinearLayout 		contactContainer;
	private ImageView			rejectView;
	private View 				innerHeaderView;
	private ImageView 			innerFaviconView;
	private View 				innerLayoutAdjustView1;
	private TextView 			innerStateView;
	private FrameLayout 		innerAddContainer;
	private LinearLayout		contentContainer;
	private LinearLayout		infoContainer;
	private LinearLayout		orderInfoContainer;
	private ImageView 			orderGenderView;
	private TextView 			orderGradeSubjectView;
	private TextView 			orderNameView;
	private ImageView 			gotoImBtn;
	private FrameLayout			bottomTwoPointView;
	private View 				dividerForRejectReasonView;
	private View 				innerLayoutAdjustView41;
	private View 				innerLayoutAdjustView42;
	private TextView 			orderStateView;

	/**
	 * Read by setFavicon and setState to choose the inner widgets. It is set from the is_inner
	 * attribute or by setInnerStyle, and nothing in this class sets it back to false.
	 */
	private Boolean 			isInnerStyle = false;
	private Context 			context;
	/**
	 * Starts as UNKNOWN until a set*Data method runs. With UNKNOWN, the reject branch of setState
	 * sets no image, and the contact label is empty.
	 */
	private Identity			identity = Identity.UNKNOWN;

	public IntroductionView(Context context) {
		super(context);
		init(context, null);
	}

	public IntroductionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public IntroductionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * The views must be looked up before initAttrs runs, because initAttrs writes name and grade
	 * text and may call setInnerStyle, which touches most of these fields.
	 */
	private void init(Context context, AttributeSet attrs) {
		this.context = context;

		initView(context);
		// In the layout editor preview only, fills the order grade field with red sample text.
		if (isInEditMode()) {
			orderGradeSubjectView.setText("自动变化样式");
			orderGradeSubjectView.setTextColor(0xffff0000);
		}
		initAttrs(context, attrs);
	}

	private void initView(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.item_introduction, this, true);
		faviconView = (ImageView) view.findViewById(R.id.favicon_view);
		genderView = (ImageView) view.findViewById(R.id.gender_view);
		gradeSubjectView = (TextView) view.findViewById(R.id.grade_subject_view);
		nameView = (TextView) view.findViewById(R.id.name_view);
		contactTextView = (TextView) view.findViewById(R.id.contact_text_view);
		stateView = (TextView) view.findViewById(R.id.state_view);
		contactBtnView = (LinearLayout) view.findViewById(R.id.contact_btn_view);
		contactAssistantBtnView = (LinearLayout) view.findViewById(R.id.contact_assistant_btn_view);
		contactContainer = (LinearLayout) view.findViewById(R.id.contact_container);
		rejectView = (ImageView) view.findViewById(R.id.teacher_reject_view);
		innerHeaderView = view.findViewById(R.id.inner_header_view);
		innerLayoutAdjustView1 = view.findViewById(R.id.inner_layout_adjust_view_3_1);
		innerFaviconView = (ImageView) view.findViewById(R.id.inner_favicon_view);
		innerStateView = (TextView) view.findViewById(R.id.inner_state_view);
		innerAddContainer = (FrameLayout) view.findViewById(R.id.inner_add_container);

		contentContainer = (LinearLayout) view.findViewById(R.id.content_container);
		infoContainer = (LinearLayout) view.findViewById(R.id.info_container);
		orderInfoContainer = (LinearLayout) view.findViewById(R.id.order_info_container);
		orderGenderView = (ImageView) view.findViewById(R.id.order_gender_view);
		orderGradeSubjectView = (TextView) view.findViewById(R.id.order_grade_subject_view);
		orderNameView = (TextView) view.findViewById(R.id.order_name_view);
		orderStateView = (TextView) view.findViewById(R.id.order_state_view);
		gotoImBtn = (ImageView) view.findViewById(R.id.goto_im_bt);
		bottomTwoPointView = (FrameLayout) view.findViewById(R.id.bottom_two_point_view);
		dividerForRejectReasonView = view.findViewById(R.id.divider_for_reject_reason_view);
		innerLayoutAdjustView41 = view.findViewById(R.id.inner_layout_adjust_view_4_1);
		innerLayoutAdjustView42 = view.findViewById(R.id.inner_layout_adjust_view_4_2);
	}

	private void initAttrs(Context context, AttributeSet attrs) {
		// With a null attrs (the one-argument constructor), is_inner falls back to false unless
		// the theme supplies it.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IntroductionView);
		isInnerStyle = a.getBoolean(R.styleable.IntroductionView_is_inner, false);
		String name = a.getString(R.styleable.IntroductionView_name);
		String gradeSubject = a.getString(R.styleable.IntroductionView_grade_subject);
		a.recycle();

		nameView.setText(name);
		gradeSubjectView.setText(gradeSubject);
		// The is_inner attribute applies the inner style at inflation, the same layout change that
		// setInner*Data applies later.
		if (isInnerStyle) {
			setInnerStyle();
		}
	}

	/**
	 * 设置数据
	 */
	public void setTeacherData(String faviconUrl, String gradeSubject, String contactNumber, String assistantNumber, String name) {
		// Teacher overloads pass Gender.UNKNOWN. The TEACHER branch of setNameGenderIdentity hides
		// the gender icon anyway.
		identity = Identity.TEACHER;
		setViewData(faviconUrl, Gender.UNKNOWN, gradeSubject, contactNumber, assistantNumber, name);
	}

	public void setStudentData(String faviconUrl, Gender gender, String gradeSubject, String contactNumber, String assistantNumber, String name) {
		identity = Identity.STUDENT;
		setViewData(faviconUrl, gender, gradeSubject, contactNumber, assistantNumber, name);
	}

	/**
	 * The overloads that take receiver, appName and bizNo wire the contact button to the chat
	 * listener instead of the call dialog.
	 */
	public void setTeacherData(String faviconUrl, String gradeSubject, String contactNumber, String assistantNumber, String name, String receiver, String appName, String bizNo) {
		identity = Identity.TEACHER;
		setViewData(faviconUrl, Gender.UNKNOWN, gradeSubject, contactNumber, assistantNumber, name, receiver, appName, bizNo);
	}

	public void setStudentData(String faviconUrl, Gender gender, String gradeSubject, String contactNumber, String assistantNumber, String name, String receiver, String appName, String bizNo) {
		identity = Identity.STUDENT;
		setViewData(faviconUrl, gender, gradeSubject, contactNumber, assistantNumber, name, receiver, appName, bizNo);
	}

	/**
	 * 设置数据（内嵌样式）
	 */
	public void setInnerTeacherData(String faviconUrl, String gradeSubject, String contactNumber, String assistantNumber, String name) {
		// setInnerStyle must run before setViewData so that setFavicon loads into innerFaviconView
		// rather than faviconView.
		setInnerStyle();
		identity = Identity.TEACHER;
		setViewData(faviconUrl, Gender.UNKNOWN, gradeSubject, contactNumber, assistantNumber, name);
	}

	public void setInnerStudentData(String faviconUrl, Gender gender, String gradeSubject, String contactNumber, String assistantNumber, String name) {
		setInnerStyle();
		identity = Identity.STUDENT;
		setViewData(faviconUrl, gender, gradeSubject, contactNumber, assistantNumber, name);
	}

	public void setInnerTeacherData(String faviconUrl, String gradeSubject, String contactNumber, String assistantNumber, String name, String receiver, String appName, String bizNo) {
		setInnerStyle();
		identity = Identity.TEACHER;
		setViewData(faviconUrl, Gender.UNKNOWN, gradeSubject, contactNumber, assistantNumber, name, receiver, appName, bizNo);
	}

	public void setInnerStudentData(String faviconUrl, Gender gender, String gradeSubject, String contactNumber, String assistantNumber, String name, String receiver, String appName, String bizNo) {
		setInnerStyle();
		identity = Identity.STUDENT;
		setViewData(faviconUrl, gender, gradeSubject, contactNumber, assistantNumber, name, receiver, appName, bizNo);
	}

	/**
	 * 设置订单式样式的老师头像详情展示
	 */
	public void setOrderTeacherData(String faviconUrl, String gradeSubject, String contactNumber, String name, String receiver, boolean isDetailPage, String appName, String bizNo) {
		// Order style hides the contact container, so the assistant button is never wired on this
		// path; the name, gender and grade go to the order* views.
		setOrderStyle();
		identity = Identity.TEACHER;
		setViewDataInOrderStyle(faviconUrl, Gender.UNKNOWN, gradeSubject, contactNumber, name, receiver, isDetailPage, appName, bizNo);
	}

	/**
	 * 设置订单式样式的学生头像详情展示
	 */
	public void setOrderStudentData(String faviconUrl, Gender gender, String gradeSubject, String contactNumber, String name, String receiver, boolean isDetailPage, String appName, String bizNo) {
		setOrderStyle();
		identity = Identity.STUDENT;
		setViewDataInOrderStyle(faviconUrl, gender, gradeSubject, contactNumber, name, receiver, isDetailPage, appName, bizNo);
	}

	/**
	 * 设置订单式样式的老师头像详情展示 （调课专用）
	 */
	public void setAdjustLessonTeacherData(String faviconUrl, String gradeSubject, String contactNumber, String name, String receiver, String appName, String bizNo) {
		// isDetailPage is fixed to true, so the adjust-lesson card always shows the IM button.
		setAdjustLessonStyle();
		identity = Identity.TEACHER;
		setViewDataInOrderStyle(faviconUrl, Gender.UNKNOWN, gradeSubject, contactNumber, name, receiver, true, appName, bizNo);
	}

	/**
	 * 设置订单式样式的学生头像详情展示 （调课专用）
	 */
	public void setAdjustLessonStudentData(String faviconUrl, Gender gender, String gradeSubject, String contactNumber, String name, String receiver, String appName, String bizNo) {
		setAdjustLessonStyle();
		identity = Identity.STUDENT;
		setViewDataInOrderStyle(faviconUrl, gender, gradeSubject, contactNumber, name, receiver, true, appName, bizNo);
	}

	/**
	 * 设置状态，如果是订单式样式的老师头像详情展示，直接调用此方法不会生效
	 */
	public void setState(String stateName, int stateColor) {
		// A value of 0 leaves every state view as it is; it does not hide a state shown earlier.
		// For example, setState("x", STATE_COLOR_BLUE) takes the last branch and resolves
		// R.color.c1_1 through getColor.
		if (stateColor == STATE_NULL) {
			// 无状态时不做任何显示
		} else if (stateColor == STATE_IMAGE_REJECT) {
			// 拒绝状态显示拒绝图标
			rejectView.setVisibility(VISIBLE);
			switch (identity) {
				case STUDENT:
					rejectView.setImageResource(R.drawable.ic_student_reject);
					break;
				case TEACHER:
					rejectView.setImageResource(R.drawable.ic_teacher_reject);
					break;
				default:
					break;
			}
		} else {
			// 内嵌样式使用内嵌的状态控件
			TextView stateView = this.stateView;
			if (isInnerStyle) {
				stateView = innerStateView;
			}
			stateView.setVisibility(VISIBLE);
			stateView.setText(stateName);
			// stateColor must be a valid colour resource id; for an unknown id, getColor throws
			// Resources.NotFoundException.
			stateView.setTextColor(getResources().getColor(stateColor));
		}
	}

	/**
	 * 设置状态，如果是订单式样式的老师头像详情展示，直接调用此方法不会生效
	 */
	public void setState(OrderState state, String subStateName) {
		// Always writes stateView, whatever the style. A subState is appended after a space:
		// stateName "A" with "B" shows "A B", and a null or empty subState shows just "A". Active
		// states are blue and the rest are grey.
		stateView.setVisibility(VISIBLE);
		String displayName = state.stateName;
		if (!TextUtils.isEmpty(subStateName)) {
			displayName += " " + subStateName;
		}
		stateView.setText(displayName);
		if (state.isActive()) {
			stateView.setTextColor(getResources().getColor(IntroductionView.STATE_COLOR_BLUE));
		} else {
			stateView.setTextColor(getResources().getColor(IntroductionView.STATE_COLOR_GREY));
		}
	}

	/**
	 * 设置状态，如果不是订单式样式的老师头像详情展示，直接调用此方法画面不变化
	 */
	public void setStateInOrderStyle(OrderState state, String subStateName) {
		// Same text rule as setState(OrderState, String), but writes orderStateView and uses
		// yellow for active states instead of blue.
		orderStateView.setVisibility(VISIBLE);
		String displayName = state.stateName;
		if (!TextUtils.isEmpty(subStateName)) {
			displayName += " " + subStateName;
		}
		orderStateView.setText(displayName);
		if (state.isActive()) {
			orderStateView.setTextColor(getResources().getColor(IntroductionView.STATE_COLOR_YELLOW));
		} else {
			orderStateView.setTextColor(getResources().getColor(IntroductionView.STATE_COLOR_GREY));
		}
	}

	/**
	 * 设置状态，如果不是调课用的头像详情展示，直接调用此方法画面不变化
	 */
	public void setStateInAdjustLessonStyle(String stateName, boolean isRejected) {
		// Sets the text and colour here, then delegates the background, divider and dot changes to
		// setStateForAdjustLessonReject.
		orderStateView.setVisibility(VISIBLE);
		orderStateView.setText(stateName);
		// 未拒绝时颜色为黄色；拒绝时颜色为红色
		if (isRejected) {
			orderStateView.setTextColor(getResources().getColor(R.color.adjust_detail_reject_red));
		} else {
			orderStateView.setTextColor(getResources().getColor(R.color.c1_2));
		}
		setStateForAdjustLessonReject(isRejected);
	}

	/**
	 * 设置调课拒绝状态
	 */
	public void setStateForAdjustLessonReject(boolean isRejected) {
		// 拒绝状态显示底部分割线，否则显示底部两点
		if (isRejected) {
			contentContainer.setBackgroundResource(R.drawable.white_rectangle_3dp_corner_top);
			dividerForRejectReasonView.setVisibility(VISIBLE);
		} else {
			bottomTwoPointView.setVisibility(VISIBLE);
		}
	}

	/**
	 * 内嵌样式
	 */
	private void setInnerStyle() {
		isInnerStyle = true;
		// These fresh params give 15dp start and end margins and replace the params the parent
		// gave this view.
		LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMarginStart(DisplayUtils.dpToPx(context, 15));
		layoutParams.setMarginEnd(DisplayUtils.dpToPx(context, 15));
		view.setLayoutParams(layoutParams);
		contentContainer.setBackgroundResource(R.drawable.white_rectangle_3dp_corner);
		contactBtnView.setBackgroundResource(R.drawable.clickable_white_rectangle_left);
		contactAssistantBtnView.setBackgroundResource(R.drawable.clickable_white_rectangle_right);
		innerHeaderView.setVisibility(VISIBLE);
		innerLayoutAdjustView1.setVisibility(VISIBLE);
		// INVISIBLE rather than GONE keeps the default favicon's space in the layout while the
		// inner favicon is shown.
		faviconView.setVisibility(INVISIBLE);
		innerAddContainer.setVisibility(VISIBLE);
	}

	/**
	 * 订单式样式的老师头像详情展示
	 */
	private void setOrderStyle() {
		// Swaps the standard info and contact rows for the order info row. The plain data and
		// contact views stay filled but are not shown.
		infoContainer.setVisibility(GONE);
		contactContainer.setVisibility(GONE);
		orderInfoContainer.setVisibility(VISIBLE);
	}

	/**
	 * 调课订单式样式的老师头像详情展示
	 */
	private void setAdjustLessonStyle() {
		setOrderStyle();
		LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Margins are 15dp left, 10dp top, 15dp right and 0 bottom, each converted to pixels for
		// the current density.
		layoutParams.setMargins(DisplayUtils.dpToPx(context, 15), DisplayUtils.dpToPx(context, 10), DisplayUtils.dpToPx(context, 15), 0);
		view.setLayoutParams(layoutParams);
		contentContainer.setBackgroundResource(R.drawable.white_rectangle_3dp_corner);
		innerLayoutAdjustView41.setVisibility(GONE);
		innerLayoutAdjustView42.setVisibility(GONE);
	}

	/**
	 * 设置数据
	 */
	private void setViewData(String faviconUrl, Gender gender, String gradeSubject, String contactNumber, String assistantNumber, String name) {
		// The caller must set identity first, because the labels, the name suffix and the gender
		// handling all branch on it.
		setFavicon(faviconUrl);
		setGradeSubject(gradeSubject);
		setContact(contactNumber);
		setAssistantContact(assistantNumber);
		setNameGenderIdentity(gender, name, contactNumber);
	}

	private void setViewData(String faviconUrl, Gender gender, String gradeSubject, String contactNumber, String assistantNumber, String name, String receiver, String appName, String bizNo) {
		setFavicon(faviconUrl);
		setGradeSubject(gradeSubject);
		// Same steps as the plain overload, except that the contact button opens chat with
		// receiver, appName and bizNo instead of showing the call dialog.
		setContact(receiver, contactNumber, appName, bizNo);
		setAssistantContact(assistantNumber);
		setNameGenderIdentity(gender, name, contactNumber);
	}

	/**
	 * 设置数据（订单式样式）
	 */
	private void setViewDataInOrderStyle(String faviconUrl, Gender gender, String gradeSubject, String contactNumber, String name, String receiver, boolean isDetailPage, String appName, String bizNo) {
		// Order style leaves gradeSubjectView and the assistant button untouched and writes only
		// the order* views plus the favicon.
		setFavicon(faviconUrl);
		orderGradeSubjectView.setText(gradeSubject);
		setNameGenderIdentityInOrderStyle(gender, name, contactNumber);
		setContactInOrderStyle(contactNumber, receiver, isDetailPage, appName, bizNo);
	}

	/**
	 * 设置头像
	 */
	private void setFavicon(String faviconUrl) {
		// Chooses the target from isInnerStyle at the moment of the call, so the style must
		// already be applied.
		ImageView faviconView = this.faviconView;
		if (isInnerStyle) {
			faviconView = innerFaviconView;
		}
		ImageLoader.load(context, faviconUrl, faviconView);
	}

	/**
	 * 设置科目
	 */
	private void setGradeSubject(String gradeSubject) {
		gradeSubjectView.setText(gradeSubject);
	}

	/**
	 * 设置联系方式
	 */
	private void setContact(final String contactNumber) {
		// The listener captures contactNumber but reads identity at click time. A later set*Data
		// call with the other identity changes the label the dialog gets.
		contactBtnView.setOnClickListener(v -> {
			// 调用时打电话
			String typeText = "";
			if (identity.equals(Identity.STUDENT)) {
				typeText = TEXT_CONTACT_STUDENT;
			} else if (identity.equals(Identity.TEACHER)) {
				typeText = TEXT_CONTACT_TEACHER;
			}
			// With identity UNKNOWN the dialog gets an empty label.
			ConfirmDialog.createCallDialog(context, typeText, contactNumber);
		});
	}

	/**
	 * 设置联系方式
	 */
	private void setContact(String receiver, final String contactNumber, String appName, String bizNo) {
		contactBtnView.setOnClickListener(v -> {
			// 调用时去往IM
			Map<String, String> extras = new HashMap<>();
			if (identity.equals(Identity.STUDENT)) {
				extras.put("EXTRA_INFO_STUDENT_NUMBER", contactNumber);
			} else if (identity.equals(Identity.TEACHER)) {
				extras.put("EXTRA_INFO_TEACHER_NUMBER", contactNumber);
			}
			ChatConfig.getChatListener().onChat(context, receiver, appName, bizNo, extras);
		});
	}

	/**
	 * 设置联系方式（订单式样式）
	 */
	private void setContactInOrderStyle(final String contactNumber, String receiver, boolean isDetailPage, String appName, String bizNo) {
		// When isDetailPage is false the button is hidden, but any listener attached by an earlier
		// call stays on it.
		if (isDetailPage) {
			// 显示IM图标
			gotoImBtn.setVisibility(VISIBLE);
			gotoImBtn.setOnClickListener(v -> {
				// 调用时去往IM
				Map<String, String> extras = new HashMap<>();
				if (identity.equals(Identity.STUDENT)) {
					extras.put("EXTRA_INFO_STUDENT_NUMBER", contactNumber);
				} else if (identity.equals(Identity.TEACHER)) {
					extras.put("EXTRA_INFO_TEACHER_NUMBER", contactNumber);
				}
				ChatConfig.getChatListener().onChat(context, receiver, appName, bizNo, extras);
			});
		} else {
			// 不显示IM图标
			gotoImBtn.setVisibility(GONE);
		}
	}

	/**
	 * 设置联系助教
	 */
	private void setAssistantContact(final String assistantNumber) {
		// The click opens a consult with a fixed page label and a null third argument;
		// assistantNumber does not reach the call.
		contactAssistantBtnView.setOnClickListener(v -> {
			if (!TextUtils.isEmpty(assistantNumber) && TextUtils.isEmpty(assistantNumber.trim())) {
			}
			// 调用时去往咨询
			ChatConfig.getChatListener().onConsult(context, "课次相关页面", null);
		});
	}

	/**
	 * 设置名字性别身份
	 */
	private void setNameGenderIdentity(Gender gender, String name, String contactNumber) {
		// For students, the shown name comes from AppUtils.lastFourOrDefault(contactNumber, name).
		// For teachers, "老师" is appended, so a null name shows "null老师" by Java string
		// concatenation.
		String typeText = "";
		if (identity.equals(Identity.STUDENT)) {
			typeText = TEXT_CONTACT_STUDENT;
			name = AppUtils.lastFourOrDefault(contactNumber, name);
			setGender(gender);
		} else if (identity.equals(Identity.TEACHER)) {
			typeText = TEXT_CONTACT_TEACHER;
			name += "老师";
			// Teachers never show a gender icon, whatever gender was passed.
			genderView.setVisibility(GONE);
		}
		nameView.setText(name);
		contactTextView.setText(typeText);
	}

	/**
	 * 设置名字性别身份(订单式样式）
	 */
	private void setNameGenderIdentityInOrderStyle(Gender gender, String name, String contactNumber) {
		if (identity.equals(Identity.STUDENT)) {
			name = AppUtils.lastFourOrDefault(contactNumber, name);
			setGenderInOrderStyle(gender);
		} else if (identity.equals(Identity.TEACHER)) {
			name += "老师";
			orderGenderView.setVisibility(GONE);
			// Clears all padding on orderNameView once the gender icon is gone. The student path
			// does not restore it.
			orderNameView.setPadding(0, 0, 0, 0);
		}
		orderNameView.setText(name);
	}


	/**
	 * 设置性别
	 */
	private void setGender(Gender gender) {
		// The icon is made visible first so that MALE and FEMALE show. Any other value, such as
		// UNKNOWN, hides it, and a null gender throws NullPointerException at the switch.
		genderView.setVisibility(VISIBLE);
		switch (gender) {
			case MALE:
				genderView.setImageResource(R.drawable.ic_male);
				break;
			case FEMALE:
				genderView.setImageResource(R.drawable.ic_female);
				break;
			default:
				genderView.setVisibility(GONE);
				break;
		}
	}

	/**
	 * 设置性别(订单式样式)
	 */
	private void setGenderInOrderStyle(Gender gender) {
		// Same rule as setGender, applied to the order-style gender icon.
		orderGenderView.setVisibility(VISIBLE);
		switch (gender) {
			case MALE:
				orderGenderView.setImageResource(R.drawable.ic_male);
				break;
			case FEMALE:
				orderGenderView.setImageResource(R.drawable.ic_female);
				break;
			default:
				orderGenderView.setVisibility(GONE);
				break;
		}
	}
}
