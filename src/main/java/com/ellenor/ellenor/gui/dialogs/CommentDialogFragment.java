/*
 * Lets the user write a comment on a BoxUser, optionally with a picture, and sends it through the
 * Otto bus. When the view is created it requests the current account, which later becomes the
 * comment's author. The positive button reads the text and then takes one of two paths. If a
 * picture is attached, the bitmap is saved to a file and uploaded first, and onPictureUploaded
 * continues with the returned URL. Otherwise addCommentToServer runs at once. addCommentToServer
 * adds a local comment to the BoxUser and posts EventBoxComment, and onCommented closes the dialog
 * when the answer arrives. mPictureBitmap also decides whether the neutral button picks a picture
 * or removes it.
 */
package com.ellenor.ellenor.gui.dialogs;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ellenor.ellenor.R;
import com.ellenor.ellenor.bus.BusProvider;
import com.ellenor.ellenor.bus.answers.net.AnswerBoxComment;
import com.ellenor.ellenor.bus.answers.net.AnswerGetUser;
import com.ellenor.ellenor.bus.answers.net.AnswerUploadFiles;
import com.ellenor.ellenor.bus.events.net.EventBoxComment;
import com.ellenor.ellenor.bus.events.net.EventGetUser;
import com.ellenor.ellenor.bus.events.net.EventUploadFiles;
import com.ellenor.ellenor.models.account.AccountPrivateInfo;
import com.ellenor.ellenor.models.box.BoxUser;
import com.ellenor.ellenor.network.requests.Comment;
import com.ellenor.ellenor.network.requests.NetworkFile;
import com.ellenor.ellenor.utils.BitmapUtils;
import com.ellenor.ellenor.utils.CroutonToast;
import com.ellenor.ellenor.utils.FileUtils;
import com.ellenor.ellenor.utils.PictureChooserUtils;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.kbeanie.imagechooser.api.ChosenImage;
import com.sellevex.toolkit.twig.Twig;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.UUID;

import org.joda.time.DateTime;

/**
 * Dialog used to write a comment, optionally with a picture, on a box user.
 */
public class CommentDialogFragment extends BaseDialogFragment {

    /**
     * Filled from the "boxUser" argument by CommentDialogFragmentBuilder.injectArguments; each
     * sent comment is also appended to it locally.
     */
    @Arg
    BoxUser mBoxUser;

    /**
     * Thumbnail of the chosen picture. Non-null means the neutral button reads "remove" and
     * sending uploads the picture before the comment.
     */
    private Bitmap mPictureBitmap;
    private PictureChooserUtils mPictureChooser;
    /**
     * Stays null until onUserFetch runs; createComment uses it as the author, so a comment sent
     * before the account answer arrives gets a null author.
     */
    private @Nullable AccountPrivateInfo mUserAccount;

