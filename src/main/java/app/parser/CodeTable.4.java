package app.parser;

import app.base.ParserTables;

/**
 * Holds one static table of short values for the parser. The class adds no instance state to
 * ParserTables; its only other member is the constant below.
 */
public class CodeTable extends ParserTables {

	/**
	 * This constant is not tied to the table built below. The table has 1635 entries, and many
	 * stored values, such as 1027, are larger than 312. Changing this value does not resize or
	 * check the table.
	 */
	public static final int CAPACITY = 312;

	/**
	 * This stays null until initTable assigns it. Each run of initTable builds a new array and
	 * points this field at it. A reader that kept the previous reference keeps the previous array.
	 */
	public static short[] initialLocalTable;


	// Fills the shared table with its fixed values, entry by entry.
	private static void initTable() {
		// The length must equal the number of writes below, which is 1635. One extra write throws
		// ArrayIndexOutOfBoundsException. One write too few does not fail: the last slot keeps the
		// default short value 0, which cannot be told apart from a written 0.
		short[] rows = new short[1635];
		// Every write uses and then advances this one counter, so an entry's index comes only from
		// its position in the sequence. Adding or removing a line shifts every later entry by one
		// slot. After the last write, i equals rows.length (1635).
		int i = 0;
		// Entries are grouped eight to a block, separated by blank lines. Index = 8 × block number
		// + position in the block, both counted from zero. For example, this line is block 0,
		// position 0, so index 0. The line after the ninth blank line starts block 9 at index 72.
		// The blank lines do not affect the indices; they only make counting easier.
		rows[i++]    =   3;
		rows[i++]    =  97;
		rows[i++]    = 170;
		rows[i++]    =  46;
		rows[i++]    =  42;
		rows[i++]    = 239;
		rows[i++]    = 120;
		rows[i++]    = 237;

		rows[i++]    = 103;
		rows[i++]    = 103;
		rows[i++]    = 330;
		rows[i++]    = 164;
		rows[i++]    = 390;
		rows[i++]    = 336;
		rows[i++]    = 362;
		rows[i++]    = 304;

		// This is the first stored 0. Zeros are real entries, the same as any other value, so a
		// trailing run of zeros left by a missing write would look like valid data.
		rows[i++]    =   0;
		rows[i++]    = 223;
		rows[i++]    = 103;
		rows[i++]    = 103;
		rows[i++]    =  66;
		rows[i++]    = 622;
		rows[i++]    =  84;
		rows[i++]    = 242;

		rows[i++]    =  20;
		rows[i++]    = 103;
		rows[i++]    =  10;
		rows[i++]    =  11;
		rows[i++]    = 366;
		rows[i++]    = 103;
		rows[i++]    = 570;
		rows[i++]    = 571;

		rows[i++]    = 506;
		rows[i++]    = 351;
		rows[i++]    =   0;
		rows[i++]    = 793;
		rows[i++]    =  54;
		rows[i++]    = 103;
		rows[i++]    = 169;
		rows[i++]    =  54;

		rows[i++]    =  43;
		rows[i++]    = 172;
		rows[i++]    = 850;
		rows[i++]    =  46;
		rows[i++]    = 103;
		rows[i++]    =  48;
		rows[i++]    =  56;
		rows[i++]    =  41;

		rows[i++]    =  42;
		rows[i++]    = 103;
		rows[i++]    = 351;
		rows[i++]    = 351;
		rows[i++]    = 780;
		rows[i++]    =  54;
		rows[i++]    =  97;
		rows[i++]    =  15;

		rows[i++]    =  17;
		rows[i++]    = 433;
		rows[i++]    =  52;
		rows[i++]    = 632;
		rows[i++]    =  63;
		rows[i++]    = 123;
		rows[i++]    = 739;
		rows[i++]    =  36;

		rows[i++]    =  54;
		rows[i++]    =  68;
		rows[i++]    =  22;
		rows[i++]    =  43;
		rows[i++]    = 135;
		rows[i++]    =  72;
		rows[i++]    =  71;
		rows[i++]    =  11;

		rows[i++]    =  66;
		rows[i++]    = 121;
		rows[i++]    = 169;
		rows[i++]    = 169;
		rows[i++]    = 119;
		rows[i++]    = 120;
		rows[i++]    = 172;
		rows[i++]    = 722;

		rows[i++]    = 727;
		rows[i++]    =  84;
		rows[i++]    = 445;
		rows[i++]    =  36;
		rows[i++]    = 169;
		rows[i++]    = 169;
		rows[i++]    =  47;
		rows[i++]    = 172;

		rows[i++]    = 125;
		rows[i++]    = 390;
		rows[i++]    =  56;
		rows[i++]    = 169;
		rows[i++]    = 153;
		rows[i++]    = 411;
		rows[i++]    =  97;
		rows[i++]    = 169;

		rows[i++]    =  99;
		rows[i++]    = 100;
		rows[i++]    = 172;
		rows[i++]    = 400;
		rows[i++]    = 162;
		rows[i++]    =  11;
		rows[i++]    = 105;
		rows[i++]    = 106;

		rows[i++]    =  80;
		rows[i++]    = 148;
		rows[i++]    = 149;
		rows[i++]    = 117;
		rows[i++]    = 111;
		rows[i++]    = 135;
		rows[i++]    = 411;
		rows[i++]    = 411;

		rows[i++]    = 155;
		rows[i++]    = 208;
		rows[i++]    = 208;
		rows[i++]    = 169;
		rows[i++]    = 119;
		rows[i++]    = 154;
		rows[i++]    = 172;
		rows[i++]    = 103;

		rows[i++]    = 848;
		rows[i++]    =  81;
		rows[i++]    = 765;
		rows[i++]    = 208;
		rows[i++]    = 208;
		rows[i++]    = 883;
		rows[i++]    = 103;
		rows[i++]    = 121;

		rows[i++]    = 174;
		rows[i++]    = 260;
		rows[i++]    = 208;
		rows[i++]    =  87;
		rows[i++]    = 150;
		rows[i++]    =  73;
		rows[i++]    = 208;
		rows[i++]    = 173;

		rows[i++]    =  33;
		rows[i++]    = 152;
		rows[i++]    = 103;
		rows[i++]    = 135;
		rows[i++]    = 236;
		rows[i++]    = 237;
		rows[i++]    = 208;
		rows[i++]    = 181;

		rows[i++]    = 275;
		rows[i++]    = 240;
		rows[i++]    = 240;
		rows[i++]    = 523;
		rows[i++]    = 176;
		rows[i++]    = 208;
		rows[i++]    = 178;
		rows[i++]    = 117;

		rows[i++]    = 155;
		rows[i++]    = 372;
		rows[i++]    = 208;
		rows[i++]    = 183;
		rows[i++]    = 117;
		rows[i++]    = 103;
		rows[i++]    =  54;
		rows[i++]    = 162;

		rows[i++]    = 150;
		rows[i++]    =  85;
		rows[i++]    = 135;
		rows[i++]    =  73;
		rows[i++]    = 841;
		rows[i++]    = 260;
		rows[i++]    = 260;
		rows[i++]    = 120;

		rows[i++]    = 531;
		rows[i++]    = 816;
		rows[i++]    = 525;
		rows[i++]    = 135;
		rows[i++]    =  36;
		rows[i++]    = 103;
		rows[i++]    = 177;
		rows[i++]    = 260;

		rows[i++]    = 260;
		rows[i++]    = 935;
		rows[i++]    =  42;
		rows[i++]    = 987;
		rows[i++]    = 174;
		rows[i++]    = 275;
		rows[i++]    = 260;
		rows[i++]    = 991;

		rows[i++]    =  91;
		rows[i++]    = 169;
		rows[i++]    = 260;
		rows[i++]    = 135;
		rows[i++]    = 172;
		rows[i++]    = 137;
		rows[i++]    = 275;
		rows[i++]    = 344;

		rows[i++]    = 169;
		rows[i++]    = 236;
		rows[i++]    = 237;
		rows[i++]    = 135;
		rows[i++]    = 797;
		rows[i++]    = 350;
		rows[i++]    = 516;
		rows[i++]    = 1007;

		rows[i++]    =  12;
		rows[i++]    = 275;
		rows[i++]    = 357;
		rows[i++]    = 743;
		rows[i++]    = 169;
		rows[i++]    = 506;
		rows[i++]    = 260;
		rows[i++]    = 172;

		rows[i++]    = 135;
		rows[i++]    = 364;
		rows[i++]    = 630;
		rows[i++]    = 135;
		rows[i++]    =  69;
		rows[i++]    = 368;
		rows[i++]    = 111;
		rows[i++]    = 516;

		rows[i++]    = 516;
		rows[i++]    = 637;
		rows[i++]    = 373;
		rows[i++]    = 866;
		rows[i++]    = 375;
		rows[i++]    = 275;
		rows[i++]    = 353;
		rows[i++]    = 169;

		rows[i++]    = 208;
		rows[i++]    = 135;
		rows[i++]    = 172;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    =  12;
		rows[i++]    =  85;
		rows[i++]    = 208;

		rows[i++]    =  12;
		rows[i++]    = 236;
		rows[i++]    = 237;
		rows[i++]    = 611;
		rows[i++]    =  69;
		rows[i++]    =  85;
		rows[i++]    = 576;
		rows[i++]    = 169;

		rows[i++]    = 147;
		rows[i++]    =  52;
		rows[i++]    = 172;
		rows[i++]    = 208;
		rows[i++]    = 339;
		rows[i++]    = 339;
		rows[i++]    = 125;
		rows[i++]    = 103;

		rows[i++]    =  54;
		rows[i++]    = 587;
		rows[i++]    = 147;
		rows[i++]    = 148;
		rows[i++]    = 149;
		rows[i++]    = 117;
		rows[i++]    = 135;
		rows[i++]    = 125;

		rows[i++]    = 240;
		rows[i++]    = 153;
		rows[i++]    = 353;
		rows[i++]    = 353;
		rows[i++]    =  72;
		rows[i++]    =   4;
		rows[i++]    = 208;
		rows[i++]    = 306;

		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    = 304;
		rows[i++]    = 163;
		rows[i++]    = 353;
		rows[i++]    = 353;
		rows[i++]    = 298;
		rows[i++]    =  45;

		rows[i++]    =  34;
		rows[i++]    =  35;
		rows[i++]    =  36;
		rows[i++]    = 154;
		rows[i++]    = 260;
		rows[i++]    =  88;
		rows[i++]    = 208;
		rows[i++]    = 353;

		rows[i++]    = 135;
		rows[i++]    =  54;
		rows[i++]    = 450;
		rows[i++]    = 260;
		rows[i++]    = 154;
		rows[i++]    =  97;
		rows[i++]    = 332;
		rows[i++]    = 135;

		rows[i++]    = 643;
		rows[i++]    =  72;
		rows[i++]    = 151;
		rows[i++]    = 275;
		rows[i++]    =  72;
		rows[i++]    = 125;
		rows[i++]    = 714;
		rows[i++]    = 260;

		rows[i++]    =  97;
		rows[i++]    =   7;
		rows[i++]    = 127;
		rows[i++]    = 353;
		rows[i++]    = 431;
		rows[i++]    = 112;
		rows[i++]    =  76;
		rows[i++]    = 164;

		rows[i++]    =  14;
		rows[i++]    = 151;
		rows[i++]    = 459;
		rows[i++]    = 462;
		rows[i++]    = 663;
		rows[i++]    = 464;
		rows[i++]    = 275;
		rows[i++]    = 123;

		rows[i++]    = 124;
		rows[i++]    = 169;
		rows[i++]    = 260;
		rows[i++]    = 163;
		rows[i++]    = 172;
		rows[i++]    =  54;
		rows[i++]    = 164;
		rows[i++]    =  48;

		rows[i++]    = 348;
		rows[i++]    =  64;
		rows[i++]    = 360;
		rows[i++]    =  52;
		rows[i++]    =  67;
		rows[i++]    =  68;
		rows[i++]    = 163;
		rows[i++]    =  20;

		rows[i++]    =  76;
		rows[i++]    = 275;
		rows[i++]    = 260;
		rows[i++]    =  41;
		rows[i++]    = 708;
		rows[i++]    = 147;
		rows[i++]    = 148;
		rows[i++]    = 149;

		rows[i++]    = 431;
		rows[i++]    = 431;
		rows[i++]    = 332;
		rows[i++]    =  12;
		rows[i++]    = 123;
		rows[i++]    = 124;
		rows[i++]    = 390;
		rows[i++]    = 123;

		rows[i++]    = 124;
		rows[i++]    = 275;
		rows[i++]    = 431;
		rows[i++]    = 431;
		rows[i++]    = 351;
		rows[i++]    = 151;
		rows[i++]    = 923;
		rows[i++]    = 706;

		rows[i++]    = 208;
		rows[i++]    = 135;
		rows[i++]    = 357;
		rows[i++]    = 339;
		rows[i++]    = 359;
		rows[i++]    = 431;
		rows[i++]    = 120;
		rows[i++]    =  88;

		rows[i++]    = 151;
		rows[i++]    = 364;
		rows[i++]    = 164;
		rows[i++]    = 366;
		rows[i++]    = 367;
		rows[i++]    = 368;
		rows[i++]    = 360;
		rows[i++]    = 370;

		rows[i++]    = 151;
		rows[i++]    = 353;
		rows[i++]    = 373;
		rows[i++]    =  64;
		rows[i++]    = 375;
		rows[i++]    = 164;
		rows[i++]    = 135;
		rows[i++]    =  85;

		rows[i++]    =  86;
		rows[i++]    = 431;
		rows[i++]    =  12;
		rows[i++]    =  63;
		rows[i++]    =  11;
		rows[i++]    = 164;
		rows[i++]    =  66;
		rows[i++]    = 112;

		rows[i++]    = 164;
		rows[i++]    = 379;
		rows[i++]    = 414;
		rows[i++]    = 390;
		rows[i++]    = 353;
		rows[i++]    = 135;
		rows[i++]    = 393;
		rows[i++]    =  84;

		rows[i++]    = 135;
		rows[i++]    = 769;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 139;
		rows[i++]    = 400;
		rows[i++]    = 141;
		rows[i++]    =  72;

		rows[i++]    = 151;
		rows[i++]    = 151;
		rows[i++]    = 118;
		rows[i++]    =  12;
		rows[i++]    = 260;
		rows[i++]    =  98;
		rows[i++]    = 761;
		rows[i++]    = 353;

		rows[i++]    = 411;
		rows[i++]    = 135;
		rows[i++]    = 786;
		rows[i++]    = 104;
		rows[i++]    = 565;
		rows[i++]    = 164;
		rows[i++]    = 164;
		rows[i++]    = 988;

		rows[i++]    = 109;
		rows[i++]    = 135;
		rows[i++]    = 111;
		rows[i++]    = 275;
		rows[i++]    = 163;
		rows[i++]    = 114;
		rows[i++]    =  12;
		rows[i++]    = 353;

		rows[i++]    =  36;
		rows[i++]    =  36;
		rows[i++]    = 846;
		rows[i++]    = 1000;
		rows[i++]    = 1001;
		rows[i++]    =  93;
		rows[i++]    = 123;
		rows[i++]    = 434;

		rows[i++]    = 585;
		rows[i++]    = 436;
		rows[i++]    = 235;
		rows[i++]    = 855;
		rows[i++]    = 237;
		rows[i++]    =  25;
		rows[i++]    =  72;
		rows[i++]    = 433;

		rows[i++]    = 151;
		rows[i++]    = 152;
		rows[i++]    =  73;
		rows[i++]    = 491;
		rows[i++]    =  67;
		rows[i++]    = 1018;
		rows[i++]    =  69;
		rows[i++]    = 431;

		rows[i++]    = 1021;
		rows[i++]    =  37;
		rows[i++]    = 123;
		rows[i++]    = 124;
		rows[i++]    = 150;
		rows[i++]    = 163;
		rows[i++]    = 1027;
		rows[i++]    =  36;

		rows[i++]    =  11;
		rows[i++]    = 135;
		rows[i++]    = 506;
		rows[i++]    = 462;
		rows[i++]    = 138;
		rows[i++]    = 464;
		rows[i++]    = 617;
		rows[i++]    =  72;

		rows[i++]    =  36;
		rows[i++]    =  77;
		rows[i++]    = 431;
		rows[i++]    =  93;
		rows[i++]    = 530;
		rows[i++]    = 162;
		rows[i++]    = 944;
		rows[i++]    = 626;

		rows[i++]    = 165;
		rows[i++]    = 166;
		rows[i++]    = 167;
		rows[i++]    = 168;
		rows[i++]    = 896;
		rows[i++]    = 525;
		rows[i++]    = 151;
		rows[i++]    =  11;

		rows[i++]    = 686;
		rows[i++]    = 128;
		rows[i++]    =  72;
		rows[i++]    =  71;
		rows[i++]    = 131;
		rows[i++]    = 431;
		rows[i++]    = 489;
		rows[i++]    = 151;

		rows[i++]    = 491;
		rows[i++]    = 123;
		rows[i++]    = 124;
		rows[i++]    = 164;
		rows[i++]    =  34;
		rows[i++]    =  35;
		rows[i++]    =  36;
		rows[i++]    = 850;

		rows[i++]    =  77;
		rows[i++]    = 353;
		rows[i++]    = 162;
		rows[i++]    = 537;
		rows[i++]    =  43;
		rows[i++]    = 431;
		rows[i++]    = 125;
		rows[i++]    = 506;

		rows[i++]    = 135;
		rows[i++]    =  77;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    =  36;
		rows[i++]    = 135;
		rows[i++]    = 122;
		rows[i++]    = 137;

		rows[i++]    = 138;
		rows[i++]    = 516;
		rows[i++]    = 123;
		rows[i++]    = 124;
		rows[i++]    = 150;
		rows[i++]    =  12;
		rows[i++]    =  73;
		rows[i++]    = 212;

		rows[i++]    = 213;
		rows[i++]    = 214;
		rows[i++]    = 525;
		rows[i++]    = 135;
		rows[i++]    = 508;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 682;

		rows[i++]    =  36;
		rows[i++]    = 523;
		rows[i++]    =  26;
		rows[i++]    = 151;
		rows[i++]    = 575;
		rows[i++]    = 123;
		rows[i++]    = 124;
		rows[i++]    = 688;

		rows[i++]    = 689;
		rows[i++]    = 692;
		rows[i++]    = 886;
		rows[i++]    = 1013;
		rows[i++]    =  62;
		rows[i++]    = 150;
		rows[i++]    = 962;
		rows[i++]    = 537;

		rows[i++]    = 164;
		rows[i++]    =  41;
		rows[i++]    = 150;
		rows[i++]    = 151;
		rows[i++]    = 151;
		rows[i++]    =  77;
		rows[i++]    = 122;
		rows[i++]    = 163;

		rows[i++]    = 907;
		rows[i++]    = 152;
		rows[i++]    = 135;
		rows[i++]    = 603;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 934;
		rows[i++]    =  54;

		rows[i++]    = 150;
		rows[i++]    = 164;
		rows[i++]    =  18;
		rows[i++]    = 135;
		rows[i++]    = 365;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    =  89;

		rows[i++]    =  54;
		rows[i++]    = 889;
		rows[i++]    = 152;
		rows[i++]    =  36;
		rows[i++]    = 575;
		rows[i++]    = 576;
		rows[i++]    = 863;
		rows[i++]    = 431;

		rows[i++]    =  69;
		rows[i++]    =  72;
		rows[i++]    = 120;
		rows[i++]    = 902;
		rows[i++]    = 135;
		rows[i++]    = 382;
		rows[i++]    = 137;
		rows[i++]    = 138;

		rows[i++]    = 587;
		rows[i++]    = 588;
		rows[i++]    = 589;
		rows[i++]    =  54;
		rows[i++]    = 741;
		rows[i++]    = 890;
		rows[i++]    = 891;
		rows[i++]    = 163;

		rows[i++]    = 150;
		rows[i++]    = 151;
		rows[i++]    = 122;
		rows[i++]    = 643;
		rows[i++]    = 289;
		rows[i++]    =   8;
		rows[i++]    =  36;
		rows[i++]    = 152;

		rows[i++]    = 603;
		rows[i++]    =  13;
		rows[i++]    = 295;
		rows[i++]    = 135;
		rows[i++]    = 100;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 135;

		rows[i++]    = 739;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    =  12;
		rows[i++]    =  77;
		rows[i++]    =  25;
		rows[i++]    = 617;
		rows[i++]    = 663;

		rows[i++]    = 311;
		rows[i++]    = 611;
		rows[i++]    = 151;
		rows[i++]    = 997;
		rows[i++]    = 623;
		rows[i++]    =  54;
		rows[i++]    = 118;
		rows[i++]    = 626;

		rows[i++]    = 608;
		rows[i++]    =  37;
		rows[i++]    = 151;
		rows[i++]    = 152;
		rows[i++]    = 123;
		rows[i++]    = 124;
		rows[i++]    = 151;
		rows[i++]    = 152;

		rows[i++]    = 987;
		rows[i++]    = 155;
		rows[i++]    = 156;
		rows[i++]    = 163;
		rows[i++]    = 991;
		rows[i++]    =  18;
		rows[i++]    =   8;
		rows[i++]    =  77;

		rows[i++]    = 643;
		rows[i++]    = 153;
		rows[i++]    =  12;
		rows[i++]    = 944;
		rows[i++]    = 739;
		rows[i++]    = 739;
		rows[i++]    = 151;
		rows[i++]    = 152;

		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    = 162;
		rows[i++]    = 163;
		rows[i++]    = 1007;
		rows[i++]    =  54;
		rows[i++]    = 739;
		rows[i++]    = 739;

		rows[i++]    = 351;
		rows[i++]    = 122;
		rows[i++]    = 706;
		rows[i++]    = 979;
		rows[i++]    = 663;
		rows[i++]    = 151;
		rows[i++]    = 152;
		rows[i++]    =  75;

		rows[i++]    = 778;
		rows[i++]    = 739;
		rows[i++]    = 135;
		rows[i++]    = 153;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 135;
		rows[i++]    =  72;

		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    = 369;
		rows[i++]    = 163;
		rows[i++]    =  75;
		rows[i++]    = 682;

		rows[i++]    = 135;
		rows[i++]    = 911;
		rows[i++]    = 685;
		rows[i++]    = 376;
		rows[i++]    = 122;
		rows[i++]    = 739;
		rows[i++]    =  42;
		rows[i++]    = 380;

		rows[i++]    =  12;
		rows[i++]    = 692;
		rows[i++]    = 135;
		rows[i++]    = 492;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 163;
		rows[i++]    = 390;

		rows[i++]    = 997;
		rows[i++]    = 135;
		rows[i++]    = 163;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    =  12;
		rows[i++]    =  72;
		rows[i++]    = 706;

		rows[i++]    = 164;
		rows[i++]    = 939;
		rows[i++]    = 150;
		rows[i++]    = 710;
		rows[i++]    = 711;
		rows[i++]    = 712;
		rows[i++]    = 841;
		rows[i++]    =  12;

		rows[i++]    = 1013;
		rows[i++]    = 761;
		rows[i++]    = 708;
		rows[i++]    = 408;
		rows[i++]    = 411;
		rows[i++]    =  36;
		rows[i++]    = 519;
		rows[i++]    =  36;

		rows[i++]    = 875;
		rows[i++]    =  54;
		rows[i++]    = 123;
		rows[i++]    = 124;
		rows[i++]    =  75;
		rows[i++]    = 163;
		rows[i++]    = 729;
		rows[i++]    =  45;

		rows[i++]    =  52;
		rows[i++]    = 882;
		rows[i++]    = 151;
		rows[i++]    = 152;
		rows[i++]    = 135;
		rows[i++]    = 534;
		rows[i++]    = 887;
		rows[i++]    = 778;

		rows[i++]    = 779;
		rows[i++]    = 780;
		rows[i++]    = 117;
		rows[i++]    = 540;
		rows[i++]    =  36;
		rows[i++]    = 434;
		rows[i++]    = 152;
		rows[i++]    = 544;

		rows[i++]    = 437;
		rows[i++]    = 151;
		rows[i++]    = 841;
		rows[i++]    = 841;
		rows[i++]    =  72;
		rows[i++]    =  37;
		rows[i++]    = 793;
		rows[i++]    = 150;

		rows[i++]    = 755;
		rows[i++]    = 123;
		rows[i++]    = 124;
		rows[i++]    = 739;
		rows[i++]    = 841;
		rows[i++]    = 841;
		rows[i++]    = 761;
		rows[i++]    = 152;

		rows[i++]    =  77;
		rows[i++]    =  72;
		rows[i++]    = 455;
		rows[i++]    =  36;
		rows[i++]    =  21;
		rows[i++]    = 458;
		rows[i++]    = 996;
		rows[i++]    = 841;

		rows[i++]    = 151;
		rows[i++]    = 152;
		rows[i++]    = 150;
		rows[i++]    =  72;
		rows[i++]    = 465;
		rows[i++]    = 941;
		rows[i++]    = 739;
		rows[i++]    = 769;

		rows[i++]    =  85;
		rows[i++]    = 780;
		rows[i++]    = 135;
		rows[i++]    = 782;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 139;
		rows[i++]    = 135;

		rows[i++]    = 937;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 841;
		rows[i++]    =  99;
		rows[i++]    = 152;
		rows[i++]    = 793;
		rows[i++]    = 150;

		rows[i++]    = 786;
		rows[i++]    = 739;
		rows[i++]    =  51;
		rows[i++]    = 490;
		rows[i++]    =  53;
		rows[i++]    = 151;
		rows[i++]    = 152;
		rows[i++]    = 123;

		rows[i++]    = 124;
		rows[i++]    =  58;
		rows[i++]    = 850;
		rows[i++]    =  85;
		rows[i++]    =  77;
		rows[i++]    = 848;
		rows[i++]    = 150;
		rows[i++]    = 151;

		rows[i++]    = 501;
		rows[i++]    = 739;
		rows[i++]    =  18;
		rows[i++]    = 506;
		rows[i++]    = 123;
		rows[i++]    = 124;
		rows[i++]    =  20;
		rows[i++]    = 911;

		rows[i++]    = 509;
		rows[i++]    =  74;
		rows[i++]    = 135;
		rows[i++]    = 150;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 123;
		rows[i++]    = 124;

		rows[i++]    =  77;
		rows[i++]    = 863;
		rows[i++]    = 627;
		rows[i++]    = 520;
		rows[i++]    =  22;
		rows[i++]    = 630;
		rows[i++]    = 525;
		rows[i++]    = 152;

		rows[i++]    =  54;
		rows[i++]    = 634;
		rows[i++]    = 635;
		rows[i++]    = 161;
		rows[i++]    = 637;
		rows[i++]    = 530;
		rows[i++]    = 531;
		rows[i++]    = 842;

		rows[i++]    = 883;
		rows[i++]    = 151;
		rows[i++]    = 890;
		rows[i++]    = 891;
		rows[i++]    = 153;
		rows[i++]    = 848;
		rows[i++]    = 150;
		rows[i++]    = 850;

		rows[i++]    = 128;
		rows[i++]    = 122;
		rows[i++]    =  44;
		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    = 135;
		rows[i++]    = 163;
		rows[i++]    = 137;

		rows[i++]    = 138;
		rows[i++]    = 841;
		rows[i++]    =  69;
		rows[i++]    = 907;
		rows[i++]    =  54;
		rows[i++]    = 904;
		rows[i++]    = 135;
		rows[i++]    = 115;

		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    =  60;
		rows[i++]    = 150;
		rows[i++]    = 911;
		rows[i++]    = 872;
		rows[i++]    =  93;
		rows[i++]    = 153;

		rows[i++]    = 875;
		rows[i++]    = 674;
		rows[i++]    = 150;
		rows[i++]    = 878;
		rows[i++]    = 841;
		rows[i++]    =  71;
		rows[i++]    = 160;
		rows[i++]    = 161;

		rows[i++]    = 883;
		rows[i++]    = 163;
		rows[i++]    = 135;
		rows[i++]    = 739;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 150;
		rows[i++]    = 890;

		rows[i++]    = 891;
		rows[i++]    =  45;
		rows[i++]    = 163;
		rows[i++]    = 135;
		rows[i++]    = 935;
		rows[i++]    =  87;
		rows[i++]    =  36;
		rows[i++]    = 841;

		rows[i++]    = 944;
		rows[i++]    = 152;
		rows[i++]    = 131;
		rows[i++]    =  85;
		rows[i++]    = 996;
		rows[i++]    = 122;
		rows[i++]    = 150;
		rows[i++]    = 596;

		rows[i++]    = 907;
		rows[i++]    = 117;
		rows[i++]    = 599;
		rows[i++]    =  25;
		rows[i++]    = 911;
		rows[i++]    =   4;
		rows[i++]    = 150;
		rows[i++]    = 841;

		rows[i++]    = 153;
		rows[i++]    = 714;
		rows[i++]    = 135;
		rows[i++]    = 131;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 150;
		rows[i++]    = 160;

		rows[i++]    = 161;
		rows[i++]    = 115;
		rows[i++]    = 163;
		rows[i++]    = 724;
		rows[i++]    = 150;
		rows[i++]    = 150;
		rows[i++]    = 727;
		rows[i++]    =   4;

		rows[i++]    = 931;
		rows[i++]    =  36;
		rows[i++]    = 150;
		rows[i++]    = 125;
		rows[i++]    = 935;
		rows[i++]    = 134;
		rows[i++]    = 128;
		rows[i++]    =  69;

		rows[i++]    = 737;
		rows[i++]    = 153;
		rows[i++]    = 135;
		rows[i++]    = 987;
		rows[i++]    = 934;
		rows[i++]    = 944;
		rows[i++]    = 163;
		rows[i++]    = 991;

		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    =  76;
		rows[i++]    = 163;
		rows[i++]    = 643;
		rows[i++]    = 997;
		rows[i++]    = 129;
		rows[i++]    = 130;

		rows[i++]    = 131;
		rows[i++]    = 996;
		rows[i++]    =   4;
		rows[i++]    =  61;
		rows[i++]    = 150;
		rows[i++]    = 151;
		rows[i++]    =  13;
		rows[i++]    = 1007;

		rows[i++]    = 154;
		rows[i++]    = 150;
		rows[i++]    =  42;
		rows[i++]    = 764;
		rows[i++]    =  91;
		rows[i++]    = 1013;
		rows[i++]    = 135;
		rows[i++]    = 153;

		rows[i++]    = 663;
		rows[i++]    =  64;
		rows[i++]    = 164;
		rows[i++]    = 772;
		rows[i++]    =  67;
		rows[i++]    =  68;
		rows[i++]    = 160;
		rows[i++]    = 161;

		rows[i++]    =  71;
		rows[i++]    = 163;
		rows[i++]    = 157;
		rows[i++]    = 158;
		rows[i++]    = 159;
		rows[i++]    =  70;
		rows[i++]    = 150;
		rows[i++]    = 150;

		rows[i++]    = 987;
		rows[i++]    = 841;
		rows[i++]    = 152;
		rows[i++]    =  64;
		rows[i++]    = 991;
		rows[i++]    = 150;
		rows[i++]    =  67;
		rows[i++]    =  68;

		rows[i++]    = 685;
		rows[i++]    = 996;
		rows[i++]    = 997;
		rows[i++]    =  36;
		rows[i++]    =  73;
		rows[i++]    = 798;
		rows[i++]    = 150;
		rows[i++]    =  24;

		rows[i++]    = 115;
		rows[i++]    = 116;
		rows[i++]    = 117;
		rows[i++]    = 118;
		rows[i++]    = 1007;
		rows[i++]    = 150;
		rows[i++]    = 150;
		rows[i++]    = 700;

		rows[i++]    = 701;
		rows[i++]    = 702;
		rows[i++]    = 1013;
		rows[i++]    = 126;
		rows[i++]    = 127;
		rows[i++]    =   4;
		rows[i++]    =  64;
		rows[i++]    = 816;

		rows[i++]    = 709;
		rows[i++]    =  67;
		rows[i++]    =  68;
		rows[i++]    = 150;
		rows[i++]    =  86;
		rows[i++]    = 150;
		rows[i++]    = 153;
		rows[i++]    = 824;

		rows[i++]    = 135;
		rows[i++]    = 150;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 721;
		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    = 135;

		rows[i++]    = 163;
		rows[i++]    =  61;
		rows[i++]    = 729;
		rows[i++]    =  44;
		rows[i++]    =  44;
		rows[i++]    =  36;
		rows[i++]    = 150;
		rows[i++]    =  22;

		rows[i++]    = 135;
		rows[i++]    = 153;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 139;
		rows[i++]    = 846;
		rows[i++]    = 141;
		rows[i++]    = 740;

		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    = 150;
		rows[i++]    = 163;
		rows[i++]    = 147;
		rows[i++]    = 148;
		rows[i++]    = 855;
		rows[i++]    =   4;

		rows[i++]    =   0;
		rows[i++]    =   1;
		rows[i++]    = 135;
		rows[i++]    =  99;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 139;
		rows[i++]    = 120;

		rows[i++]    = 141;
		rows[i++]    = 866;
		rows[i++]    =  51;
		rows[i++]    =  60;
		rows[i++]    = 163;
		rows[i++]    =  13;
		rows[i++]    = 147;
		rows[i++]    = 148;

		rows[i++]    = 153;
		rows[i++]    =  64;
		rows[i++]    = 110;
		rows[i++]    = 150;
		rows[i++]    =  67;
		rows[i++]    =  68;
		rows[i++]    = 116;
		rows[i++]    = 160;

		rows[i++]    = 161;
		rows[i++]    =  25;
		rows[i++]    = 163;
		rows[i++]    =  60;
		rows[i++]    = 134;
		rows[i++]    = 135;
		rows[i++]    = 163;
		rows[i++]    = 137;

		rows[i++]    = 138;
		rows[i++]    = 139;
		rows[i++]    =  36;
		rows[i++]    = 141;
		rows[i++]    = 150;
		rows[i++]    =  37;
		rows[i++]    = 895;
		rows[i++]    = 896;

		rows[i++]    = 897;
		rows[i++]    = 147;
		rows[i++]    = 148;
		rows[i++]    =  69;
		rows[i++]    =  36;
		rows[i++]    = 794;
		rows[i++]    = 131;
		rows[i++]    = 157;

		rows[i++]    = 150;
		rows[i++]    = 150;
		rows[i++]    = 799;
		rows[i++]    = 800;
		rows[i++]    = 801;
		rows[i++]    =  15;
		rows[i++]    = 120;
		rows[i++]    =  34;

		rows[i++]    =  56;
		rows[i++]    = 163;
		rows[i++]    = 151;
		rows[i++]    =  64;
		rows[i++]    =  42;
		rows[i++]    =  23;
		rows[i++]    =  67;
		rows[i++]    =  68;

		rows[i++]    = 921;
		rows[i++]    = 128;
		rows[i++]    =  19;
		rows[i++]    = 114;
		rows[i++]    =  15;
		rows[i++]    =  18;
		rows[i++]    = 150;
		rows[i++]    =  24;

		rows[i++]    =  25;
		rows[i++]    = 150;
		rows[i++]    = 120;
		rows[i++]    =  75;
		rows[i++]    =  23;
		rows[i++]    = 150;
		rows[i++]    =  40;
		rows[i++]    = 150;

		rows[i++]    =  42;
		rows[i++]    = 938;
		rows[i++]    = 151;
		rows[i++]    =  42;
		rows[i++]    =  37;
		rows[i++]    =  60;
		rows[i++]    = 115;
		rows[i++]    =  49;

		rows[i++]    = 135;
		rows[i++]    =  42;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 139;
		rows[i++]    =  40;
		rows[i++]    = 141;
		rows[i++]    =  42;

		rows[i++]    =  49;
		rows[i++]    = 150;
		rows[i++]    =  60;
		rows[i++]    = 850;
		rows[i++]    = 147;
		rows[i++]    = 148;
		rows[i++]    =  49;
		rows[i++]    =  65;

		rows[i++]    =  44;
		rows[i++]    = 962;
		rows[i++]    =  68;
		rows[i++]    = 150;
		rows[i++]    =  34;
		rows[i++]    = 134;
		rows[i++]    = 150;
		rows[i++]    =  85;

		rows[i++]    = 150;
		rows[i++]    =  60;
		rows[i++]    =  35;
		rows[i++]    = 150;
		rows[i++]    = 163;
		rows[i++]    = 117;
		rows[i++]    =  65;
		rows[i++]    = 150;

		rows[i++]    =  60;
		rows[i++]    =  68;
		rows[i++]    = 150;
		rows[i++]    = 872;
		rows[i++]    =  77;
		rows[i++]    = 874;
		rows[i++]    = 150;
		rows[i++]    =  36;

		rows[i++]    =  36;
		rows[i++]    =  91;
		rows[i++]    = 135;
		rows[i++]    =  93;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 139;
		rows[i++]    =  36;

		rows[i++]    = 141;
		rows[i++]    =  33;
		rows[i++]    = 995;
		rows[i++]    = 890;
		rows[i++]    = 891;
		rows[i++]    =  36;
		rows[i++]    = 147;
		rows[i++]    = 148;

		rows[i++]    =  91;
		rows[i++]    =  85;
		rows[i++]    =  93;
		rows[i++]    =  23;
		rows[i++]    =  34;
		rows[i++]    = 150;
		rows[i++]    = 120;
		rows[i++]    = 125;

		rows[i++]    = 135;
		rows[i++]    =  18;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 907;
		rows[i++]    = 119;
		rows[i++]    = 163;
		rows[i++]    = 121;

		rows[i++]    = 909;
		rows[i++]    = 135;
		rows[i++]    = 150;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    =  44;
		rows[i++]    =  44;
		rows[i++]    =  42;

		rows[i++]    = 110;
		rows[i++]    = 122;
		rows[i++]    = 153;
		rows[i++]    =  77;
		rows[i++]    = 119;
		rows[i++]    = 135;
		rows[i++]    = 121;
		rows[i++]    = 137;

		rows[i++]    = 138;
		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    = 153;
		rows[i++]    = 163;
		rows[i++]    =  36;
		rows[i++]    = 135;
		rows[i++]    = 932;

		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    = 135;
		rows[i++]    = 163;
		rows[i++]    = 137;
		rows[i++]    = 138;

		rows[i++]    = 150;
		rows[i++]    = 944;
		rows[i++]    = 150;
		rows[i++]    = 135;
		rows[i++]    =  81;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    =  95;

		rows[i++]    =  96;
		rows[i++]    = 163;
		rows[i++]    = 150;
		rows[i++]    =  49;
		rows[i++]    = 154;
		rows[i++]    =  36;
		rows[i++]    = 102;
		rows[i++]    = 103;

		rows[i++]    = 104;
		rows[i++]    = 105;
		rows[i++]    = 163;
		rows[i++]    = 151;
		rows[i++]    = 150;
		rows[i++]    = 153;
		rows[i++]    = 150;
		rows[i++]    = 111;

		rows[i++]    = 163;
		rows[i++]    =  19;
		rows[i++]    = 150;
		rows[i++]    = 150;
		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    = 150;
		rows[i++]    = 163;

		rows[i++]    = 164;
		rows[i++]    =   9;
		// These two zeros sit at indices 1242 and 1243 (block 155, positions 2 and 3). They are
		// written explicitly, so removing either line shifts the tail rather than leaving a gap.
		rows[i++]    =   0;
		rows[i++]    =   0;
		rows[i++]    = 119;
		rows[i++]    =  85;
		rows[i++]    = 412;
		rows[i++]    = 883;

		rows[i++]    = 817;
		rows[i++]    =  17;
		rows[i++]    = 729;
		rows[i++]    = 913;
		rows[i++]    = 987;
		rows[i++]    = 236;
		rows[i++]    =  10;
		rows[i++]    = 603;

		rows[i++]    = 991;
		rows[i++]    = 339;
		rows[i++]    =  26;
		rows[i++]    = 491;
		rows[i++]    =  11;
		rows[i++]    = 733;
		rows[i++]    = 997;
		rows[i++]    = 533;

		rows[i++]    = 579;
		rows[i++]    = 678;
		rows[i++]    = 260;
		rows[i++]    = 147;
		rows[i++]    = 148;
		rows[i++]    = 149;
		rows[i++]    = 537;
		rows[i++]    = 516;

		rows[i++]    = 1007;
		rows[i++]    =  41;
		rows[i++]    = 411;
		rows[i++]    =  43;
		rows[i++]    = 154;
		rows[i++]    =  40;
		rows[i++]    = 1013;
		rows[i++]    =  47;

		rows[i++]    = 153;
		rows[i++]    = 697;
		rows[i++]    =  50;
		rows[i++]    = 772;
		rows[i++]    =   9;
		rows[i++]    = 940;
		rows[i++]    = 397;
		rows[i++]    = 160;

		rows[i++]    = 161;
		rows[i++]    = 162;
		rows[i++]    = 163;
		rows[i++]    = 782;
		rows[i++]    =  17;
		rows[i++]    =  18;
		rows[i++]    =   9;
		rows[i++]    = 135;

		rows[i++]    = 761;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    =  24;
		rows[i++]    = 543;
		rows[i++]    =  26;
		rows[i++]    = 275;
		rows[i++]    = 884;

		rows[i++]    = 208;
		rows[i++]    = 713;
		rows[i++]    =  31;
		rows[i++]    = 878;
		rows[i++]    = 981;
		rows[i++]    = 841;
		rows[i++]    = 376;
		rows[i++]    =  26;

		rows[i++]    =  80;
		rows[i++]    = 153;
		rows[i++]    =  68;
		rows[i++]    =  83;
		rows[i++]    =  41;
		rows[i++]    =  42;
		rows[i++]    =  43;
		rows[i++]    =   9;

		rows[i++]    = 160;
		rows[i++]    = 161;
		rows[i++]    =  47;
		rows[i++]    = 163;
		rows[i++]    = 790;
		rows[i++]    =  50;
		rows[i++]    =  41;
		rows[i++]    =  17;

		rows[i++]    =  43;
		rows[i++]    = 491;
		rows[i++]    = 755;
		rows[i++]    = 663;
		rows[i++]    =  47;
		rows[i++]    = 101;
		rows[i++]    =  24;
		rows[i++]    =  50;

		rows[i++]    =  26;
		rows[i++]    = 761;
		rows[i++]    = 106;
		rows[i++]    = 134;
		rows[i++]    = 431;
		rows[i++]    =  31;
		rows[i++]    = 897;
		rows[i++]    = 805;

		rows[i++]    = 891;
		rows[i++]    = 113;
		rows[i++]    = 964;
		rows[i++]    = 155;
		rows[i++]    = 720;
		rows[i++]    = 117;
		rows[i++]    = 118;
		rows[i++]    =  41;

		rows[i++]    =  42;
		rows[i++]    =  43;
		rows[i++]    = 380;
		rows[i++]    =  80;
		rows[i++]    = 907;
		rows[i++]    =  47;
		rows[i++]    =  83;
		rows[i++]    = 806;

		rows[i++]    =  50;
		rows[i++]    = 986;
		rows[i++]    =   9;
		rows[i++]    = 752;
		rows[i++]    = 525;
		rows[i++]    =  80;
		rows[i++]    = 995;
		rows[i++]    = 531;

		rows[i++]    =  83;
		rows[i++]    = 750;
		rows[i++]    =  17;
		rows[i++]    =  18;
		rows[i++]    = 816;
		// This is the first negative entry, at index 1413 (block 176, position 5). From here to
		// the end, -1 appears many times mixed with positive values. Nothing earlier in the array
		// is negative, and -1 is the only negative value stored anywhere. Code that reads an entry
		// as an array index has to deal with -1 before using it.
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 100;

		rows[i++]    = 101;
		rows[i++]    =  24;
		rows[i++]    =  -1;
		rows[i++]    =  26;
		rows[i++]    =  -1;
		rows[i++]    = 106;
		rows[i++]    =  -1;
		rows[i++]    =  -1;

		rows[i++]    =  31;
		rows[i++]    =  -1;
		rows[i++]    = 101;
		rows[i++]    =  -1;
		rows[i++]    = 113;
		rows[i++]    =  -1;
		rows[i++]    =  80;
		rows[i++]    = 106;

		rows[i++]    = 117;
		rows[i++]    =  83;
		rows[i++]    =  41;
		rows[i++]    =  42;
		rows[i++]    =  -1;
		rows[i++]    =   9;
		rows[i++]    = 113;
		rows[i++]    =  -1;

		rows[i++]    =  47;
		rows[i++]    =  -1;
		rows[i++]    = 117;
		rows[i++]    =  50;
		rows[i++]    =  64;
		rows[i++]    =  17;
		rows[i++]    =  -1;
		rows[i++]    =  -1;

		rows[i++]    =  68;
		rows[i++]    =  -1;
		rows[i++]    = 100;
		rows[i++]    = 101;
		rows[i++]    =  24;
		rows[i++]    =  -1;
		rows[i++]    =  26;
		rows[i++]    =  -1;

		rows[i++]    = 106;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  31;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 113;

		rows[i++]    =   9;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 117;
		rows[i++]    =  -1;
		rows[i++]    =  41;
		rows[i++]    =  -1;
		rows[i++]    =  43;

		rows[i++]    =  17;
		rows[i++]    =  80;
		rows[i++]    =  -1;
		rows[i++]    =  47;
		rows[i++]    =  83;
		rows[i++]    =  -1;
		rows[i++]    =  50;
		rows[i++]    =  -1;

		rows[i++]    =  -1;
		rows[i++]    =  26;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  31;
		rows[i++]    =  -1;

		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 100;
		rows[i++]    = 101;
		rows[i++]    =  -1;

		rows[i++]    =  41;
		rows[i++]    =  -1;
		rows[i++]    =  43;
		rows[i++]    = 106;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  47;
		rows[i++]    =  -1;

		rows[i++]    =  -1;
		rows[i++]    =  50;
		rows[i++]    = 113;
		rows[i++]    =  85;
		rows[i++]    =  80;
		rows[i++]    =  -1;
		rows[i++]    = 117;
		rows[i++]    =  83;

		rows[i++]    =  13;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 135;
		rows[i++]    =  -1;
		rows[i++]    = 137;
		rows[i++]    = 138;
		rows[i++]    = 139;

		rows[i++]    =  -1;
		rows[i++]    = 141;
		rows[i++]    =  -1;
		rows[i++]    =  24;
		rows[i++]    =  25;
		rows[i++]    =  26;
		rows[i++]    =  -1;
		rows[i++]    =  -1;

		rows[i++]    = 100;
		rows[i++]    = 101;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 106;
		rows[i++]    =  80;

		rows[i++]    =  37;
		rows[i++]    =  -1;
		rows[i++]    =  83;
		rows[i++]    =  -1;
		rows[i++]    =  41;
		rows[i++]    = 113;
		rows[i++]    =  43;
		rows[i++]    = 163;

		rows[i++]    =  -1;
		rows[i++]    = 117;
		rows[i++]    =  47;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;

		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  55;
		rows[i++]    = 100;
		rows[i++]    = 101;
		rows[i++]    = 135;
		rows[i++]    =  59;
		rows[i++]    = 137;

		rows[i++]    = 138;
		rows[i++]    = 106;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;

		rows[i++]    = 113;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 117;
		rows[i++]    = 151;
		rows[i++]    =  75;
		rows[i++]    = 153;

		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  80;
		rows[i++]    =  95;
		rows[i++]    =  96;
		rows[i++]    = 160;
		rows[i++]    = 161;

		rows[i++]    =  -1;
		rows[i++]    = 163;
		rows[i++]    = 164;
		rows[i++]    = 102;
		rows[i++]    = 103;
		rows[i++]    = 104;
		rows[i++]    = 105;
		rows[i++]    =  -1;

		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 100;

		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 106;
		rows[i++]    =  -1;
		rows[i++]    =  -1;

		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    = 113;
		rows[i++]    =  -1;
		rows[i++]    = 115;
		rows[i++]    =  -1;

		rows[i++]    =  -1;
		rows[i++]    = 118;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;

		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;
		rows[i++]    =  -1;

		// This is the last block, and it holds only three entries, at indices 1632, 1633 and 1634.
		// There are 204 full blocks of eight (1632 entries) plus these three, which gives exactly
		// the 1635 slots allocated above. A new value appended here would need the array length
		// raised to match.
		rows[i++]    = 147;
		rows[i++]    = 148;
		rows[i++]    = 149;
		// The field is assigned only after every entry has been written. Within the thread running
		// this method, the field therefore never refers to a partly filled array. Any earlier
		// array in the field is replaced, not changed in place.
		initialLocalTable = rows;
	}
}
