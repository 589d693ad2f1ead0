/*
 * Runs a four-function calculator keypad on top of CalViewModel. Subclasses supply every key and
 * display view through the abstract getters. Digit and operator keys hand their label text to the
 * view model. The point, equals and delete keys edit the view model's expression and flags
 * directly. Equals checks the expression, turns it into postfix with an operator stack, evaluates
 * that, rounds long results and publishes text through the view model's LiveData. initObserve
 * copies that LiveData into the display views.
 */
package com.valtaza.calculator.general;

import android.os.Vibrator;
import android.support.v4.media.PrefixBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.PairConcat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.core.CubicSolver;
import app.core.StringStack;
import app.document.ListWriter;
import app.document.StateHolder;
import app.document.StringIndexer;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.regex.Pattern;

import stark.common.basic.base.BaseFragment;

import app.ui.TextStyle;

/**
 * DB is the subclass's data binding; only the history view and the change key may be null, and
 * both null paths are handled below.
 */
public abstract class AbsCalFragment<DB extends ViewDataBinding> extends BaseFragment<CalViewModel, DB> {

    @Override
    public void initView() {
        // Each digit key passes its own label, so the digit appended is whatever the key displays.
        setViewClickListener(getNum0(), view -> mViewModel.appendDigit(getNum0().getText().toString()));
        setViewClickListener(getNum1(), view -> mViewModel.appendDigit(getNum1().getText().toString()));
        setViewClickListener(getNum2(), view -> mViewModel.appendDigit(getNum2().getText().toString()));
        setViewClickListener(getNum3(), view -> mViewModel.appendDigit(getNum3().getText().toString()));
        setViewClickListener(getNum4(), view -> mViewModel.appendDigit(getNum4().getText().toString()));
        setViewClickListener(getNum5(), view -> mViewModel.appendDigit(getNum5().getText().toString()));
        setViewClickListener(getNum6(), view -> mViewModel.appendDigit(getNum6().getText().toString()));
        setViewClickListener(getNum7(), view -> mViewModel.appendDigit(getNum7().getText().toString()));
        setViewClickListener(getNum8(), view -> mViewModel.appendDigit(getNum8().getText().toString()));
        setViewClickListener(getNum9(), view -> mViewModel.appendDigit(getNum9().getText().toString()));
        // Works out whether the number being typed already has a decimal point, and appends the
        // key's text only when it does not.
        setViewClickListener(getPoint(), view -> {
            String text = getPoint().getText().toString();
            if (mViewModel.justEvaluated) {
                mViewModel.expression = "";
                mViewModel.result = "";
                mViewModel.justEvaluated = false;
            }
            // An empty expression becomes "0.", so a number never starts with a bare point.
            if (mViewModel.expression.equals("")) {
                mViewModel.expression = "0.";
                mViewModel.pointEntered = true;
            } else {
                String temp = mViewModel.expression.substring(mViewModel.expression.length() - 1);
                // A trailing operator means a new operand starts here, so "0." is appended and no
                // second point may follow.
                if (temp.equals("+") || temp.equals("-") || temp.equals("×") || temp.equals("÷")) {
                    mViewModel.expression += "0.";
                    mViewModel.pointEntered = true;
                } else if (!temp.equals(".")) {
                    // If everything after the last point is digits, the current number already has
                    // one: "3.14" gives "14" and blocks it, while "1.5+2" gives "5+2", fails the
                    // match, and so "1.5+2." is produced.
                    int dot = mViewModel.expression.lastIndexOf(".");
                    if (dot < 0) {
                        mViewModel.pointEntered = false;
                    } else {
                        mViewModel.pointEntered = Pattern.matches("\\d+", mViewModel.expression.substring(dot + 1));
                    }
                } else {
                    mViewModel.pointEntered = true;
                }
            }
            if (!mViewModel.pointEntered) {
                mViewModel.expression += text;
                mViewModel.pointEntered = true;
            }
            // Size 50 enlarges the expression while typing; the "=" line gets size 0, which
            // updateViewText treats as keeping the current size.
            mViewModel.funcText.setValue(new TextStyle(mViewModel.expression, 50));
            mViewModel.equalText.setValue(new TextStyle("=", 0));
            mViewModel.publishHistory();
        });

        setViewClickListener(getAdd(), view -> mViewModel.appendOperator(getAdd().getText().toString()));
        setViewClickListener(getSub(), view -> mViewModel.appendOperator(getSub().getText().toString()));
        setViewClickListener(getMulti(), view -> mViewModel.appendOperator(getMulti().getText().toString()));
        setViewClickListener(getDivide(), view -> mViewModel.appendOperator(getDivide().getText().toString()));
        setViewClickListener(getEqualSign(), view -> {
            StateHolder state = mViewModel.state;
            // '!' marks the end of the expression
            state.source = mViewModel.expression + "!";
            // The terminated text is read back from state, and the scan below stops at its '!'.
            String checked = (String) state.source;
            // reject empty input, misplaced operators and division by zero
            boolean valid = true;
            int index = 0;
            while (index < checked.length()) {
                char current = checked.charAt(index);
                // With an empty expression only the terminator is left, so this branch rejects it.
                if (checked.length() <= 1) {
                    if (current == '+' || current == '-' || current == '\u00d7' || current == '\u00f7' || current == '!') {
                        valid = false;
                        break;
                    }
                    index++;
                    continue;
                }
                if (current == '!') {
                    break;
                }
                int next = index + 1;
                char following = checked.charAt(next);
                boolean currentIsOperator = current == '+' || current == '-' || current == '\u00d7' || current == '\u00f7';
                boolean followingIsOperator = following == '+' || following == '-' || following == '\u00d7' || following == '\u00f7';
                // An operator fails at the start, before another operator or right before the
                // terminator: "-5", "5+×2" and "5+" are all rejected.
                if (currentIsOperator && (index == 0 || followingIsOperator || following == '!')) {
                    valid = false;
                    break;
                }
                // Only a ÷ directly followed by '0' needs the zero test; any other pair just
                // advances.
                if (current != '\u00f7' || following != '0') {
                    index++;
                    continue;
                }
                char end;
                // Scans to the next operator or terminator so the whole divisor is parsed:
                // "8÷0.5!" gives 0.5 and passes, "8÷0.0!" gives 0 and fails; checking then resumes
                // at that operator.
                do {
                    index++;
                    end = checked.charAt(index);
                } while (end != '+' && end != '-' && end != '\u00d7' && end != '\u00f7' && end != '!');
                if (Double.parseDouble(checked.substring(next, index)) == 0.0) {
                    valid = false;
                    break;
                }
            }
            if (valid) {
                // The three stacks held by state are reset before each run, with room for 60
                // postfix tokens, 20 pending operators and 60 operand values.
                StringStack postfix = (StringStack) state.pendingMnemonics;
                postfix.items = new String[60];
                postfix.size = 0;
                ListWriter operators = (ListWriter) state.lastError;
                operators.data = new char[20];
                operators.value = 0;
                CubicSolver operands = (CubicSolver) state.solver;
                operands.values = new double[60];
                operands.size = 0;
                state.source = PairConcat.a(mViewModel.expression, "!");
                String infix = (String) state.source;
                // convert the infix expression to postfix with an operator stack
                int start = -1;
                for (int position = 0; position < infix.length(); position++) {
                    char symbol = infix.charAt(position);
                    if (symbol == '+' || symbol == '-' || symbol == '\u00d7' || symbol == '\u00f7' || symbol == '!') {
                        start++;
                        postfix.push(PrefixBuilder.a("").append(Double.parseDouble(infix.substring(start, position))).toString());
                        if (symbol == '!') {
                            // On the terminator every pending operator is popped, top first, into
                            // the postfix.
                            while (operators.value > 0) {
                                postfix.push(PrefixBuilder.a("").append(((char[]) operators.data)[--operators.value]).toString());
                            }
                            operators.value = 0;
                        } else {
                            // The continue statements leave pending true, so after each pop the
                            // new top is compared again until the incoming operator is stored.
                            boolean pending = true;
                            do {
                                int size = operators.value;
                                char[] chars = (char[]) operators.data;
                                if (size == 0) {
                                    chars[size] = symbol;
                                } else {
                                    char top = chars[size - 1];
                                    // rows: the incoming + - × ÷, columns: the top; '>' pushes, '<' and '=' pop the top first
                                    char[][] priorities = {{'=', '=', '<', '<'}, {'=', '=', '<', '<'},
                                            {'>', '>', '=', '='}, {'>', '>', '=', '='}};
                                    // Equal or lower precedence pops first, giving left-to-right
                                    // order: "2+3×4-1!" becomes 2 3 4 × + 1 -, because '-' pops ×
                                    // and then +.
                                    int row;
                                    if (symbol == '-') {
                                        row = 1;
                                    } else if (symbol == '\u00d7') {
                                        row = 2;
                                    } else if (symbol == '\u00f7') {
                                        row = 3;
                                    } else {
                                        row = 0;
                                    }
                                    int column;
                                    if (top == '-') {
                                        column = 1;
                                    } else if (top == '\u00d7') {
                                        column = 2;
                                    } else if (top == '\u00f7') {
                                        column = 3;
                                    } else {
                                        column = 0;
                                    }
                                    switch (priorities[row][column]) {
                                        case '<':
                                        case '=':
                                            postfix.push(PrefixBuilder.a("").append(chars[--operators.value]).toString());
                                            continue;
                                        case '>':
                                            chars[size] = symbol;
                                            break;
                                        default:
                                            continue;
                                    }
                                }
                                // Reached on an empty stack or a lower-ranked top; the symbol
                                // already sits at chars[size], so raising the count pushes it.
                                size++;
                                operators.value = size;
                                pending = false;
                            } while (pending);
                        }
                        // Remembering this operator's index makes the next number start just after
                        // it.
                        start = position;
                    }
                }
                // evaluate the postfix expression
                double value = 0.0;
                // Numbers go onto the operand stack; an operator pops the right operand, then the
                // left, and pushes the result, so 2 3 4 × + 1 - leaves 13.
                for (int position = 0; position < postfix.size; position++) {
                    String token = postfix.items[position];
                    if (!token.equals("+") && !token.equals("-") && !token.equals("×") && !token.equals("÷")) {
                        operands.values[operands.size] = Double.parseDouble(token);
                        operands.size++;
                    } else {
                        double right = operands.values[--operands.size];
                        double left = operands.values[--operands.size];
                        if (token.equals("+")) {
                            value = left + right;
                        } else if (token.equals("-")) {
                            value = left - right;
                        } else if (token.equals("×")) {
                            value = left * right;
                        } else if (token.equals("÷")) {
                            if (right != 0.0) {
                                value = left / right;
                            }
                        }
                        operands.values[operands.size] = value;
                        operands.size++;
                    }
                }
                // A well-formed postfix run leaves exactly one value, at index 0.
                double result = operands.values[0];
                state.timestamp = result;
                String sResult = result + "";
                //精度处理
                String dotvar = sResult.substring(sResult.indexOf(".") + 1);
                if (dotvar.length() > 6) {
                    BigDecimal bigDecimal = new BigDecimal(result + "");
                    sResult = PrefixBuilder.a("").append(bigDecimal.divide(BigDecimal.ONE, new MathContext(8))).toString();
                }
                // The answer line grows to 50 and the expression shrinks to 30; historyPending
                // lets the publishHistory call below write "expression=result" to the history
                // line.
                mViewModel.result = sResult;
                mViewModel.funcText.setValue(new TextStyle(mViewModel.expression, 30));
                mViewModel.equalText.setValue(new TextStyle("=" + mViewModel.result, 50));
                mViewModel.historyPending = true;
            } else {
                // A rejected expression stays visible at the smaller size with a blank answer, and
                // nothing goes to the history.
                mViewModel.funcText.setValue(new TextStyle(mViewModel.expression, 30));
                mViewModel.equalText.setValue(new TextStyle("", 50));
                mViewModel.historyPending = false;
            }
            // Set on both paths, so the next digit or point starts a new expression and the next
            // operator continues from result.
            mViewModel.justEvaluated = true;
            mViewModel.publishHistory();
        });
        setViewClickListener(getAc(), view -> mViewModel.clear());
        setViewClickListener(getDel(), view -> {
            // After an evaluation, or with one character or fewer left, delete acts like AC.
            if (mViewModel.justEvaluated || mViewModel.expression.length() <= 1) {
                mViewModel.clear();
            } else {
                char last = StringIndexer.charFromEnd(mViewModel.expression, 1);
                if (last == '+' || last == '-' || last == '×' || last == '÷') {
                    mViewModel.pointEntered = true;
                }
                // The shortened expression is shown again at typing size; the answer line is left
                // as it was.
                mViewModel.expression = com.itextpdf.barcodes.TrimEnd.a(mViewModel.expression, 1, 0);
                mViewModel.funcText.setValue(new TextStyle(mViewModel.expression, 50));
            }
            mViewModel.publishHistory();
        });
        // The change key, when the layout has one, also clears everything.
        setViewClickListener(getChange(), view -> mViewModel.clear());
    }

