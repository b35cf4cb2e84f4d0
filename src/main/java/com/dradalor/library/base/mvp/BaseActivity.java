/*
 * Activity base of the screens: binds Butter Knife fields as soon as the content view is set, so
 * subclasses can use them right after setContentView, and unbinds them on destroy.
 */
package com.dradalor.library.base.mvp;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public class BaseActivity extends AppCompatActivity {

    private Unbinder unbinder;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
