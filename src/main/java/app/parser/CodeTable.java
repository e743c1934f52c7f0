/*
 * Supplies an LALR parser with its tables and its reduction actions, and runs one parse of a byte
 * buffer through transform. The static initializer fills the token-class, rule-indexed and
 * state-indexed arrays, then calls initTable2 and initTable to build the two 1635-slot arrays. The
 * constructor hands all of these arrays to the inherited ParserTables fields by reference.
 * transform stores the input in the static decodeBuffer, starts the listener, runs
 * LalrParser.parse over a fresh table and returns the listener's result. getTokenClass turns token
 * codes into symbol numbers, and executeAction, given a rule number and the parse stack, attaches
 * numeric links to stack entries through LinkTable, reading text spans from decodeBuffer for a few
 * rules.
 */
package app.parser;

import app.ui.AppSettings;
import app.base.LalrParser;
import app.base.ParseStackEntry;
import app.base.ParserListener;
import app.base.ParserTables;
import app.base.SemanticValue;

/**
 * Numbered token constants and the static lookup tables.
 */
public class CodeTable extends ParserTables{
	/**
	 * Token codes start here at 258 and rise by one per constant up to 401, each equal to the
	 * number in its name unless the constant was given another name. getTokenClass maps every code
	 * in this run to the code minus 255, so this 258 becomes actionTable[258] = 3, the symbol
	 * number the rule tables use for it.
	 */
	public static final int TOKEN_258 = 258;

	public static final int TOKEN_259 = 259;

	public static final int TOKEN_260 = 260;

	public static final int TOKEN_261 = 261;

	/**
	 * getTokenClass(262) is 7, the first of rule 3's two symbols (checkTable4[4] = 7, followed by
	 * 360).
	 */
	public static final int TOKEN_262 = 262;

	/**
	 * Holds code 263, continuing the run between 262 and 264. getTokenClass(263) returns
	 * actionTable[263] = 8, and symbol 8 appears in rules like any other token class, for example
	 * at checkTable4[380].
	 */
	public static final int TABLE_BASE = 263;

	public static final int TOKEN_264 = 264;

	public static final int TOKEN_265 = 265;

	public static final int TOKEN_266 = 266;

	public static final int TOKEN_267 = 267;

	/**
	 * getTokenClass(268) is 13, the first symbol of rule 18 (checkTable4[47] = 13). executeAction
	 * case 18 tags that entry as stack[sp - 11].
	 */
	public static final int TOKEN_268 = 268;

	/**
	 * getTokenClass(269) is 14, which opens rule 466 at checkTable4[1327].
	 */
	public static final int TOKEN_269 = 269;

	public static final int TOKEN_270 = 270;

	public static final int TOKEN_271 = 271;

	public static final int TOKEN_272 = 272;

	public static final int TOKEN_273 = 273;

	/**
	 * getTokenClass(274) is 19, which appears twice in rule 62, as its first and its ninth symbol
	 * (checkTable4[175] and [183]).
	 */
	public static final int TOKEN_274 = 274;

	public static final int TOKEN_275 = 275;

	public static final int TOKEN_276 = 276;

	public static final int TOKEN_277 = 277;

	/**
	 * getTokenClass(278) is 23, the first and the sixth symbol of rule 65. Case 65 tags only the
	 * first of the two, at stack[sp - 7].
	 */
	public static final int TOKEN_278 = 278;

	public static final int TOKEN_279 = 279;

	/**
	 * getTokenClass(280) is 25, the first symbol of rule 99 at checkTable4[305]. Case 99 tags that
	 * entry through stack[sp - 10].
	 */
	public static final int TOKEN_280 = 280;

	public static final int TOKEN_281 = 281;

	public static final int TOKEN_282 = 282;

	public static final int TOKEN_283 = 283;

	public static final int TOKEN_284 = 284;

	public static final int TOKEN_285 = 285;

	public static final int TOKEN_286 = 286;

	public static final int TOKEN_287 = 287;

	public static final int TOKEN_288 = 288;

	/**
	 * getTokenClass(289) is 34, the first of rule 538's two symbols.
	 */
	public static final int TOKEN_289 = 289;

	/**
	 * getTokenClass(290) is 35, the first of rule 536's four symbols.
	 */
	public static final int TOKEN_290 = 290;

	/**
	 * getTokenClass(291) is 36. Every prepend of 369098752 in executeAction targets an entry
	 * holding symbol 36, so this code's mapping ties into many rule actions.
	 */
	public static final int TOKEN_291 = 291;

	/**
	 * getTokenClass(292) is 37, the first symbol of rule 153 (checkTable4[446]), which case 153
	 * tags at stack[sp - 9].
	 */
	public static final int TOKEN_292 = 292;

	public static final int TOKEN_293 = 293;

	public static final int TOKEN_294 = 294;

	/**
	 * getTokenClass(295) is 40, the first symbol of rule 193. Case 193 gives that entry its two
	 * prepends, one of which carries the looked-up name index.
	 */
	public static final int TOKEN_295 = 295;

	public static final int TOKEN_296 = 296;

	public static final int TOKEN_297 = 297;

	public static final int TOKEN_298 = 298;

	/**
	 * getTokenClass(299) is 44, which sits at positions 1 and 5 of both rule 215 and rule 216.
	 */
	public static final int TOKEN_299 = 299;

	/**
	 * getTokenClass(300) is 45, the first symbol of rules 219 and 221. Both actions prepend
	 * 151192064 to it.
	 */
	public static final int TOKEN_300 = 300;

	public static final int TOKEN_301 = 301;

	/**
	 * getTokenClass(302) is 47, the first symbol of rule 223, although case 223 tags only that
	 * rule's fifth entry.
	 */
	public static final int TOKEN_302 = 302;

	public static final int TOKEN_303 = 303;

	/**
	 * getTokenClass(304) is 49, the first and eighth symbol of rule 227. Case 227 tags only the
	 * first, at stack[sp - 9].
	 */
	public static final int TOKEN_304 = 304;

	public static final int TOKEN_305 = 305;

	public static final int TOKEN_306 = 306;

	public static final int TOKEN_307 = 307;

	public static final int TOKEN_308 = 308;

	/**
	 * getTokenClass(309) is 54. Every executeAction case that appends 50331648 puts it on an entry
	 * holding symbol 54, except case 347.
	 */
	public static final int TOKEN_309 = 309;

	public static final int TOKEN_310 = 310;

	public static final int TOKEN_311 = 311;

	/**
	 * Holds 312, the same number as TABLE_CONSTANT further down. getTokenClass(312) gives
	 * actionTable[312] = 57, as it would for any other code in the run.
	 */
	public static final int CAPACITY = 312;

	public static final int TOKEN_313 = 313;

	public static final int TOKEN_314 = 314;

	public static final int TOKEN_315 = 315;

	public static final int TOKEN_316 = 316;

	public static final int TOKEN_317 = 317;

	public static final int TOKEN_318 = 318;

	public static final int TOKEN_319 = 319;

	/**
	 * getTokenClass(320) is 65, the first symbol of rule 272. That rule has the same shape as rule
	 * 193 and differs only in this symbol.
	 */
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

	/**
	 * getTokenClass(330) is 75, which opens both rule 281 (checkTable4[835]) and rule 295
	 * (checkTable4[870]). Their actions tag that first entry with different constants.
	 */
	public static final int TOKEN_330 = 330;

	/**
	 * getTokenClass(331) is 76, the first symbol of rules 317 and 319, which parallel rules 219
	 * and 221 with 76 in place of 45.
	 */
	public static final int TOKEN_331 = 331;

	public static final int TOKEN_332 = 332;

	public static final int TOKEN_333 = 333;

	public static final int TOKEN_334 = 334;

	public static final int TOKEN_335 = 335;

	public static final int TOKEN_336 = 336;

	public static final int TOKEN_337 = 337;

	public static final int TOKEN_338 = 338;

	public static final int TOKEN_339 = 339;

	public static final int TOKEN_340 = 340;

	/**
	 * getTokenClass(341) is 86, found at positions 0 and 3 of rule 354. Only the first of the two
	 * is tagged there.
	 */
	public static final int TOKEN_341 = 341;

	public static final int TOKEN_342 = 342;

	public static final int TOKEN_343 = 343;

	public static final int TOKEN_344 = 344;

	public static final int TOKEN_345 = 345;

	public static final int TOKEN_346 = 346;

	public static final int TOKEN_347 = 347;

	/**
	 * getTokenClass(348) is 93, the first symbol of rule 364, whose action gives it two fixed
	 * prepends.
	 */
	public static final int TOKEN_348 = 348;

	public static final int TOKEN_349 = 349;

	public static final int TOKEN_350 = 350;

	public static final int TOKEN_351 = 351;

	public static final int TOKEN_352 = 352;

	public static final int TOKEN_353 = 353;

	public static final int TOKEN_354 = 354;

	/**
	 * Holds code 355, one more than 354 and one less than 356. getTokenClass(355) returns
	 * actionTable[355] = 100.
	 */
	public static final int MARK_OFFSET = 355;

	public static final int TOKEN_356 = 356;

	public static final int TOKEN_357 = 357;

	public static final int TOKEN_358 = 358;

	public static final int TOKEN_359 = 359;

	public static final int TOKEN_360 = 360;

	public static final int TOKEN_361 = 361;

	public static final int TOKEN_362 = 362;

	public static final int TOKEN_363 = 363;

	public static final int TOKEN_364 = 364;

	public static final int TOKEN_365 = 365;

	public static final int TOKEN_366 = 366;

	public static final int TOKEN_367 = 367;

	public static final int TOKEN_368 = 368;

	public static final int TOKEN_369 = 369;

	public static final int TOKEN_370 = 370;

	public static final int TOKEN_371 = 371;

	/**
	 * getTokenClass(372) is 117, the first symbol of rule 467. Case 467 prepends 151257600 to it.
	 */
	public static final int TOKEN_372 = 372;

	public static final int TOKEN_373 = 373;

	public static final int TOKEN_374 = 374;

	/**
	 * getTokenClass(375) is 120, the first symbol of rule 66. Case 66 stacks two prepends on that
	 * one entry.
	 */
	public static final int TOKEN_375 = 375;

	public static final int TOKEN_376 = 376;

	public static final int TOKEN_377 = 377;

	public static final int TOKEN_378 = 378;

	public static final int TOKEN_379 = 379;

	public static final int TOKEN_380 = 380;

	public static final int TOKEN_381 = 381;

	public static final int TOKEN_382 = 382;

	public static final int TOKEN_383 = 383;

	public static final int TOKEN_384 = 384;

	public static final int TOKEN_385 = 385;

	public static final int TOKEN_386 = 386;

	public static final int TOKEN_387 = 387;

	public static final int TOKEN_388 = 388;

	public static final int TOKEN_389 = 389;

	public static final int TOKEN_390 = 390;

	public static final int TOKEN_391 = 391;

	public static final int TOKEN_392 = 392;

	public static final int TOKEN_393 = 393;

	public static final int TOKEN_394 = 394;

	public static final int TOKEN_395 = 395;

	public static final int TOKEN_396 = 396;

	public static final int TOKEN_397 = 397;

	public static final int TOKEN_398 = 398;

	public static final int TOKEN_399 = 399;

	public static final int TOKEN_400 = 400;

	/**
	 * The highest code with an actionTable slot. The array has 402 entries, indices 0 to 401, and
	 * getTokenClass answers 459 for any larger code instead of indexing past the end.
	 */
	public static final int TOKEN_401 = 401;

	/**
	 * Static, so it holds the input of the latest transform call. executeAction cases 193, 244 and
	 * 272 read spans from it using offsets stored in parse-stack entries. It stays null until
	 * transform first runs, and a later transform replaces it for the actions of every instance.
	 */
	private static byte[] decodeBuffer;

	/**
	 * The same number as the acceptState literal in the constructor. ruleOffsets is sized 1035 so
	 * that each state from 0 through 1034 has a slot.
	 */
	public static final int lastState = 1034;

	/**
	 * -32768 is Short.MIN_VALUE, the lowest value any slot of the short arrays in this class can
	 * hold.
	 */
	public static final int flagValue = -32768;

	/**
	 * The same number as the nonterminalOffset literal in the constructor and as jumpTable[1], the
	 * smallest left-hand symbol. Token classes are at most 164, or 459 from getTokenClass, and
	 * left-hand symbols run from 165 to 458, so the two ranges never share a number.
	 */
	public static final int finalState = 165;

	/**
	 * Maps a token code from 0 to 401 to its symbol number. Index 0 is the only slot left
	 * unassigned, and it keeps the 0 that Java gives new arrays.
	 */
	public static final short[] actionTable;

	/**
	 * Indexed by rule number: gotoTable[r] is the checkTable4 index where rule r's right-hand
	 * symbols begin. Each rule takes extraBits[r] slots plus one zero slot after them, so
	 * gotoTable[r + 1] = gotoTable[r] + extraBits[r] + 1. For rule 3 that is 4 + 2 + 1 = 7 =
	 * gotoTable[4]. Inserting a symbol into one rule means shifting every later start.
	 */
	public static final short[] gotoTable;

	/**
	 * Holds the right-hand symbols of all rules end to end, each rule's run closed by a slot left
	 * at zero. Values from 165 to 458 fall in jumpTable's range of left-hand symbols, and smaller
	 * values are token classes from actionTable. Rule 3, for example, reads 7 and 360 from slots 4
	 * and 5 and stops at the zero in slot 6.
	 */
	public static final short[] checkTable4;

	/**
	 * Has 648 slots like the other rule-indexed arrays, with values that rise from 354 at rule 1
	 * to 2526 at rule 647. It is not among the arrays the constructor assigns to ParserTables
	 * fields.
	 */
	public static final short[] defaultTable;

	/**
	 * Built once in the static block. Element 0 is a plain literal, the last element is null, and
	 * every element between them passes through decode.
	 */
	public static final String[] symbolNames;

	/**
	 * Passed as ruleLhs: jumpTable[r] is the symbol that a reduction by rule r produces. Values
	 * never fall as r rises, so rules with equal values are alternatives of one symbol; rules 46
	 * to 57, for instance, all produce 190.
	 */
	public static final short[] jumpTable;

	/**
	 * Passed as ruleLength: the number of symbols on rule r's right side. That is how many
	 * parse-stack entries a reduction by r covers, and so how far below stack[sp] its action may
	 * reach. Rules never assigned here, such as 19 and 21, keep 0 and have empty right sides.
	 */
	public static final short[] extraBits;

	/**
	 * Passed as defaultReduceTable and sized 1035, one slot per state from 0 to 1034. A nonzero
	 * slot holds a rule number from 1 to 647, so it always indexes inside the 648-slot rule
	 * arrays. States never assigned keep 0.
	 */
	public static final short[] ruleOffsets;

	/**
	 * Zero-length arrays handed to gotoDefault, stateActionBase and gotoBase. Since they have no
	 * slots, any indexed read through those fields throws ArrayIndexOutOfBoundsException.
	 */
	public static final short[] emptyShortsA;

	public static final short[] emptyShortsB;

	public static final short[] emptyShortsC;

	/**
	 * The last index of the 1635-slot arrays built by initTable2 and initTable, and the same
	 * number the constructor writes as a literal into maxIndex.
	 */
	public static final int tableLimit = 1634;

	/**
	 * Filled by initTable2 and handed to nextTable. It cannot be final, because a static final
	 * field cannot be assigned inside a method, and initTable2 is where it is assigned.
	 */
	public static short[] initialStackTable;

	/**
	 * Filled by initTable and handed to checkTable. It has the same 1635 slots as
	 * initialStackTable, so one index reaches a slot in each.
	 */
	public static short[] initialLocalTable;


    /**
     * Holds the same value as CAPACITY. Both are token code 312, which getTokenClass sends to 57.
     */
    public static final int TABLE_CONSTANT = 312;