    /**
     * Null views are skipped, which lets the nullable getters return null for keys a layout lacks.
     */
    private void setViewClickListener(View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(clicked -> {
            // short vibration as key feedback
            ((Vibrator) getContext().getSystemService("vibrator")).vibrate(new long[]{0L, 20L}, -1);
            // A null listener still vibrates but does nothing else.
            if (listener != null) {
                listener.onClick(clicked);
            }
        });
    }

    @Override
    public void initObserve() {
        super.initObserve();
        // Each LiveData is observed with the fragment as owner, so updates stop with its
        // lifecycle; a null view is ignored in updateViewText.
        mViewModel.funcText.observe(this, textStyle -> updateViewText(getFuncView(), textStyle));
        mViewModel.equalText.observe(this, textStyle -> updateViewText(getEqualExpressionView(), textStyle));
        mViewModel.historyText.observe(this, textStyle -> updateViewText(getHistoryView(), textStyle));
    }

    /**
     * A size of 0 or less keeps the view's current text size, so some updates change only the
     * text.
     */
    private void updateViewText(TextView view, TextStyle textStyle) {
        if (view == null || textStyle == null) {
            return;
        }
        view.setText(textStyle.text);
        if (textStyle.size > 0) {
            view.setTextSize(textStyle.size);
        }
    }

