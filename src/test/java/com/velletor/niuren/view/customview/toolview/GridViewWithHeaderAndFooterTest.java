/*
 * Checks that GridViewWithHeaderAndFooter reports item clicks in positions counted over the
 * adapter's own items, and passes no click on the header row on to the listener.
 */
package com.velletor.niuren.view.customview.toolview;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * MyShiJianZhouActivity indexes its theme list with the clicked position and treats position ==
 * size as the add row, so clicks must count the adapter's items only, not the header row.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GridViewWithHeaderAndFooterTest {

    @Test
    public void itemClicksSkipTheHeaderRow() {
        Application context = RuntimeEnvironment.getApplication();
        GridViewWithHeaderAndFooter grid = new GridViewWithHeaderAndFooter(context);
        grid.setNumColumns(2);
        grid.addHeaderView(new TextView(context));
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, Arrays.asList("a", "b", "c")));
        final List<Integer> clicked = new ArrayList<>();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked.add(position);
            }
        });
        // Gives the grid a size and a layout before the clicks, as a grid on screen would have.
        grid.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 400, 800);

        // With two columns the header row fills two cells, so items a, b and c sit at positions 2,
        // 3 and 4 and the count is 5.
        assertEquals(5, grid.getAdapter().getCount());
        // Position 1 is the header row's second cell and reaches no listener; positions 2 and 4
        // arrive as 0 and 2, the two header cells subtracted.
        grid.performItemClick(null, 1, -1);
        grid.performItemClick(null, 2, 0);
        grid.performItemClick(null, 4, 2);
        assertEquals(Arrays.asList(0, 2), clicked);
    }
}
