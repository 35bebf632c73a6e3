/*
 * Declares an empty LinearLayout subclass with only a protected constructor.
 */
package com.peltaren.teacher.widget;

import android.widget.LinearLayout;

public class HomeworkListItem extends LinearLayout {

  protected HomeworkListItem() {
    super(null);
  }
}
