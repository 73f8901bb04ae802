package com.mivano.bajieloan;

/**
 * Each field is a resource ID for a dimension, laid out as package byte, type byte and a 16-bit
 * entry index. For example, 0x7f080b01 splits into package 0x7f, type 0x08 and entry 0x0b01, which
 * is 2817. Every field here shares the 0x7f08 prefix, so only the low 16 bits tell entries apart,
 * and no two fields may hold the same value. The fields are not in numeric order: the abc_ entries
 * span 0x7f080000 to 0x7f080010 and 0x7f080b06 upward, while the DIMEN_ entries run between them.
 * So a field's place in the file says nothing about its ID. All fields are static final ints with
 * constant initializers, so Java copies their values into every class that reads them at compile
 * time. A changed value here reaches a caller only when that caller is recompiled. Each value has
 * to match the compiled resource table the app ships with. A lookup such as Resources.getDimension
 * with a mismatched ID either resolves to some other dimension or throws
 * Resources.NotFoundException.
 */
public final class R$dimen {

		// aapt resource value: 0x7f0809f0
			public static final int DIMEN_878PX_minus = 0x7f0809f0;
			
			/**
			 * This ID and the next take entries 0x0b01 (2817) and 0x0b02 (2818). They sit between
			 * DIMEN_9PX_minus at 0x0b00 and indicator_corner_radius at 0x0b03, so any new field
			 * must not reuse either index. Unlike the other fields, these two have no aapt value
			 * comment, but the value on the line is still the one callers receive.
			 */
			public static final int header_footer_left_right_padding=0x7f080b01;
			/**
			 * This is entry 0x0b02, one above header_footer_left_right_padding. The two padding
			 * IDs are separate entries, so reading one never yields the other's size.
			 */
			public static final int header_footer_top_bottom_padding=0x7f080b02;


			// aapt resource value: 0x7f0809f1
			public static final int DIMEN_879PX = 0x7f0809f1;

			// aapt resource value: 0x7f0809f2
			public static final int DIMEN_879PX_minus = 0x7f0809f2;

			// aapt resource value: 0x7f0809f3
			public static final int DIMEN_87PX = 0x7f0809f3;

			// aapt resource value: 0x7f0809f4
			public static final int DIMEN_87PX_minus = 0x7f0809f4;

			// aapt resource value: 0x7f0809f5
			public static final int DIMEN_880PX = 0x7f0809f5;

			// aapt resource value: 0x7f0809f6
			public static final int DIMEN_880PX_minus = 0x7f0809f6;

			// aapt resource value: 0x7f0809f7
			public static final int DIMEN_881PX = 0x7f0809f7;

			// aapt resource value: 0x7f0809f8
			public static final int DIMEN_881PX_minus = 0x7f0809f8;

			// aapt resource value: 0x7f0809f9
			public static final int DIMEN_882PX = 0x7f0809f9;

			// aapt resource value: 0x7f0809fa
			public static final int DIMEN_882PX_minus = 0x7f0809fa;

			// aapt resource value: 0x7f0809fb
			public static final int DIMEN_883PX = 0x7f0809fb;

			// aapt resource value: 0x7f0809fc
			public static final int DIMEN_883PX_minus = 0x7f0809fc;

			// aapt resource value: 0x7f0809fd
			public static final int DIMEN_884PX = 0x7f0809fd;

			// aapt resource value: 0x7f0809fe
			public static final int DIMEN_884PX_minus = 0x7f0809fe;

			// aapt resource value: 0x7f0809ff
			public static final int DIMEN_885PX = 0x7f0809ff;

			// aapt resource value: 0x7f080a00
			public static final int DIMEN_885PX_minus = 0x7f080a00;

			// aapt resource value: 0x7f080a01
			public static final int DIMEN_886PX = 0x7f080a01;

			// aapt resource value: 0x7f080a02
			public static final int DIMEN_886PX_minus = 0x7f080a02;

			// aapt resource value: 0x7f080a03
			public static final int DIMEN_887PX = 0x7f080a03;

			// aapt resource value: 0x7f080a04
			public static final int DIMEN_887PX_minus = 0x7f080a04;

			// aapt resource value: 0x7f080a05
			public static final int DIMEN_888PX = 0x7f080a05;

			// aapt resource value: 0x7f080a06
			public static final int DIMEN_888PX_minus = 0x7f080a06;

			// aapt resource value: 0x7f080a07
			public static final int DIMEN_889PX = 0x7f080a07;

			// aapt resource value: 0x7f080a08
			public static final int DIMEN_889PX_minus = 0x7f080a08;

			// aapt resource value: 0x7f080a09
			public static final int DIMEN_88PX = 0x7f080a09;

			// aapt resource value: 0x7f080a0a
			public static final int DIMEN_88PX_minus = 0x7f080a0a;

			// aapt resource value: 0x7f080a0b
			public static final int DIMEN_890PX = 0x7f080a0b;

			// aapt resource value: 0x7f080a0c
			public static final int DIMEN_890PX_minus = 0x7f080a0c;

			// aapt resource value: 0x7f080a0d
			public static final int DIMEN_891PX = 0x7f080a0d;

			// aapt resource value: 0x7f080a0e
			public static final int DIMEN_891PX_minus = 0x7f080a0e;

