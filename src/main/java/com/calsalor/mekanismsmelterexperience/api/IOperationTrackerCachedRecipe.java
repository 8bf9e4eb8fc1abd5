package com.calsalor.mekanismsmelterexperience.api;

import java.util.function.IntConsumer;

/**
 * API interface for cached recipes,
 * allows to know when an operation is completed (especially on bulk operation)
 */
public interface IOperationTrackerCachedRecipe {
    /**
     * Sets a listener for operations.
     *
     * @param listener the listener to handle operations
     */
    void mekanismsmelterexp$setOperationsListener(IntConsumer listener);
}
