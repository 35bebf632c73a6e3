/*
 * Backs a RecyclerView list of teaching experiences. Each TeachExperience is wrapped in an
 * ExperienceItem with a pinned flag, and pinnedPosition records the single pinned row.
 * onBindViewHolder, the SwipeableLayout pin callbacks, and the delete and cancel listeners all
 * read and write this shared state. A delete goes through a ConfirmDialog, opened from the delete
 * text or a long press, and its confirm listener removes the row and then calls
 * ExperienceDeletedListener. displayMode chooses between expanded and collapsed row decoration.
 */
package com.peltaren.teacher.activity.edithomepage.teachexperience;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.teacherpagemodel.TeachExperience;
import com.zennotor.common.widget.ConfirmDialog;
import com.peltaren.teacher.R;
import com.peltaren.teacher.widget.SwipeableLayout;

import java.util.ArrayList;
import java.util.List;

public class TeachExperienceAdapter extends RecyclerView.Adapter {

  private Context context;
  /**
   * Only the value 100 is tested in onBindViewHolder: 100 selects the expanded layout, and every
   * other value selects the collapsed one.
   */
  private int displayMode;
  private ItemClickListener itemClickListener;
  /** 目前维持该状态的position, 为 -1 表示当前没有处在该状态的条目 */
  int pinnedPosition = -1;

  /**
   * Both delete confirm listeners call this without a null check after removing a row, so it has
   * to be set before any delete is confirmed.
   */
  ExperienceDeletedListener deleteListener;

  /**
   * Package-private, so the listener classes in this package can read, remove and unpin rows
   * directly. Every position passed around is an index into this list.
   */
  List<ExperienceItem> items = new ArrayList<>();

  /**
   * TeachExperienceAdapter_ViewBinding fills these when a ButterKnife bind targets the adapter.
   * The row code below uses the holder's fields of the same names instead.
   */
  @BindView(R.id.edit_btn)
  ImageView editBtn;
  @BindView(R.id.first_node_line)
  View firstNodeLine;
  @BindView(R.id.long_divider_line)
  View longDividerLine;
  @BindView(R.id.node_blue_circle)
  View nodeBlueCircle;
  @BindView(R.id.node_orange_circle)
  View nodeOrangeCircle;
  @BindView(R.id.second_node_line)
  View secondNodeLine;
  @BindView(R.id.short_divider_line)
  View shortDividerLine;

  public TeachExperienceAdapter(Context context, List<TeachExperience> experiences, int displayMode) {
    this.displayMode = displayMode;
    this.context = context;
    // Unlike updateItems, this does not notify, since the adapter has no observers before it is
    // set on a RecyclerView.
    replaceItems(experiences);
  }

  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public void setDeleteListener(ExperienceDeletedListener deleteListener) {
    this.deleteListener = deleteListener;
  }

  /**
   * Every row starts unpinned, and a null list simply leaves the list empty.
   */
  private void replaceItems(List<TeachExperience> experiences) {
    items.clear();
    if (experiences != null) {
      for (TeachExperience experience : experiences) {
        items.add(new ExperienceItem(experience, false));
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.item_teach_experience, parent, false);
    return new TeachExperienceViewHolder(view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

    TeachExperienceViewHolder viewHolder = (TeachExperienceViewHolder) holder;
    // Every listener created below captures this position. The notifyDataSetChanged in the delete
    // listeners has rows rebound, which gives them listeners with current indexes.
    ExperienceItem item = items.get(position);

    viewHolder.dateIntervalText.setText(item.experience.getDateInterval());
    viewHolder.experienceItemTitle.setText(item.experience.getExperienceTitle());
    viewHolder.experienceItemContent.setText(item.experience.getExperienceContent());

    viewHolder.deleteText.setOnClickListener(DeleteClickListener.create(this, position));
    viewHolder.mainItem.setOnLongClickListener(ItemLongClickListener.create(this, position));

    viewHolder.mainItem.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (itemClickListener != null) {
          itemClickListener.onClick(position);
        }
      }
    });

    // A recycled SwipeableLayout keeps the swipe state of the row it showed before, so each bind
    // restores that state from the item's flag.
    if (items.get(position).pinned) {
      viewHolder.experienceItem.setPinned(true);
    } else {
      viewHolder.experienceItem.setPinned(false, false);
    }

    viewHolder.experienceItem.setOnPinnedListener(new SwipeableLayout.OnPinnedListener() {
      @Override
      public void onPinned() {

        // Only one row stays pinned. For example, with pinnedPosition 2, a swipe that pins row 5
        // unpins and redraws row 2 and leaves pinnedPosition at 5. Re-pinning the same row, or
        // pinning when pinnedPosition is -1, skips this step.
        if (position != pinnedPosition && pinnedPosition != -1) {
          items.get(pinnedPosition).pinned = false;
          notifyItemChanged(pinnedPosition);
        }

        items.get(position).pinned = true;
        pinnedPosition = position;
      }

      @Override
      public void onUnpinned() {

        // The bound check skips positions that are no longer in the list, such as after rows have
        // been removed.
        if (position < items.size()) {
          items.get(position).pinned = false;
        }
      }
    });

