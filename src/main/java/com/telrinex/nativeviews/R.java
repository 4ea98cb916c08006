package com.telrinex.nativeviews;

public final class R {
    public static final class attr {
        public static final int absoluteMaxValue = 2130837546;
        public static final int absoluteMinValue = 2130837547;
        public static final int activateOnDefaultValues = 2130837581;
        public static final int activeColor = 2130837582;
        public static final int alwaysActive = 2130837592;
        public static final int barHeight = 2130837606;
        public static final int defaultColor = 2130837654;
        public static final int eyeDrawable = 2130837673;
        public static final int hiddenAlpha = 2130837695;
        public static final int internalPadding = 2130837708;
        public static final int layoutManager = 2130837714;
        public static final int reverseLayout = 2130837772;
        public static final int showLabels = 2130837822;
        public static final int singleThumb = 2130837826;
        public static final int spanCount = 2130837827;
        public static final int stackFromEnd = 2130837833;
        public static final int textAboveThumbsColor = 2130837848;
        public static final int thumbDisabled = 2130837862;
        public static final int thumbNormal = 2130837863;
        public static final int thumbPressed = 2130837864;
        public static final int thumbShadow = 2130837865;
        public static final int thumbShadowBlur = 2130837866;
        public static final int thumbShadowColor = 2130837867;
        public static final int thumbShadowXOffset = 2130837868;
        public static final int thumbShadowYOffset = 2130837869;
        public static final int valuesAboveThumbs = 2130837900;
        public static final int visibleAlpha = 2130837902;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131034210;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131034211;
        public static final int item_touch_helper_swipe_escape_velocity = 2131034212;
    }

    public static final class drawable {
        public static final int seek_thumb_disabled = 2131100209;
        public static final int seek_thumb_normal = 2131100210;
        public static final int seek_thumb_pressed = 2131100211;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131165986;
    }

    public static final class string {
        public static final int app_name = 2131361834;
    }

    public static final class styleable {
        public static final int[] PasswordTextView = {
                2130837673,
                2130837695,
                2130837902
        };
        public static final int PasswordTextView_eyeDrawable = 0;
        public static final int PasswordTextView_hiddenAlpha = 1;
        public static final int PasswordTextView_visibleAlpha = 2;
        public static final int[] RangeSeekBar = {
                2130837546,
                2130837547,
                2130837581,
                2130837582,
                2130837592,
                2130837606,
                2130837654,
                2130837708,
                2130837822,
                2130837826,
                2130837848,
                2130837862,
                2130837863,
                2130837864,
                2130837865,
                2130837866,
                2130837867,
                2130837868,
                2130837869,
                2130837900
        };
        public static final int RangeSeekBar_absoluteMaxValue = 0;
        public static final int RangeSeekBar_absoluteMinValue = 1;
        public static final int RangeSeekBar_activateOnDefaultValues = 2;
        public static final int RangeSeekBar_activeColor = 3;
        public static final int RangeSeekBar_alwaysActive = 4;
        public static final int RangeSeekBar_barHeight = 5;
        public static final int RangeSeekBar_defaultColor = 6;
        public static final int RangeSeekBar_internalPadding = 7;
        public static final int RangeSeekBar_showLabels = 8;
        public static final int RangeSeekBar_singleThumb = 9;
        public static final int RangeSeekBar_textAboveThumbsColor = 10;
        public static final int RangeSeekBar_thumbDisabled = 11;
        public static final int RangeSeekBar_thumbNormal = 12;
        public static final int RangeSeekBar_thumbPressed = 13;
        public static final int RangeSeekBar_thumbShadow = 14;
        public static final int RangeSeekBar_thumbShadowBlur = 15;
        public static final int RangeSeekBar_thumbShadowColor = 16;
        public static final int RangeSeekBar_thumbShadowXOffset = 17;
        public static final int RangeSeekBar_thumbShadowYOffset = 18;
        public static final int RangeSeekBar_valuesAboveThumbs = 19;
        public static final int[] RecyclerView = {
                16842948,
                16842993,
                2130837674,
                2130837675,
                2130837676,
                2130837677,
                2130837678,
                2130837714,
                2130837772,
                2130837827,
                2130837833
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
