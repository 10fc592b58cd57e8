/*
 * DataStore that forwards to delegate: getData returns the delegate's flow unchanged, while
 * updateData first wraps the caller's transform in a TransformWrapper.
 */
package app.data;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;
import androidx.datastore.core.DataStore;

public final class DataSourceDelegate implements DataStore {
    public final DataStore delegate;

    public DataSourceDelegate(DataStore dataSource) {
        super();
        this.delegate = dataSource;
    }

    @Override  public Object updateData(Function2 request, Continuation continuation) {

        // The delegate runs this wrapper, not request itself.
        TransformWrapper continuation2 = new TransformWrapper(request, null, 0);
        return delegate.updateData(continuation2, continuation);
    }

    @Override  public Flow getData() {
        return delegate.getData();
    }
}
