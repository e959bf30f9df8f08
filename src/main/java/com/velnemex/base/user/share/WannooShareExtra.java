package com.velnemex.base.user.share;

import java.io.Serializable;

/**
 * Immutable share title and link; it is Serializable so ExtraWeb can carry it through a Parcel.
 */
public class WannooShareExtra implements Serializable {

    private final String shareTitle;
    private final String shareUrl;

    public WannooShareExtra(String shareTitle, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareUrl = shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
