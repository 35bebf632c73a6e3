/*
 * Runs the teacher's home-page editing screen: a header with profile basics, a completion score,
 * and sections for the one-line introduction, teaching feature, success cases, teaching
 * experience, honors and photos. A load runs as a chain: refresh asks the profile presenter for
 * data, renderTeacherDetail stores it and starts the classroom load, and showClassrooms then loads
 * the comment summary before loading ends. Deletions update the screen first, then call a helper;
 * its success callback removes the entry and rescores, and its failure callbacks put the section
 * back. EventBus events only mark the profile as changed, and the reload happens in onResume.
 */
package com.peltaren.teacher.activity.edithomepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hq.hqlib.types.HttpResult;
import com.zennotor.common.model.e.Gender;
import com.zennotor.common.model.evaluate.EvaluateSummary;
import com.zennotor.common.model.teacherpagemodel.SuccessSample;
import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.model.teacherpagemodel.TeachHonor;
import com.zennotor.common.utils.ToastUtils;
import com.zennotor.common.widget.ConfirmDialog;
import com.zennotor.common.widget.HorizontalProgressBar;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.addedithonors.EditHonorActivity;
import com.peltaren.teacher.activity.addeditoneword.EditOneWordActivity;
import com.peltaren.teacher.activity.addeditsuccessfulcases.SuccessCaseActivity;
import com.peltaren.teacher.activity.addeditteachingexperience.TeachingExperienceActivity;
import com.peltaren.teacher.activity.addeditteachingfeatures.TeachingFeatureActivity;
import com.peltaren.teacher.activity.edithomepage.classroom.ClassroomLoader;
import com.peltaren.teacher.activity.edithomepage.commentsummary.CommentSummaryLoader;
import com.peltaren.teacher.activity.edithomepage.honor.HonorAdapter;
import com.peltaren.teacher.activity.edithomepage.honor.HonorDeleter;
import com.peltaren.teacher.activity.edithomepage.introduction.IntroductionUpdater;
import com.peltaren.teacher.activity.edithomepage.successcase.SuccessCaseDeleter;
import com.peltaren.teacher.activity.edithomepage.successcase.SuccessSampleAdapter;
import com.peltaren.teacher.activity.edithomepage.teachexperience.DeleteExperienceHelper;
import com.peltaren.teacher.activity.edithomepage.teachexperience.TeachExperienceAdapter;
import com.peltaren.teacher.activity.edithomepage.teachfeature.TeachFeatureUpdater;
import com.peltaren.teacher.activity.elegantphotos.ElegantPhotosActivity;
import com.peltaren.teacher.activity.guide.GuideOverlay;
import com.peltaren.teacher.activity.profile.EditProfileActivity;
import com.peltaren.teacher.activity.teacherhomepage.TeacherHomePageActivity;
import com.peltaren.teacher.activity.webview.WebViewActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.manager.SettingsManager;
import com.peltaren.teacher.model.course.Classroom;
import com.peltaren.teacher.model.schoollist.SchoolModel;
import com.peltaren.teacher.model.teacherhomepage.TeacherDetailInfo;
import com.peltaren.teacher.model.user.User;
import com.peltaren.teacher.widget.FoldButton;
import com.peltaren.teacher.widget.ScrollViewWithRVChild;
import com.peltaren.teacher.widget.SwipeableLayout;
import com.peltaren.teacher.widget.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view for the profile presenter and as the callback for each delete, update and load
 * helper, so every helper result lands in one of its methods.
 */
