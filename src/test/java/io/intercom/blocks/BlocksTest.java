/*
 * Checks that Blocks turns a JSON list of typed blocks into a LinearLayout with one child per
 * shown block, in body order, each made by the renderer the holder gives for its type. The
 * renderers here return labelled TextViews, so each child's text records which renderer ran and
 * with which arguments.
 */
package io.intercom.blocks;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellenor.ellenor.AppTestRunner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.intercom.blocks.models.Block;

import static org.junit.Assert.assertEquals;

@RunWith(AppTestRunner.class)
public class BlocksTest {

    @Test
    public void eachBlockIsRenderedInOrderByTheRendererOfItsType() {
        // Gson's lenient parsing accepts the single quotes and unquoted keys. The body covers a
        // button with and without a tracking url, and a poll with and without text.
        List<Block> body = new Gson().fromJson("[{type:'heading',text:'Title'},{type:'paragraph',text:'Body'},"
                + "{type:'button',text:'Go',link_url:'http://a.example',tracking_url:'http://t.example'},"
                + "{type:'button',text:'Raw',link_url:'http://a.example',tracking_url:''},"
                + "{type:'poll',text:'Kept'},{type:'poll'}]", new TypeToken<List<Block>>() { }.getType());
        Context context = RuntimeEnvironment.getApplication();
        BlocksViewHolder holder = new BlocksViewHolder();
        holder.setLayout(com.ellenor.ellenor.R.layout.fgb__dialog_emails);
        holder.setHeading((text, first, last, parent) -> label(context, "H " + text + " " + first + " " + last));
        holder.setParagraph((text, first, last, parent) -> label(context, "P " + text + " " + first + " " + last));
        holder.setButton((text, url, first, last, parent) -> label(context, "B " + text + " " + url));

        LinearLayout layout = new Blocks(context).createBlocks(body, holder);
        List<String> shown = new ArrayList<>();
        // Starts at child 1, skipping the layout's first child, so only the block views are
        // collected.
        for (int i = 1; i < layout.getChildCount(); i++) {
            shown.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        // The heading is first but not last. A button shows its tracking url when there is one and
        // its link url when the tracking url is empty. A poll with text comes out as a paragraph,
        // and a poll without text is dropped.
        assertEquals(Arrays.asList("H Title true false", "P Body false false", "B Go http://t.example",
                "B Raw http://a.example", "P Kept false false"), shown);
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }
}
