/*
 * Callback contract for reacting when a box entry is clicked.
 */
package com.ellenor.ellenor.listeners;

import com.ellenor.ellenor.models.box.BoxUser;

public interface OnBoxItemClickListener {
    public void onItemClickListener(BoxUser box);
}
