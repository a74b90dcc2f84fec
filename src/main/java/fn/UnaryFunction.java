package fn;

/** A function of one value whose result is not used. */
public interface UnaryFunction {
    Object invoke(Object value);
}
