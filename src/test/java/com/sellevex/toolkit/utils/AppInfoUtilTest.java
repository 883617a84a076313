/*
 * Checks that isForeground reports false under Robolectric, where the application has no running
 * task.
 */
package com.sellevex.toolkit.utils;

import com.ellenor.ellenor.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;

@RunWith(AppTestRunner.class)
public class AppInfoUtilTest {

    @Test
    public void withNoRunningTaskTheAppIsNotInTheForeground() {
        assertFalse(AppInfoUtil.isForeground(RuntimeEnvironment.getApplication()));
    }
}
