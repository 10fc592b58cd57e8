package store;

import coroutines.Continuation;
import flow.Flow;
import functions.Function2;

/**
 * A data store: its data as a flow, and transactional updates.
 */
public interface Store {
    /**
     * Replaces the data with what transform returns for the current data.
     */
    Object update(Function2 transform, Continuation continuation);

    Flow getData();
}
