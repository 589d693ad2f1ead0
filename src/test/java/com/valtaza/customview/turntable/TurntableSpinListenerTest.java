package com.valtaza.customview.turntable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The option a spin delivers: the one under the pointer at 12 o'clock once the wheel has turned
 * clockwise by the stop angle.
 */
@RunWith(RobolectricTestRunner.class)
public class TurntableSpinListenerTest {

    /**
     * Spins a wheel of {@code count} items to {@code angle} and returns the delivered index, -1 for none.
     */
    private static int spin(int count, float angle) {
        TurnTableView wheel = new TurnTableView(RuntimeEnvironment.getApplication());
        List<StkTurnTableItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            StkTurnTableItem item = new StkTurnTableItem();
            item.text = "option " + i;
            items.add(item);
        }
        StkTextLineToCenterAdapter adapter = new StkTextLineToCenterAdapter();
        adapter.setDataList(items);
        wheel.setAdapter(adapter);
        int[] chosen = {-1};
        wheel.setListener((rollItem, item) -> {
            assertEquals("option " + rollItem, item.text);
            chosen[0] = rollItem;
        });
        wheel.spinning = true;
        new TurntableSpinListener(wheel, angle).onAnimationEnd(null);
        assertFalse(wheel.spinning);
        return chosen[0];
    }

    @Test
    public void stopAngleChoosesTheItemUnderThePointer() {
        // Four items of 90°: item 0 spans -45°..45° around 12 o'clock, the others follow clockwise.
        assertEquals(0, spin(4, 0f));
        assertEquals(0, spin(4, 30f));
        assertEquals(3, spin(4, 90f));
        assertEquals(2, spin(4, 200f));
        assertEquals(1, spin(4, 280f));
        assertEquals(0, spin(4, 350f));
        assertEquals(6, spin(8, 90f));
    }

    @Test
    public void wheelWithoutItemsDeliversNothingAndCanSpinAgain() {
        assertEquals(-1, spin(0, 120f));
    }
}
