/*
 * Folds a sequence of argument results into one numeric result: combine drives the walk, and
 * subclasses supply the per-value step (accumulateValue) and the closing step (finish). Along the
 * way it tracks the largest precision among numeric arguments and how many arguments counted, and
 * passes that count to finish.
 */
package app.document;

import app.core.AccumulatorState;

public abstract class AbstractAggregator extends AggregatorBase {
  @Override
  public final ParseResult combine(NodeSequence nodes) {
    AccumulatorState result = initialState();
    int total = 0;
    int count = 0;
    NodeSequence.Cursor it = new NodeSequence.Cursor(nodes);
    while (it.hasNext()) {
      ParseResult nextArg = it.nextResult();
      // Results of type 8 are replaced by emptyNode() and then classified like any other result.
      if (nextArg.getType() == 8) {
        nextArg = emptyNode();
      }
      if (nextArg.getType() == 0) {
        // values of type 0 still count when skipsEmpty() returns true
        if (skipsEmpty()) {
          count = count + 1;
        }
      } else {
        ++count;
        if (!(nextArg instanceof NumericNode)) {
          // Any argument that is neither type 0 nor numeric aborts the whole fold with a value
          // error, and later arguments are not read.
          return ParseResults.valueError();
        } else {
          total = accumulate(total, (NumericNode) nextArg);
          result = accumulateValue(result, nextArg.getNumber());
        }
      }
    }
    result = finish(result, count);
    return result.valid
        ? NumericNode.create(nodes,
        result.getValue(), total)
        : ResultConstants.EMPTY;
  }

  /**
   * Keeps the largest precision seen, starting from 0: precisions 2 then 4 give 4.
   */
  public int accumulate(int total, NumericNode nextValue) {
    return Math.max(total, nextValue.precision);
  }

  @Override
  public final boolean isStatic() {
    return true;
  }

  @Override
  public final boolean isCommutative() {
    return true;
  }

  @Override
  public final int getMaxArity() {
    return Integer.MAX_VALUE;
  }

  @Override
  public final int getMinArity() {
    return 1;
  }

  public abstract AccumulatorState accumulateValue(AccumulatorState result, double nextValue);

  public abstract AccumulatorState finish(AccumulatorState result, int cardinality);

  public boolean skipsEmpty() {
    return true;
  }

  public ParseResult emptyNode() {
    return ResultConstants.EMPTY;
  }

  public AccumulatorState initialState() {
    return new AccumulatorState(0.0);
  }
}