			// aapt resource value: 0x7f080a0f
			public static final int DIMEN_892PX = 0x7f080a0f;

			// aapt resource value: 0x7f080a10
			public static final int DIMEN_892PX_minus = 0x7f080a10;

			// aapt resource value: 0x7f080a11
			public static final int DIMEN_893PX = 0x7f080a11;

			// aapt resource value: 0x7f080a12
			public static final int DIMEN_893PX_minus = 0x7f080a12;

			// aapt resource value: 0x7f080a13
			public static final int DIMEN_894PX = 0x7f080a13;

			// aapt resource value: 0x7f080a14
			public static final int DIMEN_894PX_minus = 0x7f080a14;

			// aapt resource value: 0x7f080a15
			public static final int DIMEN_895PX = 0x7f080a15;

			// aapt resource value: 0x7f080a16
			public static final int DIMEN_895PX_minus = 0x7f080a16;

			// aapt resource value: 0x7f080a17
			public static final int DIMEN_896PX = 0x7f080a17;

			// aapt resource value: 0x7f080a18
			public static final int DIMEN_896PX_minus = 0x7f080a18;

			// aapt resource value: 0x7f080a19
			public static final int DIMEN_897PX = 0x7f080a19;

			// aapt resource value: 0x7f080a1a
			public static final int DIMEN_897PX_minus = 0x7f080a1a;

			// aapt resource value: 0x7f080a1b
			public static final int DIMEN_898PX = 0x7f080a1b;

			// aapt resource value: 0x7f080a1c
			public static final int DIMEN_898PX_minus = 0x7f080a1c;

			// aapt resource value: 0x7f080a1d
			public static final int DIMEN_899PX = 0x7f080a1d;

			// aapt resource value: 0x7f080a1e
			public static final int DIMEN_899PX_minus = 0x7f080a1e;

			// aapt resource value: 0x7f080a1f
			public static final int DIMEN_89PX = 0x7f080a1f;

			// aapt resource value: 0x7f080a20
			public static final int DIMEN_89PX_minus = 0x7f080a20;

			// aapt resource value: 0x7f080a21
			public static final int DIMEN_8PX = 0x7f080a21;

			// aapt resource value: 0x7f080a22
			public static final int DIMEN_8PX_minus = 0x7f080a22;

			// aapt resource value: 0x7f080a23
			public static final int DIMEN_900PX = 0x7f080a23;

			// aapt resource value: 0x7f080a24
			public static final int DIMEN_900PX_minus = 0x7f080a24;

			// aapt resource value: 0x7f080a25
			public static final int DIMEN_901PX = 0x7f080a25;

			// aapt resource value: 0x7f080a26
			public static final int DIMEN_901PX_minus = 0x7f080a26;

			// aapt resource value: 0x7f080a27
			public static final int DIMEN_902PX = 0x7f080a27;

			// aapt resource value: 0x7f080a28
			public static final int DIMEN_902PX_minus = 0x7f080a28;

			// aapt resource value: 0x7f080a29
			public static final int DIMEN_903PX = 0x7f080a29;

			// aapt resource value: 0x7f080a2a
			public static final int DIMEN_903PX_minus = 0x7f080a2a;

			// aapt resource value: 0x7f080a2b
			public static final int DIMEN_904PX = 0x7f080a2b;

			// aapt resource value: 0x7f080a2c
			public static final int DIMEN_904PX_minus = 0x7f080a2c;

			// aapt resource value: 0x7f080a2d
			public static final int DIMEN_905PX = 0x7f080a2d;

			// aapt resource value: 0x7f080a2e
			public static final int DIMEN_905PX_minus = 0x7f080a2e;

			// aapt resource value: 0x7f080a2f
			public static final int DIMEN_906PX = 0x7f080a2f;

			// aapt resource value: 0x7f080a30
			public static final int DIMEN_906PX_minus = 0x7f080a30;

			// aapt resource value: 0x7f080a31
			public static final int DIMEN_907PX = 0x7f080a31;

			// aapt resource value: 0x7f080a32
			public static final int DIMEN_907PX_minus = 0x7f080a32;

			// aapt resource value: 0x7f080a33
			public static final int DIMEN_908PX = 0x7f080a33;

			// aapt resource value: 0x7f080a34
			public static final int DIMEN_908PX_minus = 0x7f080a34;

			// aapt resource value: 0x7f080a35
			public static final int DIMEN_909PX = 0x7f080a35;

			// aapt resource value: 0x7f080a36
			public static final int DIMEN_909PX_minus = 0x7f080a36;

			// aapt resource value: 0x7f080a37
			public static final int DIMEN_90PX = 0x7f080a37;

			// aapt resource value: 0x7f080a38
			public static final int DIMEN_90PX_minus = 0x7f080a38;

			// aapt resource value: 0x7f080a39
			public static final int DIMEN_910PX = 0x7f080a39;

			// aapt resource value: 0x7f080a3a
			public static final int DIMEN_910PX_minus = 0x7f080a3a;

			// aapt resource value: 0x7f080a3b
			public static final int DIMEN_911PX = 0x7f080a3b;

			// aapt resource value: 0x7f080a3c
			public static final int DIMEN_911PX_minus = 0x7f080a3c;

