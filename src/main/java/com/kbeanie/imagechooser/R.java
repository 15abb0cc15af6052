package com.kbeanie.imagechooser;

public final class R {

	 public static final class styleable {
	        public static final int ColorStateListItem_alpha = 2;
	        public static final int ColorStateListItem_android_alpha = 1;
	        public static final int ColorStateListItem_android_color = 0;
	        public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
	        public static final int CoordinatorLayout_Layout_layout_anchor = 1;
	        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
	        public static final int CoordinatorLayout_Layout_layout_behavior = 3;
	        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
	        public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
	        public static final int CoordinatorLayout_Layout_layout_keyline = 6;
	        public static final int CoordinatorLayout_keylines = 0;
	        public static final int CoordinatorLayout_statusBarBackground = 1;
	        public static final int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x7f040027 };
	        public static final int[] CoordinatorLayout = { 0x7f0400b3, 0x7f04014e };
	        public static final int[] CoordinatorLayout_Layout = { 0x010100b3, 0x7f0400ba, 0x7f0400bb, 0x7f0400bc, 0x7f0400e8, 0x7f0400f1, 0x7f0400f2 };
	    }
	 public static final class string {
	        public static final int status_bar_notification_info_overflow=0x7f0f0160;
	    }
    public static final class integer {
		public static final int cancel_button_image_alpha = 0x7f0a0004;
		public static final int status_bar_notification_info_maxnum = 0x7f0a000c;
	}
    public static final class layout {
		public static final int notification_action = 0x7f0c00d7;
		public static final int notification_action_tombstone = 0x7f0c00d8;
		public static final int notification_media_action = 0x7f0c00d9;
		public static final int notification_media_cancel_action = 0x7f0c00da;
		public static final int notification_template_big_media = 0x7f0c00db;
		public static final int notification_template_big_media_custom = 0x7f0c00dc;
		public static final int notification_template_big_media_narrow = 0x7f0c00dd;
		public static final int notification_template_big_media_narrow_custom = 0x7f0c00de;
		public static final int notification_template_custom_big = 0x7f0c00df;
		public static final int notification_template_icon_group = 0x7f0c00e0;
		public static final int notification_template_lines_media = 0x7f0c00e1;
		public static final int notification_template_media = 0x7f0c00e2;
		public static final int notification_template_media_custom = 0x7f0c00e3;
		public static final int notification_template_part_chronometer = 0x7f0c00e4;
		public static final int notification_template_part_time = 0x7f0c00e5;
	}
    public static final class id {
		public static final int action0 = 0x7f090026;
		public static final int action_container = 0x7f09002e;
		public static final int action_divider = 0x7f090030;
		public static final int action_image = 0x7f090031;
		public static final int action_text = 0x7f090038;
		public static final int actions = 0x7f090039;
		public static final int bottom = 0x7f090048;
		public static final int cancel_action = 0x7f0900ab;
		public static final int chronometer = 0x7f0900ce;
		public static final int end = 0x7f0900f6;
		public static final int end_padder = 0x7f0900f7;
		public static final int icon = 0x7f09011c;
		public static final int icon_group = 0x7f09011d;
		public static final int info = 0x7f09017b;
		public static final int left = 0x7f09028e;
		public static final int line1 = 0x7f090294;
		public static final int line3 = 0x7f090295;
		public static final int media_actions = 0x7f0902e5;
		public static final int none = 0x7f090304;
		public static final int normal = 0x7f090305;
		public static final int notification_background = 0x7f090307;
		public static final int notification_main_column = 0x7f090308;
		public static final int notification_main_column_container = 0x7f090309;
		public static final int right = 0x7f090357;
		public static final int right_icon = 0x7f090359;
		public static final int right_side = 0x7f09035a;
		public static final int start = 0x7f0903c4;
		public static final int status_bar_latest_event_content = 0x7f0903c7;
		public static final int text = 0x7f0903d8;
		public static final int text2 = 0x7f0903d9;
		public static final int time = 0x7f0903ee;
		public static final int title = 0x7f0903ef;
		public static final int top = 0x7f0903fe;
	}
    public static final class drawable {
		public static final int notification_action_background = 0x7f0802bc;
		public static final int notification_bg = 0x7f0802bd;
		public static final int notification_bg_low = 0x7f0802be;
		public static final int notification_bg_low_normal = 0x7f0802bf;
		public static final int notification_bg_low_pressed = 0x7f0802c0;
		public static final int notification_bg_normal = 0x7f0802c1;
		public static final int notification_bg_normal_pressed = 0x7f0802c2;
		public static final int notification_icon_background = 0x7f0802c3;
		public static final int notification_template_icon_bg = 0x7f0802c4;
		public static final int notification_template_icon_low_bg = 0x7f0802c5;
		public static final int notification_tile_bg = 0x7f0802c6;
		public static final int notify_panel_notification_icon_bg = 0x7f0802c7;
	}
    public static final class dimen {
		public static final int notification_action_icon_size = 0x7f0700a7;
		public static final int notification_action_text_size = 0x7f0700a8;
		public static final int notification_big_circle_margin = 0x7f0700a9;
		public static final int notification_content_margin_start = 0x7f0700aa;
		public static final int notification_large_icon_height = 0x7f0700ab;
		public static final int notification_large_icon_width = 0x7f0700ac;
		public static final int notification_main_column_padding_top = 0x7f0700ad;
		public static final int notification_media_narrow_margin = 0x7f0700ae;
		public static final int notification_right_icon_size = 0x7f0700af;
		public static final int notification_right_side_padding_top = 0x7f0700b0;
		public static final int notification_small_icon_background_padding = 0x7f0700b1;
		public static final int notification_small_icon_size_as_large = 0x7f0700b2;
		public static final int notification_subtext_size = 0x7f0700b3;
		public static final int notification_top_pad = 0x7f0700b4;
		public static final int notification_top_pad_large_text = 0x7f0700b5;
	}
    public static final class color {
		public static final int notification_action_color_filter = 0x7f06006b;
		public static final int notification_icon_bg_color = 0x7f06006c;
		public static final int notification_material_background_media_default_color = 0x7f06006d;
		public static final int primary_text_default_material_dark = 0x7f060077;
		public static final int ripple_material_light = 0x7f06007d;
		public static final int secondary_text_default_material_dark = 0x7f06007e;
		public static final int secondary_text_default_material_light = 0x7f06007f;
	}
    public static final class attr {
		public static final int alpha = 0x7f040027;
        public static final int keylines = 0x7f0400b3;
	    public static final int layout_anchor = 0x7f0400ba;
	    public static final int layout_anchorGravity     = 0x7f0400bb;
	    public static final int layout_behavior     = 0x7f0400bc;
	    public static final int layout_dodgeInsetEdges     = 0x7f0400e8;
	    public static final int layout_insetEdge     = 0x7f0400f1;
	    public static final int layout_keyline = 0x7f0400f2;
	    public static final int statusBarBackground  = 0x7f04014e;
	}
}
