/*
 * Holds one promotion as the server describes it: an unlock code, a display label, a duration, an
 * epoch-millisecond timestamp, a status and the app it belongs to. PromotionService fills it from
 * JSON and logs it through toString; the class itself only stores values and checks none of them.
 */
package com.calnenia.postflopplus.promotions;

public class Promotion {

    /**
     * Milliseconds since the Unix epoch, kept as given; nothing here derives it or compares it to
     * the current time.
     */
    private long startTimeExpirationInMsFromEpoch;

    private PromotionStatus status;
    private PromotionApp app;

    private String code;
    private String label;

    /**
     * Length in milliseconds, with no range check, so zero or negative values are stored
     * unchanged.
     */
    private long durationInMs;

    public Promotion() {
    }

    /**
     * The argument order (code, label, duration, timestamp, status, app) differs from the order
     * the fields are declared in, so positional callers must follow this signature.
     */
    public Promotion(String code, String label, long durationInMs, long startTimeExpirationInMsFromEpoch, PromotionStatus status, PromotionApp app) {

        this.app = app;

        this.code = code;
        this.label = label;
        this.durationInMs = durationInMs;
        this.startTimeExpirationInMsFromEpoch = startTimeExpirationInMsFromEpoch;
        this.status = status;
    }

    public PromotionApp getApp() {
        return app;
    }

    public void setApp(PromotionApp app) {
        this.app = app;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getDurationInMs() {
        return durationInMs;
    }

    public void setDurationInMs(long durationInMs) {
        this.durationInMs = durationInMs;
    }

    public long getStartTimeExpirationInMsFromEpoch() {
        return startTimeExpirationInMsFromEpoch;
    }

    public void setStartTimeExpirationInMsFromEpoch(long startTimeExpirationInMsFromEpoch) {
        this.startTimeExpirationInMsFromEpoch = startTimeExpirationInMsFromEpoch;
    }

    public PromotionStatus getStatus() {
        return status;
    }

    public void setStatus(PromotionStatus status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints all six fields in one line for PromotionService's log message; null enums or
        // strings print as null.
        return "{" +
                "code='" + code + '\'' +
                ", label='" + label + '\'' +
                ", durationInMs=" + durationInMs +
                ", startTimeExpirationInMsFromEpoch=" + startTimeExpirationInMsFromEpoch +
                ", status=" + status +
                ", app=" + app +
                '}';
    }
}
