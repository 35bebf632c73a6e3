/*
 * Shows one homework group's header (icon, identity, name) and a grid of its students. onCreate
 * binds the views, configures the header image loader, reads the Group passed under the
 * "group_detail" extra, attaches an empty StudentAdapter, and then starts a StudentLoader for the
 * group id. The loader calls back into showStudents with the fetched list. A new intent refreshes
 * the header from its Group, and the edit button forwards the same Group to EditGroupActivity
 * under the same key.
 */
package com.peltaren.teacher.activity.groupdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.editgroup.EditGroupActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.groupinfo.StudentInfo;
import com.peltaren.teacher.model.homeworkgroup.Group;

import java.util.ArrayList;

public class GroupDetailActivity extends BaseAdaptActivity implements StudentListListener {

    private com.lidroid.xutils.BitmapUtils imageLoader;

    /**
     * Copied out of group by readGroupExtras; groupId is the id given to the StudentLoader, which
     * is separate from the identity string shown in tv_group_id.
     */
    private String groupId;
    private String groupName;
    private String description;


    @BindView(R.id.iv_head_icon) ImageView iv_head_icon;
    @BindView(R.id.tv_group_name) TextView tv_group_name;
    @BindView(R.id.tv_group_id) TextView tv_group_id;
    @BindView(R.id.iv_edit) ImageView iv_edit;
    @BindView(R.id.gv_group) GridView gv_group;
    @BindView(R.id.tv_group_title) TextView groupTitle;
    @BindView(R.id.no_group_member) android.widget.RelativeLayout noMemberImage;
    @BindView(R.id.error_view) View errorView;

    private StudentLoader presenter;
    private StudentAdapter adapter;

    /**
     * The Group read from the intent, kept so editGroupInfo can pass it on unchanged.
     */
    private Group group;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // Must follow setContentView so the @BindView fields resolve against the inflated layout,
        // since every later step uses them.
        ButterKnife.bind(this);

        // Must run before initFromIntent, because bindGroupInfo calls imageLoader.display.
        setupImageLoader();

        initFromIntent(getIntent());

        // The adapter has to exist before loading starts, because showMembers calls
        // adapter.replaceStudents when the results arrive.
        setupAdapter();

        loadStudents();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        initFromIntent(intent);
    }

    @Override
    public void showStudents(ArrayList<StudentInfo> students) {
        // A null list leaves the grid and placeholder as they are; an empty list reaches
        // showMembers and shows the placeholder.
        if (students != null) {
            showMembers(students);
        }
    }

    private void showMembers(ArrayList<StudentInfo> students) {
        if (students == null || students.size() == 0) {
            noMemberImage.setVisibility(View.VISIBLE);
        } else {
            gv_group.setVisibility(View.VISIBLE);
            adapter.replaceStudents(students);
        }
    }

    /* private methods */

    private void initFromIntent(Intent intent) {
        // readGroupExtras must run first, because it sets group and groupName, which bindGroupInfo
        // reads.
        readGroupExtras(intent);

        bindGroupInfo(group.getImage_url(), group.getIdentity());
    }

    private void readGroupExtras(Intent intent) {
        // Expects a Group serialized under "group_detail"; if the extra is absent, group is null
        // and the getters below throw.
        group = (Group) intent.getSerializableExtra("group_detail");
        groupId = group.getId();
        groupName  = group.getName();
        description = group.getDescription();
    }

    /**
     * The second parameter shadows the groupId field and carries the group's identity, not its id.
     * Icon, identity and name are each bound only when non-null, so a null value leaves the view
     * as it was; the name goes to both the header and the title bar.
     */
    private void bindGroupInfo(String iconUrl, String groupId) {
        if (iconUrl != null) {
            imageLoader.display(iv_head_icon, iconUrl);
        }
        if (groupId != null) {
            tv_group_id.setText(groupId);

        }
        if (groupName != null) {
            tv_group_name.setText(groupName);
            groupTitle.setText(groupName);
        }
    }

    private void loadStudents() {
        // The activity serves both as the listener that receives the list and as the host for
        // loading dialogs; errorView is what the loader shows on failure.
        presenter = new StudentLoader(this, this, groupId, errorView);

        presenter.fetchStudents();
    }

    /* Listeners */

    @OnClick(com.peltaren.teacher.R.id.reload_btn)
    public void reLoadStudentInfo() {
        // Reuses the loader built in loadStudents, so it fetches the groupId taken from onCreate's
        // intent again.
        presenter.fetchStudents();
    }

    /* private methods */

    private void setupAdapter() {
        adapter = new StudentAdapter(this, null);

        gv_group.setAdapter(adapter);
    }

    /**
     * Disk caching is on; light_white shows while the icon loads, and group_default_icon replaces
     * it if the load fails.
     */
    private void setupImageLoader() {
        /* Setup image loader */
        imageLoader = new com.lidroid.xutils.BitmapUtils(this);
        imageLoader.configDiskCacheEnabled(true);
        imageLoader.configDefaultLoadingImage(R.color.light_white);
        imageLoader.configDefaultLoadFailedImage(R.drawable.group_default_icon);
    }

    @OnClick(com.peltaren.teacher.R.id.image_back)
    public void backArrow(){
        this.finish();
    }

    @OnClick(com.peltaren.teacher.R.id.iv_edit)
    public void editGroupInfo() {
        Intent intent = new Intent(this, EditGroupActivity.class);
        // Uses the same key that readGroupExtras reads, so EditGroupActivity receives the Group
        // the same way this screen does.
        intent.putExtra("group_detail", group);
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.hold_static);
    }

}
