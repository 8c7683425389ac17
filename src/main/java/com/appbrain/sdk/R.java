package com.appbrain.sdk;

public final class R {

    public static final class attr {
        public static final int adSize = 2130771999;
        public static final int adSizes = 2130772000;
        public static final int adUnitId = 2130772001;
        public static final int circleCrop = 2130772016;
        public static final int imageAspectRatio = 2130772015;
        public static final int imageAspectRatioAdjust = 2130772014;
    }

    public static final class dimen {
    }

    public static final class id {
        public static final int adjust_height = 2131492886;
        public static final int adjust_width = 2131492887;
        public static final int none = 2131492878;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131296257;
    }

    public static final class string {
        public static final int accept = 2131099699;
        public static final int common_google_play_services_unknown_issue = 2131099682;
        public static final int create_calendar_message = 2131099705;
        public static final int create_calendar_title = 2131099706;
        public static final int decline = 2131099707;
        public static final int store_picture_message = 2131099715;
        public static final int store_picture_title = 2131099716;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131361972;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = {2130771999, 2130772000, 2130772001};
        public static final int[] LoadingImageView = {2130772014, 2130772015, 2130772016};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_circleCrop = 2;
    }
}
