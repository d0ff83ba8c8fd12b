/*
 * Holds named int constants only, with no methods or state, and each name maps to one distinct
 * value that other code reads by name.
 */
package app.dimen;

/**
 * Because each field is a compile-time constant, javac copies its value into every class that uses
 * it, so changing a number here needs those classes recompiled too.
 */
public final class Dimens {
    /**
     * The seven compat entries take consecutive values, 2131099728 through 2131099734.
     */
    public final static int compat_button_inset_horizontal_material = 2131099728;
    public final static int compat_button_inset_vertical_material = 2131099729;
    public final static int compat_button_padding_horizontal_material = 2131099730;
    public final static int compat_button_padding_vertical_material = 2131099731;
    public final static int compat_control_corner_material = 2131099732;
    public final static int compat_notification_large_icon_max_height = 2131099733;
    public final static int compat_notification_large_icon_max_width = 2131099734;
    /**
     * Values skip ahead between name groups, from 2131099734 to 2131099786 here, so the table is
     * not one unbroken run.
     */
    public final static int fastscroll_default_thickness = 2131099786;
    public final static int fastscroll_margin = 2131099787;
    public final static int fastscroll_minimum_range = 2131099788;
    public final static int item_touch_helper_max_drag_scroll_per_frame = 2131099796;
    public final static int item_touch_helper_swipe_escape_max_velocity = 2131099797;
    public final static int item_touch_helper_swipe_escape_velocity = 2131099798;
    /**
     * The fifteen notification entries run consecutively from 2131099847 to 2131099861.
     */
    public final static int notification_action_icon_size = 2131099847;
    public final static int notification_action_text_size = 2131099848;
    public final static int notification_big_circle_margin = 2131099849;
    public final static int notification_content_margin_start = 2131099850;
    public final static int notification_large_icon_height = 2131099851;
    public final static int notification_large_icon_width = 2131099852;
    public final static int notification_main_column_padding_top = 2131099853;
    public final static int notification_media_narrow_margin = 2131099854;
    public final static int notification_right_icon_size = 2131099855;
    public final static int notification_right_side_padding_top = 2131099856;
    public final static int notification_small_icon_background_padding = 2131099857;
    public final static int notification_small_icon_size_as_large = 2131099858;
    public final static int notification_subtext_size = 2131099859;
    public final static int notification_top_pad = 2131099860;
    public final static int notification_top_pad_large_text = 2131099861;
}
