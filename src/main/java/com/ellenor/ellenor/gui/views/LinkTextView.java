package com.ellenor.ellenor.gui.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A TextView whose original text holds keys (e.g. "TERMS"): each key added with addValueToReplace
 * is shown as its link text, which runs the given listener when clicked. The original text is the
 * one of the layout, or the one given to setOriginalText.
 */
public class LinkTextView extends TextView {

    private final Map<String, Link> mLinks = new LinkedHashMap<>();
    private String mOriginalText;

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOriginalText = getText().toString();
    }

    public void setOriginalText(@Nullable String originalText) {
        mOriginalText = originalText == null ? "" : originalText;
        updateText();
    }

    /**
     * Shows every occurrence of key as value, clickable through listener.
     */
    public void addValueToReplace(String key, String value, View.OnClickListener listener) {
        mLinks.put(key, new Link(value, listener));
        updateText();
    }

    private void updateText() {
        SpannableStringBuilder text = new SpannableStringBuilder(mOriginalText);
        for (Map.Entry<String, Link> entry : mLinks.entrySet()) {
            final Link link = entry.getValue();
            int start = text.toString().indexOf(entry.getKey());
            while (start >= 0) {
                text.replace(start, start + entry.getKey().length(), link.mValue);
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        link.mListener.onClick(widget);
                    }
                }, start, start + link.mValue.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = text.toString().indexOf(entry.getKey(), start + link.mValue.length());
            }
        }
        if (!mLinks.isEmpty()) {
            setMovementMethod(LinkMovementMethod.getInstance());
        }
        setText(text);
    }

    private static class Link {
        final String mValue;
        final View.OnClickListener mListener;

        Link(String value, View.OnClickListener listener) {
            mValue = value;
            mListener = listener;
        }
    }
}
