/* Stand-in for the scroll picker widget (com.expand.widget.scrollPicker, not served by any registry):
 * ScrollPickerAdapter, the entries a ScrollPickerView shows. */
package com.expand.widget.scrollPicker;

public interface ScrollPickerAdapter {
    int getCount();

    Object getItem(int position);

    String getString(int position);

    boolean isEmpty();
}
