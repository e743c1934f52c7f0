package app.parser;

import app.base.ParserTables;

/**
 * Numbered token constants and the static lookup tables.
 */
public class CodeTable extends ParserTables{
	/**
	 * Token codes run from 258 to 401 in steps of one, with no gaps or repeats. A new code belongs
	 * at the end of the run so that no existing number moves. Each is a compile-time constant, so
	 * classes that use it keep a copy of the number. Changing a value needs those classes to be
	 * recompiled as well.
	 */
	public static final int TOKEN_258 = 258;

	public static final int TOKEN_259 = 259;

	public static final int TOKEN_260 = 260;

	public static final int TOKEN_261 = 261;

	public static final int TOKEN_262 = 262;

	/**
	 * Holds 263 and sits inside the consecutive run, so it is a token code like its neighbours
	 * whatever its name says.
	 */
	public static final int TABLE_BASE = 263;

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

	/**
	 * Holds 312 and keeps the run unbroken between 311 and 313. It is one of the token numbers,
	 * not a size taken from any table here.
	 */
	public static final int CAPACITY = 312;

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

	public static final int TOKEN_341 = 341;

	public static final int TOKEN_342 = 342;

	public static final int TOKEN_343 = 343;

	public static final int TOKEN_344 = 344;

	public static final int TOKEN_345 = 345;

	public static final int TOKEN_346 = 346;

	public static final int TOKEN_347 = 347;

	public static final int TOKEN_348 = 348;

	public static final int TOKEN_349 = 349;

	public static final int TOKEN_350 = 350;

	public static final int TOKEN_351 = 351;

	public static final int TOKEN_352 = 352;

	public static final int TOKEN_353 = 353;

	public static final int TOKEN_354 = 354;

	/**
	 * Holds 355, the next number after 354, so it belongs to the token run like TABLE_BASE and
	 * CAPACITY.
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

	public static final int TOKEN_372 = 372;

	public static final int TOKEN_373 = 373;

	public static final int TOKEN_374 = 374;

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

	public static final int TOKEN_401 = 401;

	private static byte[] decodeBuffer;

	/**
	 * These values are also compile-time constants that are copied into the classes using them.
	 * Change them only together with the tables they are read against.
	 */
	public static final int lastState = 1034;

	/**
	 * Equal to Short.MIN_VALUE, so it fits in the short[] tables below without loss. It is the
	 * only negative constant in this class.
	 */
	public static final int flagValue = -32768;

	public static final int finalState = 165;

	/**
	 * final fixes only the array references. Being public, the elements stay writable from any
	 * class.
	 */
	public static final short[] actionTable;

	public static final short[] gotoTable;

	public static final short[] checkTable4;

	public static final short[] defaultTable;

	public static final String[] symbolNames;

	public static final short[] jumpTable;

	public static final short[] extraBits;

	public static final short[] ruleOffsets;

	public static final short[] emptyShortsA;

	public static final short[] emptyShortsB;

	public static final short[] emptyShortsC;

	public static final int tableLimit = 1634;

	/**
	 * Not final, unlike the tables above, so these references can be reassigned after the class is
	 * initialized.
	 */
	public static short[] initialStackTable;

	public static short[] initialLocalTable;

}
