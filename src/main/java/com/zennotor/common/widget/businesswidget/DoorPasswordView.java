/*
 * Compound view that inflates a door-password layout into itself and shows a password, with its
 * title and icon, according to a lesson's door-password status. setData decides both the
 * visibility of the whole view and the enabled state of the icon, title and code, and writes the
 * password text on every call. configSyllabusPasswordStyle only changes text sizes and is
 * independent of setData.
 */
package com.zennotor.common.widget.businesswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hq.hqlib.util.DisplayUtils;
import com.zennotor.common.R;
import com.zennotor.common.model.lesson.Lesson;

public class DoorPasswordView extends LinearLayout {


    private View view;
    private Context context;
    private TextView gateLockCodeTitleTv;
    private TextView gateLockCodeTv;
    private ImageView gateLockIcon;

    public DoorPasswordView(Context context) {
        super(context);
        initView(context);
    }

    public DoorPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        // With attachToRoot true, inflate returns this layout itself, so hiding or showing view
        // hides or shows the whole DoorPasswordView.
        view = LayoutInflater.from(context).inflate(R.layout.childview_door_password, this, true);
        gateLockCodeTitleTv = (TextView) view.findViewById(R.id.gate_lock_code_title_tv);
        gateLockCodeTv = (TextView) view.findViewById(R.id.gate_lock_code_tv);
        gateLockIcon = (ImageView) view.findViewById(R.id.gate_lock_icon);
    }

    public void setData(String password, Lesson.DoorPasswordStatus status) {
        boolean iconEnable = true, titleEnable = true, lockEnable = true;
        // A null status throws NullPointerException at this switch.
        switch (status) {
            case DEFAULT:
            case NOT_CREATE:
                DisplayUtils.hideView(view);
                iconEnable = false;
                titleEnable = false;
                lockEnable = false;
                break;
            case CREATED_NOT_SHOW://门禁开启，但密码未开启
            case SHOW:
                DisplayUtils.showView(view);
                iconEnable = true;
                titleEnable = true;
                //密码开启
                if (status == Lesson.DoorPasswordStatus.SHOW) {
                    lockEnable = true;
                } else {
                    lockEnable = false;
                }
                break;
            case INVALID:
                DisplayUtils.showView(view);
                iconEnable = false;
                titleEnable = false;
                lockEnable = false;
                break;
            // Any other status leaves the current visibility as it was and only disables the three
            // children.
            default:
                iconEnable = false;
                titleEnable = false;
                lockEnable = false;
                break;
        }
        gateLockIcon.setEnabled(iconEnable);
        gateLockCodeTitleTv.setEnabled(titleEnable);
        gateLockCodeTv.setEnabled(lockEnable);
        // The password is written in every branch, even when the view is hidden or the code is
        // disabled.
        gateLockCodeTv.setText(password);
    }

    /**
     * 课表显示个性化显示字体配置，其余地方通用
     */
    public void configSyllabusPasswordStyle() {
        // The title gets a fixed 11 sp. getDimension returns pixels while setTextSize(float) takes
        // sp, hence the conversion through DisplayUtils.px2sp for the code.
        gateLockCodeTitleTv.setTextSize(11);
        gateLockCodeTv.setTextSize(DisplayUtils.px2sp(context,context.getResources().getDimension(R.dimen.t7)));
    }
}