    static {
        // The sizes fix the index ranges: 402 covers token codes 0 to 401, 648 covers rules 0 to
        // 647, and 1035 covers states 0 to 1034. 1767 is gotoTable[647] = 1765 plus rule 647's
        // single symbol and its closing zero slot. Java zero-fills each new array, so every slot
        // the assignments below skip reads as 0.
        actionTable = new short[402];
        gotoTable = new short[648];
        checkTable4 = new short[1767];
        defaultTable = new short[648];
        jumpTable = new short[648];
        extraBits = new short[648];
        ruleOffsets = new short[1035];
        // Three separate empty arrays. The constructor stores them so that those three fields are
        // non-null yet have no slots.
        emptyShortsA = new short[0];
        emptyShortsB = new short[0];
        emptyShortsC = new short[0];
        // Slot 0 is never assigned and stays 0. Codes 1 to 255 map to 2, except for eighteen codes
        // set below to the classes 147 to 164, one class each. Only those eighteen single-byte
        // codes can be told apart by the rules.
        actionTable[1] = 2;
        actionTable[2] = 2;
        actionTable[3] = 2;
        actionTable[4] = 2;
        actionTable[5] = 2;
        actionTable[6] = 2;
        actionTable[7] = 2;
        actionTable[8] = 2;
        actionTable[9] = 2;
        actionTable[10] = 2;
        actionTable[11] = 2;
        actionTable[12] = 2;
        actionTable[13] = 2;
        actionTable[14] = 2;
        actionTable[15] = 2;
        actionTable[16] = 2;
        actionTable[17] = 2;
        actionTable[18] = 2;
        actionTable[19] = 2;
        actionTable[20] = 2;
        actionTable[21] = 2;
        actionTable[22] = 2;
        actionTable[23] = 2;
        actionTable[24] = 2;
        actionTable[25] = 2;
        actionTable[26] = 2;
        actionTable[27] = 2;
        actionTable[28] = 2;
        actionTable[29] = 2;
        actionTable[30] = 2;
        actionTable[31] = 2;
        actionTable[32] = 2;
        actionTable[33] = 2;
        actionTable[34] = 2;
        actionTable[35] = 2;
        actionTable[36] = 2;
        actionTable[37] = 2;
        // Codes 38 to 47 each get a class of their own. Code 40 gets 163, the only symbol of rule
        // 646 (checkTable4[1763]), and code 41 gets 164, the only symbol of rule 647
        // (checkTable4[1765]). Cases 646 and 647 of executeAction act on exactly those entries.
        actionTable[38] = 149;
        actionTable[39] = 153;
        actionTable[40] = 163;
        actionTable[41] = 164;
        actionTable[42] = 155;
        actionTable[43] = 147;
        actionTable[44] = 151;
        actionTable[45] = 148;
        actionTable[46] = 160;
        actionTable[47] = 156;
        // Codes 48 to 57 share class 2 with the other unlisted single-byte codes, so no rule can
        // distinguish one of them from another.
        actionTable[48] = 2;
        actionTable[49] = 2;
        actionTable[50] = 2;
        actionTable[51] = 2;
        actionTable[52] = 2;
        actionTable[53] = 2;
        actionTable[54] = 2;
        actionTable[55] = 2;
        actionTable[56] = 2;
        actionTable[57] = 2;
        // Codes 58 to 62 get classes 152, 150, 158, 157 and 159. Class 150 ends many rules, rule
        // 18 among them at checkTable4[58], and several actions append 100663296 to that last
        // entry.
        actionTable[58] = 152;
        actionTable[59] = 150;
        actionTable[60] = 158;
        actionTable[61] = 157;
        actionTable[62] = 159;
        actionTable[63] = 2;
        actionTable[64] = 2;
        actionTable[65] = 2;
        actionTable[66] = 2;
        actionTable[67] = 2;
        actionTable[68] = 2;
        actionTable[69] = 2;
        actionTable[70] = 2;
        actionTable[71] = 2;
        actionTable[72] = 2;
        actionTable[73] = 2;
        actionTable[74] = 2;
        actionTable[75] = 2;
        actionTable[76] = 2;
        actionTable[77] = 2;
        actionTable[78] = 2;
        actionTable[79] = 2;
        actionTable[80] = 2;
        actionTable[81] = 2;
        actionTable[82] = 2;
        actionTable[83] = 2;
        actionTable[84] = 2;
        actionTable[85] = 2;
        actionTable[86] = 2;
        actionTable[87] = 2;
        actionTable[88] = 2;
        actionTable[89] = 2;
        actionTable[90] = 2;
        // Codes 91 and 93 get 161 and 162. Rule 414 uses both, reading 161, 448 and 162 from
        // checkTable4[1187] to [1189].
        actionTable[91] = 161;
        actionTable[92] = 2;
        actionTable[93] = 162;
        actionTable[94] = 2;
        actionTable[95] = 2;
        actionTable[96] = 2;
        actionTable[97] = 2;
        actionTable[98] = 2;
        actionTable[99] = 2;
        actionTable[100] = 2;
        actionTable[101] = 2;
        actionTable[102] = 2;
        actionTable[103] = 2;
        actionTable[104] = 2;
        actionTable[105] = 2;
        actionTable[106] = 2;
        actionTable[107] = 2;
        actionTable[108] = 2;
        actionTable[109] = 2;
        actionTable[110] = 2;
        actionTable[111] = 2;
        actionTable[112] = 2;
        actionTable[113] = 2;
        actionTable[114] = 2;
        actionTable[115] = 2;
        actionTable[116] = 2;
        actionTable[117] = 2;
        actionTable[118] = 2;
        actionTable[119] = 2;
        actionTable[120] = 2;
        actionTable[121] = 2;
        actionTable[122] = 2;
        actionTable[123] = 2;
        // Code 124 gets 154, the last of the eighteen dedicated single-byte classes.
        actionTable[124] = 154;
        actionTable[125] = 2;
        actionTable[126] = 2;
        actionTable[127] = 2;
        actionTable[128] = 2;
        actionTable[129] = 2;
        actionTable[130] = 2;
        actionTable[131] = 2;
        actionTable[132] = 2;
        actionTable[133] = 2;
        actionTable[134] = 2;
        actionTable[135] = 2;
        actionTable[136] = 2;
        actionTable[137] = 2;
        actionTable[138] = 2;
        actionTable[139] = 2;
        actionTable[140] = 2;
        actionTable[141] = 2;
        actionTable[142] = 2;
        actionTable[143] = 2;
        actionTable[144] = 2;
        actionTable[145] = 2;
        actionTable[146] = 2;
        actionTable[147] = 2;
        actionTable[148] = 2;
        actionTable[149] = 2;
        actionTable[150] = 2;
        actionTable[151] = 2;
        actionTable[152] = 2;
        actionTable[153] = 2;
        actionTable[154] = 2;
        actionTable[155] = 2;
        actionTable[156] = 2;
        actionTable[157] = 2;
        actionTable[158] = 2;
        actionTable[159] = 2;
        actionTable[160] = 2;
        actionTable[161] = 2;
        actionTable[162] = 2;
        actionTable[163] = 2;
        actionTable[164] = 2;
        actionTable[165] = 2;
        actionTable[166] = 2;
        actionTable[167] = 2;
        actionTable[168] = 2;
        actionTable[169] = 2;
        actionTable[170] = 2;
        actionTable[171] = 2;
        actionTable[172] = 2;
        actionTable[173] = 2;
        actionTable[174] = 2;
        actionTable[175] = 2;
        actionTable[176] = 2;
        actionTable[177] = 2;
        actionTable[178] = 2;
        actionTable[179] = 2;
        actionTable[180] = 2;
        actionTable[181] = 2;
        actionTable[182] = 2;
        actionTable[183] = 2;
        actionTable[184] = 2;
        actionTable[185] = 2;
        actionTable[186] = 2;
        actionTable[187] = 2;
        actionTable[188] = 2;
        actionTable[189] = 2;
        actionTable[190] = 2;
        actionTable[191] = 2;
        actionTable[192] = 2;
        actionTable[193] = 2;
        actionTable[194] = 2;
        actionTable[195] = 2;
        actionTable[196] = 2;
        actionTable[197] = 2;
        actionTable[198] = 2;
        actionTable[199] = 2;
        actionTable[200] = 2;
        actionTable[201] = 2;
        actionTable[202] = 2;
        actionTable[203] = 2;
        actionTable[204] = 2;
        actionTable[205] = 2;
        actionTable[206] = 2;
        actionTable[207] = 2;
        actionTable[208] = 2;
        actionTable[209] = 2;
        actionTable[210] = 2;
        actionTable[211] = 2;
        actionTable[212] = 2;
        actionTable[213] = 2;
        actionTable[214] = 2;
        actionTable[215] = 2;
        actionTable[216] = 2;
        actionTable[217] = 2;
        actionTable[218] = 2;
        actionTable[219] = 2;
        actionTable[220] = 2;
        actionTable[221] = 2;
        actionTable[222] = 2;
        actionTable[223] = 2;
        actionTable[224] = 2;
        actionTable[225] = 2;
        actionTable[226] = 2;
        actionTable[227] = 2;
        actionTable[228] = 2;
        actionTable[229] = 2;
        actionTable[230] = 2;
        actionTable[231] = 2;
        actionTable[232] = 2;
        actionTable[233] = 2;
        actionTable[234] = 2;
        actionTable[235] = 2;
        actionTable[236] = 2;
        actionTable[237] = 2;
        actionTable[238] = 2;
        actionTable[239] = 2;
        actionTable[240] = 2;
        actionTable[241] = 2;
        actionTable[242] = 2;
        actionTable[243] = 2;
        actionTable[244] = 2;
        actionTable[245] = 2;
        actionTable[246] = 2;
        actionTable[247] = 2;
        actionTable[248] = 2;
        actionTable[249] = 2;
        actionTable[250] = 2;
        actionTable[251] = 2;
        actionTable[252] = 2;
        actionTable[253] = 2;
        actionTable[254] = 2;
        actionTable[255] = 2;
        // Code 256 gets class 1, the only symbol of rule 2 (checkTable4[2] = 1). Rule 2 is the one
        // rule whose action makes executeAction return 1.
        actionTable[256] = 1;
        // Code 257 falls back to class 2, like the single-byte codes that have no dedicated entry.
        actionTable[257] = 2;
        // From here each code maps to the code minus 255 without gaps. A new token code above 401
        // would need actionTable to grow, because getTokenClass sends larger codes to 459.
        actionTable[258] = 3;
        actionTable[259] = 4;
        actionTable[260] = 5;
        actionTable[261] = 6;
        actionTable[262] = 7;
        actionTable[263] = 8;
        actionTable[264] = 9;
        actionTable[265] = 10;
        actionTable[266] = 11;
        actionTable[267] = 12;
        actionTable[268] = 13;
        actionTable[269] = 14;
        actionTable[270] = 15;
        actionTable[271] = 16;
        actionTable[272] = 17;
        actionTable[273] = 18;
        actionTable[274] = 19;
        actionTable[275] = 20;
        actionTable[276] = 21;
        actionTable[277] = 22;
        actionTable[278] = 23;
        actionTable[279] = 24;
        actionTable[280] = 25;
        actionTable[281] = 26;
        actionTable[282] = 27;
        actionTable[283] = 28;
        actionTable[284] = 29;
        actionTable[285] = 30;
        actionTable[286] = 31;
        actionTable[287] = 32;
        actionTable[288] = 33;
        actionTable[289] = 34;
        actionTable[290] = 35;
        actionTable[291] = 36;
        actionTable[292] = 37;
        actionTable[293] = 38;
        actionTable[294] = 39;
        actionTable[295] = 40;
        actionTable[296] = 41;
        actionTable[297] = 42;
        actionTable[298] = 43;
        actionTable[299] = 44;
        actionTable[300] = 45;
        actionTable[301] = 46;
        actionTable[302] = 47;
        actionTable[303] = 48;
        actionTable[304] = 49;
        actionTable[305] = 50;
        actionTable[306] = 51;
        actionTable[307] = 52;
        actionTable[308] = 53;
        actionTable[309] = 54;
        actionTable[310] = 55;
        actionTable[311] = 56;
        actionTable[312] = 57;
        actionTable[313] = 58;
        actionTable[314] = 59;
        actionTable[315] = 60;
        actionTable[316] = 61;
        actionTable[317] = 62;
        actionTable[318] = 63;
        actionTable[319] = 64;
        actionTable[320] = 65;
        actionTable[321] = 66;
        actionTable[322] = 67;
        actionTable[323] = 68;
        actionTable[324] = 69;
        actionTable[325] = 70;
        actionTable[326] = 71;
        actionTable[327] = 72;
        actionTable[328] = 73;
        actionTable[329] = 74;
        actionTable[330] = 75;
        actionTable[331] = 76;
        actionTable[332] = 77;
        actionTable[333] = 78;
        actionTable[334] = 79;
        actionTable[335] = 80;
        actionTable[336] = 81;
        actionTable[337] = 82;
        actionTable[338] = 83;
        actionTable[339] = 84;
        actionTable[340] = 85;
        actionTable[341] = 86;
        actionTable[342] = 87;
        actionTable[343] = 88;
        actionTable[344] = 89;
        actionTable[345] = 90;
        actionTable[346] = 91;
        actionTable[347] = 92;
        actionTable[348] = 93;
        actionTable[349] = 94;
        actionTable[350] = 95;
        actionTable[351] = 96;
        actionTable[352] = 97;
        actionTable[353] = 98;
        actionTable[354] = 99;
        // MARK_OFFSET's code 355 lands on class 100 by the same minus-255 rule.
        actionTable[355] = 100;
        actionTable[356] = 101;
        actionTable[357] = 102;
        actionTable[358] = 103;
        actionTable[359] = 104;
        actionTable[360] = 105;
        actionTable[361] = 106;
        actionTable[362] = 107;
        actionTable[363] = 108;
        actionTable[364] = 109;
        actionTable[365] = 110;
        actionTable[366] = 111;
        actionTable[367] = 112;
        actionTable[368] = 113;
        actionTable[369] = 114;
        actionTable[370] = 115;
        actionTable[371] = 116;
        actionTable[372] = 117;
        actionTable[373] = 118;
        actionTable[374] = 119;
        actionTable[375] = 120;
        actionTable[376] = 121;
        actionTable[377] = 122;
        actionTable[378] = 123;
        actionTable[379] = 124;
        actionTable[380] = 125;
        actionTable[381] = 126;
        actionTable[382] = 127;
        actionTable[383] = 128;
        actionTable[384] = 129;
        actionTable[385] = 130;
        actionTable[386] = 131;
        actionTable[387] = 132;
        actionTable[388] = 133;
        actionTable[389] = 134;
        actionTable[390] = 135;
        actionTable[391] = 136;
        actionTable[392] = 137;
        actionTable[393] = 138;
        actionTable[394] = 139;
        actionTable[395] = 140;
        actionTable[396] = 141;
        actionTable[397] = 142;
        actionTable[398] = 143;
        actionTable[399] = 144;
        actionTable[400] = 145;
        // Last entry: TOKEN_401 maps to 146. Token classes from this run are therefore 3 to 146
        // and do not overlap the 147 to 164 given to single-byte codes.
        actionTable[401] = 146;
        // Rules 0 and 1 are never assigned, so both start at slot 0. Rule 1's single symbol 224
        // sits in slot 0 and its closing zero in slot 1, which is why rule 2 starts at 2.
        gotoTable[2] = 2;
        gotoTable[3] = 4;
        gotoTable[4] = 7;
        gotoTable[5] = 9;
        gotoTable[6] = 11;
        gotoTable[7] = 13;
        gotoTable[8] = 15;
        gotoTable[9] = 17;
        gotoTable[10] = 19;
        gotoTable[11] = 23;
        gotoTable[12] = 31;
        gotoTable[13] = 33;
        gotoTable[14] = 35;
        gotoTable[15] = 37;
        gotoTable[16] = 40;
        gotoTable[17] = 44;
        gotoTable[18] = 47;
        // Rule 18 fills slots 47 to 58 (extraBits[18] = 12) and its zero sits at 59, so rule 19
        // starts at 60. Rule 19 is empty and takes only its zero slot, so rule 20 starts at 61.
        gotoTable[19] = 60;
        gotoTable[20] = 61;
        gotoTable[21] = 63;
        gotoTable[22] = 64;
        gotoTable[23] = 66;
        gotoTable[24] = 68;
        gotoTable[25] = 70;
        gotoTable[26] = 75;
        gotoTable[27] = 78;
        gotoTable[28] = 82;
        gotoTable[29] = 84;
        gotoTable[30] = 86;
        gotoTable[31] = 90;
        gotoTable[32] = 96;
        gotoTable[33] = 98;
        gotoTable[34] = 100;
        gotoTable[35] = 105;
        gotoTable[36] = 109;
        gotoTable[37] = 117;
        // Rule 38 starts at 121 and, with seven symbols, fills 121 to 127. These are the entries
        // executeAction case 38 reaches as stack[sp - 6] to stack[sp].
        gotoTable[38] = 121;
        gotoTable[39] = 129;
        gotoTable[40] = 131;
        gotoTable[41] = 133;
        gotoTable[42] = 135;
        gotoTable[43] = 137;
        gotoTable[44] = 139;
        gotoTable[45] = 141;
        gotoTable[46] = 143;
        gotoTable[47] = 145;
        gotoTable[48] = 147;
        gotoTable[49] = 149;
        gotoTable[50] = 151;
        gotoTable[51] = 153;
        gotoTable[52] = 155;
        gotoTable[53] = 157;
        gotoTable[54] = 159;
        gotoTable[55] = 161;
        gotoTable[56] = 163;
        gotoTable[57] = 165;
        gotoTable[58] = 167;
        gotoTable[59] = 168;
        gotoTable[60] = 170;
        gotoTable[61] = 173;
        gotoTable[62] = 175;
        gotoTable[63] = 187;
        gotoTable[64] = 188;
        gotoTable[65] = 190;
        gotoTable[66] = 199;
        gotoTable[67] = 204;
        gotoTable[68] = 206;
        gotoTable[69] = 208;
        gotoTable[70] = 210;
        gotoTable[71] = 214;
        gotoTable[72] = 222;
        gotoTable[73] = 232;
        gotoTable[74] = 236;
        gotoTable[75] = 238;
        gotoTable[76] = 240;
        gotoTable[77] = 244;
        gotoTable[78] = 248;
        gotoTable[79] = 251;
        gotoTable[80] = 254;
        gotoTable[81] = 256;
        gotoTable[82] = 259;
        gotoTable[83] = 261;
        gotoTable[84] = 265;
        gotoTable[85] = 267;
        gotoTable[86] = 271;
        gotoTable[87] = 273;
        gotoTable[88] = 277;
        gotoTable[89] = 279;
        gotoTable[90] = 281;
        gotoTable[91] = 283;
        gotoTable[92] = 285;
        gotoTable[93] = 286;
        gotoTable[94] = 289;
        gotoTable[95] = 295;
        gotoTable[96] = 298;
        gotoTable[97] = 300;
        gotoTable[98] = 303;
        // Rule 99 starts at 305 and fills eleven slots to 315. Its first symbol, 25, is the entry
        // case 99 tags at stack[sp - 10].
        gotoTable[99] = 305;
        gotoTable[100] = 317;
        gotoTable[101] = 319;
        gotoTable[102] = 321;
        gotoTable[103] = 323;
        gotoTable[104] = 324;
        gotoTable[105] = 326;
        gotoTable[106] = 328;
        gotoTable[107] = 330;
        gotoTable[108] = 335;
        gotoTable[109] = 342;
        gotoTable[110] = 347;
        gotoTable[111] = 349;
        gotoTable[112] = 350;
        gotoTable[113] = 352;
        gotoTable[114] = 354;
        gotoTable[115] = 356;
        gotoTable[116] = 358;
        gotoTable[117] = 360;
        gotoTable[118] = 364;
        gotoTable[119] = 365;
        gotoTable[120] = 367;
        gotoTable[121] = 370;
        gotoTable[122] = 372;
        gotoTable[123] = 374;
        gotoTable[124] = 376;
        gotoTable[125] = 378;
        gotoTable[126] = 384;
        gotoTable[127] = 386;
        gotoTable[128] = 391;
        gotoTable[129] = 393;
        gotoTable[130] = 396;
        gotoTable[131] = 399;
        gotoTable[132] = 401;
        gotoTable[133] = 403;
        gotoTable[134] = 405;
        gotoTable[135] = 407;
        gotoTable[136] = 409;
        gotoTable[137] = 411;
        gotoTable[138] = 413;
        gotoTable[139] = 415;
        gotoTable[140] = 417;
        gotoTable[141] = 419;
        gotoTable[142] = 421;
        gotoTable[143] = 423;
        gotoTable[144] = 425;
        gotoTable[145] = 427;
        gotoTable[146] = 429;
        gotoTable[147] = 431;
        gotoTable[148] = 433;
        gotoTable[149] = 435;
        gotoTable[150] = 437;
        gotoTable[151] = 440;
        gotoTable[152] = 442;
        // Rule 153 starts at 446 with ten symbols, so stack[sp - 9] in case 153 holds the symbol
        // at checkTable4[446].
        gotoTable[153] = 446;
        gotoTable[154] = 457;
        gotoTable[155] = 459;
        gotoTable[156] = 461;
        gotoTable[157] = 463;
        gotoTable[158] = 465;
        gotoTable[159] = 467;
        gotoTable[160] = 469;
        gotoTable[161] = 471;
        gotoTable[162] = 473;
        gotoTable[163] = 475;
        gotoTable[164] = 477;
        gotoTable[165] = 479;
        gotoTable[166] = 481;
        gotoTable[167] = 483;
        gotoTable[168] = 485;
        gotoTable[169] = 487;
        gotoTable[170] = 488;
        gotoTable[171] = 490;
        gotoTable[172] = 493;
        gotoTable[173] = 494;
        gotoTable[174] = 496;
        gotoTable[175] = 498;
        gotoTable[176] = 501;
        gotoTable[177] = 503;
        gotoTable[178] = 505;
        gotoTable[179] = 507;
        gotoTable[180] = 511;
        gotoTable[181] = 513;
        gotoTable[182] = 517;
        gotoTable[183] = 519;
        gotoTable[184] = 521;
        gotoTable[185] = 523;
        gotoTable[186] = 524;
        gotoTable[187] = 526;
        gotoTable[188] = 528;
        gotoTable[189] = 530;
        gotoTable[190] = 532;
        gotoTable[191] = 534;
        gotoTable[192] = 536;
        // Rule 193 starts at 540 with four symbols: 40, 419, 456 and 150. Case 193 reads the span
        // of the 419 entry and tags the 40 entry.
        gotoTable[193] = 540;
        gotoTable[194] = 545;
        gotoTable[195] = 547;
        gotoTable[196] = 551;
        gotoTable[197] = 555;
        gotoTable[198] = 559;
        gotoTable[199] = 563;
        gotoTable[200] = 567;
        gotoTable[201] = 571;
        gotoTable[202] = 573;
        gotoTable[203] = 577;
        gotoTable[204] = 580;
        gotoTable[205] = 583;
        gotoTable[206] = 590;
        gotoTable[207] = 592;
        gotoTable[208] = 593;
        gotoTable[209] = 598;
        gotoTable[210] = 602;
        gotoTable[211] = 606;
        gotoTable[212] = 608;
        gotoTable[213] = 610;
        gotoTable[214] = 612;
        gotoTable[215] = 618;
        gotoTable[216] = 627;
        gotoTable[217] = 636;
        gotoTable[218] = 639;
        gotoTable[219] = 642;
        gotoTable[220] = 648;
        gotoTable[221] = 650;
        gotoTable[222] = 656;
        gotoTable[223] = 662;
        gotoTable[224] = 670;
        gotoTable[225] = 674;
        gotoTable[226] = 676;
        gotoTable[227] = 680;
        gotoTable[228] = 691;
        gotoTable[229] = 695;
        gotoTable[230] = 699;
        gotoTable[231] = 703;
        gotoTable[232] = 708;
        gotoTable[233] = 710;
        gotoTable[234] = 713;
        gotoTable[235] = 716;
        gotoTable[236] = 719;
        gotoTable[237] = 721;
        gotoTable[238] = 723;
        gotoTable[239] = 725;
        gotoTable[240] = 733;
        gotoTable[241] = 735;
        gotoTable[242] = 737;
        // Rules 243 and 244 start at 741 and 743. Both reduce to symbol 281 (jumpTable[243] =
        // jumpTable[244] = 281), and each of their actions pushes onto LinkTable.
        gotoTable[243] = 741;
        gotoTable[244] = 743;
        gotoTable[245] = 747;
        gotoTable[246] = 749;
        gotoTable[247] = 753;
        gotoTable[248] = 757;
        gotoTable[249] = 759;
        gotoTable[250] = 763;
        gotoTable[251] = 765;
        gotoTable[252] = 767;
        gotoTable[253] = 769;
        gotoTable[254] = 771;
        // Rule 255 starts at 775, and its first symbol is 281, the symbol rules 243 and 244
        // produce. Case 255 pops LinkTable after tagging its entries.
        gotoTable[255] = 775;
        gotoTable[256] = 782;
        gotoTable[257] = 783;
        gotoTable[258] = 785;
        gotoTable[259] = 787;
        gotoTable[260] = 789;
        gotoTable[261] = 791;
        gotoTable[262] = 793;
        gotoTable[263] = 795;
        gotoTable[264] = 797;
        gotoTable[265] = 799;
        gotoTable[266] = 801;
        gotoTable[267] = 803;
        gotoTable[268] = 805;
        gotoTable[269] = 807;
        gotoTable[270] = 809;
        gotoTable[271] = 811;
        // Rule 272 starts at 813 with 65, 419, 456 and 150. Apart from the first symbol this is
        // the shape of rule 193, and both actions read the 419 entry's span.
        gotoTable[272] = 813;
        gotoTable[273] = 818;
        gotoTable[274] = 821;
        gotoTable[275] = 823;
        gotoTable[276] = 825;
        gotoTable[277] = 827;
        gotoTable[278] = 828;
        gotoTable[279] = 830;
        gotoTable[280] = 832;
        gotoTable[281] = 835;
        gotoTable[282] = 845;
        gotoTable[283] = 847;
        gotoTable[284] = 849;
        gotoTable[285] = 851;
        gotoTable[286] = 853;
        gotoTable[287] = 855;
        gotoTable[288] = 857;
        gotoTable[289] = 859;
        gotoTable[290] = 861;
        gotoTable[291] = 863;
        gotoTable[292] = 865;
        gotoTable[293] = 867;
        gotoTable[294] = 868;
        gotoTable[295] = 870;
        gotoTable[296] = 879;
        gotoTable[297] = 881;
        gotoTable[298] = 883;
        gotoTable[299] = 885;
        gotoTable[300] = 887;
        gotoTable[301] = 889;
        gotoTable[302] = 891;
        gotoTable[303] = 893;
        gotoTable[304] = 895;
        gotoTable[305] = 897;
        gotoTable[306] = 899;
        gotoTable[307] = 901;
        gotoTable[308] = 903;
        gotoTable[309] = 905;
        gotoTable[310] = 907;
        gotoTable[311] = 909;
        gotoTable[312] = 910;
        gotoTable[313] = 912;
        gotoTable[314] = 916;
        gotoTable[315] = 918;
        gotoTable[316] = 921;
        gotoTable[317] = 929;
        gotoTable[318] = 935;
        gotoTable[319] = 937;
        gotoTable[320] = 943;
        gotoTable[321] = 945;
        gotoTable[322] = 947;
        gotoTable[323] = 949;
        gotoTable[324] = 951;
        gotoTable[325] = 953;
        gotoTable[326] = 955;
        gotoTable[327] = 957;
        gotoTable[328] = 959;
        gotoTable[329] = 961;
        gotoTable[330] = 964;
        gotoTable[331] = 966;
        gotoTable[332] = 969;
        gotoTable[333] = 971;
        gotoTable[334] = 973;
        gotoTable[335] = 975;
        gotoTable[336] = 977;
        gotoTable[337] = 979;
        gotoTable[338] = 981;
        gotoTable[339] = 983;
        gotoTable[340] = 985;
        gotoTable[341] = 987;
        gotoTable[342] = 989;
        gotoTable[343] = 991;
        gotoTable[344] = 993;
        gotoTable[345] = 995;
        gotoTable[346] = 996;
        gotoTable[347] = 998;
        gotoTable[348] = 1011;
        gotoTable[349] = 1012;
        gotoTable[350] = 1014;
        gotoTable[351] = 1018;
        gotoTable[352] = 1020;
        gotoTable[353] = 1024;
        gotoTable[354] = 1027;
        gotoTable[355] = 1033;
        gotoTable[356] = 1035;
        gotoTable[357] = 1039;
        gotoTable[358] = 1041;
        gotoTable[359] = 1043;
        gotoTable[360] = 1045;
        gotoTable[361] = 1047;
        gotoTable[362] = 1049;
        gotoTable[363] = 1051;
        gotoTable[364] = 1056;
        gotoTable[365] = 1060;
        gotoTable[366] = 1062;
        gotoTable[367] = 1064;
        gotoTable[368] = 1066;
        gotoTable[369] = 1068;
        gotoTable[370] = 1070;
        gotoTable[371] = 1075;
        gotoTable[372] = 1079;
        gotoTable[373] = 1088;
        gotoTable[374] = 1090;
        gotoTable[375] = 1094;
        gotoTable[376] = 1095;
        gotoTable[377] = 1098;
        gotoTable[378] = 1100;
        gotoTable[379] = 1104;
        gotoTable[380] = 1106;
        gotoTable[381] = 1108;
        gotoTable[382] = 1112;
        gotoTable[383] = 1114;
        gotoTable[384] = 1116;
        gotoTable[385] = 1118;
        gotoTable[386] = 1120;
        gotoTable[387] = 1122;
        gotoTable[388] = 1124;
        gotoTable[389] = 1126;
        gotoTable[390] = 1128;
        gotoTable[391] = 1130;
        gotoTable[392] = 1132;
        gotoTable[393] = 1134;
        gotoTable[394] = 1136;
        gotoTable[395] = 1138;
        gotoTable[396] = 1140;
        gotoTable[397] = 1142;
        gotoTable[398] = 1146;
        gotoTable[399] = 1148;
        gotoTable[400] = 1150;
        gotoTable[401] = 1152;
        gotoTable[402] = 1154;
        gotoTable[403] = 1156;
        gotoTable[404] = 1158;
        gotoTable[405] = 1160;
        gotoTable[406] = 1162;
        gotoTable[407] = 1168;
        gotoTable[408] = 1176;
        gotoTable[409] = 1177;
        gotoTable[410] = 1179;
        gotoTable[411] = 1181;
        gotoTable[412] = 1183;
        gotoTable[413] = 1185;
        gotoTable[414] = 1187;
        gotoTable[415] = 1191;
        gotoTable[416] = 1196;
        gotoTable[417] = 1202;
        gotoTable[418] = 1204;
        gotoTable[419] = 1207;
        gotoTable[420] = 1211;
        // Rule 421 starts at 1213 with nine symbols, and rule 422 starts at 1223 with two. Both
        // begin with symbol 357, and both actions tag it.
        gotoTable[421] = 1213;
        gotoTable[422] = 1223;
        gotoTable[423] = 1226;
        gotoTable[424] = 1228;
        gotoTable[425] = 1230;
        gotoTable[426] = 1232;
        gotoTable[427] = 1234;
        gotoTable[428] = 1236;
        gotoTable[429] = 1238;
        gotoTable[430] = 1240;
        gotoTable[431] = 1242;
        gotoTable[432] = 1244;
        gotoTable[433] = 1246;
        gotoTable[434] = 1248;
        gotoTable[435] = 1250;
        gotoTable[436] = 1252;
        gotoTable[437] = 1253;
        gotoTable[438] = 1255;
        gotoTable[439] = 1256;
        gotoTable[440] = 1258;
        gotoTable[441] = 1260;
        gotoTable[442] = 1264;
        gotoTable[443] = 1271;
        gotoTable[444] = 1273;
        gotoTable[445] = 1279;
        gotoTable[446] = 1281;
        gotoTable[447] = 1284;
        gotoTable[448] = 1287;
        gotoTable[449] = 1291;
        gotoTable[450] = 1293;
        gotoTable[451] = 1295;
        gotoTable[452] = 1297;
        gotoTable[453] = 1299;
        gotoTable[454] = 1301;
        gotoTable[455] = 1303;
        gotoTable[456] = 1305;
        gotoTable[457] = 1309;
        gotoTable[458] = 1310;
        gotoTable[459] = 1313;
        gotoTable[460] = 1315;
        gotoTable[461] = 1317;
        gotoTable[462] = 1319;
        gotoTable[463] = 1321;
        gotoTable[464] = 1323;
        gotoTable[465] = 1325;
        gotoTable[466] = 1327;
        gotoTable[467] = 1334;
        gotoTable[468] = 1338;
        gotoTable[469] = 1343;
        gotoTable[470] = 1345;
        gotoTable[471] = 1352;
        gotoTable[472] = 1358;
        gotoTable[473] = 1360;
        gotoTable[474] = 1362;
        gotoTable[475] = 1364;
        gotoTable[476] = 1368;
        gotoTable[477] = 1369;
        gotoTable[478] = 1371;
        gotoTable[479] = 1372;
        gotoTable[480] = 1375;
        gotoTable[481] = 1376;
        gotoTable[482] = 1379;
        gotoTable[483] = 1380;
        gotoTable[484] = 1383;
        gotoTable[485] = 1384;
        gotoTable[486] = 1387;
        gotoTable[487] = 1388;
        gotoTable[488] = 1390;
        gotoTable[489] = 1392;
        gotoTable[490] = 1395;
        gotoTable[491] = 1396;
        gotoTable[492] = 1399;
        gotoTable[493] = 1401;
        gotoTable[494] = 1402;
        gotoTable[495] = 1404;
        gotoTable[496] = 1406;
        gotoTable[497] = 1409;
        gotoTable[498] = 1410;
        gotoTable[499] = 1413;
        gotoTable[500] = 1415;
        gotoTable[501] = 1418;
        gotoTable[502] = 1419;
        gotoTable[503] = 1421;
        gotoTable[504] = 1423;
        gotoTable[505] = 1426;
        gotoTable[506] = 1428;
        gotoTable[507] = 1431;
        gotoTable[508] = 1432;
        gotoTable[509] = 1434;
        gotoTable[510] = 1435;
        gotoTable[511] = 1437;
        gotoTable[512] = 1438;
        gotoTable[513] = 1440;
        gotoTable[514] = 1442;
        gotoTable[515] = 1444;
        gotoTable[516] = 1446;
        gotoTable[517] = 1448;
        gotoTable[518] = 1451;
        gotoTable[519] = 1452;
        gotoTable[520] = 1454;
        gotoTable[521] = 1456;
        gotoTable[522] = 1459;
        gotoTable[523] = 1460;
        gotoTable[524] = 1462;
        gotoTable[525] = 1464;
        gotoTable[526] = 1468;
        gotoTable[527] = 1470;
        gotoTable[528] = 1473;
        gotoTable[529] = 1477;
        gotoTable[530] = 1481;
        gotoTable[531] = 1483;
        gotoTable[532] = 1487;
        gotoTable[533] = 1491;
        gotoTable[534] = 1497;
        gotoTable[535] = 1499;
        gotoTable[536] = 1502;
        gotoTable[537] = 1507;
        gotoTable[538] = 1508;
        gotoTable[539] = 1511;
        gotoTable[540] = 1513;
        gotoTable[541] = 1516;
        gotoTable[542] = 1517;
        gotoTable[543] = 1519;
        gotoTable[544] = 1521;
        gotoTable[545] = 1524;
        gotoTable[546] = 1526;
        gotoTable[547] = 1530;
        gotoTable[548] = 1531;
        gotoTable[549] = 1533;
        gotoTable[550] = 1535;
        gotoTable[551] = 1538;
        gotoTable[552] = 1540;
        gotoTable[553] = 1544;
        gotoTable[554] = 1545;
        gotoTable[555] = 1547;
        gotoTable[556] = 1548;
        gotoTable[557] = 1550;
        gotoTable[558] = 1554;
        gotoTable[559] = 1555;
        gotoTable[560] = 1557;
        gotoTable[561] = 1558;
        gotoTable[562] = 1560;
        gotoTable[563] = 1562;
        gotoTable[564] = 1566;
        gotoTable[565] = 1567;
        gotoTable[566] = 1569;
        gotoTable[567] = 1571;
        gotoTable[568] = 1573;
        gotoTable[569] = 1577;
        gotoTable[570] = 1579;
        gotoTable[571] = 1583;
        gotoTable[572] = 1584;
        gotoTable[573] = 1586;
        gotoTable[574] = 1587;
        gotoTable[575] = 1589;
        gotoTable[576] = 1590;
        gotoTable[577] = 1593;
        gotoTable[578] = 1595;
        gotoTable[579] = 1598;
        gotoTable[580] = 1600;
        gotoTable[581] = 1603;
        gotoTable[582] = 1604;
        gotoTable[583] = 1608;
        gotoTable[584] = 1609;
        gotoTable[585] = 1613;
        gotoTable[586] = 1614;
        gotoTable[587] = 1618;
        gotoTable[588] = 1619;
        gotoTable[589] = 1621;
        gotoTable[590] = 1622;
        gotoTable[591] = 1624;
        gotoTable[592] = 1628;
        gotoTable[593] = 1629;
        gotoTable[594] = 1631;
        gotoTable[595] = 1632;
        gotoTable[596] = 1634;
        gotoTable[597] = 1637;
        gotoTable[598] = 1644;
        gotoTable[599] = 1646;
        gotoTable[600] = 1649;
        gotoTable[601] = 1650;
        gotoTable[602] = 1652;
        gotoTable[603] = 1654;
        gotoTable[604] = 1655;
        gotoTable[605] = 1658;
        gotoTable[606] = 1666;
        gotoTable[607] = 1668;
        gotoTable[608] = 1671;
        gotoTable[609] = 1672;
        gotoTable[610] = 1674;
        gotoTable[611] = 1675;
        gotoTable[612] = 1677;
        gotoTable[613] = 1679;
        gotoTable[614] = 1683;
        gotoTable[615] = 1685;
        gotoTable[616] = 1688;
        gotoTable[617] = 1690;
        gotoTable[618] = 1693;
        gotoTable[619] = 1694;
        gotoTable[620] = 1697;
        gotoTable[621] = 1698;
        gotoTable[622] = 1700;
        gotoTable[623] = 1702;
        gotoTable[624] = 1706;
        gotoTable[625] = 1707;
        gotoTable[626] = 1709;
        gotoTable[627] = 1711;
        gotoTable[628] = 1714;
        gotoTable[629] = 1716;
        gotoTable[630] = 1720;
        gotoTable[631] = 1722;
        gotoTable[632] = 1726;
        gotoTable[633] = 1728;
        gotoTable[634] = 1731;
        gotoTable[635] = 1732;
        gotoTable[636] = 1734;
        gotoTable[637] = 1735;
        gotoTable[638] = 1738;
        gotoTable[639] = 1740;
        gotoTable[640] = 1744;
        gotoTable[641] = 1748;
        gotoTable[642] = 1752;
        gotoTable[643] = 1755;
        gotoTable[644] = 1759;
        gotoTable[645] = 1760;
        gotoTable[646] = 1763;
        // Rule 647 starts at 1765 with one symbol, so its zero lands in slot 1766, the last of
        // checkTable4's 1767 slots.
        gotoTable[647] = 1765;
        // Slot 0 holds rule 1's only symbol, 224, and slot 1 is its closing zero. Each rule's
        // closing slot is simply left unassigned, which is why the indices below skip.
        checkTable4[0] = 224;
        checkTable4[2] = 1;
        checkTable4[4] = 7;
        checkTable4[5] = 360;
        checkTable4[7] = 398;
        checkTable4[9] = 71;
        checkTable4[11] = 167;
        checkTable4[13] = 147;
        checkTable4[15] = 148;
        checkTable4[17] = 149;
        // Slots 19 to 21 are rule 10: 457, 399, 458. Case 10 tags stack[sp - 1], the 399 between
        // the 457 and 458 that rules 646 and 647 produce.
        checkTable4[19] = 457;
        checkTable4[20] = 399;
        checkTable4[21] = 458;
        checkTable4[23] = 9;
        checkTable4[24] = 172;
        checkTable4[25] = 385;
        checkTable4[26] = 54;
        checkTable4[27] = 291;
        checkTable4[28] = 443;
        checkTable4[29] = 150;
        checkTable4[31] = 135;
        checkTable4[33] = 137;
        checkTable4[35] = 295;
        checkTable4[37] = 64;
        checkTable4[38] = 291;
        checkTable4[40] = 64;
        checkTable4[41] = 291;
        checkTable4[42] = 291;
        checkTable4[44] = 64;
        checkTable4[45] = 321;
        // Rule 18's twelve symbols run from here to slot 58. Case 18 tags positions 0 (13), 4
        // (54), 6 (18), 8 (36) and 11 (150), reached as stack[sp - 11], sp - 7, sp - 5, sp - 3 and
        // sp.
        checkTable4[47] = 13;
        checkTable4[48] = 135;
        checkTable4[49] = 69;
        checkTable4[50] = 291;
        checkTable4[51] = 54;
        checkTable4[52] = 175;
        checkTable4[53] = 18;
        checkTable4[54] = 176;
        checkTable4[55] = 36;
        checkTable4[56] = 375;
        checkTable4[57] = 445;
        checkTable4[58] = 150;
        checkTable4[61] = 381;
        checkTable4[64] = 386;
        checkTable4[66] = 368;
        checkTable4[68] = 219;
        checkTable4[70] = 15;
        checkTable4[71] = 209;
        checkTable4[72] = 434;
        checkTable4[73] = 442;
        checkTable4[75] = 178;
        checkTable4[76] = 150;
        checkTable4[78] = 259;
        checkTable4[79] = 125;
        checkTable4[80] = 168;
        checkTable4[82] = 168;
        checkTable4[84] = 180;
        checkTable4[86] = 181;
        checkTable4[87] = 151;
        checkTable4[88] = 180;
        checkTable4[90] = 17;
        checkTable4[91] = 135;
        checkTable4[92] = 152;
        checkTable4[93] = 367;
        checkTable4[94] = 150;
        checkTable4[96] = 350;
        checkTable4[98] = 85;
        checkTable4[100] = 291;
        checkTable4[101] = 348;
        checkTable4[102] = 153;
        checkTable4[103] = 183;
        checkTable4[105] = 291;
        checkTable4[106] = 153;
        checkTable4[107] = 183;
        checkTable4[109] = 17;
        checkTable4[110] = 183;
        checkTable4[111] = 69;
        checkTable4[112] = 243;
        checkTable4[113] = 54;
        checkTable4[114] = 251;
        checkTable4[115] = 150;
        checkTable4[117] = 451;
        checkTable4[118] = 413;
        checkTable4[119] = 429;
        // Rule 38 runs 42, 193, 450, 390, 36, 42, 150 over slots 121 to 127. Case 38 checks the
        // spans of the 450 and 390 entries (stack[sp - 4] and stack[sp - 3]) before tagging the
        // first 42, the 36 and the 150.
        checkTable4[121] = 42;
        checkTable4[122] = 193;
        checkTable4[123] = 450;
        checkTable4[124] = 390;
        checkTable4[125] = 36;
        checkTable4[126] = 42;
        checkTable4[127] = 150;
        checkTable4[129] = 190;
        checkTable4[131] = 189;
        checkTable4[133] = 369;
        checkTable4[135] = 352;
        checkTable4[137] = 351;
        checkTable4[139] = 365;
        checkTable4[141] = 359;
        checkTable4[143] = 218;
        checkTable4[145] = 345;
        checkTable4[147] = 435;
        checkTable4[149] = 253;
        checkTable4[151] = 171;
        checkTable4[153] = 201;
        checkTable4[155] = 182;
        checkTable4[157] = 185;
        checkTable4[159] = 217;
        checkTable4[161] = 228;
        checkTable4[163] = 268;
        checkTable4[165] = 267;
        checkTable4[168] = 381;
        checkTable4[170] = 411;
        checkTable4[171] = 428;
        checkTable4[173] = 291;
        // Rule 62 fills slots 175 to 185 with eleven symbols. Case 62 acts only on stack[sp - 3],
        // the 36 at slot 182.
        checkTable4[175] = 19;
        checkTable4[176] = 425;
        checkTable4[177] = 415;
        checkTable4[178] = 192;
        checkTable4[179] = 191;
        checkTable4[180] = 18;
        checkTable4[181] = 195;
        checkTable4[182] = 36;
        checkTable4[183] = 19;
        checkTable4[184] = 419;
        checkTable4[185] = 150;
        checkTable4[188] = 386;
        // Rule 65 runs 23, 251, 54, 384, 36, 23, 419, 150. Case 65 tags the first 23, the 36 and
        // the final 150.
        checkTable4[190] = 23;
        checkTable4[191] = 251;
        checkTable4[192] = 54;
        checkTable4[193] = 384;
        checkTable4[194] = 36;
        checkTable4[195] = 23;
        checkTable4[196] = 419;
        checkTable4[197] = 150;
        // Rule 66 is 120, 199, 125, 337. Case 66 prepends two values to the 120 entry and appends
        // to the 337 entry.
        checkTable4[199] = 120;
        checkTable4[200] = 199;
        checkTable4[201] = 125;
        checkTable4[202] = 337;
        checkTable4[204] = 398;
        checkTable4[206] = 73;
        checkTable4[208] = 198;
        checkTable4[210] = 199;
        checkTable4[211] = 154;
        checkTable4[212] = 198;
        checkTable4[214] = 42;
        checkTable4[215] = 202;
        checkTable4[216] = 379;
        checkTable4[217] = 380;
        checkTable4[218] = 36;
        checkTable4[219] = 42;
        checkTable4[220] = 150;
        checkTable4[222] = 24;
        checkTable4[223] = 135;
        checkTable4[224] = 415;
        checkTable4[225] = 412;
        checkTable4[226] = 427;
        checkTable4[227] = 36;
        checkTable4[228] = 24;
        checkTable4[229] = 445;
        checkTable4[230] = 150;
        checkTable4[232] = 277;
        checkTable4[233] = 152;
        checkTable4[234] = 291;
        checkTable4[236] = 177;
        checkTable4[238] = 324;
        checkTable4[240] = 430;
        checkTable4[241] = 178;
        checkTable4[242] = 150;
        checkTable4[244] = 77;
        checkTable4[245] = 314;
        checkTable4[246] = 150;
        checkTable4[248] = 314;
        checkTable4[249] = 150;
        checkTable4[251] = 77;
        checkTable4[252] = 211;
        checkTable4[254] = 211;
        checkTable4[256] = 77;
        checkTable4[257] = 333;
        checkTable4[259] = 333;
        checkTable4[261] = 283;
        checkTable4[262] = 152;
        checkTable4[263] = 194;
        checkTable4[265] = 431;
        checkTable4[267] = 283;
        checkTable4[268] = 152;
        checkTable4[269] = 261;
        checkTable4[271] = 208;
        checkTable4[273] = 283;
        checkTable4[274] = 152;
        checkTable4[275] = 208;
        checkTable4[277] = 319;
        checkTable4[279] = 204;
        checkTable4[281] = 206;
        checkTable4[283] = 251;
        checkTable4[286] = 116;
        checkTable4[287] = 209;
        checkTable4[289] = 362;
        checkTable4[290] = 131;
        checkTable4[291] = 296;
        checkTable4[292] = 212;
        checkTable4[293] = 150;
        checkTable4[295] = 455;
        checkTable4[296] = 454;
        checkTable4[298] = 454;
        checkTable4[300] = 455;
        checkTable4[301] = 373;
        checkTable4[303] = 373;
        // Rule 99 runs from here: 25, 135, 69, 291, 54, 215, 187, 36, 391, 445, 150. The 54 at
        // position 4 receives the 50331648 append, and the 36 at position 7 receives the 369098752
        // prepend.
        checkTable4[305] = 25;
        checkTable4[306] = 135;
        checkTable4[307] = 69;
        checkTable4[308] = 291;
        checkTable4[309] = 54;
        checkTable4[310] = 215;
        checkTable4[311] = 187;
        checkTable4[312] = 36;
        checkTable4[313] = 391;
        checkTable4[314] = 445;
        checkTable4[315] = 150;
        checkTable4[317] = 369;
        checkTable4[319] = 185;
        checkTable4[321] = 267;
        checkTable4[324] = 388;
        checkTable4[326] = 187;
        checkTable4[328] = 200;
        checkTable4[330] = 42;
        checkTable4[331] = 202;
        checkTable4[332] = 186;
        checkTable4[333] = 150;
        checkTable4[335] = 26;
        checkTable4[336] = 270;
        checkTable4[337] = 152;
        checkTable4[338] = 360;
        checkTable4[339] = 376;
        checkTable4[340] = 150;
        checkTable4[342] = 14;
        checkTable4[343] = 273;
        checkTable4[344] = 69;
        checkTable4[345] = 360;
        checkTable4[347] = 323;
        checkTable4[350] = 393;
        checkTable4[352] = 284;
        checkTable4[354] = 369;
        checkTable4[356] = 112;
        checkTable4[358] = 52;
        checkTable4[360] = 88;
        checkTable4[361] = 251;
        checkTable4[362] = 52;
        checkTable4[365] = 395;
        checkTable4[367] = 221;
        checkTable4[368] = 285;
        checkTable4[370] = 135;
        checkTable4[372] = 295;
        checkTable4[374] = 111;
        checkTable4[376] = 33;
        checkTable4[378] = 31;
        checkTable4[379] = 269;
        checkTable4[380] = 8;
        checkTable4[381] = 251;
        checkTable4[382] = 150;
        checkTable4[384] = 447;
        checkTable4[386] = 270;
        checkTable4[387] = 152;
        checkTable4[388] = 231;
        checkTable4[389] = 150;
        checkTable4[391] = 360;
        checkTable4[393] = 37;
        checkTable4[394] = 291;
        checkTable4[396] = 25;
        checkTable4[397] = 291;
        checkTable4[399] = 71;
        checkTable4[401] = 37;
        checkTable4[403] = 80;
        checkTable4[405] = 113;
        checkTable4[407] = 100;
        checkTable4[409] = 55;
        checkTable4[411] = 47;
        checkTable4[413] = 13;
        checkTable4[415] = 43;
        checkTable4[417] = 106;
        checkTable4[419] = 118;
        checkTable4[421] = 59;
        checkTable4[423] = 41;
        checkTable4[425] = 25;
        checkTable4[427] = 75;
        checkTable4[429] = 26;
        checkTable4[431] = 24;
        checkTable4[433] = 115;
        checkTable4[435] = 233;
        checkTable4[437] = 233;
        checkTable4[438] = 134;
        checkTable4[440] = 234;
        checkTable4[442] = 235;
        checkTable4[443] = 151;
        checkTable4[444] = 234;
        // Rule 153 runs 37, 135, 54, 241, 239, 378, 36, 407, 445, 150. Here the 54 is at position
        // 2, reached as stack[sp - 7].
        checkTable4[446] = 37;
        checkTable4[447] = 135;
        checkTable4[448] = 54;
        checkTable4[449] = 241;
        checkTable4[450] = 239;
        checkTable4[451] = 378;
        checkTable4[452] = 36;
        checkTable4[453] = 407;
        checkTable4[454] = 445;
        checkTable4[455] = 150;
        checkTable4[457] = 238;
        checkTable4[459] = 189;
        checkTable4[461] = 352;
        checkTable4[463] = 351;
        checkTable4[465] = 369;
        checkTable4[467] = 218;
        checkTable4[469] = 345;
        checkTable4[471] = 435;
        checkTable4[473] = 253;
        checkTable4[475] = 171;
        checkTable4[477] = 182;
        checkTable4[479] = 185;
        checkTable4[481] = 228;
        checkTable4[483] = 268;
        checkTable4[485] = 267;
        checkTable4[488] = 405;
        checkTable4[490] = 247;
        checkTable4[491] = 443;
        checkTable4[494] = 264;
        checkTable4[496] = 308;
        checkTable4[498] = 264;
        checkTable4[499] = 308;
        checkTable4[501] = 406;
        checkTable4[503] = 73;
        checkTable4[505] = 11;
        checkTable4[507] = 242;
        checkTable4[508] = 152;
        checkTable4[509] = 233;
        checkTable4[511] = 245;
        checkTable4[513] = 283;
        checkTable4[514] = 152;
        checkTable4[515] = 245;
        checkTable4[517] = 204;
        checkTable4[519] = 205;
        checkTable4[521] = 319;
        checkTable4[524] = 408;
        checkTable4[526] = 350;
        checkTable4[528] = 137;
        checkTable4[530] = 295;
        checkTable4[532] = 135;
        checkTable4[534] = 137;
        // Rule 192 is 457, 409, 458, and case 192 tags the middle 409 the way case 10 tags its
        // 399.
        checkTable4[536] = 457;
        checkTable4[537] = 409;
        checkTable4[538] = 458;
        // Rule 193 is 40, 419, 456, 150. The 419 entry is stack[sp - 2], and its start and end
        // offsets decide whether a name lookup in decodeBuffer runs.
        checkTable4[540] = 40;
        checkTable4[541] = 419;
        checkTable4[542] = 456;
        checkTable4[543] = 150;
        checkTable4[545] = 325;
        checkTable4[547] = 251;
        checkTable4[548] = 12;
        checkTable4[549] = 325;
        checkTable4[551] = 251;
        checkTable4[552] = 72;
        checkTable4[553] = 325;
        checkTable4[555] = 251;
        checkTable4[556] = 124;
        checkTable4[557] = 325;
        checkTable4[559] = 325;
        checkTable4[560] = 63;
        checkTable4[561] = 325;
        checkTable4[563] = 325;
        checkTable4[564] = 66;
        checkTable4[565] = 325;
        checkTable4[567] = 251;
        checkTable4[568] = 123;
        checkTable4[569] = 325;
        checkTable4[571] = 311;
        checkTable4[573] = 311;
        checkTable4[574] = 127;
        checkTable4[575] = 311;
        checkTable4[577] = 4;
        checkTable4[578] = 311;
        checkTable4[580] = 67;
        checkTable4[581] = 311;
        checkTable4[583] = 41;
        checkTable4[584] = 270;
        checkTable4[585] = 152;
        checkTable4[586] = 360;
        checkTable4[587] = 255;
        checkTable4[588] = 150;
        checkTable4[590] = 251;
        checkTable4[593] = 71;
        checkTable4[594] = 251;
        checkTable4[595] = 54;
        checkTable4[596] = 254;
        checkTable4[598] = 54;
        checkTable4[599] = 289;
        checkTable4[600] = 254;
        checkTable4[602] = 41;
        checkTable4[603] = 69;
        checkTable4[604] = 367;
        checkTable4[606] = 323;
        checkTable4[608] = 280;
        checkTable4[610] = 291;
        checkTable4[612] = 113;
        checkTable4[613] = 135;
        checkTable4[614] = 54;
        checkTable4[615] = 366;
        checkTable4[616] = 150;
        // Rule 215 (262, 44, 382, 387, 36, 44, 419, 150) and rule 216 below (263, then the same
        // seven) differ only in their first symbol. Their actions differ in the first constant and
        // in 216's extra append on the 387 entry.
        checkTable4[618] = 262;
        checkTable4[619] = 44;
        checkTable4[620] = 382;
        checkTable4[621] = 387;
        checkTable4[622] = 36;
        checkTable4[623] = 44;
        checkTable4[624] = 419;
        checkTable4[625] = 150;
        checkTable4[627] = 263;
        checkTable4[628] = 44;
        checkTable4[629] = 382;
        checkTable4[630] = 387;
        checkTable4[631] = 36;
        checkTable4[632] = 44;
        checkTable4[633] = 419;
        checkTable4[634] = 150;
        checkTable4[636] = 42;
        checkTable4[637] = 305;
        checkTable4[639] = 49;
        checkTable4[640] = 209;
        // Rules 219 (45, 457, 265, 458, 150) and 221 (45, 61, 457, 181, 458) both start with 45.
        // Their actions tag it with 151192064, the value cases 44 and 45 give their single entry.
        checkTable4[642] = 45;
        checkTable4[643] = 457;
        checkTable4[644] = 265;
        checkTable4[645] = 458;
        checkTable4[646] = 150;
        checkTable4[648] = 280;
        checkTable4[650] = 45;
        checkTable4[651] = 61;
        checkTable4[652] = 457;
        checkTable4[653] = 181;
        checkTable4[654] = 458;
        checkTable4[656] = 47;
        checkTable4[657] = 135;
        checkTable4[658] = 152;
        checkTable4[659] = 291;
        checkTable4[660] = 150;
        // Rule 223 runs 47, 135, 54, 457, 235, 458, 150. Case 223 tags stack[sp - 2], the 235
        // between 457 and 458.
        checkTable4[662] = 47;
        checkTable4[663] = 135;
        checkTable4[664] = 54;
        checkTable4[665] = 457;
        checkTable4[666] = 235;
        checkTable4[667] = 458;
        checkTable4[668] = 150;
        checkTable4[670] = 347;
        checkTable4[671] = 152;
        checkTable4[672] = 367;
        checkTable4[674] = 135;
        checkTable4[676] = 270;
        checkTable4[677] = 151;
        checkTable4[678] = 135;
        // Rule 227 runs ten symbols starting with 49. Its second to fourth symbols, 209, 110, 337,
        // recur as the tail of rule 536 at slot 1503.
        checkTable4[680] = 49;
        checkTable4[681] = 209;
        checkTable4[682] = 110;
        checkTable4[683] = 337;
        checkTable4[684] = 404;
        checkTable4[685] = 402;
        checkTable4[686] = 36;
        checkTable4[687] = 49;
        checkTable4[688] = 419;
        checkTable4[689] = 150;
        checkTable4[691] = 113;
        checkTable4[692] = 135;
        checkTable4[693] = 150;
        // Rule 229 is 457, 397, 458, and its action tags the middle entry as cases 10 and 192 do.
        checkTable4[695] = 457;
        checkTable4[696] = 397;
        checkTable4[697] = 458;
        checkTable4[699] = 291;
        checkTable4[700] = 85;
        checkTable4[701] = 134;
        // Rule 231 is 291, 457, 417, 458, so stack[sp - 1] is the 417.
        checkTable4[703] = 291;
        checkTable4[704] = 457;
        checkTable4[705] = 417;
        checkTable4[706] = 458;
        checkTable4[708] = 291;
        checkTable4[710] = 24;
        checkTable4[711] = 291;
        checkTable4[713] = 37;
        checkTable4[714] = 291;
        checkTable4[716] = 25;
        checkTable4[717] = 291;
        checkTable4[719] = 418;
        checkTable4[721] = 73;
        checkTable4[723] = 11;
        checkTable4[725] = 392;
        checkTable4[726] = 270;
        checkTable4[727] = 152;
        checkTable4[728] = 289;
        checkTable4[729] = 360;
        checkTable4[730] = 383;
        checkTable4[731] = 377;
        checkTable4[733] = 278;
        checkTable4[735] = 279;
        checkTable4[737] = 280;
        checkTable4[738] = 150;
        checkTable4[739] = 279;
        // Rule 243 is the single symbol 282. Its action pushes an entry with a null buffer onto
        // LinkTable.
        checkTable4[741] = 282;
        // Rule 244 is 283, 152, 282. Its action pushes the decodeBuffer span held by the 283 entry
        // (stack[sp - 2]).
        checkTable4[743] = 283;
        checkTable4[744] = 152;
        checkTable4[745] = 282;
        // Rules 245, 246 and 247 all end in symbol 60: 60 alone, then 121, 209, 60, then 42, 305,
        // 60. Cases 246 and 247 both prepend 151650433 to their first entry, and case 245 prepends
        // 151715969 to its only one.
        checkTable4[747] = 60;
        checkTable4[749] = 121;
        checkTable4[750] = 209;
        checkTable4[751] = 60;
        checkTable4[753] = 42;
        checkTable4[754] = 305;
        checkTable4[755] = 60;
        checkTable4[757] = 135;
        checkTable4[759] = 56;
        checkTable4[760] = 287;
        checkTable4[761] = 150;
        checkTable4[763] = 312;
        checkTable4[765] = 330;
        checkTable4[767] = 135;
        checkTable4[769] = 286;
        checkTable4[771] = 287;
        checkTable4[772] = 151;
        checkTable4[773] = 286;
        // Rule 255 runs 281, 337, 36, 60, 419, 150. Symbol 281 is produced only by rules 243 and
        // 244, so before this rule reduces, one of their actions has pushed onto LinkTable.
        checkTable4[775] = 281;
        checkTable4[776] = 337;
        checkTable4[777] = 36;
        checkTable4[778] = 60;
        checkTable4[779] = 419;
        checkTable4[780] = 150;
        checkTable4[783] = 51;
        checkTable4[785] = 74;
        checkTable4[787] = 53;
        checkTable4[789] = 21;
        checkTable4[791] = 58;
        checkTable4[793] = 155;
        checkTable4[795] = 156;
        checkTable4[797] = 62;
        checkTable4[799] = 89;
        checkTable4[801] = 350;
        checkTable4[803] = 295;
        checkTable4[805] = 332;
        checkTable4[807] = 275;
        checkTable4[809] = 184;
        checkTable4[811] = 137;
        // Rule 272 is 65, 419, 456, 150. Like rule 193, its action looks up the 419 entry's span,
        // then ORs the shifted result with a different constant.
        checkTable4[813] = 65;
        checkTable4[814] = 419;
        checkTable4[815] = 456;
        checkTable4[816] = 150;
        checkTable4[818] = 68;
        checkTable4[819] = 150;
        checkTable4[821] = 139;
        checkTable4[823] = 306;
        checkTable4[825] = 138;
        checkTable4[828] = 48;
        checkTable4[830] = 223;
        checkTable4[832] = 48;
        checkTable4[833] = 223;
        // Rule 281 (75, 20, 350, 54, 300, 36, 421, 445, 150) and rule 295 at slot 870 (75, 135,
        // 54, 304, 36, 420, 445, 150) both open with 75. Their 54 sits at positions 3 and 2.
        checkTable4[835] = 75;
        checkTable4[836] = 20;
        checkTable4[837] = 350;
        checkTable4[838] = 54;
        checkTable4[839] = 300;
        checkTable4[840] = 36;
        checkTable4[841] = 421;
        checkTable4[842] = 445;
        checkTable4[843] = 150;
        checkTable4[845] = 299;
        checkTable4[847] = 352;
        checkTable4[849] = 351;
        checkTable4[851] = 189;
        checkTable4[853] = 369;
        checkTable4[855] = 218;
        checkTable4[857] = 435;
        checkTable4[859] = 253;
        checkTable4[861] = 171;
        checkTable4[863] = 268;
        checkTable4[865] = 267;
        checkTable4[868] = 422;
        checkTable4[870] = 75;
        checkTable4[871] = 135;
        checkTable4[872] = 54;
        checkTable4[873] = 304;
        checkTable4[874] = 36;
        checkTable4[875] = 420;
        checkTable4[876] = 445;
        checkTable4[877] = 150;
        checkTable4[879] = 303;
        checkTable4[881] = 352;
        checkTable4[883] = 189;
        checkTable4[885] = 369;
        checkTable4[887] = 218;
        checkTable4[889] = 345;
        checkTable4[891] = 435;
        checkTable4[893] = 253;
        checkTable4[895] = 171;
        checkTable4[897] = 201;
        checkTable4[899] = 182;
        checkTable4[901] = 185;
        checkTable4[903] = 228;
        checkTable4[905] = 268;
        checkTable4[907] = 267;
        checkTable4[910] = 423;
        checkTable4[912] = 135;
        checkTable4[913] = 51;
        checkTable4[914] = 229;
        checkTable4[916] = 291;
        checkTable4[918] = 139;
        checkTable4[919] = 291;
        checkTable4[921] = 323;
        checkTable4[922] = 115;
        checkTable4[923] = 313;
        checkTable4[924] = 437;
        checkTable4[925] = 36;
        checkTable4[926] = 115;
        checkTable4[927] = 445;
        // Rules 317 (76, 457, 309, 458, 150) and 319 (76, 61, 457, 181, 458) mirror rules 219 and
        // 221 with 76 in place of 45. Their actions mirror them with 151912960 in place of
        // 151192064.
        checkTable4[929] = 76;
        checkTable4[930] = 457;
        checkTable4[931] = 309;
        checkTable4[932] = 458;
        checkTable4[933] = 150;
        checkTable4[935] = 280;
        checkTable4[937] = 76;
        checkTable4[938] = 61;
        checkTable4[939] = 457;
        checkTable4[940] = 181;
        checkTable4[941] = 458;
        checkTable4[943] = 294;
        checkTable4[945] = 141;
        checkTable4[947] = 68;
        checkTable4[949] = 170;
        checkTable4[951] = 321;
        checkTable4[953] = 173;
        checkTable4[955] = 236;
        checkTable4[957] = 213;
        checkTable4[959] = 301;
        checkTable4[961] = 135;
        checkTable4[962] = 150;
        checkTable4[964] = 291;
        checkTable4[966] = 314;
        checkTable4[967] = 150;
        checkTable4[969] = 317;
        checkTable4[971] = 352;
        checkTable4[973] = 351;
        checkTable4[975] = 189;
        checkTable4[977] = 369;
        checkTable4[979] = 218;
        checkTable4[981] = 371;
        checkTable4[983] = 253;
        checkTable4[985] = 171;
        checkTable4[987] = 182;
        checkTable4[989] = 185;
        checkTable4[991] = 268;
        checkTable4[993] = 267;
        checkTable4[996] = 432;
        // Rule 347's twelve symbols start here: 430, 81, 426, 415, 318, 18, 320, 36, 430, 81, 419,
        // 150. Its action appends 50331648 to the 415 at position 3 and 100663296 to the 419 at
        // position 10, not to the final 150.
        checkTable4[998] = 430;
        checkTable4[999] = 81;
        checkTable4[1000] = 426;
        checkTable4[1001] = 415;
        checkTable4[1002] = 318;
        checkTable4[1003] = 18;
        checkTable4[1004] = 320;
        checkTable4[1005] = 36;
        checkTable4[1006] = 430;
        checkTable4[1007] = 81;
        checkTable4[1008] = 419;
        checkTable4[1009] = 150;
        checkTable4[1012] = 440;
        checkTable4[1014] = 291;
        checkTable4[1015] = 153;
        checkTable4[1016] = 170;
        checkTable4[1018] = 184;
        checkTable4[1020] = 349;
        checkTable4[1021] = 227;
        checkTable4[1022] = 349;
        checkTable4[1024] = 85;
        checkTable4[1025] = 322;
        // Rule 354 is 86, 400, 36, 86, 445. Its action tags the first 86, the 400 and the 445, and
        // leaves the 36 untouched.
        checkTable4[1027] = 86;
        checkTable4[1028] = 400;
        checkTable4[1029] = 36;
        checkTable4[1030] = 86;
        checkTable4[1031] = 445;
        checkTable4[1033] = 341;
        checkTable4[1035] = 341;
        checkTable4[1036] = 326;
        checkTable4[1037] = 341;
        checkTable4[1039] = 157;
        checkTable4[1041] = 129;
        checkTable4[1043] = 158;
        checkTable4[1045] = 131;
        checkTable4[1047] = 159;
        checkTable4[1049] = 130;
        checkTable4[1051] = 91;
        checkTable4[1052] = 251;
        checkTable4[1053] = 442;
        checkTable4[1054] = 150;
        // Rule 364 is 93, 410, 150. Its action tags the 93 with 151060736 and 167772672; 151060736
        // is the same first value rules 193 and 272 use.
        checkTable4[1056] = 93;
        checkTable4[1057] = 410;
        checkTable4[1058] = 150;
        checkTable4[1060] = 249;
        checkTable4[1062] = 257;
        checkTable4[1064] = 307;
        checkTable4[1066] = 174;
        checkTable4[1068] = 297;
        checkTable4[1070] = 135;
        checkTable4[1071] = 157;
        checkTable4[1072] = 306;
        checkTable4[1073] = 150;
        checkTable4[1075] = 291;
        checkTable4[1076] = 160;
        checkTable4[1077] = 361;
        checkTable4[1079] = 122;
        checkTable4[1080] = 251;
        checkTable4[1081] = 97;
        checkTable4[1082] = 362;
        checkTable4[1083] = 131;
        checkTable4[1084] = 296;
        checkTable4[1085] = 334;
        checkTable4[1086] = 150;
        checkTable4[1088] = 453;
        checkTable4[1090] = 334;
        checkTable4[1091] = 151;
        checkTable4[1092] = 453;
        checkTable4[1095] = 70;
        checkTable4[1096] = 336;
        checkTable4[1098] = 291;
        checkTable4[1100] = 336;
        checkTable4[1101] = 151;
        checkTable4[1102] = 291;
        checkTable4[1104] = 438;
        checkTable4[1106] = 339;
        checkTable4[1108] = 283;
        checkTable4[1109] = 152;
        checkTable4[1110] = 339;
        checkTable4[1112] = 288;
        checkTable4[1114] = 328;
        checkTable4[1116] = 271;
        checkTable4[1118] = 196;
        checkTable4[1120] = 250;
        checkTable4[1122] = 292;
        checkTable4[1124] = 340;
        checkTable4[1126] = 293;
        checkTable4[1128] = 327;
        checkTable4[1130] = 372;
        checkTable4[1132] = 179;
        checkTable4[1134] = 344;
        checkTable4[1136] = 370;
        checkTable4[1138] = 315;
        checkTable4[1140] = 349;
        checkTable4[1142] = 349;
        checkTable4[1143] = 342;
        checkTable4[1144] = 349;
        checkTable4[1146] = 103;
        checkTable4[1148] = 105;
        checkTable4[1150] = 102;
        checkTable4[1152] = 104;
        checkTable4[1154] = 95;
        checkTable4[1156] = 96;
        checkTable4[1158] = 147;
        checkTable4[1160] = 148;
        checkTable4[1162] = 362;
        checkTable4[1163] = 131;
        checkTable4[1164] = 394;
        checkTable4[1165] = 373;
        checkTable4[1166] = 150;
        checkTable4[1168] = 100;
        checkTable4[1169] = 270;
        checkTable4[1170] = 152;
        checkTable4[1171] = 360;
        checkTable4[1172] = 346;
        checkTable4[1173] = 376;
        checkTable4[1174] = 150;
        checkTable4[1177] = 87;
        checkTable4[1179] = 22;
        checkTable4[1181] = 444;
        checkTable4[1183] = 73;
        checkTable4[1185] = 11;
        checkTable4[1187] = 161;
        checkTable4[1188] = 448;
        checkTable4[1189] = 162;
        checkTable4[1191] = 161;
        checkTable4[1192] = 93;
        checkTable4[1193] = 291;
        checkTable4[1194] = 162;
        checkTable4[1196] = 161;
        checkTable4[1197] = 448;
        checkTable4[1198] = 93;
        checkTable4[1199] = 291;
        checkTable4[1200] = 162;
        checkTable4[1202] = 363;
        checkTable4[1204] = 343;
        checkTable4[1205] = 363;
        checkTable4[1207] = 349;
        checkTable4[1208] = 169;
        checkTable4[1209] = 363;
        checkTable4[1211] = 135;
        // Rule 421 runs 357, 54, 355, 18, 358, 36, 356, 396, 150. Its 54 is at position 1, right
        // after the first symbol.
        checkTable4[1213] = 357;
        checkTable4[1214] = 54;
        checkTable4[1215] = 355;
        checkTable4[1216] = 18;
        checkTable4[1217] = 358;
        checkTable4[1218] = 36;
        checkTable4[1219] = 356;
        checkTable4[1220] = 396;
        checkTable4[1221] = 150;
        // Rule 422 is 357, 150: two entries, the first receiving a prepend and the second an
        // append of 33554432.
        checkTable4[1223] = 357;
        checkTable4[1224] = 150;
        checkTable4[1226] = 354;
        checkTable4[1228] = 189;
        checkTable4[1230] = 352;
        checkTable4[1232] = 351;
        checkTable4[1234] = 369;
        checkTable4[1236] = 218;
        checkTable4[1238] = 371;
        checkTable4[1240] = 253;
        checkTable4[1242] = 171;
        checkTable4[1244] = 182;
        checkTable4[1246] = 185;
        checkTable4[1248] = 268;
        checkTable4[1250] = 267;
        checkTable4[1253] = 446;
        checkTable4[1256] = 80;
        checkTable4[1258] = 43;
        checkTable4[1260] = 80;
        checkTable4[1261] = 226;
        checkTable4[1262] = 424;
        checkTable4[1264] = 433;
        checkTable4[1265] = 43;
        checkTable4[1266] = 226;
        checkTable4[1267] = 424;
        checkTable4[1268] = 93;
        checkTable4[1269] = 367;
        checkTable4[1271] = 438;
        checkTable4[1273] = 106;
        checkTable4[1274] = 135;
        checkTable4[1275] = 54;
        checkTable4[1276] = 360;
        checkTable4[1277] = 150;
        checkTable4[1279] = 291;
        checkTable4[1281] = 291;
        checkTable4[1282] = 220;
        checkTable4[1284] = 291;
        checkTable4[1285] = 291;
        checkTable4[1287] = 291;
        checkTable4[1288] = 291;
        checkTable4[1289] = 220;
        checkTable4[1291] = 350;
        checkTable4[1293] = 137;
        checkTable4[1295] = 295;
        checkTable4[1297] = 11;
        checkTable4[1299] = 291;
        checkTable4[1301] = 170;
        checkTable4[1303] = 252;
        checkTable4[1305] = 363;
        checkTable4[1306] = 290;
        checkTable4[1307] = 252;
        checkTable4[1310] = 42;
        checkTable4[1311] = 251;
        checkTable4[1313] = 260;
        checkTable4[1315] = 272;
        checkTable4[1317] = 329;
        checkTable4[1319] = 203;
        checkTable4[1321] = 166;
        checkTable4[1323] = 256;
        checkTable4[1325] = 291;
        // Rule 466 is 14, 457, 414, 458, 69, 360. stack[sp - 3] reaches the 414 between 457 and
        // 458.
        checkTable4[1327] = 14;
        checkTable4[1328] = 457;
        checkTable4[1329] = 414;
        checkTable4[1330] = 458;
        checkTable4[1331] = 69;
        checkTable4[1332] = 360;
        // Rule 467 is 117, 439, 150, and rule 468 at slot 1338 is 362, 128, 251, 150. Case 468
        // tags the 251 at stack[sp - 1], which, unlike the middle entries of the other paired
        // cases, is not framed by 457 and 458.
        checkTable4[1334] = 117;
        checkTable4[1335] = 439;
        checkTable4[1336] = 150;
        checkTable4[1338] = 362;
        checkTable4[1339] = 128;
        checkTable4[1340] = 251;
        checkTable4[1341] = 150;
        checkTable4[1343] = 435;
        checkTable4[1345] = 118;
        checkTable4[1346] = 270;
        checkTable4[1347] = 152;
        checkTable4[1348] = 360;
        checkTable4[1349] = 376;
        checkTable4[1350] = 150;
        checkTable4[1352] = 119;
        checkTable4[1353] = 335;
        checkTable4[1354] = 210;
        checkTable4[1355] = 364;
        checkTable4[1356] = 150;
        checkTable4[1358] = 452;
        checkTable4[1360] = 114;
        checkTable4[1362] = 251;
        checkTable4[1364] = 251;
        checkTable4[1365] = 8;
        checkTable4[1366] = 251;
        checkTable4[1369] = 13;
        checkTable4[1372] = 128;
        checkTable4[1373] = 251;
        checkTable4[1376] = 128;
        checkTable4[1377] = 349;
        checkTable4[1380] = 18;
        checkTable4[1381] = 246;
        checkTable4[1384] = 186;
        checkTable4[1385] = 150;
        checkTable4[1388] = 187;
        checkTable4[1390] = 188;
        checkTable4[1392] = 381;
        checkTable4[1393] = 188;
        checkTable4[1396] = 381;
        checkTable4[1397] = 18;
        checkTable4[1399] = 18;
        checkTable4[1402] = 22;
        checkTable4[1404] = 197;
        checkTable4[1406] = 384;
        checkTable4[1407] = 197;
        checkTable4[1410] = 152;
        checkTable4[1411] = 360;
        checkTable4[1413] = 207;
        checkTable4[1415] = 386;
        checkTable4[1416] = 207;
        checkTable4[1419] = 386;
        checkTable4[1421] = 214;
        checkTable4[1423] = 388;
        checkTable4[1424] = 214;
        checkTable4[1426] = 216;
        checkTable4[1428] = 389;
        checkTable4[1429] = 216;
        checkTable4[1432] = 389;
        checkTable4[1435] = 25;
        checkTable4[1438] = 26;
        checkTable4[1440] = 100;
        checkTable4[1442] = 118;
        checkTable4[1444] = 41;
        checkTable4[1446] = 222;
        checkTable4[1448] = 393;
        checkTable4[1449] = 222;
        checkTable4[1452] = 223;
        checkTable4[1454] = 225;
        checkTable4[1456] = 395;
        checkTable4[1457] = 225;
        checkTable4[1460] = 226;
        checkTable4[1462] = 229;
        checkTable4[1464] = 397;
        checkTable4[1465] = 151;
        checkTable4[1466] = 229;
        checkTable4[1468] = 251;
        checkTable4[1470] = 291;
        checkTable4[1471] = 220;
        checkTable4[1473] = 291;
        checkTable4[1474] = 291;
        checkTable4[1475] = 220;
        checkTable4[1477] = 349;
        checkTable4[1478] = 227;
        checkTable4[1479] = 349;
        checkTable4[1481] = 251;
        checkTable4[1483] = 199;
        checkTable4[1484] = 125;
        checkTable4[1485] = 251;
        checkTable4[1487] = 399;
        checkTable4[1488] = 151;
        checkTable4[1489] = 251;
        checkTable4[1491] = 399;
        checkTable4[1492] = 151;
        checkTable4[1493] = 199;
        checkTable4[1494] = 125;
        checkTable4[1495] = 251;
        checkTable4[1497] = 230;
        checkTable4[1499] = 400;
        checkTable4[1500] = 230;
        // Rule 536 is 35, 209, 110, 337, and rule 538 at slot 1508 is 34, 337. Both actions append
        // 67108864 to the closing 337.
        checkTable4[1502] = 35;
        checkTable4[1503] = 209;
        checkTable4[1504] = 110;
        checkTable4[1505] = 337;
        checkTable4[1508] = 34;
        checkTable4[1509] = 337;
        checkTable4[1511] = 401;
        checkTable4[1513] = 403;
        checkTable4[1514] = 401;
        checkTable4[1517] = 403;
        checkTable4[1519] = 237;
        checkTable4[1521] = 405;
        checkTable4[1522] = 237;
        checkTable4[1524] = 240;
        checkTable4[1526] = 406;
        checkTable4[1527] = 151;
        checkTable4[1528] = 240;
        checkTable4[1531] = 37;
        checkTable4[1533] = 244;
        checkTable4[1535] = 408;
        checkTable4[1536] = 244;
        checkTable4[1538] = 248;
        checkTable4[1540] = 409;
        checkTable4[1541] = 151;
        checkTable4[1542] = 248;
        checkTable4[1545] = 251;
        checkTable4[1548] = 264;
        checkTable4[1550] = 264;
        checkTable4[1551] = 266;
        checkTable4[1552] = 150;
        checkTable4[1555] = 264;
        checkTable4[1558] = 266;
        checkTable4[1560] = 274;
        checkTable4[1562] = 414;
        checkTable4[1563] = 151;
        checkTable4[1564] = 274;
        checkTable4[1567] = 54;
        checkTable4[1569] = 180;
        checkTable4[1571] = 416;
        checkTable4[1573] = 417;
        checkTable4[1574] = 151;
        checkTable4[1575] = 416;
        checkTable4[1577] = 283;
        checkTable4[1579] = 418;
        checkTable4[1580] = 151;
        checkTable4[1581] = 283;
        checkTable4[1584] = 283;
        checkTable4[1587] = 75;
        checkTable4[1590] = 75;
        checkTable4[1591] = 20;
        checkTable4[1593] = 298;
        checkTable4[1595] = 422;
        checkTable4[1596] = 298;
        checkTable4[1598] = 302;
        checkTable4[1600] = 423;
        checkTable4[1601] = 302;
        // Rules 582, 584 and 586 are 457, 258, 458, then 457, 251, 458, then 457, 336, 458. Each
        // action tags the middle entry.
        checkTable4[1604] = 457;
        checkTable4[1605] = 258;
        checkTable4[1606] = 458;
        checkTable4[1609] = 457;
        checkTable4[1610] = 251;
        checkTable4[1611] = 458;
        checkTable4[1614] = 457;
        checkTable4[1615] = 336;
        checkTable4[1616] = 458;
        checkTable4[1619] = 308;
        checkTable4[1622] = 308;
        checkTable4[1624] = 308;
        checkTable4[1625] = 310;
        checkTable4[1626] = 150;
        checkTable4[1629] = 310;
        checkTable4[1632] = 77;
        checkTable4[1634] = 314;
        checkTable4[1635] = 150;
        checkTable4[1637] = 283;
        checkTable4[1638] = 152;
        checkTable4[1639] = 276;
        checkTable4[1640] = 413;
        checkTable4[1641] = 429;
        checkTable4[1642] = 150;
        checkTable4[1644] = 316;
        checkTable4[1646] = 432;
        checkTable4[1647] = 316;
        checkTable4[1650] = 83;
        checkTable4[1652] = 50;
        checkTable4[1655] = 91;
        checkTable4[1656] = 251;
        checkTable4[1658] = 101;
        checkTable4[1659] = 118;
        checkTable4[1660] = 270;
        checkTable4[1661] = 152;
        checkTable4[1662] = 360;
        checkTable4[1663] = 376;
        checkTable4[1664] = 150;
        checkTable4[1666] = 331;
        checkTable4[1668] = 436;
        checkTable4[1669] = 331;
        checkTable4[1672] = 436;
        checkTable4[1675] = 440;
        checkTable4[1677] = 291;
        checkTable4[1679] = 439;
        checkTable4[1680] = 151;
        checkTable4[1681] = 291;
        // Rule 614 is the single 338, and rule 615 is 441, 338. Both actions prepend 83886080 to
        // the 338 at stack[sp].
        checkTable4[1683] = 338;
        checkTable4[1685] = 441;
        checkTable4[1686] = 338;
        checkTable4[1688] = 338;
        checkTable4[1690] = 441;
        checkTable4[1691] = 338;
        checkTable4[1694] = 99;
        checkTable4[1695] = 251;
        checkTable4[1698] = 348;
        checkTable4[1700] = 291;
        checkTable4[1702] = 444;
        checkTable4[1703] = 151;
        checkTable4[1704] = 291;
        checkTable4[1707] = 350;
        checkTable4[1709] = 353;
        checkTable4[1711] = 446;
        checkTable4[1712] = 353;
        checkTable4[1714] = 360;
        checkTable4[1716] = 349;
        checkTable4[1717] = 227;
        checkTable4[1718] = 349;
        checkTable4[1720] = 291;
        checkTable4[1722] = 448;
        checkTable4[1723] = 151;
        checkTable4[1724] = 291;
        checkTable4[1726] = 369;
        checkTable4[1728] = 449;
        checkTable4[1729] = 369;
        checkTable4[1732] = 449;
        checkTable4[1735] = 117;
        checkTable4[1736] = 232;
        checkTable4[1738] = 374;
        checkTable4[1740] = 452;
        checkTable4[1741] = 151;
        checkTable4[1742] = 374;
        checkTable4[1744] = 373;
        checkTable4[1745] = 120;
        checkTable4[1746] = 199;
        checkTable4[1748] = 373;
        checkTable4[1749] = 120;
        checkTable4[1750] = 209;
        checkTable4[1752] = 454;
        checkTable4[1753] = 34;
        checkTable4[1755] = 455;
        checkTable4[1756] = 454;
        checkTable4[1757] = 34;
        checkTable4[1760] = 120;
        checkTable4[1761] = 209;
        // Rule 646 holds only class 163 and rule 647 only class 164, the classes of codes 40 and
        // 41. Their left sides, 457 and 458, are the symbols that frame the middle entries of the
        // paired cases.
        checkTable4[1763] = 163;
        checkTable4[1765] = 164;
        // Indexed by rule number. Slot 0 stays 0, and the values rise from one rule to the next.
        defaultTable[1] = 354;
        defaultTable[2] = 355;
        defaultTable[3] = 367;
        defaultTable[4] = 372;
        defaultTable[5] = 373;
        defaultTable[6] = 378;
        defaultTable[7] = 385;
        defaultTable[8] = 386;
        defaultTable[9] = 387;
        defaultTable[10] = 392;
        defaultTable[11] = 401;
        defaultTable[12] = 407;
        defaultTable[13] = 408;
        defaultTable[14] = 409;
        defaultTable[15] = 415;
        defaultTable[16] = 416;
        defaultTable[17] = 417;
        defaultTable[18] = 422;
        defaultTable[19] = 436;
        defaultTable[20] = 437;
        defaultTable[21] = 442;
        defaultTable[22] = 443;
        defaultTable[23] = 448;
        defaultTable[24] = 449;
        defaultTable[25] = 454;
        defaultTable[26] = 459;
        defaultTable[27] = 464;
        defaultTable[28] = 465;
        defaultTable[29] = 470;
        defaultTable[30] = 471;
        defaultTable[31] = 476;
        defaultTable[32] = 481;
        defaultTable[33] = 482;
        defaultTable[34] = 488;
        defaultTable[35] = 489;
        defaultTable[36] = 494;
        defaultTable[37] = 500;
        defaultTable[38] = 505;
        defaultTable[39] = 519;
        defaultTable[40] = 524;
        defaultTable[41] = 525;
        defaultTable[42] = 526;
        defaultTable[43] = 527;
        defaultTable[44] = 532;
        defaultTable[45] = 537;
        defaultTable[46] = 546;
        defaultTable[47] = 547;
        defaultTable[48] = 548;
        defaultTable[49] = 549;
        defaultTable[50] = 550;
        defaultTable[51] = 551;
        defaultTable[52] = 552;
        defaultTable[53] = 553;
        defaultTable[54] = 554;
        defaultTable[55] = 555;
        defaultTable[56] = 556;
        defaultTable[57] = 557;
        defaultTable[58] = 562;
        defaultTable[59] = 563;
        defaultTable[60] = 568;
        defaultTable[61] = 574;
        defaultTable[62] = 579;
        defaultTable[63] = 590;
        defaultTable[64] = 591;
        defaultTable[65] = 596;
        defaultTable[66] = 608;
        defaultTable[67] = 617;
        defaultTable[68] = 619;
        defaultTable[69] = 623;
        defaultTable[70] = 624;
        defaultTable[71] = 629;
        defaultTable[72] = 635;
        defaultTable[73] = 645;
        defaultTable[74] = 650;
        defaultTable[75] = 651;
        defaultTable[76] = 656;
        defaultTable[77] = 661;
        defaultTable[78] = 662;
        defaultTable[79] = 667;
        defaultTable[80] = 668;
        defaultTable[81] = 669;
        defaultTable[82] = 670;
        defaultTable[83] = 675;
        defaultTable[84] = 680;
        defaultTable[85] = 685;
        defaultTable[86] = 686;
        defaultTable[87] = 687;
        defaultTable[88] = 692;
        defaultTable[89] = 693;
        defaultTable[90] = 698;
        defaultTable[91] = 707;
        defaultTable[92] = 712;
        defaultTable[93] = 713;
        defaultTable[94] = 718;
        defaultTable[95] = 723;
        defaultTable[96] = 724;
        defaultTable[97] = 725;
        defaultTable[98] = 726;
        defaultTable[99] = 731;
        defaultTable[100] = 743;
        defaultTable[101] = 744;
        defaultTable[102] = 749;
        defaultTable[103] = 758;
        defaultTable[104] = 759;
        defaultTable[105] = 764;
        defaultTable[106] = 765;
        defaultTable[107] = 770;
        defaultTable[108] = 775;
        defaultTable[109] = 781;
        defaultTable[110] = 788;
        defaultTable[111] = 793;
        defaultTable[112] = 794;
        defaultTable[113] = 799;
        defaultTable[114] = 800;
        defaultTable[115] = 805;
        defaultTable[116] = 806;
        defaultTable[117] = 807;
        defaultTable[118] = 812;
        defaultTable[119] = 813;
        defaultTable[120] = 818;
        defaultTable[121] = 823;
        defaultTable[122] = 824;
        defaultTable[123] = 829;
        defaultTable[124] = 830;
        defaultTable[125] = 835;
        defaultTable[126] = 840;
        defaultTable[127] = 845;
        defaultTable[128] = 850;
        defaultTable[129] = 855;
        defaultTable[130] = 856;
        defaultTable[131] = 857;
        defaultTable[132] = 862;
        defaultTable[133] = 863;
        defaultTable[134] = 864;
        defaultTable[135] = 865;
        defaultTable[136] = 866;
        defaultTable[137] = 867;
        defaultTable[138] = 868;
        defaultTable[139] = 869;
        defaultTable[140] = 870;
        defaultTable[141] = 871;
        defaultTable[142] = 872;
        defaultTable[143] = 873;
        defaultTable[144] = 874;
        defaultTable[145] = 875;
        defaultTable[146] = 876;
        defaultTable[147] = 877;
        defaultTable[148] = 878;
        defaultTable[149] = 883;
        defaultTable[150] = 884;
        defaultTable[151] = 889;
        defaultTable[152] = 890;
        defaultTable[153] = 895;
        defaultTable[154] = 907;
        defaultTable[155] = 912;
        defaultTable[156] = 913;
        defaultTable[157] = 914;
        defaultTable[158] = 915;
        defaultTable[159] = 920;
        defaultTable[160] = 921;
        defaultTable[161] = 922;
        defaultTable[162] = 923;
        defaultTable[163] = 924;
        defaultTable[164] = 925;
        defaultTable[165] = 926;
        defaultTable[166] = 927;
        defaultTable[167] = 928;
        defaultTable[168] = 929;
        defaultTable[169] = 934;
        defaultTable[170] = 935;
        defaultTable[171] = 940;
        defaultTable[172] = 945;
        defaultTable[173] = 946;
        defaultTable[174] = 947;
        defaultTable[175] = 948;
        defaultTable[176] = 953;
        defaultTable[177] = 954;
        defaultTable[178] = 955;
        defaultTable[179] = 960;
        defaultTable[180] = 965;
        defaultTable[181] = 966;
        defaultTable[182] = 971;
        defaultTable[183] = 976;
        defaultTable[184] = 981;
        defaultTable[185] = 986;
        defaultTable[186] = 987;
        defaultTable[187] = 992;
        defaultTable[188] = 993;
        defaultTable[189] = 994;
        defaultTable[190] = 999;
        defaultTable[191] = 1000;
        defaultTable[192] = 1005;
        defaultTable[193] = 1014;
        defaultTable[194] = 1030;
        defaultTable[195] = 1031;
        defaultTable[196] = 1032;
        defaultTable[197] = 1033;
        defaultTable[198] = 1034;
        defaultTable[199] = 1035;
        defaultTable[200] = 1036;
        defaultTable[201] = 1040;
        defaultTable[202] = 1041;
        defaultTable[203] = 1042;
        defaultTable[204] = 1043;
        defaultTable[205] = 1048;
        defaultTable[206] = 1054;
        defaultTable[207] = 1059;
        defaultTable[208] = 1060;
        defaultTable[209] = 1061;
        defaultTable[210] = 1066;
        defaultTable[211] = 1071;
        defaultTable[212] = 1076;
        defaultTable[213] = 1081;
        defaultTable[214] = 1086;
        defaultTable[215] = 1091;
        defaultTable[216] = 1100;
        defaultTable[217] = 1114;
        defaultTable[218] = 1119;
        defaultTable[219] = 1124;
        defaultTable[220] = 1135;
        defaultTable[221] = 1140;
        defaultTable[222] = 1152;
        defaultTable[223] = 1157;
        defaultTable[224] = 1166;
        defaultTable[225] = 1171;
        defaultTable[226] = 1172;
        defaultTable[227] = 1177;
        defaultTable[228] = 1190;
        defaultTable[229] = 1195;
        defaultTable[230] = 1204;
        defaultTable[231] = 1209;
        defaultTable[232] = 1218;
        defaultTable[233] = 1219;
        defaultTable[234] = 1220;
        defaultTable[235] = 1222;
        defaultTable[236] = 1227;
        defaultTable[237] = 1228;
        defaultTable[238] = 1229;
        defaultTable[239] = 1234;
        defaultTable[240] = 1240;
        defaultTable[241] = 1245;
        defaultTable[242] = 1246;
        defaultTable[243] = 1251;
        defaultTable[244] = 1253;
        defaultTable[245] = 1261;
        defaultTable[246] = 1264;
        defaultTable[247] = 1267;
        defaultTable[248] = 1273;
        defaultTable[249] = 1278;
        defaultTable[250] = 1283;
        defaultTable[251] = 1284;
        defaultTable[252] = 1289;
        defaultTable[253] = 1294;
        defaultTable[254] = 1295;
        defaultTable[255] = 1300;
        defaultTable[256] = 1313;
        defaultTable[257] = 1314;
        defaultTable[258] = 1315;
        defaultTable[259] = 1316;
        defaultTable[260] = 1317;
        defaultTable[261] = 1318;
        defaultTable[262] = 1323;
        defaultTable[263] = 1324;
        defaultTable[264] = 1325;
        defaultTable[265] = 1326;
        defaultTable[266] = 1330;
        defaultTable[267] = 1331;
        defaultTable[268] = 1332;
        defaultTable[269] = 1333;
        defaultTable[270] = 1334;
        defaultTable[271] = 1335;
        defaultTable[272] = 1340;
        defaultTable[273] = 1356;
        defaultTable[274] = 1361;
        defaultTable[275] = 1362;
        defaultTable[276] = 1367;
        defaultTable[277] = 1371;
        defaultTable[278] = 1372;
        defaultTable[279] = 1373;
        defaultTable[280] = 1374;
        defaultTable[281] = 1379;
        defaultTable[282] = 1391;
        defaultTable[283] = 1396;
        defaultTable[284] = 1397;
        defaultTable[285] = 1398;
        defaultTable[286] = 1399;
        defaultTable[287] = 1404;
        defaultTable[288] = 1405;
        defaultTable[289] = 1406;
        defaultTable[290] = 1407;
        defaultTable[291] = 1408;
        defaultTable[292] = 1409;
        defaultTable[293] = 1414;
        defaultTable[294] = 1415;
        defaultTable[295] = 1420;
        defaultTable[296] = 1432;
        defaultTable[297] = 1437;
        defaultTable[298] = 1438;
        defaultTable[299] = 1439;
        defaultTable[300] = 1444;
        defaultTable[301] = 1445;
        defaultTable[302] = 1446;
        defaultTable[303] = 1447;
        defaultTable[304] = 1448;
        defaultTable[305] = 1449;
        defaultTable[306] = 1450;
        defaultTable[307] = 1451;
        defaultTable[308] = 1452;
        defaultTable[309] = 1453;
        defaultTable[310] = 1454;
        defaultTable[311] = 1459;
        defaultTable[312] = 1460;
        defaultTable[313] = 1465;
        defaultTable[314] = 1470;
        defaultTable[315] = 1471;
        defaultTable[316] = 1476;
        defaultTable[317] = 1482;
        defaultTable[318] = 1493;
        defaultTable[319] = 1498;
        defaultTable[320] = 1508;
        defaultTable[321] = 1511;
        defaultTable[322] = 1512;
        defaultTable[323] = 1513;
        defaultTable[324] = 1515;
        defaultTable[325] = 1517;
        defaultTable[326] = 1523;
        defaultTable[327] = 1524;
        defaultTable[328] = 1525;
        defaultTable[329] = 1530;
        defaultTable[330] = 1535;
        defaultTable[331] = 1540;
        defaultTable[332] = 1545;
        defaultTable[333] = 1550;
        defaultTable[334] = 1551;
        defaultTable[335] = 1552;
        defaultTable[336] = 1553;
        defaultTable[337] = 1558;
        defaultTable[338] = 1559;
        defaultTable[339] = 1560;
        defaultTable[340] = 1561;
        defaultTable[341] = 1562;
        defaultTable[342] = 1563;
        defaultTable[343] = 1564;
        defaultTable[344] = 1565;
        defaultTable[345] = 1570;
        defaultTable[346] = 1571;
        defaultTable[347] = 1576;
        defaultTable[348] = 1590;
        defaultTable[349] = 1591;
        defaultTable[350] = 1596;
        defaultTable[351] = 1600;
        defaultTable[352] = 1601;
        defaultTable[353] = 1606;
        defaultTable[354] = 1611;
        defaultTable[355] = 1622;
        defaultTable[356] = 1623;
        defaultTable[357] = 1628;
        defaultTable[358] = 1629;
        defaultTable[359] = 1630;
        defaultTable[360] = 1631;
        defaultTable[361] = 1632;
        defaultTable[362] = 1633;
        defaultTable[363] = 1638;
        defaultTable[364] = 1643;
        defaultTable[365] = 1653;
        defaultTable[366] = 1654;
        defaultTable[367] = 1655;
        defaultTable[368] = 1660;
        defaultTable[369] = 1661;
        defaultTable[370] = 1666;
        defaultTable[371] = 1671;
        defaultTable[372] = 1676;
        defaultTable[373] = 1682;
        defaultTable[374] = 1683;
        defaultTable[375] = 1688;
        defaultTable[376] = 1689;
        defaultTable[377] = 1694;
        defaultTable[378] = 1695;
        defaultTable[379] = 1700;
        defaultTable[380] = 1705;
        defaultTable[381] = 1706;
        defaultTable[382] = 1707;
        defaultTable[383] = 1712;
        defaultTable[384] = 1713;
        defaultTable[385] = 1714;
        defaultTable[386] = 1715;
        defaultTable[387] = 1716;
        defaultTable[388] = 1717;
        defaultTable[389] = 1726;
        defaultTable[390] = 1727;
        defaultTable[391] = 1728;
        defaultTable[392] = 1729;
        defaultTable[393] = 1730;
        defaultTable[394] = 1731;
        defaultTable[395] = 1732;
        defaultTable[396] = 1737;
        defaultTable[397] = 1738;
        defaultTable[398] = 1744;
        defaultTable[399] = 1745;
        defaultTable[400] = 1746;
        defaultTable[401] = 1747;
        defaultTable[402] = 1748;
        defaultTable[403] = 1749;
        defaultTable[404] = 1753;
        defaultTable[405] = 1754;
        defaultTable[406] = 1759;
        defaultTable[407] = 1764;
        defaultTable[408] = 1770;
        defaultTable[409] = 1771;
        defaultTable[410] = 1772;
        defaultTable[411] = 1777;
        defaultTable[412] = 1778;
        defaultTable[413] = 1779;
        defaultTable[414] = 1784;
        defaultTable[415] = 1785;
        defaultTable[416] = 1786;
        defaultTable[417] = 1791;
        defaultTable[418] = 1792;
        defaultTable[419] = 1793;
        defaultTable[420] = 1798;
        defaultTable[421] = 1803;
        defaultTable[422] = 1815;
        defaultTable[423] = 1824;
        defaultTable[424] = 1829;
        defaultTable[425] = 1830;
        defaultTable[426] = 1831;
        defaultTable[427] = 1832;
        defaultTable[428] = 1837;
        defaultTable[429] = 1838;
        defaultTable[430] = 1839;
        defaultTable[431] = 1840;
        defaultTable[432] = 1841;
        defaultTable[433] = 1842;
        defaultTable[434] = 1843;
        defaultTable[435] = 1844;
        defaultTable[436] = 1849;
        defaultTable[437] = 1850;
        defaultTable[438] = 1855;
        defaultTable[439] = 1856;
        defaultTable[440] = 1857;
        defaultTable[441] = 1862;
        defaultTable[442] = 1863;
        defaultTable[443] = 1869;
        defaultTable[444] = 1874;
        defaultTable[445] = 1879;
        defaultTable[446] = 1880;
        defaultTable[447] = 1881;
        defaultTable[448] = 1882;
        defaultTable[449] = 1886;
        defaultTable[450] = 1887;
        defaultTable[451] = 1888;
        defaultTable[452] = 1889;
        defaultTable[453] = 1893;
        defaultTable[454] = 1894;
        defaultTable[455] = 1898;
        defaultTable[456] = 1899;
        defaultTable[457] = 1904;
        defaultTable[458] = 1905;
        defaultTable[459] = 1910;
        defaultTable[460] = 1911;
        defaultTable[461] = 1916;
        defaultTable[462] = 1917;
        defaultTable[463] = 1918;
        defaultTable[464] = 1919;
        defaultTable[465] = 1924;
        defaultTable[466] = 1929;
        defaultTable[467] = 1939;
        defaultTable[468] = 1948;
        defaultTable[469] = 1957;
        defaultTable[470] = 1958;
        defaultTable[471] = 1964;
        defaultTable[472] = 1970;
        defaultTable[473] = 1971;
        defaultTable[474] = 1976;
        defaultTable[475] = 1977;
        defaultTable[476] = 1999;
        defaultTable[477] = 2000;
        defaultTable[478] = 2005;
        defaultTable[479] = 2006;
        defaultTable[480] = 2011;
        defaultTable[481] = 2012;
        defaultTable[482] = 2017;
        defaultTable[483] = 2018;
        defaultTable[484] = 2023;
        defaultTable[485] = 2024;
        defaultTable[486] = 2029;
        defaultTable[487] = 2030;
        defaultTable[488] = 2035;
        defaultTable[489] = 2036;
        defaultTable[490] = 2041;
        defaultTable[491] = 2042;
        defaultTable[492] = 2043;
        defaultTable[493] = 2047;
        defaultTable[494] = 2048;
        defaultTable[495] = 2053;
        defaultTable[496] = 2054;
        defaultTable[497] = 2059;
        defaultTable[498] = 2060;
        defaultTable[499] = 2065;
        defaultTable[500] = 2066;
        defaultTable[501] = 2071;
        defaultTable[502] = 2072;
        defaultTable[503] = 2077;
        defaultTable[504] = 2078;
        defaultTable[505] = 2083;
        defaultTable[506] = 2084;
        defaultTable[507] = 2089;
        defaultTable[508] = 2090;
        defaultTable[509] = 2095;
        defaultTable[510] = 2096;
        defaultTable[511] = 2101;
        defaultTable[512] = 2102;
        defaultTable[513] = 2103;
        defaultTable[514] = 2104;
        defaultTable[515] = 2105;
        defaultTable[516] = 2110;
        defaultTable[517] = 2111;
        defaultTable[518] = 2116;
        defaultTable[519] = 2117;
        defaultTable[520] = 2122;
        defaultTable[521] = 2123;
        defaultTable[522] = 2128;
        defaultTable[523] = 2129;
        defaultTable[524] = 2134;
        defaultTable[525] = 2135;
        defaultTable[526] = 2140;
        defaultTable[527] = 2141;
        defaultTable[528] = 2142;
        defaultTable[529] = 2143;
        defaultTable[530] = 2149;
        defaultTable[531] = 2150;
        defaultTable[532] = 2151;
        defaultTable[533] = 2152;
        defaultTable[534] = 2157;
        defaultTable[535] = 2158;
        defaultTable[536] = 2163;
        defaultTable[537] = 2172;
        defaultTable[538] = 2173;
        defaultTable[539] = 2182;
        defaultTable[540] = 2183;
        defaultTable[541] = 2188;
        defaultTable[542] = 2189;
        defaultTable[543] = 2194;
        defaultTable[544] = 2195;
        defaultTable[545] = 2200;
        defaultTable[546] = 2201;
        defaultTable[547] = 2206;
        defaultTable[548] = 2207;
        defaultTable[549] = 2212;
        defaultTable[550] = 2213;
        defaultTable[551] = 2218;
        defaultTable[552] = 2219;
        defaultTable[553] = 2224;
        defaultTable[554] = 2225;
        defaultTable[555] = 2230;
        defaultTable[556] = 2231;
        defaultTable[557] = 2232;
        defaultTable[558] = 2237;
        defaultTable[559] = 2238;
        defaultTable[560] = 2243;
        defaultTable[561] = 2244;
        defaultTable[562] = 2249;
        defaultTable[563] = 2250;
        defaultTable[564] = 2254;
        defaultTable[565] = 2255;
        defaultTable[566] = 2260;
        defaultTable[567] = 2265;
        defaultTable[568] = 2266;
        defaultTable[569] = 2271;
        defaultTable[570] = 2272;
        defaultTable[571] = 2278;
        defaultTable[572] = 2279;
        defaultTable[573] = 2284;
        defaultTable[574] = 2285;
        defaultTable[575] = 2290;
        defaultTable[576] = 2291;
        defaultTable[577] = 2296;
        defaultTable[578] = 2297;
        defaultTable[579] = 2302;
        defaultTable[580] = 2303;
        defaultTable[581] = 2308;
        defaultTable[582] = 2309;
        defaultTable[583] = 2318;
        defaultTable[584] = 2319;
        defaultTable[585] = 2328;
        defaultTable[586] = 2329;
        defaultTable[587] = 2338;
        defaultTable[588] = 2339;
        defaultTable[589] = 2344;
        defaultTable[590] = 2345;
        defaultTable[591] = 2346;
        defaultTable[592] = 2351;
        defaultTable[593] = 2352;
        defaultTable[594] = 2357;
        defaultTable[595] = 2358;
        defaultTable[596] = 2363;
        defaultTable[597] = 2364;
        defaultTable[598] = 2370;
        defaultTable[599] = 2371;
        defaultTable[600] = 2376;
        defaultTable[601] = 2377;
        defaultTable[602] = 2378;
        defaultTable[603] = 2383;
        defaultTable[604] = 2384;
        defaultTable[605] = 2389;
        defaultTable[606] = 2395;
        defaultTable[607] = 2396;
        defaultTable[608] = 2401;
        defaultTable[609] = 2402;
        defaultTable[610] = 2407;
        defaultTable[611] = 2408;
        defaultTable[612] = 2413;
        defaultTable[613] = 2414;
        defaultTable[614] = 2419;
        defaultTable[615] = 2421;
        defaultTable[616] = 2427;
        defaultTable[617] = 2428;
        defaultTable[618] = 2433;
        defaultTable[619] = 2434;
        defaultTable[620] = 2439;
        defaultTable[621] = 2440;
        defaultTable[622] = 2445;
        defaultTable[623] = 2446;
        defaultTable[624] = 2451;
        defaultTable[625] = 2452;
        defaultTable[626] = 2457;
        defaultTable[627] = 2458;
        defaultTable[628] = 2463;
        defaultTable[629] = 2464;
        defaultTable[630] = 2469;
        defaultTable[631] = 2470;
        defaultTable[632] = 2475;
        defaultTable[633] = 2476;
        defaultTable[634] = 2481;
        defaultTable[635] = 2482;
        defaultTable[636] = 2487;
        defaultTable[637] = 2488;
        defaultTable[638] = 2493;
        defaultTable[639] = 2494;
        defaultTable[640] = 2499;
        defaultTable[641] = 2504;
        defaultTable[642] = 2509;
        defaultTable[643] = 2510;
        defaultTable[644] = 2515;
        defaultTable[645] = 2516;
        defaultTable[646] = 2521;
        // Rule 647 closes the array with the largest value, 2526.
        defaultTable[647] = 2526;
        // The array literal is evaluated in order, so decode runs once per element during class
        // initialization, before any method or constructor of the class can run. An exception in
        // any call would abort initialization of the whole class.
        symbolNames = new String[]{"", decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""), decode(""),
                decode(""), decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""), decode(""),
                decode(""),
                decode(""),
                decode(""), decode(""), decode(""), null};
        // Rules 1 and 2 both reduce to 165, the lowest left-hand symbol. Rule 1 reads 224, and
        // rule 2 reads the class of code 256.
        jumpTable[1] = 165;
        jumpTable[2] = 165;
        jumpTable[3] = 166;
        jumpTable[4] = 167;
        jumpTable[5] = 167;
        jumpTable[6] = 168;
        jumpTable[7] = 169;
        jumpTable[8] = 169;
        jumpTable[9] = 169;
        jumpTable[10] = 170;
        jumpTable[11] = 171;
        jumpTable[12] = 172;
        jumpTable[13] = 172;
        jumpTable[14] = 172;
        jumpTable[15] = 173;
        jumpTable[16] = 173;
        jumpTable[17] = 173;
        jumpTable[18] = 174;
        jumpTable[19] = 175;
        jumpTable[20] = 175;
        jumpTable[21] = 176;
        jumpTable[22] = 176;
        jumpTable[23] = 177;
        jumpTable[24] = 177;
        jumpTable[25] = 178;
        jumpTable[26] = 179;
        jumpTable[27] = 180;
        jumpTable[28] = 180;
        jumpTable[29] = 181;
        jumpTable[30] = 181;
        jumpTable[31] = 182;
        jumpTable[32] = 183;
        jumpTable[33] = 183;
        jumpTable[34] = 184;
        jumpTable[35] = 184;
        jumpTable[36] = 185;
        jumpTable[37] = 186;
        // Rule 38 reduces to 187, and rule 39 opens the run of 188 that lasts through rule 43.
        jumpTable[38] = 187;
        jumpTable[39] = 188;
        jumpTable[40] = 188;
        jumpTable[41] = 188;
        jumpTable[42] = 188;
        jumpTable[43] = 188;
        jumpTable[44] = 189;
        jumpTable[45] = 189;
        jumpTable[46] = 190;
        jumpTable[47] = 190;
        jumpTable[48] = 190;
        jumpTable[49] = 190;
        jumpTable[50] = 190;
        jumpTable[51] = 190;
        jumpTable[52] = 190;
        jumpTable[53] = 190;
        jumpTable[54] = 190;
        jumpTable[55] = 190;
        jumpTable[56] = 190;
        jumpTable[57] = 190;
        jumpTable[58] = 191;
        jumpTable[59] = 191;
        jumpTable[60] = 192;
        jumpTable[61] = 193;
        jumpTable[62] = 194;
        jumpTable[63] = 195;
        jumpTable[64] = 195;
        jumpTable[65] = 196;
        jumpTable[66] = 197;
        jumpTable[67] = 198;
        jumpTable[68] = 198;
        jumpTable[69] = 199;
        jumpTable[70] = 199;
        jumpTable[71] = 200;
        jumpTable[72] = 201;
        jumpTable[73] = 202;
        jumpTable[74] = 203;
        jumpTable[75] = 203;
        jumpTable[76] = 204;
        jumpTable[77] = 205;
        jumpTable[78] = 205;
        jumpTable[79] = 206;
        jumpTable[80] = 206;
        jumpTable[81] = 206;
        jumpTable[82] = 206;
        jumpTable[83] = 207;
        jumpTable[84] = 207;
        jumpTable[85] = 207;
        jumpTable[86] = 207;
        jumpTable[87] = 207;
        jumpTable[88] = 208;
        jumpTable[89] = 208;
        jumpTable[90] = 208;
        jumpTable[91] = 209;
        jumpTable[92] = 210;
        jumpTable[93] = 210;
        jumpTable[94] = 211;
        jumpTable[95] = 212;
        jumpTable[96] = 212;
        jumpTable[97] = 212;
        jumpTable[98] = 212;
        jumpTable[99] = 213;
        jumpTable[100] = 214;
        jumpTable[101] = 214;
        jumpTable[102] = 214;
        jumpTable[103] = 215;
        jumpTable[104] = 215;
        jumpTable[105] = 216;
        jumpTable[106] = 216;
        jumpTable[107] = 217;
        jumpTable[108] = 218;
        jumpTable[109] = 219;
        jumpTable[110] = 220;
        jumpTable[111] = 221;
        jumpTable[112] = 221;
        jumpTable[113] = 222;
        jumpTable[114] = 222;
        jumpTable[115] = 223;
        jumpTable[116] = 223;
        jumpTable[117] = 223;
        jumpTable[118] = 224;
        jumpTable[119] = 224;
        jumpTable[120] = 225;
        jumpTable[121] = 226;
        jumpTable[122] = 226;
        jumpTable[123] = 227;
        jumpTable[124] = 227;
        jumpTable[125] = 228;
        jumpTable[126] = 229;
        jumpTable[127] = 230;
        jumpTable[128] = 231;
        jumpTable[129] = 232;
        jumpTable[130] = 232;
        jumpTable[131] = 232;
        jumpTable[132] = 233;
        jumpTable[133] = 233;
        jumpTable[134] = 233;
        jumpTable[135] = 233;
        jumpTable[136] = 233;
        jumpTable[137] = 233;
        jumpTable[138] = 233;
        jumpTable[139] = 233;
        jumpTable[140] = 233;
        jumpTable[141] = 233;
        jumpTable[142] = 233;
        jumpTable[143] = 233;
        jumpTable[144] = 233;
        jumpTable[145] = 233;
        jumpTable[146] = 233;
        jumpTable[147] = 233;
        jumpTable[148] = 233;
        jumpTable[149] = 234;
        jumpTable[150] = 234;
        jumpTable[151] = 235;
        jumpTable[152] = 235;
        jumpTable[153] = 236;
        jumpTable[154] = 237;
        jumpTable[155] = 237;
        jumpTable[156] = 237;
        jumpTable[157] = 237;
        jumpTable[158] = 237;
        jumpTable[159] = 238;
        jumpTable[160] = 238;
        jumpTable[161] = 238;
        jumpTable[162] = 238;
        jumpTable[163] = 238;
        jumpTable[164] = 238;
        jumpTable[165] = 238;
        jumpTable[166] = 238;
        jumpTable[167] = 238;
        jumpTable[168] = 238;
        jumpTable[169] = 239;
        jumpTable[170] = 239;
        jumpTable[171] = 240;
        jumpTable[172] = 241;
        jumpTable[173] = 241;
        jumpTable[174] = 241;
        jumpTable[175] = 241;
        jumpTable[176] = 242;
        jumpTable[177] = 242;
        jumpTable[178] = 242;
        jumpTable[179] = 243;
        jumpTable[180] = 244;
        jumpTable[181] = 244;
        jumpTable[182] = 245;
        jumpTable[183] = 245;
        jumpTable[184] = 245;
        jumpTable[185] = 246;
        jumpTable[186] = 246;
        jumpTable[187] = 247;
        jumpTable[188] = 247;
        jumpTable[189] = 247;
        jumpTable[190] = 248;
        jumpTable[191] = 248;
        jumpTable[192] = 249;
        jumpTable[193] = 250;
        jumpTable[194] = 251;
        jumpTable[195] = 251;
        jumpTable[196] = 251;
        jumpTable[197] = 251;
        jumpTable[198] = 251;
        jumpTable[199] = 251;
        jumpTable[200] = 251;
        jumpTable[201] = 252;
        jumpTable[202] = 252;
        jumpTable[203] = 252;
        jumpTable[204] = 252;
        jumpTable[205] = 253;
        jumpTable[206] = 254;
        jumpTable[207] = 255;
        jumpTable[208] = 255;
        jumpTable[209] = 255;
        jumpTable[210] = 256;
        jumpTable[211] = 257;
        jumpTable[212] = 258;
        jumpTable[213] = 259;
        jumpTable[214] = 260;
        jumpTable[215] = 261;
        jumpTable[216] = 261;
        jumpTable[217] = 262;
        jumpTable[218] = 263;
        jumpTable[219] = 264;
        jumpTable[220] = 265;
        jumpTable[221] = 266;
        jumpTable[222] = 267;
        jumpTable[223] = 268;
        jumpTable[224] = 269;
        jumpTable[225] = 270;
        jumpTable[226] = 270;
        jumpTable[227] = 271;
        jumpTable[228] = 272;
        jumpTable[229] = 273;
        jumpTable[230] = 274;
        jumpTable[231] = 275;
        jumpTable[232] = 276;
        jumpTable[233] = 276;
        jumpTable[234] = 276;
        jumpTable[235] = 276;
        jumpTable[236] = 277;
        jumpTable[237] = 277;
        jumpTable[238] = 277;
        jumpTable[239] = 278;
        jumpTable[240] = 279;
        jumpTable[241] = 280;
        jumpTable[242] = 280;
        // Rules 243 and 244 both reduce to 281, the first symbol of rule 255, which ties their
        // LinkTable pushes to that rule's pop.
        jumpTable[243] = 281;
        jumpTable[244] = 281;
        jumpTable[245] = 282;
        jumpTable[246] = 282;
        jumpTable[247] = 282;
        jumpTable[248] = 283;
        jumpTable[249] = 284;
        jumpTable[250] = 285;
        jumpTable[251] = 285;
        jumpTable[252] = 286;
        jumpTable[253] = 287;
        jumpTable[254] = 287;
        jumpTable[255] = 288;
        jumpTable[256] = 289;
        jumpTable[257] = 289;
        jumpTable[258] = 289;
        jumpTable[259] = 289;
        jumpTable[260] = 289;
        jumpTable[261] = 289;
        jumpTable[262] = 290;
        jumpTable[263] = 290;
        jumpTable[264] = 290;
        jumpTable[265] = 290;
        jumpTable[266] = 291;
        jumpTable[267] = 291;
        jumpTable[268] = 291;
        jumpTable[269] = 291;
        jumpTable[270] = 291;
        jumpTable[271] = 291;
        jumpTable[272] = 292;
        jumpTable[273] = 293;
        jumpTable[274] = 294;
        jumpTable[275] = 294;
        jumpTable[276] = 295;
        jumpTable[277] = 296;
        jumpTable[278] = 296;
        jumpTable[279] = 296;
        jumpTable[280] = 296;
        jumpTable[281] = 297;
        jumpTable[282] = 298;
        jumpTable[283] = 298;
        jumpTable[284] = 298;
        jumpTable[285] = 298;
        jumpTable[286] = 298;
        jumpTable[287] = 299;
        jumpTable[288] = 299;
        jumpTable[289] = 299;
        jumpTable[290] = 299;
        jumpTable[291] = 299;
        jumpTable[292] = 299;
        jumpTable[293] = 300;
        jumpTable[294] = 300;
        jumpTable[295] = 301;
        jumpTable[296] = 302;
        jumpTable[297] = 302;
        jumpTable[298] = 302;
        jumpTable[299] = 302;
        jumpTable[300] = 303;
        jumpTable[301] = 303;
        jumpTable[302] = 303;
        jumpTable[303] = 303;
        jumpTable[304] = 303;
        jumpTable[305] = 303;
        jumpTable[306] = 303;
        jumpTable[307] = 303;
        jumpTable[308] = 303;
        jumpTable[309] = 303;
        jumpTable[310] = 303;
        jumpTable[311] = 304;
        jumpTable[312] = 304;
        jumpTable[313] = 305;
        jumpTable[314] = 306;
        jumpTable[315] = 306;
        jumpTable[316] = 307;
        jumpTable[317] = 308;
        jumpTable[318] = 309;
        jumpTable[319] = 310;
        jumpTable[320] = 311;
        jumpTable[321] = 311;
        jumpTable[322] = 311;
        jumpTable[323] = 311;
        jumpTable[324] = 311;
        jumpTable[325] = 311;
        jumpTable[326] = 312;
        jumpTable[327] = 312;
        jumpTable[328] = 312;
        jumpTable[329] = 313;
        jumpTable[330] = 314;
        jumpTable[331] = 315;
        jumpTable[332] = 316;
        jumpTable[333] = 316;
        jumpTable[334] = 316;
        jumpTable[335] = 316;
        jumpTable[336] = 316;
        jumpTable[337] = 317;
        jumpTable[338] = 317;
        jumpTable[339] = 317;
        jumpTable[340] = 317;
        jumpTable[341] = 317;
        jumpTable[342] = 317;
        jumpTable[343] = 317;
        jumpTable[344] = 317;
        jumpTable[345] = 318;
        jumpTable[346] = 318;
        jumpTable[347] = 319;
        jumpTable[348] = 320;
        jumpTable[349] = 320;
        jumpTable[350] = 321;
        jumpTable[351] = 322;
        jumpTable[352] = 322;
        jumpTable[353] = 323;
        jumpTable[354] = 324;
        jumpTable[355] = 325;
        jumpTable[356] = 325;
        jumpTable[357] = 326;
        jumpTable[358] = 326;
        jumpTable[359] = 326;
        jumpTable[360] = 326;
        jumpTable[361] = 326;
        jumpTable[362] = 326;
        jumpTable[363] = 327;
        jumpTable[364] = 328;
        jumpTable[365] = 329;
        jumpTable[366] = 329;
        jumpTable[367] = 329;
        jumpTable[368] = 330;
        jumpTable[369] = 330;
        jumpTable[370] = 331;
        jumpTable[371] = 332;
        jumpTable[372] = 333;
        jumpTable[373] = 334;
        jumpTable[374] = 334;
        jumpTable[375] = 335;
        jumpTable[376] = 335;
        jumpTable[377] = 336;
        jumpTable[378] = 336;
        jumpTable[379] = 337;
        jumpTable[380] = 338;
        jumpTable[381] = 338;
        jumpTable[382] = 338;
        jumpTable[383] = 339;
        jumpTable[384] = 339;
        jumpTable[385] = 339;
        jumpTable[386] = 339;
        jumpTable[387] = 339;
        jumpTable[388] = 339;
        jumpTable[389] = 340;
        jumpTable[390] = 340;
        jumpTable[391] = 340;
        jumpTable[392] = 340;
        jumpTable[393] = 340;
        jumpTable[394] = 340;
        jumpTable[395] = 340;
        jumpTable[396] = 341;
        jumpTable[397] = 341;
        jumpTable[398] = 342;
        jumpTable[399] = 342;
        jumpTable[400] = 342;
        jumpTable[401] = 342;
        jumpTable[402] = 342;
        jumpTable[403] = 342;
        jumpTable[404] = 343;
        jumpTable[405] = 343;
        jumpTable[406] = 344;
        jumpTable[407] = 345;
        jumpTable[408] = 346;
        jumpTable[409] = 346;
        jumpTable[410] = 346;
        jumpTable[411] = 347;
        jumpTable[412] = 347;
        jumpTable[413] = 347;
        jumpTable[414] = 348;
        jumpTable[415] = 348;
        jumpTable[416] = 348;
        jumpTable[417] = 349;
        jumpTable[418] = 349;
        jumpTable[419] = 349;
        jumpTable[420] = 350;
        jumpTable[421] = 351;
        jumpTable[422] = 352;
        jumpTable[423] = 353;
        jumpTable[424] = 353;
        jumpTable[425] = 353;
        jumpTable[426] = 353;
        jumpTable[427] = 353;
        jumpTable[428] = 354;
        jumpTable[429] = 354;
        jumpTable[430] = 354;
        jumpTable[431] = 354;
        jumpTable[432] = 354;
        jumpTable[433] = 354;
        jumpTable[434] = 354;
        jumpTable[435] = 354;
        jumpTable[436] = 355;
        jumpTable[437] = 355;
        jumpTable[438] = 356;
        jumpTable[439] = 356;
        jumpTable[440] = 356;
        jumpTable[441] = 357;
        jumpTable[442] = 357;
        jumpTable[443] = 358;
        jumpTable[444] = 359;
        jumpTable[445] = 360;
        jumpTable[446] = 360;
        jumpTable[447] = 360;
        jumpTable[448] = 360;
        jumpTable[449] = 361;
        jumpTable[450] = 361;
        jumpTable[451] = 361;
        jumpTable[452] = 361;
        jumpTable[453] = 362;
        jumpTable[454] = 362;
        jumpTable[455] = 363;
        jumpTable[456] = 363;
        jumpTable[457] = 364;
        jumpTable[458] = 364;
        jumpTable[459] = 365;
        jumpTable[460] = 365;
        jumpTable[461] = 366;
        jumpTable[462] = 366;
        jumpTable[463] = 366;
        jumpTable[464] = 366;
        jumpTable[465] = 367;
        jumpTable[466] = 368;
        jumpTable[467] = 369;
        jumpTable[468] = 370;
        jumpTable[469] = 371;
        jumpTable[470] = 371;
        jumpTable[471] = 372;
        jumpTable[472] = 373;
        jumpTable[473] = 373;
        jumpTable[474] = 374;
        jumpTable[475] = 374;
        jumpTable[476] = 375;
        jumpTable[477] = 375;
        jumpTable[478] = 376;
        jumpTable[479] = 376;
        jumpTable[480] = 377;
        jumpTable[481] = 377;
        jumpTable[482] = 378;
        jumpTable[483] = 378;
        jumpTable[484] = 379;
        jumpTable[485] = 379;
        jumpTable[486] = 380;
        jumpTable[487] = 380;
        jumpTable[488] = 381;
        jumpTable[489] = 381;
        jumpTable[490] = 382;
        jumpTable[491] = 382;
        jumpTable[492] = 382;
        jumpTable[493] = 383;
        jumpTable[494] = 383;
        jumpTable[495] = 384;
        jumpTable[496] = 384;
        jumpTable[497] = 385;
        jumpTable[498] = 385;
        jumpTable[499] = 386;
        jumpTable[500] = 386;
        jumpTable[501] = 387;
        jumpTable[502] = 387;
        jumpTable[503] = 388;
        jumpTable[504] = 388;
        jumpTable[505] = 389;
        jumpTable[506] = 389;
        jumpTable[507] = 390;
        jumpTable[508] = 390;
        jumpTable[509] = 391;
        jumpTable[510] = 391;
        jumpTable[511] = 392;
        jumpTable[512] = 392;
        jumpTable[513] = 392;
        jumpTable[514] = 392;
        jumpTable[515] = 392;
        jumpTable[516] = 393;
        jumpTable[517] = 393;
        jumpTable[518] = 394;
        jumpTable[519] = 394;
        jumpTable[520] = 395;
        jumpTable[521] = 395;
        jumpTable[522] = 396;
        jumpTable[523] = 396;
        jumpTable[524] = 397;
        jumpTable[525] = 397;
        jumpTable[526] = 398;
        jumpTable[527] = 398;
        jumpTable[528] = 398;
        jumpTable[529] = 398;
        jumpTable[530] = 399;
        jumpTable[531] = 399;
        jumpTable[532] = 399;
        jumpTable[533] = 399;
        jumpTable[534] = 400;
        jumpTable[535] = 400;
        jumpTable[536] = 401;
        jumpTable[537] = 402;
        jumpTable[538] = 402;
        jumpTable[539] = 403;
        jumpTable[540] = 403;
        jumpTable[541] = 404;
        jumpTable[542] = 404;
        jumpTable[543] = 405;
        jumpTable[544] = 405;
        jumpTable[545] = 406;
        jumpTable[546] = 406;
        jumpTable[547] = 407;
        jumpTable[548] = 407;
        jumpTable[549] = 408;
        jumpTable[550] = 408;
        jumpTable[551] = 409;
        jumpTable[552] = 409;
        jumpTable[553] = 410;
        jumpTable[554] = 410;
        jumpTable[555] = 411;
        jumpTable[556] = 411;
        jumpTable[557] = 411;
        jumpTable[558] = 412;
        jumpTable[559] = 412;
        jumpTable[560] = 413;
        jumpTable[561] = 413;
        jumpTable[562] = 414;
        jumpTable[563] = 414;
        jumpTable[564] = 415;
        jumpTable[565] = 415;
        jumpTable[566] = 416;
        jumpTable[567] = 417;
        jumpTable[568] = 417;
        jumpTable[569] = 418;
        jumpTable[570] = 418;
        jumpTable[571] = 419;
        jumpTable[572] = 419;
        jumpTable[573] = 420;
        jumpTable[574] = 420;
        jumpTable[575] = 421;
        jumpTable[576] = 421;
        jumpTable[577] = 422;
        jumpTable[578] = 422;
        jumpTable[579] = 423;
        jumpTable[580] = 423;
        jumpTable[581] = 424;
        jumpTable[582] = 424;
        jumpTable[583] = 425;
        jumpTable[584] = 425;
        jumpTable[585] = 426;
        jumpTable[586] = 426;
        jumpTable[587] = 427;
        jumpTable[588] = 427;
        jumpTable[589] = 428;
        jumpTable[590] = 428;
        jumpTable[591] = 428;
        jumpTable[592] = 429;
        jumpTable[593] = 429;
        jumpTable[594] = 430;
        jumpTable[595] = 430;
        jumpTable[596] = 431;
        jumpTable[597] = 431;
        jumpTable[598] = 432;
        jumpTable[599] = 432;
        jumpTable[600] = 433;
        jumpTable[601] = 433;
        jumpTable[602] = 433;
        jumpTable[603] = 434;
        jumpTable[604] = 434;
        jumpTable[605] = 435;
        jumpTable[606] = 436;
        jumpTable[607] = 436;
        jumpTable[608] = 437;
        jumpTable[609] = 437;
        jumpTable[610] = 438;
        jumpTable[611] = 438;
        jumpTable[612] = 439;
        jumpTable[613] = 439;
        jumpTable[614] = 440;
        jumpTable[615] = 440;
        jumpTable[616] = 441;
        jumpTable[617] = 441;
        jumpTable[618] = 442;
        jumpTable[619] = 442;
        jumpTable[620] = 443;
        jumpTable[621] = 443;
        jumpTable[622] = 444;
        jumpTable[623] = 444;
        jumpTable[624] = 445;
        jumpTable[625] = 445;
        jumpTable[626] = 446;
        jumpTable[627] = 446;
        jumpTable[628] = 447;
        jumpTable[629] = 447;
        jumpTable[630] = 448;
        jumpTable[631] = 448;
        jumpTable[632] = 449;
        jumpTable[633] = 449;
        jumpTable[634] = 450;
        jumpTable[635] = 450;
        jumpTable[636] = 451;
        jumpTable[637] = 451;
        jumpTable[638] = 452;
        jumpTable[639] = 452;
        jumpTable[640] = 453;
        jumpTable[641] = 454;
        jumpTable[642] = 455;
        jumpTable[643] = 455;
        jumpTable[644] = 456;
        jumpTable[645] = 456;
        // Rules 646 and 647 produce 457 and 458, the two highest left-hand symbols;
        // getTokenClass's 459 for large codes is one above them.
        jumpTable[646] = 457;
        jumpTable[647] = 458;
        // Rules 1 and 2 each have one symbol, matching the single slot before each closing zero in
        // checkTable4.
        extraBits[1] = 1;
        extraBits[2] = 1;
        extraBits[3] = 2;
        extraBits[4] = 1;
        extraBits[5] = 1;
        extraBits[6] = 1;
        extraBits[7] = 1;
        extraBits[8] = 1;
        extraBits[9] = 1;
        extraBits[10] = 3;
        extraBits[11] = 7;
        extraBits[12] = 1;
        extraBits[13] = 1;
        extraBits[14] = 1;
        extraBits[15] = 2;
        extraBits[16] = 3;
        extraBits[17] = 2;
        // Twelve symbols, the largest count here, shared only with rule 347. It is why cases 18
        // and 347 may reach down to stack[sp - 11].
        extraBits[18] = 12;
        // Index 19 is skipped, and so is index 21 after the next line, so rules 19 and 21 keep
        // length 0 and reduce without consuming stack entries.
        extraBits[20] = 1;
        extraBits[22] = 1;
        extraBits[23] = 1;
        extraBits[24] = 1;
        extraBits[25] = 4;
        extraBits[26] = 2;
        extraBits[27] = 3;
        extraBits[28] = 1;
        extraBits[29] = 1;
        extraBits[30] = 3;
        extraBits[31] = 5;
        extraBits[32] = 1;
        extraBits[33] = 1;
        extraBits[34] = 4;
        extraBits[35] = 3;
        extraBits[36] = 7;
        extraBits[37] = 3;
        extraBits[38] = 7;
        extraBits[39] = 1;
        extraBits[40] = 1;
        extraBits[41] = 1;
        extraBits[42] = 1;
        extraBits[43] = 1;
        extraBits[44] = 1;
        extraBits[45] = 1;
        extraBits[46] = 1;
        extraBits[47] = 1;
        extraBits[48] = 1;
        extraBits[49] = 1;
        extraBits[50] = 1;
        extraBits[51] = 1;
        extraBits[52] = 1;
        extraBits[53] = 1;
        extraBits[54] = 1;
        extraBits[55] = 1;
        extraBits[56] = 1;
        extraBits[57] = 1;
        extraBits[59] = 1;
        extraBits[60] = 2;
        extraBits[61] = 1;
        extraBits[62] = 11;
        extraBits[64] = 1;
        extraBits[65] = 8;
        extraBits[66] = 4;
        extraBits[67] = 1;
        extraBits[68] = 1;
        extraBits[69] = 1;
        extraBits[70] = 3;
        extraBits[71] = 7;
        extraBits[72] = 9;
        extraBits[73] = 3;
        extraBits[74] = 1;
        extraBits[75] = 1;
        extraBits[76] = 3;
        extraBits[77] = 3;
        extraBits[78] = 2;
        extraBits[79] = 2;
        extraBits[80] = 1;
        extraBits[81] = 2;
        extraBits[82] = 1;
        extraBits[83] = 3;
        extraBits[84] = 1;
        extraBits[85] = 3;
        extraBits[86] = 1;
        extraBits[87] = 3;
        extraBits[88] = 1;
        extraBits[89] = 1;
        extraBits[90] = 1;
        extraBits[91] = 1;
        extraBits[93] = 2;
        extraBits[94] = 5;
        extraBits[95] = 2;
        extraBits[96] = 1;
        extraBits[97] = 2;
        extraBits[98] = 1;
        extraBits[99] = 11;
        extraBits[100] = 1;
        extraBits[101] = 1;
        extraBits[102] = 1;
        extraBits[104] = 1;
        extraBits[105] = 1;
        extraBits[106] = 1;
        extraBits[107] = 4;
        extraBits[108] = 6;
        extraBits[109] = 4;
        extraBits[110] = 1;
        extraBits[112] = 1;
        extraBits[113] = 1;
        extraBits[114] = 1;
        extraBits[115] = 1;
        extraBits[116] = 1;
        extraBits[117] = 3;
        extraBits[119] = 1;
        extraBits[120] = 2;
        extraBits[121] = 1;
        extraBits[122] = 1;
        extraBits[123] = 1;
        extraBits[124] = 1;
        extraBits[125] = 5;
        extraBits[126] = 1;
        extraBits[127] = 4;
        extraBits[128] = 1;
        extraBits[129] = 2;
        extraBits[130] = 2;
        extraBits[131] = 1;
        extraBits[132] = 1;
        extraBits[133] = 1;
        extraBits[134] = 1;
        extraBits[135] = 1;
        extraBits[136] = 1;
        extraBits[137] = 1;
        extraBits[138] = 1;
        extraBits[139] = 1;
        extraBits[140] = 1;
        extraBits[141] = 1;
        extraBits[142] = 1;
        extraBits[143] = 1;
        extraBits[144] = 1;
        extraBits[145] = 1;
        extraBits[146] = 1;
        extraBits[147] = 1;
        extraBits[148] = 1;
        extraBits[149] = 1;
        extraBits[150] = 2;
        extraBits[151] = 1;
        extraBits[152] = 3;
        extraBits[153] = 10;
        extraBits[154] = 1;
        extraBits[155] = 1;
        extraBits[156] = 1;
        extraBits[157] = 1;
        extraBits[158] = 1;
        extraBits[159] = 1;
        extraBits[160] = 1;
        extraBits[161] = 1;
        extraBits[162] = 1;
        extraBits[163] = 1;
        extraBits[164] = 1;
        extraBits[165] = 1;
        extraBits[166] = 1;
        extraBits[167] = 1;
        extraBits[168] = 1;
        extraBits[170] = 1;
        extraBits[171] = 2;
        extraBits[173] = 1;
        extraBits[174] = 1;
        extraBits[175] = 2;
        extraBits[176] = 1;
        extraBits[177] = 1;
        extraBits[178] = 1;
        extraBits[179] = 3;
        extraBits[180] = 1;
        extraBits[181] = 3;
        extraBits[182] = 1;
        extraBits[183] = 1;
        extraBits[184] = 1;
        extraBits[186] = 1;
        extraBits[187] = 1;
        extraBits[188] = 1;
        extraBits[189] = 1;
        extraBits[190] = 1;
        extraBits[191] = 1;
        extraBits[192] = 3;
        extraBits[193] = 4;
        extraBits[194] = 1;
        extraBits[195] = 3;
        extraBits[196] = 3;
        extraBits[197] = 3;
        extraBits[198] = 3;
        extraBits[199] = 3;
        extraBits[200] = 3;
        extraBits[201] = 1;
        extraBits[202] = 3;
        extraBits[203] = 2;
        extraBits[204] = 2;
        extraBits[205] = 6;
        extraBits[206] = 1;
        extraBits[208] = 4;
        extraBits[209] = 3;
        extraBits[210] = 3;
        extraBits[211] = 1;
        extraBits[212] = 1;
        extraBits[213] = 1;
        extraBits[214] = 5;
        extraBits[215] = 8;
        extraBits[216] = 8;
        extraBits[217] = 2;
        extraBits[218] = 2;
        extraBits[219] = 5;
        extraBits[220] = 1;
        extraBits[221] = 5;
        extraBits[222] = 5;
        extraBits[223] = 7;
        extraBits[224] = 3;
        extraBits[225] = 1;
        extraBits[226] = 3;
        extraBits[227] = 10;
        extraBits[228] = 3;
        extraBits[229] = 3;
        extraBits[230] = 3;
        extraBits[231] = 4;
        extraBits[232] = 1;
        extraBits[233] = 2;
        extraBits[234] = 2;
        extraBits[235] = 2;
        extraBits[236] = 1;
        extraBits[237] = 1;
        extraBits[238] = 1;
        extraBits[239] = 7;
        extraBits[240] = 1;
        extraBits[241] = 1;
        extraBits[242] = 3;
        extraBits[243] = 1;
        extraBits[244] = 3;
        extraBits[245] = 1;
        extraBits[246] = 3;
        extraBits[247] = 3;
        extraBits[248] = 1;
        extraBits[249] = 3;
        extraBits[250] = 1;
        extraBits[251] = 1;
        extraBits[252] = 1;
        extraBits[253] = 1;
        extraBits[254] = 3;
        extraBits[255] = 6;
        extraBits[257] = 1;
        extraBits[258] = 1;
        extraBits[259] = 1;
        extraBits[260] = 1;
        extraBits[261] = 1;
        extraBits[262] = 1;
        extraBits[263] = 1;
        extraBits[264] = 1;
        extraBits[265] = 1;
        extraBits[266] = 1;
        extraBits[267] = 1;
        extraBits[268] = 1;
        extraBits[269] = 1;
        extraBits[270] = 1;
        extraBits[271] = 1;
        extraBits[272] = 4;
        extraBits[273] = 2;
        extraBits[274] = 1;
        extraBits[275] = 1;
        extraBits[276] = 1;
        extraBits[278] = 1;
        extraBits[279] = 1;
        extraBits[280] = 2;
        extraBits[281] = 9;
        extraBits[282] = 1;
        extraBits[283] = 1;
        extraBits[284] = 1;
        extraBits[285] = 1;
        extraBits[286] = 1;
        extraBits[287] = 1;
        extraBits[288] = 1;
        extraBits[289] = 1;
        extraBits[290] = 1;
        extraBits[291] = 1;
        extraBits[292] = 1;
        extraBits[294] = 1;
        extraBits[295] = 8;
        extraBits[296] = 1;
        extraBits[297] = 1;
        extraBits[298] = 1;
        extraBits[299] = 1;
        extraBits[300] = 1;
        extraBits[301] = 1;
        extraBits[302] = 1;
        extraBits[303] = 1;
        extraBits[304] = 1;
        extraBits[305] = 1;
        extraBits[306] = 1;
        extraBits[307] = 1;
        extraBits[308] = 1;
        extraBits[309] = 1;
        extraBits[310] = 1;
        extraBits[312] = 1;
        extraBits[313] = 3;
        extraBits[314] = 1;
        extraBits[315] = 2;
        extraBits[316] = 7;
        extraBits[317] = 5;
        extraBits[318] = 1;
        extraBits[319] = 5;
        extraBits[320] = 1;
        extraBits[321] = 1;
        extraBits[322] = 1;
        extraBits[323] = 1;
        extraBits[324] = 1;
        extraBits[325] = 1;
        extraBits[326] = 1;
        extraBits[327] = 1;
        extraBits[328] = 1;
        extraBits[329] = 2;
        extraBits[330] = 1;
        extraBits[331] = 2;
        extraBits[332] = 1;
        extraBits[333] = 1;
        extraBits[334] = 1;
        extraBits[335] = 1;
        extraBits[336] = 1;
        extraBits[337] = 1;
        extraBits[338] = 1;
        extraBits[339] = 1;
        extraBits[340] = 1;
        extraBits[341] = 1;
        extraBits[342] = 1;
        extraBits[343] = 1;
        extraBits[344] = 1;
        extraBits[346] = 1;
        // Rule 347 has twelve symbols, matching gotoTable[348] - gotoTable[347] = 1011 - 998 = 13
        // slots, including the closing zero.
        extraBits[347] = 12;
        extraBits[349] = 1;
        extraBits[350] = 3;
        extraBits[351] = 1;
        extraBits[352] = 3;
        extraBits[353] = 2;
        extraBits[354] = 5;
        extraBits[355] = 1;
        extraBits[356] = 3;
        extraBits[357] = 1;
        extraBits[358] = 1;
        extraBits[359] = 1;
        extraBits[360] = 1;
        extraBits[361] = 1;
        extraBits[362] = 1;
        extraBits[363] = 4;
        extraBits[364] = 3;
        extraBits[365] = 1;
        extraBits[366] = 1;
        extraBits[367] = 1;
        extraBits[368] = 1;
        extraBits[369] = 1;
        extraBits[370] = 4;
        extraBits[371] = 3;
        extraBits[372] = 8;
        extraBits[373] = 1;
        extraBits[374] = 3;
        extraBits[376] = 2;
        extraBits[377] = 1;
        extraBits[378] = 3;
        extraBits[379] = 1;
        extraBits[380] = 1;
        extraBits[381] = 3;
        extraBits[382] = 1;
        extraBits[383] = 1;
        extraBits[384] = 1;
        extraBits[385] = 1;
        extraBits[386] = 1;
        extraBits[387] = 1;
        extraBits[388] = 1;
        extraBits[389] = 1;
        extraBits[390] = 1;
        extraBits[391] = 1;
        extraBits[392] = 1;
        extraBits[393] = 1;
        extraBits[394] = 1;
        extraBits[395] = 1;
        extraBits[396] = 1;
        extraBits[397] = 3;
        extraBits[398] = 1;
        extraBits[399] = 1;
        extraBits[400] = 1;
        extraBits[401] = 1;
        extraBits[402] = 1;
        extraBits[403] = 1;
        extraBits[404] = 1;
        extraBits[405] = 1;
        extraBits[406] = 5;
        extraBits[407] = 7;
        extraBits[409] = 1;
        extraBits[410] = 1;
        extraBits[411] = 1;
        extraBits[412] = 1;
        extraBits[413] = 1;
        extraBits[414] = 3;
        extraBits[415] = 4;
        extraBits[416] = 5;
        extraBits[417] = 1;
        extraBits[418] = 2;
        extraBits[419] = 3;
        extraBits[420] = 1;
        extraBits[421] = 9;
        extraBits[422] = 2;
        extraBits[423] = 1;
        extraBits[424] = 1;
        extraBits[425] = 1;
        extraBits[426] = 1;
        extraBits[427] = 1;
        extraBits[428] = 1;
        extraBits[429] = 1;
        extraBits[430] = 1;
        extraBits[431] = 1;
        extraBits[432] = 1;
        extraBits[433] = 1;
        extraBits[434] = 1;
        extraBits[435] = 1;
        extraBits[437] = 1;
        extraBits[439] = 1;
        extraBits[440] = 1;
        extraBits[441] = 3;
        extraBits[442] = 6;
        extraBits[443] = 1;
        extraBits[444] = 5;
        extraBits[445] = 1;
        extraBits[446] = 2;
        extraBits[447] = 2;
        extraBits[448] = 3;
        extraBits[449] = 1;
        extraBits[450] = 1;
        extraBits[451] = 1;
        extraBits[452] = 1;
        extraBits[453] = 1;
        extraBits[454] = 1;
        extraBits[455] = 1;
        extraBits[456] = 3;
        extraBits[458] = 2;
        extraBits[459] = 1;
        extraBits[460] = 1;
        extraBits[461] = 1;
        extraBits[462] = 1;
        extraBits[463] = 1;
        extraBits[464] = 1;
        extraBits[465] = 1;
        extraBits[466] = 6;
        extraBits[467] = 3;
        extraBits[468] = 4;
        extraBits[469] = 1;
        extraBits[470] = 6;
        extraBits[471] = 5;
        extraBits[472] = 1;
        extraBits[473] = 1;
        extraBits[474] = 1;
        extraBits[475] = 3;
        extraBits[477] = 1;
        extraBits[479] = 2;
        extraBits[481] = 2;
        extraBits[483] = 2;
        extraBits[485] = 2;
        extraBits[487] = 1;
        extraBits[488] = 1;
        extraBits[489] = 2;
        extraBits[491] = 2;
        extraBits[492] = 1;
        extraBits[494] = 1;
        extraBits[495] = 1;
        extraBits[496] = 2;
        extraBits[498] = 2;
        extraBits[499] = 1;
        extraBits[500] = 2;
        extraBits[502] = 1;
        extraBits[503] = 1;
        extraBits[504] = 2;
        extraBits[505] = 1;
        extraBits[506] = 2;
        extraBits[508] = 1;
        extraBits[510] = 1;
        extraBits[512] = 1;
        extraBits[513] = 1;
        extraBits[514] = 1;
        extraBits[515] = 1;
        extraBits[516] = 1;
        extraBits[517] = 2;
        extraBits[519] = 1;
        extraBits[520] = 1;
        extraBits[521] = 2;
        extraBits[523] = 1;
        extraBits[524] = 1;
        extraBits[525] = 3;
        extraBits[526] = 1;
        extraBits[527] = 2;
        extraBits[528] = 3;
        extraBits[529] = 3;
        extraBits[530] = 1;
        extraBits[531] = 3;
        extraBits[532] = 3;
        extraBits[533] = 5;
        extraBits[534] = 1;
        extraBits[535] = 2;
        extraBits[536] = 4;
        extraBits[538] = 2;
        extraBits[539] = 1;
        extraBits[540] = 2;
        extraBits[542] = 1;
        extraBits[543] = 1;
        extraBits[544] = 2;
        extraBits[545] = 1;
        extraBits[546] = 3;
        extraBits[548] = 1;
        extraBits[549] = 1;
        extraBits[550] = 2;
        extraBits[551] = 1;
        extraBits[552] = 3;
        extraBits[554] = 1;
        extraBits[556] = 1;
        extraBits[557] = 3;
        extraBits[559] = 1;
        extraBits[561] = 1;
        extraBits[562] = 1;
        extraBits[563] = 3;
        extraBits[565] = 1;
        extraBits[566] = 1;
        extraBits[567] = 1;
        extraBits[568] = 3;
        extraBits[569] = 1;
        extraBits[570] = 3;
        extraBits[572] = 1;
        extraBits[574] = 1;
        extraBits[576] = 2;
        extraBits[577] = 1;
        extraBits[578] = 2;
        extraBits[579] = 1;
        extraBits[580] = 2;
        extraBits[582] = 3;
        extraBits[584] = 3;
        extraBits[586] = 3;
        extraBits[588] = 1;
        extraBits[590] = 1;
        extraBits[591] = 3;
        extraBits[593] = 1;
        extraBits[595] = 1;
        extraBits[596] = 2;
        extraBits[597] = 6;
        extraBits[598] = 1;
        extraBits[599] = 2;
        extraBits[601] = 1;
        extraBits[602] = 1;
        extraBits[604] = 2;
        extraBits[605] = 7;
        extraBits[606] = 1;
        extraBits[607] = 2;
        extraBits[609] = 1;
        extraBits[611] = 1;
        extraBits[612] = 1;
        extraBits[613] = 3;
        extraBits[614] = 1;
        extraBits[615] = 2;
        extraBits[616] = 1;
        extraBits[617] = 2;
        extraBits[619] = 2;
        extraBits[621] = 1;
        extraBits[622] = 1;
        extraBits[623] = 3;
        extraBits[625] = 1;
        extraBits[626] = 1;
        extraBits[627] = 2;
        extraBits[628] = 1;
        extraBits[629] = 3;
        extraBits[630] = 1;
        extraBits[631] = 3;
        extraBits[632] = 1;
        extraBits[633] = 2;
        extraBits[635] = 1;
        extraBits[637] = 2;
        extraBits[638] = 1;
        extraBits[639] = 3;
        extraBits[640] = 3;
        extraBits[641] = 3;
        extraBits[642] = 2;
        extraBits[643] = 3;
        extraBits[645] = 2;
        extraBits[646] = 1;
        // Rule 647 has one symbol, ending the array at its last index.
        extraBits[647] = 1;
        // State 0 is never assigned and keeps 0, which means no default rule. State 1 defaults to
        // rule 2.
        ruleOffsets[1] = 2;
        // States 2 to 4 are skipped and keep 0, and state 5 defaults to rule 516.
        ruleOffsets[5] = 516;
        ruleOffsets[6] = 1;
        ruleOffsets[7] = 520;
        ruleOffsets[8] = 113;
        ruleOffsets[9] = 114;
        ruleOffsets[10] = 112;
        ruleOffsets[11] = 111;
        ruleOffsets[12] = 252;
        ruleOffsets[13] = 253;
        ruleOffsets[15] = 420;
        ruleOffsets[16] = 271;
        ruleOffsets[17] = 276;
        ruleOffsets[18] = 270;
        ruleOffsets[19] = 269;
        ruleOffsets[20] = 612;
        ruleOffsets[21] = 267;
        ruleOffsets[22] = 268;
        ruleOffsets[23] = 266;
        ruleOffsets[29] = 368;
        ruleOffsets[30] = 327;
        ruleOffsets[31] = 326;
        ruleOffsets[32] = 120;
        ruleOffsets[33] = 369;
        ruleOffsets[34] = 328;
        ruleOffsets[35] = 250;
        ruleOffsets[36] = 251;
        ruleOffsets[37] = 517;
        ruleOffsets[38] = 521;
        ruleOffsets[39] = 249;
        ruleOffsets[44] = 646;
        ruleOffsets[47] = 467;
        ruleOffsets[54] = 254;
        ruleOffsets[55] = 33;
        ruleOffsets[56] = 35;
        ruleOffsets[57] = 32;
        ruleOffsets[58] = 452;
        ruleOffsets[59] = 450;
        ruleOffsets[60] = 451;
        ruleOffsets[61] = 449;
        ruleOffsets[62] = 371;
        ruleOffsets[64] = 630;
        ruleOffsets[70] = 322;
        ruleOffsets[71] = 5;
        ruleOffsets[72] = 274;
        ruleOffsets[73] = 321;
        ruleOffsets[74] = 404;
        ruleOffsets[75] = 405;
        ruleOffsets[76] = 6;
        ruleOffsets[77] = 28;
        ruleOffsets[78] = 323;
        ruleOffsets[79] = 325;
        ruleOffsets[80] = 566;
        ruleOffsets[81] = 526;
        ruleOffsets[82] = 455;
        ruleOffsets[84] = 314;
        ruleOffsets[85] = 320;
        ruleOffsets[86] = 275;
        ruleOffsets[87] = 201;
        ruleOffsets[88] = 324;
        ruleOffsets[89] = 194;
        ruleOffsets[90] = 355;
        ruleOffsets[92] = 396;
        ruleOffsets[93] = 417;
        ruleOffsets[94] = 4;
        ruleOffsets[95] = 567;
        ruleOffsets[98] = 613;
        ruleOffsets[101] = 172;
        ruleOffsets[103] = 311;
        ruleOffsets[107] = 414;
        ruleOffsets[108] = 34;
        ruleOffsets[109] = 314;
        ruleOffsets[110] = 203;
        ruleOffsets[111] = 15;
        ruleOffsets[112] = 17;
        ruleOffsets[113] = 204;
        ruleOffsets[114] = 315;
        ruleOffsets[122] = 527;
        ruleOffsets[124] = 110;
        ruleOffsets[128] = 358;
        ruleOffsets[129] = 362;
        ruleOffsets[130] = 360;
        ruleOffsets[131] = 357;
        ruleOffsets[132] = 359;
        ruleOffsets[133] = 361;
        ruleOffsets[135] = 418;
        ruleOffsets[136] = 124;
        ruleOffsets[137] = 402;
        ruleOffsets[138] = 403;
        ruleOffsets[139] = 400;
        ruleOffsets[140] = 398;
        ruleOffsets[141] = 401;
        ruleOffsets[142] = 399;
        ruleOffsets[143] = 123;
        ruleOffsets[144] = 7;
        ruleOffsets[145] = 8;
        ruleOffsets[146] = 9;
        ruleOffsets[150] = 264;
        ruleOffsets[151] = 265;
        ruleOffsets[152] = 262;
        ruleOffsets[153] = 263;
        ruleOffsets[156] = 647;
        ruleOffsets[157] = 231;
        ruleOffsets[158] = 68;
        ruleOffsets[159] = 69;
        ruleOffsets[161] = 526;
        ruleOffsets[162] = 314;
        ruleOffsets[163] = 67;
        ruleOffsets[169] = 169;
        ruleOffsets[170] = 173;
        ruleOffsets[171] = 174;
        ruleOffsets[172] = 293;
        ruleOffsets[180] = 602;
        ruleOffsets[182] = 601;
        ruleOffsets[187] = 304;
        ruleOffsets[188] = 306;
        ruleOffsets[189] = 307;
        ruleOffsets[190] = 298;
        ruleOffsets[191] = 305;
        ruleOffsets[192] = 300;
        ruleOffsets[193] = 308;
        ruleOffsets[194] = 303;
        ruleOffsets[195] = 459;
        ruleOffsets[196] = 310;
        ruleOffsets[197] = 309;
        ruleOffsets[198] = 460;
        ruleOffsets[199] = 579;
        ruleOffsets[200] = 296;
        ruleOffsets[202] = 301;
        ruleOffsets[203] = 297;
        ruleOffsets[205] = 45;
        ruleOffsets[206] = 44;
        ruleOffsets[207] = 299;
        ruleOffsets[208] = 312;
        ruleOffsets[210] = 302;
        ruleOffsets[211] = 415;
        ruleOffsets[213] = 631;
        ruleOffsets[214] = 16;
        ruleOffsets[215] = 195;
        ruleOffsets[216] = 396;
        ruleOffsets[217] = 196;
        ruleOffsets[218] = 200;
        ruleOffsets[219] = 197;
        ruleOffsets[220] = 27;
        ruleOffsets[221] = 270;
        ruleOffsets[222] = 353;
        ruleOffsets[224] = 350;
        ruleOffsets[225] = 528;
        ruleOffsets[226] = 202;
        ruleOffsets[227] = 198;
        ruleOffsets[228] = 199;
        ruleOffsets[229] = 356;
        ruleOffsets[230] = 419;
        ruleOffsets[231] = 529;
        ruleOffsets[232] = 397;
        ruleOffsets[233] = 456;
        ruleOffsets[234] = 568;
        ruleOffsets[238] = 10;
        ruleOffsets[239] = 19;
        ruleOffsets[240] = 103;
        ruleOffsets[241] = 511;
        ruleOffsets[242] = 511;
        ruleOffsets[243] = 163;
        ruleOffsets[244] = 164;
        ruleOffsets[245] = 165;
        ruleOffsets[246] = 155;
        ruleOffsets[247] = 159;
        ruleOffsets[248] = 166;
        ruleOffsets[249] = 543;
        ruleOffsets[250] = 154;
        ruleOffsets[251] = 482;
        ruleOffsets[252] = 162;
        ruleOffsets[253] = 168;
        ruleOffsets[254] = 167;
        ruleOffsets[255] = 160;
        ruleOffsets[256] = 157;
        ruleOffsets[257] = 156;
        ruleOffsets[259] = 158;
        ruleOffsets[260] = 170;
        ruleOffsets[261] = 161;
        ruleOffsets[262] = 175;
        ruleOffsets[263] = 290;
        ruleOffsets[264] = 285;
        ruleOffsets[265] = 287;
        ruleOffsets[266] = 289;
        ruleOffsets[267] = 292;
        ruleOffsets[268] = 291;
        ruleOffsets[269] = 577;
        ruleOffsets[270] = 282;
        ruleOffsets[272] = 284;
        ruleOffsets[273] = 283;
        ruleOffsets[274] = 286;
        ruleOffsets[275] = 294;
        ruleOffsets[276] = 288;
        ruleOffsets[277] = 12;
        ruleOffsets[278] = 13;
        ruleOffsets[279] = 497;
        ruleOffsets[280] = 14;
        ruleOffsets[281] = 420;
        ruleOffsets[283] = 564;
        ruleOffsets[284] = 225;
        ruleOffsets[286] = 413;
        ruleOffsets[287] = 412;
        ruleOffsets[289] = 622;
        ruleOffsets[291] = 411;
        ruleOffsets[294] = 121;
        ruleOffsets[295] = 581;
        ruleOffsets[296] = 122;
        ruleOffsets[301] = 573;
        ruleOffsets[302] = 422;
        ruleOffsets[303] = 580;
        ruleOffsets[305] = 416;
        ruleOffsets[307] = 531;
        ruleOffsets[308] = 70;
        ruleOffsets[310] = 526;
        ruleOffsets[312] = 50;
        ruleOffsets[314] = 52;
        ruleOffsets[315] = 53;
        ruleOffsets[316] = 488;
        ruleOffsets[317] = 40;
        ruleOffsets[318] = 39;
        ruleOffsets[319] = 51;
        ruleOffsets[320] = 54;
        ruleOffsets[321] = 46;
        ruleOffsets[322] = 55;
        ruleOffsets[323] = 49;
        ruleOffsets[324] = 57;
        ruleOffsets[325] = 56;
        ruleOffsets[326] = 47;
        ruleOffsets[327] = 43;
        ruleOffsets[328] = 42;
        ruleOffsets[329] = 41;
        ruleOffsets[330] = 20;
        ruleOffsets[331] = 48;
        ruleOffsets[334] = 101;
        ruleOffsets[335] = 503;
        ruleOffsets[337] = 102;
        ruleOffsets[338] = 100;
        ruleOffsets[339] = 104;
        ruleOffsets[340] = 512;
        ruleOffsets[341] = 515;
        ruleOffsets[342] = 513;
        ruleOffsets[343] = 514;
        ruleOffsets[345] = 240;
        ruleOffsets[346] = 241;
        ruleOffsets[347] = 220;
        ruleOffsets[349] = 318;
        ruleOffsets[351] = 594;
        ruleOffsets[353] = 436;
        ruleOffsets[354] = 544;
        ruleOffsets[355] = 575;
        ruleOffsets[356] = 578;
        ruleOffsets[361] = 565;
        ruleOffsets[362] = 558;
        ruleOffsets[371] = 441;
        ruleOffsets[372] = 511;
        ruleOffsets[377] = 228;
        ruleOffsets[378] = 574;
        ruleOffsets[379] = 624;
        ruleOffsets[380] = 581;
        ruleOffsets[381] = 352;
        ruleOffsets[383] = 238;
        ruleOffsets[384] = 237;
        ruleOffsets[385] = 248;
        ruleOffsets[386] = 636;
        ruleOffsets[388] = 569;
        ruleOffsets[389] = 236;
        ruleOffsets[390] = 594;
        ruleOffsets[391] = 489;
        ruleOffsets[395] = 504;
        ruleOffsets[397] = 511;
        ruleOffsets[400] = 595;
        ruleOffsets[401] = 420;
        ruleOffsets[402] = 182;
        ruleOffsets[403] = 183;
        ruleOffsets[404] = 549;
        ruleOffsets[405] = 180;
        ruleOffsets[406] = 483;
        ruleOffsets[408] = 330;
        ruleOffsets[410] = 184;
        ruleOffsets[411] = 594;
        ruleOffsets[413] = 547;
        ruleOffsets[415] = 431;
        ruleOffsets[416] = 432;
        ruleOffsets[417] = 433;
        ruleOffsets[418] = 424;
        ruleOffsets[419] = 428;
        ruleOffsets[420] = 430;
        ruleOffsets[421] = 435;
        ruleOffsets[422] = 434;
        ruleOffsets[423] = 426;
        ruleOffsets[424] = 425;
        ruleOffsets[425] = 626;
        ruleOffsets[426] = 423;
        ruleOffsets[428] = 427;
        ruleOffsets[429] = 429;
        ruleOffsets[430] = 469;
        ruleOffsets[431] = 437;
        ruleOffsets[433] = 624;
        ruleOffsets[434] = 445;
        ruleOffsets[435] = 498;
        ruleOffsets[437] = 465;
        ruleOffsets[439] = 178;
        ruleOffsets[440] = 177;
        ruleOffsets[441] = 188;
        ruleOffsets[442] = 545;
        ruleOffsets[445] = 620;
        ruleOffsets[446] = 189;
        ruleOffsets[447] = 187;
        ruleOffsets[448] = 176;
        ruleOffsets[449] = 559;
        ruleOffsets[450] = 587;
        ruleOffsets[451] = 226;
        ruleOffsets[452] = 478;
        ruleOffsets[454] = 224;
        ruleOffsets[455] = 623;
        ruleOffsets[456] = 207;
        ruleOffsets[460] = 212;
        ruleOffsets[461] = 408;
        ruleOffsets[468] = 463;
        ruleOffsets[469] = 74;
        ruleOffsets[470] = 462;
        ruleOffsets[471] = 24;
        ruleOffsets[472] = 365;
        ruleOffsets[473] = 464;
        ruleOffsets[474] = 366;
        ruleOffsets[475] = 367;
        ruleOffsets[476] = 211;
        ruleOffsets[477] = 75;
        ruleOffsets[478] = 461;
        ruleOffsets[480] = 23;
        ruleOffsets[482] = 625;
        ruleOffsets[485] = 533;
        ruleOffsets[488] = 560;
        ruleOffsets[491] = 595;
        ruleOffsets[493] = 454;
        ruleOffsets[495] = 89;
        ruleOffsets[496] = 90;
        ruleOffsets[497] = 499;
        ruleOffsets[498] = 86;
        ruleOffsets[499] = 80;
        ruleOffsets[501] = 453;
        ruleOffsets[503] = 88;
        ruleOffsets[504] = 82;
        ruleOffsets[506] = 594;
        ruleOffsets[507] = 84;
        ruleOffsets[508] = 634;
        ruleOffsets[509] = 61;
        ruleOffsets[510] = 509;
        ruleOffsets[511] = 219;
        ruleOffsets[512] = 242;
        ruleOffsets[513] = 256;
        ruleOffsets[514] = 317;
        ruleOffsets[516] = 594;
        ruleOffsets[517] = 78;
        ruleOffsets[518] = 550;
        ruleOffsets[520] = 585;
        ruleOffsets[522] = 548;
        ruleOffsets[523] = 624;
        ruleOffsets[525] = 610;
        ruleOffsets[526] = 627;
        ruleOffsets[527] = 576;
        ruleOffsets[529] = 446;
        ruleOffsets[530] = 447;
        ruleOffsets[531] = 620;
        ruleOffsets[532] = 31;
        ruleOffsets[535] = 621;
        ruleOffsets[536] = 171;
        ruleOffsets[538] = 588;
        ruleOffsets[542] = 125;
        ruleOffsets[543] = 256;
        ruleOffsets[546] = 138;
        ruleOffsets[547] = 147;
        ruleOffsets[548] = 144;
        ruleOffsets[549] = 146;
        ruleOffsets[550] = 132;
        ruleOffsets[551] = 143;
        ruleOffsets[552] = 139;
        ruleOffsets[553] = 137;
        ruleOffsets[554] = 136;
        ruleOffsets[555] = 142;
        ruleOffsets[556] = 145;
        ruleOffsets[557] = 133;
        ruleOffsets[558] = 135;
        ruleOffsets[559] = 140;
        ruleOffsets[560] = 134;
        ruleOffsets[561] = 148;
        ruleOffsets[562] = 141;
        ruleOffsets[563] = 149;
        ruleOffsets[564] = 151;
        ruleOffsets[566] = 222;
        ruleOffsets[567] = 582;
        ruleOffsets[568] = 410;
        ruleOffsets[569] = 409;
        ruleOffsets[570] = 478;
        ruleOffsets[571] = 478;
        ruleOffsets[572] = 444;
        ruleOffsets[573] = 3;
        ruleOffsets[577] = 534;
        ruleOffsets[581] = 214;
        ruleOffsets[582] = 190;
        ruleOffsets[583] = 191;
        ruleOffsets[584] = 551;
        ruleOffsets[586] = 295;
        ruleOffsets[590] = 131;
        ruleOffsets[591] = 637;
        ruleOffsets[592] = 107;
        ruleOffsets[594] = 561;
        ruleOffsets[595] = 592;
        ruleOffsets[596] = 73;
        ruleOffsets[597] = 570;
        ruleOffsets[598] = 79;
        ruleOffsets[599] = 453;
        ruleOffsets[600] = 81;
        ruleOffsets[602] = 476;
        ruleOffsets[603] = 594;
        ruleOffsets[604] = 596;
        ruleOffsets[605] = 277;
        ruleOffsets[606] = 500;
        ruleOffsets[607] = 632;
        ruleOffsets[608] = 635;
        ruleOffsets[609] = 507;
        ruleOffsets[610] = 510;
        ruleOffsets[611] = 624;
        ruleOffsets[612] = 260;
        ruleOffsets[613] = 257;
        ruleOffsets[614] = 259;
        ruleOffsets[615] = 261;
        ruleOffsets[616] = 258;
        ruleOffsets[618] = 77;
        ruleOffsets[619] = 181;
        ruleOffsets[620] = 603;
        ruleOffsets[621] = 91;
        ruleOffsets[622] = 564;
        ruleOffsets[624] = 76;
        ruleOffsets[628] = 571;
        ruleOffsets[631] = 245;
        ruleOffsets[632] = 571;
        ruleOffsets[635] = 553;
        ruleOffsets[636] = 375;
        ruleOffsets[639] = 392;
        ruleOffsets[640] = 385;
        ruleOffsets[641] = 386;
        ruleOffsets[642] = 384;
        ruleOffsets[643] = 610;
        ruleOffsets[644] = 243;
        ruleOffsets[646] = 382;
        ruleOffsets[647] = 387;
        ruleOffsets[648] = 389;
        ruleOffsets[650] = 395;
        ruleOffsets[651] = 390;
        ruleOffsets[652] = 383;
        ruleOffsets[653] = 616;
        ruleOffsets[654] = 380;
        ruleOffsets[655] = 388;
        ruleOffsets[656] = 393;
        ruleOffsets[659] = 394;
        ruleOffsets[660] = 391;
        ruleOffsets[661] = 443;
        ruleOffsets[662] = 611;
        ruleOffsets[664] = 281;
        ruleOffsets[665] = 448;
        ruleOffsets[666] = 621;
        ruleOffsets[668] = 179;
        ruleOffsets[670] = 546;
        ruleOffsets[672] = 479;
        ruleOffsets[673] = 108;
        ruleOffsets[676] = 205;
        ruleOffsets[677] = 150;
        ruleOffsets[683] = 524;
        ruleOffsets[684] = 562;
        ruleOffsets[685] = 314;
        ruleOffsets[687] = 628;
        ruleOffsets[690] = 126;
        ruleOffsets[691] = 210;
        ruleOffsets[694] = 535;
        ruleOffsets[696] = 608;
        ruleOffsets[698] = 192;
        ruleOffsets[699] = 442;
        ruleOffsets[700] = 130;
        ruleOffsets[701] = 129;
        ruleOffsets[704] = 593;
        ruleOffsets[705] = 37;
        ruleOffsets[707] = 477;
        ruleOffsets[708] = 624;
        ruleOffsets[709] = 583;
        ruleOffsets[715] = 83;
        ruleOffsets[716] = 87;
        ruleOffsets[717] = 85;
        ruleOffsets[720] = 560;
        ruleOffsets[721] = 232;
        ruleOffsets[722] = 278;
        ruleOffsets[723] = 116;
        ruleOffsets[725] = 115;
        ruleOffsets[726] = 279;
        ruleOffsets[728] = 633;
        ruleOffsets[730] = 105;
        ruleOffsets[731] = 106;
        ruleOffsets[732] = 505;
        ruleOffsets[733] = 508;
        ruleOffsets[736] = 493;
        ruleOffsets[738] = 618;
        ruleOffsets[739] = 345;
        ruleOffsets[740] = 377;
        ruleOffsets[742] = 153;
        ruleOffsets[743] = 478;
        ruleOffsets[745] = 572;
        ruleOffsets[746] = 644;
        ruleOffsets[750] = 644;
        ruleOffsets[751] = 273;
        ruleOffsets[752] = 618;
        ruleOffsets[753] = 554;
        ruleOffsets[756] = 92;
        ruleOffsets[758] = 26;
        ruleOffsets[760] = 379;
        ruleOffsets[762] = 331;
        ruleOffsets[763] = 438;
        ruleOffsets[765] = 518;
        ruleOffsets[766] = 617;
        ruleOffsets[767] = 11;
        ruleOffsets[768] = 36;
        ruleOffsets[769] = 624;
        ruleOffsets[770] = 206;
        ruleOffsets[771] = 209;
        ruleOffsets[773] = 152;
        ruleOffsets[774] = 223;
        ruleOffsets[775] = 407;
        ruleOffsets[776] = 605;
        ruleOffsets[777] = 109;
        ruleOffsets[781] = 229;
        ruleOffsets[785] = 128;
        ruleOffsets[786] = 624;
        ruleOffsets[787] = 329;
        ruleOffsets[789] = 606;
        ruleOffsets[790] = 609;
        ruleOffsets[792] = 552;
        ruleOffsets[797] = 564;
        ruleOffsets[799] = 233;
        ruleOffsets[800] = 235;
        ruleOffsets[801] = 234;
        ruleOffsets[802] = 217;
        ruleOffsets[803] = 218;
        ruleOffsets[804] = 490;
        ruleOffsets[805] = 490;
        ruleOffsets[806] = 592;
        ruleOffsets[807] = 280;
        ruleOffsets[809] = 473;
        ruleOffsets[811] = 474;
        ruleOffsets[812] = 98;
        ruleOffsets[813] = 638;
        ruleOffsets[814] = 472;
        ruleOffsets[815] = 96;
        ruleOffsets[817] = 636;
        ruleOffsets[818] = 506;
        ruleOffsets[820] = 99;
        ruleOffsets[821] = 494;
        ruleOffsets[822] = 480;
        ruleOffsets[823] = 604;
        ruleOffsets[825] = 25;
        ruleOffsets[826] = 340;
        ruleOffsets[827] = 341;
        ruleOffsets[828] = 342;
        ruleOffsets[829] = 335;
        ruleOffsets[830] = 337;
        ruleOffsets[831] = 339;
        ruleOffsets[832] = 344;
        ruleOffsets[833] = 343;
        ruleOffsets[834] = 598;
        ruleOffsets[835] = 332;
        ruleOffsets[837] = 334;
        ruleOffsets[838] = 333;
        ruleOffsets[839] = 336;
        ruleOffsets[840] = 338;
        ruleOffsets[841] = 346;
        ruleOffsets[843] = 586;
        ruleOffsets[849] = 247;
        ruleOffsets[850] = 610;
        ruleOffsets[853] = 364;
        ruleOffsets[854] = 376;
        ruleOffsets[856] = 457;
        ruleOffsets[857] = 246;
        ruleOffsets[859] = 244;
        ruleOffsets[860] = 381;
        ruleOffsets[861] = 440;
        ruleOffsets[862] = 439;
        ruleOffsets[863] = 522;
        ruleOffsets[865] = 519;
        ruleOffsets[868] = 208;
        ruleOffsets[869] = 230;
        ruleOffsets[870] = 629;
        ruleOffsets[871] = 525;
        ruleOffsets[872] = 314;
        ruleOffsets[873] = 563;
        ruleOffsets[876] = 127;
        ruleOffsets[877] = 354;
        ruleOffsets[879] = 607;
        ruleOffsets[881] = 29;
        ruleOffsets[884] = 277;
        ruleOffsets[885] = 18;
        ruleOffsets[886] = 555;
        ruleOffsets[888] = 492;
        ruleOffsets[889] = 600;
        ruleOffsets[890] = 594;
        ruleOffsets[891] = 594;
        ruleOffsets[893] = 117;
        ruleOffsets[894] = 94;
        ruleOffsets[898] = 642;
        ruleOffsets[899] = 97;
        ruleOffsets[900] = 95;
        ruleOffsets[902] = 486;
        ruleOffsets[905] = 239;
        ruleOffsets[906] = 619;
        ruleOffsets[907] = 348;
        ruleOffsets[908] = 599;
        ruleOffsets[909] = 378;
        ruleOffsets[910] = 470;
        ruleOffsets[912] = 495;
        ruleOffsets[914] = 645;
        ruleOffsets[915] = 193;
        ruleOffsets[916] = 313;
        ruleOffsets[917] = 541;
        ruleOffsets[918] = 272;
        ruleOffsets[919] = 363;
        ruleOffsets[920] = 93;
        ruleOffsets[923] = 571;
        ruleOffsets[924] = 523;
        ruleOffsets[926] = 468;
        ruleOffsets[928] = 72;
        ruleOffsets[930] = 466;
        ruleOffsets[932] = 314;
        ruleOffsets[934] = 624;
        ruleOffsets[936] = 221;
        ruleOffsets[939] = 58;
        ruleOffsets[940] = 556;
        ruleOffsets[941] = 589;
        ruleOffsets[942] = 584;
        ruleOffsets[943] = 491;
        ruleOffsets[944] = 594;
        ruleOffsets[947] = 597;
        ruleOffsets[948] = 475;
        ruleOffsets[949] = 641;
        ruleOffsets[950] = 639;
        ruleOffsets[951] = 643;
        ruleOffsets[952] = 485;
        ruleOffsets[953] = 487;
        ruleOffsets[955] = 38;
        ruleOffsets[956] = 481;
        ruleOffsets[958] = 349;
        ruleOffsets[961] = 496;
        ruleOffsets[963] = 539;
        ruleOffsets[964] = 542;
        ruleOffsets[965] = 537;
        ruleOffsets[966] = 458;
        ruleOffsets[967] = 471;
        ruleOffsets[969] = 421;
        ruleOffsets[970] = 406;
        ruleOffsets[971] = 370;
        ruleOffsets[972] = 316;
        ruleOffsets[973] = 30;
        ruleOffsets[974] = 319;
        ruleOffsets[977] = 373;
        ruleOffsets[979] = 59;
        ruleOffsets[981] = 590;
        ruleOffsets[982] = 60;
        ruleOffsets[986] = 594;
        ruleOffsets[987] = 610;
        ruleOffsets[988] = 571;
        ruleOffsets[990] = 540;
        ruleOffsets[991] = 610;
        ruleOffsets[993] = 255;
        ruleOffsets[994] = 372;
        ruleOffsets[997] = 594;
        ruleOffsets[998] = 557;
        ruleOffsets[1000] = 571;
        ruleOffsets[1001] = 571;
        ruleOffsets[1003] = 595;
        ruleOffsets[1005] = 66;
        ruleOffsets[1007] = 610;
        ruleOffsets[1008] = 538;
        ruleOffsets[1010] = 374;
        ruleOffsets[1011] = 640;
        ruleOffsets[1013] = 594;
        ruleOffsets[1014] = 591;
        ruleOffsets[1017] = 71;
        ruleOffsets[1018] = 571;
        ruleOffsets[1019] = 65;
        ruleOffsets[1020] = 536;
        ruleOffsets[1021] = 571;
        ruleOffsets[1023] = 215;
        ruleOffsets[1024] = 216;
        ruleOffsets[1027] = 571;
        ruleOffsets[1028] = 347;
        ruleOffsets[1029] = 227;
        // The last assignment is state 1031. States 1032 to 1034 keep 0, although the array
        // reaches 1034.
        ruleOffsets[1031] = 62;
        // Both calls run inside class initialization, so initialStackTable and initialLocalTable
        // are set before any constructor can copy them. The two methods write separate fields and
        // do not read each other's.
        initTable2();
        initTable();
    }

    /**
     * Copies references to the class's static arrays into the inherited fields, so every instance
     * shares the same arrays, and a write into one of them through any field is seen by all. The
     * literals 1634, 1034 and 165 repeat tableLimit, lastState and finalState; changing one side
     * alone makes them disagree.
     */
    public CodeTable(ParserListener listener) {
        // The same listener object that transform later starts and reads the result from.
        this.errorHandler = listener;
        this.stateActionBase = emptyShortsB;
        // jumpTable gives the left-hand symbol per rule, and extraBits on the next line gives the
        // rule lengths; the two must stay index-aligned with gotoTable and checkTable4.
        this.ruleLhs = jumpTable;
        this.ruleLength = extraBits;
        // ruleOffsets supplies one default rule per state, 0 meaning none.
        this.defaultReduceTable = ruleOffsets;
        this.gotoDefault = emptyShortsA;
        this.gotoBase = emptyShortsC;
        this.maxIndex = 1634;
        this.acceptState = 1034;
        this.nonterminalOffset = 165;
        // initialStackTable was assigned by initTable2 during class initialization, which has
        // finished before any constructor runs.
        this.nextTable = initialStackTable;
        // initialLocalTable was assigned by initTable, so it has the same 1635 slots as nextTable.
        this.checkTable = initialLocalTable;
    }

    /**
     * Maps a token code to the symbol number the tables use: codes 0 to 401 go through
     * actionTable, and larger codes go to 459, one above the largest left-hand symbol, 458. For
     * example 300 gives 45, 41 gives 164, and 500 gives 459.
     */
    public int getTokenClass(int token) {
        // A negative code passes the test and indexes actionTable below 0, which throws
        // ArrayIndexOutOfBoundsException.
        return token <= 401 ? actionTable[token] : 459;
    }

    /**
     * Runs the action for a reduction by rule ruleId. stack[sp] is the rule's last symbol and
     * stack[sp - k] the symbol k places before it. Since a rule has extraBits[ruleId] symbols,
     * offsets go no further than extraBits[ruleId] - 1; case 18, for example, reaches sp - 11 with
     * extraBits[18] = 12. Most cases only pass constants to LinkTable.prependLink or appendLink
     * for chosen entries. Rules without a case do nothing, and the method returns 0 for every rule
     * except 2.
     */
    public int executeAction(int ruleId, ParseStackEntry[] stack, int sp, SemanticValue output) {
        // output.value is copied out here and stored back after the switch; case 2 returns before
        // that store.
        int v = output.value;
        switch (ruleId) {
            // Rule 2 reduces the single class of code 256, and it is the only case that returns 1
            // instead of 0.
            case 2:
                return 1;
            // Rule 10 is 457, 399, 458, and its middle entry stack[sp - 1] gets 234881024
            // prepended and 251658240 appended. The same pair lands on a middle entry framed by
            // 457 and 458 in cases 192, 219, 221, 223, 229, 231, 317, 319, 466, 582, 584 and 586.
            case 10:
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                break;
            // Rule 18 has twelve symbols, so sp - 11 is its first entry. The 50331648 append goes
            // to the 54 at position 4, and the 369098752 prepend goes to both the 18 at position 6
            // and the 36 at position 8.
            case 18:
                LinkTable.prependLink(stack[sp - 11], 16777472);
                LinkTable.appendLink(stack[sp - 7], 50331648);
                LinkTable.prependLink(stack[sp - 5], 369098752);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 38:
                // The action runs unless both stack[sp - 4] and stack[sp - 3] have a start offset
                // above their end offset, which is the form an empty span takes in cases 193 and
                // 244. With state 10 and position 9 on both entries, nothing is tagged; if either
                // entry has state 10 and position 12, all three links are added.
                if (!(stack[sp - 4].state > stack[sp - 4].position
                        && stack[sp - 3].state > stack[sp - 3].position)) {
                    LinkTable.prependLink(stack[sp - 6], 151257600);
                    LinkTable.appendLink(stack[sp], 100663296);
                    LinkTable.prependLink(stack[sp - 2], 369098752);
                }
                break;
            // Cases 39, 101, 102, 154, 282, 296, 332 and 423 all run these same two calls on the
            // single top entry.
            case 39:
                LinkTable.prependLink(stack[sp], 151126528);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Cases 44 and 45 are identical and act on one-symbol rules (365 and 359). The
            // prepended 151192064 is also what cases 219 and 221 give the leading 45 of their
            // rules.
            case 44:
                LinkTable.prependLink(stack[sp], 151192064);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 45:
                LinkTable.prependLink(stack[sp], 151192064);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 62 has eleven symbols, but only the 36 at position 7 is tagged, with one
            // prepend and one append.
            case 62:
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp - 3], 67108864);
                break;
            // Rule 65 tags its first entry, the 36 at stack[sp - 3] (twice) and the closing 150.
            // 151782144 is also the first prepend of case 66.
            case 65:
                LinkTable.prependLink(stack[sp - 7], 151782144);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp - 3], 67108864);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Both prepends go to the first entry, the 120, with 151782144 issued first. The
            // append goes to the closing 337.
            case 66:
                LinkTable.prependLink(stack[sp - 3], 151782144);
                LinkTable.prependLink(stack[sp - 3], 135792128);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 83 is 283, 152, 194, but case 83 touches only the final 194.
            case 83:
                LinkTable.prependLink(stack[sp], 151323392);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Cases 84, 89, 90, 182 and 183 share one action on the top entry with 151847168, and
            // each of those rules has one symbol.
            case 84:
                LinkTable.prependLink(stack[sp], 151847168);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 89:
                LinkTable.prependLink(stack[sp], 151847168);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 90:
                LinkTable.prependLink(stack[sp], 151847168);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 99 has eleven symbols: sp - 10 is the 25 it starts with, sp - 6 is the 54 and
            // sp - 3 is the 36.
            case 99:
                LinkTable.prependLink(stack[sp - 10], 16779008);
                LinkTable.appendLink(stack[sp - 6], 50331648);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 101:
                LinkTable.prependLink(stack[sp], 151126528);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 102:
                LinkTable.prependLink(stack[sp], 151126528);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 153's ten symbols start at stack[sp - 9], and the 54 sits two places in, at
            // stack[sp - 7].
            case 153:
                LinkTable.prependLink(stack[sp - 9], 16777728);
                LinkTable.appendLink(stack[sp - 7], 50331648);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 154:
                LinkTable.prependLink(stack[sp], 151126528);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 182:
                LinkTable.prependLink(stack[sp], 151847168);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 183:
                LinkTable.prependLink(stack[sp], 151847168);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 192 (457, 409, 458) tags its middle entry exactly as case 10 does.
            case 192:
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                break;
            case 193:
                // nvBss starts at 0, so when the 419 entry's span is empty the second prepend
                // carries only the fixed constant.
                int nvBss = 0;
                // The test accepts a start equal to the end, which is a one-byte name: state 7 and
                // position 7 give nvLen = 7 - 7 + 1 = 1, and state 7 and position 11 give 5.
                if (stack[sp - 2].state <= stack[sp - 2].position) {
                    int nvStart = stack[sp - 2].state;
                    int nvLen = stack[sp - 2].position - nvStart + 1;
                    // findMatchIgnoreCase receives the shared decodeBuffer with that start and
                    // length, so the bytes compared are the 419 entry's span of the current input.
                    nvBss = LinkTable.findMatchIgnoreCase(decodeBuffer, nvStart, nvLen);
                }
                // Both prepends target stack[sp - 3], the leading 40. 151060736 goes first, as it
                // does in cases 272 and 364.
                LinkTable.prependLink(stack[sp - 3], 151060736);
                // The interned name index is packed into the operand above bit 16.
                LinkTable.prependLink(stack[sp - 3], (nvBss << 16) | 167772416);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rules 215 and 216 share seven of their eight symbols. Both actions tag the first
            // entry, the 36 at stack[sp - 3] (with a prepend and an append) and the last entry.
            case 215:
                LinkTable.prependLink(stack[sp - 7], 151453696);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp - 3], 67108864);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 216 also appends 67108864 to the 387 at stack[sp - 4], and its first prepend,
            // 151389184, differs from case 215's.
            case 216:
                LinkTable.prependLink(stack[sp - 7], 151389184);
                LinkTable.appendLink(stack[sp - 4], 67108864);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp - 3], 67108864);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 219 (45, 457, 265, 458, 150): stack[sp - 2] is the framed 265, and stack[sp] is
            // the 150.
            case 219:
                LinkTable.prependLink(stack[sp - 4], 151192064);
                LinkTable.prependLink(stack[sp - 2], 234881024);
                LinkTable.appendLink(stack[sp - 2], 251658240);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 221 (45, 61, 457, 181, 458) places the framed entry one step later, at stack[sp
            // - 1], and its last entry is the 458 rather than a 150.
            case 221:
                LinkTable.prependLink(stack[sp - 4], 151192064);
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 223 has seven symbols, and the framed 235 is the fifth, stack[sp - 2]. No other
            // entry is touched.
            case 223:
                LinkTable.prependLink(stack[sp - 2], 234881024);
                LinkTable.appendLink(stack[sp - 2], 251658240);
                break;
            // Rule 227 has ten symbols: sp - 9 is the first 49, sp - 6 is the 337, which gets
            // 67108864, and sp - 3 is the 36.
            case 227:
                LinkTable.prependLink(stack[sp - 9], 151520256);
                LinkTable.appendLink(stack[sp - 6], 67108864);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp - 3], 67108864);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 229 is 457, 397, 458, and stack[sp - 1] is the 397.
            case 229:
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                break;
            // Rule 231 is 291, 457, 417, 458, and stack[sp - 1] is the 417.
            case 231:
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                break;
            // Rule 243 pushes an entry with no buffer, zero start and zero length onto LinkTable
            // for the 281 it reduces to.
            case 243:
                LinkTable.push(null, 0, 0);
                break;
            // Rule 244 pushes the span of the 283 entry at stack[sp - 2], with start state and
            // length position - state + 1, so state 20 and position 24 push 5 bytes from offset
            // 20. There is no empty-span test here as in cases 193 and 272, so state 10 and
            // position 9 pass length 0.
            case 244:
                LinkTable.push(decodeBuffer, stack[sp - 2].state,
                        stack[sp - 2].position - stack[sp - 2].state + 1);
                break;
            // Cases 245, 246 and 247 only prepend, and none of them appends to the closing 60.
            // Case 245 uses 151715969 on its single entry.
            case 245:
                LinkTable.prependLink(stack[sp], 151715969);
                break;
            // Cases 246 and 247 act alike, prepending 151650433 to the first of three entries.
            case 246:
                LinkTable.prependLink(stack[sp - 2], 151650433);
                break;
            case 247:
                LinkTable.prependLink(stack[sp - 2], 151650433);
                break;
            // Rule 255 (281, 337, 36, 60, 419, 150) tags the 36 at stack[sp - 3] twice and tags
            // the closing 150.
            case 255:
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp - 3], 67108864);
                LinkTable.appendLink(stack[sp], 100663296);
                // Pops the entry that case 243 or 244 pushed for the leading 281, since those are
                // the only rules that produce 281.
                LinkTable.pop();
                break;
            // Rule 272 (65, 419, 456, 150) mirrors case 193, with its own nvBss2 and the constant
            // 184549632 in place of 167772416.
            case 272:
                int nvBss2 = 0;
                if (stack[sp - 2].state <= stack[sp - 2].position) {
                    int nvStart = stack[sp - 2].state;
                    int nvLen = stack[sp - 2].position - nvStart + 1;
                    nvBss2 = LinkTable.findMatchIgnoreCase(decodeBuffer, nvStart, nvLen);
                }
                LinkTable.prependLink(stack[sp - 3], 151060736);
                LinkTable.prependLink(stack[sp - 3], (nvBss2 << 16) | 184549632);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 281 has nine symbols: sp - 8 is the leading 75, sp - 5 is the 54 and sp - 3 is
            // the 36.
            case 281:
                LinkTable.prependLink(stack[sp - 8], 16843520);
                LinkTable.appendLink(stack[sp - 5], 50331648);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 282:
                LinkTable.prependLink(stack[sp], 151126528);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 295's eight symbols also start with 75 (stack[sp - 7]), and its 54 is at
            // stack[sp - 5]. The first constant differs from case 281's.
            case 295:
                LinkTable.prependLink(stack[sp - 7], 16844032);
                LinkTable.appendLink(stack[sp - 5], 50331648);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 296:
                LinkTable.prependLink(stack[sp], 151126528);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 317 (76, 457, 309, 458, 150) follows case 219's pattern, with 151912960 on the
            // leading 76.
            case 317:
                LinkTable.prependLink(stack[sp - 4], 151912960);
                LinkTable.prependLink(stack[sp - 2], 234881024);
                LinkTable.appendLink(stack[sp - 2], 251658240);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 319 (76, 61, 457, 181, 458) follows case 221's pattern in the same way.
            case 319:
                LinkTable.prependLink(stack[sp - 4], 151912960);
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            case 332:
                LinkTable.prependLink(stack[sp], 151126528);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 347 is one of the two twelve-symbol rules, so sp - 11 is its first entry. Its
            // 369098752 goes to the 36 at sp - 4, and its closing append lands on stack[sp - 1],
            // the 419, not on the final 150.
            case 347:
                LinkTable.prependLink(stack[sp - 11], 16908288);
                LinkTable.appendLink(stack[sp - 8], 50331648);
                LinkTable.prependLink(stack[sp - 5], 134217728);
                LinkTable.prependLink(stack[sp - 4], 369098752);
                LinkTable.appendLink(stack[sp - 1], 100663296);
                break;
            // Rule 354 (86, 400, 36, 86, 445) gives the 400 both a prepend and an append, and also
            // tags the first and last entries.
            case 354:
                LinkTable.prependLink(stack[sp - 4], 151257600);
                LinkTable.prependLink(stack[sp - 3], 151259392);
                LinkTable.appendLink(stack[sp - 3], 100663296);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 364 (93, 410, 150) gives its first entry two fixed prepends, the same shape as
            // cases 193 and 272 without a name lookup.
            case 364:
                LinkTable.prependLink(stack[sp - 2], 151060736);
                LinkTable.prependLink(stack[sp - 2], 167772672);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 388 has one symbol, 340, which receives the 151060736 prepend and the usual
            // closing append.
            case 388:
                LinkTable.prependLink(stack[sp], 151060736);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 421 has nine symbols: sp - 8 is the leading 357, sp - 7 is the 54 right after
            // it and sp - 3 is the 36.
            case 421:
                LinkTable.prependLink(stack[sp - 8], 16778242);
                LinkTable.appendLink(stack[sp - 7], 50331648);
                LinkTable.prependLink(stack[sp - 3], 369098752);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 422 (357, 150) is the only case that appends 33554432.
            case 422:
                LinkTable.prependLink(stack[sp - 1], 16778752);
                LinkTable.appendLink(stack[sp], 33554432);
                break;
            case 423:
                LinkTable.prependLink(stack[sp], 151126528);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 466 (14, 457, 414, 458, 69, 360): the framed 414 is stack[sp - 3], because two
            // symbols follow the 458.
            case 466:
                LinkTable.prependLink(stack[sp - 3], 234881024);
                LinkTable.appendLink(stack[sp - 3], 251658240);
                break;
            // Rule 467 (117, 439, 150) prepends 151257600 to its first entry, the value case 38
            // gives its leading 42 and case 354 its leading 86.
            case 467:
                LinkTable.prependLink(stack[sp - 2], 151257600);
                LinkTable.appendLink(stack[sp], 100663296);
                break;
            // Rule 468 (362, 128, 251, 150) receives the same pair on its 251 at stack[sp - 1].
            case 468:
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                break;
            // Rule 536 (35, 209, 110, 337) tags its first entry and appends 67108864 to the
            // closing 337.
            case 536:
                LinkTable.prependLink(stack[sp - 3], 135726080);
                LinkTable.appendLink(stack[sp], 67108864);
                break;
            // Rule 538 (34, 337) does the same with a different leading constant.
            case 538:
                LinkTable.prependLink(stack[sp - 1], 134808832);
                LinkTable.appendLink(stack[sp], 67108864);
                break;
            // Rules 582, 584 and 586 each have the shape 457, X, 458, and the three cases tag X
            // identically.
            case 582:
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                break;
            case 584:
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                break;
            case 586:
                LinkTable.prependLink(stack[sp - 1], 234881024);
                LinkTable.appendLink(stack[sp - 1], 251658240);
                break;
            // Rules 614 (338) and 615 (441, 338) both end in 338, and both prepend 83886080 to it.
            case 614:
                LinkTable.prependLink(stack[sp], 83886080);
                break;
            case 615:
                LinkTable.prependLink(stack[sp], 83886080);
                break;
            // Rule 646 holds only the class of code 40 and prepends 235077632. Rule 647 holds only
            // the class of code 41 and appends 251658240, the same append value the framed pairs
            // use.
            case 646:
                LinkTable.prependLink(stack[sp], 235077632);
                break;
            case 647:
                LinkTable.appendLink(stack[sp], 251658240);
                break;
        }
        // Restores output.value from v, and every case above leaves v as it was read.
        output.value = v;
        // Returns 0 for every rule except 2, which returned earlier.
        return 0;
    }

    /**
     * Parses length bytes of input with a new CodeTable and returns the listener's string.
     * decodeBuffer must hold this input before LalrParser.parse runs, because actions read spans
     * from it, and begin is called with the same buffer before parsing starts.
     */
    public static String transform(Object context, byte[] input, int length, String path) {
        // EndNode.getInstance supplies the listener. The same object serves as this table's error
        // handler and as the source of the result, so AbstractTokenizer has to be a ParserListener
        // for the constructor call to compile.
        AbstractTokenizer listener = EndNode.getInstance();
        CodeTable table = new CodeTable(listener);
        // Stored in the static field, so a transform started later replaces the buffer that the
        // actions of every instance read.
        decodeBuffer = input;
        // context is cast to AppSettings, so a non-null context of another type throws
        // ClassCastException before any parsing.
        listener.begin((AppSettings) context, input, length, path, 0);
        // parse receives the table, which carries getTokenClass, executeAction and the arrays
        // wired by the constructor.
        LalrParser.parse(table);
        // The result comes from the listener after parse returns, not from the table.
        return listener.takeResult();
    }

	// Fills the shared table with its fixed values, entry by entry.
	private static void initTable() {
		// The array size matches initialStackTable, so both arrays share the index range 0 to
		// 1634. Each rows[i++] writes the next slot in order, so adding or dropping one line
		// shifts every value after it, and a 1636th write would throw
		// ArrayIndexOutOfBoundsException during class initialization.
		short[] rows = new short[1635];
		// i counts the slots written so far and doubles as the next index.
		int i = 0;
		// The blank lines split the writes into groups of eight for reading only; i keeps counting
		// across them.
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

		// A zero written explicitly, unlike the zeros that skipped indices leave in the other
		// arrays.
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

		// 0 and then 1 are written here in sequence, and they count as slots like any other value.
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
		// The first -1. From here on -1 appears among the values, while every value written before
		// this point is nonnegative.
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

		rows[i++]    = 147;
		rows[i++]    = 148;
		rows[i++]    = 149;
		// The field is assigned after the last write, so it never refers to a partly filled array.
		initialLocalTable = rows;
	}

	/**
	 * Fills initialStackTable by explicit index, ten slots per line at first. Later lines list
	 * only some indices, and every index they skip keeps 0. Unlike in initTable, reordering these
	 * assignments changes nothing, but an index written twice would let the later value win.
	 */
	private static void initTable2() {
		// Same 1635 slots as the array initTable builds, indices 0 to 1634.
		short[] table = new short[1635];
		// The lines from here to index 1412 cover every index without gaps. Negative values such
		// as table[34] = -119 are stored as given.
		table[0] = 20; table[1] = 163; table[2] = 262; table[3] = 92; table[4] = 60; table[5] = 330; table[6] = 221; table[7] = 309; table[8] = 189; table[9] = 196;
		table[10] = 391; table[11] = 238; table[12] = 506; table[13] = 394; table[14] = 449; table[15] = 380; table[16] = 9; table[17] = 306; table[18] = 187; table[19] = 188;
		table[20] = 108; table[21] = 739; table[22] = 122; table[23] = 349; table[24] = 52; table[25] = 193; table[26] = 9; table[27] = 9; table[28] = 454; table[29] = 190;
		table[30] = 680; table[31] = 681; table[32] = 606; table[33] = 402; table[34] = -119; table[35] = 881; table[36] = 353; table[37] = 191; table[38] = 256; table[39] = 369;
		table[40] = 64; table[41] = 272; table[42] = 917; table[43] = 84; table[44] = 204; table[45] = 98; table[46] = 2; table[47] = 57; table[48] = 61; table[49] = 192;
		table[50] = 409; table[51] = 410; table[52] = 871; table[53] = 543; table[54] = 92; table[55] = 519; table[56] = 332; table[57] = 528; table[58] = 102; table[59] = 750;
		table[60] = 104; table[61] = 225; table[62] = 840; table[63] = 693; table[64] = 376; table[65] = 111; table[66] = 568; table[67] = 861; table[68] = 12; table[69] = 114;
		table[70] = 544; table[71] = 383; table[72] = 57; table[73] = 224; table[74] = 245; table[75] = 253; table[76] = 92; table[77] = 223; table[78] = 267; table[79] = 807;
		table[80] = 812; table[81] = 123; table[82] = 535; table[83] = 960; table[84] = 243; table[85] = 244; table[86] = 333; table[87] = 263; table[88] = 235; table[89] = 502;
		table[90] = 2; table[91] = 248; table[92] = 66; table[93] = 402; table[94] = 162; table[95] = 246; table[96] = 165; table[97] = 166; table[98] = 264; table[99] = 515;
		table[100] = 122; table[101] = 286; table[102] = 212; table[103] = 213; table[104] = 862; table[105] = 231; table[106] = 232; table[107] = 3; table[108] = 214; table[109] = 49;
		table[110] = 409; table[111] = 410; table[112] = 92; table[113] = 189; table[114] = 196; table[115] = 247; table[116] = 162; table[117] = 236; table[118] = 265; table[119] = 207;
		table[120] = 916; table[121] = 520; table[122] = 865; table[123] = 187; table[124] = 188; table[125] = 881; table[126] = 202; table[127] = 57; table[128] = 282; table[129] = 256;
		table[130] = 193; table[131] = 569; table[132] = 302; table[133] = 384; table[134] = 190; table[135] = 280; table[136] = 136; table[137] = 370; table[138] = 194; table[139] = 53;
		table[140] = 163; table[141] = 163; table[142] = 191; table[143] = 296; table[144] = 272; table[145] = 334; table[146] = 337; table[147] = 625; table[148] = 285; table[149] = 204;
		table[150] = 292; table[151] = 3; table[152] = 84; table[153] = 460; table[154] = 192; table[155] = 297; table[156] = 3; table[157] = 197; table[158] = 239; table[159] = 123;
		table[160] = 377; table[161] = 55; table[162] = 284; table[163] = 287; table[164] = 840; table[165] = 245; table[166] = 253; table[167] = 911; table[168] = 666; table[169] = 899;
		table[170] = 658; table[171] = 50; table[172] = -484; table[173] = 203; table[174] = 289; table[175] = 243; table[176] = 244; table[177] = 973; table[178] = -484; table[179] = 1005;
		table[180] = 57; table[181] = 267; table[182] = 248; table[183] = 1008; table[184] = 135; table[185] = 259; table[186] = 246; table[187] = 582; table[188] = 274; table[189] = 583;
		table[190] = 263; table[191] = 396; table[192] = 255; table[193] = 92; table[194] = 92; table[195] = 385; table[196] = 886; table[197] = 399; table[198] = 402; table[199] = 1020;
		table[200] = 115; table[201] = 264; table[202] = 435; table[203] = 844; table[204] = 252; table[205] = 502; table[206] = 247; table[207] = 266; table[208] = 51; table[209] = 452;
		table[210] = 749; table[211] = 15; table[212] = 99; table[213] = 456; table[214] = 143; table[215] = 409; table[216] = 410; table[217] = 757; table[218] = 461; table[219] = 927;
		table[220] = 463; table[221] = 265; table[222] = 423; table[223] = 254; table[224] = 207; table[225] = 15; table[226] = 268; table[227] = 16; table[228] = 17; table[229] = 115;
		table[230] = 55; table[231] = 202; table[232] = 115; table[233] = 162; table[234] = 162; table[235] = 735; table[236] = 100; table[237] = 55; table[238] = 691; table[239] = 257;
		table[240] = 230; table[241] = 723; table[242] = 273; table[243] = 194; table[244] = 334; table[245] = 337; table[246] = 382; table[247] = 210; table[248] = 101; table[249] = 699;
		table[250] = 144; table[251] = 145; table[252] = 146; table[253] = 486; table[254] = 15; table[255] = 987; table[256] = 338; table[257] = 41; table[258] = 417; table[259] = 421;
		table[260] = 116; table[261] = 67; table[262] = 197; table[263] = 381; table[264] = 42; table[265] = 43; table[266] = 296; table[267] = 44; table[268] = 415; table[269] = 416;
		table[270] = 374; table[271] = 167; table[272] = -614; table[273] = -614; table[274] = -614; table[275] = 236; table[276] = 259; table[277] = 724; table[278] = 203; table[279] = 418;
		table[280] = 281; table[281] = 103; table[282] = 538; table[283] = 255; table[284] = 236; table[285] = 706; table[286] = 282; table[287] = 15; table[288] = 658; table[289] = 116;
		table[290] = 155; table[291] = 274; table[292] = 116; table[293] = 119; table[294] = 803; table[295] = 252; table[296] = 161; table[297] = 464; table[298] = 125; table[299] = 419;
		table[300] = 423; table[301] = 725; table[302] = 168; table[303] = 156; table[304] = 465; table[305] = 237; table[306] = 567; table[307] = 571; table[308] = 658; table[309] = 573;
		table[310] = 266; table[311] = 117; table[312] = 118; table[313] = 261; table[314] = 254; table[315] = 44; table[316] = 276; table[317] = 172; table[318] = 156; table[319] = 722;
		table[320] = 398; table[321] = 68; table[322] = 446; table[323] = 723; table[324] = 69; table[325] = 70; table[326] = 44; table[327] = 46; table[328] = 168; table[329] = 268;
		table[330] = 257; table[331] = 466; table[332] = 796; table[333] = 144; table[334] = 145; table[335] = 146; table[336] = 417; table[337] = 421; table[338] = 57; table[339] = 115;
		table[340] = 117; table[341] = 118; table[342] = 493; table[343] = 117; table[344] = 118; table[345] = 273; table[346] = 415; table[347] = 416; table[348] = 408; table[349] = 678;
		table[350] = 968; table[351] = 795; table[352] = 210; table[353] = 283; table[354] = 434; table[355] = 338; table[356] = 437; table[357] = 418; table[358] = -614; table[359] = 724;
		table[360] = 697; table[361] = 434; table[362] = 156; table[363] = 437; table[364] = 455; table[365] = 434; table[366] = 447; table[367] = 458; table[368] = -530; table[369] = 428;
		table[370] = 434; table[371] = 46; table[372] = 434; table[373] = 156; table[374] = 284; table[375] = 120; table[376] = 467; table[377] = 419; table[378] = 115; table[379] = 126;
		table[380] = 439; table[381] = -530; table[382] = 127; table[383] = 725; table[384] = 156; table[385] = 482; table[386] = 524; table[387] = 501; table[388] = 420; table[389] = 293;
		table[390] = 509; table[391] = 46; table[392] = 15; table[393] = 867; table[394] = 16; table[395] = 17; table[396] = 72; table[397] = 408; table[398] = 73; table[399] = 116;
		table[400] = 780; table[401] = 782; table[402] = 298; table[403] = 115; table[404] = 261; table[405] = 46; table[406] = 658; table[407] = 422; table[408] = 408; table[409] = 299;
		table[410] = 877; table[411] = 46; table[412] = 679; table[413] = 156; table[414] = 156; table[415] = 1006; table[416] = 46; table[417] = 300; table[418] = 46; table[419] = 276;
		table[420] = 44; table[421] = 46; table[422] = 115; table[423] = 424; table[424] = -21; table[425] = 301; table[426] = 914; table[427] = 1015; table[428] = 1016; table[429] = 105;
		table[430] = 46; table[431] = 530; table[432] = 698; table[433] = 531; table[434] = 307; table[435] = 920; table[436] = 310; table[437] = 588; table[438] = 116; table[439] = 482;
		table[440] = 363; table[441] = 364; table[442] = 440; table[443] = 493; table[444] = 110; table[445] = 1025; table[446] = 113; table[447] = 428; table[448] = 1026; table[449] = 589;
		table[450] = 117; table[451] = 118; table[452] = 302; table[453] = 44; table[454] = 1030; table[455] = -185; table[456] = 383; table[457] = 294; table[458] = 493; table[459] = 434;
		table[460] = 17; table[461] = 434; table[462] = 736; table[463] = 116; table[464] = -22; table[465] = 491; table[466] = 420; table[467] = 63; table[468] = 665; table[469] = 46;
		table[470] = 606; table[471] = 743; table[472] = 46; table[473] = 46; table[474] = 241; table[475] = 242; table[476] = 949; table[477] = 493; table[478] = -532; table[479] = 58;
		table[480] = 779; table[481] = 764; table[482] = 116; table[483] = 590; table[484] = 765; table[485] = 422; table[486] = 596; table[487] = 106; table[488] = 599; table[489] = 117;
		table[490] = 118; table[491] = -532; table[492] = -615; table[493] = -615; table[494] = -615; table[495] = 658; table[496] = 400; table[497] = 430; table[498] = 107; table[499] = 446;
		table[500] = 304; table[501] = 424; table[502] = 226; table[503] = 501; table[504] = 15; table[505] = 491; table[506] = 441; table[507] = 17; table[508] = -501; table[509] = 15;
		table[510] = 492; table[511] = 16; table[512] = 17; table[513] = 408; table[514] = 117; table[515] = 118; table[516] = 542; table[517] = 115; table[518] = 384; table[519] = 46;
		table[520] = 46; table[521] = 46; table[522] = 501; table[523] = 401; table[524] = 607; table[525] = 16; table[526] = 17; table[527] = 777; table[528] = 355; table[529] = 482;
		table[530] = 340; table[531] = 842; table[532] = 686; table[533] = 117; table[534] = 118; table[535] = 781; table[536] = 783; table[537] = 785; table[538] = 940; table[539] = 606;
		table[540] = 150; table[541] = 768; table[542] = 989; table[543] = 447; table[544] = 156; table[545] = 341; table[546] = 39; table[547] = 40; table[548] = 935; table[549] = 491;
		table[550] = 492; table[551] = 44; table[552] = 658; table[553] = 357; table[554] = 401; table[555] = 493; table[556] = 16; table[557] = 17; table[558] = 972; table[559] = 772;
		table[560] = 926; table[561] = 156; table[562] = 351; table[563] = 401; table[564] = 453; table[565] = 16; table[566] = 17; table[567] = 151; table[568] = 240; table[569] = 391;
		table[570] = 359; table[571] = -502; table[572] = 685; table[573] = 437; table[574] = 924; table[575] = 430; table[576] = 360; table[577] = 116; table[578] = -615; table[579] = 953;
		table[580] = 401; table[581] = 485; table[582] = 16; table[583] = 17; table[584] = 437; table[585] = 700; table[586] = 701; table[587] = 361; table[588] = 843; table[589] = 502;
		table[590] = 502; table[591] = 44; table[592] = 47; table[593] = 48; table[594] = 492; table[595] = 493; table[596] = 46; table[597] = 365; table[598] = -63; table[599] = 366;
		table[600] = 721; table[601] = 25; table[602] = 372; table[603] = 15; table[604] = 342; table[605] = 59; table[606] = 17; table[607] = 401; table[608] = 837; table[609] = 16;
		table[610] = 17; table[611] = 115; table[612] = 491; table[613] = 26; table[614] = 434; table[615] = 493; table[616] = 388; table[617] = 482; table[618] = 367; table[619] = 1013;
		table[620] = 740; table[621] = 375; table[622] = 343; table[623] = 434; table[624] = 728; table[625] = 27; table[626] = 363; table[627] = 368; table[628] = 117; table[629] = 118;
		table[630] = 363; table[631] = 373; table[632] = 658; table[633] = 152; table[634] = 153; table[635] = 44; table[636] = 658; table[637] = 390; table[638] = 895; table[639] = 491;
		table[640] = 501; table[641] = 41; table[642] = 115; table[643] = 502; table[644] = 828; table[645] = 832; table[646] = 363; table[647] = 462; table[648] = 42; table[649] = 43;
		table[650] = 211; table[651] = 44; table[652] = 658; table[653] = 845; table[654] = 826; table[655] = 827; table[656] = 407; table[657] = 492; table[658] = 493; table[659] = 391;
		table[660] = 501; table[661] = 363; table[662] = 513; table[663] = 28; table[664] = 221; table[665] = 829; table[666] = 15; table[667] = 41; table[668] = 16; table[669] = 17;
		table[670] = 401; table[671] = 116; table[672] = 16; table[673] = 17; table[674] = 42; table[675] = 43; table[676] = 457; table[677] = 44; table[678] = 378; table[679] = 434;
		table[680] = 392; table[681] = 959; table[682] = 530; table[683] = 481; table[684] = 492; table[685] = 830; table[686] = 393; table[687] = 372; table[688] = 115; table[689] = 434;
		table[690] = 15; table[691] = 601; table[692] = 16; table[693] = 17; table[694] = 44; table[695] = 500; table[696] = 502; table[697] = 401; table[698] = 44; table[699] = 16;
		table[700] = 17; table[701] = 115; table[702] = 116; table[703] = 599; table[704] = 156; table[705] = 979; table[706] = 397; table[707] = 799; table[708] = 800; table[709] = 801;
		table[710] = 837; table[711] = 115; table[712] = 502; table[713] = 493; table[714] = 482; table[715] = 46; table[716] = 407; table[717] = 413; table[718] = 621; table[719] = -186;
		table[720] = 930; table[721] = 436; table[722] = 117; table[723] = 118; table[724] = 432; table[725] = 44; table[726] = 509; table[727] = 167; table[728] = 893; table[729] = 936;
		table[730] = -248; table[731] = -248; table[732] = 451; table[733] = 669; table[734] = 942; table[735] = 223; table[736] = 870; table[737] = 686; table[738] = 486; table[739] = 672;
		table[740] = 510; table[741] = 46; table[742] = 489; table[743] = 675; table[744] = 46; table[745] = 490; table[746] = 828; table[747] = 832; table[748] = 116; table[749] = 522;
		table[750] = 92; table[751] = 511; table[752] = 740; table[753] = 117; table[754] = 118; table[755] = 839; table[756] = 826; table[757] = 827; table[758] = 501; table[759] = 370;
		table[760] = 400; table[761] = 116; table[762] = 46; table[763] = -64; table[764] = 612; table[765] = 46; table[766] = 1011; table[767] = 829; table[768] = 363; table[769] = 626;
		table[770] = 514; table[771] = 116; table[772] = 575; table[773] = 981; table[774] = 831; table[775] = 482; table[776] = 120; table[777] = 872; table[778] = 15; table[779] = 874;
		table[780] = 16; table[781] = 17; table[782] = 931; table[783] = 277; table[784] = 974; table[785] = 278; table[786] = 17; table[787] = 830; table[788] = 824; table[789] = 516;
		table[790] = 84; table[791] = 517; table[792] = 482; table[793] = 833; table[794] = 613; table[795] = 597; table[796] = 614; table[797] = 363; table[798] = 692; table[799] = 117;
		table[800] = 118; table[801] = 615; table[802] = 493; table[803] = 120; table[804] = 491; table[805] = 686; table[806] = 994; table[807] = 995; table[808] = 46; table[809] = 838;
		table[810] = 525; table[811] = 500; table[812] = 117; table[813] = 118; table[814] = 527; table[815] = 163; table[816] = 46; table[817] = 616; table[818] = 401; table[819] = 532;
		table[820] = 16; table[821] = 17; table[822] = 117; table[823] = 118; table[824] = 400; table[825] = 296; table[826] = 744; table[827] = 623; table[828] = -351; table[829] = 621;
		table[830] = 645; table[831] = 533; table[832] = 534; table[833] = 752; table[834] = 753; table[835] = 43; table[836] = 621; table[837] = 46; table[838] = 46; table[839] = 909;
		table[840] = 92; table[841] = 537; table[842] = 493; table[843] = 493; table[844] = 41; table[845] = 872; table[846] = 572; table[847] = 501; table[848] = 540; table[849] = 492;
		table[850] = -351; table[851] = 42; table[852] = 43; table[853] = 15; table[854] = 44; table[855] = 16; table[856] = 17; table[857] = 839; table[858] = 576; table[859] = 493;
		table[860] = -351; table[861] = 956; table[862] = 401; table[863] = 580; table[864] = 16; table[865] = 17; table[866] = -351; table[867] = 581; table[868] = 92; table[869] = 530;
		table[870] = 587; table[871] = 121; table[872] = 434; table[873] = 770; table[874] = 586; table[875] = 932; table[876] = 831; table[877] = -351; table[878] = 42; table[879] = 43;
		table[880] = 84; table[881] = 44; table[882] = 15; table[883] = 430; table[884] = 16; table[885] = 17; table[886] = 592; table[887] = 501; table[888] = 501; table[889] = 593;
		table[890] = 44; table[891] = 385; table[892] = 92; table[893] = -351; table[894] = 602; table[895] = 833; table[896] = 493; table[897] = 603; table[898] = 605; table[899] = 929;
		table[900] = 163; table[901] = 492; table[902] = 604; table[903] = 46; table[904] = 501; table[905] = 3; table[906] = 46; table[907] = 610; table[908] = 162; table[909] = 67;
		table[910] = 618; table[911] = 838; table[912] = 41; table[913] = 621; table[914] = 15; table[915] = -453; table[916] = 16; table[917] = 17; table[918] = 624; table[919] = 42;
		table[920] = 43; table[921] = -351; table[922] = 44; table[923] = 808; table[924] = 664; table[925] = 673; table[926] = 811; table[927] = 67; table[928] = 114; table[929] = 671;
		table[930] = 676; table[931] = -351; table[932] = 84; table[933] = 677; table[934] = -351; table[935] = 682; table[936] = 823; table[937] = 41; table[938] = 695; table[939] = 493;
		table[940] = 482; table[941] = 501; table[942] = 44; table[943] = 493; table[944] = 42; table[945] = 43; table[946] = 703; table[947] = 44; table[948] = 645; table[949] = 493;
		table[950] = 128; table[951] = 129; table[952] = 130; table[953] = 92; table[954] = 67; table[955] = 702; table[956] = -351; table[957] = -351; table[958] = 707; table[959] = 493;
		table[960] = -351; table[961] = 742; table[962] = 729; table[963] = 864; table[964] = 737; table[965] = 493; table[966] = 747; table[967] = 41; table[968] = 645; table[969] = 68;
		table[970] = -351; table[971] = 770; table[972] = 69; table[973] = 70; table[974] = 42; table[975] = 43; table[976] = 71; table[977] = 44; table[978] = 131; table[979] = 132;
		table[980] = 133; table[981] = 755; table[982] = 751; table[983] = 758; table[984] = 501; table[985] = 430; table[986] = 761; table[987] = 68; table[988] = 501; table[989] = 762;
		table[990] = 69; table[991] = 70; table[992] = 46; table[993] = 162; table[994] = 501; table[995] = 763; table[996] = 158; table[997] = 887; table[998] = 767; table[999] = 769;
		table[1000] = 215; table[1001] = 217; table[1002] = 218; table[1003] = 219; table[1004] = 501; table[1005] = 774; table[1006] = 775; table[1007] = 46; table[1008] = 46;
		table[1009] = 793; table[1010] = 501; table[1011] = 227; table[1012] = 228; table[1013] = 67; table[1014] = 68; table[1015] = 811; table[1016] = 798; table[1017] = 69;
		table[1018] = 70; table[1019] = 566; table[1020] = 786; table[1021] = 776; table[1022] = 41; table[1023] = 906; table[1024] = 15; table[1025] = 787; table[1026] = 441;
		table[1027] = 17; table[1028] = 46; table[1029] = 42; table[1030] = 43; table[1031] = 788; table[1032] = 44; table[1033] = 794; table[1034] = 388; table[1035] = 804;
		table[1036] = 805; table[1037] = 819; table[1038] = -330; table[1039] = 821; table[1040] = 15; table[1041] = 41; table[1042] = 16; table[1043] = 17; table[1044] = 72;
		table[1045] = 621; table[1046] = 73; table[1047] = 46; table[1048] = 42; table[1049] = 43; table[1050] = 820; table[1051] = 44; table[1052] = 74; table[1053] = 75;
		table[1054] = 621; table[1055] = 67; table[1056] = -118; table[1057] = 1; table[1058] = 15; table[1059] = 824; table[1060] = 16; table[1061] = 17; table[1062] = 72;
		table[1063] = 846; table[1064] = 73; table[1065] = 811; table[1066] = 848; table[1067] = 849; table[1068] = 44; table[1069] = -111; table[1070] = 74; table[1071] = 75;
		table[1072] = 121; table[1073] = 68; table[1074] = 850; table[1075] = 853; table[1076] = 69; table[1077] = 70; table[1078] = 855; table[1079] = 42; table[1080] = 43;
		table[1081] = -111; table[1082] = 44; table[1083] = 857; table[1084] = 869; table[1085] = 15; table[1086] = 44; table[1087] = 16; table[1088] = 17; table[1089] = 72;
		table[1090] = 858; table[1091] = 73; table[1092] = 876; table[1093] = -111; table[1094] = 948; table[1095] = 621; table[1096] = 811; table[1097] = 74; table[1098] = 75;
		table[1099] = 875; table[1100] = 880; table[1101] = 883; table[1102] = 884; table[1103] = 878; table[1104] = 885; table[1105] = 894; table[1106] = 46; table[1107] = 46;
		table[1108] = 46; table[1109] = 519; table[1110] = 896; table[1111] = 898; table[1112] = 2; table[1113] = 44; table[1114] = 897; table[1115] = 68; table[1116] = 903;
		table[1117] = 627; table[1118] = 69; table[1119] = 70; table[1120] = 966; table[1121] = 904; table[1122] = 709; table[1123] = 809; table[1124] = 519; table[1125] = 907;
		table[1126] = 910; table[1127] = 710; table[1128] = 711; table[1129] = 915; table[1130] = 911; table[1131] = -111; table[1132] = 627; table[1133] = 918; table[1134] = 628;
		table[1135] = 919; table[1136] = 629; table[1137] = 811; table[1138] = 842; table[1139] = 921; table[1140] = 712; table[1141] = 923; table[1142] = 934; table[1143] = 630;
		table[1144] = 15; table[1145] = 713; table[1146] = 16; table[1147] = 17; table[1148] = 72; table[1149] = 628; table[1150] = 73; table[1151] = 629; table[1152] = 714;
		table[1153] = 928; table[1154] = 631; table[1155] = 645; table[1156] = 74; table[1157] = 75; table[1158] = 630; table[1159] = 632; table[1160] = -445; table[1161] = 621;
		table[1162] = 633; table[1163] = 947; table[1164] = 951; table[1165] = 869; table[1166] = 952; table[1167] = 120; table[1168] = 955; table[1169] = 631; table[1170] = 962;
		table[1171] = 967; table[1172] = 44; table[1173] = 3; table[1174] = 632; table[1175] = 969; table[1176] = -445; table[1177] = 633; table[1178] = 970; table[1179] = 46;
		table[1180] = 491; table[1181] = 46; table[1182] = 971; table[1183] = 983; table[1184] = 984; table[1185] = 634; table[1186] = 15; table[1187] = 635; table[1188] = 16;
		table[1189] = 17; table[1190] = 72; table[1191] = 985; table[1192] = 73; table[1193] = 136; table[1194] = 811; table[1195] = 500; table[1196] = 500; table[1197] = 986;
		table[1198] = 74; table[1199] = 75; table[1200] = 634; table[1201] = 120; table[1202] = 635; table[1203] = 988; table[1204] = 991; table[1205] = 993; table[1206] = 996;
		table[1207] = -213; table[1208] = 15; table[1209] = 997; table[1210] = 16; table[1211] = 17; table[1212] = 645; table[1213] = 636; table[1214] = 44; table[1215] = 637;
		table[1216] = 46; table[1217] = 15; table[1218] = 998; table[1219] = 16; table[1220] = 17; table[1221] = 1000; table[1222] = 1001; table[1223] = 1002; table[1224] = 1007;
		table[1225] = 492; table[1226] = 121; table[1227] = 1003; table[1228] = 636; table[1229] = 401; table[1230] = 637; table[1231] = 16; table[1232] = 17; table[1233] = 42;
		table[1234] = 43; table[1235] = 121; table[1236] = 44; table[1237] = 1009; table[1238] = 15; table[1239] = 46; table[1240] = 16; table[1241] = 17; table[1242] = 42;
		table[1243] = 43; table[1244] = 15; table[1245] = 44; table[1246] = 16; table[1247] = 17; table[1248] = 1014; table[1249] = 500; table[1250] = 1017; table[1251] = 15;
		table[1252] = 1018; table[1253] = 16; table[1254] = 17; table[1255] = 137; table[1256] = 138; table[1257] = 44; table[1258] = 1019; table[1259] = 1021; table[1260] = 236;
		table[1261] = 1022; table[1262] = 139; table[1263] = 140; table[1264] = 141; table[1265] = 142; table[1266] = 44; table[1267] = -445; table[1268] = 1023; table[1269] = 121;
		table[1270] = 1024; table[1271] = 143; table[1272] = 44; table[1273] = 1027; table[1274] = 1028; table[1275] = 1029; table[1276] = 42; table[1277] = 43; table[1278] = 1031;
		table[1279] = 44; table[1280] = -445; table[1281] = 173; table[1282] = 1033; table[1283] = 1034; table[1284] = 220; table[1285] = 120; table[1286] = 521; table[1287] = 937;
		table[1288] = 901; table[1289] = 174; table[1290] = 817; table[1291] = 961; table[1292] = 645; table[1293] = 308; table[1294] = 37; table[1295] = 716; table[1296] = 645;
		table[1297] = 395; table[1298] = 176; table[1299] = 598; table[1300] = 38; table[1301] = 818; table[1302] = 500; table[1303] = 668; table[1304] = 694; table[1305] = 773;
		table[1306] = 354; table[1307] = 144; table[1308] = 145; table[1309] = 146; table[1310] = 670; table[1311] = 619; table[1312] = 645; table[1313] = 178; table[1314] = 518;
		table[1315] = -600; table[1316] = 233; table[1317] = 54; table[1318] = 500; table[1319] = 179; table[1320] = 41; table[1321] = 792; table[1322] = 180; table[1323] = 868;
		table[1324] = 173; table[1325] = 980; table[1326] = 512; table[1327] = 42; table[1328] = 43; table[1329] = 305; table[1330] = 44; table[1331] = 873; table[1332] = 174;
		table[1333] = 888; table[1334] = 173; table[1335] = 15; table[1336] = 859; table[1337] = 16; table[1338] = 17; table[1339] = 175; table[1340] = 674; table[1341] = 176;
		table[1342] = 356; table[1343] = 938; table[1344] = 303; table[1345] = 802; table[1346] = 177; table[1347] = 933; table[1348] = 999; table[1349] = 908; table[1350] = 476;
		table[1351] = 176; table[1352] = 181; table[1353] = 41; table[1354] = 112; table[1355] = 182; table[1356] = 178; table[1357] = 311; table[1358] = -600; table[1359] = 173;
		table[1360] = 42; table[1361] = 43; table[1362] = 179; table[1363] = 44; table[1364] = 879; table[1365] = 180; table[1366] = 178; table[1367] = 174; table[1368] = -600;
		table[1369] = 600; table[1370] = 854; table[1371] = 766; table[1372] = 179; table[1373] = 184; table[1374] = 175; table[1375] = 180; table[1376] = 176; table[1377] = 860;
		table[1378] = 185; table[1379] = 229; table[1380] = 526; table[1381] = 177; table[1382] = 950; table[1383] = 891; table[1384] = 946; table[1385] = 186; table[1386] = 990;
		table[1387] = 234; table[1388] = 806; table[1389] = 3; table[1390] = 414; table[1391] = 178; table[1392] = 311; table[1393] = -600; table[1394] = 484; table[1395] = 181;
		table[1396] = 958; table[1397] = 179; table[1398] = 182; table[1399] = 892; table[1400] = 180; table[1401] = 1004; table[1402] = 173; table[1403] = 852; table[1404] = 661;
		table[1405] = 181; table[1406] = 1010; table[1407] = 667; table[1408] = 182; table[1409] = 851; table[1410] = 174; table[1411] = 943; table[1412] = 900;
		// From here the lines skip indices: 1413 and 1414 are never written and stay 0, as do the
		// other gaps that follow.
		table[1415] = 183; table[1416] = 184; table[1417] = 175; table[1419] = 176; table[1421] = 185;
		table[1424] = 177; table[1426] = 184; table[1428] = 186; table[1430] = 181; table[1431] = 185;
		table[1432] = 3; table[1433] = 182; table[1434] = 178; table[1435] = 311; table[1437] = 173; table[1438] = 186; table[1440] = 179;
		table[1442] = 3; table[1443] = 180; table[1444] = 68; table[1445] = 174; table[1448] = 70;
		table[1450] = 183; table[1451] = 184; table[1452] = 175; table[1454] = 176; table[1456] = 185;
		table[1459] = 177; table[1463] = 186; table[1464] = 173; table[1467] = 3;
		table[1469] = 178; table[1471] = -600; table[1472] = 174; table[1473] = 181; table[1475] = 179; table[1476] = 182;
		table[1478] = 180; table[1481] = 176;
		table[1486] = 177; table[1493] = 183; table[1494] = 184;
		table[1496] = 178; table[1498] = -600; table[1499] = 185; table[1502] = 179;
		table[1505] = 180; table[1506] = 186; table[1507] = 778; table[1508] = 181; table[1510] = 3; table[1511] = 182; table[1512] = 546;
		table[1515] = 15; table[1517] = 16; table[1518] = 17; table[1519] = 72; table[1521] = 73;
		table[1523] = 547; table[1524] = 548; table[1525] = 549; table[1528] = 183; table[1529] = 184;
		table[1534] = 185; table[1535] = 181; table[1536] = 550; table[1538] = 182;
		table[1540] = 551; table[1541] = 186; table[1542] = 552; table[1543] = 44; table[1545] = 3; table[1546] = 553;
		table[1554] = 554; table[1555] = 183; table[1556] = 184; table[1557] = 15;
		table[1558] = 555; table[1559] = 16; table[1560] = 17; table[1561] = 185;
		table[1568] = 186; table[1572] = 3; table[1573] = -445; table[1574] = 556; table[1575] = 121;
		table[1579] = 557; table[1580] = 137; table[1581] = 138; table[1582] = 42; table[1583] = 43;
		table[1585] = 44; table[1586] = -445; table[1587] = 139; table[1588] = 140; table[1589] = 141; table[1590] = 142;
		table[1599] = 558; table[1605] = 559;
		table[1612] = 560; table[1614] = 561; table[1617] = 562;
		// The last writes fill 1632 to 1634, so the highest index written equals maxIndex; 1618 to
		// 1631 stay 0.
		table[1632] = 144; table[1633] = 145; table[1634] = 146;
		 
		// The field is set after the last write. The static block calls this method before
		// initTable, and the constructor later reads both fields.
		initialStackTable = table;
	}
	
	
	
	
	// Undoes the five-key repeating XOR applied to the class's strings.
	private static String decode(String val) {
		// toCharArray returns a new array, so XORing dechars leaves val itself untouched.
		char[] dechars = val.toCharArray();
		// modlen fixes the cycle length the switch below relies on; its cases 0 to 3 plus default
		// assume exactly five positions.
		int modlen = 5;
		
		int len = dechars.length;
		for(int i=0; i<len; i++) {
			// The 0x21 set here is overwritten in every branch. It matches the default branch,
			// which handles i % 5 == 4.
			int seed = 0x21;
			// For index 7, 7 % 5 = 2 selects 0x14; index 10 wraps back to case 0 and 0x2b.
			switch (i%modlen) {
				case 0:
					seed = 0x2b;
					break;
				case 1:
					seed = 0x6b;
					break;
				case 2:
					seed = 0x14;
					break;
				case 3:
					seed = 0x67;
					break;
				default:
					seed = 0x21;
			}
			// The compound XOR narrows back to char. Since every key is below 0x80, only the low
			// seven bits of a character change, and applying the same key again restores the
			// original character.
			dechars[i] ^= seed;
		}
		
		// Builds a new String from the changed array, so each call returns its own object.
		return new String(dechars);
	}
}