    //
    // Life cycle
    //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The chooser is given this fragment so it can start the picker; its results come back
        // through onActivityResult.
        mPictureChooser = new PictureChooserUtils(this);
        mPictureChooser.setOnPictureListener(new PictureChooserUtils.OnPictureListener() {
            @Override
            public void onPicture(final ChosenImage image) {
                // The listener switches to the UI thread because it changes the dialog's buttons.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null image leaves the current picture and button label unchanged.
                        if (image != null) {
                            // The thumbnail file is decoded, not the full image, so the thumbnail
                            // is what gets uploaded later.
                            mPictureBitmap = BitmapUtils.createBitmapFromFile(image.getFileThumbnail());
                            ((MaterialDialog) getDialog()).setActionButton(DialogAction.NEUTRAL, R.string.fgb__box_creation_pictures_remove);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPictureChooser != null)
            mPictureChooser.onDestroy();
        mPictureBitmap = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result so the chooser can pick out its own requests and call onPicture.
        mPictureChooser.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for the current account; the answer is received by onUserFetch.
        BusProvider.getBus().post(new EventGetUser());
    }

    @Subscribe
    public void onUserFetch(AnswerGetUser answerGetUser) {
        // Received from the bus and stored for createComment.
        mUserAccount = answerGetUser.getAccount();
    }

    //
    // Dialog Creation
    //

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // autoDismiss(false) keeps the dialog open after positive or neutral presses, so sending
        // can wait for the server answer and picking a picture does not close it. Closing is done
        // explicitly in onNegative and onCommented.
        final MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .title(R.string.fgb__comment_compose_title)
                .negativeText(android.R.string.cancel)
                .positiveText(R.string.fgb__comment_compose_send_button_title)
                        // set custom View
                .customView(createCustomView(), false)
                .neutralText(R.string.fgb__image_picker_action_title)
                .negativeColorRes(R.color.fgb__main_grey)
                .neutralColor(getResources().getColor(R.color.fgb__main_light_green))
                .positiveColor(getResources().getColor(R.color.fgb__main_light_green))
                        // necessary attribute
                .autoDismiss(false)
                        // set dialog buttons listener
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog materialDialog) {
                        // The text is read from the custom view here rather than tracked in a
                        // field.
                        String message = ((EditText) materialDialog.getCustomView()
                                .findViewById(R.id.fgb__dialog_comment_comment_edit_text))
                                .getText()
                                .toString();
                        // Empty text sends nothing and leaves the dialog open.
                        if (!message.isEmpty()) {
                            showProgress();
                            // Do we need to upload the image first ?
                            if (mPictureBitmap != null) {
                                try {
                                    // A random UUID names the temporary file so repeated sends do
                                    // not collide. The upload answer continues the flow in
                                    // onPictureUploaded.
                                    NetworkFile networkFile = new NetworkFile(FileUtils.createFileForBitmap(
                                            getActivity(),
                                            UUID.randomUUID().toString(),
                                            mPictureBitmap
                                    ));
                                    BusProvider.getBus().post(new EventUploadFiles(networkFile));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // Nothing is sent: the user is told and can send again.
                                    cancelProgress();
                                    CroutonToast.show(getActivity(), R.string.fgb__error_default_title, CroutonToast.Style.ALERT);
                                }
                            } else {
                                // Without a picture the comment goes out at once with a null
                                // picture URL.
                                addCommentToServer(message, null);
                            }
                        }
                    }

                    @Override
                    public void onNeutral(MaterialDialog dialog) {
                        super.onNeutral(dialog);
                        // The same button toggles: with no picture it opens the picker, otherwise
                        // it drops the picture and restores the picker label.
                        if (mPictureBitmap == null) {
                            mPictureChooser.showPicturePicker();
                        } else {
                            mPictureBitmap = null;
                            ((MaterialDialog) getDialog()).setActionButton(DialogAction.NEUTRAL, R.string.fgb__image_picker_action_title);
                        }
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        // Needed because autoDismiss is off, so the dialog would stay open
                        // otherwise.
                        dialog.dismiss();
                    }
                });

        // The send button starts disabled; the TextWatcher from createCustomView enables it once
        // the text is long enough.
        MaterialDialog dialog = builder.build();
        // Necessary code
        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);

        return dialog;
    }

    @Subscribe
    public void onPictureUploaded(AnswerUploadFiles answerUploadFiles) {

        // The message is read again from the edit text because the positive callback did not store
        // it.
        String message = ((EditText) ((MaterialDialog) getDialog()).getCustomView()
                .findViewById(R.id.fgb__dialog_comment_comment_edit_text))
                .getText()
                .toString();

        // Only the first uploaded photo's URL is used. A null or empty list still sends the
        // comment, without a picture.
        if (answerUploadFiles.getListPhoto() != null && !answerUploadFiles.getListPhoto().isEmpty())
            addCommentToServer(message, answerUploadFiles.getListPhoto().get(0).getUrl());
        else
            addCommentToServer(message, null);
    }

    /**
     * Create the custom view of the dialog including an edittext which enables the send button
     * once enough text is typed.
     *
     * @return A view.
     */
    private View createCustomView() {
        // Get views
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fgb__dialog_comment, null, false);
        // The send button is enabled only while the text has more than one character: "a" keeps it
        // disabled, "ab" enables it.
        EditText commentEditText = ButterKnife.findById(view, R.id.fgb__dialog_comment_comment_edit_text);
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((MaterialDialog) getDialog()).getActionButton(DialogAction.POSITIVE)
                        .setEnabled(s.length() > 1);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return view;
    }

    /**
     * Adds the comment to the local BoxUser before the server answers, so it stays visible even if
     * the request fails. A separate network Comment carrying the same message and URL is then
     * posted with the box user.
     */
    private void addCommentToServer(String message, String pictureUrl) {
        // Add the comment
        mBoxUser.addComment(createComment(message, pictureUrl));
        Comment comment = new Comment(message, pictureUrl);
        // Give the comment to the box
        BusProvider.getBus().post(
                new EventBoxComment(comment, mBoxUser)
        );
    }

    @Subscribe
    public void onCommented(AnswerBoxComment answerBoxComment) {
        // Logs the result at error level whatever the outcome.
        Twig.e("CommentDialogFragment", "answerBoxComment : " + answerBoxComment.isSuccess());
        // If we got an error we tell the user and still give him the comment on screen.
        if (!answerBoxComment.isSuccess())
            CroutonToast.show(getActivity(), R.string.fgb__error_default_title, CroutonToast.Style.ALERT);
        // Finish all
        cancelProgress();
        // Any answer, success or failure, ends the progress indicator and closes the dialog.
        dismiss();
    }

    /**
     * Create a comment.
     *
     * @param message    Message of the comment to send to the server.
     * @param pictureUrl Url of the comment's picture, or null.
     * @return The new comment.
     */
    private com.ellenor.ellenor.models.Comment createComment(String message, String pictureUrl) {
        // Builds the local model comment: always visible, with the post date taken from the device
        // clock at send time.
        com.ellenor.ellenor.models.Comment c = new com.ellenor.ellenor.models.Comment();
        c.setAuthor(mUserAccount);
        c.setContent(message);
        c.setVisible(true);
        c.setPictureUrl(pictureUrl);
        c.setPostDate(DateTime.now());
        return c;
    }

}
