/*
 * Checks that the running application is MyApp, that MyApp.getContext returns that same object,
 * and that a user id stored through SharePManager reads back unchanged.
 */
package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixvatra.miaobiai.base.MyApp;
import com.ixvatra.miaobiai.utils.baseutil.SharePManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class AppStartTest {

    @Test
    public void manifestApplicationIsMyAppAndOpensTheStore() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApp);
        assertEquals(app, MyApp.getContext());
        // Any value works; the round trip only shows the store is usable.
        SharePManager.setCachedUserid("42");
        assertEquals("42", SharePManager.getCachedUserid());
    }
}
