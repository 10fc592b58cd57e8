package app.data;

import coroutines.Continuation;
import flow.Flow;
import functions.Function2;
import store.Store;

public final class DataSourceDelegate implements Store {
    public final Store delegate;

    public DataSourceDelegate(Store dataSource) {
        super();
        this.delegate = dataSource;
    }

    /**
     * The request is wrapped in a TransformWrapper before it reaches the delegate. Reads pass
     * straight through.
     */
    @Override  public Object update(Function2 request, Continuation continuation) {

        TransformWrapper continuation2 = new TransformWrapper(request, null, 0);
        return delegate.update(continuation2, continuation);
    }

    @Override  public Flow getData() {
        return delegate.getData();
    }
}
