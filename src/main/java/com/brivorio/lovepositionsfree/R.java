package com.brivorio.lovepositionsfree;

public final class R {
	public static final class attr {
		public static final int centered=0x7f010000;
		public static final int selectedColor=0x7f010001;
		public static final int strokeWidth=0x7f010002;
		public static final int unselectedColor=0x7f010003;
		public static final int test_mode=0x7f010004;
		public static final int banner_type=0x7f010005;
		public static final int animation=0x7f010006;
		public static final int placementType=0x7f010007;
		public static final int canShowMR=0x7f010008;
		public static final int fillColor=0x7f010009;
		public static final int pageColor=0x7f01000a;
		public static final int radius=0x7f01000b;
		public static final int snap=0x7f01000c;
		public static final int strokeColor=0x7f01000d;
		public static final int lineWidth=0x7f01000e;
		public static final int gapWidth=0x7f01000f;
		public static final int clipPadding=0x7f010010;
		public static final int footerColor=0x7f010011;
		public static final int footerLineHeight=0x7f010012;
		public static final int footerIndicatorStyle=0x7f010013;
		public static final int footerIndicatorHeight=0x7f010014;
		public static final int footerIndicatorUnderlinePadding=0x7f010015;
		public static final int footerPadding=0x7f010016;
		public static final int selectedBold=0x7f010017;
		public static final int titlePadding=0x7f010018;
		public static final int topPadding=0x7f010019;
		public static final int fades=0x7f01001a;
		public static final int fadeDelay=0x7f01001b;
		public static final int fadeLength=0x7f01001c;
		public static final int vpiCirclePageIndicatorStyle=0x7f01001d;
		public static final int vpiLinePageIndicatorStyle=0x7f01001e;
		public static final int vpiTabPageIndicatorStyle=0x7f010020;
		public static final int vpiTitlePageIndicatorStyle=0x7f01001f;
		public static final int vpiUnderlinePageIndicatorStyle=0x7f010021;
	}
	public static final class color {
		public static final int default_circle_indicator_fill_color=0x7f060000;
		public static final int default_circle_indicator_page_color=0x7f060001;
		public static final int default_circle_indicator_stroke_color=0x7f060002;
		public static final int default_line_indicator_selected_color=0x7f060003;
		public static final int default_line_indicator_unselected_color=0x7f060004;
		public static final int default_title_indicator_footer_color=0x7f060005;
		public static final int default_title_indicator_selected_color=0x7f060006;
		public static final int default_title_indicator_text_color=0x7f060007;
		public static final int default_underline_indicator_selected_color=0x7f060008;
		public static final int gray_position_cell_background=0x7f060009;
		public static final int green=0x7f06000a;
		public static final int green_transluent=0x7f06000b;
		public static final int orange=0x7f06000c;
		public static final int orange_transluent=0x7f06000d;
		public static final int theme_blue=0x7f06000e;
		public static final int theme_pink=0x7f06000f;
		public static final int vpi__background_holo_dark=0x7f060010;
		public static final int vpi__background_holo_light=0x7f060011;
		public static final int vpi__bright_foreground_disabled_holo_dark=0x7f060012;
		public static final int vpi__bright_foreground_disabled_holo_light=0x7f060013;
		public static final int vpi__bright_foreground_holo_dark=0x7f060014;
		public static final int vpi__bright_foreground_holo_light=0x7f060015;
		public static final int vpi__bright_foreground_inverse_holo_dark=0x7f060016;
		public static final int vpi__bright_foreground_inverse_holo_light=0x7f060017;
		public static final int vpi__dark_theme=0x7f06001a;
		public static final int vpi__light_theme=0x7f06001b;
		public static final int white=0x7f060018;
		public static final int white_transluent=0x7f060019;
	}
	public static final class string {
		public static final int app_name=0x7f090000;
		public static final int comments_loading_error=0x7f090001;
		public static final int comments_no_comments=0x7f090002;
		public static final int love_it_symbol=0x7f090003;
		public static final int ok=0x7f090004;
		public static final int places_loading_error=0x7f090005;
		public static final int places_no_places=0x7f090006;
		public static final int position_detail_add_comment=0x7f090007;
		public static final int position_detail_add_place=0x7f090008;
		public static final int position_detail_comments=0x7f090009;
		public static final int position_detail_image_content_desc=0x7f09000a;
		public static final int position_detail_love_it_button=0x7f09000b;
		public static final int position_detail_places=0x7f09000c;
		public static final int position_detail_rating=0x7f09000d;
		public static final int position_detail_todo_button=0x7f09000e;
		public static final int position_detail_tried_button=0x7f09000f;
		public static final int position_order_desc=0x7f090010;
		public static final int todo_symbol=0x7f090011;
		public static final int tried_symbol=0x7f090012;
		public static final int user_editor_birth_prompt=0x7f090013;
		public static final int user_editor_desc=0x7f090014;
		public static final int user_editor_fill_all_information=0x7f090015;
		public static final int user_editor_location_prompt=0x7f090016;
		public static final int user_editor_name_hint=0x7f090017;
		public static final int user_editor_title=0x7f090018;
	}
	public static final class bool {
		public static final int default_circle_indicator_centered=0x7f050000;
		public static final int default_circle_indicator_snap=0x7f050001;
		public static final int default_line_indicator_centered=0x7f050002;
		public static final int default_title_indicator_selected_bold=0x7f050003;
		public static final int default_underline_indicator_fades=0x7f050004;
	}
	public static final class dimen {
		public static final int default_circle_indicator_radius=0x7f070000;
		public static final int default_circle_indicator_stroke_width=0x7f070001;
		public static final int default_line_indicator_gap_width=0x7f070002;
		public static final int default_line_indicator_line_width=0x7f070003;
		public static final int default_line_indicator_stroke_width=0x7f070004;
		public static final int default_title_indicator_clip_padding=0x7f070005;
		public static final int default_title_indicator_footer_indicator_height=0x7f070006;
		public static final int default_title_indicator_footer_indicator_underline_padding=0x7f070007;
		public static final int default_title_indicator_footer_line_height=0x7f070008;
		public static final int default_title_indicator_footer_padding=0x7f070009;
		public static final int default_title_indicator_text_size=0x7f07000a;
		public static final int default_title_indicator_title_padding=0x7f07000b;
		public static final int default_title_indicator_top_padding=0x7f07000c;
	}
	public static final class drawable {
		public static final int back_pattern=0x7f020000;
		public static final int back_pattern_small=0x7f020001;
		public static final int border=0x7f020002;
		public static final int border_green=0x7f020003;
		public static final int border_orange=0x7f020004;
		public static final int border_pressed=0x7f020005;
		public static final int button=0x7f020006;
		public static final int button_todo=0x7f020007;
		public static final int button_tried_it=0x7f020008;
		public static final int edittext_back=0x7f020009;
		public static final int female_icon=0x7f02000a;
		public static final int floral_texture_big=0x7f02000b;
		public static final int floral_texture_small=0x7f02000c;
		public static final int fm_icon=0x7f02000d;
		public static final int heart_small=0x7f02000e;
		public static final int heart_small_pink=0x7f02000f;
		public static final int icon=0x7f020010;
		public static final int male_icon=0x7f020011;
		public static final int p_69=0x7f020012;
		public static final int p_amazon=0x7f020013;
		public static final int p_amazon_high=0x7f020014;
		public static final int p_anilingus=0x7f020015;
		public static final int p_asian_cowboy=0x7f020016;
		public static final int p_asian_cowgirl=0x7f020017;
		public static final int p_back_caress=0x7f020018;
		public static final int p_ballet_dancer=0x7f020019;
		public static final int p_before_the_night_ends=0x7f02001a;
		public static final int p_bulldog=0x7f02001b;
		public static final int p_butterfly=0x7f02001c;
		public static final int p_butterfly_from_behind=0x7f02001d;
		public static final int p_butterfly_on_the_chair=0x7f02001e;
		public static final int p_cowboy=0x7f02001f;
		public static final int p_cowgirl=0x7f020020;
		public static final int p_criss_cross=0x7f020021;
		public static final int p_crossed_legs=0x7f020022;
		public static final int p_cunnilingus=0x7f020023;
		public static final int p_cunnilingus_he_kneels=0x7f020024;
		public static final int p_deep_butterfly=0x7f020025;
		public static final int p_deep_stick=0x7f020026;
		public static final int p_deepthroat=0x7f020027;
		public static final int p_dirty_dancing=0x7f020028;
		public static final int p_doggystyle=0x7f020029;
		public static final int p_embrace_of_butterfly=0x7f02002a;
		public static final int p_face_ride=0x7f02002b;
		public static final int p_fellatio=0x7f02002c;
		public static final int p_fixing_of_a_nail=0x7f02002d;
		public static final int p_forbidden_fruit=0x7f02002e;
		public static final int p_fusion=0x7f02002f;
		public static final int p_gforce=0x7f020030;
		public static final int p_half_bulldog=0x7f020031;
		public static final int p_half_cowboy=0x7f020032;
		public static final int p_her_hot_seat=0x7f020033;
		public static final int p_his_hot_seat=0x7f020034;
		public static final int p_hot_chair=0x7f020035;
		public static final int p_hot_seat=0x7f020036;
		public static final int p_intersextion=0x7f020037;
		public static final int p_inverted_69=0x7f020038;
		public static final int p_inverted_missionary=0x7f020039;
		public static final int p_knee_trembler=0x7f02003a;
		public static final int p_knee_trembler_ii=0x7f02003b;
		public static final int p_kneeling_amazon=0x7f02003c;
		public static final int p_kneeling_spoons=0x7f02003d;
		public static final int p_la_puerta_del_cielo=0x7f02003e;
		public static final int p_lap_dance=0x7f02003f;
		public static final int p_lift=0x7f020040;
		public static final int p_lifted_doggy=0x7f020041;
		public static final int p_lotus=0x7f020042;
		public static final int p_lotus_cowgirl=0x7f020043;
		public static final int p_love_is_blind=0x7f020044;
		public static final int p_lying_lotus=0x7f020045;
		public static final int p_milker=0x7f020046;
		public static final int p_mission_impossible=0x7f020047;
		public static final int p_missionary=0x7f020048;
		public static final int p_night_rider=0x7f020049;
		public static final int p_oral_butterfly=0x7f02004a;
		public static final int p_oral_cowboy=0x7f02004b;
		public static final int p_oral_doggystyle=0x7f02004c;
		public static final int p_oral_standing_doggy=0x7f02004d;
		public static final int p_peace_pipe=0x7f02004e;
		public static final int p_pine_tree=0x7f02004f;
		public static final int p_rear_entry=0x7f020050;
		public static final int p_rear_ride=0x7f020051;
		public static final int p_reverse_amazon=0x7f020052;
		public static final int p_reverse_asian_cowgirl=0x7f020053;
		public static final int p_reverse_cowgirl=0x7f020054;
		public static final int p_reverse_fusion=0x7f020055;
		public static final int p_reverse_hot_seat=0x7f020056;
		public static final int p_reverse_kneeling_amazon=0x7f020057;
		public static final int p_reverse_oral_cowboy=0x7f020058;
		public static final int p_reverse_saddle=0x7f020059;
		public static final int p_reverse_split=0x7f02005a;
		public static final int p_saddle=0x7f02005b;
		public static final int p_scorpion=0x7f02005c;
		public static final int p_seatmate=0x7f02005d;
		public static final int p_side_69=0x7f02005e;
		public static final int p_side_asian=0x7f02005f;
		public static final int p_side_by_side=0x7f020060;
		public static final int p_side_cowgirl=0x7f020061;
		public static final int p_side_fellatio=0x7f020062;
		public static final int p_side_saddle=0x7f020063;
		public static final int p_sidewinder=0x7f020064;
		public static final int p_sitting_69=0x7f020065;
		public static final int p_sitting_bull=0x7f020066;
		public static final int p_sitting_butterfly=0x7f020067;
		public static final int p_sitting_peace_pipe=0x7f020068;
		public static final int p_split=0x7f020069;
		public static final int p_spoons=0x7f02006a;
		public static final int p_spread_legs=0x7f02006b;
		public static final int p_standing_deep_stick=0x7f02006c;
		public static final int p_standing_doggy=0x7f02006d;
		public static final int p_standing_missionary=0x7f02006e;
		public static final int p_supported_congress=0x7f02006f;
		public static final int p_suspended_congress=0x7f020070;
		public static final int p_suspended_hot_seat=0x7f020071;
		public static final int p_the_congress_of_a_cow=0x7f020072;
		public static final int p_the_cross=0x7f020073;
		public static final int p_the_love_pretzel=0x7f020074;
		public static final int p_the_swing=0x7f020075;
		public static final int p_tight_doggy=0x7f020076;
		public static final int p_tight_entry=0x7f020077;
		public static final int p_tight_leapfrog=0x7f020078;
		public static final int p_triplex=0x7f020079;
		public static final int p_unexplored_area=0x7f02007a;
		public static final int p_victory=0x7f02007b;
		public static final int p_wheelbarrow=0x7f02007c;
		public static final int p_wife_of_indra=0x7f02007d;
		public static final int pack_all_packs=0x7f02007e;
		public static final int pack_night_of_your_life=0x7f02007f;
		public static final int pack_oral_therapy=0x7f020080;
		public static final int pack_touch_of_passion=0x7f020081;
		public static final int pos_background=0x7f020082;
		public static final int position_cell_background=0x7f020083;
		public static final int position_list_background=0x7f020084;
		public static final int store_gradient=0x7f020085;
		public static final int t_69=0x7f020086;
		public static final int t_amazon=0x7f020087;
		public static final int t_amazon_high=0x7f020088;
		public static final int t_anilingus=0x7f020089;
		public static final int t_asian_cowboy=0x7f02008a;
		public static final int t_asian_cowgirl=0x7f02008b;
		public static final int t_back_caress=0x7f02008c;
		public static final int t_ballet_dancer=0x7f02008d;
		public static final int t_before_the_night_ends=0x7f02008e;
		public static final int t_bulldog=0x7f02008f;
		public static final int t_butterfly=0x7f020090;
		public static final int t_butterfly_from_behind=0x7f020091;
		public static final int t_butterfly_on_the_chair=0x7f020092;
		public static final int t_cowboy=0x7f020093;
		public static final int t_cowgirl=0x7f020094;
		public static final int t_criss_cross=0x7f020095;
		public static final int t_crossed_legs=0x7f020096;
		public static final int t_cunnilingus=0x7f020097;
		public static final int t_cunnilingus_he_kneels=0x7f020098;
		public static final int t_deep_butterfly=0x7f020099;
		public static final int t_deep_stick=0x7f02009a;
		public static final int t_deepthroat=0x7f02009b;
		public static final int t_dirty_dancing=0x7f02009c;
		public static final int t_doggystyle=0x7f02009d;
		public static final int t_embrace_of_butterfly=0x7f02009e;
		public static final int t_face_ride=0x7f02009f;
		public static final int t_fellatio=0x7f0200a0;
		public static final int t_fixing_of_a_nail=0x7f0200a1;
		public static final int t_forbidden_fruit=0x7f0200a2;
		public static final int t_fusion=0x7f0200a3;
		public static final int t_gforce=0x7f0200a4;
		public static final int t_half_bulldog=0x7f0200a5;
		public static final int t_half_cowboy=0x7f0200a6;
		public static final int t_her_hot_seat=0x7f0200a7;
		public static final int t_his_hot_seat=0x7f0200a8;
		public static final int t_hot_chair=0x7f0200a9;
		public static final int t_hot_seat=0x7f0200aa;
		public static final int t_intersextion=0x7f0200ab;
		public static final int t_inverted_69=0x7f0200ac;
		public static final int t_inverted_missionary=0x7f0200ad;
		public static final int t_knee_trembler=0x7f0200ae;
		public static final int t_knee_trembler_ii=0x7f0200af;
		public static final int t_kneeling_amazon=0x7f0200b0;
		public static final int t_kneeling_spoons=0x7f0200b1;
		public static final int t_la_puerta_del_cielo=0x7f0200b2;
		public static final int t_lap_dance=0x7f0200b3;
		public static final int t_lift=0x7f0200b4;
		public static final int t_lifted_doggy=0x7f0200b5;
		public static final int t_list=0x7f0200b6;
		public static final int t_lotus=0x7f0200b7;
		public static final int t_lotus_cowgirl=0x7f0200b8;
		public static final int t_love_is_blind=0x7f0200b9;
		public static final int t_lying_lotus=0x7f0200ba;
		public static final int t_milker=0x7f0200bb;
		public static final int t_mission_impossible=0x7f0200bc;
		public static final int t_missionary=0x7f0200bd;
		public static final int t_night_rider=0x7f0200be;
		public static final int t_oral_butterfly=0x7f0200bf;
		public static final int t_oral_cowboy=0x7f0200c0;
		public static final int t_oral_doggystyle=0x7f0200c1;
		public static final int t_oral_standing_doggy=0x7f0200c2;
		public static final int t_peace_pipe=0x7f0200c3;
		public static final int t_pine_tree=0x7f0200c4;
		public static final int t_pos_background=0x7f0200c5;
		public static final int t_rear_entry=0x7f0200c6;
		public static final int t_rear_ride=0x7f0200c7;
		public static final int t_reverse_amazon=0x7f0200c8;
		public static final int t_reverse_asian_cowgirl=0x7f0200c9;
		public static final int t_reverse_cowgirl=0x7f0200ca;
		public static final int t_reverse_fusion=0x7f0200cb;
		public static final int t_reverse_hot_seat=0x7f0200cc;
		public static final int t_reverse_kneeling_amazon=0x7f0200cd;
		public static final int t_reverse_oral_cowboy=0x7f0200ce;
		public static final int t_reverse_saddle=0x7f0200cf;
		public static final int t_reverse_split=0x7f0200d0;
		public static final int t_saddle=0x7f0200d1;
		public static final int t_scorpion=0x7f0200d2;
		public static final int t_seatmate=0x7f0200d3;
		public static final int t_side_69=0x7f0200d4;
		public static final int t_side_asian=0x7f0200d5;
		public static final int t_side_by_side=0x7f0200d6;
		public static final int t_side_cowgirl=0x7f0200d7;
		public static final int t_side_fellatio=0x7f0200d8;
		public static final int t_side_saddle=0x7f0200d9;
		public static final int t_sidewinder=0x7f0200da;
		public static final int t_sitting_69=0x7f0200db;
		public static final int t_sitting_bull=0x7f0200dc;
		public static final int t_sitting_butterfly=0x7f0200dd;
		public static final int t_sitting_peace_pipe=0x7f0200de;
		public static final int t_split=0x7f0200df;
		public static final int t_spoons=0x7f0200e0;
		public static final int t_spread_legs=0x7f0200e1;
		public static final int t_standing_deep_stick=0x7f0200e2;
		public static final int t_standing_doggy=0x7f0200e3;
		public static final int t_standing_missionary=0x7f0200e4;
		public static final int t_supported_congress=0x7f0200e5;
		public static final int t_suspended_congress=0x7f0200e6;
		public static final int t_suspended_hot_seat=0x7f0200e7;
		public static final int t_the_congress_of_a_cow=0x7f0200e8;
		public static final int t_the_cross=0x7f0200e9;
		public static final int t_the_love_pretzel=0x7f0200ea;
		public static final int t_the_swing=0x7f0200eb;
		public static final int t_tight_doggy=0x7f0200ec;
		public static final int t_tight_entry=0x7f0200ed;
		public static final int t_tight_leapfrog=0x7f0200ee;
		public static final int t_triplex=0x7f0200ef;
		public static final int t_unexplored_area=0x7f0200f0;
		public static final int t_victory=0x7f0200f1;
		public static final int t_wheelbarrow=0x7f0200f2;
		public static final int t_wife_of_indra=0x7f0200f3;
		public static final int title=0x7f0200f4;
		public static final int title_gradient=0x7f0200f5;
		public static final int title_gradient_inverse=0x7f0200f6;
		public static final int title_horizontal=0x7f0200f7;
		public static final int vpi__tab_indicator=0x7f0200f8;
		public static final int vpi__tab_selected_focused_holo=0x7f0200f9;
		public static final int vpi__tab_selected_holo=0x7f0200fa;
		public static final int vpi__tab_selected_pressed_holo=0x7f0200fb;
		public static final int vpi__tab_unselected_focused_holo=0x7f0200fc;
		public static final int vpi__tab_unselected_holo=0x7f0200fd;
		public static final int vpi__tab_unselected_pressed_holo=0x7f0200fe;
	}
	public static final class style {
		public static final int AddButton=0x7f0a0000;
		public static final int Heading=0x7f0a0001;
		public static final int LovePositionsDialog=0x7f0a0002;
		public static final int PositionListButton=0x7f0a0003;
		public static final int TextAppearance_TabPageIndicator=0x7f0a0004;
		public static final int Theme_PageIndicatorDefaults=0x7f0a0005;
		public static final int UserContribution=0x7f0a0006;
		public static final int Widget=0x7f0a0007;
		public static final int Widget_TabPageIndicator=0x7f0a0008;
	}
	public static final class menu {
		public static final int main_activity_menu=0x7f0b0000;
	}
	public static final class layout {
		public static final int gender_switch=0x7f030000;
		public static final int love_it_view=0x7f030001;
		public static final int main=0x7f030002;
		public static final int place=0x7f030003;
		public static final int position_comment=0x7f030004;
		public static final int position_detail=0x7f030005;
		public static final int position_detail_activity=0x7f030006;
		public static final int position_list_header=0x7f030007;
		public static final int position_list_row=0x7f030008;
		public static final int position_pack_button=0x7f030009;
		public static final int position_rating=0x7f03000a;
		public static final int settings=0x7f03000b;
		public static final int text_input_activity=0x7f03000c;
		public static final int user_editor_activity=0x7f03000d;
	}
	public static final class integer {
		public static final int default_circle_indicator_orientation=0x7f080000;
		public static final int default_title_indicator_footer_indicator_style=0x7f080001;
		public static final int default_underline_indicator_fade_delay=0x7f080002;
		public static final int default_underline_indicator_fade_length=0x7f080003;
	}
	public static final class id {
		public static final int Comments_Linear=0x7f0c002c;
		public static final int Description_Linear=0x7f0c001f;
		public static final int Places_Linear=0x7f0c002d;
		public static final int PositionLists_Linear=0x7f0c0015;
		public static final int Rating_Linear=0x7f0c002a;
		public static final int Row1=0x7f0c0029;
		public static final int Row2=0x7f0c002b;
		public static final int TextView01=0x7f0c0033;
		public static final int TextViewNewBadge=0x7f0c0038;
		public static final int button=0x7f0c0039;
		public static final int container=0x7f0c0011;
		public static final int description=0x7f0c003a;
		public static final int gender_switch_both_button=0x7f0c0003;
		public static final int gender_switch_female_button=0x7f0c0004;
		public static final int gender_switch_male_button=0x7f0c0005;
		public static final int imagePosition=0x7f0c0012;
		public static final int imageView1=0x7f0c000b;
		public static final int itemPositionOrder=0x7f0c0053;
		public static final int itemUser=0x7f0c0052;
		public static final int layoutComments=0x7f0c0024;
		public static final int layoutPlaces=0x7f0c0027;
		public static final int layoutRating=0x7f0c0021;
		public static final int linearLayout3=0x7f0c0016;
		public static final int linearLayout4=0x7f0c0019;
		public static final int linearLayout5=0x7f0c001c;
		public static final int love_it_view_button=0x7f0c0007;
		public static final int love_it_view_count=0x7f0c0006;
		public static final int main_activity_page_indicator=0x7f0c0009;
		public static final int main_activity_position_list_pager=0x7f0c000a;
		public static final int main_layout=0x7f0c0030;
		public static final int none=0x7f0c0000;
		public static final int place_loveitview=0x7f0c000d;
		public static final int place_text=0x7f0c000c;
		public static final int position_comment_header=0x7f0c000e;
		public static final int position_comment_loveitview=0x7f0c000f;
		public static final int position_comment_text=0x7f0c0010;
		public static final int position_detail_buttonAddComment=0x7f0c0025;
		public static final int position_detail_buttonAddPlace=0x7f0c0028;
		public static final int position_detail_pager=0x7f0c002e;
		public static final int position_detail_rating_gender_switch=0x7f0c0022;
		public static final int position_list_header_edit_user_button=0x7f0c002f;
		public static final int position_list_row_image=0x7f0c0031;
		public static final int position_list_row_name=0x7f0c0032;
		public static final int position_list_row_progress=0x7f0c0034;
		public static final int position_order_desc=0x7f0c003e;
		public static final int position_rating_loveitview=0x7f0c003c;
		public static final int position_rating_text=0x7f0c003b;
		public static final int settings_button_ok=0x7f0c0045;
		public static final int settings_spinnerGroup=0x7f0c0040;
		public static final int settings_spinnerOrder1=0x7f0c0042;
		public static final int settings_spinnerOrder2=0x7f0c0043;
		public static final int settings_spinnerOrder3=0x7f0c0044;
		public static final int textDescription=0x7f0c0014;
		public static final int textLoveIt=0x7f0c0018;
		public static final int textName=0x7f0c0013;
		public static final int textPositionOrder=0x7f0c003d;
		public static final int textSub1=0x7f0c003f;
		public static final int textTitleComments=0x7f0c0023;
		public static final int textTitlePlaces=0x7f0c0026;
		public static final int textTitleRating=0x7f0c0020;
		public static final int textTodo=0x7f0c001e;
		public static final int textTried=0x7f0c001b;
		public static final int textView1=0x7f0c004e;
		public static final int textView3=0x7f0c0041;
		public static final int textViewLoveIt=0x7f0c0035;
		public static final int textViewTodo=0x7f0c0037;
		public static final int textViewTried=0x7f0c0036;
		public static final int text_input_button_ok=0x7f0c0049;
		public static final int text_input_desc=0x7f0c0047;
		public static final int text_input_text_editor=0x7f0c0048;
		public static final int text_input_title=0x7f0c0046;
		public static final int titleImage=0x7f0c0008;
		public static final int toggleLoveIt=0x7f0c0017;
		public static final int toggleTodo=0x7f0c001d;
		public static final int toggleTried=0x7f0c001a;
		public static final int triangle=0x7f0c0001;
		public static final int underline=0x7f0c0002;
		public static final int user_editor_button_ok=0x7f0c0051;
		public static final int user_editor_desc=0x7f0c004b;
		public static final int user_editor_gender_switch=0x7f0c004d;
		public static final int user_editor_spinner_birth=0x7f0c0050;
		public static final int user_editor_spinner_location=0x7f0c004f;
		public static final int user_editor_text_username=0x7f0c004c;
		public static final int user_editor_title=0x7f0c004a;
	}
	public static final class array {
		public static final int countries=0x7f040000;
	}
	public static final class styleable {
		/**
           @see #ViewPagerIndicator_vpiCirclePageIndicatorStyle
           @see #ViewPagerIndicator_vpiLinePageIndicatorStyle
           @see #ViewPagerIndicator_vpiTabPageIndicatorStyle
           @see #ViewPagerIndicator_vpiTitlePageIndicatorStyle
           @see #ViewPagerIndicator_vpiUnderlinePageIndicatorStyle
         */
		public static final int[] ViewPagerIndicator = {
			0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020,
			0x7f010021
		};
		/**
		  <p>This symbol is the offset where the {@link R.attr#vpiCirclePageIndicatorStyle}
		  attribute's value can be found in the {@link #ViewPagerIndicator} array.
		*/
		public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
		/**
		  <p>This symbol is the offset where the {@link R.attr#vpiLinePageIndicatorStyle}
		  attribute's value can be found in the {@link #ViewPagerIndicator} array.
		*/
		public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 1;
		/**
		  <p>This symbol is the offset where the {@link R.attr#vpiTabPageIndicatorStyle}
		  attribute's value can be found in the {@link #ViewPagerIndicator} array.
		*/
		public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
		/**
		  <p>This symbol is the offset where the {@link R.attr#vpiTitlePageIndicatorStyle}
		  attribute's value can be found in the {@link #ViewPagerIndicator} array.
		*/
		public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 2;
		/**
		  <p>This symbol is the offset where the {@link R.attr#vpiUnderlinePageIndicatorStyle}
		  attribute's value can be found in the {@link #ViewPagerIndicator} array.
		*/
		public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 4;
		/**
           @see #UnderlinePageIndicator_fadeDelay
           @see #UnderlinePageIndicator_fadeLength
           @see #UnderlinePageIndicator_fades
           @see #UnderlinePageIndicator_selectedColor
         */
		public static final int[] UnderlinePageIndicator = {
			0x7f010001, 0x7f01001a, 0x7f01001b, 0x7f01001c
		};
		/**
		  <p>This symbol is the offset where the {@link R.attr#fadeDelay}
		  attribute's value can be found in the {@link #UnderlinePageIndicator} array.
		*/
		public static final int UnderlinePageIndicator_fadeDelay = 2;
		/**
		  <p>This symbol is the offset where the {@link R.attr#fadeLength}
		  attribute's value can be found in the {@link #UnderlinePageIndicator} array.
		*/
		public static final int UnderlinePageIndicator_fadeLength = 3;
		/**
		  <p>This symbol is the offset where the {@link R.attr#fades}
		  attribute's value can be found in the {@link #UnderlinePageIndicator} array.
		*/
		public static final int UnderlinePageIndicator_fades = 1;
		/**
		  <p>This symbol is the offset where the {@link R.attr#selectedColor}
		  attribute's value can be found in the {@link #UnderlinePageIndicator} array.
		*/
		public static final int UnderlinePageIndicator_selectedColor = 0;
		/**
           @see #CirclePageIndicator_android_orientation
           @see #CirclePageIndicator_centered
           @see #CirclePageIndicator_fillColor
           @see #CirclePageIndicator_pageColor
           @see #CirclePageIndicator_radius
           @see #CirclePageIndicator_snap
           @see #CirclePageIndicator_strokeColor
           @see #CirclePageIndicator_strokeWidth
         */
		public static final int[] CirclePageIndicator = {
			0x010100c4, 0x7f010000, 0x7f010002, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
		};
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#orientation}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.
		*/
		public static final int CirclePageIndicator_android_orientation = 0;
		/**
		  <p>This symbol is the offset where the {@link R.attr#centered}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.
		*/
		public static final int CirclePageIndicator_centered = 1;
		/**
		  <p>This symbol is the offset where the {@link R.attr#fillColor}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.
		*/
		public static final int CirclePageIndicator_fillColor = 3;
		/**
		  <p>This symbol is the offset where the {@link R.attr#pageColor}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.
		*/
		public static final int CirclePageIndicator_pageColor = 4;
		/**
		  <p>This symbol is the offset where the {@link R.attr#radius}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.
		*/
		public static final int CirclePageIndicator_radius = 5;
		/**
		  <p>This symbol is the offset where the {@link R.attr#snap}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.
		*/
		public static final int CirclePageIndicator_snap = 6;
		/**
		  <p>This symbol is the offset where the {@link R.attr#strokeColor}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.
		*/
		public static final int CirclePageIndicator_strokeColor = 7;
		/**
		  <p>This symbol is the offset where the {@link R.attr#strokeWidth}
		  attribute's value can be found in the {@link #CirclePageIndicator} array.
		*/
		public static final int CirclePageIndicator_strokeWidth = 2;
		/**
           @see #LinePageIndicator_centered
           @see #LinePageIndicator_gapWidth
           @see #LinePageIndicator_lineWidth
           @see #LinePageIndicator_selectedColor
           @see #LinePageIndicator_strokeWidth
           @see #LinePageIndicator_unselectedColor
         */
		public static final int[] LinePageIndicator = {
			0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
			0x7f01000e, 0x7f01000f
		};
		/**
		  <p>This symbol is the offset where the {@link R.attr#centered}
		  attribute's value can be found in the {@link #LinePageIndicator} array.
		*/
		public static final int LinePageIndicator_centered = 0;
		/**
		  <p>This symbol is the offset where the {@link R.attr#gapWidth}
		  attribute's value can be found in the {@link #LinePageIndicator} array.
		*/
		public static final int LinePageIndicator_gapWidth = 5;
		/**
		  <p>This symbol is the offset where the {@link R.attr#lineWidth}
		  attribute's value can be found in the {@link #LinePageIndicator} array.
		*/
		public static final int LinePageIndicator_lineWidth = 4;
		/**
		  <p>This symbol is the offset where the {@link R.attr#selectedColor}
		  attribute's value can be found in the {@link #LinePageIndicator} array.
		*/
		public static final int LinePageIndicator_selectedColor = 1;
		/**
		  <p>This symbol is the offset where the {@link R.attr#strokeWidth}
		  attribute's value can be found in the {@link #LinePageIndicator} array.
		*/
		public static final int LinePageIndicator_strokeWidth = 2;
		/**
		  <p>This symbol is the offset where the {@link R.attr#unselectedColor}
		  attribute's value can be found in the {@link #LinePageIndicator} array.
		*/
		public static final int LinePageIndicator_unselectedColor = 3;
		/**
         @see #TitlePageIndicator_android_textColor
         @see #TitlePageIndicator_android_textSize
         @see #TitlePageIndicator_clipPadding
         @see #TitlePageIndicator_footerColor
         @see #TitlePageIndicator_footerIndicatorHeight
         @see #TitlePageIndicator_footerIndicatorStyle
         @see #TitlePageIndicator_footerIndicatorUnderlinePadding
         @see #TitlePageIndicator_footerLineHeight
         @see #TitlePageIndicator_footerPadding
         @see #TitlePageIndicator_selectedBold
         @see #TitlePageIndicator_selectedColor
         @see #TitlePageIndicator_titlePadding
         @see #TitlePageIndicator_topPadding
       */
		public static final int[] TitlePageIndicator = {
			0x01010095, 0x01010098, 0x7f010001, 0x7f010010,
			0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
			0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
			0x7f010019
		};
		/**
		  <p>This symbol is the offset where the {@link R.attr#clipPadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_clipPadding = 3;
		/**
		  <p>This symbol is the offset where the {@link R.attr#footerColor}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_footerColor = 4;
		/**
		  <p>This symbol is the offset where the {@link R.attr#footerIndicatorHeight}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_footerIndicatorHeight = 7;
		/**
		  <p>This symbol is the offset where the {@link R.attr#footerIndicatorStyle}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_footerIndicatorStyle = 6;
		/**
		  <p>This symbol is the offset where the {@link R.attr#footerIndicatorUnderlinePadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 8;
		/**
		  <p>This symbol is the offset where the {@link R.attr#footerLineHeight}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_footerLineHeight = 5;
		/**
		  <p>This symbol is the offset where the {@link R.attr#footerPadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_footerPadding = 9;
		/**
		  <p>This symbol is the offset where the {@link R.attr#selectedBold}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_selectedBold = 10;
		/**
		  <p>This symbol is the offset where the {@link R.attr#selectedColor}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_selectedColor = 2;
		/**
		  <p>This symbol is the offset where the {@link R.attr#titlePadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_titlePadding = 11;
		/**
		  <p>This symbol is the offset where the {@link R.attr#topPadding}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_topPadding = 12;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#textColor}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_android_textColor = 1;
		/**
		  <p>This symbol is the offset where the {@link android.R.attr#textSize}
		  attribute's value can be found in the {@link #TitlePageIndicator} array.
		*/
		public static final int TitlePageIndicator_android_textSize = 0;
		/**
           @see #AdView_animation
           @see #AdView_banner_type
           @see #AdView_canShowMR
           @see #AdView_placementType
           @see #AdView_test_mode
         */
		public static final int[] AdView = {
			0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
			0x7f010008
		};
		/**
		  <p>This symbol is the offset where the {@link R.attr#animation}
		  attribute's value can be found in the {@link #AdView} array.
		*/
		public static final int AdView_animation = 2;
		/**
		  <p>This symbol is the offset where the {@link R.attr#banner_type}
		  attribute's value can be found in the {@link #AdView} array.
		*/
		public static final int AdView_banner_type = 1;
		/**
		  <p>This symbol is the offset where the {@link R.attr#canShowMR}
		  attribute's value can be found in the {@link #AdView} array.
		*/
		public static final int AdView_canShowMR = 4;
		/**
		  <p>This symbol is the offset where the {@link R.attr#placementType}
		  attribute's value can be found in the {@link #AdView} array.
		*/
		public static final int AdView_placementType = 3;
		/**
		  <p>This symbol is the offset where the {@link R.attr#test_mode}
		  attribute's value can be found in the {@link #AdView} array.
		*/
		public static final int AdView_test_mode = 0;
	};
};
