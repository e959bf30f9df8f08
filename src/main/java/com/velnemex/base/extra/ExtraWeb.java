/*
 * Parcelable bundle of what a web screen shows: a URL or inline markup, a title and optional share
 * data. isXml decides which source is used. The parcel writes the fields in constructor order, and
 * the creator reads them back in that same order.
 */
package com.velnemex.base.extra;

import android.os.*;
import android.text.TextUtils;

import com.velnemex.base.user.share.WannooShareExtra;

public class ExtraWeb implements Parcelable {

    private final String url;
    private final String xml;
    private final String title;
    private final WannooShareExtra share;

    public ExtraWeb(String url, String xml, String title, WannooShareExtra share) {
        this.url = url;
        this.xml = xml;
        this.title = title;
        this.share = share;
    }

    public String getUrl() {
        return url;
    }

    public String getXml() {
        return xml;
    }

    public String getTitle() {
        return title;
    }

    public WannooShareExtra getShare() {
        return share;
    }

    /**
     * Three-way result: true whenever markup is present (it wins over url), false when only url is
     * set, and null when both are null or empty, so ("", null) gives null.
     */
    public Boolean isXml() {
        if (!TextUtils.isEmpty(xml)) {
            return true;
        }
        return TextUtils.isEmpty(url) ? null : false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(xml);
        dest.writeString(title);
        // The share data is Serializable rather than Parcelable, so it goes through
        // writeSerializable, and a null share comes back as null.
        dest.writeSerializable(share);
    }

    public static final Creator<ExtraWeb> CREATOR = new Creator<ExtraWeb>() {
        @Override
        public ExtraWeb createFromParcel(Parcel in) {
            // The three reads must follow the write order url, xml, title, or the fields swap.
            return new ExtraWeb(in.readString(), in.readString(), in.readString(), (WannooShareExtra) in.readSerializable());
        }

        @Override
        public ExtraWeb[] newArray(int size) {
            return new ExtraWeb[size];
        }
    };
}
