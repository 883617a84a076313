/*
 * Lists the comments of a box and lets the user add one. The box comes either as a BoxUser
 * argument or only as its uid. In the uid case, onViewCreated posts EventBoxGet and onBoxGet
 * requests the comments once the box arrives. onGetBoxComments only stores the sorted list on
 * mBoxUser, and the list is shown when an EventBoxChanged reaches onBoxUpdate. A successful
 * AnswerBoxComment marks the activity result RESULT_OK. The @Subscribe handlers depend on the
 * fragment being registered with the Otto bus, which this class does not do itself.
 */
package com.ellenor.ellenor.gui.fragments.box;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxComment;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxGetComments;
import com.ellenor.ellenor.bus.answers.net.AnswerGetBoxDetails;
import com.ellenor.ellenor.bus.events.EventBoxChanged;
import com.ellenor.ellenor.bus.events.net.EventBoxGet;
import com.ellenor.ellenor.bus.events.net.EventBoxGetComments;
import com.ellenor.ellenor.gui.activities.PictureViewerActivity;
import com.ellenor.ellenor.gui.adapters.CommentsAdapter;
import com.ellenor.ellenor.gui.dialogs.CommentDialogFragment;
import com.ellenor.ellenor.gui.dialogs.CommentDialogFragmentBuilder;
import com.ellenor.ellenor.gui.fragments.BaseFragment;
import com.ellenor.ellenor.models.Comment;
import com.ellenor.ellenor.models.box.BoxUser;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.sellevex.toolkit.adapters.OnListItemClickListener;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.squareup.otto.Subscribe;

import java.util.Collections;

import org.apache.commons.lang3.StringUtils;

public class BoxCommentsFragment extends BaseFragment {

    @InjectView(R.id.fgb__fragment_box_comments_recycler_view)
    protected SuperRecyclerView mRecyclerView;
    /**
     * Box uid, used only when no mBoxUser was passed. Both fields are optional and are filled by
     * BoxCommentsFragmentBuilder.injectArguments.
     */
    @Nullable
    @Arg(required = false)
    String mBoxUid;
    /**
     * Replaced by each AnswerGetBoxDetails. It holds the comment list that onBoxUpdate displays.
     */
    @Nullable
    @Arg(required = false)
    BoxUser mBoxUser;
    private CommentsAdapter mCommentsAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fgb__menu_box_comments, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.fgb__menu_box_comments_comment:
                // Opens the comment dialog for the current box. The selection is still passed on
                // to super.onOptionsItemSelected, whose result is returned.
                final CommentDialogFragment commentDialogFragment = CommentDialogFragmentBuilder.newCommentDialogFragment(mBoxUser);
                commentDialogFragment.show(getFragmentManager(), "comment_dialog");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onAsnwerComments(final AnswerBoxComment answer) {
        if (answer.isSuccess()) updateActivityResult();
    }

    private void updateActivityResult() {
        // RESULT_OK with no data Intent only signals that a comment was posted.
        getActivity().setResult(Activity.RESULT_OK, null);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fgb__fragment_box_comments, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCommentsAdapter = new CommentsAdapter();
        mCommentsAdapter.setOnListItemClickListener(new OnListItemClickListener() {
            @Override
            public void onListItemClick(final View view, final int position) {
                final Comment item = mCommentsAdapter.getItem(position);
                // Only comments with a non-null, non-empty picture URL open the picture viewer;
                // taps on other comments are ignored.
                if (!StringUtils.isEmpty(item.getPictureUrl()))
                    startActivity(PictureViewerActivity.createIntent(getActivity(), item.getPictureUrl()));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mCommentsAdapter);
        mRecyclerView.showProgress();
        ((TextView) mRecyclerView.getEmptyView()).setText(R.string.fgb__comments_placeholder);
        // A passed BoxUser skips the details request. Otherwise the box is first loaded by uid,
        // which is null if neither argument was set.
        if (mBoxUser != null) BusProvider.getBus().post(new EventBoxGetComments(mBoxUser));
        else BusProvider.getBus().post(new EventBoxGet(mBoxUid));
    }

    @Subscribe
    public void onBoxGet(final AnswerGetBoxDetails answer) {
        mBoxUser = answer.getBoxUser();
        // Comments are requested only when the details answer holds a box. For a null box, nothing
        // here ends the progress state.
        if (mBoxUser != null) BusProvider.getBus().post(new EventBoxGetComments(mBoxUser));
    }

    @Subscribe
    public void onGetBoxComments(final AnswerBoxGetComments answer) {
        if (mBoxUser != null && answer != null) {
            // The comments are sorted by Comment's natural ordering before being stored. The
            // adapter is not updated here but in onBoxUpdate.
            Collections.sort(answer.getCommentList());
            mBoxUser.setCommentList(answer.getCommentList());
        }
    }

    @Subscribe
    public void onBoxUpdate(final EventBoxChanged event) {
        if (mBoxUser != null) {
            mRecyclerView.showRecycler();
            // The list is sorted again before display, because this handler reads whatever list
            // mBoxUser holds at that moment, not only the one stored by onGetBoxComments.
            Collections.sort(mBoxUser.getCommentList());
            mCommentsAdapter.setData(mBoxUser.getCommentList());
        }
    }

    @Override
    public void onDestroyView() {
        // Nulls mRecyclerView via the injector's reset before the view hierarchy is released.
        ButterKnife.reset(this);
        super.onDestroyView();
    }
}
