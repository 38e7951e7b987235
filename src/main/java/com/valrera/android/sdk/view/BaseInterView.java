package com.valrera.android.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Base of the tip dialogs, shown over the app's activity.
 */
public abstract class BaseInterView extends Dialog {

    public BaseInterView(Activity activity) {
        super(activity);
    }

    public abstract View getContentView();
}
