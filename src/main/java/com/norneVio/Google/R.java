package com.norneVio.Google;

public final class R {
    public static final class attr {

        public static final int adSize = 0x7f010000;

        public static final int adSizes = 0x7f010001;

        public static final int adUnitId = 0x7f010002;

        public static final int imageAspectRatio = 0x7f010004;

        public static final int circleCrop = 0x7f010005;

        public static final int imageAspectRatioAdjust = 0x7f010003;
    }
    public static final class id {

        public static final int adjust_height = 0x7f080002;

        public static final int adjust_width = 0x7f080001;

        public static final int none = 0x7f080000;
    }
    public static final class integer {

        public static final int google_play_services_version = 0x7f090000;
    }
    public static final class string {

        public static final int accept = 0x7f040001;

        public static final int auth_google_play_services_client_facebook_display_name = 0x7f040003;

        public static final int auth_google_play_services_client_google_display_name = 0x7f040004;

        public static final int common_google_play_services_unknown_issue = 0x7f040000;

        public static final int create_calendar_message = 0x7f040005;

        public static final int create_calendar_title = 0x7f040006;

        public static final int decline = 0x7f040007;

        public static final int store_picture_message = 0x7f040009;

        public static final int store_picture_title = 0x7f04000a;
    }
    public static final class style {

        public static final int Theme_IAPTheme = 0x7f05000c;
    }
    public static final class styleable {

        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };

        public static final int AdsAttrs_adSize = 0;

        public static final int AdsAttrs_adSizes = 1;

        public static final int AdsAttrs_adUnitId = 2;

        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };

        public static final int LoadingImageView_circleCrop = 2;

        public static final int LoadingImageView_imageAspectRatio = 1;

        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    }
}
