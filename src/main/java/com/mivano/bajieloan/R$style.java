/*
 * Holds the int identifiers of the app's style resources, one public static final field per style,
 * so Java code can name a style by a checked symbol instead of a raw number. The class has no
 * methods and no mutable state: callers only read the constants and pass them to Android APIs that
 * take a style resource ID, such as Context.setTheme(int) or a Dialog constructor that takes a
 * theme. Every value shown starts with 0x7f09, so the fields differ only in their low 16 bits,
 * which run from 0x0000 to 0x0162.
 */
package com.mivano.bajieloan;

/**
 * Declared final and holding only static fields, so it is used through the class name. Since no
 * constructor is written, Java supplies a public no-argument one, but an instance would carry no
 * state. Each field is a constant variable (a static final int with a constant initializer), so
 * javac copies its value into every class that reads it. A class compiled against an older value
 * keeps that old number until it is recompiled, so a changed ID needs a full rebuild of every
 * reader.
 */
public final class R$style {
	/**
	 * Each line pairs one style name with one int. AlertDialog_AppCompat (low bits 0x86) and its
	 * Light variant on the next line (0x87) happen to be consecutive, but neighbouring names need
	 * not hold neighbouring numbers. Code must never derive one ID from another by adding an
	 * offset, and must always name the field it wants.
	 */
	public static final int AlertDialog_AppCompat = 0x7f090086;
	public static final int AlertDialog_AppCompat_Light = 0x7f090087;
	public static final int Animation_AppCompat_Dialog = 0x7f090088;
	public static final int Animation_AppCompat_DropDownUp = 0x7f090089;
	/**
	 * As compile-time constants, these fields can serve as case labels in a switch over a style
	 * ID. For example, a case on AppTheme matches exactly the int 0x7f09008b and no other value.
	 */
	public static final int AppBaseTheme = 0x7f09008a;
	public static final int AppTheme = 0x7f09008b;
	public static final int Base_AlertDialog_AppCompat = 0x7f09008c;
	public static final int Base_AlertDialog_AppCompat_Light = 0x7f09008d;
	public static final int Base_Animation_AppCompat_Dialog = 0x7f09008e;
	public static final int Base_Animation_AppCompat_DropDownUp = 0x7f09008f;
	/**
	 * Fields are listed in ASCII order of their names, not in order of their values. This line's
	 * name continues "TitleB…" while the next continues "Title_…", and 'B' (0x42) sorts before '_'
	 * (0x5F), so 0x7f090091 is listed above 0x7f090090.
	 */
	public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f090091;
	public static final int Base_DialogWindowTitle_AppCompat = 0x7f090090;
	/**
	 * A Base_ name and the same name without the prefix are separate constants with different
	 * values. Here the low bits are 0x036, while TextAppearance_AppCompat further down holds
	 * 0x0c6. Passing one where the other is expected selects a different style rather than
	 * failing, so the exact field matters.
	 */
	public static final int Base_TextAppearance_AppCompat = 0x7f090036;
	public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f090037;
	public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f090038;
	public static final int Base_TextAppearance_AppCompat_Button = 0x7f090020;
	public static final int Base_TextAppearance_AppCompat_Caption = 0x7f090039;
	public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f09003a;
	public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f09003b;
	public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f09003c;
	public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f09003d;
	public static final int Base_TextAppearance_AppCompat_Headline = 0x7f09003e;
	/**
	 * The Inverse variants on this line and the similar lines below hold low values in the 0x00b
	 * to 0x010 range, far from their non-Inverse partners. For example,
	 * Base_TextAppearance_AppCompat_Large is 0x03f while
	 * Base_TextAppearance_AppCompat_Large_Inverse is 0x00c, so a name suffix says nothing about
	 * numeric distance.
	 */
	public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f09000b;
	public static final int Base_TextAppearance_AppCompat_Large = 0x7f09003f;
	public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f09000c;
	public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f090040;
	public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f090041;
	public static final int Base_TextAppearance_AppCompat_Medium = 0x7f090042;
	public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f09000d;
	public static final int Base_TextAppearance_AppCompat_Menu = 0x7f090043;
	public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f090092;
	public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f090044;
	public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f090045;
	public static final int Base_TextAppearance_AppCompat_Small = 0x7f090046;
	public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f09000e;
	public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f090047;
	public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f09000f;
	public static final int Base_TextAppearance_AppCompat_Title = 0x7f090048;
	public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f090010;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f09007f;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f090049;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f09004a;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f09004b;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f09004c;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f09004d;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f09004e;
	public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f09004f;
	public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f090080;
	public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f090093;
	public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f090050;
	public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f090051;
	public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f090052;
	public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f090053;
	public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f090094;
	public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f090054;
	public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f090055;
	public static final int Base_ThemeOverlay_AppCompat = 0x7f09009d;
	public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f09009e;
	public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f09009f;
	public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0900a0;
	public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0900a1;
	public static final int Base_Theme_AppCompat = 0x7f090056;
	public static final int Base_Theme_AppCompat_CompactMenu = 0x7f090095;
	public static final int Base_Theme_AppCompat_Dialog = 0x7f090011;
	public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f090001;
	public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f090096;
	public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f090097;
	public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f090098;
	public static final int Base_Theme_AppCompat_Light = 0x7f090057;
	public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f090099;
	public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f090012;
	public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f090002;
	public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f09009a;
	public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f09009b;
	public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f09009c;
	/**
	 * Names carrying a V-number segment are ordinary constants like the rest.
	 * Base_V11_Theme_AppCompat_Dialog at 0x013 and Base_Theme_AppCompat_Dialog at 0x011 are both
	 * plain ints, and nothing in this class picks one over the other at run time. Any choice
	 * between them is made by whatever code passes the ID.
	 */
	public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f090013;
	public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f090014;
	public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x7f09001c;
	public static final int Base_V12_Widget_AppCompat_EditText = 0x7f09001d;
	public static final int Base_V21_Theme_AppCompat = 0x7f090058;
	public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f090059;
	public static final int Base_V21_Theme_AppCompat_Light = 0x7f09005a;
	public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f09005b;
	public static final int Base_V22_Theme_AppCompat = 0x7f09007d;
	public static final int Base_V22_Theme_AppCompat_Light = 0x7f09007e;
	public static final int Base_V23_Theme_AppCompat = 0x7f090081;
	public static final int Base_V23_Theme_AppCompat_Light = 0x7f090082;
	public static final int Base_V7_Theme_AppCompat = 0x7f0900a2;
	public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0900a3;
	public static final int Base_V7_Theme_AppCompat_Light = 0x7f0900a4;
	public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f0900a5;
	public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f0900a6;
	public static final int Base_V7_Widget_AppCompat_EditText = 0x7f0900a7;
	public static final int Base_Widget_AppCompat_ActionBar = 0x7f0900a8;
	public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0900a9;
	public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0900aa;
	public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f09005c;
	public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f09005d;
	public static final int Base_Widget_AppCompat_ActionButton = 0x7f09005e;
	public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f09005f;
	public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f090060;
	public static final int Base_Widget_AppCompat_ActionMode = 0x7f0900ab;
	public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0900ac;
	public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f09001e;
	public static final int Base_Widget_AppCompat_Button = 0x7f090061;
	public static final int Base_Widget_AppCompat_ButtonBar = 0x7f090065;
	public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0900ae;
	public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f090062;
	public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f090063;
	public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0900ad;
	public static final int Base_Widget_AppCompat_Button_Colored = 0x7f090083;
	public static final int Base_Widget_AppCompat_Button_Small = 0x7f090064;
	public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f090066;
	public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f090067;
	public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0900af;
	/**
	 * This field holds the smallest value in the class, 0x7f090000, whose low 16 bits are zero. It
	 * is still a real ID and differs from the int 0, which Android resource APIs treat as "no
	 * resource". A check for a missing style must compare the whole int against 0, never just the
	 * low bits.
	 */
	public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f090000;
	public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f0900b0;
	public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f090068;
	public static final int Base_Widget_AppCompat_EditText = 0x7f09001f;
	public static final int Base_Widget_AppCompat_ImageButton = 0x7f090069;
	public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0900b1;
	public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0900b2;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0900b3;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f09006a;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f09006b;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f09006c;
	public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f09006d;
	public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f09006e;
	public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f09006f;
	public static final int Base_Widget_AppCompat_ListView = 0x7f090070;
	public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f090071;
	public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f090072;
	public static final int Base_Widget_AppCompat_PopupMenu = 0x7f090073;
	public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f090074;
	public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0900b4;
	public static final int Base_Widget_AppCompat_ProgressBar = 0x7f090015;
	public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f090016;
	public static final int Base_Widget_AppCompat_RatingBar = 0x7f090075;
	public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f090084;
	public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f090085;
	public static final int Base_Widget_AppCompat_SearchView = 0x7f0900b5;
	public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f0900b6;
	public static final int Base_Widget_AppCompat_SeekBar = 0x7f090076;
	public static final int Base_Widget_AppCompat_Spinner = 0x7f090077;
	public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f090003;
	public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f090078;
	public static final int Base_Widget_AppCompat_Toolbar = 0x7f0900b7;
	public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f090079;
	/**
	 * The names from here through QuickAuthTextView2 have no AppCompat segment, yet their values
	 * continue the same 0x7f09 block (DialogBase is 0x7f0900b8). They are read and passed exactly
	 * like the library-style names above.
	 */
	public static final int DialogBase = 0x7f0900b8;
	public static final int FaceDetectTips = 0x7f0900b9;
	public static final int GridPasswordView = 0x7f0900ba;
	public static final int GridPasswordView_Divider = 0x7f0900bb;
	public static final int GridPasswordView_EditText = 0x7f0900bc;
	public static final int GridPasswordView_TextView = 0x7f0900bd;
	public static final int MineCouponTabHeader = 0x7f0900be;
	public static final int NormalProgressStyle = 0x7f0900bf;
	public static final int NormalSmallProgressStyle = 0x7f0900c0;
	public static final int Platform_AppCompat = 0x7f090017;
	public static final int Platform_AppCompat_Light = 0x7f090018;
	public static final int Platform_ThemeOverlay_AppCompat = 0x7f09007a;
	public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f09007b;
	public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f09007c;
	public static final int Platform_V11_AppCompat = 0x7f090019;
	public static final int Platform_V11_AppCompat_Light = 0x7f09001a;
	public static final int Platform_V14_AppCompat = 0x7f090021;
	public static final int Platform_V14_AppCompat_Light = 0x7f090022;
	public static final int Platform_Widget_AppCompat_Spinner = 0x7f09001b;
	public static final int PopupAnimation = 0x7f0900c1;
	public static final int PwdDialogStyle = 0x7f0900c2;
	public static final int QuickAuthInfoContainer = 0x7f0900c3;
	public static final int QuickAuthTextView1 = 0x7f0900c4;
	public static final int QuickAuthTextView2 = 0x7f0900c5;
	public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f090028;
	public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f090029;
	public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f09002a;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f09002b;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f09002c;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f09002d;
	/**
	 * Another place where name order and value order split. "SearchView" sorts before "Search_"
	 * because 'V' (0x56) is below '_' (0x5F). So 0x7f090033 is listed above the Search_DropDown
	 * group, whose values start at 0x7f09002e.
	 */
	public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f090033;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f09002e;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f09002f;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f090030;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f090031;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f090032;
	public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f090034;
	public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f090035;
	public static final int TextAppearance_AppCompat = 0x7f0900c6;
	public static final int TextAppearance_AppCompat_Body1 = 0x7f0900c7;
	public static final int TextAppearance_AppCompat_Body2 = 0x7f0900c8;
	public static final int TextAppearance_AppCompat_Button = 0x7f0900c9;
	public static final int TextAppearance_AppCompat_Caption = 0x7f0900ca;
	public static final int TextAppearance_AppCompat_Display1 = 0x7f0900cb;
	public static final int TextAppearance_AppCompat_Display2 = 0x7f0900cc;
	public static final int TextAppearance_AppCompat_Display3 = 0x7f0900cd;
	public static final int TextAppearance_AppCompat_Display4 = 0x7f0900ce;
	public static final int TextAppearance_AppCompat_Headline = 0x7f0900cf;
	public static final int TextAppearance_AppCompat_Inverse = 0x7f0900d0;
	public static final int TextAppearance_AppCompat_Large = 0x7f0900d1;
	public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0900d2;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0900d3;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0900d4;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0900d5;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0900d6;
	public static final int TextAppearance_AppCompat_Medium = 0x7f0900d7;
	public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0900d8;
	public static final int TextAppearance_AppCompat_Menu = 0x7f0900d9;
	public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0900da;
	public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0900db;
	public static final int TextAppearance_AppCompat_Small = 0x7f0900dc;
	public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f0900dd;
	public static final int TextAppearance_AppCompat_Subhead = 0x7f0900de;
	public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f0900df;
	public static final int TextAppearance_AppCompat_Title = 0x7f0900e0;
	public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f0900e1;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0900e2;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0900e3;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0900e4;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0900e5;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0900e6;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0900e7;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0900e8;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0900e9;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0900ea;
	public static final int TextAppearance_AppCompat_Widget_Button = 0x7f0900eb;
	public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0900ec;
	public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0900ed;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0900ee;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0900ef;
	public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f0900f0;
	public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0900f1;
	/**
	 * These five StatusBar names take the consecutive low values 0x023 through 0x027 in the same
	 * order as their names. That matches only for these lines and is not a rule to build on.
	 */
	public static final int TextAppearance_StatusBar_EventContent = 0x7f090023;
	public static final int TextAppearance_StatusBar_EventContent_Info = 0x7f090024;
	public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x7f090025;
	public static final int TextAppearance_StatusBar_EventContent_Time = 0x7f090026;
	public static final int TextAppearance_StatusBar_EventContent_Title = 0x7f090027;
	public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0900f2;
	public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0900f3;
	public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0900f4;
	/**
	 * ThemeOverlay_ names come before Theme_ names even though their values are higher. For
	 * example, 0x104 here versus 0x0f5 for Theme_AppCompat, because 'O' (0x4F) sorts before '_'
	 * (0x5F). A value's position in this list gives no hint of its size.
	 */
	public static final int ThemeOverlay_AppCompat = 0x7f090104;
	public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f090105;
	public static final int ThemeOverlay_AppCompat_Dark = 0x7f090106;
	public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f090107;
	public static final int ThemeOverlay_AppCompat_Light = 0x7f090108;
	public static final int Theme_AppCompat = 0x7f0900f5;
	public static final int Theme_AppCompat_CompactMenu = 0x7f0900f6;
	/**
	 * The DayNight family holds some of the lowest values in the class (0x004 to 0x00a), while
	 * Theme_AppCompat two lines up is 0x0f5. A shared name prefix implies no shared numeric range.
	 */
	public static final int Theme_AppCompat_DayNight = 0x7f090004;
	public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f090005;
	public static final int Theme_AppCompat_DayNight_Dialog = 0x7f090006;
	public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f090009;
	public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f090007;
	public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f090008;
	public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f09000a;
	public static final int Theme_AppCompat_Dialog = 0x7f0900f7;
	public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0900fa;
	public static final int Theme_AppCompat_Dialog_Alert = 0x7f0900f8;
	public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f0900f9;
	public static final int Theme_AppCompat_Light = 0x7f0900fb;
	public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0900fc;
	public static final int Theme_AppCompat_Light_Dialog = 0x7f0900fd;
	public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f090100;
	public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f0900fe;
	public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0900ff;
	public static final int Theme_AppCompat_Light_NoActionBar = 0x7f090101;
	public static final int Theme_AppCompat_NoActionBar = 0x7f090102;
	public static final int Theme_Transparent = 0x7f090103;
	public static final int TipText = 0x7f090109;
	public static final int Widget_AppCompat_ActionBar = 0x7f09010a;
	public static final int Widget_AppCompat_ActionBar_Solid = 0x7f09010b;
	public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f09010c;
	public static final int Widget_AppCompat_ActionBar_TabText = 0x7f09010d;
	public static final int Widget_AppCompat_ActionBar_TabView = 0x7f09010e;
	public static final int Widget_AppCompat_ActionButton = 0x7f09010f;
	public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f090110;
	public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f090111;
	public static final int Widget_AppCompat_ActionMode = 0x7f090112;
	public static final int Widget_AppCompat_ActivityChooserView = 0x7f090113;
	public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f090114;
	public static final int Widget_AppCompat_Button = 0x7f090115;
	/**
	 * ButtonBar (0x11b) is listed between Button (0x115) and Button_Borderless (0x116) by the same
	 * ASCII rule. 'B' in "ButtonBar" sorts before '_' in "Button_", while the values follow a
	 * separate order.
	 */
	public static final int Widget_AppCompat_ButtonBar = 0x7f09011b;
	public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f09011c;
	public static final int Widget_AppCompat_Button_Borderless = 0x7f090116;
	public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f090117;
	public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f090118;
	public static final int Widget_AppCompat_Button_Colored = 0x7f090119;
	public static final int Widget_AppCompat_Button_Small = 0x7f09011a;
	public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f09011d;
	public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f09011e;
	public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f09011f;
	public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f090120;
	public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f090121;
	public static final int Widget_AppCompat_EditText = 0x7f090122;
	public static final int Widget_AppCompat_ImageButton = 0x7f090123;
	public static final int Widget_AppCompat_Light_ActionBar = 0x7f090124;
	public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f090125;
	public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f090126;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f090127;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f090128;
	public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f090129;
	public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f09012a;
	public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f09012b;
	public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f09012c;
	public static final int Widget_AppCompat_Light_ActionButton = 0x7f09012d;
	public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f09012e;
	public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f09012f;
	public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f090130;
	public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f090131;
	public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f090132;
	public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f090133;
	public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f090134;
	public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f090135;
	public static final int Widget_AppCompat_Light_PopupMenu = 0x7f090136;
	public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f090137;
	public static final int Widget_AppCompat_Light_SearchView = 0x7f090138;
	public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f090139;
	public static final int Widget_AppCompat_ListPopupWindow = 0x7f09013a;
	public static final int Widget_AppCompat_ListView = 0x7f09013b;
	public static final int Widget_AppCompat_ListView_DropDown = 0x7f09013c;
	public static final int Widget_AppCompat_ListView_Menu = 0x7f09013d;
	public static final int Widget_AppCompat_PopupMenu = 0x7f09013e;
	public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f09013f;
	public static final int Widget_AppCompat_PopupWindow = 0x7f090140;
	public static final int Widget_AppCompat_ProgressBar = 0x7f090141;
	public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f090142;
	public static final int Widget_AppCompat_RatingBar = 0x7f090143;
	public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f090144;
	public static final int Widget_AppCompat_RatingBar_Small = 0x7f090145;
	public static final int Widget_AppCompat_SearchView = 0x7f090146;
	public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f090147;
	public static final int Widget_AppCompat_SeekBar = 0x7f090148;
	public static final int Widget_AppCompat_Spinner = 0x7f090149;
	public static final int Widget_AppCompat_Spinner_DropDown = 0x7f09014a;
	public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f09014b;
	public static final int Widget_AppCompat_Spinner_Underlined = 0x7f09014c;
	public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f09014d;
	public static final int Widget_AppCompat_Toolbar = 0x7f09014e;
	public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f09014f;
	public static final int Widget_SeekBar_Normal = 0x7f090150;
	/**
	 * This is the last name that begins with an uppercase letter. The lowercase names that follow
	 * sort after it because 'Y' (0x59) is below 'a' (0x61) in ASCII, not because of any grouping
	 * by value or purpose.
	 */
	public static final int YellowButton = 0x7f090151;
	public static final int authText = 0x7f090152;
	public static final int button_confirm_yellow = 0x7f090153;
	public static final int common_dialog_style = 0x7f090154;
	public static final int custom_button = 0x7f090155;
	public static final int dialog = 0x7f090156;
	public static final int dialog_animation = 0x7f090157;
	public static final int dialog_with_animation = 0x7f090158;
	/**
	 * This name and the one on the next line differ only by one underscore, and they hold
	 * different values, 0x159 and 0x15a. A reference must use the exact spelling, because either
	 * spelling compiles and each selects its own style.
	 */
	public static final int edit_text_style = 0x7f090159;
	public static final int edittext_style = 0x7f09015a;
	public static final int halving_line = 0x7f09015b;
	public static final int layout_edit_image = 0x7f09015c;
	public static final int menu_item_text_tip_style = 0x7f09015d;
	public static final int radio_btn_style = 0x7f09015e;
	public static final int radio_no_btn = 0x7f09015f;
	public static final int text_black = 0x7f090160;
	public static final int text_tip = 0x7f090161;
	/**
	 * This is the last field and holds the highest value, 0x7f090162. A number here works only if
	 * the resource table packaged with the app defines a style at that ID. Resources methods that
	 * look up an ID the table lacks throw Resources.NotFoundException, so a field edited or added
	 * by hand without a matching resource fails at run time, not at compile time.
	 */
	public static final int tv_commit_pure_bule = 0x7f090162;
}
