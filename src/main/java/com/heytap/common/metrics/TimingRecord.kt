/*
 * Records millisecond timestamps for the phases of one network call: init, DNS, connect, SSL,
 * request, response, receive, finish, complete and call end. Each mark method stamps one field
 * with currentTime() and returns this, so marks can be chained, for example
 * markDnsStart().markDnsEnd(). Getters read the stored stamps, and the cost methods subtract a
 * start stamp from its end stamp. A value of zero means the phase was never marked. markIfUnset is
 * the only method that fills in an end stamp conditionally, and copyFrom replaces every field at
 * once. The class has no synchronization, so callers must coordinate any access from more than one
 * thread.
 */
package com.heytap.common.metrics

import android.os.SystemClock
import java.text.SimpleDateFormat
import java.util.Locale

class TimingRecord {



    /**
     * All stamps come from SystemClock.uptimeMillis, so they are comparable only with each other
     * and not with wall-clock time.
     */
    private var initTime: Long = 0L
    private var dnsStartTime: Long = 0L
    private var dnsEndTime: Long = 0L
    private var connectStartTime: Long = 0L
    private var connectEndTime: Long = 0L
    private var requestStartTime: Long = 0L
    private var requestEndTime: Long = 0L
    private var responseStartTime: Long = 0L
    private var responseEndTime: Long = 0L
    private var sslStartTime: Long = 0L
    private var sslEndTime: Long = 0L
    private var receiveStartTime: Long = 0L
    private var receiveEndTime: Long = 0L
    private var finishTime: Long = 0L
    private var completeTime: Long = 0L
    private var callEndTime: Long = 0L

    // 格式化时间为字符串
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS Z", Locale.getDefault()  )


    fun markFinish(): TimingRecord{
        finishTime = currentTime()
        return this
    }

    fun markComplete(): TimingRecord{
        completeTime = currentTime()
        return this
    }

    /**
     * Closes phases that started but never ended, giving them the current time as their end. For
     * example, with connectStart 500, connectEnd 0 and now 900, connectEnd becomes 900, so
     * getConnectCost returns 400. Phases that never started, or that already have an end, are left
     * untouched.
     */
    fun markIfUnset(): TimingRecord {
        val now = currentTime()
        if (connectStartTime > 0 && connectEndTime == 0L) connectEndTime = now
        if (requestStartTime > 0 && requestEndTime == 0L) {
            requestEndTime = now
        }
        return this
    }

    fun markCallEnd(): TimingRecord {
        callEndTime = currentTime()
        return this
    }

    /**
     * uptimeMillis counts milliseconds since boot and excludes deep sleep, so a call spanning
     * device sleep shows a shorter duration than the real one.
     */
    fun currentTime(): Long {
        return SystemClock.uptimeMillis()
    }

    fun getDnsStartTime(): Long {
        return dnsStartTime
    }

    /**
     * Overwrites all sixteen stamps with the source's values, including zeros. A null source
     * leaves this record unchanged.
     */
    fun copyFrom(record: TimingRecord?) {
        record?.let {
            initTime = record.initTime
            dnsStartTime = record.dnsStartTime
            dnsEndTime = record.dnsEndTime
            connectStartTime = record.connectStartTime
            connectEndTime = record.connectEndTime
            requestStartTime = record.requestStartTime
            requestEndTime = record.requestEndTime
            responseStartTime = record.responseStartTime
            responseEndTime = record.responseEndTime
            sslStartTime = record.sslStartTime
            sslEndTime = record.sslEndTime
            receiveStartTime = record.receiveStartTime
            receiveEndTime = record.receiveEndTime
            finishTime = record.finishTime
            completeTime = record.completeTime
            callEndTime = record.callEndTime
        }
    }

    fun getDnsEndTime(): Long{
        return dnsEndTime
    }

    fun getConnectStartTime(): Long{
        return connectStartTime
    }

    fun getConnectEndTime(): Long{
        return connectEndTime
    }

    fun getRequestStartTime(): Long{
        return requestStartTime
    }

    fun getRequestEndTime(): Long{
        return requestEndTime
    }

    fun getResponseStartTime(): Long{
        return responseStartTime
    }

    fun getReceiveStartTime(): Long{
        return receiveStartTime
    }

    fun getReceiveEndTime(): Long{
        return receiveEndTime
    }

    fun getFinishTime(): Long{
        return finishTime
    }

    fun getCompleteTime(): Long{
        return completeTime
    }

    fun markInitTime(): TimingRecord{
        initTime = currentTime()
        return this
    }

    fun markDnsStart(): TimingRecord{
        dnsStartTime = currentTime()
        return this
    }

    fun markDnsEnd(): TimingRecord{
        dnsEndTime = currentTime()
        return this
    }

    fun markConnectStart(): TimingRecord{
        connectStartTime = currentTime()
        return this
    }

    fun markConnectEnd(): TimingRecord{
        connectEndTime = currentTime()
        return this
    }

    /**
     * Computed as end minus start, so a start of 1000 and an end of 1250 give 250. If the end was
     * never marked, the result is the negated start, here -1000.
     */
    fun getConnectCost(): Long{
        return connectEndTime - connectStartTime
    }

    fun markRequestStart(): TimingRecord{
        requestStartTime = currentTime()
        return this
    }

    fun markRequestEnd(): TimingRecord{
        requestEndTime = currentTime()
        return this
    }

    /**
     * Follows the same rule as getConnectCost: calling markIfUnset first ensures an open request
     * phase has an end stamp.
     */
    fun getRequestCost(): Long{
        return requestEndTime - requestStartTime
    }

    fun markResponseStart(): TimingRecord{
        responseStartTime = currentTime()
        return this
    }

    fun markResponseEnd(): TimingRecord{
        responseEndTime = currentTime()
        return this
    }


    fun markSslStart(): TimingRecord{
        sslStartTime = currentTime()
        return this
    }

    fun markSslEnd(): TimingRecord{
        sslEndTime = currentTime()
        return this
    }


    fun markReceiveStart(): TimingRecord{
        receiveStartTime = currentTime()
        return this
    }

    fun markReceiveEnd(): TimingRecord{
        receiveEndTime = currentTime()
        return this
    }
}