public class EditHomePageActivity extends BaseAdaptActivity implements ClassroomLoader.Callback,
        IntroductionUpdater.Callback, TeachFeatureUpdater.Callback, HonorDeleter.Callback,
        EditHomePageContract.View, SuccessCaseDeleter.DeleteListener, DeleteExperienceHelper.DeleteCallback {
    /**
     * String event that marks the profile as changed; the reload waits until the next onResume.
     */
    private static final String EVENT_REFRESH_HOME_PAGE = "profileChanged";
    /**
     * Posted from onDestroy when the completion score changed while the screen was open.
     */
    private static final String EVENT_OPEN_COURSE_INFO_CHANGED = "TEACHER_OPEN_COURSE_INFO_CHANGED";
    // Position passed to the editors when a new entry is added instead of an existing one edited
    private static final int ADD = -1;
    /**
     * Passed when the current text is to be edited; the editor-opening methods only compare
     * against ADD, so any other value keeps the stored text.
     */
    private static final int EDIT = 1;

    @BindView(R.id.edit_homepage_root) CatchTouchEventLayout root;
    @BindView(R.id.title_text) TextView titleText;
    @BindView(R.id.title_right_btn) ImageView titleRightBtn;
    @BindView(R.id.avatar_view) ImageView avatarView;
    @BindView(R.id.gender_view) ImageView genderView;
    @BindView(R.id.name_text) TextView nameText;
    @BindView(R.id.area_text) TextView areaText;
    @BindView(R.id.teach_years_view) TextView teachYearsView;
    @BindView(R.id.picture_count_view) LinearLayout pictureCountView;
    @BindView(R.id.picture_one) ImageView pictureOne;
    @BindView(R.id.picture_two) ImageView pictureTwo;
    @BindView(R.id.picture_three) ImageView pictureThree;
    @BindView(R.id.picture_four) ImageView pictureFour;
    @BindView(R.id.right_top_text) TextView rightTopBtn;
    @BindView(R.id.toolbar_title) TextView toolbarTitle;
    @BindView(R.id.one_word_title) TitleView oneWordTitle;
    @BindView(R.id.description_edit_text_wrapped_layout) ViewGroup wrappedLayout;
    @BindView(R.id.one_word_content) TextView oneWordContent;
    @BindView(R.id.teach_feature_title) TitleView teachFeatureTitle;
    @BindView(R.id.teach_feature_content) TextView teachFeatureContent;
    @BindView(R.id.delete_feature) TextView deleteFeature;
    @BindView(R.id.swipeable_layout) SwipeableLayout swipeableLayout;
    @BindView(R.id.success_sample_title) TitleView successSampleTitle;
    @BindView(R.id.teach_experience_title) TitleView teachExperienceTitle;
    @BindView(R.id.honor_title) TitleView honorTitle;
    @BindView(R.id.complete_info_hint) TextView completeInfoHint;
    @BindView(R.id.success_sample_list) RecyclerView successSampleList;
    @BindView(R.id.teach_experience_list) RecyclerView teachExperienceList;
    @BindView(R.id.honor_list) RecyclerView honorList;
    @BindView(R.id.fold_button) FoldButton foldButton;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollview) ScrollViewWithRVChild scrollview;
    @BindView(R.id.error_view) View errorView;
    @BindView(R.id.reload_btn) TextView reloadBtn;
    @BindView(R.id.profile_progress_bar) HorizontalProgressBar horizontalProgressBar;
    @BindView(R.id.profile_progress_conclusion) TextView profileProgressConclusion;
    @BindView(R.id.profile_progress_help) ImageView profileProgressHelp;
    @BindView(R.id.translation_layout) View translationLayout;
    @BindView(R.id.base_info_container) View baseInfoContainer;
    @BindView(R.id.edit_homepage_more_part) LinearLayout morePart;
    @BindView(R.id.gallery_container) View galleryContainer;
    @BindView(R.id.gallery_count) TextView galleryCountView;
    @BindView(R.id.images_view) LinearLayout imagesView;
    @BindView(R.id.add_one_word) View addOneWordView;
    @BindView(R.id.add_gallery) View addGalleryView;
    @BindView(R.id.add_teacher_feature) View addTeacherFeatureView;
    @BindView(R.id.add_honor) View addHonorView;
    @BindView(R.id.add_teach_experience) View addTeachExperienceView;
    @BindView(R.id.add_success_sample) View addSuccessSampleView;
    @BindView(R.id.delete_one_word) View deleteOneWord;
    @BindView(R.id.swipeable_layout_delete_one_word) SwipeableLayout swipeableLayoutDeleteOneWord;

    private SuccessSampleAdapter successSampleAdapter;
    private TeachExperienceAdapter teachExperienceAdapter;
    private HonorAdapter honorAdapter;

    /**
     * Last introduction shown; passed to the editor and used to put the text back when a delete
     * fails.
     */
    private String oneWord;
    /**
     * Last teaching feature shown; plays the same restore and editor role as oneWord.
     */
    private String teachFeature;

    /**
     * Handed to the adapter at setup and later replaced by the list given to showSuccessSamples;
     * the delete-success callback removes entries from whichever list the field holds.
     */
    private List<SuccessSample> successSamples = new ArrayList<>();
    private List<TeachExperience> teachExperiences = new ArrayList<>();
    private List<TeachHonor> honors = new ArrayList<>();
    /**
     * Sent to the preview screen; replaced once the classroom load reports back.
     */
    private List<Classroom> classrooms = new ArrayList<>();
    /**
     * Created with the activity on the main thread, so posted runnables run on the main thread.
     */
    private Handler handler = new Handler();

    private EditHomePageContract.Presenter profilePresenter;
    private DeleteExperienceHelper teachExperiencePresenter;
    private HonorDeleter honorPresenter;
    private SuccessCaseDeleter successSamplePresenter;
    TeachFeatureUpdater teachFeaturePresenter;
    IntroductionUpdater oneWordPresenter;
    private ClassroomLoader classroomLoader;
    /**
     * Set only when the comment summary loads; the preview gets null if that load failed or has
     * not finished.
     */
    private EvaluateSummary evaluateSummary;
    /**
     * Set by EventBus events, checked in onResume and cleared by refresh.
     */
    private boolean profileChanged;
    /**
     * True from showLoading until hideLoading; onClick ignores every click while it is set.
     */
    private boolean loading;
    /**
     * Null until the first render; preview, hideLoading, showNetworkError and onDestroy each
     * branch on this.
     */
    private TeacherDetailInfo teacherDetailInfo;
    private int savedScrollY;
    /**
     * Score from the first render, compared with the current score in onDestroy.
     */
    private int initialProgress = 0;
    private boolean firstLoad = true;

    @Override
    public void showData(TeacherDetailInfo detail) {
        // Hands presenter data to renderTeacherDetail, which starts the rest of the load chain.
        renderTeacherDetail((TeacherDetailInfo) detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_home_page);
        super.setupBackButtons();
        // Must run before the init methods below, since they all use the bound views.
        ButterKnife.bind(this);
        // Each helper gets this activity as both context and callback, so their results come back
        // to this class.
        profilePresenter = new EditHomePagePresenter(this, this);
        teachExperiencePresenter = new DeleteExperienceHelper(this, this);
        honorPresenter = new HonorDeleter(this, this);
        successSamplePresenter = new SuccessCaseDeleter(this, this);
        teachFeaturePresenter = new TeachFeatureUpdater(this, this);
        oneWordPresenter = new IntroductionUpdater(this, this);
        classroomLoader = new ClassroomLoader(this, this);
        // Registered before the first load so profile events sent during it still set
        // profileChanged.
        EventBus.getDefault().register(this);

        initSwipeRefresh();
        initTitleBar();
        initBaseInfo();
        initSections();
        initMorePart();
        // Runs last, after every listener and adapter is in place, so results from the load find
        // them ready.
        refresh();
    }

    /**
     * Reloads the whole page and tries to keep the current scroll offset.
     */
    private void refresh() {
        savedScrollY = scrollview.getScrollY();
        profilePresenter.loadData();
        // Cleared after the load starts, so a later onResume does not reload again for the same
        // change.
        profileChanged = false;
        // A zero delay still queues the scroll on the main loop, so it runs after the current
        // work, not inside it.
        handler.postDelayed(new Runnable() {
            @Override public void run() {
                scrollview.scrollTo(0, savedScrollY);
            }
        }, 0);
    }

    /**
     * The right-hand title button opens a read-only preview built from the data already loaded.
     */
    private void initTitleBar() {
        toolbarTitle.setText("主页编辑");
        rightTopBtn.setText("预览");
        rightTopBtn.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                MobclickAgent.onEvent(EditHomePageActivity.this, "10037");
                // Without a loaded detail the tap does nothing; hideLoading also disables the
                // button in that case.
                if (teacherDetailInfo != null) {
                    Intent intent = new Intent(EditHomePageActivity.this, TeacherHomePageActivity.class);
                    intent.putExtra("teacher info", teacherDetailInfo);
                    intent.putParcelableArrayListExtra("teacher classrooms", (ArrayList<? extends Parcelable>) classrooms);
                    intent.putExtra("teacher comment", evaluateSummary);
                    startActivity(intent);
                }
            }
        });
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.dark_primary_blue_c1_1);
    }

    /**
     * Sets up the header: the help icon is hidden here, and a tap on the basic-info block opens
     * the profile editor.
     */
    private void initBaseInfo() {
        profileProgressHelp.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                WebViewActivity.startWebView(EditHomePageActivity.this, "www.baidu.com", "资料完成度");
            }
        });
        profileProgressHelp.setVisibility(View.GONE);

        // Edits made there show up here only after an event sets profileChanged and the screen
        // resumes.
        baseInfoContainer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                MobclickAgent.onEvent(EditHomePageActivity.this, "10038");
                openEditProfile();
            }
        });
    }

    private void initSections() {
        initOneWordSection();
        initTeachFeatureSection();
        initSuccessSampleList();
        initTeachExperienceList();
        initHonorList();
        // Runs after the one-word and feature setup, so its title-button listeners are set after
        // the ones set there.
        initSectionTitles();
    }

    /**
     * The extra part starts folded and its visibility follows the fold button.
     */
    private void initMorePart() {
        morePart.setVisibility(View.GONE);
        foldButton.setOnFoldStateChangedListener(folded -> {
            if (folded) {
                morePart.setVisibility(View.GONE);
            } else {
                morePart.setVisibility(View.VISIBLE);
                // Scroll down so the expanded part comes into view
                scrollview.post(() -> {
                    int distance = (int) (scrollview.getMeasuredHeight() * 0.9);
                    scrollview.smoothScrollBy(0, distance);
                });
            }
        });
    }

    /**
     * Delete comes from the delete button or a long press, and edit comes from a tap or the title
     * button.
     */
    private void initOneWordSection() {
        deleteOneWord.setOnClickListener(view -> showDeleteOneWordDialog());
        oneWordContent.setOnLongClickListener(view -> {
            showDeleteOneWordDialog();
            // Returning true consumes the long press, so the tap listener does not also open the
            // editor.
            return true;
        });
        oneWordTitle.setOnRightBtnClickListener(() -> openEditOneWord(EDIT));
        oneWordContent.setOnClickListener(view -> openEditOneWord(EDIT));
    }

    /**
     * Confirming hides the introduction before the server call; the update callbacks then clear
     * the stored value or restore the text.
     */
    final void showDeleteOneWordDialog() {
        ConfirmDialog.create(this, "是否删除一句话简介?", "取消", "确认",
                () -> {
                },
                () -> {
                    // Closes the swiped-open row so it is not left open once the section comes
                    // back.
                    swipeableLayoutDeleteOneWord.setPinned(false, false);
                    setIntroductionEmpty(true);
                    oneWordPresenter.update();
                });
    }

    private void initTeachFeatureSection() {
        deleteFeature.setOnClickListener(view -> showDeleteTeachFeatureDialog());
        teachFeatureContent.setOnLongClickListener(view -> {
            showDeleteTeachFeatureDialog();
            return true;
        });
        teachFeatureTitle.setOnRightBtnClickListener(new TitleView.OnRightBtnClickListener() {
            @Override
            public void onRightBtnClick() {
                MobclickAgent.onEvent(EditHomePageActivity.this, "10039");
                openEditTeachFeature(EDIT);
            }
        });
        teachFeatureContent.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                openEditTeachFeature(EDIT);
            }
        });
    }

    /**
     * Same optimistic flow as the introduction delete; the update sends an empty feature text.
     */
    final void showDeleteTeachFeatureDialog() {
        ConfirmDialog.create(this, "是否删除教学特点?", "取消", "确认",
                () -> {
                },
                () -> {
                    swipeableLayout.setPinned(false, false);
                    setTeachFeatureEmpty(true);
                    teachFeaturePresenter.update("", "1");
                });
    }

    /**
     * A delete first shows the empty state if the row was the last one, then asks the helper to
     * delete by id.
     */
    private void initSuccessSampleList() {
        successSampleAdapter = new SuccessSampleAdapter(this, successSamples, 100);
        successSampleAdapter.setDeleteListener(new SuccessSampleAdapter.OnSampleDeletedListener() {
            @Override public void onSampleDeleted(String id, boolean isLast) {
                // The flag comes from the adapter; when true, the section switches to the add
                // placeholder before the server answers.
                if (isLast) {
                    setSuccessSampleSectionVisible(true);
                }
                successSamplePresenter.deleteCase(id);
            }
        });
        successSampleAdapter.setItemClickListener(new SuccessSampleAdapter.OnItemClickListener() {
            @Override public void onItemClick(int position) {
                MobclickAgent.onEvent(EditHomePageActivity.this, "10040");
                openSuccessCase(position);
            }
        });
        successSampleList.setLayoutManager(new LinearLayoutManager(this));
        successSampleList.setAdapter(successSampleAdapter);
    }

    /**
     * True means the list is empty: the title's add button is hidden and the add placeholder is
     * shown; false reverses both.
     */
    private void setSuccessSampleSectionVisible(boolean empty) {
        if (empty) {
            successSampleTitle.setShowRightBtn(false);
            addSuccessSampleView.setVisibility(View.VISIBLE);
        } else {
            successSampleTitle.setShowRightBtn(true);
            addSuccessSampleView.setVisibility(View.GONE);
        }
    }

    /**
     * Same delete and click wiring as the success cases, for teaching experience entries.
     */
    private void initTeachExperienceList() {
        teachExperienceAdapter = new TeachExperienceAdapter(this, teachExperiences, 100);
        teachExperienceAdapter.setDeleteListener(new TeachExperienceAdapter.ExperienceDeletedListener() {
            @Override public void onExperienceDeleted(String id, boolean isLast) {
                if (isLast) {
                    setTeachExperienceSectionVisible(true);
                }
                teachExperiencePresenter.deleteExperience(id);
            }
        });
        teachExperienceAdapter.setItemClickListener(new TeachExperienceAdapter.ItemClickListener() {
            @Override public void onClick(int position) {
                MobclickAgent.onEvent(EditHomePageActivity.this, "10041");
                openTeachExperience(position);
            }
        });
        teachExperienceList.setLayoutManager(new LinearLayoutManager(this));
        teachExperienceList.setAdapter(teachExperienceAdapter);
    }

    private void setTeachExperienceSectionVisible(boolean empty) {
        if (empty) {
            teachExperienceTitle.setShowRightBtn(false);
            addTeachExperienceView.setVisibility(View.VISIBLE);
        } else {
            teachExperienceTitle.setShowRightBtn(true);
            addTeachExperienceView.setVisibility(View.GONE);
        }
    }

    /**
     * Same delete and click wiring as the success cases, for honors.
     */
    private void initHonorList() {
        honorAdapter = new HonorAdapter(this, honors, 100);
        honorAdapter.setOnHonorDeleteListener(new HonorAdapter.OnHonorDeleteListener() {
            @Override public void onHonorDeleted(String id, boolean isLast) {
                if (isLast) {
                    setHonorSectionVisible(true);
                }
                honorPresenter.delete(id);
            }
        });
        honorAdapter.setOnHonorClickListener(new HonorAdapter.OnHonorClickListener() {
            @Override public void onHonorClick(int position) {
                MobclickAgent.onEvent(EditHomePageActivity.this, "10042");
                openEditHonor(position);
            }
        });
        honorList.setLayoutManager(new LinearLayoutManager(this));
        honorList.setAdapter(honorAdapter);
    }

    @OnClick({
            R.id.add_one_word, R.id.add_teacher_feature, R.id.add_success_sample, R.id.add_teach_experience,
            R.id.add_honor, R.id.picture_count_view, R.id.picture_one, R.id.picture_two, R.id.picture_three,
            R.id.picture_four, R.id.add_gallery, R.id.reload_btn
    })
    public void onClick(View view) {
        // Blocks every button, reload included, while a load is running.
        if (loading) return;
        switch (view.getId()) {
            case R.id.reload_btn:
                refresh();
                break;
            case R.id.add_one_word:
                openEditOneWord(ADD);
                break;
            case R.id.add_teacher_feature:
                openEditTeachFeature(ADD);
                break;
            case R.id.add_success_sample:
                openSuccessCase(ADD);
                break;
            case R.id.add_teach_experience:
                openTeachExperience(ADD);
                break;
            case R.id.add_honor:
                openEditHonor(ADD);
                break;
            // The picture count opens the gallery the same way as the first picture, and also logs
            // an analytics event.
            case R.id.picture_count_view:
                openElegantPhotos(1);
                MobclickAgent.onEvent(EditHomePageActivity.this, "10043");
                break;
            case R.id.picture_one:
                openElegantPhotos(1);
                break;
            case R.id.picture_two:
                openElegantPhotos(2);
                break;
            case R.id.picture_three:
                openElegantPhotos(3);
                break;
            case R.id.picture_four:
                openElegantPhotos(4);
                break;
            case R.id.add_gallery:
                openGalleryEditor();
                break;
            default:
                break;
        }
    }

    /**
     * The title button edits the single text sections but adds a new entry for the list sections.
     */
    private void initSectionTitles() {
        oneWordTitle.setOnRightBtnClickListener(() -> openEditOneWord(EDIT));
        teachFeatureTitle.setOnRightBtnClickListener(() -> openEditTeachFeature(EDIT));
        successSampleTitle.setOnRightBtnClickListener(new TitleView.OnRightBtnClickListener() {
            @Override public void onRightBtnClick() {
                openSuccessCase(ADD);
            }
        });
        teachExperienceTitle.setOnRightBtnClickListener(new TitleView.OnRightBtnClickListener() {
            @Override public void onRightBtnClick() {
                openTeachExperience(ADD);
            }
        });
        honorTitle.setOnRightBtnClickListener(new TitleView.OnRightBtnClickListener() {
            @Override public void onRightBtnClick() {
                openEditHonor(ADD);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reads teacherDetailInfo, so it assumes a detail has been loaded.
     */
    private void openElegantPhotos(int index) {
        Intent intent = new Intent(this, ElegantPhotosActivity.class);
        // Images are sent only when the URL list is non-null and the detail's image flag is set;
        // otherwise an empty list is sent.
        if (teacherDetailInfo.getShowImgUrls() != null && teacherDetailInfo.isHasShowImg()) {
            intent.putParcelableArrayListExtra("photos",
                    (ArrayList<? extends Parcelable>) teacherDetailInfo.getShowImages());
        } else {
            intent.putParcelableArrayListExtra("photos", new ArrayList<>());
        }
        startActivity(intent);
    }


    /**
     * ADD sends empty id, title and content so the editor opens blank; any other value is an index
     * into successSamples.
     */
    private void openSuccessCase(int position) {
        String id;
        String title;
        String content;
        if (position == ADD) {
            id = "";
            title = "";
            content = "";
        } else {
            id = successSamples.get(position).getId();
            title = successSamples.get(position).getTitle();
            content = successSamples.get(position).getContent();
        }
        Intent intent = new Intent(this, SuccessCaseActivity.class);
        intent.putExtra("successCaseID", id);
        intent.putExtra("successCaseTitle", title);
        intent.putExtra("successCaseContent", content);
        startActivity(intent);
    }

    private void openEditProfile() {
        EditProfileActivity.start(this);
    }

    private void openGalleryEditor() {
        openElegantPhotos(0);
    }

    private void openEditHonor(int position) {
        // Add mode sends a null extra; otherwise it sends the honor at that index.
        TeachHonor honor = position == ADD ? null : honors.get(position);
        Intent intent = new Intent(this, EditHonorActivity.class);
        intent.putExtra("originData", honor);
        startActivity(intent);
    }

    private void openTeachExperience(int position) {
        // Same pattern as honors: null for a new entry, otherwise the entry at that index.
        TeachExperience exp = position == ADD ? null : teachExperiences.get(position);
        Intent intent = new Intent(this, TeachingExperienceActivity.class);
        intent.putExtra("EXTRA_TEACHING_EXPERIENCE", exp);
        startActivity(intent);
    }

    private void openEditOneWord(int position) {
        // Adding clears the stored introduction, which also empties the value a failed delete
        // would restore.
        if (position == ADD) {
            oneWord = "";
        }
        EditOneWordActivity.launch(this, oneWord);
    }

    private void openEditTeachFeature(int position) {
        Intent intent = new Intent(this, TeachingFeatureActivity.class);
        // As with the introduction, adding clears the stored feature before it is sent.
        if (position == ADD) {
            teachFeature = "";
        }
        intent.putExtra("EXTRA_TEACH_FEATURE", teachFeature);
        startActivity(intent);
    }

    /**
     * True hides the content row and the title's edit button and shows the add placeholder; false
     * does the opposite. The delete and restore paths also call it.
     */
    @Override
    public void setIntroductionEmpty(boolean empty) {
        if (empty) {
            oneWordTitle.setShowRightBtn(false);
            swipeableLayoutDeleteOneWord.setVisibility(View.GONE);
            addOneWordView.setVisibility(View.VISIBLE);
        } else {
            swipeableLayoutDeleteOneWord.setVisibility(View.VISIBLE);
            oneWordTitle.setShowRightBtn(true);
            addOneWordView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTeachFeatureEmpty(boolean empty) {
        if (empty) {
            teachFeatureTitle.setShowRightBtn(false);
            swipeableLayout.setVisibility(View.GONE);
            addTeacherFeatureView.setVisibility(View.VISIBLE);
        } else {
            swipeableLayout.setVisibility(View.VISIBLE);
            teachFeatureTitle.setShowRightBtn(true);
            addTeacherFeatureView.setVisibility(View.GONE);
        }
    }

    /**
     * Only true clears the list; false just switches back to list mode, which the delete-failure
     * callbacks use to restore the section.
     */
    @Override public void setSuccessSamplesEmpty(boolean empty) {
        if (empty) {
            successSamples.clear();
            successSampleAdapter.setSamples(successSamples);
        }
        setSuccessSampleSectionVisible(empty);
    }

    /**
     * Same contract as setSuccessSamplesEmpty, for teaching experience.
     */
    @Override
    public void setTeachExperiencesEmpty(boolean empty) {
        if (empty) {
            teachExperiences.clear();
            teachExperienceAdapter.updateItems(teachExperiences);
        }
        setTeachExperienceSectionVisible(empty);

    }

    /**
     * Same contract as setSuccessSamplesEmpty, for honors.
     */
    @Override
    public void setHonorsEmpty(boolean empty) {
        if (empty) {
            honors.clear();
            honorAdapter.updateItems(honors);
        }
        setHonorSectionVisible(empty);
    }

    private void setHonorSectionVisible(boolean empty) {
        if (empty) {
            honorTitle.setShowRightBtn(false);
            addHonorView.setVisibility(View.VISIBLE);
        } else {
            honorTitle.setShowRightBtn(true);
            addHonorView.setVisibility(View.GONE);
        }
    }

    /**
     * Empty clears all four picture slots by loading empty strings and sets the count to zero
     * pictures.
     */
    @Override
    public void setImagesEmpty(boolean empty) {
        if (empty) {
            addGalleryView.setVisibility(View.VISIBLE);
            loadPhotos("", "", "", "");
            galleryCountView.setText("0张");
            imagesView.setVisibility(View.GONE);
        } else {
            imagesView.setVisibility(View.VISIBLE);
            addGalleryView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showIntroduction(String introduction) {
        swipeableLayoutDeleteOneWord.setVisibility(View.VISIBLE);
        oneWordContent.setText(introduction);
        oneWordContent.setMaxLines(3);
        oneWord = introduction;
    }

    @Override
    public void showTeachFeature(String feature) {
        swipeableLayout.setVisibility(View.VISIBLE);
        teachFeatureContent.setText(feature);
        teachFeatureContent.setMaxLines(3);
        teachFeature = feature;
    }

    /**
     * Field replaced after the adapter gets the list, so later deletions and clicks use the same
     * list the adapter shows.
     */
    @Override
    public void showSuccessSamples(List<SuccessSample> samples) {
        successSampleAdapter.setSamples(samples);
        successSamples = samples;
    }

    @Override
    public void showTeachExperiences(List<TeachExperience> items) {
        teachExperienceAdapter.updateItems(items);
        teachExperiences = items;
    }

    @Override
    public void showHonors(List<TeachHonor> items) {
        honorAdapter.updateItems(items);
        honors = items;
    }

    /**
     * Shows up to four pictures. With two images the count reads "2张", slots one and two get those
     * URLs, and slots three and four get "".
     */
    @Override
    public void showImages(List<String> images) {
        galleryCountView.setText(images.size() + "张");
        loadPhotos(
                images.size() > 0 ? images.get(0) : "",
                images.size() > 1 ? images.get(1) : "",
                images.size() > 2 ? images.get(2) : "",
                images.size() > 3 ? images.get(3) : ""
        );
    }

    /**
     * Uses the application context, so Glide ties these loads to the app's lifetime, not to this
     * activity.
     */
    private void loadPhotos(String one, String two, String three, String four) {
        Glide.with(getApplicationContext())
                .load(one).crossFade().into(pictureOne);
        Glide.with(getApplicationContext())
                .load(two).crossFade().into(pictureTwo);
        Glide.with(getApplicationContext())
                .load(three).crossFade().into(pictureThree);
        Glide.with(getApplicationContext())
                .load(four).crossFade().into(pictureFour);
    }

    @Override
    public void setIncomplete(boolean incomplete) {
    }

    /**
     * Blocks window touches and marks loading; the spinner call is posted so it runs after pending
     * view work.
     */
    @Override public void showLoading() {
        loading = true;
        blockTouch();
        swipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void blockTouch() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override public void hideLoading() {
        loading = false;
        unblockTouch();
        // The spinner stops 200 ms after touches are unblocked.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 200);
        // Preview is enabled only when a detail has loaded.
        if (teacherDetailInfo == null) {
            rightTopBtn.setEnabled(false);
        } else {
            rightTopBtn.setEnabled(true);
        }
    }

    private void unblockTouch() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override public void showErrorMessage(HttpResult result) {
        // Shows a toast only when the result carries a non-empty message.
        if (result != null && !TextUtils.isEmpty(result.getMessage())) {
            ToastUtils.showToast(this, result.getMessage());
        }
    }

    /**
     * With data already on screen a toast is enough; with nothing loaded the full error view takes
     * its place.
     */
    @Override public void showNetworkError() {
        if (teacherDetailInfo != null) {
            ToastUtils.showToast(this, getString(R.string.network_error));
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override public void hideErrorView() {
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideList() {

    }

    /**
     * Renders the header and score, and starts the classroom load that leads to hideLoading.
     */
    public void renderTeacherDetail(TeacherDetailInfo detailInfo) {
        this.teacherDetailInfo = detailInfo;

        // Only the first render sets the baseline score, so reloads after edits do not move it.
        if (firstLoad) {
            initialProgress = calculateProgress();
            firstLoad = false;
        }

        GuideOverlay.showTeacherEditGuide(this);

        classroomLoader.loadClassrooms();

        String avatar = detailInfo.getAvatarUrl();
        String name = detailInfo.getSecondName();
        Gender gender = detailInfo.getGender();
        String age = detailInfo.getTeachYears();
        Glide.with(this).load(avatar).placeholder(R.drawable.ic_teacher_page_default_icon).into(avatarView);
        // Stays 0 for a null or other gender; setImageResource(0) then clears the icon.
        int genderIcon = 0;
        if (gender != null) {
            switch (gender) {
                case MALE:
                    genderIcon = R.drawable.ic_male;
                    break;
                case FEMALE:
                    genderIcon = R.drawable.ic_female;
                    break;
                default:
                    break;
            }
        }
        genderView.setImageResource(genderIcon);
        nameText.setText(name);

        // A teach-years value of "5" reads "5年教龄".
        teachYearsView.setText(age + "年教龄");
        areaText.setText(detailInfo.getCity());
        oneWordContent.setText(teacherDetailInfo.getIntroduction());

        refreshProgress();
    }

    /**
     * Rescores from teacherDetailInfo; the delete and update callbacks call it after changing that
     * object.
     */
    private void refreshProgress() {
        int progress = calculateProgress();
        setIncomplete(progress < 100);
        profileProgressConclusion.setText(getProgressLabel(progress));
        horizontalProgressBar.setProgress(progress);
    }

    private String getProgressLabel(int progress) {
        // Needs at least 100 for the top label and at least 60 for the middle one; for example, 60
        // gets "刚刚达标" and 45 gets "还需努力".
        return progress >= 100 ? "非常完美" : (progress >= 60 ? "刚刚达标" : "还需努力");
    }

    /**
     * The weights add up to 100. Complete basic info, a feature and photos give 15 + 15 + 20 = 50.
     * Needs a non-null teacherDetailInfo.
     */
    private int calculateProgress() {
        int progress = 0;
        if (isBaseInfoComplete()) {
            progress += 15;
        }
        if (!TextUtils.isEmpty(teacherDetailInfo.getIntroduction())) {
            progress += 5;
        }
        if (!TextUtils.isEmpty(teacherDetailInfo.getTeachFeature())) {
            progress += 15;
        }
        if (teacherDetailInfo.getSuccessSamples() != null && teacherDetailInfo.getSuccessSamples().size() > 0) {
            progress += 15;
        }
        if (teacherDetailInfo.getTeachExperiences() != null && teacherDetailInfo.getTeachExperiences().size() > 0) {
            progress += 15;
        }
        if (teacherDetailInfo.getHonors() != null && teacherDetailInfo.getHonors().size() > 0) {
            progress += 15;
        }
        if (teacherDetailInfo.getShowImgUrls() != null && teacherDetailInfo.getShowImgUrls().size() > 0) {
            progress += 20;
        }
        return progress;
    }

    /**
     * All six checks must pass. A teach-years value of "-1" counts as missing, and the gender is
     * compared without a null check, so this relies on a non-null gender.
     */
    private boolean isBaseInfoComplete() {
        return !TextUtils.isEmpty(teacherDetailInfo.getDistrict())
                && !TextUtils.isEmpty(teacherDetailInfo.getSecondName())
                && !teacherDetailInfo.getGender().equals(Gender.UNKNOWN)
                && !TextUtils.isEmpty(teacherDetailInfo.getCity())
                && !TextUtils.isEmpty(teacherDetailInfo.getIdentify())
                && !"-1".equals(teacherDetailInfo.getTeachYears());
    }

    @Override
    public void showErrorView() {

    }

    /**
     * Clears the introduction both in the loaded detail and in the user stored by SettingsManager,
     * so both hold the deleted value.
     */
    @Override public void onIntroductionUpdated() {
        teacherDetailInfo.setIntroduction("");
        User user = SettingsManager.getInstance().getUser();
        user.introduction = "";
        SettingsManager.getInstance().setUser(user);
        refreshProgress();
    }

    /**
     * Puts back the section and the last stored introduction that the delete dialog hid.
     */
    @Override public void onIntroductionUpdateError(Exception e) {
        showExceptionMessage(e);
        setIntroductionEmpty(false);
        oneWordContent.setText(oneWord);
    }

    @Override public void onIntroductionUpdateFailure() {
        showNetworkError();
        setIntroductionEmpty(false);
        oneWordContent.setText(oneWord);
    }

    /**
     * Removes the first honor with the id. The break stops the for-each right after the removal,
     * which a continuing loop would not allow on the modified list.
     */
    @Override public void onDeleteSuccess(String id) {
        for (TeachHonor honor : honors) {
            if (honor.getId().equals(id)) {
                honors.remove(honor);
                break;
            }
        }
        // Written back so calculateProgress sees the shorter list.
        teacherDetailInfo.setHonors(honors);
        refreshProgress();
    }

    /**
     * The field list still has the entry, since only the success callback removes it, so rebinding
     * restores the row.
     */
    @Override public void onDeleteError(Exception e) {
        showExceptionMessage(e);
        setHonorsEmpty(false);
        honorAdapter.updateItems(honors);
    }

    @Override
    public void onDeleteFailure() {
        showNetworkError();
        setHonorsEmpty(false);
        honorAdapter.updateItems(honors);
    }

    /**
     * Same remove-then-rescore steps as the honor delete.
     */
    @Override public void onSuccessCaseDeleted(String id) {
        for (SuccessSample sample : successSamples) {
            if (sample.getId().equals(id)) {
                successSamples.remove(sample);
                break;
            }
        }
        teacherDetailInfo.setSuccessSamples(successSamples);
        refreshProgress();
    }

    @Override public void onSuccessCaseDeleteFailed(Exception e) {
        showExceptionMessage(e);
        setSuccessSamplesEmpty(false);
        successSampleAdapter.setSamples(successSamples);
    }

    /**
     * Runs instead of the error callback when no result comes back; shows the network error and
     * restores the section.
     */
    @Override public void onDeleteEmpty() {
        showNetworkError();
        setSuccessSamplesEmpty(false);
        successSampleAdapter.setSamples(successSamples);
    }

    /**
     * Same remove-then-rescore steps, for teaching experience.
     */
    @Override
    public void onDeleteSucceeded(String id) {
        for (TeachExperience experience : teachExperiences) {
            if (experience.getId().equals(id)) {
                teachExperiences.remove(experience);
                break;
            }
        }
        teacherDetailInfo.setTeachExperiences(teachExperiences);
        refreshProgress();
    }

    @Override
    public void onDeleteFailed(Exception e) {
        showExceptionMessage(e);
        setTeachExperiencesEmpty(false);
        teachExperienceAdapter.updateItems(teachExperiences);
    }

    @Override
    public void onDeleteNoResult() {
        showNetworkError();
        setTeachExperiencesEmpty(false);
        teachExperienceAdapter.updateItems(teachExperiences);
    }

    private void showExceptionMessage(Exception e) {
        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
            ToastUtils.showToast(this, e.getMessage());
        }
    }

    /**
     * Clears both the detail's feature and the stored copy so the score and a later edit match the
     * deletion.
     */
    @Override public void onFeatureUpdated() {
        teacherDetailInfo.setTeachFeature("");
        teachFeature = "";
        refreshProgress();
    }

    /**
     * Restores the feature section and text that the delete dialog hid.
     */
    @Override public void onFeatureUpdateError(Exception e) {
        showExceptionMessage(e);
        setTeachFeatureEmpty(false);
        teachFeatureContent.setText(teachFeature);
    }

    @Override public void onFeatureUpdateFailure() {
        showNetworkError();
        setTeachFeatureEmpty(false);
        teachFeatureContent.setText(teachFeature);
    }

    /**
     * Last step of the load chain; both summary outcomes end loading, and a failure also shows the
     * network error.
     */
    @Override
    public void showClassrooms(List<Classroom> items) {
        classrooms = items;
        CommentSummaryLoader.load(this, new CommentSummaryLoader.Callback() {
            @Override public void onLoaded(EvaluateSummary summary) {
                evaluateSummary = summary;
                hideLoading();
            }

            @Override public void onFailure() {
                hideLoading();
                showNetworkError();
            }
        });
    }

    /**
     * With no classrooms it still goes on to load the summary, so loading always ends.
     */
    @Override
    public void showNoClassrooms() {
        showClassrooms(new ArrayList<>());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if (event.equals(EVENT_REFRESH_HOME_PAGE)) {
            profileChanged = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SchoolModel event) {
        profileChanged = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first start does not reload here, since onCreate already loaded and the flag is
        // still false.
        if (profileChanged) {
            refresh();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only after a load, and only when the score changed, for example from 50 at first render
        // to 65 after adding an honor.
        if (teacherDetailInfo != null && initialProgress != calculateProgress()) {
            EventBus.getDefault().post(EVENT_OPEN_COURSE_INFO_CHANGED);
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and does not pass the key to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
