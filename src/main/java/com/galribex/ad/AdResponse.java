/*
 * Holds the fields of one parsed ad-server reply as plain getters and setters with no checks.
 */
package com.galribex.ad;

public final class AdResponse {
    /**
     * String fields other than payload start empty, not null.
     */
    private String key = "";
    private int count;
    /**
     * The only field with no default: it stays null until set, and the load task parses items from
     * it.
     */
    private String payload;
    /**
     * Starts at 0, which the load task treats as failure: a reply whose result is never set is
     * reported with its msg, and no items are parsed.
     */
    private int result = 0;
    private String clickUrl = "";
    private String trackingUrl = "";
    private String adContent = "";
    private String msg = "";

    public final String getKey() {
        return key;
    }

    public final void setKey(final String key) {
        this.key = key;
    }

    public final String getAdContent() {
        return adContent;
    }

    public final void setAdContent(final String adContent) {
        this.adContent = adContent;
    }

    public final int getCount() {
        return count;
    }

    public final int getResult() {
        return result;
    }

    public final void setCount(final int count) {
        this.count = count;
    }

    public final String getPayload() {
        return payload;
    }

    public final void setPayload(final String payload) {
        this.payload = payload;
    }

    public final void setResult(final int result) {
        this.result = result;
    }

    public final String getClickUrl() {
        return clickUrl;
    }

    public final void setClickUrl(final String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public final String getTrackingUrl() {
        return trackingUrl;
    }

    public final void setTrackingUrl(final String trackingUrl) {
        this.trackingUrl = trackingUrl;
    }

    public final String getMsg() {
        return msg;
    }

    public final void setMsg(final String msg) {
        this.msg = msg;
    }
}
