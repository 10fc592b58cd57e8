package coroutines;

/**
 * The rest of a suspended computation (Kotlin's Continuation).
 */
public interface Continuation extends kotlin.coroutines.Continuation {
}
