/*
 * Robolectric tests that read the overlay's resources through the test application's Resources.
 * They check that each generated id resolves to a resource whose type and name match its R field,
 * that colors and notification drawables are black or opaque as their names require, and that a
 * dialog using the SystemUI dialog style paints black and resolves colorAccent to the overlay's
 * accent color.
 */
package com.android.systemui.overlay.pitchblack.notrans;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private final Resources res = RuntimeEnvironment.getApplication().getResources();

    @Test
    public void everyIdNamesItsResource() throws Exception {
        // Each nested class of R is one resource type, and each of its fields is an id;
        // getInt(null) reads the static value.
        for (Class<?> type : R.class.getClasses()) {
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
                // Style entries such as Theme.SystemUI.Dialog map to field names with underscores,
                // so dots are replaced before comparing.
                assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
            }
        }
    }

    @Test
    public void backgroundsAreBlackAndOnlyOverlaysSeeThrough() throws Exception {
        for (Field field : R.color.class.getFields()) {
            String name = field.getName();
            int color = res.getColor(field.getInt(null), null);
            // Substring matches: any name containing "bg" must be exactly opaque black, while
            // names containing transparent, shadow, scrim, mask or ripple may use any alpha.
            if (name.matches(".*(background|bg).*")) {
                assertEquals(name, Color.BLACK, color);
            } else if (!name.matches(".*(transparent|shadow|scrim|mask|ripple).*")) {
                assertEquals(name, 0xff, Color.alpha(color));
            }
        }
    }

    @Test
    public void notificationBackgroundsDrawBlack() {
        for (int id : new int[] {R.drawable.notification_material_bg,
                R.drawable.notification_material_bg_dim, R.drawable.notification_guts_bg}) {
            // The cast fails the test if a drawable is not a plain ColorDrawable.
            assertEquals(Color.BLACK, ((ColorDrawable) res.getDrawable(id, null)).getColor());
        }
    }

    @Test
    public void dialogDrawsOnBlackWithTheAccent() {
        Dialog dialog = new Dialog(RuntimeEnvironment.getApplication(), R.style.Theme_SystemUI_Dialog);
        dialog.show();
        assertEquals(Color.BLACK,
                ((ColorDrawable) dialog.getWindow().getDecorView().getBackground()).getColor());
        TypedValue accent = new TypedValue();
        // Passing true follows references, so accent.data holds the final color value.
        dialog.getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, accent, true);
        assertEquals(res.getColor(R.color.system_accent_color, null), accent.data);
    }
}
