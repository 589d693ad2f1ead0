/*
 * Holds the calculator's shared state: the typed expression, the last result, three flags, and one
 * LiveData for each display line. The fragment reads and writes these fields directly, while
 * digits and operators go through appendDigit and appendOperator. A finished calculation reaches
 * the history line only through publishHistory, which writes one "expression=result" line when
 * historyPending is set.
 */
package com.valtaza.calculator.general;

import android.text.TextUtils;

import androidx.databinding.EndRelativeSubstring;
import androidx.lifecycle.MutableLiveData;

import app.document.StateHolder;

import stark.common.basic.lifecycle.BaseViewModel;

import app.ui.TextStyle;

public class CalViewModel extends BaseViewModel {

    public MutableLiveData<TextStyle> funcText = new MutableLiveData<>();
    public MutableLiveData<TextStyle> equalText = new MutableLiveData<>();
    public MutableLiveData<TextStyle> historyText = new MutableLiveData<>();

    public String expression = "";
    public String result = "";
    /**
     * Set true only by a valid evaluation and cleared as soon as publishHistory writes it.
     */
    public boolean historyPending = false;
    public boolean justEvaluated = false;
    public boolean pointEntered = false;

    public StateHolder state = new StateHolder(1);

    /**
     * Leaves the history line and historyPending as they were.
     */
    public void clear() {
        expression = "";
        result = "";
        pointEntered = false;
        justEvaluated = false;
        funcText.setValue(new TextStyle("", 0));
        equalText.setValue(new TextStyle("", 0));
    }

    public static String stripTrailingOperator(String value) {
        if (TextUtils.isEmpty(value)) return value;
        String operator = value.substring(value.length() - 1);
        if (operator.equals("+") || operator.equals("-") || operator.equals("×")
                || operator.equals("÷")) {
            return EndRelativeSubstring.a(value, -1, 0);
        }
        return value;
    }

    /**
     * An empty expression ignores the operator. After an evaluation the result starts the new
     * expression, so "=13.0" then "+" gives "13.0+", while an empty result from a rejected
     * expression drops the operator.
     */
    public void appendOperator(String operator) {
        pointEntered = false;
        if (justEvaluated) {
            if (!TextUtils.isEmpty(result)) {
                expression = stripTrailingOperator(result) + operator;
            }
            justEvaluated = false;
        } else if (!TextUtils.isEmpty(expression)) {
            expression = stripTrailingOperator(expression) + operator;
        }
        funcText.setValue(new TextStyle(expression, 50));
        equalText.setValue(new TextStyle("=", 0));
        publishHistory();
    }

    public void appendDigit(String digit) {
        if (justEvaluated) {
            expression = "";
            result = "";
            justEvaluated = false;
        }
        // Only an expression of exactly "0" is replaced: "0" then "7" gives "7", but "10" then "7"
        // gives "107".
        expression = expression.equals("0") ? digit : expression + digit;
        funcText.setValue(new TextStyle(expression, 50));
        equalText.setValue(new TextStyle("=", 0));
        publishHistory();
    }

    /**
     * Clearing the flag first means each evaluation is written to the history once.
     */
    public final void publishHistory() {
        if (historyPending) {
            String text = expression + "=" + result;
            historyPending = false;
            historyText.setValue(new TextStyle(text, 30));
        }
    }
}
