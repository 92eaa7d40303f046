/*
 * Formats phone input as the user types: a text watcher rewrites the whole content into 3-4-4
 * groups after every change and puts the cursor back after the same digit it followed. The
 * formatting flag guards against the watcher handling its own rewrite, and the length filter of 13
 * caps the input at 11 digits plus two spaces.
 */
package com.ixvatra.miaobiai.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Phone number input: keeps at most 11 digits and shows them grouped 3-4-4 with spaces,
 * e.g. "138 0013 8000". getText() returns the text with its spaces.
 */
public class PhoneEditText extends AppCompatEditText {

    /**
     * Set only during the watcher's own replace, so the nested afterTextChanged that replace fires
     * returns at once instead of formatting again.
     */
    private boolean formatting;

    public PhoneEditText(Context context) {
        super(context);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PhoneEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_PHONE);
        // 11 digits plus two spaces
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) return;
                String text = s.toString();
                // Read before the replace, since replacing the whole text moves the cursor; a
                // negative value counts no digits and puts the cursor at 0.
                int cursor = getSelectionEnd();
                // Digits before the cursor, so the cursor stays after the same digit.
                int digitsBefore = 0;
                for (int i = 0; i < Math.min(cursor, text.length()); i++) {
                    if (Character.isDigit(text.charAt(i))) digitsBefore++;
                }
                String formatted = format(text);
                // Already formatted text is left alone, which also ends the chain of changes.
                if (formatted.equals(text)) return;
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                int pos = 0;
                int seen = 0;
                // Walks the new text until digitsBefore digits have passed: typing "1380" with the
                // cursor at 4 gives "138 0", and the walk stops at 5, after the 0.
                while (pos < formatted.length() && seen < digitsBefore) {
                    if (Character.isDigit(formatted.charAt(pos))) seen++;
                    pos++;
                }
                setSelection(pos);
            }
        });
    }

    /**
     * 手机号3-4-4分隔: keeps the digits (at most 11) and puts a space after the 3rd and 7th.
     */
    private static String format(String text) {
        StringBuilder digits = new StringBuilder();
        // Non-digits are dropped and digits after the eleventh are ignored.
        for (int i = 0; i < text.length() && digits.length() < 11; i++) {
            char c = text.charAt(i);
            if (Character.isDigit(c)) digits.append(c);
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // "13800138000" becomes "138 0013 8000"; fewer digits get only the spaces they reach.
            if (i == 3 || i == 7) out.append(' ');
            out.append(digits.charAt(i));
        }
        return out.toString();
    }
}