			// aapt resource value: 0x7f080a3d
			public static final int DIMEN_912PX = 0x7f080a3d;

			// aapt resource value: 0x7f080a3e
			public static final int DIMEN_912PX_minus = 0x7f080a3e;

			// aapt resource value: 0x7f080a3f
			public static final int DIMEN_913PX = 0x7f080a3f;

			// aapt resource value: 0x7f080a40
			public static final int DIMEN_913PX_minus = 0x7f080a40;

			// aapt resource value: 0x7f080a41
			public static final int DIMEN_914PX = 0x7f080a41;

			// aapt resource value: 0x7f080a42
			public static final int DIMEN_914PX_minus = 0x7f080a42;

			// aapt resource value: 0x7f080a43
			public static final int DIMEN_915PX = 0x7f080a43;

			// aapt resource value: 0x7f080a44
			public static final int DIMEN_915PX_minus = 0x7f080a44;

			// aapt resource value: 0x7f080a45
			public static final int DIMEN_916PX = 0x7f080a45;

			// aapt resource value: 0x7f080a46
			public static final int DIMEN_916PX_minus = 0x7f080a46;

			// aapt resource value: 0x7f080a47
			public static final int DIMEN_917PX = 0x7f080a47;

			// aapt resource value: 0x7f080a48
			public static final int DIMEN_917PX_minus = 0x7f080a48;

			// aapt resource value: 0x7f080a49
			public static final int DIMEN_918PX = 0x7f080a49;

			// aapt resource value: 0x7f080a4a
			public static final int DIMEN_918PX_minus = 0x7f080a4a;

			// aapt resource value: 0x7f080a4b
			public static final int DIMEN_919PX = 0x7f080a4b;

			// aapt resource value: 0x7f080a4c
			public static final int DIMEN_919PX_minus = 0x7f080a4c;

			// aapt resource value: 0x7f080a4d
			public static final int DIMEN_91PX = 0x7f080a4d;

			// aapt resource value: 0x7f080a4e
			public static final int DIMEN_91PX_minus = 0x7f080a4e;

			// aapt resource value: 0x7f080a4f
			public static final int DIMEN_920PX = 0x7f080a4f;

			// aapt resource value: 0x7f080a50
			public static final int DIMEN_920PX_minus = 0x7f080a50;

			// aapt resource value: 0x7f080a51
			public static final int DIMEN_921PX = 0x7f080a51;

			// aapt resource value: 0x7f080a52
			public static final int DIMEN_921PX_minus = 0x7f080a52;

			// aapt resource value: 0x7f080a53
			public static final int DIMEN_922PX = 0x7f080a53;

			// aapt resource value: 0x7f080a54
			public static final int DIMEN_922PX_minus = 0x7f080a54;

			// aapt resource value: 0x7f080a55
			public static final int DIMEN_923PX = 0x7f080a55;

			// aapt resource value: 0x7f080a56
			public static final int DIMEN_923PX_minus = 0x7f080a56;

			// aapt resource value: 0x7f080a57
			public static final int DIMEN_924PX = 0x7f080a57;

			// aapt resource value: 0x7f080a58
			public static final int DIMEN_924PX_minus = 0x7f080a58;

			// aapt resource value: 0x7f080a59
			public static final int DIMEN_925PX = 0x7f080a59;

			// aapt resource value: 0x7f080a5a
			public static final int DIMEN_925PX_minus = 0x7f080a5a;

			// aapt resource value: 0x7f080a5b
			public static final int DIMEN_926PX = 0x7f080a5b;

			// aapt resource value: 0x7f080a5c
			public static final int DIMEN_926PX_minus = 0x7f080a5c;

			// aapt resource value: 0x7f080a5d
			public static final int DIMEN_927PX = 0x7f080a5d;

			// aapt resource value: 0x7f080a5e
			public static final int DIMEN_927PX_minus = 0x7f080a5e;

			// aapt resource value: 0x7f080a5f
			public static final int DIMEN_928PX = 0x7f080a5f;

			// aapt resource value: 0x7f080a60
			public static final int DIMEN_928PX_minus = 0x7f080a60;

			// aapt resource value: 0x7f080a61
			public static final int DIMEN_929PX = 0x7f080a61;

			// aapt resource value: 0x7f080a62
			public static final int DIMEN_929PX_minus = 0x7f080a62;

			// aapt resource value: 0x7f080a63
			public static final int DIMEN_92PX = 0x7f080a63;

			// aapt resource value: 0x7f080a64
			public static final int DIMEN_92PX_minus = 0x7f080a64;

			// aapt resource value: 0x7f080a65
			public static final int DIMEN_930PX = 0x7f080a65;

			// aapt resource value: 0x7f080a66
			public static final int DIMEN_930PX_minus = 0x7f080a66;

			// aapt resource value: 0x7f080a67
			public static final int DIMEN_931PX = 0x7f080a67;

			// aapt resource value: 0x7f080a68
			public static final int DIMEN_931PX_minus = 0x7f080a68;

			// aapt resource value: 0x7f080a69
			public static final int DIMEN_932PX = 0x7f080a69;

			// aapt resource value: 0x7f080a6a
			public static final int DIMEN_932PX_minus = 0x7f080a6a;

