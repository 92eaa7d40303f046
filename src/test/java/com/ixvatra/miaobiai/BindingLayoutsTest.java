/*
 * Loads each binding class named by a source file in the databinding folder and calls its static
 * inflate(LayoutInflater) by reflection, with a themed inflater. Inflation failures are collected
 * rather than stopping the loop, so one run reports every broken layout at once. Counting the
 * files also pins how many bindings exist.
 */
package com.ixvatra.miaobiai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every generated binding inflates its own layout: a layout that lacks a view the binding looks up, or
 * holds it with another type, fails here.
 */
@RunWith(AppTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The path is relative, so it resolves against the working directory and the test must run
        // from the module root. If the folder is missing, list() gives null and the sort fails.
        String[] files = new File("src/main/java/com/ixvatra/miaobiai/databinding").list();
        // File.list gives no fixed order, so sorting keeps the failure list stable between runs.
        Arrays.sort(files);
        // The application is wrapped in the app theme so that views reading theme attributes
        // inflate as they would inside an activity.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            String name = "com.ixvatra.miaobiai.databinding." + file.replace(".java", "");
            try {
                ViewBinding binding = (ViewBinding) Class.forName(name)
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                assertNotNull(binding.getRoot());
            } catch (InvocationTargetException e) {
                // Only exceptions thrown inside inflate are gathered. A missing class or method,
                // or a failed assertNotNull, ends the test at once.
                failed.add(name + ": " + e.getCause());
            }
        }
        // With the count pinned at 79, adding or removing a binding means this number must change
        // too.
        assertEquals(79, files.length);
        // Comparing with an empty list prints every failed binding and its cause in one message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
