/*
 * Shows a course reservation for confirmation as one list: a header row with the student, schedule
 * and classroom, then one row per course date. Item count and every row read the current
 * ReverseCourseInfoViewModel, and updateViewModel swaps it and rebinds everything. Header clicks
 * go out through EditTimeListener as codes 0, 1 and 2, so a listener must be set before the header
 * can be tapped. The stored address supplies only the coordinates passed to the address view.
 */
package com.peltaren.teacher.activity.reservecourse.confirmreserve;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zennotor.common.model.Address;
import com.zennotor.common.widget.SchoolAddressView;
import com.peltaren.teacher.R;
import com.peltaren.teacher.model.reversecourse.CourseDetail;
import com.peltaren.teacher.model.reversecourse.ReverseCourseInfoViewModel;
import com.peltaren.teacher.utils.PrefsCache;

import java.util.ArrayList;
import java.util.List;

public class ReserveConfirmAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ReverseCourseInfoViewModel viewModel;
    /**
     * Both defaults are replaced in the constructor; they only matter if those calls return null.
     */
    private Address address = new Address();
    /**
     * Snapshot taken at construction; binding and getItemCount read viewModel.getCourseDetails()
     * directly, so they follow a model passed to updateViewModel while this list does not.
     */
    private List<CourseDetail> courseDetails = new ArrayList<>();
    /**
     * The header click handlers call this without a null check, so it must be set before the first
     * tap.
     */
    private EditTimeListener editTimeListener;

    // Receives 0 for the time edit button, 1 for the address view and 2 for contacting the student.
    public interface EditTimeListener {
        void onEditAction(int position);
    }

    public ReserveConfirmAdapter(Context context, ReverseCourseInfoViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        address = PrefsCache.getAddressModel(context);
        courseDetails = viewModel.getCourseDetails();

    }

    public void setOnEditTimeClickListener(EditTimeListener listener) {
        this.editTimeListener = listener;
    }
    /**
     * The saved address is not reloaded here, only the course data and header text change.
     */
    public void updateViewModel(ReverseCourseInfoViewModel viewModel) {
        this.viewModel = viewModel;
        // A full refresh is needed because the course count, and so the item count, may differ in
        // the new model.
        notifyDataSetChanged();
    }

    // Position 0 holds the header, the rest hold the course details.
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the header layout and any other type a course row; inflating with
        // attachToRoot false leaves attaching to the RecyclerView.
        RecyclerView.ViewHolder holder = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.reserve_course_header, parent, false);
            holder = new HeaderViewHolder(view);
        } else {
            holder = new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_reverse_course, parent, false));

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatching on the same getItemViewType used at creation keeps each cast matching the
        // holder type built for that position.
        switch (getItemViewType(position)) {
            case 0:
                bindHeader((HeaderViewHolder) holder);
                break;
            case 1:
                bindCourse((CourseViewHolder) holder, position);
                break;
        }
    }

    private void bindHeader(HeaderViewHolder holder) {
        // The placeholder shows while the image loads, and also when it cannot be loaded.
        Glide.with(context).load(viewModel.getImageUrl()).placeholder(R.drawable.ic_teacher_default_icon).into(holder.image);
        // With no gender the icon is left as it was, not cleared.
        if(viewModel.getGender() != null) {
            holder.gender.setImageResource(viewModel.getGender().iconId);
        }
        holder.gradeSubjectView.setText(viewModel.getGradeAndSubject());
        holder.nameView.setText(viewModel.getName());
        holder.courseNum.setText(viewModel.getCourseNum());
        holder.schoolTime.setText(viewModel.getSchoolTime());
        holder.contactStudent.setText("联系学生");
        // A fresh Address carrying only latitude and longitude is handed to the address view, so
        // the cached address is not passed on.
        Address address = new Address();
        address.setLatitude(this.address.getLatitude());
        address.setLongitude(this.address.getLongitude());
        holder.addressView.setInnerStyle();
        // Without a classroom the address view gets its inner style but no data and no click
        // handler.
        if(viewModel.getClassroom() != null) {
            holder.addressView.setViewDataAtTeacher(viewModel.getClassroom(), address, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 1 tells the listener the classroom address was tapped.
                    editTimeListener.onEditAction(1);
                }
            });

            holder.addressView.setInnerStyle();
        }

    }


    private void bindCourse(CourseViewHolder holder, int position) {

        // With an empty list getItemCount is 1, so only the header exists and this branch is not
        // reached for course rows.
        if (viewModel.getCourseDetails().size() > 0) {
            // Position 0 is the header, so rows are shifted by one: position 1 reads index 0,
            // position 3 reads index 2.
            CourseDetail courseDetail = viewModel.getCourseDetails().get(position - 1);

            holder.monthText.setText(courseDetail.getMonth());
            holder.dayText.setText(courseDetail.getDay());
            holder.detailDate.setText(courseDetail.getTimeDetail());
            String schoolName = courseDetail.getSchoolName();
            holder.schoolName.setText(schoolName);

        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: three course details give four items, positions 0 to 3.
        return viewModel.getCourseDetails().size() + 1;
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.day_of_date_text)
        TextView dayText;
        @BindView(R.id.month_of_date_text)
        TextView monthText;
        @BindView(R.id.detail_date)
        TextView detailDate;
        @BindView(R.id.school_name_text)
        TextView schoolName;

        public CourseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields through the generated binding class, so the
            // fields are usable from the next line on.
            ButterKnife.bind(this, itemView);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.reverse_favicon_view)
        ImageView image;
        @BindView(R.id.name_view)
        TextView nameView;
        @BindView(R.id.gender_view)
        ImageView gender;
        @BindView(R.id.course_num)
        TextView courseNum;
        @BindView(R.id.grade_subject_view)
        TextView gradeSubjectView;
        @BindView(R.id.school_time)
        TextView schoolTime;
        @BindView(R.id.time_edit)
        ImageView timeEditBtn;
        @BindView(R.id.contact_view)
        TextView contactStudent;
        @BindView(R.id.address_view)
        SchoolAddressView addressView;


        public HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Listeners are set once per holder at creation, not on each bind; code 0 means the
            // time edit button was tapped.
            timeEditBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editTimeListener.onEditAction(0);
                }
            });
            contactStudent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Code 2 asks the listener to contact the student.
                    editTimeListener.onEditAction(2);
                }
            });

        }
    }
}