    @Override
    public CalViewModel initViewModel() {
        // Scoped to this fragment, so each fragment instance has its own expression state.
        return new ViewModelProvider(this).get(CalViewModel.class);
    }

    @NonNull
    public abstract TextView getNum0();

    @NonNull
    public abstract TextView getNum1();

    @NonNull
    public abstract TextView getNum2();

    @NonNull
    public abstract TextView getNum3();

    @NonNull
    public abstract TextView getNum4();

    @NonNull
    public abstract TextView getNum5();

    @NonNull
    public abstract TextView getNum6();

    @NonNull
    public abstract TextView getNum7();

    @NonNull
    public abstract TextView getNum8();

    @NonNull
    public abstract TextView getNum9();

    @NonNull
    public abstract TextView getPoint();

    @NonNull
    public abstract TextView getAdd();

    @NonNull
    public abstract TextView getSub();

    @NonNull
    public abstract TextView getMulti();

    @NonNull
    public abstract TextView getDivide();

    @NonNull
    public abstract TextView getEqualSign();

    @NonNull
    public abstract TextView getFuncView();

    @Nullable
    public abstract TextView getHistoryView();

    @NonNull
    public abstract TextView getEqualExpressionView();

    @NonNull
    public abstract View getAc();

    @NonNull
    public abstract View getDel();

    @Nullable
    public abstract View getChange();
}
