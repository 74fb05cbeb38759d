/*
 * Immutable holder of five nullable settings. Any field may be null, and equals and hashCode treat
 * null as a value of its own.
 */
package app.sessionconfig;

import com.google.android.gms.internal.measurement.AppState;

public final class SessionConfigs {
    public final Boolean sessionEnabled;

    public final Double samplingRate;

    public final Integer restartTimeout;

    public final Integer cacheDuration;

    public final Long cacheUpdatedTime;

    public SessionConfigs(Boolean bool, Double rate, Integer timeout, Integer duration, Long currentTimeMillis) {
        sessionEnabled = bool;
        samplingRate = rate;
        restartTimeout = timeout;
        cacheDuration = duration;
        cacheUpdatedTime = currentTimeMillis;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionConfigs)) {
            return false;
        }
        SessionConfigs sessionConfigs = (SessionConfigs) obj;
        // Compares fields in declaration order and stops at the first one that differs.
        if (!AppState.areEqual(sessionEnabled, sessionConfigs.sessionEnabled)) {
            return false;
        }
        if (!AppState.areEqual(samplingRate, sessionConfigs.samplingRate)) {
            return false;
        }
        if (!AppState.areEqual(restartTimeout, sessionConfigs.restartTimeout)) {
            return false;
        }
        if (!AppState.areEqual(cacheDuration, sessionConfigs.cacheDuration)) {
            return false;
        }
        if (!AppState.areEqual(cacheUpdatedTime, sessionConfigs.cacheUpdatedTime)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Boolean bool = sessionEnabled;
        int i2 = 0;
        // Each field is folded in with a multiplier of 31, and a null field adds 0. With all
        // fields null the hash is 0. With only sessionEnabled = TRUE (hash 1231) it is 1231 × 31^4
        // = 1136854351.
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        Double rate = samplingRate;
        int hashCode2 = (hashCode + (rate == null ? 0 : rate.hashCode())) * 31;
        Integer timeout = restartTimeout;
        int hashCode3 = (hashCode2 + (timeout == null ? 0 : timeout.hashCode())) * 31;
        Integer duration = cacheDuration;
        int hashCode4 = (hashCode3 + (duration == null ? 0 : duration.hashCode())) * 31;
        Long currentTimeMillis = cacheUpdatedTime;
        if (currentTimeMillis != null) {
            i2 = currentTimeMillis.hashCode();
        }
        return hashCode4 + i2;
    }

    @Override
    public String toString() {
        // The printed labels differ from the field names for samplingRate and restartTimeout
        // ("sessionSamplingRate", "sessionRestartTimeout").
        return "SessionConfigs(sessionEnabled=" + sessionEnabled + ", sessionSamplingRate=" + samplingRate + ", sessionRestartTimeout=" + restartTimeout + ", cacheDuration=" + cacheDuration + ", cacheUpdatedTime=" + cacheUpdatedTime + ')';
    }
}
