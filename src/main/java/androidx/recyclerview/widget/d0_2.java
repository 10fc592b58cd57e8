package androidx.recyclerview.widget;

import android.view.View;

/**
 * RecyclerView.ViewHolder under the name the holders extend.
 */
public abstract class d0_2 extends RecyclerView.ViewHolder {
    public d0_2(View itemView) {
        super(itemView);
    }
}
