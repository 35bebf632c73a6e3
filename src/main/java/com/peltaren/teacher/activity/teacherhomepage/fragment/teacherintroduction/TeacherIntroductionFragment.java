/*
 * Shows a teacher's introduction page: teaching feature, success samples, teaching experience,
 * honors, a horizontal row of show images, and a course block with subject, grades and the first
 * classroom. The teacher data and classroom list come in through the constructor and are kept in
 * fields, and onCreateView builds a ScrollView, inflates the layout into it, binds the views, then
 * fills each section through populateViews. Each section hides its title, content and divider when
 * its data is null or empty. The ScrollView is also handed to MultiScrollableViewHelper through
 * getScrollableView, so it can tell which view scrolls.
 */
package com.peltaren.teacher.activity.teacherhomepage.fragment.teacherintroduction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.zennotor.common.utils.parser.DurationParser;
import com.zennotor.common.widget.suspendedlayout.MultiScrollableViewHelper;
import com.zennotor.common.widget.tagview.TagContainerLayout;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.myschoollist.activity.MySchoolListActivity;
import com.peltaren.teacher.activity.schooldetail.SchoolDetailActivity;
import com.peltaren.teacher.activity.teacherhomepage.adapter.HonorAdapter;
import com.peltaren.teacher.activity.teacherhomepage.adapter.SuccessSampleAdapter;
import com.peltaren.teacher.activity.teacherhomepage.adapter.TeachExperienceAdapter;
import com.peltaren.teacher.activity.teacherhomepage.adapter.TeacherShowAdapter;
import com.peltaren.teacher.model.course.Classroom;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 老师个人信息框架Fragment
 * <p>
 * 科目，年级，课堂，老师简介
 */
@SuppressLint("ValidFragment")
public class TeacherIntroductionFragment extends Fragment implements MultiScrollableViewHelper.ScrollableContainer {
    /**
     * Set in onAttach, which runs before onCreateView, so initScrollView and the adapters can use
     * it when the view is built.
     */
    private Context context;


    /**
     * These fields are filled by ButterKnife.bind in onCreateView; every populate method reads
     * them, so they are only usable after that call.
     */
    @BindView(R.id.course_subject)
    TextView courseSubject;
    @BindView(R.id.course_grade)
    TagContainerLayout courseGrade;
    @BindView(R.id.inner_layout_adjust_view_3_1)
    View innerLayoutAdjustView31;
    @BindView(R.id.course_classroom_name)
    TextView courseClassroomName;
    @BindView(R.id.address_info)
    TextView addressInfo;
    @BindView(R.id.no_address_view)
    ImageView noAddressView;
    @BindView(R.id.course_address)
    TextView courseAddress;
    @BindView(R.id.detail_title_view)
    TextView detailTitleView;
    @BindView(R.id.layout_goto_community)
    LinearLayout layoutGotoCommunity;
    @BindView(R.id.content_container)
    LinearLayout contentContainer;
    @BindView(R.id.check_more_classroom)
    RelativeLayout checkMoreClassroom;
    @BindView(R.id.course_info_content)
    LinearLayout courseInfoContent;
    @BindView(R.id.teach_feature_title)
    TextView teachFeatureTitle;
    @BindView(R.id.teach_feature_content)
    TextView teachFeatureContent;
    @BindView(R.id.teach_feature_container)
    FrameLayout teachFeatureContainer;
    @BindView(R.id.success_sample_title)
    TextView successSampleTitle;
    @BindView(R.id.success_sample_list)
    RecyclerView successSampleList;
    @BindView(R.id.success_sample_container)
    FrameLayout successSampleContainer;
    @BindView(R.id.teach_experience_title)
    TextView teachExperienceTitle;
    @BindView(R.id.teach_experience_list)
    RecyclerView teachExperienceList;
    @BindView(R.id.teach_experience_container)
    FrameLayout teachExperienceContainer;
    @BindView(R.id.honor_title)
    TextView honorTitle;
    @BindView(R.id.honor_list)
    RecyclerView honorList;
    @BindView(R.id.honor_container)
    FrameLayout honorContainer;
    @BindView(R.id.teacher_show_title)
    TextView teacherShowTitle;
    @BindView(R.id.teacher_show_list)
    RecyclerView teacherShowList;
    @BindView(R.id.check_more_classroom_text)
    TextView checkMoreClassroomText;
    @BindView(R.id.check_more_classroom_image)
    ImageView checkMoreClassroomImage;
    @BindView(R.id.teach_feature_spline)
    View teachFeatureSpline;
    @BindView(R.id.teach_experience_spline)
    View teachExperienceSpline;
    @BindView(R.id.success_sample_spline)
    View successSampleSpline;
    @BindView(R.id.honor_title_spline)
    View honorTitleSpline;
    @BindView(R.id.teacher_show_spline)
    View teacherShowSpline;


