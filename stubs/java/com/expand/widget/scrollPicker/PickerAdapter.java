/* Stand-in for the scroll picker widget (com.expand.widget.scrollPicker, not served by any registry):
 * PickerAdapter, the base class of the callers' ScrollPickerAdapters. */
package com.expand.widget.scrollPicker;

public abstract class PickerAdapter implements ScrollPickerAdapter {
}
