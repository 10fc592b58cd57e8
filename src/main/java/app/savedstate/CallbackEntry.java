package app.savedstate;

import contract.ResultContract;

/**
 * A registered result callback together with the contract that parses its raw results.
 */
public final class CallbackEntry {
    public final ResultContract contract;
    public final ResultCallback callback;

    public CallbackEntry(ResultContract contract, ResultCallback callback) {
        this.contract = contract;
        this.callback = callback;
    }
}
