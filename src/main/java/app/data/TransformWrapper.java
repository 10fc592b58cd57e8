package app.data;

import kotlin.jvm.functions.Function2;

/**
 * Wraps the transform of an update so the store applies it through this wrapper.
 */
public final class TransformWrapper implements Function2 {
    public final Function2 transform;
    public final Object completion;
    public final int kind;

    public TransformWrapper(Function2 transform, Object completion, int kind) {
        this.transform = transform;
        this.completion = completion;
        this.kind = kind;
    }

    /**
     * Runs the wrapped transform on the current data and returns its result.
     */
    @Override
    public Object invoke(Object current, Object continuation) {
        return transform.invoke(current, continuation);
    }
}
