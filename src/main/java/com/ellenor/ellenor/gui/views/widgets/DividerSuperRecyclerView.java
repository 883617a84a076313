/*
 * A SuperRecyclerView that, when constructed, adds a horizontal divider decoration in the main
 * black colour between items. It also draws its scroll bars as an overlay inside the content. The
 * constructors chain down to the three-argument one, which calls init.
 */
package com.ellenor.ellenor.gui.views.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ellenor.ellenor.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

public class DividerSuperRecyclerView extends SuperRecyclerView {

    public DividerSuperRecyclerView(Context context) {
        this(context, null /* attrs */);
    }

    public DividerSuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0 /* defStyleAttr */);
    }

    public DividerSuperRecyclerView(Context context,
                          AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(@Nullable AttributeSet attrs) {
        // Because each constructor path reaches init exactly once, one divider decoration is added
        // per instance. Another addItemDecoration call would stack a second divider.
        addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getContext())
                        .color(getResources().getColor(R.color.fgb__main_black))
                        .build());

        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