    if (displayMode == 100) {
      applyExpandedLayout(viewHolder);
    } else {
      applyCollapsedLayout(viewHolder);
      // Only row 0 hides firstNodeLine. This must run after applyCollapsedLayout, which makes the
      // line visible on every row.
      if (position == 0) {
        viewHolder.firstNodeLine.setVisibility(View.GONE);
      } else {
        viewHolder.firstNodeLine.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Cancel unpins the row at pinnedPosition through PinResetListener, and confirm removes the row
   * and clears pinnedPosition.
   */
  void showDeleteDialog(final int position) {

    ConfirmDialog.OnFirstButtonClickListener onFirstButtonClickListener = PinResetListener.create(this);

    ConfirmDialog.OnSecondButtonClickListener onSecondButtonClickListener = DeleteConfirmListener.create(this, position);

    ConfirmDialog.create(context, "是否删除该教学经历?", "取消", "确认", onFirstButtonClickListener, onSecondButtonClickListener);

  }

  /**
   * Delete from a long press. Cancel does nothing, and confirm keeps pinnedPosition on the pinned row.
   */
  void showDeleteDialogFromLongPress(final int position) {

    ConfirmDialog.OnFirstButtonClickListener onFirstButtonClickListener = NoOpDeleteListener.create();
    ConfirmDialog.OnSecondButtonClickListener onSecondButtonClickListener = DeleteConfirmNoResetListener.create(this, position);

    ConfirmDialog.create(context, "是否删除该教学经历?", "取消", "确认", onFirstButtonClickListener, onSecondButtonClickListener);
  }

  /**
   * applyExpandedLayout sets each of these views the opposite way, so both branches set every
   * listed view's visibility on each bind.
   */
  private void applyCollapsedLayout(TeachExperienceViewHolder viewHolder) {
    viewHolder.experienceItem.setEnableScroll(false);
    viewHolder.firstNodeLine.setVisibility(View.VISIBLE);
    viewHolder.editBtn.setVisibility(View.GONE);
    viewHolder.longDividerLine.setVisibility(View.GONE);
    viewHolder.nodeOrangeCircle.setVisibility(View.VISIBLE);
    viewHolder.secondNodeLine.setVisibility(View.VISIBLE);
    viewHolder.shortDividerLine.setVisibility(View.VISIBLE);
    viewHolder.nodeBlueCircle.setVisibility(View.GONE);
  }

  private void applyExpandedLayout(TeachExperienceViewHolder viewHolder) {
    // Expanded rows limit the content to three lines and turn on swiping in the SwipeableLayout.
    viewHolder.experienceItemContent.setMaxLines(3);
    viewHolder.experienceItem.setEnableScroll(true);
    viewHolder.firstNodeLine.setVisibility(View.GONE);
    viewHolder.editBtn.setVisibility(View.VISIBLE);
    viewHolder.longDividerLine.setVisibility(View.VISIBLE);
    viewHolder.nodeOrangeCircle.setVisibility(View.GONE);
    viewHolder.secondNodeLine.setVisibility(View.GONE);
    viewHolder.shortDividerLine.setVisibility(View.GONE);
    viewHolder.nodeBlueCircle.setVisibility(View.VISIBLE);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Replaces all rows with unpinned ones, then redraws the whole list.
   */
  public void updateItems(List<TeachExperience> experiences) {
    replaceItems(experiences);
    notifyDataSetChanged();
  }

  public class TeachExperienceViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.first_node_line)
    View firstNodeLine;
    @BindView(R.id.main_item)
    RelativeLayout mainItem;
    @BindView(R.id.experience_item)
    SwipeableLayout experienceItem;
    @BindView(R.id.date_interval_text)
    TextView dateIntervalText;
    @BindView(R.id.experience_item_title)
    TextView experienceItemTitle;
    @BindView(R.id.experience_item_content)
    TextView experienceItemContent;
    @BindView(R.id.node_blue_circle)
    View nodeBlueCircle;
    @BindView(R.id.node_orange_circle)
    View nodeOrangeCircle;
    @BindView(R.id.second_node_line)
    View secondNodeLine;
    @BindView(R.id.short_divider_line)
    View shortDividerLine;
    @BindView(R.id.edit_btn)
    ImageView editBtn;
    @BindView(R.id.long_divider_line)
    View longDividerLine;
    @BindView(R.id.delete_text)
    TextView deleteText;

    public TeachExperienceViewHolder(View itemView) {
      super(itemView);

      // Fills the @BindView fields above, and must run before onBindViewHolder reads them.
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * The pin callbacks and PinResetListener change the pinned flag in place.
   */
  class ExperienceItem {
    public TeachExperience experience;
    public boolean pinned;

    public ExperienceItem(TeachExperience experience, boolean pinned) {
      this.experience = experience;
      this.pinned = pinned;
    }
  }

  public interface ItemClickListener {
    void onClick(int position);
  }

  /**
   * wasLast is true when the removed row was the only one, so the list is now empty.
   */
  public interface ExperienceDeletedListener {
    void onExperienceDeleted(String id, boolean wasLast);
  }
}
