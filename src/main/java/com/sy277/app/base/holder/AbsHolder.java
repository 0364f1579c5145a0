/*
 * A RecyclerView holder whose findViewById searches only its own item view and returns whatever
 * view type the caller expects.
 */
package com.sy277.app.base.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsHolder extends RecyclerView.ViewHolder {

    public AbsHolder(View itemView) {
        super(itemView);
    }

    public <T extends View> T findViewById(int id) {
        return itemView.findViewById(id);
    }
}
