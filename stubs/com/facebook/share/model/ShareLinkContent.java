// Stand-in for the Facebook SDK, a sign-in and sharing service that is not rebuilt here: a share is written to the
// Android log.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {
    private final Builder builder;

    private ShareLinkContent(Builder builder) {
        this.builder = builder;
    }

    @Override
    public String toString() {
        return "title: " + builder.title + ", description: " + builder.description + ", link: " + builder.url;
    }

    public static class Builder {
        private String title, description;
        private Uri url;

        public Builder setContentTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRef(String ref) {
            return this;
        }

        public Builder setContentDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            this.url = url;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
