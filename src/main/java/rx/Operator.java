package rx;

import functions.Func1;

/**
 * Operators are used via {@link Observable#lift(Operator)}.
 *
 * @see Observable#lift(Operator)
 */
public interface Operator extends Func1 {
    
}
