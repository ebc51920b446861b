/*
 * Starts OfficialActivity by its plain Intent and checks that its message list loads one page of
 * 10, then a second page once scrolled to the end.
 */
package com.evlevik.xgh.official.activity;

import android.content.Intent;

import com.evlevik.xgh.TestSession;
import com.evlevik.xgh.official.OfficialTesting;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/**
 * The service accounts' message flow, 10 a page. No screen of the app opens OfficialActivity (it
 * is only declared in the manifest), so it is started by its plain Intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficialActivityTest {

    /**
     * No login is made, so only the started activities need closing.
     */
    @After
    public void tearDown() {
        TestSession.finishAll();
    }

    @Test
    public void messageFlowPagesTenAtATime() {
        // The backend has to be up before the activity starts, since the first page is requested
        // on start.
        TestSession.backend();
        OfficialActivity a = TestSession.start(OfficialActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfficialActivity.class)).get();
        // The first load is asynchronous; 10 items marks the first full page.
        TestSession.waitUntil(() -> a.serviceList.size() == 10);
        assertEquals("服务号01 第1篇", a.itemAdapter.getItem(0).getTitle());
        OfficialTesting.scrollToEnd(a.recyclerView);
        // After the second page both the list size (10 + 10) and pageNo should be 2, which means
        // pageNo counts the pages loaded.
        TestSession.waitUntil(() -> a.serviceList.size() == 20 && a.pageNo == 2);
    }
}
