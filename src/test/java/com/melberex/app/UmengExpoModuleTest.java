/*
 * Checks the module's page tracking and the surface it shows JavaScript: its name, PI constant,
 * hello, the onChange event from setValueAsync, and the view with its name prop.
 */
package com.melberex.app;

import static com.melberex.app.Start.call;
import static com.melberex.app.Start.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import expo.modules.kotlin.modules.ModuleDefinition;
import expo.modules.umengexpo.UmengExpoModule;
import expo.modules.umengexpo.UmengExpoView;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UmengExpoModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starting Quiz while Home is open ends Home natively and makes Quiz the last screen; a later
     * onPageEnd for Home leaves Quiz open, and only onPageEnd for Quiz closes it.
     */
    @Test
    public void aNewPageStartEndsTheOpenPageAndAnEndForAnotherPageIsIgnored() {
        ModuleDefinition js = Start.loadUmengExpo(app).definition();
        Start.initUmeng(js);
        call(js, "onPageStart", "Home");
        call(js, "onPageStart", "Quiz");
        assertTrue(logged("UmengExpoNative", "onPageEnd Home"));
        assertEquals("Quiz", UmengExpoModule.Companion.getLastScreenName());
        call(js, "onPageEnd", "Home");
        assertTrue(screenOpened());
        call(js, "onPageEnd", "Quiz");
        assertFalse(screenOpened());
    }

    @Test
    public void moduleSurface() {
        UmengExpoModule module = Start.loadUmengExpo(app);
        ModuleDefinition js = module.definition();
        assertEquals("UmengExpo", js.getModuleName());
        assertEquals(Math.PI, js.getConstants().get("PI"));
        assertEquals("Hello world! 👋", call(js, "hello"));
        call(js, "setValueAsync", "from JS");
        // setValueAsync sends one onChange event whose body maps value to its argument.
        assertEquals(List.of(new Pair<>("onChange", Map.of("value", "from JS"))), module.getAppContext().getSentEvents());
        Object view = js.getView().createView(app, module.getAppContext());
        assertTrue(view instanceof UmengExpoView);
        js.getView().getProps().get("name").invoke(view, "a name");
    }

    private static boolean screenOpened() {
        // Reads the module's private static flag by reflection and unboxes it; the test shows it
        // true while a page is open.
        return ReflectionHelpers.getStaticField(UmengExpoModule.class, "screenOpened");
    }
}
