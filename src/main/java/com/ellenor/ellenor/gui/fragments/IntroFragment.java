/*
 * Shows a five-page swipeable intro tour and finishes its activity once the last page is tapped.
 * onCreateView inflates the layout and binds the pager. onViewCreated builds an adapter of title,
 * image and description resource ids and wires taps so that each page advances to the next.
 * onDestroyView unbinds the views. The adapter gives the first page's description a right arrow
 * and styles the last page's description as a green button.
 */
package com.ellenor.ellenor.gui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.sellevex.toolkit.adapters.BasePagerAdapter;
import com.sellevex.toolkit.adapters.OnListItemClickListener;

import java.util.Arrays;

public class IntroFragment extends BaseFragment {


    @InjectView(R.id.fgb__fragment_intro_view_pager)
    protected ViewPager mViewPager;
    private IntroAdapter mIntroAdapter;

    public static IntroFragment newInstance() {
        Bundle args = new Bundle();
        IntroFragment p = new IntroFragment();
        p.setArguments(args);
        return p;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fgb__fragment_intro, container, false);
        ButterKnife.inject(this, v);

        return v;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mIntroAdapter = new IntroAdapter();
        mIntroAdapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onListItemClick(View rowView, int position) {
                // The count is read at tap time, after setData has run. With the five pages set
                // below, a tap on position 4 finishes the hosting activity, and a tap on positions
                // 0 to 3 smooth-scrolls to position + 1.
                if (position == mIntroAdapter.getCount() - 1) {
                    getActivity().finish();
                } else {
                    mViewPager.setCurrentItem(position + 1, true);
                }
            }
        });

        final IntroPage introPage0 = new IntroPage(R.string.fgb__app_name, R.drawable.fgb__ic_help_box_public, R.string.fgb__tour_intro);
        final IntroPage introPage0bis = new IntroPage(R.string.fgb__app_name, R.drawable.fgb__ic_help_box_public, R.string.fgb__tour_description_0);
        final IntroPage introPage1 = new IntroPage(R.string.fgb__tour_title_1, R.drawable.fgb__ic_help_box_physical, R.string.fgb__tour_description_1);
        final IntroPage introPage2 = new IntroPage(R.string.fgb__tour_title_2,R.drawable.fgb__ic_help_3box, R.string.fgb__tour_description_2);
        final IntroPage introPageEnd = new IntroPage(R.string.fgb__app_name, R.drawable.fgb__ic_help_box_public, R.string.fgb__tour_start);

        // Page order matters: the adapter decorates index 0 and the last index, and the click
        // listener treats the last index as the end of the tour.
        mIntroAdapter.setData(Arrays.asList(introPage0, introPage0bis, introPage1, introPage2, introPageEnd));
        mViewPager.setAdapter(mIntroAdapter);


    }

    @Override
    public void onDestroyView() {
        // Nulls the bound pager field before the parent teardown, so the fragment stops
        // referencing the destroyed view hierarchy.
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    /**
     * Holds three Android resource ids for one tour page: the title string, the image drawable and
     * the description string.
     */
    private static class IntroPage {
        int titleResId;
        int imageResId;
        int descriptionResId;

        private IntroPage(int titleResId, int imageResId, int descriptionResId) {
            this.titleResId = titleResId;
            this.imageResId = imageResId;
            this.descriptionResId = descriptionResId;
        }
    }

    private static class IntroAdapter extends BasePagerAdapter<IntroPage> {

        @Override
        protected View provideView(Context context, ViewGroup parent, int position) {
            IntroPage introPage = getItemAt(position);
            View v = LayoutInflater.from(context).inflate(R.layout.fgb__intro_view, parent, false);
            TextView title = (TextView) v.findViewById(R.id.fgb__intro_view_title_text_view);
            TextView description = (TextView) v.findViewById(R.id.fgb__intro_view_description_text_view);
            ImageView image = (ImageView) v.findViewById(R.id.fgb__intro_view_image_view);

            title.setText(introPage.titleResId);
            image.setImageResource(introPage.imageResId);
            description.setText(introPage.descriptionResId);
            // Only position 0 gets an arrow drawable to the right of its description text,
            // separated from it by the medium padding dimension.
            if(position == 0) {
                description.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.fgb__ic_help_arrow_right, 0);
                description.setCompoundDrawablePadding(context.getResources().getDimensionPixelOffset(R.dimen.fgb__padding_m));
            }
            if(position == getCount() - 1) {

                // The last page restyles its description as a button-like label. Horizontal
                // padding is twice the vertical: a medium padding of 8 px gives 16 px left and
                // right and 8 px top and bottom.
                int padding = context.getResources().getDimensionPixelSize(R.dimen.fgb__padding_m);
                description.setMinLines(1);
                description.setTextAppearance(context, R.style.fgb__Button_Green);
                description.setBackgroundResource(R.drawable.fgb__shape_rounded_light_green);
                description.setPadding(padding * 2, padding, padding * 2, padding);
                // This selector replaces the rounded shape background set just above, so only the
                // selector remains as the background.
                description.setBackgroundResource(R.drawable.fgb__selector_button_green);

            }
            return v;
        }
    }


}
