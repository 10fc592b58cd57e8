package flow;

/**
 * A stream of values delivered over time (kotlinx's Flow).
 */
public interface Flow extends kotlinx.coroutines.flow.Flow {
}
