// Stand-in for the ThemedToggleButtonGroup widget (nl.bryanderidder:themed-toggle-button-group): a row of
// ThemedButton children, one selected at a time, by a tap or selectButton(id), each choice reported to
// the select listener.
package nl.bryanderidder.themedtogglebuttongroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ThemedToggleButtonGroup extends LinearLayout {
    private Function1<? super ThemedButton, Unit> selectListener;

    public ThemedToggleButtonGroup(Context context) {
        super(context);
    }

    public ThemedToggleButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSelectListener(Function1<? super ThemedButton, Unit> listener) {
        this.selectListener = listener;
    }

    /** Selects the child button with this id and reports it; no such child changes nothing. */
    public void selectButton(int id) {
        View child = findViewById(id);
        if (child instanceof ThemedButton) select((ThemedButton) child);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof ThemedButton) child.setOnClickListener(v -> select((ThemedButton) v));
    }

    private void select(ThemedButton button) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ThemedButton) child.setSelected(child == button);
        }
        if (selectListener != null) selectListener.invoke(button);
    }
}
