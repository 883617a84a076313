// Stand-in for the UserVoice SDK's help portal screen: a plain activity that shows "Help" and the
// configured site.
package com.uservoice.uservoicesdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Help");
        TextView textView = new TextView(this);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        textView.setPadding(padding, padding, padding, padding);
        Config config = UserVoice.getConfig();
        textView.setText(config == null ? "Help" : "Help\n" + config.getSite());
        setContentView(textView);
    }
}
