/*
 * Lists the boxes belonging to one user, given by uid. onViewCreated sets up the adapter and list,
 * shows the progress state and posts EventGetUserFigiboxes with that uid. onAnswerGetBoxes then
 * switches to the list and loads the answer's boxes into the adapter. Tapping a row opens the
 * details screen for that box's uid.
 */
package com.ellenor.ellenor.gui.fragments.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.AnswerGetAccountFigiboxes;
import com.ellenor.ellenor.bus.events.net.EventGetUserFigiboxes;
import com.ellenor.ellenor.gui.activities.box.BoxDetailsActivity;
import com.ellenor.ellenor.gui.adapters.BoxAdapter;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Subscribe;

public class UserEllenorListFragment extends BaseFragment {

    @InjectView(R.id.fgb__fragment_user_ellenor_list_fragment_recycler_view)
    protected SuperRecyclerView mSuperRecyclerView;

    /**
     * Required argument: UserEllenorListFragmentBuilder.injectArguments throws if it is absent.
     */
    @Arg
    String mUserUid;

    private BoxAdapter mBoxAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fgb__fragment_user_ellenor_list_fragment, container, false);
        // Injected here, before onViewCreated, which needs mSuperRecyclerView already set.
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBoxAdapter = new BoxAdapter();
        mBoxAdapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onListItemClick(View v, int position) {
                // Looks up the box by adapter position at click time, so it reflects the data most
                // recently set.
                startActivity(BoxDetailsActivity.createIntent(getActivity(), mBoxAdapter.getItem(position).getUid()));
            }
        });
        mSuperRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that adapter content changes do not alter its own size.
        mSuperRecyclerView.getRecyclerView().setHasFixedSize(true);
        mSuperRecyclerView.setAdapter(mBoxAdapter);

        ((TextView) mSuperRecyclerView.getEmptyView()).setText(getString(R.string.fgb__boxes_placeholder));
        // The progress state stays until onAnswerGetBoxes calls showRecycler.
        mSuperRecyclerView.showProgress();
        BusProvider.getBus().post(new EventGetUserFigiboxes(mUserUid));
    }


    @Subscribe
    public void onAnswerGetBoxes(AnswerGetAccountFigiboxes answerGetAccountFigiboxes) {
        // Leaves the progress state before the data is loaded.
        mSuperRecyclerView.showRecycler();
        mBoxAdapter.setData(answerGetAccountFigiboxes.getBoxUserList());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mSuperRecyclerView so the fragment keeps no reference to the destroyed view.
        ButterKnife.reset(this);
    }
}