			// aapt resource value: 0x7f080a6b
			public static final int DIMEN_933PX = 0x7f080a6b;

			// aapt resource value: 0x7f080a6c
			public static final int DIMEN_933PX_minus = 0x7f080a6c;

			// aapt resource value: 0x7f080a6d
			public static final int DIMEN_934PX = 0x7f080a6d;

			// aapt resource value: 0x7f080a6e
			public static final int DIMEN_934PX_minus = 0x7f080a6e;

			// aapt resource value: 0x7f080a6f
			public static final int DIMEN_935PX = 0x7f080a6f;

			// aapt resource value: 0x7f080a70
			public static final int DIMEN_935PX_minus = 0x7f080a70;

			// aapt resource value: 0x7f080a71
			public static final int DIMEN_936PX = 0x7f080a71;

			// aapt resource value: 0x7f080a72
			public static final int DIMEN_936PX_minus = 0x7f080a72;

			// aapt resource value: 0x7f080a73
			public static final int DIMEN_937PX = 0x7f080a73;

			// aapt resource value: 0x7f080a74
			public static final int DIMEN_937PX_minus = 0x7f080a74;

			// aapt resource value: 0x7f080a75
			public static final int DIMEN_938PX = 0x7f080a75;

			// aapt resource value: 0x7f080a76
			public static final int DIMEN_938PX_minus = 0x7f080a76;

			// aapt resource value: 0x7f080a77
			public static final int DIMEN_939PX = 0x7f080a77;

			// aapt resource value: 0x7f080a78
			public static final int DIMEN_939PX_minus = 0x7f080a78;

			// aapt resource value: 0x7f080a79
			public static final int DIMEN_93PX = 0x7f080a79;

			// aapt resource value: 0x7f080a7a
			public static final int DIMEN_93PX_minus = 0x7f080a7a;

			// aapt resource value: 0x7f080a7b
			public static final int DIMEN_940PX = 0x7f080a7b;

			// aapt resource value: 0x7f080a7c
			public static final int DIMEN_940PX_minus = 0x7f080a7c;

			// aapt resource value: 0x7f080a7d
			public static final int DIMEN_941PX = 0x7f080a7d;

			// aapt resource value: 0x7f080a7e
			public static final int DIMEN_941PX_minus = 0x7f080a7e;

			// aapt resource value: 0x7f080a7f
			public static final int DIMEN_942PX = 0x7f080a7f;

			// aapt resource value: 0x7f080a80
			public static final int DIMEN_942PX_minus = 0x7f080a80;

			// aapt resource value: 0x7f080a81
			public static final int DIMEN_943PX = 0x7f080a81;

			// aapt resource value: 0x7f080a82
			public static final int DIMEN_943PX_minus = 0x7f080a82;

			// aapt resource value: 0x7f080a83
			public static final int DIMEN_944PX = 0x7f080a83;

			// aapt resource value: 0x7f080a84
			public static final int DIMEN_944PX_minus = 0x7f080a84;

			// aapt resource value: 0x7f080a85
			public static final int DIMEN_945PX = 0x7f080a85;

			// aapt resource value: 0x7f080a86
			public static final int DIMEN_945PX_minus = 0x7f080a86;

			// aapt resource value: 0x7f080a87
			public static final int DIMEN_946PX = 0x7f080a87;

			// aapt resource value: 0x7f080a88
			public static final int DIMEN_946PX_minus = 0x7f080a88;

			// aapt resource value: 0x7f080a89
			public static final int DIMEN_947PX = 0x7f080a89;

			// aapt resource value: 0x7f080a8a
			public static final int DIMEN_947PX_minus = 0x7f080a8a;

			// aapt resource value: 0x7f080a8b
			public static final int DIMEN_948PX = 0x7f080a8b;

			// aapt resource value: 0x7f080a8c
			public static final int DIMEN_948PX_minus = 0x7f080a8c;

			// aapt resource value: 0x7f080a8d
			public static final int DIMEN_949PX = 0x7f080a8d;

			// aapt resource value: 0x7f080a8e
			public static final int DIMEN_949PX_minus = 0x7f080a8e;

			// aapt resource value: 0x7f080a8f
			public static final int DIMEN_94PX = 0x7f080a8f;

			// aapt resource value: 0x7f080a90
			public static final int DIMEN_94PX_minus = 0x7f080a90;

			// aapt resource value: 0x7f080a91
			public static final int DIMEN_950PX = 0x7f080a91;

			// aapt resource value: 0x7f080a92
			public static final int DIMEN_950PX_minus = 0x7f080a92;

			// aapt resource value: 0x7f080a93
			public static final int DIMEN_951PX = 0x7f080a93;

			// aapt resource value: 0x7f080a94
			public static final int DIMEN_951PX_minus = 0x7f080a94;

			// aapt resource value: 0x7f080a95
			public static final int DIMEN_952PX = 0x7f080a95;

			// aapt resource value: 0x7f080a96
			public static final int DIMEN_952PX_minus = 0x7f080a96;

			// aapt resource value: 0x7f080a97
			public static final int DIMEN_953PX = 0x7f080a97;

			// aapt resource value: 0x7f080a98
			public static final int DIMEN_953PX_minus = 0x7f080a98;

