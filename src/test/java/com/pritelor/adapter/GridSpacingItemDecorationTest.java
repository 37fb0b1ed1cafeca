package com.pritelor.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.garvalix.quibla.prayertime.hajjguide.R;
import com.garvalix.quibla.prayertime.hajjguide.manuPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridSpacingItemDecorationTest {

    /** left, top, right, bottom of the first two rows of the menu's three-column grid. */
    private static int[][] offsets(boolean includeEdge) {
        RecyclerView grid = Robolectric.buildActivity(manuPage.class).setup().get().findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 30, includeEdge);
        int[][] result = new int[6][];
        for (int position = 0; position < 6; position++) {
            Rect rect = new Rect();
            decoration.getItemOffsets(rect, grid.findViewHolderForAdapterPosition(position).itemView, grid, null);
            result[position] = new int[]{rect.left, rect.top, rect.right, rect.bottom};
        }
        return result;
    }

    @Test
    public void withEdgesEveryGapAndBothSidesAreTheSpacing() {
        int[][] expected = {{30, 30, 10, 30}, {20, 30, 20, 30}, {10, 30, 30, 30},
                {30, 0, 10, 30}, {20, 0, 20, 30}, {10, 0, 30, 30}};
        assertEquals(java.util.Arrays.deepToString(expected), java.util.Arrays.deepToString(offsets(true)));
    }

    @Test
    public void withoutEdgesOnlyTheInnerGapsAreTheSpacing() {
        int[][] expected = {{0, 0, 20, 0}, {10, 0, 10, 0}, {20, 0, 0, 0},
                {0, 30, 20, 0}, {10, 30, 10, 0}, {20, 30, 0, 0}};
        assertEquals(java.util.Arrays.deepToString(expected), java.util.Arrays.deepToString(offsets(false)));
    }
}
