/*
 * Screen for editing a homework group's name and description. It reads a serialized Group from the
 * launching intent, fills the two text fields, and on save checks the inputs before handing them
 * to EditGroupPresenter. The presenter calls back through EditGroupListener.onGroupEdited only
 * when the upload ends without error. The activity then copies the new values into its Group,
 * posts a refresh message on EventBus, opens the group detail screen with the updated Group and
 * finishes itself. The group and groupId fields are set once by loadGroupData during onCreate and
 * read later by validation and by the success callback.
 */
package com.peltaren.teacher.activity.editgroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zennotor.common.utils.ToastUtils;
import com.peltaren.teacher.R;
import com.peltaren.teacher.activity.groupdetail.GroupDetailActivity;
import com.peltaren.teacher.basemodule.BaseAdaptActivity;
import com.peltaren.teacher.model.homeworkgroup.Group;
import com.peltaren.teacher.utils.MessageTypes;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class EditGroupActivity extends BaseAdaptActivity implements EditGroupListener {
    private EditGroupPresenter presenter;
    @BindView(R.id.group_name)
    EditText groupName;
    @BindView(R.id.group_description)
    EditText groupDescription;
    @BindView(R.id.description_num)
    TextView description_num;
    /**
     * Set from the intent extra in loadGroupData and changed in place by updateGroupFields before
     * it is forwarded to the detail screen.
     */
    private Group group;
    /**
     * Null when the Group carried no id, and validateGroupName then refuses to save.
     */
    private String groupId;
    /**
     * Keeps description_num showing the description's current character count; typing "hello" into
     * an empty field leaves the counter at 5.
     */
    TextWatcher descriptionWatcher = new TextWatcher() {
        private CharSequence text;
        private int length;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Stored so afterTextChanged can read the new length; Android calls this before
            // afterTextChanged for every edit, so text is set by then.
            text = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            length = text.length();
            description_num.setText(length + "");
        }
    };


    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_edit_group);
        // Views must be bound before loadGroupData writes into them.
        ButterKnife.bind(this);
        initPresenter();
        loadGroupData();
        // Attached after loadGroupData so the initial setText does not pass through the watcher;
        // setGroupDescription sets the counter itself for that case.
        groupDescription.addTextChangedListener(descriptionWatcher);
    }

    private void initPresenter() {
        presenter = new EditGroupPresenter(this, this);
    }

    @OnClick(R.id.save_group)
    public void onSaveClick() {
        hideKeyboard();
        String groupNameString = groupName.getText().toString();
        String groupDescriptionString = groupDescription.getText().toString();
        // A failed check shows a toast and sends no request.
        if (validateGroupName(groupNameString)) {
            presenter.requestEdit(groupId, groupNameString, groupDescriptionString);
        }
        // Recorded on every tap, whether or not validation passed.
        MobclickAgent.onEvent(this, MessageTypes.EDIT_GROUP_SAVE);
    }

    private boolean validateGroupName(String groupNameString) {
        if (groupId == null) {
            ToastUtils.showToast(this, "作业群id无效");
            return false;
        } else if (TextUtils.isEmpty(groupNameString)) {
            ToastUtils.showToast(this, "请输入群名称");
            return false;
        } else {
            return true;
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(groupName.getWindowToken(), 0);
    }

    private void loadGroupData() {
        // Expects the caller to have put a serializable Group under "group_detail"; the same key
        // is used when forwarding to GroupDetailActivity.
        group = (Group) getIntent().getSerializableExtra("group_detail");
        groupId = group.getId();
        String cachedGroupName = group.getName();
        String cachedDescription = group.getDescription();
        setGroupName(cachedGroupName);
        setGroupDescription(cachedDescription);
    }

    private void setGroupName(String cachedGroupName) {
        if (cachedGroupName != null) {
            groupName.setText(cachedGroupName);
            // Moves the cursor after the last character, for example to position 4 for "Math".
            groupName.setSelection(groupName.getText().length());
        }
    }

    private void setGroupDescription(String cachedDescription) {
        if (cachedDescription != null) {
            groupDescription.setText(cachedDescription);
            // The counter is set here because the watcher is not yet attached when this runs from
            // onCreate.
            description_num.setText(groupDescription.getText().length() + "");
        }
    }

    @Override
    public void onGroupEdited(String groupId, String name, String description) {
        ToastUtils.showCenterToast(this, "群信息编辑上传成功");
        Intent intent = new Intent(this, GroupDetailActivity.class);
        // Must run before the Group is handed to the intent so the detail screen receives the
        // edited values.
        updateGroupFields(groupId, name, description);
        intent.putExtra("group_detail", group);
        // Delivered to EventBus subscribers that accept String events.
        EventBus.getDefault().post("refresh list");
        startActivity(intent);
        exitWithAnimation();
    }

    private void updateGroupFields(String groupId, String name, String description) {
        group.setId(groupId);
        group.setName(name);
        group.setDescription(description);
    }

    @OnClick(R.id.close_icon)
    public void back() {
        exitWithAnimation();
    }

    private void exitWithAnimation() {
        // overridePendingTransition applies to the finish just issued: no enter animation, and the
        // leaving screen uses push_out_down.
        finish();
        overridePendingTransition(0, R.anim.push_out_down);
    }
}
