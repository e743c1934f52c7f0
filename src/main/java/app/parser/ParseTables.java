/*
 * Supplies the tables and semantic actions of a table-driven LALR parser whose terminal classes
 * run from 0 to 109 and whose nonterminals are numbered 110 to 271. The static initializer builds
 * each table once, and the constructor only points the inherited ParserTables fields at those
 * shared arrays. transformRecording and transformSilently store the input bytes and a mode flag in
 * static fields, reset LinkTable, run LalrParser.parse over a fresh instance and return the
 * lexer's result. executeAction applies one rule's action, which emits LinkTable codes and, in
 * recording mode only, NodeGraph marks. getAnalysisInfo rebuilds three per-token arrays that
 * package code reads through static getters.
 */
package app.parser;

import app.base.LalrParser;
import app.base.ParseStackEntry;
import app.base.ParserListener;
import app.base.ParserTables;
import app.base.SemanticValue;
import app.ui.AppSettings;

/**
 * Instances carry no tables of their own. Every array the constructor installs is a static field
 * filled by the static initializer, so creating one ParseTables per parse costs only a handful of
 * field assignments. The class also holds the static parse state, buffer and bufferIndex, that
 * executeAction reads. Any instance therefore works against whatever the most recent transform
 * call stored there.
 */
public class ParseTables extends ParserTables {
  // Token codes
  public static final int TOKEN_258 = 258;
  /**
   * Token codes run without gaps from TOKEN_258 to TOKEN_340, and each constant equals its own
   * value. getTokenClass maps a code t in this range to class t - 255, so TOKEN_259 becomes class
   * 4 and TOKEN_340 becomes class 85. Codes 0 through 257 lie outside this set and take their
   * classes from the lower charClasses entries.
   */
  public static final int TOKEN_259 = 259;
  public static final int TOKEN_260 = 260;
  public static final int TOKEN_261 = 261;
  public static final int TOKEN_262 = 262;
  public static final int TOKEN_263 = 263;
  public static final int TOKEN_264 = 264;
  public static final int TOKEN_265 = 265;
  public static final int TOKEN_266 = 266;
  public static final int TOKEN_267 = 267;
  public static final int TOKEN_268 = 268;
  public static final int TOKEN_269 = 269;
  public static final int TOKEN_270 = 270;
  public static final int TOKEN_271 = 271;
  public static final int TOKEN_272 = 272;
  public static final int TOKEN_273 = 273;
  public static final int TOKEN_274 = 274;
  public static final int TOKEN_275 = 275;
  public static final int TOKEN_276 = 276;
  public static final int TOKEN_277 = 277;
  public static final int TOKEN_278 = 278;
  public static final int TOKEN_279 = 279;
  public static final int TOKEN_280 = 280;
  public static final int TOKEN_281 = 281;
  public static final int TOKEN_282 = 282;
  public static final int TOKEN_283 = 283;
  public static final int TOKEN_284 = 284;
  public static final int TOKEN_285 = 285;
  public static final int TOKEN_286 = 286;
  public static final int TOKEN_287 = 287;
  public static final int TOKEN_288 = 288;
  public static final int TOKEN_289 = 289;
  public static final int TOKEN_290 = 290;
  public static final int TOKEN_291 = 291;
  public static final int TOKEN_292 = 292;
  public static final int TOKEN_293 = 293;
  public static final int TOKEN_294 = 294;
  public static final int TOKEN_295 = 295;
  public static final int TOKEN_296 = 296;
  public static final int TOKEN_297 = 297;
  public static final int TOKEN_298 = 298;
  public static final int TOKEN_299 = 299;
  public static final int TOKEN_300 = 300;
  public static final int TOKEN_301 = 301;
  public static final int TOKEN_302 = 302;
  public static final int TOKEN_303 = 303;
  public static final int TOKEN_304 = 304;
  public static final int TOKEN_305 = 305;
  public static final int TOKEN_306 = 306;
  public static final int TOKEN_307 = 307;
  public static final int TOKEN_308 = 308;
  public static final int TOKEN_309 = 309;
  public static final int TOKEN_310 = 310;
  public static final int TOKEN_311 = 311;
  public static final int TOKEN_312 = 312;
  public static final int TOKEN_313 = 313;
  public static final int TOKEN_314 = 314;
  public static final int TOKEN_315 = 315;
  public static final int TOKEN_316 = 316;
  public static final int TOKEN_317 = 317;
  public static final int TOKEN_318 = 318;
  public static final int TOKEN_319 = 319;
  public static final int TOKEN_320 = 320;
  public static final int TOKEN_321 = 321;
  public static final int TOKEN_322 = 322;
  public static final int TOKEN_323 = 323;
  public static final int TOKEN_324 = 324;
  public static final int TOKEN_325 = 325;
  public static final int TOKEN_326 = 326;
  public static final int TOKEN_327 = 327;
  public static final int TOKEN_328 = 328;
  public static final int TOKEN_329 = 329;
  public static final int TOKEN_330 = 330;
  public static final int TOKEN_331 = 331;
  public static final int TOKEN_332 = 332;
  public static final int TOKEN_333 = 333;
  public static final int TOKEN_334 = 334;
  public static final int TOKEN_335 = 335;
  public static final int TOKEN_336 = 336;
  public static final int TOKEN_337 = 337;
  public static final int TOKEN_338 = 338;
  public static final int TOKEN_339 = 339;
  /**
   * TOKEN_340 is the largest code charClasses covers. getTokenClass sends any larger code to 272,
   * which is above both the terminal classes 0 to 109 and the nonterminal numbers up to 271.
   */
  public static final int TOKEN_340 = 340;

  /**
   * Input bytes of the parse in progress. Both transform methods store their input here before
   * calling LalrParser.parse, because the actions for rules 74, 162, 175 and 176 pass this array
   * to LinkTable with start and end offsets taken from stack entries. The reference stays set
   * after the parse returns, until the next transform call replaces it.
   */
  private static byte[] buffer;

  /**
   * Serves as a mode flag, not a position. transformRecording sets it to 1 and transformSilently
   * sets it to 0, and executeAction makes its NodeGraph calls only when it equals 1. The LinkTable
   * calls in executeAction do not test it and run in both modes.
   */
  private static int bufferIndex;

  /**
   * Highest parser state number. The constructor passes the same literal, 614, as acceptState, and
   * indexTable has 615 entries so that each state from 0 to 614 has a slot.
   */
  public static final int LAST_STATE = 614;

  /**
   * Equals Short.MIN_VALUE, -32768. checkTable3 uses exactly this value in many of its 162 slots,
   * so those slots stand apart from the rest, which hold values between -520 and 1357.
   */
  public static final int UNSET_ACTION = Short.MIN_VALUE;

  /**
   * Nonterminal on the left side of rule 1, since lengthTable[1] is 110, and the lowest
   * nonterminal number. The constructor's nonterminalOffset uses the same value, which is one more
   * than the highest terminal class, 109, that charClasses produces.
   */
  public static final int START_NONTERMINAL = 110;

  /**
   * Maps a token code from 0 to 340 to a terminal class. Codes 1 to 255 get class 2, except 24
   * codes that get classes 86 to 109, one class each. Code 0 keeps class 0, code 256 gets 1, code
   * 257 gets 2, and codes 258 to 340 get the code minus 255. The classes used therefore span 0 to
   * 109, which is 110 classes and matches nonterminalOffset.
   */
  public static final byte[] charClasses;

  /**
   * Per-rule start offsets into reduceTable, indexed by rule number from 1 to 379, with slot 0
   * unused. Rule n's right-hand symbols begin at reduceTable[shiftTable[n]] and run up to the next
   * 0. Rule 1 has no assignment and so starts at offset 0. Each start equals the previous start
   * plus the previous rule's length plus one for its terminator.
   */
  public static final short[] shiftTable;

  /**
   * Right-hand sides of the rules laid end to end, each followed by a 0. Symbols below 110 are
   * terminal classes, and symbols of 110 and above are nonterminals. For rule 5, shiftTable[5] is
   * 9, reduceTable[9] and reduceTable[10] hold 112 and 117, and reduceTable[11] is 0. That gives a
   * two-symbol right side, which matches offsetTable[5] = 2.
   */
  public static final short[] reduceTable;

  /**
   * One short per rule, indexed like shiftTable. The values rise from 272 at rule 1 to 1805 at
   * rule 379, and slot 0 stays 0.
   */
  public static final short[] gotoTable;

  /**
   * Strings produced by decodeString while the class initializes, one per slot. Slot 0 is a
   * literal and the final slot is null, so code reading the last slot has to allow for null.
   */
  public static final String[] tokenNames;

  /**
   * Installed by the constructor as ruleLhs: slot n holds the left-hand nonterminal of rule n,
   * from 110 for rule 1 up to 271 for rule 379. Consecutive rules that share a value are
   * alternatives for the same nonterminal. For example, rules 20 to 30 all produce 121.
   */
  public static final short[] lengthTable;

  /**
   * Installed as ruleLength: slot n is the number of right-hand symbols in rule n, which is 0 for
   * empty rules and at most 9. executeAction depends on these counts, because for a rule of length
   * k the first symbol sits at stack[pos - (k - 1)]. Rule 42 has length 6, and its action reaches
   * back to stack[pos - 5].
   */
  public static final short[] offsetTable;

  /**
   * Installed as defaultReduceTable. It holds one rule number for each parser state from 0 to 614,
   * and states that get no assignment hold 0. State 0, for instance, holds rule 11.
   */
  public static final short[] indexTable;

  /**
   * Zero-length array handed to the base class as gotoDefault. The field is final and the array
   * has no slots, so it stays empty for the life of the class.
   */
  public static final short[] emptyShorts;

  /**
   * Zero-length array installed as stateActionBase. It is a separate object from emptyShorts, even
   * though neither holds anything.
   */
  public static final short[] countTable;

  /**
   * Installed as gotoBase. It has 162 slots, one for each nonterminal from 110 to 271, so
   * nonterminal s uses slot s - 110; for example, 242 uses slot 132. Slots equal to UNSET_ACTION
   * stand apart from the others, which hold values between -520 and 1357.
   */
  public static final short[] checkTable3;

  /**
   * Same number the constructor assigns to maxIndex. actionTable and gotoTable2 are allocated with
   * 2718 slots, so 2717 is their last valid index.
   */
  public static final int TABLE_LENGTH = 2717;
  public static final int FRAME_LIMIT = 311;

  /**
   * Filled once by initGotoTable2 during class initialization and installed as checkTable. It is
   * 2718 slots long, like actionTable. From index 600 on, -1 appears among the entries, and every
   * slot from 2669 to 2716 is -1.
   */
  public static short[] gotoTable2;

  /**
   * Filled once by initActionTable during class initialization and installed as nextTable. It has
   * the same 2718-slot length as gotoTable2. It holds positive values, zeros in unassigned slots,
   * and negative values such as -159 and -338.
   */
  public static short[] actionTable;

  /**
   * Created once in the static initializer. Every getAnalysisInfo call returns this same object,
   * after that method has rebuilt scales, offsets and flags.
   */
  private static NodeMetrics analysisInfo;

  /**
   * Token-code index and weight pairs that initTables writes over the default 1.0 in scales. There
   * are eight pairs: index 0 and five other codes are lowered to 0.0, and codes 40 and 41 are
   * lowered to 0.5.
   */
  private static IndexedValue[] punctuationRules;

  /**
   * Ten index and value pairs that initTables writes over the 0.0 default in offsets. Six pairs
   * set 3.0 and four set 2.0, all at indexes between 264 and 335.
   */
  private static IndexedValue[] offsetEntries;

  /**
   * Indexes that initTables sets to true in flags, currently 323 and 322. Every other index stays
   * false.
   */
  private static int[] counts;

  /**
   * Weights for indexes 0 to 339, rebuilt by initTables. This field and the next two stay null
   * until getAnalysisInfo has run once, and until then getScales, getOffsets and getFlags return
   * null.
   */
  private static double[] scales;

  /**
   * 340 doubles that default to 0.0, built alongside scales. Each getAnalysisInfo call replaces
   * the array with a new one instead of updating it.
   */
  private static double[] offsets;

  /**
   * 340 booleans, true only at the indexes listed in counts. Like scales and offsets, the array is
   * replaced rather than updated, so an array fetched earlier keeps its old contents after the
   * next rebuild.
   */
  private static boolean[] flags;

