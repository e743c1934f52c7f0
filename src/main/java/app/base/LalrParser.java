/*
 * Runs a table-driven LALR parse over the grammar in a ParserTables instance. Each loop pass
 * pushes the current state, looks up an action for the lookahead token, and then shifts, reduces
 * or stops. Tokens come from the tables' ParserListener through nextToken, which fills one reused
 * current_token entry. Reductions call executeAction with the value stack and a SemanticValue
 * holder, then follow the goto tables. Two parallel stacks are kept: a short state stack indexed
 * by sp_ and a ParseStackEntry value stack indexed by vp_, both grown together by doubling up to
 * MAX_STACK_SIZE.
 */
package app.base;

public class LalrParser {
    /**
     * Set to true by any parse call whose tables have non-null symbolNames and never reset, so
     * tracing stays on for later calls in the same JVM.
     */
    private static boolean debugEnabled = false;

    public static final int STATE_START = 0;
    /**
     * Used as the token value meaning no lookahead is held; a shift resets token to it, so the
     * next pass fetches a fresh token.
     */
    public static final int STATE_NONE = -2;
    private static final int INITIAL_STACK_SIZE = 200;
    private static final int MAX_STACK_SIZE = 10000;
    private static final int DEFAULT_KIND = 1;
    private static final int TABLE_SIZE = 256;
    /**
     * In stateActionBase it marks a state with no lookahead-dependent entries; in nextTable it
     * selects the error path.
     */
    private static final short NO_ACTION = -32768;
    /**
     * REDUCE_KIND and ERROR_KIND both lead to a reduction below, from the default table and from
     * nextTable respectively, while ACCEPT_KIND leads to the error report and exit.
     */
    private static final int REDUCE_KIND = 1;
    private static final int ERROR_KIND = 2;
    private static final int ACCEPT_KIND = 3;

    public static final int RESULT_ACCEPT = 1;
    public static final int RESULT_ERROR = 2;

    private static void notifyError(String message, ParseStackEntry token, ParserListener handler) {
        handler.reportError(message, token);
    }

