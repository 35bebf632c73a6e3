/*
 * Robolectric tests of HQEditText's input filters. Each test appends text piece by piece and
 * checks which pieces the field kept. A refused append drops its whole chunk, not only the
 * offending character.
 */
package com.zennotor.common.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.zennotor.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The input filters HQEditText puts on a field: no emoji by default, no blanks when asked, decimals. */
@RunWith(RobolectricTestRunner.class)
public class HQEditTextTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void emojiIsRefusedAndBlanksOnlyWhenTheLayoutSaysSo() {
        HQEditText plain = new HQEditText(activity);
        // The emoji makes the whole chunk be refused, the Chinese character with it, so only "a b"
        // remains.
        plain.append("课\uD83D\uDE00");
        plain.append("a b");
        assertEquals("a b", plain.getText().toString());

        // blank="false" turns on the blank filter and emoji="true" lets emoji through, so "a b" is
        // refused whole while the emoji chunk is kept.
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.blank, "false")
                .addAttribute(R.attr.emoji, "true").build();
        HQEditText noBlank = new HQEditText(activity, attrs);
        noBlank.append("a b");
        noBlank.append("\uD83D\uDE00x");
        assertEquals("\uD83D\uDE00x", noBlank.getText().toString());
    }

    @Test
    public void decimalFilterKeepsIntegerAndFractionDigitsInBounds() {
        HQEditText money = new HQEditText(activity);
        // setFilters replaces the field's own filters with DecimalFilter(3, 2). Appending
        // ".123.4567" one character at a time keeps "123.45". The leading point is refused, and
        // the second point is kept as the decimal point. 6 and 7 are dropped as a third and fourth
        // fraction digit.
        money.setFilters(new InputFilter[]{new HQEditText.DecimalFilter(3, 2)});
        for (char c : ".123.4567".toCharArray()) {
            money.append(String.valueOf(c));
        }
        assertEquals("123.45", money.getText().toString());
    }
}
