/*
 * Smoke-checks the packaged app under Robolectric. One test builds MainActivity through its full
 * lifecycle and expects the main views, a PlusOneButton and the title. The other walks every
 * nested class of R by reflection. For each field whose id or qualified name the packaged
 * resources know, it requires the id-to-name and name-to-id lookups to agree with R.
 */
package com.seltano.sound.machine.gun.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import com.google.android.gms.plus.PlusOneButton;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void launcherActivityOpensWithItsLayout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : new int[] {R.id.RelativeLayout1, R.id.buttonSettings, R.id.buttonMore, R.id.buttonRate, R.id.imageButtonShare}) {
            assertNotNull(activity.findViewById(id));
        }
        assertTrue(activity.findViewById(R.id.plus_one_button) instanceof PlusOneButton);
        assertEquals("Gun Sounds", activity.getTitle().toString());
    }

    /** Every resource that the packaged app holds under an id or a name of R.java has both of R's. */
    @Test
    public void packagedResourcesKeepTheIdsOfRJava() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // Prefix of each qualified name, so the field buttonRate of R.id becomes
        // "com.seltano.sound.machine.gun.widget:id/buttonRate", the form getResourceName returns
        // and getIdentifier accepts with null type and package.
        String pkg = "com.seltano.sound.machine.gun.widget";
        int found = 0;
        for (Class<?> type : R.class.getClasses()) {
            // R.styleable is skipped because some of its fields are int arrays, and Field.getInt
            // would throw on them.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                int id = field.getInt(null);
                String name = pkg + ":" + type.getSimpleName() + "/" + field.getName();
                String packagedName = null;
                try {
                    // getResourceName throws rather than returning null for an unknown id, so the
                    // catch leaves packagedName null.
                    packagedName = resources.getResourceName(id);
                } catch (Resources.NotFoundException absent) {
                }
                int packagedId = resources.getIdentifier(name, null, null);
                // A field known by neither id nor name is skipped uncounted; one known by only one
                // of them fails on the asserts below.
                if (packagedName != null || packagedId != 0) {
                    assertEquals(name, packagedName);
                    assertEquals(name, id, packagedId);
                    found++;
                }
            }
        }
        // Pins how many fields matched, so adding or dropping a packaged resource changes this
        // count.
        assertEquals(28, found);
    }
}
