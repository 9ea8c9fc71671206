/*
 * Gives every screen a coloured status line and soft-keyboard control. All three message methods
 * go through setMessage, which looks up textViewMessage on each call. So they may only run after
 * setContentView has set a layout that has that id. Showing and hiding the keyboard both go
 * through handleEditTextFocusChange, which has the shape of a focus-change listener and can be
 * used as one.
 */
package com.example.multibarcode;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: the message line (textViewMessage in each layout) and the soft keyboard.
 */
public class BaseActivity extends AppCompatActivity {

    public void showMessage(String message) {
        setMessage(message, Color.BLACK);
    }

    public void errorMessage(String message) {
        setMessage(message, Color.RED);
    }

    public void clearMessage() {
        setMessage("", Color.BLACK);
    }

    /**
     * Only the colour differs between the callers: black for normal text, red for errors. Clearing
     * sets empty black text, so a later showMessage does not inherit a red colour.
     */
    private void setMessage(String message, int color) {
        TextView textViewMessage = findViewById(R.id.textViewMessage);
        textViewMessage.setTextColor(color);
        textViewMessage.setText(message);
    }

    public void hideVirtualKeyboard() {
        // Hides using the decor view's window token, so it works whichever view has focus, or when
        // none has.
        handleEditTextFocusChange(getWindow().getDecorView(), false);
    }

    public void showVirtualKeyboard() {
        // Showing needs a focused view to attach the keyboard to. With nothing focused, the call
        // does nothing.
        View view = getCurrentFocus();
        if (view != null) {
            handleEditTextFocusChange(view, true);
        }
    }

    // Szerkesztő mező fókusza: fókuszba kerülve billentyűzet megjelenítése, elhagyva elrejtése
    public void handleEditTextFocusChange(View view, boolean hasFocus) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hasFocus) {
            // SHOW_IMPLICIT makes an implicit request to show the keyboard, not a forced one.
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
        else {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
