package app.parser;

import app.base.ParserTables;

/**
 * Holds the parser's token codes and lookup tables, all as static members. The token codes run
 * from 258 to 340, 83 in all, and each value matches its name's suffix. All of them lie above 255,
 * so none equals a single-byte character value.
 */
public class ParseTables extends ParserTables {
  // Token codes
  public static final int TOKEN_258 = 258;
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
  public static final int TOKEN_340 = 340;

  /**
   * Being static, this buffer and its index are a single copy shared by every user of the class in
   * the process.
   */
  private static byte[] buffer;

  private static int bufferIndex;

  public static final int LAST_STATE = 614;

  /**
   * Short.MIN_VALUE is -32768, which still fits in the short[] tables, so this marker can be
   * stored in them directly.
   */
  public static final int UNSET_ACTION = Short.MIN_VALUE;

  public static final int START_NONTERMINAL = 110;

  /**
   * The final tables without an initializer are blank finals. Java requires each to be assigned
   * exactly once while the class initializes, and their elements remain writable afterwards.
   */
  public static final byte[] charClasses;

  public static final short[] shiftTable;

  public static final short[] reduceTable;

  public static final short[] gotoTable;

  public static final String[] tokenNames;

  public static final short[] lengthTable;

  public static final short[] offsetTable;

  public static final short[] indexTable;

  public static final short[] emptyShorts;

  public static final short[] countTable;

  public static final short[] checkTable3;

  public static final int TABLE_LENGTH = 2717;

  /**
   * Unlike the tables above, these two fields are not final, so the arrays they refer to can be
   * replaced after class initialization.
   */
  public static short[] gotoTable2;

  public static short[] auxiliaryTable;

  private static AnalysisInfo analysisInfo;

  private static ScaleEntry[] punctuationRules;

  private static ScaleEntry[] offsetEntries;

  private static int[] counts;

  private static double[] scales;

  private static double[] offsets;

  private static boolean[] flags;
}
