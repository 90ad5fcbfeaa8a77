/*
 * Supplies a ChooseAdapter's row count, row layout name, row filling and tap handling.
 */
package com.garnonor.integrate.choose;

import android.content.Context;
import android.view.View;

public interface ChooseListener {

    int onItemCount();
    String onCreateItem(Context context);
    void onModifyItem(Context context, View itemView, int position);
    void onItemClick(Context context, int position);
}
