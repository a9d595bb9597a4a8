/*
 * A Spinner subclass that adds no behavior of its own. Each of the three constructors passes its
 * arguments straight to the matching Spinner constructor, and the onClick override only delegates
 * to the superclass.
 */
package org.cyberio.apps.painter;

import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.Spinner;

public class BlurStyleSpinner extends Spinner {

    public BlurStyleSpinner(Context context) {
        super(context);
    }

    public BlurStyleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurStyleSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        super.onClick(dialog, which);
    }
}