    /**
     * Returns 0 when a shift reaches acceptState or an action returns 1, 1 when an action returns
     * 2 or a syntax error is reported, and RESULT_ERROR when the stacks would have to grow past
     * MAX_STACK_SIZE.
     */
    public static int parse(ParserTables ctx) {
        // 配列の初期化
        if (ctx.symbolNames != null) {
            debugEnabled = true;
        }

        short[] state_stack = new short[INITIAL_STACK_SIZE];
        ParseStackEntry[] stack = new ParseStackEntry[INITIAL_STACK_SIZE];
        // vp_ starts at 0, so the first shift fills index 1 and this entry sits below the first
        // symbol; an empty reduction at the bottom reads its position.
        stack[0] = new ParseStackEntry();

        int tos = STATE_START;
        int max_stack_size = INITIAL_STACK_SIZE;

        // nextToken overwrites this single entry each time, so shifts copy its fields instead of
        // pushing it.
        ParseStackEntry current_token = new ParseStackEntry();
        int lookahead_token = STATE_START;
        SemanticValue value_holder = new SemanticValue();

        if (debugEnabled) {
            System.out.println(xorDecode(""));
        }

        // LALR構文解析
        int current_state = STATE_START;

        int recovery_tokens = STATE_START;
        int error_count = STATE_START;
        int token = STATE_NONE;

        // Starts at -1 so the first push lands at index 0.
        int sp_ = -1;  // 状態スタック
        int vp_ = STATE_START;  // スタック

        while (true) {
            // スタックにプッシュ
            sp_++;
            state_stack[sp_] = (short) current_state;
            // スタック容量チェック
            if (sp_ >= max_stack_size - 1) {
                short[] saved_state_stack = state_stack;      // 元の保存
                ParseStackEntry[] saved_stack = stack;
                int old_size = sp_ + 1;

                if (max_stack_size >= MAX_STACK_SIZE) {
                    notifyError(xorDecode(""), null, ctx.errorHandler);
                    return RESULT_ERROR;
                }

                max_stack_size = max_stack_size * 2;
                if (max_stack_size > MAX_STACK_SIZE) {
                    max_stack_size = MAX_STACK_SIZE;
                }

                state_stack = new short[max_stack_size];
                System.arraycopy(saved_state_stack, 0, state_stack, 0, old_size);

                stack = new ParseStackEntry[max_stack_size];
                System.arraycopy(saved_stack, 0, stack, 0, old_size);

                sp_ = old_size - 1;
                // Here vp_ always equals sp_, because each shift and goto raises both by one and
                // each reduction lowers both by the same length.
                vp_ = old_size - 1;

                if (debugEnabled) {
                    System.out.println(xorDecode("") + max_stack_size);
                }

                if (sp_ >= max_stack_size - 1) {
                    return RESULT_ACCEPT;
                }
            }

            if (debugEnabled) {
                System.out.println(xorDecode("") + current_state);
            }

            // A NO_ACTION base skips the token lookup and goes straight to the default reduction.
            int index = ctx.stateActionBase[current_state];
            int error_kind = DEFAULT_KIND;

            if (index != NO_ACTION) {
                int kind = REDUCE_KIND;

                if (token == STATE_NONE) {
                    if (debugEnabled) {
                        System.out.println(xorDecode(""));
                    }
                    // A token is fetched only when none is held, so a reduction keeps the same
                    // lookahead for the next state.
                    token = ctx.errorHandler.nextToken(current_token);
                }

                int token_class;
                // Zero or negative tokens collapse to token and class 0, which a shift keeps
                // instead of clearing.
                if (token <= STATE_START) {
                    token_class = STATE_START;
                    token = STATE_START;

                    if (debugEnabled) {
                        System.out.println(xorDecode(""));
                    }
                } else {
                    token_class = ctx.getTokenClass(token);

                    if (debugEnabled) {
                        System.out.println(xorDecode("") + token + xorDecode("") + ctx.symbolNames[token_class] + "");
                    }
                }

                // An entry is valid only if checkTable at base plus class holds that class; for
                // example, base 40 and class 3 give index 43, and if checkTable[43] is not 3 the
                // default reduction is used.
                index += token_class;

                boolean error = ((index < STATE_START) || (index > ctx.maxIndex));
                if (error || (ctx.checkTable[index] != token_class)) {
                    error_kind = DEFAULT_KIND;
                } else {
                    kind = ctx.nextTable[index];

                    if (kind < STATE_START) {
                        if (kind == NO_ACTION) {
                            error_kind = ACCEPT_KIND;
                        } else {
                            // 負の値は還元する規則番号
                            error_kind = ERROR_KIND;
                            // For example, kind -7 reduces rule 7.
                            index = -kind;
                        }
                    } else if (kind == STATE_START) {
                        error_kind = ACCEPT_KIND;
                    } else {
                        // Shifting into acceptState ends the parse without pushing the token.
                        if (kind == ctx.acceptState) {
                            return 0;
                        }

                        // シフト処理
                        if (debugEnabled) {
                            System.out.println(xorDecode("") + token + xorDecode("") + ctx.symbolNames[token_class] + "");
                        }

                        if (token != STATE_START) {
                            token = STATE_NONE;
                        }

                        // resultへのプッシュ
                        vp_++;
                        if (stack[vp_] == null) {
                            stack[vp_] = new ParseStackEntry();
                        }

                        // Fields are copied because current_token is overwritten by the next
                        // nextToken call.
                        stack[vp_].state = current_token.state;
                        stack[vp_].position = current_token.position;
                        stack[vp_].value = current_token.value;

                        // リカバリの場合
                        if (recovery_tokens != STATE_START) {
                            recovery_tokens--;
                        }

                        current_state = kind;

                        continue;
                    }
                }
            }

            if (error_kind == DEFAULT_KIND) {
                error_kind = REDUCE_KIND;
                // A zero entry means the state has no default reduction, so rule 0 can never be
                // reduced this way.
                index = ctx.defaultReduceTable[current_state];

                if (index == STATE_START) {
                    error_kind = ACCEPT_KIND;
                }
            }

            // セマンティック処理
            if ((error_kind == ERROR_KIND) || (error_kind == REDUCE_KIND)) {
                int length = ctx.ruleLength[index];
                int rule_index = index;

                if (length > 0) {
                    // The first right-hand symbol's value becomes the default result; with length
                    // 3 and vp_ 10 it is read from stack[8], and an empty rule keeps the previous
                    // value.
                    lookahead_token = stack[vp_ + 1 - length].value;
                }

                if (debugEnabled) {
                    System.out.print(xorDecode("") + index + xorDecode("") + ctx.ruleNames[index] + xorDecode(""));

                    // Each rule's right-hand list ends at the first entry that is not positive.
                    for (int i = ctx.ruleRhsStart[index]; ctx.ruleRhs[i] > STATE_START; i++) {
                        System.out.print(ctx.symbolNames[ctx.ruleRhs[i]] + " ");
                    }

                    System.out.println(xorDecode("") + ctx.symbolNames[ctx.ruleLhs[index]]);
                }

                value_holder.value = lookahead_token;
                // The action sees vp_ still pointing at the last right-hand symbol, before
                // anything is popped, and may replace value_holder.value.
                int semResult = ctx.executeAction(rule_index, stack, vp_, value_holder);

                // アクションの戻り値によっては解析を終了
                switch (semResult) {
                    // An action result of 1 maps to return 0, and 2 maps to return 1; any other
                    // result continues with the goto.
                    case 1:
                        return 0;
                    case 2:
                        return 1;
                    default:
                        break;
                }

                // Goto処理
                lookahead_token = value_holder.value;

                // After popping, state_stack[sp_] is the state uncovered beneath the rule, which
                // the goto lookup uses.
                sp_ = sp_ - length;
                vp_ = vp_ - length;

                if (debugEnabled) {
                    System.out.print(xorDecode(""));

                    for (int i = -1; i != sp_; ) {
                        System.out.print(" " + state_stack[++i]);
                    }

                    System.out.println();
                }

                vp_++;
                if (stack[vp_] == null) {
                    stack[vp_] = new ParseStackEntry();
                }
                stack[vp_].value = lookahead_token;

                // An empty rule takes its position from the entry below; otherwise it takes the
                // last right-hand symbol's position, for example stack[10] when the old vp_ was 10
                // and length is 3.
                if (length == STATE_START) {
                    stack[vp_].state = current_token.state;
                    stack[vp_].position = stack[vp_ - 1].position;
                } else {
                    stack[vp_].position = stack[vp_ + length - 1].position;
                }

                // gotoテーブル参照
                var lhs = ctx.ruleLhs[index];
                // Goto reuses checkTable and nextTable, with the uncovered state as the column and
                // as the check value; a mismatch falls back to gotoDefault for the nonterminal.
                index = ctx.gotoBase[lhs - ctx.nonterminalOffset] + state_stack[sp_];

                if ((index >= STATE_START) && (index <= ctx.maxIndex) && (ctx.checkTable[index] == state_stack[sp_])) {
                    current_state = ctx.nextTable[index];
                } else {
                    current_state = ctx.gotoDefault[lhs - ctx.nonterminalOffset];
                }
                continue;
            }

            // エラーリカバリ
            if (error_kind == ACCEPT_KIND) {
                // The error is reported with the current token, and parsing stops without any
                // recovery attempt.
                if (recovery_tokens == STATE_START) {
                    error_count = error_count + 1;
                    notifyError(xorDecode(""), current_token, ctx.errorHandler);
                }
                return RESULT_ACCEPT;
            }
        }
    }

    /**
     * XORs each character with a mask chosen by its position modulo 5, so applying it twice
     * restores the input.
     */
    private static String xorDecode(String msg) {
        char[] chars = msg.toCharArray();
        int key = 5;
        for (int i = "".length(); i < chars.length; i++) {
            int mask = switch (i % key) {
                case 0 -> 0x05; case 1 -> 0x7e; case 2 -> 0x4b;
                case 3 -> 0x2c; default -> 0x58;
            };
            chars[i] = (char)(chars[i] ^ mask);
        }
        return new String(chars);
    }
}
