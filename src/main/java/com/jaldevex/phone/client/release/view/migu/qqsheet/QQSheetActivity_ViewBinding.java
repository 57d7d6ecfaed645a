/*
 * Fills QQSheetActivity's mSheetRv from the sheet_rv view after calling the base constructor, and
 * clears it on unbind. findRequiredViewAsType throws if the view is missing or is of another type.
 */
package com.jaldevex.phone.client.release.view.migu.qqsheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class QQSheetActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
    private QQSheetActivity target;

    public QQSheetActivity_ViewBinding(QQSheetActivity target) {
        // The single-argument form searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public QQSheetActivity_ViewBinding(QQSheetActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mSheetRv = Utils.findRequiredViewAsType(source, R.id.sheet_rv, "field 'mSheetRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        QQSheetActivity target = this.target;
        // Guards against a second unbind: the target reference is dropped before the field is
        // cleared and the base unbind runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSheetRv = null;

        super.unbind();
    }
}
