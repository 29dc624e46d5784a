/*
 * Holds integer constants for the Android resource system, sorted into nested classes by kind.
 * There is no logic here, only values. Each scalar field is a static final int with a literal
 * value, so it is a compile-time constant: code that reads it gets the number copied in when it is
 * compiled, and must be rebuilt if a value here changes.
 */
package android.support.a;

/**
 * Serves only as a namespace. It declares no instance state, and every member is a static nested
 * class.
 */
public final class a {

    /**
     * Pairs two int arrays with index constants, and each index names one position in the array
     * whose name it starts with.
     */
    public static final class h {
        /**
         * FontFamilyFont_fontStyle = 0, FontFamilyFont_font = 1 and FontFamilyFont_fontWeight = 2
         * cover the three entries of FontFamilyFont, so each index stays below that array's length
         * of 3.
         */
        public static final int FontFamilyFont_font = 1;
        public static final int FontFamilyFont_fontStyle = 0;
        public static final int FontFamilyFont_fontWeight = 2;
        /**
         * The six FontFamily_ indexes use 0 through 5 once each, matching the six entries of
         * FontFamily; FontFamily_fontProviderCerts = 3, for example, reads the fourth entry.
         * Reordering an array without renumbering its indexes would pair names with the wrong
         * entries.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 3;
        public static final int FontFamily_fontProviderFetchStrategy = 4;
        public static final int FontFamily_fontProviderFetchTimeout = 5;
        public static final int FontFamily_fontProviderPackage = 1;
        public static final int FontFamily_fontProviderQuery = 2;
        /**
         * Both arrays are built once, when class h is initialized, and the index constants above
         * depend on their entry order.
         */
        public static final int[] FontFamily = new int[]{2130772303, 2130772304, 2130772305, 2130772306, 2130772307, 2130772308};
        public static final int[] FontFamilyFont = new int[]{2130772309, 2130772310, 2130772311};
    }

    public static final class g {
        public static final int status_bar_notification_info_overflow = 2131230747;
    }

    /**
     * Holds six constants listed out of numeric order, which is harmless because each one is a
     * separate field and no array refers to it.
     */
    public static final class f {
        public static final int notification_template_icon_group = 2130903105;
        public static final int notification_template_part_chronometer = 2130903109;
        public static final int notification_template_part_time = 2130903110;
        public static final int notification_action = 2130903096;
        public static final int notification_action_tombstone = 2130903097;
        public static final int notification_template_custom_big = 2130903104;
    }

    public static final class e {
        public static final int status_bar_notification_info_maxnum = 2131558410;
    }

    /**
     * The largest holder, with 25 constants. Its values are neither contiguous nor sorted, so
     * adding one means choosing a name and value by hand rather than following a sequence.
     */
    public static final class d {
        public static final int action_container = 2131689723;
        public static final int action_divider = 2131689730;
        public static final int action_image = 2131689724;
        public static final int action_text = 2131689725;
        public static final int actions = 2131689739;
        public static final int async = 2131689599;
        public static final int chronometer = 2131689735;
        public static final int icon = 2131689633;
        public static final int icon_group = 2131689740;
        public static final int info = 2131689736;
        public static final int italic = 2131689602;
        public static final int line1 = 2131689499;
        public static final int line3 = 2131689500;
        public static final int normal = 2131689565;
        public static final int notification_background = 2131689738;
        public static final int notification_main_column = 2131689732;
        public static final int notification_main_column_container = 2131689731;
        public static final int right_icon = 2131689737;
        public static final int right_side = 2131689733;
        public static final int text = 2131689516;
        public static final int text2 = 2131689517;
        public static final int time = 2131689734;
        public static final int title = 2131689521;
        public static final int blocking = 2131689600;
        public static final int forever = 2131689601;
    }

    /**
     * Twelve independent constants. As elsewhere in this file, one can be added or removed without
     * touching the others.
     */
    public static final class c {
        public static final int notification_action_background = 2130837643;
        public static final int notification_bg = 2130837644;
        public static final int notification_bg_low = 2130837645;
        public static final int notification_bg_low_normal = 2130837646;
        public static final int notification_bg_low_pressed = 2130837647;
        public static final int notification_bg_normal = 2130837648;
        public static final int notification_bg_normal_pressed = 2130837649;
        public static final int notification_icon_background = 2130837650;
        public static final int notification_template_icon_bg = 2130837669;
        public static final int notification_template_icon_low_bg = 2130837670;
        public static final int notification_tile_bg = 2130837651;
        public static final int notify_panel_notification_icon_bg = 2130837652;
    }

    /**
     * Holds 20 constants. They are not in numeric order, and no array or index refers to them.
     */
    public static final class b {
        public static final int notification_action_icon_size = 2131361965;
        public static final int notification_action_text_size = 2131361966;
        public static final int notification_big_circle_margin = 2131361967;
        public static final int notification_large_icon_height = 2131361968;
        public static final int notification_large_icon_width = 2131361969;
        public static final int notification_right_icon_size = 2131361970;
        public static final int notification_small_icon_background_padding = 2131361971;
        public static final int notification_small_icon_size_as_large = 2131361972;
        public static final int notification_subtext_size = 2131361973;
        public static final int notification_top_pad = 2131361974;
        public static final int notification_top_pad_large_text = 2131361975;
        public static final int notification_content_margin_start = 2131361820;
        public static final int notification_main_column_padding_top = 2131361821;
        public static final int notification_media_narrow_margin = 2131361822;
        public static final int notification_right_side_padding_top = 2131361818;
        public static final int compat_button_inset_horizontal_material = 2131361899;
        public static final int compat_button_inset_vertical_material = 2131361900;
        public static final int compat_button_padding_horizontal_material = 2131361901;
        public static final int compat_button_padding_vertical_material = 2131361902;
        public static final int compat_control_corner_material = 2131361903;
    }

    /**
     * Java forbids a nested class from sharing the simple name a of its enclosing class, so this
     * holder needs a different name such as a_2.
     */
    public static final class a_2 {
        public static final int notification_action_color_filter = 2131623936;
        public static final int notification_icon_bg_color = 2131624163;
        public static final int ripple_material_light = 2131624231;
        public static final int secondary_text_default_material_light = 2131624233;
    }
}