			// aapt resource value: 0x7f080a99
			public static final int DIMEN_954PX = 0x7f080a99;

			// aapt resource value: 0x7f080a9a
			public static final int DIMEN_954PX_minus = 0x7f080a9a;

			// aapt resource value: 0x7f080a9b
			public static final int DIMEN_955PX = 0x7f080a9b;

			// aapt resource value: 0x7f080a9c
			public static final int DIMEN_955PX_minus = 0x7f080a9c;

			// aapt resource value: 0x7f080a9d
			public static final int DIMEN_956PX = 0x7f080a9d;

			// aapt resource value: 0x7f080a9e
			public static final int DIMEN_956PX_minus = 0x7f080a9e;

			// aapt resource value: 0x7f080a9f
			public static final int DIMEN_957PX = 0x7f080a9f;

			// aapt resource value: 0x7f080aa0
			public static final int DIMEN_957PX_minus = 0x7f080aa0;

			// aapt resource value: 0x7f080aa1
			public static final int DIMEN_958PX = 0x7f080aa1;

			// aapt resource value: 0x7f080aa2
			public static final int DIMEN_958PX_minus = 0x7f080aa2;

			// aapt resource value: 0x7f080aa3
			public static final int DIMEN_959PX = 0x7f080aa3;

			// aapt resource value: 0x7f080aa4
			public static final int DIMEN_959PX_minus = 0x7f080aa4;

			// aapt resource value: 0x7f080aa5
			public static final int DIMEN_95PX = 0x7f080aa5;

			// aapt resource value: 0x7f080aa6
			public static final int DIMEN_95PX_minus = 0x7f080aa6;

			// aapt resource value: 0x7f080aa7
			public static final int DIMEN_960PX = 0x7f080aa7;

			// aapt resource value: 0x7f080aa8
			public static final int DIMEN_960PX_minus = 0x7f080aa8;

			// aapt resource value: 0x7f080aa9
			public static final int DIMEN_961PX = 0x7f080aa9;

			// aapt resource value: 0x7f080aaa
			public static final int DIMEN_961PX_minus = 0x7f080aaa;

			// aapt resource value: 0x7f080aab
			public static final int DIMEN_962PX = 0x7f080aab;

			// aapt resource value: 0x7f080aac
			public static final int DIMEN_962PX_minus = 0x7f080aac;

			// aapt resource value: 0x7f080aad
			public static final int DIMEN_963PX = 0x7f080aad;

			// aapt resource value: 0x7f080aae
			public static final int DIMEN_963PX_minus = 0x7f080aae;

			// aapt resource value: 0x7f080aaf
			public static final int DIMEN_964PX = 0x7f080aaf;

			// aapt resource value: 0x7f080ab0
			public static final int DIMEN_964PX_minus = 0x7f080ab0;

			// aapt resource value: 0x7f080ab1
			public static final int DIMEN_965PX = 0x7f080ab1;

			// aapt resource value: 0x7f080ab2
			public static final int DIMEN_965PX_minus = 0x7f080ab2;

			// aapt resource value: 0x7f080ab3
			public static final int DIMEN_966PX = 0x7f080ab3;

			// aapt resource value: 0x7f080ab4
			public static final int DIMEN_966PX_minus = 0x7f080ab4;

			// aapt resource value: 0x7f080ab5
			public static final int DIMEN_967PX = 0x7f080ab5;

			// aapt resource value: 0x7f080ab6
			public static final int DIMEN_967PX_minus = 0x7f080ab6;

			// aapt resource value: 0x7f080ab7
			public static final int DIMEN_968PX = 0x7f080ab7;

			// aapt resource value: 0x7f080ab8
			public static final int DIMEN_968PX_minus = 0x7f080ab8;

			// aapt resource value: 0x7f080ab9
			public static final int DIMEN_969PX = 0x7f080ab9;

			// aapt resource value: 0x7f080aba
			public static final int DIMEN_969PX_minus = 0x7f080aba;

			// aapt resource value: 0x7f080abb
			public static final int DIMEN_96PX = 0x7f080abb;

			// aapt resource value: 0x7f080abc
			public static final int DIMEN_96PX_minus = 0x7f080abc;

			// aapt resource value: 0x7f080abd
			public static final int DIMEN_970PX = 0x7f080abd;

			// aapt resource value: 0x7f080abe
			public static final int DIMEN_970PX_minus = 0x7f080abe;

			// aapt resource value: 0x7f080abf
			public static final int DIMEN_971PX = 0x7f080abf;

			// aapt resource value: 0x7f080ac0
			public static final int DIMEN_971PX_minus = 0x7f080ac0;

			// aapt resource value: 0x7f080ac1
			public static final int DIMEN_972PX = 0x7f080ac1;

			// aapt resource value: 0x7f080ac2
			public static final int DIMEN_972PX_minus = 0x7f080ac2;

			// aapt resource value: 0x7f080ac3
			public static final int DIMEN_973PX = 0x7f080ac3;

			// aapt resource value: 0x7f080ac4
			public static final int DIMEN_973PX_minus = 0x7f080ac4;

			// aapt resource value: 0x7f080ac5
			public static final int DIMEN_974PX = 0x7f080ac5;

			// aapt resource value: 0x7f080ac6
			public static final int DIMEN_974PX_minus = 0x7f080ac6;

