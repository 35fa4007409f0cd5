/*
 * Robolectric tests for three helpers around HeyCenter. The first checks a default user agent read
 * back per center. The second checks an unexpected-error callback that ignores a null center. The
 * third checks a TimingRecord, with ShadowSystemClock.advanceBy moved between marks so its costs
 * come out as exact milliseconds.
 */
package com.heytap.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.heytap.common.component.ErrorReportingKt;
import com.heytap.common.component.UserAgentKt;
import com.heytap.common.metrics.TimingRecord;
import com.heytap.nearx.taphttp.core.HeyCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HeyCenterTest {
    @Test
    public void defaultUserAgentIsReadBack() {
        HeyCenter center = new HeyCenter();
        // No user agent is set before a default is given.
        assertNull(UserAgentKt.getUserAgent(center));
        UserAgentKt.setDefaultUserAgent(center, "ua/1");
        assertEquals("ua/1", UserAgentKt.getUserAgent(center));
    }

    @Test
    public void unexpectedErrorReachesCallback() {
        HeyCenter center = new HeyCenter();
        List<String> reports = new ArrayList<>();
        ErrorReportingKt.setUnexpectedCallback(center, (msg, throwable) -> reports.add(msg + throwable.getMessage()));
        ErrorReportingKt.reportUnexpected(center, "a", new Exception("b"));
        // A null center reports nothing, so the only entry is "a" joined with "b".
        ErrorReportingKt.reportUnexpected(null, "c", new Exception("d"));
        assertEquals(List.of("ab"), reports);
    }

    @Test
    public void timingRecordMarksCostsAndCopies() {
        TimingRecord record = new TimingRecord().markConnectStart();
        ShadowSystemClock.advanceBy(Duration.ofMillis(30));
        record.markConnectEnd().markRequestStart();
        ShadowSystemClock.advanceBy(Duration.ofMillis(20));
        // The connect end was already marked at 30 ms, so only the request end is filled, which
        // gives a request cost of 20.
        record.markIfUnset();
        assertEquals(30, record.getConnectCost());
        assertEquals(20, record.getRequestCost());

        // With no start marked, markIfUnset leaves both end times at 0.
        TimingRecord unset = new TimingRecord().markIfUnset();
        assertEquals(0, unset.getConnectEndTime());
        assertEquals(0, unset.getRequestEndTime());

        unset.copyFrom(record);
        // copyFrom(null) leaves the values copied from record in place.
        unset.copyFrom(null);
        assertEquals(record.getConnectStartTime(), unset.getConnectStartTime());
        assertEquals(20, unset.getRequestCost());
    }
}
