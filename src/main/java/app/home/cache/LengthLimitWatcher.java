/*
 * Guards an EditText in two ways. It cuts text beyond maxLength (10000 unless given) with a toast.
 * It also undoes any insertion of two or more characters that SpecialCharFilter flags, by
 * restoring the text saved in beforeTextChanged. truncateTo and warnIfOverLimit apply the same
 * length rule for callers that do not attach the watcher.
 */
package app.home.cache;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalvetro.common.utils.UiUtil;

public class LengthLimitWatcher implements TextWatcher {

    public EditText editText;
    public int maxLength = 10000;
    public int selectionEnd;
    public String previousText;

    public LengthLimitWatcher(EditText editText) {
        this.editText = editText;
    }

    public LengthLimitWatcher(EditText editText, int maxLength) {
        this.editText = editText;
        this.maxLength = maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Caught before the edit so that onTextChanged knows what to restore.
        selectionEnd = editText.getSelectionEnd();
        previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > maxLength) {
            UiUtil.toast("最多可输入" + maxLength + "个字");
            // setText here fires the watcher again with the shortened text, which passes the
            // length test. Example: with maxLength 5, pasting "xyz" into "abcd" gives "abcdxyz",
            // which becomes "abcdx" with the cursor at 5.
            editText.setText(s.toString().substring(0, maxLength));
            editText.setSelection(maxLength);
        }
        // Only multi-character insertions are checked, starting at the change start. For example,
        // pasting 3 characters at cursor 5 checks s[5,8). The length test keeps the subSequence
        // call in range.
        if (count >= 2 &&
                s.length() >= start + count &&
                SpecialCharFilter.containsSpecialChar(s.subSequence(start, start + count).toString())) {
            // Restoring also fires the watcher again, with the old text. The cursor is then put at
            // the end of the restored text.
            editText.setText(previousText);
            Editable editable = editText.getText();
            if (editable instanceof Spannable) {
                Selection.setSelection(editable, editable.length());
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    public static void truncateTo(CharSequence s, EditText editText, int limit) {
        try {
            if (s.length() > limit) {
                UiUtil.toast("最多可输入" + limit + "个字");
                editText.setText(s.toString().substring(0, limit));
                editText.setSelection(limit);
            }
        } catch (Exception ex) {
        }
    }

    public static void warnIfOverLimit(CharSequence s, int limit) {
        // Uses >= where truncateTo uses >. With limit 10, exactly 10 characters shows a warning,
        // but truncateTo would leave the text unchanged.
        if (s.length() >= limit) {
            UiUtil.toast("最多可输入" + limit + "个字");
        }
    }
}
