/*
 * Checks the server-time offset that CurrentTimeCallback stores in ArtApplication from a date
 * reply.
 */
package com.dalmevex.art;

import static org.junit.Assert.assertEquals;

import com.dalmevex.art.core.net.SHttpTask;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerTimeOffsetTest {

    /** The offset is the server's clock less the local one: a server an hour ahead gives +1 h. */
    @Test
    public void offsetIsServerTimeLessLocalTime() {
        ArtApplication application = (ArtApplication) RuntimeEnvironment.getApplication();
        // The date is formatted in the default time zone to whole seconds, so up to 999 ms is
        // dropped. The 1500 ms tolerance covers that plus the time until the callback runs;
        // 3,600,000 ms is one hour.
        String hourAhead = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() + 3600000L));
        SHttpTask task = new SHttpTask(application);
        task.setResult("{\"Status\":0,\"data\":{\"date\":\"" + hourAhead + "\"}}");

        new CurrentTimeCallback(application).onTaskFinished(task);

        assertEquals(3600000L, application.serverTimeOffset, 1500L);
    }
}