			// aapt resource value: 0x7f080ac7
			public static final int DIMEN_975PX = 0x7f080ac7;

			// aapt resource value: 0x7f080ac8
			public static final int DIMEN_975PX_minus = 0x7f080ac8;

			// aapt resource value: 0x7f080ac9
			public static final int DIMEN_976PX = 0x7f080ac9;

			// aapt resource value: 0x7f080aca
			public static final int DIMEN_976PX_minus = 0x7f080aca;

			// aapt resource value: 0x7f080acb
			public static final int DIMEN_977PX = 0x7f080acb;

			// aapt resource value: 0x7f080acc
			public static final int DIMEN_977PX_minus = 0x7f080acc;

			// aapt resource value: 0x7f080acd
			public static final int DIMEN_978PX = 0x7f080acd;

			// aapt resource value: 0x7f080ace
			public static final int DIMEN_978PX_minus = 0x7f080ace;

			// aapt resource value: 0x7f080acf
			public static final int DIMEN_979PX = 0x7f080acf;

			// aapt resource value: 0x7f080ad0
			public static final int DIMEN_979PX_minus = 0x7f080ad0;

			// aapt resource value: 0x7f080ad1
			public static final int DIMEN_97PX = 0x7f080ad1;

			// aapt resource value: 0x7f080ad2
			public static final int DIMEN_97PX_minus = 0x7f080ad2;

			// aapt resource value: 0x7f080ad3
			public static final int DIMEN_980PX = 0x7f080ad3;

			// aapt resource value: 0x7f080ad4
			public static final int DIMEN_980PX_minus = 0x7f080ad4;

			// aapt resource value: 0x7f080ad5
			public static final int DIMEN_981PX = 0x7f080ad5;

			// aapt resource value: 0x7f080ad6
			public static final int DIMEN_981PX_minus = 0x7f080ad6;

			// aapt resource value: 0x7f080ad7
			public static final int DIMEN_982PX = 0x7f080ad7;

			// aapt resource value: 0x7f080ad8
			public static final int DIMEN_982PX_minus = 0x7f080ad8;

			// aapt resource value: 0x7f080ad9
			public static final int DIMEN_983PX = 0x7f080ad9;

			// aapt resource value: 0x7f080ada
			public static final int DIMEN_983PX_minus = 0x7f080ada;

			// aapt resource value: 0x7f080adb
			public static final int DIMEN_984PX = 0x7f080adb;

			// aapt resource value: 0x7f080adc
			public static final int DIMEN_984PX_minus = 0x7f080adc;

			// aapt resource value: 0x7f080add
			public static final int DIMEN_985PX = 0x7f080add;

			// aapt resource value: 0x7f080ade
			public static final int DIMEN_985PX_minus = 0x7f080ade;

			// aapt resource value: 0x7f080adf
			public static final int DIMEN_986PX = 0x7f080adf;

			// aapt resource value: 0x7f080ae0
			public static final int DIMEN_986PX_minus = 0x7f080ae0;

			// aapt resource value: 0x7f080ae1
			public static final int DIMEN_987PX = 0x7f080ae1;

			// aapt resource value: 0x7f080ae2
			public static final int DIMEN_987PX_minus = 0x7f080ae2;

			// aapt resource value: 0x7f080ae3
			public static final int DIMEN_988PX = 0x7f080ae3;

			// aapt resource value: 0x7f080ae4
			public static final int DIMEN_988PX_minus = 0x7f080ae4;

			// aapt resource value: 0x7f080ae5
			public static final int DIMEN_989PX = 0x7f080ae5;

			// aapt resource value: 0x7f080ae6
			public static final int DIMEN_989PX_minus = 0x7f080ae6;

			// aapt resource value: 0x7f080ae7
			public static final int DIMEN_98PX = 0x7f080ae7;

			// aapt resource value: 0x7f080ae8
			public static final int DIMEN_98PX_minus = 0x7f080ae8;

			// aapt resource value: 0x7f080ae9
			public static final int DIMEN_990PX = 0x7f080ae9;

			// aapt resource value: 0x7f080aea
			public static final int DIMEN_990PX_minus = 0x7f080aea;

			// aapt resource value: 0x7f080aeb
			public static final int DIMEN_991PX = 0x7f080aeb;

			// aapt resource value: 0x7f080aec
			public static final int DIMEN_991PX_minus = 0x7f080aec;

			// aapt resource value: 0x7f080aed
			public static final int DIMEN_992PX = 0x7f080aed;

			// aapt resource value: 0x7f080aee
			public static final int DIMEN_992PX_minus = 0x7f080aee;

			// aapt resource value: 0x7f080aef
			public static final int DIMEN_993PX = 0x7f080aef;

			// aapt resource value: 0x7f080af0
			public static final int DIMEN_993PX_minus = 0x7f080af0;

			// aapt resource value: 0x7f080af1
			public static final int DIMEN_994PX = 0x7f080af1;

			// aapt resource value: 0x7f080af2
			public static final int DIMEN_994PX_minus = 0x7f080af2;

			// aapt resource value: 0x7f080af3
			public static final int DIMEN_995PX = 0x7f080af3;

			// aapt resource value: 0x7f080af4
			public static final int DIMEN_995PX_minus = 0x7f080af4;

