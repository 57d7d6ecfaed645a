/*
 * Fills MusicListActivity's mRvItem from the layout and clears it again on unbind.
 * findRequiredViewAsType throws when the migu_music_rv view is missing or is not a RecyclerView.
 */
package com.jaldevex.phone.client.release.view.migu.music;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.jaldevex.phone.client.R;
import com.jaldevex.phone.client.release.view.BaseMusicActivity_ViewBinding;

public class MusicListActivity_ViewBinding extends BaseMusicActivity_ViewBinding {
    private MusicListActivity target;

    public MusicListActivity_ViewBinding(MusicListActivity target) {
        // Uses the window's decor view as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MusicListActivity_ViewBinding(MusicListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mRvItem = Utils.findRequiredViewAsType(source, R.id.migu_music_rv, "field 'mRvItem'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MusicListActivity target = this.target;
        // A second unbind throws, because target is set to null before the field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvItem = null;

        super.unbind();
    }
}