	static {
		// The table is indexed by token code, and its 341 slots cover codes 0 to 340. Slot 0 is
		// never assigned and keeps class 0.
		byte[] charClassData = new byte[341];
		charClassData[1] = 2;
		charClassData[2] = 2;
		charClassData[3] = 2;
		charClassData[4] = 2;
		charClassData[5] = 2;
		charClassData[6] = 2;
		charClassData[7] = 2;
		charClassData[8] = 2;
		charClassData[9] = 2;
		charClassData[10] = 2;
		charClassData[11] = 2;
		charClassData[12] = 2;
		charClassData[13] = 2;
		charClassData[14] = 2;
		charClassData[15] = 2;
		charClassData[16] = 2;
		charClassData[17] = 2;
		charClassData[18] = 2;
		charClassData[19] = 2;
		charClassData[20] = 2;
		charClassData[21] = 2;
		charClassData[22] = 2;
		charClassData[23] = 2;
		charClassData[24] = 2;
		charClassData[25] = 2;
		charClassData[26] = 2;
		charClassData[27] = 2;
		charClassData[28] = 2;
		charClassData[29] = 2;
		charClassData[30] = 2;
		charClassData[31] = 2;
		charClassData[32] = 2;
		// First of the 24 codes below 256 that get their own class instead of 2. Their classes
		// fill 86 to 109 with no repeats, so each of these codes has a distinct class.
		charClassData[33] = 99;
		charClassData[34] = 2;
		charClassData[35] = 2;
		charClassData[36] = 2;
		charClassData[37] = 101;
		charClassData[38] = 104;
		charClassData[39] = 2;
		charClassData[40] = 108;
		charClassData[41] = 109;
		charClassData[42] = 88;
		charClassData[43] = 96;
		charClassData[44] = 89;
		charClassData[45] = 97;
		charClassData[46] = 87;
		charClassData[47] = 100;
		charClassData[48] = 2;
		charClassData[49] = 2;
		charClassData[50] = 2;
		charClassData[51] = 2;
		charClassData[52] = 2;
		charClassData[53] = 2;
		charClassData[54] = 2;
		charClassData[55] = 2;
		charClassData[56] = 2;
		charClassData[57] = 2;
		charClassData[58] = 95;
		charClassData[59] = 86;
		charClassData[60] = 102;
		charClassData[61] = 92;
		charClassData[62] = 103;
		charClassData[63] = 107;
		charClassData[64] = 2;
		charClassData[65] = 2;
		charClassData[66] = 2;
		charClassData[67] = 2;
		charClassData[68] = 2;
		charClassData[69] = 2;
		charClassData[70] = 2;
		charClassData[71] = 2;
		charClassData[72] = 2;
		charClassData[73] = 2;
		charClassData[74] = 2;
		charClassData[75] = 2;
		charClassData[76] = 2;
		charClassData[77] = 2;
		charClassData[78] = 2;
		charClassData[79] = 2;
		charClassData[80] = 2;
		charClassData[81] = 2;
		charClassData[82] = 2;
		charClassData[83] = 2;
		charClassData[84] = 2;
		charClassData[85] = 2;
		charClassData[86] = 2;
		charClassData[87] = 2;
		charClassData[88] = 2;
		charClassData[89] = 2;
		charClassData[90] = 2;
		charClassData[91] = 93;
		charClassData[92] = 2;
		charClassData[93] = 94;
		charClassData[94] = 105;
		charClassData[95] = 2;
		charClassData[96] = 2;
		charClassData[97] = 2;
		charClassData[98] = 2;
		charClassData[99] = 2;
		charClassData[100] = 2;
		charClassData[101] = 2;
		charClassData[102] = 2;
		charClassData[103] = 2;
		charClassData[104] = 2;
		charClassData[105] = 2;
		charClassData[106] = 2;
		charClassData[107] = 2;
		charClassData[108] = 2;
		charClassData[109] = 2;
		charClassData[110] = 2;
		charClassData[111] = 2;
		charClassData[112] = 2;
		charClassData[113] = 2;
		charClassData[114] = 2;
		charClassData[115] = 2;
		charClassData[116] = 2;
		charClassData[117] = 2;
		charClassData[118] = 2;
		charClassData[119] = 2;
		charClassData[120] = 2;
		charClassData[121] = 2;
		charClassData[122] = 2;
		charClassData[123] = 90;
		charClassData[124] = 106;
		charClassData[125] = 91;
		charClassData[126] = 98;
		charClassData[127] = 2;
		charClassData[128] = 2;
		charClassData[129] = 2;
		charClassData[130] = 2;
		charClassData[131] = 2;
		charClassData[132] = 2;
		charClassData[133] = 2;
		charClassData[134] = 2;
		charClassData[135] = 2;
		charClassData[136] = 2;
		charClassData[137] = 2;
		charClassData[138] = 2;
		charClassData[139] = 2;
		charClassData[140] = 2;
		charClassData[141] = 2;
		charClassData[142] = 2;
		charClassData[143] = 2;
		charClassData[144] = 2;
		charClassData[145] = 2;
		charClassData[146] = 2;
		charClassData[147] = 2;
		charClassData[148] = 2;
		charClassData[149] = 2;
		charClassData[150] = 2;
		charClassData[151] = 2;
		charClassData[152] = 2;
		charClassData[153] = 2;
		charClassData[154] = 2;
		charClassData[155] = 2;
		charClassData[156] = 2;
		charClassData[157] = 2;
		charClassData[158] = 2;
		charClassData[159] = 2;
		charClassData[160] = 2;
		charClassData[161] = 2;
		charClassData[162] = 2;
		charClassData[163] = 2;
		charClassData[164] = 2;
		charClassData[165] = 2;
		charClassData[166] = 2;
		charClassData[167] = 2;
		charClassData[168] = 2;
		charClassData[169] = 2;
		charClassData[170] = 2;
		charClassData[171] = 2;
		charClassData[172] = 2;
		charClassData[173] = 2;
		charClassData[174] = 2;
		charClassData[175] = 2;
		charClassData[176] = 2;
		charClassData[177] = 2;
		charClassData[178] = 2;
		charClassData[179] = 2;
		charClassData[180] = 2;
		charClassData[181] = 2;
		charClassData[182] = 2;
		charClassData[183] = 2;
		charClassData[184] = 2;
		charClassData[185] = 2;
		charClassData[186] = 2;
		charClassData[187] = 2;
		charClassData[188] = 2;
		charClassData[189] = 2;
		charClassData[190] = 2;
		charClassData[191] = 2;
		charClassData[192] = 2;
		charClassData[193] = 2;
		charClassData[194] = 2;
		charClassData[195] = 2;
		charClassData[196] = 2;
		charClassData[197] = 2;
		charClassData[198] = 2;
		charClassData[199] = 2;
		charClassData[200] = 2;
		charClassData[201] = 2;
		charClassData[202] = 2;
		charClassData[203] = 2;
		charClassData[204] = 2;
		charClassData[205] = 2;
		charClassData[206] = 2;
		charClassData[207] = 2;
		charClassData[208] = 2;
		charClassData[209] = 2;
		charClassData[210] = 2;
		charClassData[211] = 2;
		charClassData[212] = 2;
		charClassData[213] = 2;
		charClassData[214] = 2;
		charClassData[215] = 2;
		charClassData[216] = 2;
		charClassData[217] = 2;
		charClassData[218] = 2;
		charClassData[219] = 2;
		charClassData[220] = 2;
		charClassData[221] = 2;
		charClassData[222] = 2;
		charClassData[223] = 2;
		charClassData[224] = 2;
		charClassData[225] = 2;
		charClassData[226] = 2;
		charClassData[227] = 2;
		charClassData[228] = 2;
		charClassData[229] = 2;
		charClassData[230] = 2;
		charClassData[231] = 2;
		charClassData[232] = 2;
		charClassData[233] = 2;
		charClassData[234] = 2;
		charClassData[235] = 2;
		charClassData[236] = 2;
		charClassData[237] = 2;
		charClassData[238] = 2;
		charClassData[239] = 2;
		charClassData[240] = 2;
		charClassData[241] = 2;
		charClassData[242] = 2;
		charClassData[243] = 2;
		charClassData[244] = 2;
		charClassData[245] = 2;
		charClassData[246] = 2;
		charClassData[247] = 2;
		charClassData[248] = 2;
		charClassData[249] = 2;
		charClassData[250] = 2;
		charClassData[251] = 2;
		charClassData[252] = 2;
		charClassData[253] = 2;
		charClassData[254] = 2;
		charClassData[255] = 2;
		// Code 256 alone maps to class 1, and code 257 joins the default class 2.
		charClassData[256] = 1;
		charClassData[257] = 2;
		// From here on, the class is the code minus 255: 258 gives 3, and so on up to 340, which
		// gives 85. That leaves classes 86 to 109 to the single codes above.
		charClassData[258] = 3;
		charClassData[259] = 4;
		charClassData[260] = 5;
		charClassData[261] = 6;
		charClassData[262] = 7;
		charClassData[263] = 8;
		charClassData[264] = 9;
		charClassData[265] = 10;
		charClassData[266] = 11;
		charClassData[267] = 12;
		charClassData[268] = 13;
		charClassData[269] = 14;
		charClassData[270] = 15;
		charClassData[271] = 16;
		charClassData[272] = 17;
		charClassData[273] = 18;
		charClassData[274] = 19;
		charClassData[275] = 20;
		charClassData[276] = 21;
		charClassData[277] = 22;
		charClassData[278] = 23;
		charClassData[279] = 24;
		charClassData[280] = 25;
		charClassData[281] = 26;
		charClassData[282] = 27;
		charClassData[283] = 28;
		charClassData[284] = 29;
		charClassData[285] = 30;
		charClassData[286] = 31;
		charClassData[287] = 32;
		charClassData[288] = 33;
		charClassData[289] = 34;
		charClassData[290] = 35;
		charClassData[291] = 36;
		charClassData[292] = 37;
		charClassData[293] = 38;
		charClassData[294] = 39;
		charClassData[295] = 40;
		charClassData[296] = 41;
		charClassData[297] = 42;
		charClassData[298] = 43;
		charClassData[299] = 44;
		charClassData[300] = 45;
		charClassData[301] = 46;
		charClassData[302] = 47;
		charClassData[303] = 48;
		charClassData[304] = 49;
		charClassData[305] = 50;
		charClassData[306] = 51;
		charClassData[307] = 52;
		charClassData[308] = 53;
		charClassData[309] = 54;
		charClassData[310] = 55;
		charClassData[311] = 56;
		charClassData[312] = 57;
		charClassData[313] = 58;
		charClassData[314] = 59;
		charClassData[315] = 60;
		charClassData[316] = 61;
		charClassData[317] = 62;
		charClassData[318] = 63;
		charClassData[319] = 64;
		charClassData[320] = 65;
		charClassData[321] = 66;
		charClassData[322] = 67;
		charClassData[323] = 68;
		charClassData[324] = 69;
		charClassData[325] = 70;
		charClassData[326] = 71;
		charClassData[327] = 72;
		charClassData[328] = 73;
		charClassData[329] = 74;
		charClassData[330] = 75;
		charClassData[331] = 76;
		charClassData[332] = 77;
		charClassData[333] = 78;
		charClassData[334] = 79;
		charClassData[335] = 80;
		charClassData[336] = 81;
		charClassData[337] = 82;
		charClassData[338] = 83;
		charClassData[339] = 84;
		charClassData[340] = 85;
		// Assigned only after every slot is filled. charClasses is a static final field, so Java
		// requires it to be assigned exactly once inside this initializer.
		charClasses = charClassData;
		// The 380 slots hold rules 1 to 379. Slot 0 is unused and slot 1 is left at 0, so rule 1's
		// right side starts at reduceTable[0].
		short[] shiftData = new short[380];
		// Rule 2 starts at offset 4, because rule 1 occupies offsets 0 to 2 and its terminator
		// occupies 3. Rule 2 itself is empty, so offset 4 holds only a terminator and rule 3
		// starts at 5.
		shiftData[2] = 4;
		shiftData[3] = 5;
		shiftData[4] = 7;
		shiftData[5] = 9;
		shiftData[6] = 12;
		shiftData[7] = 13;
		shiftData[8] = 15;
		shiftData[9] = 17;
		shiftData[10] = 20;
		shiftData[11] = 22;
		shiftData[12] = 23;
		shiftData[13] = 27;
		shiftData[14] = 29;
		shiftData[15] = 33;
		shiftData[16] = 39;
		shiftData[17] = 41;
		shiftData[18] = 43;
		shiftData[19] = 45;
		shiftData[20] = 48;
		shiftData[21] = 50;
		shiftData[22] = 52;
		shiftData[23] = 54;
		shiftData[24] = 56;
		shiftData[25] = 58;
		shiftData[26] = 60;
		shiftData[27] = 62;
		shiftData[28] = 64;
		shiftData[29] = 66;
		shiftData[30] = 68;
		shiftData[31] = 70;
		shiftData[32] = 72;
		shiftData[33] = 76;
		shiftData[34] = 80;
		shiftData[35] = 84;
		shiftData[36] = 88;
		shiftData[37] = 92;
		shiftData[38] = 96;
		shiftData[39] = 98;
		shiftData[40] = 102;
		shiftData[41] = 104;
		shiftData[42] = 106;
		shiftData[43] = 113;
		shiftData[44] = 121;
		shiftData[45] = 122;
		shiftData[46] = 124;
		shiftData[47] = 125;
		shiftData[48] = 128;
		shiftData[49] = 129;
		shiftData[50] = 131;
		shiftData[51] = 134;
		shiftData[52] = 136;
		shiftData[53] = 140;
		shiftData[54] = 144;
		shiftData[55] = 145;
		shiftData[56] = 147;
		shiftData[57] = 149;
		shiftData[58] = 152;
		shiftData[59] = 154;
		shiftData[60] = 156;
		shiftData[61] = 158;
		shiftData[62] = 160;
		shiftData[63] = 162;
		shiftData[64] = 164;
		shiftData[65] = 166;
		shiftData[66] = 171;
		shiftData[67] = 173;
		shiftData[68] = 177;
		shiftData[69] = 179;
		shiftData[70] = 183;
		shiftData[71] = 185;
		shiftData[72] = 189;
		shiftData[73] = 191;
		shiftData[74] = 193;
		shiftData[75] = 196;
		shiftData[76] = 201;
		shiftData[77] = 206;
		shiftData[78] = 211;
		shiftData[79] = 215;
		shiftData[80] = 219;
		shiftData[81] = 221;
		shiftData[82] = 225;
		shiftData[83] = 228;
		shiftData[84] = 232;
		shiftData[85] = 236;
		shiftData[86] = 237;
		shiftData[87] = 240;
		shiftData[88] = 242;
		shiftData[89] = 246;
		shiftData[90] = 248;
		shiftData[91] = 251;
		shiftData[92] = 253;
		shiftData[93] = 256;
		shiftData[94] = 261;
		shiftData[95] = 266;
		shiftData[96] = 270;
		shiftData[97] = 275;
		shiftData[98] = 279;
		shiftData[99] = 285;
		shiftData[100] = 290;
		shiftData[101] = 296;
		shiftData[102] = 302;
		shiftData[103] = 310;
		shiftData[104] = 316;
		shiftData[105] = 323;
		shiftData[106] = 324;
		shiftData[107] = 326;
		shiftData[108] = 329;
		shiftData[109] = 333;
		shiftData[110] = 337;
		shiftData[111] = 338;
		shiftData[112] = 340;
		shiftData[113] = 342;
		shiftData[114] = 345;
		shiftData[115] = 347;
		shiftData[116] = 349;
		shiftData[117] = 351;
		shiftData[118] = 353;
		shiftData[119] = 356;
		shiftData[120] = 360;
		shiftData[121] = 365;
		shiftData[122] = 369;
		shiftData[123] = 371;
		shiftData[124] = 375;
		shiftData[125] = 379;
		shiftData[126] = 380;
		shiftData[127] = 382;
		shiftData[128] = 384;
		shiftData[129] = 387;
		shiftData[130] = 389;
		shiftData[131] = 392;
		shiftData[132] = 394;
		shiftData[133] = 397;
		shiftData[134] = 401;
		shiftData[135] = 405;
		shiftData[136] = 407;
		shiftData[137] = 409;
		shiftData[138] = 412;
		shiftData[139] = 414;
		shiftData[140] = 416;
		shiftData[141] = 418;
		shiftData[142] = 420;
		shiftData[143] = 423;
		shiftData[144] = 425;
		shiftData[145] = 427;
		shiftData[146] = 429;
		shiftData[147] = 432;
		shiftData[148] = 435;
		shiftData[149] = 437;
		shiftData[150] = 439;
		shiftData[151] = 441;
		shiftData[152] = 443;
		shiftData[153] = 446;
		shiftData[154] = 449;
		shiftData[155] = 451;
		shiftData[156] = 453;
		shiftData[157] = 455;
		shiftData[158] = 457;
		shiftData[159] = 459;
		shiftData[160] = 461;
		shiftData[161] = 464;
		shiftData[162] = 466;
		shiftData[163] = 469;
		shiftData[164] = 471;
		shiftData[165] = 473;
		shiftData[166] = 475;
		shiftData[167] = 477;
		shiftData[168] = 479;
		shiftData[169] = 481;
		shiftData[170] = 485;
		shiftData[171] = 491;
		shiftData[172] = 493;
		shiftData[173] = 496;
		shiftData[174] = 498;
		shiftData[175] = 500;
		shiftData[176] = 504;
		shiftData[177] = 508;
		shiftData[178] = 512;
		shiftData[179] = 516;
		shiftData[180] = 520;
		shiftData[181] = 522;
		shiftData[182] = 524;
		shiftData[183] = 526;
		shiftData[184] = 528;
		shiftData[185] = 530;
		shiftData[186] = 532;
		shiftData[187] = 534;
		shiftData[188] = 536;
		shiftData[189] = 538;
		shiftData[190] = 542;
		shiftData[191] = 547;
		shiftData[192] = 554;
		shiftData[193] = 561;
		shiftData[194] = 562;
		shiftData[195] = 564;
		shiftData[196] = 568;
		shiftData[197] = 573;
		shiftData[198] = 577;
		shiftData[199] = 582;
		shiftData[200] = 586;
		shiftData[201] = 590;
		shiftData[202] = 593;
		shiftData[203] = 595;
		shiftData[204] = 598;
		shiftData[205] = 602;
		shiftData[206] = 604;
		shiftData[207] = 607;
		shiftData[208] = 610;
		shiftData[209] = 612;
		shiftData[210] = 615;
		shiftData[211] = 616;
		shiftData[212] = 618;
		shiftData[213] = 620;
		shiftData[214] = 622;
		shiftData[215] = 624;
		shiftData[216] = 627;
		shiftData[217] = 631;
		shiftData[218] = 634;
		shiftData[219] = 638;
		shiftData[220] = 642;
		shiftData[221] = 648;
		shiftData[222] = 658;
		shiftData[223] = 668;
		shiftData[224] = 669;
		shiftData[225] = 671;
		shiftData[226] = 673;
		shiftData[227] = 674;
		shiftData[228] = 676;
		shiftData[229] = 678;
		shiftData[230] = 682;
		shiftData[231] = 686;
		shiftData[232] = 691;
		shiftData[233] = 692;
		shiftData[234] = 694;
		shiftData[235] = 696;
		shiftData[236] = 699;
		shiftData[237] = 705;
		shiftData[238] = 708;
		shiftData[239] = 710;
		shiftData[240] = 712;
		shiftData[241] = 714;
		shiftData[242] = 716;
		shiftData[243] = 718;
		shiftData[244] = 720;
		shiftData[245] = 722;
		shiftData[246] = 724;
		shiftData[247] = 726;
		shiftData[248] = 728;
		shiftData[249] = 730;
		shiftData[250] = 732;
		shiftData[251] = 734;
		shiftData[252] = 736;
		shiftData[253] = 738;
		shiftData[254] = 740;
		shiftData[255] = 746;
		shiftData[256] = 753;
		shiftData[257] = 755;
		shiftData[258] = 759;
		shiftData[259] = 763;
		shiftData[260] = 764;
		shiftData[261] = 766;
		shiftData[262] = 768;
		shiftData[263] = 772;
		shiftData[264] = 777;
		shiftData[265] = 782;
		shiftData[266] = 783;
		shiftData[267] = 785;
		shiftData[268] = 787;
		shiftData[269] = 790;
		shiftData[270] = 794;
		shiftData[271] = 795;
		shiftData[272] = 797;
		shiftData[273] = 800;
		shiftData[274] = 804;
		shiftData[275] = 808;
		shiftData[276] = 812;
		shiftData[277] = 817;
		shiftData[278] = 826;
		shiftData[279] = 833;
		shiftData[280] = 840;
		shiftData[281] = 845;
		shiftData[282] = 850;
		shiftData[283] = 852;
		shiftData[284] = 854;
		shiftData[285] = 856;
		shiftData[286] = 858;
		shiftData[287] = 861;
		shiftData[288] = 864;
		shiftData[289] = 866;
		shiftData[290] = 868;
		shiftData[291] = 871;
		shiftData[292] = 874;
		shiftData[293] = 876;
		shiftData[294] = 879;
		shiftData[295] = 882;
		shiftData[296] = 884;
		shiftData[297] = 887;
		shiftData[298] = 890;
		shiftData[299] = 892;
		shiftData[300] = 898;
		shiftData[301] = 901;
		shiftData[302] = 907;
		shiftData[303] = 909;
		shiftData[304] = 913;
		shiftData[305] = 917;
		shiftData[306] = 921;
		shiftData[307] = 923;
		shiftData[308] = 927;
		shiftData[309] = 931;
		shiftData[310] = 933;
		shiftData[311] = 937;
		shiftData[312] = 941;
		shiftData[313] = 945;
		shiftData[314] = 947;
		shiftData[315] = 951;
		shiftData[316] = 955;
		shiftData[317] = 959;
		shiftData[318] = 963;
		shiftData[319] = 967;
		shiftData[320] = 969;
		shiftData[321] = 973;
		shiftData[322] = 977;
		shiftData[323] = 979;
		shiftData[324] = 983;
		shiftData[325] = 985;
		shiftData[326] = 989;
		shiftData[327] = 991;
		shiftData[328] = 995;
		shiftData[329] = 997;
		shiftData[330] = 1001;
		shiftData[331] = 1003;
		shiftData[332] = 1007;
		shiftData[333] = 1009;
		shiftData[334] = 1015;
		shiftData[335] = 1017;
		shiftData[336] = 1019;
		shiftData[337] = 1023;
		shiftData[338] = 1025;
		shiftData[339] = 1027;
		shiftData[340] = 1029;
		shiftData[341] = 1031;
		shiftData[342] = 1033;
		shiftData[343] = 1035;
		shiftData[344] = 1037;
		shiftData[345] = 1039;
		shiftData[346] = 1041;
		shiftData[347] = 1043;
		shiftData[348] = 1045;
		shiftData[349] = 1047;
		shiftData[350] = 1049;
		shiftData[351] = 1051;
		shiftData[352] = 1053;
		shiftData[353] = 1055;
		shiftData[354] = 1057;
		shiftData[355] = 1058;
		shiftData[356] = 1060;
		shiftData[357] = 1061;
		shiftData[358] = 1063;
		shiftData[359] = 1065;
		shiftData[360] = 1067;
		shiftData[361] = 1069;
		shiftData[362] = 1071;
		shiftData[363] = 1073;
		shiftData[364] = 1075;
		shiftData[365] = 1077;
		shiftData[366] = 1079;
		shiftData[367] = 1081;
		shiftData[368] = 1083;
		shiftData[369] = 1085;
		shiftData[370] = 1087;
		shiftData[371] = 1090;
		shiftData[372] = 1093;
		shiftData[373] = 1095;
		shiftData[374] = 1097;
		shiftData[375] = 1099;
		shiftData[376] = 1100;
		shiftData[377] = 1102;
		shiftData[378] = 1106;
		shiftData[379] = 1108;
		shiftTable = shiftData;
		// The 1110 slots hold the terminated right sides. Rule 1's right side lies at offsets 0 to
		// 2 and holds 116, 111 and 113, all nonterminals. offsetTable[1] = 3 agrees with that
		// length, and lengthTable[1] = 110 is the nonterminal they reduce to.
		short[] reduceData = new short[1110];
		reduceData[0] = 116;
		reduceData[1] = 111;
		reduceData[2] = 113;
		reduceData[5] = 112;
		reduceData[7] = 117;
		reduceData[9] = 112;
		reduceData[10] = 117;
		reduceData[13] = 114;
		reduceData[15] = 115;
		reduceData[17] = 114;
		reduceData[18] = 115;
		reduceData[20] = 119;
		// Rule 12 starts at offset 23 and holds terminal class 33, nonterminal 122 and terminal
		// class 86. Because the rule has three symbols, case 12 of executeAction reads them as
		// stack[pos - 2], stack[pos - 1] and stack[pos].
		reduceData[23] = 33;
		reduceData[24] = 122;
		reduceData[25] = 86;
		reduceData[27] = 118;
		reduceData[29] = 26;
		reduceData[30] = 122;
		reduceData[31] = 86;
		reduceData[33] = 26;
		reduceData[34] = 122;
		reduceData[35] = 87;
		reduceData[36] = 88;
		reduceData[37] = 86;
		reduceData[39] = 124;
		reduceData[41] = 155;
		reduceData[43] = 121;
		reduceData[45] = 120;
		reduceData[46] = 121;
		reduceData[48] = 3;
		reduceData[50] = 36;
		reduceData[52] = 35;
		reduceData[54] = 34;
		reduceData[56] = 39;
		reduceData[58] = 19;
		reduceData[60] = 31;
		reduceData[62] = 43;
		reduceData[64] = 47;
		reduceData[66] = 50;
		reduceData[68] = 40;
		reduceData[70] = 52;
		reduceData[72] = 122;
		reduceData[73] = 87;
		reduceData[74] = 52;
		reduceData[76] = 122;
		reduceData[77] = 87;
		reduceData[78] = 44;
		reduceData[80] = 122;
		reduceData[81] = 87;
		reduceData[82] = 11;
		reduceData[84] = 262;
		reduceData[85] = 87;
		reduceData[86] = 11;
		reduceData[88] = 49;
		reduceData[89] = 87;
		reduceData[90] = 11;
		reduceData[92] = 264;
		reduceData[93] = 87;
		reduceData[94] = 11;
		reduceData[96] = 52;
		reduceData[98] = 123;
		reduceData[99] = 87;
		reduceData[100] = 52;
		reduceData[102] = 125;
		reduceData[104] = 126;
		// Rule 42's right side spans offsets 106 to 111 and holds 127, 11, 52, 128, 129 and 132.
		// Rule 43, at offset 113, repeats the same six symbols and adds 86. That is why case 43
		// reaches one slot further back than case 42 for each symbol it touches.
		reduceData[106] = 127;
		reduceData[107] = 11;
		reduceData[108] = 52;
		reduceData[109] = 128;
		reduceData[110] = 129;
		reduceData[111] = 132;
		reduceData[113] = 127;
		reduceData[114] = 11;
		reduceData[115] = 52;
		reduceData[116] = 128;
		reduceData[117] = 129;
		reduceData[118] = 132;
		reduceData[119] = 86;
		reduceData[122] = 120;
		reduceData[125] = 18;
		reduceData[126] = 267;
		reduceData[129] = 130;
		reduceData[131] = 25;
		reduceData[132] = 131;
		reduceData[134] = 265;
		reduceData[136] = 131;
		reduceData[137] = 89;
		reduceData[138] = 265;
		reduceData[140] = 90;
		reduceData[141] = 133;
		reduceData[142] = 91;
		reduceData[145] = 134;
		reduceData[147] = 135;
		reduceData[149] = 134;
		reduceData[150] = 135;
		reduceData[152] = 136;
		reduceData[154] = 137;
		reduceData[156] = 142;
		reduceData[158] = 150;
		reduceData[160] = 151;
		reduceData[162] = 166;
		reduceData[164] = 119;
		reduceData[166] = 127;
		reduceData[167] = 261;
		reduceData[168] = 138;
		reduceData[169] = 86;
		reduceData[171] = 139;
		reduceData[173] = 138;
		reduceData[174] = 89;
		reduceData[175] = 139;
		reduceData[177] = 140;
		reduceData[179] = 140;
		reduceData[180] = 92;
		reduceData[181] = 141;
		reduceData[183] = 52;
		reduceData[185] = 140;
		reduceData[186] = 93;
		reduceData[187] = 94;
		reduceData[189] = 257;
		reduceData[191] = 164;
		reduceData[193] = 143;
		reduceData[194] = 149;
		reduceData[196] = 127;
		reduceData[197] = 261;
		reduceData[198] = 144;
		reduceData[199] = 147;
		reduceData[201] = 127;
		reduceData[202] = 49;
		reduceData[203] = 144;
		reduceData[204] = 147;
		reduceData[206] = 52;
		reduceData[207] = 270;
		reduceData[208] = 145;
		reduceData[209] = 271;
		reduceData[211] = 52;
		reduceData[212] = 270;
		reduceData[213] = 271;
		reduceData[215] = 144;
		reduceData[216] = 93;
		reduceData[217] = 94;
		reduceData[219] = 146;
		reduceData[221] = 145;
		reduceData[222] = 89;
		reduceData[223] = 146;
		reduceData[225] = 261;
		reduceData[226] = 140;
		reduceData[228] = 19;
		reduceData[229] = 261;
		reduceData[230] = 140;
		reduceData[232] = 261;
		reduceData[233] = 19;
		reduceData[234] = 140;
		reduceData[237] = 46;
		reduceData[238] = 148;
		reduceData[240] = 267;
		reduceData[242] = 148;
		reduceData[243] = 89;
		reduceData[244] = 267;
		reduceData[246] = 166;
		reduceData[248] = 166;
		reduceData[249] = 86;
		reduceData[251] = 86;
		reduceData[253] = 39;
		reduceData[254] = 166;
		reduceData[256] = 127;
		reduceData[257] = 152;
		reduceData[258] = 147;
		reduceData[259] = 153;
		reduceData[261] = 52;
		reduceData[262] = 270;
		reduceData[263] = 145;
		reduceData[264] = 271;
		reduceData[266] = 52;
		reduceData[267] = 270;
		reduceData[268] = 271;
		reduceData[270] = 90;
		reduceData[271] = 154;
		reduceData[272] = 167;
		reduceData[273] = 91;
		reduceData[275] = 90;
		reduceData[276] = 167;
		reduceData[277] = 91;
		reduceData[279] = 90;
		reduceData[280] = 154;
		reduceData[281] = 167;
		reduceData[282] = 91;
		reduceData[283] = 86;
		reduceData[285] = 90;
		reduceData[286] = 167;
		reduceData[287] = 91;
		reduceData[288] = 86;
		reduceData[290] = 44;
		reduceData[291] = 270;
		reduceData[292] = 223;
		reduceData[293] = 271;
		reduceData[294] = 86;
		reduceData[296] = 41;
		reduceData[297] = 270;
		reduceData[298] = 223;
		reduceData[299] = 271;
		reduceData[300] = 86;
		reduceData[302] = 122;
		reduceData[303] = 87;
		reduceData[304] = 41;
		reduceData[305] = 270;
		reduceData[306] = 223;
		reduceData[307] = 271;
		reduceData[308] = 86;
		reduceData[310] = 127;
		reduceData[311] = 29;
		reduceData[312] = 52;
		reduceData[313] = 156;
		reduceData[314] = 158;
		reduceData[316] = 127;
		reduceData[317] = 29;
		reduceData[318] = 52;
		reduceData[319] = 156;
		reduceData[320] = 158;
		reduceData[321] = 86;
		reduceData[324] = 157;
		reduceData[326] = 18;
		reduceData[327] = 265;
		reduceData[329] = 157;
		reduceData[330] = 89;
		reduceData[331] = 265;
		reduceData[333] = 90;
		reduceData[334] = 159;
		reduceData[335] = 91;
		reduceData[338] = 160;
		reduceData[340] = 161;
		reduceData[342] = 160;
		reduceData[343] = 161;
		reduceData[345] = 162;
		reduceData[347] = 137;
		reduceData[349] = 163;
		reduceData[351] = 119;
		reduceData[353] = 143;
		reduceData[354] = 86;
		reduceData[356] = 143;
		reduceData[357] = 86;
		reduceData[358] = 86;
		reduceData[360] = 90;
		reduceData[361] = 165;
		reduceData[362] = 259;
		reduceData[363] = 91;
		reduceData[365] = 90;
		reduceData[366] = 259;
		reduceData[367] = 91;
		reduceData[369] = 141;
		reduceData[371] = 165;
		reduceData[372] = 89;
		reduceData[373] = 141;
		reduceData[375] = 90;
		reduceData[376] = 167;
		reduceData[377] = 91;
		reduceData[380] = 168;
		reduceData[382] = 170;
		reduceData[384] = 169;
		reduceData[385] = 170;
		reduceData[387] = 170;
		reduceData[389] = 169;
		reduceData[390] = 170;
		reduceData[392] = 172;
		reduceData[394] = 261;
		reduceData[395] = 138;
		reduceData[397] = 19;
		reduceData[398] = 261;
		reduceData[399] = 138;
		reduceData[401] = 261;
		reduceData[402] = 19;
		reduceData[403] = 138;
		reduceData[405] = 182;
		reduceData[407] = 177;
		reduceData[409] = 171;
		reduceData[410] = 86;
		reduceData[412] = 125;
		reduceData[414] = 166;
		reduceData[416] = 184;
		reduceData[418] = 175;
		reduceData[420] = 171;
		reduceData[421] = 86;
		reduceData[423] = 166;
		reduceData[425] = 184;
		reduceData[427] = 175;
		reduceData[429] = 171;
		reduceData[430] = 86;
		reduceData[432] = 180;
		reduceData[433] = 174;
		reduceData[435] = 178;
		reduceData[437] = 166;
		reduceData[439] = 184;
		reduceData[441] = 177;
		reduceData[443] = 171;
		reduceData[444] = 86;
		reduceData[446] = 180;
		reduceData[447] = 176;
		reduceData[449] = 178;
		reduceData[451] = 186;
		reduceData[453] = 187;
		reduceData[455] = 203;
		reduceData[457] = 206;
		reduceData[459] = 166;
		reduceData[461] = 180;
		reduceData[462] = 179;
		reduceData[464] = 181;
		reduceData[466] = 52;
		reduceData[467] = 95;
		reduceData[469] = 184;
		reduceData[471] = 188;
		reduceData[473] = 204;
		reduceData[475] = 207;
		reduceData[477] = 166;
		reduceData[479] = 184;
		reduceData[481] = 4;
		reduceData[482] = 257;
		reduceData[483] = 86;
		reduceData[485] = 4;
		reduceData[486] = 257;
		reduceData[487] = 95;
		reduceData[488] = 257;
		reduceData[489] = 86;
		reduceData[491] = 86;
		reduceData[493] = 185;
		reduceData[494] = 86;
		reduceData[496] = 192;
		reduceData[498] = 205;
		reduceData[500] = 6;
		reduceData[501] = 260;
		reduceData[502] = 86;
		reduceData[504] = 13;
		reduceData[505] = 260;
		reduceData[506] = 86;
		reduceData[508] = 37;
		reduceData[509] = 268;
		reduceData[510] = 86;
		reduceData[512] = 43;
		reduceData[513] = 269;
		reduceData[514] = 166;
		reduceData[516] = 45;
		reduceData[517] = 257;
		reduceData[518] = 86;
		reduceData[520] = 211;
		reduceData[522] = 183;
		reduceData[524] = 254;
		reduceData[526] = 238;
		reduceData[528] = 239;
		reduceData[530] = 235;
		reduceData[532] = 236;
		reduceData[534] = 232;
		reduceData[536] = 219;
		reduceData[538] = 24;
		reduceData[539] = 269;
		reduceData[540] = 173;
		reduceData[542] = 24;
		reduceData[543] = 269;
		reduceData[544] = 179;
		reduceData[545] = 191;
		reduceData[547] = 24;
		reduceData[548] = 269;
		reduceData[549] = 179;
		reduceData[550] = 189;
		reduceData[551] = 17;
		reduceData[552] = 173;
		reduceData[554] = 24;
		reduceData[555] = 269;
		reduceData[556] = 179;
		reduceData[557] = 189;
		reduceData[558] = 17;
		reduceData[559] = 179;
		reduceData[562] = 190;
		reduceData[564] = 80;
		reduceData[565] = 269;
		reduceData[566] = 179;
		reduceData[568] = 190;
		reduceData[569] = 80;
		reduceData[570] = 269;
		reduceData[571] = 179;
		reduceData[573] = 80;
		reduceData[574] = 269;
		reduceData[575] = 173;
		reduceData[577] = 190;
		reduceData[578] = 80;
		reduceData[579] = 269;
		reduceData[580] = 173;
		reduceData[582] = 42;
		reduceData[583] = 269;
		reduceData[584] = 193;
		reduceData[586] = 90;
		reduceData[587] = 194;
		reduceData[588] = 91;
		reduceData[590] = 90;
		reduceData[591] = 91;
		reduceData[593] = 199;
		reduceData[595] = 196;
		reduceData[596] = 198;
		reduceData[598] = 196;
		reduceData[599] = 195;
		reduceData[600] = 198;
		reduceData[602] = 196;
		reduceData[604] = 195;
		reduceData[605] = 196;
		reduceData[607] = 200;
		reduceData[608] = 197;
		reduceData[610] = 170;
		reduceData[612] = 197;
		reduceData[613] = 170;
		reduceData[616] = 199;
		reduceData[618] = 200;
		reduceData[620] = 201;
		reduceData[622] = 202;
		reduceData[624] = 200;
		reduceData[625] = 202;
		reduceData[627] = 8;
		reduceData[628] = 258;
		reduceData[629] = 95;
		reduceData[631] = 14;
		reduceData[632] = 95;
		reduceData[634] = 51;
		reduceData[635] = 269;
		reduceData[636] = 173;
		reduceData[638] = 51;
		reduceData[639] = 269;
		reduceData[640] = 179;
		reduceData[642] = 15;
		reduceData[643] = 173;
		reduceData[644] = 51;
		reduceData[645] = 269;
		reduceData[646] = 86;
		// Rule 221 spans offsets 648 to 656, nine symbols, the same length as rule 222 and the
		// longest in the table. Case 221 therefore addresses its first symbol as stack[pos - 8].
		reduceData[648] = 22;
		reduceData[649] = 270;
		reduceData[650] = 208;
		reduceData[651] = 86;
		reduceData[652] = 268;
		reduceData[653] = 86;
		reduceData[654] = 209;
		reduceData[655] = 271;
		reduceData[656] = 173;
		reduceData[658] = 22;
		reduceData[659] = 270;
		reduceData[660] = 208;
		reduceData[661] = 86;
		reduceData[662] = 268;
		reduceData[663] = 86;
		reduceData[664] = 209;
		reduceData[665] = 271;
		reduceData[666] = 179;
		reduceData[669] = 210;
		reduceData[671] = 171;
		reduceData[674] = 210;
		reduceData[676] = 185;
		reduceData[678] = 210;
		reduceData[679] = 89;
		reduceData[680] = 185;
		reduceData[682] = 48;
		reduceData[683] = 166;
		reduceData[684] = 213;
		reduceData[686] = 48;
		reduceData[687] = 166;
		reduceData[688] = 212;
		reduceData[689] = 215;
		reduceData[692] = 213;
		reduceData[694] = 214;
		reduceData[696] = 213;
		reduceData[697] = 214;
		reduceData[699] = 9;
		reduceData[700] = 270;
		reduceData[701] = 146;
		reduceData[702] = 271;
		reduceData[703] = 166;
		reduceData[705] = 20;
		reduceData[706] = 166;
		reduceData[708] = 217;
		reduceData[710] = 225;
		reduceData[712] = 218;
		reduceData[714] = 44;
		reduceData[716] = 269;
		reduceData[718] = 219;
		reduceData[720] = 231;
		reduceData[722] = 232;
		reduceData[724] = 233;
		reduceData[726] = 53;
		reduceData[728] = 54;
		reduceData[730] = 55;
		reduceData[732] = 56;
		reduceData[734] = 57;
		reduceData[736] = 220;
		reduceData[738] = 221;
		reduceData[740] = 222;
		reduceData[741] = 267;
		reduceData[742] = 270;
		reduceData[743] = 223;
		reduceData[744] = 271;
		reduceData[746] = 222;
		reduceData[747] = 267;
		reduceData[748] = 270;
		reduceData[749] = 223;
		reduceData[750] = 271;
		reduceData[751] = 132;
		reduceData[753] = 32;
		reduceData[755] = 122;
		reduceData[756] = 87;
		reduceData[757] = 32;
		reduceData[759] = 216;
		reduceData[760] = 87;
		reduceData[761] = 32;
		reduceData[764] = 224;
		reduceData[766] = 257;
		reduceData[768] = 223;
		reduceData[769] = 89;
		reduceData[770] = 257;
		reduceData[772] = 222;
		reduceData[773] = 262;
		reduceData[774] = 227;
		reduceData[775] = 226;
		reduceData[777] = 222;
		reduceData[778] = 266;
		reduceData[779] = 227;
		reduceData[780] = 226;
		reduceData[783] = 164;
		reduceData[785] = 228;
		reduceData[787] = 227;
		reduceData[788] = 228;
		reduceData[790] = 93;
		reduceData[791] = 268;
		reduceData[792] = 94;
		reduceData[795] = 230;
		reduceData[797] = 93;
		reduceData[798] = 94;
		reduceData[800] = 230;
		reduceData[801] = 93;
		reduceData[802] = 94;
		reduceData[804] = 216;
		reduceData[805] = 87;
		reduceData[806] = 52;
		reduceData[808] = 41;
		reduceData[809] = 87;
		reduceData[810] = 52;
		reduceData[812] = 122;
		reduceData[813] = 270;
		reduceData[814] = 223;
		reduceData[815] = 271;
		reduceData[817] = 122;
		reduceData[818] = 87;
		reduceData[819] = 41;
		reduceData[820] = 87;
		reduceData[821] = 52;
		reduceData[822] = 270;
		reduceData[823] = 223;
		reduceData[824] = 271;
		reduceData[826] = 216;
		reduceData[827] = 87;
		reduceData[828] = 52;
		reduceData[829] = 270;
		reduceData[830] = 223;
		reduceData[831] = 271;
		reduceData[833] = 41;
		reduceData[834] = 87;
		reduceData[835] = 52;
		reduceData[836] = 270;
		reduceData[837] = 223;
		reduceData[838] = 271;
		reduceData[840] = 122;
		reduceData[841] = 93;
		reduceData[842] = 257;
		reduceData[843] = 94;
		reduceData[845] = 217;
		reduceData[846] = 93;
		reduceData[847] = 257;
		reduceData[848] = 94;
		reduceData[850] = 216;
		reduceData[852] = 122;
		reduceData[854] = 235;
		reduceData[856] = 236;
		reduceData[858] = 234;
		reduceData[859] = 58;
		reduceData[861] = 234;
		reduceData[862] = 59;
		reduceData[864] = 238;
		reduceData[866] = 239;
		reduceData[868] = 96;
		reduceData[869] = 237;
		reduceData[871] = 97;
		reduceData[872] = 237;
		reduceData[874] = 240;
		reduceData[876] = 58;
		reduceData[877] = 237;
		reduceData[879] = 59;
		reduceData[880] = 237;
		reduceData[882] = 234;
		reduceData[884] = 98;
		reduceData[885] = 237;
		reduceData[887] = 99;
		reduceData[888] = 237;
		reduceData[890] = 241;
		reduceData[892] = 270;
		reduceData[893] = 262;
		reduceData[894] = 229;
		reduceData[895] = 271;
		reduceData[896] = 237;
		reduceData[898] = 269;
		reduceData[899] = 240;
		reduceData[901] = 270;
		reduceData[902] = 122;
		reduceData[903] = 230;
		reduceData[904] = 271;
		reduceData[905] = 240;
		reduceData[907] = 237;
		reduceData[909] = 242;
		reduceData[910] = 88;
		reduceData[911] = 237;
		reduceData[913] = 242;
		reduceData[914] = 100;
		reduceData[915] = 237;
		reduceData[917] = 242;
		reduceData[918] = 101;
		reduceData[919] = 237;
		reduceData[921] = 242;
		reduceData[923] = 243;
		reduceData[924] = 96;
		reduceData[925] = 242;
		reduceData[927] = 243;
		reduceData[928] = 97;
		reduceData[929] = 242;
		reduceData[931] = 243;
		reduceData[933] = 244;
		reduceData[934] = 60;
		reduceData[935] = 243;
		reduceData[937] = 244;
		reduceData[938] = 61;
		reduceData[939] = 243;
		reduceData[941] = 244;
		reduceData[942] = 62;
		reduceData[943] = 243;
		reduceData[945] = 244;
		reduceData[947] = 245;
		reduceData[948] = 102;
		reduceData[949] = 244;
		reduceData[951] = 245;
		reduceData[952] = 103;
		reduceData[953] = 244;
		reduceData[955] = 245;
		reduceData[956] = 63;
		reduceData[957] = 244;
		reduceData[959] = 245;
		reduceData[960] = 64;
		reduceData[961] = 244;
		reduceData[963] = 245;
		reduceData[964] = 27;
		reduceData[965] = 263;
		reduceData[967] = 245;
		reduceData[969] = 246;
		reduceData[970] = 65;
		reduceData[971] = 245;
		reduceData[973] = 246;
		reduceData[974] = 66;
		reduceData[975] = 245;
		reduceData[977] = 246;
		reduceData[979] = 247;
		reduceData[980] = 104;
		reduceData[981] = 246;
		reduceData[983] = 247;
		reduceData[985] = 248;
		reduceData[986] = 105;
		reduceData[987] = 247;
		reduceData[989] = 248;
		reduceData[991] = 249;
		reduceData[992] = 106;
		reduceData[993] = 248;
		reduceData[995] = 249;
		reduceData[997] = 250;
		reduceData[998] = 67;
		reduceData[999] = 249;
		reduceData[1001] = 250;
		reduceData[1003] = 251;
		reduceData[1004] = 68;
		reduceData[1005] = 250;
		reduceData[1007] = 251;
		reduceData[1009] = 251;
		reduceData[1010] = 107;
		reduceData[1011] = 257;
		reduceData[1012] = 95;
		reduceData[1013] = 252;
		reduceData[1015] = 252;
		reduceData[1017] = 254;
		reduceData[1019] = 255;
		reduceData[1020] = 256;
		reduceData[1021] = 253;
		reduceData[1023] = 122;
		reduceData[1025] = 231;
		reduceData[1027] = 233;
		reduceData[1029] = 92;
		reduceData[1031] = 69;
		reduceData[1033] = 70;
		reduceData[1035] = 71;
		reduceData[1037] = 72;
		reduceData[1039] = 73;
		reduceData[1041] = 74;
		reduceData[1043] = 75;
		reduceData[1045] = 76;
		reduceData[1047] = 77;
		reduceData[1049] = 78;
		reduceData[1051] = 79;
		reduceData[1053] = 253;
		reduceData[1055] = 257;
		reduceData[1058] = 89;
		reduceData[1061] = 52;
		reduceData[1063] = 262;
		reduceData[1065] = 263;
		reduceData[1067] = 7;
		reduceData[1069] = 38;
		reduceData[1071] = 28;
		reduceData[1073] = 30;
		reduceData[1075] = 10;
		reduceData[1077] = 21;
		reduceData[1079] = 16;
		reduceData[1081] = 5;
		reduceData[1083] = 122;
		reduceData[1085] = 264;
		reduceData[1087] = 262;
		reduceData[1088] = 230;
		reduceData[1090] = 122;
		reduceData[1091] = 230;
		reduceData[1093] = 122;
		reduceData[1095] = 123;
		reduceData[1097] = 123;
		reduceData[1100] = 257;
		reduceData[1102] = 270;
		reduceData[1103] = 257;
		reduceData[1104] = 271;
		reduceData[1106] = 108;
		reduceData[1108] = 109;
		reduceTable = reduceData;
		// Filled in rule order, so each value is at least as large as the one before. Any change
		// that renumbers rules has to keep this column aligned with shiftTable, lengthTable and
		// offsetTable, which are indexed the same way.
		short[] gotoData = new short[380];
		gotoData[1] = 272;
		gotoData[2] = 277;
		gotoData[3] = 278;
		gotoData[4] = 283;
		gotoData[5] = 284;
		gotoData[6] = 289;
		gotoData[7] = 290;
		gotoData[8] = 295;
		gotoData[9] = 296;
		gotoData[10] = 301;
		gotoData[11] = 310;
		gotoData[12] = 311;
		gotoData[13] = 322;
		gotoData[14] = 333;
		gotoData[15] = 334;
		gotoData[16] = 339;
		gotoData[17] = 340;
		gotoData[18] = 345;
		gotoData[19] = 346;
		gotoData[20] = 351;
		gotoData[21] = 352;
		gotoData[22] = 353;
		gotoData[23] = 354;
		gotoData[24] = 355;
		gotoData[25] = 356;
		gotoData[26] = 357;
		gotoData[27] = 358;
		gotoData[28] = 359;
		gotoData[29] = 360;
		gotoData[30] = 361;
		gotoData[31] = 368;
		gotoData[32] = 369;
		gotoData[33] = 370;
		gotoData[34] = 371;
		gotoData[35] = 372;
		gotoData[36] = 373;
		gotoData[37] = 374;
		gotoData[38] = 380;
		gotoData[39] = 381;
		gotoData[40] = 387;
		gotoData[41] = 388;
		gotoData[42] = 393;
		gotoData[43] = 406;
		gotoData[44] = 419;
		gotoData[45] = 420;
		gotoData[46] = 425;
		gotoData[47] = 426;
		gotoData[48] = 431;
		gotoData[49] = 432;
		gotoData[50] = 437;
		gotoData[51] = 442;
		gotoData[52] = 443;
		gotoData[53] = 448;
		gotoData[54] = 460;
		gotoData[55] = 461;
		gotoData[56] = 466;
		gotoData[57] = 467;
		gotoData[58] = 472;
		gotoData[59] = 481;
		gotoData[60] = 482;
		gotoData[61] = 483;
		gotoData[62] = 484;
		gotoData[63] = 485;
		gotoData[64] = 492;
		gotoData[65] = 500;
		gotoData[66] = 509;
		gotoData[67] = 510;
		gotoData[68] = 515;
		gotoData[69] = 516;
		gotoData[70] = 521;
		gotoData[71] = 522;
		gotoData[72] = 527;
		gotoData[73] = 528;
		gotoData[74] = 536;
		gotoData[75] = 569;
		gotoData[76] = 570;
		gotoData[77] = 575;
		gotoData[78] = 576;
		gotoData[79] = 577;
		gotoData[80] = 582;
		gotoData[81] = 583;
		gotoData[82] = 588;
		gotoData[83] = 589;
		gotoData[84] = 590;
		gotoData[85] = 595;
		gotoData[86] = 596;
		gotoData[87] = 601;
		gotoData[88] = 602;
		gotoData[89] = 607;
		gotoData[90] = 613;
		gotoData[91] = 619;
		gotoData[92] = 627;
		gotoData[93] = 640;
		gotoData[94] = 663;
		gotoData[95] = 664;
		gotoData[96] = 669;
		gotoData[97] = 674;
		gotoData[98] = 679;
		gotoData[99] = 684;
		gotoData[100] = 693;
		gotoData[101] = 698;
		gotoData[102] = 703;
		gotoData[103] = 715;
		gotoData[104] = 722;
		gotoData[105] = 733;
		gotoData[106] = 734;
		gotoData[107] = 739;
		gotoData[108] = 740;
		gotoData[109] = 745;
		gotoData[110] = 756;
		gotoData[111] = 757;
		gotoData[112] = 762;
		gotoData[113] = 763;
		gotoData[114] = 768;
		gotoData[115] = 777;
		gotoData[116] = 778;
		gotoData[117] = 783;
		gotoData[118] = 788;
		gotoData[119] = 789;
		gotoData[120] = 794;
		gotoData[121] = 801;
		gotoData[122] = 810;
		gotoData[123] = 811;
		gotoData[124] = 817;
		gotoData[125] = 827;
		gotoData[126] = 828;
		gotoData[127] = 833;
		gotoData[128] = 835;
		gotoData[129] = 841;
		gotoData[130] = 842;
		gotoData[131] = 847;
		gotoData[132] = 859;
		gotoData[133] = 860;
		gotoData[134] = 861;
		gotoData[135] = 866;
		gotoData[136] = 867;
		gotoData[137] = 868;
		gotoData[138] = 873;
		gotoData[139] = 878;
		gotoData[140] = 879;
		gotoData[141] = 885;
		gotoData[142] = 891;
		gotoData[143] = 903;
		gotoData[144] = 904;
		gotoData[145] = 905;
		gotoData[146] = 906;
		gotoData[147] = 914;
		gotoData[148] = 921;
		gotoData[149] = 926;
		gotoData[150] = 931;
		gotoData[151] = 932;
		gotoData[152] = 933;
		gotoData[153] = 941;
		gotoData[154] = 948;
		gotoData[155] = 954;
		gotoData[156] = 955;
		gotoData[157] = 956;
		gotoData[158] = 957;
		gotoData[159] = 962;
		gotoData[160] = 963;
		gotoData[161] = 970;
		gotoData[162] = 980;
		gotoData[163] = 990;
		gotoData[164] = 991;
		gotoData[165] = 992;
		gotoData[166] = 993;
		gotoData[167] = 998;
		gotoData[168] = 1006;
		gotoData[169] = 1011;
		gotoData[170] = 1012;
		gotoData[171] = 1017;
		gotoData[172] = 1022;
		gotoData[173] = 1030;
		gotoData[174] = 1031;
		gotoData[175] = 1032;
		gotoData[176] = 1048;
		gotoData[177] = 1064;
		gotoData[178] = 1071;
		gotoData[179] = 1077;
		gotoData[180] = 1082;
		gotoData[181] = 1083;
		gotoData[182] = 1092;
		gotoData[183] = 1093;
		gotoData[184] = 1094;
		gotoData[185] = 1095;
		gotoData[186] = 1096;
		gotoData[187] = 1097;
		gotoData[188] = 1098;
		gotoData[189] = 1103;
		gotoData[190] = 1110;
		gotoData[191] = 1121;
		gotoData[192] = 1137;
		gotoData[193] = 1153;
		gotoData[194] = 1154;
		gotoData[195] = 1159;
		gotoData[196] = 1166;
		gotoData[197] = 1177;
		gotoData[198] = 1184;
		gotoData[199] = 1195;
		gotoData[200] = 1207;
		gotoData[201] = 1214;
		gotoData[202] = 1224;
		gotoData[203] = 1228;
		gotoData[204] = 1229;
		gotoData[205] = 1235;
		gotoData[206] = 1236;
		gotoData[207] = 1241;
		gotoData[208] = 1253;
		gotoData[209] = 1254;
		gotoData[210] = 1259;
		gotoData[211] = 1260;
		gotoData[212] = 1268;
		gotoData[213] = 1273;
		gotoData[214] = 1282;
		gotoData[215] = 1283;
		gotoData[216] = 1288;
		gotoData[217] = 1289;
		gotoData[218] = 1294;
		gotoData[219] = 1306;
		gotoData[220] = 1318;
		gotoData[221] = 1331;
		gotoData[222] = 1344;
		gotoData[223] = 1357;
		gotoData[224] = 1358;
		gotoData[225] = 1359;
		gotoData[226] = 1364;
		gotoData[227] = 1365;
		gotoData[228] = 1370;
		gotoData[229] = 1371;
		gotoData[230] = 1376;
		gotoData[231] = 1384;
		gotoData[232] = 1396;
		gotoData[233] = 1397;
		gotoData[234] = 1401;
		gotoData[235] = 1402;
		gotoData[236] = 1407;
		gotoData[237] = 1419;
		gotoData[238] = 1433;
		gotoData[239] = 1434;
		gotoData[240] = 1439;
		gotoData[241] = 1440;
		gotoData[242] = 1441;
		gotoData[243] = 1442;
		gotoData[244] = 1443;
		gotoData[245] = 1444;
		gotoData[246] = 1445;
		gotoData[247] = 1449;
		gotoData[248] = 1450;
		gotoData[249] = 1451;
		gotoData[250] = 1452;
		gotoData[251] = 1453;
		gotoData[252] = 1458;
		gotoData[253] = 1459;
		gotoData[254] = 1464;
		gotoData[255] = 1469;
		gotoData[256] = 1480;
		gotoData[257] = 1481;
		gotoData[258] = 1482;
		gotoData[259] = 1487;
		gotoData[260] = 1488;
		gotoData[261] = 1493;
		gotoData[262] = 1494;
		gotoData[263] = 1499;
		gotoData[264] = 1500;
		gotoData[265] = 1505;
		gotoData[266] = 1506;
		gotoData[267] = 1511;
		gotoData[268] = 1512;
		gotoData[269] = 1517;
		gotoData[270] = 1522;
		gotoData[271] = 1523;
		gotoData[272] = 1527;
		gotoData[273] = 1528;
		gotoData[274] = 1533;
		gotoData[275] = 1534;
		gotoData[276] = 1539;
		gotoData[277] = 1540;
		gotoData[278] = 1541;
		gotoData[279] = 1542;
		gotoData[280] = 1547;
		gotoData[281] = 1548;
		gotoData[282] = 1553;
		gotoData[283] = 1554;
		gotoData[284] = 1555;
		gotoData[285] = 1556;
		gotoData[286] = 1561;
		gotoData[287] = 1566;
		gotoData[288] = 1571;
		gotoData[289] = 1572;
		gotoData[290] = 1573;
		gotoData[291] = 1574;
		gotoData[292] = 1575;
		gotoData[293] = 1580;
		gotoData[294] = 1585;
		gotoData[295] = 1590;
		gotoData[296] = 1591;
		gotoData[297] = 1592;
		gotoData[298] = 1593;
		gotoData[299] = 1598;
		gotoData[300] = 1599;
		gotoData[301] = 1600;
		gotoData[302] = 1605;
		gotoData[303] = 1606;
		gotoData[304] = 1607;
		gotoData[305] = 1608;
		gotoData[306] = 1613;
		gotoData[307] = 1614;
		gotoData[308] = 1615;
		gotoData[309] = 1620;
		gotoData[310] = 1621;
		gotoData[311] = 1622;
		gotoData[312] = 1623;
		gotoData[313] = 1628;
		gotoData[314] = 1629;
		gotoData[315] = 1630;
		gotoData[316] = 1631;
		gotoData[317] = 1632;
		gotoData[318] = 1633;
		gotoData[319] = 1638;
		gotoData[320] = 1639;
		gotoData[321] = 1640;
		gotoData[322] = 1645;
		gotoData[323] = 1646;
		gotoData[324] = 1651;
		gotoData[325] = 1652;
		gotoData[326] = 1657;
		gotoData[327] = 1658;
		gotoData[328] = 1663;
		gotoData[329] = 1664;
		gotoData[330] = 1669;
		gotoData[331] = 1670;
		gotoData[332] = 1675;
		gotoData[333] = 1676;
		gotoData[334] = 1681;
		gotoData[335] = 1682;
		gotoData[336] = 1687;
		gotoData[337] = 1692;
		gotoData[338] = 1693;
		gotoData[339] = 1694;
		gotoData[340] = 1699;
		gotoData[341] = 1700;
		gotoData[342] = 1701;
		gotoData[343] = 1702;
		gotoData[344] = 1703;
		gotoData[345] = 1704;
		gotoData[346] = 1705;
		gotoData[347] = 1706;
		gotoData[348] = 1707;
		gotoData[349] = 1708;
		gotoData[350] = 1709;
		gotoData[351] = 1710;
		gotoData[352] = 1715;
		gotoData[353] = 1720;
		gotoData[354] = 1727;
		gotoData[355] = 1728;
		gotoData[356] = 1733;
		gotoData[357] = 1734;
		gotoData[358] = 1741;
		gotoData[359] = 1742;
		gotoData[360] = 1747;
		gotoData[361] = 1748;
		gotoData[362] = 1749;
		gotoData[363] = 1750;
		gotoData[364] = 1751;
		gotoData[365] = 1752;
		gotoData[366] = 1753;
		gotoData[367] = 1754;
		gotoData[368] = 1759;
		gotoData[369] = 1760;
		gotoData[370] = 1765;
		gotoData[371] = 1766;
		gotoData[372] = 1771;
		gotoData[373] = 1776;
		gotoData[374] = 1781;
		gotoData[375] = 1787;
		gotoData[376] = 1788;
		gotoData[377] = 1794;
		gotoData[378] = 1799;
		gotoData[379] = 1805;
		gotoTable = gotoData;
		// Every element except the leading literal and the closing null passes through
		// decodeString. The array exists only after all those calls have finished during class
		// initialization.
		tokenNames = new String[] { "", decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""), decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""),
			decodeString(""), decodeString(""), decodeString(""),
			decodeString(""), null };
		// Left-hand nonterminal for each rule. The values never decrease, so all the alternatives
		// of one nonterminal have consecutive rule numbers. For example, rules 240 to 246 all
		// produce 217.
		short[] lengthData = new short[380];
		// Rule 1 reduces to 110, the value of START_NONTERMINAL.
		lengthData[1] = 110;
		lengthData[2] = 111;
		lengthData[3] = 111;
		lengthData[4] = 112;
		lengthData[5] = 112;
		lengthData[6] = 113;
		lengthData[7] = 113;
		lengthData[8] = 114;
		lengthData[9] = 114;
		lengthData[10] = 115;
		lengthData[11] = 116;
		lengthData[12] = 116;
		lengthData[13] = 117;
		lengthData[14] = 118;
		lengthData[15] = 118;
		lengthData[16] = 119;
		lengthData[17] = 119;
		lengthData[18] = 120;
		lengthData[19] = 120;
		lengthData[20] = 121;
		lengthData[21] = 121;
		lengthData[22] = 121;
		lengthData[23] = 121;
		lengthData[24] = 121;
		lengthData[25] = 121;
		lengthData[26] = 121;
		lengthData[27] = 121;
		lengthData[28] = 121;
		lengthData[29] = 121;
		lengthData[30] = 121;
		lengthData[31] = 122;
		lengthData[32] = 122;
		lengthData[33] = 122;
		lengthData[34] = 122;
		lengthData[35] = 122;
		lengthData[36] = 122;
		lengthData[37] = 122;
		lengthData[38] = 123;
		lengthData[39] = 123;
		lengthData[40] = 124;
		lengthData[41] = 124;
		lengthData[42] = 125;
		lengthData[43] = 126;
		lengthData[44] = 127;
		lengthData[45] = 127;
		lengthData[46] = 128;
		lengthData[47] = 128;
		lengthData[48] = 129;
		lengthData[49] = 129;
		lengthData[50] = 130;
		lengthData[51] = 131;
		lengthData[52] = 131;
		lengthData[53] = 132;
		lengthData[54] = 133;
		lengthData[55] = 133;
		lengthData[56] = 134;
		lengthData[57] = 134;
		lengthData[58] = 135;
		lengthData[59] = 136;
		lengthData[60] = 136;
		lengthData[61] = 136;
		lengthData[62] = 136;
		lengthData[63] = 136;
		lengthData[64] = 136;
		lengthData[65] = 137;
		lengthData[66] = 138;
		lengthData[67] = 138;
		lengthData[68] = 139;
		lengthData[69] = 139;
		lengthData[70] = 140;
		lengthData[71] = 140;
		lengthData[72] = 141;
		lengthData[73] = 141;
		lengthData[74] = 142;
		lengthData[75] = 143;
		lengthData[76] = 143;
		lengthData[77] = 144;
		lengthData[78] = 144;
		lengthData[79] = 144;
		lengthData[80] = 145;
		lengthData[81] = 145;
		lengthData[82] = 146;
		lengthData[83] = 146;
		lengthData[84] = 146;
		lengthData[85] = 147;
		lengthData[86] = 147;
		lengthData[87] = 148;
		lengthData[88] = 148;
		lengthData[89] = 149;
		lengthData[90] = 149;
		lengthData[91] = 149;
		lengthData[92] = 150;
		lengthData[93] = 151;
		lengthData[94] = 152;
		lengthData[95] = 152;
		lengthData[96] = 153;
		lengthData[97] = 153;
		lengthData[98] = 153;
		lengthData[99] = 153;
		lengthData[100] = 154;
		lengthData[101] = 154;
		lengthData[102] = 154;
		lengthData[103] = 155;
		lengthData[104] = 155;
		lengthData[105] = 156;
		lengthData[106] = 156;
		lengthData[107] = 157;
		lengthData[108] = 157;
		lengthData[109] = 158;
		lengthData[110] = 159;
		lengthData[111] = 159;
		lengthData[112] = 160;
		lengthData[113] = 160;
		lengthData[114] = 161;
		lengthData[115] = 162;
		lengthData[116] = 162;
		lengthData[117] = 162;
		lengthData[118] = 163;
		lengthData[119] = 163;
		lengthData[120] = 164;
		lengthData[121] = 164;
		lengthData[122] = 165;
		lengthData[123] = 165;
		lengthData[124] = 166;
		lengthData[125] = 167;
		lengthData[126] = 167;
		lengthData[127] = 168;
		lengthData[128] = 168;
		lengthData[129] = 169;
		lengthData[130] = 169;
		lengthData[131] = 170;
		lengthData[132] = 171;
		lengthData[133] = 171;
		lengthData[134] = 171;
		lengthData[135] = 172;
		lengthData[136] = 172;
		lengthData[137] = 172;
		lengthData[138] = 172;
		lengthData[139] = 173;
		lengthData[140] = 173;
		lengthData[141] = 173;
		lengthData[142] = 173;
		lengthData[143] = 174;
		lengthData[144] = 174;
		lengthData[145] = 174;
		lengthData[146] = 174;
		lengthData[147] = 175;
		lengthData[148] = 175;
		lengthData[149] = 176;
		lengthData[150] = 176;
		lengthData[151] = 176;
		lengthData[152] = 176;
		lengthData[153] = 177;
		lengthData[154] = 177;
		lengthData[155] = 178;
		lengthData[156] = 178;
		lengthData[157] = 178;
		lengthData[158] = 178;
		lengthData[159] = 179;
		lengthData[160] = 179;
		lengthData[161] = 179;
		lengthData[162] = 180;
		lengthData[163] = 181;
		lengthData[164] = 181;
		lengthData[165] = 181;
		lengthData[166] = 181;
		lengthData[167] = 182;
		lengthData[168] = 182;
		lengthData[169] = 183;
		lengthData[170] = 183;
		lengthData[171] = 184;
		lengthData[172] = 184;
		lengthData[173] = 184;
		lengthData[174] = 184;
		lengthData[175] = 184;
		lengthData[176] = 184;
		lengthData[177] = 184;
		lengthData[178] = 184;
		lengthData[179] = 184;
		lengthData[180] = 184;
		lengthData[181] = 184;
		lengthData[182] = 185;
		lengthData[183] = 185;
		lengthData[184] = 185;
		lengthData[185] = 185;
		lengthData[186] = 185;
		lengthData[187] = 185;
		lengthData[188] = 185;
		lengthData[189] = 186;
		lengthData[190] = 186;
		lengthData[191] = 187;
		lengthData[192] = 188;
		lengthData[193] = 189;
		lengthData[194] = 189;
		lengthData[195] = 190;
		lengthData[196] = 190;
		lengthData[197] = 191;
		lengthData[198] = 191;
		lengthData[199] = 192;
		lengthData[200] = 193;
		lengthData[201] = 193;
		lengthData[202] = 194;
		lengthData[203] = 194;
		lengthData[204] = 194;
		lengthData[205] = 195;
		lengthData[206] = 195;
		lengthData[207] = 196;
		lengthData[208] = 197;
		lengthData[209] = 197;
		lengthData[210] = 198;
		lengthData[211] = 198;
		lengthData[212] = 199;
		lengthData[213] = 200;
		lengthData[214] = 201;
		lengthData[215] = 201;
		lengthData[216] = 202;
		lengthData[217] = 202;
		lengthData[218] = 203;
		lengthData[219] = 204;
		lengthData[220] = 205;
		lengthData[221] = 206;
		lengthData[222] = 207;
		lengthData[223] = 208;
		lengthData[224] = 208;
		lengthData[225] = 208;
		lengthData[226] = 209;
		lengthData[227] = 209;
		lengthData[228] = 210;
		lengthData[229] = 210;
		lengthData[230] = 211;
		lengthData[231] = 211;
		lengthData[232] = 212;
		lengthData[233] = 212;
		lengthData[234] = 213;
		lengthData[235] = 213;
		lengthData[236] = 214;
		lengthData[237] = 215;
		lengthData[238] = 216;
		lengthData[239] = 216;
		lengthData[240] = 217;
		lengthData[241] = 217;
		lengthData[242] = 217;
		lengthData[243] = 217;
		lengthData[244] = 217;
		lengthData[245] = 217;
		lengthData[246] = 217;
		lengthData[247] = 218;
		lengthData[248] = 218;
		lengthData[249] = 218;
		lengthData[250] = 218;
		lengthData[251] = 218;
		lengthData[252] = 219;
		lengthData[253] = 219;
		lengthData[254] = 220;
		lengthData[255] = 221;
		lengthData[256] = 222;
		lengthData[257] = 222;
		lengthData[258] = 222;
		lengthData[259] = 223;
		lengthData[260] = 223;
		lengthData[261] = 224;
		lengthData[262] = 224;
		lengthData[263] = 225;
		lengthData[264] = 225;
		lengthData[265] = 226;
		lengthData[266] = 226;
		lengthData[267] = 227;
		lengthData[268] = 227;
		lengthData[269] = 228;
		lengthData[270] = 229;
		lengthData[271] = 229;
		lengthData[272] = 230;
		lengthData[273] = 230;
		lengthData[274] = 231;
		lengthData[275] = 231;
		lengthData[276] = 232;
		lengthData[277] = 232;
		lengthData[278] = 232;
		lengthData[279] = 232;
		lengthData[280] = 233;
		lengthData[281] = 233;
		lengthData[282] = 234;
		lengthData[283] = 234;
		lengthData[284] = 234;
		lengthData[285] = 234;
		lengthData[286] = 235;
		lengthData[287] = 236;
		lengthData[288] = 237;
		lengthData[289] = 237;
		lengthData[290] = 237;
		lengthData[291] = 237;
		lengthData[292] = 237;
		lengthData[293] = 238;
		lengthData[294] = 239;
		lengthData[295] = 240;
		lengthData[296] = 240;
		lengthData[297] = 240;
		lengthData[298] = 240;
		lengthData[299] = 241;
		lengthData[300] = 241;
		lengthData[301] = 241;
		lengthData[302] = 242;
		lengthData[303] = 242;
		lengthData[304] = 242;
		lengthData[305] = 242;
		lengthData[306] = 243;
		lengthData[307] = 243;
		lengthData[308] = 243;
		lengthData[309] = 244;
		lengthData[310] = 244;
		lengthData[311] = 244;
		lengthData[312] = 244;
		lengthData[313] = 245;
		lengthData[314] = 245;
		lengthData[315] = 245;
		lengthData[316] = 245;
		lengthData[317] = 245;
		lengthData[318] = 245;
		lengthData[319] = 246;
		lengthData[320] = 246;
		lengthData[321] = 246;
		lengthData[322] = 247;
		lengthData[323] = 247;
		lengthData[324] = 248;
		lengthData[325] = 248;
		lengthData[326] = 249;
		lengthData[327] = 249;
		lengthData[328] = 250;
		lengthData[329] = 250;
		lengthData[330] = 251;
		lengthData[331] = 251;
		lengthData[332] = 252;
		lengthData[333] = 252;
		lengthData[334] = 253;
		lengthData[335] = 253;
		lengthData[336] = 254;
		lengthData[337] = 255;
		lengthData[338] = 255;
		lengthData[339] = 255;
		lengthData[340] = 256;
		lengthData[341] = 256;
		lengthData[342] = 256;
		lengthData[343] = 256;
		lengthData[344] = 256;
		lengthData[345] = 256;
		lengthData[346] = 256;
		lengthData[347] = 256;
		lengthData[348] = 256;
		lengthData[349] = 256;
		lengthData[350] = 256;
		lengthData[351] = 256;
		lengthData[352] = 257;
		lengthData[353] = 258;
		lengthData[354] = 259;
		lengthData[355] = 259;
		lengthData[356] = 260;
		lengthData[357] = 260;
		lengthData[358] = 261;
		lengthData[359] = 261;
		lengthData[360] = 262;
		lengthData[361] = 262;
		lengthData[362] = 262;
		lengthData[363] = 262;
		lengthData[364] = 262;
		lengthData[365] = 262;
		lengthData[366] = 262;
		lengthData[367] = 262;
		lengthData[368] = 263;
		lengthData[369] = 263;
		lengthData[370] = 264;
		lengthData[371] = 264;
		lengthData[372] = 265;
		lengthData[373] = 266;
		lengthData[374] = 267;
		lengthData[375] = 268;
		lengthData[376] = 268;
		lengthData[377] = 269;
		lengthData[378] = 270;
		lengthData[379] = 271;
		lengthTable = lengthData;
		// Right-side length for each rule. Slots left unassigned stay 0 and mark empty rules. Slot
		// 2 is 0, for example, which matches the lone terminator at reduceTable[4] for rule 2.
		short[] offsetData = new short[380];
		offsetData[1] = 3;
		offsetData[3] = 1;
		offsetData[4] = 1;
		offsetData[5] = 2;
		offsetData[7] = 1;
		offsetData[8] = 1;
		offsetData[9] = 2;
		offsetData[10] = 1;
		offsetData[12] = 3;
		offsetData[13] = 1;
		offsetData[14] = 3;
		offsetData[15] = 5;
		offsetData[16] = 1;
		offsetData[17] = 1;
		offsetData[18] = 1;
		offsetData[19] = 2;
		offsetData[20] = 1;
		offsetData[21] = 1;
		offsetData[22] = 1;
		offsetData[23] = 1;
		offsetData[24] = 1;
		offsetData[25] = 1;
		offsetData[26] = 1;
		offsetData[27] = 1;
		offsetData[28] = 1;
		offsetData[29] = 1;
		offsetData[30] = 1;
		offsetData[31] = 1;
		offsetData[32] = 3;
		offsetData[33] = 3;
		offsetData[34] = 3;
		offsetData[35] = 3;
		offsetData[36] = 3;
		offsetData[37] = 3;
		offsetData[38] = 1;
		offsetData[39] = 3;
		offsetData[40] = 1;
		offsetData[41] = 1;
		// Rule 42 has six symbols, so executeAction finds its first symbol at stack[pos - 5]. Rule
		// 43 has seven, and its action uses stack[pos - 6].
		offsetData[42] = 6;
		offsetData[43] = 7;
		offsetData[45] = 1;
		offsetData[47] = 2;
		offsetData[49] = 1;
		offsetData[50] = 2;
		offsetData[51] = 1;
		offsetData[52] = 3;
		offsetData[53] = 3;
		offsetData[55] = 1;
		offsetData[56] = 1;
		offsetData[57] = 2;
		offsetData[58] = 1;
		offsetData[59] = 1;
		offsetData[60] = 1;
		offsetData[61] = 1;
		offsetData[62] = 1;
		offsetData[63] = 1;
		offsetData[64] = 1;
		offsetData[65] = 4;
		offsetData[66] = 1;
		offsetData[67] = 3;
		offsetData[68] = 1;
		offsetData[69] = 3;
		offsetData[70] = 1;
		offsetData[71] = 3;
		offsetData[72] = 1;
		offsetData[73] = 1;
		offsetData[74] = 2;
		offsetData[75] = 4;
		offsetData[76] = 4;
		offsetData[77] = 4;
		offsetData[78] = 3;
		offsetData[79] = 3;
		offsetData[80] = 1;
		offsetData[81] = 3;
		offsetData[82] = 2;
		offsetData[83] = 3;
		offsetData[84] = 3;
		offsetData[86] = 2;
		offsetData[87] = 1;
		offsetData[88] = 3;
		offsetData[89] = 1;
		offsetData[90] = 2;
		offsetData[91] = 1;
		offsetData[92] = 2;
		offsetData[93] = 4;
		offsetData[94] = 4;
		offsetData[95] = 3;
		offsetData[96] = 4;
		offsetData[97] = 3;
		offsetData[98] = 5;
		offsetData[99] = 4;
		offsetData[100] = 5;
		offsetData[101] = 5;
		offsetData[102] = 7;
		offsetData[103] = 5;
		offsetData[104] = 6;
		offsetData[106] = 1;
		offsetData[107] = 2;
		offsetData[108] = 3;
		offsetData[109] = 3;
		offsetData[111] = 1;
		offsetData[112] = 1;
		offsetData[113] = 2;
		offsetData[114] = 1;
		offsetData[115] = 1;
		offsetData[116] = 1;
		offsetData[117] = 1;
		offsetData[118] = 2;
		offsetData[119] = 3;
		offsetData[120] = 4;
		offsetData[121] = 3;
		offsetData[122] = 1;
		offsetData[123] = 3;
		offsetData[124] = 3;
		offsetData[126] = 1;
		offsetData[127] = 1;
		offsetData[128] = 2;
		offsetData[129] = 1;
		offsetData[130] = 2;
		offsetData[131] = 1;
		offsetData[132] = 2;
		offsetData[133] = 3;
		offsetData[134] = 3;
		offsetData[135] = 1;
		offsetData[136] = 1;
		offsetData[137] = 2;
		offsetData[138] = 1;
		offsetData[139] = 1;
		offsetData[140] = 1;
		offsetData[141] = 1;
		offsetData[142] = 2;
		offsetData[143] = 1;
		offsetData[144] = 1;
		offsetData[145] = 1;
		offsetData[146] = 2;
		offsetData[147] = 2;
		offsetData[148] = 1;
		offsetData[149] = 1;
		offsetData[150] = 1;
		offsetData[151] = 1;
		offsetData[152] = 2;
		offsetData[153] = 2;
		offsetData[154] = 1;
		offsetData[155] = 1;
		offsetData[156] = 1;
		offsetData[157] = 1;
		offsetData[158] = 1;
		offsetData[159] = 1;
		offsetData[160] = 2;
		offsetData[161] = 1;
		offsetData[162] = 2;
		offsetData[163] = 1;
		offsetData[164] = 1;
		offsetData[165] = 1;
		offsetData[166] = 1;
		offsetData[167] = 1;
		offsetData[168] = 1;
		offsetData[169] = 3;
		offsetData[170] = 5;
		offsetData[171] = 1;
		offsetData[172] = 2;
		offsetData[173] = 1;
		offsetData[174] = 1;
		offsetData[175] = 3;
		offsetData[176] = 3;
		offsetData[177] = 3;
		offsetData[178] = 3;
		offsetData[179] = 3;
		offsetData[180] = 1;
		offsetData[181] = 1;
		offsetData[182] = 1;
		offsetData[183] = 1;
		offsetData[184] = 1;
		offsetData[185] = 1;
		offsetData[186] = 1;
		offsetData[187] = 1;
		offsetData[188] = 1;
		offsetData[189] = 3;
		offsetData[190] = 4;
		offsetData[191] = 6;
		offsetData[192] = 6;
		offsetData[194] = 1;
		offsetData[195] = 3;
		offsetData[196] = 4;
		offsetData[197] = 3;
		offsetData[198] = 4;
		offsetData[199] = 3;
		offsetData[200] = 3;
		offsetData[201] = 2;
		offsetData[202] = 1;
		offsetData[203] = 2;
		offsetData[204] = 3;
		offsetData[205] = 1;
		offsetData[206] = 2;
		offsetData[207] = 2;
		offsetData[208] = 1;
		offsetData[209] = 2;
		offsetData[211] = 1;
		offsetData[212] = 1;
		offsetData[213] = 1;
		offsetData[214] = 1;
		offsetData[215] = 2;
		offsetData[216] = 3;
		offsetData[217] = 2;
		offsetData[218] = 3;
		offsetData[219] = 3;
		offsetData[220] = 5;
		offsetData[221] = 9;
		offsetData[222] = 9;
		offsetData[224] = 1;
		offsetData[225] = 1;
		offsetData[227] = 1;
		offsetData[228] = 1;
		offsetData[229] = 3;
		offsetData[230] = 3;
		offsetData[231] = 4;
		offsetData[233] = 1;
		offsetData[234] = 1;
		offsetData[235] = 2;
		offsetData[236] = 5;
		offsetData[237] = 2;
		offsetData[238] = 1;
		offsetData[239] = 1;
		offsetData[240] = 1;
		offsetData[241] = 1;
		offsetData[242] = 1;
		offsetData[243] = 1;
		offsetData[244] = 1;
		offsetData[245] = 1;
		offsetData[246] = 1;
		offsetData[247] = 1;
		offsetData[248] = 1;
		offsetData[249] = 1;
		offsetData[250] = 1;
		offsetData[251] = 1;
		offsetData[252] = 1;
		offsetData[253] = 1;
		offsetData[254] = 5;
		offsetData[255] = 6;
		offsetData[256] = 1;
		offsetData[257] = 3;
		offsetData[258] = 3;
		offsetData[260] = 1;
		offsetData[261] = 1;
		offsetData[262] = 3;
		offsetData[263] = 4;
		offsetData[264] = 4;
		offsetData[266] = 1;
		offsetData[267] = 1;
		offsetData[268] = 2;
		offsetData[269] = 3;
		offsetData[271] = 1;
		offsetData[272] = 2;
		offsetData[273] = 3;
		offsetData[274] = 3;
		offsetData[275] = 3;
		offsetData[276] = 4;
		offsetData[277] = 8;
		offsetData[278] = 6;
		offsetData[279] = 6;
		offsetData[280] = 4;
		offsetData[281] = 4;
		offsetData[282] = 1;
		offsetData[283] = 1;
		offsetData[284] = 1;
		offsetData[285] = 1;
		offsetData[286] = 2;
		offsetData[287] = 2;
		offsetData[288] = 1;
		offsetData[289] = 1;
		offsetData[290] = 2;
		offsetData[291] = 2;
		offsetData[292] = 1;
		offsetData[293] = 2;
		offsetData[294] = 2;
		offsetData[295] = 1;
		offsetData[296] = 2;
		offsetData[297] = 2;
		offsetData[298] = 1;
		offsetData[299] = 5;
		offsetData[300] = 2;
		offsetData[301] = 5;
		offsetData[302] = 1;
		offsetData[303] = 3;
		offsetData[304] = 3;
		offsetData[305] = 3;
		offsetData[306] = 1;
		offsetData[307] = 3;
		offsetData[308] = 3;
		offsetData[309] = 1;
		offsetData[310] = 3;
		offsetData[311] = 3;
		offsetData[312] = 3;
		offsetData[313] = 1;
		offsetData[314] = 3;
		offsetData[315] = 3;
		offsetData[316] = 3;
		offsetData[317] = 3;
		offsetData[318] = 3;
		offsetData[319] = 1;
		offsetData[320] = 3;
		offsetData[321] = 3;
		offsetData[322] = 1;
		offsetData[323] = 3;
		offsetData[324] = 1;
		offsetData[325] = 3;
		offsetData[326] = 1;
		offsetData[327] = 3;
		offsetData[328] = 1;
		offsetData[329] = 3;
		offsetData[330] = 1;
		offsetData[331] = 3;
		offsetData[332] = 1;
		offsetData[333] = 5;
		offsetData[334] = 1;
		offsetData[335] = 1;
		offsetData[336] = 3;
		offsetData[337] = 1;
		offsetData[338] = 1;
		offsetData[339] = 1;
		offsetData[340] = 1;
		offsetData[341] = 1;
		offsetData[342] = 1;
		offsetData[343] = 1;
		offsetData[344] = 1;
		offsetData[345] = 1;
		offsetData[346] = 1;
		offsetData[347] = 1;
		offsetData[348] = 1;
		offsetData[349] = 1;
		offsetData[350] = 1;
		offsetData[351] = 1;
		offsetData[352] = 1;
		offsetData[353] = 1;
		offsetData[355] = 1;
		offsetData[357] = 1;
		offsetData[358] = 1;
		offsetData[359] = 1;
		offsetData[360] = 1;
		offsetData[361] = 1;
		offsetData[362] = 1;
		offsetData[363] = 1;
		offsetData[364] = 1;
		offsetData[365] = 1;
		offsetData[366] = 1;
		offsetData[367] = 1;
		offsetData[368] = 1;
		offsetData[369] = 1;
		offsetData[370] = 2;
		offsetData[371] = 2;
		offsetData[372] = 1;
		offsetData[373] = 1;
		offsetData[374] = 1;
		offsetData[376] = 1;
		offsetData[377] = 3;
		offsetData[378] = 1;
		offsetData[379] = 1;
		offsetTable = offsetData;
		// 615 slots, one for each parser state from 0 to LAST_STATE, each holding a rule number or
		// 0.
		short[] indexData = new short[615];
		// State 0 holds rule 11. That rule's left side is 116, which is the first symbol on rule
		// 1's right side.
		indexData[0] = 11;
		indexData[2] = 2;
		indexData[3] = 367;
		indexData[4] = 360;
		indexData[5] = 364;
		indexData[6] = 366;
		indexData[7] = 365;
		indexData[8] = 362;
		indexData[9] = 363;
		indexData[10] = 361;
		indexData[12] = 31;
		indexData[17] = 44;
		indexData[18] = 3;
		indexData[19] = 4;
		indexData[20] = 13;
		indexData[22] = 12;
		indexData[25] = 371;
		indexData[27] = 370;
		indexData[30] = 20;
		indexData[31] = 25;
		indexData[32] = 26;
		indexData[33] = 23;
		indexData[34] = 22;
		indexData[35] = 21;
		indexData[36] = 24;
		indexData[37] = 30;
		indexData[38] = 27;
		indexData[39] = 28;
		indexData[40] = 29;
		indexData[41] = 1;
		indexData[42] = 44;
		indexData[43] = 8;
		indexData[44] = 10;
		indexData[45] = 45;
		indexData[46] = 18;
		indexData[47] = 16;
		indexData[48] = 40;
		indexData[49] = 41;
		indexData[51] = 17;
		indexData[52] = 5;
		indexData[53] = 36;
		indexData[54] = 34;
		indexData[55] = 33;
		indexData[56] = 32;
		indexData[57] = 272;
		indexData[59] = 35;
		indexData[60] = 37;
		indexData[61] = 14;
		indexData[63] = 9;
		indexData[64] = 19;
		indexData[67] = 273;
		indexData[69] = 46;
		indexData[70] = 105;
		indexData[71] = 15;
		indexData[73] = 48;
		indexData[76] = 106;
		indexData[77] = 38;
		indexData[78] = 374;
		indexData[79] = 47;
		indexData[82] = 49;
		indexData[83] = 372;
		indexData[84] = 107;
		indexData[85] = 44;
		indexData[86] = 103;
		indexData[89] = 50;
		indexData[90] = 51;
		indexData[91] = 44;
		indexData[92] = 42;
		indexData[93] = 117;
		indexData[95] = 115;
		indexData[98] = 44;
		indexData[99] = 112;
		indexData[100] = 114;
		indexData[101] = 116;
		indexData[102] = 104;
		indexData[103] = 108;
		indexData[104] = 39;
		indexData[106] = 24;
		indexData[107] = 44;
		indexData[108] = 64;
		indexData[111] = 44;
		indexData[112] = 56;
		indexData[113] = 58;
		indexData[114] = 59;
		indexData[115] = 60;
		indexData[117] = 61;
		indexData[118] = 62;
		indexData[119] = 63;
		indexData[120] = 43;
		indexData[122] = 368;
		indexData[124] = 358;
		indexData[125] = 359;
		indexData[126] = 369;
		indexData[127] = 118;
		indexData[128] = 109;
		indexData[129] = 113;
		indexData[130] = 52;
		indexData[131] = 92;
		indexData[133] = 356;
		indexData[134] = 356;
		indexData[136] = 25;
		indexData[139] = 256;
		indexData[140] = 375;
		indexData[143] = 27;
		indexData[144] = 241;
		indexData[148] = 31;
		indexData[149] = 247;
		indexData[150] = 248;
		indexData[151] = 249;
		indexData[152] = 250;
		indexData[153] = 251;
		indexData[156] = 171;
		indexData[157] = 378;
		indexData[158] = 337;
		indexData[159] = 138;
		indexData[161] = 167;
		indexData[163] = 126;
		indexData[164] = 44;
		indexData[165] = 129;
		indexData[167] = 131;
		indexData[168] = 136;
		indexData[169] = 154;
		indexData[171] = 135;
		indexData[172] = 181;
		indexData[173] = 168;
		indexData[175] = 155;
		indexData[176] = 156;
		indexData[177] = 173;
		indexData[178] = 157;
		indexData[179] = 174;
		indexData[180] = 158;
		indexData[181] = 180;
		indexData[182] = 282;
		indexData[183] = 238;
		indexData[184] = 240;
		indexData[185] = 243;
		indexData[186] = 252;
		indexData[187] = 253;
		indexData[189] = 239;
		indexData[190] = 244;
		indexData[191] = 245;
		indexData[192] = 246;
		indexData[194] = 185;
		indexData[195] = 186;
		indexData[196] = 183;
		indexData[197] = 184;
		indexData[198] = 182;
		indexData[201] = 242;
		indexData[203] = 31;
		indexData[204] = 85;
		indexData[205] = 53;
		indexData[206] = 57;
		indexData[207] = 91;
		indexData[208] = 74;
		indexData[209] = 89;
		indexData[211] = 85;
		indexData[212] = 70;
		indexData[214] = 66;
		indexData[215] = 68;
		indexData[216] = 85;
		indexData[217] = 119;
		indexData[222] = 283;
		indexData[223] = 243;
		indexData[224] = 245;
		indexData[225] = 295;
		indexData[226] = 284;
		indexData[227] = 285;
		indexData[228] = 302;
		indexData[229] = 288;
		indexData[230] = 289;
		indexData[231] = 292;
		indexData[232] = 298;
		indexData[233] = 306;
		indexData[234] = 309;
		indexData[235] = 313;
		indexData[236] = 319;
		indexData[237] = 322;
		indexData[238] = 324;
		indexData[239] = 326;
		indexData[240] = 328;
		indexData[241] = 330;
		indexData[242] = 332;
		indexData[243] = 334;
		indexData[244] = 352;
		indexData[245] = 335;
		indexData[247] = 242;
		indexData[249] = 357;
		indexData[254] = 139;
		indexData[257] = 141;
		indexData[258] = 148;
		indexData[260] = 140;
		indexData[262] = 223;
		indexData[264] = 376;
		indexData[270] = 232;
		indexData[272] = 162;
		indexData[273] = 283;
		indexData[274] = 244;
		indexData[275] = 246;
		indexData[276] = 293;
		indexData[277] = 294;
		indexData[280] = 259;
		indexData[282] = 124;
		indexData[283] = 130;
		indexData[284] = 137;
		indexData[285] = 149;
		indexData[287] = 153;
		indexData[288] = 151;
		indexData[289] = 150;
		indexData[290] = 172;
		indexData[293] = 373;
		indexData[297] = 286;
		indexData[298] = 287;
		indexData[299] = 341;
		indexData[300] = 342;
		indexData[301] = 343;
		indexData[302] = 344;
		indexData[303] = 345;
		indexData[304] = 346;
		indexData[305] = 347;
		indexData[306] = 348;
		indexData[307] = 349;
		indexData[308] = 350;
		indexData[309] = 351;
		indexData[310] = 340;
		indexData[313] = 70;
		indexData[314] = 132;
		indexData[319] = 90;
		indexData[322] = 76;
		indexData[323] = 65;
		indexData[327] = 75;
		indexData[328] = 290;
		indexData[329] = 291;
		indexData[330] = 296;
		indexData[331] = 297;
		indexData[353] = 169;
		indexData[355] = 300;
		indexData[356] = 283;
		indexData[357] = 270;
		indexData[358] = 175;
		indexData[359] = 176;
		indexData[360] = 142;
		indexData[362] = 143;
		indexData[364] = 147;
		indexData[365] = 145;
		indexData[366] = 144;
		indexData[367] = 133;
		indexData[368] = 225;
		indexData[369] = 228;
		indexData[371] = 224;
		indexData[375] = 139;
		indexData[376] = 189;
		indexData[377] = 193;
		indexData[379] = 161;
		indexData[380] = 140;
		indexData[381] = 164;
		indexData[382] = 165;
		indexData[383] = 166;
		indexData[384] = 177;
		indexData[385] = 275;
		indexData[387] = 199;
		indexData[388] = 178;
		indexData[389] = 179;
		indexData[392] = 230;
		indexData[393] = 234;
		indexData[394] = 218;
		indexData[395] = 257;
		indexData[399] = 260;
		indexData[400] = 261;
		indexData[401] = 46;
		indexData[402] = 152;
		indexData[403] = 258;
		indexData[404] = 274;
		indexData[406] = 375;
		indexData[407] = 265;
		indexData[408] = 267;
		indexData[409] = 265;
		indexData[410] = 259;
		indexData[411] = 336;
		indexData[412] = 134;
		indexData[413] = 379;
		indexData[414] = 377;
		indexData[417] = 80;
		indexData[419] = 95;
		indexData[420] = 86;
		indexData[421] = 87;
		indexData[422] = 44;
		indexData[423] = 93;
		indexData[425] = 78;
		indexData[426] = 79;
		indexData[427] = 67;
		indexData[428] = 354;
		indexData[429] = 69;
		indexData[430] = 73;
		indexData[431] = 72;
		indexData[432] = 71;
		indexData[433] = 303;
		indexData[434] = 304;
		indexData[435] = 305;
		indexData[436] = 307;
		indexData[437] = 308;
		indexData[438] = 310;
		indexData[439] = 311;
		indexData[440] = 312;
		indexData[441] = 318;
		indexData[442] = 316;
		indexData[443] = 317;
		indexData[444] = 314;
		indexData[445] = 315;
		indexData[446] = 320;
		indexData[447] = 321;
		indexData[448] = 323;
		indexData[449] = 325;
		indexData[450] = 327;
		indexData[451] = 329;
		indexData[452] = 331;
		indexData[455] = 371;
		indexData[457] = 271;
		indexData[459] = 146;
		indexData[460] = 375;
		indexData[462] = 223;
		indexData[467] = 194;
		indexData[468] = 190;
		indexData[469] = 143;
		indexData[470] = 160;
		indexData[471] = 144;
		indexData[472] = 259;
		indexData[475] = 201;
		indexData[477] = 210;
		indexData[478] = 202;
		indexData[479] = 44;
		indexData[480] = 213;
		indexData[481] = 214;
		indexData[484] = 231;
		indexData[485] = 235;
		indexData[487] = 280;
		indexData[489] = 276;
		indexData[490] = 48;
		indexData[491] = 259;
		indexData[492] = 281;
		indexData[494] = 266;
		indexData[495] = 263;
		indexData[496] = 268;
		indexData[497] = 264;
		indexData[501] = 94;
		indexData[503] = 82;
		indexData[506] = 241;
		indexData[507] = 337;
		indexData[508] = 44;
		indexData[510] = 77;
		indexData[511] = 355;
		indexData[512] = 122;
		indexData[513] = 354;
		indexData[516] = 170;
		indexData[519] = 220;
		indexData[521] = 229;
		indexData[523] = 193;
		indexData[524] = 219;
		indexData[529] = 353;
		indexData[531] = 217;
		indexData[532] = 200;
		indexData[533] = 210;
		indexData[534] = 205;
		indexData[535] = 203;
		indexData[536] = 211;
		indexData[537] = 208;
		indexData[538] = 207;
		indexData[539] = 215;
		indexData[541] = 237;
		indexData[543] = 262;
		indexData[546] = 269;
		indexData[547] = 254;
		indexData[548] = 83;
		indexData[549] = 81;
		indexData[550] = 84;
		indexData[551] = 88;
		indexData[552] = 259;
		indexData[553] = 259;
		indexData[556] = 97;
		indexData[557] = 355;
		indexData[559] = 121;
		indexData[560] = 333;
		indexData[561] = 301;
		indexData[562] = 299;
		indexData[563] = 226;
		indexData[564] = 375;
		indexData[566] = 197;
		indexData[567] = 195;
		indexData[568] = 191;
		indexData[570] = 279;
		indexData[571] = 216;
		indexData[572] = 206;
		indexData[573] = 204;
		indexData[574] = 209;
		indexData[576] = 259;
		indexData[577] = 42;
		indexData[578] = 278;
		indexData[579] = 255;
		indexData[583] = 96;
		indexData[584] = 99;
		indexData[585] = 123;
		indexData[586] = 120;
		indexData[588] = 227;
		indexData[591] = 198;
		indexData[592] = 196;
		indexData[593] = 236;
		indexData[597] = 259;
		indexData[598] = 98;
		indexData[600] = 226;
		indexData[601] = 192;
		indexData[602] = 277;
		indexData[603] = 101;
		indexData[604] = 100;
		indexData[606] = 221;
		indexData[610] = 102;
		indexData[611] = 222;
		indexTable = indexData;
		// This array and countTable are both zero-length. The constructor installs them as
		// gotoDefault and stateActionBase.
		emptyShorts = new short[] {};
		countTable = new short[] {};
		// 162 slots, one for each nonterminal from 110 to 271. Nonterminal s reads slot s - 110.
		short[] checkData = new short[162];
		// The literal -32768 equals Short.MIN_VALUE, the same value as UNSET_ACTION.
		checkData[0] = -32768;
		checkData[1] = -32768;
		checkData[2] = -32768;
		checkData[3] = -32768;
		checkData[4] = -32768;
		checkData[5] = 497;
		checkData[6] = -32768;
		checkData[7] = 522;
		checkData[8] = -32768;
		checkData[9] = 73;
		checkData[10] = -32768;
		checkData[11] = 496;
		checkData[12] = -1;
		checkData[13] = 355;
		checkData[14] = -32768;
		checkData[15] = -96;
		checkData[16] = -32768;
		checkData[17] = 135;
		checkData[18] = 143;
		checkData[19] = 52;
		checkData[20] = -32768;
		checkData[21] = -32768;
		checkData[22] = -239;
		checkData[23] = -32768;
		checkData[24] = -32768;
		checkData[25] = 439;
		checkData[26] = -32768;
		checkData[27] = 131;
		checkData[28] = -187;
		checkData[29] = 224;
		checkData[30] = -390;
		checkData[31] = -419;
		checkData[32] = -32768;
		checkData[33] = 141;
		checkData[34] = 430;
		checkData[35] = 234;
		checkData[36] = -322;
		checkData[37] = 86;
		checkData[38] = -32768;
		checkData[39] = -32768;
		checkData[40] = -32768;
		checkData[41] = -32768;
		checkData[42] = -32768;
		checkData[43] = -32768;
		checkData[44] = -32768;
		checkData[45] = -32768;
		checkData[46] = -32768;
		checkData[47] = -32768;
		checkData[48] = -32768;
		checkData[49] = -32768;
		checkData[50] = -32768;
		checkData[51] = 459;
		checkData[52] = -32768;
		checkData[53] = -32768;
		checkData[54] = -111;
		checkData[55] = -32768;
		checkData[56] = -44;
		checkData[57] = -408;
		checkData[58] = -32768;
		checkData[59] = -32768;
		checkData[60] = -159;
		checkData[61] = 66;
		checkData[62] = -32768;
		checkData[63] = -101;
		checkData[64] = -32768;
		checkData[65] = -249;
		checkData[66] = -32768;
		checkData[67] = 390;
		checkData[68] = -105;
		checkData[69] = -353;
		checkData[70] = -104;
		checkData[71] = -32768;
		checkData[72] = -32768;
		checkData[73] = -32768;
		checkData[74] = -106;
		checkData[75] = -256;
		checkData[76] = -32768;
		checkData[77] = -32768;
		checkData[78] = -32768;
		checkData[79] = 35;
		checkData[80] = -32768;
		checkData[81] = -32768;
		checkData[82] = -32768;
		checkData[83] = -32768;
		checkData[84] = -32768;
		checkData[85] = -32768;
		checkData[86] = -457;
		checkData[87] = -32768;
		checkData[88] = 34;
		checkData[89] = 185;
		checkData[90] = -32768;
		checkData[91] = -32768;
		checkData[92] = 97;
		checkData[93] = -32768;
		checkData[94] = -32768;
		checkData[95] = -32768;
		checkData[96] = -32768;
		checkData[97] = -32768;
		checkData[98] = 116;
		checkData[99] = -21;
		checkData[100] = -520;
		checkData[101] = -32768;
		checkData[102] = -32768;
		checkData[103] = -32768;
		checkData[104] = 191;
		checkData[105] = -32768;
		checkData[106] = -32768;
		checkData[107] = -32768;
		checkData[108] = -32768;
		checkData[109] = 366;
		checkData[110] = -32768;
		checkData[111] = -32768;
		checkData[112] = -32768;
		checkData[113] = -402;
		checkData[114] = -32768;
		checkData[115] = -32768;
		checkData[116] = 172;
		checkData[117] = 289;
		checkData[118] = -103;
		checkData[119] = -32768;
		checkData[120] = -10;
		checkData[121] = 1326;
		checkData[122] = 542;
		checkData[123] = 1357;
		checkData[124] = 600;
		checkData[125] = 651;
		checkData[126] = 761;
		checkData[127] = -122;
		checkData[128] = 923;
		checkData[129] = 934;
		checkData[130] = -235;
		checkData[131] = -32768;
		// Slot 132, which belongs to nonterminal 242, is the only slot from 0 to 161 that is never
		// assigned. It keeps 0 rather than -32768.
		checkData[133] = 18;
		checkData[134] = -30;
		checkData[135] = 15;
		checkData[136] = 239;
		checkData[137] = 237;
		checkData[138] = 242;
		checkData[139] = 243;
		checkData[140] = 236;
		checkData[141] = -32768;
		checkData[142] = 77;
		checkData[143] = 277;
		checkData[144] = 1046;
		checkData[145] = -32768;
		checkData[146] = -32768;
		checkData[147] = 1028;
		checkData[148] = -32768;
		checkData[149] = 81;
		checkData[150] = 461;
		checkData[151] = -53;
		checkData[152] = 21;
		checkData[153] = 257;
		checkData[154] = 194;
		checkData[155] = 99;
		checkData[156] = -32768;
		checkData[157] = -181;
		checkData[158] = -389;
		checkData[159] = 528;
		checkData[160] = 475;
		checkData[161] = 838;
		checkTable3 = checkData;
		// Both helpers write non-final static fields, and they run after the final tables above
		// are assigned. The constructor reads actionTable and gotoTable2, and class initialization
		// finishes here before any constructor can run, so an instance never sees these fields
		// unset.
		initGotoTable2();
		initActionTable();
		// analysisInfo is created only after every table exists. TableNodeMetrics is constructed
		// with no arguments.
		analysisInfo = new TableNodeMetrics();
		// Eight pairs. initTables copies each value into scales at the pair's index, in array
		// order, so an index listed twice would take the later value.
		punctuationRules = new IndexedValue[] { new IndexedValue(0, 0.0), new IndexedValue(40, 0.5), new IndexedValue(41, 0.5), new IndexedValue(123, 0.0), new IndexedValue(125, 0.0), new IndexedValue(58, 0.0), new IndexedValue(59, 0.0), new IndexedValue(46, 0.0) };
		// Ten pairs for offsets. initTables applies them in array order over a fresh array of
		// zeros.
		offsetEntries = new IndexedValue[] { new IndexedValue(297, 3.0), new IndexedValue(272, 3.0), new IndexedValue(335, 3.0), new IndexedValue(279, 3.0), new IndexedValue(270, 2.0), new IndexedValue(277, 3.0), new IndexedValue(306, 3.0), new IndexedValue(303, 2.0), new IndexedValue(264, 2.0), new IndexedValue(275, 2.0) };
		// Each element is an index that initTables turns on in flags, so flags[323] and flags[322]
		// become true.
		counts = new int[] { 323, 322 };
	}

    /**
     * Points the inherited ParserTables fields at the shared static tables and keeps the listener
     * as the error handler. No array is copied, so all instances see the same contents and have to
     * treat them as read-only; a write through a base-class field would reach every other
     * instance.
     */
    public ParseTables(ParserListener listener) {
        // In both transform methods, the listener passed here is the JsLexer singleton.
        this.errorHandler = listener;
        // Each static table is installed under a base-class name that differs from its own.
        // countTable becomes stateActionBase, lengthTable becomes ruleLhs, offsetTable becomes
        // ruleLength, indexTable becomes defaultReduceTable, emptyShorts becomes gotoDefault,
        // checkTable3 becomes gotoBase, actionTable becomes nextTable, and gotoTable2 becomes
        // checkTable.
        this.stateActionBase = countTable;
        this.ruleLhs = lengthTable;
        this.ruleLength = offsetTable;
        this.defaultReduceTable = indexTable;
        this.gotoDefault = emptyShorts;
        this.gotoBase = checkTable3;
        this.nextTable = actionTable;
        this.checkTable = gotoTable2;
        // 110 equals START_NONTERMINAL and is one more than the highest terminal class, 109, so
        // symbol numbers below it are terminals.
        nonterminalOffset = 110;
        // 2717 equals TABLE_LENGTH, the last valid index of actionTable and gotoTable2.
        maxIndex = 2717;
        // 614 equals LAST_STATE, the highest state that indexTable covers.
        acceptState = 614;
    }

    /**
     * Runs a parse in recording mode over input, with length and sourceName passed on to the
     * lexer, and returns what the lexer reports afterward. The static fields buffer and
     * bufferIndex are written here and read by executeAction during the parse, so this call relies
     * on no other parse changing them before LalrParser.parse returns. settings has to be an
     * AppSettings; any other type fails the cast with ClassCastException.
     */
    public static String transformRecording(Object settings, byte[] input, int length, String sourceName) {
        // The lexer from JsLexer.getInstance serves twice: as the ParserListener stored in
        // errorHandler, and as the source of the returned result.
        JsLexer lexer = JsLexer.getInstance();
        ParseTables tables = new ParseTables(lexer);
        // Stored before parsing, because the rule actions read the input through this static field
        // and not through the lexer.
        buffer = input;
        // The last argument, 1, matches the value given to bufferIndex below. transformSilently
        // passes 0 in both places.
        lexer.initialize((AppSettings) settings, input, length, sourceName, 1);
        // Clears LinkTable's input before the parse. Within this class, only the rule 74 action
        // sets it again, with mode 1 and a span of buffer.
        LinkTable.setInput(0, null, 0, 0);
        // Turns on the NodeGraph calls inside executeAction for this parse.
        bufferIndex = 1;
        // Runs the parse with this instance's tables. The result is read only after this call
        // returns.
        LalrParser.parse(tables);
        return lexer.getResult();
    }

    /**
     * Maps a token code to its terminal class by direct lookup, and every code above 340 maps to
     * 272. For example, 258 gives 3, 340 gives 85, 256 gives 1 and 500 gives 272. A negative code
     * fails the array access with ArrayIndexOutOfBoundsException.
     */
    public int getTokenClass(int token) {
        // The byte entries are widened to int. Every stored class is between 0 and 109, so none of
        // them turns negative.
        return token <= 340 ? (int) charClasses[token] : 272;
    }

    /**
     * Returns the array last built by initTables, or null if getAnalysisInfo has not been called
     * yet. The caller gets the live array, not a copy.
     */
    static boolean[] getFlags() {
        return flags;
    }

    /**
     * Returns the offsets array from the latest getAnalysisInfo call, or null before the first
     * one.
     */
    static double[] getOffsets() {
        return offsets;
    }

    /**
     * Returns the scales array from the latest getAnalysisInfo call, or null before the first one.
     */
    static double[] getScales() {
        return scales;
    }

    /**
     * Applies the semantic action of one rule. pos indexes the entry for the rule's last
     * right-hand symbol, so a rule of length k has its first symbol at stack[pos - (k - 1)]. The
     * entries' state and position fields work as inclusive start and end offsets into buffer, as
     * the span arithmetic in cases 162 and 175 shows. The result is written to semantic.value
     * before returning 0. The one early exit, in case 74, returns 1.
     */
    public int executeAction(int rule, ParseStackEntry[] stack, int pos, SemanticValue semantic) {
        // Because result starts from the incoming value, rules without a case, and cases that
        // never assign result, pass semantic.value through unchanged.
        int result = semantic.value;
        switch (rule) {
        // Rule 10 has one symbol. In recording mode, its start is marked as a leaf item, and no
        // links are emitted.
        case 10: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        // Rule 12 has three symbols, so stack[pos - 2] is its first. The first symbol gets
        // 0x09040200 prepended and the last gets 0x06000000 appended. In recording mode, the first
        // symbol's start is also marked.
        case 12: {
            LinkTable.prependLink(stack[pos - 2], 0x09040200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        // Rule 13 has a single symbol, so both of case 12's codes land on the same entry, one
        // prepended and one appended, and the start mark uses that entry as well.
        case 13: {
            LinkTable.prependLink(stack[pos], 0x09040200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markStart(stack[pos].state);
            }
            break;
        }

        // Rule 18 has one symbol, a 121, and passes that symbol's value up to nonterminal 120.
        case 18: {
            result=stack[pos].value;
            break;
        }

        // Rule 19 extends a 120 with one more 121, and its value is the bitwise OR of the two. A 1
        // from any earlier item therefore survives: values 0 then 1 give 1, and values 0 then 0
        // give 0.
        case 19: {
            result=stack[pos - 1].value | stack[pos].value;
            break;
        }

        // Rules 20 to 30 are the alternatives of nonterminal 121. Only rule 20 yields 1 and the
        // others yield 0; rules 18 and 19 then OR these values together.
        case 20: {
            result=1;
            break;
        }

        // Rules 21 to 30 each set 0 explicitly instead of keeping the incoming semantic.value.
        // That keeps an unrelated incoming value out of the OR in rule 19.
        case 21: {
            result=0;
            break;
        }

        case 22: {
            result=0;
            break;
        }

        case 23: {
            result=0;
            break;
        }

        case 24: {
            result=0;
            break;
        }

        case 25: {
            result=0;
            break;
        }

        case 26: {
            result=0;
            break;
        }

        case 27: {
            result=0;
            break;
        }

        case 28: {
            result=0;
            break;
        }

        case 29: {
            result=0;
            break;
        }

        case 30: {
            result=0;
            break;
        }

        // Rule 42 picks its first code from the first symbol's value. That symbol is nonterminal
        // 127, built by rule 44 (empty, value 0) or by rule 45 (the value of a 120). It is
        // therefore nonzero exactly when some 121 inside it came from rule 20. A value of 0
        // selects 0x01010300; anything else selects 0x01010500.
        case 42: {
            if (stack[pos - 5].value == 0) {
                LinkTable.prependLink(stack[pos - 5], 0x01010300);
            } else {
                LinkTable.prependLink(stack[pos - 5], 0x01010500);
            }
            // 0x03000000 goes on symbol 129, the fifth of six, and 0x06000000 goes on the last
            // symbol, 132.
            LinkTable.appendLink(stack[pos - 1], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 43 is rule 42 followed by terminal class 86, so each index is one lower. The value
        // test reads stack[pos - 6], 0x03000000 still lands on symbol 129 at stack[pos - 2], and
        // 0x06000000 moves to the trailing 86.
        case 43: {
            if (stack[pos - 6].value == 0) {
                LinkTable.prependLink(stack[pos - 6], 0x01010300);
            } else {
                LinkTable.prependLink(stack[pos - 6], 0x01010500);
            }
            LinkTable.appendLink(stack[pos - 2], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 44 is the empty alternative of 127. It has to set 0 itself, because no symbol
        // supplies a value.
        case 44: {
            result=0;
            break;
        }

        // Rule 45 passes the OR-ed value of its 120 up to 127, and rule 42 later tests that value.
        case 45: {
            result=stack[pos].value;
            break;
        }

        // Rule 53 has three symbols and prepends a code to each: 0x10000000 to the outer two and
        // 0x11000000 to the middle one. In recording mode, it also marks a transition from the
        // first symbol's start to the last symbol's end.
        case 53: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos - 1], 0x11000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos - 2].state, stack[pos].position);
            }
            break;
        }

        // Rule 58 has one symbol. It is only marked as a leaf in recording mode and emits no
        // links.
        case 58: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        // Rule 63 has one symbol and wraps it in 0x090C0380 and 0x06000000. In recording mode,
        // that symbol's start and end are marked as an alternative. Several other cases prepend
        // the same 0x090C0380 code.
        case 63: {
            LinkTable.prependLink(stack[pos], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markAlternative(stack[pos].state, stack[pos].position);
            }
            break;
        }

        // Rule 65 has four symbols. Only the first and the last get codes; the middle two get
        // none.
        case 65: {
            LinkTable.prependLink(stack[pos - 3], 0x09020200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 74 has two symbols and branches on both values. If the first is 0, it prepends
        // 0x01000402 to the first symbol, then appends either 0x02000000 to the second (when the
        // second is 0) or 0x03000000 to the first and 0x06000000 to the second. If the first is
        // nonzero and the second is 0, it emits 0x01000600 and 0x02000000. If both are nonzero, it
        // emits no links at all.
        case 74: {
            if (stack[pos - 1].value == 0) {
                if (stack[pos].value == 0) {
                    LinkTable.prependLink(stack[pos - 1], 0x01000402);
                    LinkTable.appendLink(stack[pos], 0x02000000);
                } else {
                    LinkTable.prependLink(stack[pos - 1], 0x01000402);
                    LinkTable.appendLink(stack[pos - 1], 0x03000000);
                    LinkTable.appendLink(stack[pos], 0x06000000);
                }
            } else if (stack[pos].value != 0) {
                // When both values are nonzero, LinkTable gets a new input: mode 1, the buffer,
                // and the second symbol's start and end offsets.
                LinkTable.setInput(1, buffer, stack[pos].state, stack[pos].position);
                // Returns 1 instead of 0, and semantic.value is not rewritten. The normal path
                // would have written back the same incoming value anyway, since case 74 never
                // changes result.
                return 1;
            } else {
                // First nonzero and second 0 gives the pair 0x01000600 and 0x02000000, which rule
                // 116 also uses on a single symbol.
                LinkTable.prependLink(stack[pos - 1], 0x01000600);
                LinkTable.appendLink(stack[pos], 0x02000000);
            }
            break;
        }

        // Rules 75 and 76 have four symbols each and take the value of the first one, stack[pos -
        // 3].
        case 75: {
            result=stack[pos - 3].value;
            break;
        }

        case 76: {
            result=stack[pos - 3].value;
            break;
        }

        // Rules 89 and 90 give nonterminal 149 the value 1, and rule 91 gives it 0. Rule 89 has
        // one symbol and marks that symbol's span. Rule 90 has two symbols and marks the span of
        // the first, stack[pos - 1].
        case 89: {
            result=1;
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 90: {
            result=1;
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos - 1].state, stack[pos - 1].position);
            }
            break;
        }

        case 91: {
            result=0;
            break;
        }

        // Rule 92 has two symbols. The first gets 0x090C0380 and the last gets 0x06000000. In
        // recording mode, the last symbol's own span is marked optional.
        case 92: {
            LinkTable.prependLink(stack[pos - 1], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markOptional(stack[pos].state, stack[pos].position);
            }
            break;
        }

        // Rule 93 has four symbols, and its transition mark uses only the last symbol's span. The
        // first symbol's value chooses between 0x01000402 and 0x01000602. The two appends are
        // identical in both branches, so only the prepended code differs.
        case 93: {
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos].state, stack[pos].position);
            }
            if (stack[pos - 3].value == 0) {
                LinkTable.prependLink(stack[pos - 3], 0x01000402);
                LinkTable.appendLink(stack[pos - 1], 0x03000000);
                LinkTable.appendLink(stack[pos], 0x06000000);
            } else {
                LinkTable.prependLink(stack[pos - 3], 0x01000602);
                LinkTable.appendLink(stack[pos - 1], 0x03000000);
                LinkTable.appendLink(stack[pos], 0x06000000);
            }
            break;
        }

        // Rules 96 to 99 all reduce to 153 and prepend 0x10000000 to their first and last symbols
        // only. Their lengths are 4, 3, 5 and 4, which is why the first symbol sits at pos - 3,
        // pos - 2, pos - 4 and pos - 3 respectively.
        case 96: {
            LinkTable.prependLink(stack[pos - 3], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 97: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 98: {
            LinkTable.prependLink(stack[pos - 4], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        case 99: {
            LinkTable.prependLink(stack[pos - 3], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        // Rules 100 to 102 wrap the whole right side: they prepend 0x09010100 to the first symbol
        // and append 0x06000000 to the last. Rules 100 and 101 have five symbols and rule 102 has
        // seven.
        case 100: {
            LinkTable.prependLink(stack[pos - 4], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 101: {
            LinkTable.prependLink(stack[pos - 4], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 102: {
            LinkTable.prependLink(stack[pos - 6], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 103 has five symbols, and rule 104 has the same five plus a trailing 86. In both,
        // 0x03000000 lands on symbol 156, which is stack[pos - 1] in 103 and stack[pos - 2] in
        // 104. Unlike rule 42, no value test is made, and the first code is always 0x01010500.
        case 103: {
            LinkTable.prependLink(stack[pos - 4], 0x01010500);
            LinkTable.appendLink(stack[pos - 1], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 104: {
            LinkTable.prependLink(stack[pos - 5], 0x01010500);
            LinkTable.appendLink(stack[pos - 2], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 109 has three symbols. It puts 0x10000000 on the outer two and, in recording mode,
        // marks a transition from the first symbol's start to the last symbol's end. This matches
        // rule 53 except that the middle symbol gets no code.
        case 109: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos - 2].state, stack[pos].position);
            }
            break;
        }

        // Rule 114 has one symbol and is only a leaf mark in recording mode.
        case 114: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        // Rule 116 has one symbol, which receives both codes of the 0x01000600 and 0x02000000
        // pair.
        case 116: {
            LinkTable.prependLink(stack[pos], 0x01000600);
            LinkTable.appendLink(stack[pos], 0x02000000);
            break;
        }

        // Rule 120 has four symbols. The outer two get 0x10000000, and the inner pair is bracketed
        // on its own, with 0x09040900 before the second symbol and 0x06000000 after the third.
        case 120: {
            LinkTable.prependLink(stack[pos - 3], 0x10000000);
            LinkTable.prependLink(stack[pos - 2], 0x09040900);
            LinkTable.appendLink(stack[pos - 1], 0x06000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        // Rule 121 has three symbols and puts a code only on the outer two.
        case 121: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        // Rule 124 prepends two codes to its last symbol, 0x10000000 first and 0x04000000 second.
        // Both go to the same entry, so the call order as written determines their relative order
        // in that entry's prepended sequence.
        case 124: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x04000000);
            break;
        }

        // Rules 127 and 128 have one symbol each and prepend 0x05000000. Cases 140, 141, 142 and
        // 161 emit the same code.
        case 127: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            break;
        }

        case 128: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            break;
        }

        // Rule 131 has one symbol and is only a leaf mark in recording mode.
        case 131: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        // Rule 137 has two symbols. It puts 0x09150200 on the first and 0x06000000 on the second;
        // rules 146 and 152 do the same.
        case 137: {
            LinkTable.prependLink(stack[pos - 1], 0x09150200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 139 gives nonterminal 173 the value 1 and emits no links. Rules 140 to 142, the
        // other alternatives, never assign result, so they pass the incoming semantic.value
        // through.
        case 139: {
            result=1;
            break;
        }

        // Rules 140 and 141 each prepend 0x05000000 to their one symbol and mark it as a leaf in
        // recording mode.
        case 140: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        case 141: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        // Rule 142 prepends two codes to its first symbol, 0x09150200 and then 0x05000000, appends
        // 0x06000000 to the second symbol, and in recording mode marks the first as a leaf.
        case 142: {
            LinkTable.prependLink(stack[pos - 1], 0x09150200);
            LinkTable.prependLink(stack[pos - 1], 0x05000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos - 1].state);
            }
            break;
        }

        case 146: {
            LinkTable.prependLink(stack[pos - 1], 0x09150200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 147 has two symbols. Before emitting any links, it copies the second symbol's start
        // into the first entry, so that entry then begins where the second does; whatever reads
        // stack[pos - 1] after the action sees this change. It then wraps the second symbol and
        // calls LinkTable.pop.
        case 147: {
            stack[pos - 1].state = stack[pos].state;
            LinkTable.prependLink(stack[pos], 0x09140804);
            LinkTable.appendLink(stack[pos], 0x06000000);
            // pop runs last, after both codes for the second symbol have been emitted.
            LinkTable.pop();
            break;
        }

        // Rule 149 has one symbol and wraps it in 0x090C0380 and 0x06000000, as rule 63 does, but
        // without the alternative mark.
        case 149: {
            LinkTable.prependLink(stack[pos], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        case 152: {
            LinkTable.prependLink(stack[pos - 1], 0x09150200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 153 repeats rule 147's steps exactly: two symbols, the second start copied into the
        // first entry, the second symbol wrapped, then pop.
        case 153: {
            stack[pos - 1].state = stack[pos].state;
            LinkTable.prependLink(stack[pos], 0x09140804);
            LinkTable.appendLink(stack[pos], 0x06000000);
            LinkTable.pop();
            break;
        }

        // Rule 160 is the third rule with the same copy, wrap and pop sequence as rules 147 and
        // 153.
        case 160: {
            stack[pos - 1].state = stack[pos].state;
            LinkTable.prependLink(stack[pos], 0x09140804);
            LinkTable.appendLink(stack[pos], 0x06000000);
            LinkTable.pop();
            break;
        }

        // Rule 161 has one symbol. It prepends 0x05000000 and marks the symbol as a leaf in
        // recording mode.
        case 161: {
            LinkTable.prependLink(stack[pos], 0x05000000);
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        // Rule 162 has two symbols and pushes the first symbol's bytes onto LinkTable, passing the
        // start offset and a length of end minus start plus one. A symbol spanning offsets 10 to
        // 14 therefore pushes 5 bytes. Cases 147, 153 and 160 are the cases here that call pop.
        case 162: {
            LinkTable.push(buffer, stack[pos - 1].state, stack[pos - 1].position - stack[pos - 1].state + 1);
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos - 1].state, stack[pos].position);
            }
            break;
        }

        // Rule 167 has the same body as rule 63: it wraps one symbol and marks its span as an
        // alternative.
        case 167: {
            LinkTable.prependLink(stack[pos], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markAlternative(stack[pos].state, stack[pos].position);
            }
            break;
        }

        // Rule 171 wraps its single symbol in 0x09010100 and 0x06000000, the same pair that rule
        // 181 uses.
        case 171: {
            LinkTable.prependLink(stack[pos], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 172 has two symbols. A first-symbol value of exactly 1 selects 0x09010200, and any
        // other value, including 0, selects 0x09010100. The first symbol is 185, whose value comes
        // from rules 182 to 188.
        case 172: {
            if (stack[pos - 1].value == 1) {
                LinkTable.prependLink(stack[pos - 1], 0x09010200);
            } else {
                LinkTable.prependLink(stack[pos - 1], 0x09010100);
            }
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 175 has three symbols. The first gets 0x09010100 and then a code describing the
        // middle symbol. The last gets 0x06000000 followed by 0x18000000.
        case 175: {
            int temp = 0;
            LinkTable.prependLink(stack[pos - 2], 0x09010100);
            // A middle span whose start is no greater than its end is non-empty. For example,
            // start 20 and end 22 give findMatch a length of 3. A start past the end takes the
            // else branch.
            if (stack[pos - 1].state <= stack[pos - 1].position) {
                int index = LinkTable.findMatch(buffer, stack[pos - 1].state, stack[pos - 1].position - stack[pos - 1].state + 1);
                // The code combines 0x0A000000, the match index shifted left by 16 bits, and
                // 0x400. An index of 3 yields 0x0A030400.
                LinkTable.prependLink(stack[pos - 2], 0x0A000000 | (index << 16) | 0x400);
            } else {
                // When the middle symbol covers no bytes, the fixed code 0x0A000100 is used
                // instead of a lookup.
                LinkTable.prependLink(stack[pos - 2], 0x0A000100);
            }
            LinkTable.appendLink(stack[pos], 0x06000000);
            // Both appends target the last symbol, 0x06000000 before 0x18000000. Cases 176 and 177
            // keep the same order.
            LinkTable.appendLink(stack[pos], 0x18000000);
            break;
        }

        // Rule 176 follows rule 175 step for step, but builds its middle code on 0x0B000000 and
        // uses 0x0B000800 for an empty middle span. An index of 3 would yield 0x0B030400.
        case 176: {
            int temp = 0;
            LinkTable.prependLink(stack[pos - 2], 0x09010100);
            if (stack[pos - 1].state <= stack[pos - 1].position) {
                int index = LinkTable.findMatch(buffer, stack[pos - 1].state, stack[pos - 1].position - stack[pos - 1].state + 1);
                LinkTable.prependLink(stack[pos - 2], 0x0B000000 | (index << 16) | 0x400);
            } else {
                LinkTable.prependLink(stack[pos - 2], 0x0B000800);
            }
            LinkTable.appendLink(stack[pos], 0x06000000);
            LinkTable.appendLink(stack[pos], 0x18000000);
            break;
        }

        // Rule 177 has three symbols but makes no lookup. The first symbol always gets 0x09010100
        // and then 0x0A000200, and the last gets the same two appends as in rules 175 and 176.
        case 177: {
            LinkTable.prependLink(stack[pos - 2], 0x09010100);
            LinkTable.prependLink(stack[pos - 2], 0x0A000200);
            LinkTable.appendLink(stack[pos], 0x06000000);
            LinkTable.appendLink(stack[pos], 0x18000000);
            break;
        }

        // Rule 178 has three symbols. It puts 0x090C0380 on the first and 0x06000000 on the last,
        // and the middle symbol gets nothing.
        case 178: {
            LinkTable.prependLink(stack[pos - 2], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 179 has three symbols. It uses 0x09100100 on the first and 0x06000000 on the last.
        case 179: {
            LinkTable.prependLink(stack[pos - 2], 0x09100100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rule 181 wraps its one symbol in 0x09010100 and 0x06000000, as rule 171 does.
        case 181: {
            LinkTable.prependLink(stack[pos], 0x09010100);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rules 182 to 186 give nonterminal 185 the value 0. Rules 187 and 188 pass up their
        // symbol's value, which is how a 1 can reach the test in rule 172.
        case 182: {
            result=0;
            break;
        }

        case 183: {
            result=0;
            break;
        }

        case 184: {
            result=0;
            break;
        }

        case 185: {
            result=0;
            break;
        }

        case 186: {
            result=0;
            break;
        }

        case 187: {
            result=stack[pos].value;
            break;
        }

        case 188: {
            result=stack[pos].value;
            break;
        }

        // Rule 189 has three symbols. It puts 0x09080400 on the first and 0x06000000 on the last.
        // In recording mode, it adds a sequence mark built from the first symbol's start, the
        // middle symbol's start and end, and the last symbol's start and end.
        case 189: {
            LinkTable.prependLink(stack[pos - 2], 0x09080400);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                // The five arguments come from three entries, so this mark covers the whole right
                // side of the rule.
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        // Rule 190 has four symbols, so the first is stack[pos - 3]. Its sequence mark takes the
        // second symbol's span as the middle, then ends with the third symbol's start and the
        // fourth symbol's end.
        case 190: {
            LinkTable.prependLink(stack[pos - 3], 0x09080400);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 3].state, stack[pos - 2].state, stack[pos - 2].position, stack[pos - 1].state, stack[pos].position);
            }
            break;
        }

        // Rule 191 has six symbols. The first gets 0x09080400 and the fifth gets 0x08090500. In
        // recording mode, the sequence mark takes the first symbol's start, the second symbol's
        // span, the third symbol's start and the last symbol's end. The fifth symbol gets a choice
        // mark over the sixth symbol's span, plus a start mark.
        case 191: {
            LinkTable.prependLink(stack[pos - 5], 0x09080400);
            LinkTable.prependLink(stack[pos - 1], 0x08090500);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 5].state, stack[pos - 4].state, stack[pos - 4].position, stack[pos - 3].state, stack[pos].position);
                NodeGraph.markChoice(stack[pos - 1].state, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 1].state);
            }
            break;
        }

        // Rule 192 repeats rule 191's action exactly. The two rules differ only in their last
        // symbol, 173 in rule 191 and 179 in rule 192.
        case 192: {
            LinkTable.prependLink(stack[pos - 5], 0x09080400);
            LinkTable.prependLink(stack[pos - 1], 0x08090500);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 5].state, stack[pos - 4].state, stack[pos - 4].position, stack[pos - 3].state, stack[pos].position);
                NodeGraph.markChoice(stack[pos - 1].state, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 1].state);
            }
            break;
        }

        // Rules 195 to 198 share one body that touches only the last three entries. Rules 196 and
        // 198 are rules 195 and 197 with a leading 190, so in them stack[pos - 2] is the second
        // symbol and the leading 190 gets no code or mark.
        case 195: {
            LinkTable.prependLink(stack[pos - 2], 0x08170400);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        case 196: {
            LinkTable.prependLink(stack[pos - 2], 0x08170400);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        case 197: {
            LinkTable.prependLink(stack[pos - 2], 0x08170400);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        case 198: {
            LinkTable.prependLink(stack[pos - 2], 0x08170400);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        // Rule 199 has three symbols. It prepends 0x090C0351 to the first and appends 0x06000000
        // to the last, and it marks a choice from the first symbol's start over the last symbol's
        // span.
        case 199: {
            LinkTable.prependLink(stack[pos - 2], 0x090C0351);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 2].state, stack[pos].state, stack[pos].position);
            }
            break;
        }

        // Rule 200 has three symbols. It prepends 0x10000000 to the outer two and appends
        // 0x17000000 to the middle one.
        case 200: {
            LinkTable.prependLink(stack[pos - 2], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            LinkTable.appendLink(stack[pos - 1], 0x17000000);
            break;
        }

        // Rule 201 has two symbols and prepends 0x10000000 to both.
        case 201: {
            LinkTable.prependLink(stack[pos - 1], 0x10000000);
            LinkTable.prependLink(stack[pos], 0x10000000);
            break;
        }

        // Rules 202, 207 and 211 each prepend 0x0D001000 to one symbol: the only symbol in 202 and
        // 211, and the first of two in 207. Rule 207 also marks a transition from the first
        // symbol's start to the second symbol's end.
        case 202: {
            LinkTable.prependLink(stack[pos], 0x0D001000);
            break;
        }

        case 207: {
            LinkTable.prependLink(stack[pos - 1], 0x0D001000);
            if (bufferIndex == 1) {
                NodeGraph.markTransition(stack[pos - 1].state, stack[pos].position);
            }
            break;
        }

        case 211: {
            LinkTable.prependLink(stack[pos], 0x0D001000);
            break;
        }

        // Rule 213 has one symbol and is only a leaf mark in recording mode.
        case 213: {
            if (bufferIndex == 1) {
                NodeGraph.markLeafItem(stack[pos].state);
            }
            break;
        }

        // Rules 218 and 219 share a body. They put 0x090A0089 on the first of three symbols and
        // 0x06000000 on the last, and add a sequence mark made from the first start, the middle
        // span and the last span.
        case 218: {
            LinkTable.prependLink(stack[pos - 2], 0x090A0089);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 219: {
            LinkTable.prependLink(stack[pos - 2], 0x090A0089);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        // Rule 220 has five symbols and appends 0x07000000, not 0x06000000, to its last symbol.
        // Its repeat mark takes the first symbol's start, then the fourth symbol's span, then the
        // second symbol's span, in that order. The third symbol gets a start mark.
        case 220: {
            LinkTable.prependLink(stack[pos - 4], 0x090B0089);
            LinkTable.appendLink(stack[pos], 0x07000000);
            if (bufferIndex == 1) {
                NodeGraph.markRepeat(stack[pos - 4].state, stack[pos - 1].state, stack[pos - 1].position, stack[pos - 3].state, stack[pos - 3].position);
                NodeGraph.markStart(stack[pos - 2].state);
            }
            break;
        }

        // Rules 221 and 222 have nine symbols each, so the first is stack[pos - 8]. The sequence
        // mark uses the fifth symbol, stack[pos - 4], as its middle span and the ninth symbol as
        // the end.
        case 221: {
            LinkTable.prependLink(stack[pos - 8], 0x090A0089);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 8].state, stack[pos - 4].state, stack[pos - 4].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        case 222: {
            LinkTable.prependLink(stack[pos - 8], 0x090A0089);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markSequence(stack[pos - 8].state, stack[pos - 4].state, stack[pos - 4].position, stack[pos].state, stack[pos].position);
            }
            break;
        }

        // Rule 230 has three symbols and wraps them in 0x090C0380 and 0x06000000. It adds a choice
        // mark from the first start over the second symbol's span, then a transition over the
        // third symbol's own span.
        case 230: {
            LinkTable.prependLink(stack[pos - 2], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 2].state, stack[pos - 1].state, stack[pos - 1].position);
                NodeGraph.markTransition(stack[pos].state, stack[pos].position);
            }
            break;
        }

        // Rule 231 has four symbols. Its choice mark uses the second symbol's span, and its
        // transition runs from the third symbol's start to the fourth symbol's end.
        case 231: {
            LinkTable.prependLink(stack[pos - 3], 0x090C0380);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 3].state, stack[pos - 2].state, stack[pos - 2].position);
                NodeGraph.markTransition(stack[pos - 1].state, stack[pos].position);
            }
            break;
        }

        // Rule 236 has five symbols. It puts 0x01000E00 on the first, 0x03000000 on the fourth and
        // 0x06000000 on the fifth. In recording mode, it adds a choice from the first start over
        // the last span, then a leaf mark on the first.
        case 236: {
            LinkTable.prependLink(stack[pos - 4], 0x01000E00);
            LinkTable.appendLink(stack[pos - 1], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 4].state, stack[pos].state, stack[pos].position);
                NodeGraph.markLeafItem(stack[pos - 4].state);
            }
            break;
        }

        // Rule 237 has two symbols and emits no links. It makes the same choice and leaf marks as
        // rule 236, with the first symbol at stack[pos - 1].
        case 237: {
            if (bufferIndex == 1) {
                NodeGraph.markChoice(stack[pos - 1].state, stack[pos].state, stack[pos].position);
                NodeGraph.markLeafItem(stack[pos - 1].state);
            }
            break;
        }

        // Rules 238 and 239 are the alternatives of nonterminal 216: 238 passes its symbol's value
        // up and 239 sets 0. Rules 240 to 246 do the same for 217, passing the value up only in
        // rules 243 and 245.
        case 238: {
            result=stack[pos].value;
            break;
        }

        case 239: {
            result=0;
            break;
        }

        case 240: {
            result=0;
            break;
        }

        case 241: {
            result=0;
            break;
        }

        case 242: {
            result=0;
            break;
        }

        case 243: {
            result=stack[pos].value;
            break;
        }

        case 244: {
            result=0;
            break;
        }

        case 245: {
            result=stack[pos].value;
            break;
        }

        case 246: {
            result=0;
            break;
        }

        // Nonterminal 219 gets 0 from rule 252 and 1 from rule 253.
        case 252: {
            result=0;
            break;
        }

        case 253: {
            result=1;
            break;
        }

        // Rule 255 has six symbols and always puts 0x01010300 on the first. It matches rule 42's
        // zero branch, with 0x03000000 on the fifth symbol and 0x06000000 on the sixth.
        case 255: {
            LinkTable.prependLink(stack[pos - 5], 0x01010300);
            LinkTable.appendLink(stack[pos - 1], 0x03000000);
            LinkTable.appendLink(stack[pos], 0x06000000);
            break;
        }

        // Rules 276 to 279 produce nonterminal 232. Rules 276, 277 and 279 set 0, while rule 278,
        // six symbols long, takes the first symbol's value from stack[pos - 5].
        case 276: {
            result=0;
            break;
        }

        case 277: {
            result=0;
            break;
        }

        case 278: {
            result=stack[pos - 5].value;
            break;
        }

        case 279: {
            result=0;
            break;
        }

        // Rules 378 and 379 are the two highest-numbered rules, each with one symbol. Rule 378
        // prepends 0x0E030000 and rule 379 appends 0x0F000000.
        case 378: {
            LinkTable.prependLink(stack[pos], 0x0E030000);
            break;
        }

        case 379: {
            LinkTable.appendLink(stack[pos], 0x0F000000);
            break;
        }

        // Rules without a case land here and keep the incoming semantic.value.
        default:
            break;
        }
        // Every path except the early return in case 74 reaches this write.
        semantic.value = result;
        return 0;
    }

    /**
     * Rebuilds scales, offsets and flags, then returns the shared analysisInfo object. The rebuild
     * runs on every call and produces fresh arrays each time, so the static getters return the
     * arrays from the most recent call.
     */
    public static NodeMetrics getAnalysisInfo() {
        initTables();
        return analysisInfo;
    }

    /**
     * Creates three new 340-slot arrays indexed by token code and fills them from the pairs set up
     * in the static initializer. Indexes have to stay below 340. The largest index used now is
     * 335, so a pair for code 340 would throw ArrayIndexOutOfBoundsException.
     */
    private static void initTables() {
        scales = new double[340];
        // Every weight starts at 1.0, so only the listed indexes differ from it.
        for(int i = 0; i < 340; ++i) {
            scales[i] = 1.0;
        }
        // Overrides run in array order, so a duplicated index would keep its last value. With the
        // current pairs, scales[40] and scales[41] become 0.5, scales[0] becomes 0.0, and an
        // unlisted index such as 100 stays 1.0.
        for(int i = 0; i < punctuationRules.length; ++i) {
            scales[punctuationRules[i].index] = punctuationRules[i].value;
        }
        offsets = new double[340];
        // Writing 0.0 restates the default value of a new double array.
        for(int i = 0; i < 340; ++i) {
            offsets[i] = 0.0;
        }
        // After this loop, offsets[272] is 3.0 and offsets[270] is 2.0, while an unlisted index
        // such as 300 stays 0.0.
        for(int i = 0; i < offsetEntries.length; ++i) {
            offsets[offsetEntries[i].index] = offsetEntries[i].value;
        }
        flags = new boolean[340];
        // false is also the default value of a new boolean array.
        for(int i = 0; i < 340; ++i) {
            flags[i] = false;
        }
        // Only flags[322] and flags[323] end up true.
        for(int i = 0; i < counts.length; ++i) {
            flags[counts[i]] = true;
        }
    }


    /**
     * Follows the same steps as transformRecording with the mode set to 0. The lexer is
     * initialized with 0 and bufferIndex is 0, so executeAction skips every NodeGraph call while
     * still emitting LinkTable codes. settings has to be an AppSettings here as well.
     */
    public static String transformSilently(Object settings, byte[] input, int length, String sourceName) {
        JsLexer lexer = JsLexer.getInstance();
        ParseTables tables = new ParseTables(lexer);
        // Stored before the parse for the rule actions that read buffer, as in transformRecording.
        buffer = input;
        lexer.initialize((AppSettings) settings, input, length, sourceName, 0);
        // Clears LinkTable's input so that nothing left from an earlier parse carries into this
        // one.
        LinkTable.setInput(0, null, 0, 0);
        // 0 keeps every NodeGraph call in executeAction from running.
        bufferIndex = 0;
        LalrParser.parse(tables);
        return lexer.getResult();
    }


    // Builds the static short table and stores it in gotoTable2.
    private static void initGotoTable2() {
        // 2718 slots, indexes 0 to 2717, matching actionTable and the maxIndex of 2717 set in the
        // constructor.
        final short[] table = new short[2718];
        // Entries are assigned one at a time in index order. A few indexes, such as 535, 538, 1279
        // and 1555, are never assigned and keep 0.
        table[0] = 1;
        table[1] = 107;
        table[2] = 107;
        table[3] = 107;
        table[4] = 14;
        table[5] = 164;
        table[6] = 262;
        table[7] = 188;
        table[8] = 410;
        table[9] = 428;
        table[10] = 259;
        table[11] = 107;
        table[12] = 247;
        table[13] = 200;
        table[14] = 422;
        table[15] = 16;
        table[16] = 11;
        table[17] = 406;
        table[18] = 8;
        table[19] = 17;
        table[20] = 477;
        table[21] = 17;
        table[22] = 68;
        table[23] = 87;
        table[24] = 14;
        table[25] = 378;
        table[26] = 93;
        table[27] = 86;
        table[28] = 418;
        table[29] = 135;
        table[30] = 89;
        table[31] = 135;
        table[32] = 154;
        table[33] = 155;
        table[34] = 135;
        table[35] = 32;
        table[36] = 11;
        table[37] = 32;
        table[38] = 46;
        table[39] = 88;
        table[40] = 52;
        table[41] = 94;
        table[42] = 109;
        table[43] = 563;
        table[44] = 108;
        table[45] = 19;
        table[46] = 41;
        table[47] = 91;
        table[48] = 19;
        table[49] = 44;
        table[50] = 109;
        table[51] = 100;
        table[52] = 101;
        table[53] = 58;
        table[54] = 59;
        table[55] = 52;
        table[56] = 109;
        table[57] = 52;
        table[58] = 164;
        table[59] = 164;
        table[60] = 164;
        table[61] = 107;
        table[62] = 106;
        table[63] = 107;
        table[64] = 170;
        table[65] = 170;
        table[66] = 170;
        table[67] = 111;
        table[68] = 164;
        table[69] = 44;
        table[70] = 472;
        table[71] = 460;
        table[72] = 116;
        table[73] = 74;
        table[74] = 261;
        table[75] = 87;
        table[76] = 533;
        table[77] = 52;
        table[78] = 52;
        table[79] = 80;
        table[80] = 600;
        table[81] = 52;
        table[82] = 80;
        table[83] = 136;
        table[84] = 80;
        table[85] = 93;
        table[86] = 87;
        table[87] = 58;
        table[88] = 59;
        table[89] = 491;
        table[90] = 19;
        table[91] = 135;
        table[92] = 86;
        table[93] = 94;
        table[94] = 33;
        table[95] = 89;
        table[96] = 218;
        table[97] = 219;
        table[98] = 220;
        table[99] = 221;
        table[100] = 508;
        table[101] = 91;
        table[102] = 146;
        table[103] = 11;
        table[104] = 105;
        table[105] = 27;
        table[106] = 107;
        table[107] = 9;
        table[108] = 109;
        table[109] = 499;
        table[110] = 463;
        table[111] = 464;
        table[112] = 502;
        table[113] = 88;
        table[114] = 124;
        table[115] = 94;
        table[116] = 87;
        table[117] = 26;
        table[118] = 20;
        table[119] = 87;
        table[120] = 164;
        table[121] = 29;
        table[122] = 93;
        table[123] = 52;
        table[124] = 86;
        table[125] = 312;
        table[126] = 170;
        table[127] = 89;
        table[128] = 107;
        table[129] = 378;
        table[130] = 109;
        table[131] = 132;
        table[132] = 58;
        table[133] = 59;
        table[134] = 135;
        table[135] = 136;
        table[136] = 317;
        table[137] = 108;
        table[138] = 557;
        table[139] = 140;
        table[140] = 108;
        table[141] = 63;
        table[142] = 64;
        table[143] = 5;
        table[144] = 145;
        table[145] = 7;
        table[146] = 87;
        table[147] = 109;
        table[148] = 10;
        table[149] = 19;
        table[150] = 552;
        table[151] = 553;
        table[152] = 17;
        table[153] = 259;
        table[154] = 16;
        table[155] = 259;
        table[156] = 135;
        table[157] = 136;
        table[158] = 85;
        table[159] = 21;
        table[160] = 482;
        table[161] = 11;
        table[162] = 87;
        table[163] = 164;
        table[164] = 91;
        table[165] = 271;
        table[166] = 28;
        table[167] = 271;
        table[168] = 30;
        table[169] = 170;
        table[170] = 271;
        table[171] = 98;
        table[172] = 525;
        table[173] = 107;
        table[174] = 576;
        table[175] = 564;
        table[176] = 38;
        table[177] = 42;
        table[178] = 500;
        table[179] = 80;
        table[180] = 102;
        table[181] = 103;
        table[182] = 52;
        table[183] = 108;
        table[184] = 111;
        table[185] = 164;
        table[186] = 87;
        table[187] = 49;
        table[188] = 58;
        table[189] = 59;
        table[190] = 52;
        table[191] = 170;
        table[192] = 86;
        table[193] = 89;
        table[194] = 44;
        table[195] = 597;
        table[196] = 90;
        table[197] = 87;
        table[198] = 11;
        table[199] = 252;
        table[200] = 87;
        table[201] = 202;
        table[202] = 52;
        table[203] = 93;
        table[204] = 105;
        table[205] = 461;
        table[206] = 462;
        table[207] = 92;
        table[208] = 93;
        table[209] = 188;
        table[210] = 332;
        table[211] = 333;
        table[212] = 334;
        table[213] = 109;
        table[214] = 89;
        table[215] = 259;
        table[216] = 569;
        table[217] = 87;
        table[218] = 108;
        table[219] = 32;
        table[220] = 85;
        table[221] = 11;
        table[222] = 91;
        table[223] = 93;
        table[224] = 268;
        table[225] = 93;
        table[226] = 91;
        table[227] = 271;
        table[228] = 41;
        table[229] = 11;
        table[230] = 164;
        table[231] = 44;
        table[232] = 91;
        table[233] = 98;
        table[234] = 109;
        table[235] = 86;
        table[236] = 170;
        table[237] = 590;
        table[238] = 108;
        table[239] = 52;
        table[240] = 58;
        table[241] = 59;
        table[242] = 111;
        table[243] = 5;
        table[244] = 95;
        table[245] = 7;
        table[246] = 111;
        table[247] = 248;
        table[248] = 10;
        table[249] = 87;
        table[250] = 90;
        table[251] = 252;
        table[252] = 111;
        table[253] = 93;
        table[254] = 16;
        table[255] = 93;
        table[256] = 609;
        table[257] = 19;
        table[258] = 259;
        table[259] = 21;
        table[260] = 94;
        table[261] = 262;
        table[262] = 263;
        table[263] = 316;
        table[264] = 86;
        table[265] = 87;
        table[266] = 28;
        table[267] = 320;
        table[268] = 30;
        table[269] = 248;
        table[270] = 271;
        table[271] = 93;
        table[272] = 378;
        table[273] = 252;
        table[274] = 86;
        table[275] = 87;
        table[276] = 38;
        table[277] = 11;
        table[278] = 279;
        table[279] = 280;
        table[280] = 259;
        table[281] = 93;
        table[282] = 517;
        table[283] = 262;
        table[284] = 263;
        table[285] = 96;
        table[286] = 97;
        table[287] = 49;
        table[288] = 94;
        table[289] = 87;
        table[290] = 52;
        table[291] = 292;
        table[292] = 271;
        table[293] = 87;
        table[294] = 8;
        table[295] = 93;
        table[296] = 407;
        table[297] = 211;
        table[298] = 409;
        table[299] = 93;
        table[300] = 14;
        table[301] = 107;
        table[302] = 216;
        table[303] = 109;
        table[304] = 407;
        table[305] = 544;
        table[306] = 409;
        table[307] = 563;
        table[308] = 547;
        table[309] = 94;
        table[310] = 311;
        table[311] = 341;
        table[312] = 342;
        table[313] = 343;
        table[314] = 344;
        table[315] = 316;
        table[316] = 422;
        table[317] = 422;
        table[318] = 422;
        table[319] = 320;
        table[320] = 479;
        table[321] = 65;
        table[322] = 66;
        table[323] = 504;
        table[324] = 325;
        table[325] = 259;
        table[326] = 422;
        table[327] = 52;
        table[328] = 262;
        table[329] = 135;
        table[330] = 136;
        table[331] = 60;
        table[332] = 61;
        table[333] = 62;
        table[334] = 378;
        table[335] = 335;
        table[336] = 336;
        table[337] = 316;
        table[338] = 86;
        table[339] = 340;
        table[340] = 52;
        table[341] = 320;
        table[342] = 18;
        table[343] = 5;
        table[344] = 600;
        table[345] = 7;
        table[346] = 356;
        table[347] = 357;
        table[348] = 10;
        table[349] = 11;
        table[350] = 18;
        table[351] = 352;
        table[352] = 52;
        table[353] = 354;
        table[354] = 16;
        table[355] = 337;
        table[356] = 338;
        table[357] = 339;
        table[358] = 164;
        table[359] = 21;
        table[360] = 345;
        table[361] = 346;
        table[362] = 415;
        table[363] = 464;
        table[364] = 170;
        table[365] = 25;
        table[366] = 28;
        table[367] = 29;
        table[368] = 30;
        table[369] = 90;
        table[370] = 89;
        table[371] = 87;
        table[372] = 90;
        table[373] = 479;
        table[374] = 479;
        table[375] = 479;
        table[376] = 38;
        table[377] = 378;
        table[378] = 422;
        table[379] = 538;
        table[380] = 86;
        table[381] = 52;
        table[382] = 89;
        table[383] = 479;
        table[384] = 86;
        table[385] = 86;
        table[386] = 91;
        table[387] = 49;
        table[388] = 91;
        table[389] = 52;
        table[390] = 52;
        table[391] = 90;
        table[392] = 86;
        table[393] = 52;
        table[394] = 87;
        table[395] = 108;
        table[396] = 518;
        table[397] = 95;
        table[398] = 11;
        table[399] = 378;
        table[400] = 91;
        table[401] = 91;
        table[402] = 508;
        table[403] = 508;
        table[404] = 508;
        table[405] = 406;
        table[406] = 86;
        table[407] = 86;
        table[408] = 93;
        table[409] = 410;
        table[410] = 87;
        table[411] = 46;
        table[412] = 508;
        table[413] = 86;
        table[414] = 415;
        table[415] = 104;
        table[416] = 67;
        table[417] = 105;
        table[418] = 51;
        table[419] = 106;
        table[420] = 526;
        table[421] = 422;
        table[422] = 526;
        table[423] = 52;
        table[424] = 525;
        table[425] = 526;
        table[426] = 52;
        table[427] = 428;
        table[428] = 86;
        table[429] = 482;
        table[430] = 86;
        table[431] = 86;
        table[432] = 538;
        table[433] = 538;
        table[434] = 538;
        table[435] = 479;
        table[436] = 415;
        table[437] = 86;
        table[438] = 90;
        table[439] = 483;
        table[440] = 86;
        table[441] = 9;
        table[442] = 538;
        table[443] = 422;
        table[444] = 378;
        table[445] = 52;
        table[446] = 252;
        table[447] = 500;
        table[448] = 91;
        table[449] = 86;
        table[450] = 89;
        table[451] = 93;
        table[452] = 109;
        table[453] = 259;
        table[454] = 90;
        table[455] = 86;
        table[456] = 262;
        table[457] = 263;
        table[458] = 80;
        table[459] = 460;
        table[460] = 461;
        table[461] = 462;
        table[462] = 463;
        table[463] = 464;
        table[464] = 508;
        table[465] = 271;
        table[466] = 94;
        table[467] = 94;
        table[468] = 569;
        table[469] = 86;
        table[470] = 89;
        table[471] = 472;
        table[472] = 473;
        table[473] = 107;
        table[474] = 20;
        table[475] = 87;
        table[476] = 94;
        table[477] = 17;
        table[478] = 479;
        table[479] = 94;
        table[480] = 89;
        table[481] = 482;
        table[482] = 526;
        table[483] = 462;
        table[484] = 463;
        table[485] = 464;
        table[486] = 86;
        table[487] = 488;
        table[488] = 422;
        table[489] = 590;
        table[490] = 491;
        table[491] = 95;
        table[492] = 86;
        table[493] = 599;
        table[494] = 538;
        table[495] = 599;
        table[496] = 80;
        table[497] = 95;
        table[498] = 599;
        table[499] = 500;
        table[500] = 479;
        table[501] = 135;
        table[502] = 91;
        table[503] = 482;
        table[504] = 52;
        table[505] = 91;
        table[506] = 94;
        table[507] = 508;
        table[508] = 609;
        table[509] = 89;
        table[510] = 316;
        table[511] = 93;
        table[512] = 91;
        table[513] = 86;
        table[514] = 320;
        table[515] = 86;
        table[516] = 91;
        table[517] = 95;
        table[518] = 17;
        table[519] = 86;
        table[520] = 86;
        table[521] = 500;
        table[522] = 91;
        table[523] = 86;
        table[524] = 525;
        table[525] = 526;
        table[526] = 86;
        table[527] = 86;
        table[528] = 462;
        table[529] = 508;
        table[530] = 164;
        table[531] = 575;
        table[532] = 86;
        table[533] = 3;
        table[534] = 340;
        table[536] = 170;
        table[537] = 538;
        table[539] = 42;
        table[540] = 18;
        table[541] = 45;
        table[542] = 490;
        table[543] = 188;
        table[544] = 401;
        table[545] = 479;
        table[546] = 525;
        table[547] = 526;
        table[548] = 324;
        table[549] = 19;
        table[550] = 111;
        table[551] = 552;
        table[552] = 553;
        table[553] = 123;
        table[554] = 320;
        table[555] = 599;
        table[556] = 557;
        table[557] = 98;
        table[558] = 523;
        table[559] = 538;
        table[560] = 170;
        table[561] = 31;
        table[562] = 563;
        table[563] = 564;
        table[564] = 34;
        table[565] = 35;
        table[566] = 36;
        table[567] = 533;
        table[568] = 569;
        table[569] = 39;
        table[570] = 40;
        table[571] = 386;
        table[572] = 378;
        table[573] = 43;
        table[574] = 508;
        table[575] = 576;
        table[576] = 479;
        table[577] = 47;
        table[578] = 462;
        table[579] = 600;
        table[580] = 50;
        table[581] = 409;
        table[582] = 107;
        table[583] = 392;
        table[584] = 295;
        table[585] = 348;
        table[586] = 347;
        table[587] = 351;
        table[588] = 311;
        table[589] = 590;
        table[590] = 569;
        table[591] = 349;
        table[592] = 515;
        table[593] = 350;
        table[594] = 513;
        table[595] = 134;
        table[596] = 597;
        table[597] = 340;
        table[598] = 599;
        table[599] = 600;
        // Index 600 is the first -1, and after it -1 fills the slots that get no other value.
        table[600] = -1;
        table[601] = -1;
        table[602] = -1;
        table[603] = -1;
        table[604] = 538;
        table[605] = -1;
        table[606] = -1;
        table[607] = -1;
        table[608] = 609;
        table[609] = 415;
        table[610] = 135;
        table[611] = 590;
        table[612] = 137;
        table[613] = 138;
        table[614] = -1;
        table[615] = -1;
        table[616] = 422;
        table[617] = 142;
        table[618] = 143;
        table[619] = -1;
        table[620] = 599;
        table[621] = 91;
        table[622] = 147;
        table[623] = -1;
        table[624] = -1;
        table[625] = 259;
        table[626] = -1;
        table[627] = -1;
        table[628] = 262;
        table[629] = 263;
        table[630] = 609;
        table[631] = -1;
        table[632] = -1;
        table[633] = 158;
        table[634] = -1;
        table[635] = 107;
        table[636] = 5;
        table[637] = 271;
        table[638] = 7;
        table[639] = 164;
        table[640] = -1;
        table[641] = 10;
        table[642] = -1;
        table[643] = -1;
        table[644] = -1;
        table[645] = 170;
        table[646] = -1;
        table[647] = 16;
        table[648] = -1;
        table[649] = 107;
        table[650] = 19;
        table[651] = -1;
        table[652] = 21;
        table[653] = -1;
        table[654] = -1;
        table[655] = -1;
        table[656] = 462;
        table[657] = 463;
        table[658] = 464;
        table[659] = 28;
        table[660] = -1;
        table[661] = 30;
        table[662] = -1;
        table[663] = 135;
        table[664] = -1;
        table[665] = -1;
        table[666] = 138;
        table[667] = -1;
        table[668] = -1;
        table[669] = 38;
        table[670] = 142;
        table[671] = 143;
        table[672] = -1;
        table[673] = 479;
        table[674] = -1;
        table[675] = 147;
        table[676] = 482;
        table[677] = 135;
        table[678] = 203;
        table[679] = -1;
        table[680] = 49;
        table[681] = -1;
        table[682] = -1;
        table[683] = 52;
        table[684] = -1;
        table[685] = 210;
        table[686] = -1;
        table[687] = 212;
        table[688] = -1;
        table[689] = -1;
        table[690] = -1;
        table[691] = -1;
        table[692] = 164;
        table[693] = -1;
        table[694] = 500;
        table[695] = -1;
        table[696] = -1;
        table[697] = 222;
        table[698] = 170;
        table[699] = -1;
        table[700] = -1;
        table[701] = -1;
        table[702] = 508;
        table[703] = -1;
        table[704] = -1;
        table[705] = -1;
        table[706] = 164;
        table[707] = 107;
        table[708] = -1;
        table[709] = -1;
        table[710] = -1;
        table[711] = -1;
        table[712] = 170;
        table[713] = -1;
        table[714] = -1;
        table[715] = -1;
        table[716] = -1;
        table[717] = -1;
        table[718] = -1;
        table[719] = 525;
        table[720] = 526;
        table[721] = -1;
        table[722] = -1;
        table[723] = -1;
        table[724] = -1;
        table[725] = -1;
        table[726] = -1;
        table[727] = -1;
        table[728] = 253;
        table[729] = 3;
        table[730] = -1;
        table[731] = -1;
        table[732] = 538;
        table[733] = -1;
        table[734] = 259;
        table[735] = 135;
        table[736] = -1;
        table[737] = 262;
        table[738] = 263;
        table[739] = -1;
        table[740] = 109;
        table[741] = -1;
        table[742] = -1;
        table[743] = -1;
        table[744] = 378;
        table[745] = 19;
        table[746] = 271;
        table[747] = -1;
        table[748] = 273;
        table[749] = -1;
        table[750] = -1;
        table[751] = -1;
        table[752] = -1;
        table[753] = -1;
        table[754] = -1;
        table[755] = -1;
        table[756] = -1;
        table[757] = 31;
        table[758] = 107;
        table[759] = -1;
        table[760] = 34;
        table[761] = 35;
        table[762] = 36;
        table[763] = 569;
        table[764] = 164;
        table[765] = 39;
        table[766] = 40;
        table[767] = -1;
        table[768] = -1;
        table[769] = 43;
        table[770] = 170;
        table[771] = 296;
        table[772] = -1;
        table[773] = 47;
        table[774] = -1;
        table[775] = -1;
        table[776] = 50;
        table[777] = -1;
        table[778] = -1;
        table[779] = -1;
        table[780] = -1;
        table[781] = 253;
        table[782] = -1;
        table[783] = -1;
        table[784] = 590;
        table[785] = -1;
        table[786] = 135;
        table[787] = 259;
        table[788] = 422;
        table[789] = -1;
        table[790] = 262;
        table[791] = 263;
        table[792] = -1;
        table[793] = 599;
        table[794] = -1;
        table[795] = -1;
        table[796] = -1;
        table[797] = -1;
        table[798] = -1;
        table[799] = 271;
        table[800] = -1;
        table[801] = 259;
        table[802] = -1;
        table[803] = 609;
        table[804] = 262;
        table[805] = 263;
        table[806] = -1;
        table[807] = -1;
        table[808] = -1;
        table[809] = 5;
        table[810] = -1;
        table[811] = 7;
        table[812] = -1;
        table[813] = 271;
        table[814] = 10;
        table[815] = 164;
        table[816] = 90;
        table[817] = 91;
        table[818] = -1;
        table[819] = -1;
        table[820] = 16;
        table[821] = 170;
        table[822] = -1;
        table[823] = -1;
        table[824] = -1;
        table[825] = 21;
        table[826] = -1;
        table[827] = 461;
        table[828] = 462;
        table[829] = 463;
        table[830] = 464;
        table[831] = 356;
        table[832] = 28;
        table[833] = -1;
        table[834] = 30;
        table[835] = -1;
        table[836] = 361;
        table[837] = -1;
        table[838] = -1;
        table[839] = -1;
        table[840] = -1;
        table[841] = -1;
        table[842] = 38;
        table[843] = -1;
        table[844] = -1;
        table[845] = 479;
        table[846] = -1;
        table[847] = 372;
        table[848] = 373;
        table[849] = 374;
        table[850] = -1;
        table[851] = -1;
        table[852] = -1;
        table[853] = 378;
        table[854] = -1;
        table[855] = -1;
        table[856] = 52;
        table[857] = -1;
        table[858] = -1;
        table[859] = 259;
        table[860] = 385;
        table[861] = -1;
        table[862] = 262;
        table[863] = 263;
        table[864] = -1;
        table[865] = 390;
        table[866] = -1;
        table[867] = -1;
        table[868] = 107;
        table[869] = -1;
        table[870] = -1;
        table[871] = 271;
        table[872] = -1;
        table[873] = -1;
        table[874] = 508;
        table[875] = -1;
        table[876] = -1;
        table[877] = -1;
        table[878] = -1;
        table[879] = 404;
        table[880] = -1;
        table[881] = -1;
        table[882] = -1;
        table[883] = -1;
        table[884] = -1;
        table[885] = -1;
        table[886] = -1;
        table[887] = -1;
        table[888] = -1;
        table[889] = 361;
        table[890] = -1;
        table[891] = 525;
        table[892] = 526;
        table[893] = -1;
        table[894] = -1;
        table[895] = -1;
        table[896] = 135;
        table[897] = 422;
        table[898] = -1;
        table[899] = -1;
        table[900] = -1;
        table[901] = 373;
        table[902] = 374;
        table[903] = -1;
        table[904] = 538;
        table[905] = -1;
        table[906] = 378;
        table[907] = -1;
        table[908] = -1;
        table[909] = -1;
        table[910] = 259;
        table[911] = -1;
        table[912] = -1;
        table[913] = 262;
        table[914] = 263;
        table[915] = -1;
        table[916] = -1;
        table[917] = -1;
        table[918] = -1;
        table[919] = -1;
        table[920] = 378;
        table[921] = -1;
        table[922] = 271;
        table[923] = -1;
        table[924] = -1;
        table[925] = 164;
        table[926] = -1;
        table[927] = -1;
        table[928] = -1;
        table[929] = 563;
        table[930] = -1;
        table[931] = 170;
        table[932] = -1;
        table[933] = -1;
        table[934] = -1;
        table[935] = 569;
        table[936] = 461;
        table[937] = 462;
        table[938] = 463;
        table[939] = 464;
        table[940] = 465;
        table[941] = -1;
        table[942] = -1;
        table[943] = -1;
        table[944] = -1;
        table[945] = -1;
        table[946] = -1;
        table[947] = -1;
        table[948] = -1;
        table[949] = -1;
        table[950] = 422;
        table[951] = -1;
        table[952] = -1;
        table[953] = -1;
        table[954] = 479;
        table[955] = -1;
        table[956] = 590;
        table[957] = -1;
        table[958] = -1;
        table[959] = -1;
        table[960] = -1;
        table[961] = -1;
        table[962] = -1;
        table[963] = -1;
        table[964] = 422;
        table[965] = 599;
        table[966] = 600;
        table[967] = -1;
        table[968] = -1;
        table[969] = -1;
        table[970] = -1;
        table[971] = -1;
        table[972] = -1;
        table[973] = -1;
        table[974] = -1;
        table[975] = 609;
        table[976] = -1;
        table[977] = -1;
        table[978] = 378;
        table[979] = -1;
        table[980] = 505;
        table[981] = 506;
        table[982] = 507;
        table[983] = 508;
        table[984] = -1;
        table[985] = -1;
        table[986] = -1;
        table[987] = -1;
        table[988] = -1;
        table[989] = 461;
        table[990] = 462;
        table[991] = 463;
        table[992] = 464;
        table[993] = 465;
        table[994] = -1;
        table[995] = -1;
        table[996] = -1;
        table[997] = -1;
        table[998] = -1;
        table[999] = -1;
        table[1000] = 525;
        table[1001] = 526;
        table[1002] = 527;
        table[1003] = 461;
        table[1004] = 462;
        table[1005] = 463;
        table[1006] = 464;
        table[1007] = 479;
        table[1008] = -1;
        table[1009] = -1;
        table[1010] = -1;
        table[1011] = -1;
        table[1012] = -1;
        table[1013] = 538;
        table[1014] = -1;
        table[1015] = -1;
        table[1016] = -1;
        table[1017] = 542;
        table[1018] = -1;
        table[1019] = -1;
        table[1020] = 259;
        table[1021] = 479;
        table[1022] = 422;
        table[1023] = 262;
        table[1024] = 263;
        table[1025] = -1;
        table[1026] = -1;
        table[1027] = -1;
        table[1028] = -1;
        table[1029] = 378;
        table[1030] = 107;
        table[1031] = -1;
        table[1032] = 271;
        table[1033] = -1;
        table[1034] = -1;
        table[1035] = -1;
        table[1036] = 508;
        table[1037] = -1;
        table[1038] = 563;
        table[1039] = -1;
        table[1040] = -1;
        table[1041] = 107;
        table[1042] = -1;
        table[1043] = -1;
        table[1044] = 569;
        table[1045] = -1;
        table[1046] = -1;
        table[1047] = -1;
        table[1048] = -1;
        table[1049] = -1;
        table[1050] = 508;
        table[1051] = -1;
        table[1052] = -1;
        table[1053] = 525;
        table[1054] = 526;
        table[1055] = 527;
        table[1056] = -1;
        table[1057] = 582;
        table[1058] = 135;
        table[1059] = -1;
        table[1060] = -1;
        table[1061] = 461;
        table[1062] = 462;
        table[1063] = 463;
        table[1064] = 464;
        table[1065] = 590;
        table[1066] = 538;
        table[1067] = 525;
        table[1068] = 526;
        table[1069] = 135;
        table[1070] = -1;
        table[1071] = -1;
        table[1072] = -1;
        table[1073] = 422;
        table[1074] = 599;
        table[1075] = 600;
        table[1076] = -1;
        table[1077] = -1;
        table[1078] = -1;
        table[1079] = 479;
        table[1080] = 538;
        table[1081] = -1;
        table[1082] = -1;
        table[1083] = -1;
        table[1084] = 609;
        table[1085] = -1;
        table[1086] = -1;
        table[1087] = 164;
        table[1088] = -1;
        table[1089] = -1;
        table[1090] = -1;
        table[1091] = 563;
        table[1092] = -1;
        table[1093] = 170;
        table[1094] = -1;
        table[1095] = -1;
        table[1096] = -1;
        table[1097] = 569;
        table[1098] = 164;
        table[1099] = -1;
        table[1100] = -1;
        table[1101] = -1;
        table[1102] = -1;
        table[1103] = -1;
        table[1104] = 170;
        table[1105] = 563;
        table[1106] = -1;
        table[1107] = -1;
        table[1108] = 508;
        table[1109] = -1;
        table[1110] = -1;
        table[1111] = 569;
        table[1112] = 461;
        table[1113] = 462;
        table[1114] = 463;
        table[1115] = 464;
        table[1116] = -1;
        table[1117] = -1;
        table[1118] = 590;
        table[1119] = -1;
        table[1120] = -1;
        table[1121] = -1;
        table[1122] = -1;
        table[1123] = -1;
        table[1124] = -1;
        table[1125] = 525;
        table[1126] = 526;
        table[1127] = 599;
        table[1128] = 600;
        table[1129] = -1;
        table[1130] = 479;
        table[1131] = -1;
        table[1132] = 590;
        table[1133] = -1;
        table[1134] = -1;
        table[1135] = -1;
        table[1136] = -1;
        table[1137] = 609;
        table[1138] = 538;
        table[1139] = 378;
        table[1140] = -1;
        table[1141] = 599;
        table[1142] = 600;
        table[1143] = -1;
        table[1144] = -1;
        table[1145] = -1;
        table[1146] = -1;
        table[1147] = -1;
        table[1148] = -1;
        table[1149] = -1;
        table[1150] = -1;
        table[1151] = 609;
        table[1152] = -1;
        table[1153] = 107;
        table[1154] = 316;
        table[1155] = -1;
        table[1156] = -1;
        table[1157] = -1;
        table[1158] = 320;
        table[1159] = 508;
        table[1160] = 132;
        table[1161] = -1;
        table[1162] = -1;
        table[1163] = 563;
        table[1164] = -1;
        table[1165] = -1;
        table[1166] = -1;
        table[1167] = -1;
        table[1168] = 140;
        table[1169] = 569;
        table[1170] = -1;
        table[1171] = -1;
        table[1172] = -1;
        table[1173] = 145;
        table[1174] = -1;
        table[1175] = -1;
        table[1176] = 525;
        table[1177] = 526;
        table[1178] = -1;
        table[1179] = -1;
        table[1180] = -1;
        table[1181] = 135;
        table[1182] = 259;
        table[1183] = 422;
        table[1184] = -1;
        table[1185] = 262;
        table[1186] = 263;
        table[1187] = -1;
        table[1188] = -1;
        table[1189] = 538;
        table[1190] = 590;
        table[1191] = -1;
        table[1192] = -1;
        table[1193] = 259;
        table[1194] = 271;
        table[1195] = -1;
        table[1196] = 262;
        table[1197] = 263;
        table[1198] = -1;
        table[1199] = 599;
        table[1200] = 600;
        table[1201] = -1;
        table[1202] = -1;
        table[1203] = -1;
        table[1204] = -1;
        table[1205] = 271;
        table[1206] = -1;
        table[1207] = -1;
        table[1208] = -1;
        table[1209] = 609;
        table[1210] = 164;
        table[1211] = -1;
        table[1212] = -1;
        table[1213] = -1;
        table[1214] = 563;
        table[1215] = -1;
        table[1216] = 170;
        table[1217] = -1;
        table[1218] = -1;
        table[1219] = -1;
        table[1220] = 569;
        table[1221] = -1;
        table[1222] = 461;
        table[1223] = 462;
        table[1224] = 463;
        table[1225] = 464;
        table[1226] = -1;
        table[1227] = -1;
        table[1228] = -1;
        table[1229] = -1;
        table[1230] = 202;
        table[1231] = -1;
        table[1232] = -1;
        table[1233] = 5;
        table[1234] = -1;
        table[1235] = 7;
        table[1236] = 398;
        table[1237] = -1;
        table[1238] = 10;
        table[1239] = 11;
        table[1240] = 479;
        table[1241] = 590;
        table[1242] = -1;
        table[1243] = -1;
        table[1244] = 16;
        table[1245] = -1;
        table[1246] = -1;
        table[1247] = -1;
        table[1248] = -1;
        table[1249] = 21;
        table[1250] = 599;
        table[1251] = 600;
        table[1252] = -1;
        table[1253] = -1;
        table[1254] = 416;
        table[1255] = -1;
        table[1256] = 28;
        table[1257] = 29;
        table[1258] = 30;
        table[1259] = -1;
        table[1260] = 609;
        table[1261] = -1;
        table[1262] = 424;
        table[1263] = -1;
        table[1264] = -1;
        table[1265] = -1;
        table[1266] = 38;
        table[1267] = -1;
        table[1268] = -1;
        table[1269] = 508;
        table[1270] = -1;
        table[1271] = -1;
        table[1272] = -1;
        table[1273] = -1;
        table[1274] = -1;
        table[1275] = -1;
        table[1276] = 248;
        table[1277] = 49;
        table[1278] = -1;
        table[1280] = 52;
        table[1281] = -1;
        table[1282] = 3;
        table[1283] = -1;
        table[1284] = -1;
        table[1285] = -1;
        table[1286] = 525;
        table[1287] = 526;
        table[1288] = -1;
        table[1289] = -1;
        table[1290] = -1;
        table[1291] = -1;
        table[1292] = -1;
        table[1293] = 455;
        table[1294] = 456;
        table[1295] = -1;
        table[1296] = -1;
        table[1297] = -1;
        table[1298] = 19;
        table[1299] = 538;
        table[1300] = -1;
        table[1301] = 378;
        table[1302] = -1;
        table[1303] = -1;
        table[1304] = -1;
        table[1305] = 259;
        table[1306] = -1;
        table[1307] = 279;
        table[1308] = 262;
        table[1309] = 263;
        table[1310] = 31;
        table[1311] = -1;
        table[1312] = 378;
        table[1313] = 34;
        table[1314] = 35;
        table[1315] = 36;
        table[1316] = -1;
        table[1317] = 271;
        table[1318] = 39;
        table[1319] = 40;
        table[1320] = 292;
        table[1321] = -1;
        table[1322] = 43;
        table[1323] = -1;
        table[1324] = 563;
        table[1325] = -1;
        table[1326] = 47;
        table[1327] = -1;
        table[1328] = -1;
        table[1329] = 50;
        table[1330] = 569;
        table[1331] = -1;
        table[1332] = -1;
        table[1333] = -1;
        table[1334] = -1;
        table[1335] = -1;
        table[1336] = 498;
        table[1337] = -1;
        table[1338] = -1;
        table[1339] = -1;
        table[1340] = -1;
        table[1341] = -1;
        table[1342] = -1;
        table[1343] = -1;
        table[1344] = -1;
        table[1345] = 422;
        table[1346] = -1;
        table[1347] = -1;
        table[1348] = -1;
        table[1349] = -1;
        table[1350] = -1;
        table[1351] = 590;
        table[1352] = -1;
        table[1353] = 325;
        table[1354] = -1;
        table[1355] = -1;
        table[1356] = 422;
        table[1357] = -1;
        table[1358] = -1;
        table[1359] = -1;
        table[1360] = 599;
        table[1361] = 600;
        table[1362] = -1;
        table[1363] = -1;
        table[1364] = -1;
        table[1365] = -1;
        table[1366] = 528;
        table[1367] = -1;
        table[1368] = -1;
        table[1369] = -1;
        table[1370] = 609;
        table[1371] = -1;
        table[1372] = -1;
        table[1373] = -1;
        table[1374] = -1;
        table[1375] = -1;
        table[1376] = -1;
        table[1377] = -1;
        table[1378] = 540;
        table[1379] = -1;
        table[1380] = 352;
        table[1381] = -1;
        table[1382] = 354;
        table[1383] = 545;
        table[1384] = 461;
        table[1385] = 462;
        table[1386] = 463;
        table[1387] = 464;
        table[1388] = -1;
        table[1389] = -1;
        table[1390] = -1;
        table[1391] = -1;
        table[1392] = -1;
        table[1393] = -1;
        table[1394] = -1;
        table[1395] = 461;
        table[1396] = 462;
        table[1397] = 463;
        table[1398] = 464;
        table[1399] = -1;
        table[1400] = -1;
        table[1401] = -1;
        table[1402] = 479;
        table[1403] = -1;
        table[1404] = -1;
        table[1405] = -1;
        table[1406] = -1;
        table[1407] = -1;
        table[1408] = -1;
        table[1409] = -1;
        table[1410] = -1;
        table[1411] = -1;
        table[1412] = -1;
        table[1413] = 479;
        table[1414] = -1;
        table[1415] = -1;
        table[1416] = -1;
        table[1417] = -1;
        table[1418] = 580;
        table[1419] = 581;
        table[1420] = -1;
        table[1421] = -1;
        table[1422] = -1;
        table[1423] = -1;
        table[1424] = 378;
        table[1425] = 587;
        table[1426] = -1;
        table[1427] = -1;
        table[1428] = -1;
        table[1429] = -1;
        table[1430] = -1;
        table[1431] = 508;
        table[1432] = 594;
        table[1433] = -1;
        table[1434] = 406;
        table[1435] = -1;
        table[1436] = -1;
        table[1437] = -1;
        table[1438] = 3;
        table[1439] = -1;
        table[1440] = -1;
        table[1441] = -1;
        table[1442] = 508;
        table[1443] = 605;
        table[1444] = -1;
        table[1445] = 607;
        table[1446] = -1;
        table[1447] = -1;
        table[1448] = 525;
        table[1449] = 526;
        table[1450] = -1;
        table[1451] = -1;
        table[1452] = -1;
        table[1453] = -1;
        table[1454] = 19;
        table[1455] = -1;
        table[1456] = 428;
        table[1457] = -1;
        table[1458] = -1;
        table[1459] = 525;
        table[1460] = 526;
        table[1461] = 538;
        table[1462] = -1;
        table[1463] = -1;
        table[1464] = -1;
        table[1465] = -1;
        table[1466] = 31;
        table[1467] = -1;
        table[1468] = 422;
        table[1469] = 34;
        table[1470] = 35;
        table[1471] = 36;
        table[1472] = 538;
        table[1473] = -1;
        table[1474] = 39;
        table[1475] = 40;
        table[1476] = -1;
        table[1477] = -1;
        table[1478] = 43;
        table[1479] = -1;
        table[1480] = 154;
        table[1481] = 155;
        table[1482] = 47;
        table[1483] = -1;
        table[1484] = -1;
        table[1485] = 50;
        table[1486] = 563;
        table[1487] = -1;
        table[1488] = 460;
        table[1489] = -1;
        table[1490] = -1;
        table[1491] = -1;
        table[1492] = 569;
        table[1493] = -1;
        table[1494] = -1;
        table[1495] = -1;
        table[1496] = -1;
        table[1497] = 563;
        table[1498] = -1;
        table[1499] = -1;
        table[1500] = -1;
        table[1501] = 473;
        table[1502] = -1;
        table[1503] = 569;
        table[1504] = -1;
        table[1505] = -1;
        table[1506] = -1;
        table[1507] = 461;
        table[1508] = 462;
        table[1509] = 463;
        table[1510] = 464;
        table[1511] = 154;
        table[1512] = 155;
        table[1513] = 590;
        table[1514] = -1;
        table[1515] = -1;
        table[1516] = 488;
        table[1517] = -1;
        table[1518] = -1;
        table[1519] = -1;
        table[1520] = 3;
        table[1521] = -1;
        table[1522] = 599;
        table[1523] = 600;
        table[1524] = 590;
        table[1525] = 479;
        table[1526] = 91;
        table[1527] = -1;
        table[1528] = -1;
        table[1529] = -1;
        table[1530] = -1;
        table[1531] = -1;
        table[1532] = 609;
        table[1533] = 599;
        table[1534] = 600;
        table[1535] = -1;
        table[1536] = 19;
        table[1537] = -1;
        table[1538] = -1;
        table[1539] = -1;
        table[1540] = -1;
        table[1541] = -1;
        table[1542] = -1;
        table[1543] = 609;
        table[1544] = 218;
        table[1545] = 219;
        table[1546] = 220;
        table[1547] = 221;
        table[1548] = 31;
        table[1549] = -1;
        table[1550] = -1;
        table[1551] = 34;
        table[1552] = 35;
        table[1553] = 36;
        table[1554] = 508;
        table[1556] = 39;
        table[1557] = 40;
        table[1558] = 3;
        table[1559] = -1;
        table[1560] = 43;
        table[1561] = -1;
        table[1562] = -1;
        table[1563] = -1;
        table[1564] = 47;
        table[1565] = -1;
        table[1566] = -1;
        table[1567] = 50;
        table[1568] = -1;
        table[1569] = -1;
        table[1570] = -1;
        table[1571] = 525;
        table[1572] = 526;
        table[1573] = 247;
        table[1574] = 19;
        table[1575] = 218;
        table[1576] = 219;
        table[1577] = 220;
        table[1578] = 221;
        table[1579] = -1;
        table[1580] = -1;
        table[1581] = -1;
        table[1582] = -1;
        table[1583] = -1;
        table[1584] = 538;
        table[1585] = 557;
        table[1586] = 31;
        table[1587] = -1;
        table[1588] = -1;
        table[1589] = 34;
        table[1590] = 35;
        table[1591] = 36;
        table[1592] = 564;
        table[1593] = -1;
        table[1594] = 39;
        table[1595] = 40;
        table[1596] = -1;
        table[1597] = 3;
        table[1598] = 43;
        table[1599] = -1;
        table[1600] = -1;
        table[1601] = -1;
        table[1602] = 47;
        table[1603] = -1;
        table[1604] = 247;
        table[1605] = 50;
        table[1606] = -1;
        table[1607] = 90;
        table[1608] = 91;
        table[1609] = 563;
        table[1610] = -1;
        table[1611] = -1;
        table[1612] = -1;
        table[1613] = 19;
        table[1614] = -1;
        table[1615] = 569;
        table[1616] = -1;
        table[1617] = -1;
        table[1618] = -1;
        table[1619] = -1;
        table[1620] = -1;
        table[1621] = -1;
        table[1622] = -1;
        table[1623] = -1;
        table[1624] = -1;
        table[1625] = 31;
        table[1626] = -1;
        table[1627] = -1;
        table[1628] = 34;
        table[1629] = 35;
        table[1630] = 36;
        table[1631] = -1;
        table[1632] = -1;
        table[1633] = 39;
        table[1634] = 40;
        table[1635] = -1;
        table[1636] = 590;
        table[1637] = 43;
        table[1638] = -1;
        table[1639] = -1;
        table[1640] = -1;
        table[1641] = 47;
        table[1642] = -1;
        table[1643] = -1;
        table[1644] = 50;
        table[1645] = 599;
        table[1646] = 600;
        table[1647] = -1;
        table[1648] = -1;
        table[1649] = -1;
        table[1650] = -1;
        table[1651] = -1;
        table[1652] = -1;
        table[1653] = -1;
        table[1654] = -1;
        table[1655] = 609;
        table[1656] = -1;
        table[1657] = -1;
        table[1658] = 332;
        table[1659] = 333;
        table[1660] = 334;
        table[1661] = 335;
        table[1662] = 336;
        table[1663] = 337;
        table[1664] = 338;
        table[1665] = 339;
        table[1666] = -1;
        table[1667] = 341;
        table[1668] = 342;
        table[1669] = 343;
        table[1670] = 344;
        table[1671] = 345;
        table[1672] = 346;
        table[1673] = 347;
        table[1674] = 348;
        table[1675] = 349;
        table[1676] = 350;
        table[1677] = 351;
        table[1678] = -1;
        table[1679] = -1;
        table[1680] = -1;
        table[1681] = -1;
        table[1682] = -1;
        table[1683] = -1;
        table[1684] = -1;
        table[1685] = -1;
        table[1686] = -1;
        table[1687] = -1;
        table[1688] = -1;
        table[1689] = 332;
        table[1690] = 333;
        table[1691] = 334;
        table[1692] = 335;
        table[1693] = 336;
        table[1694] = 337;
        table[1695] = 338;
        table[1696] = 339;
        table[1697] = -1;
        table[1698] = 341;
        table[1699] = 342;
        table[1700] = 343;
        table[1701] = 344;
        table[1702] = 345;
        table[1703] = 346;
        table[1704] = 347;
        table[1705] = 348;
        table[1706] = 349;
        table[1707] = 350;
        table[1708] = 351;
        table[1709] = 3;
        table[1710] = 4;
        table[1711] = 5;
        table[1712] = 6;
        table[1713] = 7;
        table[1714] = 8;
        table[1715] = -1;
        table[1716] = 10;
        table[1717] = -1;
        table[1718] = -1;
        table[1719] = 13;
        table[1720] = 14;
        table[1721] = 15;
        table[1722] = 16;
        table[1723] = -1;
        table[1724] = -1;
        table[1725] = 19;
        table[1726] = -1;
        table[1727] = 21;
        table[1728] = 22;
        table[1729] = -1;
        table[1730] = 24;
        table[1731] = -1;
        table[1732] = -1;
        table[1733] = -1;
        table[1734] = 28;
        table[1735] = -1;
        table[1736] = 30;
        table[1737] = 31;
        table[1738] = 32;
        table[1739] = -1;
        table[1740] = 34;
        table[1741] = 35;
        table[1742] = 36;
        table[1743] = 37;
        table[1744] = 38;
        table[1745] = 39;
        table[1746] = 40;
        table[1747] = 41;
        table[1748] = 42;
        table[1749] = 43;
        table[1750] = 44;
        table[1751] = 45;
        table[1752] = -1;
        table[1753] = 47;
        table[1754] = 48;
        table[1755] = 49;
        table[1756] = 50;
        table[1757] = 51;
        table[1758] = 52;
        table[1759] = 53;
        table[1760] = 54;
        table[1761] = 55;
        table[1762] = 56;
        table[1763] = 57;
        table[1764] = 58;
        table[1765] = 59;
        table[1766] = 69;
        table[1767] = 70;
        table[1768] = 71;
        table[1769] = 72;
        table[1770] = 73;
        table[1771] = 74;
        table[1772] = 75;
        table[1773] = 76;
        table[1774] = 77;
        table[1775] = 78;
        table[1776] = 79;
        table[1777] = -1;
        table[1778] = -1;
        table[1779] = 5;
        table[1780] = -1;
        table[1781] = 7;
        table[1782] = -1;
        table[1783] = -1;
        table[1784] = 10;
        table[1785] = -1;
        table[1786] = -1;
        table[1787] = -1;
        table[1788] = -1;
        table[1789] = 92;
        table[1790] = 16;
        table[1791] = -1;
        table[1792] = 86;
        table[1793] = 19;
        table[1794] = -1;
        table[1795] = 21;
        table[1796] = 90;
        table[1797] = 91;
        table[1798] = -1;
        table[1799] = -1;
        table[1800] = -1;
        table[1801] = -1;
        table[1802] = 28;
        table[1803] = -1;
        table[1804] = 30;
        table[1805] = -1;
        table[1806] = 32;
        table[1807] = -1;
        table[1808] = -1;
        table[1809] = -1;
        table[1810] = -1;
        table[1811] = -1;
        table[1812] = 38;
        table[1813] = -1;
        table[1814] = 108;
        table[1815] = 41;
        table[1816] = -1;
        table[1817] = -1;
        table[1818] = 44;
        table[1819] = -1;
        table[1820] = -1;
        table[1821] = -1;
        table[1822] = -1;
        table[1823] = 49;
        table[1824] = -1;
        table[1825] = -1;
        table[1826] = 52;
        table[1827] = 53;
        table[1828] = 54;
        table[1829] = 55;
        table[1830] = 56;
        table[1831] = 57;
        table[1832] = 58;
        table[1833] = 59;
        table[1834] = -1;
        table[1835] = -1;
        table[1836] = -1;
        table[1837] = -1;
        table[1838] = -1;
        table[1839] = -1;
        table[1840] = -1;
        table[1841] = 515;
        table[1842] = -1;
        table[1843] = 517;
        table[1844] = 518;
        table[1845] = -1;
        table[1846] = -1;
        table[1847] = -1;
        table[1848] = -1;
        table[1849] = -1;
        table[1850] = -1;
        table[1851] = -1;
        table[1852] = 3;
        table[1853] = 4;
        table[1854] = 5;
        table[1855] = 6;
        table[1856] = 7;
        table[1857] = -1;
        table[1858] = -1;
        table[1859] = 10;
        table[1860] = -1;
        table[1861] = -1;
        table[1862] = 13;
        table[1863] = -1;
        table[1864] = 15;
        table[1865] = 16;
        table[1866] = -1;
        table[1867] = -1;
        table[1868] = 19;
        table[1869] = -1;
        table[1870] = 21;
        table[1871] = 22;
        table[1872] = 515;
        table[1873] = 24;
        table[1874] = 517;
        table[1875] = 518;
        table[1876] = -1;
        table[1877] = 28;
        table[1878] = -1;
        table[1879] = 30;
        table[1880] = 31;
        table[1881] = 32;
        table[1882] = 108;
        table[1883] = 34;
        table[1884] = 35;
        table[1885] = 36;
        table[1886] = 37;
        table[1887] = 38;
        table[1888] = 39;
        table[1889] = 40;
        table[1890] = 41;
        table[1891] = 42;
        table[1892] = 43;
        table[1893] = 44;
        table[1894] = 45;
        table[1895] = -1;
        table[1896] = 47;
        table[1897] = 48;
        table[1898] = 49;
        table[1899] = 50;
        table[1900] = 51;
        table[1901] = 52;
        table[1902] = 53;
        table[1903] = 54;
        table[1904] = 55;
        table[1905] = 56;
        table[1906] = 57;
        table[1907] = 58;
        table[1908] = 59;
        table[1909] = 69;
        table[1910] = 70;
        table[1911] = 71;
        table[1912] = 72;
        table[1913] = 73;
        table[1914] = 74;
        table[1915] = 75;
        table[1916] = 76;
        table[1917] = 77;
        table[1918] = 78;
        table[1919] = 79;
        table[1920] = -1;
        table[1921] = -1;
        table[1922] = -1;
        table[1923] = -1;
        table[1924] = -1;
        table[1925] = -1;
        table[1926] = -1;
        table[1927] = 87;
        table[1928] = -1;
        table[1929] = -1;
        table[1930] = -1;
        table[1931] = -1;
        table[1932] = 92;
        table[1933] = 93;
        table[1934] = -1;
        table[1935] = 86;
        table[1936] = -1;
        table[1937] = -1;
        table[1938] = -1;
        table[1939] = 90;
        table[1940] = 91;
        table[1941] = -1;
        table[1942] = 3;
        table[1943] = 4;
        table[1944] = 5;
        table[1945] = 6;
        table[1946] = 7;
        table[1947] = -1;
        table[1948] = 108;
        table[1949] = 10;
        table[1950] = -1;
        table[1951] = -1;
        table[1952] = 13;
        table[1953] = -1;
        table[1954] = 15;
        table[1955] = 16;
        table[1956] = -1;
        table[1957] = 108;
        table[1958] = 19;
        table[1959] = -1;
        table[1960] = 21;
        table[1961] = 22;
        table[1962] = -1;
        table[1963] = 24;
        table[1964] = -1;
        table[1965] = -1;
        table[1966] = -1;
        table[1967] = 28;
        table[1968] = -1;
        table[1969] = 30;
        table[1970] = 31;
        table[1971] = 32;
        table[1972] = -1;
        table[1973] = 34;
        table[1974] = 35;
        table[1975] = 36;
        table[1976] = 37;
        table[1977] = 38;
        table[1978] = 39;
        table[1979] = 40;
        table[1980] = 41;
        table[1981] = 42;
        table[1982] = 43;
        table[1983] = 44;
        table[1984] = 45;
        table[1985] = -1;
        table[1986] = 47;
        table[1987] = 48;
        table[1988] = 49;
        table[1989] = 50;
        table[1990] = 51;
        table[1991] = 52;
        table[1992] = 53;
        table[1993] = 54;
        table[1994] = 55;
        table[1995] = 56;
        table[1996] = 57;
        table[1997] = 58;
        table[1998] = 59;
        table[1999] = 69;
        table[2000] = 70;
        table[2001] = 71;
        table[2002] = 72;
        table[2003] = 73;
        table[2004] = 74;
        table[2005] = 75;
        table[2006] = 76;
        table[2007] = 77;
        table[2008] = 78;
        table[2009] = 79;
        table[2010] = -1;
        table[2011] = -1;
        table[2012] = -1;
        table[2013] = -1;
        table[2014] = -1;
        table[2015] = -1;
        table[2016] = -1;
        table[2017] = -1;
        table[2018] = -1;
        table[2019] = -1;
        table[2020] = -1;
        table[2021] = -1;
        table[2022] = 92;
        table[2023] = -1;
        table[2024] = -1;
        table[2025] = 86;
        table[2026] = -1;
        table[2027] = -1;
        table[2028] = -1;
        table[2029] = 90;
        table[2030] = 91;
        table[2031] = -1;
        table[2032] = 3;
        table[2033] = 4;
        table[2034] = 5;
        table[2035] = 6;
        table[2036] = 7;
        table[2037] = -1;
        table[2038] = -1;
        table[2039] = 10;
        table[2040] = 11;
        table[2041] = -1;
        table[2042] = 13;
        table[2043] = -1;
        table[2044] = 15;
        table[2045] = 16;
        table[2046] = -1;
        table[2047] = 108;
        table[2048] = 19;
        table[2049] = -1;
        table[2050] = 21;
        table[2051] = 22;
        table[2052] = -1;
        table[2053] = 24;
        table[2054] = -1;
        table[2055] = -1;
        table[2056] = -1;
        table[2057] = 28;
        table[2058] = -1;
        table[2059] = 30;
        table[2060] = 31;
        table[2061] = 32;
        table[2062] = -1;
        table[2063] = 34;
        table[2064] = 35;
        table[2065] = 36;
        table[2066] = 37;
        table[2067] = 38;
        table[2068] = 39;
        table[2069] = 40;
        table[2070] = 41;
        table[2071] = 42;
        table[2072] = 43;
        table[2073] = 44;
        table[2074] = 45;
        table[2075] = -1;
        table[2076] = 47;
        table[2077] = 48;
        table[2078] = 49;
        table[2079] = 50;
        table[2080] = 51;
        table[2081] = 52;
        table[2082] = 53;
        table[2083] = 54;
        table[2084] = 55;
        table[2085] = 56;
        table[2086] = 57;
        table[2087] = 58;
        table[2088] = 59;
        table[2089] = 69;
        table[2090] = 70;
        table[2091] = 71;
        table[2092] = 72;
        table[2093] = 73;
        table[2094] = 74;
        table[2095] = 75;
        table[2096] = 76;
        table[2097] = 77;
        table[2098] = 78;
        table[2099] = 79;
        table[2100] = -1;
        table[2101] = -1;
        table[2102] = -1;
        table[2103] = -1;
        table[2104] = -1;
        table[2105] = -1;
        table[2106] = -1;
        table[2107] = -1;
        table[2108] = -1;
        table[2109] = -1;
        table[2110] = -1;
        table[2111] = -1;
        table[2112] = 92;
        table[2113] = -1;
        table[2114] = -1;
        table[2115] = 86;
        table[2116] = -1;
        table[2117] = -1;
        table[2118] = -1;
        table[2119] = 90;
        table[2120] = 3;
        table[2121] = 4;
        table[2122] = 5;
        table[2123] = 6;
        table[2124] = 7;
        table[2125] = -1;
        table[2126] = -1;
        table[2127] = 10;
        table[2128] = -1;
        table[2129] = -1;
        table[2130] = 13;
        table[2131] = -1;
        table[2132] = 15;
        table[2133] = 16;
        table[2134] = -1;
        table[2135] = -1;
        table[2136] = 19;
        table[2137] = 108;
        table[2138] = 21;
        table[2139] = 22;
        table[2140] = -1;
        table[2141] = 24;
        table[2142] = -1;
        table[2143] = -1;
        table[2144] = -1;
        table[2145] = 28;
        table[2146] = -1;
        table[2147] = 30;
        table[2148] = 31;
        table[2149] = 32;
        table[2150] = -1;
        table[2151] = 34;
        table[2152] = 35;
        table[2153] = 36;
        table[2154] = 37;
        table[2155] = 38;
        table[2156] = 39;
        table[2157] = 40;
        table[2158] = 41;
        table[2159] = 42;
        table[2160] = 43;
        table[2161] = 44;
        table[2162] = 45;
        table[2163] = -1;
        table[2164] = 47;
        table[2165] = 48;
        table[2166] = 49;
        table[2167] = 50;
        table[2168] = 51;
        table[2169] = 52;
        table[2170] = 53;
        table[2171] = 54;
        table[2172] = 55;
        table[2173] = 56;
        table[2174] = 57;
        table[2175] = 58;
        table[2176] = 59;
        table[2177] = -1;
        table[2178] = -1;
        table[2179] = -1;
        table[2180] = -1;
        table[2181] = -1;
        table[2182] = 4;
        table[2183] = 5;
        table[2184] = 6;
        table[2185] = 7;
        table[2186] = -1;
        table[2187] = -1;
        table[2188] = 10;
        table[2189] = -1;
        table[2190] = -1;
        table[2191] = 13;
        table[2192] = -1;
        table[2193] = 15;
        table[2194] = 16;
        table[2195] = -1;
        table[2196] = -1;
        table[2197] = 19;
        table[2198] = -1;
        table[2199] = 21;
        table[2200] = 22;
        table[2201] = -1;
        table[2202] = 24;
        table[2203] = 86;
        table[2204] = -1;
        table[2205] = -1;
        table[2206] = 28;
        table[2207] = 90;
        table[2208] = 30;
        table[2209] = -1;
        table[2210] = 32;
        table[2211] = -1;
        table[2212] = -1;
        table[2213] = -1;
        table[2214] = -1;
        table[2215] = 37;
        table[2216] = 38;
        table[2217] = -1;
        table[2218] = -1;
        table[2219] = 41;
        table[2220] = 42;
        table[2221] = 43;
        table[2222] = 44;
        table[2223] = 45;
        table[2224] = -1;
        table[2225] = 108;
        table[2226] = 48;
        table[2227] = 49;
        table[2228] = -1;
        table[2229] = 51;
        table[2230] = 52;
        table[2231] = 53;
        table[2232] = 54;
        table[2233] = 55;
        table[2234] = 56;
        table[2235] = 57;
        table[2236] = 58;
        table[2237] = 59;
        table[2238] = -1;
        table[2239] = -1;
        table[2240] = -1;
        table[2241] = -1;
        table[2242] = -1;
        table[2243] = 4;
        table[2244] = 5;
        table[2245] = 6;
        table[2246] = 7;
        table[2247] = -1;
        table[2248] = -1;
        table[2249] = 10;
        table[2250] = -1;
        table[2251] = -1;
        table[2252] = 13;
        table[2253] = -1;
        table[2254] = 15;
        table[2255] = 16;
        table[2256] = -1;
        table[2257] = -1;
        table[2258] = 19;
        table[2259] = -1;
        table[2260] = 21;
        table[2261] = 22;
        table[2262] = -1;
        table[2263] = 24;
        table[2264] = 86;
        table[2265] = -1;
        table[2266] = -1;
        table[2267] = 28;
        table[2268] = 90;
        table[2269] = 30;
        table[2270] = -1;
        table[2271] = 32;
        table[2272] = -1;
        table[2273] = -1;
        table[2274] = -1;
        table[2275] = -1;
        table[2276] = 37;
        table[2277] = 38;
        table[2278] = -1;
        table[2279] = -1;
        table[2280] = 41;
        table[2281] = 42;
        table[2282] = 43;
        table[2283] = 44;
        table[2284] = 45;
        table[2285] = -1;
        table[2286] = 108;
        table[2287] = 48;
        table[2288] = 49;
        table[2289] = -1;
        table[2290] = 51;
        table[2291] = 52;
        table[2292] = 53;
        table[2293] = 54;
        table[2294] = 55;
        table[2295] = 56;
        table[2296] = 57;
        table[2297] = 58;
        table[2298] = 59;
        table[2299] = -1;
        table[2300] = -1;
        table[2301] = 5;
        table[2302] = -1;
        table[2303] = 7;
        table[2304] = -1;
        table[2305] = -1;
        table[2306] = 10;
        table[2307] = -1;
        table[2308] = -1;
        table[2309] = -1;
        table[2310] = -1;
        table[2311] = -1;
        table[2312] = 16;
        table[2313] = -1;
        table[2314] = -1;
        table[2315] = -1;
        table[2316] = -1;
        table[2317] = 21;
        table[2318] = -1;
        table[2319] = -1;
        table[2320] = -1;
        table[2321] = -1;
        table[2322] = -1;
        table[2323] = -1;
        table[2324] = 28;
        table[2325] = 86;
        table[2326] = 30;
        table[2327] = -1;
        table[2328] = 32;
        table[2329] = 90;
        table[2330] = -1;
        table[2331] = -1;
        table[2332] = -1;
        table[2333] = -1;
        table[2334] = 38;
        table[2335] = -1;
        table[2336] = -1;
        table[2337] = 41;
        table[2338] = -1;
        table[2339] = -1;
        table[2340] = 44;
        table[2341] = -1;
        table[2342] = -1;
        table[2343] = -1;
        table[2344] = -1;
        table[2345] = 49;
        table[2346] = -1;
        table[2347] = 108;
        table[2348] = 52;
        table[2349] = 53;
        table[2350] = 54;
        table[2351] = 55;
        table[2352] = 56;
        table[2353] = 57;
        table[2354] = 58;
        table[2355] = 59;
        table[2356] = -1;
        table[2357] = -1;
        table[2358] = -1;
        table[2359] = -1;
        table[2360] = -1;
        table[2361] = -1;
        table[2362] = -1;
        table[2363] = -1;
        table[2364] = 5;
        table[2365] = -1;
        table[2366] = 7;
        table[2367] = -1;
        table[2368] = -1;
        table[2369] = 10;
        table[2370] = -1;
        table[2371] = -1;
        table[2372] = -1;
        table[2373] = -1;
        table[2374] = -1;
        table[2375] = 16;
        table[2376] = -1;
        table[2377] = -1;
        table[2378] = -1;
        table[2379] = -1;
        table[2380] = 21;
        table[2381] = -1;
        table[2382] = -1;
        table[2383] = -1;
        table[2384] = -1;
        table[2385] = 89;
        table[2386] = 90;
        table[2387] = 28;
        table[2388] = -1;
        table[2389] = 30;
        table[2390] = -1;
        table[2391] = 32;
        table[2392] = 96;
        table[2393] = 97;
        table[2394] = 98;
        table[2395] = 99;
        table[2396] = -1;
        table[2397] = 38;
        table[2398] = -1;
        table[2399] = -1;
        table[2400] = 41;
        table[2401] = -1;
        table[2402] = -1;
        table[2403] = 44;
        table[2404] = 108;
        table[2405] = -1;
        table[2406] = -1;
        table[2407] = -1;
        table[2408] = 49;
        table[2409] = -1;
        table[2410] = -1;
        table[2411] = 52;
        table[2412] = 53;
        table[2413] = 54;
        table[2414] = 55;
        table[2415] = 56;
        table[2416] = 57;
        table[2417] = 58;
        table[2418] = 59;
        table[2419] = -1;
        table[2420] = -1;
        table[2421] = -1;
        table[2422] = -1;
        table[2423] = -1;
        table[2424] = -1;
        table[2425] = -1;
        table[2426] = -1;
        table[2427] = 5;
        table[2428] = -1;
        table[2429] = 7;
        table[2430] = -1;
        table[2431] = -1;
        table[2432] = 10;
        table[2433] = -1;
        table[2434] = -1;
        table[2435] = -1;
        table[2436] = -1;
        table[2437] = -1;
        table[2438] = 16;
        table[2439] = -1;
        table[2440] = -1;
        table[2441] = -1;
        table[2442] = -1;
        table[2443] = 21;
        table[2444] = -1;
        table[2445] = -1;
        table[2446] = -1;
        table[2447] = -1;
        table[2448] = -1;
        table[2449] = -1;
        table[2450] = 28;
        table[2451] = -1;
        table[2452] = 30;
        table[2453] = 94;
        table[2454] = 32;
        table[2455] = 96;
        table[2456] = 97;
        table[2457] = 98;
        table[2458] = 99;
        table[2459] = -1;
        table[2460] = 38;
        table[2461] = -1;
        table[2462] = -1;
        table[2463] = 41;
        table[2464] = -1;
        table[2465] = -1;
        table[2466] = 44;
        table[2467] = 108;
        table[2468] = -1;
        table[2469] = -1;
        table[2470] = -1;
        table[2471] = 49;
        table[2472] = -1;
        table[2473] = -1;
        table[2474] = 52;
        table[2475] = 53;
        table[2476] = 54;
        table[2477] = 55;
        table[2478] = 56;
        table[2479] = 57;
        table[2480] = 58;
        table[2481] = 59;
        table[2482] = -1;
        table[2483] = -1;
        table[2484] = -1;
        table[2485] = -1;
        table[2486] = -1;
        table[2487] = -1;
        table[2488] = -1;
        table[2489] = -1;
        table[2490] = 5;
        table[2491] = -1;
        table[2492] = 7;
        table[2493] = -1;
        table[2494] = -1;
        table[2495] = 10;
        table[2496] = -1;
        table[2497] = -1;
        table[2498] = -1;
        table[2499] = -1;
        table[2500] = -1;
        table[2501] = 16;
        table[2502] = -1;
        table[2503] = -1;
        table[2504] = -1;
        table[2505] = -1;
        table[2506] = 21;
        table[2507] = -1;
        table[2508] = -1;
        table[2509] = -1;
        table[2510] = -1;
        table[2511] = -1;
        table[2512] = 90;
        table[2513] = 28;
        table[2514] = -1;
        table[2515] = 30;
        table[2516] = -1;
        table[2517] = 32;
        table[2518] = 96;
        table[2519] = 97;
        table[2520] = 98;
        table[2521] = 99;
        table[2522] = -1;
        table[2523] = 38;
        table[2524] = -1;
        table[2525] = -1;
        table[2526] = 41;
        table[2527] = -1;
        table[2528] = -1;
        table[2529] = 44;
        table[2530] = 108;
        table[2531] = -1;
        table[2532] = -1;
        table[2533] = -1;
        table[2534] = 49;
        table[2535] = -1;
        table[2536] = -1;
        table[2537] = 52;
        table[2538] = 53;
        table[2539] = 54;
        table[2540] = 55;
        table[2541] = 56;
        table[2542] = 57;
        table[2543] = 58;
        table[2544] = 59;
        table[2545] = -1;
        table[2546] = -1;
        table[2547] = -1;
        table[2548] = -1;
        table[2549] = -1;
        table[2550] = -1;
        table[2551] = -1;
        table[2552] = 5;
        table[2553] = -1;
        table[2554] = 7;
        table[2555] = -1;
        table[2556] = -1;
        table[2557] = 10;
        table[2558] = -1;
        table[2559] = -1;
        table[2560] = -1;
        table[2561] = -1;
        table[2562] = -1;
        table[2563] = 16;
        table[2564] = -1;
        table[2565] = -1;
        table[2566] = -1;
        table[2567] = -1;
        table[2568] = 21;
        table[2569] = -1;
        table[2570] = -1;
        table[2571] = -1;
        table[2572] = -1;
        table[2573] = -1;
        table[2574] = -1;
        table[2575] = 28;
        table[2576] = -1;
        table[2577] = 30;
        table[2578] = -1;
        table[2579] = 32;
        table[2580] = -1;
        table[2581] = 96;
        table[2582] = 97;
        table[2583] = 98;
        table[2584] = 99;
        table[2585] = 38;
        table[2586] = -1;
        table[2587] = -1;
        table[2588] = 41;
        table[2589] = -1;
        table[2590] = -1;
        table[2591] = 44;
        table[2592] = -1;
        table[2593] = 108;
        table[2594] = -1;
        table[2595] = -1;
        table[2596] = 49;
        table[2597] = -1;
        table[2598] = -1;
        table[2599] = 52;
        table[2600] = 53;
        table[2601] = 54;
        table[2602] = 55;
        table[2603] = 56;
        table[2604] = 57;
        table[2605] = -1;
        table[2606] = -1;
        table[2607] = -1;
        table[2608] = -1;
        table[2609] = -1;
        table[2610] = -1;
        table[2611] = -1;
        table[2612] = -1;
        table[2613] = -1;
        table[2614] = 5;
        table[2615] = -1;
        table[2616] = 7;
        table[2617] = -1;
        table[2618] = -1;
        table[2619] = 10;
        table[2620] = -1;
        table[2621] = -1;
        table[2622] = -1;
        table[2623] = -1;
        table[2624] = -1;
        table[2625] = 16;
        table[2626] = -1;
        table[2627] = -1;
        table[2628] = -1;
        table[2629] = -1;
        table[2630] = 21;
        table[2631] = -1;
        table[2632] = -1;
        table[2633] = -1;
        table[2634] = -1;
        table[2635] = -1;
        table[2636] = -1;
        table[2637] = 28;
        table[2638] = -1;
        table[2639] = 30;
        table[2640] = -1;
        table[2641] = 32;
        table[2642] = -1;
        table[2643] = -1;
        table[2644] = -1;
        table[2645] = 98;
        table[2646] = 99;
        table[2647] = 38;
        table[2648] = -1;
        table[2649] = -1;
        table[2650] = 41;
        table[2651] = -1;
        table[2652] = -1;
        table[2653] = 44;
        table[2654] = -1;
        table[2655] = 108;
        table[2656] = -1;
        table[2657] = -1;
        table[2658] = 49;
        table[2659] = -1;
        table[2660] = -1;
        table[2661] = 52;
        table[2662] = 53;
        table[2663] = 54;
        table[2664] = 55;
        table[2665] = 56;
        table[2666] = 57;
        table[2667] = 58;
        table[2668] = 59;
        table[2669] = -1;
        table[2670] = -1;
        table[2671] = -1;
        table[2672] = -1;
        table[2673] = -1;
        table[2674] = -1;
        table[2675] = -1;
        table[2676] = -1;
        table[2677] = -1;
        table[2678] = -1;
        table[2679] = -1;
        table[2680] = -1;
        table[2681] = -1;
        table[2682] = -1;
        table[2683] = -1;
        table[2684] = -1;
        table[2685] = -1;
        table[2686] = -1;
        table[2687] = -1;
        table[2688] = -1;
        table[2689] = -1;
        table[2690] = -1;
        table[2691] = -1;
        table[2692] = -1;
        table[2693] = -1;
        table[2694] = -1;
        table[2695] = -1;
        table[2696] = -1;
        table[2697] = -1;
        table[2698] = -1;
        table[2699] = -1;
        table[2700] = -1;
        table[2701] = -1;
        table[2702] = -1;
        table[2703] = -1;
        table[2704] = -1;
        table[2705] = -1;
        table[2706] = -1;
        table[2707] = -1;
        table[2708] = -1;
        table[2709] = -1;
        table[2710] = -1;
        table[2711] = -1;
        table[2712] = -1;
        table[2713] = -1;
        table[2714] = -1;
        table[2715] = -1;
        table[2716] = -1;
        // The final slot, at maxIndex 2717, holds 108 after a run of -1 entries that starts at
        // 2669.
        table[2717] = 108;
        // Assigned only once the array is complete, so the field never holds a partly filled
        // table.
        gotoTable2 = table;
    }

  // Fills the action table; slots that are not set stay 0.
  private static void initActionTable() {
    
    // Same 2718 length as gotoTable2, so any index valid for one array is valid for the other.
    int arrayLength = 2718;
    short[] table = new short[arrayLength];
    
    // Three assignments per line, in index order.
    table[0] = 13; table[1] = 173; table[2] = 169;
    table[3] = 170; table[4] = 27; table[5] = 283;
    table[6] = 369; table[7] = 296; table[8] = 498;
    table[9] = 512; table[10] = 365; table[11] = 159;
    table[12] = 355; table[13] = 314; table[14] = 509;
    table[15] = 29; table[16] = 54; table[17] = 493;
    // Negative entries such as -159 and -163 sit among the positive ones. Values are stored as
    // shorts, so each number here has to fit between -32768 and 32767.
    table[18] = 473; table[19] = -159; table[20] = 534;
    table[21] = -163; table[22] = 351; table[23] = 88;
    table[24] = 474; table[25] = 470; table[26] = 58;
    table[27] = -188; table[28] = 503; table[29] = 260;
    table[30] = -188; table[31] = 259; table[32] = 276;
    table[33] = 277; table[34] = 256; table[35] = 403;
    table[36] = 54; table[37] = 395; table[38] = 317;
    table[39] = 332; table[40] = 210; table[41] = 123;
    table[42] = 413; table[43] = 588; table[44] = -374;
    table[45] = 312; table[46] = 396; table[47] = 119;
    table[48] = -368; table[49] = 55; table[50] = -188;
    table[51] = 333; table[52] = 334; table[53] = 297;
    table[54] = 298; table[55] = 404; table[56] = 123;
    table[57] = 56; table[58] = 173; table[59] = 169;
    table[60] = 170; table[61] = 352; table[62] = 131;
    table[63] = 161; table[64] = 289; table[65] = 169;
    table[66] = 170; table[67] = 119; table[68] = 159;
    table[69] = 55; table[70] = 528; table[71] = 520;
    table[72] = 209; table[73] = 83; table[74] = 367;
    table[75] = 21; table[76] = 572; table[77] = 56;
    table[78] = 313; table[79] = 83; table[80] = 588;
    table[81] = -368; table[82] = -159; table[83] = 261;
    table[84] = -163; table[85] = 321; table[86] = 83;
    table[87] = -283; table[88] = -283; table[89] = 545;
    table[90] = 502; table[91] = 254; table[92] = 323;
    table[93] = 122; table[94] = 1; table[95] = 324;
    table[96] = 328; table[97] = 329; table[98] = 330;
    table[99] = 331; table[100] = 555; table[101] = 475;
    table[102] = 270; table[103] = 65; table[104] = 83;
    table[105] = 340; table[106] = 158; table[107] = 390;
    table[108] = 122; table[109] = 548; table[110] = 523;
    table[111] = 524; table[112] = 550; table[113] = 68;
    table[114] = 27; table[115] = 124; table[116] = 278;
    table[117] = 16; table[118] = -233; table[119] = 266;
    table[120] = 161; table[121] = 66; table[122] = 279;
    table[123] = 313; table[124] = -187; table[125] = 412;
    table[126] = 285; table[127] = -187; table[128] = 124;
    table[129] = 365; table[130] = 124; table[131] = 222;
    table[132] = -284; table[133] = -284; table[134] = 158;
    table[135] = 122; table[136] = 421; table[137] = 157;
    table[138] = 585; table[139] = 222; table[140] = 157;
    table[141] = 341; table[142] = 342; table[143] = 3;
    table[144] = 222; table[145] = 4; table[146] = 21;
    table[147] = -187; table[148] = 5; table[149] = -368;
    table[150] = 580; table[151] = 581; table[152] = 50;
    table[153] = 366; table[154] = 6; table[155] = 259;
    table[156] = 124; table[157] = 124; table[158] = 93;
    table[159] = 7; table[160] = 540; table[161] = 54;
    table[162] = 486; table[163] = 158; table[164] = 108;
    table[165] = 260; table[166] = 8; table[167] = 259;
    table[168] = 9; table[169] = 158; table[170] = 394;
    table[171] = 93; table[172] = 567; table[173] = 166;
    table[174] = 594; table[175] = 589; table[176] = 10;
    table[177] = 50; table[178] = 549; table[179] = 90;
    table[180] = 343; table[181] = 344; table[182] = -368;
    table[183] = 157; table[184] = 108; table[185] = 124;
    table[186] = 103; table[187] = 11; table[188] = -283;
    table[189] = -283; table[190] = 12; table[191] = 124;
    table[192] = 207; table[193] = 488; table[194] = 55;
    table[195] = 605; table[196] = 107; table[197] = 278;
    table[198] = 54; table[199] = 261; table[200] = 28;
    table[201] = 222; table[202] = 56; table[203] = 279;
    table[204] = 130; table[205] = 521; table[206] = 369;
    table[207] = 325; table[208] = 326; table[209] = 294;
    table[210] = 433; table[211] = 434; table[212] = 435;
    table[213] = 413; table[214] = 500; table[215] = 362;
    table[216] = 592; table[217] = 554; table[218] = 157;
    table[219] = 395; table[220] = 94; table[221] = 53;
    table[222] = 114; table[223] = 279; table[224] = 388;
    table[225] = 58; table[226] = 109; table[227] = 254;
    table[228] = 582; table[229] = 59; table[230] = 166;
    table[231] = 55; table[232] = 116; table[233] = 94;
    table[234] = 413; table[235] = 353; table[236] = 286;
    table[237] = 601; table[238] = 157; table[239] = 56;
    table[240] = -285; table[241] = -285; table[242] = 114;
    table[243] = 3; table[244] = 354; table[245] = 4;
    table[246] = 109; table[247] = 356; table[248] = 5;
    table[249] = 26; table[250] = 428; table[251] = 122;
    table[252] = 116; table[253] = 406; table[254] = 6;
    table[255] = 24; table[256] = 611; table[257] = 415;
    table[258] = 158; table[259] = 7; table[260] = 57;
    table[261] = 158; table[262] = 158; table[263] = 418;
    table[264] = 22; table[265] = 23; table[266] = 8;
    table[267] = 418; table[268] = 9; table[269] = 357;
    table[270] = 158; table[271] = 24; table[272] = 471;
    table[273] = 124; table[274] = 61; table[275] = 62;
    table[276] = 10; table[277] = 60; table[278] = 222;
    table[279] = 222; table[280] = 124; table[281] = 24;
    table[282] = 561; table[283] = 124; table[284] = 124;
    table[285] = 335; table[286] = 336; table[287] = 11;
    table[288] = 126; table[289] = 23; table[290] = 12;
    table[291] = 222; table[292] = 124; table[293] = -370;
    table[294] = 473; table[295] = 24; table[296] = 494;
    table[297] = 322; table[298] = 494; table[299] = 58;
    table[300] = 474; table[301] = 126; table[302] = 327;
    table[303] = 126; table[304] = 496; table[305] = 577;
    table[306] = 496; table[307] = 369; table[308] = 579;
    table[309] = 67; table[310] = 222; table[311] = 442;
    table[312] = 443; table[313] = 444; table[314] = 445;
    table[315] = 122; table[316] = 173; table[317] = 169;
    table[318] = 170; table[319] = 122; table[320] = 537;
    table[321] = 345; table[322] = 346; table[323] = 551;
    table[324] = 222; table[325] = 363; table[326] = 159;
    table[327] = 69; table[328] = 368; table[329] = 126;
    table[330] = 126; table[331] = 337; table[332] = 338;
    table[333] = 339; table[334] = 469; table[335] = 436;
    table[336] = 437; table[337] = 124; table[338] = 71;
    table[339] = 122; table[340] = 70; table[341] = 124;
    table[342] = 72; table[343] = 3; table[344] = 369;
    table[345] = 4; table[346] = 455; table[347] = 457;
    table[348] = 5; table[349] = 65; table[350] = 74;
    table[351] = 222; table[352] = 77; table[353] = 222;
    table[354] = 6; table[355] = 438; table[356] = 439;
    table[357] = 440; table[358] = 126; table[359] = 7;
    table[360] = 446; table[361] = 447; table[362] = 499;
    table[363] = 394; table[364] = 126; table[365] = 80;
    table[366] = 8; table[367] = 66; table[368] = 9;
    table[369] = 85; table[370] = 87; table[371] = 88;
    table[372] = 91; table[373] = 173; table[374] = 169;
    table[375] = 170; table[376] = 10; table[377] = 158;
    table[378] = 161; table[379] = 574; table[380] = 102;
    table[381] = 104; table[382] = 105; table[383] = 159;
    table[384] = 120; table[385] = 127; table[386] = 128;
    table[387] = 121; table[388] = 205; table[389] = 212;
    table[390] = 12; table[391] = 107; table[392] = 217;
    table[393] = 249; table[394] = 266; table[395] = 157;
    table[396] = 562; table[397] = 272; table[398] = 281;
    table[399] = 124; table[400] = 282; table[401] = -127;
    table[402] = 173; table[403] = 169; table[404] = 170;
    table[405] = 222; table[406] = 284; table[407] = 290;
    table[408] = 292; table[409] = 222; table[410] = 291;
    table[411] = 317; table[412] = 159; table[413] = 319;
    table[414] = 122; table[415] = 347; table[416] = 350;
    table[417] = 348; table[418] = 361; table[419] = 349;
    table[420] = 260; table[421] = 507; table[422] = 259;
    table[423] = 313; table[424] = 566; table[425] = 568;
    table[426] = 385; table[427] = 222; table[428] = 358;
    table[429] = 418; table[430] = 359; table[431] = 360;
    table[432] = 173; table[433] = 169; table[434] = 170;
    table[435] = 161; table[436] = 124; table[437] = 384;
    table[438] = 386; table[439] = 541; table[440] = 389;
    table[441] = 390; table[442] = 159; table[443] = 124;
    table[444] = 363; table[445] = 401; table[446] = 126;
    table[447] = 418; table[448] = -128; table[449] = 402;
    table[450] = 324; table[451] = 406; table[452] = 413;
    table[453] = 126; table[454] = 422; table[455] = 459;
    table[456] = 126; table[457] = 126; table[458] = 465;
    table[459] = 222; table[460] = 222; table[461] = 158;
    table[462] = 158; table[463] = 158; table[464] = 161;
    table[465] = 126; table[466] = 426; table[467] = 432;
    table[468] = 591; table[469] = 460; table[470] = 461;
    table[471] = 222; table[472] = 222; table[473] = 185;
    table[474] = 483; table[475] = 486; table[476] = 487;
    table[477] = 526; table[478] = 158; table[479] = 492;
    table[480] = 504; table[481] = 122; table[482] = 254;
    table[483] = 124; table[484] = 124; table[485] = 124;
    table[486] = 516; table[487] = 222; table[488] = 166;
    table[489] = 568; table[490] = 222; table[491] = 515;
    table[492] = 519; table[493] = 260; table[494] = 161;
    table[495] = 259; table[496] = 527; table[497] = 531;
    table[498] = 606; table[499] = 122; table[500] = 124;
    table[501] = 185; table[502] = 532; table[503] = 124;
    table[504] = 542; table[505] = 556; table[506] = 546;
    table[507] = 158; table[508] = 606; table[509] = 557;
    table[510] = 126; table[511] = 326; table[512] = 559;
    table[513] = 563; table[514] = 126; table[515] = 564;
    table[516] = 583; table[517] = 571; table[518] = 590;
    table[519] = 584; table[520] = 598; table[521] = 124;
    table[522] = 586; table[523] = 600; table[524] = 158;
    table[525] = 158; table[526] = 603; table[527] = 604;
    table[528] = 368; table[529] = 124; table[530] = 185;
    table[531] = 593; table[532] = 610; table[533] = 30;
    table[534] = 126; table[535] = 613; table[536] = 185;
    table[537] = 158; table[538] = 614; table[539] = 63;
    table[540] = 52; table[541] = 64; table[542] = 544;
    table[543] = 293; table[544] = 490; table[545] = 166;
    table[546] = 124; table[547] = 124; table[548] = 427;
    table[549] = 31; table[550] = 206; table[551] = 222;
    table[552] = 222; table[553] = 216; table[554] = 424;
    table[555] = 254; table[556] = 222; table[557] = 129;
    table[558] = 565; table[559] = 124; table[560] = 288;
    table[561] = 32; table[562] = 222; table[563] = 222;
    table[564] = 33; table[565] = 34; table[566] = 35;
    table[567] = 573; table[568] = 158; table[569] = 36;
    table[570] = 37; table[571] = 478; table[572] = 126;
    table[573] = 38; table[574] = 166; table[575] = 222;
    table[576] = 539; table[577] = 39; table[578] = 522;
    table[579] = 607; table[580] = 40; table[581] = 497;
    table[582] = 202; table[583] = 485; table[584] = 409;
    table[585] = 449; table[586] = 448; table[587] = 452;
    table[588] = 411; table[589] = 158; table[590] = 124;
    table[591] = 450; table[592] = 560; table[593] = 451;
    table[594] = 558; table[595] = 251; table[596] = 222;
    table[597] = 441; table[598] = 158; table[599] = 222;
    table[604] = 166; table[608] = 158; table[609] = 126;
    table[610] = 202; table[611] = 124; table[612] = 262;
    table[613] = 202; table[616] = 126; table[617] = 202;
    table[618] = 202; table[620] = 124; table[621] = -110;
    table[622] = 202; table[625] = 185; table[628] = 185;
    table[629] = 185; table[630] = 124; table[633] = 280;
    table[635] = 201; table[636] = 3; table[637] = 185;
    table[638] = 4; table[639] = 202; table[641] = 5;
    table[645] = 202; table[647] = 6; table[649] = 191;
    table[650] = 415; table[652] = 7; table[656] = 126;
    table[657] = 126; table[658] = 126; table[659] = 8;
    table[661] = 9; table[663] = 201; table[666] = 263;
    table[669] = 10; table[670] = 267; table[671] = 268;
    table[673] = 126; table[675] = 271; table[676] = 126;
    table[677] = 191; table[678] = 316; table[680] = 11;
    table[683] = 12; table[685] = 320; table[687] = 320;
    table[692] = 201; table[694] = 126; table[697] = 280;
    table[698] = 201; table[702] = 126; table[706] = 191;
    table[707] = 193; table[712] = 191; table[719] = 126;
    table[720] = 126; table[728] = 202; table[729] = 30;
    table[732] = 126; table[734] = 202; table[735] = 193;
    table[737] = 202; table[738] = 202; table[740] = 413;
    table[744] = 185; table[745] = 31; table[746] = 202;
    table[748] = 280; table[757] = 32; table[758] = 194;
    table[760] = 33; table[761] = 34; table[762] = 35;
    table[763] = 126; table[764] = 193; table[765] = 106;
    table[766] = 37; table[769] = 38; table[770] = 193;
    table[771] = 410; table[773] = 39; table[776] = 40;
    table[781] = 268; table[784] = 126; table[786] = 194;
    table[787] = 201; table[788] = 185; table[790] = 201;
    table[791] = 201; table[793] = 126; table[799] = 201;
    table[801] = 191; table[803] = 126; table[804] = 191;
    table[805] = 191; table[809] = 3; table[811] = 4;
    table[813] = 191; table[814] = 5; table[815] = 194;
    table[816] = 107; table[817] = -54; table[820] = 6;
    table[821] = 194; table[825] = 7; table[827] = 185;
    table[828] = 185; table[829] = 185; table[830] = 185;
    table[831] = 280; table[832] = 8; table[834] = 9;
    table[836] = 202; table[842] = 10; table[845] = 185;
    table[847] = 462; table[848] = 202; table[849] = 202;
    table[853] = 202; table[856] = 77; table[859] = 193;
    table[860] = 472; table[862] = 193; table[863] = 193;
    table[865] = 482; table[868] = 195; table[871] = 193;
    table[874] = 185; table[879] = 491; table[889] = 458;
    table[891] = 185; table[892] = 185; table[896] = 195;
    table[897] = 202; table[901] = 463; table[902] = 464;
    table[904] = 185; table[906] = 201; table[910] = 194;
    table[913] = 194; table[914] = 194; table[920] = 191;
    table[922] = 194; table[925] = 195; table[929] = 185;
    table[931] = 195; table[935] = 185; table[936] = 202;
    table[937] = 202; table[938] = 202; table[939] = 202;
    table[940] = 202; table[950] = 201; table[954] = 202;
    table[956] = 185; table[964] = 191; table[965] = 185;
    table[966] = 185; table[975] = 185; table[978] = 193;
    table[980] = 552; table[981] = 553; table[982] = 280;
    table[983] = 202; table[989] = 201; table[990] = 201;
    table[991] = 201; table[992] = 201; table[993] = 525;
    table[1000] = 202; table[1001] = 202; table[1002] = 202;
    table[1003] = 191; table[1004] = 191; table[1005] = 191;
    table[1006] = 191; table[1007] = 201; table[1013] = 202;
    table[1017] = 576; table[1020] = 195; table[1021] = 191;
    table[1022] = 193; table[1023] = 195; table[1024] = 195;
    table[1029] = 194; table[1030] = 196; table[1032] = 195;
    table[1036] = 201; table[1038] = 202; table[1041] = 197;
    table[1044] = 202; table[1050] = 191; table[1053] = 201;
    table[1054] = 201; table[1055] = 569; table[1057] = 597;
    table[1058] = 196; table[1061] = 193; table[1062] = 193;
    table[1063] = 193; table[1064] = 193; table[1065] = 202;
    table[1066] = 201; table[1067] = 191; table[1068] = 191;
    table[1069] = 197; table[1073] = 194; table[1074] = 202;
    table[1075] = 202; table[1079] = 193; table[1080] = 191;
    table[1084] = 202; table[1087] = 196; table[1091] = 201;
    table[1093] = 196; table[1097] = 201; table[1098] = 197;
    table[1104] = 197; table[1105] = 191; table[1108] = 193;
    table[1111] = 191; table[1112] = 194; table[1113] = 194;
    table[1114] = 194; table[1115] = 194; table[1118] = 201;
    table[1125] = 193; table[1126] = 193; table[1127] = 201;
    table[1128] = 201; table[1130] = 194; table[1132] = 191;
    table[1137] = 201; table[1138] = 193; table[1139] = 195;
    table[1141] = 191; table[1142] = 191; table[1151] = 191;
    table[1153] = 198; table[1154] = 419; table[1158] = 425;
    table[1159] = 194; table[1160] = 246; table[1163] = 193;
    table[1168] = 264; table[1169] = 193; table[1173] = 269;
    table[1176] = 194; table[1177] = 194; table[1181] = 198;
    table[1182] = 196; table[1183] = 195; table[1185] = 196;
    table[1186] = 196; table[1189] = 194; table[1190] = 193;
    table[1193] = 197; table[1194] = 196; table[1196] = 197;
    table[1197] = 197; table[1199] = 193; table[1200] = 193;
    table[1205] = 197; table[1209] = 193; table[1210] = 198;
    table[1214] = 194; table[1216] = 198; table[1220] = 194;
    table[1222] = 195; table[1223] = 195; table[1224] = 195;
    table[1225] = 195; table[1230] = 315; table[1233] = 3;
    table[1235] = 4; table[1236] = 489; table[1238] = 5;
    table[1239] = 65; table[1240] = 195; table[1241] = 194;
    table[1244] = 6; table[1249] = 7; table[1250] = 194;
    table[1251] = 194; table[1254] = 501; table[1256] = 8;
    table[1257] = 66; table[1258] = 9; table[1260] = 194;
    table[1262] = 510; table[1266] = 10; table[1269] = 195;
    table[1276] = 315; table[1277] = 121; table[1279] = -6;
    table[1280] = 203; table[1282] = 30; table[1286] = 195;
    table[1287] = 195; table[1293] = 517; table[1294] = 518;
    table[1298] = 31; table[1299] = 195; table[1301] = 196;
    table[1305] = 198; table[1307] = 397; table[1308] = 198;
    table[1309] = 198; table[1310] = 32; table[1312] = 197;
    table[1313] = 33; table[1314] = 34; table[1315] = 35;
    table[1317] = 198; table[1318] = 36; table[1319] = 37;
    table[1320] = 405; table[1322] = 38; table[1324] = 195;
    table[1326] = 39; table[1329] = 40; table[1330] = 195;
    table[1336] = 547; table[1345] = 196; table[1351] = 195;
    table[1353] = 431; table[1356] = 197; table[1360] = 195;
    table[1361] = 195; table[1366] = 570; table[1370] = 195;
    table[1378] = 575; table[1380] = 453; table[1382] = 454;
    table[1383] = 578; table[1384] = 196; table[1385] = 196;
    table[1386] = 196; table[1387] = 196; table[1395] = 197;
    table[1396] = 197; table[1397] = 197; table[1398] = 197;
    table[1402] = 196; table[1413] = 197; table[1418] = 595;
    table[1419] = 596; table[1424] = 198; table[1425] = 599;
    table[1431] = 196; table[1432] = 602; table[1434] = 264;
    table[1438] = 30; table[1442] = 197; table[1443] = 608;
    table[1445] = 609; table[1448] = 196; table[1449] = 196;
    table[1454] = 31; table[1456] = 431; table[1459] = 197;
    table[1460] = 197; table[1461] = 196; table[1466] = 32;
    table[1468] = 198; table[1469] = 33; table[1470] = 34;
    table[1471] = 35; table[1472] = 197; table[1474] = 36;
    table[1475] = 37; table[1478] = 38; table[1480] = 274;
    table[1481] = 274; table[1482] = 39; table[1485] = 40;
    table[1486] = 196; table[1488] = 264; table[1492] = 196;
    table[1497] = 197; table[1501] = 529; table[1503] = 197;
    table[1507] = 198; table[1508] = 198; table[1509] = 198;
    table[1510] = 198; table[1511] = 275; table[1512] = 275;
    table[1513] = 196; table[1516] = 543; table[1520] = 30;
    table[1522] = 196; table[1523] = 196; table[1524] = 197;
    table[1525] = 198; table[1526] = -111; table[1532] = 196;
    table[1533] = 197; table[1534] = 197; table[1536] = 31;
    table[1543] = 197; table[1544] = 274; table[1545] = 274;
    table[1546] = 274; table[1547] = 274; table[1548] = 32;
    table[1551] = 33; table[1552] = 34; table[1553] = 35;
    table[1554] = 198; table[1555] = -7; table[1556] = 106;
    table[1557] = 37; table[1558] = 30; table[1560] = 38;
    table[1564] = 39; table[1567] = 40; table[1571] = 198;
    table[1572] = 198; table[1573] = 274; table[1574] = 31;
    table[1575] = 275; table[1576] = 275; table[1577] = 275;
    table[1578] = 275; table[1584] = 198; table[1585] = 431;
    table[1586] = 32; table[1589] = 33; table[1590] = 34;
    table[1591] = 35; table[1592] = 264; table[1594] = 36;
    table[1595] = 37; table[1597] = 30; table[1598] = 38;
    table[1602] = 39; table[1604] = 275; table[1605] = 40;
    table[1607] = 107; table[1608] = -55; table[1609] = 198;
    table[1613] = 31; table[1615] = 198; table[1625] = 32;
    table[1628] = 33; table[1629] = 34; table[1630] = 35;
    table[1633] = 36; table[1634] = 37; table[1636] = 198;
    table[1637] = 38; table[1641] = 39; table[1644] = 40;
    table[1645] = 198; table[1646] = 198; table[1655] = 198;
    table[1658] = 274; table[1659] = 274; table[1660] = 274;
    table[1661] = 274; table[1662] = 274; table[1663] = 274;
    table[1664] = 274; table[1665] = 274; table[1667] = 274;
    table[1668] = 274; table[1669] = 274; table[1670] = 274;
    table[1671] = 274; table[1672] = 274; table[1673] = 274;
    table[1674] = 274; table[1675] = 274; table[1676] = 274;
    table[1677] = 274; table[1689] = 275; table[1690] = 275;
    table[1691] = 275; table[1692] = 275; table[1693] = 275;
    table[1694] = 275; table[1695] = 275; table[1696] = 275;
    table[1698] = 275; table[1699] = 275; table[1700] = 275;
    table[1701] = 275; table[1702] = 275; table[1703] = 275;
    table[1704] = 275; table[1705] = 275; table[1706] = 275;
    table[1707] = 275; table[1708] = 275; table[1709] = 30;
    table[1710] = 132; table[1711] = 3; table[1712] = 133;
    table[1713] = 4; table[1714] = 473; table[1716] = 5;
    table[1719] = 134; table[1720] = 474; table[1721] = 135;
    table[1722] = 6; table[1725] = 136; table[1727] = 7;
    table[1728] = 137; table[1730] = 138; table[1734] = 8;
    table[1736] = 9; table[1737] = 32; table[1738] = 139;
    table[1740] = 33; table[1741] = 34; table[1742] = 35;
    table[1743] = 140; table[1744] = 10; table[1745] = 36;
    table[1746] = 37; table[1747] = 141; table[1748] = 142;
    table[1749] = 143; table[1750] = 144; table[1751] = 145;
    table[1753] = 39; table[1754] = 146; table[1755] = 11;
    table[1756] = 40; table[1757] = 147; table[1758] = 148;
    table[1759] = 149; table[1760] = 150; table[1761] = 151;
    table[1762] = 152; table[1763] = 153; table[1764] = 154;
    table[1765] = 155; table[1766] = -338; table[1767] = -338;
    table[1768] = -338; table[1769] = -338; table[1770] = -338;
    table[1771] = -338; table[1772] = -338; table[1773] = -338;
    table[1774] = -338; table[1775] = -338; table[1776] = -338;
    table[1779] = 3; table[1781] = 4; table[1784] = 5;
    table[1789] = -338; table[1790] = 6; table[1792] = 156;
    table[1793] = 252; table[1795] = 7; table[1796] = 107;
    table[1797] = -212; table[1802] = 8; table[1804] = 9;
    table[1806] = 139; table[1812] = 10; table[1814] = 157;
    table[1815] = 141; table[1818] = 144; table[1823] = 11;
    table[1826] = 12; table[1827] = 149; table[1828] = 150;
    table[1829] = 151; table[1830] = 152; table[1831] = 153;
    table[1832] = 154; table[1833] = 155; table[1841] = 274;
    table[1843] = 274; table[1844] = 274; table[1852] = 30;
    table[1853] = 132; table[1854] = 3; table[1855] = 133;
    table[1856] = 4; table[1859] = 5; table[1862] = 134;
    table[1864] = 135; table[1865] = 6; table[1868] = 136;
    table[1870] = 7; table[1871] = 137; table[1872] = 275;
    table[1873] = 138; table[1874] = 275; table[1875] = 275;
    table[1877] = 8; table[1879] = 9; table[1880] = 32;
    table[1881] = 139; table[1882] = 157; table[1883] = 33;
    table[1884] = 34; table[1885] = 35; table[1886] = 140;
    table[1887] = 10; table[1888] = 36; table[1889] = 37;
    table[1890] = 141; table[1891] = 142; table[1892] = 143;
    table[1893] = 144; table[1894] = 145; table[1896] = 39;
    table[1897] = 146; table[1898] = 11; table[1899] = 40;
    table[1900] = 147; table[1901] = 148; table[1902] = 149;
    table[1903] = 150; table[1904] = 151; table[1905] = 152;
    table[1906] = 153; table[1907] = 154; table[1908] = 155;
    table[1909] = -337; table[1910] = -337; table[1911] = -337;
    table[1912] = -337; table[1913] = -337; table[1914] = -337;
    table[1915] = -337; table[1916] = -337; table[1917] = -337;
    table[1918] = -337; table[1919] = -337; table[1927] = 278;
    table[1932] = -337; table[1933] = 279; table[1935] = 156;
    table[1939] = 107; table[1940] = -125; table[1942] = 30;
    table[1943] = 132; table[1944] = 3; table[1945] = 133;
    table[1946] = 4; table[1948] = 157; table[1949] = 5;
    table[1952] = 134; table[1954] = 135; table[1955] = 6;
    table[1957] = 157; table[1958] = 136; table[1960] = 7;
    table[1961] = 137; table[1963] = 138; table[1967] = 8;
    table[1969] = 9; table[1970] = 32; table[1971] = 139;
    table[1973] = 33; table[1974] = 34; table[1975] = 35;
    table[1976] = 140; table[1977] = 10; table[1978] = 36;
    table[1979] = 37; table[1980] = 505; table[1981] = 142;
    table[1982] = 143; table[1983] = 506; table[1984] = 145;
    table[1986] = 39; table[1987] = 146; table[1988] = 11;
    table[1989] = 40; table[1990] = 147; table[1991] = 148;
    table[1992] = 149; table[1993] = 150; table[1994] = 151;
    table[1995] = 152; table[1996] = 153; table[1997] = 154;
    table[1998] = 155; table[1999] = -339; table[2000] = -339;
    table[2001] = -339; table[2002] = -339; table[2003] = -339;
    table[2004] = -339; table[2005] = -339; table[2006] = -339;
    table[2007] = -339; table[2008] = -339; table[2009] = -339;
    table[2022] = -339; table[2025] = 156; table[2029] = 107;
    table[2030] = -125; table[2032] = 30; table[2033] = 132;
    table[2034] = 3; table[2035] = 133; table[2036] = 4;
    table[2039] = 5; table[2040] = -44; table[2042] = 134;
    table[2044] = 135; table[2045] = 6; table[2047] = 157;
    table[2048] = 136; table[2050] = 7; table[2051] = 137;
    table[2053] = 138; table[2057] = 8; table[2059] = 9;
    table[2060] = 32; table[2061] = 139; table[2063] = 33;
    table[2064] = 34; table[2065] = 35; table[2066] = 140;
    table[2067] = 10; table[2068] = 36; table[2069] = 37;
    table[2070] = 141; table[2071] = 142; table[2072] = 143;
    table[2073] = 144; table[2074] = 145; table[2076] = 39;
    table[2077] = 146; table[2078] = 11; table[2079] = 40;
    table[2080] = 147; table[2081] = 148; table[2082] = 149;
    table[2083] = 150; table[2084] = 151; table[2085] = 152;
    table[2086] = 153; table[2087] = 154; table[2088] = 155;
    table[2089] = 299; table[2090] = 300; table[2091] = 301;
    table[2092] = 302; table[2093] = 303; table[2094] = 304;
    table[2095] = 305; table[2096] = 306; table[2097] = 307;
    table[2098] = 308; table[2099] = 309; table[2112] = 310;
    table[2115] = 156; table[2119] = 107; table[2120] = 30;
    table[2121] = 132; table[2122] = 3; table[2123] = 133;
    table[2124] = 4; table[2127] = 5; table[2130] = 134;
    table[2132] = 135; table[2133] = 6; table[2136] = 136;
    table[2137] = 157; table[2138] = 7; table[2139] = 137;
    table[2141] = 138; table[2145] = 8; table[2147] = 9;
    table[2148] = 32; table[2149] = 139; table[2151] = 33;
    table[2152] = 34; table[2153] = 35; table[2154] = 140;
    table[2155] = 10; table[2156] = 36; table[2157] = 37;
    table[2158] = 141; table[2159] = 142; table[2160] = 143;
    table[2161] = 144; table[2162] = 145; table[2164] = 39;
    table[2165] = 146; table[2166] = 11; table[2167] = 40;
    table[2168] = 147; table[2169] = 148; table[2170] = 149;
    table[2171] = 150; table[2172] = 151; table[2173] = 152;
    table[2174] = 153; table[2175] = 154; table[2176] = 155;
    table[2182] = 132; table[2183] = 3; table[2184] = 133;
    table[2185] = 4; table[2188] = 5; table[2191] = 134;
    table[2193] = 135; table[2194] = 6; table[2197] = 252;
    table[2199] = 7; table[2200] = 137; table[2202] = 138;
    table[2203] = 156; table[2206] = 8; table[2207] = 107;
    table[2208] = 9; table[2210] = 139; table[2215] = 140;
    table[2216] = 10; table[2219] = 141; table[2220] = 142;
    table[2221] = 253; table[2222] = 144; table[2223] = 145;
    table[2225] = 157; table[2226] = 146; table[2227] = 11;
    table[2229] = 147; table[2230] = 148; table[2231] = 149;
    table[2232] = 150; table[2233] = 151; table[2234] = 152;
    table[2235] = 153; table[2236] = 154; table[2237] = 155;
    table[2243] = 132; table[2244] = 3; table[2245] = 133;
    table[2246] = 4; table[2249] = 5; table[2252] = 134;
    table[2254] = 135; table[2255] = 6; table[2258] = 252;
    table[2260] = 7; table[2261] = 372; table[2263] = 373;
    table[2264] = 156; table[2267] = 8; table[2268] = 107;
    table[2269] = 9; table[2271] = 139; table[2276] = 140;
    table[2277] = 10; table[2280] = 141; table[2281] = 142;
    table[2282] = 253; table[2283] = 144; table[2284] = 145;
    table[2286] = 157; table[2287] = 146; table[2288] = 11;
    table[2290] = 374; table[2291] = 148; table[2292] = 149;
    table[2293] = 150; table[2294] = 151; table[2295] = 152;
    table[2296] = 153; table[2297] = 154; table[2298] = 155;
    table[2301] = 3; table[2303] = 4; table[2306] = 5;
    table[2312] = 6; table[2317] = 7; table[2324] = 8;
    table[2325] = 156; table[2326] = 9; table[2328] = 139;
    table[2329] = 107; table[2334] = 10; table[2337] = 141;
    table[2340] = 144; table[2345] = 11; table[2347] = 157;
    table[2348] = 12; table[2349] = 149; table[2350] = 150;
    table[2351] = 151; table[2352] = 152; table[2353] = 153;
    table[2354] = 154; table[2355] = 155; table[2364] = 3;
    table[2366] = 4; table[2369] = 5; table[2375] = 6;
    table[2380] = 7; table[2385] = 511; table[2386] = 428;
    table[2387] = 8; table[2389] = 9; table[2391] = 139;
    table[2392] = 218; table[2393] = 219; table[2394] = 220;
    table[2395] = 221; table[2397] = 10; table[2400] = 141;
    table[2403] = 144; table[2404] = 157; table[2408] = 11;
    table[2411] = 12; table[2412] = 149; table[2413] = 150;
    table[2414] = 151; table[2415] = 152; table[2416] = 153;
    table[2417] = 154; table[2418] = 155; table[2427] = 3;
    table[2429] = 4; table[2432] = 5; table[2438] = 6;
    table[2443] = 7; table[2450] = 8; table[2452] = 9;
    table[2453] = 57; table[2454] = 139; table[2455] = 218;
    table[2456] = 219; table[2457] = 220; table[2458] = 221;
    table[2460] = 10; table[2463] = 141; table[2466] = 144;
    table[2467] = 157; table[2471] = 11; table[2474] = 12;
    table[2475] = 149; table[2476] = 150; table[2477] = 151;
    table[2478] = 152; table[2479] = 153; table[2480] = 154;
    table[2481] = 155; table[2490] = 3; table[2492] = 4;
    table[2495] = 5; table[2501] = 6; table[2506] = 7;
    table[2512] = 428; table[2513] = 8; table[2515] = 9;
    table[2517] = 139; table[2518] = 218; table[2519] = 219;
    table[2520] = 220; table[2521] = 221; table[2523] = 10;
    table[2526] = 141; table[2529] = 144; table[2530] = 157;
    table[2534] = 11; table[2537] = 12; table[2538] = 149;
    table[2539] = 150; table[2540] = 151; table[2541] = 152;
    table[2542] = 153; table[2543] = 154; table[2544] = 155;
    table[2552] = 3; table[2554] = 4; table[2557] = 5;
    table[2563] = 6; table[2568] = 7; table[2575] = 8;
    table[2577] = 9; table[2579] = 139; table[2581] = 218;
    table[2582] = 219; table[2583] = 220; table[2584] = 221;
    table[2585] = 10; table[2588] = 141; table[2591] = 144;
    table[2593] = 157; table[2596] = 11; table[2599] = 12;
    table[2600] = 149; table[2601] = 150; table[2602] = 151;
    table[2603] = 152; table[2604] = 153; table[2614] = 3;
    table[2616] = 4; table[2619] = 5; table[2625] = 6;
    table[2630] = 7; table[2637] = 8; table[2639] = 9;
    table[2641] = 139; table[2645] = 220; table[2646] = 221;
    table[2647] = 10; table[2650] = 141; table[2653] = 144;
    table[2655] = 157; table[2658] = 11; table[2661] = 12;
    table[2662] = 149; table[2663] = 150; table[2664] = 151;
    table[2665] = 152; table[2666] = 153; table[2667] = 154;
    // The last slot, 2717, gets 157, and every slot from 2669 to 2716 is left at 0.
    table[2668] = 155; table[2717] = 157;
    
    // Assigned only after filling, as initGotoTable2 does for gotoTable2.
    actionTable = table;
  }

  /**
   * Returns a new string whose characters are those of the argument, each XORed with a key chosen
   * by position: 105, 108, 28, 44 and 47 for positions 0 to 4, repeating every five characters.
   * XOR with the same key undoes itself, so running the result through the method again restores
   * the argument. A null argument throws NullPointerException at toCharArray.
   */
  private static String decodeString(String string) {
    // toCharArray returns a fresh copy, so the loop edits that copy and never the argument.
    char[] chars = string.toCharArray();
    int length = chars.length;
    for(int i = 0; i < length; i++) {
      int j = i;
      char c = chars[j];
      int key;
      // Position 7 uses 7 % 5 = 2, which is key 28; position 10 wraps back to key 105.
      switch(i % 5) {
        case 0: key = 105; 
          break;
        case 1: key = 108; 
          break;
        case 2: key = 28; 
          break;
        case 3: key = 44; 
          break;
        default: key = 47; 
          break;
      }
      // The XOR is computed on ints and cast back to char. Every key is below 128, so only the low
      // seven bits of a character can change.
      chars[j] = (char) (c ^ key);
    }
    // The edited array becomes a separate String, so later changes to chars would not affect it.
    return new String(chars);
  }
  
}