			// aapt resource value: 0x7f080af5
			public static final int DIMEN_996PX = 0x7f080af5;

			// aapt resource value: 0x7f080af6
			public static final int DIMEN_996PX_minus = 0x7f080af6;

			// aapt resource value: 0x7f080af7
			public static final int DIMEN_997PX = 0x7f080af7;

			// aapt resource value: 0x7f080af8
			public static final int DIMEN_997PX_minus = 0x7f080af8;

			// aapt resource value: 0x7f080af9
			public static final int DIMEN_998PX = 0x7f080af9;

			// aapt resource value: 0x7f080afa
			public static final int DIMEN_998PX_minus = 0x7f080afa;

			// aapt resource value: 0x7f080afb
			public static final int DIMEN_999PX = 0x7f080afb;

			// aapt resource value: 0x7f080afc
			public static final int DIMEN_999PX_minus = 0x7f080afc;

			// aapt resource value: 0x7f080afd
			public static final int DIMEN_99PX = 0x7f080afd;

			// aapt resource value: 0x7f080afe
			public static final int DIMEN_99PX_minus = 0x7f080afe;

			// aapt resource value: 0x7f080aff
			public static final int DIMEN_9PX = 0x7f080aff;

			// aapt resource value: 0x7f080b00
			public static final int DIMEN_9PX_minus = 0x7f080b00;

		// aapt resource value: 0x7f08000d
		public static final int abc_action_bar_content_inset_material = 0x7f08000d;

		// aapt resource value: 0x7f080001
		public static final int abc_action_bar_default_height_material = 0x7f080001;

		// aapt resource value: 0x7f08000e
		public static final int abc_action_bar_default_padding_end_material = 0x7f08000e;

		// aapt resource value: 0x7f08000f
		public static final int abc_action_bar_default_padding_start_material = 0x7f08000f;

		// aapt resource value: 0x7f080b06
		public static final int abc_action_bar_icon_vertical_padding_material = 0x7f080b06;

		// aapt resource value: 0x7f080b07
		public static final int abc_action_bar_overflow_padding_end_material = 0x7f080b07;

		// aapt resource value: 0x7f080b08
		public static final int abc_action_bar_overflow_padding_start_material = 0x7f080b08;

		// aapt resource value: 0x7f080002
		public static final int abc_action_bar_progress_bar_size = 0x7f080002;

		// aapt resource value: 0x7f080b09
		public static final int abc_action_bar_stacked_max_height = 0x7f080b09;

		// aapt resource value: 0x7f080b0a
		public static final int abc_action_bar_stacked_tab_max_width = 0x7f080b0a;

		// aapt resource value: 0x7f080b0b
		public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080b0b;

		// aapt resource value: 0x7f080b0c
		public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080b0c;

		// aapt resource value: 0x7f080b0d
		public static final int abc_action_button_min_height_material = 0x7f080b0d;

		// aapt resource value: 0x7f080b0e
		public static final int abc_action_button_min_width_material = 0x7f080b0e;

		// aapt resource value: 0x7f080b0f
		public static final int abc_action_button_min_width_overflow_material = 0x7f080b0f;

		// aapt resource value: 0x7f080000
		public static final int abc_alert_dialog_button_bar_height = 0x7f080000;

		// aapt resource value: 0x7f080b10
		public static final int abc_button_inset_horizontal_material = 0x7f080b10;

		// aapt resource value: 0x7f080b11
		public static final int abc_button_inset_vertical_material = 0x7f080b11;

		// aapt resource value: 0x7f080b12
		public static final int abc_button_padding_horizontal_material = 0x7f080b12;

		// aapt resource value: 0x7f080b13
		public static final int abc_button_padding_vertical_material = 0x7f080b13;

		// aapt resource value: 0x7f080005
		public static final int abc_config_prefDialogWidth = 0x7f080005;

		// aapt resource value: 0x7f080b14
		public static final int abc_control_corner_material = 0x7f080b14;

		// aapt resource value: 0x7f080b15
		public static final int abc_control_inset_material = 0x7f080b15;

		// aapt resource value: 0x7f080b16
		public static final int abc_control_padding_material = 0x7f080b16;

		// aapt resource value: 0x7f080006
		public static final int abc_dialog_fixed_height_major = 0x7f080006;

		// aapt resource value: 0x7f080007
		public static final int abc_dialog_fixed_height_minor = 0x7f080007;

		// aapt resource value: 0x7f080008
		public static final int abc_dialog_fixed_width_major = 0x7f080008;

		// aapt resource value: 0x7f080009
		public static final int abc_dialog_fixed_width_minor = 0x7f080009;

		// aapt resource value: 0x7f080b17
		public static final int abc_dialog_list_padding_vertical_material = 0x7f080b17;

		// aapt resource value: 0x7f08000a
		public static final int abc_dialog_min_width_major = 0x7f08000a;

		// aapt resource value: 0x7f08000b
		public static final int abc_dialog_min_width_minor = 0x7f08000b;

		// aapt resource value: 0x7f080b18
		public static final int abc_dialog_padding_material = 0x7f080b18;

		// aapt resource value: 0x7f080b19
		public static final int abc_dialog_padding_top_material = 0x7f080b19;

