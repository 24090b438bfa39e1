package functions;

/** Stand-in for the outside library's one-argument function type. */
public interface UnaryFunction {
    Object invoke(Object argument);
}
