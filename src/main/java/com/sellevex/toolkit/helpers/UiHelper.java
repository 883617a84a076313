/*
 * Holds two view helpers. The first runs a callback once after a view's next layout pass, by
 * registering a listener that removes itself before it calls back. The second shows the soft
 * keyboard for a view, and falls back to a forced toggle when the view cannot take focus or the
 * show request is refused.
 */
package com.sellevex.toolkit.helpers;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

public class UiHelper {

    /**
     * Calls back once, at the view's next global layout, then stops listening.
     */
    public static void onGlobalLayout(View view, OnGlobalLayoutListener.OnGlobalLayout callback) {
        // A new listener is registered on every call, so two calls give two separate callbacks.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new OnGlobalLayoutListener(view, callback));
    }

    /**
     * Shows the soft keyboard for the view, or for whatever has focus if the view can't take it.
     */
    public static void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Short-circuit order matters here: showSoftInput is tried only once the view has focus. A
        // null view, a failed focus request or a false return from showSoftInput all lead to the
        // forced toggle.
        if (view != null && view.requestFocus() && imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
            return;
        }
        // The forced toggle shows the keyboard without a target view. If the keyboard is already
        // up, the toggle hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static class OnGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public interface OnGlobalLayout {
            void onGlobalLayout(View view);
        }

        /**
         * Kept so the listener can unregister itself from this same view.
         */
        private final View mView;
        private final OnGlobalLayout mCallback;

        public OnGlobalLayoutListener(View view, OnGlobalLayout callback) {
            mView = view;
            mCallback = callback;
        }

        @Override
        public void onGlobalLayout() {
            // Removal happens before the callback, so a layout change made by the callback cannot
            // fire this listener a second time.
            CompatibilityHelper.removeOnGlobalLayoutListener(mView, this);
            mCallback.onGlobalLayout(mView);
        }
    }
}
