/*
 * Puts DecimalInputFilter on a plain EditText and checks that typing past 1000000 is dropped, and
 * that a point typed over a selection holding the only point is accepted.
 */
package com.calsalia.property.input.filter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The amount fields of a job charge (JobChargeNewActivity) as the user types into them. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class)
public class ChargeAmountInputTest {

    @Test
    public void anAmountStaysAtMostAMillionAndAPointMayReplaceTheSelectedOne() {
        EditText amount = amountField();
        amount.setText("1000000");
        // The append passes through the filter; "10000000" would exceed a million, so the text
        // stays unchanged.
        amount.getText().append("0");
        assertEquals("1000000", amount.getText().toString());

        amount.setText("12.34");
        // ".3" selected and a point typed over it
        amount.getText().replace(2, 4, ".");
        // replace(2, 4, ".") swaps the ".3" of "12.34" for "." and leaves "12.4"; the point is
        // allowed because the old one is removed in the same edit.
        assertEquals("12.4", amount.getText().toString());
    }

    private static EditText amountField() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // setFilters replaces the field's filter array, so DecimalInputFilter is the only filter
        // applied.
        field.setFilters(new InputFilter[]{new DecimalInputFilter()});
        return field;
    }
}