    /**
     * Supplied by the constructor and read by every bind step; assumed non-null because
     * populateViews dereferences it without a check.
     */
    private TeacherDetailInfo teacherDetailInfo;
    private List<Classroom> classrooms;

    /**
     * Created fresh on each onCreateView and returned as the fragment's root, so the inflated
     * layout always sits inside a vertical scroller.
     */
    private ScrollView scrollView;

    /**
     * Data arrives through this non-default constructor rather than through arguments, which is
     * why the class carries the ValidFragment suppression.
     */
    public TeacherIntroductionFragment(TeacherDetailInfo teacherDetailInfo, List<Classroom> classrooms) {
        this.teacherDetailInfo = teacherDetailInfo;
        this.classrooms = classrooms;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The ScrollView has to exist first because the inflated layout is added to it below.
        initScrollView();
        View view = inflater.inflate(R.layout.fragment_teacher_introduce, container, false);

        // Binding must come before populateViews, since each populate step writes to the bound
        // fields.
        ButterKnife.bind(this, view);

        scrollView.addView(view);
        populateViews();

        // The ScrollView, not the inflated layout, becomes the fragment's root view.
        return scrollView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Sections are filled independently, so an empty section only hides its own views; classrooms
     * are handled last through the public showClassrooms.
     */
    public void populateViews() {
        bindTeachFeature();

        bindSuccessSamples();

        bindTeachExperiences();

        bindHonors();

        bindTeacherShow(teacherDetailInfo.getShowImgUrls());

        showClassrooms(classrooms);
    }

    /**
     * Subjects arrive comma-separated and are shown space-separated, for example "Math,Physics"
     * becomes "Math Physics".
     */
    private void bindCourseInfo() {
        //科目
        courseSubject.setText(teacherDetailInfo.getTeachSubjects().replaceAll(",", " "));

        //年级
        courseGrade.setTags(teacherDetailInfo.getGrades());
    }


    /**
     * The course block is shown only when there is at least one classroom and both subjects and
     * grades are present; otherwise the whole block is hidden and none of its bindings or click
     * listeners are set.
     */
    public void showClassrooms(List<Classroom> classrooms) {
        if (isClassroomListEmpty(classrooms) || isCourseInfoEmpty()) {
            courseInfoContent.setVisibility(View.GONE);
        } else {
            courseInfoContent.setVisibility(View.VISIBLE);
            bindCourseInfo();
            bindClassroomInfo(classrooms);
            bindClickListeners(classrooms);
        }
    }

    /**
     * 科目或年级为空
     */
    private boolean isCourseInfoEmpty() {
        // Guarding against null here keeps bindCourseInfo from calling replaceAll on a null
        // subject string.
        return teacherDetailInfo.getTeachSubjects() == null || teacherDetailInfo.getTeachSubjects().equals("") ||
                teacherDetailInfo.getGrades() == null || teacherDetailInfo.getGrades().equals("");
    }

    private boolean isClassroomListEmpty(List<Classroom> classrooms) {
        return classrooms == null || classrooms.size() == 0;
    }

    /**
     * Only the first classroom is shown, which is safe because showClassrooms has already ruled
     * out an empty list.
     */
    private void bindClassroomInfo(List<Classroom> classrooms) {
        addressInfo.setText(classrooms.get(0).getLocation());
        courseClassroomName.setText(classrooms.get(0).getName());
        noAddressView.setVisibility(View.GONE);
        courseAddress.setVisibility(View.GONE);

        // The "more classrooms" row appears only when more than one classroom exists: a list of 1
        // hides it, a list of 3 shows it.
        if (classrooms.size() == 1) {
            checkMoreClassroom.setVisibility(View.GONE);
        } else {
            checkMoreClassroom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The list is captured final so the community listener can read the first classroom's id when
     * it is tapped later.
     */
    private void bindClickListeners(final List<Classroom> classrooms) {
        //查看更多课堂
        checkMoreClassroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap logs an analytics event with a fixed id before opening the list of
                // classrooms.
                MobclickAgent.onEvent(getContext(), "16074");
                startActivity(new Intent(getContext(), MySchoolListActivity.class));
            }
        });

        layoutGotoCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getContext(), "16073");
                Intent intent = new Intent(getContext(), SchoolDetailActivity.class);
                // The first classroom's id is sent under the "pagePosition" extra, matching the
                // classroom shown in the block.
                intent.putExtra("pagePosition", classrooms.get(0).getId());
                startActivity(intent);
            }
        });
    }

    private void bindTeachFeature() {
        String feature = teacherDetailInfo.getTeachFeature();
        // TextUtils.isEmpty treats both null and "" as missing, so either hides all four feature
        // views.
        if (TextUtils.isEmpty(feature)) {
            teachFeatureTitle.setVisibility(View.GONE);
            teachFeatureContainer.setVisibility(View.GONE);
            teachFeatureContent.setVisibility(View.GONE);
            teachFeatureSpline.setVisibility(View.GONE);
        } else {
            teachFeatureContent.setText(feature);
        }
    }

    private void bindSuccessSamples() {
        List<SuccessSample> successSampleList = teacherDetailInfo.getSuccessSamples();

        if (successSampleList == null || successSampleList.size() == 0) {
            successSampleContainer.setVisibility(View.GONE);
            successSampleTitle.setVisibility(View.GONE);
            successSpline();
        } else {
            SuccessSampleAdapter successSampleAdapter = new SuccessSampleAdapter(this.context, successSampleList);
            // Vertical scrolling is turned off so the list grows to its full height and the
            // enclosing ScrollView does all the scrolling.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            this.successSampleList.setLayoutManager(linearLayoutManager);
            this.successSampleList.setAdapter(successSampleAdapter);
        }
    }

    private void successSpline() {
        successSampleSpline.setVisibility(View.GONE);
    }

    /**
     * Same pattern as bindSuccessSamples: an empty or null list hides the title, the container and
     * the divider; otherwise it gets a non-scrolling vertical list.
     */
    private void bindTeachExperiences() {
        List<TeachExperience> teachExperienceList = teacherDetailInfo.getTeachExperiences();
        if (teachExperienceList == null || teachExperienceList.size() == 0) {
            teachExperienceContainer.setVisibility(View.GONE);
            teachExperienceTitle.setVisibility(View.GONE);
            teachExperienceSpline();
        } else {
            TeachExperienceAdapter teachExperienceAdapter = new TeachExperienceAdapter(this.context, teachExperienceList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            this.teachExperienceList.setLayoutManager(linearLayoutManager);
            this.teachExperienceList.setAdapter(teachExperienceAdapter);
        }
    }

    private void teachExperienceSpline() {
        teachExperienceSpline.setVisibility(View.GONE);
    }

    /**
     * Same pattern again for honors; in this section the divider is the honor title divider.
     */
    private void bindHonors() {
        List<TeachHonor> honorList = teacherDetailInfo.getHonors();
        if (honorList == null || honorList.size() == 0) {
            honorContainer.setVisibility(View.GONE);
            honorTitle.setVisibility(View.GONE);
            honorSpline();
        } else {
            HonorAdapter teachHonorAdapter = new HonorAdapter(this.context, honorList);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            this.honorList.setLayoutManager(linearLayoutManager);
            this.honorList.setAdapter(teachHonorAdapter);
        }
    }

    private void honorSpline() {
        honorTitleSpline.setVisibility(View.GONE);
    }


    /**
     * Unlike the vertical sections, images are laid out horizontally, and the list and title are
     * set visible explicitly when DurationParser.isEmpty does not report the list as empty.
     */
    private void bindTeacherShow(List<String> showImgUrls) {
        if (DurationParser.isEmpty(showImgUrls)) {
            teacherShowList.setVisibility(View.GONE);
            teacherShowTitle.setVisibility(View.GONE);
            teacherShowSpline.setVisibility(View.GONE);
        } else {
            teacherShowList.setVisibility(View.VISIBLE);
            teacherShowTitle.setVisibility(View.VISIBLE);
            teacherShowList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            teacherShowList.setAdapter(new TeacherShowAdapter(showImgUrls, getContext()));
        }
    }


    /**
     * 得到与滑动有关的view
     */
    @Override
    public View getScrollableView() {
        // Returns null if called before onCreateView, because the field is only assigned in
        // initScrollView.
        return scrollView;
    }

    private void initScrollView() {
        // Relies on context already being set by onAttach.
        scrollView = new ScrollView(context);
        scrollView.setBackground(context.getResources().getDrawable(R.color.c3_2));
        // Overscroll is disabled so the page shows no edge effect when it reaches the top or
        // bottom.
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }
}