		// aapt resource value: 0x7f080b1a
		public static final int abc_disabled_alpha_material_dark = 0x7f080b1a;

		// aapt resource value: 0x7f080b1b
		public static final int abc_disabled_alpha_material_light = 0x7f080b1b;

		// aapt resource value: 0x7f080b1c
		public static final int abc_dropdownitem_icon_width = 0x7f080b1c;

		// aapt resource value: 0x7f080b1d
		public static final int abc_dropdownitem_text_padding_left = 0x7f080b1d;

		// aapt resource value: 0x7f080b1e
		public static final int abc_dropdownitem_text_padding_right = 0x7f080b1e;

		// aapt resource value: 0x7f080b1f
		public static final int abc_edit_text_inset_bottom_material = 0x7f080b1f;

		// aapt resource value: 0x7f080b20
		public static final int abc_edit_text_inset_horizontal_material = 0x7f080b20;

		// aapt resource value: 0x7f080b21
		public static final int abc_edit_text_inset_top_material = 0x7f080b21;

		// aapt resource value: 0x7f080b22
		public static final int abc_floating_window_z = 0x7f080b22;

		// aapt resource value: 0x7f080b23
		public static final int abc_list_item_padding_horizontal_material = 0x7f080b23;

		// aapt resource value: 0x7f080b24
		public static final int abc_panel_menu_list_width = 0x7f080b24;

		// aapt resource value: 0x7f080b25
		public static final int abc_search_view_preferred_width = 0x7f080b25;

		// aapt resource value: 0x7f08000c
		public static final int abc_search_view_text_min_width = 0x7f08000c;

		// aapt resource value: 0x7f080b26
		public static final int abc_seekbar_track_background_height_material = 0x7f080b26;

		// aapt resource value: 0x7f080b27
		public static final int abc_seekbar_track_progress_height_material = 0x7f080b27;

		// aapt resource value: 0x7f080b28
		public static final int abc_select_dialog_padding_start_material = 0x7f080b28;

		// aapt resource value: 0x7f080010
		public static final int abc_switch_padding = 0x7f080010;

		// aapt resource value: 0x7f080b29
		public static final int abc_text_size_body_1_material = 0x7f080b29;

		// aapt resource value: 0x7f080b2a
		public static final int abc_text_size_body_2_material = 0x7f080b2a;

		// aapt resource value: 0x7f080b2b
		public static final int abc_text_size_button_material = 0x7f080b2b;

		// aapt resource value: 0x7f080b2c
		public static final int abc_text_size_caption_material = 0x7f080b2c;

		// aapt resource value: 0x7f080b2d
		public static final int abc_text_size_display_1_material = 0x7f080b2d;

		// aapt resource value: 0x7f080b2e
		public static final int abc_text_size_display_2_material = 0x7f080b2e;

		// aapt resource value: 0x7f080b2f
		public static final int abc_text_size_display_3_material = 0x7f080b2f;

		// aapt resource value: 0x7f080b30
		public static final int abc_text_size_display_4_material = 0x7f080b30;

		// aapt resource value: 0x7f080b31
		public static final int abc_text_size_headline_material = 0x7f080b31;

		// aapt resource value: 0x7f080b32
		public static final int abc_text_size_large_material = 0x7f080b32;

		// aapt resource value: 0x7f080b33
		public static final int abc_text_size_medium_material = 0x7f080b33;

		// aapt resource value: 0x7f080b34
		public static final int abc_text_size_menu_material = 0x7f080b34;

		// aapt resource value: 0x7f080b35
		public static final int abc_text_size_small_material = 0x7f080b35;

		// aapt resource value: 0x7f080b36
		public static final int abc_text_size_subhead_material = 0x7f080b36;

		// aapt resource value: 0x7f080003
		public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;

		// aapt resource value: 0x7f080b37
		public static final int abc_text_size_title_material = 0x7f080b37;

		// aapt resource value: 0x7f080004
		public static final int abc_text_size_title_material_toolbar = 0x7f080004;

		// aapt resource value: 0x7f080b38
		public static final int disabled_alpha_material_dark = 0x7f080b38;

		// aapt resource value: 0x7f080b39
		public static final int disabled_alpha_material_light = 0x7f080b39;

		// aapt resource value: 0x7f080b3a
		public static final int highlight_alpha_material_colored = 0x7f080b3a;

		// aapt resource value: 0x7f080b3b
		public static final int highlight_alpha_material_dark = 0x7f080b3b;

		// aapt resource value: 0x7f080b3c
		public static final int highlight_alpha_material_light = 0x7f080b3c;

		// aapt resource value: 0x7f080b03
		public static final int indicator_corner_radius = 0x7f080b03;

		// aapt resource value: 0x7f080b04
		public static final int indicator_internal_padding = 0x7f080b04;

		// aapt resource value: 0x7f080b05
		public static final int indicator_right_padding = 0x7f080b05;

		// aapt resource value: 0x7f080b3d
		public static final int notification_large_icon_height = 0x7f080b3d;

		// aapt resource value: 0x7f080b3e
		public static final int notification_large_icon_width = 0x7f080b3e;

		// aapt resource value: 0x7f080b3f
		public static final int notification_subtext_size = 0x7f080b3f;

	}
